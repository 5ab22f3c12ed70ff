/*
 * Reads one 16-bit register, returning 10 when it reads zero and the value itself otherwise;
 * encode writes the integer parsed by Misc.forceInt0, narrowed to a short, as one register.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_ureg_0948 extends FieldStruct
{
    public Fs_ureg_0948()
    {
        super(16);
    }

    public final Object decode(byte[] data, int seek)
    {
        int i = Net.short2int(Net.byte2short(data, seek)) == 0 ? 10 : Net.short2int(Net.byte2short(data, seek));

        return i;

    }

    public final byte[] encode(String var_value)
    {
        short reg_value = (short) Misc.forceInt0(var_value);
        return Net.short2byte(reg_value);
    }

}
