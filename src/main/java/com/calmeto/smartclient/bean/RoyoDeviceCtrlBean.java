/*
 * Holds two read-only texts; no method here sets either field.
 */
package com.calmeto.smartclient.bean;

/**
 * A control's id and the value read from the device.
 */
public class RoyoDeviceCtrlBean {
    private String id;
    private String val;

    public String getId() {
        return id;
    }

    public String getVal() {
        return val;
    }
}
