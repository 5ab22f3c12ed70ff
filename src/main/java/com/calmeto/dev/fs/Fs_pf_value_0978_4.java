/*
 * Maps a signed word to a factor centred on 10000: decode gives (raw-10000)/10000 and encode
 * inverts it.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_pf_value_0978_4
extends FieldStruct
{
    public Fs_pf_value_0978_4()
    {
        super(4 * 4);
    }
    @Override
    public Object decode(byte[] dat, int offset)
    {
        // Raw 5000 gives -0.5 and 20000 gives 1.0; signed shorts limit results to -4.2768..2.2767.
        double d = (Net.byte2short(dat, offset) - 10000) / 10000.0;
        return d;
    }
    @Override
    public byte[] encode(String value)
    {
        // -0.5 gives 5000, hex "1388"; the cast truncates, and %04x only pads, so negative results
        // give eight digits.
        double d = Misc.forceDouble0(value) * 10000 + 10000;
        return Net.hex2bytes(String.format("%04x", (int) d));
    }
}
