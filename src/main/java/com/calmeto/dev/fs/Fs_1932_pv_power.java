/*
 * PV power as the sum of the signed registers 2 and 16 bytes before offset, returned as a double,
 * so 1500 and 1200 give 2700.0.
 */
package com.calmeto.dev.fs;

import misc.Net;

/**
 * @descp 光伏功率
 */
public class Fs_1932_pv_power extends FieldStruct {
    public Fs_1932_pv_power() {
        super(0);
    }

    @Override
    public Object decode(byte[] bytes, int offset) {
        double pv_a = Net.short2int(Net.byte2short(bytes, offset - 2));
        double pv_b = Net.short2int(Net.byte2short(bytes, offset - 16));
        return pv_a + pv_b;
    }

    @Override
    public byte[] encode(String inStr) {
        return inStr.getBytes();
    }
}
