/*
 * Delegates to DevDataUrtu with the device and raw bytes; the serial number and status overrides
 * return null.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevStatus;

public class DevDataUrtu0933Alex01 extends DevDataUrtu {

	public DevDataUrtu0933Alex01(DevUrtu devUrtu, byte[] rawDat) {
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
