/*
 * Delegates construction to DevDataUrtu with device and raw data; getSerialNumber and
 * findDeviceStatus each return null.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevStatus;

public class DevDataUrtu096Asanke extends DevDataUrtu {

	public DevDataUrtu096Asanke(DevUrtu devUrtu, byte[] rawDat) {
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
