/*
 * Reads a short from two bytes before seek and returns it as an int, so its value comes from the
 * bytes ahead of the field's position.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_enum_devname_02D6 extends FieldStruct {

    public Fs_enum_devname_02D6() {
        super(0);
    }


    @Override
    public Object decode(byte[] dat, int seek) {
        return Net.short2int(Net.byte2short(dat, seek - 2));
    }

    @Override
    public byte[] encode(String val) {
        return val.getBytes();
    }


}
