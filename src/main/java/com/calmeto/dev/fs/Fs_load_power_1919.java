/*
 * Combines the value at offset-2, shifted down by 30000 and scaled by 0.001, with the value at
 * offset-44 scaled by 0.1.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_load_power_1919 extends FieldStruct {

	public Fs_load_power_1919() {
		super(16);
	}

	@Override
	public Object decode(byte[] srcData, int offset) {
		int tmp1 = Net.short2int(Net.byte2short(srcData, offset - 2));
		// Arrays of 46 bytes or fewer return null. Example: 31000 and 50 give 1.0 + 5.0 = 6.0.
		if (srcData.length > 46) {
			int tmp2 = Net.short2int(Net.byte2short(srcData, offset - 44));
			return (0.001 * (tmp1 - 30000)) + (0.1 * tmp2);
		}
		return null;
	}

	@Override
	public byte[] encode(String value) {
		return value.getBytes();
	}

}
