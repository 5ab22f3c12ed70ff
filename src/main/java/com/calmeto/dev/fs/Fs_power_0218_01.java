/*
 * Decodes a signed word without scaling, reporting the markers 0x7fff and 0xffff (read as -1) as
 * "--".
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_power_0218_01
extends FieldStruct
{
    public Fs_power_0218_01()
    {
        super(2 * 8);
    }
    @Override
    public Object decode(byte[] dat, int offset)
    {
        short ss = Net.byte2short(dat, offset);
        if (ss ==              0x7fff) return "--";
        if (ss == (short)      0xffff) return "--";
        Double d = (double)ss;
        // Zero returns Integer 0 rather than a Double; 1500 returns 1500.0.
        if (d == 0) return 0;
        return d;
    }
    @Override
    public byte[] encode(String value)
    {
        return value.getBytes();
    }
}
