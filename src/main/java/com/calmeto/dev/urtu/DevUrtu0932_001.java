/*
 * Checks, joins and parses one device model's configuration as five fixed-length segments, and
 * builds its setting commands from key names. Each received segment holds its payload from byte 3,
 * inside PREFIX_SUFFIX framing bytes. checkFormat4Segment checks a segment's length and has the
 * inherited parseUrtuSegment read its payload. format then joins the five payloads into one
 * 200-byte block, which parse wraps in a DevDataUrtu0932. fieldCtrl and ctrlRead pick a builder by
 * key; the voltage and current builders frame ASCII value characters behind a two-letter code, and
 * fillCrc then stores a CRC before the 0x0D terminator.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Crypto;
import misc.Log;
import misc.Net;

public class DevUrtu0932_001 extends DevUrtu {
    /**
     * Framing bytes around each segment's payload: the payload starts at offset 3, which leaves 2
     * bytes after it, so a segment is payload length plus 5 bytes.
     */
    private static final int PREFIX_SUFFIX = 5;
    /**
     * Payload lengths per segment index; 13 + 20 + 105 + 49 + 13 = 200, the block size that format
     * builds and parse requires.
     */
    private static final int SEG0_LEN = 13;
    private static final int SEG1_LEN = 20;
    private static final int SEG2_LEN = 105;
    private static final int SEG3_LEN = 49;
    private static final int SEG4_LEN = 13;
            
    @Override
    public ArrayList<byte[]> datFetchCmds(String pn, byte devaddr) {
        // Returns five entries, the same count as the segment indexes 0 to 4 that
        // checkFormat4Segment and format handle.
        ArrayList<byte[]> segCmds = new ArrayList<>();
        segCmds.add(new byte[]{});
        segCmds.add(new byte[]{});
        segCmds.add(new byte[]{});
        segCmds.add(new byte[]{});
        segCmds.add(new byte[]{});
        return segCmds; // 5
    }

    @Override
    public boolean checkFormat4Segment(String pn, int idx, byte[] segdata) {
        if (segdata == null) {
            if (Log.isDebug()) {
                Log.debug("The returned byte data is an odd number,pn: %s,need: %d", pn, segdata.length);
            }
            return false;
        }
        // Each index needs exactly its payload length plus PREFIX_SUFFIX bytes; for example, idx 2
        // needs 105 + 5 = 110. Only after that check is the payload at offset 3 handed to the
        // matching parseSegN, and the segment passes only when that returns non-null.
        switch (idx) {
            case 0:
                if (segdata.length != 13 + PREFIX_SUFFIX) {
                    if (Log.isDebug()) {
                        Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, 13 + PREFIX_SUFFIX, segdata.length);
                    }
                    return false;
                }
                return parseSeg0(segdata, 3, 13) != null;
            case 1:
                if (segdata.length != 20 + PREFIX_SUFFIX) {
                    if (Log.isDebug()) {
                        Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, 20 + PREFIX_SUFFIX, segdata.length);
                    }
                    return false;
                }
                return parseSeg1(segdata, 3, 20) != null;
            case 2:
                if (segdata.length != 105 + PREFIX_SUFFIX) {
                    if (Log.isDebug()) {
                        Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, 105 + PREFIX_SUFFIX, segdata.length);
                    }
                    return false;
                }
                return parseSeg2(segdata, 3, 105) != null;
            case 3:
                if (segdata.length != 49 + PREFIX_SUFFIX) {
                    if (Log.isDebug()) {
                        Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, 49 + PREFIX_SUFFIX, segdata.length);
                    }
                    return false;
                }
                return parseSeg3(segdata, 3, 49) != null;
            case 4:
                if (segdata.length != 13 + PREFIX_SUFFIX) {
                    if (Log.isDebug()) {
                        Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, 13 + PREFIX_SUFFIX, segdata.length);
                    }
                    return false;
                }
                return parseSeg4(segdata, 3, 13) != null;
        }
        // Any index outside 0 to 4 falls through to here and is rejected.
        return false;
    }

    @Override
    public byte[] format(ArrayList<byte[]> segdatas) { //200
        // Copies each segment's payload, skipping its 3 leading bytes and dropping its 2 trailing
        // bytes, to offsets 0, 13, 33, 138 and 187. For example, segment 2's bytes 3 to 107 land
        // at cfgdat 33 to 137. The list must hold five segments of at least 3 + payload bytes,
        // which a passing checkFormat4Segment ensures.
        byte[] cfgdat = new byte[200];
        System.arraycopy(segdatas.get(0), 3, cfgdat, 0, 13);
        System.arraycopy(segdatas.get(1), 3, cfgdat, 13, 20);
        System.arraycopy(segdatas.get(2), 3, cfgdat, 33, 105);
        System.arraycopy(segdatas.get(3), 3, cfgdat, 138, 49);
        System.arraycopy(segdatas.get(4), 3, cfgdat, 187, 13);
        return cfgdat;
    }

    @Override
    public DevData parse(byte[] dat) {
        // Only a block of format's 200-byte size is accepted; any other length gives null without
        // parsing.
        if (dat.length != 200) {
            return null;
        }
        DevDataUrtu0932 data = new DevDataUrtu0932(this, dat);
        // The DevDataUrtu0932 is returned only when parseUrtuSegments reports success, otherwise
        // null.
        return data.parseUrtuSegments(dat) == false ? null : data;
    }

    /**
     * Copies fetchLen bytes from offset, then has the inherited parseUrtuSegment read them as
     * segment 0. It returns null when fetchLen is not SEG0_LEN. The copy runs before that check,
     * so offset + fetchLen must fit inside canDat.
     */
    private final UrtuSegmentVal parseSeg0(byte[] canDat, int offset, int fetchLen) {
        byte[] datas = new byte[fetchLen];
        System.arraycopy(canDat, offset, datas, 0, fetchLen);
        return fetchLen != SEG0_LEN ? null : parseUrtuSegment(0, datas);
    }

    /**
     * Same steps as parseSeg0 for segment 1, whose payload is 20 bytes.
     */
    private final UrtuSegmentVal parseSeg1(byte[] canDat, int offset, int fetchLen) {
        byte[] datas = new byte[fetchLen];
        System.arraycopy(canDat, offset, datas, 0, fetchLen);
        return fetchLen != SEG1_LEN ? null : parseUrtuSegment(1, datas);
    }

    /**
     * Same steps as parseSeg0 for segment 2, whose payload is 105 bytes.
     */
    private final UrtuSegmentVal parseSeg2(byte[] canDat, int offset, int fetchLen) {
        byte[] datas = new byte[fetchLen];
        System.arraycopy(canDat, offset, datas, 0, fetchLen);
        return fetchLen != SEG2_LEN ? null : parseUrtuSegment(2, datas);
    }

    /**
     * Same steps as parseSeg0 for segment 3, whose payload is 49 bytes.
     */
    private final UrtuSegmentVal parseSeg3(byte[] canDat, int offset, int fetchLen) {
        byte[] datas = new byte[fetchLen];
        System.arraycopy(canDat, offset, datas, 0, fetchLen);
        return fetchLen != SEG3_LEN ? null : parseUrtuSegment(3, datas);
    }

    /**
     * Same steps as parseSeg0 for segment 4, whose payload is 13 bytes.
     */
    private final UrtuSegmentVal parseSeg4(byte[] canDat, int offset, int fetchLen) {
        byte[] datas = new byte[fetchLen];
        System.arraycopy(canDat, offset, datas, 0, fetchLen);
        return fetchLen != SEG4_LEN ? null : parseUrtuSegment(4, datas);
    }

    @Override
    public byte[] fieldCtrl(String pn, byte devaddr, String key, byte[] val) {
        // Dispatches on the key name to one builder. A key that matches no branch leaves cmd null,
        // and so does a value whose length a builder rejects; both end in the error log below.
        byte[] cmd = null;
        if ("working_mode".equals(key)) { // Run Mode
            cmd = ctrl_working_mode(pn, devaddr, key, val);
        } else if ("battery_recovery_high_voltage".equals(key)) { // Set Voltage When Mains to Battery is Restored
            cmd = ctrl_battery_recovery_high_voltage(pn, devaddr, key, val);
        } else if ("battery_low".equals(key)) { // Set Grid Voltage when Battery Switches to Grid
            cmd = ctrl_battery_low(pn, devaddr, key, val);
        } else if ("charging_voltage_of_the_battery".equals(key)) { // Set Float Charge Voltage in Lead-Acid Battery Mode
            cmd = ctrl_charging_voltage_of_the_battery(pn, devaddr, key, val); 
        } else if ("bt_std_battery_max_charging_current".equals(key)) { // Set Max Charge Current in BT Battery Mode
            cmd = ctrl_bt_std_battery_max_charging_current(pn, devaddr, key, val);
        } else if ("bt_low_voltage_alarm_value_of_battery".equals(key)) { // Set Battery Low Voltage Alarm Value 
            cmd = ctrl_bt_low_voltage_alarm_value_of_battery(pn, devaddr, key, val);
        }else if ("bt_low_voltage_recovery_value_of_the_battery".equals(key)) { // Set Battery Low Voltage Recovery Value 
            cmd = ctrl_bt_low_voltage_recovery_value_of_the_battery(pn, devaddr, key, val);
        }else if ("bt_low_voltage_protection_value_of_the_battery".equals(key)) { // Set Battery Low Voltage Protection Value 
            cmd = ctrl_bt_low_voltage_protection_value_of_the_battery(pn, devaddr, key, val);
        }else if ("remote_shutdown_recovery".equals(key)) {
            cmd = ctrl_remote_shutdown_recovery(pn, devaddr, key, val);
        } 
        // Null means the key is unknown or the builder refused the value, so the caller gets null
        // instead of a frame.
        if (cmd == null) {
            if (Log.isError()) {
                Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, key, Net.byte2HexStrSpace(val));
            }
            return null;
        }
        if (Log.isDebug()) {
            Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, key, Net.byte2HexStrSpace(val));
        }
        return cmd;
    }

    private byte[] ctrl_working_mode(String pn, byte devaddr, String key, byte[] val) {
        String fn = Net.byte2HexStr(val);
        return (fn.contains("0")) ? new byte[] {} : new byte[] {};
    }

    /**
     * Builds a 9-byte frame: "BH", four value characters at bytes 2 to 5, CRC at 6 and 7 and 0x0D
     * at 8. The val bytes are ASCII characters padded to the form dd.d: "5" gives "05.0", "48"
     * gives "48.0", "5.5" gives "05.5" and "48.5" is used as it is. Any other length, zero
     * included, leaves cmd null.
     */
    private byte[] ctrl_battery_recovery_high_voltage(String pn, byte devaddr, String key, byte[] val) {
        byte[] cmd = null;
        if (val.length == 1) {
            cmd = new byte[9];
            cmd[0] = 'B';
            cmd[1] = 'H';
            cmd[2] = '0';
            cmd[3] = val[0];
            cmd[4] = '.';
            cmd[5] = '0';
            // Bytes 6 and 7 stay zero here; fillCrc fills them from a CRC over bytes 0 to 5.
            cmd[8] = 0x0D;
        } else if (val.length == 2) {
            cmd = new byte[9];
            cmd[0] = 'B';
            cmd[1] = 'H';
            cmd[2] = val[0];
            cmd[3] = val[1];
            cmd[4] = '.';
            cmd[5] = '0';
            cmd[8] = 0x0D;
        } else if (val.length == 3) {
            cmd = new byte[9];
            cmd[0] = 'B';
            cmd[1] = 'H';
            cmd[2] = '0';
            cmd[3] = val[0];
            cmd[4] = val[1];
            cmd[5] = val[2];
            cmd[8] = 0x0D;
        } else if (val.length == 4) {
            cmd = new byte[9];
            cmd[0] = 'B';
            cmd[1] = 'H';
            cmd[2] = val[0];
            cmd[3] = val[1];
            cmd[4] = val[2];
            cmd[5] = val[3];
            cmd[8] = 0x0D;
        }
        // The CRC is added only when one of the four lengths built a frame; otherwise null goes
        // back to fieldCtrl.
        if (cmd != null) {
            fillCrc(cmd);
        }
        return cmd;
    }
    /**
     * Same 9-byte layout and padding as ctrl_battery_recovery_high_voltage, with code "BL"; for
     * example, val "4" gives "BL04.0", then CRC and 0x0D.
     */
    private byte[] ctrl_battery_low(String pn, byte devaddr, String key, byte[] val) {
        byte[] cmd = null;
        if (val.length == 1) {
            cmd = new byte[9];
            cmd[0] = 'B';
            cmd[1] = 'L';
            cmd[2] = '0';
            cmd[3] = val[0];
            cmd[4] = '.';
            cmd[5] = '0';
            cmd[8] = 0x0D;
        } else if (val.length == 2) {
            cmd = new byte[9];
            cmd[0] = 'B';
            cmd[1] = 'L';
            cmd[2] = val[0];
            cmd[3] = val[1];
            cmd[4] = '.';
            cmd[5] = '0';
            cmd[8] = 0x0D;
        } else if (val.length == 3) {
            cmd = new byte[9];
            cmd[0] = 'B';
            cmd[1] = 'L';
            cmd[2] = '0';
            cmd[3] = val[0];
            cmd[4] = val[1];
            cmd[5] = val[2];
            cmd[8] = 0x0D;
        } else if (val.length == 4) {
            cmd = new byte[9];
            cmd[0] = 'B';
            cmd[1] = 'L';
            cmd[2] = val[0];
            cmd[3] = val[1];
            cmd[4] = val[2];
            cmd[5] = val[3];
            cmd[8] = 0x0D;
        }
        if (cmd != null) {
            fillCrc(cmd);
        }
        return cmd;
    }
    /**
     * Builds a 14-byte frame: "BC", the first nine val bytes at 2 to 10, CRC at 11 and 12, and
     * 0x0D at 13. There is no padding or length branch, so val must have at least nine bytes or
     * the copy throws; bytes past the ninth are ignored.
     */
    private byte[] ctrl_charging_voltage_of_the_battery(String pn, byte devaddr, String key, byte[] val) {
        byte[] cmd = null;
        cmd = new byte[14];
        cmd[0] = 'B';
        cmd[1] = 'C';
        cmd[2] = val[0];
        cmd[3] = val[1];
        cmd[4] = val[2];
        cmd[5] = val[3];
        cmd[6] = val[4];
        cmd[7] = val[5];
        cmd[8] = val[6];
        cmd[9] = val[7];
        cmd[10] = val[8];
        cmd[13] = 0x0D;
        fillCrc(cmd);
        return cmd;
    }
    /**
     * Same 9-byte layout and padding as ctrl_battery_recovery_high_voltage, with code "BG"; val
     * lengths outside 1 to 4 give null.
     */
    private byte[] ctrl_bt_std_battery_max_charging_current(String pn, byte devaddr, String key, byte[] val) {
        byte[] cmd = null;
        if (val.length == 1) {
            cmd = new byte[9];
            cmd[0] = 'B';
            cmd[1] = 'G';
            cmd[2] = '0';
            cmd[3] = val[0];
            cmd[4] = '.';
            cmd[5] = '0';
            cmd[8] = 0x0D;
        } else if (val.length == 2) {
            cmd = new byte[9];
            cmd[0] = 'B';
            cmd[1] = 'G';
            cmd[2] = val[0];
            cmd[3] = val[1];
            cmd[4] = '.';
            cmd[5] = '0';
            cmd[8] = 0x0D;
        } else if (val.length == 3) {
            cmd = new byte[9];
            cmd[0] = 'B';
            cmd[1] = 'G';
            cmd[2] = '0';
            cmd[3] = val[0];
            cmd[4] = val[1];
            cmd[5] = val[2];
            cmd[8] = 0x0D;
        } else if (val.length == 4) {
            cmd = new byte[9];
            cmd[0] = 'B';
            cmd[1] = 'G';
            cmd[2] = val[0];
            cmd[3] = val[1];
            cmd[4] = val[2];
            cmd[5] = val[3];
            cmd[8] = 0x0D;
        }   
        if (cmd != null) {
            fillCrc(cmd);
        }
        return cmd;
    }
    /**
     * Same 9-byte layout and padding as ctrl_battery_recovery_high_voltage, with code "BA"; val
     * lengths outside 1 to 4 give null.
     */
    private byte[] ctrl_bt_low_voltage_alarm_value_of_battery(String pn, byte devaddr, String key, byte[] val) {
        byte[] cmd = null;
        if (val.length == 1) {
            cmd = new byte[9];
            cmd[0] = 'B';
            cmd[1] = 'A';
            cmd[2] = '0';
            cmd[3] = val[0];
            cmd[4] = '.';
            cmd[5] = '0';
            cmd[8] = 0x0D;
        } else if (val.length == 2) {
            cmd = new byte[9];
            cmd[0] = 'B';
            cmd[1] = 'A';
            cmd[2] = val[0];
            cmd[3] = val[1];
            cmd[4] = '.';
            cmd[5] = '0';
            cmd[8] = 0x0D;
        } else if (val.length == 3) {
            cmd = new byte[9];
            cmd[0] = 'B';
            cmd[1] = 'A';
            cmd[2] = '0';
            cmd[3] = val[0];
            cmd[4] = val[1];
            cmd[5] = val[2];
            cmd[8] = 0x0D;
        } else if (val.length == 4) {
            cmd = new byte[9];
            cmd[0] = 'B';
            cmd[1] = 'A';
            cmd[2] = val[0];
            cmd[3] = val[1];
            cmd[4] = val[2];
            cmd[5] = val[3];
            cmd[8] = 0x0D;
        }        
        if (cmd != null) {
            fillCrc(cmd);
        }
        return cmd;
    }
    /**
     * Same 9-byte layout and padding as ctrl_battery_recovery_high_voltage, with code "BR"; val
     * lengths outside 1 to 4 give null.
     */
    private byte[] ctrl_bt_low_voltage_recovery_value_of_the_battery(String pn, byte devaddr, String key, byte[] val) {
        byte[] cmd = null;
        if (val.length == 1) {
            cmd = new byte[9];
            cmd[0] = 'B';
            cmd[1] = 'R';
            cmd[2] = '0';
            cmd[3] = val[0];
            cmd[4] = '.';
            cmd[5] = '0';
            cmd[8] = 0x0D;
        } else if (val.length == 2) {
            cmd = new byte[9];
            cmd[0] = 'B';
            cmd[1] = 'R';
            cmd[2] = val[0];
            cmd[3] = val[1];
            cmd[4] = '.';
            cmd[5] = '0';
            cmd[8] = 0x0D;
        } else if (val.length == 3) {
            cmd = new byte[9];
            cmd[0] = 'B';
            cmd[1] = 'R';
            cmd[2] = '0';
            cmd[3] = val[0];
            cmd[4] = val[1];
            cmd[5] = val[2];
            cmd[8] = 0x0D;
        } else if (val.length == 4) {
            cmd = new byte[9];
            cmd[0] = 'B';
            cmd[1] = 'R';
            cmd[2] = val[0];
            cmd[3] = val[1];
            cmd[4] = val[2];
            cmd[5] = val[3];
            cmd[8] = 0x0D;
        }        
        if (cmd != null) {
            fillCrc(cmd);
        }
        return cmd;
    }

    /**
     * Same 9-byte layout and padding as ctrl_battery_recovery_high_voltage, with code "BE"; val
     * lengths outside 1 to 4 give null.
     */
    private byte[] ctrl_bt_low_voltage_protection_value_of_the_battery(String pn, byte devaddr, String key, byte[] val) {
        byte[] cmd = null;
        if (val.length == 1) {
            cmd = new byte[9];
            cmd[0] = 'B';
            cmd[1] = 'E';
            cmd[2] = '0';
            cmd[3] = val[0];
            cmd[4] = '.';
            cmd[5] = '0';
            cmd[8] = 0x0D;
        } else if (val.length == 2) {
            cmd = new byte[9];
            cmd[0] = 'B';
            cmd[1] = 'E';
            cmd[2] = val[0];
            cmd[3] = val[1];
            cmd[4] = '.';
            cmd[5] = '0';
            cmd[8] = 0x0D;
        } else if (val.length == 3) {
            cmd = new byte[9];
            cmd[0] = 'B';
            cmd[1] = 'E';
            cmd[2] = '0';
            cmd[3] = val[0];
            cmd[4] = val[1];
            cmd[5] = val[2];
            cmd[8] = 0x0D;
        } else if (val.length == 4) {
            cmd = new byte[9];
            cmd[0] = 'B';
            cmd[1] = 'E';
            cmd[2] = val[0];
            cmd[3] = val[1];
            cmd[4] = val[2];
            cmd[5] = val[3];
            cmd[8] = 0x0D;
        }        
        if (cmd != null) {
            fillCrc(cmd);
        }
        return cmd;
    }
    private byte[] ctrl_remote_shutdown_recovery(String pn, byte devaddr, String key, byte[] val) {
        String fn = Net.byte2HexStr(val);
        return (fn.contains("1")) ? new byte[] {} : new byte[] {};
    }

    @Override
    public byte[] ctrlRead(String pn, byte devaddr, String key) {
        // Dispatches on the key name to a read builder. Each read builder shown returns a non-null
        // array, so null and the error log come only from a key that matches no branch.
        byte[] cmd = null;
        if ("working_mode".equals(key)) { // Run Mode
            cmd = read_working_mode(pn, devaddr, key); 
        } else if ("battery_recovery_high_voltage".equals(key)) { // Set Voltage When Mains to Battery is Restored
            cmd = read_battery_recovery_high_voltage(pn, devaddr, key); 
        } else if ("battery_low".equals(key)) { // Set Grid Voltage when Battery Switches to Grid
            cmd = read_battery_low(pn, devaddr, key); 
        } else if ("charging_voltage_of_the_battery".equals(key)) { // Set Float Charge Voltage in Lead-Acid Battery Mode
            cmd = read_charging_voltage_of_the_battery(pn, devaddr, key); 
        } else if ("bt_std_battery_max_charging_current".equals(key)) { // Set Max Charge Current in BT Battery Mode
            cmd = read_bt_std_battery_max_charging_current(pn, devaddr, key);
        } else if ("bt_low_voltage_alarm_value_of_battery".equals(key)) { // Set Battery Low Voltage Alarm Value 
            cmd = read_bt_low_voltage_alarm_value_of_battery(pn, devaddr, key);
        }else if ("bt_low_voltage_recovery_value_of_the_battery".equals(key)) { // Set Battery Low Voltage Recovery Value 
            cmd = read_bt_low_voltage_alarm_value_of_battery(pn, devaddr, key);
        }else if ("bt_low_voltage_protection_value_of_the_battery".equals(key)) { // Set Battery Low Voltage Protection Value 
            cmd = read_bt_low_voltage_alarm_value_of_battery(pn, devaddr, key);
        }else if ("remote_shutdown_recovery".equals(key)) {
            cmd = read_bt_low_voltage_alarm_value_of_battery(pn, devaddr, key);
        }
        if(cmd == null){
            if(Log.isError()){
                Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devaddr, key);
            }
            return null;
        }
        return cmd;
    }

    private byte[] read_working_mode(String pn, byte devaddr, String key) {
        return new byte[] {};
    }
    private byte[] read_battery_recovery_high_voltage(String pn, byte devaddr, String key) {
        return new byte[] {};
    }
    private byte[] read_battery_low(String pn, byte devaddr, String key) {
        return new byte[] {};
    }
    private byte[] read_charging_voltage_of_the_battery(String pn, byte devaddr, String key) {
        return new byte[] {};
    }
    private byte[] read_bt_std_battery_max_charging_current(String pn, byte devaddr, String key) {
        return new byte[] {};
    }
    private byte[] read_bt_low_voltage_alarm_value_of_battery(String pn, byte devaddr, String key) {
        return new byte[] {};
    }

    /**
     * Computes CRC16 over all but the last 3 bytes, then writes two bytes from Net.short2byte into
     * the two slots before the final byte. For a 9-byte frame, the CRC covers bytes 0 to 5, is
     * stored at 6 and 7, and byte 8 stays 0x0D. The array is changed in place and also returned.
     * The frame must be at least 3 bytes long and short2byte must give at least 2 bytes.
     */
    public static final byte[] fillCrc(byte[] send) {
        byte[] crcbytes = Net.short2byte(Crypto.crc16(send, 0, send.length - 3));
        // avoid CRC code 40,13,10
        for (int i = 0; i < crcbytes.length; i++) {
            // Each CRC byte is checked on its own, so a CRC byte never equals the 0x0D that ends
            // each frame. A bumped byte cannot hit another avoided value: 0x28 becomes 0x29, 0x0D
            // becomes 0x0E and 0x0A becomes 0x0B. The stored bytes can then differ from the raw
            // CRC16 result.
            if (crcbytes[i] == 0x28 || crcbytes[i] == 0x0D || crcbytes[i] == 0x0A) {
                crcbytes[i] += 1;
            }
        }
        System.arraycopy(crcbytes, 0, send, send.length - 3, 2);
        return send;
    }

    @Override
    public int getCrcVal() {
        return 2;
    }
}
