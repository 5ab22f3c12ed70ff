/*
 * Decodes only the second byte of a two-byte field, at seek + 1, and encodes the numeric string as
 * a short through Net.short2byte.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_enum_device_type_litto extends FieldStruct {

	public Fs_enum_device_type_litto() {
		super(16);
	}

	@Override
	public Object decode(byte[] dat, int seek) {
		return Net.byte2int(dat[seek + 1]);
	}

	@Override
	public byte[] encode(String val) {
		short ureg = (short) Misc.forceInt0(val);
		return Net.short2byte(ureg);
	}

}
