/*
 * Decodes a 32-bit seconds count from two registers into hours as a one-decimal string, while
 * encode returns raw string bytes.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_date_sec2hour_02C5 extends FieldStruct {

    public Fs_date_sec2hour_02C5() {
        super(32);
    }

    @Override
    public Object decode(byte[] dat, int seek) {
        // Float division keeps the fraction: 5400 seconds gives "1.5", while 100 seconds rounds to
        // "0.0".
        return Misc.printf2Str("%.1f", Net.short2int(Net.byte2short(dat, seek), Net.byte2short(dat, seek + 2)) / (float) 3600);
    }

    @Override
    public byte[] encode(String val) {
        return val.getBytes();
    }
}
