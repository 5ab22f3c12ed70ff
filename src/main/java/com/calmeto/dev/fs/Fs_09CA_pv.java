/*
 * Reads the Fs_double_string(5) value at cursor; below 50 it returns Integer 0, above 50 the
 * Double, and exactly 50 gives null.
 */
package com.calmeto.dev.fs;

//pv输入
public class Fs_09CA_pv extends FieldStruct {

    public Fs_09CA_pv() {
        super(40);
    }

    @Override
    public Object decode(byte[] value, int cursor) {
        Double v1 = (Double) new Fs_double_string(5).decode(value, cursor);

        if (v1 < 50) {
            return 0;
        }
        if (v1 > 50) {
            return v1;
        }
        return null;
    }

    @Override
    public byte[] encode(String value) {
        return value.getBytes();
    }

}
