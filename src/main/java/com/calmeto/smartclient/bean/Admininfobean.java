/*
 * Holds one sub-administrator's id, pid, user, gts, email and mobile as set from a reply; every
 * field can be set, and user is the only one with a getter.
 */
package com.calmeto.smartclient.bean;

/**
 * A sub-administrator as the subUsers query lists it.
 */
public class Admininfobean {
    private String id;
    private String pid;
    private String user;
    private String gts;
    private String email;
    private String mobile;

    public void setId(String id) {
        this.id = id;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public void setGts(String gts) {
        this.gts = gts;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
