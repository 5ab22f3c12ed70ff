/*
 * Returns the Fs_double_string(5) value at cursor unless the work-mode character 177 bytes earlier
 * is '0'. In that mode it returns 0 when the value 12 bytes earlier is below 100, and null
 * otherwise.
 */
package com.calmeto.dev.fs;

//pv输入
public class Fs_09CA_pv_1 extends FieldStruct {

    public Fs_09CA_pv_1() {
        super(40);
    }

    @Override
    public Object decode(byte[] value, int cursor) {
        //输出功率
        Fs_double_string prefix = new Fs_double_string(5);
        Double v1 = (Double) prefix.decode(value, cursor);

        //输出电压
        double v2 = (Double) prefix.decode(value, cursor - 12);

        //回读工作模式
        Fs_enum_char fsEnumChar = new Fs_enum_char();
        // Both values are decoded before this length check, so their offsets must be in range even
        // for frames of 136 bytes or fewer, which return 0.
        if(value.length <= 136){
            return 0;
        }
        Integer myWorkType = (Integer) fsEnumChar.decode(value, cursor - 177);

        if (myWorkType.intValue() == '0') {
            if (v2 < 100) {
                return 0;
            }
            return null;
        }
        return v1;

    }

    @Override
    public byte[] encode(String value) {
        return value.getBytes();
    }

}
