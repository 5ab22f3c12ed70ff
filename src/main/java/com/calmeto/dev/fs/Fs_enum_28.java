/*
 * Decodes a flag that is 1 only when bits 3 and 5 (0x28) are both on. encode always writes 40,
 * whatever the input.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_enum_28 extends FieldStruct {

    public Fs_enum_28(){
        super(16); //目前假设2个字节来表示
    }

    @Override
    public Object decode(byte[] data, int offset){

        Object obj;
        int val = Net.short2int(Net.byte2short(data,offset));
        obj = (val & 0x28)/40; // BIT3、BIT5同时为1时为1，否则为0

        return obj;
    }

    @Override
    public byte[] encode(String value){
        return Net.short2byte( (short) (40));
    }
}
