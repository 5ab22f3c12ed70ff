/*
 * Shows an int array as a pie or ring chart whose slices carry only colour. Labels are empty and
 * value text is transparent. initview picks the hole size and centre text, then loads the data
 * from getPieData. It then hides the legend and plays an entry animation. Slice colours depend on
 * how many values there are.
 */
package com.calmeto.smartclient.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.calmeto.smartclient.R;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

import java.util.ArrayList;

public class PieChart extends com.github.mikephil.charting.charts.PieChart {
	public PieChart(Context context) {
		super(context);
	}

	public PieChart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * When kongxin is true, the chart becomes a ring of hole radius 60 with the total of yy in the
	 * centre; for {3, 5, 2} the centre reads "10". When false, the hole radius is 0, so the pie is
	 * drawn solid.
	 */
	public void initview(int[] yy, boolean kongxin) {
		setHoleColorTransparent(true);
		if (kongxin) {
				setHoleRadius(60f);

				setDrawCenterText(true);
				int all = 0;
				for (int i = 0; i < yy.length; i++) {
					all += yy[i];
				}

				setCenterText(all + "");
				setUsePercentValues(true);

		} else {
			setHoleRadius(0f);
			setDrawCenterText(false);
			setUsePercentValues(true);
		}
		setTransparentCircleRadius(100f); // 设置最外部透明圈的大小
		setDescription("");    //设置饼状图的描述
		// The hole stays enabled in both modes; a radius of 0 is what makes the pie solid.
		setDrawHoleEnabled(true); //设置饼状图中间是否为空
		setRotationAngle(90); //设置饼状图的初始旋转角度
		setRotationEnabled(false);  //禁止手动旋转饼状图
		
		PieData pieData = getPieData(yy);
		setData(pieData); // 为饼状图填充数据
		// --------------图例是否显示有相关参数可以配置
		// --------------例是否显示,饼状图对应的颜色名称
		Legend mLegend = getLegend();
		//不显示图例
		mLegend.setEnabled(false);
		//为饼状表添加动画
		animateXY(1000, 1000);
	}

	/**
	 * Builds one slice per array element, with x index i, and an empty label for each.
	 */
	private PieData getPieData(int[] yy) {
		ArrayList<String> xValues = new ArrayList<String>(); // xVals用来表示每个饼块上的内容
		for (int i = 0; i < yy.length; i++) {
			xValues.add("");
		}
		// yVals用来表示封装每个饼块的实际数据（也就是图形所代表的那个数据值）
		ArrayList<Entry> yValues = new ArrayList<Entry>();
		// 饼图数据
		for (int i = 0; i < yy.length; i++) {
			yValues.add(new Entry(yy[i], i));
		}
		//表示饼状图的一组数据
		PieDataSet pieDataSet = new PieDataSet(yValues, "");
		
		pieDataSet.setSliceSpace(0f);// 配置每个饼块间隔距离

		// 饼图颜色
		ArrayList<Integer> colors = new ArrayList<Integer>();
		// The first two colours are always used. Lengths 3, 4 and 5 add one, two or three more,
		// and any other length keeps only these two.
		colors.add(getResources().getColor(R.color.zc_color));
		colors.add(getResources().getColor(R.color.gz_color));
		if (yy.length == 3) {
			colors.add(getResources().getColor(R.color.lx_color));
		} else if (yy.length == 4) {
			colors.add(getResources().getColor(R.color.jg_color));
			colors.add(getResources().getColor(R.color.lx_color));
		} else if (yy.length == 5) {
			colors.add(getResources().getColor(R.color.jg_color));
			colors.add(getResources().getColor(R.color.status_standby));
			colors.add(getResources().getColor(R.color.lx_color));
		}

		pieDataSet.setColors(colors); // 设置每个饼状图的所示颜色

		// 选中态多出的长度
		float px = 5 * (getResources().getDisplayMetrics().densityDpi / 160f);
		pieDataSet.setSelectionShift(px);

		// 最终数据
		PieData pieData = new PieData(xValues, pieDataSet);
		// 设置饼图样式等
		pieData.setValueTextColor(Color.TRANSPARENT);
		return pieData;
	}

}
