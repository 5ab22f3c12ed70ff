/*
 * Reads one 16-bit value and returns it as an Integer through Net.short2int; encode writes the
 * number back as a short.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_enum_reelect extends FieldStruct {
    public Fs_enum_reelect() {
        super(16);
    }

    @Override
    public Object decode(byte[] data, int offset) {
        short result = Net.byte2short(data, offset);
        return Integer.valueOf(Net.short2int(result));
    }

    @Override
    public byte[] encode(String value) {
        return Net.short2byte((short) Misc.forceInt0(value));
    }

}
