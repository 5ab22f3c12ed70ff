/*
 * Decodes the product of the 16-bit values at seek-2 and seek-4, so seek must be at least 4;
 * encoding returns the string's bytes.
 */
package com.calmeto.dev.fs;

import misc.Net;

//前两个寄存器相乘
public class Fs_sreg_multiply extends FieldStruct {
    public Fs_sreg_multiply() {
        super(0);
    }

    @Override
    public Object decode(byte[] dat, int seek) {
        int num1=Net.byte2short(dat,seek-2);
        int num2=Net.byte2short(dat,seek-4);
        return  num1*num2;
    }

    @Override
    public byte[] encode(String val) {
        return val.getBytes();
    }
}
