/*
 * Turns a four-byte field into a Long built from two 16-bit words, the word at seek+2 passed first
 * to Net.short2int and the word at seek second, and turns text back into those bytes. Four bytes
 * that all read FF decode to "-" instead of a number.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_uintlh_ffff extends FieldStruct
{

    public Fs_uintlh_ffff()
    {
        super(32);
    }


    public final Object decode(byte[] data, int seek)
    {
        if (Net.byte2HexStr(data, seek, 4).equals("FFFFFFFF"))
        {
            return "-";
        }
        else
        {
            return Long.valueOf(Net.int2long(Net.short2int(Net.byte2short(data, seek + 2), Net.byte2short(data, seek))));
        }

    }

    public final byte[] encode(String var_value)
    {
        // Writes two 16-bit registers: the low word first, then the high word, matching decode.
        int reg_value = Misc.forceInt0(var_value);
        byte[] result = new byte[4];
        System.arraycopy(Net.short2byte((short) reg_value), 0, result, 0, 2);
        // The unsigned shift moves the upper half down, so 0x00012345 writes 0x2345 into bytes 0-1
        // and 0x0001 into bytes 2-3.
        System.arraycopy(Net.short2byte((short) (reg_value >>> 16)), 0, result, 2, 2);
        return result;
    }


}
