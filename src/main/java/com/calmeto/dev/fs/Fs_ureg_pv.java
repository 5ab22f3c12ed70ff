/*
 * Sums four unsigned registers spaced six bytes apart before offset, at offset-2, -8, -14 and -20,
 * without reading the field's own bytes; encode writes the parsed integer.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_ureg_pv extends FieldStruct {
    public Fs_ureg_pv() {
        super(0);
    }
    @Override
    public final Object decode(byte val[], int offset) {
        return Net.short2int(Net.byte2short(val, offset - 2))+Net.short2int(Net.byte2short(val, offset - 8))+Net.short2int(Net.byte2short(val, offset - 14))+Net.short2int(Net.byte2short(val, offset - 20));
    }
    @Override
    public final byte[] encode(String val) {
        return Net.short2byte((short)Misc.forceInt0(val));
    }
}
