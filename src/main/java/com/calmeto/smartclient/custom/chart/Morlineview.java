/*
 * Draws several lines on one chart, one per Morelinebean. Each point sits at its index along x,
 * with its value parsed from the bean's key-value list. initView applies the styling (horizontal
 * scaling allowed), attaches a marker with no date prefix, and then calls setData, so chart data
 * exists only after initView. Each line's colour comes from the bean's status, and value labels
 * are enabled but drawn in transparent text.
 */
package com.calmeto.smartclient.custom.chart;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.bean.Kv;
import com.calmeto.smartclient.bean.Morelinebean;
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

public class Morlineview extends LineChart {
    /**
     * Kept from the constructor so that initView can read the no-data string resource.
     */
    private Context context;

    public Morlineview(Context context) {
        super(context);
        this.context = context;
    }

    public Morlineview(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }


    public void initView(List<Morelinebean> listis, String titlename, String titlecanshu) {
        this.setDrawGridBackground(false);

        this.setDescription(getDesc(""));

        this.setNoDataText(context.getString(R.string.no_data));

        this.setTouchEnabled(true);
        this.setDragEnabled(true);
        this.setScaleEnabled(true);

        this.setPinchZoom(false);

        this.setDoubleTapToZoomEnabled(false);
        this.setScaleXEnabled(true);
        this.setScaleYEnabled(false);

        XAxis xAxis = this.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);

        xAxis.setAxisLineColor(getResources().getColor(R.color.activitytextcolor));
        xAxis.setGridColor(getResources().getColor(R.color.activitytextcolor));
        xAxis.setTextColor(getResources().getColor(R.color.activitytextcolor)); //x轴坐标字体颜色

        YAxis axisLeft = this.getAxisLeft();
        axisLeft.setStartAtZero(true);
        axisLeft.setDrawGridLines(false);
        axisLeft.setAxisLineColor(getResources().getColor(R.color.activitytextcolor));
        axisLeft.setGridColor(getResources().getColor(R.color.activitytextcolor));
        axisLeft.setTextColor(getResources().getColor(R.color.activitytextcolor));


        YAxis rightAxis = this.getAxisRight();
        rightAxis.setEnabled(false);

        // Type 0 with an empty date makes the marker show the raw x, which here is the point's
        // index.
        MyMarkerView mv = new MyMarkerView(this.getContext(), "", 0, R.layout.custom_marker_view);

        /** 设置MarkerView */
        this.setMarkerView(mv);


        //图例
        Legend l = this.getLegend();
        l.setEnabled(false);

        setData(listis, titlename, titlecanshu);
    }

    /**
     * Unlike MLineChart, there is no null check, so calling this before initView has set data
     * throws NullPointerException.
     */
    public void setDrawFilled(boolean isFilled) {
        LineData data = getData();
        List<ILineDataSet> list = data.getDataSets();
        for (ILineDataSet set : list) {
            set.setDrawFilled(isFilled);
        }
    }

    /**
     * Status 0, 1 and 2 map to these three colours in order. The modulo wraps status 3 to the
     * first colour and 4 to the second; a negative status gives a negative index.
     */
    private int[] colors={R.color.line1color,R.color.line2color,R.color.line3color,};

    private void setData(List<Morelinebean> listis, String titlename, String titlecanshu) {
        List<String> xValues = new ArrayList<>();
        ArrayList<ILineDataSet> linedatasets = new ArrayList<>();
        for (int i = 0; i < listis.size(); i++) {
            xValues.clear();
            List<Entry> yValues = new ArrayList<>();
            for (int j = 0; j < listis.get(i).getKv().size(); j++) {
                // The index j is the x and the parsed value is the y; a non-numeric value throws
                // NumberFormatException.
                yValues.add(new Entry(j, Float.valueOf(listis.get(i).getKv().get(j).getVal())));
                xValues.add(listis.get(i).getKv().get(j).getKey());
            }

            // Every set gets the same label, built from titlename and titlecanshu.
            LineDataSet set1 = new LineDataSet(yValues, String.format("%s (%s)", titlename, titlecanshu));
            set1.setValueTextColor(Color.TRANSPARENT);
            set1.setLineWidth(1f);
            set1.setValueTextSize(9f);
            set1.setFillAlpha(255);
            set1.setDrawCircles(false);
            set1.setDrawValues(false);
            set1.setCircleColor(Color.WHITE);
            set1.setHighLightColor(Color.WHITE);
            set1.setLineWidth(1f);
            set1.setCircleSize(1.2f);
            set1.setColor(getResources().getColor(colors[listis.get(i).getStatus() % colors.length]));


            if (listis.get(i).getStatus() == 0) {
                set1.setColor(getResources().getColor(R.color.line1color));
                Log.e("aaa", "0000000");
            } else if (listis.get(i).getStatus() == 1) {
                set1.setColor(getResources().getColor(R.color.line2color));
                Log.e("aaa", "1111111");
            } else if (listis.get(i).getStatus() == 2) {
                set1.setColor(getResources().getColor(R.color.line3color));
                Log.e("aaa", "222222222");
            }
            // Overrides the earlier setDrawValues(false). Values are drawn, but in the transparent
            // text colour set above, so they are not visible.
            set1.setDrawValues(true);

            linedatasets.add(set1);
        }


        LineData lineData = new LineData(linedatasets);
        // set data
        this.setData(lineData);
    }

    private Description getDesc(String desc) {
        Description description = new Description();
        description.setText(TextUtils.isEmpty(desc) ? "" : desc);
        return description;
    }
}
