/*
 * Decodes a fixed-length ASCII field whose byte length is set at construction and stored as bits.
 */
package com.calmeto.dev.fs;

import misc.Log;
import misc.Misc;
import misc.Net;

public class Fs_ascii_string extends FieldStruct {

    public Fs_ascii_string(int byteLen) {
        super(byteLen * 8);
    }

    @Override
    public Object decode(byte[] data, int offset) {
        // bits was set to byteLen*8 by the constructor, so this gets back the byte count.
        int bytes = bits / 8;
        String rawStr = Misc.trim(new String(data, offset, bytes));
        if (rawStr == null) {
            return "-";
        }

        if (rawStr != null && Misc.isReadableAscii(rawStr.getBytes())) {
            // Readable text is returned with every '#' removed.
            return rawStr.replaceAll("#","");
        }

        if (Log.isTrace()) {
            Log.trace("STRING(%d) format error: %s", bytes, Net.byte2HexStrSpace(data, offset, bytes));
        }
        // When checkField is set, null marks the failure; otherwise the result is "err:" plus the
        // hex of at most the first 16 bytes.
        return checkField ? null : "err:" + Net.byte2HexStr(data, offset, bytes > 16 ? 16 : bytes);
    }

    @Override
    public byte[] encode(String value) {
        return value.getBytes();
    }
}
