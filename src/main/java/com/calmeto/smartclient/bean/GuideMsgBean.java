/*
 * Read-only holder: every field has only a getter.
 */
package com.calmeto.smartclient.bean;

/**
 * dat of the home screen's notice query for an advert (msgType 3 and 5): the picture, where it
 * links to, whether it shows a button and the button's text, and the seconds it stays.
 */
public class GuideMsgBean {

    private String picture;
    private String url;
    private String btnUrl;
    /**
     * An int, so callers compare it to a number rather than test it as a boolean.
     */
    private int showBtn;
    private String keyValue;
    /**
     * Display time in seconds; defaults to 0 if never set.
     */
    private int second;

    public String getPicture() {
        return picture;
    }

    public String getUrl() {
        return url;
    }

    public String getBtnUrl() {
        return btnUrl;
    }

    public int getShowBtn() {
        return showBtn;
    }

    public String getKeyValue() {
        return keyValue;
    }

    public int getSecond() {
        return second;
    }
}
