/*
 * Reads two 4-byte spans, 4 and 18 bytes before offset. The hex text of each span is parsed by
 * Double.parseDouble as a decimal number, and the two results are added.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_1932_string_hex extends FieldStruct {
    public Fs_1932_string_hex() {
        super( 0 );
    }

    @Override
    public Object decode(byte[] bytes, int offset) {
        double activeA = Double.parseDouble( Net.byte2HexStr( bytes, offset - 4 , 4 ) );
        double activeB = Double.parseDouble( Net.byte2HexStr( bytes, offset - 18 , 4 ));
        return activeA + activeB;
    }

    @Override
    public byte[] encode(String inStr) { return inStr.getBytes(); }
}
