/*
 * Returns the Fs_int_string(5) value at cursor unless the Fs_double_string(5) value 24 bytes
 * earlier is below 100; e.g. 80.0 there forces 0.
 */
package com.calmeto.dev.fs;

//pv输入
public class Fs_09CA_pv_2 extends FieldStruct {

    public Fs_09CA_pv_2() {
        super(40);
    }

    @Override
    public Object decode(byte[] value, int cursor) {
        //输出功率
        Fs_int_string prefix = new Fs_int_string(5);
        Integer v1 = (Integer) prefix.decode(value, cursor);

        //看电压对应的这个个字节
        double v2 = (Double) new Fs_double_string(5).decode(value, cursor - 24);
        if (v2 < 100) {
            return 0;
        }
        return v1;
    }

    @Override
    public byte[] encode(String value) {
        return value.getBytes();
    }

}
