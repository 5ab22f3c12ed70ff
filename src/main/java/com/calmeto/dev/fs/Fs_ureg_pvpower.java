/*
 * Adds the unsigned registers at offset-6 and offset-2 and scales the sum by 0.001, so raw values
 * of 1200 and 800 decode as about 2.0; encode writes the parsed integer.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_ureg_pvpower extends FieldStruct {
    public Fs_ureg_pvpower() {
        super(0);
    }
    @Override
    public final Object decode(byte val[], int offset) {
        return  (double) (Net.short2int(Net.byte2short(val, offset-6))+Net.short2int(Net.byte2short(val, offset - 2)))*0.001;
    }
    @Override
    public final byte[] encode(String val) {
        return Net.short2byte((short)Misc.forceInt0(val));
    }
}
