/*
 * Container for RtuBean, the row type for values read from a device. The outer class holds no
 * state.
 */
package com.selrivia.datalibrary;

/** A device's values as read over Bluetooth. */
public class DeviceBean {

    /** One value: its name, value, unit, when it was read and the protocol field's id. */
    public static class RtuBean {
        public String rtuName;
        public String rtuValue;
        public String rtuRnit;
        public String time;
        public String rtuId;

        /**
         * The arguments run in field order: name, value, unit, time and id. Swapping two strings
         * compiles but shows the wrong text.
         */
        public RtuBean(String rtuName, String rtuValue, String rtuRnit, String time, String rtuId) {
            this.rtuName = rtuName;
            this.rtuValue = rtuValue;
            this.rtuRnit = rtuRnit;
            this.time = time;
            this.rtuId = rtuId;
        }
    }
}
