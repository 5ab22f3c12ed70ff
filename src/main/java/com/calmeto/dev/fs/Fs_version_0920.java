/*
 * Like the three-part dotted decoder, except that two all-zero registers yield the literal
 * "V0.00".
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_version_0920 extends FieldStruct {

    public Fs_version_0920() {
        super(32);
    }

    @Override
    public Object decode(byte[] dat, int seek) {
        int code = Net.short2int(Net.byte2short(dat, seek));
        int code1 = Net.short2int(Net.byte2short(dat, seek + 2));
        // The zero case needs both whole registers to be zero. A non-zero ignored high byte alone,
        // as in 0x0100 with 0x0000, still gives "00.00.00".
        if (code != 0 || code1 != 0) {
            return Misc.printf2Str("%02d.%02d.%02d", code & 0xff, (code1 >> 8) & 0xff, code1 & 0xff);
        } else {
            return "V0.00";
        }

    }

    @Override
    public byte[] encode(String val) {
        return val.getBytes();
    }
}
