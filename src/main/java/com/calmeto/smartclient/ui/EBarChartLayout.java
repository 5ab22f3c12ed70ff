/*
 * A constraint layout that contains only the chart, filling it. initView splits the pairs into
 * parallel label and value lists in the same order, hands them on with the display options, and
 * asks the chart to redraw.
 */
package com.calmeto.smartclient.ui;

import android.content.Context;
import android.util.AttributeSet;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calmeto.smartclient.bean.Kv;
import com.calmeto.smartclient.custom.chart.EBarChart;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the energy bar chart of a chart layout and feeds it key/value pairs: keys are the x labels, values
 * the bar heights (a value that is not a number is drawn as 0).
 */
public class EBarChartLayout extends ConstraintLayout {
    private final EBarChart barChart;

    public EBarChartLayout(Context context) {
        this(context, null);
    }

    public EBarChartLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The chart is created in code rather than from XML, so both constructors share it.
        barChart = new EBarChart(context);
        addView(barChart, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * @param showValues  values are drawn on the bars (else a tap marker shows them)
     * @param dataType    "1" days of a month, "2" months of a year, "3" years
     * @param date        the period the marker puts before each x label
     */
    public void initView(List<Kv> datas, boolean isDebug, boolean showValues, String unit, String dataType, String date) {
        List<String> xVals = new ArrayList<>();
        List<Float> yVals = new ArrayList<>();
        // A null list gives the chart empty lists.
        if (datas != null) {
            for (Kv kv : datas) {
                xVals.add(kv.getKey());
                try {
                    // Float.valueOf throws for null or for text that is not a number, such as
                    // "--", and the catch below stores 0 so the labels and values stay the same
                    // length.
                    yVals.add(Float.valueOf(kv.getVal()));
                } catch (Exception e) {
                    yVals.add(0f);
                }
            }
        }
        // unit and dataType are passed in a different order than they arrive here.
        barChart.initView(isDebug, showValues, xVals, yVals, dataType, unit, date);
        barChart.invalidate();
    }
}
