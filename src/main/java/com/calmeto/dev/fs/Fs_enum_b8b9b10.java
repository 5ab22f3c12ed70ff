/*
 * Decodes bits 8 to 10 (mask 0x700) as 0 to 7; for example, 0x0D00 masks to 0x0500 and gives 5.
 * encode shifts the integer left by 8 to restore the position.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_enum_b8b9b10 extends FieldStruct {
    public Fs_enum_b8b9b10(){
        super(16); //目前假设2个字节来表示
    }

    @Override
    public Object decode(byte[] data, int offset){
        Object obj;
        int val = Net.short2int(Net.byte2short(data,offset));
        obj = (val & 0x700)>> 8;
        return obj;
    }

    @Override
    public byte[] encode(String value){

        short val = (short) (Misc.forceInt0(value) << 8);
        byte []data = Net.short2byte(val);
        return data;
    }
}
