/*
 * Converts between two bytes, hour then minute, and "HH:mm" text. Decode prints each byte as a
 * two-digit number. Encode parses both parts, returns null for out-of-range values and stores each
 * value as one byte.
 */
package com.calmeto.dev.fs;

import misc.Misc;

/**
 * Time of day in 2 bytes: hour, minute.
 */
public class Fs_date_5B4B extends FieldStruct {

    public Fs_date_5B4B() {
        super(16);
    }

    @Override
    public Object decode(byte[] data, int off) {

        return Misc.printf2Str("%02d:%02d",data[off],data[off+1]);
    }

    /**
     * Input format: HH:mm  (e.g. 23:30)
     */
    @Override
    public byte[] encode(String inData) {
        String[] split = inData.trim().split(":");
        String hour = split[0];
        String minute = split[1];
        if (Integer.parseInt(hour) > 23 || Integer.parseInt(hour) < 0) {
            return null;
        }else if (Integer.parseInt(minute) > 59 || Integer.parseInt(minute) < 0) {
            return null;
        }else {
            int i1 = Integer.parseInt(hour);
            int i0 =Integer.parseInt(minute);
            // For example, "23:30" yields the bytes 23 and 30.
            return new byte[]{(byte) i1,(byte) i0};
        }

    }
}
