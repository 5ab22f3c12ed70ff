package com.calmeto.dev.fs;

import misc.Net;

/**
 * Converts the 16-bit register at index with Net.short2int and subtracts 500. Raw 1000 gives 500,
 * and raw values under 500 give negative results.
 */
public class Fs_seek_500 extends FieldStruct {
    public Fs_seek_500() {
        super(16);
    }

    @Override
    public Object decode(byte[] buf, int index) {
        return Net.short2int(Net.byte2short(buf, index)) - 500;
    }

    @Override
    public byte[] encode(String value) {
        return value.getBytes();
    }
}
