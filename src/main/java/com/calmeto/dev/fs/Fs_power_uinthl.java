/*
 * Adds two 32-bit values, each joined from two 16-bit registers by Net.short2int: bytes index-4
 * and index-2 form one, index-8 and index-6 the other. Each is widened with Net.int2long, so the
 * sum is a long.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_power_uinthl extends FieldStruct {

	public Fs_power_uinthl() {
		super(0);
	}

	@Override
	public Object decode(byte[] buf, int index) {
		return Net.int2long(Net.short2int(Net.byte2short(buf, index-4), Net.byte2short(buf, index-2))) 
				+ Net.int2long(Net.short2int(Net.byte2short(buf, index-8), Net.byte2short(buf, index-6)));
	}

	@Override
	public byte[] encode(String value) {
		return value.getBytes();
	}

}
