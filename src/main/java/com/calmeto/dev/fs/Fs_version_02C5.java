/*
 * Prints the high byte as unpadded hex and the low byte as two-digit hex, so 0x0105 gives "V1.05"
 * and 0x1A0B gives "V1A.0B".
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_version_02C5 extends FieldStruct {

    public Fs_version_02C5() {
        super(16);
    }

    @Override
    public Object decode(byte[] dat, int seek) {
        short code = Net.byte2short(dat, seek);
        return Misc.printf2Str("V%X.%02X", (code >> 8) & 0xff, code & 0xff);
    }

    @Override
    public byte[] encode(String val) {
        return val.getBytes();
    }
}
