/*
 * Returns the sum of two two-byte readings taken 10 and 2 bytes before seek, so the field itself
 * is zero bits wide; for example, 300 and 450 give 750.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_pvoutpower_0987 extends FieldStruct {

	public Fs_pvoutpower_0987(){
		super(0);
	}
	@Override
	public Object decode(byte[] dat, int seek) {
		int pv1 =  Net.byte2short(dat, seek - 10) ;
		int pv2 = Net.byte2short(dat, seek - 2);
		return pv1 + pv2;
	}

	@Override
	public byte[] encode(String val) {
		return val.getBytes();
	}

}
