/*
 * Builds a LobbyHistory from result texts and shows its full list in a LobbyTrendCount. Each
 * counter is read back as its pearl label followed by its count, with counters joined by spaces.
 * The cases trace where counting stops and which counters each game's table gets.
 */
package gameplay.casinomobile.controls.trends;

import static gameplay.casinomobile.Messages.history;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import gameplay.casinomobile.R;
import gameplay.casinomobile.controls.lobby.LobbyHistory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Counts of the current shoe, read newest first until the shoe changes or a round goes up.
 */
@RunWith(RobolectricTestRunner.class)
public class LobbyTrendCountTest {
    private static String counts(int table, String... results) throws Exception {
        LobbyHistory history = new LobbyHistory();
        history.setTableHistory(history(table, results));
        LobbyTrendCount count = new LobbyTrendCount(RuntimeEnvironment.getApplication(), null);
        count.show(history.getFullHistory(table));
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < count.counterList.getChildCount(); i++) {
            text.append(((TextView) count.counterList.getChildAt(i).findViewById(R.id.pearl)).getText())
                    .append(((TextView) count.counterList.getChildAt(i).findViewById(R.id.count)).getText()).append(' ');
        }
        return text.toString().trim();
    }

    @Test
    public void countingStopsAtAnotherShoeOrAHigherRound() throws Exception {
        // Newest first, B/7/40, P/7/39, T/7/39 and B/7/38 count, giving B2 P1 T1. Round 41 is
        // above 38, so counting stops and P/7/37 is never read.
        assertEquals("B2 P1 T1", counts(1, "B/7/40", "P/7/39", "T/7/39", "B/7/38", "B/7/41", "P/7/37"));
        // The shoe changes from 3 to 2, so only one B counts; counters at zero stay listed.
        assertEquals("B1 P0 T0", counts(5, "B/3/2", "P/2/60"));
    }

    @Test
    public void eachGameHasItsCounters() throws Exception {
        assertEquals("D1 T1 T0", counts(10, "D/1/3", "T/1/2"));
        // Roulette 20 is big and even, 7 is small and odd, and 0 counts in neither.
        assertEquals("B1 S1 E1 O1", counts(4, "20/1/3", "0/1/2", "7/1/1"));
        assertEquals("B1 S1 E1 O1", counts(16, "356/1/2", "124/1/1", "222/1/1"));
        assertEquals("E1 O1 B1 S0 21", counts(19, "RWRR/1/2", "RRWW/1/1"));
        assertEquals("L1 H1 E1 O1", counts(12, "4/1/2", "13/1/1"));
        assertEquals("bj1 211 200 b1", counts(23, "ahkd/1/4", "9h5c7d/1/3", "kh6cqd/1/2"));
    }
}
