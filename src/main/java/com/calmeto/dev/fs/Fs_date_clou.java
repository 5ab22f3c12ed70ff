/*
 * Converts between six consecutive 16-bit values at seek (year since 2000, month, day, hour,
 * minute, second) and a zero-padded date-time string. Decode reads the 12-byte block, and encode
 * builds the same block from a Dateu-parsed date.
 */
package com.calmeto.dev.fs;

import java.util.Date;

import misc.Dateu;
import misc.Misc;
import misc.Net;

/**
 * 6个寄存器：年,月,日,时,分,秒
 */
public class Fs_date_clou extends FieldStruct {

    public Fs_date_clou() {
        super(96);
    }

    @Override
    public Object decode(byte[] dat, int seek) {
        // The year is stored minus 2000, so 2000 is added back before printing.
        int year = Net.byte2short(dat, seek) + 2000;
        short month = Net.byte2short(dat, seek + 2);
        short day = Net.byte2short(dat, seek + 4);
        short hour = Net.byte2short(dat, seek + 6);
        short minute = Net.byte2short(dat, seek + 8);
        short second = Net.byte2short(dat, seek + 10);
        // A month of 5 or an hour of 7 prints zero-padded as 05 or 07.
        return Misc.printf2Str("%04d-%02d-%02d %02d:%02d:%02d", year, month, day, hour, minute, second);
    }

    @Override
    public byte[] encode(String val) {
        // Dateu parses the string, and the year is reduced by 2000 so that decode's addition
        // restores it; 2024 is written as 24.
        Date date = Dateu.parseDateyyyy_MM_dd_HH_mm_ss(val);
        short y = (short) (Dateu.yearInt(date) - 2000);
        short m = (short) Dateu.monthInt(date);
        short d = (short) Dateu.dayInt(date);
        short h = (short) Dateu.hourInt(date);
        short mi = (short) Dateu.minuteInt(date);
        short s = (short) Dateu.secondInt(date);
        // Twelve bytes hold the six shorts at two bytes each, at the offsets decode reads.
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
