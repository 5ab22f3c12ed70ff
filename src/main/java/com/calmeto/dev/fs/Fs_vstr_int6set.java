/*
 * Reads a six-character ASCII number at seek as an Integer and writes values as six zero-padded
 * characters.
 */
package com.calmeto.dev.fs;

import misc.Log;
import misc.Misc;
import misc.Net;

public class Fs_vstr_int6set extends FieldStruct {
    public Fs_vstr_int6set() {
        super(REG_LEN48);
    }

    @Override
    public Object decode(byte[] dat, int seek) {
        int chrLen = 6;

        String chr = Misc.trim(new String(dat, seek, chrLen));
        if (chr != null && Misc.isReadableAscii(chr.getBytes())) {
            return Integer.parseInt(chr);
        }
        if (Log.isTrace()) {
            Log.trace("STRING(%d) format error: %s", chrLen, Net.byte2HexStrSpace(dat, seek, chrLen));
        }
        // Failure gives null when checkField is set, else "err:" with the bytes in hex.
        return checkField ? null : "err:" + Net.byte2HexStr(dat, seek, (chrLen > 16) ? 16 : chrLen);
    }

    @Override
    public byte[] encode(String val) {
        // Only ".0" is stripped, so "250.0" becomes "250" and then "000250"; other dots stay in
        // the text.
        String srt = val.replace(".0","");
        int len = srt.length();
        if (len<6){
            for (int i=0;i<6-len;i++){
                srt = "0"+srt;
            }
        }
        return srt.getBytes();

    }
}
