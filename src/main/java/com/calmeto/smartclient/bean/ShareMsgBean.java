/*
 * Holds plant summary values as text through getters and setters, and turns them into an
 * ampersand-joined key and value string in toString. Name, user name, both incomes, address and
 * creation time pass through dataDeal, which calls Utils.getValueUrlEncode and turns null or a
 * failed call into an empty string. The other values are appended as stored. Some output keys
 * differ from the field names, for example username, timeZone, address and createTime.
 */
package com.calmeto.smartclient.bean;

import com.calmeto.smartclient.utils.Utils;

public class ShareMsgBean {

    /**
     * todayPower : 0.02
     * monthPower : 5.61
     * yearPower : 573.83
     * totalPower : 535.24
     * so2Reduce : 0.00
     * standardCoal : 0.00
     * installedCapacity : 0.00
     */

    private String plantName;
    private String plantUserName;
    private String todayPower;
    private String standardCoal;
    private String totalPower;
    private String monthPower;
    private String yearPower;
    private String so2Reduce;
    private String installedCapacity;
    private String todayIncome;
    private String totalIncome;
    private String co2Reduce;
    private String plantTimeZone;
    private String plantAddress;
    private String plantCreateTime;

    public String getPlantName() {
        return plantName;
    }

    public void setPlantName(String plantName) {
        this.plantName = plantName;
    }

    public String getStandardCoal() {
        return standardCoal;
    }

    public void setStandardCoal(String standardCoal) {
        this.standardCoal = standardCoal;
    }

    public String getTotalPower() {
        return totalPower;
    }

    public void setTotalPower(String totalPower) {
        this.totalPower = totalPower;
    }

    public String getTodayPower() {
        return todayPower;
    }

    public void setTodayPower(String todayPower) {
        this.todayPower = todayPower;
    }

    public String getMonthPower() {
        return monthPower;
    }

    public void setMonthPower(String monthPower) {
        this.monthPower = monthPower;
    }

    public String getYearPower() {
        return yearPower;
    }

    public void setYearPower(String yearPower) {
        this.yearPower = yearPower;
    }

    public String getTodayIncome() {
        return todayIncome;
    }

    public void setTodayIncome(String todayIncome) {
        this.todayIncome = todayIncome;
    }

    public String getTotalIncome() {
        return totalIncome;
    }

    public void setTotalIncome(String totalIncome) {
        this.totalIncome = totalIncome;
    }

    public String getCo2Reduce() {
        return co2Reduce;
    }

    public void setCo2Reduce(String co2Reduce) {
        this.co2Reduce = co2Reduce;
    }

    public String getSo2Reduce() {
        return so2Reduce;
    }

    public void setSo2Reduce(String so2Reduce) {
        this.so2Reduce = so2Reduce;
    }

    public String getPlantUserName() {
        return plantUserName;
    }

    public void setPlantUserName(String plantUserName) {
        this.plantUserName = plantUserName;
    }

    public String getInstalledCapacity() {
        return installedCapacity;
    }

    public void setInstalledCapacity(String installedCapacity) {
        this.installedCapacity = installedCapacity;
    }

    public String getPlantTimeZone() {
        return plantTimeZone;
    }

    public void setPlantTimeZone(String plantTimeZone) {
        this.plantTimeZone = plantTimeZone;
    }

    public String getPlantAddress() {
        return plantAddress;
    }

    public void setPlantAddress(String plantAddress) {
        this.plantAddress = plantAddress;
    }

    public String getPlantCreateTime() {
        return plantCreateTime;
    }

    public void setPlantCreateTime(String plantCreateTime) {
        this.plantCreateTime = plantCreateTime;
    }

    @Override
    public String toString() {
        // Starts empty so that if building the string throws, toString returns an empty string
        // instead of propagating the exception.
        String msg = "";
        try {
            // Fields wrapped in dataDeal become empty when null, while the bare ones print the
            // word null. For example, with plantName null and todayPower null the output begins
            // plantName=&username=... and contains todayPower=null. The key order here is the
            // order of the output.
            msg = "plantName=" + dataDeal(plantName) + "&username=" + dataDeal(plantUserName)
                    + "&todayPower=" + todayPower
                    + "&todayIncome=" + dataDeal(todayIncome)
                    + "&monthPower=" + monthPower
                    + "&yearPower=" + yearPower
                    + "&totalPower=" + totalPower
                    + "&totalIncome=" + dataDeal(totalIncome)
                    + "&co2Reduce=" + co2Reduce
                    + "&so2Reduce=" + so2Reduce
                    + "&standardCoal=" + standardCoal
                    + "&installedCapacity=" + installedCapacity
                    + "&timeZone=" + plantTimeZone
                    + "&address=" + dataDeal(plantAddress)
                    + "&createTime=" + dataDeal(plantCreateTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return msg;
    }

    /**
     * Returns an empty string for null input and also when Utils.getValueUrlEncode throws.
     * Otherwise it returns whatever that call produces.
     */
    private static String dataDeal(String msg) {
        String str = "";
        // Skipping the call on null keeps null from reaching Utils.getValueUrlEncode.
        if (msg != null) {
            try {
                str = Utils.getValueUrlEncode(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return str;
    }

}
