/*
 * Holds one page of queryPlantDevices: err and desc give the outcome, dat.total counts all the
 * plant's devices, and dat.device holds this page as DeviceBean entries.
 */
package com.calmeto.smartclient.eneity;

import com.calmeto.smartclient.bean.DeviceBean;
import java.util.List;

/**
 * Reply of queryPlantDevices: a page of a plant's devices and how many there are.
 */
public class PlantDeviceListRsp {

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
         * The whole count, so it exceeds device.size() whenever more pages remain.
         */
        private int total;
        private List<DeviceBean> device;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<DeviceBean> getDevice() {
            return device;
        }

        public void setDevice(List<DeviceBean> device) {
            this.device = device;
        }

    }

    public int getErr() {
        return err;
    }
}
