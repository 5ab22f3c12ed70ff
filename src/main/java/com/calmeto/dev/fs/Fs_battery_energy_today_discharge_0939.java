/*
 * Returns the int product of the 16-bit words at offset - 2 and offset - 230, both through
 * Net.short2int. A buffer of 230 bytes or fewer keeps the second factor 0, giving 0.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_battery_energy_today_discharge_0939 extends FieldStruct {

    public Fs_battery_energy_today_discharge_0939() {
        super(0);
    }

    @Override
    public Object decode(byte[] buff, int offset) {
        int a = Net.short2int(Net.byte2short(buff, offset - 2));
        int b = 0;
        if(buff.length > 230){
            b = Net.short2int(Net.byte2short(buff, offset - 230));
        }
        return a * b;
    }

    @Override
    public byte[] encode(String value) {
        return value.getBytes();
    }

}
