/*
 * Decodes a time of day packed as bytes in two 16-bit registers into an "HH:MM:SS" string, while
 * encode only returns the string's raw bytes.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_date_hhmiss_invt extends FieldStruct {

    public Fs_date_hhmiss_invt() {
        super(32);
    }

    @Override
    public Object decode(byte[] dat, int seek) {
        short reg0 = Net.byte2short(dat, seek);
        short reg1 = Net.byte2short(dat, seek + 2);
        // Hour is reg0's high byte, minute its low byte and second reg1's high byte, so reg1's low
        // byte is unused; e.g. 0x0C1E, 0x0900 gives "12:30:09".
        return Misc.printf2Str("%02d:%02d:%02d",
                (reg0 >> 8) & 0xFF, (reg0) & 0xFF, (reg1 >> 8) & 0xFF
        );
    }

    @Override
    public byte[] encode(String val) {
        return val.getBytes();
    }


}
