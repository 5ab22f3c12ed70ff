/*
 * Decodes a BCD field: copies len bytes from the given offset and converts them to a long with
 * Net.bcd2long.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_bcd_string extends FieldStruct {

    public Fs_bcd_string(int len){
        // Width is stored in bits, so len bytes become len*8.
        super(len*8);
    }

    @Override
    public Object decode(byte[] dat, int seek) {
        // The field's bits/8 bytes are copied so the conversion sees only this field.
        byte[] tbyte = new byte[bits/8];
        System.arraycopy(dat, seek, tbyte, 0, tbyte.length);
        long value = Net.bcd2long(tbyte);

        return value;
    }

    @Override
    public byte[] encode(String val) {
        return val.getBytes();
    }
}
