/*
 * Decodes the 3-byte field with byte32int at seek; encode trims the string and returns its bytes
 * in the platform default charset.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class  Fs_enum_3byte_0919_01 extends FieldStruct {

	public Fs_enum_3byte_0919_01() {
		super(24);
	}

	@Override
	public final Object decode(byte[] dat, int seek) {
		return Net.byte32int(dat, seek);
	}

	@Override
	public final byte[] encode(String val) {
        return val.trim().getBytes();
    }
}
