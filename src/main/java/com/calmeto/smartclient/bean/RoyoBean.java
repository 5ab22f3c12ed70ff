/*
 * Holds one control's fixed description from its constructor, plus unit, val and item, which are
 * set later.
 */
package com.calmeto.smartclient.bean;

import java.util.ArrayList;

/**
 * A control of a device-control group: its id, device type, code and name, whether it may be
 * changed, its kind, and the unit, value and choices it takes.
 */
public class RoyoBean {
    private String id;
    private int devcode;
    private String code;
    private String name;
    private int allowCtrl;
    private int type;
    private String unit;
    private String val;
    /**
     * Public, so it can be assigned directly; getItem returns this same list, not a copy.
     */
    public ArrayList<DeviceCtrlFieldBean.KV> item;

    /**
     * Fills the six descriptive fields; unit, val and item stay null until set, so readers of
     * getUnit, getVal or getItem must handle null.
     */
    public RoyoBean(String id, int devcode, String code, String name, int allowCtrl, int type) {
        this.id = id;
        this.devcode = devcode;
        this.code = code;
        this.name = name;
        this.allowCtrl = allowCtrl;
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getVal() {
        return val;
    }

    public void setVal(String val) {
        this.val = val;
    }

    public ArrayList<DeviceCtrlFieldBean.KV> getItem() {
        return item;
    }
}
