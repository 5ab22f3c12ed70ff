/*
 * Reinterprets the 32 bits from Net.byte2int as an IEEE float, so 0x3F800000 decodes as 1.0;
 * encode returns the text's bytes.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_enum_int2float extends FieldStruct {
    public Fs_enum_int2float() {
        super(32);
    }

    @Override
    public Object decode(byte[] data, int offset) {
        int int2 = Net.byte2int(data, offset);
        return Float.valueOf(Float.intBitsToFloat(int2));
    }

    @Override
    public byte[] encode(String value) {
        return value.getBytes();
    }
}
