/*
 * Draws a single styled line from a list of float values. initview clears child views, applies
 * touch, axis and legend settings, then calls the private setData to wrap the values in one
 * LineDataSet, and last flips the draw-values flag on each data set. setDrawFilled changes the
 * area fill under the line afterwards and reads the chart data, so it depends on initview having
 * run first. The Context given to either constructor is kept for reading the no-data text.
 */
package com.calmeto.smartclient.custom.chart;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.calmeto.smartclient.R;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public class Mylinchart extends LineChart {
    private Context context;

    public Mylinchart(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public Mylinchart(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Must run before setDrawFilled, which reads the data set built here; each call builds a new
     * LineDataSet, so data and styling from an earlier call are replaced.
     */
    public void initview(List<String> key, List<Float> values, String title, String requestType){
        removeAllViews();
        setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));

        setDrawGridBackground(false);// 是否显示表格颜色
        setDescription( getDesc("") );// 设置描述
        setNoDataText(context.getString(R.string.no_data));// 没有数据显示

        setTouchEnabled(true); // 设置是否可以触摸
        setDragEnabled(true);// 是否可以拖拽
        setScaleEnabled(true); // 是否可以缩放 x和y轴
        // With pinch zoom off, the X and Y axes scale independently of each other.
        setPinchZoom(false);

        XAxis xAxis = getXAxis(); // 获得X轴坐标对象
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM); // X轴的坐标位置。默认在上面。
        xAxis.setDrawGridLines(false);// 是否绘制与X轴相交的坐标线条
        xAxis.setAxisLineColor(getResources().getColor(R.color.bobercolor));// 坐标线条颜色
        xAxis.setGridColor(getResources().getColor(R.color.bobercolor));// 绘制网格颜色
        xAxis.setTextColor(getResources().getColor(R.color.white));

        YAxis leftAxis = getAxisLeft();// 获取左边Y轴对象
        leftAxis.setStartAtZero(true);// Y轴从0开始
        leftAxis.setDrawGridLines(false);// 是否绘制与Y轴相交的坐标线条
        leftAxis.setAxisLineColor(getResources().getColor(R.color.bobercolor));// 坐标线条颜色
        leftAxis.setGridColor(getResources().getColor(R.color.bobercolor));// 绘制网格颜色
        leftAxis.setTextColor(getResources().getColor(R.color.transhape_bg));
        getAxisRight().setEnabled(false);

        //此处对图例 (label)颜色 大小 等操作
        Legend legend = getLegend();
        legend.setForm(Legend.LegendForm.SQUARE);// 样式
        legend.setTextColor(getResources().getColor(R.color.activitytextcolor)); // 颜色
        legend.setFormSize(9f);       // 图例窗口大小
        legend.setTextSize(11f);      // 文字大小
        legend.setXEntrySpace(4f);    // 设置图例实体之间延X轴的间距
        //添加数据
        setData(key,values, title,requestType);
        // 切换每个数据集是否显示数值
        for (IDataSet set : getData().getDataSets()) {
            // Inverts each set's current flag instead of setting a fixed value; since every set
            // here is newly built, this turns off the library default of drawing values and hides
            // the numbers above points.
            set.setDrawValues(!set.isDrawValuesEnabled());
        }
    }

    public void setDrawFilled(boolean on) {
        LineData lineData = getData();
        // getData() is null until initview has set data, so calling this earlier throws
        // NullPointerException.
        ArrayList<ILineDataSet> sets = (ArrayList<ILineDataSet>) lineData.getDataSets();

        for (ILineDataSet set : sets) {
            set.setDrawFilled(on);
        }
    }

    /**
     * 添加数据，
     */
    private void setData(List<String> key, List<Float> values, String title, String requestType) {
        // 创建Y轴数据
        List<Entry> entries = new ArrayList<>();
        // Each value becomes an Entry with its index as the first argument and the value as the
        // second; the key list is not used here.
        for (int i = 0; i < values.size(); i++) {
            entries.add(new Entry(i, values.get(i)));
        }
        // The legend label joins title and requestType, e.g. "Load" and "day" give "Load (day)"; a
        // null part prints as "null".
        LineDataSet d = new LineDataSet(entries, title+" ("+requestType+")");
        d.setValueTextColor(getResources().getColor(R.color.transhape_bg)); //设置节点之上的数据颜色
        d.setColor(getResources().getColor(R.color.yellow));         // 设置曲线颜色
        d.setLineWidth(2f);            // 单条曲线的宽度
        d.setValueTextSize(9f);       // 设置节点之上的数据字体大小
        d.setFillColor(getResources().getColor(R.color.power));   // 填充颜色
        // Alpha 200 out of 255; the fill only appears once setDrawFilled(true) is called.
        d.setFillAlpha(200);          // 设置曲线填充区域的透明度
        d.setDrawCircles(false);        // 是否在节点上绘制圆圈

        List<ILineDataSet> sets = new ArrayList<>();
        sets.add(d);
        LineData cd = new LineData(sets);

        // Calls the library's setData(LineData) overload, not this private method, so there is no
        // recursion.
        setData(cd);
    }


    /**
     * 设置描述信息
     */

    private Description getDesc(String str) {
        Description description = new Description();
        // A null or empty str gives empty text, so no description is drawn on the chart.
        description.setText(TextUtils.isEmpty(str) ? "" : str);
        return description;
    }
}
