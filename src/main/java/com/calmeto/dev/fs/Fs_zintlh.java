package com.calmeto.dev.fs;

import misc.Net;

/**
 * Reads a signed (two's complement) value; anything below 1 decodes as 0.
 *
 */
public class Fs_zintlh extends FieldStruct {

    public Fs_zintlh() {
        super(REG_LEN32);
    }

    @Override
    public Object decode(byte[] dat, int seek) {
        // The register at seek+2 is the high half, the one at seek the low half; values below 1
        // decode as 0.
        int val = Net.short2int(Net.byte2short(dat, seek + 2), Net.byte2short(dat, seek));
        return val < 1 ? 0 : val;
    }

    @Override
    public byte[] encode(String val) {
        return val.getBytes();
    }
}
