package com.calmeto.dev.fs;

import misc.Log;
import misc.Misc;
import misc.Net;

public class Fs_date_1934 extends FieldStruct {

    public Fs_date_1934() {
        // Decode derives the character count as bits / 8.
        super(64); // Length in bits; 8 ASCII characters yyyyMMdd
    }

    /**
     * Decode string from data at given offset.
     */
    @Override
    public Object decode(byte[] data, int off) {
        int size = bits / 8;
        String str = Misc.trim(new String(data, off, size));
        String str_new = "";
        // "20240305" becomes "2024-03-05"; a blank field or fewer than 8 characters after trim goes
        // to the error path.
        if (str == null || str.length() < 8) {
            str_new = null;
        } else {
            str_new += str.substring(0,4) + "-" + str.substring(4,6) + "-" + str.substring(6,8);
        }
        // Non-printable characters route to the error path.
        if (str_new != null && Misc.isReadableAscii(str_new.getBytes())) {
            return str_new;
        } else {
            if (Log.isTrace()) {
                Log.trace("STRING(%d) format error: %s", size, Net.byte2HexStrSpace(data, off, size));
            }
            // With checkField set an unreadable value gives null; otherwise at most 16 bytes are
            // shown as hex after "err:".
            return FieldStruct.checkField ? null : "err:" + Net.byte2HexStr(data, off, size > 16 ? 16 : size);
        }
    }

    /**
     * Encode string into byte array.
     */
    @Override
    public byte[] encode(String data) {
        // Dashes from the decoded form are dropped so the text is written as yyyyMMdd.
        return data.replace("-", "").getBytes();
    }
}
