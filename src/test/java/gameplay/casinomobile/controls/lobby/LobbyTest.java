/*
 * Runs the app through Casino, which gives the activity, router and player and lets a test await a
 * UI condition. The tests check the roulette tab's tiles with their countdowns and counters, the
 * limit dialog that opens a table and survives a rotation, and a single tile fed by hand. Each
 * test closes its Casino through try-with-resources.
 */
package gameplay.casinomobile.controls.lobby;

import static gameplay.casinomobile.Casino.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import gameplay.casinomobile.Casino;
import gameplay.casinomobile.MainActivity;
import gameplay.casinomobile.Messages;
import gameplay.casinomobile.R;
import gameplay.casinomobile.controls.Game;
import gameplay.casinomobile.domains.messages.TableInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The lobby, from the app's start against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class LobbyTest {
    /**
     * Reads the title of the tile at a child position of the grid; that child must already exist.
     */
    private static String title(LobbyCoverflow lobby, int row) {
        return ((TextView) lobby.gridView.getChildAt(row).findViewById(R.id.title)).getText().toString();
    }

    /**
     * The lobby once the server's tables fill it, on the roulette tab.
     */
    private static LobbyCoverflow roulettes(Casino casino) throws Exception {
        final LobbyCoverflow lobby = casino.router.getLobby();
        // Waits for the first tiles; by then the table list has filled the adapter with 21 items.
        casino.await(() -> lobby.gridView.getChildCount() > 0);
        assertEquals(21, lobby.adapter.getItemCount());
        View tab = lobby.findViewById(R.id.btn3);
        // A down then an up touch is sent, as a real tap would. btn3 picks the tab that
        // ConfigurationTest shows listing tables 4 and 15, so the grid settles at two tiles.
        tab.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        tab.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        casino.await(() -> lobby.gridView.getChildCount() == 2 && title(lobby, 1).equals("R15 Roulette"));
        return lobby;
    }

    @Test
    public void tabsShowTheirTablesWithCountdownsAndCounts() throws Exception {
        try (final Casino casino = new Casino(200)) {
            final LobbyCoverflow lobby = roulettes(casino);
            assertEquals("R4 Roulette", title(lobby, 0));
            // The chosen tab is drawn fully opaque, the others at half alpha.
            assertEquals(1f, lobby.findViewById(R.id.btn3).getAlpha(), 0);
            assertEquals(0.5f, lobby.findViewById(R.id.btn0).getAlpha(), 0);

            final View row = lobby.gridView.getChildAt(0);
            final TextView countdown = (TextView) row.findViewById(R.id.countdown);
            // The countdown may be hidden at first, so the test waits for it before expecting a
            // value below 15.
            casino.await(() -> countdown.getVisibility() == View.VISIBLE);
            assertTrue(Integer.parseInt(countdown.getText().toString()) < 15);
            // Four counters, matching the four roulette counters LobbyTrendCountTest expects for
            // table 4.
            assertEquals(4, ((android.view.ViewGroup) row.findViewById(R.id.counterList)).getChildCount());
            assertTrue(row.findViewById(R.id.result_panel) != null);
        }
    }

    @Test
    public void aTableOpensThroughTheLimitDialogWithTheChosenLimit() throws Exception {
        try (final Casino casino = new Casino(200)) {
            final LobbyCoverflow lobby = roulettes(casino);
            // Tapping the tile's container opens LobbyLimitSelector rather than the game.
            click(lobby.gridView.getChildAt(0).findViewById(R.id.container));
            LobbyLimitSelector dialog = Casino.fragment(casino.activity, LobbyLimitSelector.class);
            ListView limits = dialog.betTypeLimits;
            // Eight rows: row 0 is a heading, row 4 is not selectable while row 5 is, and row 6 is
            // the 10 - 2,000 limit.
            assertEquals(8, limits.getCount());
            assertEquals("Super Roulette", ((TextView) limits.getAdapter().getView(0, null, limits)).getText().toString());
            assertEquals("10 - 2,000", ((TextView) limits.getAdapter().getView(6, null, limits)).getText().toString());
            assertTrue(!limits.getAdapter().isEnabled(4) && limits.getAdapter().isEnabled(5));
            WindowManager.LayoutParams size = dialog.getDialog().getWindow().getAttributes();
            // The dialog takes 95% of the display width, truncated by the int cast; a 480-pixel
            // display gives 456.
            assertEquals((int) (casino.activity.getWindowManager().getDefaultDisplay().getWidth() * 0.95), size.width);

            // Switching to landscape and recreating rebuilds the views, and idling the main looper
            // lets that finish. The dialog is then fetched through the context of the router's
            // lobby, the activity that exists after recreation.
            RuntimeEnvironment.setQualifiers("+land");
            casino.activity.recreate();
            shadowOf(Looper.getMainLooper()).idle();
            limits = Casino.fragment((MainActivity) casino.router.getLobby().getContext(), LobbyLimitSelector.class).betTypeLimits;
            assertEquals("10 - 2,000", ((TextView) limits.getAdapter().getView(6, null, limits)).getText().toString());
            // Clicking the disabled row 4 opens no game. Row 6 opens table 4 with that limit,
            // which the game summary shows without spaces.
            limits.performItemClick(null, 4, 4);
            assertNull(casino.router.getGame());
            limits.performItemClick(null, 6, 6);
            final Game game = casino.router.getGame();
            assertEquals(4, game.gameInfo.tableId);
            final TextView summary = (TextView) game.findViewById(R.id.summary);
            casino.await(() -> summary.getText().toString().endsWith("Limit 10-2,000"));
        }
    }

    @Test
    public void aTableTileShowsOneTable() throws Exception {
        try (final Casino casino = new Casino(200)) {
            // Waits for the player's table list, whose first entry is table B1.
            casino.await(() -> casino.player.tables.length > 0);
            TableInfo info = casino.player.tables[0];
            LobbyTable tile = new LobbyTable(casino.activity, info);
            tile.setInfo(info);
            assertEquals("B1 Baccarat", tile.title.getText().toString());
            assertEquals(View.INVISIBLE, tile.turbo_icon.getVisibility());
            // A countdown of 0 is still shown as "0"; a negative one hides the view.
            tile.countdown(0);
            assertEquals("0", tile.countdown.getText().toString());
            tile.countdown(-1);
            assertEquals(View.INVISIBLE, tile.countdown.getVisibility());
            LobbyHistory history = new LobbyHistory();
            // Two of the three results are B, so the first counter reads 2.
            history.setTableHistory(Messages.history(info.id, "B/1/3", "P/1/2", "B/1/1"));
            tile.showHistory(history.getTableHistory(info.id));
            tile.showTrendCounter(history.getFullHistory(info.id));
            assertEquals("2", ((TextView) tile.trendCount.counterList.getChildAt(0).findViewById(R.id.count)).getText().toString());
        }
    }
}
