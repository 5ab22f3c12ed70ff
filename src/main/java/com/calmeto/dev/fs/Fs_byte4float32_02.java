/*
 * Decodes the four bytes at offset as a float whose two 16-bit words are stored in swapped order,
 * then divides the result by 1000.
 */
package com.calmeto.dev.fs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import misc.Net;

public class Fs_byte4float32_02 extends FieldStruct {

    public Fs_byte4float32_02() {
        super(32);
    }

    @Override
    public Object decode(byte[] buff, int offset) {
        byte[] a1 = new byte[4];
        System.arraycopy(buff, offset, a1, 0, a1.length);

        List<byte[]> list = new ArrayList<>();

        // The two words are collected and reversed, so bytes 00 00 44 7A become 44 7A 00 00.
        for (int i = 0; i < a1.length / 2; i++) {
            list.add(new byte[]{a1[i * 2], a1[i * 2 + 1]});
        }
        Collections.reverse(list);

        for (int j = 0; j < list.size(); j++) {
            a1[2 * j] = list.get(j)[0];
            a1[2 * j + 1] = list.get(j)[1];
        }

        String str = Net.byte2HexStr(a1);

        // The hex is parsed as a long because eight digits with the top bit set overflow
        // Integer.parseInt, and the int cast keeps all 32 bits. The pattern 447A0000 is 1000.0f,
        // which decodes to 1.0.
        return Float.intBitsToFloat((int) Long.parseLong(str, 16)) / 1000f;
    }

    @Override
    public byte[] encode(String str) {
        // This writes the bits of the float multiplied by 1000, with the two 16-bit words swapped,
        // so it mirrors decode.
        byte[] a1 = Net.int2byte(Float.floatToIntBits(Float.parseFloat(str) * 1000f));
        return new byte[]{a1[2], a1[3], a1[0], a1[1]};
    }
}
