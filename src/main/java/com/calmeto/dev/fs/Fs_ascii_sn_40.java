/*
 * Reads a fixed 40-byte field as text: it is turned into hex, zero bytes are dropped, and the rest
 * is rebuilt into bytes and trimmed.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_ascii_sn_40 extends FieldStruct {




    public Fs_ascii_sn_40() {
        super(40 * 8);
    }

    @Override
    public Object decode(byte[] data, int offset) {
        String hexSNHEX = Net.byte2HexStrSpace(data, offset, 40);
        // Dropping "00" removes zero bytes, which pad the field, before the bytes become a String.
        byte[] rawSN = Net.hex2bytesSpace(hexSNHEX.replaceAll("00", ""));
        String str = new String(rawSN);
        return Misc.trim(str);


    }

    public byte[] encode(String value) {
        return value.getBytes();
    }


}
