/*
 * Reads twenty 4-byte blocks from a Modbus device with function 0x04 and turns them into one
 * DevData record on top of the DevUrtu base. datFetchCmds builds the requests in a fixed order,
 * and a request's list position is the segment index the other methods use. checkFormat4Segment
 * validates each reply frame by that index: a length check, a CRC over all but the last byte, then
 * a trial parse of its data. format joins the 4 data bytes of every frame into one array at 4
 * bytes per index, and parse hands that array to DevDataUrtu09D6. The only fields here are the
 * SEGn_LEN constants, and the per-index parseSegN helpers cut a frame's data out and pass it to
 * the inherited parseUrtuSegment with the same index.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;
import com.calmeto.modbus.CalmetoCollector;
import com.calmeto.modbus.ModBusReq;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

/**
 * Overrides the four hooks datFetchCmds, checkFormat4Segment, format and parse, which must agree
 * on the same twenty indexes 0..19 and the same 4-byte data size per index.
 */
public class DevUrtu09D6_4 extends DevUrtu {
    /**
     * Data size in bytes of each segment; requests ask for half as many 16-bit registers, and the
     * twenty sizes add up to the 80 bytes that parse demands.
     */
    private static final int SEG0_LEN = 4;
    private static final int SEG1_LEN = 4;
    private static final int SEG2_LEN = 4;
    private static final int SEG3_LEN = 4;
    private static final int SEG4_LEN = 4;
    private static final int SEG5_LEN = 4;
    private static final int SEG6_LEN = 4;
    private static final int SEG7_LEN = 4;
    private static final int SEG8_LEN = 4;
    private static final int SEG9_LEN = 4;
    private static final int SEG10_LEN = 4;
    private static final int SEG11_LEN = 4;
    private static final int SEG12_LEN = 4;
    private static final int SEG13_LEN = 4;
    private static final int SEG14_LEN = 4;
    private static final int SEG15_LEN = 4;
    private static final int SEG16_LEN = 4;
    private static final int SEG17_LEN = 4;
    private static final int SEG18_LEN = 4;
    private static final int SEG19_LEN = 4;

    // copy of the frame without its last byte, used for the CRC check
    private byte[] pasdate(byte[] dat) {
        // dat must hold at least one byte, or the array size is negative and the allocation
        // throws; a 10-byte frame gives a 9-byte copy.
        byte[] polRes = new byte[dat.length - 1];
        System.arraycopy(dat, 0, polRes, 0, dat.length - 1);
        return polRes;
    }

