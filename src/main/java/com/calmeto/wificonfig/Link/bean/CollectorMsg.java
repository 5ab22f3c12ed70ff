/*
 * Plain holder filled through setters. DeviceSettingAdapter shows name above val, and a null val
 * is shown as empty text.
 */
package com.calmeto.wificonfig.Link.bean;

/**
 * One collector parameter on the device-information page: its name, number and value.
 */
public class CollectorMsg {
    private String name;
    private int key;
    private String val;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getKey() {
        return key;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public String getVal() {
        return val;
    }

    public void setVal(String val) {
        this.val = val;
    }
}
