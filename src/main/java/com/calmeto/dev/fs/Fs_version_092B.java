/*
 * Decodes a 24-byte text field, with width 8 * 24, by converting each non-zero byte to a
 * character. It returns the StringBuffer itself.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_version_092B extends FieldStruct {

    public Fs_version_092B() {
        super(8 * 24);
    }

    @Override
    public Object decode(byte[] dat, int seek) {
        String result = Net.byte2HexStr(dat, seek, 24);
        StringBuffer str = new StringBuffer();
        int temp = 0;
        for (int i = 0; i < result.length(); i += 2) {
            // 两位十六进制数字取出来
            temp = Integer.parseInt(result.substring(i, i + 2), 16);
            // Zeros are skipped anywhere, not only as padding, so 'V', 0, '1' gives "V1".
            if (temp == 0) {
                continue;
            } else
                str.append((char) temp);
        }
        return str;
    }

    @Override
    public byte[] encode(String val) {
        return val.getBytes();
    }
}
