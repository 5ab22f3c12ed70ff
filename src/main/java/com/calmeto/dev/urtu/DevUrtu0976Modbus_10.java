/*
 * Builds and checks Modbus traffic for one device model. For polling, it produces six fixed read
 * requests, checks each framed reply by length and CRC, and joins the six payloads into one
 * 172-byte block that parse hands to DevDataUrtu0976Modbus. A single segment index links the
 * polling steps: request i from datFetchCmds, segment i in checkFormat4Segment and list element i
 * in format all describe the same register block, and each reply is expected to carry its payload
 * at byte offset 16. Settings are read and written one register at a time: fieldCtrl and ctrlRead
 * map a string id to an eight-byte frame with function 0x06 or 0x03. They then stamp the real
 * device address into byte 0 and recompute the CRC with fillCrc before returning the frame.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;
import com.calmeto.modbus.CalmetoCollector;
import com.calmeto.modbus.ModBusReq;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

/**
 * Segment lengths are fixed per index. Changing a register count in datFetchCmds means changing
 * the matching SEGn_LEN constant, which moves every later offset in format and the total that
 * parse checks.
 */
public class DevUrtu0976Modbus_10 extends DevUrtu {
    /**
     * 16 registers of 2 bytes each, from the first request (13, 16) in datFetchCmds.
     */
    private static final int SEG0_LEN = 32;// pdu length
    /**
     * 2 × 16 registers, from the second request (44, 16).
     */
    private static final int SEG1_LEN = 32;// pdu length

    /**
     * 2 × 2 registers, from the third request (94, 2); this is the shortest segment.
     */
    private static final int SEG2_LEN = 4;// pdu length

    /**
     * 2 × 14 registers, from the fourth request (0, 14), which is the first one sent with function
     * 0x04.
     */
    private static final int SEG3_LEN = 28;// pdu length

    /**
     * 2 × 16 registers, from the fifth request (17, 16).
     */
    private static final int SEG4_LEN = 32;// pdu length

    /**
     * 2 × 22 registers, from the sixth request (35, 22). The six lengths add up to 32 + 32 + 4 +
     * 28 + 32 + 44 = 172 bytes, the size that format builds and parse requires.
     */
    private static final int SEG5_LEN = 44;


    /**
     * Returns the six poll requests in a fixed order. The list position becomes the segment number
     * passed to checkFormat4Segment and the index that format reads, so the requests cannot be
     * reordered without changing both of those methods. The first three requests use function 0x03
     * (read holding registers) and the last three use 0x04 (read input registers).
     */
    @Override
    public  ArrayList<byte[]> datFetchCmds(String pn, byte devaddr) {
        ArrayList<byte[]> al = new ArrayList<>();

        // Segment 0 asks for 16 registers, so its reply carries SEG0_LEN = 32 data bytes.
        byte[] cmd = new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 13, 16).bytes();
        al.add(cmd);
        // The isDebug guard skips building the hex string with byte2HexStrSpace when debug logging
        // is off.
        if (Log.isDebug())
            Log.debug("seg0 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cmd));
        // Segment 1 asks for 16 registers, giving 32 data bytes (SEG1_LEN).
        cmd = new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 44, 16).bytes();
        al.add(cmd);
        if (Log.isDebug())
            Log.debug("seg1 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cmd));

        // Segment 2 asks for only 2 registers, so its reply payload is 4 bytes.
        cmd = new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 94, 2).bytes();
        al.add(cmd);
        if (Log.isDebug())
            Log.debug("seg2 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cmd));


        // The function code is given as the literal 0x04. This and the next two segments read
        // input registers, which Modbus keeps in a separate table from holding registers, so the
        // start value 0 here does not overlap segment 0.
        cmd = new ModBusReq(devaddr, 0x04, 0, 14).bytes();
        al.add(cmd);
        if (Log.isDebug())
            Log.debug("seg3 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cmd));

        // Segment 4 asks for 16 input registers, giving 32 bytes.
        cmd = new ModBusReq(devaddr, 0x04, 17, 16).bytes();
        al.add(cmd);
        if (Log.isDebug())
            Log.debug("seg4 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cmd));

        // Segment 5 asks for 22 input registers, the largest block at 44 bytes.
        cmd = new ModBusReq(devaddr, 0x04, 35, 22).bytes();
        al.add(cmd);
        if (Log.isDebug())
            Log.debug("seg5 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cmd));


        // The list always holds exactly six commands. pn is used only in the debug messages;
        // devaddr goes into every request.
        return al;
    }

    /**
     * Checks one reply for segment seg and returns false on any mismatch: an unknown segment
     * index, a wrong total length, a failed CRC, or a null result from the segment decoder. Each
     * branch checks length before CRC and CRC before decoding. This keeps the decoder's copy from
     * offset 16 inside the array and rejects corrupt frames before they are decoded. The decoded
     * value is thrown away; only whether it is null matters.
     */
    @Override
    public boolean checkFormat4Segment(String pn, int seg, byte[] dat) {

        int len;

        if (seg == 0) {
            // Expected frame size is the payload plus 18 framing bytes. For segment 0 that is 32 +
            // 6 + 12 = 50: 16 bytes come before the payload, which starts at offset 16, and 2
            // bytes follow it.
            len = SEG0_LEN + 6 + 12;

            if (dat.length != len) {
                if (Log.isDebug())
                    Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(dat));
                return false;
            }
            // Runs only after the length test, so checkCrc always receives a frame of the expected
            // size for this segment.
            if (CalmetoCollector.checkCrc(dat) == false) {
                if (Log.isDebug())
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                return false;
            }
            // Decodes the payload only as a check; the value is not kept, so format copies the
            // same bytes again from offset 16 later.
            UrtuSegmentVal sv = parseSeg0(dat, 16, SEG0_LEN);
            if (sv == null) {
                return false;
            }


        } else if (seg == 1) {
            // Segment 1 frames are also 32 + 18 = 50 bytes, like segment 0. A segment 0 reply
            // passed as seg 1 would therefore pass the length and CRC tests, and only the segment
            // number given to parseUrtuSegment tells them apart.
            len = SEG1_LEN + 6 + 12;

            if (dat.length != len) {
                if (Log.isDebug())
                    Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(dat));
                return false;
            }
            if (CalmetoCollector.checkCrc(dat) == false) {
                if (Log.isDebug())
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                return false;
            }
            UrtuSegmentVal sv = parseSeg1(dat, 16, SEG1_LEN);
            if (sv == null) {
                return false;
            }


        } else if (seg == 2) {
            // Segment 2 is the shortest frame: 4 + 18 = 22 bytes.
            len = SEG2_LEN + 6 + 12;

            if (dat.length != len) {
                if (Log.isDebug())
                    Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(dat));
                return false;
            }
            if (CalmetoCollector.checkCrc(dat) == false) {
                if (Log.isDebug())
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                return false;
            }
            UrtuSegmentVal sv = parseSeg2(dat, 16, SEG2_LEN);
            if (sv == null) {
                return false;
            }


        } else if (seg == 3) {
            // Segment 3 expects 28 + 18 = 46 bytes.
            len = SEG3_LEN + 6 + 12;
            if (dat.length != len) {
                if (Log.isDebug())
                    Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(dat));
                return false;
            }
            if (CalmetoCollector.checkCrc(dat) == false) {
                if (Log.isDebug())
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                return false;
            }
            UrtuSegmentVal sv = parseSeg3(dat, 16, SEG3_LEN);
            if (sv == null) {
                return false;
            }
        } else if (seg == 4) {
            // Segment 4 expects 32 + 18 = 50 bytes, the same size as segments 0 and 1.
            len = SEG4_LEN + 6 + 12;
            if (dat.length != len) {
                if (Log.isDebug())
                    Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(dat));
                return false;
            }
            if (CalmetoCollector.checkCrc(dat) == false) {
                if (Log.isDebug())
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                return false;
            }

