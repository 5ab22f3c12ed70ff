/*
 * Passes a DevUrtu and raw payload to the DevDataUrtu constructor; serial number and device status
 * lookups both return null.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevStatus;

public class DevDataUrtu02FCModbusJxznet extends DevDataUrtu {

	public DevDataUrtu02FCModbusJxznet(DevUrtu devUrtu, byte[] rawDat) {
		super(devUrtu, rawDat);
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
