/*
 * Reads the Fs_double_string(5) value at cursor and returns Integer 0 below 40, the Double above
 * 40, and null at exactly 40.
 */
package com.calmeto.dev.fs;

//交流输入
public class Fs_09CA_input extends FieldStruct {

    public Fs_09CA_input() {
        super(40);
    }

    @Override
    public Object decode(byte[] value, int cursor) {
        Double v1 = (Double) new Fs_double_string(5).decode(value, cursor);

        if (v1 < 40) {
            return 0;
        }
        if (v1 > 40) {
            return v1;
        }
        return null;
    }

    @Override
    public byte[] encode(String value) {
        return value.getBytes();
    }

}
