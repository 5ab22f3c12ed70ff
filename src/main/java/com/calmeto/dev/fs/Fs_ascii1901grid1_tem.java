package com.calmeto.dev.fs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import misc.Net;

public class Fs_ascii1901grid1_tem extends FieldStruct {

    public Fs_ascii1901grid1_tem() {
        super(0);
    }

    @Override
    public Object decode(byte[] data, int offset) {
        // Each piece is the hex text of one carriage-return-separated segment with its spaces
        // removed, so it has to go back through Net.hex2bytesSpace before the fields inside it can
        // be split.
        List<String> strings = stringSplit(data, (byte) 0x0d);
        Fs_ascii_16_doubles fs_ascii_16_doubles = new Fs_ascii_16_doubles();

        // Only a frame holding lines 9 and 10 is decoded; otherwise 0 is returned.
        if (strings.size() > 10) {
            // All five line-9 values start at 0, so a skipped line adds nothing to the formula.
            double W_He1_current_0 = 0;
            double W_He1_voltage_0 = 0;
            double W_He1_0 = 0;
            double W_He1_power_applied_kwh_1 = 0;
            double W_He1_power_applied_instantaneous_2 = 0;
            // A line equal to this exact hex text is not parsed, and the five values stay at 0.
            if (!strings.get(9).equals("284E414B7373")) {
                // drop the first byte and the last two bytes of the frame
                byte[] data1 = Net.hex2bytesSpace(strings.get(9));
                // Copying length minus 3 bytes from index 1 keeps bytes 1..n-3. For example, 20
                // bytes give data3 of 17 bytes. A line shorter than 3 bytes makes the size
                // negative and throws.
                byte[] data3 = new byte[data1.length - 3];
                System.arraycopy(data1, 1, data3, 0, data3.length);
                // Splitting at 0x20 gives the space-separated fields indexed below; a line with
                // fewer than 27 fields throws at get(26).
                List<String> all_1 = stringSplit(data3, (byte) 0x20);

                Object inverterObject_1_a1 = fs_ascii_16_doubles.decode(Net.hex2bytesSpace(all_1.get(8)), 0);
                // The field is decoded once for the "-" test and again for the value; "-" becomes
                // the Integer 0, which parseDouble below reads as "0".
                Object inverterObject_1_a1_1 = inverterObject_1_a1.equals("-") ? 0 : fs_ascii_16_doubles.decode(Net.hex2bytesSpace(all_1.get(8)), 0);

                Object inverterObject_1_a2 = fs_ascii_16_doubles.decode(Net.hex2bytesSpace(all_1.get(9)), 0);
                Object inverterObject_1_a2_1 = inverterObject_1_a2.equals("-") ? 0 : fs_ascii_16_doubles.decode(Net.hex2bytesSpace(all_1.get(9)), 0);

                Object inverterObject_1_a3 = fs_ascii_16_doubles.decode(Net.hex2bytesSpace(all_1.get(15)), 0);
                Object inverterObject_1_a3_1 = inverterObject_1_a3.equals("-") ? 0 : fs_ascii_16_doubles.decode(Net.hex2bytesSpace(all_1.get(15)), 0);

                Object inverterObject_1_a3_Load = fs_ascii_16_doubles.decode(Net.hex2bytesSpace(all_1.get(26)), 0);
                Object inverterObject_1_a3_Load_1 =  inverterObject_1_a3_Load.equals("-") ? 0 : fs_ascii_16_doubles.decode(Net.hex2bytesSpace(all_1.get(26)), 0);

                Object W_He1_power_applied = fs_ascii_16_doubles.decode(Net.hex2bytesSpace(all_1.get(5)), 0);
                Object W_He1_power_applied_1 =  W_He1_power_applied.equals("-") ? 0 : fs_ascii_16_doubles.decode(Net.hex2bytesSpace(all_1.get(5)), 0);

                // Concatenating with "" turns either a Double or the Integer 0 into text for
                // parseDouble; any other non-numeric string would throw NumberFormatException.
                W_He1_current_0 = Double.parseDouble("" + inverterObject_1_a1_1);
                W_He1_voltage_0 = Double.parseDouble("" + inverterObject_1_a2_1);
                W_He1_0 = Double.parseDouble("" + inverterObject_1_a3_1);
                W_He1_power_applied_kwh_1 = Double.parseDouble("" + inverterObject_1_a3_Load_1);
                W_He1_power_applied_instantaneous_2 = Double.parseDouble("" + W_He1_power_applied_1);
            }

            double W_He2_0 = 0;
            // Line 10 supplies one more term.
            if (!strings.get(10).equals("284E414B7373")) {
                byte[] data2 = Net.hex2bytesSpace(strings.get(10));
                byte[] data4 = new byte[data2.length - 3];
                System.arraycopy(data2, 1, data4, 0, data4.length);
                List<String> all_2 = stringSplit(data4, (byte) 0x20);

                Object inverterObject_2_a = fs_ascii_16_doubles.decode(Net.hex2bytesSpace(all_2.get(2)), 0);
                Object inverterObject_2_a_1 =  inverterObject_2_a.equals("-") ? 0 : fs_ascii_16_doubles.decode(Net.hex2bytesSpace(all_2.get(2)), 0);

                W_He2_0 =  Double.parseDouble("" + inverterObject_2_a_1);
            }

            // Example: field 5 = 100, field 8 = 2, field 9 = 50, field 15 = 10, field 26 = 30 and
            // line-10 field 2 = 20 give 100*1.05 + 2*(50-10)*1.05 - (30+20) = 105 + 84 - 50 =
            // 139.0.
            return W_He1_power_applied_instantaneous_2 * 1.05 + W_He1_current_0 * (W_He1_voltage_0 - W_He1_0) * 1.05
                    - (W_He1_power_applied_kwh_1 + W_He2_0);
        } else {
            // Because decode returns Object, this branch yields a boxed Integer 0, not a Double.
            return 0;
        }
    }

    @Override
    public byte[] encode(String value) {
        return value.getBytes();
    }

    // Renders the data as hex text and splits it at every occurrence of the given byte
    private List<String> stringSplit(byte[] data, byte ch) {
        // Each byte gets its own "%02X " placeholder, so one format call prints every byte as a
        // two-digit pair followed by a space; negative bytes print unsigned, so -1 prints as "FF".
        Object[] a = new Object[data.length];
        StringBuilder sb = new StringBuilder();
        for (int idx = 0; idx < data.length; idx++) {
            sb.append("%02X ");
            a[idx] = data[idx];
        }
        String str = String.format(sb.toString(), a);
        String c = String.format("%02X", ch);
        // The pairs are separated by spaces, so the two-character separator such as "0D" only
        // matches a whole byte; String.split drops trailing empty pieces, so a final separator
        // adds no empty entry.
        List<String> strings = new ArrayList<>(Arrays.asList(str.split(c)));
        // Removing whitespace leaves each piece as packed hex digits, for example "31 32 " becomes
        // "3132".
        strings.replaceAll(s -> s.replaceAll("\\s", ""));
        return strings;
    }

}
