/*
 * Decodes fourteen bytes into selected hex character pairs; encode returns the input string's own
 * bytes.
 */
package com.calmeto.dev.fs;

import misc.Net;

/**
 * 7个16位寄存器，只取每个寄存器的低字节，按十六进制拼接
 */
public class Fs_date_092D_01 extends FieldStruct {

    public Fs_date_092D_01() {
        super(112);
    }

    @Override
    public Object decode(byte[] dat, int seek) {
        String hex = Net.byte2HexStr(dat, seek, 14);
        StringBuffer sf = new StringBuffer();
        // With 28 hex characters, i runs 2, 6, …, 26, keeping seven two-character pairs.
        for (int i = 2; i < hex.length() - 1; i=i+4) {
            String srt = hex.substring(i, i+2);
            sf.append(srt);
        }
        return sf;
    }

    @Override
    public byte[] encode(String str) {
        return str.getBytes();
    }
}
