package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

/**
 * Reads a signed (two's complement) value; anything below 1 decodes as 0.
 *
 */
public class Fs_zreg extends FieldStruct {

    public Fs_zreg() {
        super(REG_LEN16);
    }

    @Override
    public Object decode(byte[] dat, int seek) {

         // Signed 16-bit read, so 0x8000 and above are negative and decode as 0.
         int val = Net.byte2short(dat, seek);
        return val < 1 ? 0 : val;
    }

    @Override
    public byte[] encode(String val) {
        // Non-numeric input becomes 0 through forceInt0; values past 16 bits wrap on the short
        // cast.
        short zreg = (short) Misc.forceInt0(val);

        return Net.short2byte(zreg);
    }
}
