/*
 * Prints one register as a signed decimal after "V". Widening the short sign-extends it, so 0xFFFF
 * gives "V-1".
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_version_028F extends FieldStruct {

    public Fs_version_028F() {
        super(16);
    }

    @Override
    public Object decode(byte[] dat, int seek) {
        int code = Net.byte2short(dat, seek);
        return Misc.printf2Str("V%d", code);
    }

    @Override
    public byte[] encode(String val) {
        return val.getBytes();
    }
}
