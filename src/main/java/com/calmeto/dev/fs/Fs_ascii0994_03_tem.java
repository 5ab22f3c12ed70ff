/*
 * Produces the sum of three temperature readings from one frame. The frame is split at 0x0D into
 * hex-text segments. Each segment used is trimmed and split at commas (0x2C), and
 * Fs_ascii_16_doubles decodes pieces 16 and 17 of segment 10 and piece 14 of segment 11. A segment
 * is only parsed when long enough, so a short one simply adds 0.0 to the sum.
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
public class Fs_ascii0994_03_tem extends FieldStruct {

    public Fs_ascii0994_03_tem() {
        super(0);
    }

    @Override
    public Object decode(byte[] bytes, int i) {
        // Segments 10 and 11 are read, so fewer than 12 segments give 0.
        List<String> list = stringSplit(bytes, (byte) 0x0D);
        Fs_ascii_16_doubles fs_ascii_16_doubles = new Fs_ascii_16_doubles();


        double zeroTem = 0.0;
        double highTem = 0.0;
        double lowTem = 0.0;

        if (list.size() > 11) {
            // 只解析长度足够的段
            if (list.get(10).length() > 80) {
                // Length was counted in hex characters, two per byte, so this segment has at least
                // 41 bytes.
                byte[] bytes02 = Net.hex2bytesSpace(list.get(10));
                // Skips five leading bytes and drops two trailing ones: 45 bytes leave 38, indices
                // 5 to 42.
                byte[] bytes03 = new byte[bytes02.length - 7];
                System.arraycopy(bytes02, 5, bytes03, 0, bytes03.length);
                List<String> list2 = stringSplit(bytes03, (byte) 0x2C);
                // A "-" from decode counts as 0.
                String T1 = fs_ascii_16_doubles.decode(Net.hex2bytesSpace(list2.get(16)), 0).equals("-") ? 0 + "" : fs_ascii_16_doubles.decode(Net.hex2bytesSpace(list2.get(16)), 0) + "";
                String T2 = fs_ascii_16_doubles.decode(Net.hex2bytesSpace(list2.get(17)), 0).equals("-") ? 0 + "" : fs_ascii_16_doubles.decode(Net.hex2bytesSpace(list2.get(17)), 0) + "";
                zeroTem = Double.parseDouble(T1 + "");
                highTem = Double.parseDouble(T2 + "");
            }
            // Checked independently, so lowTem stays 0.0 when segment 11 is short even if segment
            // 10 was parsed.
            if (list.get(11).length() > 80) {
                byte[] bytes02 = Net.hex2bytesSpace(list.get(11));
                byte[] bytes03 = new byte[bytes02.length - 7];
                System.arraycopy(bytes02, 5, bytes03, 0, bytes03.length);
                List<String> list2 = stringSplit(bytes03, (byte) 0x2C);
                String T3 = fs_ascii_16_doubles.decode(Net.hex2bytesSpace(list2.get(14)), 0).equals("-") ? 0 + "" : fs_ascii_16_doubles.decode(Net.hex2bytesSpace(list2.get(14)), 0) + "";
                lowTem = Double.parseDouble(T3 + "");
            }
            // Example: 20.5, 3.0 and a skipped third segment give 23.5.
            return zeroTem + highTem + lowTem;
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
