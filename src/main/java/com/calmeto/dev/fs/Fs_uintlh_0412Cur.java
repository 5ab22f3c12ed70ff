/*
 * Decodes a 32-bit value with the word at seek+2 passed first to Net.short2int, and caps
 * out-of-range readings.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_uintlh_0412Cur extends FieldStruct {
	public Fs_uintlh_0412Cur() {
		super(32);
	}

	@Override
	public Object decode(byte[] dat, int seek) {
		long raw= Net.int2long(Net.short2int(Net.byte2short(dat,seek+2),Net.byte2short(dat,seek)));
		// Readings above 20000 decode as Integer 0 rather than a Long, so 20001 gives 0 and 20000
		// stays 20000.
		if(raw > 20000){
			return 0;
		}else{
			return raw;
		}
	}

	@Override
	public byte[] encode(String val) {
		return val.getBytes();
	}

}
