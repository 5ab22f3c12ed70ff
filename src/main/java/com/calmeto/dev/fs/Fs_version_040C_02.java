package com.calmeto.dev.fs;

import misc.Net;

public class Fs_version_040C_02 extends FieldStruct {

    public Fs_version_040C_02() {
        super(8 * 8 / 2);
    }

    @Override
    public Object decode(byte[] dat, int seek) {
        StringBuilder dateString = new StringBuilder();
        // The first decimal digit and the next two form the version, so 102 gives "V1.02"; values
        // under three digits are zero-padded, so 0 gives "V0.00".
        int year = Net.byte2int(dat, seek);
        String result1 = String.format("%03d", year).trim();
        String year0 = result1.substring(0, 1);
        String year1 = result1.substring(1, 3);
        return dateString.append("V").append(year0).append(".").append(year1);
    }

    @Override
    public byte[] encode(String val) {
        return val.getBytes();
    }
}
