/*
 * A popup marker for the charts in this package that shows a highlighted point's y value and,
 * under it, an x label. The constructor taking a date and type prefixes x with the date for types
 * 1 and 2, while the daily constructor formats x through ChartUtils instead. refreshContent passes
 * each highlighted entry to setTextViewVisibility, which hides the texts and background for a zero
 * value. getOffsetForDrawingAtPoint moves the popup left near the screen's right edge and lower
 * near the top.
 */
package com.calmeto.smartclient.custom.chart;

import android.content.Context;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.utils.ChartUtils;
import com.calmeto.smartclient.utils.ScreenUtils;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

public class MyMarkerView extends MarkerView {
    private String date = null;
    private int type = 0;
    private TextView tvContent;
    private TextView tvTime;
    private RelativeLayout rootLayout;

    public MyMarkerView(Context context, int layoutResource, boolean isDailyShow) {
        super(context, layoutResource);
        this.isDailyShow = isDailyShow;
        initView();
    }

    /**
     * Declared after the constructor that writes it, but Java runs field initialisers before any
     * constructor body, so this false never overwrites the argument.
     */
    private boolean isDailyShow = false;

    public MyMarkerView(Context context, String date, int type, int layoutResource) {
        super(context, layoutResource);
        this.date = date;
        this.type = type;
        initView();
    }

    private void initView() {
        tvContent = (TextView) findViewById(R.id.tvContent);
        tvTime = (TextView) findViewById(R.id.tvTime);
        rootLayout = (RelativeLayout) findViewById(R.id.view_layout);
        // The time line stays hidden until setTextViewVisibility shows it for a non-zero value.
        tvTime.setVisibility(GONE);

    }


    // callbacks every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        String x;
        // Candle entries show their high value and pass no x, so the time text keeps its previous
        // content.
        if (e instanceof CandleEntry) {

            CandleEntry ce = (CandleEntry) e;

            setTextViewVisibility(ce.getHigh(), null);
        } else {
            try {
                x = String.valueOf(e.getX());
            } catch (Exception mE) {
                mE.printStackTrace();
                x = String.valueOf(e.getX());
            }
            setTextViewVisibility(e.getY(), x);
        }

        super.refreshContent(e, highlight);
    }


    /**
     * y is shown as float text, for example 12.5f as "12.5". For x "7.0", ".0" is removed to give
     * "7". With type 1 or 2 the time reads date + "-7", otherwise just "7", and daily mode passes
     * the unstripped x to ChartUtils.getXChartStringToTime instead.
     */
    public void setTextViewVisibility(float y, String x) {
        String content = String.valueOf(y);
        if (content.equals(".0")) {
            content = "0";
        }

        tvContent.setText(content);

        if (!TextUtils.isEmpty(x)) {
            String shortX = x.replace(".0", "");
            String chartTime = shortX;

            // 1 日 2 月
            if (type == 1 || type == 2) {
                chartTime = date + "-" + shortX;
            }

            tvTime.setText(isDailyShow ? ChartUtils.getXChartStringToTime(x) : chartTime);
        }

        // A zero value hides both texts and clears the background, so a zero point shows no popup;
        // any other value restores the background drawable.
        if (TextUtils.isEmpty(content) || (!TextUtils.isEmpty(content) && Float.parseFloat(content) == 0.0f)) {
            tvContent.setVisibility(INVISIBLE);
            tvTime.setVisibility(INVISIBLE);
            rootLayout.setBackground(null);
        } else {
            rootLayout.setBackgroundResource(R.drawable.bg_marker_view);
            tvContent.setVisibility(VISIBLE);
            tvTime.setVisibility(VISIBLE);
        }
    }


    @Override
    public MPPointF getOffsetForDrawingAtPoint(float xpos, float ypos) {
        MPPointF offset = getOffset();
        int screenWidth = ScreenUtils.getScreenWidth(getContext());
        int width = getWidth();


        // If the popup would extend past the screen width, it moves a full width to the left, so
        // its right edge rather than its centre sits at the point.
        if (xpos + width > screenWidth) {
            offset.x = -width;
        }
        // Near the top, where there is less room above the point than the popup's height, the
        // popup is lowered. For a height of 100, offset.y goes from -100 to -100/2 - 40 = -90.
        if (ypos < getHeight()) {
            offset.y = offset.y / 2 - 40;
        }

        return offset;
    }

    @Override
    public MPPointF getOffset() {
        // Centres the popup horizontally and places its bottom at the point. A new object is
        // returned on each call, so the changes made above do not build up across draws.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
