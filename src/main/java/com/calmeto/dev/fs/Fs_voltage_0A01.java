/*
 * Reads a 16-bit register as a scaled Double; encoding returns the given text's bytes unchanged.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_voltage_0A01 extends  FieldStruct {
    public Fs_voltage_0A01() {
        super(REG_LEN16);
    }
    @Override
    public Object decode(byte[] dat, int seek) {
        short vol =  Net.byte2short(dat, seek);
        // Raw 100 gives about 173.2.
        return (double) (vol * 1.732f);
    }

    @Override
    public byte[] encode(String val) {
        return val.getBytes();
    }
}
