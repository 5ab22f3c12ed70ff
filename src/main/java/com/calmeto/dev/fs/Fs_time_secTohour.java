/*
 * Turns a 16-bit count into "HH:MM" text by dividing by 60, and parses such text back into the
 * count.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_time_secTohour extends FieldStruct {

	public Fs_time_secTohour() {
		super(8 * 2);
	}

	@Override
	public Object decode(byte[] values, int pos) {
		int sec = Net.short2int(Net.byte2short(values, pos));
		int hour = sec / 60;
		int min = sec % 60;

		// A count of 125 gives "02:05".
		return Misc.printf2Str("%02d:%02d", hour, min);
	}

	@Override
	public byte[] encode(String value) {
		// Splits on an ASCII or full-width colon; "02:05" encodes to 2*60+5 = 125, and non-digit
		// parts throw NumberFormatException.
		String[] timeTemp = value.split("(?:：|:)");
		// Any text that does not split into exactly two parts yields null.
		if(timeTemp == null || timeTemp.length != 2) {
			return null;
		}
		
		int time = Integer.valueOf(timeTemp[0], 10) * 60 + Integer.valueOf(timeTemp[1], 10);
		return Net.short2byte((short)time);
	}

}
