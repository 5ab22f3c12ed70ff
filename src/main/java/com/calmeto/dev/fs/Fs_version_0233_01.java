/*
 * Decodes a text field by turning each non-zero byte into a character. The field's width is 256,
 * but only 24 bytes are read.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_version_0233_01 extends FieldStruct {

    public Fs_version_0233_01() {
        super(8 * 32);
    }

    @Override
    public Object decode(byte[] dat, int seek) {
        // 32 * 3 / 4 evaluates to 24, so 48 hex digits are parsed in pairs.
        String result = Net.byte2HexStr(dat, seek, 32 * 3 / 4);
        StringBuffer str = new StringBuffer();
        int temp = 0;
        for (int i = 0; i < result.length(); i += 2) {
            // 两位十六进制数字取出来
            temp = Integer.parseInt(result.substring(i, i + 2), 16);
            // Zero bytes are skipped wherever they occur, so 'A', 0, 'B' gives "AB".
            if (temp == 0) {
                continue;
            } else
                str.append((char) temp);
        }
        // The StringBuffer itself is returned, not a String.
        return str;
    }

    @Override
    public byte[] encode(String val) {
        return val.getBytes();
    }
}
