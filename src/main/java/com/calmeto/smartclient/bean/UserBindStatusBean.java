/*
 * Holds a reply with err, desc and a dat object giving a boolean status and a mobile string.
 */
package com.calmeto.smartclient.bean;

public class UserBindStatusBean {

    public int err;
    public String desc;
    public DatBean dat;

    public static class DatBean {

        public boolean status;
        public String mobile;

    }
}
