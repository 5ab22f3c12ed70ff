/*
 * Public pair of string fields, ts and val, with no behavior.
 */
package com.calmeto.smartclient.bean;

public class Vt {
    public String ts;
    public String val;

}
