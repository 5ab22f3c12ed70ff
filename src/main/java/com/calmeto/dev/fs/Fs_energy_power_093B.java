/*
 * Decodes the field as one int read at seek and returns it boxed; encode returns the raw bytes of
 * the string.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_energy_power_093B extends FieldStruct {
    public Fs_energy_power_093B() {
        super(160);
    }

    @Override
    public Object decode(byte[] dat, int seek) {
        int value = Net.byte2int(dat, seek);
        return value;
    }

    @Override
    public byte[] encode(String val) {
        return val.getBytes();
    }

}
