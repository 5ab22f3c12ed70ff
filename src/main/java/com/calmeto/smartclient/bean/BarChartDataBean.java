package com.calmeto.smartclient.bean;

import com.calmeto.smartclient.bean.Kv;
import java.util.List;

/**
 * chart's bars converted to one display unit, with that unit.
 */
public class BarChartDataBean {
    private String showUnit;
    private List<Kv> list;

    public String getShowUnit() {
        return showUnit;
    }

    public void setShowUnit(String showUnit) {
        this.showUnit = showUnit;
    }

    public List<Kv> getList() {
        return list;
    }

    public void setList(List<Kv> list) {
        this.list = list;
    }

}
