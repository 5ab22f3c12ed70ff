/*
 * Hands the DevUrtu and raw bytes to DevDataUrtu, then answers serial number and status through
 * the base class's general routines.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevStatus;

public class DevDataUrtu0203jfy extends DevDataUrtu {

	public DevDataUrtu0203jfy(DevUrtu dev, byte[] dat) {
		super(dev, dat);
	}

	@Override
	public String getSerialNumber() {
		return getSerialNumberGeneral();
	}

	@Override
	public DevStatus findDeviceStatus() {
		return findDeviceStatusGeneral();
	}
}
