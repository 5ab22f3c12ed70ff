/*
 * Holds one pop-up entry's name, desc, index, unit, icon and background flag, with plain getters
 * and setters. The constructors fill only name, or name and desc.
 */
package com.calmeto.smartclient.bean;

import android.graphics.drawable.Drawable;

/**
 * An entry of a pop-up list: its shown name, a value sent with it (desc), its index and unit, an
 * optional icon and whether its row gets a background.
 */
public class Popbean {
    private String name;
    private String desc;
    /**
     * index and unit are strings, so numeric indices are kept as text.
     */
    private String index;
    private String unit;
    /**
     * Null unless setDrawable runs, so rows must cope with a missing icon.
     */
    private Drawable drawable;
    private boolean addBackground;

    public Popbean() {
    }

    public Popbean(String name, String desc) {
        this.name = name;
        this.desc = desc;
    }

    /** An entry showing a count. */
    public Popbean(int count) {
        // Turns the count into decimal text, so 12 becomes "12"; desc, index, unit and drawable
        // stay null, and addBackground stays false.
        this.name = String.valueOf(count);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    public boolean isAddBackground() {
        return addBackground;
    }

    public void setAddBackground(boolean addBackground) {
        this.addBackground = addBackground;
    }
}
