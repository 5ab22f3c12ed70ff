package com.calmeto.dev.fs;

import misc.Net;

public class Fs_capacity_020A extends FieldStruct
{
    public Fs_capacity_020A() {
        super(48);
    }

    @Override
    public byte[] encode(final String value) {
        return value.getBytes();
    }

    @Override
    public Object decode(final byte[] dat, final int pos) {
        // Six bytes of ASCII text, trimmed before scanning.
        final String str = this.convertHexToString(Net.byte2HexStr(dat, pos, 6)).trim();
        String value = "0";
        // skip leading '0' characters and take the next four
        for (int i = 0; i < str.length(); ++i) {
            final String forString = String.valueOf(str.charAt(i));
            if (!forString.equals("0")) {
                // This takes four characters after the leading zeros, so "001234" gives 1234. If
                // fewer than four remain, it takes those that remain.
                value = str.substring(i, Math.min(i + 4, str.length()));
                break;
            }
        }
        // An empty or all-zero string leaves value "0", and parseInt then returns
        // zero.
        return Integer.parseInt(value);
    }

    public String convertHexToString(final String hex) {
        final StringBuilder sb = new StringBuilder();
        //49204c6f7665204a617661 split into two characters 49, 20, 4c...
        for (int i = 0; i < hex.length() - 1; i += 2) {
            //grab the hex in pairs
            final String output = hex.substring(i, i + 2);
            //convert hex to decimal
            final int decimal = Integer.parseInt(output, 16);
            //convert the decimal to character
            sb.append((char)decimal);
        }
        return sb.toString();
    }
}
