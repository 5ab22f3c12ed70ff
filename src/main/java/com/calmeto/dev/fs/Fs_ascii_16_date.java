/*
 * Converts between a compact ASCII timestamp and "yyyy-MM-dd HH:mm:ss" text by slicing fixed
 * positions: decode reads 4 year digits followed by five 2-digit parts, 14 bytes from offset in
 * all.
 */
package com.calmeto.dev.fs;

import misc.Misc;

public class Fs_ascii_16_date extends FieldStruct {

    public Fs_ascii_16_date() {
        super(0);
    }

    @Override
    public Object decode(byte[] data, int offset) {
        String year = new String(data,offset,4);
        String month = new String(data, offset+4, 2);
        String day = new String(data, offset+6, 2);
        String hour = new String(data, offset+8, 2);
        String min = new String(data, offset+10, 2);
        String sec = new String(data, offset+12, 2);
        return Misc.printf2Str("%s-%s-%s %s:%s:%s", year, month, day, hour, min, sec);

    }

    @Override
    public byte[] encode(String value) {
        String data = value.trim();
        // encode keeps only the last two year digits, so "2023-08-11 04:05:21" becomes
        // "230811040521", 12 characters, not the 14 that decode reads.
        String year = data.substring(2, 4);
        String month = data.substring(5, 7);
        String day = data.substring(8, 10);
        String hour = data.substring(11, 13);
        String min = data.substring(14, 16);
        String sec = data.substring(17, 19);
        return (year+month+day+hour+min+sec).getBytes();

    }
}
