package com.calmeto.dev.fs;

import misc.Net;

public class Fs_long_string extends FieldStruct {
    public Fs_long_string() {
        super(24);
    }

    @Override
    public Object decode(byte[] dat, final int seek) {
        byte[] by = new byte[3];
        System.arraycopy(dat, seek, by, 0, by.length);
        long data = Net.bcd2long(by);
        // Values of 800000 or more have 800000 removed, so 812345 decodes to 12345 while 712345
        // stays unchanged.
        if (data >= 800000)
            data -= 800000L;
        return data;
    }

    @Override
    public byte[] encode(String val) {
        return val.getBytes();
    }
}
