/*
 * Reads nine bytes as 18 hex digits and keeps digits 1 through 17 when the first digit is zero,
 * else returns "-".
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_version_020A extends FieldStruct {

    public Fs_version_020A() {
        super(8 * 9);
    }

    @Override
    public Object decode(byte[] dat, int seek) {
        String result = Net.byte2HexStr(dat, seek, 9);
        String head1 = result.substring(0, 1);
        // Only the leading digit is dropped, so bytes 01 23 … give "123…". A first byte of 0x10 or
        // above yields "-".
        if (head1.equals("0")) {
            return result.substring(1, 18);
        } else {
            return "-";
        }
    }

    @Override
    public byte[] encode(String val) {
        return val.getBytes();
    }
}
