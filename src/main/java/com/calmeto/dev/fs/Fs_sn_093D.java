/*
 * Reads a 128-bit field as trimmed text, with a fixed placeholder when it isn't readable.
 */
package com.calmeto.dev.fs;

import misc.Misc;

public class Fs_sn_093D extends FieldStruct {
	public Fs_sn_093D() {
		super(128);
	}

	@Override
	public Object decode(byte[] dat, int seek) {
		// bits is 128 here, so 16 bytes are read.
		String val = Misc.trim(new String(dat, seek, bits / 8));

		if (val != null && Misc.isReadableAscii(val.getBytes())) {
			return val;
		} else {
			return "0000000000";
		}
	}

	@Override
	public byte[] encode(String val) {
		return val.getBytes();
	}
}
