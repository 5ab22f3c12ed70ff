// Replacement for MPAndroidChart (v3 API), which no registry here serves: only the members this app calls,
// drawn on a Canvas from the data sets.
package com.github.mikephil.charting.interfaces.dataprovider;

/** What a fill formatter may ask of the line chart. */
public interface LineDataProvider {
    float getYChartMin();

    float getYChartMax();
}
