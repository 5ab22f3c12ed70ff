/*
 * Polls a device with one fixed 6-byte request, then checks, unpacks and parses its single 18-byte
 * reply. The reply holds a 2-byte prefix, 15 bytes of payload and a 1-byte checksum.
 * checkFormat4Segment validates the reply as segment 0, format strips it to the 15-byte payload,
 * and parse accepts only that block. Both checksum methods add the bytes from index 1 up to the
 * second-last byte and keep the low 8 bits in the last byte.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

/**
 * Makeskyblue
 * 
 *
 */
public class DevUrtu0913Makeskyblue extends DevUrtu {

    private static final int SEG0_LEN = 15;
    /**
     * Two framing bytes come before the payload and one checksum byte after it, so a reply is 15 +
     * 3 = 18 bytes.
     */
    private static final int PREFIX_SUFFIX = 2 + 1;

    @Override
    public ArrayList<byte[]> datFetchCmds(String client, byte devaddr) {
        ArrayList<byte[]> call = new ArrayList<>();
        // Bytes 2..4 stay zero. fillCrc then sums bytes 1..4 (0x55 + 0 + 0 + 0) and writes 0x55 as
        // the last byte, giving AA 55 00 00 00 55.
        byte[] cmd = new byte[6];
        cmd[0] = (byte) 0xAA;
        cmd[1] = (byte) 0x55;
        fillCrc(cmd);
        call.add(cmd);
        return call;
    }

    @Override
    public boolean checkFormat4Segment(String client, int idx, byte[] data) {
        if (idx == 0) {
            if (data.length != SEG0_LEN + PREFIX_SUFFIX) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", client,
                            SEG0_LEN + PREFIX_SUFFIX, data.length);
                }
                return false;
            }
            if (!checkCrc(data)) {
                if (Log.isDebug()) {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", client,
                            Net.byte2HexStrSpace(data));
                }
                return false;
            }
            // The payload is bytes 2..16; the reply counts as valid only if it parses as segment
            // 0. Any other idx is rejected.
            return parseSeg(data, 2, SEG0_LEN) != null;
        }
        return false;
    }

    @Override
    public byte[] format(ArrayList<byte[]> tail) {
        // For a validated reply this is 18 - 3 = 15, the same length that parse requires.
        int TOT_LEN = tail.get(0).length - PREFIX_SUFFIX;
        byte[] ret = new byte[TOT_LEN];
        System.arraycopy(tail.get(0), 2, ret, 0, SEG0_LEN);

        return ret;
    }

    @Override
    public DevData parse(byte[] data) {
        if (data.length != SEG0_LEN) {
            return null;
        }

        DevDataUrtu0913Makeskyblue val = new DevDataUrtu0913Makeskyblue(this, data);
        if (val.parseUrtuSegments(data)) {
            return val;
        } else {
            return null;
        }
    }

    private final UrtuSegmentVal parseSeg(byte[] dat, int off, int len) {
        byte[] cfg = new byte[len];
        System.arraycopy(dat, off, cfg, 0, len);
        if (len == SEG0_LEN) {
            return parseUrtuSegment(0, cfg);
        }
        return null;
    }

    /**
     * Byte 0 is left out of the sum. Adding signed bytes and letting the short overflow does not
     * change the low 8 bits, which are all that is stored.
     */
    public final static void fillCrc(byte[] dat) {
        short sum = 0;
        for (int i = 1, len = dat.length - 1; i < len; i++) {
            sum += dat[i];
        }
        dat[dat.length - 1] = (byte) (sum & 0xFF);
    }

    /**
     * Covers the same span as fillCrc. Both sides are compared as signed bytes, so the check
     * passes exactly when the low 8 bits match.
     */
    public final boolean checkCrc(byte[] dat) {
        int sum = 0x00;
        for (int i = 1, len = dat.length - 1; i < len; i++) {
            sum += dat[i];
        }
        return (dat[dat.length - 1] == ((byte) (sum & 0xFF))) ? true : false;
    }
}
