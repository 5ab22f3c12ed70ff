/*
 * Decodes two 16-bit registers by splitting each one into its high and low byte.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_sn_srne_090D extends FieldStruct {

	public Fs_sn_srne_090D() {
		super(4*8);
	}

	@Override
	public Object decode(byte[] dat, int seek) {
        final int reg0 = Net.short2int(Net.byte2short(dat, seek)); // 年月
        final int reg1 = Net.short2int(Net.byte2short(dat, seek+2)); // 周、序号
		// The first register's bytes are padded to two digits and the second register's bytes are
		// not, so 0x1803 and 0x0207 give "180327".
		return Misc.printf2Str("%02d%02d%d%d", 
        		(reg0>>8)&0xFF, reg0&0xFF, (reg1>>8)&0xFF, reg1&0xFF);
	}

	@Override
	public byte[] encode(final String val) {
		return val.getBytes();
	}
}
