/*
 * Adds two 32-bit readings, one built by Net.short2int from the shorts at offset and offset+2, and
 * the other from those at offset+8 and offset+10.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_gdvin_power_1952 extends FieldStruct {

    public Fs_gdvin_power_1952() {
        super(0);
    }

    @Override
    public Object decode(byte[] data, int offset) {
        /*两路功率相加*/
        int lowChannel = Net.short2int(Net.byte2short(data, offset + 0), Net.byte2short(data, offset + 2));
        int highChannel = Net.short2int(Net.byte2short(data, offset + 8), Net.byte2short(data, offset + 10));
        // For example, 1500 and 2300 give 3800.
        return Integer.valueOf(lowChannel + highChannel);
    }

    @Override
    public byte[] encode(String value) {
        return value.getBytes();
    }

}
