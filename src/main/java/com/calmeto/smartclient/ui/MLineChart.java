/*
 * Line chart on the MPAndroidChart LineChart that plots one series from parallel lists of x labels
 * and values. initview resets layout and touch settings, styles the axes and legend in
 * activitytextcolor, attaches a MyMarkerView and calls setData to install a single LineDataSet.
 * setDrawFilled changes the data installed this way, so it must be called after initview.
 */
package com.calmeto.smartclient.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.calmeto.smartclient.R;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.List;

public class MLineChart extends LineChart {


    public MLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MLineChart(Context context) {
        super(context);
    }

    public void initview(List<String> xValslist,List<Float> yValslist,String type,String units) {

        removeAllViews();
        // Fills the parent in both directions using RelativeLayout params.
        setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));

        setDrawGridBackground(false);
        setDescription("");
        setNoDataTextDescription("");

        // Dragging and horizontal zoom are enabled, while vertical and pinch zoom stay off.
        setTouchEnabled(true);
        setDragEnabled(true);
        setPinchZoom(false);
        setScaleXEnabled(true);
        setScaleYEnabled(false);
        setDoubleTapToZoomEnabled(false);

        XAxis xAxis = getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setAxisLineColor(getResources().getColor(R.color.activitytextcolor));// 设置X轴颜色
        xAxis.setGridColor(getResources().getColor(R.color.activitytextcolor));
        xAxis.setTextColor(getResources().getColor(R.color.activitytextcolor));






        YAxis leftAxis = getAxisLeft();
        // The y axis always starts at zero, so values between 40 and 60 are drawn from 0 up
        // instead of filling the height.
        leftAxis.setStartAtZero(true);
        leftAxis.setDrawGridLines(false);
        leftAxis.setAxisLineColor(getResources().getColor(R.color.activitytextcolor));// 设置Y轴颜色
        leftAxis.setGridColor(getResources().getColor(R.color.activitytextcolor));
        leftAxis.setTextColor(getResources().getColor(R.color.activitytextcolor));





        YAxis rightAxis = getAxisRight();
        rightAxis.setEnabled(false);

        MyMarkerView mv = new MyMarkerView(
        getContext(), R.layout.custom_marker_view);
        setMarkerView(mv);

        Legend l = getLegend();
        l.setPosition(Legend.LegendPosition.BELOW_CHART_LEFT);
        l.setForm(Legend.LegendForm.SQUARE);
        l.setTextColor(getResources().getColor(R.color.activitytextcolor));
        l.setFormSize(9f);
        l.setTextSize(11f);
        l.setXEntrySpace(4f);
        setData(xValslist,yValslist,type,units);

        // Flips each data set's value-drawing flag from its current state; because setData has
        // just built a fresh data set, repeated initview calls give the same result.
        for (DataSet<?> set : ((LineData) getData()).getDataSets()) {
            set.setDrawValues(!set.isDrawValuesEnabled());

        }

    }

    /**
     * Turns the area fill on or off for every data set in the data installed by initview.
     */
    public void setDrawFilled(boolean isDrawFilled){
        ArrayList< LineDataSet> dataSets = (ArrayList<LineDataSet>)((LineData) getData()).getDataSets();
        for(  LineDataSet iLineDataSet:dataSets ){
            iLineDataSet.setDrawFilled(isDrawFilled);
        }
    }

    private void setData(List<String> xValslist,List<Float> ys,String type,String units) {

        List<Entry> yVals = new ArrayList<Entry>();


        // Value i is placed at x index i, matching xValslist by position; a null element throws
        // NullPointerException on unboxing.
        for (int i = 0; i < ys.size(); i++) {
            float val = (float) ys.get(i);
            yVals.add(new Entry(val, i));
        }

        // create a dataset and give it a type
        LineDataSet set1 = new LineDataSet(yVals, String.format("%s (%s)",type,units));
        set1.setValueTextColor(getResources().getColor(R.color.chartcolor));
        set1.setColor(getResources().getColor(R.color.chartcolor));

        set1.setLineWidth(2f);
        set1.setValueTextSize(9f);
        // Fill alpha 200 out of 255 keeps the fill mostly opaque; points are joined by straight
        // segments without circles.
        set1.setFillColor(getResources().getColor(R.color.power));
        set1.setFillAlpha(200);
        set1.setDrawCubic(false);
        set1.setDrawCircles(false);

        ArrayList<LineDataSet> dataSets = new ArrayList<LineDataSet>();
        dataSets.add(set1); // add the datasets

        // create a data object with the datasets
        LineData data = new LineData(xValslist, dataSets);

        // set data
        setData(data);

    }
}
