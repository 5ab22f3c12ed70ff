/*
 * Sums the first two comma-separated values in segment 8 of a frame split at 0x0D. Unless the
 * segment equals a fixed hex marker, its hex text is turned back into bytes and five leading and
 * two trailing bytes are cut. The rest is split at 0x2C and both pieces are decoded by
 * Fs_ascii_16_doubles, "-" counting as 0.
 */
package com.calmeto.dev.fs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import misc.Net;

/**
 * ASCII传输,原字节,待解析数据,由业务自行处理
 */
public class Fs_ascii09A3_01_tem extends FieldStruct {

    public Fs_ascii09A3_01_tem() {
        super(0);
    }

    @Override
    public Object decode(byte[] bytes, int i) {
        // Segment 8 is read, so fewer than 9 segments give 0.
        List<String> list = stringSplit(bytes, (byte) 0x0D);
        Fs_ascii_16_doubles fs_ascii_16_doubles = new Fs_ascii_16_doubles();
        if (list.size() > 8) {
            // 第8段前两个数值之和
            if (!"5E301BE3".equals(list.get(8))) {
                // Reached only when segment 8 is not the marker; the marker case falls to the int
                // 0 below.
                byte[] bytes02 = Net.hex2bytesSpace(list.get(8));
                // A 20-byte segment leaves 13 bytes, indices 5 through 17; fewer than 7 bytes
                // makes this size negative and throws.
                byte[] bytes03 = new byte[bytes02.length - 7];
                System.arraycopy(bytes02, 5, bytes03, 0, bytes03.length);
                List<String> list2 = stringSplit(bytes03, (byte) 0x2C);
                String T1 = fs_ascii_16_doubles.decode(Net.hex2bytesSpace(list2.get(0)), 0).equals("-") ? 0 + "" : fs_ascii_16_doubles.decode(Net.hex2bytesSpace(list2.get(0)), 0) + "";
                String T2 = fs_ascii_16_doubles.decode(Net.hex2bytesSpace(list2.get(1)), 0).equals("-") ? 0 + "" : fs_ascii_16_doubles.decode(Net.hex2bytesSpace(list2.get(1)), 0) + "";
                // Example: 12.0 and 0.5 give 12.5.
                return Double.parseDouble(T1 + "") + Double.parseDouble(T2 + "");
            }
        }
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
