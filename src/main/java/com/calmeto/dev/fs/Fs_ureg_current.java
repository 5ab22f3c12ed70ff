/*
 * Scales a register for display by multiplying its unsigned value by 10 and adding 1000, so a raw
 * 5 decodes as 1050; encode writes the parsed integer.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_ureg_current extends FieldStruct {
    public Fs_ureg_current() {
        super(16);
    }

    @Override
    public final Object decode(byte val[], int offset) {
        return Net.short2int(Net.byte2short(val, offset))*10 + 1000;
    }
    @Override
    public final byte[] encode(String val) {
        return Net.short2byte((short)Misc.forceInt0(val));
    }
}
