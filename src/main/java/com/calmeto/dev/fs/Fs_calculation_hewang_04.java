/*
 * Decodes a 32-bit field into "V" plus three dot-separated numbers from bits 31–20, 19–10 and 9–0,
 * left-padding every part, including the first, to at least three digits. An all-zero field gives
 * "0", and a value with bit 31 set gives null. encode returns the value's bytes unchanged.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_calculation_hewang_04 extends FieldStruct
{
    public Fs_calculation_hewang_04() {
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
        // The word at pos+2 is passed to Net.short2int ahead of the word at pos, so the two 16-bit
        // halves are combined in that order.
        final String value = Net.byte2HexStr(Net.int2byte(Net.short2int(ms1, ms2)));
        if (value == "00000000" || value.equals("00000000")) {
            return "0";
        }
        final int StrToInt = Net.hex2int(value);
        final String str = Integer.toBinaryString(StrToInt);
        if (str.length() < 32) {
            for (int i = 0; i < 32 - str.length(); ++i) {
                buffer.append("0");
            }
            final String str2 = buffer.toString() + str;
            String V1 = Integer.valueOf(str2.substring(0, 12), 2).toString();
            String V2 = Integer.valueOf(str2.substring(12, 22), 2).toString();
            String V3 = Integer.valueOf(str2.substring(22, 32), 2).toString();
            // Four-digit parts (V1 up to 4095, V2 and V3 up to 1023) are left as they are;
            // example: 0x00100C02 becomes "V001.003.002".
            if (V1.length() == 1) {
                V1 = "00" + V1;
            }else if (V1.length() == 2){
                V1="0"+V1;
            }

            if (V2.length() == 1) {
                V2 = "00" + V2;
            }else if (V2.length() == 2){
                V2="0"+V2;
            }

            if (V3.length() == 1) {
                V3 = "00" + V3;
            }else if (V3.length() == 2){
                V3="0"+V3;
            }
            return "V" + V1 + "." + V2 + "." + V3;
        }
        return null;
    }
}
