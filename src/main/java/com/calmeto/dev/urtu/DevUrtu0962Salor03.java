/*
 * Builds the query frames for one device model, checks each reply, joins the replies into one
 * record, and builds write and read command frames for named settings. datFetchCmds returns 13
 * query frames in a fixed order. Each reply is validated by checkFormat4Segment under the matching
 * segment index: length first, then CRC, then a segment parse. format copies the 13 reply payloads
 * into one 384-byte record, which parse wraps in a DevDataUrtu0962Salor. Every frame ends in two
 * CRC bytes and a final byte; fillCrc writes the CRC and checkCrc verifies it, both applying the
 * same byte adjustment.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Crypto;
import misc.Log;
import misc.Net;

/**
 * Takes the command byte constants, CR and parseUrtuSegment from DevUrtu and declares only static
 * constants of its own. Every builder allocates a fresh array, except fillCrc, which writes into
 * the array it is given.
 */
public class DevUrtu0962Salor03 extends DevUrtu {

    /**
     * Payload byte counts of reply segments 0 to 12, indexed by sgmIdx. They sum to 384
     * (3+14+15+94+11+106+1+38+3+55+27+14+3), which is the record size format builds and parse
     * requires.
     */
    private static final int SEG0_LEN = 3;
    private static final int SEG1_LEN = 14;
    private static final int SEG2_LEN = 15;
    private static final int SEG3_LEN = 94;
    private static final int SEG4_LEN = 11;
    /**
     * This is the only segment length not enforced when a reply arrives. A shorter segment-5
     * payload is padded up to 106 bytes, both by parseSeg5 and by format.
     */
    private static final int SEG5_LEN = 106;
    private static final int SEG6_LEN = 1;
    private static final int SEG7_LEN = 38;
    private static final int SEG8_LEN = 3;
    private static final int SEG9_LEN = 55;
    private static final int SEG10_LEN = 27;
    private static final int SEG11_LEN = 14;
    private static final int SEG12_LEN = 3;

    /**
     * Framing bytes around every payload: one leading byte, since payloads are read from offset 1,
     * and three trailing bytes, the CRC at length-3 and length-2 plus the final byte. So a 3-byte
     * segment-0 payload arrives as a 7-byte frame.
     */
    private static final int PREFIX_SUFFIX = 4;

    /**
     * Returns the 13 query frames whose replies become segments 0 to 12, in list order; pn and
     * devaddr do not change the bytes. Each literal reserves two zero bytes before the closing CR,
     * and fillCrc overwrites them with the checksum of everything before them.
     */
    @Override
    public ArrayList<byte[]> datFetchCmds(String pn, byte devaddr) {
        ArrayList<byte[]> cmds = new ArrayList<>();

        // The list index of each command is the sgmIdx its reply is checked with, and format reads
        // the replies back by the same index.
        byte[] cmd0 = new byte[]{Q, M, N, (byte) 0x00, (byte) 0x00, CR};
        cmds.add(fillCrc(cmd0));

        // Same command constants as cmd2 but without the extra byte; its reply fills segment 1, 14
        // bytes.
        byte[] cmd1 = new byte[]{Q, V, F, W, (byte) 0x00, (byte) 0x00, CR};
        cmds.add(fillCrc(cmd1));

        // The extra byte 0x32 before the CRC slots makes this a distinct query, whose reply fills
        // segment 2, 15 bytes.
        byte[] cmd2 = new byte[]{Q, V, F, W, (byte) 0x32, (byte) 0x00, (byte) 0x00, CR};
        cmds.add(fillCrc(cmd2));

        // The read builders for the bse_ and gd_ settings, and for the bat_ settings other than
        // equalization, produce exactly this frame.
        byte[] cmd3 = new byte[]{Q, P, I, R, I, (byte) 0x00, (byte) 0x00, CR};
        cmds.add(fillCrc(cmd3));
        // Every std_ read builder produces exactly this frame.
        byte[] cmd4 = new byte[]{Q, F, L, A, G, (byte) 0x00, (byte) 0x00, CR};
        cmds.add(fillCrc(cmd4));
        byte[] cmd5 = new byte[]{Q, P, I, G, S, (byte) 0x00, (byte) 0x00, CR};
        cmds.add(fillCrc(cmd5));
        byte[] cmd6 = new byte[]{Q, M, O, D, (byte) 0x00, (byte) 0x00, CR};
        cmds.add(fillCrc(cmd6));
        byte[] cmd7 = new byte[]{Q, P, I, W, S, (byte) 0x00, (byte) 0x00, CR};
        cmds.add(fillCrc(cmd7));
        // Every equalization read builder produces exactly this frame.
        byte[] cmd8 = new byte[]{Q, B, E, Q, I, (byte) 0x00, (byte) 0x00, CR};
        cmds.add(fillCrc(cmd8));
        byte[] cmd9 = new byte[]{Q, M, C, H, G, C, R, (byte) 0x00, (byte) 0x00, CR};
        cmds.add(fillCrc(cmd9));
        // One more command byte than cmd9. fillCrc still writes into the two positions just before
        // CR, because it always works from the last three positions.
        byte[] cmd10 = new byte[]{Q, M, U, C, H, G, C, R, (byte) 0x00, (byte) 0x00, CR};
        cmds.add(fillCrc(cmd10));
        byte[] cmd11 = new byte[]{Q, I, D, (byte) 0x00, (byte) 0x00, CR};
        cmds.add(fillCrc(cmd11));
        byte[] cmd12 = new byte[]{Q, G, M, N, (byte) 0x00, (byte) 0x00, CR};
        cmds.add(fillCrc(cmd12));

        return cmds;
    }

