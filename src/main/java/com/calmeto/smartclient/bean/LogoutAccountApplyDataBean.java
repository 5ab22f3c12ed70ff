package com.calmeto.smartclient.bean;

/**
 * What still keeps an account from being deleted: its plants, its devices, its subordinate users.
 */
public class LogoutAccountApplyDataBean {

    public boolean plant;
    public boolean device;
    public boolean usr;
}
