/*
 * Draws one line per Morelinebean series on a LineChart. initview fixes the touch, axis, marker
 * and legend settings, then calls the private setData. setData turns each bean's key/value pairs
 * into entries and builds one x-label list for all series. The series colour comes from the bean's
 * status. setDrawFilled works on the chart's current data, so it depends on initview having
 * already loaded it.
 */
package com.calmeto.smartclient.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.bean.Morelinebean;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.List;

public class Morlineview extends LineChart {
	/**
	 * Holds colour resource ids, not resolved colour values. It is indexed by status modulo its
	 * length, so status 4 gives index 1.
	 */
	private int[] colors = new int[] { R.color.line1color,
			R.color.line2color, R.color.line3color};
	public Morlineview(Context context) {
		super(context);
	}
	public Morlineview(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Call this before setDrawFilled. Every value string in the beans must parse as a float, or
	 * Float.valueOf throws.
	 */
	public void initview(List<Morelinebean> data, String type, String units) {
		setDrawGridBackground(false);
		setDescription("");
		setNoDataTextDescription("");
		setTouchEnabled(true);
		setDragEnabled(true);
		setScaleEnabled(true);
		setPinchZoom(false);
		setDoubleTapToZoomEnabled(false);
		setScaleXEnabled(true);
		// Scaling is allowed on the x axis only, so a zoom stretches time and leaves the value
		// range fixed.
		setScaleYEnabled(false);
		// ---------设置网格样式
		XAxis xAxis = getXAxis();
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
		xAxis.setDrawGridLines(false);
		xAxis.setAxisLineColor(getResources().getColor(R.color.activitytextcolor));
		xAxis.setGridColor(getResources().getColor(R.color.activitytextcolor));
		xAxis.setTextColor(getResources().getColor(R.color.activitytextcolor));
		
		YAxis leftAxis = getAxisLeft();
		// Keeps zero as the axis floor, so small values are not magnified against each other.
		leftAxis.setStartAtZero(true);
		leftAxis.setDrawGridLines(false);
		leftAxis.setAxisLineColor(getResources().getColor(R.color.activitytextcolor));
		leftAxis.setGridColor(getResources().getColor(R.color.activitytextcolor));
		leftAxis.setTextColor(getResources().getColor(R.color.activitytextcolor));
		YAxis rightAxis = getAxisRight();
		rightAxis.setEnabled(false);

		MyMarkerView mv = new MyMarkerView(getContext(),
				R.layout.custom_marker_view);
		setMarkerView(mv);
		Legend legend = getLegend();
		legend.setEnabled(false);
		// Data is loaded last, after all the chart settings it depends on are in place.
		setData(data,type,units);
	}

	/**
	 * Casts the data sets to ArrayList and toggles the fill for every series at once.
	 */
	public void setDrawFilled(boolean b) {
		ArrayList<LineDataSet> lall = (ArrayList<LineDataSet>) getData()
				.getDataSets();
		for (LineDataSet linedata : lall) {
			linedata.setDrawFilled(b);
		}
	}
	private void setData(List<Morelinebean> data,String type,String units) {
		LineDataSet set1 = null;
		List<String> xVals=new ArrayList<String>();
		ArrayList<LineDataSet> lineDataSets = new ArrayList<LineDataSet>();

		for (int i = 0; i < data.size(); i++) {
			// xVals is shared by all series and refilled only by a series longer than the labels
			// so far, so the x labels that reach LineData cover the longest series.
			boolean longer = data.get(i).getKv().size() > xVals.size();
			// Example: with series of lengths 3, 5 and 4, the labels come from the second series,
			// and the third series leaves them untouched.
			if (longer) {
				xVals.clear();
			}
			List<Entry> yVals=new ArrayList<Entry>();
			for (int j = 0; j < data.get(i).getKv().size(); j++) {
				// Each entry's x index is its position j in the series, so point j is labelled by
				// xVals.get(j).
				yVals.add(new Entry(Float.valueOf(data.get(i).getKv().get(j).getVal()), j));
				if (longer) {
					xVals.add(data.get(i).getKv().get(j).getKey());
				}
			}
			// Every series gets the same label, built from type and units.
			set1 = new LineDataSet(yVals, String.format("%s (%s)",  type, units));
			// A colour of 0 is fully transparent ARGB, so the values enabled below are drawn
			// invisibly.
			set1.setValueTextColor(0);
			set1.setLineWidth(1f);
			set1.setValueTextSize(9f);
			set1.setFillAlpha(255);
			set1.setDrawCubic(false);
			set1.setDrawCircles(false);
			set1.setDrawValues(false);
			set1.setCircleColor(Color.WHITE);
			set1.setHighLightColor(Color.WHITE);
			set1.setLineWidth(1f);
			set1.setCircleSize(1.2f);
			// This is the fallback for statuses outside 0 to 2. Those three statuses are
			// overwritten just below with colours resolved from resources.
			set1.setColor(colors[data.get(i).getStatus()%colors.length]);
			if (data.get(i).getStatus()==0) {
				set1.setColor(getResources().getColor(R.color.line1color));
				Log.e("aaa", "0000000");
			}else if (data.get(i).getStatus()==1) {
				set1.setColor(getResources().getColor(R.color.line2color));
				Log.e("aaa", "1111111");
			}else if (data.get(i).getStatus()==2) {
				set1.setColor(getResources().getColor(R.color.line3color));
				Log.e("aaa", "222222222");
			}
			set1.setDrawValues(true);// 显示折线上的数字
			lineDataSets.add(set1); 
		}
		
		// The label list passed here is the one taken from the longest series.
		LineData linedata = new LineData(xVals,lineDataSets);
		setData(linedata);
	}
}
