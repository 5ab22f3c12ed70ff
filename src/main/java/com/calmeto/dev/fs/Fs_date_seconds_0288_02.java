/*
 * Converts between a date-time string and a four-byte seconds count whose two 16-bit halves are
 * stored swapped. Decode subtracts eight hours from the count, and encode adds them back.
 */
package com.calmeto.dev.fs;

import java.util.Date;

import misc.Dateu;
import misc.Net;

/**
 * fs_date_seconds_0288_02
 */
public class Fs_date_seconds_0288_02 extends FieldStruct {

    public Fs_date_seconds_0288_02() {
        super(32);
    }

    @Override
    public Object decode(byte[] dat, int seek) {
        // The word at seek+2 is passed to short2int first, ahead of the word at seek.
        return Dateu.parseDateyyyyMMddHHmmss(new Date((Net.int2long(Net.short2int(Net.byte2short(dat, seek + 2), Net.byte2short(dat, seek))) - 8 * 60 * 60) * 1000));
    }

    @Override
    public byte[] encode(String val) {
        java.util.Date date = Dateu.parseDateyyyy_MM_dd_HH_mm_ss(val);
        long millisecond = (date.getTime() + 8 * 60 * 60 * 1000) / 1000;
        int data = new Long(millisecond).intValue();
        byte[] bytea = Net.int2byte(data);
        // Swaps the halves back so the bytes match what decode reads.
        return Net.int2byte(Net.short2int(Net.byte2short(bytea,2),Net.byte2short(bytea,0)));
    }
}
