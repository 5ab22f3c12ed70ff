// Replacement for MPAndroidChart (v3 API), which no registry here serves: only the members this app calls,
// drawn on a Canvas from the data sets.
package com.github.mikephil.charting.highlight;

/** The entry a tap selected: its values, its data set and where it is drawn. */
public class Highlight {
    private final float x;
    private final float y;
    private final int dataSetIndex;
    private final float drawX;
    private final float drawY;

    /**
     * MPAndroidChart's constructor takes the pixel position before dataSetIndex, plus an axis.
     */
    public Highlight(float x, float y, int dataSetIndex, float drawX, float drawY) {
        this.x = x;
        this.y = y;
        this.dataSetIndex = dataSetIndex;
        this.drawX = drawX;
        this.drawY = drawY;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public int getDataSetIndex() {
        return dataSetIndex;
    }

    public float getDrawX() {
        return drawX;
    }

    public float getDrawY() {
        return drawY;
    }
}
