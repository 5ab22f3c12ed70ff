package com.calmeto.dev.fs;

import misc.Net;

/**
 * Builds an unsigned 32-bit value by passing the short at seek and the short at seek + 2, in that
 * order, to Net.short2int, then widening the result to long.
 */
public class Fs_enum_uinthl extends FieldStruct {

	public Fs_enum_uinthl() {
		super(32);
	}

	@Override
	public Object decode(byte[] dat, int seek) {
		return Net.int2long(Net.short2int(Net.byte2short(dat, seek), Net
				.byte2short(dat, seek + 2)));
	}

	@Override
	public byte[] encode(String val) {
		return val.getBytes();
	}

}
