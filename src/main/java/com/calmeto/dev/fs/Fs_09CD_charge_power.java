/*
 * Multiplies the Fs_double_string(5) value at cursor-9 by the Fs_int_string(3) value at cursor-3;
 * e.g. 2.5 and 4 give 10.0.
 */
package com.calmeto.dev.fs;

public class Fs_09CD_charge_power extends FieldStruct {

    public Fs_09CD_charge_power() {
        super(0);
    }

    @Override
    public Object decode(byte[] value, int cursor) {

       double charge = (Double) new Fs_double_string(5).decode(value,cursor-9);
       double deviceId =  (int)new Fs_int_string(3).decode(value,cursor-3);

        return  charge *  deviceId;
    }

    @Override
    public byte[] encode(String value) {
        return value.getBytes();
    }

}
