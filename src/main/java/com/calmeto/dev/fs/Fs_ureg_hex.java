/*
 * Shows a 16-bit register as the hex string of its two bytes, and encodes by handing the text to
 * Net.hex2bytes.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_ureg_hex extends FieldStruct
{

    public Fs_ureg_hex()
    {
        super(16);
    }

    public final Object decode(byte[] data, int seek)
    {
        return Net.byte2HexStr(data, seek, 2);
    }

    public final byte[] encode(String var_value)
    {
        return Net.hex2bytes(var_value);
    }
}
