/*
 * Joins the decimal texts of two 16-bit readings, the one at offset-4 first and then the one at
 * offset, and converts the result back to an int.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_enum_errorcode extends FieldStruct {

    public Fs_enum_errorcode() {
        super(16);
    }

    @Override
    public Object decode(byte[] data, int offset) {
        /*两个寄存器的十进制值拼接后转为整数*/
        int lowByte = Net.short2int(Net.byte2short(data, offset - 4));
        int highByte = Net.short2int(Net.byte2short(data, offset));
        // For 12 and 5 the text is "125", which gives 125.
        String dataStr = String.valueOf(lowByte) + highByte;
        return Misc.forceInt0(dataStr);
    }

    @Override
    public byte[] encode(String s) {
        return s.getBytes();
    }
}
