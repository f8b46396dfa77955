package gameplay.casinomobile.controls.textfields;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

import gameplay.casinomobile.utils.Configuration;

import java.math.BigDecimal;

/**
 * An amount: green above zero, red below.
 */
public class DecimalField extends TextView {
    public DecimalField(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setValue(BigDecimal value) {
        setText(Configuration.formatDecimal(value.doubleValue(), true));
        setTextColor(value.signum() > 0 ? Color.GREEN : value.signum() < 0 ? Color.RED : Color.WHITE);
    }
}
