/*
 * Reads a seven-character ASCII number at seek as an Integer and writes values as seven
 * zero-padded characters.
 */
package com.calmeto.dev.fs;

import misc.Log;
import misc.Misc;
import misc.Net;

public class Fs_vstr2int7 extends FieldStruct {
    public Fs_vstr2int7() {
        super(REG_LEN56);
    }

    @Override
    public Object decode(byte[] dat, int seek) {
        int chrLen = 7;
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
        // Every dot is removed first, so "3.25" becomes "325" and then "0000325"; longer text is
        // not cut.
        String srt = val.replace(".","");
        int len = srt.length();
        if (len<7){
            for (int i=0;i<7-len;i++){
                srt = "0"+srt;
            }
        }
        return srt.getBytes();
    }
}
