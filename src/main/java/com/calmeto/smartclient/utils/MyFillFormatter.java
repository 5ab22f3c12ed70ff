/*
 * Answers MPAndroidChart's question of where a filled line's area ends. The y it returns ignores
 * the filled set and reads only the boundary set given at construction and the chart's lowest y.
 */
package com.calmeto.smartclient.utils;

import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/**
 * Fills a line down to its boundary set's floor: the zero line, or the boundary's lowest value when that is
 * below zero, never below the chart's bottom.
 */
public class MyFillFormatter implements IFillFormatter {
    private final LineDataSet boundaryDataSet;

    public MyFillFormatter(LineDataSet boundaryDataSet) {
        this.boundaryDataSet = boundaryDataSet;
    }

    @Override
    public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
        // With a boundary minimum of -5 and a chart bottom of -10, the fill ends at -5; with a
        // minimum of 3 and a bottom of 2, it ends at 2.
        float floor = boundaryDataSet.getEntryCount() > 0 ? Math.min(0f, boundaryDataSet.getYMin()) : 0f;
        return Math.max(dataProvider.getYChartMin(), floor);
    }
}
