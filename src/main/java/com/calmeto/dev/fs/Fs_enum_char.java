/*
 * Returns the byte at seek as an int and encodes a value back into one byte.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_enum_char extends FieldStruct {

	public Fs_enum_char() {
		super(8);
	}

	public Object decode(byte[] dat, int seek) {
		return Net.byte2int(dat[seek]);
	}

	public byte[] encode(String val) {
		return new byte[] { (byte)Misc.forceInt0(val) };
	}

}
