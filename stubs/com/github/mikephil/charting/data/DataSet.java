// Replacement for MPAndroidChart (v3 API), which no registry here serves: only the members this app calls,
// drawn on a Canvas from the data sets.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

/** A labelled list of entries with colours and value-text settings; values are drawn by default. */
public abstract class DataSet<T extends Entry> implements IDataSet<T> {
    protected final List<T> entries;
    private final String label;
    private List<Integer> colors = new ArrayList<>();
    private int valueTextColor = Color.BLACK;
    private float valueTextSize = 9f;
    private boolean drawValues = true;
    private int highLightColor = Color.rgb(255, 187, 115);
    private ValueFormatter valueFormatter;

    public DataSet(List<T> entries, String label) {
        this.entries = entries == null ? new ArrayList<>() : entries;
        this.label = label;
        colors.add(Color.rgb(140, 234, 255));
    }

    @Override
    public int getEntryCount() {
        return entries.size();
    }

    @Override
    public T getEntryForIndex(int index) {
        return entries.get(index);
    }

    public List<T> getValues() {
        return entries;
    }

    @Override
    public String getLabel() {
        return label;
    }

    public void setColor(int color) {
        colors = new ArrayList<>();
        colors.add(color);
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    @Override
    public int getColor(int index) {
        // An empty colour list gives Color.GRAY here; in MPAndroidChart the modulo by zero throws.
        return colors.isEmpty() ? Color.GRAY : colors.get(index % colors.size());
    }

    public int getColor() {
        return getColor(0);
    }

    /**
     * Scans the entries on each call here; MPAndroidChart caches the range until
     * notifyDataSetChanged.
     */
    @Override
    public float getYMin() {
        float min = Float.MAX_VALUE;
        for (T e : entries) min = Math.min(min, e.getY());
        return min;
    }

    @Override
    public float getYMax() {
        float max = -Float.MAX_VALUE;
        for (T e : entries) max = Math.max(max, e.getY());
        return max;
    }

    @Override
    public float getXMin() {
        float min = Float.MAX_VALUE;
        for (T e : entries) min = Math.min(min, e.getX());
        return min;
    }

    @Override
    public float getXMax() {
        float max = -Float.MAX_VALUE;
        for (T e : entries) max = Math.max(max, e.getX());
        return max;
    }

    @Override
    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    @Override
    public int getValueTextColor() {
        return valueTextColor;
    }

    @Override
    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    @Override
    public float getValueTextSize() {
        return valueTextSize;
    }

    @Override
    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    @Override
    public ValueFormatter getValueFormatter() {
        // Null until set in this stub; MPAndroidChart returns its default formatter instead.
        return valueFormatter;
    }

    @Override
    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    @Override
    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    public void setHighLightColor(int color) {
        highLightColor = color;
    }

    public int getHighLightColor() {
        return highLightColor;
    }
}
