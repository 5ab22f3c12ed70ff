/*
 * Returns the last five bytes of the data, trimmed, as a version string, or "-" for a NAK reply or
 * null.
 */
package com.calmeto.dev.fs;

import misc.Misc;

public class Fs_ascii_5_version extends FieldStruct {

    public Fs_ascii_5_version() {
        super(0);
    }

    @Override
    public Object decode(byte[] data, int offset) {
        String item = new String(data, offset, data.length - offset);
        // The test asks whether "NAK" contains the trimmed item, so "NAK", "NA" or "AK" all match.
        if ("NAK".contains(Misc.trim(item))) {
            return "-";
        } else {
            // This reads the last five bytes of the whole array whatever the offset is.
            String str = Misc.trim(new String(data, data.length - 5, 5));
            if (str == null) {
                return "-";
            }
            return str;
        }
    }

    @Override
    public byte[] encode(String value) {
        return value.getBytes();
    }
}
