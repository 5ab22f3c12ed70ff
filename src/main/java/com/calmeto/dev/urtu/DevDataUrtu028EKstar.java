/*
 * Hands the DevUrtu and raw bytes to DevDataUrtu and answers serial number and status through the
 * base class's general routines.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevStatus;

public class DevDataUrtu028EKstar extends DevDataUrtu {

	public DevDataUrtu028EKstar(DevUrtu dev, byte[] dat) {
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
