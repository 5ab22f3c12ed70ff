/*
 * A field of size bytes that decodes to the hex text of those bytes; encode sends the value's
 * characters as bytes and does not parse hex.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_custom_string extends FieldStruct
{
    public Fs_custom_string(final int size) {
        super(size * 8);
    }

    @Override
    public byte[] encode(final String value) {
        return value.getBytes();
    }

    @Override
    public Object decode(final byte[] dat, final int pos) {
        return Net.byte2HexStr(dat, pos, this.bits / 8);
    }
}
