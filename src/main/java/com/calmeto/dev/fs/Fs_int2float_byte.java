/*
 * Decodes four-byte float bits like Fs_int2float. Unlike that class, encode turns decimal text
 * into float bits.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_int2float_byte extends FieldStruct {

    public Fs_int2float_byte() {
        super(32);
    }

    @Override
    public Object decode(byte[] dat, int seek) {


        float rs = Float.intBitsToFloat(Net.byte2int(dat, seek));
        return rs;
    }

    @Override
    public byte[] encode(String val) {
        // Text that is not a number throws NumberFormatException.
        float el = Float.parseFloat(val);

        return Net.int2byte(Float.floatToIntBits(el));
    }
}
