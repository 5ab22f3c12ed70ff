/*
 * Carries one int per H5 module switch. H5SwitchUtil reads and writes each field under a
 * preference key that matches the field name. A new instance starts with every field at 0.
 * getH5Data treats only the value 1 as shown, so any other number behaves like 0.
 */
package com.calmeto.smartclient.ui.h5;

/**
 * "loginPageForgetPassword":0,               ////登录页,忘记密码按钮 (0关闭/1开启)
 * "loginPageRegister":0,               ////登录页,注册按钮 (0关闭/1开启)
 * "alarm":0,                           ////报警模块 (0关闭/1开启)
 * "addDeviceModule":0,                ////添加设备模块 (0关闭/1开启)
 * "addElectricMeterModule":0,                ////添加电表模块 (0关闭/1开启)
 * "distOverview":0,               ////经销商概览 (0关闭/1开启)
 * "distPlantList":0,               ////经销商电站列表 (0关闭/1开启)
 * "distUsr":0,               ////经销商用户列表 (0关闭/1开启)
 * "distDeviceList":0,              ////经销商设备列表 (0关闭/1开启)
 * "distAlarm":0,               ////经销商报警 (0关闭/1开启)
 * "accountSecurity":0,               ////账号安全 (0关闭/1开启)
 * "electronicInvoicing":0,               ////电子开票 (0关闭/1开启)
 * "dataRecharge":0,               ////数据充值 (0关闭/1开启)
 * "plantOwnerOverview":0,               ////电站拥有者概览 (0关闭/1开启)
 * "plantOwnePlantList":0,              ////电站拥有者电站列表 (0关闭/1开启)
 * "plantMyModule":0                ////我的模块 (0关闭/1开启)
 */
public class HtmlSwitchBean {

    /**
     * Read by getH5Data for label 3; under the old UI this label always yields false.
     */
    private int loginPageForgetPassword;
    /**
     * Label 4, one of the six labels that can be true under the old UI.
     */
    private int alarm;
    /**
     * Read for both label 1 and label 6; under the old UI only label 1 can return true.
     */
    private int addDeviceModule;
    /**
     * Label 7, also honored under the old UI.
     */
    private int addElectricMeterModule;
    /**
     * Label 8, also honored under the old UI.
     */
    private int accountSecurity;
    /**
     * Label 9, also honored under the old UI.
     */
    private int electronicInvoicing;
    /**
     * Label 10, the last of the labels honored under the old UI.
     */
    private int dataRecharge;
    /**
     * Labels 11 to 13 map to this field and the next two, and they count only when "isNewUI" is
     * true.
     */
    private int plantOwnerOverview;
    private int plantOwnePlantList;
    private int plantMyModule;
    /**
     * Labels 14 to 17 map to this field and the next three, and they count only under the new UI.
     */
    private int distOverview;
    private int distPlantList;
    private int distUsr;
    private int distDeviceList;
    /**
     * Label 5, counted under the new UI only.
     */
    private int distAlarm;
    /**
     * Label 2, counted under the new UI only.
     */
    private int loginPageRegister;

    public int getLoginPageForgetPassword() {
        return loginPageForgetPassword;
    }

    public void setLoginPageForgetPassword(int loginPageForgetPassword) {
        this.loginPageForgetPassword = loginPageForgetPassword;
    }

    public int getAlarm() {
        return alarm;
    }

    public void setAlarm(int alarm) {
        this.alarm = alarm;
    }

    public int getAddDeviceModule() {
        return addDeviceModule;
    }

    public void setAddDeviceModule(int addDeviceModule) {
        this.addDeviceModule = addDeviceModule;
    }

    public int getAddElectricMeterModule() {
        return addElectricMeterModule;
    }

    public void setAddElectricMeterModule(int addElectricMeterModule) {
        this.addElectricMeterModule = addElectricMeterModule;
    }

    public int getAccountSecurity() {
        return accountSecurity;
    }

    public void setAccountSecurity(int accountSecurity) {
        this.accountSecurity = accountSecurity;
    }

    public int getElectronicInvoicing() {
        return electronicInvoicing;
    }

    public void setElectronicInvoicing(int electronicInvoicing) {
        this.electronicInvoicing = electronicInvoicing;
    }

    public int getDataRecharge() {
        return dataRecharge;
    }

    public void setDataRecharge(int dataRecharge) {
        this.dataRecharge = dataRecharge;
    }

    public int getPlantOwnerOverview() {
        return plantOwnerOverview;
    }

    public void setPlantOwnerOverview(int plantOwnerOverview) {
        this.plantOwnerOverview = plantOwnerOverview;
    }

    public int getPlantOwnePlantList() {
        return plantOwnePlantList;
    }

    public void setPlantOwnePlantList(int plantOwnePlantList) {
        this.plantOwnePlantList = plantOwnePlantList;
    }

    public int getPlantMyModule() {
        return plantMyModule;
    }

    public void setPlantMyModule(int plantMyModule) {
        this.plantMyModule = plantMyModule;
    }

    public int getDistOverview() {
        return distOverview;
    }

    public void setDistOverview(int distOverview) {
        this.distOverview = distOverview;
    }

    public int getDistPlantList() {
        return distPlantList;
    }

    public void setDistPlantList(int distPlantList) {
        this.distPlantList = distPlantList;
    }

    public int getDistUsr() {
        return distUsr;
    }

    public void setDistUsr(int distUsr) {
        this.distUsr = distUsr;
    }

    public int getDistDeviceList() {
        return distDeviceList;
    }

    public void setDistDeviceList(int distDeviceList) {
        this.distDeviceList = distDeviceList;
    }

    public int getDistAlarm() {
        return distAlarm;
    }

    public void setDistAlarm(int distAlarm) {
        this.distAlarm = distAlarm;
    }

    public int getLoginPageRegister() {
        return loginPageRegister;
    }

    public void setLoginPageRegister(int loginPageRegister) {
        this.loginPageRegister = loginPageRegister;
    }
}
