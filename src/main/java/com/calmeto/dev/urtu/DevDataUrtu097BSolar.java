/*
 * Device data type that keeps the inherited parsing and printing and reports neither a device
 * status nor a serial.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevStatus;

public class DevDataUrtu097BSolar extends DevDataUrtu {

	public DevDataUrtu097BSolar(DevUrtu devUrtu, byte[] dat) {
		super(devUrtu, dat);
	}

	@Override
	public DevStatus findDeviceStatus() {
		return null;
	}

	@Override
	public String getSerialNumber() {
		return null;
	}
}
