/*
 * Forwards the DevUrtu and raw data to DevDataUrtu; the serial number returns null, while the
 * status uses the general routine.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevStatus;

public class DevDataUrtu02EAModbusZerverSolar extends DevDataUrtu {

	public DevDataUrtu02EAModbusZerverSolar(DevUrtu dev, byte[] dat) {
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
