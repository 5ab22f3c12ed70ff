/*
 * Extracts a temperature from a 0x0D-separated frame, gated by a state value: the first
 * space-separated value of segment 21 must equal 1, and then the fourth value of segment 9 is
 * returned. Segments are held as hex text, turned back into bytes, trimmed, split at 0x20 and
 * decoded piece by piece with Fs_ascii_16_doubles; every other path returns the int 0.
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
public class Fs_ascii0993_04_tem extends FieldStruct {

    public Fs_ascii0993_04_tem() {
        super(0);
    }

    @Override
    public Object decode(byte[] bytes, int i) {
        List<String> list = stringSplit(bytes, (byte) 0x0D);
        Fs_ascii_16_doubles fs_ascii_16_doubles = new Fs_ascii_16_doubles();
        double ledState;
        String oil = "";
        // Indexes 9 and 21 are used, so the frame needs at least 22 segments.
        if (list.size() > 21) {

            // The fixed hex marker in a segment means no data there: segment 21 then gives
            // ledState 0.0 and segment 9 leaves tem at 0.0.
            if (!"284E414B7373".equals(list.get(21))) {
                byte[] bytes02 = Net.hex2bytesSpace(list.get(21));
                byte[] bytes03 = new byte[bytes02.length - 3];
                System.arraycopy(bytes02, 1, bytes03, 0, bytes03.length);
                List<String> list2 = stringSplit(bytes03, (byte) 0x20);
                // Piece 0 here; a "-" from decode is read as 0.
                oil = fs_ascii_16_doubles.decode(Net.hex2bytesSpace(list2.get(0)), 0).equals("-") ? 0 + "" : fs_ascii_16_doubles.decode(Net.hex2bytesSpace(list2.get(0)), 0) + "";
                ledState = Double.parseDouble(oil + "");
            } else
                ledState = 0.0;

            double tem = 0.0;
            // 状态为1时才读取温度
            if (ledState == 1) {
                String T = "";
                if (!"284E414B7373".equals(list.get(9))) {
                    byte[] bytes02 = Net.hex2bytesSpace(list.get(9));
                    byte[] bytes03 = new byte[bytes02.length - 3];
                    System.arraycopy(bytes02, 1, bytes03, 0, bytes03.length);
                    List<String> list2 = stringSplit(bytes03, (byte) 0x20);
                    // Piece 3 is the fourth value after the 0x20 split; a segment with fewer than
                    // four pieces throws.
                    T = fs_ascii_16_doubles.decode(Net.hex2bytesSpace(list2.get(3)), 0).equals("-") ? 0 + "" : fs_ascii_16_doubles.decode(Net.hex2bytesSpace(list2.get(3)), 0) + "";
                    tem = Double.parseDouble(T + "");  //T 温度
                }
                return tem;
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
