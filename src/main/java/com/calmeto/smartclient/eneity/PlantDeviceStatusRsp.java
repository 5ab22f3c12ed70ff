/*
 * Holds the reply listing the devices under a datalogger by devcode and status only, with the same
 * err, desc and dat layout as CollectorDeviceStatusRsp, which also carries pn, sn and devaddr.
 */
package com.calmeto.smartclient.eneity;

import java.util.List;

/**
 * Reply of the devices under a datalogger and their status.
 */
public class PlantDeviceStatusRsp {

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
        private List<DevBean> dev;

        public List<DevBean> getDev() {
            return dev;
        }

        public void setDev(List<DevBean> dev) {
            this.dev = dev;
        }

        public static class DevBean {
            private int devcode;
            /**
             * A raw int; when the reply leaves it out, it reads 0.
             */
            private int status;

            public int getDevcode() {
                return devcode;
            }

            public void setDevcode(int devcode) {
                this.devcode = devcode;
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
