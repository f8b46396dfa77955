/*
 * Builds a single row of three spots, player, tie and banker, using the lucky baccarat type codes
 * and names. Taps and chip piles work as in BetArea.
 */
package gameplay.casinomobile.controls.betarea;

import android.content.Context;
import android.util.AttributeSet;

import gameplay.casinomobile.games.LuckyBaccaratTypes;

/**
 * The bets every baccarat table takes: player, tie, banker.
 */
public class BaccaratBetArea extends BetArea {
    public BaccaratBetArea(Context context, AttributeSet attrs) {
        super(context, attrs);
        addRows(new LuckyBaccaratTypes(), new String[]{LuckyBaccaratTypes.PLAYER, LuckyBaccaratTypes.TIE, LuckyBaccaratTypes.BANKER});
    }
}
