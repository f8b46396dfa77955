/*
 * Tests the good-road reminder. It covers cards on a table screen that open another table's
 * good-road game, the rule for what counts as a good road, and the card adapter's cap and expiry.
 * Roads are built by passing a history message through LobbyHistory, so results are read the way
 * the lobby parses them. The adapter test resets the static displayed count and Configuration's
 * tables itself, because both outlive a single test.
 */
package gameplay.casinomobile.controls.goodRoadReminder;

import static gameplay.casinomobile.Casino.click;
import static gameplay.casinomobile.Messages.history;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import gameplay.casinomobile.Casino;
import gameplay.casinomobile.R;
import gameplay.casinomobile.controls.Game;
import gameplay.casinomobile.controls.LuckyBaccaratGame;
import gameplay.casinomobile.controls.basic.Countdown;
import gameplay.casinomobile.controls.goodRoadReminder.games.GoodRoadGame;
import gameplay.casinomobile.controls.lobby.LobbyHistory;
import gameplay.casinomobile.core.EventBusProvider;
import gameplay.casinomobile.domains.GameResult;
import gameplay.casinomobile.domains.RoundResults;
import gameplay.casinomobile.domains.messages.TableInfo;
import gameplay.casinomobile.events.EventShowGoodRoadGame;
import gameplay.casinomobile.utils.Configuration;

