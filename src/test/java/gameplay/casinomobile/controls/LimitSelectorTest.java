/*
 * Checks the limit dialog two ways. One opens it from roulette's side menu in a running Casino
 * session and changes limits. The other shows it on a bare activity given two baccarat tables,
 * then recreates the activity in landscape. The spinner lists a title row for each table, followed
 * by that table's limits, and selection holds the row of the current limit. Picking a limit of the
 * same table updates the summary and keeps the dialog open; picking one of another table switches
 * the table screen.
 */
package gameplay.casinomobile.controls;

import static gameplay.casinomobile.Casino.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import gameplay.casinomobile.Casino;
import gameplay.casinomobile.MainActivity;
import gameplay.casinomobile.R;
import gameplay.casinomobile.domains.GameInfo;
import gameplay.casinomobile.domains.Limit;
import gameplay.casinomobile.domains.messages.BetTypeLimit;
import gameplay.casinomobile.domains.messages.TableInfo;
import gameplay.casinomobile.games.LuckyBaccaratTypes;
import gameplay.casinomobile.utils.Configuration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The in-game limit dialog, opened from a table screen's side menu.
 */
@RunWith(RobolectricTestRunner.class)
public class LimitSelectorTest {
    private static String row(ListAdapter adapter, int position) {
        return ((TextView) adapter.getView(position, null, null)).getText().toString();
    }


    @Test
    public void aLimitHereChangesTheLimitOneOfAnotherTableMovesThere() throws Exception {
        try (final Casino casino = new Casino(200)) {
            // Item 0 of the side-menu popup opens the limit dialog. The looper is idled so the
            // fragment transaction commits before the fragment is looked up.
            final Game game = casino.open(4);
            click(game.menuButton);
            ListPopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow();
            menu.performItemClick(0);
            shadowOf(Looper.getMainLooper()).idle();
            final LimitSelector dialog = Casino.fragment(casino.activity, LimitSelector.class);
            // The spinner fills asynchronously, so the test waits for a selected view before
            // reading its adapter.
            casino.await(() -> dialog.limitPicker.getSelectedView() != null);
            SpinnerAdapter limits = dialog.limitPicker.getAdapter();
            // Eight rows: row 0 is a table title, and the current limit "1 - 500" sits at row 5,
            // matching selection.
            assertEquals(8, limits.getCount());
            assertEquals("Super Roulette", ((TextView) limits.getView(0, null, null)).getText().toString());
            assertEquals("1 - 500", ((TextView) limits.getView(5, null, null)).getText().toString());
            assertEquals(5, dialog.selection);
            // Row 1 of the bet-type list is the total maximum per hand.
            assertEquals("Total max per hand", ((TextView) dialog.betTypeLimits.getAdapter().getView(1, null, null)
                    .findViewById(R.id.bet_type_name)).getText().toString());

            // Row 6 is another limit of the same table. The screen stays, the summary ends with
            // the new limit, and the dialog remains showing.
            dialog.limitPicker.setSelection(6, false);
            final TextView summary = (TextView) game.findViewById(R.id.summary);
            casino.await(() -> summary.getText().toString().endsWith("Limit 10-2,000"));
            assertTrue(dialog.getDialog().isShowing());

            // The test waits for the spinner's selected view again before the next change.
            casino.await(() -> dialog.limitPicker.getSelectedView() != null);
            // Row 1 belongs to table 104, so the router replaces the screen. The player then
            // records 1041 as that table's chosen limit.
            dialog.limitPicker.setSelection(1, false);
            casino.await(() -> casino.router.getGame() != game);
            Game other = casino.router.getGame();
            assertNotSame(game, other);
            assertEquals(104, other.gameInfo.tableId);
            assertEquals(1041, casino.player.findSelectedLimit(104).id);
        }
    }

    @Test
    public void baccaratPutsItsNoCommissionTableFirstAndListsNamedBetTypes() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Two open tables (status 1), ids 1 and 101, each with one limit whose id is ten times the
        // table id (10 and 1010). Configuration and the player both receive them.
        TableInfo[] tables = {new TableInfo(), new TableInfo()};
        tables[0].id = 1;
        tables[1].id = 101;
        for (TableInfo table : tables) {
            table.status = 1;
            table.limits = new Limit[]{new Limit()};
            table.limits[0].id = table.id * 10;
            table.limits[0].max = 100;
        }
        Configuration.setTables(tables);
        GameInfo baccarat = new GameInfo(new LuckyBaccaratTypes(), 1, 0);
        // The code "?" is left out of the bet-type list, leaving two rows, with C, shown as Tie,
        // at row 1.
        String[] codes = {"A", "?", "C"};
        baccarat.betTypeLimits = new BetTypeLimit[codes.length];
        for (int i = 0; i < codes.length; i++) {
            baccarat.betTypeLimits[i] = new BetTypeLimit();
            baccarat.betTypeLimits[i].code = codes[i];
        }
        Casino.playerOf(activity).setTables(tables);
        Casino.routerOf(activity).showDialog(LimitSelector.newInstance(baccarat));
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog is checked after a recreation in landscape. The new activity is reached
        // through the lobby's context, because the old activity reference belongs to the destroyed
        // instance.
        RuntimeEnvironment.setQualifiers("+land");
        activity.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        LimitSelector dialog = Casino.fragment((MainActivity) Casino.routerOf(activity).getLobby().getContext(), LimitSelector.class);
        SpinnerAdapter limits = dialog.limitPicker.getAdapter();
        // Title rows sit at 0 and 2, each followed by its table's one limit. The no-commission
        // table comes first, and table 1's limit is at row 3, the selection.
        assertEquals("Baccarat No Commission", ((TextView) limits.getView(0, null, null)).getText().toString());
        assertEquals("Baccarat Commission", ((TextView) limits.getView(2, null, null)).getText().toString());
        assertEquals(3, dialog.selection);
        ListView types = dialog.betTypeLimits;
        assertEquals(2, types.getCount());
        assertEquals("Tie", ((TextView) types.getAdapter().getView(1, null, null).findViewById(R.id.bet_type_name)).getText().toString());
    }
}
