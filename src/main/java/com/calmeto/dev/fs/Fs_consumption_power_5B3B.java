/*
 * Computes power as bill / 100 × per-unit value from two 16-bit words 44 and 84 bytes before pos,
 * ignoring this field's own bytes, so pos must be at least 84; 250 and 4 give 10.0.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_consumption_power_5B3B extends FieldStruct
{
    public Fs_consumption_power_5B3B() {
        super(16);
    }

    @Override
    public byte[] encode(final String val) {
        return val.getBytes();
    }

    @Override
    public Object decode(final byte[] dat, final int pos) {
        final double bill = Net.short2int(Net.byte2short(dat, pos - 44));
        final double perPower = Net.short2int(Net.byte2short(dat, pos - 84));
        final double power = bill / 100.0 * perPower;
        return power;
    }
}
