/*
 * Holds the reply listing the devices under one datalogger: err and desc give the outcome, and
 * dat.dev has one DevBean per device, named by pn, sn, devcode and devaddr, with a status int. err
 * is public and also has a getter, and both read the same field; dat is reached only through its
 * accessors.
 */
package com.calmeto.smartclient.eneity;

import java.util.List;

/**
 * Reply of the devices under a datalogger and their status.
 */
public class CollectorDeviceStatusRsp {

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
        /**
         * Null when the reply carries no dev array, so check it before iterating.
         */
        private List<DevBean> dev;

        public List<DevBean> getDev() {
            return dev;
        }

        public void setDev(List<DevBean> dev) {
            this.dev = dev;
        }

        public static class DevBean {
            private String pn;
            private String sn;
            private int devcode;
            private int devaddr;
            /**
             * A raw int as sent; nothing here maps it to a state name.
             */
            private int status;

            public String getPn() {
                return pn;
            }

            public void setPn(String pn) {
                this.pn = pn;
            }

            public String getSn() {
                return sn;
            }

            public void setSn(String sn) {
                this.sn = sn;
            }

            public int getDevcode() {
                return devcode;
            }

            public void setDevcode(int devcode) {
                this.devcode = devcode;
            }

            public int getDevaddr() {
                return devaddr;
            }

            public void setDevaddr(int devaddr) {
                this.devaddr = devaddr;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

        }

    }

    public int getErr() {
        return err;
    }
}
