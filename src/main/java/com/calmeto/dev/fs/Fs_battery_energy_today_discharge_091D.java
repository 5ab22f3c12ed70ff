/*
 * Returns the int product of the 16-bit word at offset - 2, through Net.short2int, and the word at
 * offset - 206. A buffer of 206 bytes or fewer gives 0.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_battery_energy_today_discharge_091D extends FieldStruct {

    public Fs_battery_energy_today_discharge_091D() {
        super(0);
    }

    @Override
    public Object decode(byte[] buff, int offset) {
        int a = Net.short2int(Net.byte2short(buff, offset - 2));
        int b = 0;
        if(buff.length > 206){
            b = Net.byte2short(buff, offset - 206);
        }
        return a * b;
    }

    @Override
    public byte[] encode(String value) {
        return value.getBytes();
    }

}
