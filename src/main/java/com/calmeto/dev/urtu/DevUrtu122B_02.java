/*
 * Adapts one Modbus RTU device model to the collector. It builds five read requests, checks each
 * reply, joins the replies into one 106-byte block and hands that block to DevDataUrtu122B for
 * decoding. The request list from datFetchCmds fixes which reply arrives as which segment.
 * checkFormat4Segment checks one reply at a time by that index, format joins all five by stripping
 * each reply's three header bytes and two CRC bytes, and parse accepts only the exact joined
 * length. It also builds single-field write frames and read-back requests, chosen by a field id
 * string.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;
import com.calmeto.modbus.CalmetoCollector;
import com.calmeto.modbus.ModBusReq;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

public class DevUrtu122B_02 extends DevUrtu
{
    /**
     * Data bytes in the reply to the first request: 17 input registers at two bytes each.
     */
    private static final int	SEG0_LEN	= 34;

    /**
     * Data bytes for 25 holding registers at two bytes each.
     */
    private static final int	SEG1_LEN	= 50;

    /**
     * Data bytes for the 10 holding registers read from register 26 on.
     */
    private static final int	SEG2_LEN	= 20;

    /**
     * A one-input discrete read returns its bit packed into a single data byte.
     */
    private static final int	SEG3_LEN	= 1;

    /**
     * Same as SEG3_LEN, for the second discrete input.
     */
    private static final int	SEG4_LEN	= 1;

    @Override
    public ArrayList<byte[]> datFetchCmds(String pn, byte devAddr)
    {
        // The order of these requests sets the segment index, so the segIndex that
        // checkFormat4Segment and format() expect. Reordering them means changing both.
        ArrayList<byte[]> cmds = new ArrayList<byte[]>();

        byte[] cmd;

        // Function 4 reads input registers; 17 registers give the 34 data bytes of SEG0_LEN.
        cmd = new ModBusReq(devAddr, 4, 0, 17).bytes();
        cmds.add(cmd);

        if (Log.isDebug())
        {
            Log.debug("seg0 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cmd));
        }

        // Holding registers 0 to 24, giving the 50 bytes of SEG1_LEN.
        cmd = new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0, 25).bytes();
        cmds.add(cmd);

        if (Log.isDebug())
        {
            Log.debug("seg1 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cmd));
        }

        // Holding registers 26 to 35. Register 25 lies between this read and the previous one and
        // is not requested.
        cmd = new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 26, 10).bytes();
        cmds.add(cmd);

        if (Log.isDebug())
        {
            Log.debug("seg2 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cmd));
        }

        // Function 2 reads discrete inputs. One input at address 0 comes back in one byte,
        // matching SEG3_LEN.
        cmd = new ModBusReq(devAddr, 2, 0, 1).bytes();
        cmds.add(cmd);

        if (Log.isDebug())
        {
            Log.debug("seg2 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cmd));
        }

        // Discrete input 1 is read on its own, so it arrives as its own segment, index 4.
        cmd = new ModBusReq(devAddr, 2, 1, 1).bytes();
        cmds.add(cmd);

        if (Log.isDebug())
        {
            Log.debug("seg2 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cmd));
        }

        return cmds;
    }

    @Override
    public boolean checkFormat4Segment(String pn, int segIndex, byte[] dat)
    {
        // Each branch runs the same checks in order: minimum length, CRC, then a parse of the data
        // bytes. The +5 covers the three-byte header (address, function, byte count) plus two CRC
        // bytes, so segment 0 needs at least 39 bytes.
        if (segIndex == 0)
        {
            if (dat.length < (SEG0_LEN + 5))
            {
                if (Log.isDebug())
                {
                    Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, segIndex, Net.byte2HexStrSpace(dat));
                }

                return false;
            }

            // A frame of the right length but with a bad CRC is dropped here, before any parsing.
            if (!CalmetoCollector.checkCrc(dat))
            {
                if (Log.isDebug())
                {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                }

                return false;
            }

            // Data starts at offset 3, after the header. The parsed value is only tested for null,
            // so this step works as a content check and its result is then thrown away.
            Object data = parseSeg0(dat, 3, SEG0_LEN);
            if (data == null)
            {
                return false;
            }
        }
        else if (segIndex == 1)
        {
            if (dat.length < (SEG1_LEN + 5))
            {
                if (Log.isDebug())
                {
                    Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, segIndex, Net.byte2HexStrSpace(dat));
                }

                return false;
            }

            if (!CalmetoCollector.checkCrc(dat))
            {
                if (Log.isDebug())
                {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                }

                return false;
            }

            Object data = parseSeg1(dat, 3, SEG1_LEN);
            if (data == null)
            {
                return false;
            }
        }
        else if (segIndex == 2)
        {
            if (dat.length < (SEG2_LEN + 5))
            {
                if (Log.isDebug())
                {
                    Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, segIndex, Net.byte2HexStrSpace(dat));
                }

                return false;
            }

            if (!CalmetoCollector.checkCrc(dat))
            {
                if (Log.isDebug())
                {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                }

                return false;
            }

            Object data = parseSeg2(dat, 3, SEG2_LEN);
            if (data == null)
            {
                return false;
            }
        }
        else if (segIndex == 3)
        {
            if (dat.length < (SEG3_LEN + 5))
            {
                if (Log.isDebug())
                {
                    Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, segIndex, Net.byte2HexStrSpace(dat));
                }

                return false;
            }

            if (!CalmetoCollector.checkCrc(dat))
            {
                if (Log.isDebug())
                {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                }

                return false;
            }

            Object data = parseSeg3(dat, 3, SEG3_LEN);
            if (data == null)
            {
                return false;
            }
        }
        else if (segIndex == 4)
        {
            if (dat.length < (SEG4_LEN + 5))
            {
                if (Log.isDebug())
                {
                    Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, segIndex, Net.byte2HexStrSpace(dat));
                }

                return false;
            }

            if (!CalmetoCollector.checkCrc(dat))
            {
                if (Log.isDebug())
                {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                }

                return false;
            }

            Object data = parseSeg4(dat, 3, SEG4_LEN);
            if (data == null)
            {
                return false;
            }
        }
        else
        {
            // Any index beyond the five requests built by datFetchCmds is rejected.
            return false;
        }

        return true;
    }

    @Override
    public byte[] format(ArrayList<byte[]> segs)
    {
        // Each of the five replies carries 5 bytes of header and CRC, hence the minus 25. With
        // minimum-length replies this gives 39+55+25+6+6-25 = 106, the sum of the SEG lengths. A
        // longer reply makes the buffer longer than 106, with zero bytes left at the end, and
        // parse then returns null. segs must hold at least five replies, in datFetchCmds order.
        int lgth = segs.get(0).length + segs.get(1).length + segs.get(2).length + segs.get(3).length +
            segs.get(4).length - 25;

        byte[] dat = new byte[lgth];
        // Only the declared SEG length after each header is copied, so CRC and any extra trailing
        // bytes are left out. The segments are laid end to end in request order.
        System.arraycopy(segs.get(0), 3, dat, 0, SEG0_LEN);
        System.arraycopy(segs.get(1), 3, dat, SEG0_LEN, SEG1_LEN);
        System.arraycopy(segs.get(2), 3, dat, (SEG0_LEN + SEG1_LEN), SEG2_LEN);
        System.arraycopy(segs.get(3), 3, dat, (SEG0_LEN + SEG1_LEN + SEG2_LEN), SEG3_LEN);
        System.arraycopy(segs.get(4), 3, dat, (SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN), SEG4_LEN);

        return dat;
    }

    @Override
    public DevData parse(byte[] dat)
    {
        // Only a block of exactly 106 bytes, as format builds it, is decoded.
        if (dat.length != (SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN))
        {
            return null;
        }

        // The device data object reports success through parseUrtuSegments. A false result becomes
        // null for the caller.
        DevDataUrtu122B d = new DevDataUrtu122B(this, dat);
        if (d.parseUrtuSegments(dat))
        {
            return d;
        }
        else
        {
            return null;
        }
    }

    /*----------------------------------PARSER----------------------------------*/
    private final UrtuSegmentVal parseSeg0(byte[] dat, int off, int length)
    {
        // The segment is copied out before its length is checked. Every caller in this class
        // passes the matching SEG constant, so the check passes and the result comes from
        // parseUrtuSegment with this segment's index. A null result marks the segment as
        // unparseable.
        byte[] src = new byte[length];
        System.arraycopy(dat, off, src, 0, length);

        if (length != SEG0_LEN)
        {
            return null;
        }

        return parseUrtuSegment(0, src);
    }

    private final UrtuSegmentVal parseSeg1(byte[] dat, int off, int length)
    {
        byte[] src = new byte[length];
        System.arraycopy(dat, off, src, 0, length);

        if (length != SEG1_LEN)
        {
            return null;
        }

        return parseUrtuSegment(1, src);
    }

    private final UrtuSegmentVal parseSeg2(byte[] dat, int off, int length)
    {
        byte[] src = new byte[length];
        System.arraycopy(dat, off, src, 0, length);

        if (length != SEG2_LEN)
        {
            return null;
        }

        return parseUrtuSegment(2, src);
    }

    /**
     * Follows the same steps as parseSeg0 but returns Object, since checkFormat4Segment only tests
     * the result for null.
     */
    private Object parseSeg3(byte[] dat, int off, int length)
    {
        byte[] src = new byte[length];
        System.arraycopy(dat, off, src, 0, length);

        if (length != SEG3_LEN)
        {
            return null;
        }

        Object v = parseUrtuSegment(3, src);
        return v;
    }

    private Object parseSeg4(byte[] dat, int off, int length)
    {
        byte[] src = new byte[length];
        System.arraycopy(dat, off, src, 0, length);

        if (length != SEG4_LEN)
        {
            return null;
        }

        Object v = parseUrtuSegment(4, src);
        return v;
    }

    @Override
    public byte[] fieldCtrl(String prodno, byte devAddr, String fieldid, byte[] val)
    {
        byte[] cmd = null;

        // Each known field id maps to one frame builder. Any other id leaves cmd null.
        if ("calmeto_ctrl_16".equals(fieldid))
        {
            cmd = ctrl_field_set_device_address_set(prodno, devAddr, fieldid, val);
        }
        else if ("calmeto_ctrl_17".equals(fieldid))
        {
            cmd = ctrl_field_set_bat_rate_volt_set(prodno, devAddr, fieldid, val);
        }
        else if ("eybd_red_1".equals(fieldid))
        {
            cmd = ctrl_field_set_bat_type_set_w(prodno, devAddr, fieldid, val);
        }
        else if ("eybd_rad_2".equals(fieldid))
        {
            cmd = ctrl_field_set_bat_over_volt_set(prodno, devAddr, fieldid, val);
        }

        // An unknown field id is logged with the raw value and answered with null, so the caller
        // gets no frame to send.
        if (null == cmd)
        {
            if (Log.isError())
            {
                Log.error(
                    "unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s",
                    prodno,
                    devAddr,
                    fieldid,
                    Net.byte2HexStrSpace(val)
                );
            }

            return null;
        }

        if (Log.isDebug())
        {
            Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", prodno, devAddr, fieldid, Net.byte2HexStrSpace(val));
        }

        return cmd;
    }

    private byte[] ctrl_field_set_device_address_set(String pn, byte devAddr, String fieldid, byte[] val)
    {
        // Frame for Modbus function 16 (write multiple registers): address, function, start
        // register 15 in two bytes, quantity 1 in two bytes, byte count 2, the value, then two CRC
        // bytes. The header declares two data bytes, so val should hold exactly two, which gives
        // an 11-byte frame.
        byte[] arr = new byte[7 + val.length + 2];

        arr[0] = devAddr;
        arr[1] = 16;
        arr[2] = 0;
        arr[3] = 15;
        arr[4] = 0;
        arr[5] = 1;
        arr[6] = 2;

        System.arraycopy(val, 0, arr, 7, val.length);
        // The CRC covers every byte except the last two and is written into them after
        // Net.h2l_short and Net.short2byte. It must be computed after the value is copied in,
        // since the value is part of what it covers.
        System.arraycopy(Net.short2byte(Net.h2l_short(CalmetoCollector.crc(arr, 0, arr.length - 2))), 0, arr, arr.length -
            2, 2);

        return arr;
    }

    private byte[] ctrl_field_set_bat_rate_volt_set(String pn, byte devAddr, String fieldid, byte[] val)
    {
        // Same layout as the device-address write: 11 bytes for a two-byte value.
        byte[] arr = new byte[7 + val.length + 2];

        arr[0] = devAddr;
        arr[1] = 16;
        // Start register 16, the one the read-back reads, with the same frame layout as the
        // device-address write.
        arr[2] = 0;
        arr[3] = 16;
        arr[4] = 0;
        arr[5] = 1;
        arr[6] = 2;

        System.arraycopy(val, 0, arr, 7, val.length);
        System.arraycopy(Net.short2byte(Net.h2l_short(CalmetoCollector.crc(arr, 0, arr.length - 2))), 0, arr, arr.length -
            2, 2);

        return arr;
    }

    private byte[] ctrl_field_set_bat_type_set_w(String pn, byte devAddr, String fieldid, byte[] val)
    {
        // Function 5 (write single coil) frame: address, function, coil address 1 in two bytes,
        // the value, then the CRC. A Modbus coil value is two bytes, which gives an 8-byte frame.
        byte[] arr = new byte[4 + val.length + 2];

        arr[0] = devAddr;
        arr[1] = 5;
        arr[2] = 0;
        arr[3] = 1;

        System.arraycopy(val, 0, arr, 4, val.length);
        System.arraycopy(Net.short2byte(Net.h2l_short(CalmetoCollector.crc(arr, 0, arr.length - 2))), 0, arr, arr.length -
            2, 2);

        return arr;
    }

    private byte[] ctrl_field_set_bat_over_volt_set(String pn, byte devAddr, String fieldid, byte[] val)
    {
        byte[] arr = new byte[4 + val.length + 2];

        arr[0] = devAddr;
        arr[1] = 5;
        arr[2] = 0;
        // Coil address 2; otherwise built exactly like the coil-1 write above.
        arr[3] = 2;

        System.arraycopy(val, 0, arr, 4, val.length);
        System.arraycopy(Net.short2byte(Net.h2l_short(CalmetoCollector.crc(arr, 0, arr.length - 2))), 0, arr, arr.length -
            2, 2);

        return arr;
    }

    @Override
    public byte[] ctrlRead(String pn, byte devAddr, String fieldid)
    {
        byte[] cmd = null;

        // Only the two register fields have read-back requests. The coil ids handled in fieldCtrl,
        // like any other id, get null here.
        if ("calmeto_ctrl_16".equals(fieldid))
        {
            cmd = ctrl_field_read_device_address_set(pn, devAddr, fieldid);
        }
        else if ("calmeto_ctrl_17".equals(fieldid))
        {
            cmd = ctrl_field_read_bat_rate_volt_set(pn, devAddr, fieldid);
        }

        if (null == cmd)
        {
            if (Log.isError())
            {
                Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devAddr, fieldid);
            }

            return null;
        }

        if (Log.isDebug())
        {
            Log.debug("pn: %s, devaddr: %d, id: %s", pn, devAddr, fieldid);
        }

        return cmd;
    }

    /**
     * A function 4 read of one input register, 15, the same address the device-address write uses.
     */
    private byte[] ctrl_field_read_device_address_set(String pn, byte devAddr, String fieldid)
    {
        return new ModBusReq(devAddr, 4, 15, 1).bytes();
    }

    private byte[] ctrl_field_read_bat_rate_volt_set(String pn, byte devAddr, String fieldid)
    {
        // Reads input register 16, the register the matching write goes to.
        return new ModBusReq(devAddr, 4, 16, 1).bytes();
    }
}
