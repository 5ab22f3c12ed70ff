/*
 * Reads a value from piece 2 of segment 10 in a 0x0D-separated frame, but only while piece 4 of
 * segment 24 decodes to exactly 1. Segments are kept as hex text. Each one used is turned back
 * into bytes, trimmed by five bytes at the front and two at the end, split at 0x2C and decoded
 * with Fs_ascii_16_doubles, with "-" read as 0.
 */
package com.calmeto.dev.fs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import misc.Net;

/**
 * ASCII传输,原字节,待解析数据,由业务自行处理
 */
public class Fs_ascii0994_volt_tem extends FieldStruct {

    public Fs_ascii0994_volt_tem() {
        super(0);
    }

    @Override
    public Object decode(byte[] bytes, int i) {
        // Segments 24 and 10 are read, so fewer than 25 segments give 0.
        List<String> list = stringSplit(bytes, (byte) 0x0D);
        Fs_ascii_16_doubles fs_ascii_16_doubles = new Fs_ascii_16_doubles();
        String oil = "";
        if (list.size() > 24) {
            // 第24段过短时不解析
            if(list.get(24).length()<52)
                return 0.0;

            // Here segment 24 holds at least 52 hex characters, i.e. 26 bytes; shorter ones
            // returned Double 0.0 above.
            double status;
            // Equal to the fixed hex marker means status 0.0 and the method ends in the int 0.
            if (!"284E414B7373".equals(list.get(24))) {
                byte[] bytes02 = Net.hex2bytesSpace(list.get(24));
                byte[] bytes03 = new byte[bytes02.length - 7];
                System.arraycopy(bytes02, 5, bytes03, 0, bytes03.length);
                // Pieces 0 through 4 must exist after the comma split, or get throws.
                List<String> list2 = stringSplit(bytes03, (byte) 0x2C);
                oil = fs_ascii_16_doubles.decode(Net.hex2bytesSpace(list2.get(4)), 0).equals("-") ? 0 + "" : fs_ascii_16_doubles.decode(Net.hex2bytesSpace(list2.get(4)), 0) + "";
                status = Double.parseDouble(oil + "");
            } else
                status = 0.0;

            double tem_volt = 0.0;
            // 状态为1时才读取数值
            if (status == 1) {
                String T = "";
                if (!"284E414B7373".equals(list.get(10))) {
                    byte[] bytes02 = Net.hex2bytesSpace(list.get(10));
                    byte[] bytes03 = new byte[bytes02.length - 7];
                    System.arraycopy(bytes02, 5, bytes03, 0, bytes03.length);
                    List<String> list2 = stringSplit(bytes03, (byte) 0x2C);
                    // Piece 2 is the third comma-separated value of segment 10.
                    T = fs_ascii_16_doubles.decode(Net.hex2bytesSpace(list2.get(2)), 0).equals("-") ? 0 + "" : fs_ascii_16_doubles.decode(Net.hex2bytesSpace(list2.get(2)), 0) + "";
                    tem_volt = Double.parseDouble(T + "");
                }
                // Stays 0.0 when segment 10 is the marker.
                return tem_volt;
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
