/*
 * Shows a single line of values along an x axis fixed to 0–24 hours. Both initView overloads clear
 * child views, attach a marker (the shorter overload always in daily mode), apply the fixed
 * styling in setAttributes, build the data in setData, and then flip each set's value-drawing
 * flag, which needs the data just built. Empty input is replaced by the daily hour labels from
 * DateUtils, each with a zero value. setDrawFilled can be called afterwards to switch the area
 * fill.
 */
package com.calmeto.smartclient.custom.chart;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.utils.DateUtils;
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

public class MLineChart extends LineChart {
    /**
     * Kept from the constructor so that setAttributes can read the no-data string resource.
     */
    private Context context;


    public MLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public MLineChart(Context context) {
        super(context);
        this.context = context;
    }

    public void initView(List<String> xtitle, List<Float> xdata, String typeName, String unit) {
        this.removeAllViews();

        /** 设置MarkerView */
        MyMarkerView mv = new MyMarkerView(this.getContext(), R.layout.custom_marker_view, true);
        this.setMarkerView(mv);
        setAttributes();
        setData(xtitle, xdata, typeName, unit);


        // setData creates a new set on every call, so this flip always starts from the library's
        // default for a new set and does not alternate across calls.
        for (ILineDataSet set : this.getData().getDataSets()) {
            set.setDrawValues(!set.isDrawValuesEnabled());
        }
    }

    public void initView(List<String> xtitle, List<Float> xdata, String typeName, String unit, boolean isDailyShow) {
        this.removeAllViews();

        MyMarkerView mv = new MyMarkerView(this.getContext(), R.layout.custom_marker_view, isDailyShow);
        this.setMarkerView(mv);
        setAttributes();
        setData(xtitle, xdata, typeName, unit);


        for (ILineDataSet set : this.getData().getDataSets()) {
            set.setDrawValues(!set.isDrawValuesEnabled());
        }
    }

    private void setAttributes() {
        this.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        this.setDrawGridBackground(false);

        this.setDescription(getDesc(""));

        this.setNoDataText(context.getString(R.string.no_data));

        this.setTouchEnabled(true);
        this.setDragEnabled(true);

        this.setPinchZoom(false);

        this.setScaleXEnabled(false);
        this.setScaleYEnabled(false);
        this.setDoubleTapToZoomEnabled(false);

        XAxis xAxis = this.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);

        xAxis.setAxisLineColor(getResources().getColor(R.color.activitytextcolor));
        xAxis.setGridColor(getResources().getColor(R.color.activitytextcolor));
        xAxis.setTextColor(getResources().getColor(R.color.activitytextcolor)); //x轴坐标字体颜色

        xAxis.setAvoidFirstLastClipping(false);

        // The range is fixed to a full day. Thirteen labels over 0..24 put one label every 2
        // hours: 0, 2, ... 24.
        xAxis.setAxisMinimum(0f);
        xAxis.setAxisMaximum(24f);
        xAxis.setLabelCount(13);

        YAxis axisLeft = this.getAxisLeft();
        axisLeft.setStartAtZero(true);
        axisLeft.setDrawGridLines(false);
        axisLeft.setAxisLineColor(getResources().getColor(R.color.activitytextcolor));
        axisLeft.setGridColor(getResources().getColor(R.color.activitytextcolor));
        axisLeft.setTextColor(getResources().getColor(R.color.activitytextcolor));
        axisLeft.setValueFormatter(new MyValueFormatter());

        YAxis rightAxis = this.getAxisRight();
        rightAxis.setEnabled(false);

        //图例
        Legend l = this.getLegend();
        l.setForm(Legend.LegendForm.SQUARE);
        l.setTextColor(getResources().getColor(R.color.activitytextcolor));
        l.setFormSize(9f);
        l.setTextSize(11f);
        l.setXEntrySpace(4f);
        l.setEnabled(false);
    }

    /**
     * Before any data exists this returns without effect. Once data exists, it sets the fill on
     * every set, using the colour and alpha 200 chosen in setData.
     */
    public void setDrawFilled(boolean isFilled) {
        LineData data = getData();
        if (data == null) {
            return;
        }
        List<ILineDataSet> list = data.getDataSets();
        for (ILineDataSet set : list) {
            set.setDrawFilled(isFilled);
        }
    }

    /**
     * xtitle labels ("HH.mm" or "HH:mm") are the point x positions, in hours.
     */
    private void setData(List<String> xtitle, List<Float> xdata, String label, String unit) {
        List<String> xValues = new ArrayList<>();
        List<Entry> yValues = new ArrayList<>();

        // An empty label list is replaced. The caller's xdata is cleared and refilled with one
        // zero per daily hour label, while xtitle is only rebound locally, so the caller's list
        // stays empty.
        if (xtitle.size() > 0) {
        } else {
            xtitle.clear();
            xdata.clear();
            xtitle = DateUtils.getDailyHour();
            for (int i = 0; i < xtitle.size(); i++) {
                xdata.add(0f);
            }
        }

        for (String s : xtitle)
            xValues.add(s);

        // Iterates over xdata, so each value needs a label at the same index. An exception for one
        // point, including a missing label, skips only that point.
        for (int i = 0; i < xdata.size(); i++) {
            try {
                // The value is passed as text through Utils.decimalDeal(..., 2) and parsed back to
                // a float.
                float y = Float.parseFloat(Utils.decimalDeal(String.valueOf(xdata.get(i)),2));
                // A time label "HH:mm" is the hour "HH.mm", as the marker reads it back.
                yValues.add(new Entry(Float.parseFloat(xValues.get(i).replace(':', '.')), y));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        LineDataSet set1;

        // The fill uses the line colour at alpha 200 of 255, and it is drawn only after
        // setDrawFilled(true) is called.
        set1 = new LineDataSet(yValues, "");
        set1.setValueTextColor(getResources().getColor(R.color.power));
        set1.setColor(getResources().getColor(R.color.power));
        set1.setLineWidth(2f);
        set1.setValueTextSize(9f);
        set1.setFillColor(getResources().getColor(R.color.power));
        set1.setFillAlpha(200);
        set1.setDrawCircles(false);

        List<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);

        LineData lineData = new LineData(dataSets);

        // set data
        this.setData(lineData);
    }

    private Description getDesc(String desc) {
        Description description = new Description();
        description.setText(TextUtils.isEmpty(desc) ? "" : desc);
        return description;
    }
}
