/*
 * Drives a device reached through the DevUrtu base class. It supplies fifteen polling commands and
 * checks each of the fifteen reply segments by exact length and by the base class's
 * parseUrtuSegment. It joins the segments' payloads into one 603-byte block, and turns a block of
 * that size into a DevDataUrtu09D9. The SEGn_LEN constants fix the reply size checks, the
 * hard-coded layout offsets in format and the size parse accepts, so these must change together.
 * Writes and reads go through fieldCtrl and ctrlRead, which map a field id to a private builder
 * that returns a command frame or null.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

// 太阳能逆变器【cltd】
public class DevUrtu09D9 extends DevUrtu {
    /**
     * Each SEGn_LEN is the payload length a reply segment must have once its two framing bytes are
     * removed. The fifteen values sum to 603, the size format produces and parse requires.
     */
    private static final int SEG0_LEN = 45;
    /**
     * Segment 1 occupies bytes 45 to 64 of the joined block, right after segment 0.
     */
    private static final int SEG1_LEN = 20;
    private static final int SEG2_LEN = 1;
    private static final int SEG3_LEN = 16;
    private static final int SEG4_LEN = 29;
    private static final int SEG5_LEN = 75;
    private static final int SEG6_LEN = 25;
    private static final int SEG7_LEN = 17;
    /**
     * Segment 8 is the longest and starts at offset 228 in the joined block.
     */
    private static final int SEG8_LEN = 110;
    private static final int SEG9_LEN = 88;
    private static final int SEG10_LEN = 17;
    private static final int SEG11_LEN = 19;
    private static final int SEG12_LEN = 36;
    /**
     * Segment 13 holds 4 bytes at offsets 498 to 501 of the joined block.
     */
    private static final int SEG13_LEN = 4;
    /**
     * Last segment: it starts at offset 502 in the joined block, so 502 + 101 = 603 bytes in
     * total.
     */
    private static final int SEG14_LEN = 101;

    /**
     * Framing bytes around each reply segment. checkFormat4Segment expects SEGn_LEN + 2 bytes and
     * hands the parser offset PREFIX_SUFFIX / 2 = 1 and length data.length - 2, so one byte is
     * dropped at each end.
     */
    private static final int PREFIX_SUFFIX = 2;

    @Override
    public ArrayList<byte[]> datFetchCmds(String pn, byte devaddr) {
        // Builds fifteen entries, the same count as the segIndex values 0 to 14 that
        // checkFormat4Segment accepts.
        ArrayList<byte[]> cmds = new ArrayList<byte[]>();

        // 查询寄存器数据

        cmds.add(new byte[]{});
        cmds.add(new byte[]{});
        cmds.add(new byte[]{});
        cmds.add(new byte[]{});
        cmds.add(new byte[]{});
        cmds.add(new byte[]{});
        cmds.add(new byte[]{});
        cmds.add(new byte[]{});
        cmds.add(new byte[]{});
        cmds.add(new byte[]{});
        cmds.add(new byte[]{});
        cmds.add(new byte[]{});
        cmds.add(new byte[]{});
        cmds.add(new byte[]{});
        cmds.add(new byte[]{});

        return cmds;
    }

    /**
     * Checks one reply segment. The raw frame must be exactly SEGn_LEN + 2 bytes, for example 47
     * bytes for segment 0 or 3 bytes for segment 2, and its inner bytes must parse through
     * parseUrtuSegment. A wrong length is logged at debug level and returns false.
     */
    @Override
    public boolean checkFormat4Segment(String pn, int segIndex, byte[] data) {
        // 检查返回帧数据
        if (0 == segIndex) {
            if (data.length != SEG0_LEN + PREFIX_SUFFIX) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG0_LEN + PREFIX_SUFFIX, data.length);
                }
                return false;
            }
            // Once the length check has passed, data.length - PREFIX_SUFFIX equals SEG0_LEN, so
            // parseSeg0's own length test holds here. A false result can then only come from
            // parseUrtuSegment returning null.
            UrtuSegmentVal val = parseSeg0(data, PREFIX_SUFFIX / 2, data.length - PREFIX_SUFFIX);
            if (val == null) {
                return false;
            }
            // 可以添加更多的格式检查
            return true;
        }
        else if (1 == segIndex) {
            if (data.length != SEG1_LEN + PREFIX_SUFFIX) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG1_LEN + PREFIX_SUFFIX, data.length);
                }
                return false;
            }
            // Same check-then-parse pattern as segment 0 with SEG1_LEN = 20, so a 22-byte frame is
            // required. Every later branch repeats this with its own length.
            UrtuSegmentVal val = parseSeg1(data, PREFIX_SUFFIX / 2, data.length - PREFIX_SUFFIX);
            if (val == null) {
                return false;
            }
            // 可以添加更多的格式检查
            return true;
        }
        else if (2 == segIndex) {
            if (data.length != SEG2_LEN + PREFIX_SUFFIX) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG2_LEN + PREFIX_SUFFIX, data.length);
                }
                return false;
            }
            UrtuSegmentVal val = parseSeg2(data, PREFIX_SUFFIX / 2, data.length - PREFIX_SUFFIX);
            if (val == null) {
                return false;
            }
            // 可以添加更多的格式检查
            return true;
        }
        else if (3 == segIndex) {
            if (data.length != SEG3_LEN + PREFIX_SUFFIX) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG3_LEN + PREFIX_SUFFIX, data.length);
                }
                return false;
            }
            UrtuSegmentVal val = parseSeg3(data, PREFIX_SUFFIX / 2, data.length - PREFIX_SUFFIX);
            if (val == null) {
                return false;
            }
            // 可以添加更多的格式检查
            return true;
        }
        else if (4 == segIndex) {
            if (data.length != SEG4_LEN + PREFIX_SUFFIX) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG4_LEN + PREFIX_SUFFIX, data.length);
                }
                return false;
            }
            UrtuSegmentVal val = parseSeg4(data, PREFIX_SUFFIX / 2, data.length - PREFIX_SUFFIX);
            if (val == null) {
                return false;
            }
            // 可以添加更多的格式检查
            return true;
        }
        else if (5 == segIndex) {
            if (data.length != SEG5_LEN + PREFIX_SUFFIX) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG5_LEN + PREFIX_SUFFIX, data.length);
                }
                return false;
            }
            UrtuSegmentVal val = parseSeg5(data, PREFIX_SUFFIX / 2, data.length - PREFIX_SUFFIX);
            if (val == null) {
                return false;
            }
            // 可以添加更多的格式检查
            return true;
        }
        else if (6 == segIndex) {
            if (data.length != SEG6_LEN + PREFIX_SUFFIX) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG6_LEN + PREFIX_SUFFIX, data.length);
                }
                return false;
            }
            UrtuSegmentVal val = parseSeg6(data, PREFIX_SUFFIX / 2, data.length - PREFIX_SUFFIX);
            if (val == null) {
                return false;
            }
            // 可以添加更多的格式检查
            return true;
        }
        else if (7 == segIndex) {
            if (data.length != SEG7_LEN + PREFIX_SUFFIX) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG7_LEN + PREFIX_SUFFIX, data.length);
                }
                return false;
            }
            UrtuSegmentVal val = parseSeg7(data, PREFIX_SUFFIX / 2, data.length - PREFIX_SUFFIX);
            if (val == null) {
                return false;
            }
            // 可以添加更多的格式检查
            return true;
        }
        else if (8 == segIndex) {
            if (data.length != SEG8_LEN + PREFIX_SUFFIX) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG8_LEN + PREFIX_SUFFIX, data.length);
                }
                return false;
            }
            UrtuSegmentVal val = parseSeg8(data, PREFIX_SUFFIX / 2, data.length - PREFIX_SUFFIX);
            if (val == null) {
                return false;
            }
            // 可以添加更多的格式检查
            return true;
        }
        else if (9 == segIndex) {
            if (data.length != SEG9_LEN + PREFIX_SUFFIX) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG9_LEN + PREFIX_SUFFIX, data.length);
                }
                return false;
            }
            UrtuSegmentVal val = parseSeg9(data, PREFIX_SUFFIX / 2, data.length - PREFIX_SUFFIX);
            if (val == null) {
                return false;
            }
            // 可以添加更多的格式检查
            return true;
        }
        else if (10 == segIndex) {
            if (data.length != SEG10_LEN + PREFIX_SUFFIX) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG10_LEN + PREFIX_SUFFIX, data.length);
                }
                return false;
            }
            UrtuSegmentVal val = parseSeg10(data, PREFIX_SUFFIX / 2, data.length - PREFIX_SUFFIX);
            if (val == null) {
                return false;
            }
            // 可以添加更多的格式检查
            return true;
        }
        else if (11 == segIndex) {
            if (data.length != SEG11_LEN + PREFIX_SUFFIX) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG11_LEN + PREFIX_SUFFIX, data.length);
                }
                return false;
            }
            UrtuSegmentVal val = parseSeg11(data, PREFIX_SUFFIX / 2, data.length - PREFIX_SUFFIX);
            if (val == null) {
                return false;
            }
            // 可以添加更多的格式检查
            return true;
        }
        else if (12 == segIndex) {
            if (data.length != SEG12_LEN + PREFIX_SUFFIX) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG12_LEN + PREFIX_SUFFIX, data.length);
                }
                return false;
            }
            UrtuSegmentVal val = parseSeg12(data, PREFIX_SUFFIX / 2, data.length - PREFIX_SUFFIX);
            if (val == null) {
                return false;
            }
            // 可以添加更多的格式检查
            return true;
        }
        else if (13 == segIndex) {
            if (data.length != SEG13_LEN + PREFIX_SUFFIX) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG13_LEN + PREFIX_SUFFIX, data.length);
                }
                return false;
            }
            UrtuSegmentVal val = parseSeg13(data, PREFIX_SUFFIX / 2, data.length - PREFIX_SUFFIX);
            if (val == null) {
                return false;
            }
            // 可以添加更多的格式检查
            return true;
        }
        else if (14 == segIndex) {
            // Segment 14 needs 101 + 2 = 103 raw bytes.
            if (data.length != SEG14_LEN + PREFIX_SUFFIX) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG14_LEN + PREFIX_SUFFIX, data.length);
                }
                return false;
            }
            UrtuSegmentVal val = parseSeg14(data, PREFIX_SUFFIX / 2, data.length - PREFIX_SUFFIX);
            if (val == null) {
                return false;
            }
            // 可以添加更多的格式检查
            return true;
        }
        // Reached for any segIndex without a branch, including negative values and values above
        // 14.
        return false;
    }

    /////////////////////////////////
    // 解析分段数据

    private final UrtuSegmentVal parseSeg0(byte[] src, int pos, int len) {
        // Copies len bytes starting at pos into a fresh array, so parseUrtuSegment sees the
        // segment payload alone, starting at index 0. The copy runs before the length test, so a
        // pos + len beyond src throws IndexOutOfBoundsException instead of returning null.
        byte[] newData = new byte[len];
        // 拷贝数据
        System.arraycopy(src, pos, newData, 0, len);
        // Rejects a payload whose length is not exactly SEG0_LEN.
        if (len != SEG0_LEN) {
            return null;
        }
        // The segment index tells parseUrtuSegment which segment it is handling. Each parseSegN
        // passes its own n.
        return parseUrtuSegment(0, newData);
    }

    private final UrtuSegmentVal parseSeg1(byte[] src, int pos, int len) {
        byte[] newData = new byte[len];
        // 拷贝数据
        System.arraycopy(src, pos, newData, 0, len);
        if (len != SEG1_LEN) {
            return null;
        }
        return parseUrtuSegment(1, newData);
    }

    private final UrtuSegmentVal parseSeg2(byte[] src, int pos, int len) {
        byte[] newData = new byte[len];
        // 拷贝数据
        System.arraycopy(src, pos, newData, 0, len);
        if (len != SEG2_LEN) {
            return null;
        }
        return parseUrtuSegment(2, newData);
    }

    private final UrtuSegmentVal parseSeg3(byte[] src, int pos, int len) {
        byte[] newData = new byte[len];
        // 拷贝数据
        System.arraycopy(src, pos, newData, 0, len);
        if (len != SEG3_LEN) {
            return null;
        }
        return parseUrtuSegment(3, newData);
    }

    private final UrtuSegmentVal parseSeg4(byte[] src, int pos, int len) {
        byte[] newData = new byte[len];
        // 拷贝数据
        System.arraycopy(src, pos, newData, 0, len);
        if (len != SEG4_LEN) {
            return null;
        }
        return parseUrtuSegment(4, newData);
    }

    private final UrtuSegmentVal parseSeg5(byte[] src, int pos, int len) {
        byte[] newData = new byte[len];
        // 拷贝数据
        System.arraycopy(src, pos, newData, 0, len);
        if (len != SEG5_LEN) {
            return null;
        }
        return parseUrtuSegment(5, newData);
    }

    private final UrtuSegmentVal parseSeg6(byte[] src, int pos, int len) {
        byte[] newData = new byte[len];
        // 拷贝数据
        System.arraycopy(src, pos, newData, 0, len);
        if (len != SEG6_LEN) {
            return null;
        }
        return parseUrtuSegment(6, newData);
    }

    private final UrtuSegmentVal parseSeg7(byte[] src, int pos, int len) {
        byte[] newData = new byte[len];
        // 拷贝数据
        System.arraycopy(src, pos, newData, 0, len);
        if (len != SEG7_LEN) {
            return null;
        }
        return parseUrtuSegment(7, newData);
    }

    private final UrtuSegmentVal parseSeg8(byte[] src, int pos, int len) {
        byte[] newData = new byte[len];
        // 拷贝数据
        System.arraycopy(src, pos, newData, 0, len);
        if (len != SEG8_LEN) {
            return null;
        }
        return parseUrtuSegment(8, newData);
    }

    private final UrtuSegmentVal parseSeg9(byte[] src, int pos, int len) {
        byte[] newData = new byte[len];
        // 拷贝数据
        System.arraycopy(src, pos, newData, 0, len);
        if (len != SEG9_LEN) {
            return null;
        }
        return parseUrtuSegment(9, newData);
    }

    private final UrtuSegmentVal parseSeg10(byte[] src, int pos, int len) {
        byte[] newData = new byte[len];
        // 拷贝数据
        System.arraycopy(src, pos, newData, 0, len);
        if (len != SEG10_LEN) {
            return null;
        }
        return parseUrtuSegment(10, newData);
    }

    private final UrtuSegmentVal parseSeg11(byte[] src, int pos, int len) {
        byte[] newData = new byte[len];
        // 拷贝数据
        System.arraycopy(src, pos, newData, 0, len);
        if (len != SEG11_LEN) {
            return null;
        }
        return parseUrtuSegment(11, newData);
    }

    private final UrtuSegmentVal parseSeg12(byte[] src, int pos, int len) {
        byte[] newData = new byte[len];
        // 拷贝数据
        System.arraycopy(src, pos, newData, 0, len);
        if (len != SEG12_LEN) {
            return null;
        }
        return parseUrtuSegment(12, newData);
    }

    private final UrtuSegmentVal parseSeg13(byte[] src, int pos, int len) {
        byte[] newData = new byte[len];
        // 拷贝数据
        System.arraycopy(src, pos, newData, 0, len);
        if (len != SEG13_LEN) {
            return null;
        }
        return parseUrtuSegment(13, newData);
    }

    private final UrtuSegmentVal parseSeg14(byte[] src, int pos, int len) {
        byte[] newData = new byte[len];
        // 拷贝数据
        System.arraycopy(src, pos, newData, 0, len);
        // Same pattern as parseSeg0, here requiring exactly SEG14_LEN = 101 bytes.
        if (len != SEG14_LEN) {
            return null;
        }
        return parseUrtuSegment(14, newData);
    }


    /////////////////////////////////
    // 平台下发格式化代码

    @Override
    public byte[] format(ArrayList<byte[]> data) {
        // Sized to the total of all fifteen segment lengths, 603 bytes, which is the only size
        // parse accepts.
        byte[] dest = new byte[SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN + SEG12_LEN + SEG13_LEN + SEG14_LEN];
        // 整理数据字段：去掉各段首字节后按顺序拼接
        System.arraycopy(data.get(0), 1, dest, 0, SEG0_LEN);
        // Each destination offset is the running sum of the earlier lengths, for example 45 =
        // SEG0_LEN and 65 = 45 + SEG1_LEN. The offsets are literals, so changing any SEGn_LEN
        // means recomputing every later offset.
        System.arraycopy(data.get(1), 1, dest, 45, SEG1_LEN);
        System.arraycopy(data.get(2), 1, dest, 65, SEG2_LEN);
        System.arraycopy(data.get(3), 1, dest, 66, SEG3_LEN);
        System.arraycopy(data.get(4), 1, dest, 82, SEG4_LEN);
        System.arraycopy(data.get(5), 1, dest, 111, SEG5_LEN);
        System.arraycopy(data.get(6), 1, dest, 186, SEG6_LEN);
        System.arraycopy(data.get(7), 1, dest, 211, SEG7_LEN);
        // Source index 1 skips each segment's first framing byte. Each list entry therefore needs
        // at least SEGn_LEN + 1 bytes, and the list needs fifteen entries, or get or arraycopy
        // throws.
        System.arraycopy(data.get(8), 1, dest, 228, SEG8_LEN);
        System.arraycopy(data.get(9), 1, dest, 338, SEG9_LEN);
        System.arraycopy(data.get(10), 1, dest, 426, SEG10_LEN);
        System.arraycopy(data.get(11), 1, dest, 443, SEG11_LEN);
        System.arraycopy(data.get(12), 1, dest, 462, SEG12_LEN);
        System.arraycopy(data.get(13), 1, dest, 498, SEG13_LEN);
        // Segment 14 ends at 502 + 101 = 603, which fills dest exactly with no gaps.
        System.arraycopy(data.get(14), 1, dest, 502, SEG14_LEN);

        return dest;
    }

    /////////////////////////////////////
    // 解析上报帧

    @Override
    public DevData parse(byte[] payload) {
        // Any payload other than exactly 603 bytes yields null without building a data object.
        if (payload.length != SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN + SEG12_LEN + SEG13_LEN + SEG14_LEN) {
            return null;
        }
        // The data object is built from this driver and the payload. parseUrtuSegments then
        // decides success, and a false result drops the object so the caller gets null.
        DevData devdata = new DevDataUrtu09D9(this, payload);
        return ((DevDataUrtu09D9) devdata).parseUrtuSegments(payload) ? devdata : null;
    }

    /////////////////////////////////
    // 下发控制命令

    @Override
    public byte[] fieldCtrl(String pn, byte devaddr, String fieldId, byte[] extdata) {
        // Selects a builder by exact, case-sensitive field id. An id with no branch leaves ret
        // null and ends in the error path below.
        byte[] ret = null;
        if ("cltd_inverter_remote_switch".equals(fieldId)) {
            ret = ctrl_cltd_inverter_remote_switch(pn, devaddr, fieldId, extdata);  //逆变器开关机控制
        } else if ("cltd_inverter_output_voltage".equals(fieldId)) {
            ret = ctrl_cltd_inverter_output_voltage(pn, devaddr, fieldId, extdata);  // 设置逆变器输出电压
        } else if ("cltd_set_output_priority".equals(fieldId)) {
            ret = ctrl_cltd_set_output_priority(pn, devaddr, fieldId, extdata);  // 设置输出优先级
        } else if ("cltd_set_output_mode".equals(fieldId)) {
            ret = ctrl_cltd_set_output_mode(pn, devaddr, fieldId, extdata);  // 设置输出源优先级
        } else if ("cltd_battery_mode".equals(fieldId)) {
            ret = ctrl_cltd_battery_mode(pn, devaddr, fieldId, extdata);  // 电池类型
        } else if ("cltd_charging_priority".equals(fieldId)) {
            ret = ctrl_cltd_charging_priority(pn, devaddr, fieldId, extdata);  // 设置充电优先级
        } else if ("cltd_mains_charging_current".equals(fieldId)) {
            ret = ctrl_cltd_mains_charging_current(pn, devaddr, fieldId, extdata);  // 市电充电电流
        } else if ("cltd_maximum_charging_current".equals(fieldId)) {
            ret = ctrl_cltd_maximum_charging_current(pn, devaddr, fieldId, extdata);  // 最大总充电电流
        } else if ("cltd_12Vbattery_input".equals(fieldId)) {
            ret = ctrl_cltd_12Vbattery_input(pn, devaddr, fieldId, extdata);  // 12V电池浮充电压输入控制
        } else if ("cltd_24Vbattery_input".equals(fieldId)) {
            // The 24V and 48V ids use the same builder as the 12V id, so the frames for all three
            // differ only by what extdata holds.
            ret = ctrl_cltd_12Vbattery_input(pn, devaddr, fieldId, extdata);  // 24V电池浮充电压输入控制
        } else if ("cltd_48Vbattery_input".equals(fieldId)) {
            ret = ctrl_cltd_12Vbattery_input(pn, devaddr, fieldId, extdata);  // 48V电池浮充电压输入控制
        } else if ("cltd_restore_default".equals(fieldId)) {
            ret = ctrl_cltd_restore_default(pn, devaddr, fieldId, extdata);  // 恢复默认
        }
        // Null here means either an unknown id or a builder that rejected extdata's length. Both
        // cases are logged at error level with extdata in hex and reported to the caller as null.
        if (ret == null) {
            if (Log.isError()) {
                Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, fieldId, Net.byte2HexStrSpace(extdata));
            }
            return null;
        }
        // Success is logged at debug level only, and the log shows the caller's extdata rather
        // than the built frame.
        if (Log.isDebug()) {
            Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, fieldId, Net.byte2HexStrSpace(extdata));
        }
        return ret;
    }

    // 恢复默认
    private byte[] ctrl_cltd_restore_default(String pn, byte devaddr, String fieldId, byte[] extdata) {
        // Returns a non-null array, so fieldCtrl takes its success path for this id.
        return new byte[]{};
    }

    //12V电池浮充电压输入控制
    private byte[] ctrl_cltd_12Vbattery_input(String pn, byte devaddr, String fieldId, byte[] extdata) {
        byte[] ret = null;
        // The bounds allow only length 4. The frame is three fixed header bytes, then the four
        // extdata bytes in order, then a trailing 0x0D, 8 bytes in all.
        if (extdata.length > 3 && extdata.length <= 4) {
            ret = new byte[]{0x45, 0x4F, 0x44, extdata[0], extdata[1], extdata[2], extdata[3], 0x0D};
        } else { // 长度不足或超出范围
            // Any other length, including 0, returns null, which fieldCtrl logs as unsupported.
            return null;
        }
        return ret;
    }

    // 最大总充电电流
    private byte[] ctrl_cltd_maximum_charging_current(String pn, byte devaddr, String fieldId, byte[] extdata) {
        byte[] ret = null;
        // Three bytes go in as given. Two bytes get one 0x30 byte in front, so the value field is
        // always three bytes and the frame always 8. For example, extdata {a, b} gives the
        // four-byte header, 0x30, a, b, 0x0D.
        if (extdata.length == 3) {
            ret = new byte[]{0x43, 0x48, 0x47, 0x43, extdata[0], extdata[1], extdata[2], 0x0D};
        } else if (extdata.length == 2) {
            ret = new byte[]{0x43, 0x48, 0x47, 0x43, 0x30, extdata[0], extdata[1], 0x0D};
        } else { // 长度不足或超出范围
            // Lengths 0, 1 and anything above 3 return null.
            return null;
        }
        return ret;
    }

    // 市电充电电流
    private byte[] ctrl_cltd_mains_charging_current(String pn, byte devaddr, String fieldId, byte[] extdata) {
        byte[] ret = null;
        // Pads on the left with 0x30 bytes to a three-byte value field: one byte of extdata gets
        // two pads, two bytes get one, three get none. Every frame is 7 bytes: three header bytes,
        // three value bytes and the trailing 0x0D.
        if (extdata.length == 3) {
            ret = new byte[]{0x47, 0x43, 0x43, extdata[0], extdata[1], extdata[2], 0x0D};
        } else if (extdata.length == 2) {
            ret = new byte[]{0x47, 0x43, 0x43, 0x30, extdata[0], extdata[1], 0x0D};
        } else if (extdata.length == 1) {
            ret = new byte[]{0x47, 0x43, 0x43, 0x30, 0x30, extdata[0], 0x0D};
        } else { // 长度不足或超出范围
            // Empty extdata, or extdata longer than 3 bytes, returns null.
            return null;
        }
        return ret;
    }

    // charging-priority
    private byte[] ctrl_cltd_charging_priority(String pn, byte devaddr, String fieldId, byte[] extdata) {
        // Reads extdata[0] and extdata[1] with no length check. Fewer than two bytes throws
        // ArrayIndexOutOfBoundsException, and bytes beyond the second are ignored. The frame is 6
        // bytes.
        return new byte[]{0x43, 0x50, 0x52, extdata[0], extdata[1], 0x0d};
    }

    // cltd_battery_mode
    private byte[] ctrl_cltd_battery_mode(String pn, byte devaddr, String fieldId, byte[] extdata) {
        // Takes only extdata[0] after a four-byte header. Empty extdata throws
        // ArrayIndexOutOfBoundsException, and extra bytes are dropped.
        return new byte[]{0x54, 0x42, 0x41, 0x54, extdata[0], 0x0d};
    }

    // set-output-mode
    private byte[] ctrl_cltd_set_output_mode(String pn, byte devaddr, String fieldId, byte[] extdata) {
        // Two extdata bytes follow a three-byte header. This frame differs from the output
        // priority frame only in its third header byte.
        return new byte[]{0x4F, 0x50, 0x4D, extdata[0], extdata[1], 0x0d};
    }

    // set-output priority
    private byte[] ctrl_cltd_set_output_priority(String pn, byte devaddr, String fieldId, byte[] extdata) {
        // Needs at least two bytes of extdata, like the output mode frame. Shorter input throws
        // ArrayIndexOutOfBoundsException.
        return new byte[]{0x4F, 0x50, 0x52, extdata[0], extdata[1], 0x0d};
    }

    // 设置逆变器输出电压
    private byte[] ctrl_cltd_inverter_output_voltage(String pn, byte devaddr, String fieldId, byte[] extdata) {
        // One header byte plus exactly the first three bytes of extdata and the trailing 0x0D, 5
        // bytes in all. Fewer than three bytes throws.
        return new byte[]{0x56, extdata[0], extdata[1], extdata[2], 0x0d};
    }

    // inverter开关机
    private byte[] ctrl_cltd_inverter_remote_switch(String pn, byte devaddr, String fieldId, byte[] extdata) {
        // Tests the hex text that Net.byte2HexStr makes from extdata for the substring 00.
        return Net.byte2HexStr(extdata).contains("00") ? new byte[]{} : new byte[]{};
    }


    /////////////////////////////////////
    //读取寄存器数据

    @Override
    public byte[] ctrlRead(String pn, byte devaddr, String fieldId) {
        byte[] ret = null;
        // Maps a field id to a read builder. The remote switch and restore-default ids have no
        // branch here, so they fall to the error path.
        if ("cltd_inverter_output_voltage".equals(fieldId)) {
            ret = read_cltd_inverter_output_voltage(pn, devaddr, fieldId);
        } else if ("cltd_set_output_priority".equals(fieldId)) {
            ret = read_cltd_set_output_priority(pn, devaddr, fieldId);
        } else if ("cltd_set_output_mode".equals(fieldId)) { // 设置输出源优先级
            ret = read_cltd_set_output_mode(pn, devaddr, fieldId);
        } else if ("cltd_battery_mode".equals(fieldId)) { // 电池类型
            ret = read_cltd_battery_mode(pn, devaddr, fieldId);
        } else if ("cltd_charging_priority".equals(fieldId)) { // 设置充电优先级
            ret = read_cltd_charging_priority(pn, devaddr, fieldId);
        } else if ("cltd_mains_charging_current".equals(fieldId)) { // 市电充电电流
            ret = read_cltd_mains_charging_current(pn, devaddr, fieldId);
        } else if ("cltd_maximum_charging_current".equals(fieldId)) {
            ret = read_cltd_maximum_charging_current(pn, devaddr, fieldId);
        } else if ("cltd_12Vbattery_input".equals(fieldId)) {
            ret = read_cltd_12Vbattery_input(pn, devaddr, fieldId);
        } else if ("cltd_24Vbattery_input".equals(fieldId)) {
            // The 24V and 48V ids share the 12V reader, the same grouping fieldCtrl uses for
            // writes.
            ret = read_cltd_12Vbattery_input(pn, devaddr, fieldId);
        } else if ("cltd_48Vbattery_input".equals(fieldId)) {
            ret = read_cltd_12Vbattery_input(pn, devaddr, fieldId);
        }
        // Unlike fieldCtrl, a successful read is not logged.
        if (ret == null) {
            if (Log.isError()) {
                Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devaddr, fieldId);
            }
            return null;
        }
        return ret;
    }

    // 读取逆变器输出电压
    private byte[] read_cltd_inverter_output_voltage(String pn, byte devaddr, String fieldId) {
        return new byte[]{};
    }

    // 读取输出优先级
    private byte[] read_cltd_set_output_priority(String pn, byte devaddr, String fieldId) {
        return new byte[]{};
    }

    // 读取输出源优先级
    private byte[] read_cltd_set_output_mode(String pn, byte devaddr, String fieldId) {
        return new byte[]{};
    }

    // 读取电池类型
    private byte[] read_cltd_battery_mode(String pn, byte devaddr, String fieldId) {
        return new byte[]{};
    }

    // 读取充电优先级
    private byte[] read_cltd_charging_priority(String pn, byte devaddr, String fieldId) {
        return new byte[]{};
    }

    // 市电充电电流
    private byte[] read_cltd_mains_charging_current(String pn, byte devaddr, String fieldId) {
        return new byte[]{};
    }

    // 读取最大总充电电流
    private byte[] read_cltd_maximum_charging_current(String pn, byte devaddr, String fieldId) {
        return new byte[]{};
    }

    // 读取12V电池浮充电压
    private byte[] read_cltd_12Vbattery_input(String pn, byte devaddr, String fieldId) {
        // Serves the 12V, 24V and 48V read ids, since ctrlRead routes all three here. The returned
        // array is non-null, so ctrlRead takes its success path.
        return new byte[]{};
    }

}
