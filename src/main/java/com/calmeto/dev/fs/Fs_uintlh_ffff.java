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
        // All four bytes set to 0xFF decode as the text "-" rather than a number, so callers get
        // either a String or a Long.
        if (Net.byte2HexStr(data, seek, 4).equals("FFFFFFFF"))
        {
            return "-";
        }
        else
        {
            // The word at seek+2 is the high half and the word at seek the low half.
            return Long.valueOf(Net.int2long(Net.short2int(Net.byte2short(data, seek + 2), Net.byte2short(data, seek))));
        }

    }

    public final byte[] encode(String var_value)
    {
        // Writes only one 16-bit register; values outside the short range wrap when cast.
        short reg_value = (short) Misc.forceInt0(var_value);
        return Net.short2byte(reg_value);
    }


}
