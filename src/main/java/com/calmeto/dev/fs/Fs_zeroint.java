/*
 * Decodes every 32-bit field as 0 whatever its bytes; final keeps subclasses from changing that,
 * and encoding returns the text's bytes.
 */
package com.calmeto.dev.fs;

public class Fs_zeroint extends FieldStruct {
    public Fs_zeroint() {
        super(REG_LEN32);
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
