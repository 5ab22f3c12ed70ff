/*
 * Handles a device's configuration data as ten fixed-length segments and builds single-frame write
 * commands for it. Received segments are validated one at a time by checkFormat4Segment through
 * the parseSegN helpers and parseUrtuSegment. After that, format strips each segment's framing
 * byte and joins the payloads into a 441-byte buffer, which parse hands to DevDataUrtu1913. Writes
 * go through fieldCtrl, which picks a builder by field id. Each builder lays out a header, the
 * caller's value bytes and a 0x0D terminator, and fillCrc then fills the two CRC bytes just before
 * that terminator.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Crypto;
import misc.Log;
import misc.Net;

/**
 * Declares no instance fields of its own, so its methods work only on their arguments and the
 * static segment constants.
 */
public class DevUrtu1944 extends DevUrtu {
    /**
     * Payload lengths of the ten configuration segments, indexed 0 to 9. Their sum, 441, is the
     * exact size that format produces and parse requires. In the joined buffer, segment 1 starts
     * at offset 8, segment 2 at 46 and segment 9 at 383.
     */
    private static final int SEGO_LEN = 8;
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
     * Extra bytes framing each received segment, one before the payload and one after it.
     * checkFormat4Segment expects a length of SEGn_LEN + 2 and starts the payload at PREFIX_SUFFIX
     * - 1, that is offset 1. For segment 6, a 21-byte reply yields bytes 1 to 19.
     */
    private static final int PREFIX_SUFFIX = 2;


    /**
     * Returns a new list of ten zero-length arrays, the same count as the segment indexes that
     * checkFormat4Segment accepts.
     */
    @Override
    public ArrayList<byte[]> datFetchCmds(String pn, byte devaddr) {
        ArrayList<byte[]> cmds = new ArrayList<>();

        cmds.add(new byte[] {});
        cmds.add(new byte[] {});
        cmds.add(new byte[] {});
        cmds.add(new byte[] {});
        cmds.add(new byte[] {});
        cmds.add(new byte[] {});
        cmds.add(new byte[] {});
        cmds.add(new byte[] {});
        cmds.add(new byte[] {});
        cmds.add(new byte[] {});

        return cmds;
    }

