/*
 * Builds a serial number from the three 16-bit registers just before seek, joining the high,
 * middle and low registers as unpadded decimals. For example, 1, 23 and 4 give "1234".
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_sn_klne extends FieldStruct {
	public Fs_sn_klne() {
		super(0);
	}
	@Override
	public final Object decode(byte[] dat, int seek) {
		int hi  =Net.short2int(Net.byte2short(dat,seek-(3*2)));//高
		int mid =Net.short2int(Net.byte2short(dat,seek-(2*2)));//中
		int low =Net.short2int(Net.byte2short(dat,seek-(1*2)));//低
		return Misc.printf2Str("%d%d%d",hi,mid,low);
	}
	@Override
	public byte[] encode(final String val) {
		return val.getBytes();
	}
}
