/*
 * Pairs a bar chart's Kv values with the unit label for its axis; both are final, set once in the
 * constructor, and the list is kept as the same object passed in.
 */
package com.calmeto.smartclient.bean;

import java.util.List;

/**
 * A bar chart's values, all in one unit, and that unit's name for the axis.
 */
public class BarChartDataBean {
    private final String showUnit;
    private final List<Kv> list;

    public BarChartDataBean(String showUnit, List<Kv> list) {
        this.showUnit = showUnit;
        this.list = list;
    }

    public String getShowUnit() {
        return showUnit;
    }

    public List<Kv> getList() {
        return list;
    }
}
