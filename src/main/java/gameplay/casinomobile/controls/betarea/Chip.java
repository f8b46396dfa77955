/*
 * A chip view that shows its value centred on the chip background, formatted the same way as other
 * amounts. The value is fixed when the chip is built.
 */
package gameplay.casinomobile.controls.betarea;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import gameplay.casinomobile.R;
import gameplay.casinomobile.utils.Configuration;

import java.math.BigDecimal;

/**
 * A chip the player bets with.
 */
public class Chip extends TextView {
    public final BigDecimal value;

    public Chip(Context context, BigDecimal value) {
        super(context);
        this.value = value;
        setText(Configuration.formatDecimal(value.doubleValue(), true));
        setGravity(Gravity.CENTER);
        setBackgroundResource(R.drawable.chip);
    }
}
