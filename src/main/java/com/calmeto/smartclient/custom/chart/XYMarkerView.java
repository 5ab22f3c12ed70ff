/*
 * Shows a marker over a tapped chart point, inflated from custom_marker_view. refreshContent
 * writes the point's Y value with one or two decimals and its X value as an integer, prefixed by
 * the requestday string when one was given, and hides the root layout when the Y comparison finds
 * equality. getXChartStringToTime is a standalone static helper that turns an "h.m" label into
 * "hh:mm".
 */
package com.calmeto.smartclient.custom.chart;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calmeto.smartclient.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * Custom implementation of the MarkerView.
 */
public class XYMarkerView extends MarkerView {

    private final TextView tvContent;         //点击时将值和主体显示出来
    private final TextView tvTime;         //点击时将值和主体显示出来
    private final RelativeLayout rootLayout;
    private final DecimalFormat format;
    private final ValueFormatter xAxisValueFormatter;
    private  String date;


    public XYMarkerView(Context context, String requestday, ValueFormatter xAxisValueFormatter) {
        super(context, R.layout.custom_marker_view);
        date = requestday;
        this.xAxisValueFormatter = xAxisValueFormatter;
        rootLayout = (RelativeLayout) findViewById(R.id.view_layout);
        tvContent = (TextView) findViewById(R.id.tvContent);
        tvTime = (TextView) findViewById(R.id.tvTime);
        // Prints one or two decimals, e.g. 3 as "3.0" and 2.456 as "2.46".
        format = new DecimalFormat("0.0#");
    }


    // callbacks every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        double valueD = e.getY();
        BigDecimal b = new BigDecimal(valueD);
        BigDecimal c = new BigDecimal(0.0001);
        // Both BigDecimals keep the exact binary value of their doubles, so the marker is hidden
        // only on exact equality with the double 0.0001; a Y of 0 still shows it.
        if (b.compareTo(c) !=0){
            rootLayout.setVisibility(View.VISIBLE);

            String data;
            try {
                tvContent.setText( format.format(valueD) );
                // The int cast drops any fraction, e.g. X 7.0 becomes "7", and with requestday
                // "12" the label reads "12-7".
                data = (int)e.getX() + "";
            }catch (Exception e1){
                e1.printStackTrace();
                data = e.getX()+"";
            }
            if(date != null){
                data = date+"-"+data;
            }
            tvTime.setText(data);

        } else {
            rootLayout.setVisibility(GONE);
        }

        super.refreshContent(e, highlight);
    }
    // 把图表上文字转换成时间--这是min折线图用的
    public static String getXChartStringToTime(String str){
        // str must contain a dot; without one, split returns a single part and split[1] throws
        // ArrayIndexOutOfBoundsException.
        String[] split = str.split("\\.");
        StringBuilder builder = new StringBuilder();
        String hour = split[0];
        String minute = split[1];
        // A part shorter than 2 characters is padded with "0", so "9.3" gives "09:30".
        if (hour.length()<2){
            builder.append("0");
        }
        builder.append(hour);
        builder.append(":");
        builder.append(minute);
        if (minute.length()<2){
            builder.append("0");
        }
        return builder.toString();
    }



    @Override
    public MPPointF getOffset() {
        // Shifts the marker left by half its width and up by its full height, so it sits centered
        // above the touched point.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
