/*
 * Parses the winning number once and answers colour, parity and half from it.
 */
package gameplay.casinomobile.domains;

import java.util.Arrays;
import java.util.List;

/**
 * The winning number, "0" to "36". Red and black follow the wheel, zero is green.
 */
public class RouletteResult extends GameResult {
    private static final List<Integer> RED_NUMBERS = Arrays.asList(
            1, 3, 5, 7, 9, 12, 14, 16, 18, 19, 21, 23, 25, 27, 30, 32, 34, 36);

    public int ball;

    public RouletteResult(String result) {
        super(result);
        // trim allows padded text; text that is not an integer throws here.
        ball = Integer.parseInt(result.trim());
    }

    @Override
    public boolean red() {
        return RED_NUMBERS.contains(ball);
    }

    @Override
    public boolean blue() {
        // Every non-zero number outside the red list counts as blue, for example 2 or 35.
        return ball > 0 && !red();
    }

    @Override
    public boolean green() {
        return ball == 0;
    }

    public boolean even() {
        // Zero is neither even nor odd: this test excludes it, and odd is false for it because 0 %
        // 2 is 0.
        return ball > 0 && ball % 2 == 0;
    }

    public boolean odd() {
        return ball % 2 == 1;
    }

    public boolean ball1_18() {
        return ball >= 1 && ball <= 18;
    }

    public boolean ball19_36() {
        return ball >= 19;
    }
}
