/*
 * Checks, joins and parses a device reply that arrives as seven frames, indexed 0 to 6.
 * checkFormat4Segment takes one frame and its index, demands the exact frame length for that index
 * and hands the payload to the inherited parseUrtuSegment. format cuts the payload out of each of
 * the seven frames and lays the payloads end to end in index order. parse checks the total length
 * of that joined buffer before building a DevDataUrtu1927_04 from it. The prefix, suffix and
 * length constants drive both the per-frame length checks and the offsets in format.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Log;

public class DevUrtu1927_04 extends DevUrtu {

    /**
     * Each segment has three numbers: the bytes before the payload, the bytes after it, and the
     * payload length. Every prefix is 1, so a payload always starts at frame offset 1. Segment 0
     * has a 2-byte suffix and the others have 3.
     */
    private static final int PREFIX_SEGMENT_0 = 1;
    private static final int SUFFIX_SEGMENT_0 = 2;
    private static final int SEG0_LEN = 14;

    private static final int PREFIX_SEGMENT_1 = 1;
    private static final int SUFFIX_SEGMENT_1 = 3;
    private static final int SEG1_LEN = 14;

    private static final int PREFIX_SEGMENT_2 = 1;
    private static final int SUFFIX_SEGMENT_2 = 3;
    private static final int SEG2_LEN = 15;

    private static final int PREFIX_SEGMENT_3 = 1;
    private static final int SUFFIX_SEGMENT_3 = 3;
    private static final int SEG3_LEN = 17;

    private static final int PREFIX_SEGMENT_4 = 1;
    private static final int SUFFIX_SEGMENT_4 = 3;
    /**
     * The largest payload: a segment 4 frame must be 1 + 106 + 3 = 110 bytes.
     */
    private static final int SEG4_LEN = 106;

    private static final int PREFIX_SEGMENT_5 = 1;
    private static final int SUFFIX_SEGMENT_5 = 3;
    /**
     * A segment 5 frame carries a single payload byte, 5 bytes in all.
     */
    private static final int SEG5_LEN = 1;

    private static final int PREFIX_SEGMENT_6 = 1;
    private static final int SUFFIX_SEGMENT_6 = 3;
    private static final int SEG6_LEN = 32;


    /**
     * Returns seven empty byte arrays, one per segment index that checkFormat4Segment accepts,
     * matching the seven frames format reads.
     */
    @Override
    public ArrayList<byte[]> datFetchCmds(String pn, byte devaddr) {
        ArrayList<byte[]> cmds = new ArrayList<byte[]>();
        cmds.add(new byte[]{});
        cmds.add(new byte[]{});
        cmds.add(new byte[]{});
        cmds.add(new byte[]{});
        cmds.add(new byte[]{});
        cmds.add(new byte[]{});
        cmds.add(new byte[]{});
        return cmds;
    }

    /**
     * Returns true only when index is 0 to 6, the frame has the exact length for that index and
     * parseUrtuSegment gives a non-null value. The expected length is 1 + payload + suffix: for
     * index 0 that is 1 + 14 + 2 = 17, and for index 3 it is 1 + 17 + 3 = 21. A null dat throws on
     * the length read instead of returning false.
     */
    @Override
    public boolean checkFormat4Segment(String pn, int index, byte[] dat) {

        if (index == 0) {
            int suffix_segment_length = SUFFIX_SEGMENT_0;
            int seglen = SEG0_LEN;
            // The exact-length test also keeps the copy in parseSeg0 inside dat, since start 1
            // plus 14 bytes ends before the end of a 17-byte frame.
            if (dat.length != 1 + seglen + suffix_segment_length) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, 1 + seglen + suffix_segment_length, dat.length);
                }
                return false;
            }

            // A null segment means the inherited parser refused the payload, so the frame is
            // rejected even though its length is right.
            UrtuSegmentVal segment = parseSeg0(dat, PREFIX_SEGMENT_0, SEG0_LEN);
            if (segment == null)
                return false;
        } else if (index == 1) {

            int suffix_segment_length = SUFFIX_SEGMENT_1;
            int seglen = SEG1_LEN;
            if (dat.length != 1 + seglen + suffix_segment_length) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, 1 + seglen + suffix_segment_length, dat.length);
                }
                return false;
            }

            UrtuSegmentVal segment = parseSeg1(dat, PREFIX_SEGMENT_1, SEG1_LEN);
            if (segment == null)
                return false;
        } else if (index == 2) {

            int suffix_segment_length = SUFFIX_SEGMENT_2;
            int seglen = SEG2_LEN;
            if (dat.length != 1 + seglen + suffix_segment_length) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, 1 + seglen + suffix_segment_length, dat.length);
                }
                return false;
            }

            UrtuSegmentVal segment = parseSeg2(dat, PREFIX_SEGMENT_2, SEG2_LEN);
            if (segment == null)
                return false;
        } else if (index == 3) {

            int suffix_segment_length = SUFFIX_SEGMENT_3;
            int seglen = SEG3_LEN;
            if (dat.length != 1 + seglen + suffix_segment_length) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, 1 + seglen + suffix_segment_length, dat.length);
                }
                return false;
            }

            UrtuSegmentVal segment = parseSeg3(dat, PREFIX_SEGMENT_3, SEG3_LEN);
            if (segment == null)
                return false;
        } else if (index == 4) {

            int suffix_segment_length = SUFFIX_SEGMENT_4;
            int seglen = SEG4_LEN;
            if (dat.length != 1 + seglen + suffix_segment_length) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, 1 + seglen + suffix_segment_length, dat.length);
                }
                return false;
            }

            UrtuSegmentVal segment = parseSeg4(dat, PREFIX_SEGMENT_4, SEG4_LEN);
            if (segment == null)
                return false;
        } else if (index == 5) {

            int suffix_segment_length = SUFFIX_SEGMENT_5;
            int seglen = SEG5_LEN;
            if (dat.length != 1 + seglen + suffix_segment_length) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, 1 + seglen + suffix_segment_length, dat.length);
                }
                return false;
            }

            UrtuSegmentVal segment = parseSeg5(dat, PREFIX_SEGMENT_5, SEG5_LEN);
            if (segment == null)
                return false;
        } else if (index == 6) {

            int suffix_segment_length = SUFFIX_SEGMENT_6;
            int seglen = SEG6_LEN;
            if (dat.length != 1 + seglen + suffix_segment_length) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, 1 + seglen + suffix_segment_length, dat.length);
                }
                return false;
            }

            UrtuSegmentVal segment = parseSeg6(dat, PREFIX_SEGMENT_6, SEG6_LEN);
            if (segment == null)
                return false;
        } else {
            return false;
        }
        return true;
    }

    /**
     * Copies seglen bytes from start into a fresh array and passes it to parseUrtuSegment as
     * segment 0. The copy happens before the length test, so start + seglen must fit in dat or
     * System.arraycopy throws. The other parseSeg methods differ only in segment number and
     * expected length.
     */
    private final UrtuSegmentVal parseSeg0(byte[] dat, int start, int seglen) {

        byte[] segdat = new byte[seglen];

        System.arraycopy(dat, start, segdat, 0, seglen);

        if (seglen != SEG0_LEN) {
            return null;
        }

        return parseUrtuSegment(0, segdat);
    }

    private final UrtuSegmentVal parseSeg1(byte[] dat, int start, int seglen) {

        byte[] segdat = new byte[seglen];

        System.arraycopy(dat, start, segdat, 0, seglen);

        if (seglen != SEG1_LEN) {
            return null;
        }

        return parseUrtuSegment(1, segdat);
    }

    private final UrtuSegmentVal parseSeg2(byte[] dat, int start, int seglen) {

        byte[] segdat = new byte[seglen];

        System.arraycopy(dat, start, segdat, 0, seglen);

        if (seglen != SEG2_LEN) {
            return null;
        }

        return parseUrtuSegment(2, segdat);
    }

    private final UrtuSegmentVal parseSeg3(byte[] dat, int start, int seglen) {

        byte[] segdat = new byte[seglen];

        System.arraycopy(dat, start, segdat, 0, seglen);

        if (seglen != SEG3_LEN) {
            return null;
        }

        return parseUrtuSegment(3, segdat);
    }

    private final UrtuSegmentVal parseSeg4(byte[] dat, int start, int seglen) {

        byte[] segdat = new byte[seglen];

        System.arraycopy(dat, start, segdat, 0, seglen);

        if (seglen != SEG4_LEN) {
            return null;
        }

        return parseUrtuSegment(4, segdat);
    }

    private final UrtuSegmentVal parseSeg5(byte[] dat, int start, int seglen) {

        byte[] segdat = new byte[seglen];

        System.arraycopy(dat, start, segdat, 0, seglen);

        if (seglen != SEG5_LEN) {
            return null;
        }

        return parseUrtuSegment(5, segdat);
    }

    private final UrtuSegmentVal parseSeg6(byte[] dat, int start, int seglen) {

        byte[] segdat = new byte[seglen];

        System.arraycopy(dat, start, segdat, 0, seglen);

        if (seglen != SEG6_LEN) {
            return null;
        }

        return parseUrtuSegment(6, segdat);
    }

    /**
     * Builds the 199-byte record (14 + 14 + 15 + 17 + 106 + 1 + 32) by copying each frame's
     * payload past its 1-byte prefix and leaving out its suffix. Lengths are not checked here, so
     * datsegs must hold seven frames in index order that passed checkFormat4Segment. A missing or
     * short frame makes get or arraycopy throw.
     */
    @Override
    public byte[] format(ArrayList<byte[]> datsegs) {

        byte[] dat = new byte[SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN];
        // Destination offsets are running sums of the earlier payload lengths: 0, 14, 28, 43, 60,
        // 166 and 167 for segments 0 to 6.
        System.arraycopy(datsegs.get(0), PREFIX_SEGMENT_0, dat, 0, SEG0_LEN);
        System.arraycopy(datsegs.get(1), PREFIX_SEGMENT_1, dat, SEG0_LEN, SEG1_LEN);
        System.arraycopy(datsegs.get(2), PREFIX_SEGMENT_2, dat, SEG0_LEN + SEG1_LEN, SEG2_LEN);
        System.arraycopy(datsegs.get(3), PREFIX_SEGMENT_3, dat, SEG0_LEN + SEG1_LEN + SEG2_LEN, SEG3_LEN);
        System.arraycopy(datsegs.get(4), PREFIX_SEGMENT_4, dat, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN, SEG4_LEN);
        System.arraycopy(datsegs.get(5), PREFIX_SEGMENT_5, dat, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN, SEG5_LEN);
        System.arraycopy(datsegs.get(6), PREFIX_SEGMENT_6, dat, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN, SEG6_LEN);

        return dat;
    }

    /**
     * Accepts only a buffer of exactly 199 bytes, the size format produces, and returns null
     * otherwise.
     */
    @Override
    public DevData parse(byte[] dat) {

        int datttllen = SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN;
        if (dat.length != datttllen)
            return null;

        DevDataUrtu1927_04 dev = new DevDataUrtu1927_04(this, dat);

        dev.parseUrtuSegments(dat);

        // The new object is returned only if parseUrtuSegments reports success over the whole
        // buffer. Otherwise the caller gets null, the same as for a wrong length.
        if (!dev.parseUrtuSegments(dat))
            return null;
        return dev;
    }

}
