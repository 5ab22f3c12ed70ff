/*
 * Decodes bits 6 and 7 (mask 0xC0) of a 16-bit register as 0 to 3; for example, 0x00C1 gives 3.
 * encode shifts the integer left by 6, so 2 becomes 0x0080.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_enum_b6b7 extends FieldStruct {
    public Fs_enum_b6b7(){
        super(16); //目前假设2个字节来表示
    }

    @Override
    public Object decode(byte[] data, int offset){
        Object obj;

        int val = Net.short2int(Net.byte2short(data,offset));
        obj = (val & 0b11000000) >> 6;

        return obj;
    }

    @Override
    public byte[] encode(String value){
        short val = (short) (Misc.forceInt0(value) << 6);
        byte []data = Net.short2byte(val);
        return data;
    }
}
