/*
 * Decodes a 16-byte field as eight 16-bit words whose decimal forms are joined without separators;
 * encode returns the value's bytes unchanged.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_conversion_0920 extends FieldStruct
{
    public Fs_conversion_0920() {
        super(128);
    }

    @Override
    public byte[] encode(final String value) {
        return value.getBytes();
    }

    @Override
    public Object decode(final byte[] b, final int begin) {
        final short s1 = Net.byte2short(b, begin);
        final short s2 = Net.byte2short(b, begin + 2);
        final short s3 = Net.byte2short(b, begin + 4);
        final short s4 = Net.byte2short(b, begin + 6);
        final short s5 = Net.byte2short(b, begin + 8);
        final short s6 = Net.byte2short(b, begin + 10);
        final short s7 = Net.byte2short(b, begin + 12);
        final short s8 = Net.byte2short(b, begin + 14);
        final String str1 = String.valueOf(s1);
        final String str2 = String.valueOf(s2);
        final String str3 = String.valueOf(s3);
        final String str4 = String.valueOf(s4);
        final String str5 = String.valueOf(s5);
        final String str6 = String.valueOf(s6);
        final String str7 = String.valueOf(s7);
        final String str8 = String.valueOf(s8);
        final String value = str1 + str2 + str3 + str4 + str5 + str6 + str7 + str8;
        // Eight zero words return the Integer 0; every other result is a String.
        if (value == "00000000" || value.equals("00000000")) {
            return 0;
        }
        // When the joined text ends in '0', its first character is dropped: words 1 to 7 followed
        // by 0 give "12345670", returned as "2345670".
        if (value.endsWith("0")) {
            return value.substring(1);
        }
        return value;
    }
}
