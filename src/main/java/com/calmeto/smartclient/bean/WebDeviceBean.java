/*
 * Bare data holder with public fields and no methods, so values are read and written directly;
 * strings stay null and ints 0 until assigned.
 */
package com.calmeto.smartclient.bean;

/**
 * One device of webQueryDeviceInfo's reply, with the plant and account it belongs to.
 */
public class WebDeviceBean {
    public String pn;
    public String sn;
    public String alias;
    public int devcode;
    public int devaddr;
    public int status;
    public String usr;
    public String plant;
    public int pid;
    public int uid;
}
