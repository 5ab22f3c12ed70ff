/*
 * Checks, joins and parses a device reply made of three frames. Each frame carries one byte before
 * and one after its payload of 40, 26 or 71 bytes. checkFormat4Segment therefore demands 42, 28 or
 * 73 bytes and parses the payload at offset 1. format concatenates the three payloads into 137
 * bytes, and parse accepts only that length before building a DevDataUrtu1931.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Log;

public class DevUrtu1931 extends DevUrtu {

    private static final int PREFIX_SUFFIX = 2;

    /**
     * The two added bytes are part of the payload length, separate from the frame's PREFIX_SUFFIX.
     */
    private static final int SEG0_LEN = 38 + 2;
    private static final int SEG1_LEN = 24 + 2;
    private static final int SEG2_LEN = 69 + 2;

    @Override
    public ArrayList<byte[]> datFetchCmds(String pn, byte devaddr) {

        // Three empty arrays, one per segment index from 0 to 2.
        ArrayList<byte[]> cmds = new ArrayList<byte[]>();
        cmds.add(new byte[]{});
        cmds.add(new byte[]{});
        cmds.add(new byte[]{});
        return cmds;
    }

    @Override
    public boolean checkFormat4Segment(String pn, int index, byte[] dat) {

        // An index outside 0 to 2 returns false. For a valid index, a wrong length is logged at
        // debug level and refused before any copy, which keeps the copy in the parseSeg methods
        // within dat.
        if (index == 0) {

            UrtuSegmentVal segment;
            if (dat.length != SEG0_LEN + PREFIX_SUFFIX) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG0_LEN + PREFIX_SUFFIX, dat.length);
                }
                return false;
            }

            segment = parseSeg0(dat, 1, SEG0_LEN);
            if (segment == null) return false;

        } else if (index == 1) {

            if (dat.length != SEG1_LEN + PREFIX_SUFFIX) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG1_LEN + PREFIX_SUFFIX, dat.length);
                }
                return false;
            }

            UrtuSegmentVal segment = parseSeg1(dat, 1, SEG1_LEN);
            if (segment == null) return false;
        } else if (index == 2) {

            if (dat.length != SEG2_LEN + PREFIX_SUFFIX) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG2_LEN + PREFIX_SUFFIX, dat.length);
                }
                return false;
            }

            UrtuSegmentVal segment = parseSeg2(dat, 1, SEG2_LEN);
            if (segment == null) return false;
        } else {
            return false;
        }

        return true;
    }

    /**
     * Public and final; the copy runs before the length test, so start + seglen must fit in dat or
     * System.arraycopy throws.
     */
    public final UrtuSegmentVal parseSeg0(byte[] dat, int start, int seglen) {

        byte[] segdat = new byte[seglen];

        System.arraycopy(dat, start, segdat, 0, seglen);

        if (seglen != SEG0_LEN) {
            return null;
        }

        return parseUrtuSegment(0, segdat);
    }

    public final UrtuSegmentVal parseSeg1(byte[] dat, int start, int seglen) {

        byte[] segdat = new byte[seglen];

        System.arraycopy(dat, start, segdat, 0, seglen);

        if (seglen != SEG1_LEN) {
            return null;
        }

        return parseUrtuSegment(1, segdat);
    }

    public final UrtuSegmentVal parseSeg2(byte[] dat, int start, int seglen) {

        byte[] segdat = new byte[seglen];

        System.arraycopy(dat, start, segdat, 0, seglen);

        if (seglen != SEG2_LEN) {
            return null;
        }

        return parseUrtuSegment(2, segdat);
    }

    @Override
    public byte[] format(ArrayList<byte[]> datsegs) {

        // Payloads land at offsets 0, 40 and 66. Frames are read from offset 1 without checks, so
        // they must already have the lengths checkFormat4Segment requires.
        byte[] dat = new byte[SEG0_LEN + SEG1_LEN + SEG2_LEN];
        System.arraycopy(datsegs.get(0), 1, dat, 0, SEG0_LEN);
        System.arraycopy(datsegs.get(1), 1, dat, SEG0_LEN, SEG1_LEN);
        System.arraycopy(datsegs.get(2), 1, dat, SEG0_LEN + SEG1_LEN, SEG2_LEN);

        return dat;
    }

    @Override
    public DevData parse(byte[] dat) {

        // 137 = 40 + 26 + 71, the exact size of format's output.
        int datttllen = SEG0_LEN + SEG1_LEN + SEG2_LEN;
        if (dat.length != datttllen)
            return null;

        DevDataUrtu1931 dev = new DevDataUrtu1931(this, dat);

        if (!dev.parseUrtuSegments(dat))
            return null;
        return dev;
    }

}
