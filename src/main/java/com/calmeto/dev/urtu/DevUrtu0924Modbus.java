/*
 * Builds the single Modbus read request for this device, checks the reply frame and turns its
 * payload into device data. datFetchCmds issues one read-holding-register request.
 * checkFormat4Segment checks each reply's length, its Modbus CRC and whether the 60-byte payload
 * parses as segment 0. format then drops the 3-byte header and the 2-byte CRC, and parse wraps the
 * remaining 60 bytes in DevDataUrtu0924Modbus.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;
import com.calmeto.modbus.CalmetoCollector;
import com.calmeto.modbus.ModBusReq;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

public class DevUrtu0924Modbus extends DevUrtu {

    private static final int SEG0_LEN = 60; // PDU length

    @Override
    public ArrayList<byte[]> datFetchCmds(String pn, byte devaddr) {
        ArrayList<byte[]> cmds = new ArrayList<byte[]>();

        // seg 0
        byte[] cmd = (new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0, 30)).bytes(); // read 60 bytes
        cmds.add(cmd);
        if (Log.isDebug()) {
            Log.debug("seg0 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cmd));
        }

        return cmds;
    }

    @Override
    public boolean checkFormat4Segment(String pn, int seg, byte[] data) {
        if (seg == 0) {
            // 65 = 1 address byte + 1 function byte + 1 byte-count byte + 60 payload bytes + 2 CRC
            // bytes, the Modbus RTU reply layout.
            if (data.length != 65) { // PDU length
                if (Log.isDebug()) {
                    Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(data));
                }
                return false;
            }

            // check crc
            if (!CalmetoCollector.checkCrc(data)) { // ModBus
                if (Log.isDebug()) {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(data));
                }
                return false;
            }

            // check pdu struct
            if (parseSeg0(data, 3, SEG0_LEN) == null) { // ModBus
                return false;
            }

            return true;
        }

        // This device has only segment 0, so any other index is rejected.
        return false;
    }

    @Override
    public final byte[] format(ArrayList<byte[]> list) {
        byte[] pdu = new byte[SEG0_LEN];
        // The first list entry is expected to be the checked 65-byte reply.
        System.arraycopy(list.get(0), 3, pdu, 0, SEG0_LEN);

        return pdu;
    }

    @Override
    public final DevData parse(byte[] pdu) {
        // check pdu length
        if (pdu.length != SEG0_LEN) {
            return null;
        }

        // parse pdu
        DevDataUrtu0924Modbus data = new DevDataUrtu0924Modbus(this, pdu);
        return data.parseUrtuSegments(pdu) ? data : null;
    }

    private final UrtuSegmentVal parseSeg0(byte[] pdu, int off, int seg0Len) {
        byte[] seg0 = new byte[seg0Len];
        System.arraycopy(pdu, off, seg0, 0, seg0Len);
        if (seg0Len != SEG0_LEN) {
            return null;
        }

        return parseUrtuSegment(0, seg0);
    }


    /**
     * Computes the collector CRC over all but the last two bytes and writes both bytes of the
     * Net.h2l_short result into those two positions, so src must keep two trailing bytes free for
     * it.
     */
    public static final void fillCrc(byte[] src) {
        int crc = CalmetoCollector.crc(src, 0, src.length - 2);
        short s = Net.h2l_short(crc);
        System.arraycopy(Net.short2byte(s), 0, src, src.length - 2, 2);
    }
}
