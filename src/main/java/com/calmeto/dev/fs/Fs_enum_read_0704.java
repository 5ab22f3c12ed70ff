package com.calmeto.dev.fs;

import misc.Net;

/**
 * Decodes the single byte at seek through Net.byte2int, while encoding returns the string's bytes
 * unchanged.
 */
public class Fs_enum_read_0704 extends FieldStruct {

    public Fs_enum_read_0704() {
        super(0);
    }


    @Override
    public Object decode(byte[] dat, int seek) {
        return Net.byte2int(dat[seek]);
    }

    @Override
    public byte[] encode(String val) {
        return val.getBytes();
    }


}
