/*
 * Reads one 16-bit register and returns it as an int, but 65535, all bits set, decodes to "-";
 * encode narrows the integer from Misc.forceInt0 to a short, so 65535 and -1 both become the same
 * short, -1.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_ureg_ffff extends FieldStruct
{

    public Fs_ureg_ffff()
    {
        super(16);
    }

    public final Object decode(byte[] data, int seek)
    {
        int value2 = 0;
        value2 = Net.short2int(Net.byte2short(data, seek));
        if (65535 == value2)
        {
            return "-";
        }
        else
        {
            return Net.short2int(Net.byte2short(data, seek));
        }

    }

    public final byte[] encode(String var_value)
    {
        short reg_value = (short) Misc.forceInt0(var_value);
        return Net.short2byte(reg_value);
    }
}
