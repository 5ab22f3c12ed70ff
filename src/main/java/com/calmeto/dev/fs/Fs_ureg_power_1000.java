/*
 * Decodes a register as its unsigned value times 1000 plus 30000, so a raw 2 reads as 32000;
 * encode writes the parsed integer as given.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_ureg_power_1000 extends FieldStruct {
    public Fs_ureg_power_1000() {
        super(16);
    }

    @Override
    public final Object decode(byte val[], int offset) {
        return (Net.short2int(Net.byte2short(val, offset))*1000)+30000;
    }
    @Override
    public final byte[] encode(String val) {
        return Net.short2byte((short)Misc.forceInt0(val));
    }
}
