/*
 * Builds the eleven fetch frames for this gateway's segmented read, validates each received
 * segment frame, and joins the eleven payloads into one 76-byte block for parsing. datFetchCmds
 * returns the frames in segment order 0 to 10. checkFormat4Segment takes each received frame with
 * its index, strips the leading 254 bytes through parseDatas, checks length and the additive
 * checksum, then passes the payload to the inherited parseUrtuSegment. format concatenates the
 * payloads by list position, and parse wraps the result. fillCrc skips the four lead bytes of an
 * outgoing frame, while checkCrc sums already stripped frames from index 0, so both cover the span
 * after the lead bytes.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

/**
 * 网关 040E 03分段解析
 */
public class DevUrtu040E_03 extends DevUrtu {
    /**
     * Payload length of segments 3 to 10 in received frames; also the value written to byte 13 of
     * every command.
     */
    private static final int LEN4 = 4;
    private static final int LEN6 = 6;
    /**
     * Command frames are PREFIX_SUFFIX + 4 = 20 bytes: bytes 0 to 3 are the 254 lead bytes, byte
     * 18 receives the checksum from fillCrc and byte 19 holds the fixed last value 22.
     */
    private static final int PREFIX_SUFFIX = 16;
    private static final int SEG0_LEN = 32;

    @Override
    public ArrayList<byte[]> datFetchCmds(String pn, byte auto) {
        // List position is the segment number: entry 0 is segment 0 and entry 10 is segment 10.
        // checkFormat4Segment's index and format's list positions use the same numbering.
        ArrayList<byte[]> rv = new ArrayList<>();
        // Java zero-fills new arrays, so bytes 9, 10 and 18 start at 0; byte 18 is later
        // overwritten by fillCrc.
        byte[] b1 = new byte[PREFIX_SUFFIX + 4];
        // As a byte, -2 is 0xFE, the 254 that parseDatas counts and strips from the front of a
        // frame.
        b1[0] = -2;
        b1[1] = -2;
        b1[2] = -2;
        b1[3] = -2;
        b1[4] = 'h';
        b1[5] = 's';
        b1[6] = 'P';
        b1[7] = 's';
        b1[8] = '\"';
        b1[11] = 'h';
        b1[12] = 17;
        b1[13] = LEN4;
        b1[14] = '6';
        b1[15] = '7';
        b1[16] = '3';
        b1[17] = '7';
        b1[19] = 22;
        // Must run after every other byte is set, because the checksum sums bytes 4 to 17 as they
        // stand at call time.
        fillCrc(b1);
        rv.add(b1);
        // Same layout as the first command; only byte 14 differs.
        byte[] b2 = new byte[PREFIX_SUFFIX + 4];
        b2[0] = -2;
        b2[1] = -2;
        b2[2] = -2;
        b2[3] = -2;
        b2[4] = 'h';
        b2[5] = 's';
        b2[6] = 'P';
        b2[7] = 's';
        b2[8] = '\"';
        b2[11] = 'h';
        b2[12] = 17;
        b2[13] = LEN4;
        b2[14] = '7';
        b2[15] = '7';
        b2[16] = '3';
        b2[17] = '7';
        b2[19] = 22;
        fillCrc(b2);
        rv.add(b2);
        // Same layout again, with another value in byte 14.
        byte[] b3 = new byte[PREFIX_SUFFIX + 4];
        b3[0] = -2;
        b3[1] = -2;
        b3[2] = -2;
        b3[3] = -2;
        b3[4] = 'h';
        b3[5] = 's';
        b3[6] = 'P';
        b3[7] = 's';
        b3[8] = '\"';
        b3[11] = 'h';
        b3[12] = 17;
        b3[13] = LEN4;
        b3[14] = '8';
        b3[15] = '7';
        b3[16] = '3';
        b3[17] = '7';
        b3[19] = 22;
        fillCrc(b3);
        rv.add(b3);
        // the remaining eight commands differ only in byte 16
        for (char code : new char[]{'3', '4', '5', '6', '7', '<', '=', '>'}) {
            // The order of the array sets the segment order: its first value gives segment 3 and
            // its last gives segment 10.
            byte[] b4 = new byte[PREFIX_SUFFIX + 4];
            b4[0] = -2;
            b4[1] = -2;
            b4[2] = -2;
            b4[3] = -2;
            b4[4] = 'h';
            b4[5] = 's';
            b4[6] = 'P';
            b4[7] = 's';
            b4[8] = '\"';
            b4[11] = 'h';
            b4[12] = 17;
            b4[13] = LEN4;
            b4[14] = '3';
            b4[15] = '3';
            b4[16] = (byte) code;
            b4[17] = '3';
            b4[19] = 22;
            // The checksum is computed per frame after byte 16 is set, so each of the eight frames
            // gets its own value.
            fillCrc(b4);
            rv.add(b4);
        }
        return rv;
    }

