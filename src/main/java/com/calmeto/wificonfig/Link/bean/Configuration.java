/*
 * Gson fills both lists by field name from the keys systemInfoVC and systemSettingVC. There are no
 * setters, so a missing key leaves its list null.
 */
package com.calmeto.wificonfig.Link.bean;

import java.util.List;

/**
 * A protocol's settings file (assets/&lt;code&gt;.json): its system information entries and its system
 * setting entries.
 */
public class Configuration {
    private List<SystemVC> systemInfoVC;
    private List<SystemVC> systemSettingVC;

    public List<SystemVC> getSystemInfoVC() {
        return systemInfoVC;
    }

    public List<SystemVC> getSystemSettingVC() {
        return systemSettingVC;
    }
}
