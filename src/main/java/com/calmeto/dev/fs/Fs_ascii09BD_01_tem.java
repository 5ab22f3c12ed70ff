/*
 * Adds three values from a frame split at 0x0D: the first two comma-separated values of segment 8
 * and the first of segment 45. Each segment is skipped, contributing 0.0, when it equals a fixed
 * hex marker. Otherwise its hex text becomes bytes again and five leading and two trailing bytes
 * are cut. The remainder is split at 0x2C and the pieces are decoded by Fs_ascii_16_doubles with
 * "-" read as 0.
 */
package com.calmeto.dev.fs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import misc.Net;

/**
 * ASCII传输,原字节,待解析数据,由业务自行处理
 */
public class Fs_ascii09BD_01_tem extends FieldStruct {

    public Fs_ascii09BD_01_tem() {
        super(0);
    }

    @Override
    public Object decode(byte[] bytes, int i) {
        // Segments 8 and 45 are read, so fewer than 46 segments give 0.
        List<String> list = stringSplit(bytes, (byte) 0x0D);
        Fs_ascii_16_doubles fs_ascii_16_doubles = new Fs_ascii_16_doubles();
        if (list.size() > 45) {
            // 第8段前两个数值与第45段首个数值之和
            double high = 0.0;
            double z2 = 0.0;
            // Segment 8 and segment 45 are checked separately, so one marker segment does not stop
            // the other from counting.
            if (!"5E301BE3".equals(list.get(8))) {
                byte[] bytes02 = Net.hex2bytesSpace(list.get(8));
                // A 15-byte segment leaves 8 bytes, indices 5 through 12.
                byte[] bytes03 = new byte[bytes02.length - 7];
                System.arraycopy(bytes02, 5, bytes03, 0, bytes03.length);
                List<String> list2 = stringSplit(bytes03, (byte) 0x2C);
                String T1 = fs_ascii_16_doubles.decode(Net.hex2bytesSpace(list2.get(0)), 0).equals("-") ? 0 + "" : fs_ascii_16_doubles.decode(Net.hex2bytesSpace(list2.get(0)), 0) + "";
                String T2 = fs_ascii_16_doubles.decode(Net.hex2bytesSpace(list2.get(1)), 0).equals("-") ? 0 + "" : fs_ascii_16_doubles.decode(Net.hex2bytesSpace(list2.get(1)), 0) + "";
                high = Double.parseDouble(T1 + "");
                z2 = Double.parseDouble(T2 + "");
            }
            double extraValue = 0.0;
            // Only piece 0 of segment 45 is used, so a single comma-free value is enough there.
            if (!"5E301BE3".equals(list.get(45))) {
                byte[] bytes02 = Net.hex2bytesSpace(list.get(45));
                byte[] bytes03 = new byte[bytes02.length - 7];
                System.arraycopy(bytes02, 5, bytes03, 0, bytes03.length);
                List<String> list2 = stringSplit(bytes03, (byte) 0x2C);
                String T1 = fs_ascii_16_doubles.decode(Net.hex2bytesSpace(list2.get(0)), 0).equals("-") ? 0 + "" : fs_ascii_16_doubles.decode(Net.hex2bytesSpace(list2.get(0)), 0) + "";
                extraValue = Double.parseDouble(T1 + "");
            }
            // Example: 10.0 + 2.0 from segment 8 and 1.5 from segment 45 give 13.5.
            return high + z2 + extraValue;

        }
        // Returned as an Integer, unlike the Double sum above.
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
