/*
 * Returns the value at offset-2 as a percentage of the value at offset-14, capped at 98. Returns
 * "N/A" when the divisor is 0.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_max_efficiency_1915 extends FieldStruct {

	public Fs_max_efficiency_1915() {
		super(0);
	}

	@Override
	public Object decode(byte[] srcData, int offset) {
		double value1 = 0, value2 = 0;

		value1 = Net.short2int(Net.byte2short(srcData, offset - 2));
		value2 = Net.short2int(Net.byte2short(srcData, offset - 14));
		if (value2 == 0) {
			return "N/A";
		} else {
			// Both operands are doubles, so 450 over 500 gives 90.0. 495 over 500 gives 99.0,
			// which is above the cap, so the Integer 98 is returned instead.
			value1 = value1 / value2 * 100;
			if (value1 > 98) {
				return 98;
			}
			return value1;
		}
	}

	@Override
	public byte[] encode(String value) {
		return value.getBytes();
	}

}
