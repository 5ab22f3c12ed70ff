/*
 * Builds a version string from the unsigned register at offset and the one eight bytes later,
 * joined by "-", so raw 3 and 12 give "3-12"; encode writes a single parsed integer.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_ureg_version2 extends FieldStruct {
    public Fs_ureg_version2() {
        super(16);
    }

    @Override
    public final Object decode(byte val[], int offset) {
        int version1 = Net.short2int(Net.byte2short(val, offset));
        int version2 = Net.short2int(Net.byte2short(val, offset + 8));
        return version1+"-"+version2;
    }
    @Override
    public final byte[] encode(String val) {
        return Net.short2byte((short)Misc.forceInt0(val));
    }
}
