/*
 * Decodes every 16-bit field as 0 whatever its bytes; final keeps subclasses from changing that,
 * and encoding returns the text's bytes.
 */
package com.calmeto.dev.fs;

public class Fs_zero extends FieldStruct {
    public Fs_zero() {
        super(REG_LEN16);
    }

    @Override
    public final Object decode(byte[] dat, int seek) {
        return 0;
    }

    @Override
    public byte[] encode(String val) {
        return val.getBytes();
    }
}
