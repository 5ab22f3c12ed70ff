/*
 * err and dat are read through getters; dat.status is false both for an unbound phone and when the
 * reply omits it, and dat itself may be null.
 */
package com.calmeto.smartclient.eneity;

/**
 * Reply of queryUsrBindMobileStatus: whether the account has a phone number bound.
 */
public class PhoneBindStatusRsp {

    private int err;
    private DatBean dat;

    public int getErr() {
        return err;
    }

    public DatBean getDat() {
        return dat;
    }

    public static class DatBean {

        private boolean status;

        public boolean isStatus() {
            return status;
        }
    }
}
