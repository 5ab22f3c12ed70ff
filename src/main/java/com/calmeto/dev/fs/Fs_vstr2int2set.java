/*
 * Converts a two-character ASCII number at seek to an Integer, and left-pads text with zeros to
 * two characters on encode.
 */
package com.calmeto.dev.fs;

import misc.Log;
import misc.Misc;
import misc.Net;

public class Fs_vstr2int2set extends FieldStruct {

    public Fs_vstr2int2set() {
        super(REG_LEN16);
    }

    @Override
    public Object decode(byte[] dat, int seek) {

        int chrLen = 2;

        String chr = Misc.trim(new String(dat, seek, chrLen));
        if (chr != null && Misc.isReadableAscii(chr.getBytes())) {
            return Integer.parseInt(chr);
        }
        if (Log.isTrace()) {
            Log.trace("STRING(%d) format error: %s", chrLen, Net.byte2HexStrSpace(dat, seek, chrLen));
        }

        // Failure gives 0 when checkField is set, else "err:" with the two bytes in hex.
        return checkField ? 0 : "err:" + Net.byte2HexStr(dat, seek, (chrLen > 16) ? 16 : chrLen);
    }

    @Override
    public byte[] encode(String val) {

        // Padding example: "5" becomes "05"; text of two or more characters is sent as is.
        if (val.length() < 2) {
            for (int i = 0; i < 2 - val.length(); i++) {
                val = "0" + val;
            }
        }
        return val.getBytes();
    }
}
