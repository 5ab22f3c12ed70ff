/*
 * Formats two bytes as numbers joined by a slash and writes text values back as their raw bytes.
 */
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
    public byte[] encode(final String val) {
        return val.getBytes();
    }

    @Override
    public Object decode(final byte[] dat, final int pos) {
        // Bytes are signed, so 3 and 7 print "03/07" but 0x81 prints "-127".
        final int ccc = dat[pos];
        final int ddd = dat[pos + 1];
        return Misc.printf2Str("%02d/%02d", ccc, ddd);
    }
}
