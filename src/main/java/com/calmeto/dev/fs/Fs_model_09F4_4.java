/*
 * Maps a block of words to a printable model label. decode reads a type code at offset, a number
 * sn at offset+4 and a value at offset+20 that it scales by 0.1. The type code selects one of
 * three pattern families, and sn and power are formatted into it. A value of 0xFFFF in either
 * number switches to a branch that swaps the numeric tokens for fixed literal tokens; both
 * branches strip spaces. encode returns plain string bytes and does not mirror decode.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_model_09F4_4
        extends FieldStruct {

    public Fs_model_09F4_4() {
        // Declares the field as 176 bits (22 bytes), so decode's last word at offset+20 is its own.
        super(88 * 2);
    }

    @Override
    public Object decode(byte[] dat, int offset) {
        String name = null;

        // A value of 0xFFFF here sends decode into the token-replacement branch below.
        int sn = Net.short2int(Net.byte2short(dat, offset + 4));
        // The scale truncates toward zero: raw 1999 gives 199, raw 5 gives 0.
        int power = (int) (Net.short2int(Net.byte2short(dat, offset + 20)) * 0.1);
        // The type code at offset chooses the pattern below.
        int fs = Net.short2int(Net.byte2short(dat, offset));

        // There are three families: sn-only patterns with a fixed suffix (three space-separated
        // parts), sn-plus-power patterns (five parts), and fixed strings with no numbers. Codes
        // not listed, e.g. 0x00 or 0x1D, become "-".
        switch (fs) {
            case 0x0A:
                name = Misc.printf2Str("HF48 %d S80-145", sn);
                break;
            case 0x0B:
                name = Misc.printf2Str("HF48 %d U80-145", sn);
                break;
            case 0x0C:
                name = Misc.printf2Str("HF24 %d S60-100", sn);
                break;
            case 0x0D:
                name = Misc.printf2Str("HF24 %d U60-100", sn);
                break;
            case 0x0E:
                name = Misc.printf2Str("HF48 %d S60-145", sn);
                break;
            case 0x0F:
                name = Misc.printf2Str("HF48 %d U60-145", sn);
                break;
            case 0x05:
                name = Misc.printf2Str("HFP48 %d S80-145", sn);
                break;
            case 0x06:
                name = Misc.printf2Str("HFP48 %d U80-145", sn);
                break;
            case 0x07:
                name = Misc.printf2Str("HFP48 %d S60-100", sn);
                break;
            case 0x08:
                name = Misc.printf2Str("HFP24 %d U60-100", sn);
                break;
            case 0x32:
                name = "RVI1230S100";
                break;
            case 0x33:
                name = "RVI1230U100";
                break;
            case 0x14:
                name = Misc.printf2Str("HF48 %d S %d -H", sn, power);
                break;
            case 0x15:
                name = Misc.printf2Str("HF48 %d S %d -H", sn, power);
                break;
            case 0x16:
                name = Misc.printf2Str("HF48 %d U %d -H", sn, power);
                break;
            case 0x17:
                name = Misc.printf2Str("HF24 %d U %d -H", sn, power);
                break;
            case 0x18:
                name = Misc.printf2Str("HF48 %d U %d -H", sn, power);
                break;
            case 0x19:
                name = Misc.printf2Str("HES24 %d S %d -H", sn, power);
                break;
            case 0x1A:
                name = Misc.printf2Str("HES48 %d S %d -H", sn, power);
                break;
            case 0x1B:
                name = Misc.printf2Str("HES24 %d U %d -H", sn, power);
                break;
            case 0x1C:
                name = Misc.printf2Str("HES48 %d U %d -H", sn, power);
                break;
            case 0x1E:
                name = Misc.printf2Str("HFP48 %d S %d -H", sn, power);
                break;
            case 0x1F:
                name = Misc.printf2Str("HFP24 %d S %d -H", sn, power);
                break;
            case 0x20:
                name = Misc.printf2Str("HFP48 %d U %d -H", sn, power);
                break;
            case 0x21:
                name = Misc.printf2Str("HFP24 %d U %d -H", sn, power);
                break;
            case 0x22:
                name = Misc.printf2Str("HFP48 %d U %d -H", sn, power);
                break;
            case 0x24:
                name = Misc.printf2Str("HESP48 %d S %d -H", sn, power);
                break;
            case 0x25:
                name = Misc.printf2Str("HESP48 %d S %d -H", sn, power);
                break;
            case 0x26:
                name = Misc.printf2Str("HESP48 %d S %d -H", sn, power);
                break;
            case 0x27:
                name = Misc.printf2Str("HESP48 %d S %d -H", sn, power);
                break;
            case 0x28:
                name = Misc.printf2Str("ASF48 %d S %d -H", sn, power);
                break;
            case 0x29:
                name = Misc.printf2Str("ASF48 %d S %d -H", sn, power);
                break;
            case 0x2A:
                name = Misc.printf2Str("ASF48 %d S %d -H", sn, power);
                break;
            case 0x2B:
                name = Misc.printf2Str("ASF24 %d S %d -H", sn, power);
                break;
            case 0x2C:
                name = Misc.printf2Str("ASF24 %d S %d -H", sn, power);
                break;
            case 0x2D:
                name = Misc.printf2Str("ASF48 %d U %d -H", sn, power);
                break;
            case 0x2E:
                name = Misc.printf2Str("ASF24 %d U %d -H", sn, power);
                break;
            case 0x2F:
                name = Misc.printf2Str("HESP48 %d S %d -H", sn, power);
                break;
            case 0x30:
                name = Misc.printf2Str("HESP48 %d U %d -H", sn, power);
                break;

            default:
                name = "-";
        }

        // sn 42 and power 30 with code 0x1A: "HES48 42 S 30 -H" becomes "HES4842S30-H".
        if (!(sn == 0xFFFF || power == 0xFFFF)) {
            return name.replaceAll(" ", "");
        } else {
            // Splitting relies on the single spaces around each %d in the patterns.
            String[] s = name.split(" ");
            // In five parts, positions 1 and 3 hold sn and power and both get literal tokens even
            // if only one was 0xFFFF. For example, code 0x30 with sn 65535 gives
            // "HESP48(0xE118)U(0xE120)-H".
            if (s.length == 5) {
                s[1] = "(0xE118)";
                s[3] = "(0xE120)";
                name = "" + s[0] + s[1] + s[2] + s[3] + s[4];
            } else if (s.length == 3) {
                s[1] = "(0xE118)";
                name = "" + s[0] + s[1] + s[2];
            }
            // One-part names, the fixed strings and "-", come back as they were.
            return name.replaceAll(" ", "");
        }
    }

    @Override
    public byte[] encode(String value) {
        // Gives the string's bytes in the platform default charset; it does not rebuild the layout
        // decode reads.
        return value.getBytes();
    }
}
