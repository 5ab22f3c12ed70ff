/*
 * Passes the DevUrtu and raw bytes to DevDataUrtu; the serial number comes from the general
 * routine, and status returns null.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevStatus;

public class DevDataUrtu02C2ModbusAfore01 extends DevDataUrtu {

	public DevDataUrtu02C2ModbusAfore01(DevUrtu dev, byte[] dat) {
		super(dev, dat);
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
