/*
 * Builds Modbus RTU requests for one device, then checks, joins and parses its replies.
 * datFetchCmds sends six reads, one for each data segment. checkFormat4Segment checks each reply
 * for its exact length and CRC and trial-parses its data part with the base class
 * parseUrtuSegment. format cuts the data parts out of the six replies, in segment order, into one
 * 172-byte record, which parse hands to DevDataUrtu0976Modbus. Apart from polling, fieldCtrl and
 * ctrlRead map a field id to one register and build a single-register write (function 6) or a
 * single-register read.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;
import com.calmeto.modbus.CalmetoCollector;
import com.calmeto.modbus.ModBusReq;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

public class DevUrtu0976Modbus_2 extends DevUrtu {
    @Override
    public int getheadVal() {
        return 2;
    }

    @Override
    public int getCrcVal() {
        return 2;
    }

    /**
     * Segment lengths are in bytes, and each request asks for LEN/2 registers because a Modbus
     * register is two bytes; for example, 32 bytes means 16 registers.
     */
    private static final int SEG0_LEN = 32;// 数据区0长度
    private static final int SEG1_LEN = 32; //数据区1长度
    private static final int SEG2_LEN = 4; //数据区2长度
    private static final int SEG3_LEN = 28; //数据区3长度
    private static final int SEG4_LEN = 32; //数据区4长度
    private static final int SEG5_LEN = 44; //数据区5长度

    @Override
    public ArrayList<byte[]> datFetchCmds(String pn, byte devAddr) {
        ArrayList<byte[]> cmds = new ArrayList<byte[]>();

        // Reads holding registers 13..28, 16 registers that fill the 32 data bytes of segment 0.
        byte[] cmd0 = new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 13, SEG0_LEN/2).bytes();
        cmds.add(cmd0);
        if (Log.isDebug()) {
            Log.debug("seg0 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cmd0));
        }

        // Reads holding registers 44..59.
        byte[] cmd1 = new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 44, SEG1_LEN/2).bytes();
        cmds.add(cmd1);
        if (Log.isDebug()) {
            Log.debug("seg1 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cmd1));
        }

        // Reads holding registers 94..95, so segment 2 carries only 4 data bytes.
        byte[] cmd2 = new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 94, SEG2_LEN/2).bytes();
        cmds.add(cmd2);
        if (Log.isDebug()) {
            Log.debug("seg2 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cmd2));
        }

        // 0x04 is the Modbus read-input-registers function code, so segments 3 to 5 come from the
        // input register table; this one reads input registers 0..13.
        byte[] cmd3 = new ModBusReq(devAddr, 0x04, 0, SEG3_LEN/2).bytes();
        cmds.add(cmd3);
        if (Log.isDebug()) {
            Log.debug("seg3 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cmd3));
        }

        // Reads input registers 17..32.
        byte[] cmd4 = new ModBusReq(devAddr, 0x04, 17, SEG4_LEN/2).bytes();
        cmds.add(cmd4);
        if (Log.isDebug()) {
            Log.debug("seg4 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cmd4));
        }
        // Reads input registers 35..56, 22 registers for 44 bytes.
        byte[] cmd5 = new ModBusReq(devAddr, 0x04, 35, SEG5_LEN/2).bytes();
        cmds.add(cmd5);
        if (Log.isDebug()) {
            Log.debug("seg5 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cmd5));
        }
        // List order fixes the segment numbers 0 to 5, which match the seg values in
        // checkFormat4Segment and the indexes in format.
        return cmds;
    }

    // 应答帧: 16字节前缀 + 数据区 + 2字节CRC
    @Override
    public boolean checkFormat4Segment(String pn, int seg, byte[] dat) {
        // Each branch needs the exact frame size, then a good CRC, then a successful parse of the
        // data part at offset 16. For segment 0 the size is 16 + 32 + 2 = 50 bytes.
        if (seg == 0) {
            if (dat.length != 16+SEG0_LEN+2) {
                if (Log.isDebug()) {
                    Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(dat));
                }
                return false;
            } else if (!CalmetoCollector.checkCrc(dat)) {
                if (Log.isDebug()) {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                }
                return false;
            }
            return parseSeg0(dat, 16, SEG0_LEN) != null;
        } else if (seg == 1) {
            if (dat.length != 16+SEG1_LEN+2) {
                if (Log.isDebug()) {
                    Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(dat));
                }
                return false;
            } else if (!CalmetoCollector.checkCrc(dat)) {
                if (Log.isDebug()) {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                }
                return false;
            }
            return parseSeg1(dat, 16, SEG1_LEN) != null;
        } else if (seg == 2) {
            // Segment 2 frames are 16 + 4 + 2 = 22 bytes.
            if (dat.length != 16+SEG2_LEN+2) {
                if (Log.isDebug()) {
                    Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(dat));
                }
                return false;
            } else if (!CalmetoCollector.checkCrc(dat)) {
                if (Log.isDebug()) {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                }
                return false;
            }
            return parseSeg2(dat, 16, SEG2_LEN) != null;
        }
        else if (seg == 3) {
            // Segment 3 frames are 16 + 28 + 2 = 46 bytes. Length is checked before the CRC, so a
            // short frame never reaches checkCrc.
            if ((dat.length != 16+SEG3_LEN+2) ) {
                if (Log.isDebug()) {
                    Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(dat));
                }
                return false;
            }
            if (!CalmetoCollector.checkCrc(dat)) {
                if (Log.isDebug()) {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                }
                return false;
            }
            return parseSeg3(dat, 16, SEG3_LEN) != null;
        } else if (seg == 4) {
            if ((dat.length != 16+SEG4_LEN+2) ) {
                if (Log.isDebug()) {
                    Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(dat));
                }
                return false;
            }
            if (!CalmetoCollector.checkCrc(dat)) {
                if (Log.isDebug()) {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                }
                return false;
            }
            return parseSeg4(dat, 16, SEG4_LEN) != null;
        } else if (seg == 5) {
            // Segment 5 frames are 16 + 44 + 2 = 62 bytes.
            if ((dat.length != 16+SEG5_LEN+2) ) {
                if (Log.isDebug()) {
                    Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(dat));
                }
                return false;
            }
            if (!CalmetoCollector.checkCrc(dat)) {
                if (Log.isDebug()) {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                }
                return false;
            }
            return parseSeg5(dat, 16, SEG5_LEN) != null;
        }
        // Any seg outside 0 to 5 is rejected.
        return false;
    }

    /**
     * Copies len bytes starting at pos into a new array and decodes them as segment 0. The callers
     * here always pass SEG0_LEN, so a null result comes from parseUrtuSegment rejecting the bytes.
     */
    private final UrtuSegmentVal parseSeg0(byte[] src, int pos, int len) {
        byte[] trim = new byte[len];
        System.arraycopy(src, pos, trim, 0, len);
        if (len != SEG0_LEN) { // 长度不对，直接丢弃
            return null;
        }
        return parseUrtuSegment(0, trim);
    }

    /**
     * Does the same as parseSeg0, for segment 1 with SEG1_LEN.
     */
    private final UrtuSegmentVal parseSeg1(byte[] src, int pos, int len) {
        byte[] trim = new byte[len];
        System.arraycopy(src, pos, trim, 0, len);
        if (len != SEG1_LEN) { // 长度不对，直接丢弃
            return null;
        }
        return parseUrtuSegment(1, trim);
    }

    private final UrtuSegmentVal parseSeg2(byte[] src, int pos, int len) {
        byte[] trim = new byte[len];
        System.arraycopy(src, pos, trim, 0, len);
        if (len != SEG2_LEN) { // 长度不对，直接丢弃
            return null;
        }
        return parseUrtuSegment(2, trim);
    }

    /**
     * Does the same as parseSeg0, for segment 3, the first input-register block.
     */
    private final UrtuSegmentVal parseSeg3(byte[] src, int pos, int len) {
        byte[] trim = new byte[len];
        System.arraycopy(src, pos, trim, 0, len);
        if (len != SEG3_LEN) { // 长度不对，直接丢弃
            return null;
        }
        return parseUrtuSegment(3, trim);
    }
    private final UrtuSegmentVal parseSeg4(byte[] src, int pos, int len) {
        byte[] trim = new byte[len];
        System.arraycopy(src, pos, trim, 0, len);
        if (len != SEG4_LEN) { // 长度不对，直接丢弃
            return null;
        }
        return parseUrtuSegment(4, trim);
    }
    private final UrtuSegmentVal parseSeg5(byte[] src, int pos, int len) {
        byte[] trim = new byte[len];
        System.arraycopy(src, pos, trim, 0, len);
        if (len != SEG5_LEN) { // 长度不对，直接丢弃
            return null;
        }
        return parseUrtuSegment(5, trim);
    }

    /**
     * Returns a copy without the last two bytes, where these frames keep their CRC. Input shorter
     * than two bytes gives a negative array size and throws.
     */
    public static byte[] parseData(byte[] data) {
        byte[] trim = new byte[data.length - 2];
        System.arraycopy(data, 0, trim, 0, data.length - 2);
        return trim;
    }

    @Override
    public final byte[] format(ArrayList<byte[]> segs) {
        // The record holds the six data parts back to back: 32 + 32 + 4 + 28 + 32 + 44 = 172
        // bytes, so segment 3 starts at 68. Each part is read from offset 16, past the prefix, so
        // every entry in segs must be a frame that passed checkFormat4Segment, or arraycopy
        // throws.
        byte[] data = new byte[SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN];
        System.arraycopy(segs.get(0), 16, data, 0, SEG0_LEN);
        System.arraycopy(segs.get(1), 16, data, SEG0_LEN, SEG1_LEN);
        System.arraycopy(segs.get(2), 16, data, SEG0_LEN + SEG1_LEN, SEG2_LEN);
        System.arraycopy(segs.get(3), 16, data, SEG0_LEN + SEG1_LEN + SEG2_LEN, SEG3_LEN);
        System.arraycopy(segs.get(4), 16, data, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN, SEG4_LEN);
        System.arraycopy(segs.get(5), 16, data, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN, SEG5_LEN);
        return data;
    }

    @Override
    public final DevData parse(byte[] data) {
        // Only a record of exactly 172 bytes, the size format produces, is accepted; any other
        // size gives null.
        final int len = SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN;
        if (data.length != len) {
            return null;
        }

        DevDataUrtu0976Modbus d = new DevDataUrtu0976Modbus(this, data);
        // If segment decoding fails, the caller gets null instead of a partly filled object.
        boolean ok = d.parseUrtuSegments(data);
        if (!ok) d = null;
        return d;
    }

    @Override
    public byte[] fieldCtrl(String pn, byte devAddr, String fieldid, byte[] value) {
        // Unknown field ids fall through to null. The register numbers match the ones ctrlRead
        // reads; for example, 0x35 is 53, the facility_switch register.
        switch(fieldid) {
            case "facility_switch":
                return sendControlCom(devAddr,0x35,value);
            case "input_starting_voltage":
                return sendControlCom(devAddr,60,value);
            case "lower_limit_of_grid_voltage":
                return sendControlCom(devAddr,63,value);
            case "upper_limit_of_grid_voltage":
                return sendControlCom(devAddr,64,value);
            case "lower_frequency_limit_of_grid":
                return sendControlCom(devAddr,65,value);
            case "grid_high_frequency_limitation":
                return sendControlCom(devAddr,66,value);
            case "battery_discharge_low":
                return sendControlCom(devAddr,97,value);
            case "battery_charging_high":
                return sendControlCom(devAddr,98,value);
            case "battery_floating_charge_voltage":
                return sendControlCom(devAddr,99,value);
            case "discharge_cutoff_soc":
                return sendControlCom(devAddr,114,value);
        }
        return null;
    }
    /**
     * Builds a Modbus function-6 (write single register) frame: device address, function code, two
     * register bytes, the value bytes, and a CRC over everything before it. With a 2-byte value
     * the frame is 8 bytes and the value sits at bytes 4..5.
     */
    private byte[] sendControlCom(byte devAddr,int reg,byte[] val) {
        // A null value is logged as a fault and gives null, which fieldCtrl returns unchanged.
        if(val == null) {
            if(Log.isFault()){
                Log.fault("%s","cmd is null");
            }
            return null;
        }
        byte[] buffer = new byte[6+val.length];
        buffer[0] = devAddr;
        buffer[1] = 6;
        buffer[2] = Net.short2byte((short) reg)[0];
        buffer[3] = Net.short2byte((short) reg)[1];
        // The destination offset buffer.length - (val.length + 2) always works out to 4, right
        // after the register bytes, whatever the value length.
        System.arraycopy(val, 0, buffer, buffer.length - (val.length + 2), val.length);
        // The CRC covers every byte except the last two, passes through h2l_short and short2byte,
        // and fills those last two bytes.
        System.arraycopy(Net.short2byte(Net.h2l_short(CalmetoCollector.crc(buffer,0, buffer.length-2))),0,buffer,buffer.length-2,2);
        return buffer;

    }

    @Override
    public byte[] ctrlRead(String pn, byte devAddr, String fieldid) {
        // Each known id builds a read of one holding register, with count 1. An id with no branch
        // leaves ret null and is logged as unsupported, so this table and the one in fieldCtrl
        // must list the same ids.
        byte[] ret = null;
        if ("facility_switch".equals(fieldid)) {
            ret = read_facility_switch(pn, devAddr, fieldid);
        } else if ("input_starting_voltage".equals(fieldid)) {
            ret = read_input_starting_voltage(pn, devAddr, fieldid);
        } else if ("lower_limit_of_grid_voltage".equals(fieldid)) {
            ret = read_lower_limit_of_grid_voltage(pn, devAddr, fieldid);
        } else if ("upper_limit_of_grid_voltage".equals(fieldid)) {
            ret = read_upper_limit_of_grid_voltage(pn, devAddr, fieldid);
        } else if ("lower_frequency_limit_of_grid".equals(fieldid)) {
            ret = read_lower_frequency_limit_of_grid(pn, devAddr, fieldid);
        } else if ("grid_high_frequency_limitation".equals(fieldid)) {
            ret = read_grid_high_frequency_limitation(pn, devAddr, fieldid);
        } else if ("battery_discharge_low".equals(fieldid)) {
            ret = read_battery_discharge_low(pn, devAddr, fieldid);
        } else if ("battery_charging_high".equals(fieldid)) {
            ret = read_battery_charging_high(pn, devAddr, fieldid);
        } else if ("battery_floating_charge_voltage".equals(fieldid)) {
            ret = read_battery_floating_charge_voltage(pn, devAddr, fieldid);
        }  else if ("discharge_cutoff_soc".equals(fieldid)) {
            ret = read_discharge_cutoff_soc(pn, devAddr, fieldid);
        }
        if (ret == null) {
            if (Log.isError()) {
                Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devAddr, fieldid);
            }
            return null;
        }
        if (Log.isDebug()) {
            Log.debug("pn: %s, devaddr: %d, id: %s", pn, devAddr, fieldid);
        }
        return ret;
    }
    /**
     * Register 53 is the one fieldCtrl writes as 0x35.
     */
    private byte[] read_facility_switch(String pn, byte devAddr, String id) {
        return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 53, 1).bytes();
    }
    private byte[] read_input_starting_voltage(String pn, byte devAddr, String id) {
        return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 60, 1).bytes();
    }
    private byte[] read_lower_limit_of_grid_voltage(String pn, byte devAddr, String id) {
        return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 63, 1).bytes();
    }
    private byte[] read_upper_limit_of_grid_voltage(String pn, byte devAddr, String id) {
        return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 64, 1).bytes();
    }
    private byte[] read_lower_frequency_limit_of_grid(String pn, byte devAddr, String id) {
        return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 65, 1).bytes();
    }
    private byte[] read_grid_high_frequency_limitation(String pn, byte devAddr, String id) {
        return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 66, 1).bytes();
    }
    private byte[] read_battery_discharge_low(String pn, byte devAddr, String id) {
        return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 97, 1).bytes();
    }
    private byte[] read_battery_charging_high(String pn, byte devAddr, String id) {
        return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 98, 1).bytes();
    }
    private byte[] read_battery_floating_charge_voltage(String pn, byte devAddr, String id) {
        return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 99, 1).bytes();
    }
    /**
     * Register 114 is the highest control register and matches the discharge_cutoff_soc write in
     * fieldCtrl.
     */
    private byte[] read_discharge_cutoff_soc(String pn, byte devAddr, String id) {
        return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 114, 1).bytes();
    }
}
