/*
 * Polls one Modbus RTU device type by reading three blocks of holding registers and checking each
 * reply. It then joins the three data blocks into one 134-byte buffer, which DevDataUrtu09D1
 * decodes. format assumes the list holds the replies in the same order as the datFetchCmds
 * requests, matching the segIndex given to checkFormat4Segment. Each control key maps to one
 * register address: fieldCtrl builds a write frame for that address, and ctrlRead builds a
 * one-register read of the same address.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;
import com.calmeto.modbus.CalmetoCollector;
import com.calmeto.modbus.ModBusReq;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

public class DevUrtu09D1_05 extends DevUrtu {

    /**
     * Data byte counts per segment. Each request asks for half this many registers because a
     * holding register carries two bytes.
     */
    private static final int SEG0_LEN = 24;
    private static final int SEG1_LEN = 24;
    private static final int SEG2_LEN = 86;

    @Override
    public ArrayList<byte[]> datFetchCmds(String pn, byte devaddr) {
        ArrayList<byte[]> cmds = new ArrayList<>();
        // Reads registers 0-11 here, 15-26 next and 60-102 last, so registers 12-14 and 27-59 are
        // not fetched.
        cmds.add(new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0, SEG0_LEN / 2).bytes());
        cmds.add(new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 15, SEG1_LEN / 2).bytes());
        cmds.add(new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 60, SEG2_LEN / 2).bytes());
        return cmds;
    }

    @Override
    public boolean checkFormat4Segment(String pn, int segIndex, byte[] values) {
        if (segIndex == 0) {
            // A reply has address, function and byte-count bytes before the data and a two-byte
            // CRC after it. Segment 0 therefore needs at least 3 + 24 + 2 = 29 bytes, and longer
            // replies still pass this check.
            if (values.length < 3 + SEG0_LEN + 2) {
                if (Log.isDebug()) {
                    Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, segIndex, Net.byte2HexStrSpace(values));
                }
                return false;
            }
            if (!CalmetoCollector.checkCrc(values)) {
                if (Log.isDebug()) {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(values));
                }
                return false;
            }
            // Data starts after the three header bytes. The segment is accepted only when
            // parseUrtuSegment returns a value.
            return parseSeg0(values, 3, SEG0_LEN) != null;
        } else if (segIndex == 1) {
            if (values.length < 3 + SEG1_LEN + 2) {
                if (Log.isDebug()) {
                    Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, segIndex, Net.byte2HexStrSpace(values));
                }
                return false;
            }
            if (!CalmetoCollector.checkCrc(values)) {
                if (Log.isDebug()) {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(values));
                }
                return false;
            }
            return parseSeg1(values, 3, SEG1_LEN) != null;
        } else if (segIndex == 2) {
            // Segment 2 needs at least 3 + 86 + 2 = 91 bytes.
            if (values.length < 3 + SEG2_LEN + 2) {
                if (Log.isDebug()) {
                    Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, segIndex, Net.byte2HexStrSpace(values));
                }
                return false;
            }
            if (!CalmetoCollector.checkCrc(values)) {
                if (Log.isDebug()) {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(values));
                }
                return false;
            }
            return parseSeg2(values, 3, SEG2_LEN) != null;
        }
        // Any index other than 0, 1 or 2 is rejected.
        return false;
    }

    @Override
    public byte[] format(ArrayList<byte[]> values) {
        // Subtracts the five header and CRC bytes of each of the three replies. With
        // minimum-length replies this gives 29 + 29 + 91 - 15 = 134, exactly the data copied
        // below. A longer reply leaves zero bytes at the end, and parse then rejects the buffer.
        byte[] format = new byte[values.get(0).length + values.get(1).length + values.get(2).length - 15];
        System.arraycopy(values.get(0), 3, format, 0, SEG0_LEN);
        System.arraycopy(values.get(1), 3, format, SEG0_LEN, SEG1_LEN);
        System.arraycopy(values.get(2), 3, format, SEG0_LEN + SEG1_LEN, SEG2_LEN);
        return format;
    }

    @Override
    public DevData parse(byte[] values) {
        // Only the exact 24 + 24 + 86 = 134-byte layout built by format is decoded.
        if (values.length != SEG0_LEN + SEG1_LEN + SEG2_LEN) {
            return null;
        }
        DevDataUrtu09D1 devDataUrtu09D8 = new DevDataUrtu09D1(this, values);
        if (devDataUrtu09D8.parseUrtuSegments(values)) {
            return devDataUrtu09D8;
        }
        return null;
    }

    /**
     * Copies before checking the length, so the caller must already have made sure startPos +
     * length fits in values, as checkFormat4Segment does. parseSeg1 and parseSeg2 follow the same
     * pattern.
     */
    private final UrtuSegmentVal parseSeg0(byte[] values, int startPos, int length) {
        byte[] seg0 = new byte[length];
        System.arraycopy(values, startPos, seg0, 0, length);
        if (length != SEG0_LEN) {
            return null;
        }
        return parseUrtuSegment(0, seg0);
    }

    private final UrtuSegmentVal parseSeg1(byte[] values, int startPos, int length) {
        byte[] seg1 = new byte[length];
        System.arraycopy(values, startPos, seg1, 0, length);
        if (length != SEG1_LEN) {
            return null;
        }
        return parseUrtuSegment(1, seg1);
    }

    private final UrtuSegmentVal parseSeg2(byte[] values, int startPos, int length) {
        byte[] seg2 = new byte[length];
        System.arraycopy(values, startPos, seg2, 0, length);
        if (length != SEG2_LEN) {
            return null;
        }
        return parseUrtuSegment(2, seg2);
    }

    @Override
    public byte[] fieldCtrl(String pn, byte pdu, String key, byte[] values) {
        // Each key selects one register address, and values becomes the frame body. Unknown keys
        // yield null.
        switch (key) {
            case "calmeto_ctrl_37":
                return sendControlCom((byte) 0, 0x10, values);
            case "calmeto_ctrl_38":
                return sendControlCom((byte) 0, 0x11, values);
            case "calmeto_ctrl_39":
                return sendControlCom((byte) 0, 0x12, values);
            case "calmeto_ctrl_40":
                return sendControlCom((byte) 0, 0x13, values);
            case "calmeto_ctrl_41":
                return sendControlCom((byte) 0, 0x14, values);
            case "calmeto_ctrl_42":
                return sendControlCom((byte) 0, 0x15, values);
            case "calmeto_ctrl_43":
                return sendControlCom((byte) 0, 0x16, values);
            case "calmeto_ctrl_46":
                return sendControlCom((byte) 0, 0x3c, values);
            case "calmeto_ctrl_47":
                return sendControlCom((byte) 0, 0x3d, values);
            case "calmeto_ctrl_48":
                return sendControlCom((byte) 0, 0x40, values);
        }
        return null;
    }

    /**
     * Builds a frame for device address 0 with function 0x10, the Modbus write-multiple-registers
     * code: two register-address bytes, the cmd bytes, then the CRC.
     */
    private byte[] sendControlCom(byte pdu, int crtAddrH, byte[] cmd) {
        if (cmd == null) {
            if (Log.isFault()) {
                Log.fault("%s", "cmd is null");
            }
            return null;
        }
        // Six extra bytes: address, function, two register-address bytes and two CRC bytes.
        byte[] cmds = new byte[cmd.length + 6];
        cmds[0] = 0;
        cmds[1] = 0x10;
        cmds[2] = Net.short2byte((short) crtAddrH)[0];
        cmds[3] = Net.short2byte((short) crtAddrH)[1];
        // cmds.length - (cmd.length + 2) always equals 4, so the body directly follows the
        // register address. For example, a 5-byte cmd gives an 11-byte frame with the body at 4-8
        // and the CRC at 9-10.
        System.arraycopy(cmd, 0, cmds, cmds.length - (cmd.length + 2), cmd.length);
        // The CRC covers every byte except the last two and passes through Net.h2l_short before
        // being split into bytes.
        byte[] crcArray = Net.short2byte(Net.h2l_short(CalmetoCollector.crc(cmds, 0, cmds.length - 2)));
        System.arraycopy(crcArray, 0, cmds, cmds.length - 2, 2);
        return cmds;
    }

    @Override
    public byte[] ctrlRead(String pn, byte pdu, String key) {
        // Reads back one holding register at the same address fieldCtrl writes for the key.
        // Unknown keys yield null.
        switch (key) {
            case "calmeto_ctrl_37":
                return new ModBusReq(0, ModBusReq.T_03_READ_HOLDING_REGISTER, 0x10, 1).bytes();
            case "calmeto_ctrl_38":
                return new ModBusReq(0, ModBusReq.T_03_READ_HOLDING_REGISTER, 0x11, 1).bytes();
            case "calmeto_ctrl_39":
                return new ModBusReq(0, ModBusReq.T_03_READ_HOLDING_REGISTER, 0x12, 1).bytes();
            case "calmeto_ctrl_40":
                return new ModBusReq(0, ModBusReq.T_03_READ_HOLDING_REGISTER, 0x13, 1).bytes();
            case "calmeto_ctrl_41":
                return new ModBusReq(0, ModBusReq.T_03_READ_HOLDING_REGISTER, 0x14, 1).bytes();
            case "calmeto_ctrl_42":
                return new ModBusReq(0, ModBusReq.T_03_READ_HOLDING_REGISTER, 0x15, 1).bytes();
            case "calmeto_ctrl_43":
                return new ModBusReq(0, ModBusReq.T_03_READ_HOLDING_REGISTER, 0x16, 1).bytes();
            case "calmeto_ctrl_46":
                return new ModBusReq(0, ModBusReq.T_03_READ_HOLDING_REGISTER, 0x3c, 1).bytes();
            case "calmeto_ctrl_47":
                return new ModBusReq(0, ModBusReq.T_03_READ_HOLDING_REGISTER, 0x3d, 1).bytes();
            case "calmeto_ctrl_48":
                return new ModBusReq(0, ModBusReq.T_03_READ_HOLDING_REGISTER, 0x40, 1).bytes();
        }
        return null;
    }

    @Override
    public int getCrcVal() {
        return 2;
    }

    @Override
    public int getheadVal() {
        return 2;
    }
}
