/*
 * Reports the sign of the signed 16-bit value 10 bytes past offset: 0 for zero, 1 for positive,
 * and -1 when the top bit is set. encode returns the string's bytes.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_enum_battery_status_1 extends FieldStruct {

    public Fs_enum_battery_status_1(){
        super(16); //目前假设2个字节来表示
    }

    @Override
    public Object decode(byte[] data, int offset){
        Object obj;
        short val = Net.byte2short(data, offset+10);
        if(val==0) obj = 0;
        else if(val>0) obj = 1;
        else obj = -1;
        return obj;
    }

    @Override
    public byte[] encode(String value){
        return value.getBytes();
    }
}
