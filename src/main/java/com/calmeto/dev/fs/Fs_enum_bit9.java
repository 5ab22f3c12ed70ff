/*
 * Decodes bit 0 of the byte at offset as 1 or 0; this class does not override encode.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_enum_bit9 extends FieldStruct {
    public Fs_enum_bit9() {
        super(8);
    }

    @Override
    public Object decode(byte[] data, int offset) {
        /*补齐为8位二进制后取最低位*/
        String hex = Integer.toBinaryString(Net.byte2int(data[offset]));
        int len = 8 - hex.length();
        for (int i = 0; i < len; i++) {
            hex = "0" + hex;
        }
        // For 5, "00000101" ends in "1", so the result is 1.
        String subStr = hex.substring(7);
        return "1".equals(subStr) ? 1 : 0;
    }
}
