package com.calmeto.dev.fs;

import misc.Misc;

public class Fs_ascii_16 extends FieldStruct {
    public Fs_ascii_16() {
        super(0);
    }

    public Object decode(byte[] dat, int seek) {
        // The whole buffer is read whatever seek is. A null from trim becomes "-".
        Object o = Misc.trim(new String(dat, seek, dat.length));
        if (o == null) return "-";
        return o;
    }

    public byte[] encode(String val) {
        return val.getBytes();
    }
}
