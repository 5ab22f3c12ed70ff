package com.calmeto.dev.fs;

import misc.Net;

/**
 * Decodes like the high-low variant but with the halves swapped: the short at seek + 2 goes first
 * into Net.short2int, then the short at seek.
 */
public class Fs_enum_uintlh extends FieldStruct {

	public Fs_enum_uintlh() {
		super(32);
	}

	@Override
	public Object decode(byte[] dat, int seek) {
		return Net.int2long(Net.short2int(Net.byte2short(dat, seek + 2), Net
				.byte2short(dat, seek)));
	}

	@Override
	public byte[] encode(String val) {
		return val.getBytes();
	}

}
