/*
 * Returns the int that Net.byte32int reads at offset, boxed as an Integer; encode returns the
 * text's bytes.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_enum_status_0940 extends FieldStruct {
    public Fs_enum_status_0940() {
        super(24);
    }

    @Override
    public Object decode(byte[] data, int offset) {
        /*直接显示数值*/
        return Integer.valueOf(Net.byte32int(data, offset));
    }

    @Override
    public byte[] encode(String value) {
        return value.getBytes();
    }
}
