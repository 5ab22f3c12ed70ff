// Replacement for MPAndroidChart (v3 API), which no registry here serves: only the members this app calls,
// drawn on a Canvas from the data sets.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * A chart view: holds the data, the description, the legend and the marker; subclasses draw the data.
 * With no entries it shows the no-data text. A tap selects the nearest entry and shows the marker there.
 */
public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends ViewGroup {
    protected T mData;
    private Description description = new Description();
    private String noDataText = "No chart data available.";
    private final Legend legend = new Legend();
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    protected MarkerView marker;
    protected Highlight highlight;
    private boolean touchEnabled = true;
    private boolean highlightPerTap = true;
    protected float extraTopOffset;
    protected float extraBottomOffset;
    protected final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public void setData(T data) {
        mData = data;
        highlight = null;
        invalidate();
    }

    public T getData() {
        return mData;
    }

    /** Drops the data; the chart shows the no-data text again. */
    public void clear() {
        mData = null;
        highlight = null;
        invalidate();
    }

    public boolean isEmpty() {
        return mData == null || mData.getEntryCount() <= 0;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public Description getDescription() {
        return description;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public String getNoDataText() {
        return noDataText;
    }

    public Legend getLegend() {
        return legend;
    }

    public ViewPortHandler getViewPortHandler() {
        return viewPortHandler;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTap = enabled;
    }

    public void setMarkerView(MarkerView markerView) {
        marker = markerView;
    }

    public void setMarker(MarkerView markerView) {
        marker = markerView;
    }

    public void setExtraTopOffset(float offset) {
        extraTopOffset = offset;
    }

    public void setExtraBottomOffset(float offset) {
        extraBottomOffset = offset;
    }

    /** Draws at once: this replacement does not animate. */
    public void animateXY(int durationMillisX, int durationMillisY) {
        invalidate();
    }

    /** Selects an entry (null clears) and refreshes the marker for it. */
    public void highlightValue(Highlight h) {
        highlight = h;
        if (h != null && marker != null && mData != null) {
            // The marker's content is refreshed only here, when the selection changes, whereas the
            // library refreshes it on every draw of a highlighted chart.
            Entry e = findEntry(h);
            if (e != null) marker.refreshContent(e, h);
        }
        invalidate();
    }

    /**
     * Returns the single selected highlight or null, unlike the library, whose getHighlighted
     * returns an array of highlights.
     */
    public Highlight getHighlighted() {
        return highlight;
    }

    protected Entry findEntry(Highlight h) {
        if (h.getDataSetIndex() >= mData.getDataSetCount()) return null;
        IDataSet<? extends Entry> set = mData.getDataSets().get(h.getDataSetIndex());
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            if (e.getX() == h.getX() && e.getY() == h.getY()) return e;
        }
        return null;
    }

    /** The entry nearest to a touch, as a highlight; null where there is none. */
    protected abstract Highlight getHighlightByTouchPoint(float x, float y);

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a finished tap is acted on: drags and pinches neither pan, zoom nor rotate here, as
        // they can in the library.
        if (!touchEnabled || isEmpty()) return super.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP && highlightPerTap) {
            Highlight h = getHighlightByTouchPoint(event.getX(), event.getY());
            boolean same = h != null && highlight != null && h.getX() == highlight.getX()
                    && h.getDataSetIndex() == highlight.getDataSetIndex();
            highlightValue(same ? null : h);
        }
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (isEmpty()) {
            if (!TextUtils.isEmpty(noDataText)) {
                textPaint.setColor(Color.rgb(247, 189, 51));
                textPaint.setTextSize(dp(12f));
                textPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, textPaint);
            }
            return;
        }
        drawChart(canvas);
        drawDescription(canvas);
        drawLegend(canvas);
        if (marker != null && highlight != null) {
            marker.draw(canvas, highlight.getDrawX(), highlight.getDrawY());
        }
    }

    protected abstract void drawChart(Canvas canvas);

    private void drawDescription(Canvas canvas) {
        if (description == null || !description.isEnabled() || TextUtils.isEmpty(description.getText())) return;
        textPaint.setColor(description.getTextColor());
        textPaint.setTextSize(dp(description.getTextSize()));
        textPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(description.getText(), getWidth() - dp(5f), getHeight() - dp(5f), textPaint);
    }

    /** Label and colour of each legend entry. */
    protected List<Object[]> legendEntries() {
        // Each labelled set gives one entry in its first colour; the library lists one form for
        // every colour of a set that has several.
        List<Object[]> entries = new ArrayList<>();
        for (IDataSet<? extends Entry> set : mData.getDataSets()) {
            if (!TextUtils.isEmpty(set.getLabel())) entries.add(new Object[]{set.getLabel(), set.getColor(0)});
        }
        return entries;
    }

    /** Height the legend takes at the bottom, 0 when it is off. */
    protected float legendHeight() {
        return legend.isEnabled() && mData != null && !legendEntries().isEmpty() ? dp(legend.getTextSize()) * 1.8f : 0f;
    }

    private void drawLegend(Canvas canvas) {
        if (legendHeight() == 0f) return;
        Paint form = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(legend.getTextColor());
        textPaint.setTextSize(dp(legend.getTextSize()));
        textPaint.setTextAlign(Paint.Align.LEFT);
        float x = dp(5f);
        float baseline = getHeight() - dp(legend.getTextSize()) * 0.5f;
        float formSize = dp(legend.getFormSize());
        for (Object[] entry : legendEntries()) {
            if (formSize > 0 && legend.getForm() != Legend.LegendForm.NONE) {
                form.setColor((Integer) entry[1]);
                if (legend.getForm() == Legend.LegendForm.CIRCLE) {
                    canvas.drawCircle(x + formSize / 2, baseline - formSize / 2, formSize / 2, form);
                } else {
                    canvas.drawRect(x, baseline - formSize, x + formSize, baseline, form);
                }
                x += formSize + dp(3f);
            }
            canvas.drawText((String) entry[0], x, baseline, textPaint);
            x += textPaint.measureText((String) entry[0]) + dp(legend.getXEntrySpace());
        }
    }
}
