/*
 * Returns the signed register at pos divided by 16, truncated toward zero, so 40 gives 2 and -40
 * gives -2; encode writes the raw value.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_sreg_cta_16 extends FieldStruct{
	
	public Fs_sreg_cta_16(){
		super(0x10);
	}
	
	public Object decode(byte[] src, int pos) {
		return Net.byte2short(src, pos) / 16;
	}

	@Override
	public byte[] encode(String s) {
		return Net.short2byte((short) Misc.forceInt0(s));
	}
}
