/*
 * Validates ten received segments, joins their payloads into one 441-byte block and parses that
 * block, and also builds write and read commands for nine named field ids. checkFormat4Segment
 * checks each segment's total length, strips its first byte and hands the payload to the inherited
 * parseUrtuSegment. format then copies the same payloads in index order into one array, which
 * parse checks for length and wraps in a DevDataUrtu1913. fieldCtrl dispatches a field id to a
 * private builder that places fixed bytes, the caller's data, two CRC bytes from fillCrc and a
 * final 0x0D. fillCrc and checkCrc compute and adjust the CRC the same way, so an unchanged frame
 * filled by fillCrc passes checkCrc.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Crypto;
import misc.Log;
import misc.Net;

public class DevUrtu1945_01 extends DevUrtu
{
    /**
     * Each raw segment length tested in checkFormat4Segment exceeds its payload constant by this
     * amount, e.g. 10 for segment 0 against SEGO_LEN 8, or 80 for segment 7 against SEG7_LEN 78.
     */
    private static final int PREFIX_SUFFIX = 2;
    /**
     * Payload lengths of segments 1 to 9; they sum with SEGO_LEN to 441 (8+38+4*48+19+78+48+58),
     * the size format builds and parse requires.
     */
    private static final int SEG1_LEN = 38;
    private static final int SEG2_LEN = 48;
    private static final int SEG3_LEN = 48;
    private static final int SEG4_LEN = 48;
    private static final int SEG5_LEN = 48;
    private static final int SEG6_LEN = 19;
    private static final int SEG7_LEN = 78;
    private static final int SEG8_LEN = 48;
    private static final int SEG9_LEN = 58;
    /**
     * Payload length of segment 0, which format places first at offset 0 even though the constant
     * is declared last.
     */
    private static final int SEGO_LEN = 8;

    @Override
    public ArrayList<byte[]> datFetchCmds(String pn, byte devAddr) {
        ArrayList<byte[]> cmds = new ArrayList<>();
        byte[] cmd1 = new byte[]{};
        cmds.add( cmd1);
        byte[] cmd2 = new byte[]{};
        cmds.add( cmd2);
        byte[] cmd3 = new byte[]{};
        cmds.add( cmd3);
        byte[] cmd4 = new byte[]{};
        cmds.add( cmd4);
        byte[] cmd5 = new byte[]{};
        cmds.add( cmd5);
        byte[] cmd6 = new byte[]{};
        cmds.add( cmd6);
        byte[] cmd7 = new byte[]{};
        cmds.add( cmd7);
        byte[] cmd8 = new byte[]{};
        cmds.add( cmd8);
        byte[] cmd9 = new byte[]{};
        cmds.add( cmd9);
        byte[] cmd10 = new byte[]{};
        cmds.add( cmd10);
        return cmds;
    }

    @Override
    public boolean checkFormat4Segment( String pn, int index, byte[] seg) {
        if (index == 0) {
            if (seg.length != 10) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, 10, seg.length);
                }
                return false;
            }
            // Accepts the segment only when parseUrtuSegment returns a value, so a correctly sized
            // but unparseable payload still fails.
            return parseSeg0(seg, 1, SEGO_LEN) != null;
        }else if (index == 1) {
            if (seg.length != 40) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, 40, seg.length);
                }
                return false;
            }
            return parseSeg1(seg, 1, SEG1_LEN) != null;
        }else if (index == 2) {
            if (seg.length != 50) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, 50, seg.length);
                }
                return false;
            }
            return parseSeg2(seg, 1, SEG2_LEN) != null;
        }else if (index == 3) {
            if (seg.length != 50) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, 50, seg.length);
                }
                return false;
            }
            return parseSeg3(seg, 1, SEG3_LEN) != null;
        }else if (index == 4) {
            if (seg.length != 50) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, 50, seg.length);
                }
                return false;
            }
            return parseSeg4(seg, 1, SEG4_LEN) != null;
        }else if (index == 5) {
            if (seg.length != 50) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, 50, seg.length);
                }
                return false;
            }
            return parseSeg5(seg, 1, SEG5_LEN) != null;
        }else if (index == 6) {
            if (seg.length != 21) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, 21, seg.length);
                }
                return false;
            }
            return parseSeg6(seg, 1, SEG6_LEN) != null;
        }else if (index == 7) {
            if (seg.length != 80) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, 80, seg.length);
                }
                return false;
            }
            return parseSeg7(seg, 1, SEG7_LEN) != null;
        }else if (index == 8) {
            if (seg.length != 50) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, 50, seg.length);
                }
                return false;
            }
            return parseSeg8(seg, 1, SEG8_LEN) != null;
        }else if (index == 9) {
            if (seg.length != 60) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, 60, seg.length);
                }
                return false;
            }
            return parseSeg9(seg, 1, SEG9_LEN) != null;
        }
        return false;
    }

    /**
     * Copies len bytes starting at offset into a new array and parses it as segment 0; returns
     * null when len differs from SEGO_LEN. The copy happens before the length test, so offset +
     * len must fit inside seg.
     */
    private final UrtuSegmentVal parseSeg0(byte[] seg, int offset, int len) {
        byte[] tmp = new byte[len];
        System.arraycopy(seg, offset, tmp, 0, len);
        if (len != SEGO_LEN) {
            return null;
        }
        return parseUrtuSegment(0, tmp);
    }

    /**
     * Same copy-then-parse steps as parseSeg0, for segment index 1 and SEG1_LEN; the nine
     * parseSegN methods differ only in the index and constant they use.
     */
    private final UrtuSegmentVal parseSeg1(byte[] seg, int offset, int len) {
        byte[] tmp = new byte[len];
        System.arraycopy(seg, offset, tmp, 0, len);
        if (len != SEG1_LEN) {
            return null;
        }
        return parseUrtuSegment(1, tmp);
    }

    private final UrtuSegmentVal parseSeg2(byte[] seg, int offset, int len) {
        byte[] tmp = new byte[len];
        System.arraycopy(seg, offset, tmp, 0, len);
        if (len != SEG2_LEN) {
            return null;
        }
        return parseUrtuSegment(2, tmp);
    }

    private final UrtuSegmentVal parseSeg3(byte[] seg, int offset, int len) {
        byte[] tmp = new byte[len];
        System.arraycopy(seg, offset, tmp, 0, len);
        if (len != SEG3_LEN) {
            return null;
        }
        return parseUrtuSegment(3, tmp);
    }

    private final UrtuSegmentVal parseSeg4(byte[] seg, int offset, int len) {
        byte[] tmp = new byte[len];
        System.arraycopy(seg, offset, tmp, 0, len);
        if (len != SEG4_LEN) {
            return null;
        }
        return parseUrtuSegment(4, tmp);
    }

    private final UrtuSegmentVal parseSeg5(byte[] seg, int offset, int len) {
        byte[] tmp = new byte[len];
        System.arraycopy(seg, offset, tmp, 0, len);
        if (len != SEG5_LEN) {
            return null;
        }
        return parseUrtuSegment(5, tmp);
    }

    private final UrtuSegmentVal parseSeg6(byte[] seg, int offset, int len) {
        byte[] tmp = new byte[len];
        System.arraycopy(seg, offset, tmp, 0, len);
        if (len != SEG6_LEN) {
            return null;
        }
        return parseUrtuSegment(6, tmp);
    }

    private final UrtuSegmentVal parseSeg7(byte[] seg, int offset, int len) {
        byte[] tmp = new byte[len];
        System.arraycopy(seg, offset, tmp, 0, len);
        if (len != SEG7_LEN) {
            return null;
        }
        return parseUrtuSegment(7, tmp);
    }

    private final UrtuSegmentVal parseSeg8(byte[] seg, int offset, int len) {
        byte[] tmp = new byte[len];
        System.arraycopy(seg, offset, tmp, 0, len);
        if (len != SEG8_LEN) {
            return null;
        }
        return parseUrtuSegment(8, tmp);
    }

    private final UrtuSegmentVal parseSeg9(byte[] seg, int offset, int len) {
        byte[] tmp = new byte[len];
        System.arraycopy(seg, offset, tmp, 0, len);
        if (len != SEG9_LEN) {
            return null;
        }
        return parseUrtuSegment(9, tmp);
    }

    @Override
    public byte[] format(ArrayList<byte[]> datList) {
        byte[] val = new byte[441];
        byte[] dat0 = datList.get(0);
        // Each destination offset is the running sum of the earlier payload lengths, e.g. segment
        // 6 lands at 238 = 8 + 38 + 4*48, and segment 9 ends at 383 + 58 = 441.
        System.arraycopy(dat0, 1, val, 0, SEGO_LEN);
        byte[] dat1 = datList.get(1);
        System.arraycopy(dat1, 1, val, 8, SEG1_LEN);
            byte[] dat2 = datList.get(2);
            System.arraycopy(dat2, 1, val, 46, SEG2_LEN);
            byte[] dat3 = datList.get(3);
            System.arraycopy(dat3, 1, val, 94, SEG3_LEN);
            byte[] dat4 = datList.get(4);
            System.arraycopy(dat4, 1, val, 142, SEG4_LEN);
            byte[] dat5 = datList.get(5);
            System.arraycopy(dat5, 1, val, 190, SEG5_LEN);
            byte[] dat6 = datList.get(6);
            System.arraycopy(dat6, 1, val, 238, SEG6_LEN);
            byte[] dat7 = datList.get(7);
            System.arraycopy(dat7, 1, val, 257, SEG7_LEN);
            byte[] dat8 = datList.get(8);
            System.arraycopy(dat8, 1, val, 335, SEG8_LEN);
            byte[] dat9 = datList.get(9);
            System.arraycopy(dat9, 1, val, 383, SEG9_LEN);
            return val;
    }

    @Override
    public DevData parse(byte[] val) {
        if (val.length != 441) {
            return null;
        }
        DevDataUrtu1913 devData = new DevDataUrtu1913( this, val);
        if (!devData.parseUrtuSegments(val)) {
            return null;
        }
        return devData;
    }

    @Override
    public byte[] fieldCtrl(String pn, byte devAddr, String fid, byte[] data) {

        byte[] cmd = null;

        if ("work_modle".equals(fid)) {
            cmd = ctrl_work_modle(pn, devAddr, fid, data);

        } else if ("maximum_total_charging".equals(fid)) {
            cmd = ctrl_maximum_total_charging(pn, devAddr, fid, data);

        } else if ("main_maximum_charging".equals(fid)) {
            cmd = ctrl_main_maximum_charging(pn, devAddr, fid, data);

        } else if ("mains_input_range".equals(fid)) {
            cmd = ctrl_mains_input_range(pn, devAddr, fid, data);

        } else if ("battery_type".equals(fid)) {
            cmd = ctrl_battery_type(pn, devAddr, fid, data);

        } else if ("bms_control_function".equals(fid)) {
            cmd = ctrl_bms_control_function(pn, devAddr, fid, data);

        } else if ("strong_charge_voltage".equals(fid)) {
            cmd = ctrl_strong_charge_voltage(pn, devAddr, fid, data);

        } else if ("floating_charge_voltage".equals(fid)) {
            cmd = ctrl_floating_charge_voltage(pn, devAddr, fid, data);

        } else if ("Low_electric_voltage".equals(fid)) {
            cmd = ctrl_Low_electric_voltage(pn, devAddr, fid, data);

        } else {
            if (Log.isError()) {
                Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devAddr, fid, Net.byte2HexStrSpace(data));
            }
            return null;
        }

        if (cmd == null) {
            if (Log.isError()) {
                Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devAddr, fid, Net.byte2HexStrSpace(data));
            }
            return null;
        }

        if (Log.isDebug()) {
            Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devAddr, fid, Net.byte2HexStrSpace(data));
        }

        return cmd;
    }

    /**
     * Frame of 11 bytes: four fixed bytes, then data[0..3] at 4 to 7, the CRC at 8 and 9, and 0x0D
     * at 10. data must hold at least four bytes or the copy throws.
     */
    private byte[] ctrl_Low_electric_voltage(String pn, byte devAddr, String fid,     byte[] data) {
        byte[] cmd = new byte[11];
        cmd[0] = 0x50;
        cmd[1] = 0x53;
        cmd[2] = 0x44;
        cmd[3] = 0x56;
        System.arraycopy(data, 0, cmd, 4, 4);
        cmd[10] = 0x0D;
        return fillCrc(cmd);
    }

    /**
     * Same 11-byte layout as ctrl_Low_electric_voltage, differing only in bytes 1 to 3.
     */
    private byte[] ctrl_floating_charge_voltage(String pn, byte devAddr, String fid,     byte[] data) {
        byte[] cmd = new byte[11];
        cmd[0] = 0x50;
        cmd[1] = 0x42;
        cmd[2] = 0x46;
        cmd[3] = 0x54;
        System.arraycopy(data, 0, cmd, 4, 4);
        cmd[10] = 0x0D;
        return fillCrc(cmd);
    }

    /**
     * Same 11-byte layout with a third set of fixed bytes; note that bytes 2 and 3 both hold 0x56.
     */
    private byte[] ctrl_strong_charge_voltage(String pn, byte devAddr, String fid,     byte[] data) {
        byte[] cmd = new byte[11];
        cmd[0] = 0x50;
        cmd[1] = 0x43;
        cmd[2] = 0x56;
        cmd[3] = 0x56;
        System.arraycopy(data, 0, cmd, 4, 4);
        cmd[10] = 0x0D;
        return fillCrc(cmd);
    }

    /**
     * Frame of 9 bytes: five fixed bytes, data[0] at 5, the CRC at 6 and 7, and 0x0D at 8. Only
     * the first byte of data is used.
     */
    private byte[] ctrl_bms_control_function(String pn, byte devAddr, String fid,     byte[] data) {
        byte[] cmd = new byte[9];
        cmd[0] = 0x42;
        cmd[1] = 0x4D;
        cmd[2] = 0x53;
        cmd[3] = 0x43;
        cmd[4] = 0x30;
        cmd[5] = data[0];
        cmd[8] = 0x0D;
        return fillCrc(cmd);
    }

    /**
     * Frame of 8 bytes: four fixed bytes, data[0] at 4, the CRC at 5 and 6, and 0x0D at 7.
     */
    private byte[] ctrl_battery_type(String pn, byte devAddr, String fid,     byte[] data) {
        byte[] cmd = new byte[8];
        cmd[0] = 0x50;
        cmd[1] = 0x42;
        cmd[2] = 0x54;
        cmd[3] = 0x30;
        cmd[4] = data[0];
        cmd[7] = 0x0D;
        return fillCrc(cmd);
    }

    /**
     * Same 8-byte layout as ctrl_battery_type, differing only in bytes 1 and 2.
     */
    private byte[] ctrl_mains_input_range(String pn, byte devAddr, String fid,     byte[] data) {
        byte[] cmd = new byte[8];
        cmd[0] = 0x50;
        cmd[1] = 0x47;
        cmd[2] = 0x52;
        cmd[3] = 0x30;
        cmd[4] = data[0];
        cmd[7] = 0x0D;
        return fillCrc(cmd);
    }

    /**
     * Frame of 12 bytes: six fixed bytes, data[0..2] at 6 to 8, the CRC at 9 and 10, and 0x0D at
     * 11. data must hold at least three bytes.
     */
    private byte[] ctrl_main_maximum_charging(String pn, byte devAddr, String fid,     byte[] data) {
        byte[] cmd = new byte[12];
        cmd[0] = 0x4D;
        cmd[1] = 0x55;
        cmd[2] = 0x43;
        cmd[3] = 0x48;
        cmd[4] = 0x47;
        cmd[5] = 0x43;
        System.arraycopy(data, 0, cmd, 6, 3);
        cmd[11] = 0x0D;
        return fillCrc(cmd);
    }

    /**
     * Same 12-byte layout as ctrl_main_maximum_charging, differing only in byte 1.
     */
    private byte[] ctrl_maximum_total_charging(String pn, byte devAddr, String fid,     byte[] data) {
        byte[] cmd = new byte[12];
        cmd[0] = 0x4D;
        cmd[1] = 0x4E;
        cmd[2] = 0x43;
        cmd[3] = 0x48;
        cmd[4] = 0x47;
        cmd[5] = 0x43;
        System.arraycopy(data, 0, cmd, 6, 3);
        cmd[11] = 0x0D;
        return fillCrc(cmd);
    }

    /**
     * Same 8-byte layout as ctrl_battery_type, with its own fixed bytes 1 and 2.
     */
    private byte[] ctrl_work_modle(String pn, byte devAddr, String fid,     byte[] data) {
        byte[] cmd = new byte[8];
        cmd[0] = 0x50;
        cmd[1] = 0x4F;
        cmd[2] = 0x50;
        cmd[3] = 0x30;
        cmd[4] = data[0];
        cmd[7] = 0x0D;
        return fillCrc(cmd);
    }

    @Override
    public byte[] ctrlRead(String pn, byte devAddr, String fid) {

        byte[] cmd = null;

        if ("work_modle".equals(fid)) {
            cmd = read_sets_the_current_value(pn, devAddr, fid);

        } else if ("maximum_total_charging".equals(fid)) {
            cmd = read_sets_the_current_value(pn, devAddr, fid);

        } else if ("main_maximum_charging".equals(fid)) {
            cmd = read_sets_the_current_value(pn, devAddr, fid);

        } else if ("mains_input_range".equals(fid)) {
            cmd = read_sets_the_current_value(pn, devAddr, fid);

        } else if ("battery_type".equals(fid)) {
            cmd = read_sets_the_current_value(pn, devAddr, fid);

        } else if ("bms_control_function".equals(fid)) {
            cmd = read_sets_the_current_value(pn, devAddr, fid);

        } else if ("strong_charge_voltage".equals(fid)) {
            cmd = read_sets_the_current_value(pn, devAddr, fid);

        } else if ("floating_charge_voltage".equals(fid)) {
            cmd = read_sets_the_current_value(pn, devAddr, fid);

        } else if ("Low_electric_voltage".equals(fid)) {
            cmd = read_sets_the_current_value(pn, devAddr, fid);

        } else {
            if (Log.isError()) {
                Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devAddr, fid);
            }
            return null;
        }

        if (cmd == null) {
            if (Log.isError()) {
                Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devAddr, fid);
            }
            return null;
        }

        if (Log.isDebug()) {
            Log.debug("pn: %s, devaddr: %d, id: %s", pn, devAddr, fid);
        }

        return cmd;
    }
    /**
     * Ignores pn, devAddr and fid, so its result never depends on which field is read.
     */
    private byte[] read_sets_the_current_value(String pn, byte devAddr, String fid) {
        return Net.hex2bytesSpace("");
    }

    @Override
    public int getCrcVal() {
        return 1;
    }

    @Override
    public int getheadVal() {
        return 1;
    }

    /** CRC bytes equal to '(', CR or LF are bumped by one so they don't clash with frame delimiters. */
    public final boolean checkCrc(byte[] val) {
        byte[] crc = Net.short2byte( Crypto.crc16(val, 0, val.length - 3));
        for (int i=0;i<crc.length;i++) {
            if (crc[i] == '(' || crc[i] == 0x0D || crc[i] == 0x0A ) {
                crc[i]++;
            }
        }
        return Net.byte2short(val, val.length - 3) == Net.byte2short(crc, 0);
    }

    /**
     * Writes into val itself and returns the same array, so each builder's frame is filled in
     * place. The CRC covers everything before the last three bytes, which keeps the two CRC slots
     * and the final byte out of the sum. For example, in an 11-byte frame the CRC is taken from
     * bytes 0 to 7 and stored at 8 and 9.
     */
    public static final byte[] fillCrc(byte[] val) {
        byte[] crc = Net.short2byte( Crypto.crc16(val, 0, val.length - 3));
        for (int i=0;i<crc.length;i++) {
            if (crc[i] == '(' || crc[i] == 0x0D || crc[i] == 0x0A ) {
                crc[i]++;
            }
        }
        System.arraycopy(crc, 0, val, val.length - 3, 2);
        return val;
    }
}
