/*
 * Holds one list row's values already turned into text, apart from the int status, each with a
 * plain getter and setter and no checks. Unlike in PlantBean, pid and uid are strings here, so
 * comparing them with a PlantBean's ids needs a conversion such as String.valueOf.
 */
package com.calmeto.smartclient.bean;

/**
 * One row of the plant list, as the list screen prepares it for its adapter: texts ready to show, status
 * as ConstantPlant.PLANT_STATUS_*.
 */
public class Plantlistbean {
    /**
     * A string here, unlike the int pid of PlantBean; for example, pid 42 is stored as "42".
     */
    private String pid;
    private String uid;
    private String name;
    /**
     * The only field that is not text; it is 0 when never set.
     */
    private int status;
    private String fullHour;
    /**
     * Text that locates the plant's picture, not the picture itself.
     */
    private String imageviewpath;
    private String daycount;
    private String simplegl;
    private String address;
    /**
     * Holds the amount alone; the currency text is kept in its own field.
     */
    private String profit_money;
    private String currency;
    /**
     * Total generation as ready-made text; nothing here parses or formats it.
     */
    private String totalPowerGeneration;
    /**
     * Plain text set by the caller; no calculation happens here.
     */
    private String todayshouyi;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getFullHour() {
        return fullHour;
    }

    public void setFullHour(String fullHour) {
        this.fullHour = fullHour;
    }

    public String getImageviewpath() {
        return imageviewpath;
    }

    public void setImageviewpath(String imageviewpath) {
        this.imageviewpath = imageviewpath;
    }

    public String getDaycount() {
        return daycount;
    }

    public void setDaycount(String daycount) {
        this.daycount = daycount;
    }

    public String getSimplegl() {
        return simplegl;
    }

    public void setSimplegl(String simplegl) {
        this.simplegl = simplegl;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getProfit_money() {
        return profit_money;
    }

    public void setProfit_money(String profit_money) {
        this.profit_money = profit_money;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getTotalPowerGeneration() {
        return totalPowerGeneration;
    }

    public void setTotalPowerGeneration(String totalPowerGeneration) {
        this.totalPowerGeneration = totalPowerGeneration;
    }

    public String getTodayshouyi() {
        return todayshouyi;
    }

    public void setTodayshouyi(String todayshouyi) {
        this.todayshouyi = todayshouyi;
    }
}
