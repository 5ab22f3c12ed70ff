/*
 * Builds a long from two words, the one at seek and the one six bytes after it, passed to
 * short2int in that order.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_energy_total_goodwe extends FieldStruct {
	public Fs_energy_total_goodwe() {
		super(16);
	}

	@Override
	public Object decode(byte[] dat, int seek) {
		return Net.int2long(Net.short2int(Net.byte2short(dat, seek), Net.byte2short(dat, seek + 6)));
	}

	@Override
	public byte[] encode(String val) {
		return val.getBytes();
	}
}
