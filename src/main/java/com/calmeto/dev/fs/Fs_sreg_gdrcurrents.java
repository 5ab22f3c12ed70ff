/*
 * Takes the register at pos, negates it when the 32-bit value built from the registers at pos+6
 * and pos+4 is negative, then subtracts the register 32 bytes on.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_sreg_gdrcurrents extends FieldStruct {
	public Fs_sreg_gdrcurrents() {
		super(0x10);
	}

	public Object decode(byte[] src, int pos) {
		final int xk = 32;
		
		short k = Net.byte2short(src, pos + xk);
		
		short ir = Net.byte2short(src, pos + 6);
		short is = Net.byte2short(src, pos + 4);
		
		int i = Net.byte2short(src, pos);
		
		int j = Net.short2int(ir, is);
		
		// the sign of the combined 32-bit value gives the current direction
		if(j<0){
			i = -i;
		}
		
		// For example, register 50 with a negative combined value and 10 at pos+32 gives -60.
		return i - k;
	}

	@Override
	public byte[] encode(String s) {
		return Net.short2byte((short) Misc.forceInt0(s));
	}
}