    @Override
    public ArrayList<byte[]> datFetchCmds(String devPn, byte devAddr) {
        // The order of add calls fixes the segment index: the reply to the n-th request is later
        // checked as idx n and placed at byte n * 4 by format.
        ArrayList<byte[]> ret = new ArrayList<>();

        // Function code 0x04 reads Modbus input registers; SEG0_LEN / 2 = 2 registers starting at
        // 0x0000 covers 0x0000 and 0x0001, which is 4 data bytes.
        ret.add(new ModBusReq(devAddr, 0x04, 0x0000, SEG0_LEN / 2).bytes());
        // Requests 0..3 step by 2 registers, so together they cover 0x0000 to 0x0007 without gaps,
        // yet each run of 2 registers is its own frame.
        ret.add(new ModBusReq(devAddr, 0x04, 0x0002, SEG1_LEN / 2).bytes());
        ret.add(new ModBusReq(devAddr, 0x04, 0x0004, SEG2_LEN / 2).bytes());
        ret.add(new ModBusReq(devAddr, 0x04, 0x0006, SEG3_LEN / 2).bytes());
        // Jumps from 0x0006 to 0x000E, so registers 0x0008 to 0x000D are not read; requests 4..7
        // then cover 0x000E to 0x0015.
        ret.add(new ModBusReq(devAddr, 0x04, 0x000E, SEG4_LEN / 2).bytes());
        ret.add(new ModBusReq(devAddr, 0x04, 0x0010, SEG5_LEN / 2).bytes());
        ret.add(new ModBusReq(devAddr, 0x04, 0x0012, SEG6_LEN / 2).bytes());
        ret.add(new ModBusReq(devAddr, 0x04, 0x0014, SEG7_LEN / 2).bytes());
        // Requests 8..12 cover the run 0x003A to 0x0043, again as five separate 2-register reads.
        ret.add(new ModBusReq(devAddr, 0x04, 0x003A, SEG8_LEN / 2).bytes());
        ret.add(new ModBusReq(devAddr, 0x04, 0x003C, SEG9_LEN / 2).bytes());
        ret.add(new ModBusReq(devAddr, 0x04, 0x003E, SEG10_LEN / 2).bytes());
        ret.add(new ModBusReq(devAddr, 0x04, 0x0040, SEG11_LEN / 2).bytes());
        ret.add(new ModBusReq(devAddr, 0x04, 0x0042, SEG12_LEN / 2).bytes());
        // Requests 13, 14 and 15 stand alone at 0x005E, 0x006E and 0x0072, each reading 2
        // registers.
        ret.add(new ModBusReq(devAddr, 0x04, 0x005E, SEG13_LEN / 2).bytes());
        ret.add(new ModBusReq(devAddr, 0x04, 0x006E, SEG14_LEN / 2).bytes());
        ret.add(new ModBusReq(devAddr, 0x04, 0x0072, SEG15_LEN / 2).bytes());
        // Requests 16..19 cover 0x007A to 0x0081, ending the list at index 19.
        ret.add(new ModBusReq(devAddr, 0x04, 0x007A, SEG16_LEN / 2).bytes());
        ret.add(new ModBusReq(devAddr, 0x04, 0x007C, SEG17_LEN / 2).bytes());
        ret.add(new ModBusReq(devAddr, 0x04, 0x007E, SEG18_LEN / 2).bytes());
        ret.add(new ModBusReq(devAddr, 0x04, 0x0080, SEG19_LEN / 2).bytes());

        return ret;
    }

