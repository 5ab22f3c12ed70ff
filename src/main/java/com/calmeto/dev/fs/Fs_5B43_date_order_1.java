/*
 * Converts between a java.util.Date and a 14-byte block of seven 2-byte values: year, month, day,
 * hour, minute, second and, last, the weekday. decode reads them through Net.byte2short at offsets
 * 0 to 12 from s and leaves the weekday out of the Date. encode parses a text date, derives the
 * weekday and writes all seven values back through Net.short2byte in this order.
 */
package com.calmeto.dev.fs;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import misc.Net;

public class Fs_5B43_date_order_1 extends FieldStruct {
	
	public Fs_5B43_date_order_1() {
		super(112);
	}

	@Override
	public Object decode(byte[] data, int s) {
		// 顺序: 年 月 日 时 分 秒 周, 周不参与日期构造
		short year, month, day, hour, min, sec, week;
		year = Net.byte2short(data, s + 0);
		month = Net.byte2short(data, s + 2);
		day = Net.byte2short(data, s + 4);
		hour = Net.byte2short(data, s + 6);
		min = Net.byte2short(data, s + 8);
		sec = Net.byte2short(data, s + 10);
		week = Net.byte2short(data, s + 12);
		// The Date constructor expects the year minus 1900 and a month from 0, so 2024 and 12 turn
		// into 124 and 11. The result is interpreted in the default time zone.
		Date date = new Date(year - 1900, month - 1, day, hour, min, sec);
		return date;
	}

	@Override
	public byte[] encode(String literal) {
		Date date = null;
		// The literal is trimmed only for counting tokens. Two tokens select "yyyy-MM-dd HH:mm:ss"
		// and six select the Date.toString layout with US names. Other counts and parse errors
		// leave date null.
		if(literal.trim().split(" ").length == 2){
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			try {
				date = sdf.parse(literal);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		
		if(literal.trim().split(" ").length == 6){
			SimpleDateFormat sdf = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy",Locale.US);
			try {
				date = sdf.parse(literal);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		// Formatting the parsed Date in the default zone yields local year, month and day. A zone
		// in a six-token literal is therefore converted first.
		int year=Integer.parseInt(new SimpleDateFormat("yyyy").format(date));
		int month = Integer.parseInt(new SimpleDateFormat("M").format(date));
		int day = Integer.parseInt(new SimpleDateFormat("dd").format(date));
		Calendar cal = new GregorianCalendar();
		// Calendar months are 0-based, so the 1-based month produced just above is shifted down by one.
		cal.set(year, month - 1, day);
		// DAY_OF_WEEK returns 1 for Sunday through 7 for Saturday, and this maps it to Monday 1
		// through Sunday 7. For example, Sunday 1 becomes 7 and Monday 2 becomes 1.
		int week = cal.get(Calendar.DAY_OF_WEEK);
		if(week == 1){
			week = 7;
		}else{
			week -= 1;
		}
		int hour = Integer.parseInt(new SimpleDateFormat("HH").format(date));
		int min = Integer.parseInt(new SimpleDateFormat("mm").format(date));
		int sec = Integer.parseInt(new SimpleDateFormat("ss").format(date));
		byte[] mid_year = Net.short2byte((short) year);
		byte[] mid_month = Net.short2byte((short) (month));
		byte[] mid_day = Net.short2byte((short) day);
		byte[] mid_hour = Net.short2byte((short) hour);
		byte[] mid_min = Net.short2byte((short) min);
		byte[] mid_sec = Net.short2byte((short) sec);
	    byte[] mid_week = Net.short2byte((short) week);

		// The weekday goes last, at bytes 12 and 13, which matches the offsets decode reads.
		byte[] buf = new byte[14];
		buf[0] = mid_year[0];
		buf[1] = mid_year[1];
		buf[2] = mid_month[0];
		buf[3] = mid_month[1];
		buf[4] = mid_day[0];
		buf[5] = mid_day[1];
		buf[6] = mid_hour[0];
		buf[7] = mid_hour[1];
		buf[8] = mid_min[0];
		buf[9] = mid_min[1];
		buf[10] = mid_sec[0];
		buf[11] = mid_sec[1];
		buf[12] = mid_week[0];
		buf[13] = mid_week[1];
		return buf;
	}
}
