/*
 * Forwards the DevUrtu and raw bytes to DevDataUrtu; serial number and device status each come
 * back null.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevStatus;

public class DevDataUrtu09C2 extends DevDataUrtu {

	public DevDataUrtu09C2(DevUrtu devUrtu, byte[] rawDat) {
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
