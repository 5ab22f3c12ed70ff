/*
 * Decodes one 16-bit register after Net.h2l_short and returns it as an int; encode returns the
 * text's bytes in the platform default charset.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_ureg_0215 extends FieldStruct
{
    public Fs_ureg_0215()
    {
        super(16);
    }

    public final Object decode(byte[] data, int seek)
    {
        int i1 = Net.h2l_short(Net.byte2short(data, seek));
        return i1;

    }

    public final byte[] encode(String var_value)
    {
        return var_value.getBytes();
    }
}
