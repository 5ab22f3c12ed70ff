/*
 * Decodes bits 6 to 9 of the register two bytes before offset, giving 0 to 15. For example, 0x0140
 * masks to 0x0140 and shifts to 5.
 */
package com.calmeto.dev.fs;

import misc.Net;

/**
 BIT6-9
*/

public class Fs_enum_1225 extends FieldStruct {

    public Fs_enum_1225(){

        super(0);
    }

    @Override
    public Object decode(byte[] data,int offset){
        Object obj;

        // 读取offset前面的那个寄存器
        int val = Net.short2int(Net.byte2short(data,offset-2));
        obj = (val & 0x3c0)>> 6;

        return obj;
    }
}
