/*
 * Builds and checks the serial frames for one URTU device variant and turns its single 100-byte
 * data segment into device data. Outgoing frames start AA 55, carry 0x90 and a function byte, end
 * 55 AA, and close with an XOR checksum from fillCrc or fillCrc1. datFetchCmds gives the poll
 * frame, fieldCtrl the write frames and ctrlRead a fixed read frame. Replies are checked by
 * checkFormat4Segment through parseSeg0, cut to 100 payload bytes by format, and passed to parse,
 * whose length check matches what format returns. checkCrc validates a CRC-16 trailer rather than
 * the XOR byte.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Crypto;
import misc.Log;
import misc.Net;

public class DevUrtu1915_002 extends DevUrtu {

    /**
     * Frame bytes around the payload in format: the payload starts at offset 5, so 5 leading and 3
     * trailing bytes make up these 8.
     */
    private static final int PREFIX_SUFFIX = 8;
    
    /**
     * Size of segment 0, the only segment; parse accepts only inputs of exactly this length.
     */
    private static final int SEG0_LEN = 100;
    
    /**
     * Expects a 16-bit CRC over every byte except the last three, stored in the two bytes before
     * the final byte; the final byte itself is not covered.
     */
    public final boolean checkCrc(byte[] data) {
        byte[] crcBytes = Net.short2byte(Crypto.crc16(data, 0, data.length - 3));
        for (int i = 0; i < crcBytes.length; i++) {
            // A computed CRC byte equal to '(', CR or LF is raised by one before comparing, so a
            // CRC byte of 0x28 must arrive as 0x29. Presumably this keeps those bytes out of the
            // framed stream.
            if (crcBytes[i] == '(' || crcBytes[i] == '\r' || crcBytes[i] == '\n') {
                crcBytes[i]++;
            }
        }
        // Both sides are read with the same Net.byte2short call, so byte order does not change the
        // result of the comparison.
        return Net.byte2short(data, data.length - 3) == Net.byte2short(crcBytes, 0);
    }

    /** XOR checksum of the first 10 bytes, stored in the last byte of an 11-byte frame. */
    public static final byte[] fillCrc(byte[] data) {
        byte[] crcBytes = new byte[1];
        // Needs at least 11 bytes. Example: for the read frame AA 55 00 0A 90 05 10 00 55 AA the
        // running XOR ends at 0x8F, the checksum used in read_sets_the_current_value.
        byte crc  =(byte) (data[0]^data[1]^data[2]^data[3]^data[4]^data[5]^data[6]^data[7]^data[8]^data[9]);
        data[10] = crc;
        crcBytes[0] = crc;
        System.out.println(data[10]);
        // On an 11-byte frame this writes the same slot as data[10]. On a longer array the
        // checksum ends up both at index 10 and in the last byte.
        System.arraycopy(crcBytes, 0, data, data.length - 1, 1);
        return data;
    }

    /** XOR checksum of the first 11 bytes, stored in the last byte of a 12-byte frame. */
    public static final byte[] fillCrc1(byte[] data) {
        byte[] crcBytes = new byte[1];
        // Same scheme as fillCrc, one byte longer. On a 12-byte frame index 11 is the last byte,
        // so both writes hit the same slot.
        byte crc=(byte) (data[0]^data[1]^data[2]^data[3]^data[4]^data[5]^data[6]^data[7]^data[8]^data[9]^data[10]);
        data[11] = crc;
        crcBytes[0] = crc;
        System.out.println(data[11]);
        System.arraycopy(crcBytes, 0, data, data.length - 1, 1);
        return data;
    }

    @Override
    public int getCrcVal() {
        return 1;
    }

    @Override
    public boolean checkFormat4Segment(String pn, int segIdx, byte[] rsp) {
        // Only segment 0 is accepted. rsp must hold at least 105 bytes, 100 starting at offset 5,
        // or the copy in parseSeg0 throws.
        switch (segIdx) {
        case 0: {
            // A null from parseSeg0 means parseUrtuSegment rejected the data, so the segment fails
            // the format check.
            if (parseSeg0(rsp, 5, SEG0_LEN) == null) {
                return false;
            }
            break;
        }
        default: {
            return false;
        }
        }
        return true;
    }
    
    @Override
    public ArrayList<byte[]> datFetchCmds(String pn, byte devaddr) {
        ArrayList<byte[]> cmds = new ArrayList<byte[]>();
        // One 11-byte poll frame with function byte 0x03. pn and devaddr do not appear in it, so
        // every device gets the same frame.
        byte[] command=new byte[11];
        command[0]= (byte) 0xAA;
        command[1] = 0x55;
        command[2] = 0;
        command[3] = 0x0A;
        command[4] = (byte) 0x90;
        command[5] = 0x03;
        // Here 0x10 sits at index 7 and index 6 stays zero, while the write frames put 0x10 at
        // index 6 and the value at index 7.
        command[7] = 0x10;
        command[8] = 0x55;
        command[9] = (byte) 0xAA;
        // fillCrc already writes index 10 in place, so this assignment stores the same value
        // again.
        command[10]=fillCrc(command)[10];
        cmds.add(command);
        return cmds;
    }

    @Override
    public byte[] fieldCtrl(String pn, byte devAddr, String id, byte[] val) {
        byte[] cmd = null;
        // Maps each field id to its frame builder. work_mode and parameter_updating read one byte
        // of val; every other id reads two, so a shorter val throws
        // ArrayIndexOutOfBoundsException.
        if ("pv_min_input_voltage".equals(id)) {
            cmd = ctrl_pv_min_input_voltage(pn, devAddr, id, val);
        } else if ("pv_max_input_voltage".equals(id)) {
            cmd = ctrl_pv_max_input_voltage(pn, devAddr, id, val);
        } else if("fan_min_input_voltage".equals(id)){
            cmd = ctrl_fan_min_input_voltage(pn, devAddr, id, val);
        } else if("fan_max_input_voltage".equals(id)){
            cmd = ctrl_fan_max_input_voltage(pn, devAddr, id, val);
        }else if("precharge_min_voltage".equals(id)) {
            cmd = ctrl_precharge_min_voltage(pn, devAddr, id, val);
        }else if("precharge_max_voltage".equals(id)) {
            cmd = ctrl_precharge_max_voltage(pn, devAddr, id, val);
        }else if("precharge_max_current".equals(id)) {
            cmd = ctrl_precharge_max_current(pn, devAddr, id, val);
        }else if("charging_max_power".equals(id)) {
            cmd = ctrl_charging_max_power(pn, devAddr, id, val);
        }else if("charging_max_current".equals(id)) {
            cmd = ctrl_charging_max_current(pn, devAddr, id, val);
        }else if("constant_voltage_charging_voltage".equals(id)) {
            cmd = ctrl_constant_voltage_charging_voltage(pn, devAddr, id, val);
        }else if("charging_constant_voltage_charging_voltage".equals(id)) {
            cmd = ctrl_charging_constant_voltage_charging_voltage(pn, devAddr, id, val);
        } else if("reduce_power_temperature".equals(id)) {
            cmd = ctrl_reduce_power_temperature(pn, devAddr, id, val);
        }else if("protection_temperature".equals(id)) {
            cmd = ctrl_protection_temperature(pn, devAddr, id, val);
        }else if("parameter_updating".equals(id)) {
            cmd = ctrl_parameter_updating(pn, devAddr, id, val);
        }else if("work_mode".equals(id)) {
            cmd = ctrl_work_mode(pn, devAddr, id, val);
        } else {
            if (Log.isError()) {
                Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s",
                        pn, devAddr, id, Net.byte2HexStrSpace(val));
            }
            return null;
        }
        if (null == cmd) {
            if (Log.isError()) {
                Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s",
                        pn, devAddr, id, Net.byte2HexStrSpace(val));
            }
            return null;
        }
        // The debug line logs the input val, not the frame that is returned.
        if (Log.isDebug()) {
            Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s",
                    pn, devAddr, id, Net.byte2HexStrSpace(val));
        }
        return cmd;
    }

    private byte[] ctrl_work_mode(String pn, byte devAddr, String id, byte[] val) {
        // 11-byte frame with function 0x06 and the single value byte at index 7. Index 2 stays
        // zero, and pn, devAddr and id are not used.
        byte[] command=new byte[11];
        command[0]= (byte) 0xAA;
        command[1] = 0x55;
        command[3] = 0x0A;
        command[4] = (byte) 0x90;
        command[5] = 0x06;
        command[6] = 0x10;
        command[7]=val[0];
        command[8] = 0x55;
        command[9] = (byte) 0xAA;
        fillCrc(command);
        return command;
    }

    private byte[] ctrl_parameter_updating(String pn, byte devAddr, String id, byte[] val) {
        // Same layout as ctrl_work_mode but with function byte 0x01.
        byte[] command=new byte[11];
        command[0]= (byte) 0xAA;
        command[1] = 0x55;
        command[3] = 0x0A;
        command[4] = (byte) 0x90;
        command[5] = 0x01;
        command[6] = 0x10;
        command[7]=val[0];
        command[8] = 0x55;
        command[9] = (byte) 0xAA;
        fillCrc(command);
        return command;
    }

    private byte[] ctrl_charging_max_current(String pn, byte devAddr, String id, byte[] val) {
        // 12-byte frame with function 0x01 and two value bytes copied in the given order to
        // indexes 7 and 8, with byte 3 set to 0x0B. In every frame built here, byte 3 holds the
        // frame length minus one.
        byte[] command=new byte[12];
        command[0]= (byte) 0xAA;
        command[1] = 0x55;
        command[3] = 0x0B;
        command[4] = (byte) 0x90;
        command[5] = 0x01;
        command[6] = 0x10;
        command[7]=val[0];
        command[8]=val[1];
        command[9] = 0x55;
        command[10] = (byte) 0xAA;
        fillCrc1(command);
        return command;
    }

    private byte[] ctrl_constant_voltage_charging_voltage(String pn, byte devAddr, String id, byte[] val) {
        // Builds the same bytes as ctrl_charging_max_current. The field id is not encoded, so
        // equal val gives identical frames.
        byte[] command=new byte[12];
        command[0]= (byte) 0xAA;
        command[1] = 0x55;
        command[3] = 0x0B;
        command[4] = (byte) 0x90;
        command[5] = 0x01;
        command[6] = 0x10;
        command[7]=val[0];
        command[8]=val[1];
        command[9] = 0x55;
        command[10] = (byte) 0xAA;
        fillCrc1(command);
        return command;
    }

    private byte[] ctrl_charging_constant_voltage_charging_voltage(String pn, byte devAddr, String id, byte[] val) {
        // Identical frame layout and contents to the other 12-byte builders for the same val.
        byte[] command=new byte[12];
        command[0]= (byte) 0xAA;
        command[1] = 0x55;
        command[3] = 0x0B;
        command[4] = (byte) 0x90;
        command[5] = 0x01;
        command[6] = 0x10;
        command[7]=val[0];
        command[8]=val[1];
        command[9] = 0x55;
        command[10] = (byte) 0xAA;
        fillCrc1(command);
        return command;
    }

    private byte[] ctrl_reduce_power_temperature(String pn, byte devAddr, String id, byte[] val) {
        // Same 12-byte frame as the other two-byte setters; the temperature value is passed
        // through without scaling.
        byte[] command=new byte[12];
        command[0]= (byte) 0xAA;
        command[1] = 0x55;
        command[3] = 0x0B;
        command[4] = (byte) 0x90;
        command[5] = 0x01;
        command[6] = 0x10;
        command[7]=val[0];
        command[8]=val[1];
        command[9] = 0x55;
        command[10] = (byte) 0xAA;
        fillCrc1(command);
        return command;
    }

    private byte[] ctrl_protection_temperature(String pn, byte devAddr, String id, byte[] val) {
        // Same 12-byte frame; the two val bytes go out unchanged.
        byte[] command=new byte[12];
        command[0]= (byte) 0xAA;
        command[1] = 0x55;
        command[3] = 0x0B;
        command[4] = (byte) 0x90;
        command[5] = 0x01;
        command[6] = 0x10;
        command[7]=val[0];
        command[8]=val[1];
        command[9] = 0x55;
        command[10] = (byte) 0xAA;
        fillCrc1(command);
        return command;
    }

    private byte[] ctrl_charging_max_power(String pn, byte devAddr, String id, byte[] val) {
        // Same 12-byte frame; any scaling of the power value must already be applied to val.
        byte[] command=new byte[12];
        command[0]= (byte) 0xAA;
        command[1] = 0x55;
        command[3] = 0x0B;
        command[4] = (byte) 0x90;
        command[5] = 0x01;
        command[6] = 0x10;
        command[7]=val[0];
        command[8]=val[1];
        command[9] = 0x55;
        command[10] = (byte) 0xAA;
        fillCrc1(command);
        return command;
    }

    private byte[] ctrl_precharge_max_current(String pn, byte devAddr, String id, byte[] val) {
        // Same 12-byte frame with function 0x01 and val at indexes 7 and 8.
        byte[] command=new byte[12];
        command[0]= (byte) 0xAA;
        command[1] = 0x55;
        command[3] = 0x0B;
        command[4] = (byte) 0x90;
        command[5] = 0x01;
        command[6] = 0x10;
        command[7]=val[0];
        command[8]=val[1];
        command[9] = 0x55;
        command[10] = (byte) 0xAA;
        fillCrc1(command);
        return command;
    }

    private byte[] ctrl_precharge_max_voltage(String pn, byte devAddr, String id, byte[] val) {
        // Same 12-byte frame as the other setters.
        byte[] command=new byte[12];
        command[0]= (byte) 0xAA;
        command[1] = 0x55;
        command[3] = 0x0B;
        command[4] = (byte) 0x90;
        command[5] = 0x01;
        command[6] = 0x10;
        command[7]=val[0];
        command[8]=val[1];
        command[9] = 0x55;
        command[10] = (byte) 0xAA;
       fillCrc1(command);
        return command;
    }

    private byte[] ctrl_precharge_min_voltage(String pn, byte devAddr, String id, byte[] val) {
        // Same 12-byte frame as the other setters.
        byte[] command=new byte[12];
        command[0]= (byte) 0xAA;
        command[1] = 0x55;
        command[3] = 0x0B;
        command[4] = (byte) 0x90;
        command[5] = 0x01;
        command[6] = 0x10;
        command[7]=val[0];
        command[8]=val[1];
        command[9] = 0x55;
        command[10] = (byte) 0xAA;
        fillCrc1(command);
        return command;
    }

    private byte[] ctrl_fan_max_input_voltage(String pn, byte devAddr, String id, byte[] val) {
        // Same 12-byte frame as the other setters.
        byte[] command=new byte[12];
        command[0]= (byte) 0xAA;
        command[1] = 0x55;
        command[3] = 0x0B;
        command[4] = (byte) 0x90;
        command[5] = 0x01;
        command[6] = 0x10;
        command[7]=val[0];
        command[8]=val[1];
        command[9] = 0x55;
        command[10] = (byte) 0xAA;
        fillCrc1(command);
        return command;
    }

    private byte[] ctrl_fan_min_input_voltage(String pn, byte devAddr, String id, byte[] val) {
        // Same 12-byte frame as the other setters.
        byte[] command=new byte[12];
        command[0]= (byte) 0xAA;
        command[1] = 0x55;
        command[3] = 0x0B;
        command[4] = (byte) 0x90;
        command[5] = 0x01;
        command[6] = 0x10;
        command[7]=val[0];
        command[8]=val[1];
        command[9] = 0x55;
        command[10] = (byte) 0xAA;
        fillCrc1(command);
        return command;
    }

    private byte[] ctrl_pv_max_input_voltage(String pn, byte devAddr, String id, byte[] val) {
        // Same 12-byte frame as the other setters.
        byte[] command=new byte[12];
        command[0]= (byte) 0xAA;
        command[1] = 0x55;
        command[3] = 0x0B;
        command[4] = (byte) 0x90;
        command[5] = 0x01;
        command[6] = 0x10;
        command[7]=val[0];
        command[8]=val[1];
        command[9] = 0x55;
        command[10] = (byte) 0xAA;
        fillCrc1(command);
        return command;
    }

    private byte[] ctrl_pv_min_input_voltage(String pn, byte devAddr, String id, byte[] val) {
        // Same 12-byte frame as the other setters; val needs at least two bytes.
        byte[] command=new byte[12];
        command[0]= (byte) 0xAA;
        command[1] = 0x55;
        command[3] = 0x0B;
        command[4] = (byte) 0x90;
        command[5] = 0x01;
        command[6] = 0x10;
        command[7]=val[0];
        command[8]=val[1];
        command[9] = 0x55;
        command[10] = (byte) 0xAA;
        fillCrc1(command);
        return command;
    }

    private final UrtuSegmentVal parseSeg0(byte[] rsp, int from, int size) {
        // Copies size bytes starting at from. The copy throws if rsp is shorter than from + size.
        final byte[] datBytes = new byte[size];
        System.arraycopy(rsp, from, datBytes, 0, size);
        // The caller in this class passes SEG0_LEN, so this branch is the one normally taken.
        if (size == SEG0_LEN) {
            return parseUrtuSegment(0, datBytes);
        }
        // Any other size parses 100 ASCII '0' characters in place of the copied bytes, so the
        // received data is not used at all.
        final byte[] padding = new byte[SEG0_LEN];
        for (int i = 0; i < padding.length; i++) {
            padding[i] = '0';
        }
        return parseUrtuSegment(0, padding);
    }
    
    @Override
    public byte[] format(ArrayList<byte[]> datas) {
        // The result is always SEG0_LEN bytes long, which is the only length parse accepts.
        byte[] merged = new byte[SEG0_LEN];
        // Only the first frame in datas is used. Its payload length is its length minus
        // PREFIX_SUFFIX.
        if (datas.get(0).length - PREFIX_SUFFIX != SEG0_LEN) {
            // Example: a 60-byte frame gives 52 payload bytes and 48 '0' padding characters. A
            // frame longer than 108 bytes makes this length negative, so the allocation throws
            // NegativeArraySizeException.
            final byte[] padding = new byte[SEG0_LEN - (datas.get(0).length - PREFIX_SUFFIX)];
            for (int i = 0; i < padding.length; i++) {
                padding[i] = '0';
            }
            // The payload is copied from offset 5 to the front of merged, and the padding fills
            // the remaining bytes after it.
            System.arraycopy(datas.get(0), 5, merged, 0, datas.get(0).length - PREFIX_SUFFIX);
            System.arraycopy(padding, 0, merged, datas.get(0).length - PREFIX_SUFFIX, padding.length);
            return merged;
        } else {
            // An exact-length payload is copied as is, with no padding.
            System.arraycopy(datas.get(0), 5, merged, 0, SEG0_LEN);
        }
        return merged;
    }

    @Override
    public byte[] ctrlRead(String pn, byte devAddr, String id) {
        byte[] cmd = null;
        // Every accepted id yields the same fixed frame, so the id only decides whether a frame is
        // returned. work_mode and charging_constant_voltage_charging_voltage are rejected here,
        // although fieldCtrl accepts them.
        if ("pv_min_input_voltage".equals(id)) {
            cmd = read_sets_the_current_value(pn, devAddr, id);
        } else if ("pv_max_input_voltage".equals(id)) {
            cmd = read_sets_the_current_value(pn, devAddr, id);
        } else if("fan_min_input_voltage".equals(id)){
            cmd = read_sets_the_current_value(pn, devAddr, id);
        } else if("fan_max_input_voltage".equals(id)){
            cmd = read_sets_the_current_value(pn, devAddr, id);
        }else if("precharge_min_voltage".equals(id)) {
            cmd = read_sets_the_current_value(pn, devAddr, id);
        }else if("precharge_max_voltage".equals(id)) {
            cmd = read_sets_the_current_value(pn, devAddr, id);
        }else if("precharge_max_current".equals(id)) {
            cmd = read_sets_the_current_value(pn, devAddr, id);
        }else if("charging_max_power".equals(id)) {
            cmd = read_sets_the_current_value(pn, devAddr, id);
        }else if("charging_max_current".equals(id)) {
            cmd = read_sets_the_current_value(pn, devAddr, id);
        }else if("constant_voltage_charging_voltage".equals(id)) {
            cmd = read_sets_the_current_value(pn, devAddr, id);
        }else if("charging_min_current".equals(id)) {
            cmd = read_sets_the_current_value(pn, devAddr, id);
        }else if("reduce_power_temperature".equals(id)) {
            cmd = read_sets_the_current_value(pn, devAddr, id);}else if("protection_temperature".equals(id)) {
            cmd = read_sets_the_current_value(pn, devAddr, id);}else if("parameter_updating".equals(id)) {
            cmd = read_sets_the_current_value(pn, devAddr, id);
        }  else {
            if (Log.isError()) {
                Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devAddr, id);
            }
            return null;
        }
        if (null == cmd) {
            if (Log.isError()) {
                Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devAddr, id);
            }
            return null;
        }
        if (Log.isDebug()) {
            Log.debug("pn: %s, devaddr: %d, id: %s", pn, devAddr, id);
        }
        return cmd;
    }

    private byte[] read_sets_the_current_value(String pn, byte devAddr, String id) {
        // Fixed read frame with function 0x05 and the same 11-byte layout as the write frames. Its
        // last byte 0x8F equals the XOR of the first ten bytes, the result fillCrc would compute.
        return  Net.hex2bytesSpace("AA 55 00 0A 90 05 10 00 55 AA 8F");
    }

    @Override
    public DevData parse(byte[] datas) {
        // Anything other than exactly 100 bytes is rejected before any decoding.
        if (datas.length != SEG0_LEN) {
            return null;
        }
        final DevDataUrtu09E9Modbus devData = new DevDataUrtu09E9Modbus(this, datas);
        // The decoding result decides whether the data object is returned; a false result yields
        // null.
        if (devData.parseUrtuSegments(datas)) {
            return devData;
        }
        return null;
    }
}
