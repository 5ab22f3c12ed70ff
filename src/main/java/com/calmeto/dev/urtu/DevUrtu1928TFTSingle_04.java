/*
 * Reads one 48-byte block with a single ModBusReq and turns the reply into a
 * DevDataUrtu1928TFTSingle. The only reply frame must be 54 bytes. format takes the 48 bytes
 * starting at offset 4, and parse accepts only that 48-byte result.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;
import com.calmeto.modbus.ModBusReq;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

public class DevUrtu1928TFTSingle_04 extends DevUrtu {

    private static final int SEG_LEN = 48;

    @Override
    public ArrayList<byte[]> datFetchCmds(String pn, byte devaddr) {

        ArrayList<byte[]> cmds = new ArrayList<byte[]>();

        ModBusReq req = new ModBusReq(devaddr, 0, 0, SEG_LEN);
        byte[] cmd = req.bytes();
        cmds.add(cmd);

        if (Log.isDebug()) {
            Log.debug("", pn, Net.byte2HexStrSpace(cmd));
        }

        return cmds;
    }

    /**
     * Only segment index 0 exists, and any other index returns false. The frame needs 6 bytes
     * besides the 48 data bytes; reading the payload at offset 4 leaves 2 bytes after it.
     */
    @Override
    public boolean checkFormat4Segment(String pn, int index, byte[] dat) {

        byte[] segbuf = new byte[SEG_LEN];

        if (index == 0) {

            if (dat.length != 6 + segbuf.length) {
                if (Log.isDebug()) {
                    Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, index, Net.byte2HexStrSpace(dat));
                }
                return false;
            }

            if (parseSeg(dat, 4, segbuf.length) == null)
                return false;
            return true;
        }

        return false;
    }

    @Override
    public byte[] format(ArrayList<byte[]> datsegs) {

        // Assumes the frame already passed checkFormat4Segment. A frame shorter than 4 + 48 = 52
        // bytes makes the copy throw.
        byte[] crlen = datsegs.get(0);
        byte[] data = new byte[SEG_LEN];

        System.arraycopy(crlen, 4, data, 0, data.length);

        return data;
    }

    @Override
    public DevData parse(byte[] dat) {

        if (dat.length != SEG_LEN)
            return null;

        DevDataUrtu1928TFTSingle dev = new DevDataUrtu1928TFTSingle(this, dat);

        if (!dev.parseUrtuSegments(dat))
            return null;
        return dev;
    }

    /**
     * Copies first and checks the length after, always storing the result as segment 0.
     */
    private final UrtuSegmentVal parseSeg(byte[] dat, int start, int seglen) {

        byte[] segdat = new byte[seglen];

        System.arraycopy(dat, start, segdat, 0, seglen);

        if (seglen != SEG_LEN) {
            return null;
        }

        return parseUrtuSegment(0, segdat);
    }

}
