/*
 * Decodes a register as the decimal text of its unsigned value rather than an integer, so a raw 42
 * gives "42"; encode writes the parsed integer.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_ureg_string extends FieldStruct {
    public Fs_ureg_string() {
        super(16);
    }

    @Override
    public final Object decode(byte val[], int offset) {
        return ""+(Net.short2int(Net.byte2short(val, offset)));
    }
    @Override
    public final byte[] encode(String val) {
        return Net.short2byte((short)Misc.forceInt0(val));
    }
}
