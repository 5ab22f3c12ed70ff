/*
 * Renders eight bytes as four 2-byte hex groups, each prefixed "0x" and joined by "-", such as
 * "0x0001-0x0002-0x0003-0x0004".
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_ureg_hextohex extends FieldStruct
{

    public Fs_ureg_hextohex()
    {
        super(64);
    }

    public final Object decode(byte[] data, int seek)
    {
        return Misc.printf2Str("%s-%s-%s-%s", "0x" +Net.byte2HexStr(data, seek, 2), "0x" +Net.byte2HexStr(data, seek+2, 2), "0x" +Net.byte2HexStr(data, seek+4, 2), "0x" +Net.byte2HexStr(data, seek+6, 2));
    }

    public final byte[] encode(String var_value)
    {
        // Every "0x", "0X", "-" and "_" becomes a space, so "0x0001-0x0002" turns into " 0001
        // 0002" before Net.hex2bytesSpace parses it.
        String srt = var_value.replaceAll("0x|-|0X|_|-"," ");
        System.out.println(srt);
        byte[] bytes = Net.hex2bytesSpace(srt);

        return bytes;
    }
}