    @Override
    public boolean checkFormat4Segment(String devPn, int idx, byte[] segment) {
        // Every branch repeats the same three steps with its own constants and parser; only
        // length, CRC and whether parsing yields a non-null value are checked, and the header
        // bytes are not compared with the request.
        if (idx == 0) {
            // Needs at least 10 bytes: 3 before the data, 4 data bytes and 3 after; a 10-byte
            // frame passes, a 9-byte one fails, and longer frames also pass this test.
            if (segment.length < SEG0_LEN + 6) {
                // The isDebug guard keeps the hex dump from being built when debug logging is off.
                if (Log.isDebug())
                    Log.debug("length not match, pn: %s, seg: %d, dat: %s", devPn, idx, Net.byte2HexStrSpace(segment));
                return false;
            }

            // The CRC runs over the frame minus its last byte, so for a 10-byte frame checkCrc
            // sees bytes 0..8.
            if (!CalmetoCollector.checkCrc(pasdate(segment))) {
                if (Log.isDebug())
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", devPn, Net.byte2HexStrSpace(segment));
                return false;
            }

            // Offset 3 skips the address, function code and byte count that start a Modbus RTU
            // reply; the parsed value is only tested for null and then dropped.
            return parseSeg0(segment, 3, SEG0_LEN) != null;
        } else if (idx == 1) {
            if (segment.length < SEG1_LEN + 6) {
                if (Log.isDebug())
                    Log.debug("length not match, pn: %s, seg: %d, dat: %s", devPn, idx, Net.byte2HexStrSpace(segment));
                return false;
            }

            if (!CalmetoCollector.checkCrc(pasdate(segment))) {
                if (Log.isDebug())
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", devPn, Net.byte2HexStrSpace(segment));
                return false;
            }

            return parseSeg1(segment, 3, SEG1_LEN) != null;
        } else if (idx == 2) {
            if (segment.length < SEG2_LEN + 6) {
                if (Log.isDebug())
                    Log.debug("length not match, pn: %s, seg: %d, dat: %s", devPn, idx, Net.byte2HexStrSpace(segment));
                return false;
            }

            if (!CalmetoCollector.checkCrc(pasdate(segment))) {
                if (Log.isDebug())
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", devPn, Net.byte2HexStrSpace(segment));
                return false;
            }

            return parseSeg2(segment, 3, SEG2_LEN) != null;
        } else if (idx == 3) {
            if (segment.length < SEG3_LEN + 6) {
                if (Log.isDebug())
                    Log.debug("length not match, pn: %s, seg: %d, dat: %s", devPn, idx, Net.byte2HexStrSpace(segment));
                return false;
            }

            if (!CalmetoCollector.checkCrc(pasdate(segment))) {
                if (Log.isDebug())
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", devPn, Net.byte2HexStrSpace(segment));
                return false;
            }

            return parseSeg3(segment, 3, SEG3_LEN) != null;
        } else if (idx == 4) {
            if (segment.length < SEG4_LEN + 6) {
                if (Log.isDebug())
                    Log.debug("length not match, pn: %s, seg: %d, dat: %s", devPn, idx, Net.byte2HexStrSpace(segment));
                return false;
            }

            if (!CalmetoCollector.checkCrc(pasdate(segment))) {
                if (Log.isDebug())
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", devPn, Net.byte2HexStrSpace(segment));
                return false;
            }

            return parseSeg4(segment, 3, SEG4_LEN) != null;
        } else if (idx == 5) {
            if (segment.length < SEG5_LEN + 6) {
                if (Log.isDebug())
                    Log.debug("length not match, pn: %s, seg: %d, dat: %s", devPn, idx, Net.byte2HexStrSpace(segment));
                return false;
            }

            if (!CalmetoCollector.checkCrc(pasdate(segment))) {
                if (Log.isDebug())
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", devPn, Net.byte2HexStrSpace(segment));
                return false;
            }

            return parseSeg5(segment, 3, SEG5_LEN) != null;
        } else if (idx == 6) {
            if (segment.length < SEG6_LEN + 6) {
                if (Log.isDebug())
                    Log.debug("length not match, pn: %s, seg: %d, dat: %s", devPn, idx, Net.byte2HexStrSpace(segment));
                return false;
            }

            if (!CalmetoCollector.checkCrc(pasdate(segment))) {
                if (Log.isDebug())
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", devPn, Net.byte2HexStrSpace(segment));
                return false;
            }

            return parseSeg6(segment, 3, SEG6_LEN) != null;
        } else if (idx == 7) {
            if (segment.length < SEG7_LEN + 6) {
                if (Log.isDebug())
                    Log.debug("length not match, pn: %s, seg: %d, dat: %s", devPn, idx, Net.byte2HexStrSpace(segment));
                return false;
            }

            if (!CalmetoCollector.checkCrc(pasdate(segment))) {
                if (Log.isDebug())
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", devPn, Net.byte2HexStrSpace(segment));
                return false;
            }

            return parseSeg7(segment, 3, SEG7_LEN) != null;
        } else if (idx == 8) {
            if (segment.length < SEG8_LEN + 6) {
                if (Log.isDebug())
                    Log.debug("length not match, pn: %s, seg: %d, dat: %s", devPn, idx, Net.byte2HexStrSpace(segment));
                return false;
            }

            if (!CalmetoCollector.checkCrc(pasdate(segment))) {
                if (Log.isDebug())
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", devPn, Net.byte2HexStrSpace(segment));
                return false;
            }

            return parseSeg8(segment, 3, SEG8_LEN) != null;
        } else if (idx == 9) {
            if (segment.length < SEG9_LEN + 6) {
                if (Log.isDebug())
                    Log.debug("length not match, pn: %s, seg: %d, dat: %s", devPn, idx, Net.byte2HexStrSpace(segment));
                return false;
            }

            if (!CalmetoCollector.checkCrc(pasdate(segment))) {
                if (Log.isDebug())
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", devPn, Net.byte2HexStrSpace(segment));
                return false;
            }

            return parseSeg9(segment, 3, SEG9_LEN) != null;
        } else if (idx == 10) {
            if (segment.length < SEG10_LEN + 6) {
                if (Log.isDebug())
                    Log.debug("length not match, pn: %s, seg: %d, dat: %s", devPn, idx, Net.byte2HexStrSpace(segment));
                return false;
            }

            if (!CalmetoCollector.checkCrc(pasdate(segment))) {
                if (Log.isDebug())
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", devPn, Net.byte2HexStrSpace(segment));
                return false;
            }

            return parseSeg10(segment, 3, SEG10_LEN) != null;
        } else if (idx == 11) {
            if (segment.length < SEG11_LEN + 6) {
                if (Log.isDebug())
                    Log.debug("length not match, pn: %s, seg: %d, dat: %s", devPn, idx, Net.byte2HexStrSpace(segment));
                return false;
            }

            if (!CalmetoCollector.checkCrc(pasdate(segment))) {
                if (Log.isDebug())
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", devPn, Net.byte2HexStrSpace(segment));
                return false;
            }

            return parseSeg11(segment, 3, SEG11_LEN) != null;
        } else if (idx == 12) {
            if (segment.length < SEG12_LEN + 6) {
                if (Log.isDebug())
                    Log.debug("length not match, pn: %s, seg: %d, dat: %s", devPn, idx, Net.byte2HexStrSpace(segment));
                return false;
            }

            if (!CalmetoCollector.checkCrc(pasdate(segment))) {
                if (Log.isDebug())
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", devPn, Net.byte2HexStrSpace(segment));
                return false;
            }

            return parseSeg12(segment, 3, SEG12_LEN) != null;
        } else if (idx == 13) {
            if (segment.length < SEG13_LEN + 6) {
                if (Log.isDebug())
                    Log.debug("length not match, pn: %s, seg: %d, dat: %s", devPn, idx, Net.byte2HexStrSpace(segment));
                return false;
            }

            if (!CalmetoCollector.checkCrc(pasdate(segment))) {
                if (Log.isDebug())
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", devPn, Net.byte2HexStrSpace(segment));
                return false;
            }

            return parseSeg13(segment, 3, SEG13_LEN) != null;
        } else if (idx == 14) {
            if (segment.length < SEG14_LEN + 6) {
                if (Log.isDebug())
                    Log.debug("length not match, pn: %s, seg: %d, dat: %s", devPn, idx, Net.byte2HexStrSpace(segment));
                return false;
            }

            if (!CalmetoCollector.checkCrc(pasdate(segment))) {
                if (Log.isDebug())
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", devPn, Net.byte2HexStrSpace(segment));
                return false;
            }

            return parseSeg14(segment, 3, SEG14_LEN) != null;
        } else if (idx == 15) {
            if (segment.length < SEG15_LEN + 6) {
                if (Log.isDebug())
                    Log.debug("length not match, pn: %s, seg: %d, dat: %s", devPn, idx, Net.byte2HexStrSpace(segment));
                return false;
            }

            if (!CalmetoCollector.checkCrc(pasdate(segment))) {
                if (Log.isDebug())
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", devPn, Net.byte2HexStrSpace(segment));
                return false;
            }

            return parseSeg15(segment, 3, SEG15_LEN) != null;
        } else if (idx == 16) {
            if (segment.length < SEG16_LEN + 6) {
                if (Log.isDebug())
                    Log.debug("length not match, pn: %s, seg: %d, dat: %s", devPn, idx, Net.byte2HexStrSpace(segment));
                return false;
            }

            if (!CalmetoCollector.checkCrc(pasdate(segment))) {
                if (Log.isDebug())
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", devPn, Net.byte2HexStrSpace(segment));
                return false;
            }

            return parseSeg16(segment, 3, SEG16_LEN) != null;
        } else if (idx == 17) {
            if (segment.length < SEG17_LEN + 6) {
                if (Log.isDebug())
                    Log.debug("length not match, pn: %s, seg: %d, dat: %s", devPn, idx, Net.byte2HexStrSpace(segment));
                return false;
            }

            if (!CalmetoCollector.checkCrc(pasdate(segment))) {
                if (Log.isDebug())
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", devPn, Net.byte2HexStrSpace(segment));
                return false;
            }

            return parseSeg17(segment, 3, SEG17_LEN) != null;
        } else if (idx == 18) {
            if (segment.length < SEG18_LEN + 6) {
                if (Log.isDebug())
                    Log.debug("length not match, pn: %s, seg: %d, dat: %s", devPn, idx, Net.byte2HexStrSpace(segment));
                return false;
            }

            if (!CalmetoCollector.checkCrc(pasdate(segment))) {
                if (Log.isDebug())
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", devPn, Net.byte2HexStrSpace(segment));
                return false;
            }

            return parseSeg18(segment, 3, SEG18_LEN) != null;
        } else if (idx == 19) {
            if (segment.length < SEG19_LEN + 6) {
                if (Log.isDebug())
                    Log.debug("length not match, pn: %s, seg: %d, dat: %s", devPn, idx, Net.byte2HexStrSpace(segment));
                return false;
            }

            if (!CalmetoCollector.checkCrc(pasdate(segment))) {
                if (Log.isDebug())
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", devPn, Net.byte2HexStrSpace(segment));
                return false;
            }

            return parseSeg19(segment, 3, SEG19_LEN) != null;
        }

        // Any idx outside 0..19, negative ones included, is rejected without reading the segment.
        return false;
    }

