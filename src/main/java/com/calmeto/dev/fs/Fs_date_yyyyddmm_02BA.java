/*
 * Maps a date-time string to twelve bytes holding year, month, day, hour, minute and second as six
 * consecutive 16-bit values, and back again. Decode adds 2000 to the year and formats the six
 * values as yyyy-MM-dd HH:mm:ss. Encode parses the same text layout and writes each part with
 * Net.short2byte in two-byte steps.
 */
package com.calmeto.dev.fs;

import java.util.Date;

import misc.Dateu;
import misc.Misc;
import misc.Net;

/**
 * fs_date_yyyyddmm_02BA
 */
public class Fs_date_yyyyddmm_02BA extends FieldStruct {

    public Fs_date_yyyyddmm_02BA() {
        super(96);
    }

    @Override
    public Object decode(byte[] dat, int seek) {
        short reg0 = Net.byte2short(dat, seek);
        short reg1 = Net.byte2short(dat, seek + 2);
        short reg2 = Net.byte2short(dat, seek + 4);
        short reg3 = Net.byte2short(dat, seek + 6);
        short reg4 = Net.byte2short(dat, seek + 8);
        short reg5 = Net.byte2short(dat, seek + 10);
        // For example, stored values 24, 3, 5, 14, 7, 9 give 2024-03-05 14:07:09.
        return Misc.printf2Str("%04d-%02d-%02d %02d:%02d:%02d", 2000 + reg0, reg1, reg2, reg3, reg4, reg5);
    }

    @Override
    public byte[] encode(String val) {
        java.util.Date date = Dateu.parseDateyyyy_MM_dd_HH_mm_ss(val);
        // The year is written less 2000, matching decode.
        short y = (short) (Dateu.yearInt(date) - 2000);
        short m = (short) Dateu.monthInt(date);
        short d = (short) Dateu.dayInt(date);
        short h = (short) Dateu.hourInt(date);
        short mi = (short) Dateu.minuteInt(date);
        short s = (short) Dateu.secondInt(date);
        // The offsets 0 to 10 used here must match the reads in decode.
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
