/*
 * Decodes a 32-bit count from the shorts at pos and pos+2, multiplied by the two 16-bit factors at
 * pos+52 and pos+54.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_uinthl_0424_ct07 extends FieldStruct {

	public Fs_uinthl_0424_ct07() {
		super(4 * 8);
	}

	@Override
	public Object decode(byte[] values, int pos) {
		long high = Net.int2long(Net.short2int(Net.byte2short(values, pos), Net.byte2short(values, pos + 2)));
		long c1 = Net.short2int(Net.byte2short(values, pos + 52));
		long c2 = Net.short2int(Net.byte2short(values, pos + 54));

		// A count of 10 with factors 6 and 7 gives 420.
		return high * c1 * c2;
	}

	@Override
	public byte[] encode(String value) {
		return value.getBytes();
	}
}