    @Override
    public byte[] format(ArrayList<byte[]> urtuSegmentsAry) {
        // Assumes at least twenty frames, or get throws IndexOutOfBoundsException; subtracting 6
        // per frame leaves 4 data bytes each when every frame is 10 bytes, so 200 − 120 = 80,
        // while a longer frame grows the array past 80 with trailing zeros.
        byte[] result = new byte[urtuSegmentsAry.get(0).length
                + urtuSegmentsAry.get(1).length + urtuSegmentsAry.get(2).length
                + urtuSegmentsAry.get(3).length + urtuSegmentsAry.get(4).length
                + urtuSegmentsAry.get(5).length + urtuSegmentsAry.get(6).length
                + urtuSegmentsAry.get(7).length + urtuSegmentsAry.get(8).length
                + urtuSegmentsAry.get(9).length + urtuSegmentsAry.get(10).length
                + urtuSegmentsAry.get(11).length + urtuSegmentsAry.get(12).length
                + urtuSegmentsAry.get(13).length + urtuSegmentsAry.get(14).length
                + urtuSegmentsAry.get(15).length + urtuSegmentsAry.get(16).length
                + urtuSegmentsAry.get(17).length + urtuSegmentsAry.get(18).length
                + urtuSegmentsAry.get(19).length
                - 6 * 20];

        // Each copy reads 4 bytes from index 3 of its frame and writes them at index × 4, so frame
        // 0 fills bytes 0..3 and frame 5 fills bytes 20..23.
        System.arraycopy(urtuSegmentsAry.get(0), 3, result, 0 * SEG0_LEN, SEG0_LEN);
        System.arraycopy(urtuSegmentsAry.get(1), 3, result, 1 * SEG1_LEN, SEG1_LEN);
        System.arraycopy(urtuSegmentsAry.get(2), 3, result, 2 * SEG2_LEN, SEG2_LEN);
        System.arraycopy(urtuSegmentsAry.get(3), 3, result, 3 * SEG3_LEN, SEG3_LEN);
        System.arraycopy(urtuSegmentsAry.get(4), 3, result, 4 * SEG4_LEN, SEG4_LEN);
        System.arraycopy(urtuSegmentsAry.get(5), 3, result, 5 * SEG5_LEN, SEG5_LEN);
        System.arraycopy(urtuSegmentsAry.get(6), 3, result, 6 * SEG6_LEN, SEG6_LEN);
        System.arraycopy(urtuSegmentsAry.get(7), 3, result, 7 * SEG7_LEN, SEG7_LEN);
        System.arraycopy(urtuSegmentsAry.get(8), 3, result, 8 * SEG8_LEN, SEG8_LEN);
        System.arraycopy(urtuSegmentsAry.get(9), 3, result, 9 * SEG9_LEN, SEG9_LEN);
        System.arraycopy(urtuSegmentsAry.get(10), 3, result, 10 * SEG10_LEN, SEG10_LEN);
        System.arraycopy(urtuSegmentsAry.get(11), 3, result, 11 * SEG11_LEN, SEG11_LEN);
        System.arraycopy(urtuSegmentsAry.get(12), 3, result, 12 * SEG12_LEN, SEG12_LEN);
        System.arraycopy(urtuSegmentsAry.get(13), 3, result, 13 * SEG13_LEN, SEG13_LEN);
        System.arraycopy(urtuSegmentsAry.get(14), 3, result, 14 * SEG14_LEN, SEG14_LEN);
        System.arraycopy(urtuSegmentsAry.get(15), 3, result, 15 * SEG15_LEN, SEG15_LEN);
        System.arraycopy(urtuSegmentsAry.get(16), 3, result, 16 * SEG16_LEN, SEG16_LEN);
        System.arraycopy(urtuSegmentsAry.get(17), 3, result, 17 * SEG17_LEN, SEG17_LEN);
        System.arraycopy(urtuSegmentsAry.get(18), 3, result, 18 * SEG18_LEN, SEG18_LEN);
        // Frame 19 fills bytes 76..79, the last 4 bytes of an 80-byte result.
        System.arraycopy(urtuSegmentsAry.get(19), 3, result, 19 * SEG19_LEN, SEG19_LEN);
        return result;
    }

