/*
 * Decodes 8 bytes from seek into text made of four prefixed hex groups joined by dashes, using
 * only the first 16 characters of Net.byte2HexStr's output.
 */
package com.calmeto.dev.fs;

import misc.Net;

/** 8 字节输出为 0xXXXX-0xXXXX-0xXXXX-0xXXXX */
public class Fs_str121Btohex extends FieldStruct {
    public Fs_str121Btohex() {
        super(64);
    }

    @Override
    public final Object decode(byte[] dat, int seek) {
        byte[] c = new byte[8];
        System.arraycopy(dat, seek, c, 0, c.length);
        String s = Net.byte2HexStr(c);
        StringBuffer sb = new StringBuffer();
        String t = null;
        // Each step takes four hex characters, which is two bytes.
        for (int i = 0; i < 16; i += 4) {
            t = s.substring(i, i + 4);
            sb.append("0x" + t + "-");
        }
        String str = sb.toString();
        // Drops the dash left after the last group.
        str = str.substring(0, str.length() - 1);
        return str;
    }
}
