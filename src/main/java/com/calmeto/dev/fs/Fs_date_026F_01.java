/*
 * Converts "yyyy-MM-dd HH:mm:ss" text to six binary bytes, starting with year minus 2000, and
 * reads an 8-byte field back as a date-time.
 */
package com.calmeto.dev.fs;

import java.util.Date;

import misc.Dateu;
import misc.Misc;
import misc.Net;

public class Fs_date_026F_01 extends FieldStruct
{

    public Fs_date_026F_01() {
        super(64);
    }

    @Override
    public byte[] encode(final String val) {
        final Date date = Dateu.parseDateyyyy_MM_dd_HH_mm_ss(val);
        final byte[] value = { (byte)(Dateu.yearInt(date) - 2000), (byte)Dateu.monthInt(date), (byte)Dateu.dayInt(date), (byte)Dateu.hourInt(date), (byte)Dateu.minuteInt(date), (byte)Dateu.secondInt(date) };
        return value;
    }

    @Override
    public Object decode(final byte[] dat, final int pos) {
        // Each byte's two hex digits are read as a decimal number, bytes in reverse: byte 0
        // second, 1 minute, 2 hour, 4 day, 5 month, 6 year; bytes 3 and 7 are skipped. Hex bytes
        // 30 15 09 00 05 04 23 00 give "2023-04-05 09:15:30", and a digit A–F throws
        // NumberFormatException.
        final String ASCIIHexStr = Net.byte2HexStr(dat, pos, 8);
        final int year = Integer.valueOf(ASCIIHexStr.substring(12, 14), 10);
        final int month = Integer.valueOf(ASCIIHexStr.substring(10, 12), 10);
        final int day = Integer.valueOf(ASCIIHexStr.substring(8, 10), 10);
        final int hour = Integer.valueOf(ASCIIHexStr.substring(4, 6), 10);
        final int minute = Integer.valueOf(ASCIIHexStr.substring(2, 4), 10);
        final int second = Integer.valueOf(ASCIIHexStr.substring(0, 2), 10);
        return Misc.printf2Str("%04d-%02d-%02d %02d:%02d:%02d", year + 2000, month, day, hour, minute, second);
    }
}
