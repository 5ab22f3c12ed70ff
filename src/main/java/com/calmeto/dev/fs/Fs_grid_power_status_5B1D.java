/*
 * Decodes a power value from the 32-bit reading at offset, with its sign forced by a mode short 16
 * bytes before offset.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_grid_power_status_5B1D extends FieldStruct {

	public Fs_grid_power_status_5B1D() {
		super(32);
	}

	@Override
	public Object decode(byte[] srcData, int offset) {
		int inOut = Net.short2int(Net.byte2short(srcData, offset - 16));

		int userInPower = Net
				.short2int(Net.byte2short(srcData, offset), Net.byte2short(srcData, offset + 2));

		// 1: power is reported as negative, 2: as positive
		if (inOut == 1) {
			if (userInPower >= 0) {
				// Because of the >= 0 guard, negateExact only ever sees non-negative values, so it
				// cannot throw here; 0 stays 0.
				userInPower = Math.negateExact(userInPower);
			}
		} else if (inOut == 2) {
			// Any mode other than 1 or 2 returns the reading as it was read.
			userInPower = Math.abs(userInPower);
		}

		return userInPower;
	}

	@Override
	public byte[] encode(String value) {
		return value.getBytes();
	}

}
