/*
 * Hands the DevUrtu and raw bytes to DevDataUrtu, and delegates both serial number and status
 * lookup to the general base-class routines.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevStatus;

public class DevDataUrtu0279ModbusKSDmodbus extends DevDataUrtu {

	public DevDataUrtu0279ModbusKSDmodbus(DevUrtu dev, byte[] dat) {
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
