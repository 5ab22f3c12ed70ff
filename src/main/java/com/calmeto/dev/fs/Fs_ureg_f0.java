/*
 * Decodes an unsigned register, mapping the all-ones value 65535 to 0 and passing any other value
 * through, so 65535 reads as 0; encode writes the parsed integer.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_ureg_f0 extends FieldStruct {
    public Fs_ureg_f0() {
        super(16);
    }

    @Override
    public final Object decode(byte val[], int offset) {
        return Net.short2int(Net.byte2short(val, offset))==65535?0:Net.short2int(Net.byte2short(val, offset));
    }
    @Override
    public final byte[] encode(String val) {
        return Net.short2byte((short)Misc.forceInt0(val));
    }
}
