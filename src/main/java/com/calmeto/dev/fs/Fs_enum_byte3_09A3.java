/*
 * Maps three ASCII digits from the start of the array to a band number; encode returns the text's
 * bytes.
 */
package com.calmeto.dev.fs;

import misc.Misc;

public class Fs_enum_byte3_09A3 extends FieldStruct {
    public Fs_enum_byte3_09A3() {
        super(0);
    }

    @Override
    public Object decode(byte[] data, int offset) {
        /*按数值区间映射：50-99为0，100-149为1，150-199为2，其余原样返回*/
        String s = Misc.trim(new String(data, 0, 3));
        // Unreadable text decodes as 0, while readable non-digits make parseInt throw.
        if (s == null || !Misc.isReadableAscii(s.getBytes())) {
            return 0;
        }
        int result = Integer.parseInt(s);
        if (result > 49 && result < 100) {
            return 0;
        }
        if (result > 99 && result < 150) {
            return 1;
        }
        // Only 150 to 199 fall through to 2, as 175 does; 30 or 250 return unchanged.
        if (result <= 149 || result >= 200) {
            return Integer.valueOf(result);
        }
        return 2;
    }

    @Override
    public byte[] encode(String value) {
        return value.getBytes();
    }
}
