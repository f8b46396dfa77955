package gameplay.casinomobile.controls.stats;

import android.content.Context;
import android.util.AttributeSet;

import gameplay.casinomobile.controls.trends.LobbyTrendCount;

/**
 * A table screen's statistics: the counts of the current shoe, as the lobby shows them.
 */
public class Stat extends LobbyTrendCount {
    public Stat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
