/*
 * Field codec that joins two 16-bit words into one base-10000 integer; encoding returns the
 * string's bytes.
 */
package com.calmeto.dev.fs;

import misc.Net;

/**
 * 计算
 */
public class Fs_Calculation extends FieldStruct {

    public Fs_Calculation() {
        super(32);
    }

    @Override
    public Object decode(byte dat[], int seek) {
    	int dat00 = Net.byte2short(dat, seek);
    	int dat01 = Net.byte2short(dat, seek+2);
    	// The word at seek+2 counts ten-thousands, so words 5 and 3 give 30005.
    	int value = dat00 + (10000*dat01);
        return value;
    }

    @Override
    public byte[] encode(String val) {
        return val.getBytes();
    }
}
