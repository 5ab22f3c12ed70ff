/*
 * Packs a set of weekdays, given as space-separated names 星期一 to 星期七, into one byte with one bit
 * per day, and unpacks that byte back into names. Day one is bit 0 and day seven is bit 6; bit 7
 * is never set by encode and is ignored by decode.
 */
package com.calmeto.dev.fs;

public class Fs_charge_date_5B4B_01 extends FieldStruct
{
    public Fs_charge_date_5B4B_01() {
        super(8);
    }

    @Override
    public byte[] encode(final String value) {
        final char[] chars = { '0', '0', '0', '0', '0', '0', '0', '0' };
        // Splitting on a single space turns doubled spaces into empty tokens, which change
        // nothing, just like unknown names or repeated names.
        final String[] res = value.trim().split(" ");
        for (int i = 0; i < res.length; ++i) {
            if (res[i].equals("星期一")) {
                chars[7] = '1';
            }
            if (res[i].equals("星期二")) {
                chars[6] = '1';
            }
            if (res[i].equals("星期三")) {
                chars[5] = '1';
            }
            if (res[i].equals("星期四")) {
                chars[4] = '1';
            }
            if (res[i].equals("星期五")) {
                chars[3] = '1';
            }
            if (res[i].equals("星期六")) {
                chars[2] = '1';
            }
            if (res[i].equals("星期七")) {
                chars[1] = '1';
            }
        }
        // Example: "星期一 星期三" sets chars 7 and 5, giving "00000101" and the byte 5.
        final String str = new String(chars);
        final int bin = Integer.parseInt(str, 2);
        final byte[] bytes = new byte[1];
        bytes[0] = (byte)bin;
        return bytes;
    }

    @Override
    public Object decode(final byte[] s, final int offset) {
        // A byte with bit 7 set makes toHexString return eight hex digits beyond int range, so
        // parseInt throws NumberFormatException; bytes from encode stay within 0 to 127.
        final int octal = Integer.parseInt(Integer.toHexString((int)s[offset]), 16);
        final StringBuffer sb = new StringBuffer(Integer.toBinaryString(octal));
        // Reversing, appending zeros and reversing again left-pads the bits to eight characters,
        // so chars[7] is always bit 0.
        sb.reverse();
        for (int i = sb.length(); i < 8; ++i) {
            sb.append("0");
        }
        sb.reverse();
        final char[] chars = sb.toString().toCharArray();
        final StringBuffer res = new StringBuffer();
        if (chars[7] == '1') {
            res.append("星期一 ");
        }
        if (chars[6] == '1') {
            res.append("星期二 ");
        }
        if (chars[5] == '1') {
            res.append("星期三 ");
        }
        if (chars[4] == '1') {
            res.append("星期四 ");
        }
        if (chars[3] == '1') {
            res.append("星期五 ");
        }
        if (chars[2] == '1') {
            res.append("星期六 ");
        }
        if (chars[1] == '1') {
            res.append("星期七 ");
        }
        // Each name is followed by a space, so byte 5 gives "星期一 星期三 " and byte 0 gives an empty
        // string.
        return res.toString();
    }
}
