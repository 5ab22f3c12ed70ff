package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

/**
 * Decodes an int at seek after Net.h2l_int and widens it to long. Encoding takes the four bytes
 * from Net.int2byte and writes them in reverse order.
 */
public class Fs_enum_uinthost extends FieldStruct {

	public Fs_enum_uinthost() {
		super(32);
	}

	@Override
	public Object decode(byte[] dat, int seek) {
		return Net.int2long(Net.h2l_int(Net.byte2int(dat, seek)));
	}

	@Override
	public byte[] encode(String val) {
		int ureg = Misc.forceInt0(val);
		byte[] bt = Net.int2byte(ureg);
		byte[] bc = new  byte[4];
		bc[0] = bt[3]; 
		bc[1] = bt[2]; 
		bc[2] = bt[1]; 
		bc[3] = bt[0]; 
		return bc;
	}

}
