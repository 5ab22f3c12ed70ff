/*
 * Shows two 16-bit values as a four-digit hh:mm time, one digit per byte, and turns such a time
 * back into four digit bytes.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

/**
 * 4个字节，每字节一位数字 -> hh:mm
 */
public class Fs_date_conversion extends FieldStruct {

    public Fs_date_conversion() {
        super(32);
    }

    @Override
    public Object decode(byte[] dat, int seek) {
        short first = Net.byte2short(dat, seek);
        short second = Net.byte2short(dat, seek + 2);
        // Each short splits into its high and low byte, so 0x0108 gives 1 and 8.
        int firstHigh = (first >> 8) & 0xff;
        int firstLow = (first ) & 0xff;
        int secondHigh = (second >> 8) & 0xff;
        int secondLow = (second ) & 0xff;
        return Misc.printf2Str("%d%d:%d%d",firstHigh,firstLow,secondHigh,secondLow);
    }

    @Override
    public byte[] encode(String val) {
        // Without colons the string needs at least four characters; "18:30" yields bytes 1, 8, 3,
        // 0.
        String digits = val.replace(":", "");
        byte[] out = new byte[4];
        for (int i = 0; i < 4; i++) {
            out[i] = (byte) (digits.charAt(i) - '0');
        }
        return out;
    }
}
