/*
 * Packs a date into one 16-bit word, with year minus 2000 in 7 bits (0–127), month in 4 bits and
 * day in 5 bits, and unpacks such a word as "yyyy-MM-dd".
 */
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
        // Input must be "yyyy-MM-dd": a missing part throws ArrayIndexOutOfBoundsException and a
        // non-number throws NumberFormatException.
        final String[] split = val.split("-");
        final int year = Integer.valueOf(split[0]) - 2000;
        final int month = Integer.valueOf(split[1]);
        final int day = Integer.valueOf(split[2]);
        String yearBits = Integer.toBinaryString(year);
        String monthBits = Integer.toBinaryString(month);
        String dayBits = Integer.toBinaryString(day);
        if (yearBits.length() == 5) {
            yearBits = "00" + yearBits;
        }
        if (monthBits.length() == 1) {
            monthBits = "000" + monthBits;
        }
        else if (monthBits.length() == 2) {
            monthBits = "00" + monthBits;
        }
        else if (monthBits.length() == 3) {
            monthBits = "0" + monthBits;
        }
        if (dayBits.length() == 1) {
            dayBits = "0000" + dayBits;
        }
        else if (dayBits.length() == 2) {
            dayBits = "000" + dayBits;
        }
        else if (dayBits.length() == 3) {
            dayBits = "00" + dayBits;
        }
        else if (dayBits.length() == 4) {
            dayBits = "0" + dayBits;
        }
        // Example: 2023-04-05 gives year bits 0010111, month bits 0100 and day bits 00101, joined
        // as 0x2E85.
        final String sumStr = yearBits + monthBits + dayBits;
        final int word = Integer.valueOf(sumStr, 2);
        return Net.short2byte((short)word);
    }

    @Override
    public Object decode(final byte[] dat, final int pos) {
        // The word is split by position in its 16-character bit string, so 0x2E85 decodes to
        // "2023-04-05".
        final String str = Net.short2BinStr(Net.byte2short(dat, pos));
        final int year = Integer.valueOf(str.substring(0, 7), 2);
        final int month = Integer.valueOf(str.substring(7, 11), 2);
        final int day = Integer.valueOf(str.substring(11, 16), 2);
        return Misc.printf2Str("%04d-%02d-%02d", year + 2000, month, day);
    }
}
