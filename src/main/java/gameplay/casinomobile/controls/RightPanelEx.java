/*
 * Builds a landscape side panel from a layout resource and lets its switch button slide the panel
 * off to the right, so that only the button stays on screen, and then back. Every constructor
 * calls initialize, which inflates getLayout(), finds btn_switch and then calls afterInitialize.
 * Subclasses can override those two hooks to use another layout or other wiring.
 */
package gameplay.casinomobile.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import gameplay.casinomobile.R;

/**
 * The side panel of the landscape screens; its switch button folds it to the button alone and
 * back.
 */
public class RightPanelEx extends FrameLayout {
    ImageView switchButton;
    private boolean small;

    public RightPanelEx(Context context) {
        super(context);
        initialize(context);
    }

    public RightPanelEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public RightPanelEx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context);
    }

    public RightPanelEx(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initialize(context);
    }

    private void initialize(Context context) {
        inflate(context, getLayout(), this);
        switchButton = findViewById(R.id.btn_switch);
        afterInitialize();
    }

    protected int getLayout() {
        return R.layout.view_right_panel_ex;
    }

    /**
     * switchTo reads the button's width, so it needs a layout that contains btn_switch.
     */
    protected void afterInitialize() {
        if (switchButton != null) {
            switchButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    switchTo(!small);
                }
            });
        }
    }

    /**
     * Small slides the panel out to the right, all but its switch button.
     */
    public void switchTo(boolean small) {
        this.small = small;
        // For example, a 300-pixel panel with a 40-pixel button moves 260 pixels right. Widths are
        // read at call time, so before layout both are 0 and the panel does not move.
        setTranslationX(small ? getWidth() - switchButton.getWidth() : 0);
    }
}
