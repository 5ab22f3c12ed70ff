/*
 * Converts a 32-bit field to and from a "first-second" string built from two consecutive 16-bit
 * registers, so raw 3 at offset and 7 at offset+2 decode as "3-7".
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_ureg_errcode extends FieldStruct {
    public Fs_ureg_errcode() {
        super(32);
    }
    @Override
    public Object decode(byte val[], int offset) {
        return Net.short2int(Net.byte2short(val, offset))+"-"+Net.short2int(Net.byte2short(val,offset+2));
    }

    @Override
    public byte[] encode(String val) {
        byte[] b = new byte[4];
        // Splits the input on "-" and puts the first part's bytes at the start of the four-byte
        // result, with the second part right after them. Short.valueOf throws for parts outside
        // -32768..32767, and input without "-" has no second part.
        System.arraycopy(Net.short2byte(Short.valueOf(val.split("-")[0])), 0, b, 0,Net.short2byte(Short.valueOf(val.split("-")[0])).length);
        System.arraycopy(Net.short2byte(Short.valueOf(val.split("-")[1])), 0, b,Net.short2byte(Short.valueOf(val.split("-")[0])).length,(Net.short2byte(Short.valueOf(val.split("-")[1])).length));
        return b;
    }
}
