/*
 * Getters only, no setters: the fields are filled from outside, and dat stays null until then, so
 * check err and dat before iterating.
 */
package com.calmeto.smartclient.ble.bean;

import java.util.List;

/** The server's reply to a datalogger query: err 0 when ok, desc, and the devices behind the logger. */
public class DataloggerBean {
    private int err;
    private String desc;
    private List<DeviceData> dat;

    public int getErr() {
        return err;
    }

    public String getDesc() {
        return desc;
    }

    public List<DeviceData> getDat() {
        return dat;
    }
}