    /**
     * Validates one received segment by index: its length must equal that segment's payload length
     * plus PREFIX_SUFFIX, and the inner payload must then be accepted by parseUrtuSegment. Any
     * index outside 0 to 9, negatives included, falls through to false. A length mismatch returns
     * false before any copy is made, so a short reply never reaches arraycopy.
     */
    @Override
    public boolean checkFormat4Segment(String pn, int index, byte[] bs) {
        if (index == 0) {
            if (bs.length != SEGO_LEN + PREFIX_SUFFIX) {
                if (Log.isDebug())
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d",
                            pn, SEGO_LEN + PREFIX_SUFFIX, bs.length);
                return false;
            } else {
                // The payload starts after the leading byte and excludes the trailing one, so for
                // index 0 a 10-byte reply passes bytes 1 to 8.
                return parseSeg0(bs, PREFIX_SUFFIX - 1, bs.length - PREFIX_SUFFIX) != null;
            }
        } else if (index == 1) {
            if (bs.length != SEG1_LEN + PREFIX_SUFFIX) {
                if (Log.isDebug())
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d",
                            pn, SEG1_LEN + PREFIX_SUFFIX, bs.length);
                return false;
            } else {
                return parseSeg1(bs, PREFIX_SUFFIX - 1, bs.length - PREFIX_SUFFIX) != null;
            }

        } else if (index == 2) {
            if (bs.length != SEG2_LEN + PREFIX_SUFFIX) {
                if (Log.isDebug())
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d",
                            pn, SEG2_LEN + PREFIX_SUFFIX, bs.length);
                return false;
            } else {
                return parseSeg2(bs, PREFIX_SUFFIX - 1, bs.length - PREFIX_SUFFIX) != null;
            }

        } else if (index == 3) {
            if (bs.length != SEG3_LEN + PREFIX_SUFFIX) {
                if (Log.isDebug())
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d",
                            pn, SEG3_LEN + PREFIX_SUFFIX, bs.length);
                return false;
            } else {
                return parseSeg3(bs, PREFIX_SUFFIX - 1, bs.length - PREFIX_SUFFIX) != null;
            }

        } else if (index == 4) {
            if (bs.length != SEG4_LEN + PREFIX_SUFFIX) {
                if (Log.isDebug())
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d",
                            pn, SEG4_LEN + PREFIX_SUFFIX, bs.length);
                return false;
            } else {
                return parseSeg4(bs, PREFIX_SUFFIX - 1, bs.length - PREFIX_SUFFIX) != null;
            }

        } else if (index == 5) {
            if (bs.length != SEG5_LEN + PREFIX_SUFFIX) {
                if (Log.isDebug())
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d",
                            pn, SEG5_LEN + PREFIX_SUFFIX, bs.length);
                return false;
            } else {
                return parseSeg5(bs, PREFIX_SUFFIX - 1, bs.length - PREFIX_SUFFIX) != null;
            }

        } else if (index == 6) {
            if (bs.length != SEG6_LEN + PREFIX_SUFFIX) {
                if (Log.isDebug())
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d",
                            pn, SEG6_LEN + PREFIX_SUFFIX, bs.length);
                return false;
            } else {
                return parseSeg6(bs, PREFIX_SUFFIX - 1, bs.length - PREFIX_SUFFIX) != null;
            }

        } else if (index == 7) {
            if (bs.length != SEG7_LEN + PREFIX_SUFFIX) {
                if (Log.isDebug())
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d",
                            pn, SEG7_LEN + PREFIX_SUFFIX, bs.length);
                return false;
            } else {
                return parseSeg7(bs, PREFIX_SUFFIX - 1, bs.length - PREFIX_SUFFIX) != null;
            }

        } else if (index == 8) {
            if (bs.length != SEG8_LEN + PREFIX_SUFFIX) {
                if (Log.isDebug())
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d",
                            pn, SEG8_LEN + PREFIX_SUFFIX, bs.length);
                return false;
            } else {
                return parseSeg8(bs, PREFIX_SUFFIX - 1, bs.length - PREFIX_SUFFIX) != null;
            }

        } else if (index == 9) {
            if (bs.length != SEG9_LEN + PREFIX_SUFFIX) {
                if (Log.isDebug())
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d",
                            pn, SEG9_LEN + PREFIX_SUFFIX, bs.length);
                return false;
            } else {
                return parseSeg9(bs, PREFIX_SUFFIX - 1, bs.length - PREFIX_SUFFIX) != null;
            }
        }
        // Reached only for indexes outside 0 to 9.
        return false;
    }

    /**
     * Copies len bytes starting at startIndex into a new array and passes it to parseUrtuSegment
     * with segment number 0. A null result means either a length mismatch or a rejection by
     * parseUrtuSegment. The other parseSegN methods follow the same pattern with their own
     * constant and number.
     */
    private final UrtuSegmentVal parseSeg0(byte[] bs, int startIndex, int len) {
        byte[] temp = new byte[len];

        // The copy runs before the length test, so a range past the end of bs throws an exception
        // instead of returning null.
        System.arraycopy(bs, startIndex, temp, 0, len);
        return len != SEGO_LEN ? null : parseUrtuSegment(0, temp);
    }
    private final UrtuSegmentVal parseSeg1(byte[] bs, int startIndex, int len) {
        byte[] temp = new byte[len];

        System.arraycopy(bs, startIndex, temp, 0, len);
        return len != SEG1_LEN ? null : parseUrtuSegment(1, temp);
    }
    private final UrtuSegmentVal parseSeg2(byte[] bs, int startIndex, int len) {
        byte[] temp = new byte[len];

        System.arraycopy(bs, startIndex, temp, 0, len);
        return len != SEG2_LEN ? null : parseUrtuSegment(2, temp);
    }
    private final UrtuSegmentVal parseSeg3(byte[] bs, int startIndex, int len) {
        byte[] temp = new byte[len];

        System.arraycopy(bs, startIndex, temp, 0, len);
        return len != SEG3_LEN ? null : parseUrtuSegment(3, temp);
    }
    private final UrtuSegmentVal parseSeg4(byte[] bs, int startIndex, int len) {
        byte[] temp = new byte[len];

        System.arraycopy(bs, startIndex, temp, 0, len);
        return len != SEG4_LEN ? null : parseUrtuSegment(4, temp);
    }
    private final UrtuSegmentVal parseSeg5(byte[] bs, int startIndex, int len) {
        byte[] temp = new byte[len];

        System.arraycopy(bs, startIndex, temp, 0, len);
        return len != SEG5_LEN ? null : parseUrtuSegment(5, temp);
    }
    private final UrtuSegmentVal parseSeg6(byte[] bs, int startIndex, int len) {
        byte[] temp = new byte[len];

        System.arraycopy(bs, startIndex, temp, 0, len);
        return len != SEG6_LEN ? null : parseUrtuSegment(6, temp);
    }
    private final UrtuSegmentVal parseSeg7(byte[] bs, int startIndex, int len) {
        byte[] temp = new byte[len];

        System.arraycopy(bs, startIndex, temp, 0, len);
        return len != SEG7_LEN ? null : parseUrtuSegment(7, temp);
    }
    private final UrtuSegmentVal parseSeg8(byte[] bs, int startIndex, int len) {
        byte[] temp = new byte[len];

        System.arraycopy(bs, startIndex, temp, 0, len);
        return len != SEG8_LEN ? null : parseUrtuSegment(8, temp);
    }
    private final UrtuSegmentVal parseSeg9(byte[] bs, int startIndex, int len) {
        byte[] temp = new byte[len];

        System.arraycopy(bs, startIndex, temp, 0, len);
        return len != SEG9_LEN ? null : parseUrtuSegment(9, temp);
    }

    /**
     * Joins the ten received segments into one 441-byte buffer in index order, taking SEGn_LEN
     * bytes from offset 1 of each entry. This drops the leading framing byte and anything after
     * the payload. segbuf must hold at least ten entries, each at least SEGn_LEN + 1 bytes long,
     * or get or arraycopy throws; entries that passed checkFormat4Segment meet this.
     */
    @Override
    public byte[] format(ArrayList<byte[]> segbuf) {
        byte[] bs = new byte[SEGO_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN + SEG9_LEN];
        int destPos = 0;
        byte[] temp;

        temp = segbuf.get(0);
        // Offset 1 skips the prefix byte counted in PREFIX_SUFFIX, and destPos advances by exactly
        // the copied length so the segments sit back to back.
        System.arraycopy(temp, 1, bs, destPos, SEGO_LEN);
        destPos += SEGO_LEN;
        temp = segbuf.get(1);
        System.arraycopy(temp, 1, bs, destPos, SEG1_LEN);
        destPos += SEG1_LEN;
        temp = segbuf.get(2);
        System.arraycopy(temp, 1, bs, destPos, SEG2_LEN);
        destPos += SEG2_LEN;
        temp = segbuf.get(3);
        System.arraycopy(temp, 1, bs, destPos, SEG3_LEN);
        destPos += SEG3_LEN;
        temp = segbuf.get(4);
        System.arraycopy(temp, 1, bs, destPos, SEG4_LEN);
        destPos += SEG4_LEN;
        temp = segbuf.get(5);
        System.arraycopy(temp, 1, bs, destPos, SEG5_LEN);
        destPos += SEG5_LEN;
        temp = segbuf.get(6);
        System.arraycopy(temp, 1, bs, destPos, SEG6_LEN);
        destPos += SEG6_LEN;
        temp = segbuf.get(7);
        System.arraycopy(temp, 1, bs, destPos, SEG7_LEN);
        destPos += SEG7_LEN;
        temp = segbuf.get(8);
        System.arraycopy(temp, 1, bs, destPos, SEG8_LEN);
        destPos += SEG8_LEN;
        temp = segbuf.get(9);
        System.arraycopy(temp, 1, bs, destPos, SEG9_LEN);

        return bs;
    }

    /**
     * Accepts only a buffer of exactly 441 bytes, the size format builds. The segments are then
     * decoded by a DevDataUrtu1913 bound to this instance, and a false from parseUrtuSegments
     * yields null rather than a partly filled object.
     */
    @Override
    public DevData parse(byte[] bs) {
        if (bs.length != SEGO_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN + SEG9_LEN) {
            return null;
        }
        DevDataUrtu1913 buf = new DevDataUrtu1913(this, bs);
        return buf.parseUrtuSegments(bs) ? buf : null ;
    }

    /**
     * Maps a field id to its frame builder using case-sensitive matches. An unknown id and a
     * builder returning null both log an error and yield null. On success the debug log shows the
     * caller's raw val, not the built frame. Each builder reads fixed positions of val, so a val
     * shorter than a builder needs throws ArrayIndexOutOfBoundsException instead of returning
     * null.
     */
    @Override
    public byte[] fieldCtrl(String pn, byte devaddr, String id, byte[] val) {
        byte[] out = null;

        if ("work_modle".equals(id)) {
            out = ctrl_work_modle(pn, devaddr, id, val);
        } else if ("maximum_total_charging".equals(id)) {
            out = ctrl_maximum_total_charging(pn, devaddr, id, val);
        } else if ("main_maximum_charging".equals(id)) {
            out = ctrl_main_maximum_charging(pn, devaddr, id, val);
        } else if ("mains_input_range".equals(id)) {
            out = ctrl_mains_input_range(pn, devaddr, id, val);
        } else if ("battery_type".equals(id)) {
            out = ctrl_battery_type(pn, devaddr, id, val);
        } else if ("bms_control_function".equals(id)) {
            out = ctrl_bms_control_function(pn, devaddr, id, val);
        } else if ("strong_charge_voltage".equals(id)) {
            out = ctrl_strong_charge_voltage(pn, devaddr, id, val);
        } else if ("floating_charge_voltage".equals(id)) {
            out = ctrl_floating_charge_voltage(pn, devaddr, id, val);
        } else if ("Low_electric_voltage".equals(id)) {                                                                             //低电压处理
            out = ctrl_Low_electric_voltage(pn, devaddr, id, val);
        } else {
            if (Log.isError())
                Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, id, Net.byte2HexStrSpace(val));
            return null;
        }
        if (out == null) {
            if (Log.isError())
                Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, id, Net.byte2HexStrSpace(val));
            return null;
        } else {
            if (Log.isDebug())
                Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, id, Net.byte2HexStrSpace(val));
        }
        return out;
    }
    //low voltage processing
    private byte[] ctrl_Low_electric_voltage(String pn, byte devaddr, String id, byte[] val) {

        // PSDVxxxx<CRC><CR>
        // 50 53 44 56 xx xx xx xx CRC CRC 0D

        byte[] ret = new byte[11];
        // Positions 4 to 7 take val[0] to val[3], and positions 8 and 9 stay zero until fillCrc
        // writes the CRC. The checksum covers only positions 0 to 7.
        ret[0] = 0x50;
        ret[1] = 0x53;
        ret[2] = 0x44;
        ret[3] = 0x56;
        ret[4] = val[0];
        ret[5] = val[1];
        ret[6] = val[2];
        ret[7] = val[3];
        ret[10] =0x0D;

        // fillCrc writes into ret itself and returns that same array.
        return fillCrc(ret);
    }

    //浮充电压ctrl
    private byte[] ctrl_floating_charge_voltage(String pn, byte devaddr, String id, byte[] val) {


        // Same 11-byte layout as the low-voltage frame but with a different four-byte header:
        // val[0..3] at 4 to 7, CRC at 8 and 9, 0x0D last. val needs at least four bytes.
        byte[] ret = new byte[11];
        ret[0] = 0x50;
        ret[1] = 0x42;
        ret[2] = 0x46;
        ret[3] = 0x54;
        ret[4] = val[0];
        ret[5] = val[1];
        ret[6] = val[2];
        ret[7] = val[3];
        ret[10] =0x0D;
        return fillCrc(ret);


    }
