package com.calmeto.dev.fs;

import misc.Net;

public class Fs_machine_024A extends FieldStruct {
    public Fs_machine_024A() {
        super(160);
    }

    @Override
    public Object decode(byte[] dat, final int seek) {
        String hexString = Net.byte2HexStr(dat, seek, 20);

        StringBuffer data = new StringBuffer();
        int charCode = 0;
        for (int i = 0; i < hexString.length(); i += 2) {

            // Each hex pair is one byte: 41 gives 'A', and 00 is skipped.
            charCode = Integer.parseInt(hexString.substring(i, i + 2), 16);
            if (charCode != 0)
                data.append((char) charCode);
        }

        return data;
    }

    @Override
    public byte[] encode(String val) {
        return val.getBytes();
    }
}
