package gameplay.casinomobile.controls;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The chip panel of the portrait screens, a row across the page.
 */
public class LeftPanelFullPageEx extends LeftPanelEx {
    public LeftPanelFullPageEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }
}
