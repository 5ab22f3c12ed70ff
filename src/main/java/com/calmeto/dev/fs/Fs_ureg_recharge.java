/*
 * Doubles the unsigned register on decode and halves the parsed input on encode, so a raw 7
 * decodes as 14.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_ureg_recharge extends FieldStruct {
    public Fs_ureg_recharge() {
        super(16);
    }

    @Override
    public final Object decode(byte val[], int offset) {
        return Net.short2int(Net.byte2short(val, offset))*2;
    }
    @Override
    public final byte[] encode(String val) {
        int ret = Misc.forceInt0(val);
        // Integer division drops an odd remainder, so encoding 15 writes 7, which decodes back as
        // 14.
        ret = ret/2;
        return Net.short2byte((short)Misc.forceInt0(""+ret));
    }
}
