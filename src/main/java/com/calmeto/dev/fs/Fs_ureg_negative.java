/*
 * Shows a register as a negative number by prefixing "-" to its unsigned value; on encode, when
 * the trimmed input starts with "-", the first character is dropped and the rest is written.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_ureg_negative extends FieldStruct {

    public Fs_ureg_negative() {
        super(16);
    }

    @Override
    public final Object decode(byte val[], int offset) {
        return "-" +Net.short2int(Net.byte2short(val, offset));
    }

    @Override
    public final byte[] encode(String val) {
        return Net.short2byte((short)Misc.forceInt0(val.trim().startsWith("-")?val.substring(1):val));
    }
}
