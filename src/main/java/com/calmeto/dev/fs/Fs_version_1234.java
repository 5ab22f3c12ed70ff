package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_version_1234 extends FieldStruct {

    public Fs_version_1234() {
        super(16);
    }

    @Override
    public Object decode(byte[] dat, int seek) {
        short codeMaster = Net.byte2short(dat, seek);
        // The nibble mask keeps each part in 0-15 even though the short is signed.
        return Misc.printf2Str("%d.%d.%d.%d", (codeMaster >> 12) & 0x0f, (codeMaster >> 8) & 0x0f, (codeMaster >> 4) & 0x0f, codeMaster & 0x0f);
    }

    @Override
    public byte[] encode(String val) {
        return val.getBytes();
    }
}
