/*
 * Builds fixed query frames for one family of serial devices and rebuilds their replies into a
 * single 431-byte block. datFetchCmds produces fifteen CRC-stamped query frames. A reply for
 * segment N is vetted by checkFormat4Segment, which checks its length and CRC and then runs a
 * parseSegN helper that pads or reshapes the payload before handing it to the inherited
 * parseUrtuSegment. format joins the fifteen reply payloads, each read from offset 5, into one
 * block; parse and parse1 reshape a few block sizes before building a DevDataUrtu09E6. fieldCtrl
 * and ctrlRead map field ids to control frames, and fillCrc and checkCrc apply the same CRC rule
 * to every frame.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Crypto;
import misc.Log;
import misc.Net;

/**
 * Device-specific frame layout on top of DevUrtu; every frame here has a 5-byte head, a payload,
 * two CRC bytes and a one-byte terminator of 13, which is why payloads are always read from offset
 * 5.
 */
public class DevUrtu09E6_2 extends DevUrtu {

    /**
     * Payload lengths of segments 0 to 14, in block order; their sum, 431, is the size of the
     * block built by format and accepted by parse.
     */
    private final static int SEG0_LEN = 2;
    private final static int SEG1_LEN = 14;
    private final static int SEG2_LEN = 8;
    private final static int SEG3_LEN = 22;
    private final static int SEG4_LEN = 17;
    private final static int SEG5_LEN = 86;
    private final static int SEG6_LEN = 103;
    private final static int SEG7_LEN = 2;
    private final static int SEG8_LEN = 17;
    private final static int SEG9_LEN = 9;
    /**
     * Length of the short form of segment 9: a single byte read from index 1 of the frame, later
     * right-padded with '0' up to SEG9_LEN.
     */
    private final static int SEG91_LEN = 1;
    private final static int SEG10_LEN = 9;
    /**
     * Short form of segment 10, handled the same way as SEG91_LEN.
     */
    private final static int SEG101_LEN = 1;
    private final static int SEG11_LEN = 36;
    /**
     * Payload length of the short form of segment 11; format pads it with SEG11_LEN - SEG111_LEN =
     * 2 '0' bytes.
     */
    private final static int SEG111_LEN = 34;
    private final static int SEG12_LEN = 55;
    private final static int SEG13_LEN = 43;
    private final static int SEG14_LEN = 8;
    
    /**
     * Fixed overhead of every frame: the 5 head bytes before the payload plus the 2 CRC bytes and
     * the terminator after it, so a reply of n bytes carries n - 8 payload bytes.
     */
    private final static int PREFIX_SUFFIX = 8;

    /**
     * Returns fifteen query frames whose list positions 0 to 14 line up with the segment numbers
     * that checkFormat4Segment and format use. Each frame is zeroed on allocation, given its head
     * and body bytes and a terminator of 13 as its last byte; fillCrc then writes the two CRC
     * bytes just before the terminator. Byte 1 is 80 in every query frame, while the control
     * frames built by the ctrl_ methods use 83. devAddr is not used in any frame.
     */
    @Override
    public ArrayList<byte[]> datFetchCmds(String pn, byte devAddr) {
        ArrayList<byte[]> cmds = new ArrayList<>();
        // Frame length is PREFIX_SUFFIX plus the body length: here 8 + 2 = 10, so the body sits at
        // 5 and 6, the CRC at 7 and 8 and the terminator at 9.
        final byte[] cmd0 = new byte[PREFIX_SUFFIX + 2];
        cmd0[0] = 94;
        cmd0[1] = 80;
        cmd0[2] = 48;
        cmd0[3] = 48;
        cmd0[4] = 53;
        cmd0[5] = 80;
        cmd0[6] = 73;
        // The terminator has to be set before fillCrc, because the CRC covers all bytes except the
        // last three, and the terminator is one of those three.
        cmd0[9] = 13;
        // fillCrc stamps the frame in place; the returned array is the same object, so it is not
        // needed here.
        fillCrc(cmd0);
        cmds.add(cmd0);
        // One-byte body, so the frame is 9 bytes with the CRC at 6 and 7 and the terminator at 8.
        final byte[] cmd1 = new byte[PREFIX_SUFFIX + 1];
        cmd1[0] = 94;
        cmd1[1] = 80;
        cmd1[2] = 48;
        cmd1[3] = 48;
        cmd1[4] = 52;
        cmd1[5] = 84;
        cmd1[8] = 13;
        fillCrc(cmd1);
        cmds.add(cmd1);
        final byte[] cmd2 = new byte[PREFIX_SUFFIX + 2];
        cmd2[0] = 94;
        cmd2[1] = 80;
        cmd2[2] = 48;
        cmd2[3] = 48;
        cmd2[4] = 53;
        cmd2[5] = 69;
        cmd2[6] = 84;
        cmd2[9] = 13;
        fillCrc(cmd2);
        cmds.add(cmd2);
        final byte[] cmd3 = new byte[PREFIX_SUFFIX + 2];
        cmd3[0] = 94;
        cmd3[1] = 80;
        cmd3[2] = 48;
        cmd3[3] = 48;
        cmd3[4] = 53;
        cmd3[5] = 73;
        cmd3[6] = 68;
        cmd3[9] = 13;
        fillCrc(cmd3);
        cmds.add(cmd3);
        // Three-byte body: an 11-byte frame with the CRC at 8 and 9 and the terminator at 10.
        final byte[] cmd4 = new byte[PREFIX_SUFFIX + 3];
        cmd4[0] = 94;
        cmd4[1] = 80;
        cmd4[2] = 48;
        cmd4[3] = 48;
        cmd4[4] = 54;
        cmd4[5] = 86;
        cmd4[6] = 70;
        cmd4[7] = 87;
        cmd4[10] = 13;
        fillCrc(cmd4);
        cmds.add(cmd4);
        // Four-byte body: a 12-byte frame with the CRC at 9 and 10 and the terminator at 11.
        final byte[] cmd5 = new byte[PREFIX_SUFFIX + 4];
        cmd5[0] = 94;
        cmd5[1] = 80;
        cmd5[2] = 48;
        cmd5[3] = 48;
        cmd5[4] = 55;
        cmd5[5] = 80;
        cmd5[6] = 73;
        cmd5[7] = 82;
        cmd5[8] = 73;
        cmd5[11] = 13;
        fillCrc(cmd5);
        cmds.add(cmd5);
        final byte[] cmd6 = new byte[PREFIX_SUFFIX + 2];
        cmd6[0] = 94;
        cmd6[1] = 80;
        cmd6[2] = 48;
        cmd6[3] = 48;
        cmd6[4] = 53;
        cmd6[5] = 71;
        cmd6[6] = 83;
        cmd6[9] = 13;
        fillCrc(cmd6);
        cmds.add(cmd6);
        final byte[] cmd7 = new byte[PREFIX_SUFFIX + 3];
        cmd7[0] = 94;
        cmd7[1] = 80;
        cmd7[2] = 48;
        cmd7[3] = 48;
        cmd7[4] = 54;
        cmd7[5] = 77;
        cmd7[6] = 79;
        cmd7[7] = 68;
        cmd7[10] = 13;
        fillCrc(cmd7);
        cmds.add(cmd7);
        final byte[] cmd8 = new byte[PREFIX_SUFFIX + 4];
        cmd8[0] = 94;
        cmd8[1] = 80;
        cmd8[2] = 48;
        cmd8[3] = 48;
        cmd8[4] = 55;
        cmd8[5] = 70;
        cmd8[6] = 76;
        cmd8[7] = 65;
        cmd8[8] = 71;
        cmd8[11] = 13;
        fillCrc(cmd8);
        cmds.add(cmd8);
        final byte[] cmd9 = new byte[PREFIX_SUFFIX + 4];
        cmd9[0] = 94;
        cmd9[1] = 80;
        cmd9[2] = 48;
        cmd9[3] = 48;
        cmd9[4] = 55;
        cmd9[5] = 65;
        cmd9[6] = 67;
        cmd9[7] = 67;
        cmd9[8] = 84;
        cmd9[11] = 13;
        fillCrc(cmd9);
        cmds.add(cmd9);
        final byte[] cmd10 = new byte[PREFIX_SUFFIX + 4];
        cmd10[0] = 94;
        cmd10[1] = 80;
        cmd10[2] = 48;
        cmd10[3] = 48;
        cmd10[4] = 55;
        cmd10[5] = 65;
        cmd10[6] = 67;
        cmd10[7] = 76;
        cmd10[8] = 84;
        cmd10[11] = 13;
        fillCrc(cmd10);
        cmds.add(cmd10);
        final byte[] cmd11 = new byte[PREFIX_SUFFIX + 3];
        cmd11[0] = 94;
        cmd11[1] = 80;
        cmd11[2] = 48;
        cmd11[3] = 48;
        cmd11[4] = 54;
        cmd11[5] = 70;
        cmd11[6] = 87;
        cmd11[7] = 83;
        cmd11[10] = 13;
        fillCrc(cmd11);
        cmds.add(cmd11);
        // Six-byte body: a 14-byte frame with the terminator at 13.
        final byte[] cmd12 = new byte[PREFIX_SUFFIX + 6];
        cmd12[0] = 94;
        cmd12[1] = 80;
        cmd12[2] = 48;
        cmd12[3] = 48;
        cmd12[4] = 57;
        cmd12[5] = 77;
        cmd12[6] = 67;
        cmd12[7] = 72;
        cmd12[8] = 71;
        cmd12[9] = 67;
        cmd12[10] = 82;
        cmd12[13] = 13;
        fillCrc(cmd12);
        cmds.add(cmd12);
        // Seven-byte body: a 15-byte frame; bytes 3 and 4 differ from the shorter frames, which
        // shows that the head bytes change with frame length.
        final byte[] cmd13 = new byte[PREFIX_SUFFIX + 7];
        cmd13[0] = 94;
        cmd13[1] = 80;
        cmd13[2] = 48;
        cmd13[3] = 49;
        cmd13[4] = 48;
        cmd13[5] = 77;
        cmd13[6] = 85;
        cmd13[7] = 67;
        cmd13[8] = 72;
        cmd13[9] = 71;
        cmd13[10] = 67;
        cmd13[11] = 82;
        cmd13[14] = 13;
        fillCrc(cmd13);
        cmds.add(cmd13);
        // pn is encoded with the platform default charset; its first 8 bytes become part of the
        // last query frame.
        final byte[] pn1 = pn.getBytes();
        // 18-byte frame: 2 fixed body bytes at 5 and 6, 8 bytes of pn at 7 to 14, CRC at 15 and
        // 16, terminator at 17.
        final byte[] cmd14 = new byte[PREFIX_SUFFIX + 10];
        cmd14[0] = 94;
        cmd14[1] = 80;
        cmd14[2] = 48;
        cmd14[3] = 49;
        cmd14[4] = 51;
        cmd14[5] = 69;
        cmd14[6] = 68;
        cmd14[17] = 13;
        // Copies exactly 8 bytes, so pn must encode to at least 8 bytes or System.arraycopy
        // throws; any bytes past the eighth are dropped.
        System.arraycopy(pn1, 0, cmd14, 7, 8);
        fillCrc(cmd14);
        cmds.add(cmd14);
        // Fifteen frames; format reads replies by the same positions, 0 to 14.
        return cmds;
    }

