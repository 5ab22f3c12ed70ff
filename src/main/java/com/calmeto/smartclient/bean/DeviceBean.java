/*
 * Holds one device's record as plain mutable state: an int status, an int devcode and an int
 * devaddr alongside text fields for names, identifiers, energy figures and output power. Each
 * field has a getter and setter that store or return it with no checks or conversion.
 */
package com.calmeto.smartclient.bean;

public class DeviceBean {

    /**
     * Unset int fields stay 0, so a record that was never filled cannot be told apart from one
     * whose status, devcode or devaddr really is 0.
     */
    private int status;
    private int devcode;
    private String name;
    private String pn;
    private String sn;
    private String sums1;
    private String sums2;
    /**
     * Energy and output power are kept as text rather than numbers, so callers must parse them
     * before any arithmetic and must allow for null when the value was never set.
     */
    private String energyToday;
    private String energyTotal;
    private String alias;
    private int devaddr;
    private String outpower;

    public String getEnergyToday() {
        return energyToday;
    }

    public void setEnergyToday(String energyToday) {
        this.energyToday = energyToday;
    }

    public String getEnergyTotal() {
        return energyTotal;
    }

    public void setEnergyTotal(String energyTotal) {
        this.energyTotal = energyTotal;
    }

    public String getSums1() {
        return sums1;
    }

    public void setSums1(String sums1) {
        this.sums1 = sums1;
    }

    public String getSums2() {
        return sums2;
    }

    public void setSums2(String sums2) {
        this.sums2 = sums2;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPn() {
        return pn;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setPn(String pn) {
        this.pn = pn;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getDevcode() {
        return devcode;
    }

    public void setDevcode(int devcode) {
        this.devcode = devcode;
    }

    public int getDevaddr() {
        return devaddr;
    }

    public void setDevaddr(int devaddr) {
        this.devaddr = devaddr;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getOutpower() {
        return outpower;
    }

    public void setOutpower(String outpower) {
        this.outpower = outpower;
    }
}
