// Replacement for MPAndroidChart (v3 API), which no registry here serves: only the members this app calls,
// drawn on a Canvas from the data sets.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** Draws the slices of the data set as a pie or ring, with the centre text in the hole. */
public class PieChart extends Chart<PieData> {
    private float holeRadiusPercent = 50f;
    private float transparentCircleRadiusPercent = 55f;
    private boolean drawHole = true;
    private int holeColor = Color.WHITE;
    private boolean drawCenterText = true;
    private CharSequence centerText = "";
    private int centerTextColor = Color.BLACK;
    private float centerTextSize = 12f;
    private boolean usePercentValues;
    /**
     * Here this flag hides or shows the value texts; in the library it toggles the entry labels,
     * which this stub never draws.
     */
    private boolean drawSliceText = true;
    private float rotationAngle = 270f;
    /**
     * Stored only: the chart never turns under a drag, whatever this is set to.
     */
    private boolean rotationEnabled = true;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHoleRadius(float percent) {
        holeRadiusPercent = percent;
    }

    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadiusPercent = percent;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    public void setCenterText(CharSequence text) {
        centerText = text == null ? "" : text;
    }

    public CharSequence getCenterText() {
        return centerText;
    }

    public void setCenterTextColor(int color) {
        centerTextColor = color;
    }

    public void setCenterTextSize(float sizeDp) {
        centerTextSize = sizeDp;
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public void setDrawSliceText(boolean enabled) {
        drawSliceText = enabled;
    }

    public void setRotationAngle(float angle) {
        rotationAngle = angle % 360f;
    }

    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    @Override
    protected List<Object[]> legendEntries() {
        // Legend names come from a String in each entry's data object; the library takes each
        // PieEntry's label instead.
        List<Object[]> entries = new ArrayList<>();
        PieDataSet set = mData.getDataSet();
        for (int i = 0; i < set.getEntryCount(); i++) {
            Object data = set.getEntryForIndex(i).getData();
            if (data instanceof String && !TextUtils.isEmpty((String) data)) entries.add(new Object[]{data, set.getColor(i)});
        }
        return entries;
    }

    private float radius() {
        PieDataSet set = mData.getDataSet();
        return Math.max(0f, Math.min(getWidth(), getHeight() - legendHeight()) / 2f - set.getSelectionShift() - dp(2f));
    }

    @Override
    protected void drawChart(Canvas canvas) {
        PieDataSet set = mData.getDataSet();
        float cx = getWidth() / 2f;
        float cy = (getHeight() - legendHeight()) / 2f;
        float r = radius();
        float sum = set.getYValueSum();
        RectF oval = new RectF(cx - r, cy - r, cx + r, cy + r);
        float angle = rotationAngle;
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < set.getEntryCount(); i++) {
            float value = set.getEntryForIndex(i).getValue();
            float sweep = sum == 0f ? 0f : value / sum * 360f;
            if (sweep > 0f) {
                paint.setColor(set.getColor(i));
                // The slice space is taken as degrees of arc, capped at half the slice, where the
                // library reads it as dp left between slices.
                float space = sweep >= 360f ? 0f : Math.min(set.getSliceSpace(), sweep / 2f);
                canvas.drawArc(oval, angle + space / 2f, sweep - space, true, paint);
            }
            angle += sweep;
        }
        if (drawHole && holeRadiusPercent > 0f) {
            if (transparentCircleRadiusPercent > holeRadiusPercent) {
                paint.setColor(Color.argb(100, 255, 255, 255));
                canvas.drawCircle(cx, cy, r * Math.min(1f, transparentCircleRadiusPercent / 100f), paint);
            }
            paint.setColor(holeColor);
            canvas.drawCircle(cx, cy, r * holeRadiusPercent / 100f, paint);
        }
        if (set.isDrawValuesEnabled() && drawSliceText && sum != 0f) {
            paint.setColor(set.getValueTextColor());
            paint.setTextSize(dp(set.getValueTextSize()));
            paint.setTextAlign(Paint.Align.CENTER);
            angle = rotationAngle;
            float labelRadius = drawHole ? r * (1f + holeRadiusPercent / 100f) / 2f : r * 0.7f;
            for (int i = 0; i < set.getEntryCount(); i++) {
                float value = set.getEntryForIndex(i).getValue();
                float sweep = value / sum * 360f;
                double mid = Math.toRadians(angle + sweep / 2f);
                float shown = usePercentValues ? value / sum * 100f : value;
                String text = set.getValueFormatter() != null ? set.getValueFormatter().getFormattedValue(shown)
                        : String.format(Locale.US, usePercentValues ? "%.1f %%" : "%.1f", shown);
                canvas.drawText(text, cx + (float) Math.cos(mid) * labelRadius, cy + (float) Math.sin(mid) * labelRadius, paint);
                angle += sweep;
            }
        }
        if (drawCenterText && centerText.length() > 0) {
            paint.setColor(centerTextColor);
            paint.setTextSize(dp(centerTextSize));
            paint.setTextAlign(Paint.Align.CENTER);
            // The centre text is drawn as one line of plain text, so spans and line breaks are
            // lost; the library lays it out over several lines inside the hole.
            canvas.drawText(centerText.toString(), cx, cy + dp(centerTextSize) / 3f, paint);
        }
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        PieDataSet set = mData.getDataSet();
        float cx = getWidth() / 2f;
        float cy = (getHeight() - legendHeight()) / 2f;
        float r = radius();
        double distance = Math.hypot(x - cx, y - cy);
        if (distance > r || (drawHole && distance < r * holeRadiusPercent / 100f)) return null;
        float touchAngle = (float) ((Math.toDegrees(Math.atan2(y - cy, x - cx)) - rotationAngle + 720f) % 360f);
        float sum = set.getYValueSum();
        float angle = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            angle += sum == 0f ? 0f : ((PieEntry) e).getValue() / sum * 360f;
            if (touchAngle <= angle) return new Highlight(e.getX(), e.getY(), 0, x, y);
        }
        return null;
    }
}
