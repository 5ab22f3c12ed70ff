/*
 * Decodes the product of the two single bytes just before seek, each passed through Net.byte2int.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

/**
 * 功率 = 电流 × 电压（各占一个字节）
 * @declaration Fs_power_0950_uchar.java
 */
public class Fs_power_0950_uchar extends FieldStruct {

	public Fs_power_0950_uchar() {
		super(0);
	}

	@Override
	public Object decode(byte[] dat, int seek) {

		int out3 = Net.byte2int(dat[seek-1]) * Net.byte2int(dat[seek-2]);//总功率结果
		return out3;
	}
	
	@Override
	public byte[] encode(String val) {
		// Casting to short keeps only the low 16 bits of the parsed int before Net.short2byte
		// writes them.
		short sreg = (short) Misc.forceInt0(val);
		return Net.short2byte(sreg);
	}
}
