/*
 * Draws a single filled-capable line from parallel label and value lists. initview clears any
 * child views and makes the chart fill its parent. It then styles the axes and the legend, builds
 * the data set through the private setData, and finally flips each set's value-label flag.
 * setDrawFilled reads the loaded data, so it only works after initview.
 */
package com.calmeto.smartclient.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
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

public class Mylinchart extends LineChart {
	public Mylinchart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public Mylinchart(Context context) {
		super(context);
	}
	
	public void initview(List<String> xVal, List<Float> yVal ,String type,String unit) {
			// Drops any views added to this chart earlier, so repeated calls do not stack them.
			this.removeAllViews();
			// Forces the chart to match its parent in both directions on every call.
			this.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			setDrawGridBackground(false);
			setDescription("");
			setNoDataTextDescription("");
			setTouchEnabled(true);
			setDragEnabled(true);
			setScaleEnabled(true);
			setPinchZoom(false);
			// ---------设置网格样式
			XAxis xAxis = getXAxis();
			xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
			xAxis.setDrawGridLines(false);
			xAxis.setAxisLineColor(getResources().getColor(R.color.bobercolor));
			xAxis.setGridColor(getResources().getColor(R.color.bobercolor));
			xAxis.setTextColor(getResources().getColor(R.color.white));
			
			YAxis leftAxis = getAxisLeft();
			leftAxis.setStartAtZero(true);
			leftAxis.setDrawGridLines(false);
			leftAxis.setAxisLineColor(getResources().getColor(R.color.bobercolor));
			leftAxis.setGridColor(getResources().getColor(R.color.bobercolor));
			leftAxis.setTextColor(getResources().getColor(R.color.transhape_bg));
			YAxis rightAxis = getAxisRight();
			rightAxis.setEnabled(false);

			// 图例标签的样式
			Legend legend = getLegend();
			legend.setPosition(Legend.LegendPosition.BELOW_CHART_LEFT);
			legend.setForm(Legend.LegendForm.SQUARE);
			legend.setTextColor(getResources().getColor(R.color.activitytextcolor));
			legend.setFormSize(9f);
			legend.setTextSize(11f);
			legend.setXEntrySpace(4f);

			// This must run before the loop below, which reads the data it creates.
			setData(xVal,yVal,type,unit);
			  // Inverts whatever value-drawing flag each set has after setData. setData never sets
			  // that flag, so the result is the opposite of the library default.
			  for (DataSet<?> set : getData().getDataSets())
		            set.setDrawValues(!set.isDrawValuesEnabled());

	}

	/**
	 * 设置折线下方是否填充, true 填充
	 */
	public void setDrawFilled(boolean b) {
		// Applies the fill choice to every data set; fill colour and alpha come from setData.
		ArrayList<LineDataSet> lall = (ArrayList<LineDataSet>) getData()
				.getDataSets();
		for (LineDataSet linedata : lall) {
			linedata.setDrawFilled(b);
		}
	}

	/**
	 * Value yVal.get(i) gets x index i, so it is labelled by xVal.get(i). The two lists are
	 * expected to be the same length.
	 */
	private void setData(List<String> xVal , List<Float> yVal,String type,String unit) {
		List<Entry> yVals2 = new ArrayList<Entry>();
		for (int i = 0; i < yVal.size(); i++) {
			yVals2.add(new Entry(yVal.get(i),i));
		}
		LineDataSet set1 = null;
		
		// The legend label combines type and unit; for example "Power" and "kW" give "Power (kW)".
		set1 = new LineDataSet(yVals2, String.format("%s (%s)", type, unit));
		set1.setValueTextColor(getResources().getColor(R.color.transhape_bg));
		set1.setColor(getResources().getColor(R.color.yellow));
		set1.setLineWidth(2f);
		set1.setValueTextSize(9f);
		set1.setFillColor(getResources().getColor(R.color.power));
		// Alpha 200 out of 255 makes the fill slightly see-through. It only shows after
		// setDrawFilled(true).
		set1.setFillAlpha(200);
		set1.setDrawCubic(false);
		set1.setDrawCircles(false);
		ArrayList<LineDataSet> dataSets = new ArrayList<LineDataSet>();
		dataSets.add(set1);
		// 创建LineData对象 属于LineChart折线图的数据集合
		LineData data = new LineData(xVal, dataSets);
		setData(data);

	}
	
}
