/*
 * Decodes a time of day held as one value per register across three 16-bit registers into
 * "HH:MM:SS", while encode returns the input's raw bytes.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_date_hhmiss_sineng extends FieldStruct {

    public Fs_date_hhmiss_sineng() {
        super(48);
    }

    @Override
    public Object decode(byte[] dat, int seek) {
        short reg0 = Net.byte2short(dat, seek);
        short reg1 = Net.byte2short(dat, seek + 2);
        short reg2=Net.byte2short(dat,seek+4);
        // Only each register's low byte is kept, so a value above 255 wraps; e.g. 0x0017, 0x003B,
        // 0x0005 gives "23:59:05".
        return Misc.printf2Str("%02d:%02d:%02d",
                (reg0) & 0xFF, (reg1) & 0xFF, (reg2) & 0xFF);
    }


    @Override
    public byte[] encode(String val) {
        return val.getBytes();
    }


}
