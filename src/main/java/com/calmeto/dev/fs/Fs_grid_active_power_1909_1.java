/*
 * Adds the signed shorts at offset-2, offset-4 and offset-6 and returns an Integer; the shorts are
 * promoted to int, so three values of 30000 give 90000 without wrapping.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_grid_active_power_1909_1 extends FieldStruct {

    public Fs_grid_active_power_1909_1() {
        super(0);
    }

    @Override
    public Object decode(byte[] data, int offset) {
        /*三相有功功率按有符号数相加*/
        return (Net.byte2short(data, offset - 2)) + (Net.byte2short(data, offset - 4)) + (Net.byte2short(data, offset - 6));
    }

    @Override
    public byte[] encode(String value) {
        return value.getBytes();
    }

}
