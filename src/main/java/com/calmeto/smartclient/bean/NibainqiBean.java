/*
 * Plain record with two int fields, decvicecode and deviceaddar, one int status and several text
 * fields (sn, edpower, name, pn, simperpower, dayfdl, totalfdl, dataParam). Every field has a
 * getter and setter with no checks. All numeric-looking readings other than the ints are stored as
 * strings.
 */
package com.calmeto.smartclient.bean;

public class NibainqiBean {
    private String sn;
    /**
     * Ints default to 0, so an unset decvicecode, status or deviceaddar reads as 0.
     */
    private int decvicecode;
    private String edpower;
    private int status;
    private String name;
    private String pn;
    /**
     * simperpower, dayfdl and totalfdl are text, so callers must parse them and handle null before
     * doing arithmetic.
     */
    private String simperpower;
    private String dayfdl;
    private String totalfdl;
    private int deviceaddar;

    public String getSn() {
        return sn;
    }

    /**
     * The getter and setter names keep the field's spelling deviceaddar, so code that looks
     * properties up by name must use that exact spelling.
     */
    public int getDeviceaddar() {
        return deviceaddar;
    }

    public void setDeviceaddar(int deviceaddar) {
        this.deviceaddar = deviceaddar;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public int getDecvicecode() {
        return decvicecode;
    }

    public void setDecvicecode(int decvicecode) {
        this.decvicecode = decvicecode;
    }

    public String getEdpower() {
        return edpower;
    }

    public void setEdpower(String edpower) {
        this.edpower = edpower;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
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

    public void setPn(String pn) {
        this.pn = pn;
    }

    public String getSimperpower() {
        return simperpower;
    }

    public void setSimperpower(String simperpower) {
        this.simperpower = simperpower;
    }

    public String getDayfdl() {
        return dayfdl;
    }

    public void setDayfdl(String dayfdl) {
        this.dayfdl = dayfdl;
    }

    public String getTotalfdl() {
        return totalfdl;
    }

    public void setTotalfdl(String totalfdl) {
        this.totalfdl = totalfdl;
    }

    /**
     * dataParam's accessors come before its declaration, which Java allows because field order
     * inside a class does not affect member access.
     */
    public String getDataParam() {
        return dataParam;
    }

    public void setDataParam(String dataParam) {
        this.dataParam = dataParam;
    }

    private String dataParam;
}
