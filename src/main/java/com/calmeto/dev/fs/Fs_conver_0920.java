/*
 * Decodes a 14-byte field as seven 16-bit words whose decimal forms are joined with no separator;
 * encode returns the value's bytes unchanged.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_conver_0920 extends FieldStruct
{
    public Fs_conver_0920() {
        super(112);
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
        final String str1 = String.valueOf(s1);
        final String str2 = String.valueOf(s2);
        final String str3 = String.valueOf(s3);
        final String str4 = String.valueOf(s4);
        final String str5 = String.valueOf(s5);
        final String str6 = String.valueOf(s6);
        final String str7 = String.valueOf(s7);
        // Words 1, 2, 3, 0, 0, 0, 0 give "1230000"; 12, 3 reads the same as 1, 23; a negative word
        // adds a '-' sign.
        final String value = str1 + str2 + str3 + str4 + str5 + str6 + str7;
        // An all-zero field returns the Integer 0 and every other field a String, so callers
        // receive two result types.
        if (value == "0000000" || value.equals("0000000")) {
            return 0;
        }
        return value;
    }
}
