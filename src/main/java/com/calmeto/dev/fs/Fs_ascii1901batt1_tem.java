package com.calmeto.dev.fs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import misc.Net;

public class Fs_ascii1901batt1_tem extends FieldStruct {
    public Fs_ascii1901batt1_tem() {
        super(0);
    }

    @Override
    public Object decode(byte[] data, int offset) {
        // The frame is hex-rendered and cut at each carriage return, so every list entry is one
        // reply line as unspaced hex text.
        List<String> strings = stringSplit(data, (byte) 0x0d);
        Fs_ascii_16_doubles fs_ascii_16_doubles = new Fs_ascii_16_doubles();

        double W_PV_battery = 0;
        double W_PV_batteryV = 0;
        double W_PV_battery_current = 0;

        // Fewer than ten pieces means line 9 is missing; the result is 0 rather than an index
        // failure below.
        if (strings.size() > 9) {
            Object inverterObject_1_a1 = 0;
            // Index 9 exists here; a line equal to this hex text
            // is skipped and leaves all three values at 0.
            if (!strings.get(9).equals("284E414B7373")) {
                // drop the first byte and the last two bytes of the frame
                byte[] data1 = Net.hex2bytesSpace(strings.get(9));
                // Of a line of n bytes, n - 3 are kept starting at index 1; for 10 bytes that
                // copies bytes 1..7. Fewer than 3 bytes gives a negative array size.
                byte[] data3 = new byte[data1.length - 3];
                System.arraycopy(data1, 1, data3, 0, data3.length);
                // Fields are the space-separated tokens of the trimmed line, again as hex text.
                List<String> all_1 = stringSplit(data3, (byte) 0x20);

                Object inverterObject_1_a1_1 = fs_ascii_16_doubles.decode(Net.hex2bytesSpace(all_1.get(8)), 0);
                // A "-" result from the field decoder becomes 0 so the parse below does not fail.
                inverterObject_1_a1=inverterObject_1_a1_1.equals("-") ? 0 : fs_ascii_16_doubles.decode(Net.hex2bytesSpace(all_1.get(8)), 0);

                Object inverterObject_1_a2_1 = fs_ascii_16_doubles.decode(Net.hex2bytesSpace(all_1.get(9)), 0);
                Object inverterObject_1_a2 = inverterObject_1_a2_1.equals("-") ? 0 : fs_ascii_16_doubles.decode(Net.hex2bytesSpace(all_1.get(9)), 0);

                Object inverterObject_1_a3_1 = fs_ascii_16_doubles.decode(Net.hex2bytesSpace(all_1.get(15)), 0);
                Object inverterObject_1_a3 = !inverterObject_1_a3_1.equals("-") ? fs_ascii_16_doubles.decode(Net.hex2bytesSpace(all_1.get(15)), 0) : 0;

                W_PV_batteryV = Double.parseDouble("" + inverterObject_1_a1);
                W_PV_battery = Double.parseDouble("" + inverterObject_1_a2);
                W_PV_battery_current = Double.parseDouble("" + inverterObject_1_a3);
            }

            // Result is the product of the field 8 value and the difference of fields 9 and 15;
            // for 50, 3 and 1 that is 50 * 2 = 100.
            return W_PV_batteryV * (W_PV_battery - W_PV_battery_current);
        } else {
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
