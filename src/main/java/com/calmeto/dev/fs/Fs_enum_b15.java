/*
 * Decodes the top bit (0x8000) of a 16-bit register as 0 or 1. encode shifts 1 left by 15, which
 * the short cast holds as -32768, the bit pattern 0x8000.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_enum_b15 extends FieldStruct {

    public Fs_enum_b15(){

        super(16);
    }

    @Override
    public Object decode(byte[] data,int offset){
        Object obj;

        int val = Net.short2int(Net.byte2short(data,offset));
        obj = (val & 0x8000)>> 15;

        return obj;
    }
    @Override
    public byte[] encode(String value){

        short val = (short) (Misc.forceInt0(value) << 15);
        byte []data = Net.short2byte(val);
        return data;
    }
}
