/*
 * Builds a serial from a 12-byte field: the first 8 bytes as trimmed ASCII text, followed by the
 * hex text of the next 4 bytes.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_ascii_sn_6 extends FieldStruct {

    public Fs_ascii_sn_6() {
        super(12 * 8);
    }

    @Override
    public Object decode(byte[] data, int offset) {

        String hexSNASCII = Misc.trim(new String(data, offset, 8));
        String hexSNHEX = Net.byte2HexStr(data, offset + 8, 4);
        return hexSNASCII + hexSNHEX;
    }

    public byte[] encode(String value) {

        return value.getBytes();
    }

}
