/*
 * Converts seven 16-bit values (year since 2000, month, day, hour, minute, second, weekday) into a
 * date-time string with the weekday appended. Encode packs such a string back into that 14-byte
 * layout, stripping separators and cutting the digits at fixed positions.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

/**
 * 7个寄存器：年(自2000起),月,日,时,分,秒,星期
 */
public class Fs_date_7_byte extends FieldStruct {

    public Fs_date_7_byte() {
        super(112);
    }

    @Override
    public Object decode(byte[] dat, int seek) {
        short year = Net.byte2short(dat, seek); //作为年份+2000年
        short month = Net.byte2short(dat, seek + 2);
        short day = Net.byte2short(dat, seek + 4);
        short hour = Net.byte2short(dat, seek + 6);
        short minute = Net.byte2short(dat, seek + 8);
        short second = Net.byte2short(dat, seek + 10);
        short  week= Net.byte2short(dat, seek + 12);

        return Misc.printf2Str("%04d-%02d-%02d %02d:%02d:%02d %02d", 2_000+year, month, day, hour, minute, second, week);
    }

    @Override
    public byte[] encode(String val) {
        // Removes hyphens, underscores, the double dash, spaces and both colon forms, so
        // "2024-05-06 07:08:09 3" becomes "202405060708093".
        String reg = val.replaceAll("(?:-|_|——| |:|：)", "");
        // The first four digits are split into 20 and 24, later recombined as 20*100+24-2000 = 24.
        int j = Integer.parseInt(reg.substring(0, 2));
        int y = Integer.parseInt(reg.substring(2,4));
        int m = Integer.parseInt(reg.substring(4, 6));
        int d = Integer.parseInt(reg.substring(6, 8));
        int h = Integer.parseInt(reg.substring(8, 10));
        int mi = Integer.parseInt(reg.substring(10, 12));
        // Seconds take at most two digits, and any digits beyond position 14 become the weekday,
        // which defaults to 0 when absent.
        int s = Integer.parseInt(reg.substring(12, Math.min(14, reg.length())));
        int w = reg.length() > 14 ? Integer.parseInt(reg.substring(14)) : 0;
        // Seven 2-byte registers, high byte first: year since 2000, month, day, hour, minute, second, weekday.
        int[] regs = {j * 100 + y - 2_000, m, d, h, mi, s, w};
        byte[] bt = new byte[14];
        for (int i = 0; i < regs.length; i++) {
            bt[2 * i] = (byte) (regs[i] >> 8);
            bt[2 * i + 1] = (byte) regs[i];
        }
        return bt;
    }
}
