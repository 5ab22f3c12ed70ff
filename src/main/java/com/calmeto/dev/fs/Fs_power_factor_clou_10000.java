/*
 * Divides the register at seek, after Net.short2int, by 10000 and returns a float; for example
 * 9850 gives 0.985.
 */
package com.calmeto.dev.fs;

import misc.Net;

//实时功率因子 从0起步，范围为 0 -- 10000 ，内部处理不进行修正, 内部应对前端展示范围  0 <-> 1.00
public class Fs_power_factor_clou_10000 extends FieldStruct {

	public Fs_power_factor_clou_10000() {
		super(16);
	}

	@Override
	public Object decode(byte[] dat, int seek) {
		int val = Net.short2int(Net.byte2short(dat, seek));
		return val / 10000f;
	}

	@Override
	public byte[] encode(String val) {
		return val.getBytes();
	}
}
