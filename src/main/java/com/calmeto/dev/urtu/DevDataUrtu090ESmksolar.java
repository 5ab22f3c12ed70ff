/*
 * Delegates to DevDataUrtu for the device and raw bytes; serial number and device status each come
 * back null.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevStatus;

public class DevDataUrtu090ESmksolar extends DevDataUrtu {

	public DevDataUrtu090ESmksolar(DevUrtu devUrtu, byte[] rawDat) {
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
