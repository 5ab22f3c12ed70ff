// Replacement for MPAndroidChart (v3 API), which no registry here serves: only the members this app calls,
// drawn on a Canvas from the data sets.
package com.github.mikephil.charting.data;

/** One slice: its value, with optional attached data. */
public class PieEntry extends Entry {
    public PieEntry(float value, Object data) {
        super(0f, value, data);
    }

    public float getValue() {
        return getY();
    }
}
