/*
 * Converts seven single bytes (century, year within century, month, day, hour, minute, second) to
 * a date-time string. Encode packs such a string back into the same seven bytes.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

/**
 * 日期 7个字节
 * yyyy-MM-dd hh:mm:ss
 */
public class Fs_date_7byte extends FieldStruct {

    public Fs_date_7byte() {
        super(112);
    }

    @Override
    public Object decode(byte[] dat, int seek) {
        int j = Net.byte2int(dat[seek]);
        int y = Net.byte2int(dat[seek + 1]);
        int m = Net.byte2int(dat[seek + 2]);
        int d = Net.byte2int(dat[seek + 3]);
        int h = Net.byte2int(dat[seek + 4]);
        int mi = Net.byte2int(dat[seek + 5]);
        int s = Net.byte2int(dat[seek + 6]);
        // A century of 20 and a year of 24 print side by side as 2024.
        return Misc.printf2Str("%02d%02d-%02d-%02d %02d:%02d:%02d", j, y, m, d, h, mi, s);
    }

    @Override
    public byte[] encode(String val) {
        // "2024-05-06 07:08:09" becomes "20240506070809", so the two-digit slices give 20, 24, 05,
        // …, and the seconds take whatever digits remain.
        String reg = val.replaceAll("(?:-|_|——| |:|：)", "");
        int j = Integer.parseInt(reg.substring(0, 2));
        int y = Integer.parseInt(reg.substring(2,4));
        int m = Integer.parseInt(reg.substring(4, 6));
        int d = Integer.parseInt(reg.substring(6, 8));
        int h = Integer.parseInt(reg.substring(8, 10));
        int mi = Integer.parseInt(reg.substring(10, 12));
        int s = Integer.parseInt(reg.substring(12));
        byte[] bt = {(byte) j,(byte) y, (byte) m, (byte) d, (byte) h, (byte) mi, (byte) s};
        return bt;
    }
}
