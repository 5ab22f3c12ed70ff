/*
 * Prints the high and low bytes of one register as two-digit decimals, so 0x0102 gives "V01.02"
 * and 0x0A0B gives "V10.11".
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_version_software_0703 extends FieldStruct {

    public Fs_version_software_0703() {
        super(16);
    }

    @Override
    public Object decode(byte[] dat, int seek) {
        short code = Net.byte2short(dat, seek);
        return Misc.printf2Str("V%02d.%02d", (code >> 8) & 0xff, code & 0xff);
    }

    @Override
    public byte[] encode(String val) {
        return val.getBytes();
    }
}