    @Override
    public DevData parse(byte[] data) {
        // Twenty segments of 4 bytes add up to 80.
        final int allSegmentTotalLen = SEG0_LEN + SEG1_LEN + SEG2_LEN
                + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN + SEG9_LEN
                + SEG10_LEN + SEG11_LEN + SEG12_LEN + SEG13_LEN + SEG14_LEN + SEG15_LEN + SEG16_LEN
                + SEG17_LEN + SEG18_LEN + SEG19_LEN;

        // Any length other than exactly 80 returns null, so an array built from frames longer than
        // 10 bytes is rejected here.
        if (data.length != allSegmentTotalLen)
            return null;

        // DevDataUrtu09D6 gets this device and the raw 80 bytes, and its parseUrtuSegments call
        // decides whether the record is returned or null.
        DevDataUrtu09D6 ret = new DevDataUrtu09D6(this, data);
        if (ret.parseUrtuSegments(data))
            return ret;

        return null;
    }

    /**
     * Segment 0 comes from the request at 0x0000 and ends up at bytes 0..3 of the array that
     * format builds.
     */
    private final UrtuSegmentVal parseSeg0(byte[] data, int offset, int segmentLen) {
        byte[] segmentData = new byte[segmentLen];
        // The copy runs before the length test, so a data array shorter than offset + segmentLen
        // throws here even when segmentLen is wrong.
        System.arraycopy(data, offset, segmentData, 0, segmentLen);
        // checkFormat4Segment always passes SEG0_LEN, so this test only fails for other callers.
        if (segmentLen != SEG0_LEN)
            return null;
        // The inherited parseUrtuSegment receives the segment index with the 4 bytes; a null from
        // it makes checkFormat4Segment reject the frame.
        return parseUrtuSegment(0, segmentData);
    }

