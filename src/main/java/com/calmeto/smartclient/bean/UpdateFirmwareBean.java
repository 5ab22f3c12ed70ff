/*
 * Wraps err, desc and a dat that holds an int ret and a key string, each with a getter and setter.
 */
package com.calmeto.smartclient.bean;

/**
 * Reply of a firmware update request: whether it was taken and its key.
 */
public class UpdateFirmwareBean {

    /**
     * Public and also returned by getErr, so both reach the same value.
     */
    public int err;
    public String desc;

    /**
     * Null until set; check it before calling getRet or getKey.
     */
    private DatBean dat;

    public DatBean getDat() {
        return dat;
    }

    public void setDat(DatBean dat) {
        this.dat = dat;
    }

    public static class DatBean {
        private int ret;
        private String key;

        public int getRet() {
            return ret;
        }

        public void setRet(int ret) {
            this.ret = ret;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

    }

    public int getErr() {
        return err;
    }
}
