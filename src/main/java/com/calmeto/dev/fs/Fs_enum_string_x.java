package com.calmeto.dev.fs;

/**
 * Decoding always yields null, so this field contributes no value when read. Encoding returns the
 * string's raw bytes.
 */
public class Fs_enum_string_x extends FieldStruct {

    public Fs_enum_string_x() {
        super(0);
    }


    @Override
    public Object decode(byte[] dat, int seek) {
        return null;
    }

    @Override
    public byte[] encode(String val) {
        return val.getBytes();
    }


}
