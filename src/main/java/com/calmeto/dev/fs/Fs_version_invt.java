package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

/**
 * Prints the high and low bytes of one register as unpadded decimals, so 0x0102 gives "V1.2" and
 * 0x0A0B gives "V10.11".
 */
public class Fs_version_invt extends FieldStruct {

    public Fs_version_invt() {
        super(16);
    }

    @Override
    public Object decode(byte[] dat, int seek) {
        short code1 = Net.byte2short(dat, seek);
        return Misc.printf2Str("V%d.%d", (code1 >> 8) & 0xff, code1 & 0xff);
    }

    @Override
    public byte[] encode(String val) {
        return val.getBytes();
    }
}
