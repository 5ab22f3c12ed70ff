/*
 * Reads a device with seven Modbus function-4 requests: one 20-register block from address 0 and
 * six 100-register blocks starting at 101, 201 and so on up to 601. checkFormat4Segment validates
 * each reply by its segment index, checking minimum length and CRC and then trial-parsing it
 * through the matching parseSeg method. format stitches the seven data blocks into one 1240-byte
 * array, expecting pdus in the order datFetchCmds adds the requests. parse wraps that array in a
 * DevDataUrtu070C_battery_01.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;
import com.calmeto.modbus.CalmetoCollector;
import com.calmeto.modbus.ModBusReq;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

public class DevUrtu070C_bat_03 extends DevUrtu {

    /**
     * 20 registers of two bytes each give 40 data bytes.
     */
    private static final int SEG0_LEN = 40;
    /**
     * 100 registers of two bytes each give 200; the same holds for SEG2_LEN through SEG6_LEN.
     */
    private static final int SEG1_LEN = 200;
    private static final int SEG2_LEN = 200;
    private static final int SEG3_LEN = 200;
    private static final int SEG4_LEN = 200;
    private static final int SEG5_LEN = 200;
    private static final int SEG6_LEN = 200;

    @Override
    public ArrayList<byte[]> datFetchCmds(String pn, byte dv) {
        ArrayList<byte[]> cmds = new ArrayList<>();

        // Function code 4 is passed as a bare number; 20 registers from address 0 yield the
        // SEG0_LEN bytes.
        byte[] cfg0 = new ModBusReq(dv, 4, 0x0, 20).bytes();
        cmds.add(cfg0);
        if (Log.isDebug()) Log.debug("seg0 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cfg0));

        // Covers registers 101 to 200, and each later request moves the start up by 100. Addresses
        // 20 to 100 are not requested.
        byte[] cfg1 = new ModBusReq(dv, 4, 101, 100).bytes();
        cmds.add(cfg1);
        if (Log.isDebug()) Log.debug("seg1 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cfg1));

        byte[] cfg2 = new ModBusReq(dv, 4, 201, 100).bytes();
        cmds.add(cfg2);
        if (Log.isDebug()) Log.debug("seg2 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cfg2));

        byte[] cfg3 = new ModBusReq(dv, 4, 301, 100).bytes();
        cmds.add(cfg3);
        if (Log.isDebug()) Log.debug("seg3 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cfg3));

        byte[] cfg4 = new ModBusReq(dv, 4, 401, 100).bytes();
        cmds.add(cfg4);
        if (Log.isDebug()) Log.debug("seg4 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cfg4));

        byte[] cfg5 = new ModBusReq(dv, 4, 501, 100).bytes();
        cmds.add(cfg5);
        if (Log.isDebug()) Log.debug("seg4 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cfg5));

        // The last block covers registers 601 to 700.
        byte[] cfg6 = new ModBusReq(dv, 4, 601, 100).bytes();
        cmds.add(cfg6);
        if (Log.isDebug()) Log.debug("seg4 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cfg6));

        return cmds;
    }

    @Override
    public boolean checkFormat4Segment(String pn, int seg, byte[] pdu) {
        if (seg == 0) {
            // 40 data bytes plus 5 frame bytes (address, function, byte count and two CRC bytes)
            // give a minimum of 45. Longer replies pass.
            if (pdu.length < 40 + 5) {
                if (Log.isDebug()) Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(pdu));
                return false;
            }
            // A reply that fails the CRC routine in CalmetoCollector is dropped before any
            // parsing.
            if (!CalmetoCollector.checkCrc(pdu)) {
                if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pdu));
                return false;
            }
            // Offset 3 skips the three reply header bytes. The returned value is only tested for
            // null, and format copies the same bytes later.
            UrtuSegmentVal segVal = parseSeg0(pdu, 3, SEG0_LEN);
            if (segVal == null) return false;
        } else if (seg == 1) {
            // Segments 1 to 6 share the same minimum of 200 + 5 = 205 bytes.
            if (pdu.length < 200 + 5) {
                if (Log.isDebug()) Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(pdu));
                return false;
            }
            if (!CalmetoCollector.checkCrc(pdu)) {
                if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pdu));
                return false;
            }
            // Each branch calls the parseSeg method of its own index, and that method passes the
            // index on to parseUrtuSegment.
            UrtuSegmentVal segVal = parseSeg1(pdu, 3, SEG1_LEN);
            if (segVal == null) return false;
        } else if (seg == 2) {
            if (pdu.length < 200 + 5) {
                if (Log.isDebug()) Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(pdu));
                return false;
            }
            if (!CalmetoCollector.checkCrc(pdu)) {
                if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pdu));
                return false;
            }
            UrtuSegmentVal segVal = parseSeg2(pdu, 3, SEG2_LEN);
            if (segVal == null) return false;
        } else if (seg == 3) {
            if (pdu.length < 200 + 5) {
                if (Log.isDebug()) Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(pdu));
                return false;
            }
            if (!CalmetoCollector.checkCrc(pdu)) {
                if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pdu));
                return false;
            }
            UrtuSegmentVal segVal = parseSeg3(pdu, 3, SEG3_LEN);
            if (segVal == null) return false;
        } else if (seg == 4) {
            if (pdu.length < 200 + 5) {
                if (Log.isDebug()) Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(pdu));
                return false;
            }
            if (!CalmetoCollector.checkCrc(pdu)) {
                if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pdu));
                return false;
            }
            UrtuSegmentVal segVal = parseSeg4(pdu, 3, SEG4_LEN);
            if (segVal == null) return false;
        } else if (seg == 5) {
            if (pdu.length < 200 + 5) {
                if (Log.isDebug()) Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(pdu));
                return false;
            }
            if (!CalmetoCollector.checkCrc(pdu)) {
                if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pdu));
                return false;
            }
            UrtuSegmentVal segVal = parseSeg5(pdu, 3, SEG5_LEN);
            if (segVal == null) return false;
        } else if (seg == 6) {
            if (pdu.length < 200 + 5) {
                if (Log.isDebug()) Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(pdu));
                return false;
            }
            if (!CalmetoCollector.checkCrc(pdu)) {
                if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pdu));
                return false;
            }
            UrtuSegmentVal segVal = parseSeg6(pdu, 3, SEG6_LEN);
            if (segVal == null) return false;
        } else {
            // Any segment index outside 0 to 6 is rejected.
            return false;
        }
        return true;
    }

    @Override
    public final byte[] format(ArrayList<byte[]> pdus) {
        // The size is the sum of the seven reply lengths minus 5 framing bytes each: with
        // minimum-length replies, 45 + 6 * 205 - 35 = 1240. Longer replies enlarge the buffer with
        // zero bytes at its end, and parse then rejects it.
        byte[] segCatchVal = new byte[pdus.get(0).length + pdus.get(1).length + pdus.get(2).length + pdus.get(3).length
                + pdus.get(4).length + pdus.get(5).length + pdus.get(6).length - (5 * 7)];
        // Each block is copied from offset 3 of its reply to the sum of the earlier block lengths:
        // 0, 40, 240, 440, 640, 840 and 1040.
        System.arraycopy(pdus.get(0), 3, segCatchVal, 0, SEG0_LEN);
        System.arraycopy(pdus.get(1), 3, segCatchVal, SEG0_LEN, SEG1_LEN);
        System.arraycopy(pdus.get(2), 3, segCatchVal, SEG0_LEN + SEG1_LEN, SEG2_LEN);
        System.arraycopy(pdus.get(3), 3, segCatchVal, SEG0_LEN + SEG1_LEN + SEG2_LEN, SEG3_LEN);
        System.arraycopy(pdus.get(4), 3, segCatchVal, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN, SEG4_LEN);
        System.arraycopy(pdus.get(5), 3, segCatchVal, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN, SEG5_LEN);
        // The last block fills positions 1040 to 1239.
        System.arraycopy(pdus.get(6), 3, segCatchVal, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN, SEG6_LEN);
        return segCatchVal;
    }

    @Override
    public final DevData parse(byte[] dat) {
        // 40 + 6 * 200 = 1240 bytes; any other length yields null.
        if (dat.length != (SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN)) return null;
        DevDataUrtu070C_battery_01 devData = new DevDataUrtu070C_battery_01(this, dat);
        // The data object is returned only if its own segment parse accepts the block, otherwise
        // null.
        boolean ok = devData.parseUrtuSegments(dat);
        return ok ? devData : null;
    }

    private final UrtuSegmentVal parseSeg0(byte[] pdu, int start, int len) {
        // subPdu is created with len, so the check fails only if a caller passes a len other than
        // SEG0_LEN. Every branch of checkFormat4Segment passes the matching constant.
        byte[] subPdu = new byte[len];
        System.arraycopy(pdu, start, subPdu, 0, subPdu.length);
        if (subPdu.length != SEG0_LEN) {
            return null;
        }
        return parseUrtuSegment(0, subPdu);
    }

    /**
     * Same pattern as parseSeg0 with index 1; parseSeg2 to parseSeg6 differ only in the index and
     * length constant they use.
     */
    private final UrtuSegmentVal parseSeg1(byte[] pdu, int start, int len) {
        byte[] subPdu = new byte[len];
        System.arraycopy(pdu, start, subPdu, 0, subPdu.length);
        if (subPdu.length != SEG1_LEN) {
            return null;
        }
        return parseUrtuSegment(1, subPdu);
    }

    private final UrtuSegmentVal parseSeg2(byte[] pdu, int start, int len) {
        byte[] subPdu = new byte[len];
        System.arraycopy(pdu, start, subPdu, 0, subPdu.length);
        if (subPdu.length != SEG2_LEN) {
            return null;
        }
        return parseUrtuSegment(2, subPdu);
    }

    private final UrtuSegmentVal parseSeg3(byte[] pdu, int start, int len) {
        byte[] subPdu = new byte[len];
        System.arraycopy(pdu, start, subPdu, 0, subPdu.length);
        if (subPdu.length != SEG3_LEN) {
            return null;
        }
        return parseUrtuSegment(3, subPdu);
    }

    private final UrtuSegmentVal parseSeg4(byte[] pdu, int start, int len) {
        byte[] subPdu = new byte[len];
        System.arraycopy(pdu, start, subPdu, 0, subPdu.length);
        if (subPdu.length != SEG4_LEN) {
            return null;
        }
        return parseUrtuSegment(4, subPdu);
    }

    private final UrtuSegmentVal parseSeg5(byte[] pdu, int start, int len) {
        byte[] subPdu = new byte[len];
        System.arraycopy(pdu, start, subPdu, 0, subPdu.length);
        if (subPdu.length != SEG5_LEN) {
            return null;
        }
        return parseUrtuSegment(5, subPdu);
    }

    private final UrtuSegmentVal parseSeg6(byte[] pdu, int start, int len) {
        byte[] subPdu = new byte[len];
        System.arraycopy(pdu, start, subPdu, 0, subPdu.length);
        if (subPdu.length != SEG6_LEN) {
            return null;
        }
        return parseUrtuSegment(6, subPdu);
    }

}
