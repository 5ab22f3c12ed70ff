/*
 * Holds one environment monitor's identity (name, pn, sn, device address and code), its status and
 * four readings as text. Each field has a plain getter and setter, and nothing is derived or
 * checked here.
 */
package com.calmeto.smartclient.bean;

/**
 * environment monitor row of a plant's device list with its latest readings.
 */
public class Jianceyibean {
    private String name;
    private String pn;
    private String sn;
    /**
     * Stored as an int; this field, devicecode and status default to 0 when never set.
     */
    private int deviceaddr;
    private int devicecode;
    /**
     * Status as a plain int; no check limits its range here.
     */
    private int status;
    /**
     * The four reading fields are kept as strings exactly as set, so any unit or formatting comes
     * with the text.
     */
    private String fengsu;
    private String rizhao;
    private String banben;
    private String huanjin;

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

    public int getDeviceaddr() {
        return deviceaddr;
    }

    public void setDeviceaddr(int deviceaddr) {
        this.deviceaddr = deviceaddr;
    }

    public int getDevicecode() {
        return devicecode;
    }

    public void setDevicecode(int devicecode) {
        this.devicecode = devicecode;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getFengsu() {
        return fengsu;
    }

    public void setFengsu(String fengsu) {
        this.fengsu = fengsu;
    }

    public String getRizhao() {
        return rizhao;
    }

    public void setRizhao(String rizhao) {
        this.rizhao = rizhao;
    }

    public String getBanben() {
        return banben;
    }

    public void setBanben(String banben) {
        this.banben = banben;
    }

    public String getHuanjin() {
        return huanjin;
    }

    public void setHuanjin(String huanjin) {
        this.huanjin = huanjin;
    }

}
