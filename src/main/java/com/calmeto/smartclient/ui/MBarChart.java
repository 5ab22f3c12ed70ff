/*
 * Bar chart on the MPAndroidChart BarChart that draws a single series from parallel lists of
 * labels and values. initview and initview1 each reset layout, touch and axis settings and style
 * the axes and legend. Each then calls setData or setData1 to build one BarDataSet, and finally
 * restyles the value labels of the data just installed. initview can either print values or attach
 * a marker view; initview1 uses white text, blue bars and always hides value labels. In both,
 * horizontal scaling is on, vertical scaling and double-tap zoom are off, and the right axis is
 * disabled.
 */
package com.calmeto.smartclient.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.calmeto.smartclient.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.DataSet;

import java.util.ArrayList;
import java.util.List;

public class MBarChart extends BarChart {

    public MBarChart(Context context) {
        super(context);
    }

    public MBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * isshow chooses how values appear: true prints each value above its bar in text_color, false
     * makes the printed values transparent and attaches a MyMarkerView instead.
     */
    public void initview(boolean isfirst, boolean isshow, List<String> xVals,List<Float> yVals,String type,String units) {
        // Clears child views and then fills the parent in both directions using LinearLayout
        // params.
        removeAllViews();
        setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        setDrawBarShadow(false);

        setDrawValueAboveBar(true);
        setDescription("");
        // Text the chart shows when it has no data to draw.
        setNoDataText("无数据");

        setPinchZoom(false);
        setDrawGridBackground(false);

        getAxisRight().setEnabled(false);

        setDrawrLegend(true);

        // Only horizontal zoom is allowed, so bars can be stretched along the x axis while the
        // value scale stays fixed.
        setScaleXEnabled(true);
        setScaleYEnabled(false);
        setDoubleTapToZoomEnabled(false);

        XAxis xAxis = getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // vertical grid lines
        xAxis.setDrawGridLines(false);
        xAxis.setSpaceBetweenLabels(2);
        xAxis.setAxisLineColor(getResources().getColor(R.color.bobercolor));// 设置X轴颜色
        xAxis.setGridColor(getResources().getColor(R.color.bobercolor));
        xAxis.setTextSize(10f);

        YAxis leftAxis = getAxisLeft();
        // Asks for six labels on the left axis without forcing exactly that count.
        leftAxis.setLabelCount(6, false);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        // Leaves room above the tallest bar equal to 15 percent of the axis range.
        leftAxis.setSpaceTop(15f);
        leftAxis.setAxisLineColor(getResources().getColor(R.color.bobercolor));// 设置Y轴颜色
        leftAxis.setGridColor(getResources().getColor(R.color.bobercolor));
        leftAxis.setTextSize(10f);
        leftAxis.setDrawGridLines(false); // 是否绘制网格线
        leftAxis.setGridLineWidth(2);

        Legend legend = getLegend();// 设置比例图标示
        legend.setPosition(Legend.LegendPosition.BELOW_CHART_LEFT);
        legend.setForm(Legend.LegendForm.SQUARE);// 样式
        legend.setTextColor(getResources().getColor(R.color.activitytextcolor));
        legend.setFormSize(9f);
        legend.setTextSize(11f);// 字体大小
        legend.setXEntrySpace(4f);
        // The marker is attached only when values are not printed, so each case has one way to
        // read a bar's value.
        if (!isshow) {
            // create a custom MarkerView (extend MarkerView) and specify the
            // layout to use for it
            MyMarkerView mv = new MyMarkerView(getContext(), R.layout.custom_marker_view);
            setMarkerView(mv);
        }

        leftAxis.setTextColor(getResources().getColor(R.color.text_color));
        xAxis.setTextColor(getResources().getColor(R.color.text_color));

        // Must run before the loop below, which recolours the data sets of the data this call has
        // just installed.
        setData( xVals,yVals,type,units);
        // There is one data set; value drawing stays on in both cases, and false only makes the
        // text transparent.
        for (DataSet<?> set : ((BarData)getData()).getDataSets()) {
            if (isshow)
                set.setValueTextColor(getResources().getColor(R.color.text_color));
            else if (!isshow)
                set.setValueTextColor(Color.TRANSPARENT);
            set.setDrawValues(true);
        }

    }
    /**
     * Same steps as initview, but with white axis and legend text, a smaller legend, no marker,
     * and blue bars via setData1. Left-axis grid lines are left at the chart default with width
     * 0.5.
     */
    public void initview1( List<String> xVals,List<Float> yVals,String type,String units) {
        removeAllViews();
        setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        setDrawBarShadow(false);

        setDrawValueAboveBar(true);
        setDescription("");
        setNoDataText("无数据");

        setPinchZoom(false);
        setDrawGridBackground(false);

        getAxisRight().setEnabled(false);

        setDrawrLegend(false);

        setScaleXEnabled(true);
        setScaleYEnabled(false);
        setDoubleTapToZoomEnabled(false);

        XAxis xAxis = getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // vertical grid lines
        xAxis.setDrawGridLines(false);
        xAxis.setSpaceBetweenLabels(2);
        xAxis.setAxisLineColor(getResources().getColor(R.color.bobercolor));// 设置X轴颜色
        xAxis.setGridColor(getResources().getColor(R.color.bobercolor));
        xAxis.setTextColor(getResources().getColor(R.color.white));
        xAxis.setTextSize(10f);

        YAxis leftAxis = getAxisLeft();
        leftAxis.setLabelCount(6, false);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setSpaceTop(15f);
        leftAxis.setAxisLineColor(getResources().getColor(R.color.bobercolor));// 设置Y轴颜色
        leftAxis.setTextColor(getResources().getColor(R.color.white));
        leftAxis.setGridColor(getResources().getColor(R.color.bobercolor));
        leftAxis.setTextSize(10f);
        leftAxis.setGridLineWidth(0.5f);

        Legend l = getLegend();// 设置比例图标示
        l.setPosition(Legend.LegendPosition.BELOW_CHART_LEFT);
        l.setForm(Legend.LegendForm.SQUARE);// 样式
        l.setTextColor(getResources().getColor(R.color.white));
        l.setFormSize(6f);
        l.setTextSize(5f);// 字体大小
        l.setXEntrySpace(6f);

        setData1( xVals,yVals,type,units);
        // Value labels are always transparent in this variant.
        for (DataSet<?> set : ((BarData)getData()).getDataSets()) {

                set.setValueTextColor(Color.TRANSPARENT);

        }

    }
    /**
     * Each ys[i] becomes a BarEntry at x index i, so ys and xValslist are matched by position:
     * labels ["Mon","Tue"] with values [3.5, 7] give a 3.5 bar under "Mon" and a 7 bar under
     * "Tue". A null element in ys throws NullPointerException on unboxing, and an empty ys gives a
     * data set with no entries.
     */
    private void setData(List<String> xValslist,List<Float> ys,String type,String units) {


        ArrayList<BarEntry> yVals = new ArrayList<BarEntry>();

        for (int i = 0; i < ys.size(); i++) {
            float val = (float) ys.get(i).floatValue();
            yVals.add(new BarEntry(val, i));
        }

        BarDataSet set1;

            // Legend label is "type (units)", so "Energy" and "kWh" give "Energy (kWh)".
            set1 = new BarDataSet(yVals,String.format("%s (%s)",type,units));

        // 35 percent of each bar's slot is left as gap between bars.
        set1.setBarSpacePercent(35f);
        set1.setColor(getResources().getColor(R.color.power));

        ArrayList<BarDataSet> dataSets = new ArrayList<BarDataSet>();
        dataSets.add(set1);

        BarData data = new BarData(xValslist, dataSets);
        data.setValueTextSize(10f);

        // Calls the chart's own setData(BarData), not this four-argument method of the same name.
        setData(data);
    }
    /**
     * Same as setData except that the bars use the blue colour.
     */
    private void setData1(List<String> xValslist,List<Float> ys,String type,String units) {


        ArrayList<BarEntry> yVals = new ArrayList<BarEntry>();

        for (int i = 0; i < ys.size(); i++) {
            float val = (float) ys.get(i).floatValue();
            yVals.add(new BarEntry(val, i));
        }
        BarDataSet set1;

        set1 = new BarDataSet(yVals,String.format("%s (%s)",type,units));

        set1.setBarSpacePercent(35f);
        set1.setColor(getResources().getColor(R.color.blue));

        ArrayList<BarDataSet> dataSets = new ArrayList<BarDataSet>();
        dataSets.add(set1);

        BarData data = new BarData(xValslist, dataSets);
        data.setValueTextSize(10f);

        setData(data);
    }

}
