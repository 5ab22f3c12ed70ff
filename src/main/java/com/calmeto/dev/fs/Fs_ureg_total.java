/*
 * Adds the unsigned registers at offset-2 and offset-16 as doubles, so raw values of 300 and 45
 * decode as 345.0; encode writes the parsed integer.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_ureg_total extends FieldStruct {
    public Fs_ureg_total() {
        super(0);
    }
    @Override
    public final Object decode(byte val[], int offset) {
        return (double) Net.short2int(Net.byte2short(val, offset - 2))+(double)Net.short2int(Net.byte2short(val, offset - 16));
    }
    @Override
    public final byte[] encode(String val) {
        return Net.short2byte((short)Misc.forceInt0(val));
    }
}
