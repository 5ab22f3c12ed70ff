/*
 * Decodes a 32-bit field as a version string "V" plus three dot-separated numbers taken from bits
 * 31–20, 19–10 and 9–0, with the last two left-padded to three digits. The two 16-bit halves are
 * rejoined through the Net helpers into eight hex digits, then turned into a 32-character bit
 * string for splitting. encode returns the value's bytes unchanged.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_calculation_hewang_03 extends FieldStruct
{
    public Fs_calculation_hewang_03() {
        super(32);
    }

    @Override
    public byte[] encode(final String value) {
        return value.getBytes();
    }

    @Override
    public Object decode(final byte[] dat, final int pos) {
        final StringBuffer buffer = new StringBuffer();
        final short ms1 = Net.byte2short(dat, pos + 2);
        final short ms2 = Net.byte2short(dat, pos);
        final String value = Net.byte2HexStr(Net.int2byte(Net.short2int(ms1, ms2)));
        // An all-zero field decodes as "0" rather than "V0.000.000".
        if (value == "00000000" || value.equals("00000000")) {
            return "0";
        }
        final int StrToInt = Net.hex2int(value);
        final String str = Integer.toBinaryString(StrToInt);
        // toBinaryString drops leading zeros, so the loop pads to 32 characters; a value with bit
        // 31 set already has 32 digits, skips this block and returns null.
        if (str.length() < 32) {
            for (int i = 0; i < 32 - str.length(); ++i) {
                buffer.append("0");
            }
            final String str2 = buffer.toString() + str;
            // Example: 0x00100C02 gives V1 = 1, V2 = 3, V3 = 2, returned as "V1.003.002".
            final String V1 = Integer.valueOf(str2.substring(0, 12), 2).toString();
            final String V2 = Integer.valueOf(str2.substring(12, 22), 2).toString();
            final String V3 = Integer.valueOf(str2.substring(22, 32), 2).toString();
            // The branches cover every mix of one- to three-digit parts; a part from 1000 to 1023
            // has four digits, matches none and falls through to null.
            if (V2.length() == 1 && V3.length() == 1) {
                return "V" + V1 + ".00" + V2 + ".00" + V3;
            }
            if (V2.length() == 2 && V3.length() == 2) {
                return "V" + V1 + ".0" + V2 + ".0" + V3;
            }
            if (V2.length() == 3 && V3.length() == 3) {
                return "V" + V1 + "." + V2 + "." + V3;
            }
            if (V2.length() == 2 && V3.length() == 1) {
                return "V" + V1 + ".0" + V2 + ".00" + V3;
            }
            if (V2.length() == 3 && V3.length() == 1) {
                return "V" + V1 + "." + V2 + ".00" + V3;
            }
            if (V2.length() == 3 && V3.length() == 2) {
                return "V" + V1 + "." + V2 + ".0" + V3;
            }
            if (V2.length() == 1 && V3.length() == 2) {
                return "V" + V1 + ".00" + V2 + ".0" + V3;
            }
            if (V2.length() == 2 && V3.length() == 3) {
                return "V" + V1 + ".0" + V2 + "." + V3;
            }
            if (V2.length() == 1 && V3.length() == 3) {
                return "V" + V1 + ".00" + V2 + "." + V3;
            }
        }
        return null;
    }
}
