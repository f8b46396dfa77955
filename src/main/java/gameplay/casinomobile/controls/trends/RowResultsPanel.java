/*
 * A TrendsPanel with one bead per column, so beads run left to right.
 */
package gameplay.casinomobile.controls.trends;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Results in one row.
 */
public class RowResultsPanel extends TrendsPanel {
    public RowResultsPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        rows = 1;
    }
}
