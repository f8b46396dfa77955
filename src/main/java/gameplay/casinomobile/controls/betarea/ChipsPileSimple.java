package gameplay.casinomobile.controls.betarea;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import gameplay.casinomobile.R;
import gameplay.casinomobile.utils.Configuration;

import java.math.BigDecimal;

/**
 * The chips on one bet spot, shown as their amount; hidden while there are none.
 */
public class ChipsPileSimple extends TextView {
    public ChipsPileSimple(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundResource(R.drawable.chip_pile);
        setAmount(BigDecimal.ZERO);
    }

    public void setAmount(BigDecimal amount) {
        setText(Configuration.formatDecimal(amount.doubleValue(), true));
        setVisibility(amount.signum() > 0 ? VISIBLE : INVISIBLE);
    }
}
