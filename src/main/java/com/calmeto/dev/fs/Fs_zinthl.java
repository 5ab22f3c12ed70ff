package com.calmeto.dev.fs;

import misc.Net;

/**
 * Reads a signed (two's complement) value; anything below 1 decodes as 0.
 *
 */
public class Fs_zinthl extends FieldStruct {

    public Fs_zinthl() {
        super(REG_LEN32);
    }

    @Override
    public Object decode(byte[] dat, int seek) {
        // The register at seek is the high half, the next one the low half; zero or negative
        // results become 0.
        int val = Net.short2int(Net.byte2short(dat, seek), Net.byte2short(dat, seek + 2));
        return val < 1 ? 0 : val;
    }

    @Override
    public byte[] encode(String val) {
        return val.getBytes();
    }
}
