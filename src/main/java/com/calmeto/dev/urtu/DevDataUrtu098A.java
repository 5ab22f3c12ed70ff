/*
 * Delegates construction to DevDataUrtu with device and raw bytes; both overridden lookups here
 * return null.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevStatus;

public class DevDataUrtu098A extends DevDataUrtu {

	public DevDataUrtu098A(DevUrtu devUrtu, byte[] rawDat) {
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
