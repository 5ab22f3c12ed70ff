// Replacement for MPAndroidChart (v3 API), which no registry here serves: only the members this app calls,
// drawn on a Canvas from the data sets.
package com.github.mikephil.charting.components;

/** The text drawn in a chart's lower right corner. */
public class Description extends ComponentBase {
    private String text = "Description Label";

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
