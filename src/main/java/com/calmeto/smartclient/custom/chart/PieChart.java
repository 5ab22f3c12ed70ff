/*
 * Renders an int array as pie slices with fixed colors. initView chooses a ring with the total
 * written in the center when ispanel is true, or a solid pie otherwise, then applies shared
 * rotation and tap settings, loads the slices from getPieData, hides the legend and animates both
 * axes for one second each. Slice values are drawn in transparent text, so only the colored areas
 * and, in panel mode, the center total are visible. getDesc is static and public so other code can
 * build the same empty description.
 */
package com.calmeto.smartclient.custom.chart;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.calmeto.smartclient.R;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.ArrayList;
import java.util.List;

public class PieChart extends com.github.mikephil.charting.charts.PieChart {

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initView(int[] values, boolean ispanel){
        int integer = 0;
        if(ispanel){
            setHoleRadius(60f);  //半径
            setDrawCenterText(true);  //饼状图中间可以添加文字
            // Sums every value for the center label, e.g. {3, 5, 2} shows "10".
            for(int i: values){
                integer = i + integer;
            }
            setCenterText(integer+"");  //中间显示总数
            setUsePercentValues(true);
            setHoleColor(Color.TRANSPARENT);
        }else{
            // Radius 0 leaves no visible hole even though the hole is enabled below, giving a
            // solid pie.
            setHoleRadius(0);  //半径
            setDrawCenterText(false);  //饼状图中间不添加文字
            setUsePercentValues(true);
        }

        setTransparentCircleRadius(100f); // 半透明圈
        setDescription( getDesc("") );// 设置描述
        setDrawHoleEnabled(true);


        setRotationAngle(90);     // 初始旋转角度
        setRotationEnabled(false); // 禁止手动旋转
        setHighlightPerTapEnabled(false);// 点击区域不突出显示


        setData(getPieData(values));
        
        Legend legend = getLegend();  //设置比例图
        legend.setEnabled(false);

        animateXY(1000,1000);

    }

    /**
     * 饼状图设置数据
     */
    private PieData getPieData( int[] vs) {
        List<String> mListData =new ArrayList<>();
        for(int i: vs){
            mListData.add("");
        }
        //饼状图数据集
        ArrayList<PieEntry> yVals1 = new ArrayList<PieEntry>();
        for (int i = 0; i < vs.length; i++) {
            // The index is stored as the entry's data object, not as its label or value.
            yVals1.add(new PieEntry(vs[i], i));
        }
        PieDataSet dataSet = new PieDataSet(yVals1, ""); // 最终的数据集合
        dataSet.setSliceSpace(0f);// 相邻区块之间的间距
        ArrayList<Integer> shootColor = new ArrayList<>();
        shootColor.add(getResources().getColor(R.color.zc_color));
        shootColor.add(getResources().getColor(R.color.gz_color));

        // Two base colors, plus one more for 3 slices, two for 4 and three for 5, so lengths 2 to
        // 5 get one color per slice; other lengths reuse the two base colors in turn.
        if (vs.length==3){
            shootColor.add(getResources().getColor(R.color.lx_color));
        }else if (vs.length==4){
            shootColor.add(getResources().getColor(R.color.jg_color));
            shootColor.add(getResources().getColor(R.color.lx_color));
        }else if (vs.length==5){
            shootColor.add(getResources().getColor(R.color.jg_color));
            shootColor.add(getResources().getColor(R.color.status_standby));
            shootColor.add(getResources().getColor(R.color.lx_color));
        }
        dataSet.setColors(shootColor);        // 为DataSet中的数据匹配上颜色集(饼图Item颜色)
        // Converts 5 dp to pixels, e.g. densityDpi 480 gives 5 × 480 / 160 = 15 px.
        dataSet.setSelectionShift(5f* (getResources().getDisplayMetrics().densityDpi / 160f));// 选中Item突出效果

        PieData data = new PieData(dataSet);
        data.setValueTextColor(Color.TRANSPARENT);//数据显示区块的颜色
        return data;
    }
    /**
     * 设置描述信息
     */
    public  static Description getDesc(String str) {
        Description description = new Description();
        description.setText(TextUtils.isEmpty(str) ? "" : str);
        return description;
    }

}
