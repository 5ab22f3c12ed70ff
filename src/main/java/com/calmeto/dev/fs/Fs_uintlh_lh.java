/*
 * Decodes four bytes into a Long from two words, each passed through Net.h2l_short, with the word
 * at seek+2 given first; encode only returns the text's bytes in the platform default charset.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_uintlh_lh extends FieldStruct
{
    public Fs_uintlh_lh()
    {
        super(32);
    }

    public Object decode(byte[] data, int seek)
    {
        int i1 = Net.short2int(Net.h2l_short(Net.byte2short(data, seek)));
        Long ss = Net.int2long(Net.short2int(Net.h2l_short(Net.byte2short(data, seek + 2)), Net.h2l_short(Net.byte2short(data, seek))));
        return ss;
    }

    public byte[] encode(String var_value)
    {
        return var_value.getBytes();
    }
}
