/*
 * Wraps device and raw bytes via DevDataUrtu; getSerialNumber and findDeviceStatus each return
 * null to every caller.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevStatus;

public class DevDataUrtu09CA extends DevDataUrtu {

	public DevDataUrtu09CA(DevUrtu devUrtu, byte[] rawDat) {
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
