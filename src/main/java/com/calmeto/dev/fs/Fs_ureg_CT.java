/*
 * Decodes a register as a ratio string by appending ":1" to its unsigned value, so a raw 200 gives
 * "200:1"; encode writes the parsed integer.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_ureg_CT extends FieldStruct {
    public Fs_ureg_CT() {
        super(16);
    }

    @Override
    public final Object decode(byte val[], int offset) {
        return "" + (Net.short2int(Net.byte2short(val, offset))) + ":1";
    }
    @Override
    public final byte[] encode(String val) {
        return Net.short2byte((short)Misc.forceInt0(val));
    }
}
