/*
 * Holds one collector's details as private fields, each read and written through its own getter
 * and setter with no checks or conversion. Text values such as the dates, signal value and baud
 * rate are stored as strings. heartBeat, datFetch, status, timezone, load, maxLoad, maxDatFetch,
 * uid and pid are ints that read as 0 until set. Unlike CaijiqiBean, this class does not override
 * equals or hashCode, so two instances with the same PN stay distinct in collections.
 */
package com.calmeto.smartclient.bean;

public class CollectorBean {

    private String pn;
    private String alias;
    private String card;
    private String ccid;
    private String fireware;
    /**
     * manufactureDate and the two GPRS dates are unparsed strings, and no format is checked when
     * they are set.
     */
    private String manufactureDate;
    private String gprsAdate;
    private String gprsEdate;
    private String signalVal;
    private String descx;
    /**
     * The baud rate is kept as a string, so callers must parse it before using it as a number.
     */
    private String baudrate;
    private String devicePicture;
    private int heartBeat;
    private int datFetch;
    private int status;
    /**
     * timezone is an int, so a fractional offset such as "5.5" from CountryBean's list cannot be
     * held here as written.
     */
    private int timezone;
    /**
     * load and maxLoad are independent ints, and the setters do not keep load within maxLoad.
     */
    private int load;
    private int maxLoad;
    /**
     * Likewise, setDatFetch does not compare datFetch with maxDatFetch.
     */
    private int maxDatFetch;
    private int uid;
    private int pid;

    public String getDescx() {
        return descx;
    }

    public void setDescx(String descx) {
        this.descx = descx;
    }

    public String getPn() {
        return pn;
    }

    public void setPn(String pn) {
        this.pn = pn;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public int getDatFetch() {
        return datFetch;
    }

    public void setDatFetch(int datFetch) {
        this.datFetch = datFetch;
    }

    public int getHeartBeat() {
        return heartBeat;
    }

    public void setHeartBeat(int heartBeat) {
        this.heartBeat = heartBeat;
    }

    public int getTimezone() {
        return timezone;
    }

    public void setTimezone(int timezone) {
        this.timezone = timezone;
    }

    public int getLoad() {
        return load;
    }

    public void setLoad(int load) {
        this.load = load;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public String getCard() {
        return card;
    }

    public void setCard(String card) {
        this.card = card;
    }

    public String getManufactureDate() {
        return manufactureDate;
    }

    public void setManufactureDate(String manufactureDate) {
        this.manufactureDate = manufactureDate;
    }

    public String getCcid() {
        return ccid;
    }

    public void setCcid(String ccid) {
        this.ccid = ccid;
    }

    public String getFireware() {
        return fireware;
    }

    public void setFireware(String fireware) {
        this.fireware = fireware;
    }

    public String getGprsAdate() {
        return gprsAdate;
    }

    public void setGprsAdate(String gprsAdate) {
        this.gprsAdate = gprsAdate;
    }

    public String getGprsEdate() {
        return gprsEdate;
    }

    public void setGprsEdate(String gprsEdate) {
        this.gprsEdate = gprsEdate;
    }

    public String getSignalVal() {
        return signalVal;
    }

    public void setSignalVal(String signalVal) {
        this.signalVal = signalVal;
    }

    public String getBaudrate() {
        return baudrate;
    }

    public void setBaudrate(String baudrate) {
        this.baudrate = baudrate;
    }

    public int getMaxLoad() {
        return maxLoad;
    }

    public void setMaxLoad(int maxLoad) {
        this.maxLoad = maxLoad;
    }

    public int getMaxDatFetch() {
        return maxDatFetch;
    }

    public void setMaxDatFetch(int maxDatFetch) {
        this.maxDatFetch = maxDatFetch;
    }

    public void setDevicePicture(String devicePicture) {
        this.devicePicture = devicePicture;
    }

    public String getDevicePicture() {
        return devicePicture;
    }
}
