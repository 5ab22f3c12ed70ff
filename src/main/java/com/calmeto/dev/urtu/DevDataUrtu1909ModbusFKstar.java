/*
 * Passes the device and raw bytes to DevDataUrtu and returns null for serial number and device
 * status.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevStatus;

public class DevDataUrtu1909ModbusFKstar extends DevDataUrtu {

	public DevDataUrtu1909ModbusFKstar(DevUrtu devUrtu, byte[] rawDat) {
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
