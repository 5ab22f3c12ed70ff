/*
 * Requests and decodes a device reading sent as three framed segments. datFetchCmds builds one
 * 8-byte request per segment, and checkFormat4Segment checks each reply by exact length and an
 * additive checksum, then test-parses its payload. format strips each reply's 3 leading bytes and
 * trailing checksum byte and joins the payloads into one 182-byte buffer. parse accepts only that
 * length. fillCrc and checkCrc use the same checksum rule, so a frame filled by one passes the
 * other.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

public class DevUrtu09DA_1 extends DevUrtu {

    /**
     * Payloads start at index 3, after three leading bytes, and one checksum byte follows them.
     */
    private static final int PREFIX_SUFFIX = 4;

    /**
     * Payload lengths of segments 0 to 2: 89 + 60 + 33 = 182, the only buffer length parse
     * accepts.
     */
    private static final int SEG0_LEN = 89;
    private static final int SEG1_LEN = 60;
    private static final int SEG2_LEN = 33;

    /**
     * Each request holds the address, a command byte stepping 0xb1, 0xb2, 0xb3, then 0x01, four
     * zero bytes and a checksum that is filled last because it covers every byte before it.
     */
    @Override
    public ArrayList<byte[]> datFetchCmds(String pn,byte addr) {
        ArrayList<byte[]> segs = new ArrayList<byte[]>();

        byte[] seg1 = new byte[1 + 7];
        seg1[0] = addr;//ID
        seg1[1] = (byte) 0xb1;
        seg1[2] = 0x01;

        fillCrc(seg1);

        segs.add(seg1);

        byte[] seg2 = new byte[1 + 7];
        seg2[0] = addr;//ID
        seg2[1] = (byte) 0xb2;
        seg2[2] = 0x01;

        fillCrc(seg2);

        segs.add(seg2);

        byte[] seg3 = new byte[1 + 7];
        seg3[0] = addr;//ID
        seg3[1] = (byte) 0xb3;
        seg3[2] = 0x01;

        fillCrc(seg3);

        segs.add(seg3);

        return segs;
    }

    /**
     * Any seg outside 0 to 2 returns false. The frame length (payload + 4, so 93, 64 or 37) is
     * tested before the checksum, so the last-byte index read by checkCrc is valid.
     */
    @Override
    public boolean checkFormat4Segment(String pn, int seg, byte[] dat)
    {
        boolean result = false;

        //处理分段协议
        if (seg == 0)
        {
            if (dat.length != (SEG0_LEN + PREFIX_SUFFIX))
            {
                if (Log.isDebug()) Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, (SEG0_LEN + PREFIX_SUFFIX), dat.length);
                result = false;
            } else if (!checkCrc(dat))
            {
                if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                result = false;
            } else if (null == parseSeg0(dat, 3, SEG0_LEN))
                result = false;
            else
                result = true;
        }
        else if (seg == 1)
        {
            if (dat.length != (SEG1_LEN + PREFIX_SUFFIX))
            {
                if (Log.isDebug()) Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, (SEG1_LEN + PREFIX_SUFFIX), dat.length);
                result = false;
            } else if (!checkCrc(dat))
            {
                if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                result = false;
            } else if (null == parseSeg1(dat, 3, SEG1_LEN))
                result = false;
            else
                result = true;
        }
        else if (seg == 2)
        {
            if (dat.length != (SEG2_LEN + PREFIX_SUFFIX))
            {
                if (Log.isDebug()) Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, (SEG2_LEN + PREFIX_SUFFIX), dat.length);
                result = false;
            } else if (!checkCrc(dat))
            {
                if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                result = false;
            }
            else if (null == parseSeg2(dat, 3, SEG2_LEN))
                result = false;
            else
                result = true;
        }

        return result;
    }

    /**
     * Expects the three frames at their full lengths, giving 93 + 64 + 37 - 4 * 3 = 182 bytes.
     * Payloads are read from index 3 into offsets 0, 89 and 149, the running sums of the segment
     * lengths.
     */
    @Override
    public byte[] format(ArrayList<byte[]> segs)
    {
        byte[] dat = null;

        dat = new byte[segs.get(0).length+segs.get(1).length+segs.get(2).length + -4*3];

        System.arraycopy(segs.get(0), 3, dat, 0, 89);
        System.arraycopy(segs.get(1), 3, dat, 89, 60);
        System.arraycopy(segs.get(2), 3, dat, 89 + 60 , 33);

        return dat;
    }

    /**
     * A buffer of any other length gives null, and so does a false result from parseUrtuSegments.
     */
    @Override
    public DevData parse(byte[] dat)
    {
        DevDataUrtu09DA data = null;
        if (dat.length==182) {
            data = new DevDataUrtu09DA(this, dat);
            boolean result = data.parseUrtuSegments(dat);
            if (!result)
                data = null;
            return data;
        }
        return null;
    }

    /**
     * The length test passes only when the caller supplies SEG0_LEN. The helpers for segments 1
     * and 2 work the same way.
     */
    private final UrtuSegmentVal parseSeg0(byte[] dat, int offset, int seg_len)
    {
        byte[] val = new byte[seg_len];
        System.arraycopy(dat, offset, val, 0, seg_len);
        return (val.length==SEG0_LEN) ? parseUrtuSegment(0, val) : null;
    }

    private final UrtuSegmentVal parseSeg1(byte[] dat, int offset, int seg_len)
    {
        byte[] val = new byte[seg_len];
        System.arraycopy(dat, offset, val, 0, seg_len);
        return (val.length==SEG1_LEN) ? parseUrtuSegment(1, val) : null;
    }

    private final UrtuSegmentVal parseSeg2(byte[] dat, int offset, int seg_len)
    {
        byte[] val = new byte[seg_len];
        System.arraycopy(dat, offset, val, 0, seg_len);
        return (val.length==SEG2_LEN) ? parseUrtuSegment(2, val) : null;
    }

    /**
     * Only the low 8 bits of the signed sum are kept, which equals the unsigned sum mod 256. For
     * example, 0x01 + 0xb1 (-79) + 0x01 = -77, and -77 & 0xff = 0xb3.
     */
    public static final void fillCrc(byte[] dat)
    {
        int crc = 0;
        for (int i = 0; i < dat.length - 1; i++)
            crc += dat[i];
        dat[dat.length - 1] = (byte)(crc & 0xff);
    }

    /**
     * The same sum as in fillCrc is compared with the last byte.
     */
    public final boolean checkCrc(byte[] dat)
    {
        boolean result = false;
        int crc = 0;
        for (int i = 0; i < dat.length - 1; i++)
            crc += dat[i];
        if (dat[dat.length - 1] == (byte)(crc & 0xff)) result = true;
        return result;
    }

}
