/*
 * Converts between a "yyyy-MM-dd HH:mm:ss" timestamp and six bytes packed two per register across
 * three 16-bit registers, with the year stored as an offset from 2000. Decode reads the high byte,
 * then the low byte, of each register, and encode parses the string through Dateu and emits the
 * bytes in that same order.
 */
package com.calmeto.dev.fs;

import java.util.Date;

import misc.Dateu;
import misc.Misc;
import misc.Net;

public class Fs_date_moso_2000 extends FieldStruct {

	public Fs_date_moso_2000() {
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
		// Registers 0x1806, 0x0F0E, 0x1E00 give "2024-06-15 14:30:00".
		return Misc.printf2Str("%04d-%02d-%02d %02d:%02d:%02d", 2000 + h0, l0, h1, l1, h2, l2);
	}

	@Override
	public byte[] encode(String val) {
		Date date = Dateu.parseDateyyyy_MM_dd_HH_mm_ss(val);
		int y = Dateu.yearInt(date);
		int m = Dateu.monthInt(date);
		int d = Dateu.dayInt(date);
		int h = Dateu.hourInt(date);
		int mi = Dateu.minuteInt(date);
		int s = Dateu.secondInt(date);

		// Decode masks each byte with 0xFF, so only years 2000 to 2255 come back as written.
		return new byte[] {(byte) (y - 2000), (byte) m, (byte) d, (byte) h, (byte) mi, (byte) s};
	}
}
