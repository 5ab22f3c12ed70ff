// Replacement for MPAndroidChart (v3 API), which no registry here serves: only the members this app calls,
// drawn on a Canvas from the data sets.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/** Draws each line series as a straight, stepped or smoothed line, optionally filled and with circles. */
public class LineChart extends BarLineChartBase<LineData> implements LineDataProvider {
    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public float getYChartMin() {
        // Only the left axis is read here; the library takes the lower of the left and right axis
        // minimums, and the higher of their maximums below.
        return getAxisLeft().getAxisMinimum();
    }

    @Override
    public float getYChartMax() {
        return getAxisLeft().getAxisMaximum();
    }

    /** The path through the entries, in the set's mode. */
    private Path linePath(LineDataSet set) {
        Path path = new Path();
        int n = set.getEntryCount();
        for (int i = 0; i < n; i++) {
            Entry e = set.getEntryForIndex(i);
            float x = px(e.getX());
            float y = py(e.getY());
            if (i == 0) {
                path.moveTo(x, y);
                continue;
            }
            Entry prev = set.getEntryForIndex(i - 1);
            float px0 = px(prev.getX());
            float py0 = py(prev.getY());
            switch (set.getMode()) {
                case STEPPED:
                    path.lineTo(x, py0);
                    path.lineTo(x, y);
                    break;
                case CUBIC_BEZIER:
                case HORIZONTAL_BEZIER: {
                    Entry prevPrev = set.getEntryForIndex(Math.max(0, i - 2));
                    Entry next = set.getEntryForIndex(Math.min(n - 1, i + 1));
                    float k = set.getCubicIntensity();
                    float c1x = px0 + (x - px(prevPrev.getX())) * k;
                    float c1y = py0 + (y - py(prevPrev.getY())) * k;
                    float c2x = x - (px(next.getX()) - px0) * k;
                    float c2y = y - (py(next.getY()) - py0) * k;
                    if (set.getMode() == LineDataSet.Mode.HORIZONTAL_BEZIER) {
                        c1x = c2x = (px0 + x) / 2f;
                        c1y = py0;
                        c2y = y;
                    }
                    path.cubicTo(c1x, c1y, c2x, c2y, x, y);
                    break;
                }
                default:
                    path.lineTo(x, y);
            }
        }
        return path;
    }

    @Override
    protected void drawData(Canvas canvas) {
        for (ILineDataSet iSet : mData.getDataSets()) {
            LineDataSet set = (LineDataSet) iSet;
            if (set.getEntryCount() == 0) continue;
            Path path = linePath(set);
            if (set.isDrawFilledEnabled()) {
                // Without a fill formatter, a set with negative values and none above zero is
                // filled down to the chart minimum here, whereas the library's default formatter
                // fills it toward zero or the chart top.
                float fillY = set.getFillFormatter() != null
                        ? set.getFillFormatter().getFillLinePosition(set, this)
                        : (set.getYMax() > 0 && set.getYMin() < 0 ? 0f : getYChartMin());
                Path fill = new Path(path);
                fill.lineTo(px(set.getEntryForIndex(set.getEntryCount() - 1).getX()), py(fillY));
                fill.lineTo(px(set.getEntryForIndex(0).getX()), py(fillY));
                fill.close();
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getFillColor());
                paint.setAlpha(set.getFillAlpha());
                canvas.drawPath(fill, paint);
                paint.setAlpha(255);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(set.getLineWidth()));
            paint.setColor(set.getColor());
            canvas.drawPath(path, paint);
            if (set.isDrawCirclesEnabled()) {
                float r = dp(set.getCircleRadius());
                for (int i = 0; i < set.getEntryCount(); i++) {
                    Entry e = set.getEntryForIndex(i);
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(set.getCircleColor());
                    canvas.drawCircle(px(e.getX()), py(e.getY()), r, paint);
                    if (set.isDrawCircleHoleEnabled()) {
                        paint.setColor(Color.WHITE);
                        canvas.drawCircle(px(e.getX()), py(e.getY()), r / 2f, paint);
                    }
                }
            }
        }
        if (highlight != null && highlight.getDataSetIndex() < mData.getDataSetCount()) {
            LineDataSet set = (LineDataSet) mData.getDataSets().get(highlight.getDataSetIndex());
            if (set.isDrawHighlightIndicatorsEnabled()) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(dp(0.5f));
                paint.setColor(set.getHighLightColor());
                canvas.drawLine(highlight.getDrawX(), content.top, highlight.getDrawX(), content.bottom, paint);
                canvas.drawLine(content.left, highlight.getDrawY(), content.right, highlight.getDrawY(), paint);
            }
        }
    }
}
