/*
 * Holds one alarm as read from a reply: its name, time, PN, text, code and device as strings, and
 * the two ints the class comment explains. There are no setters, so values come only from how the
 * object is built from data.
 */
package com.calmeto.smartclient.bean;

/**
 * One alarm row: status 0 is uncleared, typle 0 a warning and any other value a fault.
 */
public class Alarmbean {
    private String name;
    private String time;
    private String PN;
    private String info;
    private String code;
    private String device;
    private int status;
    private int typle;

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }

    public String getPN() {
        return PN;
    }

    public String getInfo() {
        return info;
    }

    public String getCode() {
        return code;
    }

    public String getDevice() {
        return device;
    }

    public int getStatus() {
        return status;
    }

    public int getTyple() {
        return typle;
    }
}
