/*
 * Reads a field through Net.byte2int and reinterprets that int's bits as an IEEE 754 float.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_int2float extends FieldStruct {

    public Fs_int2float() {
        super(32);
    }

    @Override
    public Object decode(byte[] dat, int seek) {
        float rs = Float.intBitsToFloat(Net.byte2int(dat, seek));
        return rs;

    }

    @Override
    public byte[] encode(String val) {

        return val.getBytes();
    }
}
