/*
 * Forwards the DevUrtu and raw payload to DevDataUrtu; both the serial number and status overrides
 * return null.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevStatus;

public class DevDataUrtu094A_MPPT extends DevDataUrtu {

	public DevDataUrtu094A_MPPT(DevUrtu devUrtu, byte[] rawDat) {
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
