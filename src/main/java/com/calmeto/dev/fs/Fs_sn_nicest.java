/*
 * Decodes four consecutive 16-bit registers into one digit string. The first three are zero-padded
 * to four, two and two digits, and the last is left unpadded.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

/**
 * year, month, day and id registers
 */
public class Fs_sn_nicest extends FieldStruct {

	public Fs_sn_nicest() {
		super(8*8);
	}

	@Override
	public Object decode(byte[] dat, int seek) {
		final int y = Net.short2int(Net.byte2short(dat, seek));
		final int m = Net.short2int(Net.byte2short(dat, seek+2));
		final int d = Net.short2int(Net.byte2short(dat, seek+4));
		final int s = Net.short2int(Net.byte2short(dat, seek+6));
		// Example: registers 21, 3, 7 and 15 give "0021030715".
		return Misc.printf2Str("%04d%02d%02d%d", y, m, d, s);
	}

	@Override
	public byte[] encode(final String val) {
		return val.getBytes();
	}

}
