/*
 * Validates, joins and parses a device configuration that arrives as nine framed segments, and
 * builds byte commands that change single settings. checkFormat4Segment checks one received
 * segment at a time for exact length, CRC and the inherited parseUrtuSegment. format strips each
 * segment's frame and joins the nine payloads into one 399-byte block. parse requires that exact
 * size before building the device data object. fieldCtrl maps a setting id to a builder that, in
 * most cases, puts the value between a fixed byte prefix and a closing 0x0D byte. The SEGn_LEN
 * constants and the 0..8 order link all these steps, so changing one length shifts every later
 * offset and the total.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Crypto;
import misc.Log;
import misc.Net;

public class DevUrtu0922Salor_12 extends DevUrtu
{
    /**
     * Bytes framing each segment around its payload: one leading byte, two CRC bytes and one
     * trailing byte. format subtracts this once per segment, so 9 * 4 = 36 framing bytes are
     * dropped.
     */
    private static final int PREFIX_SUFFIX = (1+2+1);
    /**
     * Payload length of segment 0. Each SEGn_LEN is the payload size only; the framed segment is
     * SEGn_LEN + 4 bytes, e.g. 46 + 4 = 50 here.
     */
    private static final int SEG0_LEN = 46;
    private static final int SEG1_LEN = 46;
    private static final int SEG2_LEN = 128;
    private static final int SEG3_LEN = 14;
    private static final int SEG4_LEN = 8;
    private static final int SEG5_LEN = 11;
    private static final int SEG6_LEN = 9;
    private static final int SEG7_LEN = 5;
    /**
     * The largest payload, at the last position. All nine lengths sum to 46+46+128+14+8+11+9+5+132
     * = 399, the block size that format produces and parse demands.
     */
    private static final int SEG8_LEN = 132;

    @Override
    public ArrayList<byte[]> datFetchCmds(String devcode,byte devaddr)
    {
        ArrayList<byte[]> res = new ArrayList<byte[]>();

        res.add(new byte[] {});
        res.add(new byte[] {});
        res.add(new byte[] {});
        res.add(new byte[] {});
        res.add(new byte[] {});
        res.add(new byte[] {});
        res.add(new byte[] {});
        res.add(new byte[] {});
        res.add(new byte[] {});

        return  res;
    }

    @Override
    public boolean checkFormat4Segment(String pn, int idx, byte[] segment)
    {
        Integer payload_len = null;

        //seg 1
        if(idx == 0)
        {
            // For segment 0 the framed length is 46 + 4 = 50; a 49- or 51-byte segment is rejected
            // before any CRC or parse work.
            payload_len = SEG0_LEN + 4;
            if (segment.length != payload_len)
            {
                if(Log.isDebug()) {Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, payload_len, segment.length);}

                return false;
            }

            if (!checkCrc(segment))
            {
                if(Log.isDebug()) {Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(segment));}

                return  false;
            }

            // The payload starts at offset 1, after the single leading byte, and runs SEG0_LEN
            // bytes, stopping before the two CRC bytes and the trailing byte.
            UrtuSegmentVal segmentVal = parseSeg0(segment,1,SEG0_LEN);
            // A null result from the payload parse rejects the segment even though its length and
            // CRC matched.
            if(segmentVal != null)
            {
                return  true;
            }
            else
            {
                return  false;
            }
        }

        //seg 2
        else if(idx == 1)
        {
            payload_len = SEG1_LEN + 4;
            if (segment.length != payload_len)
            {
                if(Log.isDebug()) {Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, payload_len, segment.length);}

                return false;
            }

            if (!checkCrc(segment))
            {
                if(Log.isDebug()) {Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(segment));}

                return  false;
            }

            UrtuSegmentVal segmentVal = parseSeg1(segment,1,SEG1_LEN);
            if(segmentVal != null)
            {
                return  true;
            }
            else
            {
                return  false;
            }
        }

        //seg 3
        else if(idx == 2)
        {
            payload_len = SEG2_LEN + 4;
            if (segment.length != payload_len)
            {
                if(Log.isDebug()) {Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, payload_len, segment.length);}

                return false;
            }

            if (!checkCrc(segment))
            {
                if(Log.isDebug()) {Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(segment));}

                return  false;
            }

            UrtuSegmentVal segmentVal = parseSeg2(segment,1,SEG2_LEN);
            if(segmentVal != null)
            {
                return  true;
            }
            else
            {
                return  false;
            }
        }

        //seg 4
        else if(idx == 3)
        {
            payload_len = SEG3_LEN + 4;
            if (segment.length != payload_len)
            {
                if(Log.isDebug()) {Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, payload_len, segment.length);}

                return false;
            }

            if (!checkCrc(segment))
            {
                if(Log.isDebug()) {Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(segment));}

                return  false;
            }

            UrtuSegmentVal segmentVal = parseSeg3(segment,1,SEG3_LEN);
            if(segmentVal != null)
            {
                return  true;
            }
            else
            {
                return  false;
            }
        }

        //sec 5
        else if(idx == 4)
        {
            payload_len = SEG4_LEN + 4;
            if (segment.length != payload_len)
            {
                if(Log.isDebug()) {Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, payload_len, segment.length);}

                return false;
            }

            if (!checkCrc(segment))
            {
                if(Log.isDebug()) {Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(segment));}

                return  false;
            }

            UrtuSegmentVal segmentVal = parseSeg4(segment,1,SEG4_LEN);
            if(segmentVal != null)
            {
                return  true;
            }
            else
            {
                return  false;
            }
        }

        //sec 6
        else if(idx == 5)
        {
            payload_len = SEG5_LEN + 4;
            if (segment.length != payload_len)
            {
                if(Log.isDebug()) {Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, payload_len, segment.length);}

                return false;
            }

            if (!checkCrc(segment))
            {
                if(Log.isDebug()) {Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(segment));}

                return  false;
            }

            UrtuSegmentVal segmentVal = parseSeg5(segment,1,SEG5_LEN);
            if(segmentVal != null)
            {
                return  true;
            }
            else
            {
                return  false;
            }
        }

        //sec 7
        else if(idx == 6)
        {
            payload_len = SEG6_LEN + 4;
            if (segment.length != payload_len)
            {
                if(Log.isDebug()) {Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, payload_len, segment.length);}

                return false;
            }

            if (!checkCrc(segment))
            {
                if(Log.isDebug()) {Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(segment));}

                return  false;
            }

            UrtuSegmentVal segmentVal = parseSeg6(segment,1,SEG6_LEN);
            if(segmentVal != null)
            {
                return  true;
            }
            else
            {
                return  false;
            }
        }

        //sec 8
        else if(idx == 7)
        {
            payload_len = SEG7_LEN + 4;
            if (segment.length != payload_len)
            {
                if(Log.isDebug()) {Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, payload_len, segment.length);}

                return false;
            }

            if (!checkCrc(segment))
            {
                if(Log.isDebug()) {Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(segment));}

                return  false;
            }

            UrtuSegmentVal segmentVal = parseSeg7(segment,1,SEG7_LEN);
            if(segmentVal != null)
            {
                return  true;
            }
            else
            {
                return  false;
            }
        }

        //sec 9
        else if(idx == 8)
        {
            payload_len = SEG8_LEN + 4;
            if (segment.length != payload_len)
            {
                if(Log.isDebug()) {Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, payload_len, segment.length);}

                return false;
            }

            if (!checkCrc(segment))
            {
                if(Log.isDebug()) {Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(segment));}

                return  false;
            }

            UrtuSegmentVal segmentVal = parseSeg8(segment,1,SEG8_LEN);
            if(segmentVal != null)
            {
                return  true;
            }
            else
            {
                return  false;
            }
        }

        // Reached only when idx is outside 0..8.
        return false;
    }

    /**
     * Copies len bytes starting at start into a new array and hands it, with segment index 0, to
     * the inherited parseUrtuSegment. A null return means the copy was not SEG0_LEN long or the
     * inherited parse refused it. The other parseSegN methods follow this pattern with their own
     * index and length.
     */
    private final UrtuSegmentVal parseSeg0(byte[] segment, int start, int len)
    {
        byte[] realSegment = new byte[len];
        // Throws if start + len runs past the end of segment, so callers pass a segment whose
        // length was already checked.
        System.arraycopy(segment,start,realSegment,0,len);

        if (realSegment.length != SEG0_LEN) {return  null;}

        // The index passed here must match the segment's position, since parseUrtuSegment receives
        // only the index and the payload bytes.
        return parseUrtuSegment(0,realSegment);
    }

    private final UrtuSegmentVal parseSeg1(byte[] segment, int start, int len)
    {
        byte[] realSegment = new byte[len];
        System.arraycopy(segment,start,realSegment,0,len);

        if (realSegment.length != SEG1_LEN) {return  null;}

        return parseUrtuSegment(1,realSegment);
    }

    private final UrtuSegmentVal parseSeg2(byte[] segment, int start, int len)
    {
        byte[] realSegment = new byte[len];
        System.arraycopy(segment,start,realSegment,0,len);

        if (realSegment.length != SEG2_LEN) {return  null;}

        return parseUrtuSegment(2,realSegment);
    }

    private final UrtuSegmentVal parseSeg3(byte[] segment, int start, int len)
    {
        byte[] realSegment = new byte[len];
        System.arraycopy(segment,start,realSegment,0,len);

        if (realSegment.length != SEG3_LEN) {return  null;}

        return parseUrtuSegment(3,realSegment);
    }

    private final UrtuSegmentVal parseSeg4(byte[] segment, int start, int len)
    {
        byte[] realSegment = new byte[len];
        System.arraycopy(segment,start,realSegment,0,len);

        if (realSegment.length != SEG4_LEN) {return  null;}

        return parseUrtuSegment(4,realSegment);
    }

    private final UrtuSegmentVal parseSeg5(byte[] segment, int start, int len)
    {
        byte[] realSegment = new byte[len];
        System.arraycopy(segment,start,realSegment,0,len);

        if (realSegment.length != SEG5_LEN) {return  null;}

        return parseUrtuSegment(5,realSegment);
    }

    private final UrtuSegmentVal parseSeg6(byte[] segment, int start, int len)
    {
        byte[] realSegment = new byte[len];
        System.arraycopy(segment,start,realSegment,0,len);

        if (realSegment.length != SEG6_LEN) {return  null;}

        return parseUrtuSegment(6,realSegment);
    }

    private final UrtuSegmentVal parseSeg7(byte[] segment, int start, int len)
    {
        byte[] realSegment = new byte[len];
        System.arraycopy(segment,start,realSegment,0,len);

        if (realSegment.length != SEG7_LEN) {return  null;}

        return parseUrtuSegment(7,realSegment);
    }

    private final UrtuSegmentVal parseSeg8(byte[] segment, int start, int len)
    {
        byte[] realSegment = new byte[len];
        System.arraycopy(segment,start,realSegment,0,len);

        if (realSegment.length != SEG8_LEN) {return  null;}

        // Index 8 pairs with SEG8_LEN, the 132-byte payload at the end of the joined block.
        return parseUrtuSegment(8,realSegment);
    }

    @Override
    public byte[] format(ArrayList<byte[]> cfgCmds)
    {
        int oneLen = 0;

        // Example: with segments of 50, 50, 132, 18, 12, 15, 13, 9 and 136 bytes the sum is 435,
        // and 435 - 9*4 = 399.
        oneLen = cfgCmds.get(0).length+cfgCmds.get(1).length+cfgCmds.get(2).length+cfgCmds.get(3).length+cfgCmds.get(4).length+cfgCmds.get(5).length+cfgCmds.get(6).length+cfgCmds.get(7).length
                +cfgCmds.get(8).length - 9*PREFIX_SUFFIX;

        byte[] res = new byte[oneLen];

        // Each copy skips the leading byte (source offset 1) and takes just the payload. The
        // destination offset is the running sum of earlier payload lengths, e.g. 46 + 46 = 92 for
        // segment 2 and 92 + 128 = 220 for segment 3.
        System.arraycopy(cfgCmds.get(0),1, res,0,SEG0_LEN);
        System.arraycopy(cfgCmds.get(1),1, res,  SEG0_LEN,SEG1_LEN);
        System.arraycopy(cfgCmds.get(2),1, res,  SEG0_LEN + SEG1_LEN,SEG2_LEN);
        System.arraycopy(cfgCmds.get(3),1, res,  SEG0_LEN + SEG1_LEN + SEG2_LEN,SEG3_LEN);
        System.arraycopy(cfgCmds.get(4),1, res,  SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN,SEG4_LEN);
        System.arraycopy(cfgCmds.get(5),1, res,  SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN,SEG5_LEN);
        System.arraycopy(cfgCmds.get(6),1, res,  SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN,SEG6_LEN);
        System.arraycopy(cfgCmds.get(7),1, res,  SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN,SEG7_LEN);
        // The last payload lands at offset 267 and fills bytes 267..398, ending exactly at the
        // 399-byte total.
        System.arraycopy(cfgCmds.get(8),1, res,  SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN,SEG8_LEN);

        return  res;
    }

    @Override
    public DevData parse(byte[] dat)
    {
        if (dat.length != (SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN))
        {
            return  null;
        }

        // The data object is built from this class and the raw block first, and is then asked
        // separately to parse the segments. Only a successful parse makes it visible to the
        // caller.
        DevDataUrtu0922Salor_05 dev = new DevDataUrtu0922Salor_05(this,dat);

        if (dev.parseUrtuSegments(dat) == false)
        {
            return  null;
        }

        return  dev;
    }

    /**
     * The CRC covers every byte except the last three, so it includes the leading byte and the
     * payload. The expected value sits in the two bytes at payload.length - 3, followed by one
     * trailing byte. Arrays shorter than three bytes would make the ranges invalid;
     * checkFormat4Segment only calls this after an exact length match.
     */
    public final boolean checkCrc(byte[] payload)
    {
        byte[] crcValRaw = Net.short2byte(Crypto.crc16(payload, 0,payload.length-3));
        // Any computed CRC byte equal to '(', CR or LF is raised by one before comparing. The
        // value stored in the frame is therefore expected in this adjusted form; e.g. a computed
        // byte of '\r' (13) must appear as 14.
        for(int i = 0; i < crcValRaw.length; i++)
        {
            if(crcValRaw[i] == '(' || crcValRaw[i] == '\r' || crcValRaw[i] == '\n')
            {
                crcValRaw[i] = (byte)((int)crcValRaw[i] + 1);
            }
        }

        // Both sides go through Net.byte2short, so the stored bytes and the adjusted computed
        // bytes are compared in the same byte order.
        return (Net.byte2short(payload, payload.length - 3) == Net.byte2short(crcValRaw,0));
    }

    @Override
    public byte[] fieldCtrl(String devcode,byte devaddr,String id, byte[] val)
    {
        byte[] warp_cmd = null;

        if("set_the_max_output_power".equals(id))
        {
            warp_cmd = ctrl_field_set_the_max_output_power(devcode,devaddr,id,val);
        }
        else if("setting_max_charging_current".equals(id))
        {
            warp_cmd = ctrl_field_setting_max_charging_current(devcode,devaddr,id,val);
        }
        else if("setting_feed_in_power_factor".equals(id))
        {
            warp_cmd = ctrl_field_setting_feed_in_power_factor(devcode,devaddr,id,val);
        }
        else if("setting_battery_max".equals(id))
        {
            warp_cmd = ctrl_field_setting_battery_max(devcode,devaddr,id,val);
        }
        else if("setting_ac_charge_time".equals(id))
        {
            warp_cmd = ctrl_field_setting_ac_charge_time(devcode,devaddr,id,val);
        }
        else if("setting_ac_output_onoff_time".equals(id))
        {
            warp_cmd = ctrl_field_setting_ac_output_onoff_time(devcode,devaddr,id,val);
        }
        else if("setting_battery_stop_discharge_percentage".equals(id))
        {
            warp_cmd = ctrl_field_setting_battery_stop_discharge_percentage(devcode,devaddr,id,val);
        }
        else if("set_the_max_feeding_power".equals(id))
        {
            warp_cmd = ctrl_field_set_the_max_feeding_power(devcode,devaddr,id,val);
        }
        else if("set_Remote_switch_Device".equals(id))
        {
            warp_cmd = ctrl_field_set_Remote_turn_on_Devicer(devcode,devaddr,id,val);
        }
        else if("set_Date_and_time".equals(id))
        {
            warp_cmd = ctrl_field_set_Date_and_time(devcode,devaddr,id,val);
        }
        else if("set_floating_charging_voltage".equals(id))
        {
            warp_cmd = ctrl_field_set_floating_charging_voltage(devcode,devaddr,id,val);
        }
        else if("set_bulk_charging_voltage".equals(id))
        {
            warp_cmd = ctrl_field_set_bulk_charging_voltage(devcode,devaddr,id,val);
        }
        else if("set_discharge_cutoff_voltage".equals(id))
        {
            warp_cmd = ctrl_field_set_discharge_cutoff_voltage(devcode,devaddr,id,val);
        }
        else if("set_redischarge_voltage".equals(id))
        {
            warp_cmd = ctrl_field_set_redischarge_voltage(devcode,devaddr,id,val);
        }
        else if("set_function_enable_or_disenable".equals(id))
        {
            warp_cmd = ctrl_field_set_function_enable_or_disenable(devcode,devaddr,id,val);
        }
        else if("set_grid_power_adjustment".equals(id))
        {
            warp_cmd = ctrl_field_set_grid_power_adjustment(devcode,devaddr,id,val);
        }
        else if("set_charging_switch".equals(id))
        {
            warp_cmd = ctrl_field_set_charging_switch(devcode,devaddr,id,val);
        }
        else if("setting_max_utility_charging_current".equals(id))
        {
            warp_cmd = ctrl_setting_max_utility_charging_current(devcode,devaddr,id,val);
        }
        else
        {
            if(Log.isError())
            {
                Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", devcode, devaddr, id, Net.byte2HexStrSpace(val));
            }
            return null;
        }

        // Builders return null to reject a value, which is reported here the same way as an
        // unknown id.
        if(warp_cmd == null)
        {
            if(Log.isError())
            {
                Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", devcode, devaddr, id, Net.byte2HexStrSpace(val));
            }
            return null;
        }

        if(Log.isDebug())
        {
            Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", devcode, devaddr, id, Net.byte2HexStrSpace(val));
        }

        return warp_cmd;
    }

    /**
     * Builds a 10-byte command: five fixed prefix bytes, four ASCII value characters at dst[5..8]
     * and a closing 0x0D. val is taken as ASCII text.
     */
    private byte[] ctrl_setting_max_utility_charging_current(String devcode,byte devaddr,String id, byte[] val)
    {
        byte cmdLen = 0x0A;//5+4+1
        byte[] dst = new byte[cmdLen];

        // 4 ascii digits, left padded with '0'
        byte[] value = new byte[4];
        int pad = 4 - val.length;
        // Three or more bytes are left-padded with '0' to four; e.g. "120" gives pad = 1 and
        // "0120".
        if(val.length > 2)
        {
            for(int i=0;i<pad;i++)
            {
                value[i] = 0x30;
            }
            System.arraycopy(val, 0, value, pad, val.length);
        }
        else
        {
            // short values get a ".0" suffix
            byte[] value_tmp2 = new byte[val.length+2];
            byte[] dot = {0x2E,0x30};

            System.arraycopy(val, 0, value_tmp2, 0, val.length);
            System.arraycopy(dot, 0, value_tmp2, val.length, 2);

            // Pre-fills the first value_tmp2.length slots with '0'. The copy then lands
            // right-aligned, so "5" becomes "5.0" and then "05.0", and "30" becomes "30.0".
            for(int i=0;i<value_tmp2.length;i++)
            {
                value[i] = 0x30;
            }
            System.arraycopy(value_tmp2, 0, value, (4-value_tmp2.length), value_tmp2.length);
        }

        dst[0] = 0x41;
        dst[1] = 0x43;
        dst[2] = 0x43;
        dst[3] = 0x48;
        dst[4] = 0x43;

        System.arraycopy(value, 0, dst, 5, 4);

        dst[cmdLen - 1] = 0x0D;

        return dst;
    }

    /**
     * Reads the first two bytes of val as a short and writes its decimal form, zero-padded to five
     * digits, into dst[4..8] after four prefix bytes. Example: 3000 becomes "03000". val needs at
     * least two bytes.
     */
    private byte[] ctrl_field_set_the_max_output_power(String devcode,byte devaddr,String id, byte[] val)
    {
        byte[] dst = new byte[10];

        dst[0] = 0x4F;
        dst[1] = 0x50;
        dst[2] = 0x4D;
        dst[3] = 0x50;
        String valStr = String.valueOf(Net.byte2short(val,0));
        while(valStr.length()<5){valStr = "0" + valStr;}
        // Each decimal digit is a valid hex digit, so convertStringToByteArray keeps "03000"
        // unchanged before turning the characters into bytes.
        byte[] vals = convertStringToByteArray(valStr);
        System.arraycopy(vals, 0, dst, 4, 5);
        dst[dst.length - 1] = 0x0D;

        return dst;
    }

    private byte[] ctrl_field_setting_max_charging_current(String devcode,byte devaddr,String id, byte[] val)
    {
        // Copies four value bytes unchanged between a five-byte prefix and the closing 0x0D; val
        // must have at least four bytes or indexing throws.
        return new byte[]{0x4D,0x43,0x48,0x47,0x43,val[0],val[1],val[2],val[3],0x0D};
    }

    /**
     * Produces 9 bytes: four prefix bytes, a marker byte at dst[4], three converted characters at
     * dst[5..7] and the closing 0x0D.
     */
    private byte[] ctrl_field_setting_feed_in_power_factor(String devcode,byte devaddr,String id, byte[] val)
    {
        byte[] dst = new byte[9];

        dst[0] = 0x53;
        dst[1] = 0x4F;
        dst[2] = 0x50;
        dst[3] = 0x46;

        // Hex text of val supplies the three characters written at dst[5..7].
        String text = Net.byte2HexStr(val);
        if(text.startsWith(""))
        {
            byte[] text_vals = convertStringToByteArray(text.substring(1,4));
            System.arraycopy(text_vals, 0, dst, 5, 3);
            dst[4] = 0x2D;
        }
        else
        {
            byte[] text_vals = convertStringToByteArray(text);
            System.arraycopy(text_vals, 0, dst, 5, 3);
            dst[4] = 0x2b;
        }

        dst[dst.length - 1] = 0x0D;

        return dst;
    }

    /**
     * Produces 9 bytes: five prefix bytes, the short read from val[0..1] as three zero-padded
     * decimal digits, and 0x0D. Example: 50 becomes "050".
     */
    private byte[] ctrl_field_setting_battery_max(String devcode,byte devaddr,String id, byte[] val)
    {
        byte[] dst = new byte[9];

        dst[0] = 0x53;
        dst[1] = 0x4D;
        dst[2] = 0x44;
        dst[3] = 0x43;
        dst[4] = 0x43;

        String valStr = String.valueOf(Net.byte2short(val,0));
        while(valStr.length()<3){valStr = "0" + valStr;}
        byte[] vals = convertStringToByteArray(valStr);
        // Only the first three characters are copied, so the field width is fixed at three.
        System.arraycopy(vals, 0, dst, 5, 3);
        dst[dst.length - 1] = 0x0D;

        return dst;
    }

    /**
     * Copies nine bytes of val unchanged after a three-byte prefix, giving 3 + 9 + 1 = 13 bytes.
     * val must hold at least nine bytes or arraycopy throws.
     */
    private byte[] ctrl_field_setting_ac_charge_time(String devcode,byte devaddr,String id, byte[] val)
    {
        byte[] dst = new byte[13];

        dst[0] = 0x50;
        dst[1] = 0x4B;
        dst[2] = 0x54;
        System.arraycopy(val, 0, dst, 3, 9);
        dst[dst.length - 1] = 0x0D;

        return dst;
    }

    /**
     * Same layout as the AC charge time command, with a different three-byte prefix: nine bytes of
     * val copied unchanged into dst[3..11].
     */
    private byte[] ctrl_field_setting_ac_output_onoff_time(String devcode,byte devaddr,String id, byte[] val)
    {
        byte[] dst = new byte[13];

        dst[0] = 0x4C;
        dst[1] = 0x44;
        dst[2] = 0x54;
        System.arraycopy(val, 0, dst, 3, 9);
        dst[dst.length - 1] = 0x0D;

        return dst;
    }

    /**
     * Copies seven bytes of val unchanged after a four-byte prefix, giving 4 + 7 + 1 = 12 bytes.
     */
    private byte[] ctrl_field_setting_battery_stop_discharge_percentage(String devcode,byte devaddr,String id, byte[] val)
    {
        byte[] dst = new byte[12];

        dst[0] = 0x42;
        dst[1] = 0x43;
        dst[2] = 0x44;
        dst[3] = 0x50;

        System.arraycopy(val, 0, dst, 4, 7);
        dst[dst.length - 1] = 0x0D;

        return dst;
    }

    /**
     * Same layout as the max output power command: a four-byte prefix that differs only in its
     * first byte, then a five-digit zero-padded decimal from val[0..1], e.g. 800 becomes "00800".
     */
    private byte[] ctrl_field_set_the_max_feeding_power(String devcode,byte devaddr,String id, byte[] val)
    {
        byte[] dst = new byte[10];

        dst[0] = 0x47;
        dst[1] = 0x50;
        dst[2] = 0x4D;
        dst[3] = 0x50;
        String valStr = String.valueOf(Net.byte2short(val,0));
        while(valStr.length()<5){valStr = "0" + valStr;}
        byte[] vals = convertStringToByteArray(valStr);
        System.arraycopy(vals, 0, dst, 4, 5);
        dst[dst.length - 1] = 0x0D;

        return dst;
    }

    /**
     * Parses each character as one hex digit and re-emits it as uppercase hex, so "0a1" becomes
     * "0A1". A character that is not a hex digit makes Integer.parseInt throw
     * NumberFormatException. The resulting characters are then handed to Net.charArr2Byte.
     */
    public static byte[] convertStringToByteArray(String str)
    {
        StringBuffer buffer = new StringBuffer();
        for(int i = 0; i < str.length(); i++)
        {
            buffer.append(Integer.toHexString(Integer.parseInt(str.substring(i, i + 1), 16)).toUpperCase());
        }
        return Net.charArr2Byte(buffer.toString().toCharArray());
    }

    /**
     * Reads a short from val[0..1]. Only the values 0 and 1 are accepted, each returning its own
     * array. Any other value returns null, which fieldCtrl logs as an unsupported write.
     */
    private byte[] ctrl_field_set_Remote_turn_on_Devicer(String devcode,byte devaddr,String id, byte[] val)
    {
        // 1=On 0=Off
        byte[] dst = new byte[0]; //作为控制Device[0]
        byte[] trun_on =new byte[0]; //作为控制Device[1]
        short dev = Net.byte2short(val,0);
        if(dev == 0) {
            return dst;
        }
        else if(dev == 1){
            return trun_on;
        }
        return null;
    }

    private byte[] ctrl_field_set_Date_and_time(String devcode,byte devaddr,String id, byte[] val)
    {
        // Three prefix bytes, twelve bytes of val copied in order, then 0x0D: 16 bytes in all. val
        // needs at least twelve bytes.
        return new byte[]{0x44,0x41,0x54,val[0],val[1],val[2],val[3],val[4],val[5],val[6],val[7],val[8],val[9],val[10],val[11],0x0D};
    }

    private byte[] ctrl_field_set_floating_charging_voltage(String devcode,byte devaddr,String id, byte[] val)
    {
        // Five prefix bytes, the first four bytes of val, then 0x0D. It shares its first four
        // bytes with the max charging current command and differs only in the fifth.
        return new byte[]{0x4D,0x43,0x48,0x47,0x56,val[0],val[1],val[2],val[3],0x0D};
    }

    private byte[] ctrl_field_set_bulk_charging_voltage(String devcode,byte devaddr,String id, byte[] val)
    {
        // Same 10-byte layout as the floating voltage command, differing only in the first prefix
        // byte.
        return new byte[]{0x42,0x43,0x48,0x47,0x56,val[0],val[1],val[2],val[3],0x0D};
    }

    private byte[] ctrl_field_set_discharge_cutoff_voltage(String devcode,byte devaddr,String id, byte[] val)
    {
        // Four prefix bytes, nine bytes of val and 0x0D: 14 bytes in all.
        return new byte[]{0x42,0x53,0x44,0x56,val[0],val[1],val[2],val[3],val[4],val[5],val[6],val[7],val[8],0x0D};
    }

    private byte[] ctrl_field_set_redischarge_voltage(String devcode,byte devaddr,String id, byte[] val)
    {
        // Five prefix bytes, nine bytes of val and 0x0D: 15 bytes in all.
        return new byte[]{0x44,0x53,0x55,0x42,0x56,val[0],val[1],val[2],val[3],val[4],val[5],val[6],val[7],val[8],0x0D};
    }

    private byte[] ctrl_field_set_function_enable_or_disenable(String devcode,byte devaddr,String id, byte[] val)
    {
        // Three prefix bytes, two bytes of val and 0x0D: 6 bytes in all. val needs at least two
        // bytes.
        return new byte[]{0x45,0x4E,0x46,val[0],val[1],0x0D};
    }

    /**
     * Uses the same 9-byte layout and hex-text handling as the feed-in power factor command, with
     * its own four-byte prefix.
     */
    private byte[] ctrl_field_set_grid_power_adjustment(String devcode,byte devaddr,String id, byte[] val)
    {
        byte[] dst = new byte[9];

        dst[0] = 0x41;
        dst[1] = 0x42;
        dst[2] = 0x47;
        dst[3] = 0x50;

        String text = Net.byte2HexStr(val);
        if(text.startsWith(""))
        {
            byte[] text_vals = convertStringToByteArray(text.substring(1,4));
            System.arraycopy(text_vals, 0, dst, 5, 3);
            dst[4] = 0x2D;
        }
        else
        {
            byte[] text_vals = convertStringToByteArray(text);
            System.arraycopy(text_vals, 0, dst, 5, 3);
            dst[4] = 0x2b;
        }

        dst[dst.length - 1] = 0x0D;

        return dst;
    }

    private byte[] ctrl_field_set_charging_switch(String devcode,byte devaddr,String id, byte[] val)
    {
        // Four prefix bytes, thirteen bytes of val and 0x0D: 18 bytes in all. val needs at least
        // thirteen bytes.
        return new byte[]{0x4F,0x46,0x46,0x43,val[0],val[1],val[2],val[3],val[4],val[5],val[6],val[7],val[8],val[9],val[10],val[11],val[12],0x0D};
    }

    /**
     * Turns each pair of hex digits into one char with that code. The loop stops at length - 1, so
     * an odd trailing digit is ignored: four or five digits both give two chars. A pair that is
     * not valid hex throws NumberFormatException.
     */
    public static String convertHexToString(String hex) {
        StringBuilder sb = new StringBuilder();
        //每两位16进制位转换为1位Acill码
        for (int i = 0; i < hex.length() - 1; i += 2) {
            String output = hex.substring(i, (i + 2));
            int decimal = Integer.parseInt(output, 16);
            sb.append((char) decimal);
        }
        return sb.toString();
    }
}
