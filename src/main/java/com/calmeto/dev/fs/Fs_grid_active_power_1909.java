/*
 * Adds the three 16-bit readings at offset-2, offset-4 and offset-6 as ints and returns the total
 * widened to a Double, so 100, 200 and 300 give 600.0.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_grid_active_power_1909 extends FieldStruct {

    public Fs_grid_active_power_1909() {
        super(0);
    }

    @Override
    public Object decode(byte[] data, int offset) {
        /*三相有功功率相加*/
        return Double.valueOf(Net.short2int(Net.byte2short(data, offset - 2)) + Net.short2int(Net.byte2short(data, offset - 4)) + Net.short2int(Net.byte2short(data, offset - 6)));
    }

    @Override
    public byte[] encode(String value) {
        return value.getBytes();
    }

}
