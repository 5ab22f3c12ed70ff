/*
 * Decodes all bytes from seek to the end of the array as trimmed text, giving "-" when trim yields
 * null; encode returns the string's bytes.
 */
package com.calmeto.dev.fs;

import misc.Misc;

public class Fs_enum_ascii extends FieldStruct {

    public Fs_enum_ascii() {
        super(0);
    }

    @Override
    public Object decode(byte[] dat, int seek) {
        Object text = Misc.trim(new String(dat, seek, dat.length - seek));
        if(text == null) {
            return "-";
        }
        return text;
    }

    @Override
    public byte[] encode(String val) {
        return val.getBytes();
    }

}
