/*
 * Extends the MPAndroidChart line chart to plot one smoothed, filled series on an x axis fixed to
 * 0–24. Each initView variant clears child views and installs a MyMarkerView. It then applies one
 * of two axis setups, builds the data with setData, and finally flips the draw-values flag of
 * every data set. initViewZero first records in isYMaxZero whether any y value is positive.
 * setAttributesZero reads that flag, so the order of these two steps matters. setDrawFilled acts
 * only on the data built by the latest initView.
 */
package com.calmeto.smartclient.custom.chart;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.utils.DateUtils;
import com.calmeto.smartclient.utils.MyFillFormatter;
import com.calmeto.smartclient.utils.Utils;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public class ELineChart extends LineChart {
    private Context context;
    /**
     * Read only by setAttributesZero and written only by initViewZero; it keeps its last value
     * between calls.
     */
    private boolean isYMaxZero = true;

    public ELineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public ELineChart(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Uses a marker built with true; the draw-values flag is toggled at the end as in the other
     * variants.
     */
    public void initView(List<String> xValues, List<Float> yValues, String descName, String unit) {
        this.removeAllViews();
        MyMarkerView mv = new MyMarkerView(getContext(), R.layout.custom_marker_view,
                true);
        setMarkerView(mv);
        setAttributes();
        setData(xValues, yValues, descName, unit);
        // Inverts each set's current flag rather than setting it, so the result depends on the
        // default LineDataSet starts with. getData is non-null here because setData always
        // installs a LineData.
        getData().getDataSets().forEach(v -> v.setDrawValues(!v.isDrawValuesEnabled()));
    }

    /**
     * Same as the four-argument initView except the marker receives isDrawValues; the data sets'
     * flag still goes through the same toggle.
     */
    public void initView(List<String> xValues, List<Float> yValues, String descName, String unit, boolean isDrawValues) {
        this.removeAllViews();
        MyMarkerView mv = new MyMarkerView(getContext(), R.layout.custom_marker_view,
                isDrawValues);
        setMarkerView(mv);
        setAttributes();
        setData(xValues, yValues, descName, unit);
        getData().getDataSets().forEach(v -> v.setDrawValues(!v.isDrawValuesEnabled()));
    }

    public void initViewZero(List<String> xValues, List<Float> yValues, String descName, String unit) {
        this.removeAllViews();
        // Must run before setAttributesZero, which passes isYMaxZero to the left axis label count.
        isYMaxZero = isValueMaxZero(yValues);
        MyMarkerView mv = new MyMarkerView(getContext(), R.layout.custom_marker_view,
                true);
        setMarkerView(mv);
        setAttributesZero();
        setData(xValues, yValues, descName, unit);
        getData().getDataSets().forEach(v -> v.setDrawValues(!v.isDrawValuesEnabled()));
    }

    /**
     * Returns true for an empty list or when no entry is greater than 0, so negatives count as
     * zero: [0, -1.5] gives true and [0, 0.3] gives false, stopping at the first positive. The
     * list and its elements must be non-null, since each element is unboxed for the comparison.
     */
    private boolean isValueMaxZero(List<Float> yValues) {
        boolean isZero = true;
        if (!yValues.isEmpty()) {
            for (int i = 0; i < yValues.size(); i++) {
                if (yValues.get(i) > 0) {
                    isZero = false;
                    break;
                }
            }
        }
        return isZero;
    }

    /**
     * Differs from setAttributes in that the left axis starts at zero and has dashed horizontal
     * grid lines and a fixed label count.
     */
    private void setAttributesZero() {
        setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT));

        //背景设置为false 背景颜色不设置时不需要改为false
        setDrawGridBackground(false);
        setDescription(getDesc(""));
        setNoDataText(context.getString(R.string.no_data));

        setDragEnabled(true);// 是否可以拖拽
        setPinchZoom(false);//是否同时支持双手缩放

        setScaleXEnabled(false);  //图表是否可以在X轴方向进行缩放
        setScaleYEnabled(false);

        setDoubleTapToZoomEnabled(false);//是否支持双击缩放
        setExtraBottomOffset(1f);//底部偏移量
        setExtraTopOffset(1f);//顶部偏移量

        setTouchEnabled(true);
        setDragEnabled(true);

        // Later calls override earlier ones: X scaling, turned off above, is turned back on below.
        // The final state is drag on, horizontal zoom up to 10x, and no vertical, pinch or
        // double-tap zoom.
        setScaleEnabled(false);
        setPinchZoom(false);
        setScaleMinima(1f, 1f);

        setScaleXEnabled(true);
        setScaleYEnabled(false);
        this.getViewPortHandler().setMaximumScaleX(10f);


        XAxis xAxis = this.getXAxis();//x坐标

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawAxisLine(true);//是否绘制坐标轴的线，即含有坐标的那条线
        xAxis.setAxisLineColor(getResources().getColor(R.color.activitytextcolor));
        xAxis.setAxisLineWidth(1.5f);
        xAxis.setTextColor(getResources().getColor(R.color.activitytextcolor));
        xAxis.setDrawGridLines(false);//是否绘制X轴上的网格线（背景里面的竖线）
        xAxis.setGridColor(getResources().getColor(R.color.activitytextcolor));
        xAxis.setTextColor(getResources().getColor(R.color.activitytextcolor));//标签文字颜色
        xAxis.setAvoidFirstLastClipping(false);//调整X轴刻度线起始位置
        // A fixed range of 0 to 24 with 13 labels gives one label every 2 units (0, 2, …, 24).
        // Granularity 1 stops finer steps when zoomed in.
        xAxis.setAxisMinimum(0);
        xAxis.setAxisMaximum(24);
        xAxis.setLabelCount(13);//X轴上按时间线标线
        xAxis.setGranularity(1f); // 刻度最小间隔为1
        xAxis.setGranularityEnabled(true);

        YAxis leftAxis = this.getAxisLeft();
        leftAxis.setStartAtZero(true);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setAxisLineColor(getResources().getColor(R.color.activitytextcolor));
        leftAxis.setTextColor(getResources().getColor(R.color.activitytextcolor));
        leftAxis.setAxisLineWidth(1.5f);
        // When isYMaxZero is true (all values ≤ 0), exactly 5 labels are forced; otherwise 5 is a
        // hint the axis may adjust.
        leftAxis.setLabelCount(5, isYMaxZero);//y轴上显示几条横坐标（背景里面的横线）
        leftAxis.setDrawGridLines(true);
        leftAxis.setGridColor(getResources().getColor(R.color.color_C6C6C6));
        // Dashes are 10 long with gaps of 5 and phase 0.
        leftAxis.enableGridDashedLine(10f, 5f, 0f);
        leftAxis.setGridLineWidth(1);
        leftAxis.setGranularityEnabled(true);
        leftAxis.setValueFormatter(new MyValueFormatter());
        YAxis rightAxis = this.getAxisRight();

        rightAxis.setEnabled(false);

        Legend _legend = this.getLegend();
        _legend.setForm(Legend.LegendForm.SQUARE);//设置图标形状为方形
        _legend.setTextColor(getResources().getColor(R.color.activitytextcolor));
        _legend.setFormSize(9f);//设置窗体大小
        _legend.setTextSize(11f);//设置字体大小
        _legend.setXEntrySpace(4f);//设置条目之间x方向的间距
        // With the legend disabled, the form, text and spacing settings above and the "name
        // (unit)" label are not shown in a legend.
        _legend.setEnabled(false);//设置是否启用解释
    }

    /**
     * Unlike setAttributesZero, the left axis follows the data minimum and draws no grid lines. It
     * uses the same zoom override sequence, ending with horizontal zoom only.
     */
    private void setAttributes() {
        this.setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT));
        //背景设置为false 背景颜色不设置时不需要改为false
        this.setDrawGridBackground(false);
        this.setDescription(getDesc(""));
        this.setNoDataText(context.getString(R.string.no_data));

        this.setTouchEnabled(true); // 设置是否可以触摸
        this.setDragEnabled(true);// 是否可以拖拽
        this.setScaleXEnabled(false);  //图表是否可以在X轴方向进行缩放
        this.setScaleYEnabled(false);
        this.setDoubleTapToZoomEnabled(false);//是否支持双击缩放
        this.setExtraBottomOffset(1f);//底部偏移量
        this.setExtraTopOffset(1f);//顶部偏移量


        this.setTouchEnabled(true);
        this.setDragEnabled(true);

        this.setScaleEnabled(false);
        this.setPinchZoom(false);
        this.setScaleMinima(1f, 1f);

        this.setScaleXEnabled(true);
        this.setScaleYEnabled(false);
        this.getViewPortHandler().setMaximumScaleX(10f);


        XAxis xAxis = this.getXAxis();//x坐标

        xAxis.setDrawAxisLine(true);//是否绘制坐标轴的线，即含有坐标的那条线
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisLineColor(getResources().getColor(R.color.activitytextcolor));
        xAxis.setTextColor(getResources().getColor(R.color.activitytextcolor));
        xAxis.setDrawGridLines(false);//是否绘制X轴上的网格线（背景里面的竖线）
        xAxis.setGridLineWidth(1f);
        xAxis.setGridColor(getResources().getColor(R.color.activitytextcolor));
        xAxis.setAvoidFirstLastClipping(false);//调整X轴刻度线起始位置
        xAxis.setAxisMinimum(0);
        xAxis.setAxisMaximum(24);
        xAxis.setLabelCount(13);//X轴上按时间线标线
        xAxis.setGranularity(1f); // 刻度最小间隔为1
        xAxis.setGranularityEnabled(true);

        YAxis leftAxis = this.getAxisLeft();
        // Lets the axis minimum follow the data; for example, values between 40 and 60 get no 0
        // baseline.
        leftAxis.setStartAtZero(false);
        leftAxis.setDrawGridLines(false);//设置左边y轴的网格线
        leftAxis.setAxisLineColor(getResources().getColor(R.color.activitytextcolor));
        leftAxis.setGridColor(getResources().getColor(R.color.activitytextcolor));
        leftAxis.setTextColor(getResources().getColor(R.color.activitytextcolor));
        leftAxis.setValueFormatter(new MyValueFormatter());

        YAxis rightAxis = this.getAxisRight();
        rightAxis.setEnabled(false);

        Legend _legend = this.getLegend();
        _legend.setForm(Legend.LegendForm.SQUARE);//设置图标形状为方形
        _legend.setTextColor(getResources().getColor(R.color.activitytextcolor));
        _legend.setFormSize(9f);//设置窗体大小
        _legend.setTextSize(11f);//设置字体大小
        _legend.setXEntrySpace(4f);//设置条目之间x方向的间距
        _legend.setEnabled(false);//设置是否启用解释

    }


    /**
     * Turns area fill on or off for every data set of the current data; it does nothing before any
     * initView has run.
     */
    public void setDrawFilled(boolean isFill) {

        LineData chartData = this.getData();

        if (chartData == null) {
            return;
        }
        ArrayList<ILineDataSet> dataSets = (ArrayList<ILineDataSet>) (ArrayList) chartData.getDataSets();
        for (ILineDataSet dataSet : dataSets) {
            dataSet.setDrawFilled(isFill);
        }

    }

    /**
     * Both lists must be non-null, and yValues must be mutable because it may be cleared and
     * refilled.
     */
    private void setData(List<String> xValues, List<Float> yValues, String descName, String unit) {
        ArrayList<Entry> values6 = new ArrayList<>();

        // With no labels, the caller's y list is cleared and refilled with one 0f per
        // DateUtils.getDailyHour entry. xValues is only reassigned locally, so the caller's x list
        // stays empty.
        if (xValues.size() <= 0) {
            xValues.clear();
            yValues.clear();
            xValues = DateUtils.getDailyHour();
            for (int i = 0; i < xValues.size(); i++) {
                yValues.add(0f);
            }
        }


        // Pairs y index i with xValues.get(i); each x label must parse as a float, so "13" becomes
        // 13f.
        for (int i = 0; i < yValues.size(); i++) {
            try {
                // The value is turned into a string, passed through Utils.decimalDeal with 2, and
                // parsed back.
                String valStr = Utils.decimalDeal(String.valueOf(yValues.get(i)), 2);
                Float f = Float.parseFloat(valStr);

                Float xVal = Float.parseFloat(xValues.get(i));
                Entry pie = new Entry(xVal, f);
                values6.add(pie);

            } catch (NumberFormatException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        ArrayList<ILineDataSet> sets = new ArrayList<>();

        // Shares values6 with the visible set but is never added to sets. It is only passed to
        // MyFillFormatter below.
        LineDataSet dataSet6 = new LineDataSet(values6, "0%");
        dataSet6.setColor(getResources().getColor(R.color.biaopan_bg));
        dataSet6.setLineWidth(0.5f);
        dataSet6.setDrawCircleHole(false);
        dataSet6.setDrawCircles(false);
        dataSet6.setDrawValues(false);
        dataSet6.setDrawHighlightIndicators(false);

        // Example: "Power" and "kW" give "Power (kW)"; a null unit is formatted as "null".
        descName = String.format("%s (%s)", descName, unit);
        LineDataSet dataSet = new LineDataSet(values6, descName);
        dataSet.setValueTextColor(getResources().getColor(R.color.color_FF6A3B));
        dataSet.setColor(getResources().getColor(R.color.color_FF6A3B));
        dataSet.setLineWidth(2f);
        dataSet.setValueTextSize(9f);//值得注释信息
        // Cubic Bezier with intensity 0.2 draws a smooth curve between points instead of straight
        // segments.
        dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);//改变折线样式，用曲线
        dataSet.setCubicIntensity(0.2f);
        dataSet.setFillColor(getResources().getColor(R.color.color_F77A2C));
        // Alpha 200 out of 255 makes the area fill partly transparent.
        dataSet.setFillAlpha(200);//透明度
        dataSet.setFillFormatter(new MyFillFormatter(dataSet6));
        dataSet.setDrawCircles(false);


        sets.add(dataSet);

        LineData chartData = new LineData(sets);
        // Calls the inherited setData(LineData) overload, which replaces any earlier chart data
        // with this single-set LineData.
        setData(chartData);


    }

    //@return 赋值描述后的Description对象
    private Description getDesc(String descStr) {
        // Null or empty input gives an empty description text; the only caller passes "".
        Description desc = new Description();
        desc.setText(TextUtils.isEmpty(descStr) ? "" : descStr);
        return desc;
    }


}
