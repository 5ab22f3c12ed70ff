package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

//-400
public class Fs_ureg_400 extends FieldStruct {
    public Fs_ureg_400() {
        super(16);
    }

    @Override
    public final Object decode(byte val[], int offset) {
        // Reads the unsigned register and subtracts 400, so a raw 650 decodes as 250; encode adds
        // the 400 back.
        return (Net.short2int(Net.byte2short(val, offset)))-400;
    }

    @Override
    public final byte[] encode(String val) {
        return Net.short2byte((short)(Misc.forceInt0(val)+400));
    }
}
