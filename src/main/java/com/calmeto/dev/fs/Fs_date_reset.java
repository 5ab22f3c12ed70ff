/*
 * Uses the same six-byte layout as the year-offset-2000 timestamp in three registers. Decode
 * renders it as "yyyy-MM-dd HH:mm:ss", but encode always writes the current local time, whatever
 * value is passed in.
 */
package com.calmeto.dev.fs;

import java.text.SimpleDateFormat;
import java.util.Date;

import misc.Dateu;
import misc.Misc;
import misc.Net;

public class Fs_date_reset extends FieldStruct {

	public Fs_date_reset() {
		super(48);
	}

	@Override
	public Object decode(byte[] dat, int seek) {
		short reg0 = Net.byte2short(dat, seek);
		short reg1 = Net.byte2short(dat, seek + 2);
		short reg2 = Net.byte2short(dat, seek + 4);
		int h0 = (reg0 >> 8) & 0xFF;
		int l0 = (reg0) & 0xFF;
		int h1 = (reg1 >> 8) & 0xFF;
		int l1 = (reg1) & 0xFF;
		int h2 = (reg2 >> 8) & 0xFF;
		int l2 = (reg2) & 0xFF;
		// The 2000 offset applies only to the year byte.
		return Misc.printf2Str("%04d-%02d-%02d %02d:%02d:%02d", 2000 + h0, l0, h1, l1, h2, l2);
	}

	@Override
	public byte[] encode(String val) {
		// the given value is ignored; the current time is written instead
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// Formatting the current time and parsing it back drops milliseconds and lets the same
		// Dateu field extraction run as for a parsed string.
		val = df.format(new Date());
		Date date = Dateu.parseDateyyyy_MM_dd_HH_mm_ss(val);
		int y = Dateu.yearInt(date);
		int m = Dateu.monthInt(date);
		int d = Dateu.dayInt(date);
		int h = Dateu.hourInt(date);
		int mi = Dateu.minuteInt(date);
		int s = Dateu.secondInt(date);

		// 2024-06-15 14:30:00 becomes 24, 6, 15, 14, 30, 0, in the order decode reads.
		return new byte[] {(byte) (y - 2000), (byte) m, (byte) d, (byte) h, (byte) mi, (byte) s};

	}
}
