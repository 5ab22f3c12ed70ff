/*
 * Converts between an "HH:MM" string and two 16-bit registers holding hour and minute as plain
 * numbers. Decode formats both registers, and encode splits, range-checks and writes the two
 * shorts in the order decode reads them.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_date_hm extends FieldStruct {

	public Fs_date_hm() {
		super(32);
	}

	@Override
	public Object decode(byte[] dat, int seek) {
		short reg0 = Net.byte2short(dat, seek);
		short reg1 = Net.byte2short(dat, seek + 2);
		// one register for the hour, one for the minute
		return Misc.printf2Str("%02d:%02d",  reg0,reg1);



	}

	@Override
	public byte[] encode(String val) {

		// The pattern splits on either an ASCII colon or a full-width colon.
		String[] strs = val.split("\\：|\\:");
		// Anything other than exactly two parts yields null instead of an exception.
		if (strs == null || strs.length != 2) {
			return null;
		}
		// A non-numeric part throws NumberFormatException here.
		int x = Integer.valueOf(strs[0], 10);
		int y = Integer.valueOf(strs[1], 10);

		// An hour above 23 or a minute above 59 gives null; "08:45" passes and becomes hour 8,
		// then minute 45.
		if (x > 23 || y > 59) {
			return null;
		}

		byte[] by1 = Net.short2byte((short) x);
		byte[] by2 = Net.short2byte((short) y);
		byte[] bt = new byte[by1.length + by2.length];

		System.arraycopy(by1, 0, bt, 0, by1.length);
		System.arraycopy(by2, 0, bt, by1.length, by2.length);

		return bt;
	}
}
