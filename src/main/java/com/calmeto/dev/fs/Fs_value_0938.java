/*
 * Joins two 16-bit words into one long value, the word at seek+4 passed first to Net.short2int and
 * the word at seek second.
 */
package com.calmeto.dev.fs;

import misc.Net;

/** 带前乘后继功能的取值，0M1副设备特有，3000、3001和3004、3005组成一个字
 * 
 *
 */
public class Fs_value_0938 extends FieldStruct {

    public Fs_value_0938() {
        super(48);
    }

    @Override
    public Object decode(byte[] dat,int seek) {
        return Net.int2long(Net.short2int(Net.byte2short(dat, seek + 4), Net.byte2short(dat, seek)));
    }

    @Override
    public byte[] encode(String val) {
        // Returns the string's bytes in the platform default charset.
        return  val.getBytes();
    }
}
