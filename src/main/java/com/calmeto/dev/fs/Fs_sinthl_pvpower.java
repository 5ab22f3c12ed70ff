/*
 * Adds two 32-bit values joined by Net.short2int: one from index-4 and index-2, the other from
 * index-12 and index-10. Each is widened with Net.int2long before the sum, so the result is a
 * long.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_sinthl_pvpower extends FieldStruct {

	public Fs_sinthl_pvpower() {
		super(0);
	}

	@Override
	public Object decode(byte[] buf, int index) {
		return Net.int2long(Net.short2int(Net.byte2short(buf, index-4), Net.byte2short(buf, index-2))) 
				+ Net.int2long(Net.short2int(Net.byte2short(buf, index-12), Net.byte2short(buf, index-10)));
	}

	@Override
	public byte[] encode(String value) {
		return value.getBytes();
	}

}
