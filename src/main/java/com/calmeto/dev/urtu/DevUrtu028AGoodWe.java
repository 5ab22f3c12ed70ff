/*
 * Reads one device with a single request. datFetchCmds builds a 9-byte command closed by an
 * additive checksum, and checkFormat4Segment accepts only a 55-byte reply whose checksum matches.
 * format cuts that reply's 46-byte payload from offset 7, and parse wraps it in a
 * DevDataUrtu028AGoodWe. Each reply has 9 framing bytes: 7 before the payload and the 2-byte
 * checksum after it.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

public class DevUrtu028AGoodWe extends DevUrtu {
    private static final int PREFIX_SUFFIX = 9;
    private static final int SEG0_LEN = 46;

    @Override
    public ArrayList<byte[]> datFetchCmds(String pn, byte devaddr) {
        ArrayList<byte[]> cmds = new ArrayList<>();
        // The last two bytes are slots that fillCrc fills.
        byte[] sn = {-86, 85, -80, Byte.MAX_VALUE, 1, 1, 0, 0, 0};
        fillCrc(sn);
        cmds.add(sn);
        return cmds;
    }

    @Override
    public boolean checkFormat4Segment(String pn, int curSeg, byte[] output) {
        if (curSeg == 0) {
            // 55 = 46 payload bytes + 9 framing bytes. Any segment index other than 0 fails.
            if (output.length != 55) {
                if (Log.isDebug()) {
                    Log.debug("sn segment length not match, pn: %s, need: %d, recv: %d, dat: %s", pn, 55, Integer.valueOf(output.length), Net.byte2HexStrSpace(output));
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
                return parseData(output, 7, 46) != null;
            }
        }
        return false;
    }

    @Override
    public byte[] format(ArrayList<byte[]> pdus) {
        // 55 − 9 = 46 bytes are copied from offset 7, the exact length parse accepts.
        byte[] origin = new byte[pdus.get(0).length - 9];
        System.arraycopy(pdus.get(0), 7, origin, 0, 46);
        return origin;
    }

    @Override
    public DevData parse(byte[] output) {
        int origin_data_length = output.length;
        if (origin_data_length != 46) {
            return null;
        }
        DevDataUrtu028AGoodWe devData = new DevDataUrtu028AGoodWe(this, output);
        if (devData.parseUrtuSegments(output)) {
            return devData;
        }
        return null;
    }

    /**
     * Adds every byte except the last two, each as returned by Net.byte2int, keeps the low 16 bits
     * through the short cast and writes them into the final two bytes. DevUrtu028DGoodWe also
     * calls this for its request.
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
     * Recomputes the same sum and compares it, as an int, with the received two bytes read through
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
     * Copies the payload and passes it to the inherited parseUrtuSegment as segment 0.
     */
    private final UrtuSegmentVal parseData(byte[] dat_without_prefix_suffix, int offset, int len) {
        byte[] dat_data = new byte[len];
        System.arraycopy(dat_without_prefix_suffix, offset, dat_data, 0, dat_data.length);
        if (dat_data.length != 46) {
            return null;
        }
        return parseUrtuSegment(0, dat_data);
    }
}
