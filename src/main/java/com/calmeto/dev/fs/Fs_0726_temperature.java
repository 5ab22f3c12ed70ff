/*
 * Decodes the byte at cursor through Net.byte2int and returns it minus 273 as a Double, so 100
 * gives -173.0.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_0726_temperature extends FieldStruct {

	public Fs_0726_temperature() {
		super(8);
	}

	public Object decode(byte[] value, int cursor) {

		double v  = Net.byte2int(value[cursor]);
		return v-273;
	}

	@Override
	public byte[] encode(String value) {
		return value.getBytes();
	}

}
