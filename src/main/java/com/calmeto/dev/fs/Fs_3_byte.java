/*
 * Reads three consecutive shorts at offset, offset + 2 and offset + 4 and joins them with dots as
 * month.day.hour, so 3, 15 and 8 give "3.15.8".
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_3_byte extends FieldStruct {
    public Fs_3_byte() {
        super(48);
    }

    @Override
    public Object decode(byte[] bytes, int offset) {
        short month =  Net.byte2short(bytes, offset );
        short day =  Net.byte2short(bytes, offset + 2);
        short hour =  Net.byte2short(bytes, offset + 4);
        return month +"."+day +"."+hour;
    }

    @Override
    public byte[] encode(String str) {
        return str.getBytes();
    }
}
