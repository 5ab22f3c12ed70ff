/*
 * Joins the words at offset - 2 and offset - 4 with Net.short2int, widens the result to long, and
 * multiplies it by the word at offset - 248, read through Net.short2int. The boxed Long result is
 * 0 for buffers of 248 bytes or fewer.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_battery_energy_total_discharge_0939 extends FieldStruct {

    public Fs_battery_energy_total_discharge_0939() {
        super(0);
    }

    @Override
    public Object decode(byte[] buff, int offset) {
        long a = Net.int2long(Net.short2int(Net.byte2short(buff, offset - 2),Net.byte2short(buff, offset - 4)));
        int b = 0;
        if(buff.length > 248){
            b = Net.short2int(Net.byte2short(buff, offset - 248));
        }
        return a * b;
    }

    @Override
    public byte[] encode(String value) {
        return value.getBytes();
    }

}
