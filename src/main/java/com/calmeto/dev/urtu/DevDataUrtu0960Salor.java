/*
 * Device data type whose serial number comes from inherited getSerialNumberGeneral, while its
 * device status is always reported as null.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevStatus;

public class DevDataUrtu0960Salor extends DevDataUrtu
{

	public DevDataUrtu0960Salor(DevUrtu devUrtu, byte[] dat) {
		super(devUrtu, dat);
	}

	@Override
	public String getSerialNumber() {
		return getSerialNumberGeneral();
	}

    @Override
    public DevStatus findDeviceStatus() {
        return null;
    }
}
