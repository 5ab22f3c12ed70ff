/*
 * Device data type that relies on inherited parsing and printing and returns null for status and
 * serial.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevStatus;

public class DevDataUrtu0425 extends DevDataUrtu
{
	public DevDataUrtu0425(DevUrtu devUrtu, byte[] dat) {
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
