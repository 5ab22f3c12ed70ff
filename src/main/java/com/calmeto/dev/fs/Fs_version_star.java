/*
 * Converts three bytes to characters and puts a dot after the first, so bytes '1', '2', '3' give
 * "1.23".
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_version_star extends FieldStruct {

    public Fs_version_star() {
        super(8 * 3);
    }

    @Override
    public Object decode(byte[] dat, int seek) {
        StringBuffer sb = new StringBuffer();
        int temp;
        String result = Net.byte2HexStr(dat, seek, 3);
        for (int i = 0; i < result.length() - 1; i += 2) {
            String cc1 = result.substring(i, i + 2);
            temp = Integer.parseInt(cc1, 16);
            // i == 2 marks the second byte, so the dot goes between the first and second
            // characters. Zero bytes are kept here, unlike in the skipping text decoders.
            if (i == 2) {
                sb.append(".");
            }
            sb.append((char) temp);
        }
        return sb.toString();
    }

    @Override
    public byte[] encode(String val) {
        return val.getBytes();
    }
}
