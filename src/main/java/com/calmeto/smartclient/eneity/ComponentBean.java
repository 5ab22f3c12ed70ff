/*
 * A mutable record of one PV module under a datalogger: its identity (id, sn, name, devaddr,
 * devcode), its latest reading as date and val text, and a changeBg flag. Every field has a getter
 * and a setter, so the bean can be filled from a reply or built and changed in code.
 */
package com.calmeto.smartclient.eneity;

/**
 * PV module under a datalogger, with its latest value.
 */
public class ComponentBean {
    private int id;
    private String sn;
    private String name;
    private int devaddr;
    private int devcode;
    private String date;
    /**
     * val and date are kept as text; no parsing or units are applied here.
     */
    private String val;
    /**
     * Starts false and changes only through setChangeBg; no reply field is needed for it.
     */
    private boolean changeBg;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getDevaddr() {
        return devaddr;
    }

    public void setDevaddr(int devaddr) {
        this.devaddr = devaddr;
    }

    public int getDevcode() {
        return devcode;
    }

    public void setDevcode(int devcode) {
        this.devcode = devcode;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getVal() {
        return val;
    }

    public void setVal(String val) {
        this.val = val;
    }

    public boolean isChangeBg() {
        return changeBg;
    }

    public void setChangeBg(boolean changeBg) {
        this.changeBg = changeBg;
    }

}
