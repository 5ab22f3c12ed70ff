/*
 * Returns the Fs_double_string(5) value at cursor unless the one 18 bytes earlier is below 100, in
 * which case it returns Integer 0.
 */
package com.calmeto.dev.fs;

//pv输入
public class Fs_09CA_pv_3 extends FieldStruct {

    public Fs_09CA_pv_3() {
        super(40);
    }

    @Override
    public Object decode(byte[] value, int cursor) {
        //输出功率
        Fs_double_string prefix = new Fs_double_string(5);
        Double v1 = (Double) prefix.decode(value, cursor);

        //看电压对应的这个个字节
        double v2 = (Double) prefix.decode(value, cursor - 18);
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
