/*
 * Reads a 5-byte text field, turns it into an int through Misc, and returns the 16-bit value that
 * Net.byte2short reads at offset 2 of that int's four bytes.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_curr_1959 extends FieldStruct
{
    public Fs_curr_1959() {
        super(40);
    }

    @Override
    public Object decode(final byte[] b, final int begin) {
        final int ret = Misc.forceInt0(Misc.trim(new String(b, begin, this.bits / 8)));
        return (int)Net.byte2short(Net.int2byte(ret), 2);
    }

    @Override
    public byte[] encode(final String value) {
        return value.getBytes();
    }
}
