/*
 * Builds, checks and decodes the framed byte commands for one device type. Every frame this class
 * builds is a body, then two CRC bytes written by fillCrc, then a closing byte 13, the value of
 * CHAR_SEG; checkCrc recomputes the same CRC to check replies. datFetchCmds returns a fixed
 * polling list and checkFormat4Segment vets a reply by its segment number. format joins a list of
 * frames into one buffer, widening the frames at indexes 9 and 11, and parse splits such a buffer
 * on byte 13 into frames and on byte 32 into fields, decoding them against the inherited seg
 * definitions. fieldCtrl and ctrlRead map a field id string to one write or read frame, returning
 * null for ids they do not handle.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;
import com.calmeto.dev.core.Field;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import misc.Crypto;
import misc.Log;
import misc.Misc;
import misc.Net;

public class DevUrtu099C_04 extends DevUrtu {
    /**
     * Field separator: parseSeg11 and parse split on it, and the literal 32 used by the other
     * parseSeg methods and by format has the same value.
     */
    private static final byte CHAR_FIELD = 32;
    /**
     * Segment separator for parse; the closing byte 13 of every built frame has the same value,
     * and fillCrc and checkCrc bump CRC bytes equal to it so a CRC never splits a frame in two.
     */
    private static final byte CHAR_SEG = 13;
    private static final int DEVICE = 3;
    private static final int HEAD = 1;
    private static final int PREFIX_SUFFIX = 4;
    private static final int TAIL = 2;

    /**
     * Returns 22 query frames in a fixed order. The list length matches the segment numbers 0 to
     * 21 that checkFormat4Segment accepts, and format and the parseSeg methods give indexes 9 and
     * 11 their own handling, so inserting, removing or reordering entries shifts every later
     * index. devIndex is never read; only cmd20 uses pn.
     */
    @Override
    public ArrayList<byte[]> datFetchCmds(String pn, byte devIndex) {
        ArrayList<byte[]> cmds = new ArrayList<>();
        // Each literal is a body followed by two zero placeholders and the closing byte 13.
        // fillCrc computes the CRC over all bytes except the last three, writes it into the
        // placeholders in place and returns the same array, so the list holds finished frames; for
        // this 7-byte literal the CRC covers indexes 0 to 3 and lands at 4 and 5.
        byte[] cmd1 = {81, 71, 77, 78, 0, 0, 13};
        cmds.add(fillCrc(cmd1));
        byte[] cmd2 = {81, 77, 78, 0, 0, 13};
        cmds.add(fillCrc(cmd2));
        byte[] cmd3 = {81, 80, 73, 0, 0, 13};
        cmds.add(fillCrc(cmd3));
        byte[] cmd4 = {81, 73, 68, 0, 0, 13};
        cmds.add(fillCrc(cmd4));
        byte[] cmd5 = {81, 83, 73, 68, 0, 0, 13};
        cmds.add(fillCrc(cmd5));
        byte[] cmd6 = {81, 86, 70, 87, 0, 0, 13};
        cmds.add(fillCrc(cmd6));
        byte[] cmd7 = {81, 86, 70, 87, 51, 0, 0, 13};
        cmds.add(fillCrc(cmd7));
        byte[] cmd8 = {81, 80, 73, 82, 73, 0, 0, 13};
        cmds.add(fillCrc(cmd8));
        byte[] cmd9 = {81, 70, 76, 65, 71, 0, 0, 13};
        cmds.add(fillCrc(cmd9));
        byte[] cmd10 = {81, 80, 73, 71, 83, 0, 0, 13};
        cmds.add(fillCrc(cmd10));
        byte[] cmd11 = {81, 77, 79, 68, 0, 0, 13};
        cmds.add(fillCrc(cmd11));
        byte[] cmd12 = {81, 80, 73, 87, 83, 0, 0, 13};
        cmds.add(fillCrc(cmd12));
        byte[] cmd13 = {81, 68, 73, 0, 0, 13};
        cmds.add(fillCrc(cmd13));
        byte[] cmd14 = {81, 77, 67, 72, 71, 67, 82, 0, 0, 13};
        cmds.add(fillCrc(cmd14));
        byte[] cmd15 = {81, 77, 85, 67, 72, 71, 67, 82, 0, 0, 13};
        cmds.add(fillCrc(cmd15));
        byte[] cmd16 = {81, 79, 80, 77, 0, 0, 13};
        cmds.add(fillCrc(cmd16));
        byte[] cmd17 = {81, 66, 69, 81, 73, 0, 0, 13};
        cmds.add(fillCrc(cmd17));
        byte[] cmd18 = {81, 76, 69, 68, 0, 0, 13};
        cmds.add(fillCrc(cmd18));
        byte[] cmd19 = {81, 69, 84, 0, 0, 13};
        cmds.add(fillCrc(cmd19));
        // getBytes() uses the platform default charset, so the bytes copied below depend on it for
        // any non-ASCII character in pn.
        byte[] pnBytes = pn.getBytes();
        // Fourteen bytes: three fixed header bytes at 0 to 2, eight bytes from pn at 3 to 10, the
        // CRC at 11 and 12 and the closing 13 at index 13; a new array starts zeroed, so the CRC
        // slots need no explicit placeholders.
        byte[] cmd20 = new byte[14];
        cmd20[0] = 81;
        cmd20[1] = 69;
        cmd20[2] = 68;
        cmd20[13] = 13;
        // Exactly eight bytes are copied: a longer pn is cut to its first eight bytes, and a pn
        // shorter than eight bytes makes arraycopy throw IndexOutOfBoundsException, which this
        // method does not catch.
        System.arraycopy(pnBytes, 0, cmd20, 3, 8);
        cmds.add(fillCrc(cmd20));
        byte[] cmd21 = {81, 86, 70, 87, 52, 0, 0, 13};
        cmds.add(fillCrc(cmd21));
        byte[] cmd22 = {81, 68, 73, 80, 0, 0, 13};
        cmds.add(fillCrc(cmd22));
        return cmds;
    }

    /**
     * Answers whether a reply for one segment number is usable. Each number from 0 to 21 takes the
     * same two steps: checkCrc must match, then the matching parseSegN must return non-null for
     * the body, which is the reply without its first byte and its last three (two CRC bytes and
     * the closing byte). Any other number returns false, and any exception raised while checking
     * or parsing is caught below and also gives false, so callers only ever see a boolean.
     */
    @Override
    public boolean checkFormat4Segment(String pn, int segment, byte[] dat) {
        try {
            if (segment == 0) {
                // The CRC test runs before any parsing, so corrupt replies are dropped early; the
                // hex dump of the bytes is only built when debug logging is on.
                if (!checkCrc(dat)) {
                    if (Log.isDebug()) {
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                    }
                    return false;
                }
                // Segment 0 must be exactly seven bytes: one leading byte, three number bytes, two
                // CRC bytes and the closing byte. Any other length falls through to the false
                // below without a log line.
                if (dat.length == 7) {
                    byte[] num = new byte[3];
                    // Bytes 1 to 3 are read as text and trimmed before the comparison, so padding
                    // around the number does not matter.
                    System.arraycopy(dat, 1, num, 0, 3);
                    String number = Misc.trim(new String(num, 0, 3));
                    // Only the number "067" is accepted; for a seven-byte reply the body passed on
                    // is dat.length - 4 = 3 bytes starting at index 1, the same three bytes just
                    // compared.
                    if ("067".equals(number)) {
                        return parseSeg0(dat, 1, dat.length - 4) != null;
                    }
                    // Any other number is logged at info level rather than debug, and the reply is
                    // rejected.
                    Log.info("pdu no number equer, we will discard it, pn: %s, dat: %s", pn, number);
                    return false;
                }
                return false;
            } else if (segment == 1) {
                if (!checkCrc(dat)) {
                    if (Log.isDebug()) {
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                    }
                    return false;
                }
                // Worked case: a 20-byte reply gives parseSeg1 a 16-byte body covering indexes 1
                // to 16, leaving out the leading byte, the two CRC bytes at 17 and 18 and the
                // closing byte at 19.
                return parseSeg1(dat, 1, dat.length - 4) != null;
            } else if (segment == 2) {
                if (!checkCrc(dat)) {
                    if (Log.isDebug()) {
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                    }
                    return false;
                }
                return parseSeg2(dat, 1, dat.length - 4) != null;
            } else if (segment == 3) {
                if (!checkCrc(dat)) {
                    if (Log.isDebug()) {
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                    }
                    return false;
                }
                return parseSeg3(dat, 1, dat.length - 4) != null;
            } else if (segment == 4) {
                if (!checkCrc(dat)) {
                    if (Log.isDebug()) {
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                    }
                    return false;
                }
                return parseSeg4(dat, 1, dat.length - 4) != null;
            } else if (segment == 5) {
                if (!checkCrc(dat)) {
                    if (Log.isDebug()) {
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                    }
                    return false;
                }
                return parseSeg5(dat, 1, dat.length - 4) != null;
            } else if (segment == 6) {
                if (!checkCrc(dat)) {
                    if (Log.isDebug()) {
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                    }
                    return false;
                }
                return parseSeg6(dat, 1, dat.length - 4) != null;
            } else if (segment == 7) {
                if (!checkCrc(dat)) {
                    if (Log.isDebug()) {
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                    }
                    return false;
                }
                return parseSeg7(dat, 1, dat.length - 4) != null;
            } else if (segment == 8) {
                if (!checkCrc(dat)) {
                    if (Log.isDebug()) {
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                    }
                    return false;
                }
                return parseSeg8(dat, 1, dat.length - 4) != null;
            } else if (segment == 9) {
                if (!checkCrc(dat)) {
                    if (Log.isDebug()) {
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                    }
                    return false;
                }
                return parseSeg9(dat, 1, dat.length - 4) != null;
            } else if (segment == 10) {
                if (!checkCrc(dat)) {
                    if (Log.isDebug()) {
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                    }
                    return false;
                }
                return parseSeg10(dat, 1, dat.length - 4) != null;
            } else if (segment == 11) {
                if (!checkCrc(dat)) {
                    if (Log.isDebug()) {
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                    }
                    return false;
                }
                return parseSeg11(dat, 1, dat.length - 4) != null;
            } else if (segment == 12) {
                if (!checkCrc(dat)) {
                    if (Log.isDebug()) {
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                    }
                    return false;
                }
                return parseSeg12(dat, 1, dat.length - 4) != null;
            } else if (segment == 13) {
                if (!checkCrc(dat)) {
                    if (Log.isDebug()) {
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                    }
                    return false;
                }
                return parseSeg13(dat, 1, dat.length - 4) != null;
            } else if (segment == 14) {
                if (!checkCrc(dat)) {
                    if (Log.isDebug()) {
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                    }
                    return false;
                }
                return parseSeg14(dat, 1, dat.length - 4) != null;
            } else if (segment == 15) {
                if (!checkCrc(dat)) {
                    if (Log.isDebug()) {
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                    }
                    return false;
                }
                return parseSeg15(dat, 1, dat.length - 4) != null;
            } else if (segment == 16) {
                if (!checkCrc(dat)) {
                    if (Log.isDebug()) {
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                    }
                    return false;
                }
                return parseSeg16(dat, 1, dat.length - 4) != null;
            } else if (segment == 17) {
                if (!checkCrc(dat)) {
                    if (Log.isDebug()) {
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                    }
                    return false;
                }
                return parseSeg17(dat, 1, dat.length - 4) != null;
            } else if (segment == 18) {
                if (!checkCrc(dat)) {
                    if (Log.isDebug()) {
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                    }
                    return false;
                }
                return parseSeg18(dat, 1, dat.length - 4) != null;
            } else if (segment == 19) {
                if (!checkCrc(dat)) {
                    if (Log.isDebug()) {
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                    }
                    return false;
                }
                return parseSeg19(dat, 1, dat.length - 4) != null;
            } else if (segment == 20) {
                if (!checkCrc(dat)) {
                    if (Log.isDebug()) {
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                    }
                    return false;
                }
                return parseSeg20(dat, 1, dat.length - 4) != null;
            } else if (segment == 21) {
                if (!checkCrc(dat)) {
                    if (Log.isDebug()) {
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                    }
                    return false;
                }
                return parseSeg21(dat, 1, dat.length - 4) != null;
            } else {
                return false;
            }
        } catch (Exception e) {
            // Reached, for example, when a reply is too short for the slice (a negative length
            // throws NegativeArraySizeException) or has more fields than the segment definition
            // has slots (ArrayIndexOutOfBoundsException); the segment number is logged and the
            // trace printed before returning false.
            Log.debug("error segment :%s", Integer.valueOf(segment));
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Copies len bytes starting at pos into a new array and hands it, with segment index 0 and
     * separator 32, to the inherited parseUrtuSegmentField. Every parseSegN except parseSeg9 and
     * parseSeg11 has this same shape with its own index, so a null result from that call is what
     * makes checkFormat4Segment reject the reply.
     */
    private final UrtuSegmentVal parseSeg0(byte[] dat, int pos, int len) {
        byte[] seg = new byte[len];
        System.arraycopy(dat, pos, seg, 0, len);
        return parseUrtuSegmentField(0, seg, (byte) 32);
    }

    private final UrtuSegmentVal parseSeg1(byte[] dat, int pos, int len) {
        byte[] seg = new byte[len];
        System.arraycopy(dat, pos, seg, 0, len);
        return parseUrtuSegmentField(1, seg, (byte) 32);
    }

    private final UrtuSegmentVal parseSeg2(byte[] dat, int pos, int len) {
        byte[] seg = new byte[len];
        System.arraycopy(dat, pos, seg, 0, len);
        return parseUrtuSegmentField(2, seg, (byte) 32);
    }

    /**
     * Same copy-and-delegate shape as parseSeg0, for index 3, but public, so it is the one body
     * parser that code outside this class can call.
     */
    public final UrtuSegmentVal parseSeg3(byte[] dat, int pos, int len) {
        byte[] seg = new byte[len];
        System.arraycopy(dat, pos, seg, 0, len);
        return parseUrtuSegmentField(3, seg, (byte) 32);
    }

    private final UrtuSegmentVal parseSeg4(byte[] dat, int pos, int len) {
        byte[] seg = new byte[len];
        System.arraycopy(dat, pos, seg, 0, len);
        return parseUrtuSegmentField(4, seg, (byte) 32);
    }

    private final UrtuSegmentVal parseSeg5(byte[] dat, int pos, int len) {
        byte[] seg = new byte[len];
        System.arraycopy(dat, pos, seg, 0, len);
        return parseUrtuSegmentField(5, seg, (byte) 32);
    }

    private final UrtuSegmentVal parseSeg6(byte[] dat, int pos, int len) {
        byte[] seg = new byte[len];
        System.arraycopy(dat, pos, seg, 0, len);
        return parseUrtuSegmentField(6, seg, (byte) 32);
    }

    private final UrtuSegmentVal parseSeg7(byte[] dat, int pos, int len) {
        byte[] seg = new byte[len];
        System.arraycopy(dat, pos, seg, 0, len);
        return parseUrtuSegmentField(7, seg, (byte) 32);
    }

    private final UrtuSegmentVal parseSeg8(byte[] dat, int pos, int len) {
        byte[] seg = new byte[len];
        System.arraycopy(dat, pos, seg, 0, len);
        return parseUrtuSegmentField(8, seg, (byte) 32);
    }

    /**
     * Parses index 9 without parseUrtuSegmentField because piece 16 of this body is not one field:
     * each of its bytes becomes a field of its own. The body is split on 32, rebuilt as hex with
     * piece 16 widened, turned back into bytes, split again, and then decoded field by field
     * against this.seg[9].
     */
    private final UrtuSegmentVal parseSeg9(byte[] dat, int pos, int len) {
        byte[] seg = new byte[len];
        System.arraycopy(dat, pos, seg, 0, len);
        byte sep = (byte) 32;
        // stringSplit returns uppercase hex strings with the spaces removed, one per stretch
        // between separators; a trailing separator leaves no empty last piece because String.split
        // drops trailing empty strings.
        List<String> sublist = stringSplit(seg, sep);
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < sublist.size(); i++) {
            // Piece 16 is rewritten so each of its bytes is followed by a separator. For a piece
            // "3031" the result is "30203120", so the second split yields "30" and "31" as two
            // fields. Bodies with 16 or fewer pieces never reach this branch and are simply
            // rejoined.
            if (i == 16) {
                byte[] s = Net.hex2bytesSpace(sublist.get(i));
                StringBuilder sb = new StringBuilder();
                for (byte b : s) {
                    sb.append(Misc.printf2Str("%02X", Byte.valueOf(b)));
                    sb.append(Misc.printf2Str("%02X", Byte.valueOf(sep)));
                }
                sublist.set(i, sb.toString());
                stringBuilder.append(sublist.get(i));
            } else {
                stringBuilder.append(sublist.get(i));
                // Other pieces get a separator after them except the last; piece 16 already ends
                // with one, which stands in for the separator it would otherwise need.
                if (i != sublist.size() - 1) {
                    stringBuilder.append(Misc.printf2Str("%02X", Byte.valueOf(sep)));
                }
            }
        }
        // Net.hex2bytesSpace turns the rebuilt hex text back into bytes; str is also the buffer
        // that the "_tem" branch below decodes from offset 0.
        byte[] str = Net.hex2bytesSpace(stringBuilder.toString());
        // this.seg[9] supplies the field definitions, and the length of its field array fixes how
        // many values can be stored; a body with more pieces than slots throws, which
        // checkFormat4Segment reports as false.
        UrtuSegment segment = this.seg[9];
        UrtuSegmentVal segmentVal = new UrtuSegmentVal();
        segmentVal.field = new Object[segment.field.length];
        List<String> sublist2 = stringSplit(str, sep);
        // j is the field slot and advances separately from the piece index i2, because a "_tem"
        // field uses two slots for one piece.
        int j = 0;
        for (int i2 = 0; i2 < sublist2.size(); i2++) {
            if (sublist2.get(i2) != null && sublist2.get(i2).length() > 0) {
                // A null entry in the definition array is replaced by a fresh Field before its
                // struct is consulted.
                Field field = segment.field[j] == null ? new Field() : segment.field[j];
                // When the definition's struct prints with the suffix "_tem", slot j is decoded
                // from the start of the whole rebuilt buffer and slot j+1 from the current piece
                // with the next definition, so j moves on by two for this piece.
                if (field.struct.toString().endsWith("_tem")) {
                    segmentVal.field[j] = segment.field[j].struct.decode(str, 0);
                    j++;
                    segmentVal.field[j] = segment.field[j].struct.decode(Net.hex2bytesSpace(sublist2.get(i2)), 0);
                } else {
                    // Ordinary fields decode only the bytes of their own piece, starting at offset
                    // 0.
                    Object o = field.struct.decode(Net.hex2bytesSpace(sublist2.get(i2)), 0);
                    segmentVal.field[j] = o;
                }
                j++;
            } else {
                // An empty piece, from two separators in a row, is recorded as "-" and advances j.
                segmentVal.field[j] = "-";
                j++;
            }
        }
        return segmentVal;
    }

    private final UrtuSegmentVal parseSeg10(byte[] dat, int pos, int len) {
        byte[] seg = new byte[len];
        System.arraycopy(dat, pos, seg, 0, len);
        return parseUrtuSegmentField(10, seg, (byte) 32);
    }

    /**
     * Parses index 11 by treating every body byte as its own field: each byte is written as hex
     * followed by the hex of CHAR_FIELD, so bytes 31 30 become 31 20 30 20 before
     * parseUrtuSegmentField splits on CHAR_FIELD. A body byte that is itself 32 turns into two
     * separators in a row.
     */
    private final UrtuSegmentVal parseSeg11(byte[] dat, int pos, int len) {
        byte[] seg = new byte[len];
        System.arraycopy(dat, pos, seg, 0, len);
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < len; i++) {
            stringBuilder.append(Misc.printf2Str("%02X", Byte.valueOf(seg[i])));
            stringBuilder.append(Misc.printf2Str("%02X", CHAR_FIELD));
        }
        byte[] str = Net.hex2bytesSpace(stringBuilder.toString());
        return parseUrtuSegmentField(11, str, CHAR_FIELD);
    }

    private final UrtuSegmentVal parseSeg12(byte[] dat, int pos, int len) {
        byte[] seg = new byte[len];
        System.arraycopy(dat, pos, seg, 0, len);
        return parseUrtuSegmentField(12, seg, (byte) 32);
    }

    private final UrtuSegmentVal parseSeg13(byte[] dat, int pos, int len) {
        byte[] seg = new byte[len];
        System.arraycopy(dat, pos, seg, 0, len);
        return parseUrtuSegmentField(13, seg, (byte) 32);
    }

    private final UrtuSegmentVal parseSeg14(byte[] dat, int pos, int len) {
        byte[] seg = new byte[len];
        System.arraycopy(dat, pos, seg, 0, len);
        return parseUrtuSegmentField(14, seg, (byte) 32);
    }

    private final UrtuSegmentVal parseSeg15(byte[] dat, int pos, int len) {
        byte[] seg = new byte[len];
        System.arraycopy(dat, pos, seg, 0, len);
        return parseUrtuSegmentField(15, seg, (byte) 32);
    }

    private final UrtuSegmentVal parseSeg16(byte[] dat, int pos, int len) {
        byte[] seg = new byte[len];
        System.arraycopy(dat, pos, seg, 0, len);
        return parseUrtuSegmentField(16, seg, (byte) 32);
    }

    private final UrtuSegmentVal parseSeg17(byte[] dat, int pos, int len) {
        byte[] seg = new byte[len];
        System.arraycopy(dat, pos, seg, 0, len);
        return parseUrtuSegmentField(17, seg, (byte) 32);
    }

    private final UrtuSegmentVal parseSeg18(byte[] dat, int pos, int len) {
        byte[] seg = new byte[len];
        System.arraycopy(dat, pos, seg, 0, len);
        return parseUrtuSegmentField(18, seg, (byte) 32);
    }

    private final UrtuSegmentVal parseSeg19(byte[] dat, int pos, int len) {
        byte[] seg = new byte[len];
        System.arraycopy(dat, pos, seg, 0, len);
        return parseUrtuSegmentField(19, seg, (byte) 32);
    }

    private final UrtuSegmentVal parseSeg20(byte[] dat, int pos, int len) {
        byte[] seg = new byte[len];
        System.arraycopy(dat, pos, seg, 0, len);
        return parseUrtuSegmentField(20, seg, (byte) 32);
    }

    private final UrtuSegmentVal parseSeg21(byte[] dat, int pos, int len) {
        byte[] seg = new byte[len];
        System.arraycopy(dat, pos, seg, 0, len);
        return parseUrtuSegmentField(21, seg, (byte) 32);
    }

    /**
     * Joins a list of frames into one byte array. A first pass works out the total length and a
     * second pass copies, and both passes must treat indexes 9 and 11 alike because the array is
     * sized only once. Frames are placed back to back with nothing between them, so each frame's
     * own closing byte 13 is what separates them when parse splits on CHAR_SEG.
     */
    @Override
    public byte[] format(ArrayList<byte[]> cmds) {
        byte[] aPdu;
        int len = 0;
        for (int i = 0; i < cmds.size(); i++) {
            // Frame 9 is split on 32 so the size of its piece 16 can be added: the second pass
            // puts a separator after each byte of that piece, and this reserves room for them.
            if (9 == i) {
                List<String> sublist = stringSplit(cmds.get(i), (byte) 32);
                len += cmds.get(i).length;
                // sublist.get(16) needs at least 17 pieces; a frame 9 with fewer makes get throw
                // IndexOutOfBoundsException, which format does not catch.
                len += Net.hex2bytesSpace(sublist.get(16)).length;
            } else if (11 == i) {
                len += cmds.get(i).length;
                len += cmds.get(i).length - 4;
            } else {
                len += cmds.get(i).length;
            }
        }
        // pos is the write offset into out2 and advances by the length of each frame as written.
        int pos = 0;
        byte[] out2 = new byte[len];
        for (int i2 = 0; i2 < cmds.size(); i2++) {
            // Same widening of piece 16 as in parseSeg9, applied to the whole frame 9 rather than
            // to its body, so the leading byte sits in the first piece and the CRC and closing
            // byte in the last, unless one of them equals 32.
            if (9 == i2) {
                List<String> sublist2 = stringSplit(cmds.get(i2), (byte) 32);
                StringBuilder stringBuilder = new StringBuilder();
                for (int j = 0; j < sublist2.size(); j++) {
                    if (j == 16) {
                        byte[] s = Net.hex2bytesSpace(sublist2.get(j));
                        StringBuilder sb = new StringBuilder();
                        for (byte b : s) {
                            sb.append(Misc.printf2Str("%02X", Byte.valueOf(b)));
                            sb.append(Misc.printf2Str("%02X", (byte) 32));
                        }
                        sublist2.set(j, sb.toString());
                        stringBuilder.append(sublist2.get(j));
                    } else {
                        stringBuilder.append(sublist2.get(j));
                        if (j != sublist2.size() - 1) {
                            stringBuilder.append(Misc.printf2Str("%02X", (byte) 32));
                        }
                    }
                }
                // The widened frame is copied at pos, and pos then advances by the widened length.
                System.arraycopy(Net.hex2bytesSpace(stringBuilder.toString()), 0, out2, pos, Net.hex2bytesSpace(stringBuilder.toString()).length);
                pos += Net.hex2bytesSpace(stringBuilder.toString()).length;
            } else {
                if (11 == i2) {
                    // Frame 11 is widened the way parseSeg11 widens its body: the first byte is
                    // kept, each byte from index 1 to length-4 is followed by 32, and the last
                    // three bytes are appended unchanged.
                    byte[] oldCmds = cmds.get(i2);
                    byte[] dat = new byte[oldCmds.length - 4];
                    System.arraycopy(oldCmds, 1, dat, 0, oldCmds.length - 4);
                    StringBuilder stringBuilder2 = new StringBuilder();
                    stringBuilder2.append(Misc.printf2Str("%02X", Byte.valueOf(oldCmds[0])));
                    for (byte b2 : dat) {
                        stringBuilder2.append(Misc.printf2Str("%02X", Byte.valueOf(b2)));
                        stringBuilder2.append(Misc.printf2Str("%02X", (byte) 32));
                    }
                    // The two CRC bytes and the closing byte are carried over as they were; the
                    // CRC is not recomputed, so it still covers the unwidened frame.
                    stringBuilder2.append(Misc.printf2Str("%02X", Byte.valueOf(oldCmds[oldCmds.length - 3])));
                    stringBuilder2.append(Misc.printf2Str("%02X", Byte.valueOf(oldCmds[oldCmds.length - 2])));
                    stringBuilder2.append(Misc.printf2Str("%02X", Byte.valueOf(oldCmds[oldCmds.length - 1])));
                    System.arraycopy(Net.hex2bytesSpace(stringBuilder2.toString()), 0, out2, pos, Net.hex2bytesSpace(stringBuilder2.toString()).length);
                    aPdu = Net.hex2bytesSpace(stringBuilder2.toString());
                } else {
                    // Any other frame is copied byte for byte.
                    System.arraycopy(cmds.get(i2), 0, out2, pos, cmds.get(i2).length);
                    aPdu = cmds.get(i2);
                }
                pos += aPdu.length;
            }
        }
        return out2;
    }

    /**
     * Decodes a joined buffer into a DevDataUrtu099C holding one UrtuSegmentVal per entry of
     * this.seg. The buffer is split on CHAR_SEG into frames, each frame's leading byte and two CRC
     * bytes are dropped, the rest is split on CHAR_FIELD, and each non-empty piece is decoded by
     * the field definition at the same slot. Unlike checkFormat4Segment, nothing here catches
     * exceptions, so a buffer with fewer frames than this.seg has entries, or a frame with more
     * pieces than field slots, throws to the caller.
     */
    @Override
    public DevData parse(byte[] dat) {
        DevDataUrtu099C data = new DevDataUrtu099C(this, dat);
        data.seg = new UrtuSegmentVal[this.seg.length];
        // Splitting on 13 removes each frame's closing byte, so piece i holds the leading byte,
        // body and CRC of frame i; the bump in fillCrc keeps a CRC byte from ever equalling 13 and
        // cutting a frame short.
        List<String> sublist = stringSplit(dat, CHAR_SEG);
        for (int i = 0; i < this.seg.length; i++) {
            UrtuSegment segment = this.seg[i];
            data.seg[i] = new UrtuSegmentVal();
            data.seg[i].field = new Object[segment.field.length];
            byte[] str = Net.hex2bytesSpace(sublist.get(i));
            // Drops the first byte and the last two (the CRC): a 7-byte piece with four body bytes
            // gives f of length 7 - 3 = 4, copied from index 1. A piece shorter than three bytes
            // gives a negative size and throws.
            byte[] f = new byte[str.length - 3];
            System.arraycopy(str, 1, f, 0, str.length - 3);
            List<String> sublist2 = stringSplit(f, CHAR_FIELD);
            int j = 0;
            for (int i2 = 0; i2 < sublist2.size(); i2++) {
                if (sublist2.get(i2) != null && sublist2.get(i2).length() > 0) {
                    Field field = segment.field[j];
                    // A "_tem" field is decoded from offset 0 of the whole input dat, and the
                    // current piece goes to slot j+1 with the next definition.
                    if (field.struct.toString().endsWith("_tem")) {
                        data.seg[i].field[j] = field.struct.decode(dat, 0);
                        data.seg[i].field[j + 1] = segment.field[j + 1].struct.decode(Net.hex2bytesSpace(sublist2.get(i2)), 0);
                        // Stepping i2 back makes the loop see this piece again with j already one
                        // higher, so the following definition decodes it into slot j+1 once more
                        // and j then moves on; unless that definition is also "_tem", one piece
                        // fills two slots, as in parseSeg9.
                        i2--;
                    } else {
                        Object o = field.struct.decode(Net.hex2bytesSpace(sublist2.get(i2)), 0);
                        data.seg[i].field[j] = o;
                    }
                    j++;
                } else {
                    // An empty piece between two separators becomes "-" and advances j.
                    data.seg[i].field[j] = "-";
                    j++;
                }
            }
        }
        return data;
    }

    /**
     * Returns true when the two bytes before the closing byte equal the CRC of everything before
     * them. It must apply exactly the same bump as fillCrc, or frames built by fillCrc would fail
     * this check. Both values go through Net.byte2short, so the two bytes are compared in the same
     * order.
     */
    public final boolean checkCrc(byte[] pdu) {
        byte[] oCrc = Net.short2byte(Crypto.crc16(pdu, 0, pdu.length - 3));
        for (int i = 0; i < oCrc.length; i++) {
            // A computed byte of 13 becomes 14 here just as in fillCrc, so a frame that carries
            // the bumped value still matches.
            if (oCrc[i] == 40 || oCrc[i] == CHAR_SEG || oCrc[i] == 10) {
                oCrc[i] = (byte) (oCrc[i] + 1);
            }
        }
        short crcCmd = Net.byte2short(pdu, pdu.length - 3);
        short crcData = Net.byte2short(oCrc, 0);
        return crcCmd == crcData;
    }

    /**
     * Writes the CRC of pdu[0 .. length-4] into pdu[length-3] and pdu[length-2] in place and
     * returns the same array, which is why the builders below ignore the return value. The last
     * byte is left alone, and all earlier bytes must already be final because the CRC covers them;
     * a 6-byte frame, for example, gets the CRC of bytes 0 to 2 at indexes 3 and 4.
     */
    public static final byte[] fillCrc(byte[] pdu) {
        byte[] crc = Net.short2byte(Crypto.crc16(pdu, 0, pdu.length - 3));
        // CRC bytes equal to '(', CR or LF are bumped by one so they cannot be taken for framing characters
        for (int i = 0; i < crc.length; i++) {
            if (crc[i] == 40 || crc[i] == CHAR_SEG || crc[i] == 10) {
                crc[i] = (byte) (crc[i] + 1);
            }
        }
        System.arraycopy(crc, 0, pdu, pdu.length - 3, 2);
        return pdu;
    }

    /**
     * Splits bytes on one separator byte and returns the pieces, in order, as uppercase hex
     * strings without spaces. Bytes 41 20 42 with separator 32 give "41 20 42 ", which splits on
     * "20" into "41" and "42"; two separators in a row give an empty string between them, a
     * leading separator gives an empty first piece, and String.split drops trailing empty pieces.
     */
    private List<String> stringSplit(byte[] dat, byte clz) {
        Object[] str = new Object[dat.length];
        StringBuilder st1 = new StringBuilder();
        for (int i = 0; i < dat.length; i++) {
            // The space after every byte keeps the text split aligned to whole bytes: "20" can
            // only match a byte formatted as 20, never the end of one byte and the start of the
            // next.
            st1.append("%02X ");
            str[i] = Byte.valueOf(dat[i]);
        }
        String input = String.format(st1.toString(), str);
        // The separator text is two hex digits with no regex metacharacters, so String.split
        // treats it literally.
        String st2 = String.format("%02X", Byte.valueOf(clz));
        List<String> strList = new ArrayList<>(Arrays.asList(input.split(st2)));
        // Removes the spaces left inside and around each piece.
        strList.replaceAll(s -> s.replaceAll("\\s", ""));
        return strList;
    }

    /**
     * Maps a field id to the builder for its write frame and returns that frame, or null. Null
     * comes back both for an unknown id and when a builder rejects the length of dat, and either
     * case is logged at error level. Builders read dat by index without checking its length first,
     * so a too-short dat throws ArrayIndexOutOfBoundsException out of this method. pn, devaddr and
     * fieldid are passed to the builders, but none of them reads these values.
     */
    @Override
    public byte[] fieldCtrl(String pn, byte devaddr, String fieldid, byte[] dat) {
        byte[] cmd;
        if ("bse_output_source_priority".equals(fieldid)) {
            cmd = ctrl_bse_output_source_priority(pn, devaddr, fieldid, dat);
        } else if ("bse_ac_input_range".equals(fieldid)) {
            cmd = ctrl_bse_ac_input_range(pn, devaddr, fieldid, dat);
        } else if ("gd_bse_input_voltage".equals(fieldid)) {
            cmd = ctrl_gd_bse_input_voltage(pn, devaddr, fieldid, dat);
        } else if ("gd_bse_output_frequency".equals(fieldid)) {
            cmd = ctrl_gd_bse_output_frequency(pn, devaddr, fieldid, dat);
        } else if ("bat_battery_type".equals(fieldid)) {
            cmd = ctrl_bat_battery_type(pn, devaddr, fieldid, dat);
        } else if ("bat_battery_cut_off_voltage".equals(fieldid)) {
            cmd = ctrl_bat_battery_cut_off_voltage(pn, devaddr, fieldid, dat);
        } else if ("bat_charging_bulk_voltage".equals(fieldid)) {
            cmd = ctrl_bat_charging_bulk_voltage(pn, devaddr, fieldid, dat);
        } else if ("bat_charging_float_voltage".equals(fieldid)) {
            cmd = ctrl_bat_charging_float_voltage(pn, devaddr, fieldid, dat);
        } else if ("bat_max_charging_current".equals(fieldid)) {
            cmd = ctrl_bat_max_charging_current(pn, devaddr, fieldid, dat);
        } else if ("bat_maximum_battery_discharge_current".equals(fieldid)) {
            cmd = ctrl_bat_maximum_battery_discharge_current(pn, devaddr, fieldid, dat);
        } else if ("bat_ac_charging_current".equals(fieldid)) {
            cmd = ctrl_bat_ac_charging_current(pn, devaddr, fieldid, dat);
        } else if ("bat_charging_source".equals(fieldid)) {
            cmd = ctrl_bat_charging_source(pn, devaddr, fieldid, dat);
        } else if ("bat_battery_equalization".equals(fieldid)) {
            cmd = ctrl_bat_battery_equalization(pn, devaddr, fieldid, dat);
        } else if ("bat_activate_battery_equalization".equals(fieldid)) {
            cmd = ctrl_bat_activate_battery_equalization(pn, devaddr, fieldid, dat);
        } else if ("bat_equalization_time".equals(fieldid)) {
            cmd = ctrl_bat_equalization_time(pn, devaddr, fieldid, dat);
        } else if ("bat_equalization_time_out".equals(fieldid)) {
            cmd = ctrl_bat_equalization_time_out(pn, devaddr, fieldid, dat);
        } else if ("bat_equalization_period".equals(fieldid)) {
            cmd = ctrl_bat_equalization_period(pn, devaddr, fieldid, dat);
        } else if ("bat_equalization_voltage".equals(fieldid)) {
            cmd = ctrl_bat_equalization_voltage(pn, devaddr, fieldid, dat);
        } else if ("bat_battery_charging_voltage".equals(fieldid)) {
            cmd = ctrl_bat_battery_charging_voltage(pn, devaddr, fieldid, dat);
        } else if ("bat_battery_dischargevoltage".equals(fieldid)) {
            cmd = ctrl_bat_battery_dischargevoltage(pn, devaddr, fieldid, dat);
        } else if ("sys_set_default".equals(fieldid)) {
            cmd = ctrl_sys_set_default(pn, devaddr, fieldid, dat);
        } else if ("std_buzzer_ctrl_a".equals(fieldid)) {
            cmd = ctrl_std_buzzer_ctrl_a(pn, devaddr, fieldid, dat);
        } else if ("std_bypass_function_ctrl_b".equals(fieldid)) {
            cmd = ctrl_std_bypass_function_ctrl_b(pn, devaddr, fieldid, dat);
        } else if ("std_solar_feed_to_grid_ctrl_d".equals(fieldid)) {
            cmd = ctrl_std_solar_feed_to_grid_ctrl_d(pn, devaddr, fieldid, dat);
        } else if ("std_power_saving_function_ctrl_j".equals(fieldid)) {
            cmd = ctrl_std_power_saving_function_ctrl_j(pn, devaddr, fieldid, dat);
        } else if ("std_lcd_display_ctrl_k".equals(fieldid)) {
            cmd = ctrl_std_lcd_display_ctrl_k(pn, devaddr, fieldid, dat);
        } else if ("std_overload_restart_ctrl_u".equals(fieldid)) {
            cmd = ctrl_std_overload_restart_ctrl_u(pn, devaddr, fieldid, dat);
        } else if ("std_temperature_restart_ctrl_v".equals(fieldid)) {
            cmd = ctrl_std_temperature_restart_ctrl_v(pn, devaddr, fieldid, dat);
        } else if ("std_backlight_function_ctrl_x".equals(fieldid)) {
            cmd = ctrl_std_backlight_function_ctrl_x(pn, devaddr, fieldid, dat);
        } else if ("std_primary_source_alarm_ctrl_y".equals(fieldid)) {
            cmd = ctrl_std_primary_source_alarm_ctrl_y(pn, devaddr, fieldid, dat);
        } else if ("std_fault_code_record_ctrl_z".equals(fieldid)) {
            cmd = ctrl_std_fault_code_record_ctrl_z(pn, devaddr, fieldid, dat);
        } else if ("sled_led_status".equals(fieldid)) {
            cmd = ctrl_sled_led_status(pn, devaddr, fieldid, dat);
        } else if ("sled_led_speed".equals(fieldid)) {
            cmd = ctrl_sled_led_speed(pn, devaddr, fieldid, dat);
        } else if ("sled_led_effect".equals(fieldid)) {
            cmd = ctrl_sled_led_effect(pn, devaddr, fieldid, dat);
        } else if ("sled_led_brightness".equals(fieldid)) {
            cmd = ctrl_sled_led_brightness(pn, devaddr, fieldid, dat);
        } else if ("sled_led_total_number_of_colors".equals(fieldid)) {
            cmd = ctrl_sled_led_total_number_of_colors(pn, devaddr, fieldid, dat);
        } else if ("sled_led_color".equals(fieldid)) {
            cmd = ctrl_sled_led_color(pn, devaddr, fieldid, dat);
        } else if ("sled_led_color_2".equals(fieldid)) {
            cmd = ctrl_sled_led_color_2(pn, devaddr, fieldid, dat);
        } else if ("sled_led_color_3".equals(fieldid)) {
            cmd = ctrl_sled_led_color_3(pn, devaddr, fieldid, dat);
        } else {
            // "bat_generator_max_charging_current" is the last supported id and is checked inside
            // the fallback branch; any other id returns null here.
            if (!"bat_generator_max_charging_current".equals(fieldid)) {
                if (Log.isError()) {
                    Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, fieldid,
                            Net.byte2HexStrSpace(dat));
                }
                return null;
            }
            cmd = ctrl_bt_generator_max_charging_current(pn, devaddr, fieldid, dat);
        }
        // Builders that check the length of dat return null for lengths they do not handle.
        if (cmd == null) {
            if (Log.isError()) {
                Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, fieldid,
                        Net.byte2HexStrSpace(dat));
            }
            return null;
        }
        // The debug line shows the input dat, not the built frame.
        if (Log.isDebug()) {
            Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, fieldid, Net.byte2HexStrSpace(dat));
        }
        return cmd;
    }

    /**
     * Twelve-byte frame: six fixed bytes, the first three bytes of dat at 6 to 8, CRC at 9 and 10
     * and the closing 13 at 11. dat must hold at least three bytes, and any bytes after the third
     * are ignored.
     */
    private byte[] ctrl_bt_generator_max_charging_current(String pn, byte devaddr, String fieldid, byte[] dat) {
        byte[] oldCmds = new byte[12];
        oldCmds[0] = 77;
        oldCmds[1] = 71;
        oldCmds[2] = 67;
        oldCmds[3] = 72;
        oldCmds[4] = 71;
        oldCmds[5] = 67;
        oldCmds[6] = dat[0];
        oldCmds[7] = dat[1];
        oldCmds[8] = dat[2];
        oldCmds[11] = 13;
        fillCrc(oldCmds);
        return oldCmds;
    }

    /**
     * Eighteen-byte frame: six fixed bytes, nine bytes of dat at 6 to 14, CRC at 15 and 16 and the
     * closing byte at 17; dat needs at least nine bytes.
     */
    private byte[] ctrl_sled_led_color(String pn, byte devaddr, String fieldid, byte[] dat) {
        byte[] oldCmds = new byte[18];
        oldCmds[0] = 80;
        oldCmds[1] = 76;
        oldCmds[2] = 69;
        oldCmds[3] = 68;
        oldCmds[4] = 67;
        oldCmds[5] = 49;
        oldCmds[6] = dat[0];
        oldCmds[7] = dat[1];
        oldCmds[8] = dat[2];
        oldCmds[9] = dat[3];
        oldCmds[10] = dat[4];
        oldCmds[11] = dat[5];
        oldCmds[12] = dat[6];
        oldCmds[13] = dat[7];
        oldCmds[14] = dat[8];
        oldCmds[17] = 13;
        fillCrc(oldCmds);
        return oldCmds;
    }

    /**
     * Identical to ctrl_sled_led_color except for the fixed byte at index 5, the only byte that
     * differs among the three colour frames.
     */
    private byte[] ctrl_sled_led_color_2(String pn, byte devaddr, String fieldid, byte[] dat) {
        byte[] oldCmds = new byte[18];
        oldCmds[0] = 80;
        oldCmds[1] = 76;
        oldCmds[2] = 69;
        oldCmds[3] = 68;
        oldCmds[4] = 67;
        oldCmds[5] = 50;
        oldCmds[6] = dat[0];
        oldCmds[7] = dat[1];
        oldCmds[8] = dat[2];
        oldCmds[9] = dat[3];
        oldCmds[10] = dat[4];
        oldCmds[11] = dat[5];
        oldCmds[12] = dat[6];
        oldCmds[13] = dat[7];
        oldCmds[14] = dat[8];
        oldCmds[17] = 13;
        fillCrc(oldCmds);
        return oldCmds;
    }

    /**
     * Differs from the other two colour frames only at index 5.
     */
    private byte[] ctrl_sled_led_color_3(String pn, byte devaddr, String fieldid, byte[] dat) {
        byte[] oldCmds = new byte[18];
        oldCmds[0] = 80;
        oldCmds[1] = 76;
        oldCmds[2] = 69;
        oldCmds[3] = 68;
        oldCmds[4] = 67;
        oldCmds[5] = 51;
        oldCmds[6] = dat[0];
        oldCmds[7] = dat[1];
        oldCmds[8] = dat[2];
        oldCmds[9] = dat[3];
        oldCmds[10] = dat[4];
        oldCmds[11] = dat[5];
        oldCmds[12] = dat[6];
        oldCmds[13] = dat[7];
        oldCmds[14] = dat[8];
        oldCmds[17] = 13;
        fillCrc(oldCmds);
        return oldCmds;
    }

    /**
     * Nine-byte frame: five fixed bytes, dat[0] at index 5, CRC at 6 and 7 and the closing byte at
     * 8. The other single-value LED builders share this layout and differ only in the byte at
     * index 4.
     */
    private byte[] ctrl_sled_led_total_number_of_colors(String pn, byte devaddr, String fieldid, byte[] dat) {
        byte[] oldCmds = new byte[9];
        oldCmds[0] = 80;
        oldCmds[1] = 76;
        oldCmds[2] = 69;
        oldCmds[3] = 68;
        oldCmds[4] = 68;
        oldCmds[5] = dat[0];
        oldCmds[8] = 13;
        fillCrc(oldCmds);
        return oldCmds;
    }

    private byte[] ctrl_sled_led_brightness(String pn, byte devaddr, String fieldid, byte[] dat) {
        byte[] oldCmds = new byte[9];
        oldCmds[0] = 80;
        oldCmds[1] = 76;
        oldCmds[2] = 69;
        oldCmds[3] = 68;
        oldCmds[4] = 66;
        oldCmds[5] = dat[0];
        oldCmds[8] = 13;
        fillCrc(oldCmds);
        return oldCmds;
    }

    private byte[] ctrl_sled_led_effect(String pn, byte devaddr, String fieldid, byte[] dat) {
        byte[] oldCmds = new byte[9];
        oldCmds[0] = 80;
        oldCmds[1] = 76;
        oldCmds[2] = 69;
        oldCmds[3] = 68;
        oldCmds[4] = 77;
        oldCmds[5] = dat[0];
        oldCmds[8] = 13;
        fillCrc(oldCmds);
        return oldCmds;
    }

    private byte[] ctrl_sled_led_speed(String pn, byte devaddr, String fieldid, byte[] dat) {
        byte[] oldCmds = new byte[9];
        oldCmds[0] = 80;
        oldCmds[1] = 76;
        oldCmds[2] = 69;
        oldCmds[3] = 68;
        oldCmds[4] = 83;
        oldCmds[5] = dat[0];
        oldCmds[8] = 13;
        fillCrc(oldCmds);
        return oldCmds;
    }

    private byte[] ctrl_sled_led_status(String pn, byte devaddr, String fieldid, byte[] dat) {
        byte[] oldCmds = new byte[9];
        oldCmds[0] = 80;
        oldCmds[1] = 76;
        oldCmds[2] = 69;
        oldCmds[3] = 68;
        oldCmds[4] = 69;
        oldCmds[5] = dat[0];
        oldCmds[8] = 13;
        fillCrc(oldCmds);
        return oldCmds;
    }

    /**
     * Six-byte frame: a fixed first byte, dat[0] at index 1, a per-function fixed byte at index 2,
     * CRC at 3 and 4 and the closing byte at 5. Every ctrl_std_ builder uses this layout, and only
     * the byte at index 2 changes.
     */
    private byte[] ctrl_std_buzzer_ctrl_a(String pn, byte devaddr, String fieldid, byte[] dat) {
        byte[] oldCmds = new byte[6];
        oldCmds[0] = 80;
        oldCmds[1] = dat[0];
        oldCmds[2] = 97;
        oldCmds[5] = 13;
        fillCrc(oldCmds);
        return oldCmds;
    }

    private byte[] ctrl_std_fault_code_record_ctrl_z(String pn, byte devaddr, String fieldid, byte[] dat) {
        byte[] oldCmds = new byte[6];
        oldCmds[0] = 80;
        oldCmds[1] = dat[0];
        oldCmds[2] = 122;
        oldCmds[5] = 13;
        fillCrc(oldCmds);
        return oldCmds;
    }

    private byte[] ctrl_std_primary_source_alarm_ctrl_y(String pn, byte devaddr, String fieldid, byte[] dat) {
        byte[] oldCmds = new byte[6];
        oldCmds[0] = 80;
        oldCmds[1] = dat[0];
        oldCmds[2] = 121;
        oldCmds[5] = 13;
        fillCrc(oldCmds);
        return oldCmds;
    }

    private byte[] ctrl_std_backlight_function_ctrl_x(String pn, byte devaddr, String fieldid, byte[] dat) {
        byte[] oldCmds = new byte[6];
        oldCmds[0] = 80;
        oldCmds[1] = dat[0];
        oldCmds[2] = 120;
        oldCmds[5] = 13;
        fillCrc(oldCmds);
        return oldCmds;
    }

    private byte[] ctrl_std_temperature_restart_ctrl_v(String pn, byte devaddr, String fieldid, byte[] dat) {
        byte[] oldCmds = new byte[6];
        oldCmds[0] = 80;
        oldCmds[1] = dat[0];
        oldCmds[2] = 118;
        oldCmds[5] = 13;
        fillCrc(oldCmds);
        return oldCmds;
    }

    private byte[] ctrl_std_overload_restart_ctrl_u(String pn, byte devaddr, String fieldid, byte[] dat) {
        byte[] oldCmds = new byte[6];
        oldCmds[0] = 80;
        oldCmds[1] = dat[0];
        oldCmds[2] = 117;
        oldCmds[5] = 13;
        fillCrc(oldCmds);
        return oldCmds;
    }

    private byte[] ctrl_std_lcd_display_ctrl_k(String pn, byte devaddr, String fieldid, byte[] dat) {
        byte[] oldCmds = new byte[6];
        oldCmds[0] = 80;
        oldCmds[1] = dat[0];
        oldCmds[2] = 107;
        oldCmds[5] = 13;
        fillCrc(oldCmds);
        return oldCmds;
    }

    private byte[] ctrl_std_solar_feed_to_grid_ctrl_d(String pn, byte devaddr, String fieldid, byte[] dat) {
        byte[] oldCmds = new byte[6];
        oldCmds[0] = 80;
        oldCmds[1] = dat[0];
        oldCmds[2] = 100;
        oldCmds[5] = 13;
        fillCrc(oldCmds);
        return oldCmds;
    }

    private byte[] ctrl_std_power_saving_function_ctrl_j(String pn, byte devaddr, String fieldid, byte[] dat) {
        byte[] oldCmds = new byte[6];
        oldCmds[0] = 80;
        oldCmds[1] = dat[0];
        oldCmds[2] = 106;
        oldCmds[5] = 13;
        fillCrc(oldCmds);
        return oldCmds;
    }

    private byte[] ctrl_std_bypass_function_ctrl_b(String pn, byte devaddr, String fieldid, byte[] dat) {
        byte[] oldCmds = new byte[6];
        oldCmds[0] = 80;
        oldCmds[1] = dat[0];
        oldCmds[2] = 98;
        oldCmds[5] = 13;
        fillCrc(oldCmds);
        return oldCmds;
    }

    /**
     * Five-byte frame made only of fixed bytes and its CRC; dat is never read, so it may be empty.
     */
    private final byte[] ctrl_sys_set_default(String pn, byte devaddr, String fieldid, byte[] dat) {
        byte[] oldCmds = new byte[5];
        oldCmds[0] = 80;
        oldCmds[1] = 70;
        oldCmds[4] = 13;
        fillCrc(oldCmds);
        return oldCmds;
    }

    /**
     * Accepts dat of 2, 3 or 4 bytes and always builds an 11-byte frame: four fixed bytes, a
     * four-byte value at 4 to 7, CRC at 8 and 9 and the closing byte at 10. Lengths of 1 or less,
     * or 5 or more, return null before any element of dat is read.
     */
    private byte[] ctrl_bat_battery_dischargevoltage(String pn, byte devaddr, String fieldid, byte[] dat) {
        byte[] oldCmds;
        if (dat.length <= 1 || dat.length >= 5) {
            return null;
        }
        // Two bytes fill 4 and 5 and are followed by the fixed bytes 46 and 48.
        if (dat.length == 2) {
            byte[] oldCmds2 = new byte[11];
            oldCmds2[0] = 80;
            oldCmds2[1] = 66;
            oldCmds2[2] = 68;
            oldCmds2[3] = 86;
            oldCmds2[4] = dat[0];
            oldCmds2[5] = dat[1];
            oldCmds2[6] = 46;
            oldCmds2[7] = 48;
            oldCmds2[10] = 13;
            oldCmds = oldCmds2;
        } else if (dat.length == 3) {
            byte[] oldCmds3 = new byte[11];
            oldCmds3[0] = 80;
            oldCmds3[1] = 66;
            oldCmds3[2] = 68;
            oldCmds3[3] = 86;
            oldCmds3[4] = 48;
            oldCmds3[5] = dat[0];
            oldCmds3[6] = 46;
            oldCmds3[7] = dat[2];
            oldCmds3[10] = 13;
            oldCmds = oldCmds3;
        } else if (dat.length != 4) {
            return null;
        } else {
            byte[] oldCmds4 = new byte[11];
            oldCmds4[0] = 80;
            oldCmds4[1] = 66;
            oldCmds4[2] = 68;
            oldCmds4[3] = 86;
            oldCmds4[4] = dat[0];
            oldCmds4[5] = dat[1];
            oldCmds4[6] = dat[2];
            oldCmds4[7] = dat[3];
            oldCmds4[10] = 13;
            oldCmds = oldCmds4;
        }
        fillCrc(oldCmds);
        return oldCmds;
    }

    /**
     * Same 11-byte layout and length limits as ctrl_bat_battery_dischargevoltage with different
     * fixed bytes, except that two- and three-byte values are handled alike: only dat[0] and
     * dat[1] are used, followed by 46 and 48, so a third byte is ignored. Four bytes are copied as
     * given.
     */
    private byte[] ctrl_bat_battery_charging_voltage(String pn, byte devaddr, String fieldid, byte[] dat) {
        byte[] oldCmds;
        if (dat.length <= 1 || dat.length >= 5) {
            return null;
        }
        if (dat.length == 2 || dat.length == 3) {
            byte[] oldCmds2 = new byte[11];
            oldCmds2[0] = 80;
            oldCmds2[1] = 66;
            oldCmds2[2] = 67;
            oldCmds2[3] = 86;
            oldCmds2[4] = dat[0];
            oldCmds2[5] = dat[1];
            oldCmds2[6] = 46;
            oldCmds2[7] = 48;
            oldCmds2[10] = 13;
            oldCmds = oldCmds2;
        } else if (dat.length != 4) {
            return null;
        } else {
            byte[] oldCmds3 = new byte[11];
            oldCmds3[0] = 80;
            oldCmds3[1] = 66;
            oldCmds3[2] = 67;
            oldCmds3[3] = 86;
            oldCmds3[4] = dat[0];
            oldCmds3[5] = dat[1];
            oldCmds3[6] = dat[2];
            oldCmds3[7] = dat[3];
            oldCmds3[10] = 13;
            oldCmds = oldCmds3;
        }
        fillCrc(oldCmds);
        return oldCmds;
    }

    /**
     * Thirteen-byte frame with five fixed bytes, a five-byte value at 5 to 9, CRC at 10 and 11 and
     * the closing byte at 12. Two or three bytes of dat contribute dat[0] and dat[1] followed by
     * 46, 48 and 48; four bytes fill 5 to 8 and are followed by 48. Other lengths return null.
     */
    private byte[] ctrl_bat_equalization_voltage(String pn, byte devaddr, String fieldid, byte[] dat) {
        byte[] oldCmds;
        if (dat.length <= 1 || dat.length >= 5) {
            return null;
        }
        if (dat.length == 2 || dat.length == 3) {
            byte[] oldCmds2 = new byte[13];
            oldCmds2[0] = 80;
            oldCmds2[1] = 66;
            oldCmds2[2] = 69;
            oldCmds2[3] = 81;
            oldCmds2[4] = 86;
            oldCmds2[5] = dat[0];
            oldCmds2[6] = dat[1];
            oldCmds2[7] = 46;
            oldCmds2[8] = 48;
            oldCmds2[9] = 48;
            oldCmds2[12] = 13;
            oldCmds = oldCmds2;
        } else if (dat.length != 4) {
            return null;
        } else {
            byte[] oldCmds3 = new byte[13];
            oldCmds3[0] = 80;
            oldCmds3[1] = 66;
            oldCmds3[2] = 69;
            oldCmds3[3] = 81;
            oldCmds3[4] = 86;
            oldCmds3[5] = dat[0];
            oldCmds3[6] = dat[1];
            oldCmds3[7] = dat[2];
            oldCmds3[8] = dat[3];
            oldCmds3[9] = 48;
            oldCmds3[12] = 13;
            oldCmds = oldCmds3;
        }
        fillCrc(oldCmds);
        return oldCmds;
    }

    /**
     * Accepts one or two bytes and right-aligns them in a three-byte value at 5 to 7, padded on
     * the left with 48: one byte gives 48, 48, dat[0]; two bytes give 48, dat[0], dat[1]. Empty
     * dat, or three or more bytes, returns null. The frame is 11 bytes, with the CRC at 8 and 9.
     */
    private byte[] ctrl_bat_equalization_period(String pn, byte devaddr, String fieldid, byte[] dat) {
        byte[] oldCmds;
        if (dat.length <= 0 || dat.length >= 3) {
            return null;
        }
        if (dat.length == 1) {
            byte[] oldCmds2 = new byte[11];
            oldCmds2[0] = 80;
            oldCmds2[1] = 66;
            oldCmds2[2] = 69;
            oldCmds2[3] = 81;
            oldCmds2[4] = 80;
            oldCmds2[5] = 48;
            oldCmds2[6] = 48;
            oldCmds2[7] = dat[0];
            oldCmds2[10] = 13;
            oldCmds = oldCmds2;
        } else {
            byte[] oldCmds3 = new byte[11];
            oldCmds3[0] = 80;
            oldCmds3[1] = 66;
            oldCmds3[2] = 69;
            oldCmds3[3] = 81;
            oldCmds3[4] = 80;
            oldCmds3[5] = 48;
            oldCmds3[6] = dat[0];
            oldCmds3[7] = dat[1];
            oldCmds3[10] = 13;
            oldCmds = oldCmds3;
        }
        fillCrc(oldCmds);
        return oldCmds;
    }

    /**
     * Accepts one to three bytes, right-aligned in 5 to 7 with left padding of 48 as in
     * ctrl_bat_equalization_period; any other length skips the block and returns null.
     */
    private byte[] ctrl_bat_equalization_time(String pn, byte devaddr, String fieldid, byte[] dat) {
        byte[] oldCmds;
        if (dat.length > 0 && dat.length < 4) {
            if (dat.length == 1) {
                byte[] oldCmds2 = new byte[11];
                oldCmds2[0] = 80;
                oldCmds2[1] = 66;
                oldCmds2[2] = 69;
                oldCmds2[3] = 81;
                oldCmds2[4] = 84;
                oldCmds2[5] = 48;
                oldCmds2[6] = 48;
                oldCmds2[7] = dat[0];
                oldCmds2[10] = 13;
                oldCmds = oldCmds2;
            } else if (dat.length == 2) {
                byte[] oldCmds3 = new byte[11];
                oldCmds3[0] = 80;
                oldCmds3[1] = 66;
                oldCmds3[2] = 69;
                oldCmds3[3] = 81;
                oldCmds3[4] = 84;
                oldCmds3[5] = 48;
                oldCmds3[6] = dat[0];
                oldCmds3[7] = dat[1];
                oldCmds3[10] = 13;
                oldCmds = oldCmds3;
            } else {
                byte[] oldCmds4 = new byte[11];
                oldCmds4[0] = 80;
                oldCmds4[1] = 66;
                oldCmds4[2] = 69;
                oldCmds4[3] = 81;
                oldCmds4[4] = 84;
                oldCmds4[5] = dat[0];
                oldCmds4[6] = dat[1];
                oldCmds4[7] = dat[2];
                oldCmds4[10] = 13;
                oldCmds = oldCmds4;
            }
            fillCrc(oldCmds);
            return oldCmds;
        }
        return null;
    }

    /**
     * Twelve-byte frame with six fixed bytes; one to three bytes of dat are right-aligned in 6 to
     * 8 with 48 padding, and the CRC goes to 9 and 10. Other lengths return null.
     */
    private byte[] ctrl_bat_equalization_time_out(String pn, byte devaddr, String fieldid, byte[] dat) {
        byte[] oldCmds;
        if (dat.length > 0 && dat.length < 4) {
            if (dat.length == 1) {
                byte[] oldCmds2 = new byte[12];
                oldCmds2[0] = 80;
                oldCmds2[1] = 66;
                oldCmds2[2] = 69;
                oldCmds2[3] = 81;
                oldCmds2[4] = 79;
                oldCmds2[5] = 84;
                oldCmds2[6] = 48;
                oldCmds2[7] = 48;
                oldCmds2[8] = dat[0];
                oldCmds2[11] = 13;
                oldCmds = oldCmds2;
            } else if (dat.length == 2) {
                byte[] oldCmds3 = new byte[12];
                oldCmds3[0] = 80;
                oldCmds3[1] = 66;
                oldCmds3[2] = 69;
                oldCmds3[3] = 81;
                oldCmds3[4] = 79;
                oldCmds3[5] = 84;
                oldCmds3[6] = 48;
                oldCmds3[7] = dat[0];
                oldCmds3[8] = dat[1];
                oldCmds3[11] = 13;
                oldCmds = oldCmds3;
            } else {
                byte[] oldCmds4 = new byte[12];
                oldCmds4[0] = 80;
                oldCmds4[1] = 66;
                oldCmds4[2] = 69;
                oldCmds4[3] = 81;
                oldCmds4[4] = 79;
                oldCmds4[5] = 84;
                oldCmds4[6] = dat[0];
                oldCmds4[7] = dat[1];
                oldCmds4[8] = dat[2];
                oldCmds4[11] = 13;
                oldCmds = oldCmds4;
            }
            fillCrc(oldCmds);
            return oldCmds;
        }
        return null;
    }

    /**
     * Nine-byte frame: five fixed bytes, dat[0] at 5, CRC at 6 and 7;
     * ctrl_bat_activate_battery_equalization has the same layout and differs only at index 4.
     */
    private byte[] ctrl_bat_battery_equalization(String pn, byte devaddr, String fieldid, byte[] dat) {
        byte[] oldCmds = new byte[9];
        oldCmds[0] = 80;
        oldCmds[1] = 66;
        oldCmds[2] = 69;
        oldCmds[3] = 81;
        oldCmds[4] = 69;
        oldCmds[5] = dat[0];
        oldCmds[8] = 13;
        fillCrc(oldCmds);
        return oldCmds;
    }

    private byte[] ctrl_bat_activate_battery_equalization(String pn, byte devaddr, String fieldid, byte[] dat) {
        byte[] oldCmds = new byte[9];
        oldCmds[0] = 80;
        oldCmds[1] = 66;
        oldCmds[2] = 69;
        oldCmds[3] = 81;
        oldCmds[4] = 65;
        oldCmds[5] = dat[0];
        oldCmds[8] = 13;
        fillCrc(oldCmds);
        return oldCmds;
    }

    /**
     * Eight-byte frame: three fixed bytes, dat[0] and dat[1] at 3 and 4, CRC at 5 and 6 and the
     * closing byte at 7; dat needs at least two bytes. ctrl_bat_battery_type,
     * ctrl_bse_ac_input_range and ctrl_bse_output_source_priority use the same layout with other
     * fixed bytes.
     */
    private byte[] ctrl_bat_charging_source(String pn, byte devaddr, String fieldid, byte[] dat) {
        byte[] oldCmds = new byte[8];
        oldCmds[0] = 80;
        oldCmds[1] = 67;
        oldCmds[2] = 80;
        oldCmds[3] = dat[0];
        oldCmds[4] = dat[1];
        oldCmds[7] = 13;
        fillCrc(oldCmds);
        return oldCmds;
    }

    /**
     * Frame length follows dat length: two bytes get a leading 48 to form a three-byte value at 6
     * to 8 of a 12-byte frame, three bytes fill 6 to 8 directly, and four bytes go into a 13-byte
     * frame at 6 to 9 with the CRC at 10 and 11. One byte or fewer, or five or more, return null.
     */
    private byte[] ctrl_bat_ac_charging_current(String pn, byte devaddr, String fieldid, byte[] dat) {
        byte[] oldCmds;
        if (dat.length <= 1 || dat.length >= 5) {
            return null;
        }
        if (dat.length == 2) {
            byte[] oldCmds2 = new byte[12];
            oldCmds2[0] = 77;
            oldCmds2[1] = 85;
            oldCmds2[2] = 67;
            oldCmds2[3] = 72;
            oldCmds2[4] = 71;
            oldCmds2[5] = 67;
            oldCmds2[6] = 48;
            oldCmds2[7] = dat[0];
            oldCmds2[8] = dat[1];
            oldCmds2[11] = 13;
            oldCmds = oldCmds2;
        } else if (dat.length == 3) {
            byte[] oldCmds3 = new byte[12];
            oldCmds3[0] = 77;
            oldCmds3[1] = 85;
            oldCmds3[2] = 67;
            oldCmds3[3] = 72;
            oldCmds3[4] = 71;
            oldCmds3[5] = 67;
            oldCmds3[6] = dat[0];
            oldCmds3[7] = dat[1];
            oldCmds3[8] = dat[2];
            oldCmds3[11] = 13;
            oldCmds = oldCmds3;
        } else {
            byte[] oldCmds4 = new byte[13];
            oldCmds4[0] = 77;
            oldCmds4[1] = 85;
            oldCmds4[2] = 67;
            oldCmds4[3] = 72;
            oldCmds4[4] = 71;
            oldCmds4[5] = 67;
            oldCmds4[6] = dat[0];
            oldCmds4[7] = dat[1];
            oldCmds4[8] = dat[2];
            oldCmds4[9] = dat[3];
            oldCmds4[12] = 13;
            oldCmds = oldCmds4;
        }
        fillCrc(oldCmds);
        return oldCmds;
    }

    /**
     * Same length handling as ctrl_bat_ac_charging_current; only the fixed byte at index 1
     * differs.
     */
    private byte[] ctrl_bat_max_charging_current(String pn, byte devaddr, String fieldid, byte[] dat) {
        byte[] oldCmds;
        if (dat.length <= 1 || dat.length >= 5) {
            return null;
        }
        if (dat.length == 2) {
            byte[] oldCmds2 = new byte[12];
            oldCmds2[0] = 77;
            oldCmds2[1] = 78;
            oldCmds2[2] = 67;
            oldCmds2[3] = 72;
            oldCmds2[4] = 71;
            oldCmds2[5] = 67;
            oldCmds2[6] = 48;
            oldCmds2[7] = dat[0];
            oldCmds2[8] = dat[1];
            oldCmds2[11] = 13;
            oldCmds = oldCmds2;
        } else if (dat.length == 3) {
            byte[] oldCmds3 = new byte[12];
            oldCmds3[0] = 77;
            oldCmds3[1] = 78;
            oldCmds3[2] = 67;
            oldCmds3[3] = 72;
            oldCmds3[4] = 71;
            oldCmds3[5] = 67;
            oldCmds3[6] = dat[0];
            oldCmds3[7] = dat[1];
            oldCmds3[8] = dat[2];
            oldCmds3[11] = 13;
            oldCmds = oldCmds3;
        } else {
            byte[] oldCmds4 = new byte[13];
            oldCmds4[0] = 77;
            oldCmds4[1] = 78;
            oldCmds4[2] = 67;
            oldCmds4[3] = 72;
            oldCmds4[4] = 71;
            oldCmds4[5] = 67;
            oldCmds4[6] = dat[0];
            oldCmds4[7] = dat[1];
            oldCmds4[8] = dat[2];
            oldCmds4[9] = dat[3];
            oldCmds4[12] = 13;
            oldCmds = oldCmds4;
        }
        fillCrc(oldCmds);
        return oldCmds;
    }

    /**
     * Accepts two or three bytes, placed in a three-byte value at 11 to 13 of a 17-byte frame
     * after eleven fixed bytes; two bytes get a leading 48. The CRC lands at 14 and 15. Other
     * lengths return null.
     */
    private byte[] ctrl_bat_maximum_battery_discharge_current(String pn, byte devaddr, String fieldid, byte[] dat) {
        byte[] oldCmds;
        if (dat.length <= 1 || dat.length >= 4) {
            return null;
        }
        if (dat.length == 2) {
            byte[] oldCmds2 = new byte[17];
            oldCmds2[0] = 80;
            oldCmds2[1] = 66;
            oldCmds2[2] = 65;
            oldCmds2[3] = 84;
            oldCmds2[4] = 77;
            oldCmds2[5] = 65;
            oldCmds2[6] = 88;
            oldCmds2[7] = 68;
            oldCmds2[8] = 73;
            oldCmds2[9] = 83;
            oldCmds2[10] = 67;
            oldCmds2[11] = 48;
            oldCmds2[12] = dat[0];
            oldCmds2[13] = dat[1];
            oldCmds2[16] = 13;
            oldCmds = oldCmds2;
        } else {
            byte[] oldCmds3 = new byte[17];
            oldCmds3[0] = 80;
            oldCmds3[1] = 66;
            oldCmds3[2] = 65;
            oldCmds3[3] = 84;
            oldCmds3[4] = 77;
            oldCmds3[5] = 65;
            oldCmds3[6] = 88;
            oldCmds3[7] = 68;
            oldCmds3[8] = 73;
            oldCmds3[9] = 83;
            oldCmds3[10] = 67;
            oldCmds3[11] = dat[0];
            oldCmds3[12] = dat[1];
            oldCmds3[13] = dat[2];
            oldCmds3[16] = 13;
            oldCmds = oldCmds3;
        }
        fillCrc(oldCmds);
        return oldCmds;
    }

    /**
     * Same layout and length rules as ctrl_bat_battery_charging_voltage, with its own fixed bytes
     * at 1 to 3.
     */
    private byte[] ctrl_bat_charging_float_voltage(String pn, byte devaddr, String fieldid, byte[] dat) {
        byte[] oldCmds;
        if (dat.length <= 1 || dat.length >= 5) {
            return null;
        }
        if (dat.length == 2 || dat.length == 3) {
            byte[] oldCmds2 = new byte[11];
            oldCmds2[0] = 80;
            oldCmds2[1] = 66;
            oldCmds2[2] = 70;
            oldCmds2[3] = 84;
            oldCmds2[4] = dat[0];
            oldCmds2[5] = dat[1];
            oldCmds2[6] = 46;
            oldCmds2[7] = 48;
            oldCmds2[10] = 13;
            oldCmds = oldCmds2;
        } else if (dat.length != 4) {
            return null;
        } else {
            byte[] oldCmds3 = new byte[11];
            oldCmds3[0] = 80;
            oldCmds3[1] = 66;
            oldCmds3[2] = 70;
            oldCmds3[3] = 84;
            oldCmds3[4] = dat[0];
            oldCmds3[5] = dat[1];
            oldCmds3[6] = dat[2];
            oldCmds3[7] = dat[3];
            oldCmds3[10] = 13;
            oldCmds = oldCmds3;
        }
        fillCrc(oldCmds);
        return oldCmds;
    }

    /**
     * Same as ctrl_bat_charging_float_voltage apart from the fixed bytes at 1 to 3.
     */
    private byte[] ctrl_bat_charging_bulk_voltage(String pn, byte devaddr, String fieldid, byte[] dat) {
        byte[] oldCmds;
        if (dat.length <= 1 || dat.length >= 5) {
            return null;
        }
        if (dat.length == 2 || dat.length == 3) {
            byte[] oldCmds2 = new byte[11];
            oldCmds2[0] = 80;
            oldCmds2[1] = 67;
            oldCmds2[2] = 86;
            oldCmds2[3] = 86;
            oldCmds2[4] = dat[0];
            oldCmds2[5] = dat[1];
            oldCmds2[6] = 46;
            oldCmds2[7] = 48;
            oldCmds2[10] = 13;
            oldCmds = oldCmds2;
        } else if (dat.length != 4) {
            return null;
        } else {
            byte[] oldCmds3 = new byte[11];
            oldCmds3[0] = 80;
            oldCmds3[1] = 67;
            oldCmds3[2] = 86;
            oldCmds3[3] = 86;
            oldCmds3[4] = dat[0];
            oldCmds3[5] = dat[1];
            oldCmds3[6] = dat[2];
            oldCmds3[7] = dat[3];
            oldCmds3[10] = 13;
            oldCmds = oldCmds3;
        }
        fillCrc(oldCmds);
        return oldCmds;
    }

    /**
     * Same layout and length rules as the two voltage builders above it, with its own fixed bytes
     * at 1 to 3.
     */
    private byte[] ctrl_bat_battery_cut_off_voltage(String pn, byte devaddr, String fieldid, byte[] dat) {
        byte[] oldCmds;
        if (dat.length <= 1 || dat.length >= 5) {
            return null;
        }
        if (dat.length == 2 || dat.length == 3) {
            byte[] oldCmds2 = new byte[11];
            oldCmds2[0] = 80;
            oldCmds2[1] = 83;
            oldCmds2[2] = 68;
            oldCmds2[3] = 86;
            oldCmds2[4] = dat[0];
            oldCmds2[5] = dat[1];
            oldCmds2[6] = 46;
            oldCmds2[7] = 48;
            oldCmds2[10] = 13;
            oldCmds = oldCmds2;
        } else if (dat.length != 4) {
            return null;
        } else {
            byte[] oldCmds3 = new byte[11];
            oldCmds3[0] = 80;
            oldCmds3[1] = 83;
            oldCmds3[2] = 68;
            oldCmds3[3] = 86;
            oldCmds3[4] = dat[0];
            oldCmds3[5] = dat[1];
            oldCmds3[6] = dat[2];
            oldCmds3[7] = dat[3];
            oldCmds3[10] = 13;
            oldCmds = oldCmds3;
        }
        fillCrc(oldCmds);
        return oldCmds;
    }

    private byte[] ctrl_bat_battery_type(String pn, byte devaddr, String fieldid, byte[] dat) {
        byte[] oldCmds = new byte[8];
        oldCmds[0] = 80;
        oldCmds[1] = 66;
        oldCmds[2] = 84;
        oldCmds[3] = dat[0];
        oldCmds[4] = dat[1];
        oldCmds[7] = 13;
        fillCrc(oldCmds);
        return oldCmds;
    }

    /**
     * Six-byte frame: one fixed byte, dat[0] and dat[1] at 1 and 2, CRC at 3 and 4; dat needs at
     * least two bytes.
     */
    private byte[] ctrl_gd_bse_output_frequency(String pn, byte devaddr, String fieldid, byte[] dat) {
        byte[] oldCmds = new byte[6];
        oldCmds[0] = 70;
        oldCmds[1] = dat[0];
        oldCmds[2] = dat[1];
        oldCmds[5] = 13;
        fillCrc(oldCmds);
        return oldCmds;
    }

    /**
     * The frame shape depends on dat length: more than three bytes build an 11-byte frame with the
     * first four at 4 to 7; anything else builds a 7-byte frame with one fixed byte, dat[0] to
     * dat[2] at 1 to 3 and the CRC at 4 and 5. A dat of fewer than three bytes throws, since that
     * branch reads three.
     */
    private byte[] ctrl_gd_bse_input_voltage(String pn, byte devaddr, String fieldid, byte[] dat) {
        byte[] oldCmds;
        if (dat.length > 3) {
            byte[] oldCmds2 = new byte[11];
            oldCmds2[0] = 80;
            oldCmds2[1] = 79;
            oldCmds2[2] = 80;
            oldCmds2[3] = 86;
            oldCmds2[4] = dat[0];
            oldCmds2[5] = dat[1];
            oldCmds2[6] = dat[2];
            oldCmds2[7] = dat[3];
            oldCmds2[10] = 13;
            oldCmds = oldCmds2;
        } else {
            byte[] oldCmds3 = new byte[7];
            oldCmds3[0] = 86;
            oldCmds3[1] = dat[0];
            oldCmds3[2] = dat[1];
            oldCmds3[3] = dat[2];
            oldCmds3[6] = 13;
            oldCmds = oldCmds3;
        }
        fillCrc(oldCmds);
        return oldCmds;
    }

    private byte[] ctrl_bse_ac_input_range(String pn, byte devaddr, String fieldid, byte[] dat) {
        byte[] oldCmds = new byte[8];
        oldCmds[0] = 80;
        oldCmds[1] = 71;
        oldCmds[2] = 82;
        oldCmds[3] = dat[0];
        oldCmds[4] = dat[1];
        oldCmds[7] = 13;
        fillCrc(oldCmds);
        return oldCmds;
    }

    private byte[] ctrl_bse_output_source_priority(String pn, byte devaddr, String fieldid, byte[] dat) {
        byte[] oldCmds = new byte[8];
        oldCmds[0] = 80;
        oldCmds[1] = 79;
        oldCmds[2] = 80;
        oldCmds[3] = dat[0];
        oldCmds[4] = dat[1];
        oldCmds[7] = 13;
        fillCrc(oldCmds);
        return oldCmds;
    }

    /**
     * Maps a field id to a fixed query frame. No read builder reads its arguments, so a given id
     * always yields the same bytes, and many ids share one frame. Unknown ids are logged at error
     * level and give null.
     */
    @Override
    public byte[] ctrlRead(String pn, byte devaddr, String fieldid) {
        byte[] cmd;
        if ("bse_output_source_priority".equals(fieldid)) {
            cmd = read_bse_output_source_priority(pn, devaddr, fieldid);
        } else if ("bse_ac_input_range".equals(fieldid)) {
            cmd = read_bse_ac_input_range(pn, devaddr, fieldid);
        } else if ("gd_bse_input_voltage".equals(fieldid)) {
            cmd = read_gd_bse_input_voltage(pn, devaddr, fieldid);
        } else if ("gd_bse_output_frequency".equals(fieldid)) {
            cmd = read_gd_bse_output_frequency(pn, devaddr, fieldid);
        } else if ("bat_battery_type".equals(fieldid)) {
            cmd = read_bat_battery_type(pn, devaddr, fieldid);
        } else if ("bat_battery_cut_off_voltage".equals(fieldid)) {
            cmd = read_bat_battery_cut_off_voltage(pn, devaddr, fieldid);
        } else if ("bat_charging_bulk_voltage".equals(fieldid)) {
            cmd = read_bat_charging_bulk_voltage(pn, devaddr, fieldid);
        } else if ("bat_charging_float_voltage".equals(fieldid)) {
            cmd = read_bat_charging_float_voltage(pn, devaddr, fieldid);
        } else if ("bat_max_charging_current".equals(fieldid)) {
            cmd = read_bat_max_charging_current(pn, devaddr, fieldid);
        } else if ("bat_maximum_battery_discharge_current".equals(fieldid)) {
            cmd = read_bat_maximum_battery_discharge_current(pn, devaddr, fieldid);
        } else if ("bat_ac_charging_current".equals(fieldid)) {
            cmd = read_bat_ac_charging_current(pn, devaddr, fieldid);
        } else if ("bat_charging_source".equals(fieldid)) {
            cmd = read_bat_charging_source(pn, devaddr, fieldid);
        } else if ("bat_battery_equalization".equals(fieldid)) {
            cmd = read_bat_battery_equalization(pn, devaddr, fieldid);
        } else if ("bat_activate_battery_equalization".equals(fieldid)) {
            cmd = read_bat_activate_battery_equalization(pn, devaddr, fieldid);
        } else if ("bat_equalization_time".equals(fieldid)) {
            cmd = read_bat_equalization_time(pn, devaddr, fieldid);
        } else if ("bat_equalization_time_out".equals(fieldid)) {
            cmd = read_bat_equalization_time_out(pn, devaddr, fieldid);
        } else if ("bat_equalization_period".equals(fieldid)) {
            cmd = read_bat_equalization_period(pn, devaddr, fieldid);
        } else if ("bat_equalization_voltage".equals(fieldid)) {
            cmd = read_bat_equalization_voltage(pn, devaddr, fieldid);
        } else if ("bat_battery_charging_voltage".equals(fieldid)) {
            cmd = read_bat_battery_charging_voltage(pn, devaddr, fieldid);
        } else if ("bat_battery_dischargevoltage".equals(fieldid)) {
            cmd = read_bat_battery_dischargevoltage(pn, devaddr, fieldid);
        } else if ("std_buzzer_ctrl_a".equals(fieldid)) {
            cmd = read_std_buzzer_ctrl_a(pn, devaddr, fieldid);
        } else if ("std_bypass_function_ctrl_b".equals(fieldid)) {
            cmd = read_std_bypass_function_ctrl_b(pn, devaddr, fieldid);
        } else if ("std_solar_feed_to_grid_ctrl_d".equals(fieldid)) {
            cmd = read_std_solar_feed_to_grid_ctrl_d(pn, devaddr, fieldid);
        } else if ("std_power_saving_function_ctrl_j".equals(fieldid)) {
            cmd = read_std_power_saving_function_ctrl_j(pn, devaddr, fieldid);
        } else if ("std_lcd_display_ctrl_k".equals(fieldid)) {
            cmd = read_std_lcd_display_ctrl_k(pn, devaddr, fieldid);
        } else if ("std_overload_restart_ctrl_u".equals(fieldid)) {
            cmd = read_std_overload_restart_ctrl_u(pn, devaddr, fieldid);
        } else if ("std_temperature_restart_ctrl_v".equals(fieldid)) {
            cmd = read_std_temperature_restart_ctrl_v(pn, devaddr, fieldid);
        } else if ("std_backlight_function_ctrl_x".equals(fieldid)) {
            cmd = read_std_backlight_function_ctrl_x(pn, devaddr, fieldid);
        } else if ("std_primary_source_alarm_ctrl_y".equals(fieldid)) {
            cmd = read_std_primary_source_alarm_ctrl_y(pn, devaddr, fieldid);
        } else if ("std_fault_code_record_ctrl_z".equals(fieldid)) {
            cmd = read_std_fault_code_record_ctrl_z(pn, devaddr, fieldid);
        } else if ("sled_led_status".equals(fieldid)) {
            cmd = read_sled_led_status(pn, devaddr, fieldid);
        } else if ("sled_led_speed".equals(fieldid)) {
            cmd = read_sled_led_speed(pn, devaddr, fieldid);
        } else if ("sled_led_effect".equals(fieldid)) {
            cmd = read_sled_led_effect(pn, devaddr, fieldid);
        } else if ("sled_led_brightness".equals(fieldid)) {
            cmd = read_sled_led_brightness(pn, devaddr, fieldid);
        } else if ("sled_led_total_number_of_colors".equals(fieldid)) {
            cmd = read_sled_led_total_number_of_colors(pn, devaddr, fieldid);
        } else if ("sled_led_color".equals(fieldid)) {
            cmd = read_sled_led_color(pn, devaddr, fieldid);
        } else if ("sled_led_color_2".equals(fieldid)) {
            cmd = read_sled_led_color_2(pn, devaddr, fieldid);
        } else if ("sled_led_color_3".equals(fieldid)) {
            cmd = read_sled_led_color_3(pn, devaddr, fieldid);
        } else if ("bat_generator_max_charging_current".equals(fieldid)) {
            cmd = read_bt_generator_max_charging_current(pn, devaddr, fieldid);
        } else {
            // "bat_turnoff_time" is handled in the fallback branch by
            // read_bse_battery_voltage_time_turnoff; every other unknown id returns null here.
            if (!"bat_turnoff_time".equals(fieldid)) {
                if (Log.isError()) {
                    Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devaddr, fieldid);
                }
                return null;
            }
            cmd = read_bse_battery_voltage_time_turnoff(pn, devaddr, fieldid);
        }
        // No read builder returns null, so this guard only takes effect if one is changed to do
        // so.
        if (cmd == null) {
            if (Log.isError()) {
                Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devaddr, fieldid);
            }
            return null;
        }
        if (Log.isDebug()) {
            Log.debug("pn: %s, devaddr: %d, id: %s", pn, devaddr, fieldid);
        }
        return cmd;
    }

    /**
     * Seven-byte frame with four fixed bytes, CRC at 4 and 5 and the closing byte at 6; its bytes
     * match the last entry of datFetchCmds, so it yields the same finished frame.
     */
    private byte[] read_bt_generator_max_charging_current(String pn, byte devaddr, String fieldid) {
        byte[] oldCmds = new byte[7];
        oldCmds[0] = 81;
        oldCmds[1] = 68;
        oldCmds[2] = 73;
        oldCmds[3] = 80;
        oldCmds[6] = 13;
        fillCrc(oldCmds);
        return oldCmds;
    }

    /**
     * Seven-byte frame laid out like read_bt_generator_max_charging_current, differing only in the
     * fixed byte at index 2.
     */
    private byte[] read_bse_battery_voltage_time_turnoff(String pn, byte devaddr, String fieldid) {
        byte[] oldCmds = new byte[7];
        oldCmds[0] = 81;
        oldCmds[1] = 68;
        oldCmds[2] = 79;
        oldCmds[3] = 80;
        oldCmds[6] = 13;
        fillCrc(oldCmds);
        return oldCmds;
    }

    /**
     * All eight read_sled_ builders produce this same seven-byte frame, which has the same bytes
     * as the eighteenth entry of datFetchCmds.
     */
    private byte[] read_sled_led_color(String pn, byte devaddr, String fieldid) {
        byte[] oldCmds = new byte[7];
        oldCmds[0] = 81;
        oldCmds[1] = 76;
        oldCmds[2] = 69;
        oldCmds[3] = 68;
        oldCmds[6] = 13;
        fillCrc(oldCmds);
        return oldCmds;
    }

    private byte[] read_sled_led_color_2(String pn, byte devaddr, String fieldid) {
        byte[] oldCmds = new byte[7];
        oldCmds[0] = 81;
        oldCmds[1] = 76;
        oldCmds[2] = 69;
        oldCmds[3] = 68;
        oldCmds[6] = 13;
        fillCrc(oldCmds);
        return oldCmds;
    }

    private byte[] read_sled_led_color_3(String pn, byte devaddr, String fieldid) {
        byte[] oldCmds = new byte[7];
        oldCmds[0] = 81;
        oldCmds[1] = 76;
        oldCmds[2] = 69;
        oldCmds[3] = 68;
        oldCmds[6] = 13;
        fillCrc(oldCmds);
        return oldCmds;
    }

    private byte[] read_sled_led_total_number_of_colors(String pn, byte devaddr, String fieldid) {
        byte[] oldCmds = new byte[7];
        oldCmds[0] = 81;
        oldCmds[1] = 76;
        oldCmds[2] = 69;
        oldCmds[3] = 68;
        oldCmds[6] = 13;
        fillCrc(oldCmds);
        return oldCmds;
    }

    private byte[] read_sled_led_brightness(String pn, byte devaddr, String fieldid) {
        byte[] oldCmds = new byte[7];
        oldCmds[0] = 81;
        oldCmds[1] = 76;
        oldCmds[2] = 69;
        oldCmds[3] = 68;
        oldCmds[6] = 13;
        fillCrc(oldCmds);
        return oldCmds;
    }

    private byte[] read_sled_led_effect(String pn, byte devaddr, String fieldid) {
        byte[] oldCmds = new byte[7];
        oldCmds[0] = 81;
        oldCmds[1] = 76;
        oldCmds[2] = 69;
        oldCmds[3] = 68;
        oldCmds[6] = 13;
        fillCrc(oldCmds);
        return oldCmds;
    }

    private byte[] read_sled_led_speed(String pn, byte devaddr, String fieldid) {
        byte[] oldCmds = new byte[7];
        oldCmds[0] = 81;
        oldCmds[1] = 76;
        oldCmds[2] = 69;
        oldCmds[3] = 68;
        oldCmds[6] = 13;
        fillCrc(oldCmds);
        return oldCmds;
    }

    private byte[] read_sled_led_status(String pn, byte devaddr, String fieldid) {
        byte[] oldCmds = new byte[7];
        oldCmds[0] = 81;
        oldCmds[1] = 76;
        oldCmds[2] = 69;
        oldCmds[3] = 68;
        oldCmds[6] = 13;
        fillCrc(oldCmds);
        return oldCmds;
    }

    /**
     * Eight-byte frame with five fixed bytes, CRC at 5 and 6 and the closing byte at 7. The same
     * bytes come from the read builders for the bse and gd_bse ids, for the bat_ ids other than
     * the equalization ones and bat_generator_max_charging_current, and from the eighth entry of
     * datFetchCmds.
     */
    private byte[] read_gd_bse_output_frequency(String pn, byte devaddr, String fieldid) {
        byte[] oldCmds = new byte[8];
        oldCmds[0] = 81;
        oldCmds[1] = 80;
        oldCmds[2] = 73;
        oldCmds[3] = 82;
        oldCmds[4] = 73;
        oldCmds[7] = 13;
        fillCrc(oldCmds);
        return oldCmds;
    }

    private byte[] read_gd_bse_input_voltage(String pn, byte devaddr, String fieldid) {
        byte[] oldCmds = new byte[8];
        oldCmds[0] = 81;
        oldCmds[1] = 80;
        oldCmds[2] = 73;
        oldCmds[3] = 82;
        oldCmds[4] = 73;
        oldCmds[7] = 13;
        fillCrc(oldCmds);
        return oldCmds;
    }

    private byte[] read_bse_ac_input_range(String pn, byte devaddr, String fieldid) {
        byte[] oldCmds = new byte[8];
        oldCmds[0] = 81;
        oldCmds[1] = 80;
        oldCmds[2] = 73;
        oldCmds[3] = 82;
        oldCmds[4] = 73;
        oldCmds[7] = 13;
        fillCrc(oldCmds);
        return oldCmds;
    }

    private byte[] read_bse_output_source_priority(String pn, byte devaddr, String fieldid) {
        byte[] oldCmds = new byte[8];
        oldCmds[0] = 81;
        oldCmds[1] = 80;
        oldCmds[2] = 73;
        oldCmds[3] = 82;
        oldCmds[4] = 73;
        oldCmds[7] = 13;
        fillCrc(oldCmds);
        return oldCmds;
    }

    private byte[] read_bat_battery_type(String pn, byte devaddr, String fieldid) {
        byte[] oldCmds = new byte[8];
        oldCmds[0] = 81;
        oldCmds[1] = 80;
        oldCmds[2] = 73;
        oldCmds[3] = 82;
        oldCmds[4] = 73;
        oldCmds[7] = 13;
        fillCrc(oldCmds);
        return oldCmds;
    }

    private byte[] read_bat_battery_cut_off_voltage(String pn, byte devaddr, String fieldid) {
        byte[] oldCmds = new byte[8];
        oldCmds[0] = 81;
        oldCmds[1] = 80;
        oldCmds[2] = 73;
        oldCmds[3] = 82;
        oldCmds[4] = 73;
        oldCmds[7] = 13;
        fillCrc(oldCmds);
        return oldCmds;
    }

    private byte[] read_bat_charging_bulk_voltage(String pn, byte devaddr, String fieldid) {
        byte[] oldCmds = new byte[8];
        oldCmds[0] = 81;
        oldCmds[1] = 80;
        oldCmds[2] = 73;
        oldCmds[3] = 82;
        oldCmds[4] = 73;
        oldCmds[7] = 13;
        fillCrc(oldCmds);
        return oldCmds;
    }

    private byte[] read_bat_charging_float_voltage(String pn, byte devaddr, String fieldid) {
        byte[] oldCmds = new byte[8];
        oldCmds[0] = 81;
        oldCmds[1] = 80;
        oldCmds[2] = 73;
        oldCmds[3] = 82;
        oldCmds[4] = 73;
        oldCmds[7] = 13;
        fillCrc(oldCmds);
        return oldCmds;
    }

    private byte[] read_bat_max_charging_current(String pn, byte devaddr, String fieldid) {
        byte[] oldCmds = new byte[8];
        oldCmds[0] = 81;
        oldCmds[1] = 80;
        oldCmds[2] = 73;
        oldCmds[3] = 82;
        oldCmds[4] = 73;
        oldCmds[7] = 13;
        fillCrc(oldCmds);
        return oldCmds;
    }

    private byte[] read_bat_maximum_battery_discharge_current(String pn, byte devaddr, String fieldid) {
        byte[] oldCmds = new byte[8];
        oldCmds[0] = 81;
        oldCmds[1] = 80;
        oldCmds[2] = 73;
        oldCmds[3] = 82;
        oldCmds[4] = 73;
        oldCmds[7] = 13;
        fillCrc(oldCmds);
        return oldCmds;
    }

    private byte[] read_bat_ac_charging_current(String pn, byte devaddr, String fieldid) {
        byte[] oldCmds = new byte[8];
        oldCmds[0] = 81;
        oldCmds[1] = 80;
        oldCmds[2] = 73;
        oldCmds[3] = 82;
        oldCmds[4] = 73;
        oldCmds[7] = 13;
        fillCrc(oldCmds);
        return oldCmds;
    }

    private byte[] read_bat_charging_source(String pn, byte devaddr, String fieldid) {
        byte[] oldCmds = new byte[8];
        oldCmds[0] = 81;
        oldCmds[1] = 80;
        oldCmds[2] = 73;
        oldCmds[3] = 82;
        oldCmds[4] = 73;
        oldCmds[7] = 13;
        fillCrc(oldCmds);
        return oldCmds;
    }

    /**
     * All six equalization read builders produce this frame, which has the same bytes as the
     * seventeenth entry of datFetchCmds.
     */
    private byte[] read_bat_battery_equalization(String pn, byte devaddr, String fieldid) {
        byte[] oldCmds = new byte[8];
        oldCmds[0] = 81;
        oldCmds[1] = 66;
        oldCmds[2] = 69;
        oldCmds[3] = 81;
        oldCmds[4] = 73;
        oldCmds[7] = 13;
        fillCrc(oldCmds);
        return oldCmds;
    }

    private byte[] read_bat_activate_battery_equalization(String pn, byte devaddr, String fieldid) {
        byte[] oldCmds = new byte[8];
        oldCmds[0] = 81;
        oldCmds[1] = 66;
        oldCmds[2] = 69;
        oldCmds[3] = 81;
        oldCmds[4] = 73;
        oldCmds[7] = 13;
        fillCrc(oldCmds);
        return oldCmds;
    }

    private byte[] read_bat_equalization_time(String pn, byte devaddr, String fieldid) {
        byte[] oldCmds = new byte[8];
        oldCmds[0] = 81;
        oldCmds[1] = 66;
        oldCmds[2] = 69;
        oldCmds[3] = 81;
        oldCmds[4] = 73;
        oldCmds[7] = 13;
        fillCrc(oldCmds);
        return oldCmds;
    }

    private byte[] read_bat_equalization_time_out(String pn, byte devaddr, String fieldid) {
        byte[] oldCmds = new byte[8];
        oldCmds[0] = 81;
        oldCmds[1] = 66;
        oldCmds[2] = 69;
        oldCmds[3] = 81;
        oldCmds[4] = 73;
        oldCmds[7] = 13;
        fillCrc(oldCmds);
        return oldCmds;
    }

    private byte[] read_bat_equalization_period(String pn, byte devaddr, String fieldid) {
        byte[] oldCmds = new byte[8];
        oldCmds[0] = 81;
        oldCmds[1] = 66;
        oldCmds[2] = 69;
        oldCmds[3] = 81;
        oldCmds[4] = 73;
        oldCmds[7] = 13;
        fillCrc(oldCmds);
        return oldCmds;
    }

    private byte[] read_bat_equalization_voltage(String pn, byte devaddr, String fieldid) {
        byte[] oldCmds = new byte[8];
        oldCmds[0] = 81;
        oldCmds[1] = 66;
        oldCmds[2] = 69;
        oldCmds[3] = 81;
        oldCmds[4] = 73;
        oldCmds[7] = 13;
        fillCrc(oldCmds);
        return oldCmds;
    }

    private byte[] read_bat_battery_charging_voltage(String pn, byte devaddr, String fieldid) {
        byte[] oldCmds = new byte[8];
        oldCmds[0] = 81;
        oldCmds[1] = 80;
        oldCmds[2] = 73;
        oldCmds[3] = 82;
        oldCmds[4] = 73;
        oldCmds[7] = 13;
        fillCrc(oldCmds);
        return oldCmds;
    }

    private byte[] read_bat_battery_dischargevoltage(String pn, byte devaddr, String fieldid) {
        byte[] oldCmds = new byte[8];
        oldCmds[0] = 81;
        oldCmds[1] = 80;
        oldCmds[2] = 73;
        oldCmds[3] = 82;
        oldCmds[4] = 73;
        oldCmds[7] = 13;
        fillCrc(oldCmds);
        return oldCmds;
    }

    /**
     * Every read_std_ builder returns this frame, whose bytes match the ninth entry of
     * datFetchCmds.
     */
    private byte[] read_std_buzzer_ctrl_a(String pn, byte devaddr, String fieldid) {
        byte[] oldCmds = new byte[8];
        oldCmds[0] = 81;
        oldCmds[1] = 70;
        oldCmds[2] = 76;
        oldCmds[3] = 65;
        oldCmds[4] = 71;
        oldCmds[7] = 13;
        fillCrc(oldCmds);
        return oldCmds;
    }

    private byte[] read_std_bypass_function_ctrl_b(String pn, byte devaddr, String fieldid) {
        byte[] oldCmds = new byte[8];
        oldCmds[0] = 81;
        oldCmds[1] = 70;
        oldCmds[2] = 76;
        oldCmds[3] = 65;
        oldCmds[4] = 71;
        oldCmds[7] = 13;
        fillCrc(oldCmds);
        return oldCmds;
    }

    private byte[] read_std_solar_feed_to_grid_ctrl_d(String pn, byte devaddr, String fieldid) {
        byte[] oldCmds = new byte[8];
        oldCmds[0] = 81;
        oldCmds[1] = 70;
        oldCmds[2] = 76;
        oldCmds[3] = 65;
        oldCmds[4] = 71;
        oldCmds[7] = 13;
        fillCrc(oldCmds);
        return oldCmds;
    }

    private byte[] read_std_power_saving_function_ctrl_j(String pn, byte devaddr, String fieldid) {
        byte[] oldCmds = new byte[8];
        oldCmds[0] = 81;
        oldCmds[1] = 70;
        oldCmds[2] = 76;
        oldCmds[3] = 65;
        oldCmds[4] = 71;
        oldCmds[7] = 13;
        fillCrc(oldCmds);
        return oldCmds;
    }

    private byte[] read_std_lcd_display_ctrl_k(String pn, byte devaddr, String fieldid) {
        byte[] oldCmds = new byte[8];
        oldCmds[0] = 81;
        oldCmds[1] = 70;
        oldCmds[2] = 76;
        oldCmds[3] = 65;
        oldCmds[4] = 71;
        oldCmds[7] = 13;
        fillCrc(oldCmds);
        return oldCmds;
    }

    private byte[] read_std_overload_restart_ctrl_u(String pn, byte devaddr, String fieldid) {
        byte[] oldCmds = new byte[8];
        oldCmds[0] = 81;
        oldCmds[1] = 70;
        oldCmds[2] = 76;
        oldCmds[3] = 65;
        oldCmds[4] = 71;
        oldCmds[7] = 13;
        fillCrc(oldCmds);
        return oldCmds;
    }

    private byte[] read_std_temperature_restart_ctrl_v(String pn, byte devaddr, String fieldid) {
        byte[] oldCmds = new byte[8];
        oldCmds[0] = 81;
        oldCmds[1] = 70;
        oldCmds[2] = 76;
        oldCmds[3] = 65;
        oldCmds[4] = 71;
        oldCmds[7] = 13;
        fillCrc(oldCmds);
        return oldCmds;
    }

    private byte[] read_std_backlight_function_ctrl_x(String pn, byte devaddr, String fieldid) {
        byte[] oldCmds = new byte[8];
        oldCmds[0] = 81;
        oldCmds[1] = 70;
        oldCmds[2] = 76;
        oldCmds[3] = 65;
        oldCmds[4] = 71;
        oldCmds[7] = 13;
        fillCrc(oldCmds);
        return oldCmds;
    }

    private byte[] read_std_primary_source_alarm_ctrl_y(String pn, byte devaddr, String fieldid) {
        byte[] oldCmds = new byte[8];
        oldCmds[0] = 81;
        oldCmds[1] = 70;
        oldCmds[2] = 76;
        oldCmds[3] = 65;
        oldCmds[4] = 71;
        oldCmds[7] = 13;
        fillCrc(oldCmds);
        return oldCmds;
    }

    private byte[] read_std_fault_code_record_ctrl_z(String pn, byte devaddr, String fieldid) {
        byte[] oldCmds = new byte[8];
        oldCmds[0] = 81;
        oldCmds[1] = 70;
        oldCmds[2] = 76;
        oldCmds[3] = 65;
        oldCmds[4] = 71;
        oldCmds[7] = 13;
        fillCrc(oldCmds);
        return oldCmds;
    }
}
