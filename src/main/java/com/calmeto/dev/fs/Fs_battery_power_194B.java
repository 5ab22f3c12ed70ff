/*
 * Returns the sum of the 16-bit words that Net.byte2short reads at offset - 2 and offset - 8.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_battery_power_194B extends FieldStruct {

    public Fs_battery_power_194B() {
        super(0);
    }

    @Override
    public Object decode(byte[] buff, int offset) {
        return Net.byte2short(buff, offset - 2) + Net.byte2short(buff, offset - 8);
    }

    @Override
    public byte[] encode(String value) {
        return value.getBytes();
    }

}
