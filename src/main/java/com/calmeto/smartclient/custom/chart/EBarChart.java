/*
 * A bar chart on MPAndroidChart with two setup paths. initView serves the date-based charts:
 * formatCode picks the chart type (day of month, month of year, or history), appendData pads the
 * data for that type, the x-axis label count and maximum depend on it, and a marker view is used
 * unless std is set. initView1 builds a general bar series with horizontal zoom, a legend and
 * white text. Both paths style the axes, then build one BarDataSet from the parallel xVals and
 * yVals lists (x values parsed as floats), and finally set how the value text on each bar is
 * shown.
 */
package com.calmeto.smartclient.custom.chart;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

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

public class EBarChart extends BarChart {



    /**
     * Chart-type codes; formatCode strings are parsed to int and compared with these.
     */
    public static final int CHART_TYPE_MONTH_OF_DAY = 1;
    public static final int CHART_TYPE_YEAR_OF_MONTH = 2;
    public static final int CHART_TYPE_HISTORY = 3;


    private boolean showTopValue = false;

    public EBarChart(Context context) {
        super(context);
    }

    public EBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * formatCode must parse as an integer: appendData catches a bad value, but the parse for the
     * label count and the MyMarkerView constructor do not. std shows values on the bars and leaves
     * out the marker.
     */
    public void initView(boolean isDebug,boolean std,List<String> xVals, List<Float> yVals, String formatCode, String eUnit,String type) {

        removeAllViews();//先移除oldView,在制图；
        setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT));
        setDrawBarShadow(false);
        setDescription(getDesc(""));//图表显示文字
        // appendData runs before the axis setup and setData; it gets formatCode as its chart type.
        appendData(xVals, yVals, formatCode);

        if (checkLanguageZh()){
            setNoDataText("无数据");//显示在图表上的文字
        }else {
            setNoDataText("No data");//显示在图表上的文字
        }
        //是否可以缩放 x和y轴, 默认是true
        setPinchZoom(false);

        //是否显示背景色
        setDrawGridBackground(false);

        //隐藏右边的y轴
        YAxis rightAxis=getAxisRight();
        rightAxis.setEnabled(false);


        //滑动
        setScaleXEnabled(false);
        setScaleYEnabled(false);
        setDoubleTapToZoomEnabled(false);


        setExtraBottomOffset(1.0f);
        setExtraTopOffset(1.0f);

        XAxis xAxis=getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//设置x轴显示到底部
        xAxis.setDrawGridLines(false);//是否渲染网格线
        xAxis.setAxisLineColor(getResources().getColor(R.color.bobercolor));//设置X轴的颜色
        xAxis.setGridColor(getResources().getColor(R.color.bobercolor));//Y轴分割线颜色
        xAxis.setTextSize(10);//设置标签文字的字体大小

        //最后一个的索引
        int lastXVal = -1;

        // lastXVal stays -1 when there are no labels or the last one is not an integer, which
        // turns off the axis maximum below.
        if (xVals.size()>0){

            try {
                lastXVal = Integer.parseInt(xVals.get(xVals.size()-1));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        int temp=Integer.parseInt(formatCode);

        // History charts (code 3) get 6 labels; all other codes get 12.
        if (temp==3){
            xAxis.setLabelCount(6);//要显示的标签数量
        }else{
            xAxis.setLabelCount(12);//要显示的标签数量
        }


        // The cap applies to every code except 1 and 3, so in practice to month-of-year charts. A
        // last label of "12" gives a maximum of 12.5, leaving half a bar width after the last bar
        // centred on 12.
        if (lastXVal!=-1 && temp!=3&&temp!=1 ){
            // 限制x轴的最大值
            xAxis.setAxisMaximum(lastXVal+0.5f);
        }
        //文字位置
        xAxis.setAvoidFirstLastClipping(true);

        //设置X轴坐标文字
        xAxis.setValueFormatter(new MyValueFormatter(0, true));

        //获得左侧侧坐标轴
        YAxis leftYAxis=getAxisLeft();

        //设置y轴标签显示的位置,默认左边显示
        leftYAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftYAxis.setSpaceTop(15f);

        //y轴
        leftYAxis.setAxisLineColor(getResources().getColor(R.color.bobercolor));//设置Y轴的颜色
        leftYAxis.setGridColor(getResources().getColor(R.color.bobercolor));//Y轴分割线颜色
        leftYAxis.setTextSize(10f);//设置标签文字的字体大小
        leftYAxis.setDrawGridLines(false);
        leftYAxis.setGridLineWidth(2);

        //设置y轴的最小值
        leftYAxis.setAxisMinimum(0f);

        Legend l=getLegend();

        //图例的显示效果
        l.setForm(Legend.LegendForm.SQUARE);//样式
        l.setTextColor(getResources().getColor(R.color.activitytextcolor));
        l.setFormSize(9f);
        l.setTextSize(11f);//大小
        l.setXEntrySpace(4f);
        l.setEnabled(false);

        // The marker needs formatCode as an int, so a non-numeric code throws here too.
        if (!std){
            MyMarkerView mv = new MyMarkerView(getContext(), type, Integer.parseInt(formatCode), R.layout.custom_marker_view);
            setMarkerView(mv);//底部小窗口显示
        }

        //设置文字颜色
        leftYAxis.setTextColor(getResources().getColor(R.color.text_color));
        xAxis.setTextColor(getResources().getColor(R.color.text_color));


        setData(xVals, yVals, eUnit);//设置数据
        //柱上的值是否显示
        for (IDataSet iDataSet : getData().getDataSets()) {
            if (std){
                iDataSet.setValueTextColor(getResources().getColor(R.color.text_color));
            }else if (!std){
                iDataSet.setValueTextColor(Color.TRANSPARENT);
            }
            iDataSet.setDrawValues(std);//显示X、Y坐标的数值

        }

    }



    /**
     * Unlike initView, this path does no padding and sets no axis maximum, allows horizontal zoom,
     * shows the legend labelled "ylable (eUnit)", and hides bar values only by making their text
     * transparent.
     */
    public void initView1(List<String> xVals, List<Float> yVals, String ylable, String eUnit) {
        removeAllViews();
        setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        setDrawBarShadow(false);
        setDrawValueAboveBar(true);
        setDescription(getDesc(""));//图表显示文字

        if (checkLanguageZh()){
            setNoDataText("无数据");//显示在图表上的文字
        }else {
            setNoDataText("No data");//显示在图表上的文字
        }
        //是否可以缩放 x和y轴, 默认是true
        setPinchZoom(false);

        //是否显示背景色
        setDrawGridBackground(false);

        //隐藏右边的y轴
        YAxis rightAxis=getAxisRight();
        rightAxis.setEnabled(false);


        //滑动
        setScaleXEnabled(true);
        setScaleYEnabled(false);
        setDoubleTapToZoomEnabled(false);

        XAxis xAxis=getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//设置x轴显示到底部
        xAxis.setDrawGridLines(false);//是否渲染网格线
        xAxis.setAxisLineColor(getResources().getColor(R.color.bobercolor));//设置X轴的颜色
        xAxis.setGridColor(getResources().getColor(R.color.bobercolor));//Y轴分割线颜色
        xAxis.setTextColor(getResources().getColor(R.color.white));//设置标签文字的显示的颜色
        xAxis.setTextSize(10f);//设置标签文字的字体大小

        //文字位置
        xAxis.setAvoidFirstLastClipping(true);

        //获得左侧侧坐标轴
        YAxis leftYAxis=getAxisLeft();

        //设置y轴标签显示的位置,默认左边显示
        leftYAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftYAxis.setSpaceTop(15f);

        //y轴
        leftYAxis.setAxisLineColor(getResources().getColor(R.color.bobercolor));//设置Y轴的颜色
        leftYAxis.setTextColor(getResources().getColor(R.color.white));//设置标签文字的显示的颜色
        leftYAxis.setGridColor(getResources().getColor(R.color.bobercolor));//Y轴分割线颜色
        leftYAxis.setTextSize(10f);//设置标签文字的字体大小
        leftYAxis.setGridLineWidth(.5f);

        //设置y轴的最小值
        leftYAxis.setAxisMinimum(0);
        leftYAxis.setValueFormatter(new MyValueFormatter());//对y轴标签进行格式转化

        Legend l=getLegend();

        //图例的显示效果
        l.setForm(Legend.LegendForm.SQUARE);//样式
        l.setTextColor(getResources().getColor(R.color.white));
        l.setFormSize(6f);
        l.setTextSize(5f);//大小
        l.setXEntrySpace(6f);



        setData1(xVals,yVals,ylable,eUnit);//设置数据
        //不显示柱上的值
        for (IDataSet iDataSet : getData().getDataSets()) {
            iDataSet.setValueTextColor(Color.TRANSPARENT);

        }

    }

    /**
     * One try surrounds the whole loop, so the first bad x string or a missing x entry ends it and
     * keeps only the earlier entries: xVals "1", "2", "a" gives two bars. The legend text is the
     * unit in brackets after an empty label.
     */
    private void setData(List<String> xVals, List<Float> yVals, String unit) {

        ArrayList<BarEntry> entries = new ArrayList<>();

        try {
            for (int i = 0; i < yVals.size(); i++) {
                entries.add(new BarEntry(Float.parseFloat(xVals.get(i)), yVals.get(i)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        BarDataSet set = new BarDataSet(entries,String.format("%s (%s)", "", unit));
        set.setColor(getResources().getColor(R.color.power));//柱图1颜色

        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set);
        BarData data = new BarData(dataSets);
        data.setValueFormatter(new MyValueFormatter(1, true));
        data.setValueTextSize(7f);

        setData(data);

    }

    /**
     * Here the try is inside the loop, so each unparsable x is skipped on its own ("1", "a", "3"
     * gives bars at 1 and 3). An IndexOutOfBoundsException is not caught, so xVals must be at
     * least as long as yVals.
     */
    private void setData1(List<String> xVals, List<Float> yVals, String ylable,String eUnit) {

        ArrayList<BarEntry> entries = new ArrayList<>();

        for (int i = 0; i < yVals.size(); i++) {

            try {
                entries.add(new BarEntry(Float.parseFloat(xVals.get(i)), yVals.get(i)));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

        }

        BarDataSet set = new BarDataSet(entries,String.format("%s (%s)", ylable, eUnit));
        set.setColor(getResources().getColor(R.color.blue));//柱图1颜色

        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set);
        BarData data = new BarData(dataSets);
        data.setValueFormatter(new MyValueFormatter(true));
        data.setValueTextSize(7f);

        setData(data);
    }

    /**
     * unit is the chart-type code; a non-integer falls back to 0, and then no type-specific
     * padding is chosen. When there are no x labels, labels come from DateUtils for the type, and
     * one zero y value is added per label.
     */
    private void appendData(List<String> xVals, List<Float> yVals, String unit) {
        //按图表类型补齐数据
        int temp=0;
        try {
            temp=Integer.parseInt(unit);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }


        int currentSize=6;

        if (xVals == null) {
            xVals = new ArrayList<>();
        }
        if (yVals == null) {
            yVals = new ArrayList<>();
        }
        if (xVals.size() <= 0) {

            switch (temp) {
                case CHART_TYPE_MONTH_OF_DAY:
                    xVals = DateUtils.getDayList();
                    break;
                case  CHART_TYPE_YEAR_OF_MONTH:
                    xVals = DateUtils.getMonthList();
                    break;
                // The history case has no break and falls into default, which only breaks, so the
                // effect is the same.
                case CHART_TYPE_HISTORY:
                    xVals=DateUtils.getYearList();
                default:
                    break;
            }

            for (int i = 0; i < xVals.size(); i++) {
                yVals.add(0f);
            }
        }

        //不够的填充0

        switch (temp) {
            case CHART_TYPE_MONTH_OF_DAY:
                // For day charts the target size is 0 unless xVals is still empty after the
                // padding above, in which case it is the length of the day list. Month charts
                // target 12, and history and every other code target 6.
                currentSize = xVals.size() <= 0 ? DateUtils.getDayList().size() : 0;
                break;
            case CHART_TYPE_YEAR_OF_MONTH:
                currentSize = 12 - 0;
                break;
            case CHART_TYPE_HISTORY:
                currentSize=6-0;
            default:
                break;
        }
        // The last flag is true only for history charts.
        ChartUtils.appendBarData(xVals, yVals,currentSize,temp == CHART_TYPE_HISTORY?true:false);
    }



    /**
     * True only when the default locale's language code is "zh"; it picks the Chinese no-data
     * text.
     */
    public static boolean checkLanguageZh(){
        boolean temp=false;
        try{
            Locale locale = Locale.getDefault();
            temp= locale.getLanguage().equals("zh");
        }catch (Exception e){
            e.printStackTrace();
        }
        return temp;
    }

    /**
     * Returns a Description holding s, or empty text when s is null or empty; both callers pass an
     * empty string, so no description text is shown.
     */
    private  Description getDesc(String s) {
        Description description=new Description();
        description.setText(TextUtils.isEmpty(s)?"":s);
        return description;
    }
}
