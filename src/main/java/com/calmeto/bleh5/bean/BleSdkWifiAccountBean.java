package com.calmeto.bleh5.bean;

/** A saved Wi-Fi account: router name and password. */
public class BleSdkWifiAccountBean {
    private String name;
    private String pwd;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }
}
