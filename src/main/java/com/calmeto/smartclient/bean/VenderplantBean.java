/*
 * Mutable holder for one plant entry: mostly string values plus an integer status and uid, each
 * read and written through a getter and setter. Values such as todaypower, installtime and
 * energyTotal are kept as strings, not numbers. Only getFullHours changes a value on the way out;
 * every other getter returns its field unchanged.
 */
package com.calmeto.smartclient.bean;

import com.calmeto.smartclient.utils.Utils;

public class VenderplantBean {

    private String name;
    private int status;
    private String pid;
    private String UnitProfit;
    private int uid;
    private String todaypower;
    private String simplepower;
    private String todaysy;
    private String path;
    private String installtime;
    private String currency;
    private String energyTotal;//DeviceEnergy
    private String fullHours;//全发电时长

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getUnitProfit() {
        return UnitProfit;
    }

    /**
     * The parameter is unitProfit and the field is UnitProfit. The names differ in case, so the
     * plain assignment reaches the field without a this prefix.
     */
    public void setUnitProfit(String unitProfit) {
        UnitProfit = unitProfit;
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

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTodaypower() {
        return todaypower;
    }

    public void setTodaypower(String todaypower) {
        this.todaypower = todaypower;
    }

    public String getSimplepower() {
        return simplepower;
    }

    public void setSimplepower(String simplepower) {
        this.simplepower = simplepower;
    }

    public String getTodaysy() {
        return todaysy;
    }

    public void setTodaysy(String todaysy) {
        this.todaysy = todaysy;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getInstalltime() {
        return installtime;
    }

    public void setInstalltime(String installtime) {
        this.installtime = installtime;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setEnergyTotal(String energyTotal) {
        this.energyTotal = energyTotal;
    }

    public String getEnergyTotal() {
        return energyTotal;
    }

    /**
     * Returns "-" as stored; any other value is passed to Utils.decimalDeal with 1 as the second
     * argument. fullHours must be set to a non-null value first, because equals is called on the
     * field and a null field throws NullPointerException.
     */
    public String getFullHours() {
        return fullHours.equals("-")?fullHours:Utils.decimalDeal(fullHours,1);
    }

    public void setFullHours(String fullHours) {
        this.fullHours = fullHours;
    }
}
