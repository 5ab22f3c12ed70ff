/*
 * Encode writes the value least significant byte first. Decode copies the four bytes in reverse
 * order into one static buffer, shared by every instance, before Net.byte2int reads it.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_enum_uintlh_1923 extends FieldStruct {
    private static byte[] bytes = new byte[4];

    public Fs_enum_uintlh_1923() {
        super(32);
    }

    @Override
    public Object decode(byte[] data, int offset) {
        /*低字节在前，反转4字节后按整数解析*/
        bytes[0] = data[offset + 3];
        bytes[1] = data[offset + 2];
        bytes[2] = data[offset + 1];
        bytes[3] = data[offset];
        return Net.byte2int(bytes, 0);
    }

    @Override
    public byte[] encode(String value) {
        /*转为低字节在前的4字节十六进制，不足补00*/
        String hexString = Integer.toHexString(Misc.forceInt0(value));
        StringBuffer sb = new StringBuffer();
        int i = hexString.length();
        // Takes hex digit pairs from the right, so 0x12345 gives "45 23", and the odd leading
        // digit is then added as "01".
        while (i > 0) {
            i -= 2;
            if (i < 0) {
                break;
            }
            sb.append(hexString.substring(i, i + 2) + " ");
        }
        if (hexString.length() % 2 != 0) {
            sb.append("0" + hexString.substring(0, 1) + " ");
        }
        String[] split = sb.toString().split(" ");
        int j = 0;
        // Pads with "00 " up to four bytes, so 255 becomes "ff 00 00 00" and 0 becomes four zero
        // bytes.
        for (int len = 8 - split.length * 2; j < len && 8 - split.length >= 0; j += 2) {
            sb.append("00 ");
        }
        return Net.hex2bytesSpace(sb.toString());
    }
}
