/*
 * Forwards the DevUrtu and raw data to DevDataUrtu; serial number returns null, while status uses
 * the general routine.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevStatus;

public class DevDataUrtu028AGoodWe extends DevDataUrtu {

	public DevDataUrtu028AGoodWe(DevUrtu dev, byte[] dat) {
		super(dev, dat);
	}

	@Override
	public String getSerialNumber() {
		return null;
	}

	@Override
	public DevStatus findDeviceStatus() {
		return findDeviceStatusGeneral();
	}
}
