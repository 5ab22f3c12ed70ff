package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_version_0C01 extends FieldStruct {

    public Fs_version_0C01() {
        super(16);
    }

    @Override
    public Object decode(byte[] dat, int seek) {
        int codeMaster = Net.short2int(Net.byte2short(dat, seek));
        // The same nibble split as the 09A3 format, but with no "V" prefix.
        return Misc.printf2Str("%d.%d.%d.%d", (codeMaster >> 12) & 0x0f, (codeMaster >> 8) & 0x0f, (codeMaster >> 4) & 0x0f, codeMaster & 0x0f);
    }

    @Override
    public byte[] encode(String val) {
        return val.getBytes();
    }
}
