/*
 * Converts between "yyyy-MM-dd HH:mm:ss" text followed by a weekday digit and an 8-byte field: one
 * byte each for year minus 2000, month, day, hour, minute and second, a zero byte, then the
 * weekday.
 */
package com.calmeto.dev.fs;

import java.util.Date;

import misc.Dateu;
import misc.Misc;
import misc.Net;

public class Fs_date_093B extends FieldStruct
{
    public Fs_date_093B() {
        super(64);
    }

    @Override
    public byte[] encode(final String value) {
        final Date date = Dateu.parseDateyyyy_MM_dd_HH_mm_ss(value);
        final int y = Dateu.yearInt(date);
        final int mouth = Dateu.monthInt(date);
        final int day = Dateu.dayInt(date);
        final int hour = Dateu.hourInt(date);
        final int min = Dateu.minuteInt(date);
        final int sec = Dateu.secondInt(date);
        // The weekday is the last digit anywhere in the text, so "2023-04-05 06:07:08 3" gives 3;
        // without a trailing digit, the last seconds digit is used.
        final String week_temp = value.replaceAll("\\D", "");
        final int week = Integer.parseInt(week_temp.substring(week_temp.length() - 1));
        final byte[] b = new byte[8];
        b[0] = (byte)(y - 2000);
        b[1] = (byte)mouth;
        b[2] = (byte)day;
        b[3] = (byte)hour;
        b[4] = (byte)min;
        b[5] = (byte)sec;
        b[7] = (byte)week;
        return b;
    }

    @Override
    public Object decode(final byte[] b, final int begin) {
        final short s1 = Net.byte2short(b, begin);
        final short s2 = Net.byte2short(b, begin + 2);
        final short s3 = Net.byte2short(b, begin + 4);
        final short s4 = Net.byte2short(b, begin + 6);
        // The shift takes each word's high byte, and & 0xFF clears the short's sign extension; the
        // high byte of s4 is not used.
        final int y = (s1 >> 8 & 0xFF) + 2000;
        final int mouth = s1 & 0xFF;
        final int day = s2 >> 8 & 0xFF;
        final int hour = s2 & 0xFF;
        final int min = s3 >> 8 & 0xFF;
        final int sec = s3 & 0xFF;
        final int week = s4 & 0xFF;
        // A zero year byte, as in an all-zero field, yields "none", so the year 2000 itself is
        // never shown.
        if (y == 2000) {
            return "none";
        }
        return Misc.printf2Str("%04d-%02d-%02d %02d:%02d:%02d week(%d)", y, mouth, day, hour, min, sec, week);
    }
}
