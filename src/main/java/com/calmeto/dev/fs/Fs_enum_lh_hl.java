/*
 * Decodes a short after passing it through Net.h2l_short. Encoding writes the short through
 * Net.short2byte without that step, so the two directions are not mirror images.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_enum_lh_hl extends FieldStruct {

	public Fs_enum_lh_hl() {
		super(16);
	}

	@Override
	public final Object decode(byte[] dat, int seek) {
		return Net.short2int(Net.h2l_short(Net.byte2short(dat, seek)));
	}

	@Override
	public final byte[] encode(String val) {
		short ureg = (short) Misc.forceInt0(val);
		return Net.short2byte(ureg);
	}

}
