/*
 * Configures a bar chart from parallel lists of x labels and values, in two variants. initView
 * pads the caller's lists in place through appendData, styles the axes and marker from a numeric
 * period code (1, 2 or 3, which the code's own comments call day, month and year), builds the data
 * with setData, and then sets value drawing on each set, which needs the data to exist. initView1
 * is a variant with horizontal scaling and white text that builds its data through setData1 and
 * puts the period string in the set label. Both parse each x label as a float and use it as the
 * bar's x position, so labels must be numeric.
 */
package com.calmeto.smartclient.custom.chart;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.utils.ChartUtils;
import com.calmeto.smartclient.utils.DateUtils;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MBarChart extends BarChart {
    private boolean showTopValue = false;

    public MBarChart(Context context) {
        super(context);
    }

    public MBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Order matters here: appendData must run before the label count and axis maximum read listx,
     * and setData must run before the loop over getData(). Unlike in appendData, time is parsed
     * here without a catch, so a non-numeric value throws NumberFormatException.
     */
    public void initView(boolean isZoom, boolean showTopValue, List<String> listx, List<Float> listDataBar, String time, String label, String dateText) {
        this.removeAllViews();
        this.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        this.setDrawBarShadow(false);

        /** 图表描述 */
        this.setDescription(getDesc(""));

        // Runs before setData so empty or short lists are padded first; listx and listDataBar are
        // changed in place, so they must be mutable lists.
        appendData(listx, listDataBar, time);

        if (checkLanguageZh()) {
            this.setNoDataText("无数据");
        } else {
            this.setNoDataText("No data");
        }

        /** 是否可以平行缩放 */
        this.setPinchZoom(false);

        /** 是否绘制网格背景(并不是网格，只是背景颜色) */
        this.setDrawGridBackground(false);

        this.getAxisRight().setEnabled(false);

        this.setScaleXEnabled(false);//设置是否可以缩放 仅x轴
        this.setScaleYEnabled(false);//设置是否可以缩放 仅y轴
        this.setDoubleTapToZoomEnabled(false);

        XAxis xAxis = this.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);

        xAxis.setAxisLineColor(getResources().getColor(R.color.bobercolor));
        xAxis.setGridColor(getResources().getColor(R.color.bobercolor));
        xAxis.setTextSize(10f);
        int maxOfListx = -1;
        if (listx.size() > 0) {
            try {
                // The last label sets the right end of the axis; a label that is not an integer,
                // such as "3.5", leaves maxOfListx at -1, and the maximum below is then skipped.
                maxOfListx = Integer.parseInt(listx.get(listx.size() - 1));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        int timeCode = Integer.parseInt(time);

        // 1 日 2 月 3 年
        xAxis.setLabelCount(timeCode == 3 ? 6 : 12);
        // The right edge is fixed only for code 2 or an unknown code. With a last label of "12"
        // the axis ends at 12.5, which leaves room for the half of the last bar that lies to the
        // right of x = 12.
        if (maxOfListx != -1 && timeCode != 3 && timeCode != 1) {
            xAxis.setAxisMaximum(maxOfListx + 0.5f);
        }
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setValueFormatter(new MyValueFormatter(0, true));

        YAxis axisLeft = this.getAxisLeft();

        axisLeft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        axisLeft.setSpaceTop(15f);
        axisLeft.setAxisLineColor(getResources().getColor(R.color.bobercolor));
        axisLeft.setGridColor(getResources().getColor(R.color.bobercolor));
        axisLeft.setTextSize(10f);
        axisLeft.setDrawGridLines(false);
        axisLeft.setGridLineWidth(2.0f);
        axisLeft.setAxisMinimum(0f); // this replaces setStartAtZero(true)

        Legend l = this.getLegend();
        l.setForm(Legend.LegendForm.SQUARE);
        l.setTextColor(getResources().getColor(R.color.activitytextcolor));
        l.setFormSize(9f);
        l.setTextSize(11f);
        l.setXEntrySpace(4f);
        l.setEnabled(false);

        // The marker is attached only when top values are hidden, so a bar's value shows either
        // above the bar or in the marker, never both.
        if (!showTopValue) {
            MyMarkerView mv = new MyMarkerView(this.getContext(), dateText, timeCode, R.layout.custom_marker_view);
            /** 设置MarkerView */
            this.setMarkerView(mv);
        }
        axisLeft.setTextColor(getResources().getColor(R.color.text_color));
        xAxis.setTextColor(getResources().getColor(R.color.text_color));

        setData(listx, listDataBar, label);

        // When showTopValue is false, the value text is made transparent as well as switched off.
        for (IDataSet set : this.getData().getDataSets()) {
            if (showTopValue) {
                set.setValueTextColor(getResources().getColor(R.color.text_color));
            } else if (!showTopValue) {
                set.setValueTextColor(Color.TRANSPARENT);
            }
            set.setDrawValues(showTopValue);
        }
    }


    public void initView1(List<String> listx, List<Float> listDataBar, String time, String label) {
        this.removeAllViews();
        this.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        this.setDrawBarShadow(false);

        /** 是否绘制图表值(图表顶部的值) */
        this.setDrawValueAboveBar(true);

        /** 图表描述 */
        this.setDescription(getDesc(""));
        if (checkLanguageZh()) {
            this.setNoDataText("无数据");
        } else {
            this.setNoDataText("No data");
        }

        /** 是否可以平行缩放 */
        this.setPinchZoom(false);

        /** 是否绘制网格背景(并不是网格，只是背景颜色) */
        this.setDrawGridBackground(false);

        this.getAxisRight().setEnabled(false);

        // Unlike initView, this variant allows horizontal scaling while vertical scaling stays
        // off.
        this.setScaleXEnabled(true);//设置是否可以缩放 仅x轴
        this.setScaleYEnabled(false);//设置是否可以缩放 仅y轴
        this.setDoubleTapToZoomEnabled(false);

        XAxis xAxis = this.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);

        xAxis.setAxisLineColor(getResources().getColor(R.color.bobercolor));
        xAxis.setGridColor(getResources().getColor(R.color.bobercolor));
        xAxis.setTextColor(getResources().getColor(R.color.white));
        xAxis.setTextSize(10f);
        xAxis.setAvoidFirstLastClipping(true);

        YAxis axisLeft = this.getAxisLeft();

        axisLeft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        axisLeft.setSpaceTop(15f);
        axisLeft.setAxisLineColor(getResources().getColor(R.color.bobercolor));
        axisLeft.setTextColor(getResources().getColor(R.color.white));
        axisLeft.setGridColor(getResources().getColor(R.color.bobercolor));
        axisLeft.setTextSize(10f);
        axisLeft.setGridLineWidth(0.5f);
        axisLeft.setAxisMinimum(0f); // this replaces setStartAtZero(true)

        axisLeft.setValueFormatter(new MyValueFormatter());

        // The legend stays enabled here and shows the set label that setData1 builds from time and
        // label.
        Legend l = this.getLegend();
        l.setForm(Legend.LegendForm.SQUARE);
        l.setTextColor(getResources().getColor(R.color.white));
        l.setFormSize(6f);
        l.setTextSize(5f);
        l.setXEntrySpace(6f);

        setData1(listx, listDataBar, time, label);

        // Values stay enabled but are drawn in transparent text, so they are not visible.
        for (IDataSet set : this.getData().getDataSets()) {
            set.setValueTextColor(Color.TRANSPARENT);
        }
    }

    /**
     * Copies listx, then pairs value i with label i parsed as a float x. A single try wraps the
     * whole loop, so the first label that cannot be parsed, or a value list longer than the label
     * list, ends the loop and keeps only the bars built so far. With an empty first part, label
     * "kWh" gives the set label " (kWh)".
     */
    private void setData(List<String> listx, List<Float> listis, String label) {
        List<String> xValues = new ArrayList<>();

        //显示的时间
        for (String x : listx) {
            xValues.add(x);
        }

        //显示的数值
        ArrayList<BarEntry> yValues = new ArrayList<>();

        try {
            for (int i = 0; i < listis.size(); i++) {
                float x = Float.parseFloat(xValues.get(i));
                float y = listis.get(i);
                yValues.add(new BarEntry(x, y));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        BarDataSet barDataSet = new BarDataSet(yValues, String.format("%s (%s)", "", label));
        barDataSet.setColor(getResources().getColor(R.color.power));

        List<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(barDataSet);

        BarData data = new BarData(dataSets);
        data.setValueFormatter(new MyValueFormatter(1, true));
        data.setValueTextSize(10f);

        // set data
        setData(data);
    }

    /**
     * Unlike setData, the try sits inside the loop, so a non-numeric label drops only that one
     * bar. An index past the end of listx is not a NumberFormatException and propagates. With time
     * "2" and label "kWh" the set label is "2 (kWh)".
     */
    private void setData1(List<String> listx, List<Float> listis, String time, String label) {
        List<String> xValues = new ArrayList<>();

        //显示的时间
        for (String x : listx) {
            xValues.add(x);
        }

        //显示的数值
        ArrayList<BarEntry> yValues = new ArrayList<>();

        for (int i = 0; i < listis.size(); i++) {
            try {
                float x = Float.parseFloat(xValues.get(i));
                float y = listis.get(i);
                yValues.add(new BarEntry(x, y));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        BarDataSet barDataSet = new BarDataSet(yValues, String.format("%s (%s)", time, label));
        barDataSet.setColor(getResources().getColor(R.color.blue));

        List<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(barDataSet);

        BarData data = new BarData(dataSets);
        data.setValueFormatter(new MyValueFormatter(true));
        data.setValueTextSize(10f);
        // set data
        setData(data);
    }

    /**
     * 添加顶部电量数值数据
     *
     * @param listx
     * @param listis
     * @param timetype //1 日 2 月 3 年
     */
    private void appendData(List<String> listx, List<Float> listis, String timetype) {
        // An unparsable code leaves 0, which matches no case below and keeps defaultBarCount at 6.
        int timetypeInt = 0;
        try {
            timetypeInt = Integer.parseInt(timetype);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // A null list is replaced only inside this method; the caller's variable still holds null.
        if (listx == null) {
            listx = new ArrayList<>();
        }
        if (listis == null) {
            listis = new ArrayList<>();
        }

        // Only an empty label list is padded. It gets the period's default labels from DateUtils,
        // and one zero is appended to listis for each label. A non-empty label list is left as it
        // is.
        if (listx.size() > 0) {
        } else {
            //添加空数值
            switch (timetypeInt) {
                case 1:
                    listx.addAll(DateUtils.getDayList());
                    break;
                case 2:
                    listx.addAll(DateUtils.getMonthList());
                    break;
                case 3:
                    listx.addAll(DateUtils.getYearList());
                    break;
            }
            for (int i = 0; i < listx.size(); i++) {
                listis.add(0f);
            }
        }

        // For the day code the count is 0 whenever listx now has items, which after the padding
        // above holds whenever DateUtils.getDayList() is non-empty. The month code uses 12, and
        // every other code uses 6. Whether the code is 3 is passed as a separate flag.
        int defaultBarCount = 6;
        if (timetypeInt == 1) {
            defaultBarCount = listx.size() > 0 ? 0 : DateUtils.getDayList().size();
        } else if (timetypeInt == 2) {
            defaultBarCount = 12;
        }
        ChartUtils.appendBarData(listx, listis, defaultBarCount, timetypeInt == 3);
    }

    /**
     * Returns true only when the default locale's language code is "zh"; any exception gives
     * false.
     */
    public static boolean checkLanguageZh() {
        boolean languageZh = false;
        try {
            Locale l = Locale.getDefault();
            languageZh = l.getLanguage().equals("zh");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return languageZh;
    }

    /**
     * A null or empty text becomes "", so the chart shows no description.
     */
    private Description getDesc(String desc) {
        Description description = new Description();
        description.setText(TextUtils.isEmpty(desc) ? "" : desc);
        return description;
    }
}
