/*
 * Decodes the 16-bit word stored in the two bytes just before the seek offset, and encodes a
 * numeric string as two bytes.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_ureg_next extends FieldStruct {
	public Fs_ureg_next() {
		super(0);
	}

	/**
	 * 需要后继(addr差)一个字
	 * 
	 */
	@Override
	public final Object decode(byte[] dat, int seek) {
		return Net.short2int(Net.byte2short(dat, seek - 2));
	}

	@Override
	public final byte[] encode(String val) {
		short ureg = (short) Misc.forceInt0(val);
		return Net.short2byte(ureg);
	}

}
