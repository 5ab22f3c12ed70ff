/*
 * Reads a 32-bit value from two 16-bit words at seek and seek+2, with the word at seek passed to
 * Net.short2int first.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_uinthl_65535 extends FieldStruct  {
	public Fs_uinthl_65535() {
		super(32);
	}

	@Override
	public Object decode(byte[] dat, int seek) {
		// The value 65535 decodes to the string "-" and any other value to a Long, so callers must
		// handle both types.
		if(65535L == Net.int2long(Net.short2int(Net.byte2short(dat,seek),Net.byte2short(dat,seek+2))) ){
			return "-";
		}else {
			return Net.int2long(Net.short2int(Net.byte2short(dat,seek),Net.byte2short(dat,seek+2)));
		}
	}

	@Override
	public byte[] encode(String val) {
		return val.getBytes();
	}
}
