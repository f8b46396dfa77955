/*
 * Tests the bet history page in a live session and on a bare activity. The test object subscribes
 * to the Otto bus and records each EventSearchHistory the page posts. That lets it check the
 * search on opening, a throttled second search, paging with show more, a date change and
 * throttling across page instances. A last test checks that history dates cover whole days.
 */
package gameplay.casinomobile.controls.history;

import static gameplay.casinomobile.Casino.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import com.squareup.otto.Subscribe;

import gameplay.casinomobile.Casino;
import gameplay.casinomobile.MainActivity;
import gameplay.casinomobile.R;
import gameplay.casinomobile.controls.Game;
import gameplay.casinomobile.core.EventBusProvider;
import gameplay.casinomobile.domains.GameInfo;
import gameplay.casinomobile.domains.messages.History;
import gameplay.casinomobile.events.EventSearchHistory;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The bet history, opened from a table screen's side menu.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
    /**
     * Filled by onSearch only while this object is registered on the bus.
     */
    private final ArrayList<EventSearchHistory> searches = new ArrayList<>();

    @Subscribe
    public void onSearch(EventSearchHistory search) {
        searches.add(search);
    }

    /**
     * Menu item 1 opens the history page. Idling commits the fragment before it is looked up.
     */
    private static HistoriesListPage openHistory(MainActivity activity, Game game) {
        click(game.findViewById(R.id.btn_menu));
        ListPopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow();
        menu.performItemClick(1);
        shadowOf(Looper.getMainLooper()).idle();
        return Casino.fragment(activity, HistoriesListPage.class);
    }

    @Test
    public void todaysBetsAreListedAndOpenInDetail() throws Exception {
        try (final Casino casino = new Casino(200)) {
            Game game = casino.open(4);
            // One unit on A17, a straight-up bet, is settled by the next result before the history
            // is opened.
            click(game.findViewWithTag("A17"));
            casino.await(() -> casino.player.balance.intValue() == 9999);
            casino.nextResult(4);
            casino.await(() -> game.gameInfo.status == GameInfo.START_BET);

            final HistoriesListPage page = openHistory(casino.activity, game);
            casino.await(() -> page.historiesList.getCount() == 1);
            final History history = (History) page.historiesList.getItemAtPosition(0);
            assertEquals(new BigDecimal(1), history.betAmount);
            assertEquals(View.GONE, page.tvShowMore.getVisibility());

            page.historiesList.performItemClick(null, 0, 0);
            casino.await(() -> Casino.fragment(casino.activity, HistoryDetailPage.class) != null);
            final HistoryDetailPage detail = Casino.fragment(casino.activity, HistoryDetailPage.class);
            casino.await(() -> detail.betNo != null);
            assertEquals(String.valueOf(history.id), detail.betNo.getText().toString());
            assertEquals(1, detail.layoutListBet.getChildCount());
            assertTrue(((TextView) detail.layoutListBet.getChildAt(0)).getText().toString().startsWith("Straight up 1 "));
            assertEquals("1", detail.totalBet.getText().toString());
            // A straight-up win pays 35 to 1, so a one-unit stake shows 35 on a win and -1 on a
            // loss.
            assertEquals(history.winLose.signum() > 0 ? "35" : "-1", detail.totalPayout.getText().toString());

            click(detail.getView().findViewById(R.id.icon_back));
            casino.await(() -> Casino.fragment(casino.activity, HistoryDetailPage.class) == null);
            assertTrue(page.isVisible());
        }
    }

    @Test
    public void searchesArePagedAndThrottled() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        EventBusProvider.getInstance().register(this);
        Casino.routerOf(activity).showPage(HistoriesListPage.newInstance(EventBusProvider.getInstance()), HistoriesListPage.class.getName());
        shadowOf(Looper.getMainLooper()).idle();
        HistoriesListPage page = Casino.fragment(activity, HistoriesListPage.class);
        HistoryDate today = new HistoryDate();
        today.prepare(0);
        // Opening the page posts one search from the start of today, and the date list has 21
        // entries.
        assertEquals(1, searches.size());
        assertEquals(today.toStartOfDayMillis(), searches.get(0).fromMillis);
        assertEquals(21, page.rvListDate.getAdapter().getItemCount());

        // A second search straight away is refused with a toast, and no event is posted.
        page.onDateChange(page.listDate.get(3));
        assertEquals(1, searches.size());
        assertEquals("Please wait a moment before searching again", ShadowToast.getTextOfLatestToast());

        // Twenty results fill a page, so show more appears. One more result on page 1 makes 21 and
        // hides it.
        History[] full = new History[20];
        for (int i = 0; i < full.length; i++) {
            full[i] = new History();
            full[i].betAmount = BigDecimal.ONE;
            full[i].winLose = BigDecimal.ONE;
        }
        page.show(full);
        assertEquals(View.VISIBLE, page.tvShowMore.getVisibility());
        // Moving the history submit time five seconds back gets past the throttle for the next
        // search.
        Casino.playerOf(activity).setSubmitInterval("history", System.currentTimeMillis() - 5000);
        page.showMore();
        assertEquals(1, searches.get(1).page);
        page.show(new History[]{full[0]});
        assertEquals(21, page.historiesList.getCount());
        assertEquals(View.GONE, page.tvShowMore.getVisibility());

        Casino.playerOf(activity).setSubmitInterval("history", System.currentTimeMillis() - 5000);
        // A date change restarts at page 0 from that date's start.
        page.onDateChange(page.listDate.get(0));
        assertEquals(page.listDate.get(0).toStartOfDayMillis(), searches.get(2).fromMillis);
        assertEquals(0, searches.get(2).page);
        ShadowToast.reset();
        // A new page instance opened straight away is throttled too, because the submit time is
        // kept by the player rather than the page.
        Casino.routerOf(activity).showPage(HistoriesListPage.newInstance(EventBusProvider.getInstance()), null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, searches.size());
        assertEquals("Please wait a moment before searching again", ShadowToast.getTextOfLatestToast());
        // Unregistered so that later bus events are not recorded by this instance.
        EventBusProvider.getInstance().unregister(this);
    }

    @Test
    public void historyDatesSpanWholeDays() {
        HistoryDate yesterday = new HistoryDate();
        yesterday.prepare(-1);
        HistoryDate today = new HistoryDate();
        today.prepare(0);
        // Yesterday ends one millisecond before today starts, so consecutive days neither overlap
        // nor leave a gap. isSameDate is false for null.
        assertEquals(today.toStartOfDayMillis() - 1, yesterday.toEndOfDayMillis());
        assertTrue(today.isSameDate(today) && !today.isSameDate(yesterday) && !today.isSameDate(null));
    }
}
