/*
 * Returns the sum of the three registers before pos, at pos-6, pos-4 and pos-2; the shorts widen
 * to int before adding, so the sum cannot wrap.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

/**
 * 总功率
*/
public class Fs_sreg_total_power extends FieldStruct {
	public Fs_sreg_total_power() {
		super(0x00);
	}

	public Object decode(byte[] src, int pos) {
		return Net.byte2short(src, pos-6)+Net.byte2short(src, pos-4)+Net.byte2short(src, pos-2);
	}

	public byte[] encode(String s) {
		return Net.short2byte((short) Misc.forceInt0(s));
	}
}
