/*
 * Builds the fixed read frames for one device type, checks each reply frame, joins the reply
 * values into one buffer and hands that buffer to a data object for parsing. datFetchCmds yields
 * eleven frames. checkFormat4Segment checks the reply to the frame at list index n with websrvSeg
 * n: parseDatas strips its leading 0xFE bytes, then its length and checksum are checked and the
 * matching parseSegN runs. format then copies the value of each checked reply into 76 bytes, and
 * parse accepts only a buffer of that length. The same order must hold across all three calls,
 * since the index alone selects the expected length and the place in the buffer.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

/**
 * Relies on parseUrtuSegment, inherited from DevUrtu, to accept or reject each segment value; a
 * null from it makes the segment check fail.
 */
public class DevUrtu0410_03 extends DevUrtu {
    /**
     * Value length of segment 0 in bytes; in format this value fills result[0..31].
     */
    private static final int SEG0_LEN = 32;
    /**
     * Value length of segments 1 and 2.
     */
    private static final int LEN6 = 6;
    /**
     * Value length of each of segments 3 to 10.
     */
    private static final int LEN4 = 4;
    /**
     * Bytes around each value in a reply frame once leading 0xFE bytes are gone: 14 before the
     * value and 2 after it, the checksum at length - 2 and one final byte. A reply for segment 3
     * must thus be 4 + 16 = 20 bytes, with the value at 14..17 and the checksum at 18.
     */
    private static final int PREFIX_SUFFIX = 16;

    /**
     * Returns a new list of new arrays on each call, so callers may change them freely. The frames
     * differ only at indices 14 to 17. Each ends in a placeholder 0x00 at length - 2 that fillCrc
     * overwrites before the frame is added. List position fixes the segment index later passed to
     * checkFormat4Segment and read by format.
     */
    @Override
    public ArrayList<byte[]> datFetchCmds(String pn, byte devAddr) {
        ArrayList<byte[]> cmds = new ArrayList<byte[]>();
        byte[] cmd = null;

        // Each frame starts with four 0xFE bytes; fillCrc begins its sum at index 4, so they never
        // count toward the checksum.
        cmd = new byte[] { (byte) 0xFE, (byte) 0xFE, (byte) 0xFE, (byte) 0xFE, 0x68, (byte) 0x90, (byte) 0x42,
                (byte) 0x73, 0x22, 0x00, 0x00, 0x68, 0x11, 0x04, 0x36, 0x37, 0x33, 0x37, 0x00, 0x16 };
        fillCrc(cmd);
        cmds.add(cmd);

        cmd = new byte[] { (byte) 0xFE, (byte) 0xFE, (byte) 0xFE, (byte) 0xFE, 0x68, (byte) 0x90, (byte) 0x42,
                (byte) 0x73, 0x22, 0x00, 0x00, 0x68, 0x11, 0x04, 0x37, 0x37, 0x33, 0x37, 0x00, 0x16 };
        fillCrc(cmd);
        cmds.add(cmd);

        cmd = new byte[] { (byte) 0xFE, (byte) 0xFE, (byte) 0xFE, (byte) 0xFE, 0x68, (byte) 0x90, (byte) 0x42,
                (byte) 0x73, 0x22, 0x00, 0x00, 0x68, 0x11, 0x04, 0x38, 0x37, 0x33, 0x37, 0x00, 0x16 };
        fillCrc(cmd);
        cmds.add(cmd);

        cmd = new byte[] { (byte) 0xFE, (byte) 0xFE, (byte) 0xFE, (byte) 0xFE, 0x68, (byte) 0x90, (byte) 0x42,
                (byte) 0x73, 0x22, 0x00, 0x00, 0x68, 0x11, 0x04, 0x33, 0x33, 0x33, 0x33, 0x00, 0x16 };
        fillCrc(cmd);
        cmds.add(cmd);

        cmd = new byte[] { (byte) 0xFE, (byte) 0xFE, (byte) 0xFE, (byte) 0xFE, 0x68, (byte) 0x90, (byte) 0x42,
                (byte) 0x73, 0x22, 0x00, 0x00, 0x68, 0x11, 0x04, 0x33, 0x33, 0x34, 0x33, 0x00, 0x16 };
        fillCrc(cmd);
        cmds.add(cmd);

        cmd = new byte[] { (byte) 0xFE, (byte) 0xFE, (byte) 0xFE, (byte) 0xFE, 0x68, (byte) 0x90, (byte) 0x42,
                (byte) 0x73, 0x22, 0x00, 0x00, 0x68, 0x11, 0x04, 0x33, 0x33, 0x35, 0x33, 0x00, 0x16 };
        fillCrc(cmd);
        cmds.add(cmd);

        cmd = new byte[] { (byte) 0xFE, (byte) 0xFE, (byte) 0xFE, (byte) 0xFE, 0x68, (byte) 0x90, (byte) 0x42,
                (byte) 0x73, 0x22, 0x00, 0x00, 0x68, 0x11, 0x04, 0x33, 0x33, 0x36, 0x33, 0x00, 0x16 };
        fillCrc(cmd);
        cmds.add(cmd);

        cmd = new byte[] { (byte) 0xFE, (byte) 0xFE, (byte) 0xFE, (byte) 0xFE, 0x68, (byte) 0x90, (byte) 0x42,
                (byte) 0x73, 0x22, 0x00, 0x00, 0x68, 0x11, 0x04, 0x33, 0x33, 0x37, 0x33, 0x00, 0x16 };
        fillCrc(cmd);
        cmds.add(cmd);

        cmd = new byte[] { (byte) 0xFE, (byte) 0xFE, (byte) 0xFE, (byte) 0xFE, 0x68, (byte) 0x90, (byte) 0x42,
                (byte) 0x73, 0x22, 0x00, 0x00, 0x68, 0x11, 0x04, 0x33, 0x33, 0x3C, 0x33, 0x00, 0x16 };
        fillCrc(cmd);
        cmds.add(cmd);

        cmd = new byte[] { (byte) 0xFE, (byte) 0xFE, (byte) 0xFE, (byte) 0xFE, 0x68, (byte) 0x90, (byte) 0x42,
                (byte) 0x73, 0x22, 0x00, 0x00, 0x68, 0x11, 0x04, 0x33, 0x33, 0x3D, 0x33, 0x00, 0x16 };
        fillCrc(cmd);
        cmds.add(cmd);

        cmd = new byte[] { (byte) 0xFE, (byte) 0xFE, (byte) 0xFE, (byte) 0xFE, 0x68, (byte) 0x90, (byte) 0x42,
                (byte) 0x73, 0x22, 0x00, 0x00, 0x68, 0x11, 0x04, 0x33, 0x33, 0x3E, 0x33, 0x00, 0x16 };
        fillCrc(cmd);
        cmds.add(cmd);

        // Eleven frames, list indices 0 to 10, the same range checkFormat4Segment accepts.
        return cmds;
    }

