/*
 * Polls a device with two queries but builds the record from the second reply alone.
 * checkFormat4Segment checks each reply for exact length and an additive checksum, and test-parses
 * only the segment 1 reply. format ignores the segment 0 reply and returns the 50-byte payload of
 * segment 1, which parse hands to DevDataUrtu02E2AtsnerSingle.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

/**
 * 设备类型
 * ATSNER SINGLE
 */
public class DevUrtu02E2AtsnerSingle extends DevUrtu {

    private final static int SEG0_LEN = 25;
    private final static int SEG1_LEN = 50;

    @Override
    public ArrayList<byte[]> datFetchCmds(String pn, byte modbusAddress) {
        ArrayList<byte[]> cmds = new ArrayList<>();

        // S0
        byte[] queryDev = new byte[11];
        // The two queries differ only in byte 7, which is zero here and 0x02 for segment 1. Byte 5
        // carries modbusAddress.
        queryDev[0] = (byte) 0xAA;
        queryDev[1] = (byte) 0x55;
        queryDev[2] = (byte) 0x01;
        queryDev[5] = modbusAddress;
        queryDev[6] = (byte) 0x11;
        // fillCrc sums bytes 0 to 8 into bytes 9 and 10, so it runs after every header byte is
        // set.
        fillCrc(queryDev);
        cmds.add(queryDev);

        if (Log.isDebug()) {
            Log.debug("seg0 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(queryDev));
        }

        // S1
        byte[] queryDat = new byte[11];
        queryDat[0] = (byte) 0xAA;
        queryDat[1] = (byte) 0x55;
        queryDat[2] = (byte) 0x01;
        queryDat[5] = modbusAddress;
        queryDat[6] = (byte) 0x11;
        queryDat[7] = (byte) 0x02;
        fillCrc(queryDat);
        cmds.add(queryDat);

        if (Log.isDebug()) {
            Log.debug("seg1 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(queryDat));
        }

        return cmds;
    }

    @Override
    public boolean checkFormat4Segment(String pn, int segment, byte[] data) {
        //check format
        if (segment == 0) {
            // A segment 0 reply must be 25 + 11 = 36 bytes, and its payload is never parsed.
            if (data.length != SEG0_LEN + 11) {
                if (Log.isDebug()) {
                    Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, segment, Net.byte2HexStrSpace(data));
                }
                return false;
            }

            //check crc
            if (!checkCrc(data)) {
                if (Log.isDebug()) {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(data));
                }
                return false;
            }
        } else if (segment == 1) {
            // A segment 1 reply must be 50 + 11 = 61 bytes, with its payload at bytes 9 to 58.
            if (data.length != SEG1_LEN + 11) {
                if (Log.isDebug()) {
                    Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, segment, Net.byte2HexStrSpace(data));
                }
                return false;
            }

            //check crc
            if (!checkCrc(data)) {
                if (Log.isDebug()) {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(data));
                }
                return false;
            }

            if (parseSeg1(data, 9, SEG1_LEN) == null) {
                return false;
            }
        } else {
            return false;
        }

        return true;
    }

    @Override
    public byte[] format(ArrayList<byte[]> dats) {
        byte[] b = new byte[SEG1_LEN];
        // Takes bytes 9 to 58 of the second reply. dats must hold both replies in segment order.
        System.arraycopy(dats.get(1), 9, b, 0, SEG1_LEN);
        return b;
    }

    @Override
    public DevData parse(byte[] dat) {
        if (dat.length != SEG1_LEN) {
            return null;
        }

        DevDataUrtu02E2AtsnerSingle devData = new DevDataUrtu02E2AtsnerSingle(this, dat);
        if (!devData.parseUrtuSegments(dat)) {
            return null;
        }

        return devData;
    }

    /**
     * 设备配置
     */
    private final UrtuSegmentVal parseSeg1(byte[] data, int start, int len) {
        byte[] dat = new byte[len];
        System.arraycopy(data, start, dat, 0, len);

        if (len != SEG1_LEN) {
            return null;
        }

        // The payload goes to the base parser as segment index 0, although it comes from the
        // segment 1 reply. It is the only segment format keeps.
        return parseUrtuSegment(0, dat);
    }


    /**
     * fill crc
     */
    public final static void fillCrc(byte[] a) {
        // Sums Net.byte2int of bytes 0 to length-3, and the short cast keeps the low 16 bits for
        // the last two bytes.
        int crc = 0;
        for (int i = 0; i < a.length - 2; i++) {
            crc += Net.byte2int(a[i]);
        }
        System.arraycopy(Net.short2byte((short) crc), 0, a, a.length - 2, 2);
    }

    /**
     * check crc
     */
    public final static boolean checkCrc(byte[] a) {
        // Recomputes the sum fillCrc writes and compares it with the stored value, read through
        // Net.byte2short and Net.short2int.
        int crc = 0;
        for (int i = 0; i < a.length - 2; i++) {
            crc += Net.byte2int(a[i]);
        }
        return crc == Net.short2int(Net.byte2short(a, a.length - 2));
    }
}
