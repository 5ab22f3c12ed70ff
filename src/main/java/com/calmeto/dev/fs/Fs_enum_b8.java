/*
 * Decodes bit 8 (mask 0x0100) of a 16-bit register as 0 or 1. encode shifts the integer left by 8,
 * so 1 is written as 0x0100 and reads back as 1.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_enum_b8 extends FieldStruct {
    public Fs_enum_b8(){

        super(16); //目前假设2个字节来表示
    }

    @Override
    public Object decode(byte[] data,int offset){

        Object obj;
        int val = Net.short2int(Net.byte2short(data,offset));
        obj = (val & 0x0100)>> 8;

        return obj;
    }
    @Override
    public byte[] encode(String value){

        short val = (short) (Misc.forceInt0(value) << 8);
        byte []data = Net.short2byte(val);
        return data;
    }
}
