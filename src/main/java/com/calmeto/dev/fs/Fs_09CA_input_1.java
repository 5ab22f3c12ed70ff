/*
 * Reads the Fs_double_string(4) value at cursor; below 10 it returns Integer 0, above 10 the
 * Double, and exactly 10 gives null, so 9.5 gives 0.
 */
package com.calmeto.dev.fs;

//交流输入电压
public class Fs_09CA_input_1 extends FieldStruct {

    public Fs_09CA_input_1() {
        super(32);
    }

    @Override
    public Object decode(byte[] value, int cursor) {
        Double v1 = (Double) new Fs_double_string(4).decode(value, cursor);

        if (v1 < 10) {
            return 0;
        }
        if (v1 > 10) {
            return v1;
        }
        return null;
    }

    @Override
    public byte[] encode(String value) {
        return value.getBytes();
    }

}
