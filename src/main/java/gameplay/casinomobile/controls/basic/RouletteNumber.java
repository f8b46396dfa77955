/*
 * Shows a roulette result as the ball number on its colour: green, red or black according to the
 * result's own tests. It shows dark grey dots while waiting and nothing after clear.
 */
package gameplay.casinomobile.controls.basic;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

import gameplay.casinomobile.domains.GameResult;
import gameplay.casinomobile.domains.RouletteResult;

/**
 * The desk of the roulette screen: the winning number in its colour, or dots while the wheel
 * spins.
 */
public class RouletteNumber extends TextView {
    public RouletteNumber(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void show(GameResult result) {
        // The result must be a RouletteResult; any other GameResult throws a ClassCastException
        // here.
        RouletteResult roulette = (RouletteResult) result;
        setText(String.valueOf(roulette.ball));
        setBackgroundColor(roulette.green() ? Color.rgb(0, 128, 0) : roulette.red() ? Color.RED : Color.BLACK);
    }

    public void waiting() {
        setText("...");
        setBackgroundColor(Color.DKGRAY);
    }

    public void clear() {
        setText("");
        setBackgroundColor(Color.TRANSPARENT);
    }
}
