/*
 * Validates and reassembles the six framed data segments this class handles. checkFormat4Segment
 * accepts segment i only when three checks pass: it has its exact framed length, its CRC16 over
 * all but the last three bytes matches the two bytes stored there, and the inherited
 * parseUrtuSegment accepts a copy of its payload. format strips the two leading and three trailing
 * framing bytes from each segment and joins the payloads in index order into a 93-byte block. It
 * relies on each segment already having its checked length. parse accepts only that 93-byte size
 * and passes the block to DevDataUrtu0934hongguang for field decoding.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Crypto;
import misc.Log;
import misc.Net;

/**
 * Segment layout: two framing bytes, the payload, a two-byte CRC and one final byte, so each
 * segment is SEGn_LEN + 5 bytes.
 */
public class DevUrtu0934hongguang extends DevUrtu {
    /**
     * Framing bytes per segment. The payload offset is PREFIX_SUFFIX - 3 = 2, leaving 3 bytes
     * after the payload for the CRC and the final byte.
     */
    private static final int PREFIX_SUFFIX = 5;
    /**
     * Payload sizes for segments 0 to 5 sum to 93, the only block length parse accepts.
     */
    private static final int SEG0_LEN = 14;
    private static final int SEG1_LEN = 17;
    private static final int SEG2_LEN = 19;
    private static final int SEG3_LEN = 18;
    private static final int SEG4_LEN = 16;
    private static final int SEG5_LEN = 9;

    /**
     * Returns six empty command arrays, one per segment index 0 to 5, matching the segment count
     * that checkFormat4Segment and format expect. Neither cfgName nor ctrlCode changes the result.
     */
    @Override
    public ArrayList<byte[]> datFetchCmds(String cfgName, byte ctrlCode) {
        final ArrayList<byte[]> urtuCmds = new ArrayList<>();
        urtuCmds.add(new byte[]{});
        urtuCmds.add(new byte[]{});
        urtuCmds.add(new byte[]{});
        urtuCmds.add(new byte[]{});
        urtuCmds.add(new byte[]{});
        urtuCmds.add(new byte[]{});
        return urtuCmds;
    }

