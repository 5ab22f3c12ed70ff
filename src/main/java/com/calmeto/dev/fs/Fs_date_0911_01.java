package com.calmeto.dev.fs;

import misc.Misc;

/**
 * Two raw bytes formatted as "%02d/%02d".
 */
public class Fs_date_0911_01 extends FieldStruct
{
    public Fs_date_0911_01() {
        super(16);
    }

    @Override
    public byte[] encode(final String arg0) {
        return arg0.getBytes();
    }

    @Override
    public Object decode(final byte[] byte1, final int pos) {
        // Bytes are signed, so values above 127 print as negative numbers.
        final int ccc = byte1[pos];
        final int ddd = byte1[pos + 1];
        final String value = Misc.printf2Str("%02d/%02d", ccc, ddd);
        return value;
    }
}
