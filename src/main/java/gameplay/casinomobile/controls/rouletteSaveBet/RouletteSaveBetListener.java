package gameplay.casinomobile.controls.rouletteSaveBet;

import java.math.BigDecimal;
import java.util.Hashtable;

public interface RouletteSaveBetListener {
    /**
     * Replays a saved slot's bets, amount by bet type.
     */
    void onRequestBetFollowSaved(Hashtable<String, BigDecimal> savedBet);

    /**
     * Asks for the current bets to be saved in slot index, 0 to 2.
     */
    void onRequestSaveCurrentBet(int index);
}
