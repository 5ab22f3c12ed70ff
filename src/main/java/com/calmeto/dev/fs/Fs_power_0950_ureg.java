/*
 * Decodes the product of the registers at seek-4 and seek-2, each passed through Net.short2int;
 * for example 12 and 50 give 600.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

/**
 * 功率 = 电流 × 电压（无符号寄存器）
 * @declaration Fs_power_0950_ureg.java
 */
public class Fs_power_0950_ureg extends FieldStruct {

	public Fs_power_0950_ureg() {
		super(0);
	}

	@Override
	public Object decode(byte[] dat, int seek) {

		int out3 = Net.short2int(Net.byte2short(dat, seek - 2)) * Net.short2int(Net.byte2short(dat, seek - 4));
		return out3;
	}
	
	@Override
	public byte[] encode(String val) {
		// The cast keeps only the low 16 bits, so 70000 becomes 4464.
		short sreg = (short) Misc.forceInt0(val);
		return Net.short2byte(sreg);
	}
}
