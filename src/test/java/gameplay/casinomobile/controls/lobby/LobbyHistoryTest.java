/*
 * LobbyHistory keeps two lists per table id: a full result list and a current-shoe list. They are
 * fed by a bulk history, by single commit messages, and by rollbacks that replace a result found
 * by its round id. Results come back typed by the table's game.
 */
package gameplay.casinomobile.controls.lobby;

import static gameplay.casinomobile.Messages.history;
import static gameplay.casinomobile.Messages.message;
import static org.junit.Assert.assertEquals;

import gameplay.casinomobile.domains.RouletteResult;
import gameplay.casinomobile.domains.XocDiaResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LobbyHistoryTest {
    @Test
    public void historyKeepsTheCurrentShoeApartFromTheFullList() throws Exception {
        LobbyHistory history = new LobbyHistory();
        // Each text is result/shoe/round, the same fields the commit message below carries. The
        // two shoe-2 entries form the current shoe, so the shoe-1 entry shows only in the full
        // list.
        history.setTableHistory(history(4, "17/2/2", "0/2/1", "5/1/80"));
        assertEquals(3, history.getFullHistory(4).value.size());
        assertEquals(2, history.getTableHistory(4).value.size());
        assertEquals(17, ((RouletteResult) history.getTableHistory(4).value.get(0)).ball);

        // A commit puts its result at index 0 of both lists, so the lists run newest first.
        history.addTableHistory(message("commit", 4, "{'result': '32', 'roundid': 7, 'shoe': 2, 'round': 3}"));
        assertEquals(32, ((RouletteResult) history.getTableHistory(4).value.get(0)).ball);
        assertEquals(4, history.getFullHistory(4).value.size());

        // Rollback finds the entry with roundid 7 and returns its index, 0 here; an unknown
        // roundid returns -1.
        assertEquals(0, history.findAndReplace(message("rollback", 4, "{'result': '12', 'roundid': 7, 'shoe': 2, 'round': 3}")));
        assertEquals(12, ((RouletteResult) history.getFullHistory(4).value.get(0)).ball);
        assertEquals(-1, history.findAndReplace(message("rollback", 4, "{'result': '12', 'roundid': 99}")));

        history.newshoe(4);
        assertEquals(0, history.getTableHistory(4).value.size());
        assertEquals(4, history.getFullHistory(4).value.size());
    }

    @Test
    public void resultsAreOfTheTablesGame() throws Exception {
        LobbyHistory history = new LobbyHistory();
        history.setTableHistory(history(19, "RRWR/1/5"));
        XocDiaResult result = (XocDiaResult) history.getTableHistory(19).value.get(0);
        assertEquals(3, result.numberRed);
        assertEquals(19, result.table);
        assertEquals(5, result.round);
        // A table with no history still yields a list, empty rather than null.
        assertEquals(0, history.getTableHistory(5).value.size());
    }
}
