/*
 * Returns the int product of the 16-bit word at offset - 2, through Net.short2int, and the word at
 * offset - 188. A buffer of 188 bytes or fewer gives 0.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_battery_energy_today_discharge_09F4 extends FieldStruct {

    public Fs_battery_energy_today_discharge_09F4() {
        super(0);
    }

    @Override
    public Object decode(byte[] buff, int offset) {
        int a = Net.short2int(Net.byte2short(buff, offset - 2));
        int b = 0;
        if(buff.length > 188){
            b = Net.byte2short(buff, offset - 188);
        }
        return a * b;
    }

    @Override
    public byte[] encode(String value) {
        return value.getBytes();
    }

}
