/*
 * Device data type taking its serial number from inherited getSerialNumberGeneral, with
 * findDeviceStatus returning null for every frame it handles.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevStatus;

public class DevDataUrtu096BJSK_01 extends DevDataUrtu {

	public DevDataUrtu096BJSK_01(DevUrtu devUrtu, byte[] dat) {
		super(devUrtu, dat);
	}

	@Override
	public String getSerialNumber() {
		return getSerialNumberGeneral();
	}

    @Override
    public DevStatus findDeviceStatus() {
        return null;
    }
}
