/*
 * Response holder with an err code, a desc text, and a DatBean carrying a uid and an open flag.
 */
package com.calmeto.smartclient.eneity;

public class AccountPushStatusBeanRsp {

    public String desc;
    public DatBean dat;
    public int err;


    public static class DatBean {

        public int uid;
        public boolean open;

    }
}
