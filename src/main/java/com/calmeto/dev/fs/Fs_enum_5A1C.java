/*
 * Joins two adjacent 16-bit registers through Net.short2int and widens the result with
 * Net.int2long. encode returns the string's bytes in the default charset.
 */
package com.calmeto.dev.fs;

import misc.Net;

/**
 数据长度大于6时，从offset前8字节处读取两个寄存器，组成32位无符号数
*/

public class Fs_enum_5A1C extends FieldStruct {

    public Fs_enum_5A1C(){

        super(0);
    }

    @Override
    public Object decode(byte[] data,int offset){
        Object obj;
        // The test checks the whole buffer's length. At 6 bytes or fewer, the registers at offset
        // and offset+2 are read directly.
        if (data.length > 6) {
            offset = offset - 8;
        }
        short val0 = Net.byte2short(data,offset);
        offset = offset + 2;
        short val1 = Net.byte2short(data,offset);
        obj = Net.int2long(Net.short2int(val0, val1));

        return obj;
    }
    @Override
    public byte[] encode(String value){
        return value.getBytes();
    }
}