    /**
     * Vets one reply frame for the given segment number. The usual order is a length check against
     * PREFIX_SUFFIX + SEGn_LEN, then the CRC check, then the parseSegN helper; the result is true
     * only if that helper returns a non-null value. Segments 3, 5, 7 and 9 to 14 skip the length
     * check and rely on their helper to accept or reject the size. A segment number outside 0 to
     * 14 matches no branch and yields false.
     */
    @Override
    public boolean checkFormat4Segment(String pn, int segment, byte[] dat) {
        // Any exception raised by a helper, such as an arraycopy past the end of a short frame, is
        // caught below and turns into false.
        try{
            if (segment == 0) { //0  2
                // Segment 0 needs exactly 8 + 2 = 10 bytes.
                if (dat.length != PREFIX_SUFFIX + SEG0_LEN) {
                    if (Log.isDebug()) {
                        Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, PREFIX_SUFFIX + SEG0_LEN, dat.length);
                    }
                    return false;
                }
                // CRC is checked only after the length test, so checkCrc always sees a frame long
                // enough to hold its CRC and terminator.
                if (!this.checkCrc(dat)) {
                    if (Log.isDebug()) {
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                    }
                    return false;
                }
                // Offset 5 skips the frame head; parseSeg0 copies SEG0_LEN payload bytes from
                // there.
                return this.parseSeg0(dat, 5, SEG0_LEN) != null;
            }
            if (segment == 1) { // 1 14
                if (dat.length != PREFIX_SUFFIX + SEG1_LEN) {
                    if (Log.isDebug()) {
                        Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, PREFIX_SUFFIX + SEG1_LEN, dat.length);
                    }
                    return false;
                }
                if (!this.checkCrc(dat)) {
                    if (Log.isDebug()) {
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                    }
                    return false;
                }
                // Limit here is the frame length minus SEG1_LEN; with the required 22-byte frame
                // that is 22 - 14 = 8, so parseSeg1 copies 8 bytes and fills the remaining 6 with
                // '#'.
                return this.parseSeg1(dat, 5, dat.length - SEG1_LEN) != null;
            }
            if (segment == 2) {// 2 8

                if (dat.length != PREFIX_SUFFIX + SEG2_LEN) {
                    if (Log.isDebug()) {
                        Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, PREFIX_SUFFIX + SEG2_LEN, dat.length);
                    }
                    return false;
                }
                if (!this.checkCrc(dat)) {
                    if (Log.isDebug()) {
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                    }
                    return false;
                }
                // Always passes SEG2_LEN, so parseSeg2 takes its direct-copy path.
                return this.parseSeg2(dat, 5, SEG2_LEN) != null;
            }
            // There is no length test here: parseSeg3 copies 22 bytes from offset 5, so a frame
            // shorter than 27 bytes throws inside arraycopy and ends as false through the catch
            // below.
            if (segment == 3) { // 3 22

                if (!this.checkCrc(dat)) {
                    if (Log.isDebug()) {
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                    }
                    return false;
                }
                return this.parseSeg3(dat, 5, SEG3_LEN) != null;
            }

            if (segment == 4) {// 4 17

                if (dat.length != PREFIX_SUFFIX + SEG4_LEN) {
                    if (Log.isDebug()) {
                        // The logged required size, SEG3_LEN + 3 = 25, has the same value as
                        // PREFIX_SUFFIX + SEG4_LEN.
                        Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG3_LEN + 3, dat.length);
                    }
                    return false;
                }
                if (!this.checkCrc(dat)) {
                    if (Log.isDebug()) {
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                    }
                    return false;
                }
                return this.parseSeg4(dat, 5, SEG4_LEN) != null;
            }
            // Segment 5 accepts a variable payload length, taken from the frame length; parseSeg5
            // accepts 86 bytes as they are, rebuilds an 85-byte payload and rejects other sizes.
            if (segment == 5) {// 5 86
                if (!this.checkCrc(dat)) {
                    if (Log.isDebug()) {
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                    }
                    return false;
                }
                return this.parseSeg5(dat, 5, dat.length - PREFIX_SUFFIX) != null;
            }
            if (segment == 6) {// 6 103
                if (dat.length != PREFIX_SUFFIX + SEG6_LEN) {
                    if (Log.isDebug()) {
                        // The logged 111 is PREFIX_SUFFIX + SEG6_LEN, that is 8 + 103.
                        Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, 111, dat.length);
                    }
                    return false;
                }
                if (!this.checkCrc(dat)) {
                    if (Log.isDebug()) {
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                    }
                    return false;
                }
                return this.parseSeg6(dat, 5, SEG6_LEN) != null;
            }
            if (segment == 7) {// 7 2
                if (!this.checkCrc(dat)) {
                    if (Log.isDebug()) {
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                    }
                    return false;
                }
                // parseSeg7 receives SEG7_LEN as its limit, so it copies 2 bytes from offset 5
                // whatever the frame length.
                return this.parseSeg7(dat, 5, SEG7_LEN) != null;
            }
            if (segment == 8) {// 8 17
                if (dat.length != PREFIX_SUFFIX + SEG8_LEN) {
                    if (Log.isDebug()) {
                        // The logged 25 is PREFIX_SUFFIX + SEG8_LEN, that is 8 + 17.
                        Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, 25, dat.length);
                    }
                    return false;
                }
                if (!this.checkCrc(dat)) {
                    if (Log.isDebug()) {
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                    }
                    return false;
                }
                return this.parseSeg8(dat, 5, SEG8_LEN) != null;
            }
            // Segment 9 has two accepted shapes; the CRC is checked first, and the frame length
            // then picks which parser to use.
            if (segment == 9) {// 9 9
                if (!this.checkCrc(dat)) {
                    if (Log.isDebug()) {
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                    }
                    return false;
                }
                // Any length other than 17 is treated as the short form: one byte at index 1,
                // inside the head area rather than at offset 5, padded by parseSeg91 to 9 bytes.
                if (dat.length != PREFIX_SUFFIX + SEG9_LEN) {
                    return this.parseSeg91(dat, 1, SEG91_LEN) != null;
                } else {
                    return this.parseSeg9(dat, 5, SEG9_LEN) != null;
                }
            }
            if (segment == 10) {// 10 9
                if (!this.checkCrc(dat)) {
                    if (Log.isDebug()) {
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                    }
                    return false;
                }
                // Same two-shape rule as segment 9: any length other than 8 + 9 = 17 goes to the
                // one-byte form at index 1.
                if (dat.length != PREFIX_SUFFIX + SEG10_LEN) {
                    return this.parseSeg101(dat, 1, SEG101_LEN) != null;
                } else {
                    return this.parseSeg10(dat, 5, SEG10_LEN) != null;
                }

            }
            // Segments 11 to 14 take their payload length from the frame, so a shorter reply is
            // right-padded with '0' by the helper, while a longer one gets null.
            if (segment == 11) {// 11 36
                if (!this.checkCrc(dat)) {
                    if (Log.isDebug()) {
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                    }
                    return false;
                }
                return this.parseSeg11(dat, 5, dat.length - PREFIX_SUFFIX) != null;
            }
            if (segment == 12) {// 12 55
                if (!this.checkCrc(dat)) {
                    if (Log.isDebug()) {
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                    }
                    return false;
                }
                return this.parseSeg12(dat, 5, dat.length - PREFIX_SUFFIX) != null;
            }

            if (segment == 13) {// 13 43
                if (!this.checkCrc(dat)) {
                    if (Log.isDebug()) {
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                    }
                    return false;
                }
                return this.parseSeg13(dat, 5, dat.length - PREFIX_SUFFIX) != null;
            }
            if (segment == 14) {// 14 8
                if (!this.checkCrc(dat)) {
                    if (Log.isDebug()) {
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                    }
                    return false;
                }

                return this.parseSeg14(dat, 5, dat.length - PREFIX_SUFFIX) != null;
            }
        } catch (Exception e) {
            Log.info("this segment is :%s", segment);
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Copies before checking, so a limit larger than the space after offset throws rather than
     * returning null; a matching limit of 2 is parsed as segment 0.
     */
    private final UrtuSegmentVal parseSeg0(byte[] dat, int offset, int limit) {
        final byte[] src0 = new byte[limit];
        System.arraycopy(dat, offset, src0, 0, limit);
        return limit != SEG0_LEN ? null : this.parseUrtuSegment(0, src0);
    }

    /**
     * Right-pads a short payload with '#' up to 14 bytes; an exact 14 bytes is parsed as it is,
     * and a longer payload gives null. Example: limit 8 gives 8 copied bytes followed by 6 '#'.
     */
    private final UrtuSegmentVal parseSeg1(byte[] dat, int offset, int limit) {
        final byte[] src1 = new byte[limit];
        System.arraycopy(dat, offset, src1, 0, limit);
        if (limit == SEG1_LEN) {
            return this.parseUrtuSegment(1, src1);
        } else {
            // diff is the number of missing bytes; zero was handled above, so diff <= 0 here means
            // the payload is too long.
            int diff = SEG1_LEN - limit;

            if (diff > 0) {
                byte[] src3 = new byte[diff];
                for (int i = 0; i < diff; i++) {
                    src3[i] = '#';
                }
                byte B[] = new byte[SEG1_LEN];
                System.arraycopy(src1, 0, B, 0, src1.length);
                System.arraycopy(src3, 0, B, src1.length, src3.length);
                return this.parseUrtuSegment(1, B);
            } else {
                return null;
            }
        }

    }

    /**
     * With limit equal to 8, copies the payload directly and parses it as segment 2; the other
     * path is taken only for other limits, and checkFormat4Segment always passes SEG2_LEN.
     */
    private final UrtuSegmentVal parseSeg2(byte[] dat, int offset, int limit) {
        if (limit == SEG2_LEN) {
            final byte[] src2 = new byte[limit];
            System.arraycopy(dat, offset, src2, 0, limit);
            return this.parseUrtuSegment(2, src2);
        } else {
            // This path copies dat.length - 1 bytes starting at offset, then '#'-pads up to 8 when
            // fewer than 8 were copied.
            final byte[] src1 = new byte[dat.length - 1];
            System.arraycopy(dat, offset, src1, 0, dat.length - 1);
            int diff = SEG2_LEN - src1.length;
            if (diff > 0) {
                byte[] src3 = new byte[diff];
                for (int i = 0; i < diff; i++) {
                    src3[i] = '#';
                }
                byte B[] = new byte[SEG2_LEN];
                System.arraycopy(src1, 0, B, 0, src1.length);
                System.arraycopy(src3, 0, B, src1.length, src3.length);
                return this.parseUrtuSegment(2, B);
            } else {
                return null;
            }
        }

    }

    /**
     * Strict fixed-size parser: 22 bytes copied from offset, and null when the limit is anything
     * else.
     */
    private final UrtuSegmentVal parseSeg3(byte[] dat, int offset, int limit) {
        final byte[] src3 = new byte[limit];
        System.arraycopy(dat, offset, src3, 0, limit);
        return limit != SEG3_LEN ? null : this.parseUrtuSegment(3, src3);
    }
    
    /**
     * Strict fixed-size parser for the 17-byte segment 4.
     */
    private final UrtuSegmentVal parseSeg4(byte[] dat, int offset, int limit) {
        final byte[] src4 = new byte[limit];
        System.arraycopy(dat, offset, src4, 0, limit);
        return limit != SEG4_LEN ? null : this.parseUrtuSegment(4, src4);
    }
    
    /**
     * Accepts a 86-byte payload as it is. Shorter payloads are rebuilt by inserting one '0' at
     * position 58; this needs exactly 85 bytes, because both copies of 58 and 27 bytes must fit
     * inside src5. Example: for 85 bytes, bytes 0 to 57 stay put, '0' goes to 58, and bytes 58 to
     * 84 move to 59 to 85. A payload below 85 bytes throws inside arraycopy, and one above 86
     * bytes gives null.
     */
    private final UrtuSegmentVal parseSeg5(byte[] dat, int offset, int limit) {

        final byte[] src5 = new byte[limit];
        System.arraycopy(dat, offset, src5, 0, limit);
        if (limit == SEG5_LEN) {
            return this.parseUrtuSegment(5, src5);
        } else {
            // Only diff > 0 matters here; the single inserted byte assumes diff is 1, and format
            // applies the same 58/1/27 layout.
            int diff = SEG5_LEN - limit;
            if (diff > 0) {
                byte[] src3 = new byte[1];
                src3[0] = '0';
                byte B[] = new byte[SEG5_LEN];
                System.arraycopy(src5, 0, B, 0, 58);
                System.arraycopy(src3, 0, B, 58, 1);
                System.arraycopy(src5, 58, B, 59, 27);
                return this.parseUrtuSegment(5, B);
            } else {
                return null;
            }
        }

    }
    /**
     * Right-pads a short payload with '0' up to 103 bytes; 103 bytes are used as they are and
     * longer input gives null. checkFormat4Segment has already forced exactly 103 bytes, so in
     * practice the direct path runs.
     */
    private final UrtuSegmentVal parseSeg6(byte[] dat, int offset, int limit) {
        final byte[] src6 = new byte[limit];
        System.arraycopy(dat, offset, src6, 0, limit);
        if (limit == SEG6_LEN) {
            return this.parseUrtuSegment(6, src6);
        } else {
            int diff = SEG6_LEN - limit;
            if (diff > 0) {
                byte[] src3 = new byte[diff];
                for (int i = 0; i < diff; i++) {
                    src3[i] = '0';
                }
                byte B[] = new byte[SEG6_LEN];
                System.arraycopy(src6, 0, B, 0, src6.length);
                System.arraycopy(src3, 0, B, src6.length, src3.length);
                return this.parseUrtuSegment(6, B);
            } else {
                return null;
            }
        }
    }
   
    /**
     * Copies limit bytes from offset, then '0'-pads to 2 bytes when fewer arrive; the caller
     * passes 2, so the copy is exactly 2 bytes.
     */
    private final UrtuSegmentVal parseSeg7(byte[] dat, int offset, int limit) {
        final byte[] src7 = new byte[limit];
        System.arraycopy(dat, offset, src7, 0, limit);
        if (limit == SEG7_LEN) {
            return this.parseUrtuSegment(7, src7);
        } else {
            int diff = SEG7_LEN - limit;
            if (diff > 0) {
                byte[] src3 = new byte[diff];
                for (int i = 0; i < diff; i++) {
                    src3[i] = '0';
                }
                byte B[] = new byte[SEG7_LEN];
                System.arraycopy(src7, 0, B, 0, src7.length);
                System.arraycopy(src3, 0, B, src7.length, src3.length);
                return this.parseUrtuSegment(7, B);
            } else {
                return null;
            }
        }
    }

    /**
     * Strict fixed-size parser for the 17-byte segment 8.
     */
    private final UrtuSegmentVal parseSeg8(byte[] dat, int offset, int limit) {
        final byte[] src8 = new byte[limit];
        System.arraycopy(dat, offset, src8, 0, limit);
        return limit != SEG8_LEN ? null : this.parseUrtuSegment(8, src8);
    }
    /**
     * Strict parser for the full 9-byte form of segment 9.
     */
    private final UrtuSegmentVal parseSeg9(byte[] dat, int offset, int limit) {
        final byte[] src9 = new byte[limit];
        System.arraycopy(dat, offset, src9, 0, limit);
        return limit != SEG9_LEN ? null : this.parseUrtuSegment(9, src9);
    }

    /**
     * Builds the 9-byte segment 9 from the short form: limit bytes (1 from the caller) followed by
     * '0' padding. Example: one byte from index 1, then 8 '0' bytes, parsed as segment 9. A limit
     * of 9 or more gives null.
     */
    private final UrtuSegmentVal parseSeg91(byte[] dat, int offset, int limit) {
        final byte[] src8 = new byte[limit];
        System.arraycopy(dat, offset, src8, 0, limit);
        int diff = SEG9_LEN - limit;
        if (diff > 0) {
            byte[] src3 = new byte[diff];
            for (int i = 0; i < diff; i++) {
                src3[i] = '0';
            }
            byte B[] = new byte[SEG9_LEN];
            System.arraycopy(src8, 0, B, 0, src8.length);
            System.arraycopy(src3, 0, B, src8.length, src3.length);
            return this.parseUrtuSegment(9, B);
        } else {
            return null;
        }

    }

    /**
     * Strict parser for the full 9-byte form of segment 10.
     */
    private final UrtuSegmentVal parseSeg10(byte[] dat, int offset, int limit) {
        final byte[] src9 = new byte[limit];
        System.arraycopy(dat, offset, src9, 0, limit);
        return limit != SEG10_LEN ? null : this.parseUrtuSegment(10, src9);
    }

    /**
     * Short form of segment 10, built the same way as parseSeg91: the copied bytes, then '0'
     * padding up to 9.
     */
    private final UrtuSegmentVal parseSeg101(byte[] dat, int offset, int limit) {

        final byte[] src9 = new byte[limit];
        System.arraycopy(dat, offset, src9, 0, limit);
        int diff = SEG10_LEN - limit;
        if (diff > 0) {
            byte[] src3 = new byte[diff];
            for (int i = 0; i < diff; i++) {
                src3[i] = '0';
            }
            byte B[] = new byte[SEG10_LEN];
            System.arraycopy(src9, 0, B, 0, src9.length);
            System.arraycopy(src3, 0, B, src9.length, src3.length);
            return this.parseUrtuSegment(10, B);
        } else {
            return null;
        }
    }

    /**
     * Pads a payload shorter than 36 bytes with '0' at its end; exactly 36 bytes are parsed as
     * they are, and longer gives null. Example: a 42-byte frame gives 34 payload bytes and two
     * '0', which matches the SEG111_LEN layout in format.
     */
    private final UrtuSegmentVal parseSeg11(byte[] dat, int offset, int limit) {
        final byte[] src9 = new byte[limit];
        System.arraycopy(dat, offset, src9, 0, limit);
        int diff = SEG11_LEN - limit;
        if (diff > 0) {
            byte[] src3 = new byte[diff];
            for (int i = 0; i < diff; i++) {
                src3[i] = '0';
            }
            byte B[] = new byte[SEG11_LEN];
            System.arraycopy(src9, 0, B, 0, src9.length);
            System.arraycopy(src3, 0, B, src9.length, src3.length);
            return this.parseUrtuSegment(11, B);
        } else {
            // diff <= 0 here, so only an exact match is parsed.
            return limit != SEG11_LEN ? null : this.parseUrtuSegment(11, src9);
        }
    }

    /**
     * Same padding rule as parseSeg11, with a target of 55 bytes.
     */
    private final UrtuSegmentVal parseSeg12(byte[] dat, int offset, int limit) {

        final byte[] src9 = new byte[limit];
        System.arraycopy(dat, offset, src9, 0, limit);
        int diff = SEG12_LEN - limit;
        if (diff > 0) {
            byte[] src3 = new byte[diff];
            for (int i = 0; i < diff; i++) {
                src3[i] = '0';
            }
            byte B[] = new byte[SEG12_LEN];
            System.arraycopy(src9, 0, B, 0, src9.length);
            System.arraycopy(src3, 0, B, src9.length, src3.length);
            return this.parseUrtuSegment(12, B);
        } else {
            return limit != SEG12_LEN ? null : this.parseUrtuSegment(12, src9);
        }
    }

    /**
     * Same padding rule as parseSeg11, with a target of 43 bytes.
     */
    private final UrtuSegmentVal parseSeg13(byte[] dat, int offset, int limit) {
        final byte[] src9 = new byte[limit];
        System.arraycopy(dat, offset, src9, 0, limit);
        int diff = SEG13_LEN - limit;
        if (diff > 0) {
            byte[] src3 = new byte[diff];
            for (int i = 0; i < diff; i++) {
                src3[i] = '0';
            }
            byte B[] = new byte[SEG13_LEN];
            System.arraycopy(src9, 0, B, 0, src9.length);
            System.arraycopy(src3, 0, B, src9.length, src3.length);
            return this.parseUrtuSegment(13, B);
        } else {
            return limit != SEG13_LEN ? null : this.parseUrtuSegment(13, src9);
        }
    }

    /**
     * Same padding rule with a target of 8 bytes, plus a lower clamp on limit.
     */
    private final UrtuSegmentVal parseSeg14(byte[] dat, int offset, int limit) {
        // A frame shorter than PREFIX_SUFFIX gives a negative limit; clamping it to 0 turns that
        // reply into eight '0' bytes instead of a NegativeArraySizeException.
        if (limit < 0) {
            limit = 0;
        }
        final byte[] src9 = new byte[limit];

        System.arraycopy(dat, offset, src9, 0, limit);
        int diff = SEG14_LEN - limit;
        if (diff > 0) {
            byte[] src3 = new byte[diff];
            for (int i = 0; i < diff; i++) {
                src3[i] = '0';
            }
            byte B[] = new byte[SEG14_LEN];
            System.arraycopy(src9, 0, B, 0, src9.length);
            System.arraycopy(src3, 0, B, src9.length, src3.length);
            
            return this.parseUrtuSegment(14, B);
        } else {
            return limit != SEG14_LEN ? null : this.parseUrtuSegment(14, src9);
        }
    }

    /**
     * Joins the payloads of the fifteen reply frames into one 431-byte block, each at the sum of
     * the earlier SEGn_LEN values. The list must hold at least 15 frames, at positions matching
     * the segment numbers. Segments 5 and 9 to 14 repeat the reshaping that their parseSegN
     * helpers apply, so the block has the same layout the checks accepted.
     */
    @Override
    public byte[] format(ArrayList<byte[]> cmds) {

        // 2+14+8+22+17+86+103+2+17+9+9+36+55+43+8 = 431 bytes.
        final byte[] fmt = new byte[SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN +SEG5_LEN + SEG6_LEN + SEG7_LEN +
        SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN + SEG12_LEN + SEG13_LEN + SEG14_LEN];
        // Each payload is read from offset 5 of its frame, past the head; segment 0 fills block
        // bytes 0 and 1, and segment 1 fills bytes 2 to 15.
        System.arraycopy(cmds.get(0), 5, fmt, 0, SEG0_LEN);
        System.arraycopy(cmds.get(1), 5, fmt, SEG0_LEN, SEG1_LEN);
        System.arraycopy(cmds.get(2), 5, fmt, SEG0_LEN+SEG1_LEN, SEG2_LEN);
        System.arraycopy(cmds.get(3), 5, fmt, SEG0_LEN+SEG1_LEN+SEG2_LEN, SEG3_LEN);
        System.arraycopy(cmds.get(4), 5, fmt, SEG0_LEN+SEG1_LEN+SEG2_LEN+SEG3_LEN, SEG4_LEN);
        // Segment 5 starts at block offset 63. A frame carrying 86 payload bytes is copied
        // directly; otherwise the 85-byte layout from parseSeg5 is rebuilt here.
        if (cmds.get(5).length-8 == SEG5_LEN) {
            System.arraycopy(cmds.get(5), 5, fmt, SEG0_LEN+SEG1_LEN+SEG2_LEN+SEG3_LEN+SEG4_LEN, SEG5_LEN);
        } else {
            byte []src3 = new byte[1];
            src3[0] = '0';
            // Frame offset 63 in the next copy is 5 + 58, the payload byte that follows the
            // inserted '0'.
            System.arraycopy(cmds.get(5), 5, fmt, SEG0_LEN+SEG1_LEN+SEG2_LEN+SEG3_LEN+SEG4_LEN, 58);
            System.arraycopy(src3, 0, fmt, SEG0_LEN+SEG1_LEN+SEG2_LEN+SEG3_LEN+SEG4_LEN+58, 1);
            System.arraycopy(cmds.get(5), 63, fmt, SEG0_LEN+SEG1_LEN+SEG2_LEN+SEG3_LEN+SEG4_LEN+59, 27);
        }
        System.arraycopy(cmds.get(6), 5, fmt, SEG0_LEN+SEG1_LEN+SEG2_LEN+SEG3_LEN+SEG4_LEN+SEG5_LEN, SEG6_LEN);
        System.arraycopy(cmds.get(7), 5, fmt, SEG0_LEN+SEG1_LEN+SEG2_LEN+SEG3_LEN+SEG4_LEN+SEG5_LEN+SEG6_LEN, SEG7_LEN);
        System.arraycopy(cmds.get(8), 5, fmt, SEG0_LEN+SEG1_LEN+SEG2_LEN+SEG3_LEN+SEG4_LEN+SEG5_LEN+SEG6_LEN+SEG7_LEN, SEG8_LEN);
        // Segment 9 starts at block offset 271; the short form takes the single byte at frame
        // index 1 and fills block bytes 272 to 279 with '0'.
        if (cmds.get(9).length-8 != SEG9_LEN) {
            // pad the rest of the segment with '0'
            byte[] src3 = new byte[8];
            for (int i = 0; i < 8; i++) {
                src3[i] = '0';
            }
            System.arraycopy(cmds.get(9), 1, fmt, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN +SEG5_LEN + SEG6_LEN + SEG7_LEN +
                    SEG8_LEN, SEG91_LEN);
            System.arraycopy(src3, 0, fmt, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN +SEG5_LEN + SEG6_LEN + SEG7_LEN +
                    SEG8_LEN + SEG91_LEN, SEG9_LEN - SEG91_LEN);
        } else {
            System.arraycopy(cmds.get(9), 5, fmt, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN  +SEG5_LEN + SEG6_LEN + SEG7_LEN +
                    SEG8_LEN, SEG9_LEN);
        }
        // Segment 10 starts at offset 280 and uses the same short-form rule as segment 9.
        if (cmds.get(10).length-8 != SEG10_LEN) {
            // pad the rest of the segment with '0'
            byte[] src3 = new byte[8];
            for (int i = 0; i < 8; i++) {
                src3[i] = '0';
            }
            System.arraycopy(cmds.get(10), 1, fmt, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN +
                    SEG8_LEN + SEG9_LEN, SEG101_LEN);
            System.arraycopy(src3, 0, fmt, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN +
                    SEG8_LEN + SEG9_LEN + SEG101_LEN, SEG10_LEN - SEG101_LEN);
        } else {
            System.arraycopy(cmds.get(10), 5, fmt, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN +
                    SEG8_LEN + SEG9_LEN, SEG10_LEN);
        }
        // Segment 11 starts at offset 289; a frame of any size other than 44 bytes contributes 34
        // payload bytes followed by two '0', so that frame must hold at least 39 bytes.
        if (cmds.get(11).length-8 != SEG11_LEN) {
            // pad the rest of the segment with '0'
            byte[] src3 = new byte[2];
            for (int i = 0; i < 2; i++) {
                src3[i] = '0';
            }
            System.arraycopy(cmds.get(11), 5, fmt, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN +
                    SEG8_LEN + SEG9_LEN + SEG10_LEN, SEG111_LEN);
            System.arraycopy(src3, 0, fmt, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN +
                    SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG111_LEN, SEG11_LEN - SEG111_LEN);
        } else {
            System.arraycopy(cmds.get(11), 5, fmt, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN +
                    SEG8_LEN + SEG9_LEN + SEG10_LEN, SEG11_LEN);
        }
        // Segment 12 starts at offset 325; a short payload is copied at its real length and the
        // gap is filled with '0'. Example: a 60-byte frame gives 52 bytes plus 3 '0'.
        if (cmds.get(12).length - 8 != SEG12_LEN) {
            int diff = SEG12_LEN - (cmds.get(12).length - 8);
            byte[] src3 = new byte[diff];
            for (int i = 0; i < diff; i++) {
                src3[i] = '0';
            }
            System.arraycopy(cmds.get(12), 5, fmt, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN +
                    SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN, cmds.get(12).length - 8);
            System.arraycopy(src3, 0, fmt, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN +
                    SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN + cmds.get(12).length - 8, SEG12_LEN - (cmds.get(12).length - 8));
        } else {
            System.arraycopy(cmds.get(12), 5, fmt, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN +
                    SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN, SEG12_LEN);
        }
        // Segment 13 starts at offset 380 and follows the same copy-then-pad rule, up to 43 bytes.
        if (cmds.get(13).length - 8 != SEG13_LEN) {
            int diff = SEG13_LEN - (cmds.get(13).length - 8);
            byte[] src3 = new byte[diff];
            for (int i = 0; i < diff; i++) {
                src3[i] = '0';
            }
            System.arraycopy(cmds.get(13), 5, fmt, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN +
                    SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN + SEG12_LEN, cmds.get(13).length - 8);
            System.arraycopy(src3, 0, fmt, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN +
                    SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN + SEG12_LEN + cmds.get(13).length - 8, SEG13_LEN - (cmds.get(13).length - 8));
        } else {
            System.arraycopy(cmds.get(13), 5, fmt, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN +
                    SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN + SEG12_LEN, SEG13_LEN);
        }
        // Segment 14 fills block bytes 423 to 430; a payload shorter than 8 bytes is not copied at
        // all, so those eight bytes are all '0'.
        if (cmds.get(14).length - 8 < SEG14_LEN) {
            byte[] src3 = new byte[8];
            for (int i = 0; i < 8; i++) {
                src3[i] = '0';
            }
            System.arraycopy(src3, 0, fmt, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN +
                    SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN + SEG12_LEN + SEG13_LEN, SEG14_LEN);
        } else {
            System.arraycopy(cmds.get(14), 5, fmt, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN +
                    SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN + SEG12_LEN + SEG13_LEN, SEG14_LEN);
        }

        return fmt;
    }

    /**
     * Accepts a 431-byte block, or one two bytes short (429), and rejects every other size with an
     * info log and null. A 429-byte block is reshaped before parsing. The DevDataUrtu09E6 is
     * returned only if its parseUrtuSegments reports success.
     */
    @Override
    public DevData parse(byte[] dat) {
        // 431 is the full block size from format; 429 is the only other size allowed through.
        if(dat.length!=(SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN +SEG5_LEN + SEG6_LEN + SEG7_LEN +
        SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN + SEG12_LEN + SEG13_LEN + SEG14_LEN)&&dat.length!=(SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN 
        +SEG5_LEN + SEG6_LEN + SEG7_LEN +SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN + SEG12_LEN + SEG13_LEN + SEG14_LEN - 2)) {
            Log.info("dat.leng:%s, actural.leng:%s",dat.length,SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN +SEG5_LEN + SEG6_LEN + SEG7_LEN +
            SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN + SEG12_LEN + SEG13_LEN + SEG14_LEN);
            return null;
        }
        if (dat.length==(SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN +SEG5_LEN + SEG6_LEN + SEG7_LEN +
                SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN + SEG12_LEN + SEG13_LEN + SEG14_LEN - 9 )){
            byte []sb = new byte[SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN +SEG5_LEN + SEG6_LEN + SEG7_LEN +
                    SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN + SEG12_LEN + SEG13_LEN + SEG14_LEN];
            byte[] by = {(byte)48};
            byte[] bx = {};
            System.arraycopy(dat,0,sb,0,121);
            System.arraycopy(by,0,sb,121,1);
            System.arraycopy(dat,121,sb,122,293);
            System.arraycopy(bx,0,sb,415,8);
            System.arraycopy(dat,414,sb,422,8);
            final DevDataUrtu09E6 devDat = new DevDataUrtu09E6(this, sb);
            return devDat.parseUrtuSegments(sb) ? devDat : null;
        }
        // Handles the 429-byte block. The result is 422 bytes: input 0 to 321, two 48 bytes (the
        // same value as '0'), then 98 input bytes from offset 322; input bytes 420 to 428 are not
        // copied.
        if (dat.length==(SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN +SEG5_LEN + SEG6_LEN + SEG7_LEN +
                SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN + SEG12_LEN + SEG13_LEN + SEG14_LEN - 2 )){
            // insert two '0' bytes at offset 322
            byte[] sb = new byte[(SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN +SEG5_LEN + SEG6_LEN + SEG7_LEN +
                    SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN + SEG12_LEN + SEG13_LEN + SEG14_LEN - 9)];
            byte[] bx = {48,48};
            System.arraycopy(dat,0,sb,0,322);
            System.arraycopy(bx,0,sb,322,2);
            System.arraycopy(dat,322,sb,324,98);
            final DevDataUrtu09E6 devDat = new DevDataUrtu09E6(this, sb);
            return devDat.parseUrtuSegments(sb) ? devDat : null;
        }



        // The 431-byte case is parsed as it is.
        final DevDataUrtu09E6 devDat = new DevDataUrtu09E6(this, dat);
        return devDat.parseUrtuSegments(dat) ? devDat : null;
    }
    /**
     * Alternative entry with the same 431/429 size gate as parse, but with more reshaping
     * branches; only parse is an override of the base class.
     */
    public DevData parse1(byte[] dat) {

        // Every size other than 431 or 429 is rejected here, before the branches below are tested.
        if(dat.length!=(SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN +SEG5_LEN + SEG6_LEN + SEG7_LEN +
                SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN + SEG12_LEN + SEG13_LEN + SEG14_LEN)&&dat.length!=(SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN
                +SEG5_LEN + SEG6_LEN + SEG7_LEN +SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN + SEG12_LEN + SEG13_LEN + SEG14_LEN - 2)) {
            Log.info("dat.lengDevUrtu0919Solar_07%s, actural.leng:%s",dat.length,SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN +SEG5_LEN + SEG6_LEN + SEG7_LEN +
                    SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN + SEG12_LEN + SEG13_LEN + SEG14_LEN);
            return null;
        }
        if(dat.length==(SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN +
                SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN + SEG12_LEN + SEG13_LEN + SEG14_LEN - 11 )){
        	byte []sb = new byte[(SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN +SEG5_LEN + SEG6_LEN + SEG7_LEN +
        	SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN + SEG12_LEN + SEG13_LEN + SEG14_LEN - 9)];
        	byte[] by = {};
        	System.arraycopy(dat,0,sb,0,322);
            System.arraycopy(by,0,sb,322,2);
            System.arraycopy(dat,322,sb,324,98);
            final DevDataUrtu09E6 devDat = new DevDataUrtu09E6(this, sb);
            return devDat.parseUrtuSegments(sb) ? devDat : null;
        }
        if(dat.length==(SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN +
                SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN + SEG12_LEN + SEG13_LEN + SEG14_LEN - 9 )){
            byte []sb = new byte[(SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN +SEG5_LEN + SEG6_LEN + SEG7_LEN +
                    SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN + SEG12_LEN + SEG13_LEN + SEG14_LEN)];
            byte[] by = {(byte)48};
            byte[] bx = {};
            System.arraycopy(dat,0,sb,0,121);
            System.arraycopy(by,0,sb,121,1);
            System.arraycopy(dat,121,sb,122,293);
            System.arraycopy(bx,0,sb,415,8);
            System.arraycopy(dat,414,sb,422,8);
            final DevDataUrtu09E6 devDat = new DevDataUrtu09E6(this, sb);
            return devDat.parseUrtuSegments(sb) ? devDat : null;
        }
        if(dat.length==(SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN +SEG5_LEN + SEG6_LEN + SEG7_LEN +
                SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN + SEG12_LEN + SEG13_LEN + SEG14_LEN - 19)){
            byte[] sb = new byte[SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN +SEG5_LEN + SEG6_LEN + SEG7_LEN +
                    SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN + SEG12_LEN + SEG13_LEN + SEG14_LEN];
            byte[] bx = {48,48,48,48,48,48,48,48};
            byte[] bd = {44,48};
            byte[] bb = {48};
            byte[] by = {};
            System.arraycopy(dat,0,sb,0,121);
            System.arraycopy(bb,0,sb,121,1);
            System.arraycopy(dat,121,sb,122,201);
            System.arraycopy(bd,0,sb,323,2);
            System.arraycopy(dat,322,sb,325,90);
            System.arraycopy(by,0,sb,415,8);
            System.arraycopy(bx,0,sb,423,8);
            final DevDataUrtu09E6 devDat = new DevDataUrtu09E6(this, sb);
            return devDat.parseUrtuSegments(sb) ? devDat: null;
        }
        // The 429-byte case is rebuilt exactly as in parse, into a 422-byte array with two 48
        // bytes at 322 and 323.
        if(dat.length==(SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN +SEG5_LEN + SEG6_LEN + SEG7_LEN +
                SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN + SEG12_LEN + SEG13_LEN + SEG14_LEN - 2)){
            // insert two '0' bytes at offset 322
            byte[] sb = new byte[SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN +SEG5_LEN + SEG6_LEN + SEG7_LEN +
                    SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN + SEG12_LEN + SEG13_LEN + SEG14_LEN - 9];
            byte[] bd = {48,48};
            System.arraycopy(dat,0,sb,0,322);
            System.arraycopy(bd,0,sb,322,2);
            System.arraycopy(dat,322,sb,324,98);
            final DevDataUrtu09E6 devDat = new DevDataUrtu09E6(this, sb);
            return devDat.parseUrtuSegments(sb) ? devDat : null;
        }
        // A 431-byte block is parsed unchanged.
        final DevDataUrtu09E6 devDat = new DevDataUrtu09E6(this, dat);
        return devDat.parseUrtuSegments(dat) ? devDat : null;
    }
    // CRC校验
    public final boolean checkCrc(byte[] pdu) {
        // CRC-16 over every byte except the last three, which are the two CRC bytes and the
        // terminator; pdu needs at least 3 bytes.
        byte[] crc = Net.short2byte(Crypto.crc16(pdu, 0, pdu.length - 3));
        for (int i = 0; i < crc.length; i++) {
            // Each CRC byte equal to 0x28, 0x0D or 0x0A is raised by one, the same adjustment
            // fillCrc makes, so the recomputed value matches what a sender stamped with that rule.
            // Example: a computed byte of 0x0D is compared as 0x0E.
            if (crc[i] == 0x28 || crc[i] == 0x0D || crc[i] == 0x0A) {
                crc[i] = (byte) (crc[i] + 1);
            }
        }
        // Both sides are turned into shorts through the same Net helpers, so the comparison covers
        // both CRC bytes in the order fillCrc writes them.
        short crc0 = Net.byte2short(pdu, pdu.length - 3);
        short crc1 = Net.byte2short(crc, 0);
        return crc0 == crc1;
    }

    // CRC填充
    public final static byte[] fillCrc(byte[] cmds) {
        // Same range as checkCrc: all bytes but the last three, so the head and body must be set
        // before this call, while the CRC slots may hold anything.
        byte[] crc = Net.short2byte(Crypto.crc16(cmds, 0, cmds.length - 3));
        for (int i = 0; i < crc.length; i++) {
            // The same three byte values are bumped by one, which keeps the stamped CRC in step
            // with checkCrc.
            if (crc[i] == 0x28 || crc[i] == 0x0D || crc[i] == 0x0A) {
                crc[i] = (byte) (crc[i] + 1);
            }
        }
        // Writes the two adjusted bytes into the slots just before the terminator, changing the
        // caller's array in place; the same array is returned for chaining.
        System.arraycopy(crc, 0, cmds, cmds.length - 3, 2);
        return cmds;
    }

    /**
     * Maps a field id to its ctrl_ frame builder, which places bytes from value into a fixed
     * control frame. An id with no builder, or a builder that returns null, is logged at error
     * level and gives null; on success the frame is returned after an optional debug log. Each
     * builder reads fixed indexes of value, so value must be long enough for the chosen id.
     */
    @Override
    public byte[] fieldCtrl(String pn, byte devAddr, String id, byte[] value) {
        final byte[] data;
        if("bse_output_source_priority".equals(id)){
            data = ctrl_bse_output_source_priority(pn, devAddr, id, value);
        } else if("bse_input_voltage_range".equals(id)) {
        	data = ctrl_bse_input_voltage_range(pn, devAddr, id, value);
        } else if("bat_battery_type".equals(id)) {
            data = ctrl_bat_battery_type(pn, devAddr, id, value);
        } else if("bat_battery_cut_off_voltage".equals(id)) {
            data = ctrl_bat_battery_cut_off_voltage(pn, devAddr, id, value);
        } else if("bat_charging_bulk_voltage".equals(id)) {
            data = ctrl_bat_charging_bulk_voltage(pn, devAddr, id, value);
        } else if("bat_charging_float_voltage".equals(id)) {
            data = ctrl_bat_charging_float_voltage(pn, devAddr, id, value);
        } else if("bat_max_charging_current".equals(id)) {
            data = ctrl_bat_max_charging_current(pn, devAddr, id, value);
        } else if("".equals(id)) {
            data = ctrl_std_buzzer_ctrl_a(pn, devAddr, id, value);
        } else if("std_fault_code_record_ctrl_h".equals(id)) {
            data = ctrl_std_fault_code_record_ctrl_h(pn, devAddr, id, value);
        } else if("std_overload_bypass_ctrl_b".equals(id)) {
            data = ctrl_std_overload_bypass_ctrl_b(pn, devAddr, id, value);
        }else {
            if(Log.isError()) {
                Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devAddr, id, Net.byte2HexStrSpace(value));
            }
            return null;
        }

        // None of the shown ctrl_ builders returns null, so this check only protects against
        // builders that do.
        if(data == null) {
            if(Log.isError()) {
                Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devAddr, id, Net.byte2HexStrSpace(value));
            }
            return null;
        }

        if(Log.isDebug()) {
            Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devAddr, id, Net.byte2HexStrSpace(value));
        }

        return data;
    }
    /**
     * 11-byte control frame: value[0] at index 6 and a fixed 66 at index 7, CRC at 8 and 9,
     * terminator at 10; only value[0] is read.
     */
    private byte[] ctrl_std_overload_bypass_ctrl_b(String pn, byte addr, String id, byte[] data) {

        final byte[] frame = new byte [PREFIX_SUFFIX + 3];
        frame[0] = 94;
        frame[1] = 83;
        frame[2] = 48;
        frame[3] = 48;
        frame[4] = 54;
        frame[5] = 80;
        frame[6] = data[0];
        frame[7] = 66;
        frame[10] = 13;
        fillCrc(frame);
        return frame;
    }
    /**
     * Same 11-byte layout as the overload bypass frame, with 72 instead of 66 at index 7.
     */
    private byte[] ctrl_std_fault_code_record_ctrl_h(String pn, byte addr, String id, byte[] data) {

        final byte[] frame = new byte [PREFIX_SUFFIX + 3];
        frame[0] = 94;
        frame[1] = 83;
        frame[2] = 48;
        frame[3] = 48;
        frame[4] = 54;
        frame[5] = 80;
        frame[6] = data[0];
        frame[7] = 72;
        frame[10] = 13;
        fillCrc(frame);
        return frame;
    }
    /**
     * 12-byte control frame with value[0] at index 8 after three fixed body bytes; CRC at 9 and
     * 10, terminator at 11.
     */
    private byte[] ctrl_bse_input_voltage_range(String pn, byte addr, String id, byte[] data) {

        final byte[] frame = new byte [PREFIX_SUFFIX + 4];
        frame[0] = 94;
        frame[1] = 83;
        frame[2] = 48;
        frame[3] = 48;
        frame[4] = 55;
        frame[5] = 80;
        frame[6] = 71;
        frame[7] = 82;
        frame[8] = data[0];
        frame[11] = 13;
        fillCrc(frame);
        return frame;
    }
    /**
     * Same 11-byte layout as the other single-flag frames, with 65 at index 7.
     */
    private byte[] ctrl_std_buzzer_ctrl_a(String pn, byte addr, String id, byte[] data) {
        final byte[] frame = new byte [PREFIX_SUFFIX + 3];
        frame[0] = 94;
        frame[1] = 83;
        frame[2] = 48;
        frame[3] = 48;
        frame[4] = 54;
        frame[5] = 80;
        frame[6] = data[0];
        frame[7] = 65;
        frame[10] = 13;
        fillCrc(frame);
        return frame;
    }
    /**
     * 18-byte frame: fixed body bytes at 5 to 11, then value[0] to value[2] at 12 to 14; value
     * needs at least 3 bytes.
     */
    private byte[] ctrl_bat_max_charging_current(String pn, byte addr, String id, byte[] data) {
        final byte[] frame = new byte [PREFIX_SUFFIX + 10];
        frame[0] = 94;
        frame[1] = 83;
        frame[2] = 48;
        frame[3] = 49;
        frame[4] = 51;
        frame[5] = 77;
        frame[6] = 67;
        frame[7] = 72;
        frame[8] = 71;
        frame[9] = 67;
        frame[10] = 48;
        frame[11] = 44;
        frame[12] = data[0];
        frame[13] = data[1];
        frame[14] = data[2];
        frame[17] = 13;
        fillCrc(frame);
        return frame;
    }
    /**
     * 20-byte frame: two groups of three value bytes, at 10 to 12 and 14 to 16, with a fixed 44
     * between them; value needs at least 6 bytes.
     */
    private byte[] ctrl_bat_charging_float_voltage(String pn, byte addr, String id, byte[] data) {
        final byte[] frame = new byte [PREFIX_SUFFIX + 12];
        frame[0] = 94;
        frame[1] = 83;
        frame[2] = 48;
        frame[3] = 49;
        frame[4] = 53;
        frame[5] = 77;
        frame[6] = 67;
        frame[7] = 72;
        frame[8] = 71;
        frame[9] = 86;
        frame[10] = data[0];
        frame[11] = data[1];
        frame[12] = data[2];
        frame[13] = 44;
        frame[14] = data[3];
        frame[15] = data[4];
        frame[16] = data[5];
        frame[19] = 13;
        fillCrc(frame);
        return frame;
    }
    /**
     * Builds the same 20-byte layout and fixed bytes as ctrl_bat_charging_float_voltage, with
     * value[0] to value[5] in the same positions.
     */
    private byte[] ctrl_bat_charging_bulk_voltage(String pn, byte addr, String id, byte[] data) {
        final byte[] frame = new byte [PREFIX_SUFFIX + 12];
        frame[0] = 94;
        frame[1] = 83;
        frame[2] = 48;
        frame[3] = 49;
        frame[4] = 53;
        frame[5] = 77;
        frame[6] = 67;
        frame[7] = 72;
        frame[8] = 71;
        frame[9] = 86;
        frame[10] = data[0];
        frame[11] = data[1];
        frame[12] = data[2];
        frame[13] = 44;
        frame[14] = data[3];
        frame[15] = data[4];
        frame[16] = data[5];
        frame[19] = 13;
        fillCrc(frame);
        return frame;
    }
    /**
     * 15-byte frame with value[0] to value[2] at 9 to 11; CRC at 12 and 13, terminator at 14.
     */
    private byte[] ctrl_bat_battery_cut_off_voltage(String pn, byte addr, String id, byte[] data) {
        final byte[] frame = new byte [PREFIX_SUFFIX + 7];
        frame[0] = 94;
        frame[1] = 83;
        frame[2] = 48;
        frame[3] = 49;
        frame[4] = 48;
        frame[5] = 80;
        frame[6] = 83;
        frame[7] = 68;
        frame[8] = 86;
        frame[9] = data[0];
        frame[10] = data[1];
        frame[11] = data[2];
        frame[14] = 13;
        fillCrc(frame);
        return frame;
    }
    /**
     * 12-byte frame with value[0] at index 8 after fixed bytes at 5 to 7.
     */
    private byte[] ctrl_bat_battery_type(String pn, byte addr, String id, byte[] data) {
        final byte[] frame = new byte [PREFIX_SUFFIX + 4];
        frame[0] = 94;
        frame[1] = 83;
        frame[2] = 48;
        frame[3] = 48;
        frame[4] = 55;
        frame[5] = 80;
        frame[6] = 66;
        frame[7] = 84;
        frame[8] = data[0];
        frame[11] = 13;
        fillCrc(frame);
        return frame;
    }
    /**
     * Same 12-byte layout as ctrl_bat_battery_type, with different fixed bytes at 6 and 7.
     */
    private byte[] ctrl_bse_output_source_priority(String pn, byte addr, String id, byte[] data) {
        final byte[] frame = new byte [PREFIX_SUFFIX + 4];
        frame[0] = 94;
        frame[1] = 83;
        frame[2] = 48;
        frame[3] = 48;
        frame[4] = 55;
        frame[5] = 80;
        frame[6] = 79;
        frame[7] = 80;
        frame[8] = data[0];
        frame[11] = 13;
        fillCrc(frame);
        return frame;
    }
    /**
     * Maps the same field ids as fieldCtrl to read_ builders, with the same error logging and null
     * result for an unknown id or a null frame.
     */
    @Override
    public byte[] ctrlRead(String pn, byte devAddr, String id) {
        final byte[] data;
        if("bse_output_source_priority".equals(id)){
            data = read_bse_output_source_priority(pn, devAddr, id);
        } else if("bse_input_voltage_range".equals(id)) {
        	data = read_bse_input_voltage_range(pn, devAddr, id);
        } else if("bat_battery_type".equals(id)) {
            data = read_bat_battery_type(pn, devAddr, id);
        } else if("bat_battery_cut_off_voltage".equals(id)) {
            data = read_bat_battery_cut_off_voltage(pn, devAddr, id);
        } else if("bat_charging_bulk_voltage".equals(id)) {
            data = read_bat_charging_bulk_voltage(pn, devAddr, id);
        } else if("bat_charging_float_voltage".equals(id)) {
            data = read_bat_charging_float_voltage(pn, devAddr, id);
        } else if("bat_max_charging_current".equals(id)) {
            data = read_bat_max_charging_current(pn, devAddr, id);
        } else if("".equals(id)) {
            data = read_std_buzzer_ctrl_a(pn, devAddr, id);
        } else if("std_fault_code_record_ctrl_h".equals(id)) {
            data = read_std_fault_code_record_ctrl_h(pn, devAddr, id);
        } else if("std_overload_bypass_ctrl_b".equals(id)) {
            data = read_std_overload_bypass_ctrl_b(pn, devAddr, id);
        }else {
            if(Log.isError()) {
                Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devAddr, id);
            }
            return null;
        }

        if(data == null) {
            if(Log.isError()) {
                Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devAddr, id);
            }
            return null;
        }

        if(Log.isDebug()) {
            Log.debug("pn: %s, devaddr: %d, id: %s", pn, devAddr, id);
        }

        return data;
    }
    /**
     * Each read_ builder allocates a zero-length frame, passes it through fillCrc and returns it;
     * none of them reads its parameters.
     */
    private byte[] read_std_overload_bypass_ctrl_b(String pn, byte addr, String id) {
        final byte[] frame = new byte [0];

        fillCrc(frame);
        return frame;
    }
    private byte[] read_std_fault_code_record_ctrl_h(String pn, byte addr, String id) {
        final byte[] frame = new byte [0];

        fillCrc(frame);
        return frame;
    }
    private byte[] read_bse_input_voltage_range(String pn, byte addr, String id) {
        final byte[] frame = new byte [0];

        fillCrc(frame);
        return frame;
    }
    private byte[] read_bse_output_source_priority(String pn, byte addr, String id) {
        final byte[] frame = new byte [0];

        fillCrc(frame);
        return frame;
    }
    private byte[] read_bat_battery_type(String pn, byte addr, String id) {
        final byte[] frame = new byte [0];

        fillCrc(frame);
        return frame;
    }
    private byte[] read_bat_battery_cut_off_voltage(String pn, byte addr, String id) {
        final byte[] frame = new byte [0];

        fillCrc(frame);
        return frame;
    }
    private byte[] read_bat_charging_bulk_voltage(String pn, byte addr, String id) {
        final byte[] frame = new byte [0];

        fillCrc(frame);
        return frame;
    }
    private byte[] read_bat_charging_float_voltage(String pn, byte addr, String id) {
        final byte[] frame = new byte [0];

        fillCrc(frame);
        return frame;
    }
    private byte[] read_bat_max_charging_current(String pn, byte addr, String id) {
        final byte[] frame = new byte [0];

        fillCrc(frame);
        return frame;
    }
    private byte[] read_std_buzzer_ctrl_a(String pn, byte addr, String id) {
        final byte[] frame = new byte [0];

        fillCrc(frame);
        return frame;
    }
}
