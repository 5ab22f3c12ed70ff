/*
 * Builds a model name from the fixed prefix, the characters at offset+8 and offset+9, and a suffix
 * chosen by the byte at offset+3. Decode returns the StringBuilder itself, not a String, and
 * encode returns the text's bytes.
 */
package com.calmeto.dev.fs;

public class Fs_enum_device_model_type_sofar extends FieldStruct {
    public Fs_enum_device_model_type_sofar() {
        super(16);
    }

    @Override
    public Object decode(byte[] data, int offset) {
        byte[] data2 = new byte[14];
        // Throws ArrayIndexOutOfBoundsException when fewer than 16 bytes follow offset.
        System.arraycopy(data, offset + 2, data2, 0, 14);
        StringBuilder sb = new StringBuilder();
        sb.append("SOFAR ");
        // Cases 65 to 76 are the ASCII letters A to L, and any other byte appends UNKOWN.
        switch (data2[1]) {
            case 65:
                sb.append((char) data2[6]);
                // A char plus a String concatenates, so the digits '3' and '6' give 3600 and the
                // name ends in 3600TL.
                sb.append((char) data2[7] + "00");
                sb.append("TL");
                break;
            case 66:
                // 51 and 54 are '3' and '6', so this pair gives 3680TLM, while '5' and '0' give
                // 5000TLM.
                if (data2[6] == 51 && data2[7] == 54) {
                    sb.append((char) data2[6]);
                    sb.append((char) data2[7] + "80");
                } else {
                    sb.append((char) data2[6]);
                    sb.append((char) data2[7] + "00");
                }
                sb.append("TLM");
                break;
            case 67:
                sb.append((char) data2[6]);
                // Appends three zeros, so '1' and '2' give 12000TL.
                sb.append((char) data2[7] + "000");
                sb.append("TL");
                break;
            case 68:
                sb.append((char) data2[6]);
                sb.append((char) data2[7] + "000");
                sb.append("TL");
                break;
            case 69:
                // Puts ME before the digits, so '3' and '0' give ME3000SP.
                sb.append("ME" + (char) data2[6]);
                sb.append((char) data2[7] + "00");
                sb.append("SP");
                break;
            case 70:
                // A leading '0' is dropped, so '0' and '8' give 8KTL-X, while '1' and '5' give
                // 15KTL-X.
                if (data2[6] == 48) {
                    sb.append((char) data2[7]);
                } else {
                    sb.append((char) data2[6]);
                    sb.append((char) data2[7]);
                }
                sb.append("KTL-X");
                break;
            case 71:
                sb.append((char) data2[6]);
                sb.append((char) data2[7] + "000");
                sb.append("TL");
                break;
            case 72:
                // The pairs 3,6 and 4,6 become 3.6 and 4.6; any other pair uses only offset+8, so
                // '5' and '0' give 5KTLM-G2.
                if ((data2[6] == 51 && data2[7] == 54) || (data2[6] == 52 && data2[7] == 54)) {
                    sb.append((char) data2[6] + ".");
                    sb.append((char) data2[7]);
                    sb.append("KTLM-G2");
                } else {
                    sb.append((char) data2[6]);
                    sb.append("KTLM-G2");
                }
                break;
            case 73:
                sb.append((char) data2[6]);
                sb.append((char) data2[7] + "000");
                sb.append("TL");
                break;
            case 74:
                sb.append((char) data2[6]);
                sb.append((char) data2[7] + "000");
                sb.append("TL");
                break;
            case 75:
                // Always inserts the decimal point, so '3' and '0' give 3.0KTLM-G2.
                sb.append((char) data2[6] + ".");
                sb.append((char) data2[7]);
                sb.append("KTLM-G2");
                break;
            case 76:
                sb.append((char) data2[6]);
                sb.append((char) data2[7] + "000");
                sb.append("TL-G2");
                break;
            default:
                sb.append("UNKOWN");
                break;
        }
        return sb;
    }

    @Override
    public byte[] encode(String value) {
        return value.getBytes();
    }
}