    /**
     * Validates one reply for segment sgmIdx. For every index except 5, the frame must be exactly
     * SEGn_LEN + PREFIX_SUFFIX bytes, then checkCrc must pass, then the payload starting at offset
     * 1 must parse through the matching parseSegN. Any failing step returns false, and so does an
     * index outside 0 to 12. Example: sgmIdx 2 needs 15 + 4 = 19 bytes, and bytes 1 to 15 are
     * parsed.
     */
    @Override
    public boolean checkFormat4Segment(String pn, int sgmIdx, byte[] dat) {
        // A null dat, or an exception raised while copying or parsing, is caught below and becomes
        // a false result.
        try {
            if (0 == sgmIdx) {
                // The length test runs before the CRC, so a frame of the wrong size is rejected
                // without computing a checksum.
                if (dat.length != SEG0_LEN + PREFIX_SUFFIX) {
                    if (Log.isDebug()) {
                        Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG0_LEN + PREFIX_SUFFIX, dat.length);
                    }
                    return false;
                }
                if (!checkCrc(dat)) {
                    if (Log.isDebug()) {
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                    }
                    return false;
                }
                // The frame length was just fixed at SEG0_LEN + 4, so parseSeg0's own length test
                // passes. The result is true unless parseUrtuSegment returns null.
                return null != parseSeg0(dat, 1, SEG0_LEN);
            } else if (1 == sgmIdx) {
                if (dat.length != SEG1_LEN + PREFIX_SUFFIX) {
                    if (Log.isDebug()) {
                        Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG1_LEN + PREFIX_SUFFIX, dat.length);
                    }
                    return false;
                }
                if (!checkCrc(dat)) {
                    if (Log.isDebug()) {
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                    }
                    return false;
                }
                // Payload is bytes 1 to 14 of the 18-byte frame; the three bytes after it are the
                // CRC and the final byte.
                return null != parseSeg1(dat, 1, SEG1_LEN);
            } else if (2 == sgmIdx) {
                if (dat.length != SEG2_LEN + PREFIX_SUFFIX) {
                    if (Log.isDebug()) {
                        Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG2_LEN + PREFIX_SUFFIX, dat.length);
                    }
                    return false;
                }
                if (!checkCrc(dat)) {
                    if (Log.isDebug()) {
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                    }
                    return false;
                }
                return null != parseSeg2(dat, 1, SEG2_LEN);
            } else if (3 == sgmIdx) {
                if (dat.length != SEG3_LEN + PREFIX_SUFFIX) {
                    if (Log.isDebug()) {
                        Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG3_LEN + PREFIX_SUFFIX, dat.length);
                    }
                    return false;
                }
                if (!checkCrc(dat)) {
                    if (Log.isDebug()) {
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                    }
                    return false;
                }
                // Segment 3 is 94 payload bytes, so the frame must be 98 bytes. format relies on
                // this, because it copies the reply's own length minus 4 for this slot.
                return null != parseSeg3(dat, 1, SEG3_LEN);
            } else if (4 == sgmIdx) {
                if (dat.length != SEG4_LEN + PREFIX_SUFFIX) {
                    if (Log.isDebug()) {
                        Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG4_LEN + PREFIX_SUFFIX, dat.length);
                    }
                    return false;
                }
                if (!checkCrc(dat)) {
                    if (Log.isDebug()) {
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                    }
                    return false;
                }
                return null != parseSeg4(dat, 1, SEG4_LEN);
            } else if (5 == sgmIdx) {
                // Segment 5 skips the length check, so any frame that passes the CRC is accepted.
                // Its payload length dat.length - 4 goes to parseSeg5 for padding; for example, a
                // 100-byte frame carries a 96-byte payload.
                if (!checkCrc(dat)) {
                    if (Log.isDebug()) {
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                    }
                    return false;
                }
                return null != parseSeg5(dat, 1, dat.length - PREFIX_SUFFIX);
            } else if (6 == sgmIdx) {
                if (dat.length != SEG6_LEN + PREFIX_SUFFIX) {
                    if (Log.isDebug()) {
                        Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG6_LEN + PREFIX_SUFFIX, dat.length);
                    }
                    return false;
                }
                if (!checkCrc(dat)) {
                    if (Log.isDebug()) {
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                    }
                    return false;
                }
                // Segment 6 holds a single payload byte, so the whole frame is 5 bytes.
                return null != parseSeg6(dat, 1, SEG6_LEN);
            } else if (7 == sgmIdx) {
                if (dat.length != SEG7_LEN + PREFIX_SUFFIX) {
                    if (Log.isDebug()) {
                        Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG7_LEN + PREFIX_SUFFIX, dat.length);
                    }
                    return false;
                }
                if (!checkCrc(dat)) {
                    if (Log.isDebug()) {
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                    }
                    return false;
                }
                return null != parseSeg7(dat, 1, SEG7_LEN);
            } else if (8 == sgmIdx) {
                if (dat.length != SEG8_LEN + PREFIX_SUFFIX) {
                    if (Log.isDebug()) {
                        Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG8_LEN + PREFIX_SUFFIX, dat.length);
                    }
                    return false;
                }
                if (!checkCrc(dat)) {
                    if (Log.isDebug()) {
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                    }
                    return false;
                }
                // Segment 8, 3 payload bytes in a 7-byte frame, is the reply to the equalization
                // query.
                return null != parseSeg8(dat, 1, SEG8_LEN);

            } else if (9 == sgmIdx) {
                if (dat.length != SEG9_LEN + PREFIX_SUFFIX) {
                    if (Log.isDebug()) {
                        Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG9_LEN + PREFIX_SUFFIX, dat.length);
                    }
                    return false;
                }
                if (!checkCrc(dat)) {
                    if (Log.isDebug()) {
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                    }
                    return false;
                }
                return null != parseSeg9(dat, 1, SEG9_LEN);
            } else if (10 == sgmIdx) {
                if (dat.length != SEG10_LEN + PREFIX_SUFFIX) {
                    if (Log.isDebug()) {
                        Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG10_LEN + PREFIX_SUFFIX, dat.length);
                    }
                    return false;
                }
                if (!checkCrc(dat)) {
                    if (Log.isDebug()) {
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                    }
                    return false;
                }
                // Segment 10 is 27 payload bytes, taken from a 31-byte frame.
                return null != parseSeg10(dat, 1, SEG10_LEN);
            } else if (11 == sgmIdx) {
                if (dat.length != SEG11_LEN + PREFIX_SUFFIX) {
                    if (Log.isDebug()) {
                        Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG11_LEN + PREFIX_SUFFIX, dat.length);
                    }
                    return false;
                }
                if (!checkCrc(dat)) {
                    if (Log.isDebug()) {
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                    }
                    return false;
                }
                return null != parseSeg11(dat, 1, SEG11_LEN);
            } else if (12 == sgmIdx) {
                if (dat.length != SEG12_LEN + PREFIX_SUFFIX) {
                    if (Log.isDebug()) {
                        Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG12_LEN + PREFIX_SUFFIX, dat.length);
                    }
                    return false;
                }
                if (!checkCrc(dat)) {
                    if (Log.isDebug()) {
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                    }
                    return false;
                }
                // Segment 12 is the last slot, the final 3 bytes of the 384-byte record built by
                // format.
                return null != parseSeg12(dat, 1, SEG12_LEN);
            }
        } catch (Exception e) {
            // Logs the failing segment index at info level, whatever the debug switch, then prints
            // the stack trace.
            Log.info("this segment is :%s", sgmIdx);
            e.printStackTrace();
        }
        // Reached after a caught exception, or when sgmIdx is outside 0 to 12.
        return false;
    }

    /**
     * Copies len bytes starting at rec[idx] into a new array and passes them to parseUrtuSegment
     * as segment 0. A range beyond the end of rec makes System.arraycopy throw
     * IndexOutOfBoundsException, which checkFormat4Segment catches. The length test fails only if
     * a caller passes a len other than SEG0_LEN.
     */
    private final UrtuSegmentVal parseSeg0(byte[] rec, int idx, int len) {
        byte[] dat = new byte[len];
        System.arraycopy(rec, idx, dat, 0, dat.length);
        return dat.length == SEG0_LEN ? parseUrtuSegment(0, dat) : null;
    }

    /**
     * Same copy-and-check pattern as parseSeg0, for segment 1 with 14 bytes.
     */
    private final UrtuSegmentVal parseSeg1(byte[] rec, int idx, int len) {
        byte[] dat = new byte[len];
        System.arraycopy(rec, idx, dat, 0, dat.length);
        return dat.length == SEG1_LEN ? parseUrtuSegment(1, dat) : null;
    }

    private final UrtuSegmentVal parseSeg2(byte[] rec, int idx, int len) {
        byte[] dat = new byte[len];
        System.arraycopy(rec, idx, dat, 0, dat.length);
        return dat.length == SEG2_LEN ? parseUrtuSegment(2, dat) : null;
    }

    /**
     * Segment 3, 94 bytes, occupies record positions 32 to 125 once format has run.
     */
    private final UrtuSegmentVal parseSeg3(byte[] rec, int idx, int len) {
        byte[] dat = new byte[len];
        System.arraycopy(rec, idx, dat, 0, dat.length);
        return dat.length == SEG3_LEN ? parseUrtuSegment(3, dat) : null;
    }

    private final UrtuSegmentVal parseSeg4(byte[] rec, int idx, int len) {
        byte[] dat = new byte[len];
        System.arraycopy(rec, idx, dat, 0, dat.length);
        return dat.length == SEG4_LEN ? parseUrtuSegment(4, dat) : null;
    }

    /**
     * Unlike the other segment parsers, accepts any payload up to 106 bytes. Exactly 106 is parsed
     * as it is, a shorter payload is padded on the right with byte 48, and a longer one yields
     * null, which checkFormat4Segment reports as false.
     */
    private final UrtuSegmentVal parseSeg5(byte[] rec, int idx, int len) {
        byte[] dat = new byte[len];
        System.arraycopy(rec, idx, dat, 0, dat.length);
        if (len == SEG5_LEN) {
            return parseUrtuSegment(5, dat);
        }
        // shorter segment: pad with '0' up to the full length
        int zeoLen = SEG5_LEN - len;
        // zeoLen is positive only when len is below 106. For example, len 96 gives 10 filler
        // bytes.
        if (zeoLen > 0) {
            byte[] zeroBytes = new byte[zeoLen];
            for (int i = 0; i < zeroBytes.length; i++) {
                zeroBytes[i] = 48;
            }
            // Received bytes keep positions 0 to len-1 and the filler takes the tail, so the
            // padded segment always hands exactly SEG5_LEN bytes to parseUrtuSegment.
            byte[] newSeg5 = new byte[SEG5_LEN];
            System.arraycopy(dat, 0, newSeg5, 0, len);
            System.arraycopy(zeroBytes, 0, newSeg5, len, zeoLen);
            return parseUrtuSegment(5, newSeg5);
        } else {
            // A payload longer than 106 leaves nothing to pad and is rejected rather than cut
            // short.
            return null;
        }
    }

    /**
     * Segment 6 is a single byte copied from rec[idx].
     */
    private final UrtuSegmentVal parseSeg6(byte[] rec, int idx, int len) {
        byte[] dat = new byte[len];
        System.arraycopy(rec, idx, dat, 0, dat.length);
        return dat.length == SEG6_LEN ? parseUrtuSegment(6, dat) : null;
    }

    private final UrtuSegmentVal parseSeg7(byte[] rec, int idx, int len) {
        byte[] dat = new byte[len];
        System.arraycopy(rec, idx, dat, 0, dat.length);
        return dat.length == SEG7_LEN ? parseUrtuSegment(7, dat) : null;
    }

    private final UrtuSegmentVal parseSeg8(byte[] rec, int idx, int len) {
        byte[] dat = new byte[len];
        System.arraycopy(rec, idx, dat, 0, dat.length);
        return dat.length == SEG8_LEN ? parseUrtuSegment(8, dat) : null;
    }

    private final UrtuSegmentVal parseSeg9(byte[] rec, int idx, int len) {
        byte[] dat = new byte[len];
        System.arraycopy(rec, idx, dat, 0, dat.length);
        return dat.length == SEG9_LEN ? parseUrtuSegment(9, dat) : null;
    }

    private final UrtuSegmentVal parseSeg10(byte[] rec, int idx, int len) {
        byte[] dat = new byte[len];
        System.arraycopy(rec, idx, dat, 0, dat.length);
        return dat.length == SEG10_LEN ? parseUrtuSegment(10, dat) : null;
    }

    private final UrtuSegmentVal parseSeg11(byte[] rec, int idx, int len) {
        byte[] dat = new byte[len];
        System.arraycopy(rec, idx, dat, 0, dat.length);
        return dat.length == SEG11_LEN ? parseUrtuSegment(11, dat) : null;
    }

    /**
     * Segment 12, 3 bytes, uses the same copy-and-check pattern as the others.
     */
    private final UrtuSegmentVal parseSeg12(byte[] rec, int idx, int len) {
        byte[] dat = new byte[len];
        System.arraycopy(rec, idx, dat, 0, dat.length);
        return dat.length == SEG12_LEN ? parseUrtuSegment(12, dat) : null;
    }

    /**
     * Joins the payloads of the 13 replies into one 384-byte record. Each payload is copied from
     * offset 1, past the leading framing byte, into a fixed slot, and each slot starts at the
     * running sum of the earlier lengths; segment 2, for example, starts at 3 + 14 = 17. cmds must
     * hold the replies in segment order, already validated, because only segments 3 and 5 use the
     * reply's own length.
     */
    @Override
    public byte[] format(ArrayList<byte[]> cmds) {
        byte[] pdu = new byte[384];
        System.arraycopy(cmds.get(0), 1, pdu, 0, 3);
        System.arraycopy(cmds.get(1), 1, pdu, 3, 14);
        System.arraycopy(cmds.get(2), 1, pdu, 17, 15);
        // Copies length - 4 bytes rather than a fixed 94. For a reply that passed
        // checkFormat4Segment this equals 94, which fills positions 32 to 125 so segment 4 can
        // start at 126.
        System.arraycopy(cmds.get(3), 1, pdu, 32, cmds.get(3).length - 4);
        System.arraycopy(cmds.get(4), 1, pdu, 126, 11);
        // Pads segment 5 the same way parseSeg5 does, so the record matches what validation
        // parsed. Example: a 100-byte reply puts 96 payload bytes at 137 to 232 and ten filler
        // bytes at 233 to 242. A payload over 106 makes zeoLen negative, and the array allocation
        // then throws NegativeArraySizeException, which this method does not catch.
        if (cmds.get(5).length - 4 != 106) {
            int zeoLen = 106 - (cmds.get(5).length - 4);
            byte[] zeroBytes = new byte[zeoLen];
            for (int i = 0; i < zeroBytes.length; i++) {
                zeroBytes[i] = 48;
            }
            System.arraycopy(cmds.get(5), 1, pdu, 137, cmds.get(5).length - 4);
            // The filler starts right after the copied payload, at 137 plus the payload length.
            System.arraycopy(zeroBytes, 0, pdu, 137 + cmds.get(5).length - 4, zeoLen);
        } else {
            // A full-length segment 5 fills 137 to 242 directly.
            System.arraycopy(cmds.get(5), 1, pdu, 137, 106);
        }
        // The remaining slots follow one after another: 243 (1 byte), 244 (38), 282 (3), 285 (55),
        // 340 (27), 367 (14) and 381 (3), ending exactly at 384.
        System.arraycopy(cmds.get(6), 1, pdu, 243, 1);
        System.arraycopy(cmds.get(7), 1, pdu, 244, 38);
        System.arraycopy(cmds.get(8), 1, pdu, 282, 3);
        System.arraycopy(cmds.get(9), 1, pdu, 285, 55);
        System.arraycopy(cmds.get(10), 1, pdu, 340, 27);
        System.arraycopy(cmds.get(11), 1, pdu, 367, 14);
        System.arraycopy(cmds.get(12), 1, pdu, 381, 3);
        return pdu;
    }

    /**
     * Accepts only a 384-byte record, the size format produces, and returns null for any other
     * size without parsing. Otherwise it returns the new DevDataUrtu0962Salor only when that
     * object splits the record back into segments successfully.
     */
    @Override
    public DevData parse(byte[] rec) {
        if (rec.length != 384) {
            return null;
        }

        DevDataUrtu0962Salor data = new DevDataUrtu0962Salor(this, rec);
        return data.parseUrtuSegments(rec) ? data : null;
    }

    //校验最后一个字段crc，true校验通过，false校验失败
    public final boolean checkCrc(byte[] dat) {
        // The CRC covers every byte before the last three, meaning the leading byte and the
        // payload. The two CRC bytes and the final byte are left out; for example, a 7-byte
        // segment-0 frame is checksummed over bytes 0 to 3.
        byte[] crc = Net.short2byte(Crypto.crc16(dat, 0, dat.length - 3));
        // Any CRC byte equal to 40, 13 or 10 is raised by one, matching fillCrc; a computed byte
        // of 13, for example, is compared as 14.
        for (int i = 0; i < crc.length; i++) {
            int b = crc[i];
            if (b == 40 || b == 13 || b == 10) {
                b += 1;
                crc[i] = (byte) b;
            }
        }

        // Both sides go through the same Net.byte2short conversion, so the result does not depend
        // on the byte order short2byte produces.
        return Net.byte2short(dat, dat.length - 3) == Net.byte2short(crc, 0);
    }

    /**
     * Writes the adjusted CRC into dat[length-3] and dat[length-2] in place and returns the same
     * array, so callers may ignore the return value. The last three positions are never
     * checksummed, so the two CRC slots and the final byte must already be reserved before this is
     * called.
     */
    public final static byte[] fillCrc(byte[] dat) {
        byte[] crc = Net.short2byte(Crypto.crc16(dat, 0, dat.length - 3));
        // This adjustment matches the loop in checkCrc. Changing one without the other makes them
        // disagree on any frame whose CRC contains 40, 13 or 10.
        for (int i = 0; i < crc.length; i++) {
            int b = crc[i];
            if (b == 40 || b == 13 || b == 10) {
                b += 1;
                crc[i] = (byte) b;
            }
        }
        System.arraycopy(crc, 0, dat, dat.length - 3, 2);
        return dat;
    }

    //写操作，返回对应pn,devaddr,id的命令
    @Override
    public byte[] fieldCtrl(String pn, byte devaddr, String id, byte[] value) {
        // Dispatches on the exact setting id. Each builder lays out its command bytes, then the
        // value bytes, then two CRC slots and CR as the last byte, and fills in the CRC. cmd stays
        // null for an unknown id and also when a builder rejects the length of value; both cases
        // are logged and return null.
        byte[] cmd = null;
        if ("bse_output_source_priority".equals(id)) {
            cmd = ctrl_bse_output_source_priority(pn, devaddr, id, value);
        } else if ("bse_ac_input_range".equals(id)) {
            cmd = ctrl_bse_ac_input_range(pn, devaddr, id, value);
        } else if ("gd_bse_input_voltage".equals(id)) {
            cmd = ctrl_gd_bse_input_voltage(pn, devaddr, id, value);
        } else if ("gd_bse_output_frequency".equals(id)) {
            cmd = ctrl_gd_bse_output_frequency(pn, devaddr, id, value);
        } else if ("bat_battery_type".equals(id)) {
            cmd = ctrl_bat_battery_type(pn, devaddr, id, value);
        } else if ("bat_battery_cut_off_voltage".equals(id)) {
            cmd = ctrl_bat_battery_cut_off_voltage(pn, devaddr, id, value);
        } else if ("bat_charging_bulk_voltage".equals(id)) {
            cmd = ctrl_bat_charging_bulk_voltage(pn, devaddr, id, value);
        } else if ("bat_charging_float_voltage".equals(id)) {
            cmd = ctrl_bat_charging_float_voltage(pn, devaddr, id, value);
        } else if ("bat_max_charging_current".equals(id)) {
            cmd = ctrl_bat_max_charging_current(pn, devaddr, id, value);
        } else if ("bat_ac_charging_current".equals(id)) {
            cmd = ctrl_bat_ac_charging_current(pn, devaddr, id, value);
        } else if ("bat_charging_source".equals(id)) {
            cmd = ctrl_bat_charging_source(pn, devaddr, id, value);
        } else if ("bat_battery_equalization".equals(id)) {
            cmd = ctrl_bat_battery_equalization(pn, devaddr, id, value);
        } else if ("bat_activate_battery_equalization".equals(id)) {
            cmd = ctrl_bat_activate_battery_equalization(pn, devaddr, id, value);
        } else if ("bat_equalization_time".equals(id)) {
            cmd = ctrl_bat_equalization_time(pn, devaddr, id, value);
        } else if ("bat_equalization_time_out".equals(id)) {
            cmd = ctrl_bat_equalization_time_out(pn, devaddr, id, value);
        } else if ("bat_equalization_period".equals(id)) {
            cmd = ctrl_bat_equalization_period(pn, devaddr, id, value);
        } else if ("bat_equalization_voltage".equals(id)) {
            cmd = ctrl_bat_equalization_voltage(pn, devaddr, id, value);
        } else if ("bat_battery_charging_voltage".equals(id)) {
            cmd = ctrl_bat_battery_charging_voltage(pn, devaddr, id, value);
        } else if ("bat_battery_dischargevoltage".equals(id)) {
            cmd = ctrl_bat_battery_dischargevoltage(pn, devaddr, id, value);
        } else if ("sys_set_default".equals(id)) {
            cmd = ctrl_sys_set_default(pn, devaddr, id, value);
        } else if ("std_buzzer_ctrl_a".equals(id)) {
            cmd = ctrl_std_buzzer_ctrl_a(pn, devaddr, id, value);
        } else if ("std_bypass_function_ctrl_b".equals(id)) {
            cmd = ctrl_std_bypass_function_ctrl_b(pn, devaddr, id, value);
        } else if ("std_allow_bypass_ctrl_c".equals(id)) {
            cmd = ctrl_std_allow_bypass_ctrl_c(pn, devaddr, id, value);
        } else if ("std_power_saving_function_ctrl_j".equals(id)) {
            cmd = ctrl_std_power_saving_function_ctrl_j(pn, devaddr, id, value);
        } else if ("std_lcd_display_ctrl_k".equals(id)) {
            cmd = ctrl_std_lcd_display_ctrl_k(pn, devaddr, id, value);
        } else if ("std_overload_restart_ctrl_u".equals(id)) {
            cmd = ctrl_std_overload_restart_ctrl_u(pn, devaddr, id, value);
        } else if ("std_temperature_restart_ctrl_v".equals(id)) {
            cmd = ctrl_std_temperature_restart_ctrl_v(pn, devaddr, id, value);
        } else if ("std_backlight_function_ctrl_x".equals(id)) {
            cmd = ctrl_std_backlight_function_ctrl_x(pn, devaddr, id, value);
        } else if ("std_primary_source_alarm_ctrl_y".equals(id)) {
            cmd = ctrl_std_primary_source_alarm_ctrl_y(pn, devaddr, id, value);
        } else if ("std_fault_code_record_ctrl_z".equals(id)) {
            cmd = ctrl_std_fault_code_record_ctrl_z(pn, devaddr, id, value);
        }

        // Builders that index value without a length check throw on a value that is too short,
        // instead of returning null; that exception is not caught here.
        if (null == cmd) {
            if (Log.isError()) {
                Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, id, Net.byte2HexStrSpace(value));
            }
            return null;
        }

        // The debug line prints the raw value bytes, not the command that was built.
        if (Log.isDebug()) {
            Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, id, Net.byte2HexStrSpace(value));
        }
        return cmd;
    }

    /**
     * Six bytes: P, value[0], the selector 97, two CRC bytes and CR. The other std_ writers use
     * this layout with a different selector, so value must hold at least one byte.
     */
    private byte[] ctrl_std_buzzer_ctrl_a(String pn, byte devaddr, String id, byte[] value) {
        byte cmd[] = new byte[6];
        cmd[0] = P;
        cmd[1] = value[0];
        cmd[2] = 97;
        cmd[5] = CR;
        fillCrc(cmd);
        return cmd;
    }

    /**
     * Selector 122, the last of the std_ selectors; it is built the same way as the buzzer frame.
     */
    private byte[] ctrl_std_fault_code_record_ctrl_z(String pn, byte devaddr, String id, byte[] value) {
        byte cmd[] = new byte[6];
        cmd[0] = P;
        cmd[1] = value[0];
        cmd[2] = 122;
        cmd[5] = CR;
        fillCrc(cmd);
        return cmd;
    }

    //市电告警
    private byte[] ctrl_std_primary_source_alarm_ctrl_y(String pn, byte devaddr, String id, byte[] value) {
        byte cmd[] = new byte[6];
        cmd[0] = P;
        cmd[1] = value[0];
        cmd[2] = 121;
        cmd[5] = CR;
        fillCrc(cmd);
        return cmd;
    }

    private byte[] ctrl_std_backlight_function_ctrl_x(String pn, byte devaddr, String id, byte[] value) {
        byte cmd[] = new byte[6];
        cmd[0] = P;
        cmd[1] = value[0];
        cmd[2] = 120;
        cmd[5] = CR;
        fillCrc(cmd);
        return cmd;
    }

    /**
     * Selector 118; the layout is identical to the other std_ writers.
     */
    private byte[] ctrl_std_temperature_restart_ctrl_v(String pn, byte devaddr, String id, byte[] value) {
        byte cmd[] = new byte[6];
        cmd[0] = P;
        cmd[1] = value[0];
        cmd[2] = 118;
        cmd[5] = CR;
        fillCrc(cmd);
        return cmd;
    }

    private byte[] ctrl_std_overload_restart_ctrl_u(String pn, byte devaddr, String id, byte[] value) {
        byte cmd[] = new byte[6];
        cmd[0] = P;
        cmd[1] = value[0];
        cmd[2] = 117;
        cmd[5] = CR;
        fillCrc(cmd);
        return cmd;
    }

    private byte[] ctrl_std_lcd_display_ctrl_k(String pn, byte devaddr, String id, byte[] value) {
        byte cmd[] = new byte[6];
        cmd[0] = P;
        cmd[1] = value[0];
        cmd[2] = 107;
        cmd[5] = CR;
        fillCrc(cmd);
        return cmd;
    }

    /**
     * When value renders as the hex string "69", the frame carries 69 as its second byte and 105
     * as its selector. Any other value sends value[0] with selector 106.
     */
    private byte[] ctrl_std_power_saving_function_ctrl_j(String pn, byte devaddr, String id, byte[] value) {
        if (Net.byte2HexStr(value).equals("69")) {
            byte cmd[] = new byte[6];
            cmd[0] = P;
            cmd[1] = 69;
            cmd[2] = 105;
            cmd[5] = CR;
            fillCrc(cmd);
            return cmd;
        }
        byte cmd[] = new byte[6];
        cmd[0] = P;
        cmd[1] = value[0];
        cmd[2] = 106;
        cmd[5] = CR;
        fillCrc(cmd);
        return cmd;
    }

    /**
     * Selector 99; the layout is identical to the other std_ writers.
     */
    private byte[] ctrl_std_allow_bypass_ctrl_c(String pn, byte devaddr, String id, byte[] value) {
        byte cmd[] = new byte[6];
        cmd[0] = P;
        cmd[1] = value[0];
        cmd[2] = 99;
        cmd[5] = CR;
        fillCrc(cmd);
        return cmd;
    }

    private byte[] ctrl_std_bypass_function_ctrl_b(String pn, byte devaddr, String id, byte[] value) {
        byte cmd[] = new byte[6];
        cmd[0] = P;
        cmd[1] = value[0];
        cmd[2] = 98;
        cmd[5] = CR;
        fillCrc(cmd);
        return cmd;
    }

    /**
     * Five bytes: P and F, then the CRC slots and CR. value is never read, so every call returns
     * the same frame.
     */
    private final byte[] ctrl_sys_set_default(String pn, byte devaddr, String id, byte[] value) {
        byte cmd[] = new byte[5];
        cmd[0] = P;
        cmd[1] = F;
        cmd[4] = CR;
        fillCrc(cmd);
        return cmd;
    }

    /**
     * Accepts 2 to 4 value bytes and returns null otherwise; each case fills the four-byte field
     * at positions 4 to 7. Two bytes become v0 v1 46 48. Three bytes become 48 v0 46 v2, so
     * value[1] is not copied and 46 takes its place. Four bytes are copied unchanged. The CRC then
     * lands at 8 and 9 and CR at 10.
     */
    private byte[] ctrl_bat_battery_dischargevoltage(String pn, byte devaddr, String id, byte[] value) {
        byte[] cmd;
        if (value.length > 1 && value.length < 5) {
            if (value.length == 2) {
                cmd = new byte[11];
                cmd[0] = P;
                cmd[1] = B;
                cmd[2] = D;
                cmd[3] = V;
                cmd[4] = value[0];
                cmd[5] = value[1];
                cmd[6] = 46;
                cmd[7] = 48;
                cmd[10] = CR;
                fillCrc(cmd);
                return cmd;
            } else if (value.length == 3) {
                cmd = new byte[11];
                cmd[0] = P;
                cmd[1] = B;
                cmd[2] = D;
                cmd[3] = V;
                cmd[4] = 48;
                cmd[5] = value[0];
                cmd[6] = 46;
                cmd[7] = value[2];
                cmd[10] = CR;
                fillCrc(cmd);
                return cmd;
            } else if (value.length == 4) {
                cmd = new byte[11];
                cmd[0] = P;
                cmd[1] = B;
                cmd[2] = D;
                cmd[3] = V;
                cmd[4] = value[0];
                cmd[5] = value[1];
                cmd[6] = value[2];
                cmd[7] = value[3];
                cmd[10] = CR;
                fillCrc(cmd);
                return cmd;
            }
        }
        return null;
    }

    /**
     * A three-byte value is handled like a two-byte one: only value[0] and value[1] are sent,
     * followed by 46 and 48, so value[2] is dropped. This builder fills the CRC once at the end,
     * guarded because cmd stays null for lengths outside 2 to 4.
     */
    private byte[] ctrl_bat_battery_charging_voltage(String pn, byte devaddr, String id, byte[] value) {
        byte[] cmd = null;
        if (value.length > 1 && value.length < 5) {
            if (value.length == 2 || value.length == 3) {
                cmd = new byte[11];
                cmd[0] = P;
                cmd[1] = B;
                cmd[2] = C;
                cmd[3] = V;
                cmd[4] = value[0];
                cmd[5] = value[1];
                cmd[6] = 46;
                cmd[7] = 48;
                cmd[10] = CR;
            } else if (value.length == 4) {
                cmd = new byte[11];
                cmd[0] = P;
                cmd[1] = B;
                cmd[2] = C;
                cmd[3] = V;
                cmd[4] = value[0];
                cmd[5] = value[1];
                cmd[6] = value[2];
                cmd[7] = value[3];
                cmd[10] = CR;
            }
        }
        if (null != cmd) {
            fillCrc(cmd);
        }
        return cmd;
    }

    /**
     * Thirteen bytes with a five-byte field at 5 to 9. Two or three value bytes give v0 v1 46 48
     * 48, with value[2] unused; four give v0 v1 v2 v3 48. The CRC sits at 10 and 11 and CR at 12.
     */
    private byte[] ctrl_bat_equalization_voltage(String pn, byte devaddr, String id, byte[] value) {
        byte[] cmd;
        if (value.length > 1 && value.length < 5) {
            if (value.length == 2 || value.length == 3) {
                cmd = new byte[13];
                cmd[0] = P;
                cmd[1] = B;
                cmd[2] = E;
                cmd[3] = Q;
                cmd[4] = V;
                cmd[5] = value[0];
                cmd[6] = value[1];
                cmd[7] = 46;
                cmd[8] = 48;
                cmd[9] = 48;
                cmd[12] = CR;
                fillCrc(cmd);
                return cmd;
            } else if (value.length == 4) {
                cmd = new byte[13];
                cmd[0] = P;
                cmd[1] = B;
                cmd[2] = E;
                cmd[3] = Q;
                cmd[4] = V;
                cmd[5] = value[0];
                cmd[6] = value[1];
                cmd[7] = value[2];
                cmd[8] = value[3];
                cmd[9] = 48;
                cmd[12] = CR;
                fillCrc(cmd);
                return cmd;
            }
        }
        return null;
    }

    /**
     * Right-aligns a one- or two-byte value in the three-byte field at 5 to 7, padding the left
     * with 48; a one-byte value x becomes 48 48 x. Any other length returns null.
     */
    private byte[] ctrl_bat_equalization_period(String pn, byte devaddr, String id, byte[] value) {
        byte[] cmd;
        if (value.length > 0 && value.length < 3) {
            if (value.length == 1) {
                cmd = new byte[11];
                cmd[0] = P;
                cmd[1] = B;
                cmd[2] = E;
                cmd[3] = Q;
                cmd[4] = P;
                cmd[5] = 48;
                cmd[6] = 48;
                cmd[7] = value[0];
                cmd[10] = CR;
                fillCrc(cmd);
                return cmd;
            } else {
                cmd = new byte[11];
                cmd[0] = P;
                cmd[1] = B;
                cmd[2] = E;
                cmd[3] = Q;
                cmd[4] = P;
                cmd[5] = 48;
                cmd[6] = value[0];
                cmd[7] = value[1];
                cmd[10] = CR;
                fillCrc(cmd);
                return cmd;
            }
        }
        return null;
    }

    /**
     * Right-aligns 1 to 3 value bytes in the three-byte field at 5 to 7, like the period builder
     * but with T as the fifth command byte. Two bytes become 48 v0 v1 and three are copied
     * unchanged.
     */
    private byte[] ctrl_bat_equalization_time(String pn, byte devaddr, String id, byte[] value) {
        byte[] cmd;
        if (value.length > 0 && value.length < 4) {
            if (value.length == 1) {
                cmd = new byte[11];
                cmd[0] = P;
                cmd[1] = B;
                cmd[2] = E;
                cmd[3] = Q;
                cmd[4] = T;
                cmd[5] = 48;
                cmd[6] = 48;
                cmd[7] = value[0];
                cmd[10] = CR;
                fillCrc(cmd);
                return cmd;
            } else if (value.length == 2) {
                cmd = new byte[11];
                cmd[0] = P;
                cmd[1] = B;
                cmd[2] = E;
                cmd[3] = Q;
                cmd[4] = T;
                cmd[5] = 48;
                cmd[6] = value[0];
                cmd[7] = value[1];
                cmd[10] = CR;
                fillCrc(cmd);
                return cmd;
            } else {
                cmd = new byte[11];
                cmd[0] = P;
                cmd[1] = B;
                cmd[2] = E;
                cmd[3] = Q;
                cmd[4] = T;
                cmd[5] = value[0];
                cmd[6] = value[1];
                cmd[7] = value[2];
                cmd[10] = CR;
                fillCrc(cmd);
                return cmd;
            }
        }
        return null;
    }

    /**
     * Six command bytes instead of five, so the three-byte field moves to 6 to 8, the CRC to 9 and
     * 10, and CR to 11. The padding rules are the same as the time builder.
     */
    private byte[] ctrl_bat_equalization_time_out(String pn, byte devaddr, String id, byte[] value) {
        byte[] cmd;
        if (value.length > 0 && value.length < 4) {
            if (value.length == 1) {
                cmd = new byte[12];
                cmd[0] = P;
                cmd[1] = B;
                cmd[2] = E;
                cmd[3] = Q;
                cmd[4] = O;
                cmd[5] = T;
                cmd[6] = 48;
                cmd[7] = 48;
                cmd[8] = value[0];
                cmd[11] = CR;
                fillCrc(cmd);
                return cmd;
            } else if (value.length == 2) {
                cmd = new byte[12];
                cmd[0] = P;
                cmd[1] = B;
                cmd[2] = E;
                cmd[3] = Q;
                cmd[4] = O;
                cmd[5] = T;
                cmd[6] = 48;
                cmd[7] = value[0];
                cmd[8] = value[1];
                cmd[11] = CR;
                fillCrc(cmd);
                return cmd;
            } else {
                cmd = new byte[12];
                cmd[0] = P;
                cmd[1] = B;
                cmd[2] = E;
                cmd[3] = Q;
                cmd[4] = O;
                cmd[5] = T;
                cmd[6] = value[0];
                cmd[7] = value[1];
                cmd[8] = value[2];
                cmd[11] = CR;
                fillCrc(cmd);
                return cmd;
            }
        }
        return null;
    }

    /**
     * Nine bytes: five command bytes, value[0] at 5, the CRC at 6 and 7 and CR at 8. Only the
     * first value byte is sent.
     */
    private byte[] ctrl_bat_battery_equalization(String pn, byte devaddr, String id, byte[] value) {
        byte[] cmd = new byte[9];
        cmd[0] = P;
        cmd[1] = B;
        cmd[2] = E;
        cmd[3] = Q;
        cmd[4] = E;
        cmd[5] = value[0];
        cmd[8] = CR;
        fillCrc(cmd);
        return cmd;
    }

    /**
     * Same layout as the equalization switch frame, differing only in the fifth command byte, A
     * instead of E.
     */
    private byte[] ctrl_bat_activate_battery_equalization(String pn, byte devaddr, String id, byte[] value) {
        byte[] cmd = new byte[9];
        cmd[0] = P;
        cmd[1] = B;
        cmd[2] = E;
        cmd[3] = Q;
        cmd[4] = A;
        cmd[5] = value[0];
        cmd[8] = CR;
        fillCrc(cmd);
        return cmd;
    }

    /**
     * Eight bytes with a two-byte field at 3 and 4. value needs at least two bytes, and any
     * further bytes are ignored.
     */
    private byte[] ctrl_bat_charging_source(String pn, byte devaddr, String id, byte[] value) {
        byte[] cmd = new byte[8];
        cmd[0] = P;
        cmd[1] = C;
        cmd[2] = P;
        cmd[3] = value[0];
        cmd[4] = value[1];
        cmd[7] = CR;
        fillCrc(cmd);
        return cmd;
    }

    /**
     * The frame starts with the six constants M, U, C, H, G, C rather than P. Two value bytes are
     * left-padded with one 48 into the three-byte field at 6 to 8, and three are copied; any other
     * length returns null.
     */
    private byte[] ctrl_bat_ac_charging_current(String pn, byte devaddr, String id, byte[] value) {
        byte[] cmd;
        if (value.length > 1 && value.length < 4) {
            if (value.length == 2) {
                cmd = new byte[12];
                cmd[0] = M;
                cmd[1] = U;
                cmd[2] = C;
                cmd[3] = H;
                cmd[4] = G;
                cmd[5] = C;
                cmd[6] = 48;
                cmd[7] = value[0];
                cmd[8] = value[1];
                cmd[11] = CR;
                fillCrc(cmd);
                return cmd;
            } else {
                cmd = new byte[12];
                cmd[0] = M;
                cmd[1] = U;
                cmd[2] = C;
                cmd[3] = H;
                cmd[4] = G;
                cmd[5] = C;
                cmd[6] = value[0];
                cmd[7] = value[1];
                cmd[8] = value[2];
                cmd[11] = CR;
                fillCrc(cmd);
                return cmd;
            }
        }
        return null;
    }

    /**
     * Four-byte field at 6 to 9, left-padded with 48: two bytes become 48 48 v0 v1 and three
     * become 48 v0 v1 v2. The CRC is at 10 and 11 and CR at 12; lengths outside 2 to 3 return
     * null.
     */
    private byte[] ctrl_bat_max_charging_current(String pn, byte devaddr, String id, byte[] value) {
        byte[] cmd;
        if (value.length > 1 && value.length < 4) {
            if (value.length == 2) {
                cmd = new byte[13];
                cmd[0] = M;
                cmd[1] = N;
                cmd[2] = C;
                cmd[3] = H;
                cmd[4] = G;
                cmd[5] = C;
                cmd[6] = 48;
                cmd[7] = 48;
                cmd[8] = value[0];
                cmd[9] = value[1];
                cmd[12] = CR;
                fillCrc(cmd);
                return cmd;
            } else {
                cmd = new byte[13];
                cmd[0] = M;
                cmd[1] = N;
                cmd[2] = C;
                cmd[3] = H;
                cmd[4] = G;
                cmd[5] = C;
                cmd[6] = 48;
                cmd[7] = value[0];
                cmd[8] = value[1];
                cmd[9] = value[2];
                cmd[12] = CR;
                fillCrc(cmd);
                return cmd;
            }
        }
        return null;
    }

    /**
     * Same value handling as the charging-voltage builder, so value[2] of a three-byte input is
     * dropped, but with prefix P B F T and the CRC filled inside each branch.
     */
    private byte[] ctrl_bat_charging_float_voltage(String pn, byte devaddr, String id, byte[] value) {
        byte[] cmd;
        if (value.length > 1 && value.length < 5) {
            if (value.length == 2 || value.length == 3) {
                cmd = new byte[11];
                cmd[0] = P;
                cmd[1] = B;
                cmd[2] = F;
                cmd[3] = T;
                cmd[4] = value[0];
                cmd[5] = value[1];
                cmd[6] = 46;
                cmd[7] = 48;
                cmd[10] = CR;
                fillCrc(cmd);
                return cmd;
            } else if (value.length == 4) {
                cmd = new byte[11];
                cmd[0] = P;
                cmd[1] = B;
                cmd[2] = F;
                cmd[3] = T;
                cmd[4] = value[0];
                cmd[5] = value[1];
                cmd[6] = value[2];
                cmd[7] = value[3];
                cmd[10] = CR;
                fillCrc(cmd);
                return cmd;
            }
        }
        return null;
    }

    /**
     * Same 11-byte layout and value rules as the float-voltage builder, with prefix P C V V.
     */
    private byte[] ctrl_bat_charging_bulk_voltage(String pn, byte devaddr, String id, byte[] value) {
        byte[] cmd;
        if (value.length > 1 && value.length < 5) {
            if (value.length == 2 || value.length == 3) {
                cmd = new byte[11];
                cmd[0] = P;
                cmd[1] = C;
                cmd[2] = V;
                cmd[3] = V;
                cmd[4] = value[0];
                cmd[5] = value[1];
                cmd[6] = 46;
                cmd[7] = 48;
                cmd[10] = CR;
                fillCrc(cmd);
                return cmd;
            } else if (value.length == 4) {
                cmd = new byte[11];
                cmd[0] = P;
                cmd[1] = C;
                cmd[2] = V;
                cmd[3] = V;
                cmd[4] = value[0];
                cmd[5] = value[1];
                cmd[6] = value[2];
                cmd[7] = value[3];
                cmd[10] = CR;
                fillCrc(cmd);
                return cmd;
            }
        }
        return null;
    }

    /**
     * Same 11-byte layout and value rules as the float-voltage builder, with prefix P S D V.
     */
    private byte[] ctrl_bat_battery_cut_off_voltage(String pn, byte devaddr, String id, byte[] value) {
        byte[] cmd;
        if (value.length > 1 && value.length < 5) {
            if (value.length == 2 || value.length == 3) {
                cmd = new byte[11];
                cmd[0] = P;
                cmd[1] = S;
                cmd[2] = D;
                cmd[3] = V;
                cmd[4] = value[0];
                cmd[5] = value[1];
                cmd[6] = 46;
                cmd[7] = 48;
                cmd[10] = CR;
                fillCrc(cmd);
                return cmd;
            } else if (value.length == 4) {
                cmd = new byte[11];
                cmd[0] = P;
                cmd[1] = S;
                cmd[2] = D;
                cmd[3] = V;
                cmd[4] = value[0];
                cmd[5] = value[1];
                cmd[6] = value[2];
                cmd[7] = value[3];
                cmd[10] = CR;
                fillCrc(cmd);
                return cmd;
            }
        }
        return null;
    }

    /**
     * Eight bytes: P B T and then two value bytes at 3 and 4. value must hold at least two bytes.
     */
    private byte[] ctrl_bat_battery_type(String pn, byte devaddr, String id, byte[] value) {
        byte[] cmd = new byte[8];
        cmd[0] = P;
        cmd[1] = B;
        cmd[2] = T;
        cmd[3] = value[0];
        cmd[4] = value[1];
        cmd[7] = CR;
        fillCrc(cmd);
        return cmd;
    }

    /**
     * Six bytes led by F, with two value bytes at 1 and 2. No P byte comes first, unlike most
     * writers.
     */
    private byte[] ctrl_gd_bse_output_frequency(String pn, byte devaddr, String id, byte[] value) {
        byte cmd[] = new byte[6];
        cmd[0] = F;
        cmd[1] = value[0];
        cmd[2] = value[1];
        cmd[5] = CR;
        fillCrc(cmd);
        return cmd;
    }

    /**
     * Copies exactly four value bytes into positions 4 to 7 without padding; a value shorter than
     * four bytes makes the indexing throw.
     */
    private byte[] ctrl_gd_bse_input_voltage(String pn, byte devaddr, String id, byte[] value) {
        byte[] cmd = new byte[11];
        cmd[0] = P;
        cmd[1] = O;
        cmd[2] = P;
        cmd[3] = V;
        cmd[4] = value[0];
        cmd[5] = value[1];
        cmd[6] = value[2];
        cmd[7] = value[3];
        cmd[10] = CR;
        fillCrc(cmd);
        return cmd;
    }

    /**
     * Eight bytes: P G R, two value bytes, the CRC and CR.
     */
    private byte[] ctrl_bse_ac_input_range(String pn, byte devaddr, String id, byte[] value) {
        byte[] cmd = new byte[8];
        cmd[0] = P;
        cmd[1] = G;
        cmd[2] = R;
        cmd[3] = value[0];
        cmd[4] = value[1];
        cmd[7] = CR;
        fillCrc(cmd);
        return cmd;
    }

    /**
     * Opens with the same P O P bytes as the input-voltage frame but carries only two value bytes,
     * at 3 and 4, so the frame is three bytes shorter.
     */
    private byte[] ctrl_bse_output_source_priority(String pn, byte devaddr, String id, byte[] value) {
        byte[] cmd = new byte[8];
        cmd[0] = P;
        cmd[1] = O;
        cmd[2] = P;
        cmd[3] = value[0];
        cmd[4] = value[1];
        cmd[7] = CR;
        fillCrc(cmd);
        return cmd;
    }

    //读操作，返回对应pn,devaddr,id的命令
    @Override
    public byte[] ctrlRead(String pn, byte devaddr, String id) {
        // Maps a setting id to its query frame. Several ids share one frame, so the frame alone
        // does not show which setting was asked for. sys_set_default has no read entry and, like
        // any unknown id, is logged and returns null.
        byte[] cmd = null;
        if ("bse_output_source_priority".equals(id)) {
            cmd = read_bse_output_source_priority(pn, devaddr, id);
        } else if ("bse_ac_input_range".equals(id)) {
            cmd = read_bse_ac_input_range(pn, devaddr, id);
        } else if ("gd_bse_input_voltage".equals(id)) {
            cmd = read_gd_bse_input_voltage(pn, devaddr, id);
        } else if ("gd_bse_output_frequency".equals(id)) {
            cmd = read_gd_bse_output_frequency(pn, devaddr, id);
        } else if ("bat_battery_type".equals(id)) {
            cmd = read_bat_battery_type(pn, devaddr, id);
        } else if ("bat_battery_cut_off_voltage".equals(id)) {
            cmd = read_bat_battery_cut_off_voltage(pn, devaddr, id);
        } else if ("bat_charging_bulk_voltage".equals(id)) {
            cmd = read_bat_charging_bulk_voltage(pn, devaddr, id);
        } else if ("bat_charging_float_voltage".equals(id)) {
            cmd = read_bat_charging_float_voltage(pn, devaddr, id);
        } else if ("bat_max_charging_current".equals(id)) {
            cmd = read_bat_max_charging_current(pn, devaddr, id);
        } else if ("bat_ac_charging_current".equals(id)) {
            cmd = read_bat_ac_charging_current(pn, devaddr, id);
        } else if ("bat_charging_source".equals(id)) {
            cmd = read_bat_charging_source(pn, devaddr, id);
        } else if ("bat_battery_equalization".equals(id)) {
            cmd = read_bat_battery_equalization(pn, devaddr, id);
        } else if ("bat_activate_battery_equalization".equals(id)) {
            cmd = read_bat_activate_battery_equalization(pn, devaddr, id);
        } else if ("bat_equalization_time".equals(id)) {
            cmd = read_bat_equalization_time(pn, devaddr, id);
        } else if ("bat_equalization_time_out".equals(id)) {
            cmd = read_bat_equalization_time_out(pn, devaddr, id);
        } else if ("bat_equalization_period".equals(id)) {
            cmd = read_bat_equalization_period(pn, devaddr, id);
        } else if ("bat_equalization_voltage".equals(id)) {
            cmd = read_bat_equalization_voltage(pn, devaddr, id);
        } else if ("bat_battery_charging_voltage".equals(id)) {
            cmd = read_bat_battery_charging_voltage(pn, devaddr, id);
        } else if ("bat_battery_dischargevoltage".equals(id)) {
            cmd = read_bat_battery_dischargevoltage(pn, devaddr, id);
        } else if ("std_buzzer_ctrl_a".equals(id)) {
            cmd = read_std_buzzer_ctrl_a(pn, devaddr, id);
        } else if ("std_bypass_function_ctrl_b".equals(id)) {
            cmd = read_std_bypass_function_ctrl_b(pn, devaddr, id);
        } else if ("std_allow_bypass_ctrl_c".equals(id)) {
            cmd = read_std_allow_bypass_ctrl_c(pn, devaddr, id);
        } else if ("std_power_saving_function_ctrl_j".equals(id)) {
            cmd = read_std_power_saving_function_ctrl_j(pn, devaddr, id);
        } else if ("std_lcd_display_ctrl_k".equals(id)) {
            cmd = read_std_lcd_display_ctrl_k(pn, devaddr, id);
        } else if ("std_overload_restart_ctrl_u".equals(id)) {
            cmd = read_std_overload_restart_ctrl_u(pn, devaddr, id);
        } else if ("std_temperature_restart_ctrl_v".equals(id)) {
            cmd = read_std_temperature_restart_ctrl_v(pn, devaddr, id);
        } else if ("std_backlight_function_ctrl_x".equals(id)) {
            cmd = read_std_backlight_function_ctrl_x(pn, devaddr, id);
        } else if ("std_primary_source_alarm_ctrl_y".equals(id)) {
            cmd = read_std_primary_source_alarm_ctrl_y(pn, devaddr, id);
        } else if ("std_fault_code_record_ctrl_z".equals(id)) {
            cmd = read_std_fault_code_record_ctrl_z(pn, devaddr, id);
        }

        if (null == cmd) {
            if (Log.isError()) {
                Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devaddr, id);
            }
            return null;
        }

        if (Log.isDebug()) {
            Log.debug("pn: %s, devaddr: %d, id: %s", pn, devaddr, id);
        }
        return cmd;
    }

    /**
     * Byte for byte the same as the segment-3 query in datFetchCmds: five command bytes, CRC slots
     * at 5 and 6, CR at 7.
     */
    private byte[] read_gd_bse_output_frequency(String pn, byte devaddr, String id) {
        byte[] cmd = new byte[8];
        cmd[0] = Q;
        cmd[1] = P;
        cmd[2] = I;
        cmd[3] = R;
        cmd[4] = I;
        cmd[7] = CR;
        fillCrc(cmd);
        return cmd;
    }

    private byte[] read_gd_bse_input_voltage(String pn, byte devaddr, String id) {
        byte[] cmd = new byte[8];
        cmd[0] = Q;
        cmd[1] = P;
        cmd[2] = I;
        cmd[3] = R;
        cmd[4] = I;
        cmd[7] = CR;
        fillCrc(cmd);
        return cmd;
    }

    private byte[] read_bse_ac_input_range(String pn, byte devaddr, String id) {
        byte[] cmd = new byte[8];
        cmd[0] = Q;
        cmd[1] = P;
        cmd[2] = I;
        cmd[3] = R;
        cmd[4] = I;
        cmd[7] = CR;
        fillCrc(cmd);
        return cmd;
    }

    private byte[] read_bse_output_source_priority(String pn, byte devaddr, String id) {
        byte[] cmd = new byte[8];
        cmd[0] = Q;
        cmd[1] = P;
        cmd[2] = I;
        cmd[3] = R;
        cmd[4] = I;
        cmd[7] = CR;
        fillCrc(cmd);
        return cmd;
    }

    /**
     * Same segment-3 query frame as the bse_ and gd_ reads.
     */
    private byte[] read_bat_battery_type(String pn, byte devaddr, String id) {
        byte[] cmd = new byte[8];
        cmd[0] = Q;
        cmd[1] = P;
        cmd[2] = I;
        cmd[3] = R;
        cmd[4] = I;
        cmd[7] = CR;
        fillCrc(cmd);
        return cmd;
    }

    private byte[] read_bat_battery_cut_off_voltage(String pn, byte devaddr, String id) {
        byte[] cmd = new byte[8];
        cmd[0] = Q;
        cmd[1] = P;
        cmd[2] = I;
        cmd[3] = R;
        cmd[4] = I;
        cmd[7] = CR;
        fillCrc(cmd);
        return cmd;
    }

    private byte[] read_bat_charging_bulk_voltage(String pn, byte devaddr, String id) {
        byte[] cmd = new byte[8];
        cmd[0] = Q;
        cmd[1] = P;
        cmd[2] = I;
        cmd[3] = R;
        cmd[4] = I;
        cmd[7] = CR;
        fillCrc(cmd);
        return cmd;
    }

    private byte[] read_bat_charging_float_voltage(String pn, byte devaddr, String id) {
        byte[] cmd = new byte[8];
        cmd[0] = Q;
        cmd[1] = P;
        cmd[2] = I;
        cmd[3] = R;
        cmd[4] = I;
        cmd[7] = CR;
        fillCrc(cmd);
        return cmd;
    }

    private byte[] read_bat_max_charging_current(String pn, byte devaddr, String id) {
        byte[] cmd = new byte[8];
        cmd[0] = Q;
        cmd[1] = P;
        cmd[2] = I;
        cmd[3] = R;
        cmd[4] = I;
        cmd[7] = CR;
        fillCrc(cmd);
        return cmd;
    }

    private byte[] read_bat_ac_charging_current(String pn, byte devaddr, String id) {
        byte[] cmd = new byte[8];
        cmd[0] = Q;
        cmd[1] = P;
        cmd[2] = I;
        cmd[3] = R;
        cmd[4] = I;
        cmd[7] = CR;
        fillCrc(cmd);
        return cmd;
    }

    private byte[] read_bat_charging_source(String pn, byte devaddr, String id) {
        byte[] cmd = new byte[8];
        cmd[0] = Q;
        cmd[1] = P;
        cmd[2] = I;
        cmd[3] = R;
        cmd[4] = I;
        cmd[7] = CR;
        fillCrc(cmd);
        return cmd;
    }

    /**
     * Byte for byte the same as the segment-8 query; all six equalization reads build it.
     */
    private byte[] read_bat_battery_equalization(String pn, byte devaddr, String id) {
        byte[] cmd = new byte[8];
        cmd[0] = Q;
        cmd[1] = B;
        cmd[2] = E;
        cmd[3] = Q;
        cmd[4] = I;
        cmd[7] = CR;
        fillCrc(cmd);
        return cmd;
    }

    private byte[] read_bat_activate_battery_equalization(String pn, byte devaddr, String id) {
        byte[] cmd = new byte[8];
        cmd[0] = Q;
        cmd[1] = B;
        cmd[2] = E;
        cmd[3] = Q;
        cmd[4] = I;
        cmd[7] = CR;
        fillCrc(cmd);
        return cmd;
    }

    private byte[] read_bat_equalization_time(String pn, byte devaddr, String id) {
        byte[] cmd = new byte[8];
        cmd[0] = Q;
        cmd[1] = B;
        cmd[2] = E;
        cmd[3] = Q;
        cmd[4] = I;
        cmd[7] = CR;
        fillCrc(cmd);
        return cmd;
    }

    private byte[] read_bat_equalization_time_out(String pn, byte devaddr, String id) {
        byte[] cmd = new byte[8];
        cmd[0] = Q;
        cmd[1] = B;
        cmd[2] = E;
        cmd[3] = Q;
        cmd[4] = I;
        cmd[7] = CR;
        fillCrc(cmd);
        return cmd;
    }

    private byte[] read_bat_equalization_period(String pn, byte devaddr, String id) {
        byte[] cmd = new byte[8];
        cmd[0] = Q;
        cmd[1] = B;
        cmd[2] = E;
        cmd[3] = Q;
        cmd[4] = I;
        cmd[7] = CR;
        fillCrc(cmd);
        return cmd;
    }

    private byte[] read_bat_equalization_voltage(String pn, byte devaddr, String id) {
        byte[] cmd = new byte[8];
        cmd[0] = Q;
        cmd[1] = B;
        cmd[2] = E;
        cmd[3] = Q;
        cmd[4] = I;
        cmd[7] = CR;
        fillCrc(cmd);
        return cmd;
    }

    /**
     * The charging-voltage read uses the segment-3 query frame, not the equalization one.
     */
    private byte[] read_bat_battery_charging_voltage(String pn, byte devaddr, String id) {
        byte[] cmd = new byte[8];
        cmd[0] = Q;
        cmd[1] = P;
        cmd[2] = I;
        cmd[3] = R;
        cmd[4] = I;
        cmd[7] = CR;
        fillCrc(cmd);
        return cmd;
    }

    /**
     * Discharge voltage is also read through the segment-3 query frame.
     */
    private byte[] read_bat_battery_dischargevoltage(String pn, byte devaddr, String id) {
        byte[] cmd = new byte[8];
        cmd[0] = Q;
        cmd[1] = P;
        cmd[2] = I;
        cmd[3] = R;
        cmd[4] = I;
        cmd[7] = CR;
        fillCrc(cmd);
        return cmd;
    }

    /**
     * Byte for byte the same as the segment-4 query; every std_ read builds it.
     */
    private byte[] read_std_buzzer_ctrl_a(String pn, byte devaddr, String id) {
        byte[] cmd = new byte[8];
        cmd[0] = Q;
        cmd[1] = F;
        cmd[2] = L;
        cmd[3] = A;
        cmd[4] = G;
        cmd[7] = CR;
        fillCrc(cmd);
        return cmd;
    }

    private byte[] read_std_bypass_function_ctrl_b(String pn, byte devaddr, String id) {
        byte[] cmd = new byte[8];
        cmd[0] = Q;
        cmd[1] = F;
        cmd[2] = L;
        cmd[3] = A;
        cmd[4] = G;
        cmd[7] = CR;
        fillCrc(cmd);
        return cmd;
    }

    private byte[] read_std_allow_bypass_ctrl_c(String pn, byte devaddr, String id) {
        byte[] cmd = new byte[8];
        cmd[0] = Q;
        cmd[1] = F;
        cmd[2] = L;
        cmd[3] = A;
        cmd[4] = G;
        cmd[7] = CR;
        fillCrc(cmd);
        return cmd;
    }

    private byte[] read_std_power_saving_function_ctrl_j(String pn, byte devaddr, String id) {
        byte[] cmd = new byte[8];
        cmd[0] = Q;
        cmd[1] = F;
        cmd[2] = L;
        cmd[3] = A;
        cmd[4] = G;
        cmd[7] = CR;
        fillCrc(cmd);
        return cmd;
    }

    private byte[] read_std_lcd_display_ctrl_k(String pn, byte devaddr, String id) {
        byte[] cmd = new byte[8];
        cmd[0] = Q;
        cmd[1] = F;
        cmd[2] = L;
        cmd[3] = A;
        cmd[4] = G;
        cmd[7] = CR;
        fillCrc(cmd);
        return cmd;
    }

    private byte[] read_std_overload_restart_ctrl_u(String pn, byte devaddr, String id) {
        byte[] cmd = new byte[8];
        cmd[0] = Q;
        cmd[1] = F;
        cmd[2] = L;
        cmd[3] = A;
        cmd[4] = G;
        cmd[7] = CR;
        fillCrc(cmd);
        return cmd;
    }

    private byte[] read_std_temperature_restart_ctrl_v(String pn, byte devaddr, String id) {
        byte[] cmd = new byte[8];
        cmd[0] = Q;
        cmd[1] = F;
        cmd[2] = L;
        cmd[3] = A;
        cmd[4] = G;
        cmd[7] = CR;
        fillCrc(cmd);
        return cmd;
    }

    /**
     * Same segment-4 query frame as the other std_ reads.
     */
    private byte[] read_std_backlight_function_ctrl_x(String pn, byte devaddr, String id) {
        byte[] cmd = new byte[8];
        cmd[0] = Q;
        cmd[1] = F;
        cmd[2] = L;
        cmd[3] = A;
        cmd[4] = G;
        cmd[7] = CR;
        fillCrc(cmd);
        return cmd;
    }

    private byte[] read_std_primary_source_alarm_ctrl_y(String pn, byte devaddr, String id) {
        byte[] cmd = new byte[8];
        cmd[0] = Q;
        cmd[1] = F;
        cmd[2] = L;
        cmd[3] = A;
        cmd[4] = G;
        cmd[7] = CR;
        fillCrc(cmd);
        return cmd;
    }

    /**
     * Last std_ read, again the segment-4 query frame, built fresh on each call.
     */
    private byte[] read_std_fault_code_record_ctrl_z(String pn, byte devaddr, String id) {
        byte[] cmd = new byte[8];
        cmd[0] = Q;
        cmd[1] = F;
        cmd[2] = L;
        cmd[3] = A;
        cmd[4] = G;
        cmd[7] = CR;
        fillCrc(cmd);
        return cmd;
    }
}
