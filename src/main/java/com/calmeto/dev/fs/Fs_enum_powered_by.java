package com.calmeto.dev.fs;

import misc.Net;

/**
 * Reads a short from two bytes before seek and reduces it to a flag. It returns 0 when bit 0x40 is
 * clear and 1 when that bit is set, ignoring every other bit.
 */
public class Fs_enum_powered_by extends FieldStruct {

    public Fs_enum_powered_by() {
        super(0);
    }


    @Override
    public Object decode(byte[] dat, int seek) {
        short reg = Net.byte2short(dat, seek - 2);
        byte bit6 = (byte) (reg & 0x40);
        if (bit6 == 0){
            return 0;
        }else {
            return 1;
        }
    }

    @Override
    public byte[] encode(String val) {
        return val.getBytes();
    }


}
