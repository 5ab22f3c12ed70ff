/*
 * Reports the sign of the short read at offset-2 as 0, 1 or -1; encode returns the text's bytes.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_enum_grid_status extends FieldStruct {

    public Fs_enum_grid_status() {
        super(0);
    }

    @Override
    public Object decode(byte[] data, int offset) {
        short result = Net.byte2short(data, offset - 2);
        if (result == 0) {
            return Integer.valueOf(0);
        } else if (result <= 0) {
            return Integer.valueOf(-1);
        } else {
            return Integer.valueOf(1);
        }
    }

    @Override
    public byte[] encode(String str) {
        return str.getBytes();
    }

}
