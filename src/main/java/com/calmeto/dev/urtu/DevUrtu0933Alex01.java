/*
 * Validates and reassembles the eleven framed data segments this class handles. Each segment i is
 * checked by checkFormat4Segment in three steps: its exact framed length, a CRC16 over all but its
 * last three bytes, and a parse of a copy of its payload through the inherited parseUrtuSegment.
 * format then strips the five leading and three trailing framing bytes from each of the eleven
 * segments and joins the payloads in index order into one 573-byte block. parse accepts only a
 * block of exactly that size and hands it to DevDataUrtu0933Alex01 for field decoding. format
 * depends on every segment already having the length checkFormat4Segment demands, since it copies
 * at fixed offsets.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Crypto;
import misc.Log;
import misc.Net;

/**
 * Wire layout of every segment: five framing bytes, then the payload, then a two-byte CRC, then
 * one final byte, so a segment is its SEGn_LEN plus PREFIX_SUFFIX bytes long.
 */
public class DevUrtu0933Alex01 extends DevUrtu {
    /**
     * Total framing bytes per segment. PREFIX_SUFFIX / 2 + 1 = 5 of them precede the payload and
     * the other 3 follow it, so changing this value shifts the payload offset used in
     * checkFormat4Segment and format.
     */
    private static final int PREFIX_SUFFIX = 8;
    /**
     * Payload sizes for segments 0 to 10 sum to 573 bytes, the only length parse accepts; each
     * must stay in step with what parseUrtuSegment expects for that index.
     */
    private static final int SEG0_LEN = 34;
    /**
     * Declared out of order, but it belongs to the last segment, index 10, which format places at
     * offset 565.
     */
    private static final int SEG10_LEN = 8;
    private static final int SEG1_LEN = 44;
    private static final int SEG2_LEN = 83;
    private static final int SEG3_LEN = 58;
    private static final int SEG4_LEN = 2;
    private static final int SEG5_LEN = 15;
    private static final int SEG6_LEN = 120;
    private static final int SEG7_LEN = 85;
    private static final int SEG8_LEN = 119;
    private static final int SEG9_LEN = 5;

    /**
     * Returns eleven empty command arrays, one per segment index 0 to 10. The list size matches
     * the segment count used by checkFormat4Segment and format, and neither pn nor ctrlCode
     * changes the result.
     */
    @Override
    public ArrayList<byte[]> datFetchCmds(String pn, byte ctrlCode) {
        final ArrayList<byte[]> urtuCmds = new ArrayList<>();
        urtuCmds.add(new byte[]{});
        urtuCmds.add(new byte[]{});
        urtuCmds.add(new byte[]{});
        urtuCmds.add(new byte[]{});
        urtuCmds.add(new byte[]{});
        urtuCmds.add(new byte[]{});
        urtuCmds.add(new byte[]{});
        urtuCmds.add(new byte[]{});
        urtuCmds.add(new byte[]{});
        urtuCmds.add(new byte[]{});
        urtuCmds.add(new byte[]{});
        return urtuCmds;
    }

    /**
     * Accepts segment i only if three checks pass in this order: exact framed length, CRC, then a
     * payload parse. The length check comes first because checkCrc indexes at length - 3 and the
     * parse copies SEGn_LEN bytes from offset 5; both would read out of range on a short array.
     * Any failure returns false, and the parsed value serves only as a pass/fail signal.
     */
    @Override
    public boolean checkFormat4Segment(String pn, int i, byte[] datSegment) {
        switch (i) {
            case 0: {
                // Segment 0 must be exactly 34 + 8 = 42 bytes; longer or shorter input is rejected
                // here before any byte is read.
                if (datSegment.length != SEG0_LEN + PREFIX_SUFFIX) {
                    if (Log.isDebug()) {
                        Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG0_LEN + PREFIX_SUFFIX, datSegment.length);
                    }
                    return false;
                }

                // The CRC is verified before parsing, so a corrupted payload never reaches
                // parseUrtuSegment.
                if (!this.checkCrc(datSegment)) {
                    if (Log.isDebug()) {
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(datSegment));
                    }
                    return false;
                }
                // The payload starts at offset 8 / 2 + 1 = 5. For a 42-byte segment, bytes 5..38
                // are parsed, bytes 39..40 hold the CRC and byte 41 is the final byte.
                UrtuSegmentVal seg0Val = this.parseSeg0(datSegment, PREFIX_SUFFIX / 2 + 1, SEG0_LEN);
                if (seg0Val == null) {
                    return false;
                }
                break;
            }
            case 1: {
                if (datSegment.length != SEG1_LEN + PREFIX_SUFFIX) {
                    if (Log.isDebug()) {
                        Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG1_LEN + PREFIX_SUFFIX, datSegment.length);
                    }
                    return false;
                }

