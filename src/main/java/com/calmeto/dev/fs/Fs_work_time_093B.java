/*
 * Reads a four-byte count of seconds and reports whole hours; encoding returns the text's bytes.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_work_time_093B extends FieldStruct {
    public Fs_work_time_093B() {
        super(REG_LEN32);
    }

    @Override
    public Object decode(byte[] dat, int seek) {
        int sec =  Net.byte2int(dat, seek);
        // Integer division drops the remainder: 7199 seconds gives 1 hour.
        int hour = sec/3600;
        return  hour;
    }

    @Override
    public byte[] encode(String val) {
        return val.getBytes();
    }
}
