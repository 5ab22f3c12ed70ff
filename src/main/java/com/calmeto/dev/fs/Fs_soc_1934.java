/*
 * Parses the five-character text numbers at pos-11 and pos-5 and returns the first divided by the
 * second as a double.
 */
package com.calmeto.dev.fs;

import misc.Misc;

public class Fs_soc_1934 extends FieldStruct{
	
	public Fs_soc_1934(){
		super(0);
	}
	
	public Object decode(byte[] src, int pos) {
		int xl = Misc.forceInt0(Misc.trim(new String(src, pos-5, 5)));
		int xh = Misc.forceInt0(Misc.trim(new String(src, pos-11, 5)));
		
		// Dividing as double means a zero at pos-5 yields Infinity or NaN instead of an exception.
		double v = xh / (double) xl;
		
		return v;
	}

	@Override
	public byte[] encode(String s) {
		return s.getBytes();
	}
}
