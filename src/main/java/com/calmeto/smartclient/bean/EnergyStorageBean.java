/*
 * Holds one energy storage device from a plant's device list: name, pn, sn, address and code as
 * strings, and an int status, each with a getter and setter. Address and code are strings here,
 * while DeviceWarningBean keeps devaddr and devcode as ints.
 */
package com.calmeto.smartclient.bean;

/**
 * energy storage device row of a plant's device list.
 */
public class EnergyStorageBean {
    private String name;
    private String pn;
    private String sn;
    private String deviceAddress;
    private String deviceCode;
    private int status;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPn() {
        return pn;
    }

    public void setPn(String pn) {
        this.pn = pn;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getDeviceAddress() {
        return deviceAddress;
    }

    public void setDeviceAddress(String deviceAddress) {
        this.deviceAddress = deviceAddress;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

}
