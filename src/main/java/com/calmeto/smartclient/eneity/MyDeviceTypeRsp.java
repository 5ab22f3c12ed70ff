/*
 * Holds the reply of queryPlantDeviceDesignatedInformation: err and desc give the outcome, and
 * dat.devcode lists one Integer per device type in the plant.
 */
package com.calmeto.smartclient.eneity;

import java.util.List;

/**
 * Reply of queryPlantDeviceDesignatedInformation: the device types a plant holds.
 */
public class MyDeviceTypeRsp {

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
         * Boxed Integers: unboxing a null element throws, and the list keeps any code the reply
         * repeats.
         */
        private List<Integer> devcode;

        public List<Integer> getDevcode() {
            return devcode;
        }

        public void setDevcode(List<Integer> devcode) {
            this.devcode = devcode;
        }

    }

    public int getErr() {
        return err;
    }
}
