/*
 * Converts between "yyyy-MM-dd HH:mm:ss" text and a 13-byte ASCII field of twelve date digits
 * (two-digit year) plus one weekday digit; decode turns that digit into a name from the week
 * table.
 */
package com.calmeto.dev.fs;

import java.util.Date;

import misc.Dateu;
import misc.Misc;
import misc.Net;

public class Fs_date_02F0 extends FieldStruct
{
    /**
     * Indexed by weekday digit minus one, so '1' is "Mon" and '7' is "Sun".
     */
    private static final String[] week;

    static {
        week = new String[] { "Mon", "Tues", "Wed", "Thur", "Fri", "Sat", "Sun" };
    }

    public Fs_date_02F0() {
        super(13*8);
    }

    @Override
    public byte[] encode(final String value) {
        final Date date = Dateu.parseDateyyyy_MM_dd_HH_mm_ss(value);
        String cur = Dateu.parseDateyyyyMMddHHmmss2(date);
        // Dropping the first two characters leaves a two-digit year, which decode reads back as
        // 2000 to 2099.
        cur = cur.substring(2, cur.length());
        cur += Dateu.week(date);
        return cur.getBytes();
    }

    @Override
    public Object decode(final byte[] dat, final int pos) {
        // Subtracting 48 ('0') turns each ASCII digit into its value; bytes are not checked, so a
        // non-digit byte yields an out-of-range field.
        final int year10 = (Net.byte2int(dat[pos + 0]) - 48) * 10;
        final int year = (Net.byte2int(dat[pos + 1]) - 48) + 2000 + year10;
        final int month10 = (Net.byte2int(dat[pos + 2]) - 48) * 10;
        final int month = (Net.byte2int(dat[pos + 3]) - 48) + month10;
        final int day10 = (Net.byte2int(dat[pos + 4]) - 48) * 10;
        final int day = (Net.byte2int(dat[pos + 5]) - 48) + day10;
        final int hour10 = (Net.byte2int(dat[pos + 6]) - 48) * 10;
        final int hour = (Net.byte2int(dat[pos + 7]) - 48) + hour10;
        final int minute10 = (Net.byte2int(dat[pos + 8]) - 48) * 10;
        final int minute = (Net.byte2int(dat[pos + 9]) - 48) + minute10;
        final int second10 = (Net.byte2int(dat[pos + 10]) - 48) * 10;
        final int second = (Net.byte2int(dat[pos + 11]) - 48) + second10;
        // Example: "2304050607083" decodes as "2023-04-05 06:07:08.Wed"; Math.abs and % 7 keep any
        // byte a valid index.
        final String weekday = Fs_date_02F0.week[Math.abs(Net.byte2int(dat[pos + 12]) - 49) % 7];
        return Misc.printf2Str("%04d-%02d-%02d %02d:%02d:%02d.%s", year, month, day, hour, minute, second, weekday);
    }
}
