/*
 * Joins the words at offset - 2 and offset - 4 with Net.short2int, widens the result to long, and
 * multiplies it by the word at offset - 206. The boxed Long result is 0 for buffers of 206 bytes
 * or fewer.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_battery_energy_total_discharge_09F4_01 extends FieldStruct {

    public Fs_battery_energy_total_discharge_09F4_01() {
        super(0);
    }

    @Override
    public Object decode(byte[] buff, int offset) {
        long a = Net.int2long(Net.short2int(Net.byte2short(buff, offset - 2),Net.byte2short(buff, offset - 4)));
        int b = 0;
        if(buff.length > 206){
            b = Net.byte2short(buff, offset - 206);
        }
        return a * b;
    }

    @Override
    public byte[] encode(String value) {
        return super.encode(value);
    }

}
