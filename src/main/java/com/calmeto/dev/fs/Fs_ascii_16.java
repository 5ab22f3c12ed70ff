package com.calmeto.dev.fs;

import misc.Misc;

public class Fs_ascii_16 extends FieldStruct {
    public Fs_ascii_16() {
        super(0);
    }

    public Object decode(byte[] dat, int seek) {
        // Reads from seek to the end of the buffer. A null from trim becomes "-".
        Object o = Misc.trim(new String(dat, seek, dat.length - seek));
        if (o == null) return "-";
        return o;
    }

    public byte[] encode(String val) {
        return val.getBytes();
    }
}
