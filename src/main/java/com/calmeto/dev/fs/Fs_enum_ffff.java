/*
 * Decodes a 16-bit value as an Integer, except the all-ones pattern, which is shown as "--";
 * encode writes a short.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_enum_ffff extends FieldStruct {
    public Fs_enum_ffff() {
        super(16);
    }

    @Override
    public Object decode(byte[] data, int offset) {
        /*0xFFFF表示无效值*/
        if (Net.byte2short(data, offset) == -1) {
            // This branch is taken when the short is -1, the bit pattern 0xFFFF.
            return "--";
        }
        return Integer.valueOf(Net.short2int(Net.byte2short(data, offset)));
    }

    @Override
    public byte[] encode(String value) {
        return Net.short2byte((short) Misc.forceInt0(value));
    }
}
