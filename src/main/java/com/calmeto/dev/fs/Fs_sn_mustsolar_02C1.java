/*
 * Builds a serial number from the three 16-bit registers just before seek, printing each as a
 * five-digit zero-padded decimal for 15 digits in all.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_sn_mustsolar_02C1 extends FieldStruct {
	public Fs_sn_mustsolar_02C1() {
		super(0);
	}

	@Override
	public final Object decode(byte[] dat, int seek) {
        final int high = Net.short2int(Net.byte2short(dat,seek-3 * 2));
        final int mid = Net.short2int(Net.byte2short(dat,seek-2 * 2));
        final int low = Net.short2int(Net.byte2short(dat,seek-1 * 2));
		// Example: registers 1, 234 and 5678 give "000010023405678".
		return Misc.printf2Str("%05d%05d%05d", high, mid, low) ;
	}

	@Override
	public byte[] encode(final String val) {
		return val.getBytes();
	}
}
