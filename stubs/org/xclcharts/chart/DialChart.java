// Replacement for XCL-Charts, which no registry here serves: only the members custom/chart/DialChart05View calls,
// drawing a dial gauge on a Canvas.
package org.xclcharts.chart;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import org.xclcharts.renderer.axis.RoundAxis;
import org.xclcharts.renderer.plot.PlotAttrInfo;
import org.xclcharts.renderer.plot.Pointer;

import java.util.ArrayList;
import java.util.List;

/**
 * A dial gauge over a 270 degree sweep starting lower left: its rings (in the order added), the pointer and the
 * texts, centred in the chart range.
 */
public class DialChart {
    private static final float START_ANGLE = 135f;
    private static final float TOTAL_ANGLE = 270f;

    private float width;
    private float height;
    private boolean applyBackgroundColor;
    private final Paint backgroundPaint = new Paint();
    private final Pointer pointer = new Pointer();
    private final List<RoundAxis> axes = new ArrayList<>();
    private final PlotAttrInfo plotAttrInfo = new PlotAttrInfo();

    public DialChart() {
        backgroundPaint.setColor(Color.WHITE);
    }

    public void setChartRange(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public void setApplyBackgroundColor(boolean apply) {
        applyBackgroundColor = apply;
    }

    public void setBackgroundColor(int color) {
        backgroundPaint.setColor(color);
    }

    public Pointer getPointer() {
        return pointer;
    }

    public void addOuterTicksAxis(float radiusPercent, List<String> labels) {
        axes.add(new RoundAxis(RoundAxis.OUTER_TICKS, radiusPercent, 0f, labels, null, null));
    }

    public void addInnerTicksAxis(float radiusPercent, List<String> labels) {
        axes.add(new RoundAxis(RoundAxis.INNER_TICKS, radiusPercent, 0f, labels, null, null));
    }

    public void addStrokeRingAxis(float outerRadiusPercent, float innerRadiusPercent, List<Float> percentages, List<Integer> colors) {
        axes.add(new RoundAxis(RoundAxis.STROKE_RING, outerRadiusPercent, innerRadiusPercent, null, percentages, colors));
    }

    public List<RoundAxis> getPlotAxis() {
        return axes;
    }

    public PlotAttrInfo getPlotAttrInfo() {
        return plotAttrInfo;
    }

    /** Drops the rings and the texts; the pointer stays. */
    public void clearAll() {
        axes.clear();
        plotAttrInfo.clear();
    }

    public void render(Canvas canvas) {
        if (width <= 0 || height <= 0) return;
        if (applyBackgroundColor) canvas.drawRect(0, 0, width, height, backgroundPaint);
        float cx = width / 2f;
        float cy = height / 2f;
        float radius = Math.min(width, height) / 2f * 0.9f;
        for (RoundAxis axis : axes) axis.render(canvas, cx, cy, radius, START_ANGLE, TOTAL_ANGLE);
        pointer.render(canvas, cx, cy, radius, START_ANGLE, TOTAL_ANGLE);
        plotAttrInfo.render(canvas, cx, cy, radius);
    }
}
