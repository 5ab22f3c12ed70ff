/*
 * Reduces two 16-bit readings to the sign of their sum; encode returns the text's bytes unchanged.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_enum_battery_status_2 extends FieldStruct {
    public Fs_enum_battery_status_2() {
        super(16);
    }

    @Override
    public Object decode(byte[] data, int offset) {
        /*两路功率之和：为零返回0，大于零返回1，小于零返回-1*/
        int chargePower = Net.byte2short(data, offset + 10) + Net.byte2short(data, offset + 20);
        if (chargePower == 0) {
            return 0;
        }
        if (chargePower > 0) {
            return 1;
        }
        return -1;
    }

    @Override
    public byte[] encode(String value) {
        return value.getBytes();
    }
}
