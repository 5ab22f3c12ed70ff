/*
 * One row of a datalogger's information list, with its index, title text, value and two flags, one
 * for a picture row and one for a title row.
 */
package com.calmeto.smartclient.bean;

/**
 * row of a datalogger's information: a title and a value, or a picture row.
 */
public class CollectorInfoBean {
    private int index;
    private String title;
    private String value;
    private boolean image;
    private boolean isTitle;

    public boolean isTitle() {
        return isTitle;
    }

    /**
     * This setTitle takes a boolean and sets the title-row flag, while the String overload below
     * sets the title text, so the argument's type decides which field changes.
     */
    public void setTitle(boolean isTitle) {
        this.isTitle = isTitle;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isImage() {
        return image;
    }

    public void setImage(boolean image) {
        this.image = image;
    }

}
