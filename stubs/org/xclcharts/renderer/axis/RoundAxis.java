// Replacement for XCL-Charts, which no registry here serves: only the members custom/chart/DialChart05View calls,
// drawing a dial gauge on a Canvas.
package org.xclcharts.renderer.axis;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.List;

/**
 * One ring of the dial: tick marks with labels (outer: marks point out from the ring; inner: in), or a
 * stroke ring split into coloured shares.
 */
public class RoundAxis {
    public static final int OUTER_TICKS = 0;
    public static final int INNER_TICKS = 1;
    public static final int STROKE_RING = 2;

    private final int type;
    private final float radiusPercent;
    private final float innerRadiusPercent;
    private final List<String> labels;
    private final List<Float> percentages;
    private final List<Integer> colors;
    private boolean showAxisLine = true;
    private final Paint axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint tickMarksPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint tickLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RoundAxis(int type, float radiusPercent, float innerRadiusPercent, List<String> labels,
                     List<Float> percentages, List<Integer> colors) {
        this.type = type;
        this.radiusPercent = radiusPercent;
        this.innerRadiusPercent = innerRadiusPercent;
        this.labels = labels;
        this.percentages = percentages;
        this.colors = colors;
        axisPaint.setStyle(Paint.Style.STROKE);
        axisPaint.setColor(Color.DKGRAY);
        fillAxisPaint.setColor(Color.TRANSPARENT);
        tickMarksPaint.setColor(Color.DKGRAY);
        tickMarksPaint.setStrokeWidth(2f);
        tickLabelPaint.setColor(Color.DKGRAY);
        tickLabelPaint.setTextAlign(Paint.Align.CENTER);
        tickLabelPaint.setTextSize(18f);
    }

    public Paint getFillAxisPaint() {
        return fillAxisPaint;
    }

    public Paint getTickMarksPaint() {
        return tickMarksPaint;
    }

    public Paint getTickLabelPaint() {
        return tickLabelPaint;
    }

    public void hideAxisLine() {
        showAxisLine = false;
    }

    public List<String> getLabels() {
        return labels;
    }

    public void render(Canvas canvas, float cx, float cy, float radius, float startAngle, float totalAngle) {
        float r = radius * radiusPercent;
        RectF oval = new RectF(cx - r, cy - r, cx + r, cy + r);
        if (type == STROKE_RING) {
            float inner = radius * innerRadiusPercent;
            if (fillAxisPaint.getColor() != Color.TRANSPARENT) {
                fillAxisPaint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(cx, cy, inner, fillAxisPaint);
            }
            Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
            ring.setStyle(Paint.Style.STROKE);
            ring.setStrokeWidth(r - inner);
            float mid = (r + inner) / 2f;
            RectF midOval = new RectF(cx - mid, cy - mid, cx + mid, cy + mid);
            float angle = startAngle;
            for (int i = 0; i < percentages.size(); i++) {
                float sweep = totalAngle * percentages.get(i);
                ring.setColor(colors.get(i % colors.size()));
                canvas.drawArc(midOval, angle, sweep, false, ring);
                angle += sweep;
            }
            return;
        }
        if (showAxisLine) canvas.drawArc(oval, startAngle, totalAngle, false, axisPaint);
        int n = labels.size();
        float tick = radius * 0.05f;
        for (int i = 0; i < n; i++) {
            double a = Math.toRadians(startAngle + (n == 1 ? 0 : totalAngle * i / (n - 1)));
            float cos = (float) Math.cos(a);
            float sin = (float) Math.sin(a);
            float r2 = type == OUTER_TICKS ? r + tick : r - tick;
            canvas.drawLine(cx + cos * r, cy + sin * r, cx + cos * r2, cy + sin * r2, tickMarksPaint);
            String label = labels.get(i);
            if (label != null && !label.isEmpty()) {
                float r3 = type == OUTER_TICKS ? r2 + tickLabelPaint.getTextSize() : r2 - tickLabelPaint.getTextSize();
                canvas.drawText(label, cx + cos * r3, cy + sin * r3 + tickLabelPaint.getTextSize() / 3f, tickLabelPaint);
            }
        }
    }
}
