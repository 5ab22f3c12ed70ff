/*
 * Holds err and desc for the outcome and dat.val, the field's current value as text; a numeric
 * field must be parsed by the caller, and val is null when the reply omits it.
 */
package com.calmeto.smartclient.eneity;

/**
 * Reply of reading one control field of a device.
 */
public class QueryDeviceCtrlDeviceRsp {

    public int err;
    public String desc;

    private DatBean dat;

    public DatBean getDat() {
        return dat;
    }

    public void setDat(DatBean dat) {
        this.dat = dat;
    }

    public static class DatBean {
        private String val;

        public String getVal() {
            return val;
        }

        public void setVal(String val) {
            this.val = val;
        }

    }

    public int getErr() {
        return err;
    }
}
