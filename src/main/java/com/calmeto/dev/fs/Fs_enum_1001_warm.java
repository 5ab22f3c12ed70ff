/*
 * Maps bits of the word two bytes before seek to a state: bit 0 gives 1, else bit 1 gives 2, else
 * 0.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_enum_1001_warm extends FieldStruct {

	public Fs_enum_1001_warm() {
		super(0);
	}

	@Override
	public Object decode(byte[] dat, int seek) {
		short reg = Net.byte2short(dat, seek - 2);
		// Fault/Warm = 1 bit
		byte bit0 = (byte) (reg & 1);
		// Bit 0 is tested first, so a word of 3 returns 1.
		if(bit0 == 1) {
			return 1;
			//warm
		}
		byte bit1 = (byte) (reg & 2);
		if(bit1 == 2) {
			return 2;
			//fault
		}
		return 0;
	}

	@Override
	public byte[] encode(String val) {
		return val.getBytes();
	}

}
