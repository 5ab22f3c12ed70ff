/*
 * Pairs the signed registers at seek-50, -48 and -46 with those at seek-32, -30 and -28, then sums
 * the three products.
 */
package com.calmeto.dev.fs;

import misc.Net;

/**
 * 三相功率（各相电压×电流之和）
 * @declaration Fs_power_0226_02.java
 */
public class Fs_power_0226_02 extends FieldStruct {

	public Fs_power_0226_02() {
		super(32);
	}

	@Override
	public Object decode(byte[] dat, int seek) {
		short ac_vola = Net.byte2short(dat, seek-50);
		short ac_iola = Net.byte2short(dat, seek-32);
		short ac_volb = Net.byte2short(dat, seek-48);
		short ac_iolb = Net.byte2short(dat, seek-30);
		short ac_volc = Net.byte2short(dat, seek-46);
		short ac_iolc = Net.byte2short(dat, seek-28);
		// Each short product is computed in int before the double conversion. For example, 2300 ×
		// 50 on every phase totals 345000, which is returned as 34500.0.
		double ret = ac_vola * ac_iola + ac_volb * ac_iolb + ac_volc * ac_iolc;
		return ret / (double)10;//三相功率
	}

	@Override
	public byte[] encode(String val) {
		return val.getBytes();
	}
	
}