// 强充电压ctrl
    private byte[] ctrl_strong_charge_voltage(String pn, byte devaddr, String id, byte[] val) {

        // PCVVxxxx<CRC><CR>
        // 50 43 56 56 xx xx xx xx CRC CRC 0D

        byte[] ret = new byte[11];
        // The CRC here covers frame.length - 3 = 8 bytes, namely the four header bytes and the
        // four value bytes.
        ret[0] = 0x50;
        ret[1] = 0x43;
        ret[2] = 0x56;
        ret[3] = 0x56;
        ret[4] = val[0];
        ret[5] = val[1];
        ret[6] = val[2];
        ret[7] = val[3];
        ret[10] =0x0D;
        return fillCrc(ret);
    }

    private byte[] ctrl_bms_control_function(String pn, byte devaddr, String id, byte[] val) {


        // Nine bytes: five header bytes, one value byte at position 5, a CRC at 6 and 7 computed
        // over positions 0 to 5, and 0x0D at 8. Only val[0] is read.
        byte[] ret = new byte[9];
        ret[0] = 0x42;
        ret[1] = 0x4D;
        ret[2] = 0x53;
        ret[3] = 0x43;
        ret[4] = 0x30;
        ret[5] = val[0];

        ret[8] =0x0D;

        return fillCrc(ret);
    }
    //电池类型ctrl
    private byte[] ctrl_battery_type(String pn, byte devaddr, String id, byte[] val) {

        // Eight-byte frame with a four-byte header, val[0] at position 4, a CRC over positions 0
        // to 4 written to 5 and 6, and 0x0D at 7.
        byte[] ret = new byte[8];
        ret[0] =0x50;
        ret[1] =0x42;
        ret[2] =0x54;
        ret[3] =0x30;
        ret[4] = val[0];

        ret[7] =0x0D;

        return fillCrc(ret);
    }
