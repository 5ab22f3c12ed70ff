/*
 * Device data type for raw frames that reports neither a serial number nor a device status,
 * returning null for both.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevStatus;

public class DevDataUrtu091D extends DevDataUrtu {

	public DevDataUrtu091D(DevUrtu devUrtu, byte[] rawDat) {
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
