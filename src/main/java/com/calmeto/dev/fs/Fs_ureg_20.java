/*
 * Reads one 16-bit register and subtracts 20 before returning it, so 45 decodes to 25 and 5 to
 * -15; encode writes the parsed integer narrowed to a short, with no offset.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_ureg_20 extends FieldStruct
{
    public Fs_ureg_20()
    {
        super(16);
    }

    public final Object decode(byte[] data, int seek)
    {
        Integer i1 = Net.short2int(Net.byte2short(data, seek)) - 20;

        return i1;

    }

    public final byte[] encode(String var_value)
    {
        short reg_value = (short) Misc.forceInt0(var_value);
        return Net.short2byte(reg_value);
    }
}