//市电输入量程ctrl
    private byte[] ctrl_mains_input_range(String pn, byte devaddr, String id, byte[] val) {

        // Same eight-byte layout as the battery-type frame; only the header bytes differ.
        byte[] ret = new byte[8];
        ret[0] = 0x50;
        ret[1] = 0x47;
        ret[2] = 0x52;
        ret[3] = 0x30;
        ret[4] = val[0];

        ret[7] =0x0D;

        return fillCrc(ret);

    }

//市电最大充电量的控制ctrl

    private byte[] ctrl_main_maximum_charging(String pn, byte devaddr, String id, byte[] val) {

        // Twelve bytes: six header bytes, val[0..2] at positions 6 to 8, a CRC over the first nine
        // bytes at 9 and 10, and 0x0D at 11.
        byte[] ret = new byte[12];
        ret[0] = 0x4D;
        ret[1] = 0x55;
        ret[2] = 0x43;
        ret[3] = 0x48;
        ret[4] = 0x47;
        ret[5] = 0x43;
        ret[6] = val[0];
        ret[7] = val[1];
        ret[8] = val[2];
        ret[11] =0x0D;

        return fillCrc(ret);

    }
//总最大充电量的控制ctrl
    private byte[] ctrl_maximum_total_charging(String pn, byte devaddr, String id, byte[] val) {

        // MNCHGCxxx<CRC><CR>
        // 4D 4E 43 48 47 43 xx xx xx CRC CRC 0D
        byte[] ret = new byte[12];
        // Shares the main-maximum frame's layout; the two headers differ only at position 1.
        ret[0] = 0x4D;
        ret[1] = 0x4E;
        ret[2] = 0x43;
        ret[3] = 0x48;
        ret[4] = 0x47;
        ret[5] = 0x43;
        ret[6] = val[0];
        ret[7] = val[1];
        ret[8] = val[2];
        ret[11] =0x0D;
        return fillCrc(ret);



    }
