/*
 * Converts between "yyyy-MM-dd HH:mm:ss" text and a field of plain ASCII digits.
 */
package com.calmeto.dev.fs;

import misc.Misc;

/**
 * Decodes 14 ASCII digits (yyyyMMddHHmmss) as yyyy-MM-dd HH:mm:ss.
 */
public class Fs_data_0919_14_01 extends FieldStruct
{
    public Fs_data_0919_14_01() {
        super(112);
    }

    @Override
    public byte[] encode(final String val) {
        // The fixed offsets assume the 19-character form: "2023-04-05 06:07:08" becomes
        // "230405060708" with the century dropped, and shorter input throws
        // StringIndexOutOfBoundsException.
        final String str = val.trim();
        final String year = str.substring(2, 4);
        final String month = str.substring(5, 7);
        final String day = str.substring(8, 10);
        final String hour = str.substring(11, 13);
        final String minute = str.substring(14, 16);
        final String second = str.substring(17, 19);
        final String value = year + month + day + hour + minute + second;
        return value.getBytes();
    }

    @Override
    public Object decode(final byte[] dat, final int pos) {
        // The bytes become text in the platform charset and are not checked for digits.
        return Misc.printf2Str("%s-%s-%s %s:%s:%s", new String(dat, pos, 4), new String(dat, pos + 4, 2), new String(dat, pos + 6, 2), new String(dat, pos + 8, 2), new String(dat, pos + 10, 2), new String(dat, pos + 12, 2));
    }
}
