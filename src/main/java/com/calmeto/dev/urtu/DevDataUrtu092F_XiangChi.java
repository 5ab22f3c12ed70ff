/*
 * Hands the DevUrtu and raw bytes to DevDataUrtu; serial number and device status overrides both
 * return null.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevStatus;

public class DevDataUrtu092F_XiangChi extends DevDataUrtu {

	public DevDataUrtu092F_XiangChi(DevUrtu devUrtu, byte[] rawDat) {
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
