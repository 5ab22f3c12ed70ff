/*
 * Device data type using the inherited parsing and printing, and reporting no device status and no
 * serial number here.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevStatus;

public class DevDataUrtu0415_02 extends DevDataUrtu
{

	public DevDataUrtu0415_02(DevUrtu devUrtu, byte[] dat) {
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
