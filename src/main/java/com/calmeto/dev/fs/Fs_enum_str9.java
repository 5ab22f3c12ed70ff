/*
 * Decodes nine bytes at offset as trimmed readable ASCII text, or null otherwise; encode left-pads
 * the text with zeros to nine characters.
 */
package com.calmeto.dev.fs;

import misc.Misc;

public class Fs_enum_str9 extends FieldStruct {
    public Fs_enum_str9() {
        super(72);
    }

    @Override
    public Object decode(byte[] data, int offset) {
        /*9字节ASCII字符串*/
        String s = Misc.trim(new String(data, offset, 9));
        if (s == null || !Misc.isReadableAscii(s.getBytes())) {
            return null;
        }
        return s;
    }

    @Override
    public byte[] encode(String str) {
        if (str.length() <= 9) {
            // For "123", six zeros are added, giving "000000123".
            int len = 9 - str.length();
            for (int i = 0; i < len; i++) {
                str = "0" + str;
            }
            return str.getBytes();
        }
        // Text longer than nine characters gives null.
        return null;
    }
}
