/*
 * Prints two bytes as hex pairs around a colon and parses each side back as base 16, so "12:30"
 * maps to 0x12 and 0x30.
 */
package com.calmeto.dev.fs;

import misc.Misc;

public class Fs_date_hhmi extends FieldStruct {

    public Fs_date_hhmi() {
        super(16);
    }

    @Override
    public Object decode(byte[] dat, int seek) {
        return Misc.printf2Str("%02X:%02X", dat[seek], dat[seek + 1]);
    }

    @Override
    public byte[] encode(String val) {
        String[] p = val.split(":");
        return new byte[] { (byte) Integer.parseInt(p[0], 16), (byte) Integer.parseInt(p[1], 16) };
    }
}
