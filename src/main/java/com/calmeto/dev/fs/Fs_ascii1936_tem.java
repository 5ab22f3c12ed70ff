package com.calmeto.dev.fs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import misc.Net;

public class Fs_ascii1936_tem extends FieldStruct {

    public Fs_ascii1936_tem() {
        super(0);
    }

    @Override
    public Object decode(byte[] data, int offset) {
        List<String> strings = stringSplit(data, (byte) 0x0d);
        Fs_ascii_16_doubles fs_ascii_16_doubles = new Fs_ascii_16_doubles();

        // With fewer than seven carriage returns the frame yields 0.
        if (strings.size() > 7) {
            double W_pv_p1_0 = 0;
            // A line equal to this exact hex text is skipped, and this term stays 0.
            if (!strings.get(6).equals("284E414B7373")) {
                // drop the first byte and the last two bytes of the frame
                byte[] data1 = Net.hex2bytesSpace(strings.get(6));
                byte[] data3 = new byte[data1.length - 3];
                System.arraycopy(data1, 1, data3, 0, data3.length);
                List<String> all_1 = stringSplit(data3, (byte) 0x20);

                Object W_pv_p1 = fs_ascii_16_doubles.decode(Net.hex2bytesSpace(all_1.get(26)), 0);
                Object W_pv_p1_1 = W_pv_p1.equals("-") ? 0 : fs_ascii_16_doubles.decode(Net.hex2bytesSpace(all_1.get(26)), 0);

                W_pv_p1_0 = Double.parseDouble("" + W_pv_p1_1);
            }

            double W_pv_p2_0 = 0;
            if (!strings.get(7).equals("284E414B7373")) {
                byte[] data1 = Net.hex2bytesSpace(strings.get(7));
                byte[] data3 = new byte[data1.length - 3];
                System.arraycopy(data1, 1, data3, 0, data3.length);
                List<String> all_1 = stringSplit(data3, (byte) 0x20);

                Object W_pv_p2 = fs_ascii_16_doubles.decode(Net.hex2bytesSpace(all_1.get(2)), 0);
                Object W_pv_p2_1 = W_pv_p2.equals("-") ? 0 : fs_ascii_16_doubles.decode(Net.hex2bytesSpace(all_1.get(2)), 0);

                W_pv_p2_0 = Double.parseDouble("" + W_pv_p2_1);
            }

            // For example, 1200.0 and 800.0 give 2000.0, returned as a Double.
            return W_pv_p1_0 + W_pv_p2_0;
        } else {
            // This branch returns a boxed Integer 0 rather than a Double.
            return 0;
        }
    }

    @Override
    public byte[] encode(String value) {
        return value.getBytes();
    }

    // Renders the data as hex text and splits it at every occurrence of the given byte
    private List<String> stringSplit(byte[] data, byte ch) {
        Object[] a = new Object[data.length];
        StringBuilder sb = new StringBuilder();
        for (int idx = 0; idx < data.length; idx++) {
            sb.append("%02X ");
            a[idx] = data[idx];
        }
        String str = String.format(sb.toString(), a);
        String c = String.format("%02X", ch);
        List<String> strings = new ArrayList<>(Arrays.asList(str.split(c)));
        strings.replaceAll(s -> s.replaceAll("\\s", ""));
        return strings;
    }
}
