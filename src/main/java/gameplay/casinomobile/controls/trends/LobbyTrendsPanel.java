package gameplay.casinomobile.controls.trends;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A lobby row's bead road; the row's trend board is the panel itself.
 */
public class LobbyTrendsPanel extends TrendsPanel {
    public View trendBoard = this;

    public LobbyTrendsPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
