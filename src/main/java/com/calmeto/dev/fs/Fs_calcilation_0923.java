/*
 * Reads the first 10 bytes of a 32-byte field as ASCII text whose characters are stored swapped
 * within each 16-bit word, and returns them in reading order. decode cuts the field's hex text
 * into slices, convertHexToString turns each slice back into characters, and the slices are
 * reversed or swapped. encode returns the value's bytes in the platform charset without swapping.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_calcilation_0923 extends FieldStruct
{

    public Fs_calcilation_0923() {
        super(256);
    }

    @Override
    public byte[] encode(final String value) {
        return value.getBytes();
    }

    @Override
    public Object decode(final byte[] dat, final int pos) {
        // Only hex characters 0 to 19 (bytes 0 to 9) are used below; the remaining 22 bytes are
        // ignored.
        final String ASCIIHexStr = Net.byte2HexStr(dat, pos, 32);
        final String str1 = ASCIIHexStr.substring(0, 4);
        final String str2 = ASCIIHexStr.substring(4, 8);
        final String str3 = ASCIIHexStr.substring(8, 10);
        final String str4 = ASCIIHexStr.substring(10, 12);
        final String str5 = ASCIIHexStr.substring(12, 16);
        final String str6 = ASCIIHexStr.substring(16, 20);
        final String bbb = convertHexToString(str1);
        final String ccc = convertHexToString(str2);
        final String ddd = convertHexToString(str3);
        final String eee = convertHexToString(str4);
        final String fff = convertHexToString(str5);
        final String ggg = convertHexToString(str6);
        // Reversing each two-character word and putting eee before ddd swaps every byte pair, so
        // stored "BADCFEHGJI" comes out as "ABCDEFGHIJ".
        final StringBuffer buffer1 = new StringBuffer(bbb).reverse();
        final StringBuffer buffer2 = new StringBuffer(ccc).reverse();
        final StringBuffer buffer3 = new StringBuffer(fff).reverse();
        final StringBuffer buffer4 = new StringBuffer(ggg).reverse();
        return buffer1.toString() + buffer2.toString() + eee + ddd + buffer3.toString() + buffer4.toString();
    }

    /**
     * Each pair of hex digits becomes the char with that code (0 to 255); an odd trailing digit is
     * dropped, and a non-hex digit throws NumberFormatException.
     */
    public static String convertHexToString(final String hex) {
        final StringBuilder sb = new StringBuilder();
        //49204c6f7665204a617661 split into two characters 49, 20, 4c...
        for (int i = 0; i < hex.length() - 1; i += 2) {
            //Grab the hex in pairs
            final String output = hex.substring(i, i + 2);
            //Convert hex to decimal
            final int decimal = Integer.parseInt(output, 16);
            //Convert the decimal to character
            sb.append((char)decimal);
        }
        return sb.toString();
    }
}
