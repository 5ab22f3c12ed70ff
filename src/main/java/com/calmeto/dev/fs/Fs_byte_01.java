/*
 * Builds a date string from three 16-bit reads spaced two bytes apart, starting one byte before
 * the offset.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_byte_01 extends FieldStruct{

    public Fs_byte_01() {
        super(48);
    }

    @Override
    public Object decode(byte[] dat, int seek) {
        int bt_time_y = Net.byte2short(dat, seek -1);
        int bt_time_M = Net.byte2short(dat, seek + 1);
        int bt_time_d = Net.byte2short(dat,seek + 3);

        // %02d pads but never truncates, e.g. 2023, 5, 7 gives 2023-05-07.
        return Misc.printf2Str("%02d-%02d-%02d", bt_time_y, bt_time_M, bt_time_d);
    }

    @Override
    public byte[] encode(String val) {
        return val.getBytes();
    }
}