//工作模式控制
    private byte[] ctrl_work_modle(String pn, byte devaddr, String id, byte[] val) {


        // POP0x<CRC><CR>
        // 50 4F 50 30 xx CRC CRC 0D
        byte[] ret = new byte[8];
        // Same eight-byte layout as the battery-type frame, with val[0] as the single value byte.
        ret[0] = 0x50;
        ret[1] = 0x4F;
        ret[2] = 0x50;
        ret[3] = 0x30;
        ret[4] = val[0];
        ret[7] =0x0D;
        return fillCrc(ret);

    }



    /**
     * Accepts the same nine ids as fieldCtrl, matched case-sensitively, and routes every one of
     * them to read_sets_the_current_value. The id therefore only decides whether the helper is
     * called at all. An unknown id logs an error and returns null without calling the helper, and
     * a null from the helper is logged the same way.
     */
    @Override
    public byte[] ctrlRead(String pn, byte devaddr, String id) {

        byte[] out = null;

        if ("work_modle".equals(id)) {
            out = read_sets_the_current_value(pn, devaddr, id);
        } else if ("maximum_total_charging".equals(id)) {
            out = read_sets_the_current_value(pn, devaddr, id);
        } else if ("main_maximum_charging".equals(id)) {
            out = read_sets_the_current_value(pn, devaddr, id);
        } else if ("mains_input_range".equals(id)) {
            out = read_sets_the_current_value(pn, devaddr, id);
        } else if ("battery_type".equals(id)) {
            out = read_sets_the_current_value(pn, devaddr, id);
        } else if ("bms_control_function".equals(id)) {
            out = read_sets_the_current_value(pn, devaddr, id);
        } else if ("strong_charge_voltage".equals(id)) {
            out = read_sets_the_current_value(pn, devaddr, id);
        } else if ("floating_charge_voltage".equals(id)) {
            out = read_sets_the_current_value(pn, devaddr, id);
        } else if ("Low_electric_voltage".equals(id)) {
            out = read_sets_the_current_value(pn, devaddr, id);
        } else {
            if (Log.isError())
                Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devaddr, id);
            return null;
        }
        if (out == null) {
            if (Log.isError())
                Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devaddr, id);
            return null;
        } else {
            if (Log.isDebug())
                Log.debug("pn: %s, devaddr: %d, id: %s", pn, devaddr, id);
        }

        return out;
    }
    //读取设置当前值的信息
    private byte[] read_sets_the_current_value(String pn, byte devaddr, String id) {


        return Net.hex2bytesSpace("");

    }



    /**
     * Recomputes the checksum exactly as fillCrc does, over every byte except the last three, and
     * applies the same byte adjustment. It then compares the result with the two bytes at
     * frame.length - 3. The frame must therefore end with two CRC bytes followed by one terminator
     * byte.
     */
    public final boolean checkCrc(byte[] frame) {
        byte[] crc = Net.short2byte(Crypto.crc16(frame, 0, frame.length - 3));
        //0x28, 0x0D, and 0x0A should be added by 1 to CRC Low bit or CRC HIGH bit
        for (int i = 0; i < crc.length; i ++) {
            // crc[i] is a signed byte, but all three matched values are below 0x80, so sign
            // extension never hides a match.
            int val = crc[i];
            if (val == 0x28 || val == 0x0D || val == 0x0A) {
                val ++;
                crc[i] = (byte)val;
            }
        }
        return Net.byte2short(frame, frame.length - 3) == Net.byte2short(crc, 0);
    }

    /**
     * Computes a 16-bit CRC over frame[0 .. length-3), splits it with Net.short2byte and adjusts
     * it. Both bytes are written at positions length-3 and length-2, leaving the final byte
     * untouched. The array is changed in place and returned. For an 11-byte frame, the CRC covers
     * bytes 0 to 7 and lands in bytes 8 and 9.
     */
    public static final byte[] fillCrc(byte[] frame) {
        byte[] crc = Net.short2byte(Crypto.crc16(frame, 0, frame.length - 3));
        //0x28, 0x0D, and 0x0A should be added by 1 to CRC Low bit or CRC HIGH bit
        for (int i = 0; i < crc.length; i ++) {
            int val = crc[i];
            // A matching byte becomes 0x29, 0x0E or 0x0B. The adjusted CRC bytes therefore never
            // take any of the three listed values, including the 0x0D that ends every frame built
            // here.
            if (val == 0x28 || val == 0x0D || val == 0x0A) {
                val ++;
                crc[i] = (byte)val;
            }
        }

        System.arraycopy(crc, 0, frame, frame.length - 3, 2);
        return frame;
    }

    /**
     * Returns 3, the same count of trailing bytes that fillCrc and checkCrc leave out of the
     * checksum range: two CRC bytes plus the closing 0x0D.
     */
    @Override
    public int getCrcVal() {
        return 3;
    }
}
