/*
 * Reads 11 holding registers from address 0 with one Modbus request and treats the 22 returned
 * data bytes as a single segment. Each reply is validated by length, CRC and a trial parse before
 * format copies out the data and parse wraps it in a DevDataUrtu070B_battery_01.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;
import com.calmeto.modbus.CalmetoCollector;
import com.calmeto.modbus.ModBusReq;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

public class DevUrtu070B_bat_08 extends DevUrtu {

    private static final int SEG0_LEN = 22;

    @Override
    public ArrayList<byte[]> datFetchCmds(String pn, byte dv) {
        ArrayList<byte[]> cmds = new ArrayList<>();

        // 11 registers of two bytes each give the 22 bytes of SEG0_LEN.
        byte[] cfg0 = new ModBusReq(dv, ModBusReq.T_03_READ_HOLDING_REGISTER, 0x0000, 11).bytes();
        cmds.add(cfg0);
        if (Log.isDebug()) Log.debug("seg0 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cfg0));

        return cmds;
    }

    @Override
    public boolean checkFormat4Segment(String pn, int seg, byte[] pdu) {
        if (seg == 0) {
            // 22 data bytes plus 5 frame bytes (address, function, byte count and two CRC bytes)
            // make 27. Longer replies still pass this check.
            if (pdu.length < 22 + 5) {
                if (Log.isDebug()) Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(pdu));
                return false;
            }
            if (!CalmetoCollector.checkCrc(pdu)) {
                if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pdu));
                return false;
            }
            UrtuSegmentVal segVal = parseSeg0(pdu, 3, SEG0_LEN);
            if (segVal == null) return false;
        } else {
            return false;
        }
        return true;
    }

    @Override
    public final byte[] format(ArrayList<byte[]> pdus) {
        // The buffer is sized from the reply length, so a 27-byte reply gives 22 bytes. A longer
        // reply leaves trailing zero bytes, and parse then rejects the result because it is no
        // longer 22 bytes.
        byte[] segCatchVal = new byte[pdus.get(0).length - 5];
        // Offset 3 skips the address, function and byte-count bytes.
        System.arraycopy(pdus.get(0), 3, segCatchVal, 0, SEG0_LEN);
        return segCatchVal;
    }

    @Override
    public final DevData parse(byte[] dat) {
        if (dat.length != SEG0_LEN) return null;
        DevDataUrtu070B_battery_01 devData = new DevDataUrtu070B_battery_01(this, dat);
        boolean ok = devData.parseUrtuSegments(dat);
        return ok ? devData : null;
    }

    private final UrtuSegmentVal parseSeg0(byte[] pdu, int start, int len) {
        byte[] subPdu = new byte[len];
        System.arraycopy(pdu, start, subPdu, 0, subPdu.length);
        if (subPdu.length != SEG0_LEN) {
            return null;
        }
        return parseUrtuSegment(0, subPdu);
    }

}