    /**
     * check read websrvSeg integrity: length, crc and segment value
     *
     * @param pn
     *            product number
     * @param websrvSeg
     *            which websrvSeg no, in the order of datFetchCmds
     * @param dataCombine
     *            received frame, possibly with leading 0xFE bytes
     * @return true if the segment is valid
     */
    @Override
    public boolean checkFormat4Segment(String pn, int websrvSeg, byte[] dataCombine) {
        // Holds the frame with its 0xFE prefix removed; datsHex only aliases it for the parseSeg
        // call.
        byte[] segRecv = null;
        byte[] datsHex = null;

        // segment value starts at offset 14 of the frame without the 0xFE prefix
        if (websrvSeg == 0) {
            // Stripping first makes value offset 14 and the checksum position count from the first
            // byte after the prefix.
            segRecv = parseDatas(dataCombine);
            // Segment 0 needs exactly 32 + 16 = 48 bytes; checking length first also keeps the
            // copy at offset 14 in parseSeg0 inside the array.
            if (segRecv.length != (SEG0_LEN + PREFIX_SUFFIX)) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, (SEG0_LEN + PREFIX_SUFFIX),
                            segRecv.length);
                }
                return false;
            }
            // checkCrc sums every byte before length - 2 and compares the result with the byte at
            // length - 2.
            if (!this.checkCrc(segRecv)) {
                // The isDebug guard skips building the hex dump of the frame unless debug logging
                // is on.
                if (Log.isDebug()) {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
                            Net.byte2HexStrSpace(segRecv));
                }
                return false;
            }
            datsHex = segRecv;
            // Passes len 32, so parseSeg0 returns null only when parseUrtuSegment rejects the
            // value, which fails the whole segment.
            if (this.parseSeg0(datsHex, 14, SEG0_LEN) == null) {
                return false;
            }

            return true;
        } else if (websrvSeg == 1) {
            // Segments 1 and 2 take the same three steps, each reply needing 6 + 16 = 22 bytes.
            segRecv = parseDatas(dataCombine);
            if (segRecv.length != (LEN6 + PREFIX_SUFFIX)) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, (LEN6 + PREFIX_SUFFIX),
                            segRecv.length);
                }
                return false;
            }
            if (!this.checkCrc(segRecv)) {
                if (Log.isDebug()) {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
                            Net.byte2HexStrSpace(segRecv));
                }
                return false;
            }
            datsHex = segRecv;
            if (this.parseSeg1(datsHex, 14, LEN6) == null) {
                return false;
            }

            return true;
        } else if (websrvSeg == 2) {
            segRecv = parseDatas(dataCombine);
            if (segRecv.length != (LEN6 + PREFIX_SUFFIX)) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, (LEN6 + PREFIX_SUFFIX),
                            segRecv.length);
                }
                return false;
            }
            if (!this.checkCrc(segRecv)) {
                if (Log.isDebug()) {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
                            Net.byte2HexStrSpace(segRecv));
                }
                return false;
            }
            datsHex = segRecv;
            if (this.parseSeg2(datsHex, 14, LEN6) == null) {
                return false;
            }

            return true;
        } else if (websrvSeg == 3) {
            // Segments 3 through 10 each need 4 + 16 = 20 bytes and differ only in which parseSeg
            // method they call.
            segRecv = parseDatas(dataCombine);
            if (segRecv.length != (LEN4 + PREFIX_SUFFIX)) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, (LEN4 + PREFIX_SUFFIX),
                            segRecv.length);
                }
                return false;
            }
            if (!this.checkCrc(segRecv)) {
                if (Log.isDebug()) {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
                            Net.byte2HexStrSpace(segRecv));
                }
                return false;
            }
            datsHex = segRecv;
            if (this.parseSeg3(datsHex, 14, LEN4) == null) {
                return false;
            }

            return true;
        } else if (websrvSeg == 4) {
            segRecv = parseDatas(dataCombine);
            if (segRecv.length != (LEN4 + PREFIX_SUFFIX)) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, (LEN4 + PREFIX_SUFFIX),
                            segRecv.length);
                }
                return false;
            }
            if (!this.checkCrc(segRecv)) {
                if (Log.isDebug()) {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
                            Net.byte2HexStrSpace(segRecv));
                }
                return false;
            }
            datsHex = segRecv;
            if (this.parseSeg4(datsHex, 14, LEN4) == null) {
                return false;
            }

            return true;
        } else if (websrvSeg == 5) {
            segRecv = parseDatas(dataCombine);
            if (segRecv.length != (LEN4 + PREFIX_SUFFIX)) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, (LEN4 + PREFIX_SUFFIX),
                            segRecv.length);
                }
                return false;
            }
            if (!this.checkCrc(segRecv)) {
                if (Log.isDebug()) {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
                            Net.byte2HexStrSpace(segRecv));
                }
                return false;
            }
            datsHex = segRecv;
            if (this.parseSeg5(datsHex, 14, LEN4) == null) {
                return false;
            }

            return true;
        } else if (websrvSeg == 6) {
            segRecv = parseDatas(dataCombine);
            if (segRecv.length != (LEN4 + PREFIX_SUFFIX)) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, (LEN4 + PREFIX_SUFFIX),
                            segRecv.length);
                }
                return false;
            }
            if (!this.checkCrc(segRecv)) {
                if (Log.isDebug()) {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
                            Net.byte2HexStrSpace(segRecv));
                }
                return false;
            }
            datsHex = segRecv;
            if (this.parseSeg6(datsHex, 14, LEN4) == null) {
                return false;
            }

            return true;
        } else if (websrvSeg == 7) {
            segRecv = parseDatas(dataCombine);
            if (segRecv.length != (LEN4 + PREFIX_SUFFIX)) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, (LEN4 + PREFIX_SUFFIX),
                            segRecv.length);
                }
                return false;
            }
            if (!this.checkCrc(segRecv)) {
                if (Log.isDebug()) {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
                            Net.byte2HexStrSpace(segRecv));
                }
                return false;
            }
            datsHex = segRecv;
            if (this.parseSeg7(datsHex, 14, LEN4) == null) {
                return false;
            }

            return true;
        } else if (websrvSeg == 8) {
            segRecv = parseDatas(dataCombine);
            if (segRecv.length != (LEN4 + PREFIX_SUFFIX)) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, (LEN4 + PREFIX_SUFFIX),
                            segRecv.length);
                }
                return false;
            }
            if (!this.checkCrc(segRecv)) {
                if (Log.isDebug()) {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
                            Net.byte2HexStrSpace(segRecv));
                }
                return false;
            }
            datsHex = segRecv;
            if (this.parseSeg8(datsHex, 14, LEN4) == null) {
                return false;
            }

            return true;
        } else if (websrvSeg == 9) {
            segRecv = parseDatas(dataCombine);
            if (segRecv.length != (LEN4 + PREFIX_SUFFIX)) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, (LEN4 + PREFIX_SUFFIX),
                            segRecv.length);
                }
                return false;
            }
            if (!this.checkCrc(segRecv)) {
                if (Log.isDebug()) {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
                            Net.byte2HexStrSpace(segRecv));
                }
                return false;
            }
            datsHex = segRecv;
            if (this.parseSeg9(datsHex, 14, LEN4) == null) {
                return false;
            }

            return true;
        } else if (websrvSeg == 10) {
            segRecv = parseDatas(dataCombine);
            if (segRecv.length != (LEN4 + PREFIX_SUFFIX)) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, (LEN4 + PREFIX_SUFFIX),
                            segRecv.length);
                }
                return false;
            }
            if (!this.checkCrc(segRecv)) {
                if (Log.isDebug()) {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
                            Net.byte2HexStrSpace(segRecv));
                }
                return false;
            }
            datsHex = segRecv;
            if (this.parseSeg10(datsHex, 14, LEN4) == null) {
                return false;
            }

            return true;
        } else {
            // Any index outside 0 to 10, negative ones included, is rejected without reading
            // dataCombine.
            return false;
        }
    }

    /**
     * combine data read from serial port by protocol
     *
     * @param datas1AfterCheckSeg
     *            data read from serial port, all segments already checkFormat4Segment
     * @return the segment values joined in order
     */
    @Override
    public byte[] format(ArrayList<byte[]> datas1AfterCheckSeg) {
        // 32 + 6 + 6 + eight segments of 4 gives 76 bytes, the only length parse accepts.
        byte[] result = new byte[SEG0_LEN + LEN6 + LEN6 + LEN4 + LEN4 + LEN4 + LEN4 + LEN4 + LEN4 + LEN4 + LEN4 + LEN4];

        int offset = 0;
        // The list must hold at least eleven frames in datFetchCmds order; a shorter list makes
        // get throw IndexOutOfBoundsException. No length or checksum is rechecked here.
        byte[] data0 = datas1AfterCheckSeg.get(0);
        // Each frame is stripped again because value offset 14 is counted after the 0xFE prefix.
        byte[] datsHex0 = parseDatas(data0);
        System.arraycopy(datsHex0, 14, result, offset, SEG0_LEN);
        offset += SEG0_LEN;

        byte[] data1 = datas1AfterCheckSeg.get(1);
        byte[] datsHex1 = parseDatas(data1);
        // Segment 1 lands at result[32..37] and segment 2 at result[38..43].
        System.arraycopy(datsHex1, 14, result, offset, LEN6);
        offset += LEN6;

        byte[] data2 = datas1AfterCheckSeg.get(2);
        byte[] datsHex2 = parseDatas(data2);
        System.arraycopy(datsHex2, 14, result, offset, LEN6);
        offset += LEN6;

        byte[] data3 = datas1AfterCheckSeg.get(3);
        byte[] datsHex3 = parseDatas(data3);
        // Segments 3 to 10 take four bytes each from offset 44: segment 3 at 44..47, segment 4 at
        // 48..51, up to segment 10 at 72..75.
        System.arraycopy(datsHex3, 14, result, offset, LEN4);
        offset += LEN4;

        byte[] data4 = datas1AfterCheckSeg.get(4);
        byte[] datsHex4 = parseDatas(data4);
        System.arraycopy(datsHex4, 14, result, offset, LEN4);
        offset += LEN4;

        byte[] data5 = datas1AfterCheckSeg.get(5);
        byte[] datsHex5 = parseDatas(data5);
        System.arraycopy(datsHex5, 14, result, offset, LEN4);
        offset += LEN4;

        byte[] data6 = datas1AfterCheckSeg.get(6);
        byte[] datsHex6 = parseDatas(data6);
        System.arraycopy(datsHex6, 14, result, offset, LEN4);
        offset += LEN4;

        byte[] data7 = datas1AfterCheckSeg.get(7);
        byte[] datsHex7 = parseDatas(data7);
        System.arraycopy(datsHex7, 14, result, offset, LEN4);
        offset += LEN4;

        byte[] data8 = datas1AfterCheckSeg.get(8);
        byte[] datsHex8 = parseDatas(data8);
        System.arraycopy(datsHex8, 14, result, offset, LEN4);
        offset += LEN4;

        byte[] data9 = datas1AfterCheckSeg.get(9);
        byte[] datsHex9 = parseDatas(data9);
        System.arraycopy(datsHex9, 14, result, offset, LEN4);
        offset += LEN4;

        byte[] data10 = datas1AfterCheckSeg.get(10);
        byte[] datsHex10 = parseDatas(data10);
        System.arraycopy(datsHex10, 14, result, offset, LEN4);
        // The final offset of 76 equals result.length, so every byte of result is written.
        offset += LEN4;

        return result;
    }

    /**
     * Rejects any buffer other than the 76 bytes format builds, then lets DevDataUrtu040E_01 split
     * it. A false from parseUrtuSegments also gives null, so callers see null both for a wrong
     * length and for rejected content.
     */
    @Override
    public DevData parse(byte[] combineDats) {
        int i = combineDats.length;
        if (i != SEG0_LEN + LEN6 + LEN6 + LEN4 + LEN4 + LEN4 + LEN4 + LEN4 + LEN4 + LEN4 + LEN4 + LEN4) {
            return null;
        }
        // The data object receives this device and the bytes; parseUrtuSegments then runs on the
        // same array.
        DevDataUrtu040E_01 data = new DevDataUrtu040E_01(this, combineDats);
        return data.parseUrtuSegments(combineDats) ? data : null;
    }

    /**
     * Copies len bytes from offset before checking len, so offset + len must lie within datas or
     * arraycopy throws. A len other than 32 then yields null; otherwise the copy goes to
     * parseUrtuSegment with index 0.
     */
    private final UrtuSegmentVal parseSeg0(byte[] datas, int offset, int len) {
        byte[] seg = new byte[len];
        System.arraycopy(datas, offset, seg, 0, len);

        return len != SEG0_LEN ? null : parseUrtuSegment(0, seg);
    }

    /**
     * Same steps as parseSeg0 with index 1 and a required length of 6.
     */
    private final UrtuSegmentVal parseSeg1(byte[] datas, int offset, int len) {
        byte[] seg = new byte[len];
        System.arraycopy(datas, offset, seg, 0, len);

        return len != LEN6 ? null : parseUrtuSegment(1, seg);
    }

    /**
     * Differs from parseSeg1 only in passing index 2.
     */
    private final UrtuSegmentVal parseSeg2(byte[] datas, int offset, int len) {
        byte[] seg = new byte[len];
        System.arraycopy(datas, offset, seg, 0, len);

        return len != LEN6 ? null : parseUrtuSegment(2, seg);
    }

    /**
     * parseSeg3 to parseSeg10 each require a length of 4 and pass their own index, 3 to 10.
     */
    private final UrtuSegmentVal parseSeg3(byte[] datas, int offset, int len) {
        byte[] seg = new byte[len];
        System.arraycopy(datas, offset, seg, 0, len);

        return len != LEN4 ? null : parseUrtuSegment(3, seg);
    }

    private final UrtuSegmentVal parseSeg4(byte[] datas, int offset, int len) {
        byte[] seg = new byte[len];
        System.arraycopy(datas, offset, seg, 0, len);

        return len != LEN4 ? null : parseUrtuSegment(4, seg);
    }

    private final UrtuSegmentVal parseSeg5(byte[] datas, int offset, int len) {
        byte[] seg = new byte[len];
        System.arraycopy(datas, offset, seg, 0, len);

        return len != LEN4 ? null : parseUrtuSegment(5, seg);
    }

    private final UrtuSegmentVal parseSeg6(byte[] datas, int offset, int len) {
        byte[] seg = new byte[len];
        System.arraycopy(datas, offset, seg, 0, len);

        return len != LEN4 ? null : parseUrtuSegment(6, seg);
    }

    private final UrtuSegmentVal parseSeg7(byte[] datas, int offset, int len) {
        byte[] seg = new byte[len];
        System.arraycopy(datas, offset, seg, 0, len);

        return len != LEN4 ? null : parseUrtuSegment(7, seg);
    }

    private final UrtuSegmentVal parseSeg8(byte[] datas, int offset, int len) {
        byte[] seg = new byte[len];
        System.arraycopy(datas, offset, seg, 0, len);

        return len != LEN4 ? null : parseUrtuSegment(8, seg);
    }

    private final UrtuSegmentVal parseSeg9(byte[] datas, int offset, int len) {
        byte[] seg = new byte[len];
        System.arraycopy(datas, offset, seg, 0, len);

        return len != LEN4 ? null : parseUrtuSegment(9, seg);
    }

    /**
     * Index 10 belongs to the last frame of datFetchCmds and fills result[72..75] in format.
     */
    private final UrtuSegmentVal parseSeg10(byte[] datas, int offset, int len) {
        byte[] seg = new byte[len];
        System.arraycopy(datas, offset, seg, 0, len);

        return len != LEN4 ? null : parseUrtuSegment(10, seg);
    }

    /**
     * Writes the checksum of an outgoing frame at index length - 2. The checksum is the sum of
     * bytes from index 4 up to but not including length - 2, modulo 256. Starting at 4 skips the
     * four 0xFE prefix bytes. This matches checkCrc, which sums from 0 over a frame already
     * stripped by parseDatas.
     */
    public static final void fillCrc(byte[] cmd) {
        int sum = 0;
        String str = null;
        byte crc = 0;
        for (int i = 4, loop = cmd.length - 2; i < loop; i++) {
            sum += Net.byte2int(cmd[i]);
        }
        // The hex round trip keeps the value: a sum of 0x1A3 gives "a3", parsed back to 163, and a
        // remainder of 5 gives "5", padded to "05", parsed back to 5.
        str = Integer.toHexString(sum % 256);
        if (str.length() < 2) {
            str = "0" + str;
        }
        // Takes the element at index 3 of the array Net.int2byte returns for that value.
        crc = Net.int2byte(Integer.parseInt(str, 16))[3];
        // Copies one byte only, so the final byte of the frame stays as built.
        System.arraycopy(new byte[] { crc }, 0, cmd, cmd.length - 2, 1);
    }

    /**
     * Checks a reply frame already stripped by parseDatas. It sums bytes 0 to length - 3, reduces
     * the sum modulo 256 and compares it with the byte at length - 2, as read by Net.byte2int. The
     * last byte is in neither the sum nor the comparison.
     */
    public final boolean checkCrc(byte[] cmd) {
        int sum = 0;
        String str = null;
        int crc = 0;
        int crcOld = 0;
        // Example: a 20-byte segment 3 reply sums bytes 0..17 and compares the result with byte
        // 18.
        for (int i = 0, loop = cmd.length - 2; i < loop; i++) {
            sum += Net.byte2int(cmd[i]);
        }
        str = Integer.toHexString(sum % 256);
        if (str.length() < 2) {
            str = "0" + str;
        }
        crc = Integer.parseInt(str, 16);
        crcOld = Net.byte2int(cmd[cmd.length - 2]);
        if (crcOld == crc) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Counts how many of the first five bytes equal 0xFE and drops that many from the front. A
     * frame with four such bytes and then 0x68 starts at that 0x68 afterward. The input must hold
     * at least five bytes, or indexing throws ArrayIndexOutOfBoundsException. A new array is
     * returned even when nothing is removed.
     */
    public static final byte[] parseDatas(byte[] rawdata) {
        byte[] datas = null;
        int off = 0;
        for (int i = 0; i < 5; i++) {
            if (Net.byte2int(rawdata[i]) == 0xFE) {
                off += 1;
            }
        }
        // With off = 4 and a 52-byte input the result is 48 bytes, the length segment 0 needs.
        datas = new byte[rawdata.length - off];
        System.arraycopy(rawdata, off, datas, 0, datas.length);
        return datas;
    }
}
