/*
 * Returns the int product of the word at offset - 4, passed through Net.short2int, and the word at
 * offset - 2, taken straight from Net.byte2short.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_battery_power extends FieldStruct {

    public Fs_battery_power() {
        super(0);
    }

    @Override
    public Object decode(byte[] buff, int offset) {
        int a = Net.short2int(Net.byte2short(buff, offset - 4));
        Integer b = Integer.valueOf(Net.byte2short(buff, offset - 2));
        return a * b;
    }

    @Override
    public byte[] encode(String value) {
        return value.getBytes();
    }
}
