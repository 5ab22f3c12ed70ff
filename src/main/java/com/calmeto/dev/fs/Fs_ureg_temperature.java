/*
 * Decodes a register as its unsigned value times 10 plus 400, so a raw 25 reads as 650; encode
 * writes the parsed integer as given.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_ureg_temperature extends FieldStruct {
    public Fs_ureg_temperature() {
        super(16);
    }

    @Override
    public final Object decode(byte val[], int offset) {
        int temp = (Net.short2int(Net.byte2short(val, offset)))*10 + 400;
        return temp;
    }
    @Override
    public final byte[] encode(String val) {
        return Net.short2byte((short)Misc.forceInt0(val));
    }
}
