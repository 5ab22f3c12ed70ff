/*
 * Decodes a register by subtracting 40 from its unsigned value, so a raw 65 reads as 25; encode
 * writes the parsed integer as given.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

//-40
public class Fs_ureg_40 extends FieldStruct {
    public Fs_ureg_40() {
        super(16);
    }

    @Override
    public final Object decode(byte val[], int offset) {
        return (Net.short2int(Net.byte2short(val, offset)))-40;
    }

    @Override
    public final byte[] encode(String val) {
        return Net.short2byte((short)Misc.forceInt0(val));
    }
}
