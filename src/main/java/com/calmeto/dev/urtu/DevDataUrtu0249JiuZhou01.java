/*
 * Passes the DevUrtu and raw data to DevDataUrtu, and returns null for both the serial number and
 * the device status.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevStatus;

public class DevDataUrtu0249JiuZhou01 extends DevDataUrtu {

    public DevDataUrtu0249JiuZhou01(DevUrtu dev, byte[] dat) {
        super(dev, dat);
    }

    @Override
    public String getSerialNumber() {
        return null;
    }

    @Override
    public DevStatus findDeviceStatus() {

        return null;
    }


}
