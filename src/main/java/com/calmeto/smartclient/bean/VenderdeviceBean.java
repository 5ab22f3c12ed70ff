/*
 * Plain data holder for one row of a device list: private fields with a getter and setter each,
 * and no checks, conversion or derived values. Strings start null and ints start 0 until a setter
 * runs, so an unfilled bean reads as status 0, address 0 and code 0.
 */
package com.calmeto.smartclient.bean;

/**
 * One device row of the vender's device list: the device's sn, name, type (devcode), address,
 * datalogger pn, status and the plant and account it belongs to.
 */
public class VenderdeviceBean {

    private String name;
    private String sn;
    private String collector;
    private String plant;
    private String yonghu;
    /**
     * Kept as a raw int; the class gives no meaning to its values and accepts any number.
     */
    private int status;
    private int typle;
    /**
     * Device address as a plain int; no range is enforced here.
     */
    private int deviceadr;
    /**
     * pid and uid are stored as given; the class never checks them against plant or yonghu.
     */
    private int pid;
    private int uid;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    /** The pn of the datalogger the device hangs on. */
    public String getCollector() {
        return collector;
    }

    public void setCollector(String collector) {
        this.collector = collector;
    }

    public String getPlant() {
        return plant;
    }

    public void setPlant(String plant) {
        this.plant = plant;
    }

    /** The user name of the device's owner. */
    public String getYonghu() {
        return yonghu;
    }

    public void setYonghu(String yonghu) {
        this.yonghu = yonghu;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /** The device code (devcode). */
    public int getTyple() {
        return typle;
    }

    public void setTyple(int typle) {
        this.typle = typle;
    }

    public int getDeviceadr() {
        return deviceadr;
    }

    public void setDeviceadr(int deviceadr) {
        this.deviceadr = deviceadr;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
