/*
 * Converts between six consecutive 16-bit values at seek (year less 2000, month, day, hour,
 * minute, second) and a date-time string. Decode reads the 12-byte block field by field, and
 * encode builds the same layout from a parsed Date.
 */
package com.calmeto.dev.fs;

import java.util.Date;

import misc.Dateu;
import misc.Misc;
import misc.Net;

/**
 * 6个寄存器：年,月,日,时,分,秒；读取时年份加2000
 */
public class Fs_date_2000 extends FieldStruct {

    public Fs_date_2000() {
        super(96);
    }

    @Override
    public Object decode(byte[] dat, int seek) {
        short year = Net.byte2short(dat, seek);
        short month = Net.byte2short(dat, seek + 2);
        short day = Net.byte2short(dat, seek + 4);
        short hour = Net.byte2short(dat, seek + 6);
        short minute = Net.byte2short(dat, seek + 8);
        short second = Net.byte2short(dat, seek + 10);

        // Adding 2000 restores the year, so 24 prints as 2024, and a month of 5 prints as 05.
        return Misc.printf2Str("%04d-%02d-%02d %02d:%02d:%02d", 2_000 + year, month, day, hour, minute, second);
    }

    @Override
    public byte[] encode(String val) {
        // Dateu parses the string, and each field of the resulting date is cast to short before
        // packing.
        Date date = Dateu.parseDateyyyy_MM_dd_HH_mm_ss(val);

        // The year is written less 2000, matching decode.
        short y = (short) (Dateu.yearInt(date) - 2_000);
        short m = (short) Dateu.monthInt(date);
        short d = (short) Dateu.dayInt(date);
        short h = (short) Dateu.hourInt(date);
        short mi = (short) Dateu.minuteInt(date);
        short s = (short) Dateu.secondInt(date);

        // Twelve bytes hold two per field, at the same offsets decode reads from seek.
        byte[] by = new byte[12];
        System.arraycopy(Net.short2byte(y), 0, by, 0, 2);
        System.arraycopy(Net.short2byte(m), 0, by, 2, 2);
        System.arraycopy(Net.short2byte(d), 0, by, 4, 2);
        System.arraycopy(Net.short2byte(h), 0, by, 6, 2);
        System.arraycopy(Net.short2byte(mi), 0, by, 8, 2);
        System.arraycopy(Net.short2byte(s), 0, by, 10, 2);
        return by;
    }
}
