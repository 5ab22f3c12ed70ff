/*
 * Polls a device with one fixed 8-byte request and accepts only a 56-byte reply, whose 48 data
 * bytes sit between a 5-byte prefix and a 3-byte suffix. checkFormat4Segment checks the length and
 * an additive checksum, then test-parses the data; format strips the framing and parse decodes the
 * rest through DevDataUrtu09D5.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

public class DevUrtu09D5_01 extends DevUrtu {

    private static final int SEG0_LEN = 48;
    private static final int PREFIX_SUFFIX = 8;     //数据段前后附加的字节数
    @Override
    public ArrayList<byte[]> datFetchCmds(String pn, byte pdu) {
        ArrayList<byte[]> cmds = new ArrayList<>();
        cmds.add(Net.hex2bytesSpace("EB 90 00 01 00 01 7C 7F"));
        return cmds;
    }

    @Override
    public boolean checkFormat4Segment(String pn, int segIndex, byte[] values) {
        if (segIndex == 0) {
            // Requires an exact length, so any extra trailing byte rejects the reply.
            if (values.length != PREFIX_SUFFIX + SEG0_LEN) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, (PREFIX_SUFFIX + SEG0_LEN), values.length);
                }
                return false;
            }
            if (!checkCrc(values)) {
                if (Log.isDebug()) {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(values));
                }
                return false;
            }
            // Data begins after the 5-byte prefix.
            return parseSeg0(values, 5, SEG0_LEN) != null;
        }
        return false;
    }

    private final UrtuSegmentVal parseSeg0(byte[] values, int startPos, int length) {
        byte[] seg0 = new byte[length];
        System.arraycopy(values, startPos, seg0, 0, length);
        if (length != SEG0_LEN) {
            return null;
        }
        return parseUrtuSegment(0, seg0);
    }

    @Override
    public byte[] format(ArrayList<byte[]> values) {
        byte[] format = new byte[SEG0_LEN];
        // Relies on the reply having passed checkFormat4Segment, since a shorter array makes
        // arraycopy throw.
        System.arraycopy(values.get(0), 5, format, 0, SEG0_LEN);
        return format;
    }

    @Override
    public DevData parse(byte[] values) {
        if (values.length != SEG0_LEN) {
            return null;
        }
        DevDataUrtu09D5 devDataUrtu09D5 = new DevDataUrtu09D5(this, values);
        if (devDataUrtu09D5.parseUrtuSegments(values)) {
            return devDataUrtu09D5;
        }
        return null;
    }

    /**
     * Adds up the Net.byte2short value of every byte before the last three in a 16-bit short,
     * which wraps on overflow. It compares that sum with the two bytes at length-3 and length-2.
     * For a 56-byte reply, bytes 0-52 are summed, bytes 53-54 hold the checksum and byte 55 is not
     * checked.
     */
    public final boolean checkCrc(byte[] src) {
        short totalCrc = 0;
        for (int i = 0; i < src.length - 3; i++) {
            int v = Net.byte2short(src[i]);
            totalCrc += v;
        }
        byte[] bytes = new byte[2];
        System.arraycopy(src, src.length - 3, bytes, 0, 2);
        int crc = Net.byte2short(bytes, 0);
        return crc == totalCrc;
    }

}
