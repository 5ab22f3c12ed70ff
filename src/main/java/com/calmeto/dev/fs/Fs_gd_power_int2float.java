/*
 * Sums ten products of float pairs stored before offset. The two members of a pair are 9 bytes
 * apart, and each pair lies 33 bytes further back than the one before it, so offset must be at
 * least 310. Each float comes from decodeFloat, and toFloat turns its "N/A" marker into 0, so a
 * missing reading zeroes only its own product.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_gd_power_int2float extends FieldStruct {
    public Fs_gd_power_int2float() {
        super(0);
    }

    @Override
    public Object decode(byte[] data, int offset) {
        /*十组数值两两相乘后求和*/
        return Float.valueOf((toFloat(decodeFloat(data, offset - 4)) * toFloat(decodeFloat(data, offset - 13))) +
                (toFloat(decodeFloat(data, offset - 37)) * toFloat(decodeFloat(data, offset - 46))) +
                (toFloat(decodeFloat(data, offset - 70)) * toFloat(decodeFloat(data, offset - 79))) +
                (toFloat(decodeFloat(data, offset - 103)) * toFloat(decodeFloat(data, offset - 112))) +
                (toFloat(decodeFloat(data, offset - 136)) * toFloat(decodeFloat(data, offset - 145))) +
                (toFloat(decodeFloat(data, offset - 169)) * toFloat(decodeFloat(data, offset - 178))) +
                (toFloat(decodeFloat(data, offset - 202)) * toFloat(decodeFloat(data, offset - 211))) +
                (toFloat(decodeFloat(data, offset - 235)) * toFloat(decodeFloat(data, offset - 244))) +
                (toFloat(decodeFloat(data, offset - 268)) * toFloat(decodeFloat(data, offset - 277))) +
                (toFloat(decodeFloat(data, offset - 301)) * toFloat(decodeFloat(data, offset - 310)))
        );
    }

    @Override
    public byte[] encode(String value) {
        return value.getBytes();
    }

    /**
     * Returns "N/A" when Net.byte2HexStr gives F0F0F0F0; otherwise it reverses the four bytes and
     * reads them as float bits.
     */
    public Object decodeFloat(byte[] data, int offset) {
        byte[] byte4 = new byte[4];
        System.arraycopy(data, offset, byte4, 0, 4);
        byte[] byte4Float = new byte[4];
        if ("F0F0F0F0".equals(Net.byte2HexStr(byte4))) {
            return "N/A";
        }
        for (int i = 0, j = 3; i < 4; i++, j--) {
            byte4Float[j] = byte4[i];
        }
        return Float.valueOf(Float.intBitsToFloat(Net.byte2int(byte4Float, 0)));
    }

    /**
     * Expects either a Float or the "N/A" text; any other type fails the Float cast.
     */
    public float toFloat(Object v) {
        if (v.toString().equals("N/A")) {
            return 0f;
        }
        return ((Float) v).floatValue();
    }
}
