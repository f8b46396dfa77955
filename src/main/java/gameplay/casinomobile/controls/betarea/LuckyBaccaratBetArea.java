package gameplay.casinomobile.controls.betarea;

import android.content.Context;
import android.util.AttributeSet;

import gameplay.casinomobile.games.LuckyBaccaratTypes;

/**
 * The lucky baccarat bets: player, tie, banker; the wins on 7, 8 and 9; the pairs and lucky 6;
 * the red and black bets.
 */
public class LuckyBaccaratBetArea extends BetArea {
    public LuckyBaccaratBetArea(Context context, AttributeSet attrs) {
        super(context, attrs);
        addRows(new LuckyBaccaratTypes(), new String[]{LuckyBaccaratTypes.PLAYER, LuckyBaccaratTypes.TIE, LuckyBaccaratTypes.BANKER},
                new String[]{"L", "M", "N", "X", "Y", "Z", "O", "P", "Q"}, new String[]{"T", "R", "S"}, new String[]{"F", "E", "H", "G"});
    }
}
