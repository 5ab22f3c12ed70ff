/*
 * Decodes a vendor text field held in eight consecutive 16-bit registers read from seek. Each
 * register is split into its high byte then its low byte, with registers 6 and 7 placed in swapped
 * order. The result is trimmed and returned only if it is readable ASCII. Otherwise the bytes are
 * trace-logged as hex and a fallback string is returned. encode just returns the string's bytes.
 */
package com.calmeto.dev.fs;

import misc.Log;
import misc.Misc;
import misc.Net;

/**
 * CLOU vendor string: 8 registers (16 chars).
 * Format: registers 6 and 7 are stored in swapped order.
 */
public class Fs_vendor_clou extends FieldStruct {

    public Fs_vendor_clou() {
        // The width of 16 * 8 = 128 covers eight 16-bit registers.
        super(16 * 8);
    }

    @Override
    public Object decode(byte[] dat, int seek) {
        short b0 = Net.byte2short(dat, seek + 0 * 2);
        short b1 = Net.byte2short(dat, seek + 1 * 2);
        short b2 = Net.byte2short(dat, seek + 2 * 2);
        short b3 = Net.byte2short(dat, seek + 3 * 2);
        short b4 = Net.byte2short(dat, seek + 4 * 2);
        short b5 = Net.byte2short(dat, seek + 5 * 2);
        short b6 = Net.byte2short(dat, seek + 6 * 2);
        short b7 = Net.byte2short(dat, seek + 7 * 2);

        // The high byte comes before the low byte, and b7 goes ahead of b6, so the last four
        // characters come out in swapped register order.
        byte[] buf = new byte[] {
            (byte)((b0 >> 8) & 0xff), (byte)(b0 & 0xff),
            (byte)((b1 >> 8) & 0xff), (byte)(b1 & 0xff),
            (byte)((b2 >> 8) & 0xff), (byte)(b2 & 0xff),
            (byte)((b3 >> 8) & 0xff), (byte)(b3 & 0xff),
            (byte)((b4 >> 8) & 0xff), (byte)(b4 & 0xff),
            (byte)((b5 >> 8) & 0xff), (byte)(b5 & 0xff),
            (byte)((b7 >> 8) & 0xff), (byte)(b7 & 0xff),
            (byte)((b6 >> 8) & 0xff), (byte)(b6 & 0xff)
        };

        // new String uses the platform default charset, and the readable-ASCII check below depends
        // on its bytes.
        String str = Misc.trim(new String(buf));
        if (str != null && Misc.isReadableAscii(str.getBytes())) {
            return str;
        }

        if (Log.isTrace()) {
            Log.trace("VENDOR_CLOU format error: %s", Net.byte2HexStrSpace(buf));
        }

        // With checkField set, an unreadable field becomes "none". Otherwise it becomes "err:"
        // followed by the raw hex, so the bad bytes stay visible in the output.
        return FieldStruct.checkField ? "none" : "err:" + Net.byte2HexStr(buf);
    }

    @Override
    public byte[] encode(String val) {
        return val.getBytes();
    }
}