            UrtuSegmentVal sv = parseSeg4(dat, 16, SEG4_LEN);
            if (sv == null) {
                return false;
            }

        } else if (seg == 5) {
            // Segment 5 expects 44 + 18 = 62 bytes, the longest reply.
            len = SEG5_LEN + 6 + 12;
            if (dat.length != len) {
                if (Log.isDebug())
                    Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(dat));
                return false;
            }
            if (CalmetoCollector.checkCrc(dat) == false) {
                if (Log.isDebug())
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                return false;
            }

            UrtuSegmentVal sv = parseSeg5(dat, 16, SEG5_LEN);
            if (sv == null) {
                return false;
            }
        } else {
            // Any index outside 0 to 5, including a negative one, is rejected without reading dat.
            return false;
        }

        return true;
    }

    /**
     * Joins the six payloads into one 172-byte array in segment order. It assumes al holds six
     * replies in datFetchCmds order, each already accepted by checkFormat4Segment. With fewer than
     * six elements, al.get throws IndexOutOfBoundsException; with a shorter array,
     * System.arraycopy throws.
     */
    @Override
    public final byte[] format(ArrayList<byte[]> al) {
        // 32 + 32 + 4 + 28 + 32 + 44 = 172 bytes, matching the length that parse checks.
        byte[] retval = new byte[SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN];

        byte[] a0 = al.get(0);
        // Every payload starts at byte 16 of its reply, the same offset checkFormat4Segment uses.
        // Segment 0 fills bytes 0 to 31.
        System.arraycopy(a0, 16, retval, 0, SEG0_LEN);

        byte[] a1 = al.get(1);
        // Segment 1 fills bytes 32 to 63.
        System.arraycopy(a1, 16, retval, SEG0_LEN, SEG1_LEN);

        byte[] a2 = al.get(2);
        // Segment 2 fills bytes 64 to 67.
        System.arraycopy(a2, 16, retval, SEG0_LEN + SEG1_LEN, SEG2_LEN);

        byte[] a3 = al.get(3);
        // Segment 3 starts at 32 + 32 + 4 = 68 and ends at byte 95.
        System.arraycopy(a3, 16, retval, SEG0_LEN + SEG1_LEN + SEG2_LEN, SEG3_LEN);

        byte[] a4 = al.get(4);
        // Segment 4 starts at 68 + 28 = 96 and ends at byte 127.
        System.arraycopy(a4, 16, retval, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN, SEG4_LEN);


        byte[] a5 = al.get(5);
        // Segment 5 fills bytes 128 to 171, the last byte of the 172-byte array.
        System.arraycopy(a5, 16, retval, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN, SEG5_LEN);

        return retval;
    }

    /**
     * Accepts only the 172-byte block that format produces. It returns null for any other length,
     * or when DevDataUrtu0976Modbus rejects the segments.
     */
    @Override
    public final DevData parse(byte[] dat) {
        int seglen = SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN;
        if (dat.length != seglen)
            return null;

        // The data object is built before the segments are checked; if parseUrtuSegments returns
        // false, the object is dropped and null is returned.
        DevDataUrtu0976Modbus retpacket = new DevDataUrtu0976Modbus(this, dat);

        if (retpacket.parseUrtuSegments(dat)) {
            return retpacket;
        }

        return null;
    }


    /**
     * Copies seg_len bytes starting at seg_ofs into a new array and decodes them as segment 0. The
     * switch accepts only seg_len equal to SEG0_LEN. Since the one caller passes SEG0_LEN, a null
     * result can only come from parseUrtuSegment itself.
     */
    private final UrtuSegmentVal parseSeg0(byte[] seg, int seg_ofs, int seg_len) {
        byte[] seg_dat = new byte[seg_len];
        // The copy runs before the switch, so an offset plus length past the end of seg throws
        // here instead of returning null.
        System.arraycopy(seg, seg_ofs, seg_dat, 0, seg_len);

        switch (seg_len) {
            case SEG0_LEN:
                return parseUrtuSegment(0, seg_dat);

            default:
                break;
        }
        return null;
    }

    /**
     * Works like parseSeg0 but decodes segment 1. A seg_len of 32 matches SEG1_LEN; any other
     * length returns null.
     */
    private final UrtuSegmentVal parseSeg1(byte[] seg, int seg_ofs, int seg_len) {
        byte[] seg_dat = new byte[seg_len];
        System.arraycopy(seg, seg_ofs, seg_dat, 0, seg_len);

        switch (seg_len) {
            case SEG1_LEN:
                return parseUrtuSegment(1, seg_dat);

            default:
                break;
        }
        return null;
    }

    /**
     * Only a seg_len of 4 reaches parseUrtuSegment with segment number 2; any other length returns
     * null after the copy.
     */
    private final UrtuSegmentVal parseSeg2(byte[] seg, int seg_ofs, int seg_len) {
        byte[] seg_dat = new byte[seg_len];
        System.arraycopy(seg, seg_ofs, seg_dat, 0, seg_len);

        switch (seg_len) {
            case SEG2_LEN:
                return parseUrtuSegment(2, seg_dat);

            default:
                break;
        }
        return null;
    }

    /**
     * Only a seg_len of 28 reaches parseUrtuSegment with segment number 3.
     */
    private final UrtuSegmentVal parseSeg3(byte[] seg, int seg_ofs, int seg_len) {
        byte[] seg_dat = new byte[seg_len];
        System.arraycopy(seg, seg_ofs, seg_dat, 0, seg_len);

        switch (seg_len) {
            case SEG3_LEN:
                return parseUrtuSegment(3, seg_dat);

            default:
                break;
        }
        return null;
    }

    /**
     * Only a seg_len of 32 reaches parseUrtuSegment with segment number 4.
     */
    private final UrtuSegmentVal parseSeg4(byte[] seg, int seg_ofs, int seg_len) {
        byte[] seg_dat = new byte[seg_len];
        System.arraycopy(seg, seg_ofs, seg_dat, 0, seg_len);

        switch (seg_len) {
            case SEG4_LEN:
                return parseUrtuSegment(4, seg_dat);

            default:
                break;
        }
        return null;
    }

    /**
     * Only a seg_len of 44 reaches parseUrtuSegment with segment number 5.
     */
    private final UrtuSegmentVal parseSeg5(byte[] seg, int seg_ofs, int seg_len) {
        byte[] seg_dat = new byte[seg_len];
        System.arraycopy(seg, seg_ofs, seg_dat, 0, seg_len);

        switch (seg_len) {
            case SEG5_LEN:
                return parseUrtuSegment(5, seg_dat);

            default:
                break;
        }
        return null;
    }

    // drops the last two bytes
    public static byte[] parseData(byte[] source) {
        // Input shorter than 2 bytes gives a negative array size and throws
        // NegativeArraySizeException; exactly 2 bytes gives an empty array. Example: a 50-byte
        // segment 0 frame becomes 48 bytes. The result is a new array, and source is not changed.
        byte[] npdu = new byte[source.length - 2];
        System.arraycopy(source, 0, npdu, 0, source.length - 2);
        return npdu;
    }

    /**
     * Turns a write request for setting id into a single-register write frame. id is matched
     * exactly and case-sensitively against the builder chain; a null or unknown id leaves retval
     * null, logs an error and returns null. cmd supplies the two value bytes, high byte first, so
     * it needs at least two bytes.
     */
    @Override
    public byte[] fieldCtrl(String pn, byte devaddr, String id, byte[] cmd) {

        byte[] retval = null;
        // Calling equals on the literal means a null id does not throw; it simply matches no
        // branch.
        if ("sys_facility_switch".equals(id)) {
            retval = ctrl_sys_facility_switch(pn, devaddr, id, cmd);
        } else if ("bse_input_starting_voltage".equals(id)) {
            retval = ctrl_bse_input_starting_voltage(pn, devaddr, id, cmd);
        } else if ("grd_lower_limit_of_grid_voltage".equals(id)) {
            retval = ctrl_grd_lower_limit_of_grid_voltage(pn, devaddr, id, cmd);
        } else if ("grd_upper_limit_of_grid_voltage".equals(id)) {
            retval = ctrl_grd_upper_limit_of_grid_voltage(pn, devaddr, id, cmd);
        } else if ("std_discharge_enablement".equals(id)) {
            retval = ctrl_std_discharge_enablement(pn, devaddr, id, cmd);
        } else if ("std_charging_enable".equals(id)) {
            retval = ctrl_std_charging_enable(pn, devaddr, id, cmd);
        } else if ("bat_battery_discharge_low".equals(id)) {
            retval = ctrl_bat_battery_discharge_low(pn, devaddr, id, cmd);
        } else if ("bat_battery_charging_high".equals(id)) {
            retval = ctrl_bat_battery_charging_high(pn, devaddr, id, cmd);
        } else if ("bat_battery_floating_charge_voltage".equals(id)) {
            retval = ctrl_bat_battery_floating_charge_voltage(pn, devaddr, id, cmd);
        } else if ("bat_discharge_cutoff_soc".equals(id)) {
            retval = ctrl_bat_discharge_cutoff_soc(pn, devaddr, id, cmd);
        } else if ("bse_type_battery".equals(id)) {
            retval = ctrl_bse_type_battery(pn, devaddr, id, cmd);
        } else if ("bse_bms_type".equals(id)) {
            retval = ctrl_bse_bms_type(pn, devaddr, id, cmd);
        } else if ("bse_bms_manufacturer".equals(id)) {
            retval = ctrl_bse_bms_manufacturer(pn, devaddr, id, cmd);
        } else if ("bse_bms_number_of_strings".equals(id)) {
            retval = ctrl_bse_bms_number_of_strings(pn, devaddr, id, cmd);
        } else if ("bse_battery_capacity".equals(id)) {
            retval = ctrl_bse_battery_capacity(pn, devaddr, id, cmd);
        } else if ("bse_shallow_charge_and_shallow_release".equals(id)) {
            retval = ctrl_bse_shallow_charge_and_shallow_release(pn, devaddr, id, cmd);
        } else if ("bse_soc_correction".equals(id)) {
            retval = ctrl_bse_soc_correction(pn, devaddr, id, cmd);
        } else if ("bse_maximum_power_output_of_the_grid".equals(id)) {
            retval = ctrl_bse_maximum_power_output_of_the_grid(pn, devaddr, id, cmd);
        } else if ("std_battery_mode".equals(id)) {
            retval = ctrl_std_battery_mode(pn, devaddr, id, cmd);
        } else if ("std_charging_start_time".equals(id)) {
            retval = ctrl_std_charging_start_time(pn, devaddr, id, cmd);
        } else if ("std_charging_end_time".equals(id)) {
            retval = ctrl_std_charging_end_time(pn, devaddr, id, cmd);
        } else if ("std_forced_discharge_interval_1".equals(id)) {
            retval = ctrl_std_forced_discharge_interval_1(pn, devaddr, id, cmd);
        } else if ("std_discharge_end_time_1".equals(id)) {
            retval = ctrl_std_discharge_end_time_1(pn, devaddr, id, cmd);
        } else if ("std_discharge_end_time_2".equals(id)) {
            retval = ctrl_std_discharge_end_time_2(pn, devaddr, id, cmd);
        } else if ("std_put_some_end_time_2".equals(id)) {
            retval = ctrl_std_put_some_end_time_2(pn, devaddr, id, cmd);
        } else if ("sys_remote_restart_function".equals(id)) {
            retval = ctrl_sys_remote_restart_function(pn, devaddr, id, cmd);
        } else if ("sys_forced_activation_battery".equals(id)) {
            retval = ctrl_sys_forced_activation_battery(pn, devaddr, id, cmd);
        }
        if (retval == null) {
            if (Log.isError()) {
                Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, id, Net.byte2HexStrSpace(cmd));
            }
            return null;
        }

        // Writing the real address changes byte 0, which makes the builder's CRC wrong. fillCrc
        // must therefore run after this assignment, never before it.
        retval[0] = devaddr;
        fillCrc(retval);

        // The log shows the caller's value bytes, not the finished frame.
        if (Log.isDebug())
            Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, id, Net.byte2HexStrSpace(cmd));

        return retval;
    }

    /**
     * Computes a CRC over every byte except the last two and writes it into those last two
     * positions, changing cmd in place. For an eight-byte frame, the CRC covers bytes 0 to 5 and
     * is written to bytes 6 and 7. The value from CalmetoCollector.crc goes through Net.h2l_short
     * before Net.short2byte splits it into two bytes, and those two helpers set the byte order on
     * the wire.
     */
    public final static void fillCrc(byte[] cmd) {
        short crcnet = Net.h2l_short(CalmetoCollector.crc(cmd, 0, cmd.length - 2));
        byte[] crcbytes = Net.short2byte(crcnet);

        System.arraycopy(crcbytes, 0, cmd, cmd.length - 2, 2);
    }

    /**
     * Builds a function 0x06 (write single register) frame that writes the caller's two value
     * bytes to register 0x0035.
     */
    private final byte[] ctrl_sys_facility_switch(String pn, byte devaddr, String id, byte[] cmd) {
        // Register 0x0035 (53 decimal). The high address byte is fixed at 0x00 in every builder,
        // so only registers 0 to 255 can be reached this way.
        int val = 0x35;
        // Layout: address, function, two register bytes, two value bytes, two CRC bytes.
        byte[] field_cmd = new byte[8];  // 0-HEAD
        // The slave address 0x11 is replaced by devaddr in fieldCtrl before the frame is sent.
        field_cmd[0] = (byte) 0x11;// modbus addr
        field_cmd[1] = (byte) 0x06;// 功能码
        field_cmd[2] = (byte) 0x00;//  字段高字节
        field_cmd[3] = (byte) val;//  字段低字节
        // cmd[0] is sent as the high value byte and cmd[1] as the low one. Bytes past index 1 are
        // ignored, and a cmd shorter than two bytes throws ArrayIndexOutOfBoundsException.
        field_cmd[4] = cmd[0];//  字段数据高位
        field_cmd[5] = cmd[1];// 字段数据低位

        // This CRC is computed with the 0x11 placeholder in byte 0, so fieldCtrl recomputes it
        // after setting the real address.
        fillCrc(field_cmd);

        return field_cmd;
    }

    private final byte[] ctrl_bse_input_starting_voltage(String pn, byte devaddr, String id, byte[] cmd) {
        // Register 0x003C (60). Only byte 3 and the two value bytes differ from the other write
        // builders.
        int val = 0x3c;
        byte[] field_cmd = new byte[8];  // 0-HEAD
        field_cmd[0] = (byte) 0x11;// modbus addr
        field_cmd[1] = (byte) 0x06;// 功能码
        field_cmd[2] = (byte) 0x00;//  字段高字节
        field_cmd[3] = (byte) val;//  字段低字节
        field_cmd[4] = cmd[0];//  字段数据高位
        field_cmd[5] = cmd[1];// 字段数据低位

        fillCrc(field_cmd);

        return field_cmd;
    }

    private final byte[] ctrl_grd_lower_limit_of_grid_voltage(String pn, byte devaddr, String id, byte[] cmd) {
        // Register 0x003F (63); the upper-limit builder below uses the next register, 0x0040.
        int val = 0x3f;
        byte[] field_cmd = new byte[8];  // 0-HEAD
        field_cmd[0] = (byte) 0x11;// modbus addr
        field_cmd[1] = (byte) 0x06;// 功能码
        field_cmd[2] = (byte) 0x00;//  字段高字节
        field_cmd[3] = (byte) val;//  字段低字节
        field_cmd[4] = cmd[0];//  字段数据高位
        field_cmd[5] = cmd[1];// 字段数据低位

        fillCrc(field_cmd);

        return field_cmd;
    }

    private final byte[] ctrl_grd_upper_limit_of_grid_voltage(String pn, byte devaddr, String id, byte[] cmd) {
        // Register 0x0040 (64), one above the lower-limit register 0x003F.
        int val = 0x40;
        byte[] field_cmd = new byte[8];  // 0-HEAD
        field_cmd[0] = (byte) 0x11;// modbus addr
        field_cmd[1] = (byte) 0x06;// 功能码
        field_cmd[2] = (byte) 0x00;//  字段高字节
        field_cmd[3] = (byte) val;//  字段低字节
        field_cmd[4] = cmd[0];//  字段数据高位
        field_cmd[5] = cmd[1];// 字段数据低位

        fillCrc(field_cmd);

        return field_cmd;
    }

    private final byte[] ctrl_std_discharge_enablement(String pn, byte devaddr, String id, byte[] cmd) {
        // Register 0x003B (59). The matching read builder writes it as 0x3B, the same number.
        int val = 0x3b;
        byte[] field_cmd = new byte[8];  // 0-HEAD
        field_cmd[0] = (byte) 0x11;// modbus addr
        field_cmd[1] = (byte) 0x06;// 功能码
        field_cmd[2] = (byte) 0x00;//  字段高字节
        field_cmd[3] = (byte) val;//  字段低字节
        field_cmd[4] = cmd[0];//  字段数据高位
        field_cmd[5] = cmd[1];// 字段数据低位

        fillCrc(field_cmd);

        return field_cmd;
    }

    private final byte[] ctrl_std_charging_enable(String pn, byte devaddr, String id, byte[] cmd) {
        // Register 0x0060 (96). This and the next three builders use the consecutive registers 96
        // to 99.
        int val = 0x60;
        byte[] field_cmd = new byte[8];  // 0-HEAD
        field_cmd[0] = (byte) 0x11;// modbus addr
        field_cmd[1] = (byte) 0x06;// 功能码
        field_cmd[2] = (byte) 0x00;//  字段高字节
        field_cmd[3] = (byte) val;//  字段低字节
        field_cmd[4] = cmd[0];//  字段数据高位
        field_cmd[5] = cmd[1];// 字段数据低位

        fillCrc(field_cmd);

        return field_cmd;
    }

    private final byte[] ctrl_bat_battery_discharge_low(String pn, byte devaddr, String id, byte[] cmd) {
        // Register 0x0061 (97). The value bytes are copied as given, with no range check.
        int val = 0x61;
        byte[] field_cmd = new byte[8];  // 0-HEAD
        field_cmd[0] = (byte) 0x11;// modbus addr
        field_cmd[1] = (byte) 0x06;// 功能码
        field_cmd[2] = (byte) 0x00;//  字段高字节
        field_cmd[3] = (byte) val;//  字段低字节
        field_cmd[4] = cmd[0];//  字段数据高位
        field_cmd[5] = cmd[1];// 字段数据低位

        fillCrc(field_cmd);

        return field_cmd;
    }

    private final byte[] ctrl_bat_battery_charging_high(String pn, byte devaddr, String id, byte[] cmd) {
        // Register 0x0062 (98), between the discharge-low and floating-charge registers.
        int val = 0x62;
        byte[] field_cmd = new byte[8];  // 0-HEAD
        field_cmd[0] = (byte) 0x11;// modbus addr
        field_cmd[1] = (byte) 0x06;// 功能码
        field_cmd[2] = (byte) 0x00;//  字段高字节
        field_cmd[3] = (byte) val;//  字段低字节
        field_cmd[4] = cmd[0];//  字段数据高位
        field_cmd[5] = cmd[1];// 字段数据低位

        fillCrc(field_cmd);

        return field_cmd;
    }

    private final byte[] ctrl_bat_battery_floating_charge_voltage(String pn, byte devaddr, String id, byte[] cmd) {
        // Register 0x0063 (99), the last of the run from 96 to 99.
        int val = 0x63;
        byte[] field_cmd = new byte[8];  // 0-HEAD
        field_cmd[0] = (byte) 0x11;// modbus addr
        field_cmd[1] = (byte) 0x06;// 功能码
        field_cmd[2] = (byte) 0x00;//  字段高字节
        field_cmd[3] = (byte) val;//  字段低字节
        field_cmd[4] = cmd[0];//  字段数据高位
        field_cmd[5] = cmd[1];// 字段数据低位

        fillCrc(field_cmd);

        return field_cmd;
    }

    private final byte[] ctrl_bat_discharge_cutoff_soc(String pn, byte devaddr, String id, byte[] cmd) {
        // Register 0x0072 (114). The value bytes come straight from cmd.
        int val = 0x72;
        byte[] field_cmd = new byte[8];  // 0-HEAD
        field_cmd[0] = (byte) 0x11;// modbus addr
        field_cmd[1] = (byte) 0x06;// 功能码
        field_cmd[2] = (byte) 0x00;//  字段高字节
        field_cmd[3] = (byte) val;//  字段低字节
        field_cmd[4] = cmd[0];//  字段数据高位
        field_cmd[5] = cmd[1];// 字段数据低位

        fillCrc(field_cmd);

        return field_cmd;
    }

    private final byte[] ctrl_bse_type_battery(String pn, byte devaddr, String id, byte[] cmd) {
        // Register 0x0036 (54), directly after the facility switch register 0x0035.
        int val = 0x36;
        byte[] field_cmd = new byte[8];  // 0-HEAD
        field_cmd[0] = (byte) 0x11;// modbus addr
        field_cmd[1] = (byte) 0x06;// 功能码
        field_cmd[2] = (byte) 0x00;//  字段高字节
        field_cmd[3] = (byte) val;//  字段低字节
        field_cmd[4] = cmd[0];//  字段数据高位
        field_cmd[5] = cmd[1];// 字段数据低位

        fillCrc(field_cmd);

        return field_cmd;
    }

    private final byte[] ctrl_bse_bms_type(String pn, byte devaddr, String id, byte[] cmd) {
        // Register 0x006D (109); the shallow-charge builder uses the next register, 0x006E.
        int val = 0x6D;
        byte[] field_cmd = new byte[8];  // 0-HEAD
        field_cmd[0] = (byte) 0x11;// modbus addr
        field_cmd[1] = (byte) 0x06;// 功能码
        field_cmd[2] = (byte) 0x00;//  字段高字节
        field_cmd[3] = (byte) val;//  字段低字节
        field_cmd[4] = cmd[0];//  字段数据高位
        field_cmd[5] = cmd[1];// 字段数据低位

        fillCrc(field_cmd);

        return field_cmd;
    }

    private final byte[] ctrl_bse_bms_manufacturer(String pn, byte devaddr, String id, byte[] cmd) {
        // Register 0x0074 (116); the number-of-strings builder uses the next register, 0x0075.
        int val = 0x74;
        byte[] field_cmd = new byte[8];  // 0-HEAD
        field_cmd[0] = (byte) 0x11;// modbus addr
        field_cmd[1] = (byte) 0x06;// 功能码
        field_cmd[2] = (byte) 0x00;//  字段高字节
        field_cmd[3] = (byte) val;//  字段低字节
        field_cmd[4] = cmd[0];//  字段数据高位
        field_cmd[5] = cmd[1];// 字段数据低位

        fillCrc(field_cmd);

        return field_cmd;
    }

    private final byte[] ctrl_bse_bms_number_of_strings(String pn, byte devaddr, String id, byte[] cmd) {
        // Register 0x0075 (117), one above the manufacturer register.
        int val = 0x75;
        byte[] field_cmd = new byte[8];  // 0-HEAD
        field_cmd[0] = (byte) 0x11;// modbus addr
        field_cmd[1] = (byte) 0x06;// 功能码
        field_cmd[2] = (byte) 0x00;//  字段高字节
        field_cmd[3] = (byte) val;//  字段低字节
        field_cmd[4] = cmd[0];//  字段数据高位
        field_cmd[5] = cmd[1];// 字段数据低位

        fillCrc(field_cmd);

        return field_cmd;
    }

    private final byte[] ctrl_bse_battery_capacity(String pn, byte devaddr, String id, byte[] cmd) {
        // Register 0x0037 (55), the third in the run 0x0035 to 0x0038 used by several builders.
        int val = 0x37;
        byte[] field_cmd = new byte[8];  // 0-HEAD
        field_cmd[0] = (byte) 0x11;// modbus addr
        field_cmd[1] = (byte) 0x06;// 功能码
        field_cmd[2] = (byte) 0x00;//  字段高字节
        field_cmd[3] = (byte) val;//  字段低字节
        field_cmd[4] = cmd[0];//  字段数据高位
        field_cmd[5] = cmd[1];// 字段数据低位

        fillCrc(field_cmd);

        return field_cmd;
    }

    private final byte[] ctrl_bse_shallow_charge_and_shallow_release(String pn, byte devaddr, String id, byte[] cmd) {
        // Register 0x006E (110), one above the BMS type register.
        int val = 0x6E;
        byte[] field_cmd = new byte[8];  // 0-HEAD
        field_cmd[0] = (byte) 0x11;// modbus addr
        field_cmd[1] = (byte) 0x06;// 功能码
        field_cmd[2] = (byte) 0x00;//  字段高字节
        field_cmd[3] = (byte) val;//  字段低字节
        field_cmd[4] = cmd[0];//  字段数据高位
        field_cmd[5] = cmd[1];// 字段数据低位

        fillCrc(field_cmd);

        return field_cmd;
    }

    private final byte[] ctrl_bse_soc_correction(String pn, byte devaddr, String id, byte[] cmd) {
        // Register 0x001D (29).
        int val = 0x1D;
        byte[] field_cmd = new byte[8];  // 0-HEAD
        field_cmd[0] = (byte) 0x11;// modbus addr
        field_cmd[1] = (byte) 0x06;// 功能码
        field_cmd[2] = (byte) 0x00;//  字段高字节
        field_cmd[3] = (byte) val;//  字段低字节
        field_cmd[4] = cmd[0];//  字段数据高位
        field_cmd[5] = cmd[1];// 字段数据低位

        fillCrc(field_cmd);

        return field_cmd;
    }

    private final byte[] ctrl_bse_maximum_power_output_of_the_grid(String pn, byte devaddr, String id, byte[] cmd) {
        // Register 0x001A (26); the battery mode builder uses 0x001B (27).
        int val = 0x1A;
        byte[] field_cmd = new byte[8];  // 0-HEAD
        field_cmd[0] = (byte) 0x11;// modbus addr
        field_cmd[1] = (byte) 0x06;// 功能码
        field_cmd[2] = (byte) 0x00;//  字段高字节
        field_cmd[3] = (byte) val;//  字段低字节
        field_cmd[4] = cmd[0];//  字段数据高位
        field_cmd[5] = cmd[1];// 字段数据低位

        fillCrc(field_cmd);

        return field_cmd;
    }

    private final byte[] ctrl_std_battery_mode(String pn, byte devaddr, String id, byte[] cmd) {
        // Register 0x001B (27), one above the grid power register.
        int val = 0x1B;
        byte[] field_cmd = new byte[8];  // 0-HEAD
        field_cmd[0] = (byte) 0x11;// modbus addr
        field_cmd[1] = (byte) 0x06;// 功能码
        field_cmd[2] = (byte) 0x00;//  字段高字节
        field_cmd[3] = (byte) val;//  字段低字节
        field_cmd[4] = cmd[0];//  字段数据高位
        field_cmd[5] = cmd[1];// 字段数据低位

        fillCrc(field_cmd);

        return field_cmd;
    }

    private final byte[] ctrl_std_charging_start_time(String pn, byte devaddr, String id, byte[] cmd) {
        // Register 0x005E (94); the end-time builder below uses 0x005F (95). Both value bytes are
        // passed through as given, so encoding the time into them is left to the caller.
        int val = 0x5E;
        byte[] field_cmd = new byte[8];  // 0-HEAD
        field_cmd[0] = (byte) 0x11;// modbus addr
        field_cmd[1] = (byte) 0x06;// 功能码
        field_cmd[2] = (byte) 0x00;//  字段高字节
        field_cmd[3] = (byte) val;//  字段低字节
        field_cmd[4] = cmd[0];//  字段数据高位
        field_cmd[5] = cmd[1];// 字段数据低位

        fillCrc(field_cmd);

        return field_cmd;
    }

    private final byte[] ctrl_std_charging_end_time(String pn, byte devaddr, String id, byte[] cmd) {
        // Register 0x005F (95), paired with the start-time register 0x005E.
        int val = 0x5F;
        byte[] field_cmd = new byte[8];  // 0-HEAD
        field_cmd[0] = (byte) 0x11;// modbus addr
        field_cmd[1] = (byte) 0x06;// 功能码
        field_cmd[2] = (byte) 0x00;//  字段高字节
        field_cmd[3] = (byte) val;//  字段低字节
        field_cmd[4] = cmd[0];//  字段数据高位
        field_cmd[5] = cmd[1];// 字段数据低位

        fillCrc(field_cmd);

        return field_cmd;
    }

    private final byte[] ctrl_std_forced_discharge_interval_1(String pn, byte devaddr, String id, byte[] cmd) {
        // Register 0x0038 (56); the next builder uses 0x0039 (57).
        int val = 0x38;
        byte[] field_cmd = new byte[8];  // 0-HEAD
        field_cmd[0] = (byte) 0x11;// modbus addr
        field_cmd[1] = (byte) 0x06;// 功能码
        field_cmd[2] = (byte) 0x00;//  字段高字节
        field_cmd[3] = (byte) val;//  字段低字节
        field_cmd[4] = cmd[0];//  字段数据高位
        field_cmd[5] = cmd[1];// 字段数据低位

        fillCrc(field_cmd);

        return field_cmd;
    }

    private final byte[] ctrl_std_discharge_end_time_1(String pn, byte devaddr, String id, byte[] cmd) {
        // Register 0x0039 (57), one above the forced discharge interval register.
        int val = 0x39;
        byte[] field_cmd = new byte[8];  // 0-HEAD
        field_cmd[0] = (byte) 0x11;// modbus addr
        field_cmd[1] = (byte) 0x06;// 功能码
        field_cmd[2] = (byte) 0x00;//  字段高字节
        field_cmd[3] = (byte) val;//  字段低字节
        field_cmd[4] = cmd[0];//  字段数据高位
        field_cmd[5] = cmd[1];// 字段数据低位

        fillCrc(field_cmd);

        return field_cmd;
    }

    private final byte[] ctrl_std_discharge_end_time_2(String pn, byte devaddr, String id, byte[] cmd) {
        // Register 0x002C (44); the next builder uses 0x002D (45).
        int val = 0x2C;
        byte[] field_cmd = new byte[8];  // 0-HEAD
        field_cmd[0] = (byte) 0x11;// modbus addr
        field_cmd[1] = (byte) 0x06;// 功能码
        field_cmd[2] = (byte) 0x00;//  字段高字节
        field_cmd[3] = (byte) val;//  字段低字节
        field_cmd[4] = cmd[0];//  字段数据高位
        field_cmd[5] = cmd[1];// 字段数据低位

        fillCrc(field_cmd);

        return field_cmd;
    }

    private final byte[] ctrl_std_put_some_end_time_2(String pn, byte devaddr, String id, byte[] cmd) {
        // Register 0x002D (45), one above register 0x002C.
        int val = 0x2D;
        byte[] field_cmd = new byte[8];  // 0-HEAD
        field_cmd[0] = (byte) 0x11;// modbus addr
        field_cmd[1] = (byte) 0x06;// 功能码
        field_cmd[2] = (byte) 0x00;//  字段高字节
        field_cmd[3] = (byte) val;//  字段低字节
        field_cmd[4] = cmd[0];//  字段数据高位
        field_cmd[5] = cmd[1];// 字段数据低位

        fillCrc(field_cmd);

        return field_cmd;
    }

    private final byte[] ctrl_sys_remote_restart_function(String pn, byte devaddr, String id, byte[] cmd) {
        // 0xB2 (178) is above 127, so the (byte) cast stores it as -78, but the bits sent are
        // still 0xB2, giving register 0x00B2.
        int val = 0xB2;
        byte[] field_cmd = new byte[8];  // 0-HEAD
        field_cmd[0] = (byte) 0x11;// modbus addr
        field_cmd[1] = (byte) 0x06;// 功能码
        field_cmd[2] = (byte) 0x00;//  字段高字节
        field_cmd[3] = (byte) val;//  字段低字节
        field_cmd[4] = cmd[0];//  字段数据高位
        field_cmd[5] = cmd[1];// 字段数据低位

        fillCrc(field_cmd);

        return field_cmd;
    }

    private final byte[] ctrl_sys_forced_activation_battery(String pn, byte devaddr, String id, byte[] cmd) {
        // 0xAF (175) also becomes a negative byte (-81) after the cast, while the bits on the wire
        // stay 0xAF.
        int val = 0xAF;
        byte[] field_cmd = new byte[8];  // 0-HEAD
        field_cmd[0] = (byte) 0x11;// modbus addr
        field_cmd[1] = (byte) 0x06;// 功能码
        field_cmd[2] = (byte) 0x00;//  字段高字节
        field_cmd[3] = (byte) val;//  字段低字节
        field_cmd[4] = cmd[0];//  字段数据高位
        field_cmd[5] = cmd[1];// 字段数据低位

        fillCrc(field_cmd);

        return field_cmd;
    }


    /**
     * Uses the same id dispatch as fieldCtrl, but builds a read of one holding register instead of
     * a write, so no value bytes are needed. Each read builder uses the same register as the write
     * builder with the same id, so reading a setting back queries the register that fieldCtrl
     * writes. A null or unknown id logs an error and returns null.
     */
    @Override
    public byte[] ctrlRead(String pn, byte devaddr, String id) {

        byte[] retval = null;
        // This chain repeats the order of the chain in fieldCtrl. A setting added to only one of
        // the two chains becomes writable but not readable, or the reverse.
        if ("sys_facility_switch".equals(id)) {
            retval = read_sys_facility_switch(pn, devaddr, id);
        } else if ("bse_input_starting_voltage".equals(id)) {
            retval = read_bse_input_starting_voltage(pn, devaddr, id);
        } else if ("grd_lower_limit_of_grid_voltage".equals(id)) {
            retval = read_grd_lower_limit_of_grid_voltage(pn, devaddr, id);
        } else if ("grd_upper_limit_of_grid_voltage".equals(id)) {
            retval = read_grd_upper_limit_of_grid_voltage(pn, devaddr, id);
        } else if ("std_discharge_enablement".equals(id)) {
            retval = read_std_discharge_enablement(pn, devaddr, id);
        } else if ("std_charging_enable".equals(id)) {
            retval = read_std_charging_enable(pn, devaddr, id);
        } else if ("bat_battery_discharge_low".equals(id)) {
            retval = read_bat_battery_discharge_low(pn, devaddr, id);
        } else if ("bat_battery_charging_high".equals(id)) {
            retval = read_bat_battery_charging_high(pn, devaddr, id);
        } else if ("bat_battery_floating_charge_voltage".equals(id)) {
            retval = read_bat_battery_floating_charge_voltage(pn, devaddr, id);
        } else if ("bat_discharge_cutoff_soc".equals(id)) {
            retval = read_bat_discharge_cutoff_soc(pn, devaddr, id);
        } else if ("bse_type_battery".equals(id)) {
            retval = read_bse_type_battery(pn, devaddr, id);
        } else if ("bse_bms_type".equals(id)) {
            retval = read_bse_bms_type(pn, devaddr, id);
        } else if ("bse_bms_manufacturer".equals(id)) {
            retval = read_bse_bms_manufacturer(pn, devaddr, id);
        } else if ("bse_bms_number_of_strings".equals(id)) {
            retval = read_bse_bms_number_of_strings(pn, devaddr, id);
        } else if ("bse_battery_capacity".equals(id)) {
            retval = read_bse_battery_capacity(pn, devaddr, id);
        } else if ("bse_shallow_charge_and_shallow_release".equals(id)) {
            retval = read_bse_shallow_charge_and_shallow_release(pn, devaddr, id);
        } else if ("bse_soc_correction".equals(id)) {
            retval = read_bse_soc_correction(pn, devaddr, id);
        } else if ("bse_maximum_power_output_of_the_grid".equals(id)) {
            retval = read_bse_maximum_power_output_of_the_grid(pn, devaddr, id);
        } else if ("std_battery_mode".equals(id)) {
            retval = read_std_battery_mode(pn, devaddr, id);
        } else if ("std_charging_start_time".equals(id)) {
            retval = read_std_charging_start_time(pn, devaddr, id);
        } else if ("std_charging_end_time".equals(id)) {
            retval = read_std_charging_end_time(pn, devaddr, id);
        } else if ("std_forced_discharge_interval_1".equals(id)) {
            retval = read_std_forced_discharge_interval_1(pn, devaddr, id);
        } else if ("std_discharge_end_time_1".equals(id)) {
            retval = read_std_discharge_end_time_1(pn, devaddr, id);
        } else if ("std_discharge_end_time_2".equals(id)) {
            retval = read_std_discharge_end_time_2(pn, devaddr, id);
        } else if ("std_put_some_end_time_2".equals(id)) {
            retval = read_std_put_some_end_time_2(pn, devaddr, id);
        } else if ("sys_remote_restart_function".equals(id)) {
            retval = read_sys_remote_restart_function(pn, devaddr, id);
        } else if ("sys_forced_activation_battery".equals(id)) {
            retval = read_sys_forced_activation_battery(pn, devaddr, id);
        }
        if (retval == null) {
            if (Log.isError()) {
                Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devaddr, id);
            }
            return null;
        }

        // As in fieldCtrl, the address is set before the CRC is recomputed, because the builder's
        // CRC was computed with 0x11 in byte 0.
        retval[0] = devaddr;
        fillCrc(retval);

        if (Log.isDebug())
            Log.debug("pn: %s, devaddr: %d, id: %s", pn, devaddr, id);

        return retval;
    }

    /**
     * Reads one register (count 0x0001) with function 0x03 at the same register the write builder
     * targets. ctrlRead replaces the slave address 0x11 by devaddr.
     */
    private byte[] read_sys_facility_switch(String pn, byte devaddr, String id) {
        // Register 0x0035 (53), the same register ctrl_sys_facility_switch writes.
        int val = 0x35;
        byte[] field_cmd = new byte[8];

        field_cmd[0] = (byte) 0x11;// modbus addr
        field_cmd[1] = (byte) 0x03;// 功能码
        field_cmd[2] = (byte) 0x00;//  字段高字节
        field_cmd[3] = (byte) val;//  字段低字节
        field_cmd[4] = (byte) 0x00;//  字段数据高位
        field_cmd[5] = (byte) 0x01;// 字段数据低位

        // This CRC also covers the 0x11 placeholder and is recomputed by ctrlRead.
        fillCrc(field_cmd);

        return field_cmd;
    }

    private byte[] read_bse_input_starting_voltage(String pn, byte devaddr, String id) {
        // Register 0x003C (60), the same as the matching write builder.
        int val = 0x3c;
        byte[] field_cmd = new byte[8];

        field_cmd[0] = (byte) 0x11;// modbus addr
        field_cmd[1] = (byte) 0x03;// 功能码
        field_cmd[2] = (byte) 0x00;//  字段高字节
        field_cmd[3] = (byte) val;//  字段低字节
        field_cmd[4] = (byte) 0x00;//  字段数据高位
        field_cmd[5] = (byte) 0x01;// 字段数据低位

        fillCrc(field_cmd);

        return field_cmd;
    }

    private byte[] read_grd_lower_limit_of_grid_voltage(String pn, byte devaddr, String id) {
        // Register 0x003F (63).
        int val = 0x3f;
        byte[] field_cmd = new byte[8];

        field_cmd[0] = (byte) 0x11;// modbus addr
        field_cmd[1] = (byte) 0x03;// 功能码
        field_cmd[2] = (byte) 0x00;//  字段高字节
        field_cmd[3] = (byte) val;//  字段低字节
        field_cmd[4] = (byte) 0x00;//  字段数据高位
        field_cmd[5] = (byte) 0x01;// 字段数据低位

        fillCrc(field_cmd);

        return field_cmd;
    }

    private byte[] read_grd_upper_limit_of_grid_voltage(String pn, byte devaddr, String id) {
        // Register 0x0040 (64).
        int val = 0x40;
        byte[] field_cmd = new byte[8];

        field_cmd[0] = (byte) 0x11;// modbus addr
        field_cmd[1] = (byte) 0x03;// 功能码
        field_cmd[2] = (byte) 0x00;//  字段高字节
        field_cmd[3] = (byte) val;//  字段低字节
        field_cmd[4] = (byte) 0x00;//  字段数据高位
        field_cmd[5] = (byte) 0x01;// 字段数据低位

        fillCrc(field_cmd);

        return field_cmd;
    }

    private byte[] read_std_discharge_enablement(String pn, byte devaddr, String id) {
        // Register 0x003B (59), written here in upper-case hex.
        int val = 0x3B;
        byte[] field_cmd = new byte[8];

        field_cmd[0] = (byte) 0x11;// modbus addr
        field_cmd[1] = (byte) 0x03;// 功能码
        field_cmd[2] = (byte) 0x00;//  字段高字节
        field_cmd[3] = (byte) val;//  字段低字节
        field_cmd[4] = (byte) 0x00;//  字段数据高位
        field_cmd[5] = (byte) 0x01;// 字段数据低位

        fillCrc(field_cmd);

        return field_cmd;
    }

    private byte[] read_std_charging_enable(String pn, byte devaddr, String id) {
        // Register 0x0060 (96).
        int val = 0x60;
        byte[] field_cmd = new byte[8];

        field_cmd[0] = (byte) 0x11;// modbus addr
        field_cmd[1] = (byte) 0x03;// 功能码
        field_cmd[2] = (byte) 0x00;//  字段高字节
        field_cmd[3] = (byte) val;//  字段低字节
        field_cmd[4] = (byte) 0x00;//  字段数据高位
        field_cmd[5] = (byte) 0x01;// 字段数据低位

        fillCrc(field_cmd);

        return field_cmd;
    }

    private byte[] read_bat_battery_discharge_low(String pn, byte devaddr, String id) {
        // Register 0x0061 (97).
        int val = 0x61;
        byte[] field_cmd = new byte[8];

        field_cmd[0] = (byte) 0x11;// modbus addr
        field_cmd[1] = (byte) 0x03;// 功能码
        field_cmd[2] = (byte) 0x00;//  字段高字节
        field_cmd[3] = (byte) val;//  字段低字节
        field_cmd[4] = (byte) 0x00;//  字段数据高位
        field_cmd[5] = (byte) 0x01;// 字段数据低位

        fillCrc(field_cmd);

        return field_cmd;
    }

    private byte[] read_bat_battery_charging_high(String pn, byte devaddr, String id) {
        // Register 0x0062 (98).
        int val = 0x62;
        byte[] field_cmd = new byte[8];

        field_cmd[0] = (byte) 0x11;// modbus addr
        field_cmd[1] = (byte) 0x03;// 功能码
        field_cmd[2] = (byte) 0x00;//  字段高字节
        field_cmd[3] = (byte) val;//  字段低字节
        field_cmd[4] = (byte) 0x00;//  字段数据高位
        field_cmd[5] = (byte) 0x01;// 字段数据低位

        fillCrc(field_cmd);

        return field_cmd;
    }

    private byte[] read_bat_battery_floating_charge_voltage(String pn, byte devaddr, String id) {
        // Register 0x0063 (99).
        int val = 0x63;
        byte[] field_cmd = new byte[8];

        field_cmd[0] = (byte) 0x11;// modbus addr
        field_cmd[1] = (byte) 0x03;// 功能码
        field_cmd[2] = (byte) 0x00;//  字段高字节
        field_cmd[3] = (byte) val;//  字段低字节
        field_cmd[4] = (byte) 0x00;//  字段数据高位
        field_cmd[5] = (byte) 0x01;// 字段数据低位

        fillCrc(field_cmd);

        return field_cmd;
    }

    private byte[] read_bat_discharge_cutoff_soc(String pn, byte devaddr, String id) {
        // Register 0x0072 (114).
        int val = 0x72;
        byte[] field_cmd = new byte[8];

        field_cmd[0] = (byte) 0x11;// modbus addr
        field_cmd[1] = (byte) 0x03;// 功能码
        field_cmd[2] = (byte) 0x00;//  字段高字节
        field_cmd[3] = (byte) val;//  字段低字节
        field_cmd[4] = (byte) 0x00;//  字段数据高位
        field_cmd[5] = (byte) 0x01;// 字段数据低位

        fillCrc(field_cmd);

        return field_cmd;
    }

    private byte[] read_bse_type_battery(String pn, byte devaddr, String id) {
        // Register 0x0036 (54).
        int val = 0x36;
        byte[] field_cmd = new byte[8];

        field_cmd[0] = (byte) 0x11;// modbus addr
        field_cmd[1] = (byte) 0x03;// 功能码
        field_cmd[2] = (byte) 0x00;//  字段高字节
        field_cmd[3] = (byte) val;//  字段低字节
        field_cmd[4] = (byte) 0x00;//  字段数据高位
        field_cmd[5] = (byte) 0x01;// 字段数据低位

        fillCrc(field_cmd);

        return field_cmd;
    }

    private byte[] read_bse_bms_type(String pn, byte devaddr, String id) {
        // Register 0x006D (109).
        int val = 0x6D;
        byte[] field_cmd = new byte[8];

        field_cmd[0] = (byte) 0x11;// modbus addr
        field_cmd[1] = (byte) 0x03;// 功能码
        field_cmd[2] = (byte) 0x00;//  字段高字节
        field_cmd[3] = (byte) val;//  字段低字节
        field_cmd[4] = (byte) 0x00;//  字段数据高位
        field_cmd[5] = (byte) 0x01;// 字段数据低位

        fillCrc(field_cmd);

        return field_cmd;
    }

    private byte[] read_bse_bms_manufacturer(String pn, byte devaddr, String id) {
        // Register 0x0074 (116).
        int val = 0x74;
        byte[] field_cmd = new byte[8];

        field_cmd[0] = (byte) 0x11;// modbus addr
        field_cmd[1] = (byte) 0x03;// 功能码
        field_cmd[2] = (byte) 0x00;//  字段高字节
        field_cmd[3] = (byte) val;//  字段低字节
        field_cmd[4] = (byte) 0x00;//  字段数据高位
        field_cmd[5] = (byte) 0x01;// 字段数据低位

        fillCrc(field_cmd);

        return field_cmd;
    }

    private byte[] read_bse_bms_number_of_strings(String pn, byte devaddr, String id) {
        // Register 0x0075 (117).
        int val = 0x75;
        byte[] field_cmd = new byte[8];

        field_cmd[0] = (byte) 0x11;// modbus addr
        field_cmd[1] = (byte) 0x03;// 功能码
        field_cmd[2] = (byte) 0x00;//  字段高字节
        field_cmd[3] = (byte) val;//  字段低字节
        field_cmd[4] = (byte) 0x00;//  字段数据高位
        field_cmd[5] = (byte) 0x01;// 字段数据低位

        fillCrc(field_cmd);

        return field_cmd;
    }

    private byte[] read_bse_battery_capacity(String pn, byte devaddr, String id) {
        // Register 0x0037 (55).
        int val = 0x37;
        byte[] field_cmd = new byte[8];

        field_cmd[0] = (byte) 0x11;// modbus addr
        field_cmd[1] = (byte) 0x03;// 功能码
        field_cmd[2] = (byte) 0x00;//  字段高字节
        field_cmd[3] = (byte) val;//  字段低字节
        field_cmd[4] = (byte) 0x00;//  字段数据高位
        field_cmd[5] = (byte) 0x01;// 字段数据低位

        fillCrc(field_cmd);

        return field_cmd;
    }

    private byte[] read_bse_shallow_charge_and_shallow_release(String pn, byte devaddr, String id) {
        // Register 0x006E (110).
        int val = 0x6E;
        byte[] field_cmd = new byte[8];

        field_cmd[0] = (byte) 0x11;// modbus addr
        field_cmd[1] = (byte) 0x03;// 功能码
        field_cmd[2] = (byte) 0x00;//  字段高字节
        field_cmd[3] = (byte) val;//  字段低字节
        field_cmd[4] = (byte) 0x00;//  字段数据高位
        field_cmd[5] = (byte) 0x01;// 字段数据低位

        fillCrc(field_cmd);

        return field_cmd;
    }

    private byte[] read_bse_soc_correction(String pn, byte devaddr, String id) {
        // Register 0x001D (29).
        int val = 0x1D;
        byte[] field_cmd = new byte[8];

        field_cmd[0] = (byte) 0x11;// modbus addr
        field_cmd[1] = (byte) 0x03;// 功能码
        field_cmd[2] = (byte) 0x00;//  字段高字节
        field_cmd[3] = (byte) val;//  字段低字节
        field_cmd[4] = (byte) 0x00;//  字段数据高位
        field_cmd[5] = (byte) 0x01;// 字段数据低位

        fillCrc(field_cmd);

        return field_cmd;
    }

    private byte[] read_bse_maximum_power_output_of_the_grid(String pn, byte devaddr, String id) {
        // Register 0x001A (26).
        int val = 0x1A;
        byte[] field_cmd = new byte[8];

        field_cmd[0] = (byte) 0x11;// modbus addr
        field_cmd[1] = (byte) 0x03;// 功能码
        field_cmd[2] = (byte) 0x00;//  字段高字节
        field_cmd[3] = (byte) val;//  字段低字节
        field_cmd[4] = (byte) 0x00;//  字段数据高位
        field_cmd[5] = (byte) 0x01;// 字段数据低位

        fillCrc(field_cmd);

        return field_cmd;
    }

    private byte[] read_std_battery_mode(String pn, byte devaddr, String id) {
        // Register 0x001B (27).
        int val = 0x1B;
        byte[] field_cmd = new byte[8];

        field_cmd[0] = (byte) 0x11;// modbus addr
        field_cmd[1] = (byte) 0x03;// 功能码
        field_cmd[2] = (byte) 0x00;//  字段高字节
        field_cmd[3] = (byte) val;//  字段低字节
        field_cmd[4] = (byte) 0x00;//  字段数据高位
        field_cmd[5] = (byte) 0x01;// 字段数据低位

        fillCrc(field_cmd);

        return field_cmd;
    }

    private byte[] read_std_charging_start_time(String pn, byte devaddr, String id) {
        // Register 0x005E (94).
        int val = 0x5E;
        byte[] field_cmd = new byte[8];

        field_cmd[0] = (byte) 0x11;// modbus addr
        field_cmd[1] = (byte) 0x03;// 功能码
        field_cmd[2] = (byte) 0x00;//  字段高字节
        field_cmd[3] = (byte) val;//  字段低字节
        field_cmd[4] = (byte) 0x00;//  字段数据高位
        field_cmd[5] = (byte) 0x01;// 字段数据低位

        fillCrc(field_cmd);

        return field_cmd;
    }

    private byte[] read_std_charging_end_time(String pn, byte devaddr, String id) {
        // Register 0x005F (95).
        int val = 0x5F;
        byte[] field_cmd = new byte[8];

        field_cmd[0] = (byte) 0x11;// modbus addr
        field_cmd[1] = (byte) 0x03;// 功能码
        field_cmd[2] = (byte) 0x00;//  字段高字节
        field_cmd[3] = (byte) val;//  字段低字节
        field_cmd[4] = (byte) 0x00;//  字段数据高位
        field_cmd[5] = (byte) 0x01;// 字段数据低位

        fillCrc(field_cmd);

        return field_cmd;
    }

    private byte[] read_std_forced_discharge_interval_1(String pn, byte devaddr, String id) {
        // Register 0x0038 (56).
        int val = 0x38;
        byte[] field_cmd = new byte[8];

        field_cmd[0] = (byte) 0x11;// modbus addr
        field_cmd[1] = (byte) 0x03;// 功能码
        field_cmd[2] = (byte) 0x00;//  字段高字节
        field_cmd[3] = (byte) val;//  字段低字节
        field_cmd[4] = (byte) 0x00;//  字段数据高位
        field_cmd[5] = (byte) 0x01;// 字段数据低位

        fillCrc(field_cmd);

        return field_cmd;
    }

    private byte[] read_std_discharge_end_time_1(String pn, byte devaddr, String id) {
        // Register 0x0039 (57).
        int val = 0x39;
        byte[] field_cmd = new byte[8];

        field_cmd[0] = (byte) 0x11;// modbus addr
        field_cmd[1] = (byte) 0x03;// 功能码
        field_cmd[2] = (byte) 0x00;//  字段高字节
        field_cmd[3] = (byte) val;//  字段低字节
        field_cmd[4] = (byte) 0x00;//  字段数据高位
        field_cmd[5] = (byte) 0x01;// 字段数据低位

        fillCrc(field_cmd);

        return field_cmd;
    }

    private byte[] read_std_discharge_end_time_2(String pn, byte devaddr, String id) {
        // Register 0x002C (44), written here in lower-case hex; the number is the same as in the
        // write builder.
        int val = 0x2c;
        byte[] field_cmd = new byte[8];

        field_cmd[0] = (byte) 0x11;// modbus addr
        field_cmd[1] = (byte) 0x03;// 功能码
        field_cmd[2] = (byte) 0x00;//  字段高字节
        field_cmd[3] = (byte) val;//  字段低字节
        field_cmd[4] = (byte) 0x00;//  字段数据高位
        field_cmd[5] = (byte) 0x01;// 字段数据低位

        fillCrc(field_cmd);

        return field_cmd;
    }

    private byte[] read_std_put_some_end_time_2(String pn, byte devaddr, String id) {
        // Register 0x002D (45).
        int val = 0x2d;
        byte[] field_cmd = new byte[8];

        field_cmd[0] = (byte) 0x11;// modbus addr
        field_cmd[1] = (byte) 0x03;// 功能码
        field_cmd[2] = (byte) 0x00;//  字段高字节
        field_cmd[3] = (byte) val;//  字段低字节
        field_cmd[4] = (byte) 0x00;//  字段数据高位
        field_cmd[5] = (byte) 0x01;// 字段数据低位

        fillCrc(field_cmd);

        return field_cmd;
    }

    private byte[] read_sys_remote_restart_function(String pn, byte devaddr, String id) {
        // Register 0x00B2 (178); the (byte) cast keeps the same bits even though the byte value is
        // negative.
        int val = 0xB2;
        byte[] field_cmd = new byte[8];

        field_cmd[0] = (byte) 0x11;// modbus addr
        field_cmd[1] = (byte) 0x03;// 功能码
        field_cmd[2] = (byte) 0x00;//  字段高字节
        field_cmd[3] = (byte) val;//  字段低字节
        field_cmd[4] = (byte) 0x00;//  字段数据高位
        field_cmd[5] = (byte) 0x01;// 字段数据低位

        fillCrc(field_cmd);

        return field_cmd;
    }

    private byte[] read_sys_forced_activation_battery(String pn, byte devaddr, String id) {
        // Register 0x00AF (175), again stored as a negative byte with unchanged bits.
        int val = 0xAF;
        byte[] field_cmd = new byte[8];

        field_cmd[0] = (byte) 0x11;// modbus addr
        field_cmd[1] = (byte) 0x03;// 功能码
        field_cmd[2] = (byte) 0x00;//  字段高字节
        field_cmd[3] = (byte) val;//  字段低字节
        field_cmd[4] = (byte) 0x00;//  字段数据高位
        field_cmd[5] = (byte) 0x01;// 字段数据低位

        fillCrc(field_cmd);

        return field_cmd;
    }


    /**
     * Returns 2, the same number of trailing bytes that fillCrc fills and parseData removes.
     */
    @Override
    public int getCrcVal() {
        return 2;
    }

    /**
     * Returns the fixed value 15; none of this class's own methods call it.
     */
    @Override
    public int getheadVal() {
        return 15;
    }

}
