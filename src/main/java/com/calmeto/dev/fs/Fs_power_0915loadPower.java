/*
 * Multiplies the register at seek-8 by the one at seek-2, both passed through Net.short2int,
 * skipping the four bytes between them; for example 230 and 10 give 2300.
 */
package com.calmeto.dev.fs;

import misc.Net;

/**
 * 逆变器负载功率1(电压×电流)
 * @declaration Fs_power_0915loadPower.java
 */
public class Fs_power_0915loadPower extends FieldStruct {

	public Fs_power_0915loadPower() {
		super(0);
	}

	@Override
	public Object decode(byte[] dat, int seek) {
		int power1 = Net.short2int(Net.byte2short(dat, seek-8)); 
		int power2 = Net.short2int(Net.byte2short(dat, seek-2));
		return power1 * power2;
	}

	@Override
	public byte[] encode(String val) {
		return val.getBytes();
	}
}
