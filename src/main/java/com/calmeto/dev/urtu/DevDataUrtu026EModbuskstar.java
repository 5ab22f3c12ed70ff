/*
 * Hands the DevUrtu and raw bytes to DevDataUrtu, and delegates both serial number and status
 * lookup to the general base-class routines.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevStatus;

public class DevDataUrtu026EModbuskstar extends DevDataUrtu {

	public DevDataUrtu026EModbuskstar(DevUrtu dev, byte[] dat) {
		super(dev, dat);
	}

	@Override
	public String getSerialNumber() {
		return getSerialNumberGeneral();
	}

	@Override
	public DevStatus findDeviceStatus() {
		return findDeviceStatusGeneral();
	}

	
}
