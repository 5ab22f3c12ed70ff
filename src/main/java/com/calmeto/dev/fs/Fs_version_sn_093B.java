/*
 * Reads the register's decimal digits as hex and splits the result into bytes for a dotted
 * version.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_version_sn_093B extends FieldStruct {

    public Fs_version_sn_093B() {
        super(16 * 1);
    }

    @Override
    public Object decode(byte[] dat, int seek) {
        int result = Net.byte2short(dat, seek);
        String th = String.valueOf(result).trim();
        // For example, 10203 becomes 0x10203, and 102 becomes 0x102.
        int num = Integer.parseInt(th, 16);
        int num1 = Net.byte2short(dat, seek);
        // Above 10000 the third byte is also used, so 10203 gives "V1.02.03". Otherwise 102 gives
        // "V1.02".
        if (num1 > 10000) {
            return Misc.printf2Str("V%d.%02d.%02d", (num >> 16) & 0xff, (num >> 8) & 0xff, num & 0xff);
        } else {
            return Misc.printf2Str("V%d.%02d", (num >> 8) & 0xff, num & 0xff);

        }
    }

    @Override
    public byte[] encode(String val) {
        return val.getBytes();
    }
}
