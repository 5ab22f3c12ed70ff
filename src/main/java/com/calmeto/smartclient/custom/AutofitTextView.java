/*
 * Its largest size is the text size from the layout; after each layout the text is measured and
 * the size stepped down one pixel at a time, e.g. from 40px to no less than 20px.
 */
package com.calmeto.smartclient.custom;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A one-line text view that makes its text smaller, down to half its size, until the text fits
 * the view's width.
 */
public class AutofitTextView extends AppCompatTextView {

    private final float maxTextSize;

    public AutofitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxTextSize = getTextSize();
        setSingleLine(true);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (width <= 0) {
            return;
        }
        String text = getText().toString();
        // Measures on a copy so trial sizes never touch the view's own paint, and each layout
        // starts again from the full size, so text that gets shorter grows back.
        Paint paint = new Paint(getPaint());
        float size = maxTextSize;
        paint.setTextSize(size);
        while (size > maxTextSize / 2 && paint.measureText(text) > width) {
            size -= 1;
            paint.setTextSize(size);
        }
        // setTextSize asks for a new layout, so it is called only when the size changed, which
        // ends the cycle.
        if (size != getTextSize()) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }
}
