package gameplay.casinomobile.controls.betarea;

import android.content.Context;
import android.util.AttributeSet;

import gameplay.casinomobile.games.XocDiaTypes;

/**
 * The xoc dia bets: even and odd, big and small, then the four- and three-of-a-colour bets.
 */
public class XocDiaBetArea extends BetArea {
    public XocDiaBetArea(Context context, AttributeSet attrs) {
        super(context, attrs);
        addRows(new XocDiaTypes(), new String[]{"E", "O"}, new String[]{"B", "S"}, new String[]{"R4", "W4", "R3", "W3"});
    }
}
