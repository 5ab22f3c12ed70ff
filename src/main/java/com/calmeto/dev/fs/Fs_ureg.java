/*
 * Maps one 16-bit register to an Integer through Net.short2int, and encodes text by parsing it
 * with Misc.forceInt0 and narrowing the result to a short.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_ureg extends FieldStruct
{

    public Fs_ureg()
    {
        super(16);
    }

    public final Object decode(byte[] data, int seek)
    {
        return Integer.valueOf(Net.short2int(Net.byte2short(data, seek)));
    }

    public final byte[] encode(String var_value)
    {
        short reg_value = (short) Misc.forceInt0(var_value);
        return Net.short2byte(reg_value);
    }
}
