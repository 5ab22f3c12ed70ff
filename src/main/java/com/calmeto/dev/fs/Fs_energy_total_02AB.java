/*
 * Picks how to decode by a type word read 90 bytes before seek.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_energy_total_02AB extends FieldStruct {

	public Fs_energy_total_02AB() {
		super(32);
	}

	@Override
	public Object decode(byte[] dat, int seek) {
		int type=Net.short2int(Net.byte2short(dat, seek-90));
		// Type 3 combines the words at seek+2 and seek, in that order, into a long; any other type
		// returns the word 54 bytes before seek.
		if(3==type) {
			return Net.int2long(Net.short2int(Net.byte2short(dat, seek+2), Net.byte2short(dat, seek)));
		}
		return Net.short2int(Net.byte2short(dat, seek-54));
	}

	@Override
	public byte[] encode(String val) {
		return val.getBytes();
	}
}
