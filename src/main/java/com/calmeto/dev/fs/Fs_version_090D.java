/*
 * Builds a dotted three-part version from two registers. The first register's high byte is
 * ignored, and its low byte plus both bytes of the second register become two-digit decimals.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_version_090D extends FieldStruct {

    public Fs_version_090D() {
        super(32);
    }

    @Override
    public Object decode(byte[] dat, int seek) {
        int code = Net.short2int(Net.byte2short(dat, seek));
        int code1 = Net.short2int(Net.byte2short(dat, seek + 2));
        // For example, registers 0x0001 and 0x0203 give "01.02.03".
        return Misc.printf2Str("%02d.%02d.%02d", code & 0xff, (code1 >> 8) & 0xff, code1 & 0xff);
    }

    @Override
    public byte[] encode(String val) {
        return val.getBytes();
    }
}