    /**
     * For each index the same three checks run in order (stripped length, checksum, payload parse
     * at offset 14), and the first failure returns false. Logging only happens in debug mode and
     * never changes the result. Each expected length is 14 header bytes, plus the payload, plus 2
     * trailing bytes: 14 + 32 + 2 = 48 for index 0, 14 + 6 + 2 = 22 for indexes 1 and 2, and 14 +
     * 4 + 2 = 20 for indexes 3 to 10.
     */
    @Override
    public boolean checkFormat4Segment(String pn, int index, byte[] dat) {
        if (index == 0) {
            // parseDatas reads dat[0] to dat[4], so a frame shorter than five bytes throws instead
            // of returning false.
            byte[] b = parseDatas(dat);
            if (b.length != 48) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, 48, b.length);
                }
                return false;
            } else if (!checkCrc(b)) {
                // Both outcomes return false; this test only decides whether the frame is
                // hex-dumped to the log first.
                if (!Log.isDebug()) {
                    return false;
                }
                Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(b));
                return false;
            } else if (parseSeg0(b, 14, 32) == null) {
                return false;
            } else {
                return true;
            }
        } else if (index == 1) {
            byte[] b2 = parseDatas(dat);
            if (b2.length != 22) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, 22, b2.length);
                }
                return false;
            } else if (!checkCrc(b2)) {
                if (!Log.isDebug()) {
                    return false;
                }
                Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(b2));
                return false;
            } else if (parseSeg1(b2, 14, 6) == null) {
                return false;
            } else {
                return true;
            }
        } else if (index == 2) {
            byte[] b3 = parseDatas(dat);
            if (b3.length != 22) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, 22, b3.length);
                }
                return false;
            } else if (!checkCrc(b3)) {
                if (!Log.isDebug()) {
                    return false;
                }
                Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(b3));
                return false;
            } else if (parseSeg2(b3, 14, 6) == null) {
                return false;
            } else {
                return true;
            }
        } else if (index == 3) {
            byte[] b4 = parseDatas(dat);
            if (b4.length != 20) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, 20, b4.length);
                }
                return false;
            } else if (!checkCrc(b4)) {
                if (!Log.isDebug()) {
                    return false;
                }
                Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(b4));
                return false;
            } else if (parseSeg3(b4, 14, LEN4) == null) {
                return false;
            } else {
                return true;
            }
        } else if (index == 4) {
            byte[] b5 = parseDatas(dat);
            if (b5.length != 20) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, 20, b5.length);
                }
                return false;
            } else if (!checkCrc(b5)) {
                if (!Log.isDebug()) {
                    return false;
                }
                Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(b5));
                return false;
            } else if (parseSeg4(b5, 14, LEN4) == null) {
                return false;
            } else {
                return true;
            }
        } else if (index == 5) {
            byte[] b6 = parseDatas(dat);
            if (b6.length != 20) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, 20, b6.length);
                }
                return false;
            } else if (!checkCrc(b6)) {
                if (!Log.isDebug()) {
                    return false;
                }
                Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(b6));
                return false;
            } else if (parseSeg5(b6, 14, LEN4) == null) {
                return false;
            } else {
                return true;
            }
        } else if (index == 6) {
            byte[] b7 = parseDatas(dat);
            if (b7.length != 20) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, 20, b7.length);
                }
                return false;
            } else if (!checkCrc(b7)) {
                if (!Log.isDebug()) {
                    return false;
                }
                Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(b7));
                return false;
            } else if (parseSeg6(b7, 14, LEN4) == null) {
                return false;
            } else {
                return true;
            }
        } else if (index == 7) {
            byte[] b8 = parseDatas(dat);
            if (b8.length != 20) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, 20, b8.length);
                }
                return false;
            } else if (!checkCrc(b8)) {
                if (!Log.isDebug()) {
                    return false;
                }
                Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(b8));
                return false;
            } else if (parseSeg7(b8, 14, LEN4) == null) {
                return false;
            } else {
                return true;
            }
        } else if (index == 8) {
            byte[] b9 = parseDatas(dat);
            if (b9.length != 20) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, 20, b9.length);
                }
                return false;
            } else if (!checkCrc(b9)) {
                if (!Log.isDebug()) {
                    return false;
                }
                Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(b9));
                return false;
            } else if (parseSeg8(b9, 14, LEN4) == null) {
                return false;
            } else {
                return true;
            }
        } else if (index == 9) {
            byte[] b10 = parseDatas(dat);
            if (b10.length != 20) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, 20, b10.length);
                }
                return false;
            } else if (!checkCrc(b10)) {
                if (!Log.isDebug()) {
                    return false;
                }
                Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(b10));
                return false;
            } else if (parseSeg9(b10, 14, LEN4) == null) {
                return false;
            } else {
                return true;
            }
        } else if (index != 10) {
            return false;
        } else {
            byte[] b11 = parseDatas(dat);
            if (b11.length != 20) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, 20, b11.length);
                }
                return false;
            } else if (!checkCrc(b11)) {
                if (!Log.isDebug()) {
                    return false;
                }
                Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(b11));
                return false;
            } else if (parseSeg10(b11, 14, LEN4) == null) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public byte[] format(ArrayList<byte[]> urtuDatases) {
        // 76 = 32 + 6 + 6 + 8 × 4, the payload sizes of segments 0 to 10 placed back to back.
        byte[] rv = new byte[76];
        // Each frame is stripped again and its payload taken from offset 14. The destination
        // offset is the running total, e.g. segment 3 lands at 32 + 6 + 6 = 44. The list needs at
        // least eleven entries in segment order, and any after entry 10 are ignored. Frames
        // shorter than checkFormat4Segment requires make arraycopy throw.
        System.arraycopy(parseDatas(urtuDatases.get(0)), 14, rv, 0, 32);
        System.arraycopy(parseDatas(urtuDatases.get(1)), 14, rv, 32, 6);
        System.arraycopy(parseDatas(urtuDatases.get(2)), 14, rv, 38, 6);
        System.arraycopy(parseDatas(urtuDatases.get(3)), 14, rv, 44, 4);
        System.arraycopy(parseDatas(urtuDatases.get(4)), 14, rv, 48, 4);
        System.arraycopy(parseDatas(urtuDatases.get(5)), 14, rv, 52, 4);
        System.arraycopy(parseDatas(urtuDatases.get(6)), 14, rv, 56, 4);
        System.arraycopy(parseDatas(urtuDatases.get(7)), 14, rv, 60, 4);
        System.arraycopy(parseDatas(urtuDatases.get(8)), 14, rv, 64, 4);
        System.arraycopy(parseDatas(urtuDatases.get(9)), 14, rv, 68, 4);
        System.arraycopy(parseDatas(urtuDatases.get(10)), 14, rv, 72, 4);
        return rv;
    }

    @Override
    public DevData parse(byte[] b) {
        // Only a block of the size that format produces is accepted; any other length gives null.
        if (b.length != 76) {
            return null;
        }
        DevDataUrtu040E_01 rv = new DevDataUrtu040E_01(this, b);
        // The data object is returned only when parseUrtuSegments succeeds on the same bytes;
        // otherwise null.
        if (rv.parseUrtuSegments(b)) {
            return rv;
        }
        return null;
    }

    /**
     * The copy runs before the length check, so an offset + length past the end of b throws before
     * null could be returned. checkFormat4Segment always passes 32 here, so the check passes and
     * the result depends on parseUrtuSegment.
     */
    private final UrtuSegmentVal parseSeg0(byte[] b, int offset, int length) {
        byte[] tmp = new byte[length];
        System.arraycopy(b, offset, tmp, 0, length);
        if (length != 32) {
            return null;
        }
        return parseUrtuSegment(0, tmp);
    }

    /**
     * Same steps as parseSeg0 for segment 1, with the 6-byte payload length that
     * checkFormat4Segment passes.
     */
    private final UrtuSegmentVal parseSeg1(byte[] b, int offset, int length) {
        byte[] tmp = new byte[length];
        System.arraycopy(b, offset, tmp, 0, length);
        if (length != 6) {
            return null;
        }
        return parseUrtuSegment(1, tmp);
    }

    private final UrtuSegmentVal parseSeg2(byte[] b, int offset, int length) {
        byte[] tmp = new byte[length];
        System.arraycopy(b, offset, tmp, 0, length);
        if (length != 6) {
            return null;
        }
        return parseUrtuSegment(2, tmp);
    }

    /**
     * Segments 3 to 10 use this shape with a LEN4 payload; only the segment number given to
     * parseUrtuSegment changes.
     */
    private final UrtuSegmentVal parseSeg3(byte[] b, int offset, int length) {
        byte[] tmp = new byte[length];
        System.arraycopy(b, offset, tmp, 0, length);
        if (length != LEN4) {
            return null;
        }
        return parseUrtuSegment(3, tmp);
    }

    private final UrtuSegmentVal parseSeg4(byte[] b, int offset, int length) {
        byte[] tmp = new byte[length];
        System.arraycopy(b, offset, tmp, 0, length);
        if (length != LEN4) {
            return null;
        }
        return parseUrtuSegment(4, tmp);
    }

    private final UrtuSegmentVal parseSeg5(byte[] b, int offset, int length) {
        byte[] tmp = new byte[length];
        System.arraycopy(b, offset, tmp, 0, length);
        if (length != LEN4) {
            return null;
        }
        return parseUrtuSegment(5, tmp);
    }

    private final UrtuSegmentVal parseSeg6(byte[] b, int offset, int length) {
        byte[] tmp = new byte[length];
        System.arraycopy(b, offset, tmp, 0, length);
        if (length != LEN4) {
            return null;
        }
        return parseUrtuSegment(6, tmp);
    }

    private final UrtuSegmentVal parseSeg7(byte[] b, int offset, int length) {
        byte[] tmp = new byte[length];
        System.arraycopy(b, offset, tmp, 0, length);
        if (length != LEN4) {
            return null;
        }
        return parseUrtuSegment(7, tmp);
    }

    private final UrtuSegmentVal parseSeg8(byte[] b, int offset, int length) {
        byte[] tmp = new byte[length];
        System.arraycopy(b, offset, tmp, 0, length);
        if (length != LEN4) {
            return null;
        }
        return parseUrtuSegment(8, tmp);
    }

    private final UrtuSegmentVal parseSeg9(byte[] b, int offset, int length) {
        byte[] tmp = new byte[length];
        System.arraycopy(b, offset, tmp, 0, length);
        if (length != LEN4) {
            return null;
        }
        return parseUrtuSegment(9, tmp);
    }

    /**
     * Last segment, number 10; its 4 bytes end the 76-byte block that format builds.
     */
    private final UrtuSegmentVal parseSeg10(byte[] b, int offset, int length) {
        byte[] tmp = new byte[length];
        System.arraycopy(b, offset, tmp, 0, length);
        if (length != LEN4) {
            return null;
        }
        return parseUrtuSegment(10, tmp);
    }

    /**
     * Writes the low 8 bits of the sum of bytes 4 to length-3 into b[length-2]. The four lead
     * bytes and the last two bytes are left out of the sum. For a 20-byte command that is bytes 4
     * to 17.
     */
    public static final void fillCrc(byte[] b) {
        int crcdat = 0;
        for (int i = 4; i < b.length - 2; i++) {
            crcdat += Net.byte2int(b[i]);
        }
        // Formatting to hex, padding to two digits and parsing back returns crcdat % 256 as an int
        // when the sum is 0 or more. For example, a sum of 419 gives 419 % 256 = 163, written as
        // "a3" and parsed back to 163.
        String crc16hex = Integer.toHexString(crcdat % 256);
        if (crc16hex.length() < 2) {
            crc16hex = "0" + crc16hex;
        }
        int crc16int = Integer.parseInt(crc16hex, 16);
        // Element 3 of Net.int2byte's result is copied as the one checksum byte; b[length-1] keeps
        // whatever the caller set.
        System.arraycopy(Net.int2byte(crc16int), 3, b, b.length - 2, 1);
    }

    /**
     * Expects a frame that parseDatas has already stripped, so the sum starts at index 0. It
     * covers bytes up to length-3 and compares the low 8 bits with b[length-2]; b[length-1] takes
     * no part.
     */
    public final boolean checkCrc(byte[] b) {
        int crcdat = 0;
        for (int i = 0; i < b.length - 2; i++) {
            crcdat += Net.byte2int(b[i]);
        }
        String crc16hex = Integer.toHexString(crcdat % 256);
        if (crc16hex.length() < 2) {
            crc16hex = "0" + crc16hex;
        }
        int crc16int = Integer.parseInt(crc16hex, 16);
        // Passes only on an exact match of that byte; e.g. a sum of 419 needs b[length-2] to read
        // 163.
        if (Net.byte2int(b[b.length - 2]) == crc16int) {
            return true;
        }
        return false;
    }

    /**
     * Counts how many of the first five bytes equal 254 and returns a new array without that many
     * bytes from the front. Matches are counted wherever they fall in those five, not only in a
     * leading run. For example, a 20-byte command with four 254 lead bytes becomes 16 bytes
     * starting at byte 4. src is left unchanged.
     */
    public static final byte[] parseDatas(byte[] src) {
        int begIdx = 0;
        // Reads src[0] to src[4], so src must hold at least five bytes or an
        // ArrayIndexOutOfBoundsException is thrown.
        for (int i = 0; i < 5; i++) {
            if (Net.byte2int(src[i]) == 254) {
                begIdx++;
            }
        }
        byte[] tmp = new byte[(src.length - begIdx)];
        System.arraycopy(src, begIdx, tmp, 0, src.length - begIdx);
        return tmp;
    }
}
