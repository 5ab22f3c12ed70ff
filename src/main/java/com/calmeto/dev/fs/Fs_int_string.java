/*
 * Parses a field of len bytes of text as an integer.
 */
package com.calmeto.dev.fs;

import misc.Misc;

public class Fs_int_string extends FieldStruct {

    public Fs_int_string(final int len) {
        super(len * 8);
    }

    @Override
    public Object decode(final byte dat[], final int seek) {
        // bits / 8 recovers len, and the text is trimmed before Misc.forceInt0 reads it.
        return Misc.forceInt0(Misc.trim(new String(dat, seek, bits / 8)));

    }

    @Override
    public byte[] encode(final String val) {
        return val.getBytes();
    }
}
