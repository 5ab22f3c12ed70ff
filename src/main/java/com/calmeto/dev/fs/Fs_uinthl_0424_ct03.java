/*
 * Decodes a 32-bit count from the shorts at pos and pos+2, multiplied by the two 16-bit factors at
 * pos+68 and pos+70.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_uinthl_0424_ct03 extends FieldStruct {

	public Fs_uinthl_0424_ct03() {
		super(4 * 8);
	}

	@Override
	public Object decode(byte[] values, int pos) {
		long high = Net.int2long(Net.short2int(Net.byte2short(values, pos), Net.byte2short(values, pos + 2)));
		long c1 = Net.short2int(Net.byte2short(values, pos + 68));
		long c2 = Net.short2int(Net.byte2short(values, pos + 70));

		// A count of 500 with factors 3 and 4 gives 6000.
		return high * c1 * c2;
	}

	@Override
	public byte[] encode(String value) {
		return value.getBytes();
	}
}
