package com.calmeto.dev.fs;

import misc.Net;

/**
 * Decodes as two consecutive shorts joined into a long, the short at seek going first into
 * Net.short2int.
 */
public class Fs_enum_uinthl_02C5 extends FieldStruct {

    public Fs_enum_uinthl_02C5() {
        super(32);
    }

    @Override
    public Object decode(byte[] dat, int seek) {
        return Net.int2long(Net.short2int(Net.byte2short(dat, seek), Net
                .byte2short(dat, seek + 2)));
    }

    @Override
    public byte[] encode(String val) {
        // Drops the first two characters and parses the rest as hex; for example, "0x1A2B" becomes
        // 0x1A2B, written through Net.int2byte.
        return Net.int2byte(Integer.parseInt(val.substring(2), 16));
    }

}
