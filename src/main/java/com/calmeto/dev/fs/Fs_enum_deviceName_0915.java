/*
 * Decode ignores the bytes and always returns 0; encode returns the text's bytes.
 */
package com.calmeto.dev.fs;

public class Fs_enum_deviceName_0915 extends FieldStruct {

    public Fs_enum_deviceName_0915() {
        super(0);
    }

    @Override
    public Object decode(byte[] data, int offset) {
        return 0;
    }

    @Override
    public byte[] encode(String value) {
        return value.getBytes();
    }

}
