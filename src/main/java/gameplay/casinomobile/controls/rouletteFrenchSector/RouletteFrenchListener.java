package gameplay.casinomobile.controls.rouletteFrenchSector;

import java.util.List;

public interface RouletteFrenchListener {
    /**
     * The bet codes of a chosen sector; double_bet doubles its two-chip pieces.
     */
    void onRouletteFrenchChose(List<String> bets, boolean double_bet);
}
