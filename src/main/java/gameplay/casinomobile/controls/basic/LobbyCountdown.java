/*
 * Draws a yellow ring whose sweep is the share of the maximum that the seconds left make up. The
 * text view then draws the number on top of the ring.
 */
package gameplay.casinomobile.controls.basic;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * A lobby row's countdown: the seconds, inside a ring of the part of the betting window left.
 */
public class LobbyCountdown extends Countdown {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mMaximum;

    public LobbyCountdown(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setColor(Color.YELLOW);
    }

    public void setmMaximum(int maximum) {
        mMaximum = maximum;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mMaximum > 0) {
            // The ring starts at the top (-90 degrees) and sweeps clockwise; 10 of 20 seconds
            // gives 180 degrees. The 2-pixel inset keeps the 4-pixel stroke inside the view.
            canvas.drawArc(2, 2, getWidth() - 2, getHeight() - 2, -90, 360f * getTick() / mMaximum, false, paint);
        }
        super.onDraw(canvas);
    }
}
