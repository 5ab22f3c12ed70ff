/*
 * Decodes the signed register at seek as an int, and encodes decimal text into bytes by way of a
 * hex string; Long.valueOf throws NumberFormatException on non-numeric text.
 */
package com.calmeto.dev.fs;

import misc.Net;

/**
 * PM设备三相电表反向求算(总功率)
 * MODBUS:IO04
 * AC meter only get IO04
 * @declaration Fs_power_02BA_04.java
 */
public class Fs_power_02BA_04 extends FieldStruct {

	public Fs_power_02BA_04() {
		super(16);
	}

	@Override
	public Object decode(byte[] dat, int seek) {
		int val = (int)Net.byte2short(dat, seek);
		return val;
	}

	@Override
	public byte[] encode(String val) {
		long iop = Long.valueOf(val);
		String trans;
		if(iop < 0) {
			// A negative int prints as eight hex digits in two's complement, so substring(4,8)
			// keeps the low four; for example -2 gives FFFE.
			trans = Integer.toHexString((int)iop).toUpperCase();
			trans = trans.substring(4,8);
			return Net.hex2bytes(trans);
		}else {
			trans = Integer.toHexString((int)iop).toUpperCase();
			// Non-negative values are left-padded to four hex digits, so 26 gives 001A. Values
			// above FFFF keep their longer form.
			if(trans.length() < 4) {
				while(trans.length() < 4) {//补足4位十六进制
					trans = "0" + trans;
				}
				return Net.hex2bytes(trans);
			}else {
				return Net.hex2bytes(trans);
			}
		}
	}
}
