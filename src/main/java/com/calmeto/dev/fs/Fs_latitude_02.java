package com.calmeto.dev.fs;

import misc.Net;

public class Fs_latitude_02 extends FieldStruct {
    public Fs_latitude_02() {
        super(16);
    }

    @Override
    public Object decode(byte[] dat, final int seek) {

        short longA1 = Net.byte2short(dat, seek);
        double longitude_num = (double)(longA1 - 18000);
        // For example, 18500 gives "5.0" and 17000 gives "-10.0".
        String longitude = String.valueOf(longitude_num / 100);
                   
        return longitude;
    }

    @Override
    public byte[] encode(String val) {
        return super.encode(val);
    }
}