    /**
     * Segment 1 answers the request at 0x0002 and lands at bytes 4..7 of the formatted array.
     */
    private final UrtuSegmentVal parseSeg1(byte[] data, int offset, int segmentLen) {
        byte[] segmentData = new byte[segmentLen];
        System.arraycopy(data, offset, segmentData, 0, segmentLen);
        if (segmentLen != SEG1_LEN)
            return null;
        return parseUrtuSegment(1, segmentData);
    }

    /**
     * Segment 2 answers the request at 0x0004 and lands at bytes 8..11.
     */
    private final UrtuSegmentVal parseSeg2(byte[] data, int offset, int segmentLen) {
        byte[] segmentData = new byte[segmentLen];
        System.arraycopy(data, offset, segmentData, 0, segmentLen);
        if (segmentLen != SEG2_LEN)
            return null;
        return parseUrtuSegment(2, segmentData);
    }

    /**
     * Segment 3 answers the request at 0x0006 and lands at bytes 12..15.
     */
    private final UrtuSegmentVal parseSeg3(byte[] data, int offset, int segmentLen) {
        byte[] segmentData = new byte[segmentLen];
        System.arraycopy(data, offset, segmentData, 0, segmentLen);
        if (segmentLen != SEG3_LEN)
            return null;
        return parseUrtuSegment(3, segmentData);
    }

