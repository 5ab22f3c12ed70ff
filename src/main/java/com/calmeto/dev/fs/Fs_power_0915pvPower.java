/*
 * Adds the registers at seek-16 and seek-2, multiplies that sum by the register at seek-20, and
 * returns the int; for example 3 and 4 with 400 give 2800.
 */
package com.calmeto.dev.fs;

import misc.Net;

/**
 * 逆变器光伏功率总计1(光伏数值直接计算)
 * @declaration Fs_power_0915pvPower.java
 */
public class Fs_power_0915pvPower extends FieldStruct {

	public Fs_power_0915pvPower() {
		super(0);
	}

	@Override
	public Object decode(byte[] dat, int seek) {
		int power1 = Net.short2int(Net.byte2short(dat, seek-16));//IPV1
		int power2 = Net.short2int(Net.byte2short(dat, seek-2));//IPV2
		int power3 = Net.short2int(Net.byte2short(dat, seek-20));//VDC
		return power3 * (power1 + power2);
	}

	@Override
	public byte[] encode(String val) {
		return val.getBytes();
	}
}
