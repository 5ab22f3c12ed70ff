/*
 * Computes power as bus current, read eight bytes before offset, times bus voltage, read two bytes
 * before, without reading the bytes at offset; encode writes the parsed integer.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_ureg_power_09C7 extends FieldStruct {
    public Fs_ureg_power_09C7() {
        super(0);
    }
    @Override
    public final Object decode(byte val[], int offset) {
        int current = Net.short2int(Net.byte2short(val, offset-8));//母线电流
        int vol = Net.short2int(Net.byte2short(val, offset-2));//母线电压
        return   current * vol;
    }
    @Override
    public final byte[] encode(String val) {
        return Net.short2byte((short)Misc.forceInt0(val));
    }
}
