/*
 * Forwards the DevUrtu and raw bytes to DevDataUrtu; both the serial number and the status lookups
 * return null.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevStatus;

public class DevDataUrtu02E2AtsnerSingle extends DevDataUrtu {

	public DevDataUrtu02E2AtsnerSingle(DevUrtu dev, byte[] dat) {
		super(dev, dat);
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
