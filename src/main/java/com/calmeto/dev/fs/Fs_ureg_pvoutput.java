/*
 * Adds the two unsigned registers just before offset, at offset-4 and offset-2, so raw values of
 * 100 and 150 decode as 250; encode writes the parsed integer.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_ureg_pvoutput extends FieldStruct {
    public Fs_ureg_pvoutput() {
        super(0);
    }
    @Override
    public final Object decode(byte val[], int offset) {
        return Net.short2int(Net.byte2short(val, offset-4))+Net.short2int(Net.byte2short(val, offset - 2));
    }
    @Override
    public final byte[] encode(String val) {
        return Net.short2byte((short)Misc.forceInt0(val));
    }
}
