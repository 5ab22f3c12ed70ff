/*
 * Decodes a register by dividing its unsigned value by 20 in integer arithmetic, dropping the
 * remainder, so a raw 59 gives 2; encode writes the parsed integer.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_ureg_dl_20 extends FieldStruct {
    public Fs_ureg_dl_20() {
        super(16);
    }

    @Override
    public final Object decode(byte val[], int offset) {
        return Net.short2int(Net.byte2short(val, offset))/20;
    }
    @Override
    public final byte[] encode(String val) {
        return Net.short2byte((short)Misc.forceInt0(val));
    }
}
