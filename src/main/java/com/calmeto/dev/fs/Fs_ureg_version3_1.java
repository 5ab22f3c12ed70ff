/*
 * Renders the registers at offset, offset+2 and offset-2 in that order with Net.byte2HexStr over
 * bits/8 bytes each and joins them with "-"; encode returns the input string's bytes.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_ureg_version3_1 extends FieldStruct {
    public Fs_ureg_version3_1() {
        super(16);
    }

    @Override
    public final Object decode(byte val[], int offset) {
        String version1 = Net.byte2HexStr(val, offset, bits/8);
        String version2 = Net.byte2HexStr(val, offset + 2, bits/8);
        String version3 = Net.byte2HexStr(val, offset - 2, bits/8);
        return version1+"-"+version2+"-"+version3;
    }
    @Override
    public final byte[] encode(String val) {
        return val.getBytes();
    }
}
