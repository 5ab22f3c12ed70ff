/*
 * Decodes 32 bytes into text by taking them from last to first and subtracting 0x33 from each one.
 * The result is a StringBuffer; encode returns the string's raw bytes.
 */
package com.calmeto.dev.fs;

import misc.Net;

/** fs_dlt645_by32toAscii_01 */
public class Fs_dlt645_by32toAscii_01 extends FieldStruct {

    public Fs_dlt645_by32toAscii_01() {
        super(32 * 8);
    }

    @Override
    public Object decode(byte[] dat, int seek) {
        int x, y;
        StringBuffer srtb = new StringBuffer();
        String srt = Net.byte2HexStr(dat, seek, 32);
        // Any byte below 0x33 aborts with null. For example, 0x64 becomes 0x31, which is the
        // character '1'.
        for (int i = srt.length(); i > 0; i = i - 2) {
            String s = srt.substring(i - 2, i);
            x = Integer.valueOf(s, 16);
            y = x - 0x33;
            if (y < 0) {
                return null;
            } else {
                srtb.append((char) y);
            }
        }
        return srtb;
    }

    @Override
    public byte[] encode(String val) {
        return val.getBytes();
    }
}
