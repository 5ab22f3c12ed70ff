// Replacement for XCL-Charts, which no registry here serves: only the members custom/chart/DialChart05View calls,
// drawing a dial gauge on a Canvas.
package org.xclcharts.renderer.plot;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import org.xclcharts.renderer.XEnum;

/** The dial's needle: points at percentage (0..1) of the dial's sweep; length is a share of the radius. */
public class Pointer {
    private float percentage;
    private float length = 0.8f;
    private XEnum.PointerStyle style = XEnum.PointerStyle.LINE;
    private final Paint pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Pointer() {
        pointerPaint.setColor(Color.BLACK);
        pointerPaint.setStrokeWidth(3f);
    }

    public void setPercentage(float percentage) {
        this.percentage = percentage;
    }

    public float getPercentage() {
        return percentage;
    }

    public void setLength(float length) {
        this.length = length;
    }

    public void setPointerStyle(XEnum.PointerStyle style) {
        this.style = style;
    }

    public Paint getPointerPaint() {
        return pointerPaint;
    }

    public void render(Canvas canvas, float cx, float cy, float radius, float startAngle, float totalAngle) {
        float p = Math.max(0f, Math.min(1f, percentage));
        double a = Math.toRadians(startAngle + totalAngle * p);
        float tipX = cx + (float) Math.cos(a) * radius * length;
        float tipY = cy + (float) Math.sin(a) * radius * length;
        if (style == XEnum.PointerStyle.TRIANGLE) {
            float half = radius * 0.05f;
            double side = a + Math.PI / 2;
            Path path = new Path();
            path.moveTo(tipX, tipY);
            path.lineTo(cx + (float) Math.cos(side) * half, cy + (float) Math.sin(side) * half);
            path.lineTo(cx - (float) Math.cos(side) * half, cy - (float) Math.sin(side) * half);
            path.close();
            pointerPaint.setStyle(Paint.Style.FILL);
            canvas.drawPath(path, pointerPaint);
        } else {
            pointerPaint.setStyle(Paint.Style.STROKE);
            canvas.drawLine(cx, cy, tipX, tipY, pointerPaint);
        }
        pointerPaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(cx, cy, radius * 0.06f, pointerPaint);
    }
}
