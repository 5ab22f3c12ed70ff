package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

/**
 * Reads 4 bytes as IEEE float bits and cuts off the fraction, so 12.7 decodes as 12. Encode
 * writes the integer value back as 4 bytes of float bits.
 */
public class Fs_enum_float extends FieldStruct {
    public Fs_enum_float() {
        super(32);
    }

    @Override
    public Object decode(byte[] data, int offset) {
        /*按浮点数解析后取整*/
        return Integer.valueOf((int) Float.intBitsToFloat(Net.byte2int(data, offset)));
    }

    @Override
    public byte[] encode(String value) {
        return Net.int2byte(Float.floatToIntBits((float) Misc.forceInt0(value)));
    }

}
