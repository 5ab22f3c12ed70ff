/*
 * Process-wide settings holder reached through getInstance. It keeps the offline-package base URL,
 * the business name and a registered Activity class. When the URL or business name is unset, the
 * getters substitute built-in defaults.
 */
package com.calmeto.bleh5.util;

import android.app.Activity;

/**
 * 参数配置管理类
 */

public class ConfigManager {

    private static ConfigManager instance;
    //默认为空
    private String baseUrl;
    //注册的跳转Activity
    private Class<? extends Activity> targetActivityClass;

    //注册所属业务
    private String bisName;

    public static ConfigManager getInstance() {
        if (instance == null) {
            synchronized (ConfigManager.class) {
                if (instance == null) {
                    instance = new ConfigManager();
                }
            }
        }
        return instance;
    }


    public void setBaseUrl(String url) {
        baseUrl = url;
    }

    public String getBaseUrl() {
        return baseUrl == null ? "https://api.cloud.example/hms/api/app/h5OfflinePackage/pub/getNewVersionInfo" : baseUrl;
    }

    /********************************************************
     * 注册跳转Activity
     ********************************************************/
    public void setTargetActivity(Class<? extends Activity> activityClass) {
        this.targetActivityClass = activityClass;
    }

    public Class<? extends Activity> getTargetActivity() {
        return targetActivityClass;
    }

    /**
     * Builds baseUrl from a host by ensuring a trailing slash before the fixed path, so "a.com"
     * and "a.com/" give the same URL. It overwrites any value from setBaseUrl, so whichever is
     * called last wins. A null host throws NullPointerException.
     */
    public void setHost(String host) {
        //域名拼接部分需要手动处理
        if (!host.endsWith("/")) {
            host += "/";
        }
        baseUrl = host + "hms/api/app/h5OfflinePackage/pub/getNewVersionInfo";
    }

    public void setBisName(String bisName) {
        this.bisName = bisName;
    }

    public String getBisName() {
        return bisName == null ? "h5_config" : bisName;
    }
}
