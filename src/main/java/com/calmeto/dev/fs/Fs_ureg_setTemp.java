/*
 * Shows a register as negative by prefixing "-"; encode removes every "-" from the input, so "-12"
 * writes 12, which decodes back to "-12".
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_ureg_setTemp extends FieldStruct {
    public Fs_ureg_setTemp() {
        super(16);
    }

    @Override
    public final Object decode(byte val[], int offset) {
        return "-"+Net.short2int(Net.byte2short(val, offset));
    }
    @Override
    public final byte[] encode(String val) {
        return Net.short2byte((short)Misc.forceInt0(val.replace("-","")));
    }
}
