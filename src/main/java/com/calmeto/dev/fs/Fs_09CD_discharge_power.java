/*
 * Multiplies the Fs_double_string(5) value at cursor-41 by the Fs_int_string(5) value at cursor-5;
 * e.g. 1.5 and 3 give 4.5.
 */
package com.calmeto.dev.fs;

public class Fs_09CD_discharge_power extends FieldStruct {

    public Fs_09CD_discharge_power() {
        super(0);
    }

    @Override
    public Object decode(byte[] value, int cursor) {

       double disCharge = (Double) new Fs_double_string(5).decode(value,cursor-41);
       double deviceId =  (int)new Fs_int_string(5).decode(value,cursor-5);

        return  disCharge *  deviceId;
    }

    @Override
    public byte[] encode(String value) {
        return value.getBytes();
    }

}
