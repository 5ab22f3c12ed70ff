/*
 * Decodes the four bytes that end just before seek, reversed, as a float. An all-F0 pattern yields
 * "N/A".
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_int2float_0918 extends FieldStruct {
    public Fs_int2float_0918() {
        // The declared width is zero.
        super(0);
    }

    @Override
    public Object decode(final byte[] dat, final int seek) {
        int a = 4;
        byte data[];
        data = new byte[a];
        // Copies dat[seek-4] through dat[seek-1], so seek must be at least 4.
        System.arraycopy(dat, seek - a, data, 0, data.length);
        final byte b[];
        b = new byte[data.length];
        final String result = Net.byte2HexStr(data);
        // Checks the marker on the bytes in their stored order, before they are reversed.
        if ("F0F0F0F0".equals(result)) {
            return "N/A";
        }
        // Reverses the byte order, so {a,b,c,d} becomes {d,c,b,a}.
        for (int i = 0, j = b.length - 1; i < data.length; j--) {
            b[j] = data[i];
            i++;
        }

        return Float.intBitsToFloat(Net.byte2int(b, 0));
    }

    @Override
    public byte[] encode(final String val) {
        return val.getBytes();
    }
}
