/*
 * Maps a 16-bit register to 2 when it holds 2, and to 1 for anything else, 0 included. encode
 * writes the given integer as a short.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_enum_09B0 extends FieldStruct {

    public Fs_enum_09B0(){
        super(16); //目前假设2个字节来表示
    }

    @Override
    public Object decode(byte[] data, int offset){

        Object obj;
        int val = Net.short2int(Net.byte2short(data,offset));
        if(val ==2 )// 2保持原值，其他值都当作1
            obj= val;
        else
            obj= 1;
        return obj;
    }

    @Override
    public byte[] encode(String value){

        short val = (short) Misc.forceInt0(value);
        byte []data = Net.short2byte(val);
        return data;
    }
}
