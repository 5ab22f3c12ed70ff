/*
 * Returns the double product of the 16-bit words at offset - 2 and offset - 4, scaled by 0.01; for
 * example, 500 and 230 give 1150.0.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_bt_power extends FieldStruct {

    public Fs_bt_power() {
        super(0);
    }

    @Override
    public Object decode(byte[] buff, int offset) {
        double a = Double.parseDouble(String.valueOf(Net.byte2short(buff, offset - 2)));
        double b = Double.parseDouble(String.valueOf(Net.byte2short(buff, offset - 4)));
        return  a*b * 0.01;
    }

    @Override
    public byte[] encode(String value) {
        return value.getBytes();
    }
}
