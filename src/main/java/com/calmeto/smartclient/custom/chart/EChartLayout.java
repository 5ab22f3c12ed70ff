/*
 * Hosts one line chart and one bar chart from an inflated layout, plus two axis-unit labels, and
 * shows only one of the two charts at a time. Each public data setter first calls switchChart. It
 * then sets the x-axis unit label and hands the data to the chosen chart. Line data goes to
 * ELineChart with the unit "H", and area filling is switched on after the chart has built its
 * data. Bar data goes to EBarChartLayout, with the unit picked from xUnitValues by the numeric
 * dataType. Every constructor calls initView, which binds the views before any setter can use
 * them.
 */
package com.calmeto.smartclient.custom.chart;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.bean.Kv;
import com.calmeto.smartclient.ui.EBarChartLayout;
import com.calmeto.smartclient.utils.ChartUtils;
import com.calmeto.smartclient.utils.DateUtils;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class EChartLayout extends RelativeLayout {
    private EBarChartLayout barChart;
    private ELineChart lineChart;
    private TextView xUnit;
    private TextView yUnit;
    private Context context;

    /**
     * Indexed by the parsed dataType: 1 gives "D", 2 gives "M" and 3 gives "Y". Index 0 is also
     * used when parsing fails, and its "" is ignored by setHorizontalAxis. A dataType must parse
     * to 0..3 to fall inside this array.
     */
    private String[] xUnitValues = new String[]{"", "D", "M", "Y"};

    public EChartLayout(Context context) {
        super(context);
        // Redundant with initView, which assigns the same field for every constructor.
        this.context = context;
        initView(this.context);
    }

    public EChartLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public EChartLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public EChartLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * Assigns context here so constructors taking an AttributeSet have it too.
     */
    private void initView(Context context) {
        this.context = context;
        // With attachToRoot true, inflate returns this layout itself, so the lookups below search
        // the inflated children of this view.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.custom_barchart_layout, this, true);
        lineChart = rootView.findViewById(R.id.custom_line_chart);
        barChart = rootView.findViewById(R.id.custom_bar_chart);
        xUnit = rootView.findViewById(R.id.custom_chart_x_unit_tv);
        yUnit = rootView.findViewById(R.id.custom_chart_y_unit_tv);
    }

    /**
     * 设置横轴
     */
    public void setHorizontalAxis(String xUnitStr) {
        // Null or empty text leaves the label unchanged, neither cleared nor hidden, so a unit set
        // by an earlier call stays visible.
        if (xUnit != null && !TextUtils.isEmpty(xUnitStr)) {
            xUnit.setText(xUnitStr);
            xUnit.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置纵轴
     */
    public void setVerticalAxis(String yUnitStr) {
        // Same rule as the horizontal label: an empty unit never hides or clears a previously
        // shown one.
        if (yUnit != null && !TextUtils.isEmpty(yUnitStr)) {
            yUnit.setText(yUnitStr);
            yUnit.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置LineChart View显示
     *
     * @param xValues  x轴数据
     * @param yValues  y轴数据
     * @param descName 描述
     */
    public void setLineChartData(List<String> xValues, List<Float> yValues, String descName, String unit) {
        // Hides the bar chart so that only the line chart is visible.
        switchChart(true);
        //  横轴
        setHorizontalAxis("H");
        // Builds the chart data first; setDrawFilled returns without effect while the chart has no
        // data, so the fill must be applied after this call.
        lineChart.initView(xValues, yValues, descName, unit);
        lineChart.setDrawFilled(true);

    }

    /**
     * Differs from setLineChartData only in using initViewZero, which shapes the y axis by whether
     * any y value is positive.
     */
    public void setLineChartDataZero(List<String> xValues, List<Float> yValues, String descName, String unit) {
        switchChart(true);
        //  横轴
        setHorizontalAxis("H");
        lineChart.initViewZero(xValues, yValues, descName, unit);
        lineChart.setDrawFilled(true);
    }

    /**
     * 设置LineChart的参数
     */
    private void initLineChartAttribute(boolean isDrawValues) {

        MyMarkerView mv = new MyMarkerView(getContext(), R.layout.custom_marker_view, isDrawValues);
        lineChart.setMarkerView(mv);

        lineChart.setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT));

        //背景设置为false 背景颜色不设置时不需要改为false
        lineChart.setDrawGridBackground(false);
        lineChart.setDescription(this.getDesc(""));
        lineChart.setNoDataText(context.getString(R.string.no_data));

        lineChart.setTouchEnabled(true); // 设置是否可以触摸
        lineChart.setDragEnabled(true);// 是否可以拖拽
        lineChart.setPinchZoom(false);//是否同时支持双手缩放
        lineChart.setScaleXEnabled(false);
        lineChart.setScaleYEnabled(false);
        lineChart.setDoubleTapToZoomEnabled(false);

        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setAxisLineColor(getResources().getColor(R.color.activitytextcolor));//x轴颜色
        xAxis.setGridColor(getResources().getColor(R.color.activitytextcolor));
        xAxis.setTextColor(getResources().getColor(R.color.activitytextcolor));//标签文字颜色
        xAxis.setAvoidFirstLastClipping(false);
        xAxis.setAxisMinimum(0);
        xAxis.setAxisMaximum(24);
        xAxis.setLabelCount(13);
        xAxis.setAxisLineWidth(2.5f);
        lineChart.getAxisLeft().setStartAtZero(true);
        lineChart.getAxisLeft().setDrawGridLines(false);//设置左边y轴的网格线
        lineChart.getAxisLeft().setAxisLineColor(getResources().getColor(R.color.activitytextcolor));
        lineChart.getAxisLeft().setGridColor(getResources().getColor(R.color.activitytextcolor));
        lineChart.getAxisLeft().setTextColor(getResources().getColor(R.color.activitytextcolor));
        lineChart.getAxisLeft().setValueFormatter(new MyValueFormatter());

        lineChart.getAxisRight().setEnabled(false);//设置右侧Y轴的可见性

        Legend legend = lineChart.getLegend();
        legend.setForm(Legend.LegendForm.SQUARE);//设置图例的形状
        legend.setFormSize(0);//设置图例的大小
        legend.setTextColor(getResources().getColor(R.color.activitytextcolor));
        legend.setTextSize(11f);//设置每个图例实体中标签的字体大小
        legend.setXEntrySpace(4f);//设置图例实体之间沿X轴的间距


    }

    /**
     * 对BarChart进行初始化
     *
     * @param datas    数据
     * @param dataType "1"天、"2"月、"3"年
     */
    public void setBarChart(List<Kv> datas, String dataType, String title, boolean enableFormat, boolean addPdf) {
        switchChart(false);

        List<String> xValue = new ArrayList<>();
        List<Float> yValue = new ArrayList<>();

        int type = 0;
        try {
            // Example: "2" gives type 2 and the label "M". "abc" is caught, type stays 0, and the
            // unit label is left as it was.
            type = Integer.parseInt(dataType);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        //x 轴内容 D\M\Y
        setHorizontalAxis(xUnitValues[type]);

        if (datas != null) {
            for (int i = 0; i < datas.size(); i++) {
                xValue.add(datas.get(i).getKey());
                String valStr = datas.get(i).getVal();
                try {
                    yValue.add(Float.valueOf(valStr));
                } catch (Exception e) {
                    yValue.add(0f);
                    e.printStackTrace();
                }

            }
        }

        // Receives the original datas list and the raw dataType string; the lists built above are
        // not passed on.
        barChart.initView(datas, enableFormat, addPdf, "", dataType, title);

    }

    public void setBarChart(List<Kv> datas, String dataType, String title) {

        // Defaults both enableFormat and addPdf to true.
        setBarChart(datas, dataType, title, true, true);

    }

    /**
     * 切换图表
     *
     * @param isShowLineChart true 显示 LineChart
     */
    private void switchChart(boolean isShowLineChart) {
        // Visibility is set on both charts in each branch, so the hidden chart takes no layout
        // space (GONE).
        if (isShowLineChart) {
            lineChart.setVisibility(View.VISIBLE);
            barChart.setVisibility(View.GONE);
        } else {
            lineChart.setVisibility(View.GONE);
            barChart.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 补全空缺数据
     *
     * @param labels   X轴数据List
     * @param dataType 类型（1天、2月、3年）
     */
    private void appendData(List<String> labels, List<Float> datas, String dataType) {
        int type = 0;
        try {
            type = Integer.parseInt(dataType);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        if (labels == null) {
            labels = new ArrayList<>();
        }
        if (datas == null) {
            datas = new ArrayList<>();
        }

        if (labels.size() <= 0) {
            //“1”天、“2”月、“3”年
            switch (type) {
                case 1:
                    labels = DateUtils.getDayList();
                    break;
                case 2:
                    labels = DateUtils.getMonthList();
                    break;
                case 3:
                    labels = DateUtils.getYearList();
                    break;
                default:

            }
            //补全数据位
            for (int i = 0; i < labels.size(); i++) {
                datas.add(0f);
            }
        }

        int count = 0;
        if (type == 1) {
            count = labels.size() <= 0 ? DateUtils.getDayList().size() : 0;
        } else if (type == 2) {
            count = 12;
        } else {
            count = 6;
        }

        ChartUtils.appendBarData(labels, datas, count, type == 3 ? true : false);

    }

    /**
     * @return 是否使用中文
     */
    public static boolean checkLanguageZh() {
        try {
            // Compares only the language code, so any Chinese locale matches regardless of region,
            // for example zh_CN or zh_TW.
            String language = Locale.getDefault().getLanguage();
            return language.equals("zh");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when reading the locale throws, so an error counts as "not Chinese".
        return false;
    }

    /**
     * @param descStr 描述信息
     * @return 赋值描述后的Description对象
     */
    private Description getDesc(String descStr) {
        // Null or empty input yields an empty description text; the only caller passes "".
        Description desc = new Description();
        desc.setText(TextUtils.isEmpty(descStr) ? "" : descStr);
        return desc;
    }
}
