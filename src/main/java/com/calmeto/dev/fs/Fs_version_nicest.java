/*
 * Prints the high byte unpadded and the low byte as two decimal digits, so 0x0105 gives "1.05" and
 * 0x0A0C gives "10.12".
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_version_nicest extends FieldStruct {

    public Fs_version_nicest() {
        super(16);
    }

    @Override
    public Object decode(byte[] dat, int seek) {
        short code = Net.byte2short(dat, seek);
        return Misc.printf2Str("%d.%02d", (code >> 8) & 0xff, code & 0xff);
    }

    @Override
    public byte[] encode(String val) {
        return val.getBytes();
    }
}