    /**
     * Segment 4 answers the request at 0x000E and lands at bytes 16..19.
     */
    private final UrtuSegmentVal parseSeg4(byte[] data, int offset, int segmentLen) {
        byte[] segmentData = new byte[segmentLen];
        System.arraycopy(data, offset, segmentData, 0, segmentLen);
        if (segmentLen != SEG4_LEN)
            return null;
        return parseUrtuSegment(4, segmentData);
    }

    /**
     * Segment 5 answers the request at 0x0010 and lands at bytes 20..23.
     */
    private final UrtuSegmentVal parseSeg5(byte[] data, int offset, int segmentLen) {
        byte[] segmentData = new byte[segmentLen];
        System.arraycopy(data, offset, segmentData, 0, segmentLen);
        if (segmentLen != SEG5_LEN)
            return null;
        return parseUrtuSegment(5, segmentData);
    }

    /**
     * Segment 6 answers the request at 0x0012 and lands at bytes 24..27.
     */
    private final UrtuSegmentVal parseSeg6(byte[] data, int offset, int segmentLen) {
        byte[] segmentData = new byte[segmentLen];
        System.arraycopy(data, offset, segmentData, 0, segmentLen);
        if (segmentLen != SEG6_LEN)
            return null;
        return parseUrtuSegment(6, segmentData);
    }

    /**
     * Segment 7 answers the request at 0x0014 and lands at bytes 28..31.
     */
    private final UrtuSegmentVal parseSeg7(byte[] data, int offset, int segmentLen) {
        byte[] segmentData = new byte[segmentLen];
        System.arraycopy(data, offset, segmentData, 0, segmentLen);
        if (segmentLen != SEG7_LEN)
            return null;
        return parseUrtuSegment(7, segmentData);
    }

    /**
     * Segment 8 answers the request at 0x003A and lands at bytes 32..35.
     */
    private final UrtuSegmentVal parseSeg8(byte[] data, int offset, int segmentLen) {
        byte[] segmentData = new byte[segmentLen];
        System.arraycopy(data, offset, segmentData, 0, segmentLen);
        if (segmentLen != SEG8_LEN)
            return null;
        return parseUrtuSegment(8, segmentData);
    }

    /**
     * Segment 9 answers the request at 0x003C and lands at bytes 36..39.
     */
    private final UrtuSegmentVal parseSeg9(byte[] data, int offset, int segmentLen) {
        byte[] segmentData = new byte[segmentLen];
        System.arraycopy(data, offset, segmentData, 0, segmentLen);
        if (segmentLen != SEG9_LEN)
            return null;
        return parseUrtuSegment(9, segmentData);
    }

    /**
     * Segment 10 answers the request at 0x003E and lands at bytes 40..43.
     */
    private final UrtuSegmentVal parseSeg10(byte[] data, int offset, int segmentLen) {
        byte[] segmentData = new byte[segmentLen];
        System.arraycopy(data, offset, segmentData, 0, segmentLen);
        if (segmentLen != SEG10_LEN)
            return null;
        return parseUrtuSegment(10, segmentData);
    }

