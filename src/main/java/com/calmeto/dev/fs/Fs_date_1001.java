/*
 * Reads three single bytes at seek as year since 2000, month and day, and prints them as a date;
 * encode returns the string's bytes unchanged.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_date_1001 extends FieldStruct {

    public Fs_date_1001() {
        super(32);
    }

    @Override
    public Object decode(byte[] dat, int seek) {
        int year = Net.byte2int(dat[seek]);
        int month = Net.byte2int(dat[seek + 1]);
        int day = Net.byte2int(dat[seek + 2]);
        return Misc.printf2Str("%04d-%02d-%02d", 2000+year,month,day);
    }

    @Override
    public byte[] encode(String val) {
        return val.getBytes();
    }
}
