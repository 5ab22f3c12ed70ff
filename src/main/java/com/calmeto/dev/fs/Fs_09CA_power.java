/*
 * Reads the Fs_int_string(5) value at cursor and clamps anything below 1 to 0, so -3 gives 0 and
 * 250 stays 250.
 */
package com.calmeto.dev.fs;

//交流输出功率
public class Fs_09CA_power extends FieldStruct {

    public Fs_09CA_power() {
        super(40);
    }

    @Override
    public Object decode(byte[] value, int cursor) {
        Integer v1 = (Integer) new Fs_int_string(5).decode(value, cursor);

        if(v1 < 1){
            return 0;
        }
        return v1;
    }

    @Override
    public byte[] encode(String value) {
        return value.getBytes();
    }


}
