/*
 * A right panel variant for full-page display. After the parent initializes it, this variant hides
 * the switch button if there is one. It ignores requests to switch size and inflates its own
 * layout in place of the parent's.
 */
package gameplay.casinomobile.controls;

import android.content.Context;
import android.util.AttributeSet;

import gameplay.casinomobile.R;

public class RightPanelFullPageEx extends RightPanelEx {

    public RightPanelFullPageEx(Context context) {
        super(context);
    }

    public RightPanelFullPageEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RightPanelFullPageEx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RightPanelFullPageEx(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void afterInitialize() {
        // A null switch button is left alone.
        if (this.switchButton != null) {
            this.switchButton.setVisibility(GONE);
        }
    }

    /**
     * The empty body means size-switch requests leave this panel unchanged.
     */
    @Override
    public void switchTo(boolean small) {
    }

    @Override
    protected int getLayout() {
        return R.layout.view_right_panel_full_page_ex;
    }
}
