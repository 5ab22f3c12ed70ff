/*
 * Decodes 1 when the 16-bit value shifted right by 8 is positive, and 0 otherwise; encode writes
 * the number as a short.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_enum_rd extends FieldStruct {

    public Fs_enum_rd() {
        super(16);
    }

    @Override
    public final Object decode(byte[] data, int offset) {
        /*只看高位字节*/
        int value = Net.short2int(Net.byte2short(data, offset));
        // For example, 256 gives 1 and 255 gives 0.
        if (value >> 8 > 0) {
            return 1;
        }
        return 0;
    }

    @Override
    public final byte[] encode(String value) {
        return Net.short2byte((short) Misc.forceInt0(value));
    }

}
