/*
 * Decodes six bytes into a StringBuffer, reading them in reverse order and subtracting 0x33 from
 * each one. Encode only returns the string's bytes.
 */
package com.calmeto.dev.fs;

import misc.Net;

/** fs_dlt645_by6toAscii_01 */
public class Fs_dlt645_by6toAscii_01 extends FieldStruct {

    public Fs_dlt645_by6toAscii_01() {
        super(6 * 8);
    }

    @Override
    public Object decode(byte[] dat, int seek) {
        int x, y;
        StringBuffer srtb = new StringBuffer();
        String srt = Net.byte2HexStr(dat, seek, 6);
        // Hex pairs are read from the end, so the bytes 65 64 come out as "12". A byte below 0x33
        // yields null.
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
