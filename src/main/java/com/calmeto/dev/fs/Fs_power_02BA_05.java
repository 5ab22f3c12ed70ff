/*
 * Decodes the signed register at seek widened to a double, and encodes decimal text into bytes
 * through a hex string; Long.valueOf rejects non-numeric input with NumberFormatException.
 */
package com.calmeto.dev.fs;

import misc.Net;

/**
 * PM设备三相电表反向求算(总功率)
 * MODBUS:IO05
 * @declaration Fs_power_02BA_05.java
 */
public class Fs_power_02BA_05 extends FieldStruct {

	public Fs_power_02BA_05() {
		super(16);
	}

	@Override
	public Object decode(byte[] dat, int seek) {
		double power = Net.byte2short(dat, seek);
		return power;
	}

	@Override
	public byte[] encode(String val) {
		long ihp = Long.valueOf(val);
		String trans;
		if(ihp < 0) {
			// For a negative int, toHexString yields eight digits, and the low four are kept; for
			// example -2 becomes FFFE.
			trans = Integer.toHexString((int)ihp).toUpperCase();
			trans = trans.substring(4,8);
			return Net.hex2bytes(trans);
		}else {
			trans = Integer.toHexString((int)ihp).toUpperCase();
			// Pads one to three hex digits out to four, so 0 becomes 0000 and 300 becomes 012C.
			// Four or more digits pass through unchanged.
			if(3 == trans.length()) {
				trans = "0" + trans;
			}else if(2 == trans.length()) {
				trans = "00" + trans;
			}else if(1 == trans.length()) {
				trans = "000" + trans;
			}
			return Net.hex2bytes(trans);
		}
	}

}
