/*
 * Reads three registers and prints five bytes as two-digit decimals. The low byte of the third
 * register is ignored, so 0x0102, 0x0304, 0x05FF give "V01.02.03.04.05".
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_version_hardware_0703 extends FieldStruct {

    public Fs_version_hardware_0703() {
        super(16 * 3);
    }

    @Override
    public Object decode(byte[] dat, int seek) {
        short code = Net.byte2short(dat, seek);
        short code1 = Net.byte2short(dat, seek + 2);
        short code2 = Net.byte2short(dat, seek + 4);

        return Misc.printf2Str("V%02d.%02d.%02d.%02d.%02d", (code >> 8) & 0xff, code & 0xff, (code1 >> 8) & 0xff, code1 & 0xff, (code2 >> 8) & 0xff);
    }

    @Override
    public byte[] encode(String val) {
        return val.getBytes();
    }
}
