package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

/**
 * Combines a register at seek with one 20 bytes further on, using their decimal digits as hex.
 */
public class Fs_version_invt_03 extends FieldStruct {

    public Fs_version_invt_03() {
        super(16);
    }

    @Override
    public Object decode(byte[] dat, int seek) {
        int code1 = Net.byte2short(dat, seek);
        int code2 = Net.byte2short(dat, seek + 20);
        String str1 = String.valueOf(code1);
        String str2 = String.valueOf(code2);
        // The signed decimal text is reparsed as hex, so a register holding 102 becomes 0x102.
        // That makes the high byte 1 and the low byte 2, and a second register of 3 gives
        // "V1.02.03".
        int num1 = Integer.parseInt(str1, 16);
        int num2 = Integer.parseInt(str2, 16);

        return Misc.printf2Str("V%d.%02d.%02d", (num1 >> 8) & 0xff, num1 & 0xff, num2 & 0xff);
    }

    @Override
    public byte[] encode(String val) {
        return val.getBytes();
    }
}
