/*
 * Decodes bit 0 of a 16-bit register as 0 or 1. encode writes the integer unshifted as a short, so
 * 1 sets bit 0 and 0 writes an all-zero register.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_enum_b0 extends FieldStruct {

    public Fs_enum_b0(){
        super(16); //目前假设2个字节来表示
    }

    @Override
    public Object decode(byte[] data, int offset){

        Object obj;

        int val = Net.short2int(Net.byte2short(data,offset));
        obj = (val & 1);

        return obj;
    }

    @Override
    public byte[] encode(String value){

        short val = (short) Misc.forceInt0(value);
        byte []data = Net.short2byte(val);
        return data;
    }
}
