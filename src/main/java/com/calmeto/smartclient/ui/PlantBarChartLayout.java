/*
 * Wraps one MBarChart that fills the layout. It turns a list of key/value pairs into the chart's
 * two parallel lists, x labels and float heights, and passes the other arguments through unchanged
 * before redrawing.
 */
package com.calmeto.smartclient.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.calmeto.smartclient.bean.Kv;
import com.calmeto.smartclient.custom.chart.MBarChart;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a plant's or device's energy bar chart and feeds it key/value pairs: keys are the x labels, values
 * the bar heights (a value that is not a number is drawn as 0).
 */
public class PlantBarChartLayout extends LinearLayout {
    private final MBarChart barChart;

    public PlantBarChartLayout(Context context) {
        this(context, null);
    }

    public PlantBarChartLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        barChart = new MBarChart(context);
        addView(barChart, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * @param isBar      passed on as the chart's zoom flag
     * @param showValues values are drawn on the bars (else a tap marker shows them)
     * @param unit       the energy unit of the values
     * @param dataType   "1" day, "2" month, "3" year
     * @param date       the period the marker puts before each x label
     */
    public void initView(List<Kv> datas, boolean isBar, boolean showValues, String unit, String dataType, String date) {
        List<String> xVals = new ArrayList<>();
        List<Float> yVals = new ArrayList<>();
        // A null list gives empty x and y lists rather than skipping the chart update.
        if (datas != null) {
            for (Kv kv : datas) {
                xVals.add(kv.getKey());
                // Each key gets exactly one y value so both lists stay the same length. For
                // example, a value "12.5" gives 12.5f, while "--" or a null value gives 0f.
                try {
                    yVals.add(Float.valueOf(kv.getVal()));
                } catch (Exception e) {
                    yVals.add(0f);
                }
            }
        }
        barChart.initView(isBar, showValues, xVals, yVals, dataType, unit, date);
        barChart.invalidate();
    }
}
