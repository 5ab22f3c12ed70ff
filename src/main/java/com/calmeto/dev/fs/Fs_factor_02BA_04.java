/*
 * Decodes a signed 16-bit value as an int; encode turns decimal text into its value times 1000,
 * written in hex and padded to four digits.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_factor_02BA_04 extends FieldStruct {
    public Fs_factor_02BA_04() {
        super(16);
    }

    @Override
    public Object decode(byte[] data, int offset) {
        return (int) Net.byte2short(data, offset);
    }

    @Override
    public byte[] encode(String value) {
        /*功率因数放大1000倍后编码为十六进制*/
        if (value.length() == 3) {
            // Three characters, as in "0.5", give 500, which is "1F4" and is padded to "01F4".
            String s = Integer.toHexString((int) Math.ceil(Double.valueOf(value) * 1000.0d)).toUpperCase();
            if (s.length() < 4) {
                return Net.hex2bytes("0000".substring(s.length()) + s);
            }
            return Net.hex2bytes(s);
        } else if (value.length() == 4) {
            // Four characters, as in "0.95", give 950, formatted as "000003B6" and cut to "03B6";
            // a negative value keeps its low 16 bits.
            return Net.hex2bytes(String.format("%08X", (int) Math.ceil(Double.valueOf(value) * 1000.0d)).substring(4, 8));
        } else {
            // Other lengths must be whole numbers or Long.valueOf throws; the cast binds before
            // the multiply, so "1" becomes 1000, which is "03E8".
            long longV = Long.valueOf(value).longValue();
            if (longV < 0) {
                return Net.hex2bytes(Integer.toHexString((int) longV * 1000).toUpperCase().substring(4, 8));
            }
            String s = Integer.toHexString((int) longV * 1000).toUpperCase();
            if (s.length() < 4) {
                return Net.hex2bytes("0000".substring(s.length()) + s);
            }
            return Net.hex2bytes(s);
        }
    }
}
