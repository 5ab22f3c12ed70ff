/*
 * Decodes bit 1 of a 16-bit register as 0 or 1. encode shifts its integer left by one, so 1
 * becomes 0x0002 and reads back as 1.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_enum_b1 extends FieldStruct {

    public Fs_enum_b1(){
        super(16); //目前假设2个字节来表示
    }

    @Override
    public Object decode(byte[] data, int offset){

        Object obj;

        int val = Net.short2int(Net.byte2short(data,offset));
        obj = (val & 0b10) >> 1;

        return obj;
    }

    @Override
    public byte[] encode(String value){

        short val = (short) (Misc.forceInt0(value) << 1);
        byte []data = Net.short2byte(val);
        return data;
    }
}
