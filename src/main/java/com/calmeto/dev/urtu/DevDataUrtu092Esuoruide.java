/*
 * Passes the device and raw data straight to DevDataUrtu; getSerialNumber and findDeviceStatus
 * both return null.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevStatus;

public class DevDataUrtu092Esuoruide extends DevDataUrtu {

	public DevDataUrtu092Esuoruide(DevUrtu devUrtu, byte[] rawDat) {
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
