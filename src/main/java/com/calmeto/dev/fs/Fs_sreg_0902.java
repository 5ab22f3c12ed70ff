/*
 * Decodes the 16-bit value stored two bytes before seek, so seek must be at least 2; encoding
 * returns the string's bytes.
 */
package com.calmeto.dev.fs;

import misc.Net;

//读取前一个寄存器的值
public class Fs_sreg_0902 extends FieldStruct {

    public Fs_sreg_0902() {
        super(0);
    }

    @Override
    public Object decode(byte[] dat, int seek) {
        int num=Net.byte2short(dat,seek-2);
        return  num;
    }

    @Override
    public byte[] encode(String val) {
        return val.getBytes();
    }
}
