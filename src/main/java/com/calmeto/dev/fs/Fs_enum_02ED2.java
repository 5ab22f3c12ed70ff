/*
 * Decodes only the second byte of the two-byte field as an int, while encode still writes a full
 * short parsed from the string.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_enum_02ED2 extends FieldStruct {

	public Fs_enum_02ED2() {
		super(16);
	}

	@Override
	public final Object decode(byte[] dat, int seek) {
		return Net.byte2int(dat[seek + 1]);
	}

	@Override
	public final byte[] encode(String val) {
		short ureg = (short) Misc.forceInt0(val);

		return Net.short2byte(ureg);
	}
}
