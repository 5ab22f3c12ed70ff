/*
 * Read-only account record: no field has a setter.
 */
package com.calmeto.smartclient.bean;

/**
 * An account as the server's queryAccountInfo returns it.
 */
public class UserBean {

    private int uid;
    private String usr;
    /**
     * Role as an int; Jingxiaoshangbean also keeps role as an int, for example 2 for a
     * distributor.
     */
    private int role;
    private String qname;
    private String mobile;
    private String email;
    /**
     * mobileAccr and emailAccr are booleans that default to false when not set.
     */
    private boolean mobileAccr;
    private boolean emailAccr;
    private String photo;
    /**
     * qq and wx are kept as text.
     */
    private String qq;
    private String wx;

    public int getUid() {
        return uid;
    }

    public String getUsr() {
        return usr;
    }

    public int getRole() {
        return role;
    }

    public String getQname() {
        return qname;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }

    public boolean isEmailAccr() {
        return emailAccr;
    }

    public String getPhoto() {
        return photo;
    }

    public String getQq() {
        return qq;
    }

    public String getWx() {
        return wx;
    }
}
