package com.calmeto.dev.fs;

import misc.Net;

/**
 * Decodes through Net.byte32int starting three bytes before seek, reading data that lies ahead of
 * the field's own position.
 */
public class Fs_enum_status_090A extends FieldStruct {

    public Fs_enum_status_090A() {
        super(0);
    }

    @Override
    public Object decode(byte[] dat, int seek) {
        return Net.byte32int(dat, seek - 3);
    }

    @Override
    public byte[] encode(String val) {
        return val.getBytes();
    }


}
