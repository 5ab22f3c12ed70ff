package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_date_hhmi_dec_mustsolar_02BB extends FieldStruct {


    public Fs_date_hhmi_dec_mustsolar_02BB() {
        super(16);
    }

    @Override
    public Object decode(byte[] dat, int seek) {
        return Misc.printf2Str("%02d:%02d", dat[seek], dat[seek+1]);
    }

    @Override
    public byte[] encode(String val) {
        // Colons are removed and the digits are read as one integer, e.g. "08:30" gives 830,
        // written as one hour byte and one minute byte.
        String reg = val.replaceAll("(?:：|:)", "");
        int hhmi = Misc.forceInt0(reg);
        return new byte[]{(byte) (hhmi / 100), (byte) (hhmi % 100)};
    }
}