    /**
     * Runs three checks in order, each returning false on failure. The exact framed length comes
     * first, so checkCrc and the payload copy stay in range; then the CRC; then the payload parse,
     * whose result serves only as pass/fail.
     */
    @Override
    public boolean checkFormat4Segment(String pn, int i, byte[] datSegment) {
        switch (i) {
            case 0: {
                // Segment 0 must be exactly 14 + 5 = 19 bytes.
                if (datSegment.length != SEG0_LEN + PREFIX_SUFFIX) {
                    if (Log.isDebug()) {
                        Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG0_LEN + PREFIX_SUFFIX, datSegment.length);
                    }
                    return false;
                }

                if (!this.checkCrc(datSegment)) {
                    if (Log.isDebug()) {
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(datSegment));
                    }
                    return false;
                }
                // For a 19-byte segment 0, the payload is bytes 2..15, the CRC is bytes 16..17 and
                // byte 18 is the final byte.
                UrtuSegmentVal seg0Val = this.parseSeg0(datSegment, PREFIX_SUFFIX - 3, SEG0_LEN);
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
                UrtuSegmentVal seg1Val = this.parseSeg1(datSegment, PREFIX_SUFFIX - 3, SEG1_LEN);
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
                UrtuSegmentVal seg2Val = this.parseSeg2(datSegment, PREFIX_SUFFIX - 3, SEG2_LEN);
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
                UrtuSegmentVal seg3Val = this.parseSeg3(datSegment, PREFIX_SUFFIX - 3, SEG3_LEN);
                if (seg3Val == null) {
                    return false;
                }
                break;
            }
            case 4: {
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
                UrtuSegmentVal seg4Val = this.parseSeg4(datSegment, PREFIX_SUFFIX - 3, SEG4_LEN);
                if (seg4Val == null) {
                    return false;
                }
                break;
            }
            case 5: {
                // Segment 5 is the smallest frame at 9 + 5 = 14 bytes: payload at 2..10, CRC read
                // from 11..12 and computed over bytes 0..10.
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
                UrtuSegmentVal seg5Val = this.parseSeg5(datSegment, PREFIX_SUFFIX - 3, SEG5_LEN);
                if (seg5Val == null) {
                    return false;
                }
                break;
            }
            // Indices below 0 or above 5 are rejected without logging.
            default:
                return false;
        }
        return true;
    }

    /**
     * Copies the payload into a fresh array so parseUrtuSegment sees it from index 0. The length
     * guard returns null for any size other than SEG0_LEN, and the caller treats null as failure.
     * The caller's length check keeps the arraycopy within bounds.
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
     * Index 1 with a 17-byte payload; same steps as parseSeg0.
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
     * Index 2 with a 19-byte payload; same steps as parseSeg0.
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
     * Index 3 with an 18-byte payload; same steps as parseSeg0.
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
     * Index 4 with a 16-byte payload; same steps as parseSeg0.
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
     * Index 5 with a 9-byte payload; same steps as parseSeg0.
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
     * The output size is the sum of the six segment lengths minus 6 × 5 = 30; correctly sized
     * segments total 123, giving 93. Fewer than six list entries make get throw, and a short
     * segment makes arraycopy throw.
     */
    @Override
    public byte[] format(ArrayList<byte[]> urtuSegments) {
        final byte[] out = new byte[urtuSegments.get(0).length + urtuSegments.get(1).length + urtuSegments.get(2).length + urtuSegments.get(3).length +
                urtuSegments.get(4).length + urtuSegments.get(5).length -
                PREFIX_SUFFIX * 6];

        // Payloads are read from offset 2 and written back to back; segment 0 fills bytes 0..13.
        System.arraycopy(urtuSegments.get(0), PREFIX_SUFFIX - 3, out, 0, SEG0_LEN);
        System.arraycopy(urtuSegments.get(1), PREFIX_SUFFIX - 3, out, SEG0_LEN, SEG1_LEN);
        System.arraycopy(urtuSegments.get(2), PREFIX_SUFFIX - 3, out, SEG0_LEN + SEG1_LEN, SEG2_LEN);
        System.arraycopy(urtuSegments.get(3), PREFIX_SUFFIX - 3, out, SEG0_LEN + SEG1_LEN + SEG2_LEN, SEG3_LEN);
        System.arraycopy(urtuSegments.get(4), PREFIX_SUFFIX - 3, out, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN, SEG4_LEN);
        // Segment 5 starts at 14 + 17 + 19 + 18 + 16 = 84 and fills bytes 84..92, the end of the
        // block.
        System.arraycopy(urtuSegments.get(5), PREFIX_SUFFIX - 3, out, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN, SEG5_LEN);

        return out;
    }

    /**
     * Returns null unless the block is exactly 93 bytes and DevDataUrtu0934hongguang parses it.
     * The data object is given this instance and the block, then parses the same block.
     */
    @Override
    public DevData parse(byte[] datSegments) {
        if (datSegments.length != SEG0_LEN + SEG1_LEN + SEG2_LEN +
                SEG3_LEN + SEG4_LEN + SEG5_LEN) {
            return null;
        }

        final DevDataUrtu0934hongguang devDataUrtu0934hongguang = new DevDataUrtu0934hongguang(this, datSegments);
        boolean parseOK = devDataUrtu0934hongguang.parseUrtuSegments(datSegments);
        return parseOK ? devDataUrtu0934hongguang : null;
    }

    /**
     * No byte adjustment is made here. The CRC16 of all bytes except the last three must equal the
     * short read from the two bytes at length - 3, and the final byte is not covered.
     */
    public final boolean checkCrc(byte[] segment) {
        // crc16校验
        short crcOriginCal = Crypto.crc16(segment, 0, segment.length - 3);
        short crcOriginRx = Net.byte2short(segment, segment.length - 3);

        return crcOriginRx == crcOriginCal;
    }
}
