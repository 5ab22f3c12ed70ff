/*
 * Multiplies the register at seek-4 by the one at seek-2, both passed through Net.short2int, and
 * returns the int product; for example 5 and 300 give 1500.
 */
package com.calmeto.dev.fs;

import misc.Net;

//计算逆变器总功率   IPV * VDC  
public class Fs_outputpower_pv extends FieldStruct {

	public Fs_outputpower_pv() {
		super(0);
	}

	@Override
	public Object decode(byte[] dat, int seek) {
		int ipv = Net.short2int(Net.byte2short(dat, seek-4));
		int vdc = Net.short2int(Net.byte2short(dat, seek-2));
		return ipv * vdc;
	}

	@Override
	public byte[] encode(String val) {
		return val.getBytes();
	}
}
