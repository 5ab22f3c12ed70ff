/*
 * Adds up ten products of stored float pairs, reading backwards from offset. The members of a pair
 * are 9 bytes apart and consecutive pairs are 33 bytes apart, so offset below 310 makes arraycopy
 * throw. decodeFloat marks an F0F0F0F0 pattern as "N/A", and toFloat maps that marker to 0, so the
 * affected product contributes nothing.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_gd_power_int2float_plus extends FieldStruct {
    public Fs_gd_power_int2float_plus() {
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
     * Copies four bytes, returns "N/A" for the F0F0F0F0 hex pattern, and otherwise reverses their
     * order before reading them as float bits.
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
     * Accepts a Float or the "N/A" text; any other object fails the Float cast.
     */
    public float toFloat(Object v) {
        if (v.toString().equals("N/A")) {
            return 0f;
        }
        return ((Float) v).floatValue();
    }
}
