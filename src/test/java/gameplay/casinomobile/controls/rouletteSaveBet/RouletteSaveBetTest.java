/*
 * Builds RouletteSaveBet panels with a player-table key and a listener that records what they ask
 * for. A tap on an empty slot requests a save for that slot's index, and a tap on a filled slot
 * hands its bets back for replay. Slots persist between panels built with the same key.
 */
package gameplay.casinomobile.controls.rouletteSaveBet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.math.BigDecimal;
import java.util.Hashtable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Three slots per player and table, in one file for all of them.
 */
@RunWith(RobolectricTestRunner.class)
public class RouletteSaveBetTest {
    private Hashtable<String, BigDecimal> replayed;
    /**
     * Stays -1 until the listener is called, so reading 1 proves a save request for that slot.
     */
    private int saveAsked = -1;

    private final RouletteSaveBetListener listener = new RouletteSaveBetListener() {
        @Override
        public void onRequestBetFollowSaved(Hashtable<String, BigDecimal> savedBet) {
            replayed = savedBet;
        }

        @Override
        public void onRequestSaveCurrentBet(int index) {
            saveAsked = index;
        }
    };

    private RouletteSaveBet panel(String key) {
        RouletteSaveBet panel = new RouletteSaveBet(RuntimeEnvironment.getApplication(), null);
        panel.loadSavedBet(key, listener);
        return panel;
    }

    @Test
    public void slotsAreKeptPerPlayerAndTable() {
        // Nothing is stored before the first save.
        assertNull(RouletteSaveBetUtils.loadSavedBet(RuntimeEnvironment.getApplication()));
        RouletteSaveBet table4 = panel("player1-4");
        // Slot indexes are zero-based: the second icon asks to save into index 1.
        table4.onIconSaveClick(table4.icSave2);
        assertEquals(1, saveAsked);
        Hashtable<String, BigDecimal> bets = new Hashtable<>();
        bets.put("A17", BigDecimal.TEN);
        table4.saveCurrentBets(1, bets);

        RouletteSaveBet table15 = panel("player1-15");
        table15.saveCurrentBets(0, new Hashtable<>(bets));
        // Deleting table 15's first slot leaves table 4's slots untouched, as the reload below
        // checks.
        table15.onIconDeleteClick(table15.ivSaveDelete1);
        assertEquals("Empty", table15.tvSaveTitle1.getText().toString());

        RouletteSaveBet again = panel("player1-4");
        assertEquals("Bet 2", again.tvSaveTitle2.getText().toString());
        again.onIconSaveClick(again.icSave2);
        assertEquals(bets, replayed);
        assertEquals("Empty", panel("player1-15").tvSaveTitle1.getText().toString());
    }
}
