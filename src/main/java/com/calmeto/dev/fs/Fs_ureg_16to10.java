package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_ureg_16to10 extends FieldStruct
{

    public Fs_ureg_16to10()
    {
        super(16);
    }

    public final Object decode(byte[] data, int seek)
    {
        // the hex digits of the register are read as a decimal number
        String a = Net.byte2HexStr(data,seek,2);
        int b = Integer.valueOf(a,10);
        return b;

    }

    public final byte[] encode(String var_value)
    {
        short reg_value = (short) Misc.forceInt0(var_value);
        return Net.short2byte(reg_value);
    }
}