    /**
     * Segment 11 answers the request at 0x0040 and lands at bytes 44..47.
     */
    private final UrtuSegmentVal parseSeg11(byte[] data, int offset, int segmentLen) {
        byte[] segmentData = new byte[segmentLen];
        System.arraycopy(data, offset, segmentData, 0, segmentLen);
        if (segmentLen != SEG11_LEN)
            return null;
        return parseUrtuSegment(11, segmentData);
    }

    /**
     * Segment 12 answers the request at 0x0042 and lands at bytes 48..51.
     */
    private final UrtuSegmentVal parseSeg12(byte[] data, int offset, int segmentLen) {
        byte[] segmentData = new byte[segmentLen];
        System.arraycopy(data, offset, segmentData, 0, segmentLen);
        if (segmentLen != SEG12_LEN)
            return null;
        return parseUrtuSegment(12, segmentData);
    }

    /**
     * Segment 13 answers the request at 0x005E and lands at bytes 52..55.
     */
    private final UrtuSegmentVal parseSeg13(byte[] data, int offset, int segmentLen) {
        byte[] segmentData = new byte[segmentLen];
        System.arraycopy(data, offset, segmentData, 0, segmentLen);
        if (segmentLen != SEG13_LEN)
            return null;
        return parseUrtuSegment(13, segmentData);
    }

    /**
     * Segment 14 answers the request at 0x006E and lands at bytes 56..59.
     */
    private final UrtuSegmentVal parseSeg14(byte[] data, int offset, int segmentLen) {
        byte[] segmentData = new byte[segmentLen];
        System.arraycopy(data, offset, segmentData, 0, segmentLen);
        if (segmentLen != SEG14_LEN)
            return null;
        return parseUrtuSegment(14, segmentData);
    }

    /**
     * Segment 15 answers the request at 0x0072 and lands at bytes 60..63.
     */
    private final UrtuSegmentVal parseSeg15(byte[] data, int offset, int segmentLen) {
        byte[] segmentData = new byte[segmentLen];
        System.arraycopy(data, offset, segmentData, 0, segmentLen);
        if (segmentLen != SEG15_LEN)
            return null;
        return parseUrtuSegment(15, segmentData);
    }

    /**
     * Segment 16 answers the request at 0x007A and lands at bytes 64..67.
     */
    private final UrtuSegmentVal parseSeg16(byte[] data, int offset, int segmentLen) {
        byte[] segmentData = new byte[segmentLen];
        System.arraycopy(data, offset, segmentData, 0, segmentLen);
        if (segmentLen != SEG16_LEN)
            return null;
        return parseUrtuSegment(16, segmentData);
    }

    /**
     * Segment 17 answers the request at 0x007C and lands at bytes 68..71.
     */
    private final UrtuSegmentVal parseSeg17(byte[] data, int offset, int segmentLen) {
        byte[] segmentData = new byte[segmentLen];
        System.arraycopy(data, offset, segmentData, 0, segmentLen);
        if (segmentLen != SEG17_LEN)
            return null;
        return parseUrtuSegment(17, segmentData);
    }

    /**
     * Segment 18 answers the request at 0x007E and lands at bytes 72..75.
     */
    private final UrtuSegmentVal parseSeg18(byte[] data, int offset, int segmentLen) {
        byte[] segmentData = new byte[segmentLen];
        System.arraycopy(data, offset, segmentData, 0, segmentLen);
        if (segmentLen != SEG18_LEN)
            return null;
        return parseUrtuSegment(18, segmentData);
    }

    /**
     * Segment 19 answers the request at 0x0080 and lands at bytes 76..79, the end of the 80-byte
     * array.
     */
    private final UrtuSegmentVal parseSeg19(byte[] data, int offset, int segmentLen) {
        byte[] segmentData = new byte[segmentLen];
        System.arraycopy(data, offset, segmentData, 0, segmentLen);
        if (segmentLen != SEG19_LEN)
            return null;
        return parseUrtuSegment(19, segmentData);
    }
}
