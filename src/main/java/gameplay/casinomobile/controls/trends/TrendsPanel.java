/*
 * Draws a table's results as a grid of coloured beads, filling each column of rows cells before
 * moving right, with an optional title band on top. show stores the list and redraws; subclasses
 * change rows and title.
 */
package gameplay.casinomobile.controls.trends;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import gameplay.casinomobile.domains.GameResult;
import gameplay.casinomobile.domains.RoundResults;

/**
 * A table's results as beads in the order given, column by column: red, blue or green by the
 * side that won, grey for results without sides, each with its result text.
 */
public class TrendsPanel extends View {
    private final Paint bead = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected int rows = 6;
    protected String title;
    private RoundResults<GameResult> results;

    public TrendsPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        text.setColor(Color.WHITE);
        text.setTextAlign(Paint.Align.CENTER);
    }

    public void show(RoundResults<GameResult> results) {
        this.results = results;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float top = 0;
        if (title != null) {
            // With a title, the height splits into rows + 1 bands, and the title uses 60% of one
            // band: a height of 70 with six rows gives 10-pixel bands and 6-pixel text.
            text.setTextSize(getHeight() / (rows + 1f) * 0.6f);
            canvas.drawText(title, getWidth() / 2f, -text.ascent(), text);
            top = getHeight() / (rows + 1f);
        }
        if (results == null || results.value == null) {
            return;
        }
        float size = (getHeight() - top) / rows;
        // Stops at the first bead whose column would pass the right edge: width 100 and size 30
        // fit columns 0 to 2, which is 18 beads in six rows.
        for (int i = 0; i < results.value.size() && (i / rows + 1) * size <= getWidth(); i++) {
            GameResult result = results.value.get(i);
            bead.setColor(result.red() ? -2751744 : result.blue() ? -16748103 : result.green() ? -16747978 : Color.GRAY);
            float x = (i / rows + 0.5f) * size;
            float y = top + (i % rows + 0.5f) * size;
            canvas.drawCircle(x, y, size * 0.45f, bead);
            // The text shrinks with the result's length, but never below the size for two
            // characters.
            text.setTextSize(size * 0.9f / Math.max(2, result.result.length()));
            // Subtracting half of ascent plus descent centres the text vertically on the bead.
            canvas.drawText(result.result, x, y - (text.ascent() + text.descent()) / 2, text);
        }
    }
}
