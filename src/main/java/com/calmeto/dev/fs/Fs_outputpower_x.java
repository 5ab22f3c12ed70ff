/*
 * Returns the sum of the consecutive registers at seek-4 and seek-2, each passed through
 * Net.short2int; for example 120 and 80 give 200.
 */
package com.calmeto.dev.fs;

import misc.Net;

//计算逆变器总功率 X  
public class Fs_outputpower_x extends FieldStruct {

	public Fs_outputpower_x() {
		super(0);
	}

	@Override
	public Object decode(byte[] dat, int seek) {
		int x1 = Net.short2int(Net.byte2short(dat, seek-4));
		int x2 = Net.short2int(Net.byte2short(dat, seek-2));
		return x1 + x2;
	}

	@Override
	public byte[] encode(String val) {
		return val.getBytes();
	}
}
