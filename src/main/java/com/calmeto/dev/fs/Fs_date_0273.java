package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_date_0273 extends FieldStruct
{
    public Fs_date_0273() {
        super(16);
    }

    @Override
    public byte[] encode(final String val) {
        final String[] split = val.split("-");
        // Packs 7 bits of year-2000, 4 of month and 5 of day into one 16-bit word.
        final int year = Integer.valueOf(split[0]) - 2000;
        final int month = Integer.valueOf(split[1]);
        final int day = Integer.valueOf(split[2]);
        String str1 = Integer.toBinaryString(year);
        String str2 = Integer.toBinaryString(month);
        String str3 = Integer.toBinaryString(day);
        // Zero-pads each part to its bit width so the concatenation is 16 digits. Offsets 5, 3 and
        // 7 give 0000101 0011 00111 = 0x0A67.
        if (str1.length() == 5) {
            str1 = "00" + str1;
        }
        if (str2.length() == 1) {
            str2 = "000" + str2;
        }
        else if (str2.length() == 2) {
            str2 = "00" + str2;
        }
        else if (str2.length() == 3) {
            str2 = "0" + str2;
        }
        if (str3.length() == 1) {
            str3 = "0000" + str3;
        }
        else if (str3.length() == 2) {
            str3 = "000" + str3;
        }
        else if (str3.length() == 3) {
            str3 = "00" + str3;
        }
        else if (str3.length() == 4) {
            str3 = "0" + str3;
        }
        final String sumStr = str1 + str2 + str3;
        final int word = Integer.valueOf(sumStr, 2);
        return Net.short2byte((short)word);
    }

    @Override
    public Object decode(final byte[] dat, final int pos) {
        final String str = Net.short2BinStr(Net.byte2short(dat, pos));
        // Bits 15..9 hold year-2000, 8..5 month and 4..0 day, which is the inverse of encode.
        final int year = Integer.valueOf(str.substring(0, 7), 2);
        final int month = Integer.valueOf(str.substring(7, 11), 2);
        final int day = Integer.valueOf(str.substring(11, 16), 2);
        return Misc.printf2Str("%04d-%02d-%02d", year + 2000, month, day);
    }
}
