/*
 * Multiplies the readings at offset-22 and offset-36 after dividing each by 10, returning a
 * Double; 2305 and 52 give 230.5 times 5.2, about 1198.6.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_generation_power_5B3B extends FieldStruct {

    public Fs_generation_power_5B3B() {
        super(16);
    }

    @Override
    public Object decode(byte[] data, int offset) {
        /*两个值各除以10后相乘*/
        return ((Net.short2int(Net.byte2short(data, offset - 22)) / 10.0d) *
                (Net.short2int(Net.byte2short(data, offset - 36)) / 10.0d)
        );
    }

    @Override
    public byte[] encode(String value) {
        return value.getBytes();
    }

}
