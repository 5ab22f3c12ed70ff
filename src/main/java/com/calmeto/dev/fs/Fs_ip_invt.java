package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_ip_invt extends FieldStruct {

    public Fs_ip_invt() {
        // Four 16-bit registers, one per address octet, give 64 bits.
        super(64);
    }

    @Override
    public Object decode(byte[] dat, int seek) {
        short u1 = Net.byte2short(dat, seek);
        short u2 = Net.byte2short(dat, seek + 2);
        short u3 = Net.byte2short(dat, seek + 4);
        short u4 = Net.byte2short(dat, seek + 6);

        // Each register is printed as a signed short, so 0x00C0 gives 192.
        return Misc.printf2Str("%d.%d.%d.%d", u1, u2, u3, u4);
    }

    @Override
    public byte[] encode(String val) {
        return val.getBytes();
    }
}
