/*
 * Decodes bit 7 of one byte as 1 or 0; encode writes the number as one byte.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_enum_bit16 extends FieldStruct {
    public Fs_enum_bit16() {
        super(8);
    }

    @Override
    public Object decode(byte[] data, int offset) {
        /*补齐为8位二进制后取最高位*/
        String hex = Integer.toBinaryString(Net.byte2int(data[offset]));
        // Padding to 8 digits puts bit 7 first, so a value of 5 becomes "00000101" and decodes as
        // 0.
        int len = 8 - hex.length();
        for (int i = 0; i < len; i++) {
            hex = "0" + hex;
        }
        String subStr = hex.substring(0, 1);
        return "1".equals(subStr) ? 1 : 0;
    }

    @Override
    public byte[] encode(String value) {
        return new byte[]{(byte) Misc.forceInt0(value)};
    }
}
