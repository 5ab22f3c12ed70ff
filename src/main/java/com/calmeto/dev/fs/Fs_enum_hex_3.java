/*
 * Decodes three bytes at offset as trimmed readable ASCII text, or null otherwise; encode instead
 * writes the number as a short.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_enum_hex_3 extends FieldStruct {
    public Fs_enum_hex_3() {
        super(24);
    }

    @Override
    public Object decode(byte[] data, int offset) {
        /*3字节ASCII字符串*/
        String s = Misc.trim(new String(data, offset, 3));
        if (s == null || !Misc.isReadableAscii(s.getBytes())) {
            return null;
        }
        return s;
    }

    @Override
    public byte[] encode(String value) {
        return Net.short2byte((short) Misc.forceInt0(value));
    }
}
