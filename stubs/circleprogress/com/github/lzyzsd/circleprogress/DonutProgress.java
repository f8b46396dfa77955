package com.github.lzyzsd.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for CircleProgress's DonutProgress, whose served version (1.1.0) has no setText: a
 * ring filled to the progress, 0 to 100 (a negative progress fills it the other way round), with
 * a text in its middle.
 */
public class DonutProgress extends View {
    private final Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;
    private String label = "";

    /**
     * Unlike the library's DonutProgress, this constructor reads nothing from attrs: colours and
     * stroke width are fixed, and no maximum, prefix or suffix is set.
     */
    public DonutProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        ring.setStyle(Paint.Style.STROKE);
        text.setColor(Color.WHITE);
        text.setTextAlign(Paint.Align.CENTER);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public String getText() {
        return label;
    }

    public void setText(String text) {
        label = text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = Math.min(getWidth(), getHeight()) / 10f;
        RectF bounds = new RectF(width, width, getWidth() - width, getHeight() - width);
        ring.setStrokeWidth(width);
        ring.setColor(Color.DKGRAY);
        canvas.drawArc(bounds, 0, 360, false, ring);
        ring.setColor(Color.YELLOW);
        canvas.drawArc(bounds, -90, 3.6f * progress, false, ring);
        text.setTextSize(getHeight() / 4f);
        canvas.drawText(label, getWidth() / 2f, (getHeight() - text.ascent() - text.descent()) / 2, text);
    }
}
