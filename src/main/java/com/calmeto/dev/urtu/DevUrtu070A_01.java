/*
 * Reads one fixed 122-byte block from a device. datFetchCmds sends a single nine-byte request, and
 * checkFormat4Segment accepts only a 132-byte reply and trial-parses the 122 bytes from offset 9.
 * format cuts out those bytes, and parse wraps them in a DevDataUrtu070A_Dgdb_01. No checksum is
 * computed or verified anywhere in this class.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Log;

public class DevUrtu070A_01 extends DevUrtu {

    /**
     * Bytes outside the payload: nine before it and one after, since 9 + 122 = 131 of the 132.
     */
    private static final int PREFIX_SUFFIX = 10;
    private static final int SEG0_LEN = 122;

    @Override
    public ArrayList<byte[]> datFetchCmds(String pn, byte dv) {
        ArrayList<byte[]> cmds = new ArrayList<>();
        //55 5a 0a 00 02 00 02 00 5e
        byte[] sn = {0x55, 0x5a, dv, 0x00, 0x02, 0x00, 0x02, 0x00, 0x5e,};
        cmds.add(sn);
        return cmds;
    }

    @Override
    public boolean checkFormat4Segment(String pn, int seg, byte[] pdu) {
        if (seg == 0) {
            // An exact match is required, so both shorter and longer replies are rejected.
            if (pdu.length != SEG0_LEN + PREFIX_SUFFIX) { // 132
                if (Log.isDebug())
                    Log.debug("sn segment length not match, pn: %s, need: %d, recv: %d, dat: %s", pn, SEG0_LEN + PREFIX_SUFFIX, pdu.length);
                return false;
            }
            UrtuSegmentVal segVal = (UrtuSegmentVal) parseSeg0(pdu, 9, SEG0_LEN);
            if (segVal == null) {
                return false;
            }
        } else {
            return false;
        }
        return true;
    }

    @Override
    public byte[] format(ArrayList<byte[]> pdus) {
        // 132 - 10 = 122 bytes, exactly the payload copied from offset 9.
        byte[] segCatchVal = new byte[pdus.get(0).length - PREFIX_SUFFIX];
        System.arraycopy(pdus.get(0), 9, segCatchVal, 0, SEG0_LEN);
        return segCatchVal;
    }

    @Override
    public DevData parse(byte[] dat) {
        // Only a 122-byte block such as format produces is accepted.
        if (dat.length != SEG0_LEN) return null;
        DevDataUrtu070A_Dgdb_01 data = new DevDataUrtu070A_Dgdb_01(this, dat);
        boolean ok = data.parseUrtuSegments(dat);
        return ok ? data : null;
    }

    private Object parseSeg0(byte[] pdu, int start, int len) {
        byte[] subPdu = new byte[len];
        System.arraycopy(pdu, start, subPdu, 0, subPdu.length);
        if (subPdu.length != SEG0_LEN) {
            return null;
        }
        return parseUrtuSegment(0, subPdu);
    }


}
