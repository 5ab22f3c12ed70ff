/*
 * Decodes a six-byte timestamp field, read one byte each in the order seconds, minutes, hours,
 * day, month, year, into a "year/month/day hour:minute:second" string. Encoding does not reverse
 * this.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_failure_time extends FieldStruct {

    public Fs_failure_time() {
        super(64);
    }

    @Override
    public Object decode(final byte dat[], final int seek) {
        final int s = Net.byte2int(dat[seek]);
        final int m = Net.byte2int(dat[seek + 1]);
        final int h = Net.byte2int(dat[seek + 2]);
        final int d = Net.byte2int(dat[seek + 3]);
        final int M = Net.byte2int(dat[seek + 4]);
        final int Y = Net.byte2int(dat[seek + 5]);

        return Misc.printf2Str("%01d/%01d/%01d %01d:%01d:%01d", 2000 + Y, M, d, h, m, s);
    }

    @Override
    public byte[] encode(final String val) {
        // Returns the text's bytes in the platform default charset.
        return val.getBytes();
    }

}
