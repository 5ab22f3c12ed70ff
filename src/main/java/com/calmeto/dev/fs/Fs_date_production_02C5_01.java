/*
 * Converts a "yyyy-MM-dd" date to and from four bytes in two registers: century, year within the
 * century, month and day. Decode prints each byte two digits wide, so 0x1418, 0x0C1F gives
 * "2024-12-31".
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_date_production_02C5_01 extends FieldStruct {

	public Fs_date_production_02C5_01() {
		super(32);
	}

	@Override
	public Object decode(byte[] dat, int seek) {

		short reg0=Net.byte2short(dat,seek);
		short reg1=Net.byte2short(dat,seek+2);
		return Misc.printf2Str("%02d%02d-%02d-%02d",(reg0>>8) & 0xFF, reg0 & 0xFF, (reg1>>8) & 0xFF,(reg1) & 0xFF);
	}

	@Override
	public byte[] encode(String val) {
		val= Misc.trim(val);
		// Null or empty input after Misc.trim yields null.
		if (val == null || val.isEmpty()){
			return null;
		}
		String[] data = val.split("-");
		// the year takes two bytes: century and year within it
		byte[] by=new byte[4];
		// Part 0 fills bytes 0 and 1 from its first two and remaining digits, and part i lands at
		// byte i+1, so "2024-12-31" gives 20, 24, 12, 31; a fourth part throws
		// ArrayIndexOutOfBoundsException.
		for (int i = 0; i < data.length; i++) {
			if (i==0){
				by[i]=Byte.parseByte(data[i].substring(0,2));
				by[i+1]=Byte.parseByte(data[i].substring(2));
			}else {
				by[i+1]=Byte.parseByte(data[i]);
			}
		}
		return by;
	}
}
