package com.calmeto.smartclient.bean;

import java.util.List;

/**
 * Reply of the firmware list a device can take.
 */
public class FirmwareListBean {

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
        private List<FiremwaresBean> firemwares;

        public List<FiremwaresBean> getFiremwares() {
            return firemwares;
        }

        public void setFiremwares(List<FiremwaresBean> firemwares) {
            this.firemwares = firemwares;
        }

        public static class FiremwaresBean {
            private int id;
            private String firmware;
            private String gts;
            private int size;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getFirmware() {
                return firmware;
            }

            public void setFirmware(String firmware) {
                this.firmware = firmware;
            }

            public String getGts() {
                return gts;
            }

            public void setGts(String gts) {
                this.gts = gts;
            }

            public int getSize() {
                return size;
            }

            public void setSize(int size) {
                this.size = size;
            }

        }

    }

    public int getErr() {
        return err;
    }
}
