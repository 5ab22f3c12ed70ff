/*
 * Device data type that adds nothing beyond inherited segment parsing and printing, returning null
 * for status and serial number.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevStatus;

public class DevDataUrtu070Ejuli extends DevDataUrtu {

    public DevDataUrtu070Ejuli(DevUrtu devUrtu, byte[] dat) {
        super(devUrtu, dat);
    }

    @Override
    public DevStatus findDeviceStatus() {
        return null;
    }

    @Override
    public String getSerialNumber() {
        return null;
    }
}
