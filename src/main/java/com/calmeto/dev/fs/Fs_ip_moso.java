package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_ip_moso extends FieldStruct {

    public Fs_ip_moso() {
        super(32);
    }

    @Override
    public Object decode(byte[] dat, int seek) {
        short u1 = Net.byte2short(dat, seek);
        short u2 = Net.byte2short(dat, seek + 2);
        // Masking with 0xFF keeps each of the four parts between 0 and 255.
        return Misc.printf2Str("%d.%d.%d.%d", (u1 >> 8) & 0xFF, u1 & 0xFF, (u2 >> 8) & 0xFF, u2 & 0xFF);
    }

    @Override
    public byte[] encode(String val) {
        return val.getBytes();
    }
}
