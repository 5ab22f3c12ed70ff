/*
 * Scales the signed register at seek by 1024/1000 and encodes integer text as a 16-bit register.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

/**
 * 功率      EPV * 1024 / 1000
 * @declaration Fs_power_redx.java
 */
public class Fs_power_redx extends FieldStruct {

	public Fs_power_redx() {
		super(16);
	}

	@Override
	public Object decode(byte[] dat, int seek) {
		int num = Net.byte2short(dat,seek);

		// The multiply must come before the divide, since 1024 / 1000 alone is 1 in int
		// arithmetic. Truncation goes toward zero, so 1000 gives 1024, 3 gives 3 and -3 gives -3.
		return num * 1024 / 1000;
	}

	@Override
	public byte[] encode(String val) {
		short sreg = (short) Misc.forceInt0(val);
		return Net.short2byte(sreg);
	}

}
