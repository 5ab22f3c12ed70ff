/*
 * Reports a single status number taken from segment 9 of a frame split at 0x0D. The segment's hex
 * text is turned back into bytes, and its first byte and last two bytes are dropped. The rest is
 * split at spaces (0x20) and the 27th piece is decoded by Fs_ascii_16_doubles, with "-" read as 0.
 * The value is returned as is, with no further check.
 */
package com.calmeto.dev.fs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import misc.Net;

/**
 * ASCII传输,原字节,待解析数据,由业务自行处理
 * 温度
 */
public class Fs_ascii099C_01_tem extends FieldStruct {

    public Fs_ascii099C_01_tem() {
        super(0);
    }

    @Override
    public Object decode(byte[] bytes, int i) {
        // Only segment 9 is read, so fewer than 10 segments give 0.
        List<String> list = stringSplit(bytes, (byte) 0x0D);
        Fs_ascii_16_doubles fs_ascii_16_doubles = new Fs_ascii_16_doubles();
        if (list.size() > 9) {
            String oil = "";
            double status;
            // The fixed hex marker yields 0.0 instead of parsing.
            if (!"284E414B7373".equals(list.get(9))) {
                byte[] bytes02 = Net.hex2bytesSpace(list.get(9));
                // A 40-byte segment leaves 37 bytes, indices 1 through 37.
                byte[] bytes03 = new byte[bytes02.length - 3];
                System.arraycopy(bytes02, 1, bytes03, 0, bytes03.length);
                List<String> list2 = stringSplit(bytes03, (byte) 0x20);
                // Index 26 needs at least 27 space-separated pieces or get throws.
                oil = fs_ascii_16_doubles.decode(Net.hex2bytesSpace(list2.get(26)), 0).equals("-") ? 0 + "" : fs_ascii_16_doubles.decode(Net.hex2bytesSpace(list2.get(26)), 0) + "";
                status = Double.parseDouble(oil + "");
            } else
                status = 0.0;

            return status;
        }
        // This fallback is an Integer, while the path above returns a Double.
        return 0;
    }

    @Override
    public byte[] encode(String s) {
        return s.getBytes();
    }

    /**
     * 将字节数据以指定字节 分隔开
     *
     * @param data 字节
     */
    private List<String> stringSplit(byte[] data, byte separator) {
        Object[] hex = new Object[data.length];
        StringBuilder SRC = new StringBuilder();
        for (int i = 0; i < data.length; i++) {
            SRC.append("%02X ");
            hex[i] = data[i];
        }
        String fashion3 = String.format(SRC.toString(), hex);
        String comma = String.format("%02X", separator);
        List<String> list = new ArrayList<>(Arrays.asList(fashion3.split(comma)));
        list.replaceAll(s -> s.replaceAll("\\s", ""));
        return list;
    }
}
