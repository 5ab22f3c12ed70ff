package com.calmeto.dev.fs;

/**
 * Decodes the upper four bits of the byte at seek. For example, 0xA5 shifts to 0x0A, giving 10.
 */
public class Fs_enum_sunrous_status extends FieldStruct {

    public Fs_enum_sunrous_status() {
        super(8);
    }


    @Override
    public Object decode(byte[] dat, int seek) {
        return (dat[seek] >> 4) & 0xF;
    }

    @Override
    public byte[] encode(String val) {
        return val.getBytes();
    }


}
