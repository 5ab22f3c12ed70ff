/*
 * Decodes and encodes one register value: the raw value 0x7FFF decodes to "-", anything below 1 to
 * 0, any other value as is, and encoding narrows the parsed integer to a short.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_zreg_0301 extends FieldStruct {

	public Fs_zreg_0301() {
		super(16);
	}

	@Override
	public Object decode(byte[] dat, int seek) {

		if (0x7FFF == Net.byte2short(dat, seek)) {
			return "-";
		}

		int val = Net.byte2short(dat, seek);

		return val < 1 ? 0 : val;
	}

	@Override
	public byte[] encode(String val) {
		short zreg = (short) Misc.forceInt0(val);
		return Net.short2byte(zreg);
	}

}
