/*
 * Decodes the register at pos, mapping the all-ones pattern 0xFFFF to 0; 0 comes back as an
 * Integer and any other value as a Short.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_sreg_f0 extends FieldStruct {
	public Fs_sreg_f0() {
		super(0x10);
	}

	public final Object decode(byte[] src, int pos) {
		if (Net.short2int(Net.byte2short(src, pos)) == 0xFFFF) {
			return 0;
		}

		return Net.byte2short(src, pos);
	}

	public final byte[] encode(String s) {
		return Net.short2byte((short) Misc.forceInt0(s));
	}
}
