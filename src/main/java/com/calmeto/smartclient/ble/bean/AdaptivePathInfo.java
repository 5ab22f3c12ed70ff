/*
 * Holds one adaption entry: a name, a primitive adaption flag that defaults to false, and strings
 * for adaptionMd5, adaptionUrl and adaptionJs, each with a plain getter and setter.
 */
package com.calmeto.smartclient.ble.bean;

public class AdaptivePathInfo {
    private String name;
    private boolean adaption;
    private  String adaptionMd5;
    private String adaptionUrl;
    private  String adaptionJs;

    public String getAdaptionJs() {
        return adaptionJs;
    }

    public void setAdaptionJs(String adaptionJs) {
        this.adaptionJs = adaptionJs;
    }
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Uses the boolean is-prefix getter style, and the flag is never null, unlike the Boolean in
     * AdaptionInfo.
     */
    public boolean isAdaption() {
        return adaption;
    }

    public void setAdaption(boolean adaption) {
        this.adaption = adaption;
    }

    public String getAdaptionMd5() {
        return adaptionMd5;
    }

    public void setAdaptionMd5(String adaptionMd5) {
        this.adaptionMd5 = adaptionMd5;
    }

    public String getAdaptionUrl() {
        return adaptionUrl;
    }

    public void setAdaptionUrl(String adaptionUrl) {
        this.adaptionUrl = adaptionUrl;
    }

}
