/*
 * Draws a ring in a square the size of the view's shorter side: first a grey full circle, then a
 * green arc starting at the top whose sweep is the value's share of 360 degrees. The whole
 * percentage is drawn in the centre.
 */
package com.calmeto.smartclient.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise with the progress (0 to 100) and shows the percentage in its middle.
 */
public class CircleProgress extends View {
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float value;

    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(12);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(36);
    }

    public void setValue(float value) {
        // Clamped to 0..100, so 130 draws a full ring labelled "100%".
        this.value = Math.max(0, Math.min(100, value));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float pad = ringPaint.getStrokeWidth();
        // Inset by the stroke width so the 12-pixel stroke, which is drawn centred on the oval, is
        // not clipped.
        oval.set(pad, pad, size - pad, size - pad);
        ringPaint.setColor(Color.LTGRAY);
        canvas.drawArc(oval, 0, 360, false, ringPaint);
        ringPaint.setColor(Color.rgb(0x2e, 0x7d, 0x32));
        canvas.drawArc(oval, -90, 360 * value / 100, false, ringPaint);
        // The value is truncated, so 49.9 reads "49%". The baseline is lowered by a third of the
        // text size to centre the digits roughly.
        canvas.drawText((int) value + "%", size / 2, size / 2 + textPaint.getTextSize() / 3, textPaint);
    }
}
