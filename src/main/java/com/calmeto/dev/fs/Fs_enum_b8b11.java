/*
 * Decodes bits 8 to 11 (mask 0xF00) as 0 to 15; for example, 0x0A3C gives 10. encode shifts the
 * integer left by 8, so 10 is written as 0x0A00.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_enum_b8b11 extends FieldStruct {
    public Fs_enum_b8b11(){
        super(16); //目前假设2个字节来表示
    }

    @Override
    public Object decode(byte[] data, int offset){
        Object obj;
        int val = Net.short2int(Net.byte2short(data,offset));
        obj = (val & 0xF00)>> 8;
        return obj;
    }

    @Override
    public byte[] encode(String value){

        short val = (short) (Misc.forceInt0(value) << 8);
        byte []data = Net.short2byte(val);
        return data;
    }
}
