/*
 * Uses only the high byte: its low nibble comes first and its high nibble second. The low byte is
 * ignored, so 0x2100 gives "1.2".
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_version_electric extends FieldStruct {

    public Fs_version_electric() {
        super(16);
    }

    @Override
    public Object decode(byte[] dat, int seek) {
        short code = Net.byte2short(dat, seek);
        return Misc.printf2Str("%d.%d", (code >> 8) & 0x0F, (code >> 12) & 0x0F);
    }

    @Override
    public byte[] encode(String val) {
        return val.getBytes();
    }
}
