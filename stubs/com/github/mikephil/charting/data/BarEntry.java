// Replacement for MPAndroidChart (v3 API), which no registry here serves: only the members this app calls,
// drawn on a Canvas from the data sets.
package com.github.mikephil.charting.data;

/** One bar: x position and height. */
public class BarEntry extends Entry {
    public BarEntry(float x, float y) {
        super(x, y);
    }
}
