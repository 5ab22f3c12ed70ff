/*
 * Builds a version string from the registers at offset and offset+8, each rendered by
 * Net.byte2HexStr over bits/8 bytes and joined by "-"; encode returns the input string's bytes.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_ureg_version2_1 extends FieldStruct {
    public Fs_ureg_version2_1() {
        super(16);
    }

    @Override
    public final Object decode(byte val[], int offset) {
        String version1 = Net.byte2HexStr(val, offset, bits/8);
        String version2 = Net.byte2HexStr(val, offset + 8, bits/8);
        return version1+"-"+version2;
    }

    @Override
    public final byte[] encode(String val) {
        return val.getBytes();
    }
}
