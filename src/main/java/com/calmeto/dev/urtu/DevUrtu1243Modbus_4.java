/*
 * Polls a Modbus device with three reads: two function-1 coil reads covering 0x500 to 0x53F, and
 * one function-4 read of 37 input registers at 0x1000. It then checks each reply and joins their
 * data into an 83-byte record for DevDataUrtu1243Modbus. Coil replies pack 8 coils per byte, so 45
 * and 19 coils return 6 and 3 data bytes, the sizes the length checks and format use.
 * checkFormat4Segment tests size and CRC and trial-parses a reply; format takes the accepted
 * replies in poll order, and parse accepts only format's result.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;
import com.calmeto.modbus.CalmetoCollector;
import com.calmeto.modbus.ModBusReq;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

public class DevUrtu1243Modbus_4 extends DevUrtu {

    /**
     * Counted in coils, not bytes: 45 coils return ceil(45 / 8) = 6 data bytes.
     */
    private static final int SEG0_LEN = 45;
    /**
     * 19 coils return ceil(19 / 8) = 3 data bytes.
     */
    private static final int SEG1_LEN = 19;
    /**
     * Counted in bytes, unlike the two coil counts: 74 bytes are 37 input registers.
     */
    private static final int SEG2_LEN = 74;

    @Override
    public ArrayList<byte[]> datFetchCmds(String pn, byte devAddr) {
        int tmpReadLen = 0, segAddr = 0;
        ModBusReq req = null;
        byte[] reqByteA = null;
        ArrayList<byte[]> reqList = new ArrayList<>();

        tmpReadLen = SEG0_LEN;
        segAddr = 0x500;
        req = new ModBusReq(devAddr, 1, segAddr, tmpReadLen);
        reqByteA = req.bytes();
        reqList.add(reqByteA);
        if (Log.isDebug()) {
            Log.debug("seg0 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(reqByteA));
        }

        tmpReadLen = SEG1_LEN;
        // 0x52d = 0x500 + 45, the coil right after segment 0's last one.
        segAddr = 0x52d;
        req = new ModBusReq(devAddr, 1, segAddr, tmpReadLen);
        reqByteA = req.bytes();
        reqList.add(reqByteA);
        if (Log.isDebug()) {
            Log.debug("seg1 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(reqByteA));
        }

        // Halved because function 4 counts 16-bit registers: 74 / 2 = 37.
        tmpReadLen = SEG2_LEN / 2;
        segAddr = 0x1000;
        req = new ModBusReq(devAddr, 4, segAddr, tmpReadLen);
        reqByteA = req.bytes();
        reqList.add(reqByteA);
        if (Log.isDebug()) {
            Log.debug("seg2 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(reqByteA));
        }

        return reqList;
    }

    /**
     * Each reply is 3 header bytes, the data and a 2-byte CRC, so the expected sizes are 11, 8 and
     * 79 bytes. The whole frame goes to checkCrc, and the parse result is used only as a pass or
     * fail test.
     */
    @Override
    public boolean checkFormat4Segment(String pn, int seg, byte[] dat) {
        UrtuSegmentVal segVal = null;

        if (0 == seg) {
            if (6 + 2 + 3 != dat.length) {
                if (Log.isDebug()) {
                    Log.debug("length not match, pn: %s, seg: %d, dat: %s",
                            pn, seg, Net.byte2HexStrSpace(dat));
                }
                return false;
            }

            if (!CalmetoCollector.checkCrc(dat)) {
                if (Log.isDebug()) {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s",
                            pn, Net.byte2HexStrSpace(dat));
                }
                return false;
            }

            // Takes the 6 packed coil bytes at offsets 3..8.
            segVal = parseSeg0(dat, 3, 6);
            if (null == segVal) {
                return false;
            }
            return true;
        } else if (1 == seg) {
            if (3 + 2 + 3 != dat.length) {
                if (Log.isDebug()) {
                    Log.debug("length not match, pn: %s, seg: %d, dat: %s",
                            pn, seg, Net.byte2HexStrSpace(dat));
                }
                return false;
            }

            if (!CalmetoCollector.checkCrc(dat)) {
                if (Log.isDebug()) {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s",
                            pn, Net.byte2HexStrSpace(dat));
                }
                return false;
            }

            // Takes the 3 packed coil bytes at offsets 3..5.
            segVal = parseSeg1(dat, 3, 3);
            if (null == segVal) {
                return false;
            }
            return true;
        } else if (2 == seg) {
            if (SEG2_LEN + 2 + 3 != dat.length) {
                if (Log.isDebug()) {
                    Log.debug("length not match, pn: %s, seg: %d, dat: %s",
                            pn, seg, Net.byte2HexStrSpace(dat));
                }
                return false;
            }

            if (!CalmetoCollector.checkCrc(dat)) {
                if (Log.isDebug()) {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s",
                            pn, Net.byte2HexStrSpace(dat));
                }
                return false;
            }

            // Takes the 74 register bytes at offsets 3..76, just before the CRC.
            segVal = parseSeg2(dat, 3, SEG2_LEN);
            if (null == segVal) {
                return false;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Record layout: segment 0 coil bytes at 0..5, segment 1 coil bytes at 6..8, register bytes at
     * 9..82. The list must hold three replies in poll order.
     */
    @Override
    public final byte[] format(ArrayList<byte[]> acceptDats) {
        byte[] ret = new byte[6 + 3 + SEG2_LEN];

        System.arraycopy(acceptDats.get(0), 3, ret, 0, 6);
        System.arraycopy(acceptDats.get(1), 3, ret, 6, 3);
        System.arraycopy(acceptDats.get(2), 3, ret, 6+3, SEG2_LEN);
        return ret;
    }

    /**
     * Any length other than 83, or a failed parseUrtuSegments, gives null.
     */
    @Override
    public final DevData parse(byte[] dat) {
        DevDataUrtu1243Modbus ret = null;

        if (6 + 3 + 74 != dat.length) {
            return null;
        }
        ret = new DevDataUrtu1243Modbus(this, dat);
        if (!ret.parseUrtuSegments(dat)) {
            return null;
        }
        return ret;
    }

    /**
     * Fails only when length is not 6; otherwise the copied bytes are parsed as segment 0.
     */
    private final UrtuSegmentVal parseSeg0(byte[] dat, int off, int length) {
        byte[] tmp = new byte[length];
        System.arraycopy(dat, off, tmp, 0, length);
        if (6 != tmp.length) {
            return null;
        }
        return parseUrtuSegment(0, tmp);
    }

    /**
     * Same steps for segment 1, with a required length of 3.
     */
    private final UrtuSegmentVal parseSeg1(byte[] dat, int off, int length) {
        byte[] tmp = new byte[length];
        System.arraycopy(dat, off, tmp, 0, length);
        if (3 != tmp.length) {
            return null;
        }
        return parseUrtuSegment(1, tmp);
    }

    /**
     * Same steps for segment 2, with a required length of 74.
     */
    private final UrtuSegmentVal parseSeg2(byte[] dat, int off, int length) {
        byte[] tmp = new byte[length];
        System.arraycopy(dat, off, tmp, 0, length);
        if (SEG2_LEN != tmp.length) {
            return null;
        }
        return parseUrtuSegment(2, tmp);
    }

}
