package com.calmeto.dev.fs;

import misc.Net;

public class Fs_uregsethex extends FieldStruct {
    public Fs_uregsethex() {
        super(16);
    }

    @Override
    public final Object decode(byte val[], int offset) {
        return Net.short2int(Net.byte2short(val, offset));
    }
    @Override
    public final byte[] encode(String val) {
        // Parses the input as hex, so "7F" writes 127; values up to FFFF are taken as unsigned.
        return Net.short2byte((short) Integer.parseInt(val,16));
    }
}
