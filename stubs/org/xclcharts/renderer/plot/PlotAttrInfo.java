// Replacement for XCL-Charts, which no registry here serves: only the members custom/chart/DialChart05View calls,
// drawing a dial gauge on a Canvas.
package org.xclcharts.renderer.plot;

import android.graphics.Canvas;
import android.graphics.Paint;

import org.xclcharts.renderer.XEnum;

import java.util.ArrayList;
import java.util.List;

/** Texts drawn on the dial, each at a side of the centre and a share of the radius away. */
public class PlotAttrInfo {
    private final List<Object[]> infos = new ArrayList<>();

    public void addAttributeInfo(XEnum.Location location, String text, float radiusPercent, Paint paint) {
        infos.add(new Object[]{location, text, radiusPercent, paint});
    }

    public List<String> getTexts() {
        List<String> texts = new ArrayList<>();
        for (Object[] info : infos) texts.add((String) info[1]);
        return texts;
    }

    public void clear() {
        infos.clear();
    }

    public void render(Canvas canvas, float cx, float cy, float radius) {
        for (Object[] info : infos) {
            float d = radius * (Float) info[2];
            float x = cx;
            float y = cy;
            switch ((XEnum.Location) info[0]) {
                case TOP: y -= d; break;
                case BOTTOM: y += d; break;
                case LEFT: x -= d; break;
                default: x += d;
            }
            canvas.drawText((String) info[1], x, y, (Paint) info[3]);
        }
    }
}
