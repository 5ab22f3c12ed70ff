/*
 * Decodes the register at seek as a float divided by 1000.
 */
package com.calmeto.dev.fs;

import misc.Net;

//不含小数位的实时功率因子 从0起步，范围为 0 -- 1000
public class Fs_power_factor_invt extends FieldStruct {

	public Fs_power_factor_invt() {
		super(16);
	}

	@Override
	public Object decode(byte[] dat, int seek) {
		short val = Net.byte2short(dat, seek);
		if(val < 0){
			// XOR with 65535 plus one negates in two's complement, so -950 gives 949 + 1 = 950,
			// which reads as 0.95.
			int low = (val & 0xFFFF) ^ 65535;//FFFF
			return (low + 1) / 1000f;
		}
		return Net.short2int(val)/1000f;
	}

	@Override
	public byte[] encode(String val) {
		return val.getBytes();
	}
}
