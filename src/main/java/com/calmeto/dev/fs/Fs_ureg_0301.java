/*
 * Reads one 16-bit register and returns it as an int, except that the value 32767 decodes to the
 * marker "-"; encode narrows the integer parsed by Misc.forceInt0 to a short.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_ureg_0301 extends FieldStruct
{

    public Fs_ureg_0301()
    {
        super(16);
    }

    public final Object decode(byte[] data, int seek)
    {
        int value2 = 0;
        value2 = Net.short2int(Net.byte2short(data, seek));

        if (32767 == value2)
        {
            return "-";
        }
        else
        {
            int value = 0;
            value = Net.short2int(Net.byte2short(data, seek));
            return value;
        }
    }

    public final byte[] encode(String var_value)
    {
        short reg_value = (short) Misc.forceInt0(var_value);
        return Net.short2byte(reg_value);
    }
}
