/*
 * Unpacks an 8-byte date and time from four shorts, using both bytes of most of them. These hold
 * the year offset from 2000 and the month, the day in the low byte of the second short, the hour
 * and minute, and finally the seconds and a trailing count printed after a dot. A zero year byte
 * reads as "none".
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_date_invt extends FieldStruct {

	public Fs_date_invt() {
		super(64);
	}


	@Override
	public Object decode(byte[] data, int off) {

		short year_17 = Net.byte2short(data, off);
		short month_18 = Net.byte2short(data, off+2);
		short day_19 = Net.byte2short(data, off+4);
		short hour_1A = Net.byte2short(data, off+6);
		int yearInt = year_17>>8 & 0xff;
		if (yearInt == 0) {
			return "none";
		}
			yearInt += 2000;
		int monthInt = year_17 & 0xff;

		int dayInt = month_18 & 0xff;
		int hourInt = day_19 >>8 & 0xff;
		int minInt = day_19 & 0xff;
		int secInt = hour_1A >>8 & 0xff;
		int msecInt = hour_1A & 0xff;
		return Misc.printf2Str("%04d-%02d-%02d %02d:%02d:%02d.%d", yearInt, monthInt, dayInt, hourInt, minInt, secInt, msecInt);
	}

	/**
	 * @param inData text to write
	 * @return the bytes of the text as given
	 */
	@Override
	public byte[] encode(String inData) {
		return inData.getBytes();
	}

}
