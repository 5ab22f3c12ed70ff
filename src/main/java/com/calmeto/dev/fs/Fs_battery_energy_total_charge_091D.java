/*
 * Joins the words at offset - 6 and offset - 8 into one int with Net.short2int and widens it with
 * Net.int2long. It multiplies that by the word at offset - 224, returning a boxed Long that is 0
 * for buffers of 224 bytes or fewer.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_battery_energy_total_charge_091D extends FieldStruct {

    public Fs_battery_energy_total_charge_091D() {
        super(0);
    }

    @Override
    public Object decode(byte[] buff, int offset) {
        long a = Net.int2long(Net.short2int(Net.byte2short(buff, offset - 6),Net.byte2short(buff, offset - 8)));
        int b = 0;
        if(buff.length > 224){
            b = Net.byte2short(buff, offset - 224);
        }
        return a * b;
    }

    @Override
    public byte[] encode(String value) {
        return super.encode(value);
    }

}
