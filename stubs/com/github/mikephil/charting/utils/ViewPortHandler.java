// Replacement for MPAndroidChart (v3 API), which no registry here serves: only the members this app calls,
// drawn on a Canvas from the data sets.
package com.github.mikephil.charting.utils;

/** Holds the zoom limits of a chart. */
public class ViewPortHandler {
    private float maxScaleX = Float.MAX_VALUE;

    public void setMaximumScaleX(float xScale) {
        // MPAndroidChart treats 0 as unlimited; here it becomes 1.
        maxScaleX = xScale < 1f ? 1f : xScale;
    }

    public float getMaxScaleX() {
        return maxScaleX;
    }
}
