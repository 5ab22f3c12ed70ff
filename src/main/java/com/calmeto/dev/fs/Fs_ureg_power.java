/*
 * Decodes the sum of the unsigned register at offset and the one 72 bytes earlier, so the buffer
 * must hold both; encode writes the parsed integer.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_ureg_power extends FieldStruct {
    public Fs_ureg_power() {
        super(16);
    }

    @Override
    public final Object decode(byte val[], int offset) {
        return Net.short2int(Net.byte2short(val, offset))+Net.short2int(Net.byte2short(val, offset - 72));
    }
    @Override
    public final byte[] encode(String val) {
        return Net.short2byte((short)Misc.forceInt0(val));
    }
}
