/*
 * Shows the betting seconds as a number and remembers the last value, which stays -1 until the
 * first tick.
 */
package gameplay.casinomobile.controls.basic;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Seconds left to bet.
 */
public class Countdown extends TextView {
    private int tick = -1;

    public Countdown(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void tick(int tick) {
        this.tick = tick;
        setText(String.valueOf(tick));
    }

    public int getTick() {
        return tick;
    }
}
