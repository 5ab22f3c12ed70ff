/*
 * Formats a 16-bit register as a "V" string, where integer division by 100 drops the remainder, so
 * 1234 gives "V12.00" and 99 gives "V0.00".
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_ureg_0920_01 extends FieldStruct
{
    public Fs_ureg_0920_01()
    {
        super(16);
    }

    public final Object decode(byte[] data, int seek)
    {
        int oo = Net.short2int(Net.byte2short(data, seek));
        int dd = oo / 100;
        return "V" + (dd + ".00");
    }

    public final byte[] encode(String var_value)
    {
        return var_value.getBytes();
    }
}
