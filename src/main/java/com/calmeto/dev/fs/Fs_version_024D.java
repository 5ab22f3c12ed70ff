/*
 * Takes the two hex digits of a single byte as major and minor, so byte 0x12 gives "V1.2" and 0x3A
 * gives "V3.A".
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_version_024D extends FieldStruct {

    public Fs_version_024D() {
        super(8 * 1);
    }

    @Override
    public Object decode(byte[] dat, int seek) {
        String str = Net.byte2HexStrSpace(dat, seek, 1);
        String str1 = str.substring(0, 1);
        String str2 = str.substring(1, 2);
        return Misc.printf2Str("V%s.%s", str1, str2);
    }

    @Override
    public byte[] encode(String val) {
        return val.getBytes();
    }
}
