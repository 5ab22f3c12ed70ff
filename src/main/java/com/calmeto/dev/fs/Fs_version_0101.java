/*
 * Formats the high and low bytes of one 16-bit register as decimal major.minor, so 0x0102 gives
 * "1.2" and 0x0A00 gives "10.0".
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_version_0101 extends FieldStruct {

    public Fs_version_0101() {
        super(16);
    }

    @Override
    public Object decode(byte[] dat, int seek) {
        short code = Net.byte2short(dat, seek);
        return Misc.printf2Str("%d.%d", (code >> 8) & 0xff, code & 0xff);
    }

    @Override
    public byte[] encode(String val) {
        return val.getBytes();
    }
}
