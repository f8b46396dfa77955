package gameplay.casinomobile.controls.trends;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The results of the current shoe on the landscape table screens.
 */
public class DiceTrendsPanel extends TrendsPanel {
    public DiceTrendsPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
