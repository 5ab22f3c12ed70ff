// Replacement for MPAndroidChart (v3 API), which no registry here serves: only the members this app calls,
// drawn on a Canvas from the data sets.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.List;
import java.util.Locale;

/**
 * A chart on an x axis and a left and right y axis. Works out both ranges from the data (or the axes'
 * fixed minimum/maximum), draws grid, axis lines and labels, then the data and their values.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    /**
     * Starts true here, so the grey background is drawn unless the app turns it off;
     * MPAndroidChart's BarLineChartBase starts with the grid background off.
     */
    private boolean drawGridBackground = true;
    private boolean drawBorders;
    /**
     * Pinch zoom, double-tap zoom, drag and the scale minima are only stored in this stub, and
     * nothing in this class reads them; MPAndroidChart acts on them through its touch listener and
     * viewport, so gestures that work there do nothing here.
     */
    private boolean pinchZoom;
    private boolean scaleXEnabled = true;
    private boolean scaleYEnabled = true;
    private boolean doubleTapToZoom = true;
    private boolean dragEnabled = true;
    private float scaleMinX = 1f;
    private float scaleMinY = 1f;
    protected final RectF content = new RectF();
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleXEnabled = enabled;
        scaleYEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        scaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        scaleYEnabled = enabled;
    }

    public boolean isScaleXEnabled() {
        return scaleXEnabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        doubleTapToZoom = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setScaleMinima(float scaleX, float scaleY) {
        scaleMinX = Math.max(1f, scaleX);
        scaleMinY = Math.max(1f, scaleY);
    }

    /** How far the x range reaches past the first and last entry (half a bar for bar charts). */
    protected float xRangePadding() {
        return 0f;
    }

    /** Works out both axis ranges and the content rectangle for the current size. */
    protected void prepare() {
        xAxis.calculate(mData.getXMin() - xRangePadding(), mData.getXMax() + xRangePadding());
        axisLeft.calculate(mData.getYMin(), mData.getYMax());
        axisRight.calculate(mData.getYMin(), mData.getYMax());
        paint.setTextSize(dp(axisLeft.getTextSize()));
        float labelWidth = 0f;
        if (axisLeft.isEnabled() && axisLeft.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART) {
            for (float v : axisLeft.computeLabels()) labelWidth = Math.max(labelWidth, paint.measureText(axisLeft.getFormattedLabel(v)));
        }
        // The right axis reserves room for its widest label whenever it is enabled, even when its
        // labels sit inside the chart; MPAndroidChart reserves that room only for labels drawn
        // outside.
        float rightWidth = 0f;
        if (axisRight.isEnabled()) {
            for (float v : axisRight.computeLabels()) rightWidth = Math.max(rightWidth, paint.measureText(axisRight.getFormattedLabel(v)));
        }
        float xLabelHeight = xAxis.isEnabled() ? dp(xAxis.getTextSize()) * 1.6f : 0f;
        boolean xTop = xAxis.getPosition() == XAxis.XAxisPosition.TOP;
        content.set(dp(8f) + labelWidth + dp(4f),
                dp(8f + extraTopOffset) + (xTop ? xLabelHeight : 0f),
                getWidth() - dp(8f) - rightWidth,
                getHeight() - dp(4f + extraBottomOffset) - (xTop ? 0f : xLabelHeight) - legendHeight());
    }

    protected float px(float x) {
        return content.left + (x - xAxis.getAxisMinimum()) / (xAxis.getAxisMaximum() - xAxis.getAxisMinimum()) * content.width();
    }

    protected float py(float y) {
        return content.bottom - (y - axisLeft.getAxisMinimum()) / (axisLeft.getAxisMaximum() - axisLeft.getAxisMinimum()) * content.height();
    }

    @Override
    protected void drawChart(Canvas canvas) {
        prepare();
        if (content.width() <= 0 || content.height() <= 0) return;
        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, paint);
        }
        drawXAxis(canvas);
        drawYAxis(canvas, axisLeft, true);
        drawYAxis(canvas, axisRight, false);
        if (drawBorders) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.BLACK);
            paint.setStrokeWidth(dp(1f));
            canvas.drawRect(content, paint);
        }
        int save = canvas.save();
        canvas.clipRect(content.left, content.top - dp(20f), content.right, content.bottom);
        drawData(canvas);
        canvas.restoreToCount(save);
        drawValues(canvas);
    }

    private void line(Canvas canvas, AxisBase axis, boolean grid, float x0, float y0, float x1, float y1) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(grid ? axis.getGridColor() : axis.getAxisLineColor());
        paint.setStrokeWidth(dp(grid ? axis.getGridLineWidth() : axis.getAxisLineWidth()));
        paint.setPathEffect(grid ? axis.getGridDashPathEffect() : null);
        canvas.drawLine(x0, y0, x1, y1, paint);
        paint.setPathEffect(null);
    }

    private void drawXAxis(Canvas canvas) {
        if (!xAxis.isEnabled()) return;
        boolean top = xAxis.getPosition() == XAxis.XAxisPosition.TOP;
        float axisY = top ? content.top : content.bottom;
        List<Float> labels = xAxis.computeLabels();
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(dp(xAxis.getTextSize()));
        for (int i = 0; i < labels.size(); i++) {
            float v = labels.get(i);
            float x = px(v);
            if (xAxis.isDrawGridLinesEnabled()) line(canvas, xAxis, true, x, content.top, x, content.bottom);
            String text = xAxis.getFormattedLabel(v);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(xAxis.getTextColor());
            Paint.Align align = Paint.Align.CENTER;
            if (xAxis.isAvoidFirstLastClippingEnabled() && i == 0) align = Paint.Align.LEFT;
            if (xAxis.isAvoidFirstLastClippingEnabled() && i == labels.size() - 1 && i > 0) align = Paint.Align.RIGHT;
            paint.setTextAlign(align);
            canvas.drawText(text, x, top ? axisY - dp(4f) : axisY + dp(xAxis.getTextSize()) * 1.3f, paint);
        }
        if (xAxis.isDrawAxisLineEnabled()) line(canvas, xAxis, false, content.left, axisY, content.right, axisY);
    }

    private void drawYAxis(Canvas canvas, YAxis axis, boolean left) {
        if (!axis.isEnabled()) return;
        float axisX = left ? content.left : content.right;
        paint.setTextSize(dp(axis.getTextSize()));
        for (float v : axis.computeLabels()) {
            float y = content.bottom - (v - axis.getAxisMinimum()) / (axis.getAxisMaximum() - axis.getAxisMinimum()) * content.height();
            if (axis.isDrawGridLinesEnabled()) line(canvas, axis, true, content.left, y, content.right, y);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(axis.getTextColor());
            boolean inside = axis.getLabelPosition() == YAxis.YAxisLabelPosition.INSIDE_CHART;
            paint.setTextAlign(left != inside ? Paint.Align.RIGHT : Paint.Align.LEFT);
            float x = left ? (inside ? axisX + dp(4f) : axisX - dp(4f)) : (inside ? axisX - dp(4f) : axisX + dp(4f));
            canvas.drawText(axis.getFormattedLabel(v), x, y + dp(axis.getTextSize()) / 3f, paint);
        }
        if (axis.isDrawAxisLineEnabled()) line(canvas, axis, false, axisX, content.top, axisX, content.bottom);
    }

    protected abstract void drawData(Canvas canvas);

    /** Where an entry's value text is drawn. */
    protected float valueY(Entry e, float textSize) {
        return py(e.getY()) - textSize * 0.5f;
    }

    private void drawValues(Canvas canvas) {
        for (IDataSet<? extends Entry> set : mData.getDataSets()) {
            if (!set.isDrawValuesEnabled()) continue;
            float size = dp(set.getValueTextSize());
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(size);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setColor(set.getValueTextColor());
            ValueFormatter f = set.getValueFormatter();
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float x = px(e.getX());
                if (x < content.left - 1 || x > content.right + 1) continue;
                String text = f != null ? f.getFormattedValue(e.getY()) : String.format(Locale.US, "%.1f", e.getY());
                canvas.drawText(text, x, valueY(e, size), paint);
            }
        }
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        // This stub reads mData with no null check and ignores the touch's y, keeping the first
        // entry with the smallest x distance in pixels. MPAndroidChart returns null when the chart
        // has no data, and its highlighter also weighs the y distance when choosing between data
        // sets at the same x.
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            IDataSet<? extends Entry> set = mData.getDataSets().get(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float d = Math.abs(px(e.getX()) - x);
                if (d < bestDistance) {
                    bestDistance = d;
                    best = new Highlight(e.getX(), e.getY(), s, px(e.getX()), py(e.getY()));
                }
            }
        }
        return best;
    }
}
