package gameplay.casinomobile.controls.trends;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The bead road on a good-road reminder card.
 */
public class GoodRoadTrendsPanel extends TrendsPanel {
    public GoodRoadTrendsPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
