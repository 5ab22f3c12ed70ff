/*
 * Reads a device in seven segments and joins them into one 278-byte record. datFetchCmds supplies
 * seven empty commands, one for each segment index 0..6. checkFormat4Segment validates each reply
 * by its expected length, by a CRC16 with selected bytes bumped by one, and by a trial parse of
 * the payload. format then copies each payload from offset 1 of its reply into a fixed position,
 * and parse passes the joined bytes to DevDataUrtu0277_02. format assumes infoDatas holds all
 * seven replies in segment order, each already validated.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Log;

public class DevUrtu0277_03 extends DevUrtu {

    /**
     * Bytes around each payload: one leading byte, then two checksum bytes and one final byte
     * after the payload, so a segment 1 reply is 14 + 4 = 18 bytes.
     */
    private static final int PREFIX_SUFFIX = 4;
    /**
     * Payload lengths of segments 0 to 6; each reply must be exactly its payload length plus
     * PREFIX_SUFFIX.
     */
    private static final int SEG0_LEN = 4;
    private static final int SEG1_LEN = 14;
    private static final int SEG2_LEN = 14;
    private static final int SEG3_LEN = 15;
    private static final int SEG4_LEN = 93;
    private static final int SEG5_LEN = 106;
    private static final int SEG6_LEN = 32;
    @Override
    public ArrayList<byte[]> datFetchCmds(String pn, byte addr) {
        final ArrayList<byte[]> infoCmds = new ArrayList<>();
        // Seven empty entries, one for each segment index 0..6 that checkFormat4Segment and format
        // handle.
        infoCmds.add(new byte[] {});
        infoCmds.add(new byte[] {});
        infoCmds.add(new byte[] {});
        infoCmds.add(new byte[] {});
        infoCmds.add(new byte[] {});
        infoCmds.add(new byte[] {});
        infoCmds.add(new byte[] {});
        return infoCmds;
    }

    @Override
    public boolean checkFormat4Segment(String pn, int segIndex, byte[] dat) {
        if (0 == segIndex) {
            // Each branch repeats the same three steps with its own length and parser: exact
            // length, then checksum, then a trial parse whose result is discarded; any failure
            // returns false.
            if (dat.length != SEG0_LEN + PREFIX_SUFFIX) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG0_LEN + PREFIX_SUFFIX, dat.length);
                }
                return false;
            }

            if (!this.checkCrc(dat)) {
                if (Log.isDebug()) {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, misc.Net.byte2HexStrSpace(dat));
                }
                return false;
            }

            // The payload begins after the single leading byte, at offset 1.
            return null != this.parseSeg0(dat, 1, SEG0_LEN);
        } else if (1 == segIndex) {
            if (dat.length != SEG1_LEN + PREFIX_SUFFIX) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG1_LEN + PREFIX_SUFFIX, dat.length);
                }
                return false;
            }

            if (!this.checkCrc(dat)) {
                if (Log.isDebug()) {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, misc.Net.byte2HexStrSpace(dat));
                }
                return false;
            }

            return null != this.parseSeg1(dat, 1, SEG1_LEN);
        } else if (2 == segIndex) {
            if (dat.length != SEG2_LEN + PREFIX_SUFFIX) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG2_LEN + PREFIX_SUFFIX, dat.length);
                }
                return false;
            }

            if (!this.checkCrc(dat)) {
                if (Log.isDebug()) {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, misc.Net.byte2HexStrSpace(dat));
                }
                return false;
            }

            return null != this.parseSeg2(dat, 1, SEG2_LEN);
        } else if (3 == segIndex) {
            if (dat.length != SEG3_LEN + PREFIX_SUFFIX) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG3_LEN + PREFIX_SUFFIX, dat.length);
                }
                return false;
            }

            if (!this.checkCrc(dat)) {
                if (Log.isDebug()) {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, misc.Net.byte2HexStrSpace(dat));
                }
                return false;
            }

            return null != this.parseSeg3(dat, 1, SEG3_LEN);
        } else if (4 == segIndex) {
            // These are the longest replies: segment 4 needs 97 bytes and segment 5 needs 110.
            if (dat.length != SEG4_LEN + PREFIX_SUFFIX) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG4_LEN + PREFIX_SUFFIX, dat.length);
                }
                return false;
            }

            if (!this.checkCrc(dat)) {
                if (Log.isDebug()) {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, misc.Net.byte2HexStrSpace(dat));
                }
                return false;
            }

            return null != this.parseSeg4(dat, 1, SEG4_LEN);
        } else if (5 == segIndex) {
            if (dat.length != SEG5_LEN + PREFIX_SUFFIX) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG5_LEN + PREFIX_SUFFIX, dat.length);
                }
                return false;
            }

            if (!this.checkCrc(dat)) {
                if (Log.isDebug()) {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, misc.Net.byte2HexStrSpace(dat));
                }
                return false;
            }

            return null != this.parseSeg5(dat, 1, SEG5_LEN);
        } else if (6 == segIndex) {
            if (dat.length != SEG6_LEN + PREFIX_SUFFIX) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG6_LEN + PREFIX_SUFFIX, dat.length);
                }
                return false;
            }

            if (!this.checkCrc(dat)) {
                if (Log.isDebug()) {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, misc.Net.byte2HexStrSpace(dat));
                }
                return false;
            }

            return null != this.parseSeg6(dat, 1, SEG6_LEN);
        }
        // Indices outside 0..6 are always rejected.
        return false;
    }

    @Override
    public byte[] format(ArrayList<byte[]> infoDatas) {

        // 4 + 14 + 14 + 15 + 93 + 106 + 32 = 278 bytes.
        byte[] rst = new byte[SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN];

        byte[] seg0 = infoDatas.get(0);
        // Payloads are packed back to back: segment 0 at 0, 1 at 4, 2 at 18, 3 at 32, 4 at 47, 5
        // at 140 and 6 at 246, ending at 278.
        System.arraycopy(seg0, 1, rst, 0, SEG0_LEN);

        byte[] seg1 = infoDatas.get(1);
        System.arraycopy(seg1, 1, rst, SEG0_LEN, SEG1_LEN);

        byte[] seg2 = infoDatas.get(2);
        System.arraycopy(seg2, 1, rst, SEG0_LEN + SEG1_LEN, SEG2_LEN);

        byte[] seg3 = infoDatas.get(3);
        System.arraycopy(seg3, 1, rst, SEG0_LEN + SEG1_LEN + SEG2_LEN, SEG3_LEN);

        byte[] seg4 = infoDatas.get(4);
        System.arraycopy(seg4, 1, rst, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN, SEG4_LEN);

        byte[] seg5 = infoDatas.get(5);
        System.arraycopy(seg5, 1, rst, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN, SEG5_LEN);

        byte[] seg6 = infoDatas.get(6);
        System.arraycopy(seg6, 1, rst, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN, SEG6_LEN);
        return rst;
    }

    @Override
    public DevData parse(byte[] originalData) {

        // Accepts only the 278-byte output of format.
        if (originalData.length != (SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN)) {
            return null;
        }

        // Returns the data object only when parseUrtuSegments reports true; otherwise returns
        // null.
        DevDataUrtu0277_02 devData = new DevDataUrtu0277_02(this, originalData);
        return devData.parseUrtuSegments(originalData) ? devData : null;
    }

    /**
     * Callers always pass SEG0_LEN, so the length check here never fails; the result comes from
     * the shared segment parser for index 0.
     */
    private final UrtuSegmentVal parseSeg0(byte[] source, int startPos, int len) {
        byte[] temp = new byte[len];
        System.arraycopy(source, startPos, temp, 0, len);
        if (len != SEG0_LEN) {
            return null;
        }
        return this.parseUrtuSegment(0, temp);
    }

    /**
     * Same as parseSeg0, but for index 1 and SEG1_LEN; parseSeg2 to parseSeg6 follow the same
     * pattern with their own index and length.
     */
    private final UrtuSegmentVal parseSeg1(byte[] source, int startPos, int len) {
        byte[] temp = new byte[len];
        System.arraycopy(source, startPos, temp, 0, len);
        if (len != SEG1_LEN) {
            return null;
        }
        return this.parseUrtuSegment(1, temp);
    }

    private final UrtuSegmentVal parseSeg2(byte[] source, int startPos, int len) {
        byte[] temp = new byte[len];
        System.arraycopy(source, startPos, temp, 0, len);
        if (len != SEG2_LEN) {
            return null;
        }
        return this.parseUrtuSegment(2, temp);
    }

    private final UrtuSegmentVal parseSeg3(byte[] source, int startPos, int len) {
        byte[] temp = new byte[len];
        System.arraycopy(source, startPos, temp, 0, len);
        if (len != SEG3_LEN) {
            return null;
        }
        return this.parseUrtuSegment(3, temp);
    }

    private final UrtuSegmentVal parseSeg4(byte[] source, int startPos, int len) {
        byte[] temp = new byte[len];
        System.arraycopy(source, startPos, temp, 0, len);
        if (len != SEG4_LEN) {
            return null;
        }
        return this.parseUrtuSegment(4, temp);
    }

    private final UrtuSegmentVal parseSeg5(byte[] source, int startPos, int len) {
        byte[] temp = new byte[len];
        System.arraycopy(source, startPos, temp, 0, len);
        if (len != SEG5_LEN) {
            return null;
        }
        return this.parseUrtuSegment(5, temp);
    }

    private final UrtuSegmentVal parseSeg6(byte[] source, int startPos, int len) {
        byte[] temp = new byte[len];
        System.arraycopy(source, startPos, temp, 0, len);
        if (len != SEG6_LEN) {
            return null;
        }
        return this.parseUrtuSegment(6, temp);
    }

    /**
     * Recomputes the checksum and compares it with the two bytes just before the final byte.
     */
    public final boolean checkCrc(byte[] data) {
        //CRC16 不含末尾 3 字节，结果中出现 0x28、0x0D、0x0A 的字节加 1
        byte[] temp = misc.Net.short2byte(misc.Crypto.crc16(data, 0, data.length - 3));
        // Each of the two CRC bytes is checked on its own.
        for (int i = 0; i < temp.length; i++) {
            // A result byte of 0x28, 0x0D or 0x0A becomes 0x29, 0x0E or 0x0B, and other bytes are
            // kept; for CRC bytes 0x0D and 0x41 the expected stored bytes are 0x0E and 0x41.
            if (temp[i] == 0x28 || temp[i] == 0x0D || temp[i] == 0x0A) {
                temp[i] = (byte) (temp[i] + 1);
            }

        }
        // The stored pair sits at length-3 and length-2; the final byte is outside both the CRC
        // and the comparison.
        return (misc.Net.byte2short(data, data.length - 3) == misc.Net.byte2short(temp, 0));
    }

    //CRC16 不含末尾 3 字节，结果中出现 0x28、0x0D、0x0A 的字节加 1
    public static final byte[] fillCrc(byte[] data) {
        // Computes the same adjusted CRC as checkCrc, so a frame filled here passes checkCrc.
        byte[] temp = misc.Net.short2byte(misc.Crypto.crc16(data, 0, data.length - 3));
        for (int i = 0; i < temp.length; i++) {
            if (temp[i] == 0x28 || temp[i] == 0x0D || temp[i] == 0x0A) {
                temp[i] = (byte) (temp[i] + 1);
            }
        }
        // Writes into length-3 and length-2 in place and leaves the final byte as it is; the same
        // array is returned, so the caller's frame is modified.
        System.arraycopy(temp, 0, data, data.length - 3, 2);
        return data;
    }

}
