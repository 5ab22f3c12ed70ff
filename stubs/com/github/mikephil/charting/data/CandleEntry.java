// Replacement for MPAndroidChart (v3 API), which no registry here serves: only the members this app calls,
// drawn on a Canvas from the data sets.
package com.github.mikephil.charting.data;

/** A candle: x, high and low; its y is the high. */
public class CandleEntry extends Entry {
    private final float low;

    public CandleEntry(float x, float high, float low) {
        // MPAndroidChart's y is the high-low midpoint instead.
        super(x, high);
        this.low = low;
    }

    public float getHigh() {
        return getY();
    }

    public float getLow() {
        return low;
    }
}
