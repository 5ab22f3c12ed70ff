/*
 * Decodes a register by subtracting 30000 and scaling by 0.001, so a raw 32500 reads as about 2.5
 * and a raw 29000 as about -1.0.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_ureg_power_1919 extends FieldStruct {
    public Fs_ureg_power_1919() {
        super(16);
    }

    @Override
    public final Object decode(byte val[], int offset) {
        return (double) (Net.short2int(Net.byte2short(val, offset))-30000)*0.001;
    }
    @Override
    public final byte[] encode(String val) {
        return Net.short2byte((short)Misc.forceInt0(val));
    }
}
