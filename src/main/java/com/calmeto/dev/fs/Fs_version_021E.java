/*
 * Renders one register as a year/week code: the high byte is the year and the low byte is the
 * week, both decimal and zero-padded, so 0x1505 gives "Y21W05".
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_version_021E extends FieldStruct {

    public Fs_version_021E() {
        super(16);
    }

    @Override
    public Object decode(byte[] dat, int seek) {
        short code = Net.byte2short(dat, seek);
        return Misc.printf2Str("Y%02dW%02d", (code >> 8) & 0xff, code & 0xff);
    }

    @Override
    public byte[] encode(String val) {
        return val.getBytes();
    }
}
