/*
 * Holds one alarm as parsed from a reply: the account, plant and ids are public fields, and the
 * rest are private with getters and no setters. The vender alarm list shows alias, or pn when
 * alias is null, and uses handle to pick between the cleared and uncleared label and color.
 */
package com.calmeto.smartclient.bean;

/**
 * One alarm of a device: where it comes from (account, plant, datalogger pn, device sn, code,
 * address and alias), its code, level, text, whether it was handled and when it was raised.
 */
public class DeviceWarningBean {

    public String id;
    public String uid;
    public String usr;
    public String pid;
    public String plant;
    private String pn;
    private int devcode;
    private int devaddr;
    private String sn;
    private String alias;
    private String code;
    private int level;
    private String desc;
    private boolean handle;
    private String gts;

    public String getPn() {
        return pn;
    }

    public int getDevcode() {
        return devcode;
    }

    public int getDevaddr() {
        return devaddr;
    }

    public String getSn() {
        return sn;
    }

    public String getAlias() {
        return alias;
    }

    public String getCode() {
        return code;
    }

    /** 0 warning, 1 fault, 2 error. */
    public int getLevel() {
        return level;
    }

    public String getDesc() {
        return desc;
    }

    public boolean isHandle() {
        return handle;
    }

    public String getGts() {
        return gts;
    }
}
