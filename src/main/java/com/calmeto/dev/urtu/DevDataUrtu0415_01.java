/*
 * Device data type whose serial number comes from the inherited getSerialNumberGeneral, while its
 * device status lookup always returns null.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevStatus;

public class DevDataUrtu0415_01 extends DevDataUrtu {

	public DevDataUrtu0415_01(DevUrtu devUrtu, byte[] rawDat) {
		super(devUrtu, rawDat);
	}

	@Override
	public String getSerialNumber() {
		return this.getSerialNumberGeneral();
	}

	@Override
	public DevStatus findDeviceStatus() {
		return null;
	}
}
