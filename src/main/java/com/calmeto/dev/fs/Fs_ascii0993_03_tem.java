/*
 * Reads one temperature from a frame: the bytes are split at 0x0D into hex-text segments, segment
 * 21 gives a status, and only a status of exactly 1 makes it return the third space-separated
 * value of segment 9. Both segments are handled alike: hex text back to bytes, edges trimmed,
 * split at 0x20, then one piece decoded by Fs_ascii_16_doubles.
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
public class Fs_ascii0993_03_tem extends FieldStruct {

    public Fs_ascii0993_03_tem() {
        super(0);
    }

    @Override
    public Object decode(byte[] bytes, int i) {
        List<String> list = stringSplit(bytes, (byte) 0x0D);
        Fs_ascii_16_doubles fs_ascii_16_doubles = new Fs_ascii_16_doubles();

        String oil = "";
        // Segments 9 and 21 are both read, so at least 22 are needed; otherwise the int 0 is
        // returned.
        if (list.size() > 21) {
            // 第21段的首个数值作为状态
            double status;
            if (!"284E414B7373".equals(list.get(21))) {
                byte[] bytes02 = Net.hex2bytesSpace(list.get(21));
                // Drops the first byte and the last two: a 10-byte segment leaves the 7 bytes at
                // indices 1 to 7.
                byte[] bytes03 = new byte[bytes02.length - 3];
                System.arraycopy(bytes02, 1, bytes03, 0, bytes03.length);
                List<String> list2 = stringSplit(bytes03, (byte) 0x20);
                // A "-" from decode becomes "0" before parseDouble; a segment equal to the marker
                // above counts as status 0.0.
                oil = fs_ascii_16_doubles.decode(Net.hex2bytesSpace(list2.get(0)), 0).equals("-") ? 0 + "" : fs_ascii_16_doubles.decode(Net.hex2bytesSpace(list2.get(0)), 0) + "";
                status = Double.parseDouble(oil + "");
            } else
                status = 0.0;

            double tem = 0.0;
            // 状态为1时才读取温度
            if (status == 1) {

                String T = "";
                if (!"284E414B7373".equals(list.get(9))) {
                    byte[] bytes02 = Net.hex2bytesSpace(list.get(9));
                    byte[] bytes03 = new byte[bytes02.length - 3];
                    System.arraycopy(bytes02, 1, bytes03, 0, bytes03.length);
                    List<String> list2 = stringSplit(bytes03, (byte) 0x20);
                    T = fs_ascii_16_doubles.decode(Net.hex2bytesSpace(list2.get(2)), 0).equals("-") ? 0 + "" : fs_ascii_16_doubles.decode(Net.hex2bytesSpace(list2.get(2)), 0) + "";
                    tem = Double.parseDouble(T + "");
                }
                // If segment 9 is the marker, 0.0 comes back.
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
