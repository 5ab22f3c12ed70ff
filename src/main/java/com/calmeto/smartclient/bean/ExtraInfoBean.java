/*
 * Carries a small set of device identifiers and related values (pid, uid, pn, devcode, devaddr,
 * sn, warnId, type) as private fields behind getters and setters with no checks. The sample in the
 * field comment shows typical pn, devcode and devaddr values.
 */
package com.calmeto.smartclient.bean;

public class ExtraInfoBean {

    /**
     * pn : VEM01-CL_V1.0_20200604
     * devcode : 4
     * devaddr : 0
     */

    private int pid;
    /**
     * The int fields default to 0 and the String fields to null until a setter assigns them.
     */
    private int uid;
    private String pn;
    private int devcode;
    private int devaddr;
    private String sn;
    /**
     * warnId is text while pid, uid and type are ints, so comparing them needs a conversion on the
     * caller's side.
     */
    private String warnId;
    private int type;

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getPn() {
        return pn;
    }

    public void setPn(String pn) {
        this.pn = pn;
    }

    public int getDevcode() {
        return devcode;
    }

    public void setDevcode(int devcode) {
        this.devcode = devcode;
    }

    public int getDevaddr() {
        return devaddr;
    }

    public void setDevaddr(int devaddr) {
        this.devaddr = devaddr;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getWarnId() {
        return warnId;
    }

    public void setWarnId(String warnId) {
        this.warnId = warnId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
