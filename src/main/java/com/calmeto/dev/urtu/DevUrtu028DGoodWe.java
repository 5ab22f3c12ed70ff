/*
 * Handles a device with one request and one reply. The 9-byte request is checksummed through
 * DevUrtu028AGoodWe.fillCrc. The 141-byte reply carries a 132-byte payload at offset 7, followed
 * by a 2-byte additive checksum. format extracts that payload and parse wraps it in a
 * DevDataUrtu028DGoodWe.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

public class DevUrtu028DGoodWe extends DevUrtu {
    private static final int PREFIX_SUFFIX = 9;
    private static final int SEG0_LEN = 132;

    @Override
    public ArrayList<byte[]> datFetchCmds(String pn, byte devaddr) {
        ArrayList<byte[]> cmds = new ArrayList<>();
        // Same bytes as the DevUrtu028AGoodWe request; the last two bytes receive the checksum.
        byte[] sn = {-86, 85, -80, Byte.MAX_VALUE, 1, 1, 0, 0, 0};
        DevUrtu028AGoodWe.fillCrc(sn);
        cmds.add(sn);
        return cmds;
    }

    @Override
    public boolean checkFormat4Segment(String pn, int curSeg, byte[] output) {
        if (curSeg == 0) {
            // 141 = 132 payload bytes + 9 framing bytes (7 in front, 2 checksum bytes behind).
            if (output.length != 141) {
                if (Log.isDebug()) {
                    Log.debug("sn segment length not match, pn: %s, need: %d, recv: %d, dat: %s", pn, 141, Integer.valueOf(output.length), Net.byte2HexStrSpace(output));
                    return false;
                }
                return false;
            } else if (!checkCrc(output)) {
                if (Log.isDebug()) {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(output));
                    return false;
                }
                return false;
            } else {
                return parseData(output, 7, 132) != null;
            }
        }
        return false;
    }

    @Override
    public byte[] format(ArrayList<byte[]> pdus) {
        // 141 − 9 = 132 bytes are copied from offset 7, the exact length parse requires.
        byte[] origin = new byte[pdus.get(0).length - 9];
        System.arraycopy(pdus.get(0), 7, origin, 0, 132);
        return origin;
    }

    @Override
    public DevData parse(byte[] output) {
        int origin_data_length = output.length;
        if (origin_data_length != 132) {
            return null;
        }
        DevDataUrtu028DGoodWe devData = new DevDataUrtu028DGoodWe(this, output);
        if (devData.parseUrtuSegments(output)) {
            return devData;
        }
        return null;
    }

    /**
     * Sums all bytes except the last two, cuts the sum to 16 bits and writes it into those two
     * bytes, just as DevUrtu028AGoodWe.fillCrc does.
     */
    public static final void fillCrc(byte[] pdu_dat) {
        int checksum = 0;
        for (int i = 0; i < pdu_dat.length - 2; i++) {
            checksum += Net.byte2int(pdu_dat[i]);
        }
        byte[] crc = Net.short2byte((short) checksum);
        System.arraycopy(crc, 0, pdu_dat, pdu_dat.length - 2, 2);
    }

    /**
     * A reply passes only when the full int sum equals the received two-byte value read through
     * Net.short2int.
     */
    private static final boolean checkCrc(byte[] pdu_dat) {
        int checksum = 0;
        for (int i = 0; i < pdu_dat.length - 2; i++) {
            checksum += Net.byte2int(pdu_dat[i]);
        }
        short crc = Net.byte2short(pdu_dat, pdu_dat.length - 2);
        int recv = Net.short2int(crc);
        return checksum == recv;
    }

    /**
     * Passes the 132-byte payload to the inherited parseUrtuSegment as segment 0.
     */
    private final UrtuSegmentVal parseData(byte[] dat_without_prefix_suffix, int offset, int len) {
        byte[] dat_data = new byte[len];
        System.arraycopy(dat_without_prefix_suffix, offset, dat_data, 0, dat_data.length);
        if (dat_data.length != 132) {
            return null;
        }
        return parseUrtuSegment(0, dat_data);
    }
}
