package com.calmeto.dev.fs;

import misc.Net;

public class Fs_version_040C_01 extends FieldStruct {

    public Fs_version_040C_01() {
        super(8 * 8 / 2);
    }

    @Override
    public Object decode(byte[] dat, int seek) {
        StringBuilder dateString = new StringBuilder();
        // The int is read as decimal text split 1-2-2, so 10203 gives "V1.02.03"; a value under
        // five digits is left-padded with zeros.
        int year = Net.byte2int(dat, seek);
        String result1 = String.format("%05d", year).trim();
        String year0 = result1.substring(0, 1);
        String year1 = result1.substring(1, 3);
        String year2 = result1.substring(3, 5);
        return dateString.append("V").append(year0).append(".").append(year1).append(".").append(year2);
    }

    @Override
    public byte[] encode(String val) {
        return val.getBytes();
    }
}
