/*
 * Joins the words at offset - 6 and offset - 8 with Net.short2int, widens the result to long, and
 * multiplies it by the word at offset - 248. It returns a boxed Long that is 0 for buffers of 248
 * bytes or fewer.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_battery_energy_total_charge_0939 extends FieldStruct {

    public Fs_battery_energy_total_charge_0939() {
        super(0);
    }

    @Override
    public Object decode(byte[] buff, int offset) {
        long a = Net.int2long(Net.short2int(Net.byte2short(buff, offset - 6),Net.byte2short(buff, offset - 8)));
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
