/*
 * Packs a date-time into one 32-bit field and turns it back into "yyyy-MM-dd HH:mm:ss" text, with
 * the year counted from 2000. The bits, from the top, are year 5, month 4, day 5, hour tens 2,
 * hour units 4, minute 6 and second 6. decode reads them as two 16-bit halves, the first holding
 * year, month, day and hour tens.
 */
package com.calmeto.dev.fs;

import java.util.Date;

import misc.Dateu;
import misc.Misc;
import misc.Net;

public class Fs_date_moso_2012_2000   extends FieldStruct{

	public Fs_date_moso_2012_2000() {
		super(32);
	}

	@Override
	public Object decode(byte[] infobuf, int offset) {
		short sh = Net.byte2short(infobuf, offset);
		short sh2 = Net.byte2short(infobuf, offset+2);
		int year = 2000 + ((sh >> 11)&0x1F);
		int month = ((sh >>7) & 0xF);
		int day = ((sh >> 2) & 0x1F);
		// The hour is stored as tens plus units, so 13 is rebuilt as (1 * 10) + 3 from the first
		// half's low two bits and the second half's top nibble.
		int hour = ((sh & 0x03) * 10) + (((sh2>>12)&0x0F));
		int mi = ((sh2>>6) & 0x3F);
		int len = (sh2 & 0x3F);
		return Misc.printf2Str("%04d-%02d-%02d %02d:%02d:%02d", year,month,day,hour,mi,len);
	}

	@Override
	public byte[] encode(String svalue) {
		Date dd = Dateu.parseDateyyyy_MM_dd_HH_mm_ss(svalue);
		int year = Dateu.yearInt(dd);
		int month = Dateu.monthInt(dd);
		int day = Dateu.dayInt(dd);
		int hh = Dateu.hourInt(dd);
		int mi = Dateu.minuteInt(dd);
		int sss = Dateu.secondInt(dd);
		// year 5 bits, month 4, day 5, hour tens 2, hour units 4, minute 6, second 6
		int v = (((year-2000) <<27)&0xF8000000) +(month<<23&0x07800000) + 
				(day<<18&0x007C0000) +
				((hh/10) << 16&0x00030000) + (hh%10 << 12&0x0000F000)
				+ (mi << 6&0x00000FC0) +
				(sss&0x0000003F);

		return Net.int2byte(v);
	}
	
	
}
