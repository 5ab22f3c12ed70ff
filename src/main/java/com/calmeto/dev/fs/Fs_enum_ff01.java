/*
 * Passes 0 or 1 through as an Integer and shows any other 16-bit value as "--"; encode writes a
 * short.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_enum_ff01 extends FieldStruct {
    public Fs_enum_ff01() {
        super(16);
    }

    @Override
    public Object decode(byte[] data, int offset) {
        /*仅0和1有效，其余显示"--"*/
        short s = Net.byte2short(data, offset);
        // Any other value, such as 2 or -1, decodes to the String "--" rather than a number.
        if (s == 1 || s == 0) {
            return Integer.valueOf(Net.short2int(Net.byte2short(data, offset)));
        }
        return "--";
    }

    @Override
    public byte[] encode(String value) {
        return Net.short2byte((short) Misc.forceInt0(value));
    }
}
