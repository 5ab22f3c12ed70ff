/*
 * Decodes a signed word as a value scaled by 1000, with two marker values reported as "--".
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_power_0218
extends FieldStruct
{
    public Fs_power_0218()
    {
        super(2 * 8);
    }
    @Override
    public Object decode(byte[] dat, int offset)
    {
        short ss = Net.byte2short(dat, offset);
        if (ss ==            0x7fff) return "--";
        if (ss == (short)    0xffff) return "--";
        Double d = (double)ss;
        // Zero returns Integer 0 and other values a String: 1500 gives "1.5", -200 gives "-0.2".
        if (d == 0) return 0;
        return "" + d / 1000.0;
    }
    @Override
    public byte[] encode(String value)
    {
        return value.getBytes();
    }
}
