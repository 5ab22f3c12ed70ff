package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;
import com.calmeto.modbus.CalmetoCollector;
import com.calmeto.modbus.ModBusReq;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

public class DevUrtu0318_01 extends DevUrtu
{
    /**
     * Register payload of segment 0: 16 holding registers of 2 bytes each, 32 bytes.
     */
    private static final int SEG0_LEN = 16 * 2;

    @Override
    public ArrayList<byte[]> datFetchCmds(String pn, byte devaddr)
    {
        ArrayList<byte[]> cmds = new ArrayList<byte[]>();

        // One read request: function 3, starting at register 0, 16 registers; the reply is segment
        // 0.
        byte[] seg0 = (new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0, 16)).bytes();
        cmds.add(seg0);

        if (Log.isDebug())
        {
            Log.debug("seg0 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(seg0));
        }

        return cmds;
    }

    @Override
    public boolean checkFormat4Segment(String pn, int seg, byte[] dat)
    {
        boolean checkok = false;

        if (seg == 0)
        {
            // SEG-0: 32 byte
            // dat[3] ~ dat[34]: len = 32
            if (dat.length < 3 + 2 * 16 + 2)
            {
                if (Log.isDebug())
                {
                    Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(dat));
                }

                return false;
            }

            // ModBus-PDU-CRC-Check
            if (!CalmetoCollector.checkCrc(dat))
            {
                if (Log.isDebug())
                {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                }

                return false;
            }

            // Payload starts at offset 3 of the raw reply; a frame that fails segment parsing is
            // rejected like a bad CRC.
            return (parseSeg0(dat, 3, SEG0_LEN) != null);
        }

        return checkok;
    }

    @Override
    public final byte[] format(ArrayList<byte[]> segdat)
    {
        // Sized from the raw reply minus 5; for the minimum 37-byte reply that is 32, matching
        // SEG0_LEN, so parse accepts only replies of exactly that length.
        byte[] dat = new byte[segdat.get(0).length - (3 + 2)];

        System.arraycopy(segdat.get(0), 3, dat, 0, SEG0_LEN);

        return dat;
    }

    @Override
    public final DevData parse(byte[] dat)
    {
        // Anything other than the 32-byte segment-0 payload is rejected here, so longer replies
        // passed through format come back null.
        if (dat.length != SEG0_LEN)
        {
            return null;
        }

        DevDataUrtu0318 dd = new DevDataUrtu0318(this, dat);

        return dd.parseUrtuSegments(dat) ? dd : null;
    }

    private final UrtuSegmentVal parseSeg0(byte[] dat, int ofst, int len)
    {
        byte[] part = new byte[len];
        System.arraycopy(dat, ofst, part, 0, len);

        return (len != SEG0_LEN) ? null : this.parseUrtuSegment(0, part);
    }
}