import java.time.Duration;
import java.util.Hashtable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Cards for the other tables' good roads on a table screen, and the good-road game they open.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodRoadReminderTest {
    /**
     * Results go newest first; for example, "B/1/6" is result B in shoe 1, round 6.
     */
    private static RoundResults<GameResult> road(int table, String... results) throws Exception {
        LobbyHistory history = new LobbyHistory();
        history.setTableHistory(history(table, results));
        return history.getTableHistory(table);
    }

    @Test
    public void aCardPlaysItsTablesGoodRoadGameWhichTakesBetsAndGoesFull() throws Exception {
        try (final Casino casino = new Casino(200)) {
            final Game game = casino.open(19);
            final RecyclerView cards = (RecyclerView) game.findViewById(R.id.good_road_reminder);
            // Waits until table 19 has at least one card bound and drawn.
            casino.await(() -> cards.getChildCount() > 0 && cards.getAdapter().getItemCount() > 0);
            final GoodRoadReminderAdapter.ItemHolder card = (GoodRoadReminderAdapter.ItemHolder) cards.getChildViewHolder(cards.getChildAt(0));
            assertTrue(card.getAdapterPosition() >= 0);

            // The info button opens a list dialog. Item 0 shows that card's table as a good-road
            // game, and Configuration records its id as showing.
            click(card.btnInfo);
            ShadowAlertDialog recommendation = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
            assertTrue(recommendation.getItems().length > 0);
            recommendation.clickOnItem(0);
            final GoodRoadGame shown = casino.router.getGoodRoadGame();
            assertEquals(shown.tableId, Configuration.id_good_road_game_showing);

            // Posting on the bus replaces the shown good-road game with table 5's.
            EventBusProvider.getInstance().post(new EventShowGoodRoadGame(5));
            final GoodRoadGame lucky = casino.router.getGoodRoadGame();
            assertEquals(5, lucky.tableId);
            final Countdown countdown = (Countdown) lucky.findViewById(R.id.countdown);
            // Ten ticks or more leave time for the bet to be sent before betting closes.
            casino.await(() -> countdown.getVisibility() == android.view.View.VISIBLE && countdown.getTick() >= 10);
            click(lucky.findViewWithTag("A"));
            // The good-road game bets for the same player, so the host screen's summary shows the
            // new balance.
            casino.await(() -> casino.player.balance.intValue() == 9999);
            assertTrue(((android.widget.TextView) game.findViewById(R.id.summary)).getText().toString().contains("Balance 9,999"));
            click(lucky.findViewById(R.id.txt_limit));
            assertEquals(android.view.View.VISIBLE, lucky.findViewById(R.id.rv_limit).getVisibility());
            // Go full closes the good-road game, resets the showing id to 0 and opens table 5 as
            // the main game.
            click(lucky.findViewById(R.id.tv_go_full));
            assertEquals(null, casino.router.getGoodRoadGame());
            assertEquals(0, Configuration.id_good_road_game_showing);
            assertTrue(casino.router.getGame() instanceof LuckyBaccaratGame);
        }
    }

    @Test
    public void goodRoadsAreStreaksAndPingPongsIgnoringTies() throws Exception {
        // Newest first. Ties are skipped, so B, T, B, B, B is four banker results in a row, a long
        // banker road. Alternating results make ping pong. A mixed road gives -1, and so do three
        // in a row, so a streak needs four.
        assertEquals(R.string.good_road_long_banker, GoodRoadReminderHistory.isGoodRoad(road(1, "B/1/6", "T/1/5", "B/1/4", "B/1/3", "B/1/2")));
        assertEquals(R.string.good_road_long_player, GoodRoadReminderHistory.isGoodRoad(road(1, "P/1/4", "P/1/3", "P/1/2", "P/1/1")));
        assertEquals(R.string.good_road_ping_pong, GoodRoadReminderHistory.isGoodRoad(road(1, "B/1/4", "P/1/3", "B/1/2", "P/1/1")));
        assertEquals(-1, GoodRoadReminderHistory.isGoodRoad(road(1, "B/1/4", "B/1/3", "P/1/2", "B/1/1")));
        assertEquals(-1, GoodRoadReminderHistory.isGoodRoad(road(1, "B/1/3", "B/1/2", "B/1/1")));
    }

    @Test
    public void threeCardsAtMostTheLastTellingOfMoreAndEachExpires() throws Exception {
        // Four open tables, ids 1, 2, 3 and 5; the adapter belongs to table 1.
        TableInfo[] tables = new TableInfo[4];
        for (int i = 0; i < tables.length; i++) {
            tables[i] = new TableInfo();
            tables[i].id = new int[]{1, 2, 3, 5}[i];
            tables[i].status = 1;
        }
        Configuration.setTables(tables);
        // The displayed count is static, so it is zeroed before this run.
        GoodRoadReminderAdapter.numberGRRDisplayed = 0;
        GoodRoadReminderAdapter adapter = new GoodRoadReminderAdapter(null, tables, 1, RuntimeEnvironment.getApplication(),
                EventBusProvider.getInstance(), false);
        int status = R.string.good_road_long_banker;
        // A good road on the adapter's own table 1 makes no card.
        adapter.onNewGoodRoad(1, status, road(1, "B/1/1"));
        assertEquals(0, adapter.getItemCount());
        adapter.onNewGoodRoad(2, status, road(2, "B/1/1"));
        // A repeated road for table 2 adds no second card, so 2, 2 and 3 give two cards.
        adapter.onNewGoodRoad(2, status, road(2, "B/1/1"));
        adapter.onNewGoodRoad(3, status, road(3, "B/1/1"));
        assertEquals(2, adapter.getItemCount());
        adapter.onNewGoodRoad(5, status, road(5, "B/1/1"));
        assertEquals(3, adapter.getItemCount());
        GoodRoadReminderAdapter.ItemHolder alert = (GoodRoadReminderAdapter.ItemHolder) adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        // With three cards, the last one shows the too-many alert.
        adapter.onBindViewHolder(alert, 2);
        assertEquals(android.view.View.VISIBLE, alert.txtTooManyAlert.getVisibility());

        adapter.onBindViewHolder(alert, 0);
        // Deleting card 0 leaves two cards, and a new road for table 2 brings the count back to
        // three.
        alert.iconDelete.performClick();
        assertEquals(2, adapter.getItemCount());
        adapter.onNewGoodRoad(2, status, road(2, "B/1/1"));
        Hashtable<Integer, RoundResults<GameResult>> roads = new Hashtable<>();
        for (int table : new int[]{2, 3, 5}) {
            roads.put(table, road(table, "B/1/4", "B/1/3", "B/1/2", "B/1/1"));
        }
        // After the re-add, only card 1 shows the alert. After showGoodRoad with fresh four-long
        // streaks for tables 2, 3 and 5, and three idle seconds, only card 0 shows it.
        for (int alertAt = 1; alertAt >= 0; alertAt--) {
            assertEquals(3, adapter.getItemCount());
            for (int card = 0; card < 3; card++) {
                adapter.onBindViewHolder(alert, card);
                assertEquals(card == alertAt, alert.txtTooManyAlert.getVisibility() == android.view.View.VISIBLE);
            }
            if (alertAt == 1) {
                adapter.showGoodRoad(roads);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            }
        }
        // Four more seconds, seven in all, and every card has expired. A new road then gives one
        // card, so expiry also frees the displayed count.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(0, adapter.getItemCount());
        adapter.onNewGoodRoad(3, status, road(3, "B/1/1"));
        assertEquals(1, adapter.getItemCount());
    }
}
