/*
 * Multiplies the values at offset-2 and offset-26, then scales the product by 0.01; for example
 * 250 and 40 give 100.0.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_load_power_1 extends FieldStruct {

	public Fs_load_power_1() {
		super(0);
	}

	@Override
	public Object decode(byte[] srcData, int offset) {
		var v1 = Net.short2int(Net.byte2short(srcData, offset - 2));
		var v2 = Net.short2int(Net.byte2short(srcData, offset - 26));
		var val = 0.01 * (v1 * v2);
		return val;
	}

	@Override
	public byte[] encode(String value) {
		return value.getBytes();
	}

}
