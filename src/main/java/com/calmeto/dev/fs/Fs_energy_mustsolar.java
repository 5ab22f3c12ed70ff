/*
 * Decodes two consecutive two-byte words into a double, the first counting thousands and the
 * second tenths.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_energy_mustsolar extends FieldStruct{
        public Fs_energy_mustsolar() {
            super(32);
    }

        @Override
        public Object decode(byte[] dat, int seek) {
            double reg0 = Net.short2int(Net.byte2short(dat, seek));
            double reg1 = Net.short2int(Net.byte2short(dat, seek + 2));
            double val = reg0 * 1000f;
            // Example: words 12 and 345 give 12000 + 34.5 = 12034.5.
            val += reg1 * 0.1f;
            return val;
    }

        @Override
        public byte[] encode(String val) {
            return val.getBytes();
    }
}
