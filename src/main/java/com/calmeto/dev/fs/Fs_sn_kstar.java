/*
 * Decodes a 16-byte text serial number, read with the platform default charset and then trimmed.
 */
package com.calmeto.dev.fs;

import misc.Misc;

public class Fs_sn_kstar extends FieldStruct {
	public Fs_sn_kstar() {
		super(16*8);
	}

	@Override
	public Object decode(byte[] dat, int seek) {
		final String str = Misc.trim(new String(dat, seek, bits / 8));
		if (str != null && Misc.isReadableAscii(str.getBytes())) {
			return str;
		} else {
			// Text that is null or fails the readable-ASCII check becomes "00000000".
			return "00000000";
		}
	}

	@Override
	public byte[] encode(final String val) {
		return val.getBytes();
	}

}
