/*
 * Takes the register at pos, negates it when the register at pos+4 is negative, then subtracts the
 * register at pos+40; values 50, -1 and 10 give -60.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_sreg_gdtcurrents extends FieldStruct {
	public Fs_sreg_gdtcurrents() {
		super(0x10);
	}

	public Object decode(byte[] src, int pos) {
		final int xk = 40;
		
		short k = Net.byte2short(src, pos + xk);
		short is = Net.byte2short(src, pos + 4);
		int i = Net.byte2short(src, pos);
		
		if(is<0){
			i = -i;
		}
		
		return i - k;
	}

	@Override
	public byte[] encode(String s) {
		return Net.short2byte((short) Misc.forceInt0(s));
	}
}