                if (!this.checkCrc(datSegment)) {
                    if (Log.isDebug()) {
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(datSegment));
                    }
                    return false;
                }
                UrtuSegmentVal seg1Val = this.parseSeg1(datSegment, PREFIX_SUFFIX / 2 + 1, SEG1_LEN);
                if (seg1Val == null) {
                    return false;
                }
                break;
            }
            case 2: {
                if (datSegment.length != SEG2_LEN + PREFIX_SUFFIX) {
                    if (Log.isDebug()) {
                        Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG2_LEN + PREFIX_SUFFIX, datSegment.length);
                    }
                    return false;
                }

                if (!this.checkCrc(datSegment)) {
                    if (Log.isDebug()) {
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(datSegment));
                    }
                    return false;
                }
                UrtuSegmentVal seg2Val = this.parseSeg2(datSegment, PREFIX_SUFFIX / 2 + 1, SEG2_LEN);
                if (seg2Val == null) {
                    return false;
                }
                break;
            }
            case 3: {
                if (datSegment.length != SEG3_LEN + PREFIX_SUFFIX) {
                    if (Log.isDebug()) {
                        Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG3_LEN + PREFIX_SUFFIX, datSegment.length);
                    }
                    return false;
                }

                if (!this.checkCrc(datSegment)) {
                    if (Log.isDebug()) {
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(datSegment));
                    }
                    return false;
                }
                UrtuSegmentVal seg3Val = this.parseSeg3(datSegment, PREFIX_SUFFIX / 2 + 1, SEG3_LEN);
                if (seg3Val == null) {
                    return false;
                }
                break;
            }
            case 4: {
                // Segment 4 is the smallest at 2 + 8 = 10 bytes: payload at bytes 5..6, CRC read
                // from bytes 7..8 and computed over bytes 0..6.
                if (datSegment.length != SEG4_LEN + PREFIX_SUFFIX) {
                    if (Log.isDebug()) {
                        Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG4_LEN + PREFIX_SUFFIX, datSegment.length);
                    }
                    return false;
                }

                if (!this.checkCrc(datSegment)) {
                    if (Log.isDebug()) {
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(datSegment));
                    }
                    return false;
                }
                UrtuSegmentVal seg4Val = this.parseSeg4(datSegment, PREFIX_SUFFIX / 2 + 1, SEG4_LEN);
                if (seg4Val == null) {
                    return false;
                }
                break;
            }
            case 5: {
                if (datSegment.length != SEG5_LEN + PREFIX_SUFFIX) {
                    if (Log.isDebug()) {
                        Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG5_LEN + PREFIX_SUFFIX, datSegment.length);
                    }
                    return false;
                }

                if (!this.checkCrc(datSegment)) {
                    if (Log.isDebug()) {
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(datSegment));
                    }
                    return false;
                }
                UrtuSegmentVal seg5Val = this.parseSeg5(datSegment, PREFIX_SUFFIX / 2 + 1, SEG5_LEN);
                if (seg5Val == null) {
                    return false;
                }
                break;
            }
            case 6: {
                // Segment 6 carries the largest payload, 120 bytes, in a 128-byte frame.
                if (datSegment.length != SEG6_LEN + PREFIX_SUFFIX) {
                    if (Log.isDebug()) {
                        Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG6_LEN + PREFIX_SUFFIX, datSegment.length);
                    }
                    return false;
                }

                if (!this.checkCrc(datSegment)) {
                    if (Log.isDebug()) {
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(datSegment));
                    }
                    return false;
                }
                UrtuSegmentVal seg6Val = this.parseSeg6(datSegment, PREFIX_SUFFIX / 2 + 1, SEG6_LEN);
                if (seg6Val == null) {
                    return false;
                }
                break;
            }
            case 7: {
                if (datSegment.length != SEG7_LEN + PREFIX_SUFFIX) {
                    if (Log.isDebug()) {
                        Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG7_LEN + PREFIX_SUFFIX, datSegment.length);
                    }
                    return false;
                }

                if (!this.checkCrc(datSegment)) {
                    if (Log.isDebug()) {
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(datSegment));
                    }
                    return false;
                }
                UrtuSegmentVal seg7Val = this.parseSeg7(datSegment, PREFIX_SUFFIX / 2 + 1, SEG7_LEN);
                if (seg7Val == null) {
                    return false;
                }
                break;
            }
            case 8: {
                if (datSegment.length != SEG8_LEN + PREFIX_SUFFIX) {
                    if (Log.isDebug()) {
                        Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG8_LEN + PREFIX_SUFFIX, datSegment.length);
                    }
                    return false;
                }

                if (!this.checkCrc(datSegment)) {
                    if (Log.isDebug()) {
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(datSegment));
                    }
                    return false;
                }
                UrtuSegmentVal seg8Val = this.parseSeg8(datSegment, PREFIX_SUFFIX / 2 + 1, SEG8_LEN);
                if (seg8Val == null) {
                    return false;
                }
                break;
            }
            case 9: {
                if (datSegment.length != SEG9_LEN + PREFIX_SUFFIX) {
                    if (Log.isDebug()) {
                        Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG9_LEN + PREFIX_SUFFIX, datSegment.length);
                    }
                    return false;
                }

                if (!this.checkCrc(datSegment)) {
                    if (Log.isDebug()) {
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(datSegment));
                    }
                    return false;
                }
                UrtuSegmentVal seg9Val = this.parseSeg9(datSegment, PREFIX_SUFFIX / 2 + 1, SEG9_LEN);
                if (seg9Val == null) {
                    return false;
                }
                break;
            }
            case 10: {
                // Index 10 is the last one accepted; its frame is 8 + 8 = 16 bytes.
                if (datSegment.length != SEG10_LEN + PREFIX_SUFFIX) {
                    if (Log.isDebug()) {
                        Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG10_LEN + PREFIX_SUFFIX, datSegment.length);
                    }
                    return false;
                }

                if (!this.checkCrc(datSegment)) {
                    if (Log.isDebug()) {
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(datSegment));
                    }
                    return false;
                }
                UrtuSegmentVal seg10Val = this.parseSeg10(datSegment, PREFIX_SUFFIX / 2 + 1, SEG10_LEN);
                if (seg10Val == null) {
                    return false;
                }
                break;
            }
            // Indices below 0 or above 10 are rejected without logging.
            default:
                return false;
        }
        return true;
    }

    /**
     * Copies the payload into a fresh array so parseUrtuSegment sees it from index 0. The segLen
     * == SEG0_LEN guard makes any other length return null, which the caller treats as failure;
     * checkFormat4Segment always passes SEG0_LEN, so the parse always runs there. System.arraycopy
     * would throw if datSegment were shorter than offset + segLen, which the caller's length check
     * prevents.
     */
    private final UrtuSegmentVal parseSeg0(byte[] datSegment, int offset, int segLen) {
        final byte[] ss = new byte[segLen];
        System.arraycopy(datSegment, offset, ss, 0, segLen);
        UrtuSegmentVal seg0Val = null;
        if (segLen == SEG0_LEN) {
            seg0Val = this.parseUrtuSegment(0, ss);
            if (seg0Val == null) {
                return null;
            }
        }
        return seg0Val;
    }

    /**
     * Same copy-then-parse steps as parseSeg0, for index 1 with a 44-byte payload; null from the
     * guard or the parser means failure.
     */
    private final UrtuSegmentVal parseSeg1(byte[] datSegment, int offset, int segLen) {
        final byte[] ss = new byte[segLen];
        System.arraycopy(datSegment, offset, ss, 0, segLen);
        UrtuSegmentVal seg1Val = null;
        if (segLen == SEG1_LEN) {
            seg1Val = this.parseUrtuSegment(1, ss);
            if (seg1Val == null) {
                return null;
            }
        }
        return seg1Val;
    }

    /**
     * Index 2 with an 83-byte payload; same steps and null handling as parseSeg0.
     */
    private final UrtuSegmentVal parseSeg2(byte[] datSegment, int offset, int segLen) {
        final byte[] ss = new byte[segLen];
        System.arraycopy(datSegment, offset, ss, 0, segLen);
        UrtuSegmentVal seg2Val = null;
        if (segLen == SEG2_LEN) {
            seg2Val = this.parseUrtuSegment(2, ss);
            if (seg2Val == null) {
                return null;
            }
        }
        return seg2Val;
    }

    /**
     * Index 3 with a 58-byte payload; same steps as parseSeg0.
     */
    private final UrtuSegmentVal parseSeg3(byte[] datSegment, int offset, int segLen) {
        final byte[] ss = new byte[segLen];
        System.arraycopy(datSegment, offset, ss, 0, segLen);
        UrtuSegmentVal seg3Val = null;
        if (segLen == SEG3_LEN) {
            seg3Val = this.parseUrtuSegment(3, ss);
            if (seg3Val == null) {
                return null;
            }
        }
        return seg3Val;
    }

    /**
     * Index 4 with a 2-byte payload; same steps as parseSeg0.
     */
    private final UrtuSegmentVal parseSeg4(byte[] datSegment, int offset, int segLen) {
        final byte[] ss = new byte[segLen];
        System.arraycopy(datSegment, offset, ss, 0, segLen);
        UrtuSegmentVal seg4Val = null;
        if (segLen == SEG4_LEN) {
            seg4Val = this.parseUrtuSegment(4, ss);
            if (seg4Val == null) {
                return null;
            }
        }
        return seg4Val;
    }

    /**
     * Index 5 with a 15-byte payload; same steps as parseSeg0.
     */
    private final UrtuSegmentVal parseSeg5(byte[] datSegment, int offset, int segLen) {
        final byte[] ss = new byte[segLen];
        System.arraycopy(datSegment, offset, ss, 0, segLen);
        UrtuSegmentVal seg5Val = null;
        if (segLen == SEG5_LEN) {
            seg5Val = this.parseUrtuSegment(5, ss);
            if (seg5Val == null) {
                return null;
            }
        }
        return seg5Val;
    }

    /**
     * Index 6 with a 120-byte payload; same steps as parseSeg0.
     */
    private final UrtuSegmentVal parseSeg6(byte[] datSegment, int offset, int segLen) {
        final byte[] ss = new byte[segLen];
        System.arraycopy(datSegment, offset, ss, 0, segLen);
        UrtuSegmentVal seg6Val = null;
        if (segLen == SEG6_LEN) {
            seg6Val = this.parseUrtuSegment(6, ss);
            if (seg6Val == null) {
                return null;
            }
        }
        return seg6Val;
    }

    /**
     * Index 7 with an 85-byte payload; same steps as parseSeg0.
     */
    private final UrtuSegmentVal parseSeg7(byte[] datSegment, int offset, int segLen) {
        final byte[] ss = new byte[segLen];
        System.arraycopy(datSegment, offset, ss, 0, segLen);
        UrtuSegmentVal seg7Val = null;
        if (segLen == SEG7_LEN) {
            seg7Val = this.parseUrtuSegment(7, ss);
            if (seg7Val == null) {
                return null;
            }
        }
        return seg7Val;
    }

    /**
     * Index 8 with a 119-byte payload; same steps as parseSeg0.
     */
    private final UrtuSegmentVal parseSeg8(byte[] datSegment, int offset, int segLen) {
        final byte[] ss = new byte[segLen];
        System.arraycopy(datSegment, offset, ss, 0, segLen);
        UrtuSegmentVal seg8Val = null;
        if (segLen == SEG8_LEN) {
            seg8Val = this.parseUrtuSegment(8, ss);
            if (seg8Val == null) {
                return null;
            }
        }
        return seg8Val;
    }

    /**
     * Index 9 with a 5-byte payload; same steps as parseSeg0.
     */
    private final UrtuSegmentVal parseSeg9(byte[] datSegment, int offset, int segLen) {
        final byte[] ss = new byte[segLen];
        System.arraycopy(datSegment, offset, ss, 0, segLen);
        UrtuSegmentVal seg9Val = null;
        if (segLen == SEG9_LEN) {
            seg9Val = this.parseUrtuSegment(9, ss);
            if (seg9Val == null) {
                return null;
            }
        }
        return seg9Val;
    }

    /**
     * Index 10 with an 8-byte payload. The index passed to parseUrtuSegment is 10 even though
     * SEG10_LEN is declared second.
     */
    private final UrtuSegmentVal parseSeg10(byte[] datSegment, int offset, int segLen) {
        final byte[] ss = new byte[segLen];
        System.arraycopy(datSegment, offset, ss, 0, segLen);
        UrtuSegmentVal seg10Val = null;
        if (segLen == SEG10_LEN) {
            seg10Val = this.parseUrtuSegment(10, ss);
            if (seg10Val == null) {
                return null;
            }
        }
        return seg10Val;
    }

    /**
     * Builds the payload block by dropping each segment's framing. The output size is the sum of
     * the eleven segment lengths minus 11 × 8 = 88; with correctly sized segments that is 661 - 88
     * = 573. Only the first eleven list entries are read. Fewer entries make get throw
     * IndexOutOfBoundsException, and a segment shorter than its framed length makes arraycopy
     * throw.
     */
    @Override
    public byte[] format(ArrayList<byte[]> urtuSegments) {
        final byte[] out = new byte[urtuSegments.get(0).length + urtuSegments.get(1).length + urtuSegments.get(2).length + urtuSegments.get(3).length +
                urtuSegments.get(4).length + urtuSegments.get(5).length + urtuSegments.get(6).length + urtuSegments.get(7).length +
                urtuSegments.get(8).length + urtuSegments.get(9).length + urtuSegments.get(10).length -
                PREFIX_SUFFIX * 11];

        // Each payload is read from offset 5 and written at the running sum of the preceding
        // payload sizes; segment 0 goes to bytes 0..33.
        System.arraycopy(urtuSegments.get(0), PREFIX_SUFFIX / 2 + 1, out, 0, SEG0_LEN);
        System.arraycopy(urtuSegments.get(1), PREFIX_SUFFIX / 2 + 1, out, SEG0_LEN, SEG1_LEN);
        // Segment 2 starts at 34 + 44 = 78 and fills bytes 78..160.
        System.arraycopy(urtuSegments.get(2), PREFIX_SUFFIX / 2 + 1, out, SEG0_LEN + SEG1_LEN,
                SEG2_LEN);
        System.arraycopy(urtuSegments.get(3), PREFIX_SUFFIX / 2 + 1, out, SEG0_LEN + SEG1_LEN +
                SEG2_LEN, SEG3_LEN);
        System.arraycopy(urtuSegments.get(4), PREFIX_SUFFIX / 2 + 1, out, SEG0_LEN + SEG1_LEN +
                SEG2_LEN + SEG3_LEN, SEG4_LEN);
        System.arraycopy(urtuSegments.get(5), PREFIX_SUFFIX / 2 + 1, out, SEG0_LEN + SEG1_LEN +
                SEG2_LEN + SEG3_LEN + SEG4_LEN, SEG5_LEN);
        // Segment 6 starts at 34 + 44 + 83 + 58 + 2 + 15 = 236 and fills bytes 236..355.
        System.arraycopy(urtuSegments.get(6), PREFIX_SUFFIX / 2 + 1, out, SEG0_LEN + SEG1_LEN +
                SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN, SEG6_LEN);
        System.arraycopy(urtuSegments.get(7), PREFIX_SUFFIX / 2 + 1, out, SEG0_LEN + SEG1_LEN +
                SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN +
                SEG6_LEN, SEG7_LEN);
        System.arraycopy(urtuSegments.get(8), PREFIX_SUFFIX / 2 + 1, out, SEG0_LEN + SEG1_LEN +
                SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN +
                SEG6_LEN + SEG7_LEN, SEG8_LEN);
        System.arraycopy(urtuSegments.get(9), PREFIX_SUFFIX / 2 + 1, out, SEG0_LEN + SEG1_LEN +
                SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN +
                SEG6_LEN + SEG7_LEN + SEG8_LEN, SEG9_LEN);
        // Segment 10 lands at 565 and fills bytes 565..572, the end of the 573-byte block.
        System.arraycopy(urtuSegments.get(10), PREFIX_SUFFIX / 2 + 1, out, SEG0_LEN + SEG1_LEN +
                SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN +
                SEG6_LEN + SEG7_LEN + SEG8_LEN + SEG9_LEN, SEG10_LEN);

        return out;
    }

    /**
     * Accepts only a block of exactly 573 bytes, the size format produces. Returns null for any
     * other length or when DevDataUrtu0933Alex01 reports a failed field parse; on success it
     * returns the populated data object.
     */
    @Override
    public DevData parse(byte[] datSegments) {
        if (datSegments.length != SEG0_LEN + SEG1_LEN + SEG2_LEN +
                SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN +
                SEG7_LEN + SEG8_LEN + SEG9_LEN + SEG10_LEN) {
            return null;
        }

        // The data object is given this instance and the block at construction, then parses the
        // same block.
        final DevDataUrtu0933Alex01 devDataUrtu0933Alex01 = new DevDataUrtu0933Alex01(this, datSegments);
        boolean parseOK = devDataUrtu0933Alex01.parseUrtuSegments(datSegments);
        return parseOK ? devDataUrtu0933Alex01 : null;
    }

    /**
     * Computes CRC16 over every byte except the last three and compares it with the two bytes
     * stored at length - 3; neither covers the final byte. The segment must hold at least 3 bytes;
     * callers here pass 10 or more.
     */
    public final boolean checkCrc(byte[] segment) {
        // crc16校验, the received CRC starts 3 bytes before the end of the segment
        byte[] crcOriginCal = Net.short2byte(Crypto.crc16(segment, 0, segment.length - 3));
        // CRC bytes equal to '(', '\r' or '\n' are sent incremented by one
        for (int c = 0; c < crcOriginCal.length; c++) {
            // The adjustment applies to the computed bytes, not the received ones, so the received
            // CRC is matched exactly as it arrived. The loop covers every byte that short2byte
            // returns.
            if (crcOriginCal[c] == '(' || crcOriginCal[c] == '\r' || crcOriginCal[c] == '\n') {
                crcOriginCal[c]++;
            }
        }
        short crcOriginRx = Net.byte2short(segment, segment.length - 3);
        // The adjusted bytes are turned back into a short with the same byte2short call used for
        // the received value, so both sides are compared through one conversion.
        short crcRxCal = Net.byte2short(crcOriginCal, 0);

        return crcOriginRx == crcRxCal;
    }
}
