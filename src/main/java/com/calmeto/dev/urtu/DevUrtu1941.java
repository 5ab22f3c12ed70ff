/*
 * Sends one fixed three-byte request without encoding or checksum and extracts one 47-byte frame
 * from the reply. intercept finds that frame by searching the reply's hex text, and
 * checkFormat4Segment and format both use it. The 45 bytes between the frame's first and last byte
 * form the block that parse passes to DevDataUrtu1941.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import misc.Log;
import misc.Net;

public class DevUrtu1941 extends DevUrtu {

    private static final int PREFIX_SEGMENT_0 = (1);

    private static final int SUFFIX_SEGMENT_0 = (1);

    private static final int SEGO_LEN = (45);


    @Override
    public ArrayList<byte[]> datFetchCmds(String pn, byte devaddr) {
        ArrayList<byte[]> cmds = new ArrayList<>();

        {

            byte[] cmd0 = {(byte) 0x51, (byte) 0x31, (byte) 0x0d};

            cmds.add(cmd0);
        }

        return cmds;
    }

    @Override
    public boolean checkFormat4Segment(String pn, int seg, byte[] dat) {

        byte[] da = intercept(dat);

        if (seg == 0) {
            // Example: a 47-byte frame passes with its data at bytes 1 to 45; an input that
            // intercept returns unchanged passes only if it is itself 47 bytes long.
            if (da.length != (PREFIX_SEGMENT_0 + SEGO_LEN + SUFFIX_SEGMENT_0)) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, (PREFIX_SEGMENT_0 + SEGO_LEN + SUFFIX_SEGMENT_0), dat.length);
                }
                return false;
            }
            return (parseSeg0(da, PREFIX_SEGMENT_0, SEGO_LEN) != null);
        }
        return false;
    }

    private final UrtuSegmentVal parseSeg0(byte[] dat, int ofst, int len) {
        byte[] part = new byte[len];
        System.arraycopy(dat, ofst, part, 0, len);
        if (len != SEGO_LEN) {
            return null;
        }
        return parseUrtuSegment(0, part);
    }

    @Override
    public byte[] format(ArrayList<byte[]> segdat) {
        byte[] dat = new byte[SEGO_LEN];

       // Nothing catches errors here: an unchanged reply shorter than 46 bytes makes arraycopy
       // throw.
       System.arraycopy(intercept(segdat.get(0)), PREFIX_SEGMENT_0, dat, 0, SEGO_LEN);

        return dat;
    }


    @Override
    public DevData parse(byte[] dat) {
        if (dat.length != SEGO_LEN) {
            return null;
        }
        DevDataUrtu1941 dDU = new DevDataUrtu1941(this, dat);

        return (dDU.parseUrtuSegments(dat) ? dDU : null);
    }

    /**
     * 
     * 分段截取
     */
    public static byte[] intercept(byte[] dat) {
        // Scans the spaced hex text for a 0x28 byte up to the first 0D after it, keeps only
        // matches of 47 bytes and returns the first one. The search restarts one character after
        // each match start, so a later 0x28 is tried when a span has the wrong length. A frame
        // whose payload contains 0x0D ends its match early and is skipped, and with no 47-byte
        // match the input comes back unchanged.
        String hexStr = Net.byte2HexStrSpace(dat);

        String rule = "28.*?0D";

        Pattern pattern = Pattern.compile(rule);

        Matcher matcher = pattern.matcher(hexStr);

        ArrayList<byte[]> bytes = new ArrayList<>();
        int from = 0;
        while (matcher.find(from)) {
            if ((matcher.group().replaceAll(" ","").length()/2)==47) {
                bytes.add(Net.hex2bytesSpace(matcher.group()));
            }
            from = matcher.start() + 1;
        }
        if (bytes.size() == 0) {
            return dat;
        }
        return bytes.get(0);
    }
}
