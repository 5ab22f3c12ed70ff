/*
 * Holds the latest readings of environment monitors: err and desc give the outcome, and
 * dat.monitor lists one MonitorBean per device. Each device is named by pn, sn, devaddr and
 * devcode, and its readings are windSpeed, radiation, btemp and temp. All readings are strings as
 * sent, so no unit conversion or number parsing happens here, and a reading the reply leaves out
 * stays null rather than 0.
 */
package com.calmeto.smartclient.eneity;

import java.util.List;

/**
 * Reply of the environment monitors' latest readings.
 */
public class MonitorDeviceBean {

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
         * Null when the reply has no monitor array; an empty array gives an empty list.
         */
        private List<MonitorBean> monitor;

        public List<MonitorBean> getMonitor() {
            return monitor;
        }

        public void setMonitor(List<MonitorBean> monitor) {
            this.monitor = monitor;
        }

        public static class MonitorBean {
            private String pn;
            private String sn;
            /**
             * devaddr and devcode are ints, so one absent from the reply reads 0 and can't be told
             * apart from a real 0.
             */
            private int devaddr;
            private int devcode;
            /**
             * Kept as text so a value like "12.5" reaches the screen unchanged; parse it with
             * care, since a missing reading is null.
             */
            private String windSpeed;
            private String radiation;
            private String btemp;
            private String temp;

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

            public int getDevaddr() {
                return devaddr;
            }

            public void setDevaddr(int devaddr) {
                this.devaddr = devaddr;
            }

            public int getDevcode() {
                return devcode;
            }

            public void setDevcode(int devcode) {
                this.devcode = devcode;
            }

            public String getWindSpeed() {
                return windSpeed;
            }

            public void setWindSpeed(String windSpeed) {
                this.windSpeed = windSpeed;
            }

            public String getRadiation() {
                return radiation;
            }

            public void setRadiation(String radiation) {
                this.radiation = radiation;
            }

            public String getBtemp() {
                return btemp;
            }

            public void setBtemp(String btemp) {
                this.btemp = btemp;
            }

            public String getTemp() {
                return temp;
            }

            public void setTemp(String temp) {
                this.temp = temp;
            }

        }

    }

    public int getErr() {
        return err;
    }
}
