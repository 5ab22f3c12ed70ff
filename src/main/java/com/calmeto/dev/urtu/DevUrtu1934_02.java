/*
 * Reads, validates and decodes the response data of one device model, and builds the byte commands
 * that write to it. The read cycle takes three steps: datFetchCmds yields nine commands (indexes 0
 * to 8); checkFormat4Segment vets each reply against the fixed length of its segment; format
 * strips the one-byte prefix and suffix from each reply and joins the payloads into one 665-byte
 * block; parse turns that block into a DevDataUrtu1934_02. Writes go through fieldCtrl, which maps
 * a string id to a builder that frames the caller's bytes between a fixed header and a fixed
 * terminator byte. Reads go through ctrlRead, which maps the same ids to builders.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

/**
 * Stateless apart from the static segment sizes, so one instance can serve any product number; pn
 * and devaddr are used only in log messages.
 */
public class DevUrtu1934_02 extends DevUrtu {


    /**
     * Payload length of each segment, excluding framing. The sum, 665, is the exact length that
     * format produces and that parse demands.
     */
    private final static int SEG0_LEN = 107, SEG1_LEN = 107, SEG2_LEN = 35, SEG3_LEN = 136, SEG4_LEN = 16, SEG5_LEN = 101, SEG6_LEN = 17, SEG7_LEN = 36, SEG8_LEN = 110;
    /**
     * Two framing bytes per reply: one before the payload and one after. PREFIX_SUFFIX / 2 = 1 is
     * the payload offset used everywhere, so a reply for segment 0 must be 107 + 2 = 109 bytes.
     */
    private final static int PREFIX_SUFFIX = 2;

    /**
     * 获取单个产品的一组标准指令
     *
     * @return 指令集 {@link #format(ArrayList)} 的入参
     */
    @Override
    public ArrayList<byte[]> datFetchCmds(String pn, byte devaddr) {
        // The list position is the segment index. checkFormat4Segment and format both rely on it,
        // so the nine entries must keep this order.
        ArrayList<byte[]> cmds = new ArrayList<byte[]>();
        // Each entry is an empty byte array; the list's size of nine is what matches the SEG0 to
        // SEG8 constants.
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
     * 初步检查逆变器响应线路数据块的格式合法性
     *
     * @param index 第几组命令, >= 0
     * @param value 响应的对应数据块
     * @return true 合法
     */
    @Override
    public boolean checkFormat4Segment(String pn, int index, byte[] value) {
        // Each index branch has the same shape: reject a wrong total length, then strip the
        // framing and let the segment parser decide. An index outside 0 to 8 falls through to
        // false.
        if (index == 0) {
            // The length check comes first because the parseSegN copy would throw on a short
            // array. For example, a 100-byte reply at index 0 is rejected here, since it needs
            // 109.
            if (value.length != SEG0_LEN + PREFIX_SUFFIX) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG0_LEN + PREFIX_SUFFIX, value.length);
                }
                return false;
            }
            // The offset is 1 and the length is 109 - 2 = 107. The segment is accepted only if
            // parseUrtuSegment returns a non-null value.
            return parseSeg0(value, PREFIX_SUFFIX / 2, SEG0_LEN + PREFIX_SUFFIX - PREFIX_SUFFIX) != null;
        }

        if (index == 1) {
            if (value.length != SEG1_LEN + PREFIX_SUFFIX) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG1_LEN + PREFIX_SUFFIX, value.length);
                }
                return false;
            }
            return parseSeg1(value, PREFIX_SUFFIX / 2, SEG1_LEN + PREFIX_SUFFIX - PREFIX_SUFFIX) != null;
        }

        if (index == 2) {
            if (value.length != SEG2_LEN + PREFIX_SUFFIX) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG2_LEN + PREFIX_SUFFIX, value.length);
                }
                return false;
            }
            return parseSeg2(value, PREFIX_SUFFIX / 2, SEG2_LEN + PREFIX_SUFFIX - PREFIX_SUFFIX) != null;
        }

        if (index == 3) {
            if (value.length != SEG3_LEN + PREFIX_SUFFIX) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG3_LEN + PREFIX_SUFFIX, value.length);
                }
                return false;
            }
            return parseSeg3(value, PREFIX_SUFFIX / 2, SEG3_LEN + PREFIX_SUFFIX - PREFIX_SUFFIX) != null;
        }

        if (index == 4) {
            if (value.length != SEG4_LEN + PREFIX_SUFFIX) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG4_LEN + PREFIX_SUFFIX, value.length);
                }
                return false;
            }
            return parseSeg4(value, PREFIX_SUFFIX / 2, SEG4_LEN + PREFIX_SUFFIX - PREFIX_SUFFIX) != null;
        }

        if (index == 5) {
            if (value.length != SEG5_LEN + PREFIX_SUFFIX) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG5_LEN + PREFIX_SUFFIX, value.length);
                }
                return false;
            }
            return parseSeg5(value, PREFIX_SUFFIX / 2, SEG5_LEN + PREFIX_SUFFIX - PREFIX_SUFFIX) != null;
        }

        if (index == 6) {
            if (value.length != SEG6_LEN + PREFIX_SUFFIX) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG6_LEN + PREFIX_SUFFIX, value.length);
                }
                return false;
            }
            return parseSeg6(value, PREFIX_SUFFIX / 2, SEG6_LEN + PREFIX_SUFFIX - PREFIX_SUFFIX) != null;
        }

        if (index == 7) {
            if (value.length != SEG7_LEN + PREFIX_SUFFIX) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG7_LEN + PREFIX_SUFFIX, value.length);
                }
                return false;
            }
            return parseSeg7(value, PREFIX_SUFFIX / 2, SEG7_LEN + PREFIX_SUFFIX - PREFIX_SUFFIX) != null;
        }

        if (index == 8) {
            if (value.length != SEG8_LEN + PREFIX_SUFFIX) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG8_LEN + PREFIX_SUFFIX, value.length);
                }
                return false;
            }
            return parseSeg8(value, PREFIX_SUFFIX / 2, SEG8_LEN + PREFIX_SUFFIX - PREFIX_SUFFIX) != null;
        }

        // Any index other than 0 to 8 is treated as a malformed segment rather than raising an
        // error.
        return false;
    }

    /**
     * Copies the payload out of the framed reply into a standalone array, then hands it to the
     * inherited segment parser with segment number 0.
     */
    private final UrtuSegmentVal parseSeg0(byte[] value, int offset, int len) {
        byte[] bs = new byte[len];
        // Runs before the length check, so the caller must pass an offset and length that lie
        // within value, or arraycopy throws IndexOutOfBoundsException.
        System.arraycopy(value, offset, bs, 0, len);
        // Returns null for any length other than 107, the same null that checkFormat4Segment
        // treats as invalid.
        if (len != SEG0_LEN) {
            return null;
        }
        // The index passed here must match the caller's segment index, because parseUrtuSegment is
        // given no other hint about which segment it is reading.
        return parseUrtuSegment(0, bs);
    }

    /**
     * Same copy, check and delegate pattern as parseSeg0, with segment 1 and 107 bytes. parseSeg2
     * to parseSeg8 repeat it with their own SEG constants.
     */
    private final UrtuSegmentVal parseSeg1(byte[] value, int offset, int len) {
        byte[] bs = new byte[len];
        System.arraycopy(value, offset, bs, 0, len);
        if (len != SEG1_LEN) {
            return null;
        }
        return parseUrtuSegment(1, bs);
    }

    private final UrtuSegmentVal parseSeg2(byte[] value, int offset, int len) {
        byte[] bs = new byte[len];
        System.arraycopy(value, offset, bs, 0, len);
        if (len != SEG2_LEN) {
            return null;
        }
        return parseUrtuSegment(2, bs);
    }

    private final UrtuSegmentVal parseSeg3(byte[] value, int offset, int len) {
        byte[] bs = new byte[len];
        System.arraycopy(value, offset, bs, 0, len);
        if (len != SEG3_LEN) {
            return null;
        }
        return parseUrtuSegment(3, bs);
    }

    private final UrtuSegmentVal parseSeg4(byte[] value, int offset, int len) {
        byte[] bs = new byte[len];
        System.arraycopy(value, offset, bs, 0, len);
        if (len != SEG4_LEN) {
            return null;
        }
        return parseUrtuSegment(4, bs);
    }

    private final UrtuSegmentVal parseSeg5(byte[] value, int offset, int len) {
        byte[] bs = new byte[len];
        System.arraycopy(value, offset, bs, 0, len);
        if (len != SEG5_LEN) {
            return null;
        }
        return parseUrtuSegment(5, bs);
    }

    private final UrtuSegmentVal parseSeg6(byte[] value, int offset, int len) {
        byte[] bs = new byte[len];
        System.arraycopy(value, offset, bs, 0, len);
        if (len != SEG6_LEN) {
            return null;
        }
        return parseUrtuSegment(6, bs);
    }

    private final UrtuSegmentVal parseSeg7(byte[] value, int offset, int len) {
        byte[] bs = new byte[len];
        System.arraycopy(value, offset, bs, 0, len);
        if (len != SEG7_LEN) {
            return null;
        }
        return parseUrtuSegment(7, bs);
    }

    private final UrtuSegmentVal parseSeg8(byte[] value, int offset, int len) {
        byte[] bs = new byte[len];
        System.arraycopy(value, offset, bs, 0, len);
        if (len != SEG8_LEN) {
            return null;
        }
        return parseUrtuSegment(8, bs);
    }

    /**
     * 把各段数据去掉前后缀后拼接起来
     *
     * @param content 合集
     * @return 拼接后的数据
     */
    @Override
    public byte[] format(ArrayList<byte[]> content) {
        // 107+107+35+136+16+101+17+36+110 = 665 bytes, the same total that parse requires.
        int total = SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN;
        // A precondition is that every content entry holds at least 1 + its SEG length bytes.
        // checkFormat4Segment ensures this when it passes, otherwise arraycopy throws.
        byte[] dst = new byte[total];

        // The write cursor advances by each segment's payload length. Segments therefore start at
        // 0, 107, 214, 249, 385, 401, 502, 519 and 555 in dst.
        int indexDst = 0;
        // 0
        System.arraycopy(content.get(0), PREFIX_SUFFIX / 2, dst, indexDst, SEG0_LEN);
        // Each copy reads from offset 1 of its reply, which skips the prefix byte. Copying exactly
        // SEG length bytes leaves the suffix byte behind.
        indexDst += SEG0_LEN;

        // 1
        System.arraycopy(content.get(1), PREFIX_SUFFIX / 2, dst, indexDst, SEG1_LEN);
        indexDst += SEG1_LEN;

        // 2
        System.arraycopy(content.get(2), PREFIX_SUFFIX / 2, dst, indexDst, SEG2_LEN);
        indexDst += SEG2_LEN;

        // 3
        System.arraycopy(content.get(3), PREFIX_SUFFIX / 2, dst, indexDst, SEG3_LEN);
        indexDst += SEG3_LEN;

        // 4
        System.arraycopy(content.get(4), PREFIX_SUFFIX / 2, dst, indexDst, SEG4_LEN);
        indexDst += SEG4_LEN;

        // 5
        System.arraycopy(content.get(5), PREFIX_SUFFIX / 2, dst, indexDst, SEG5_LEN);
        indexDst += SEG5_LEN;

        // 6
        System.arraycopy(content.get(6), PREFIX_SUFFIX / 2, dst, indexDst, SEG6_LEN);
        indexDst += SEG6_LEN;

        // 7
        System.arraycopy(content.get(7), PREFIX_SUFFIX / 2, dst, indexDst, SEG7_LEN);
        indexDst += SEG7_LEN;

        // 8
        System.arraycopy(content.get(8), PREFIX_SUFFIX / 2, dst, indexDst, SEG8_LEN);

        // No cursor update follows segment 8, because 555 + 110 already fills all 665 bytes.
        return dst;
    }

    /**
     * 将设备返回的数据转为应用层的 {@link DevData} 类
     *
     * @param value 需要转换的数据
     * @return 转换后数据，转换失败返回 null
     */
    @Override
    public DevData parse(byte[] value) {
        // Recomputed here instead of shared, so this sum must be kept equal to the one in format.
        int total = SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN;
        // Anything that did not come from format, for example a 664-byte array, returns null
        // before any decoding.
        if (value.length != total) {
            return null;
        }
        // The data object keeps a reference to this driver and to the raw block; decoding happens
        // in the next call.
        DevDataUrtu1934_02 ret = new DevDataUrtu1934_02(this, value);
        // A failed segment decode discards the object, so callers see either a fully parsed result
        // or null.
        if (!ret.parseUrtuSegments(value)) {
            ret = null;
        }
        return ret;
    }

    /**
     * 写操作
     *
     * @param id   标识符
     * @param cmd  指令
     * @return 构造的指令体
     */
    @Override
    public byte[] fieldCtrl(String pn, byte devaddr, String id, byte[] cmd) {
        // Set by exactly one branch. Both an unknown id and a builder returning null end with an
        // error log and a null return.
        byte[] bs;

        // Ids are matched by exact, case-sensitive string equality, and a null id falls to the
        // unsupported branch.
        if ("cltd_inverter_remote_switch".equals(id)) {
            bs = ctrl_cltd_inverter_remote_switch(pn, devaddr, id, cmd);
        } else if ("cltd_set_output_priority".equals(id)) {
            bs = ctrl_cltd_set_output_priority(pn, devaddr, id, cmd);
        } else if ("cltd_set_output_mode".equals(id)) {
            bs = ctrl_cltd_set_output_mode(pn, devaddr, id, cmd);
        } else if ("cltd_battery_mode".equals(id)) {
            bs = ctrl_cltd_battery_mode(pn, devaddr, id, cmd);
        } else if ("cltd_charging_priority".equals(id)) {
            bs = ctrl_cltd_charging_priority(pn, devaddr, id, cmd);
        } else if ("cltd_mains_charging_current".equals(id)) {
            bs = ctrl_cltd_mains_charging_current(pn, devaddr, id, cmd);
        } else if ("cltd_maximum_charging_current".equals(id)) {
            bs = ctrl_cltd_maximum_charging_current(pn, devaddr, id, cmd);
        } else if ("cltd_12Vbattery_input".equals(id)) {
            // The 24V and 48V ids reuse the 12V builder, so all three produce the same frame from
            // a 4-byte cmd.
            bs = ctrl_cltd_12Vbattery_input(pn, devaddr, id, cmd);
        } else if ("cltd_24Vbattery_input".equals(id)) {
            bs = ctrl_cltd_12Vbattery_input(pn, devaddr, id, cmd);
        } else if ("cltd_48Vbattery_input".equals(id)) {
            bs = ctrl_cltd_12Vbattery_input(pn, devaddr, id, cmd);
        } else {
            // Unknown ids are logged with the cmd as spaced hex; a null cmd would make that
            // formatting call receive null.
            if (Log.isError()) {
                Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s",
                        pn, devaddr, id, Net.byte2HexStrSpace(cmd));
            }
            return null;
        }
        // Reached when a builder rejected the cmd length, such as a 5-byte cmd for a battery-input
        // id.
        if (bs == null) {
            if (Log.isError()) {
                Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s",
                        pn, devaddr, id, Net.byte2HexStrSpace(cmd));
            }
            return null;
        }
        // On success, the debug log records the caller's cmd, not the built frame.
        if (Log.isDebug()) {
            Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, id, Net.byte2HexStrSpace(cmd));
        }
        return bs;
    }

    /**
     * The condition allows only a length of exactly 4. The frame is a 3-byte header, the 4 cmd
     * bytes and a terminator byte, 8 bytes in total.
     */
    private byte[] ctrl_cltd_12Vbattery_input(String pn, byte devaddr, String id, byte[] cmd) {
        if (cmd.length > 3 && cmd.length <= 4) {
            return new byte[]{
                    // 设置电池不足报警电压
                    0x45,0x4F,0x44,
                    cmd[0],cmd[1],cmd[2], cmd[3],
                    0x0D,
            };
        }
        return null;
    }

    /**
     * Accepts 3 or 4 bytes after a 4-byte header. Any other length returns null, which fieldCtrl
     * reports as unsupported.
     */
    private byte[] ctrl_cltd_maximum_charging_current(String pn, byte devaddr, String id, byte[] cmd) {
        if (cmd.length == 3) {
            return new byte[]{
                    // 设置充电总最大电流
                    0x43,0x48,0x47,0x43,
                    cmd[0],cmd[1],cmd[2],
                    0x0D,
            };
        } else if (cmd.length == 2) {
            // A 2-byte cmd is left-padded with the fixed byte 0x30 to three positions, so both
            // accepted lengths give an 8-byte frame.
            return new byte[]{
                    // 设置充电总最大电流
                    0x43,0x48,0x47,0x43,
                    0x30,cmd[0],cmd[1],
                    0x0D,
            };
        }
        return null;
    }

    /**
     * Normalises cmd to three value bytes after a 3-byte header. For example, cmd {a} becomes
     * 0x30, 0x30, a, and cmd {a, b} becomes 0x30, a, b.
     */
    private byte[] ctrl_cltd_mains_charging_current(String pn, byte devaddr, String id, byte[] cmd) {
        if (cmd.length == 3) {
            return new byte[]{
                    // 设置市电最大充电电流
                    0x47,0x43,0x43,
                    cmd[0],cmd[1],cmd[2],
                    0x0D,
            };
        } else if (cmd.length == 2) {
            return new byte[]{
                    // 设置市电最大充电电流
                    0x47,0x43,0x43,
                    0x30,cmd[0],cmd[1],
                    0x0D,
            };
        } else if (cmd.length == 1) {
            // With one byte, two 0x30 pad bytes fill the leading positions. A length of 0 or more
            // than 3 returns null.
            return new byte[]{
                    // 设置市电最大充电电流
                    0x47,0x43,0x43,
                    0x30,0x30,cmd[0],
                    0x0D,
            };
        }
        return null;
    }

    /**
     * Has no length check: cmd must have at least 2 bytes or an ArrayIndexOutOfBoundsException
     * escapes fieldCtrl, and any bytes past the second are ignored.
     */
    private byte[] ctrl_cltd_charging_priority(String pn, byte devaddr, String id, byte[] cmd) {
        return new byte[]{
                // 设置充电优先
                0x43,0x50,0x52,
                cmd[0],
                cmd[1],
                0x0D,
        };
    }

    /**
     * Uses only cmd[0] after a 4-byte header, so an empty cmd throws
     * ArrayIndexOutOfBoundsException and extra bytes are dropped.
     */
    private byte[] ctrl_cltd_battery_mode(String pn, byte devaddr, String id, byte[] cmd) {
        return new byte[]{
                // 设置电池类型
                0x54,0x42,0x41,0x54,
                cmd[0],
                0x0D,
        };
    }

    /**
     * Frames cmd[0] and cmd[1] between a 3-byte header and the terminator byte; cmd must hold at
     * least 2 bytes.
     */
    private byte[] ctrl_cltd_set_output_mode(String pn, byte devaddr, String id, byte[] cmd) {
        return new byte[]{
                // 设置输出模式
                0x4F,0x50,0x4D,
                cmd[0], cmd[1],
                0x0D,
        };
    }

    /**
     * Same layout as the output-mode builder but with its own 3-byte header; again cmd needs at
     * least 2 bytes.
     */
    private byte[] ctrl_cltd_set_output_priority(String pn, byte devaddr, String id, byte[] cmd) {
        return new byte[]{
                // 设置输出优先
                0x4F,0x50,0x52,
                cmd[0], cmd[1],
                0x0D,
        };
    }

    /**
     * Never returns null, so fieldCtrl always accepts this id and returns an empty array for it.
     */
    private byte[] ctrl_cltd_inverter_remote_switch(String pn, byte devaddr, String id, byte[] cmd) {
        // Converts cmd to a hex string only to search for the "00" substring; the result does not
        // change what is returned.
        String status = Net.byte2HexStr(cmd);
        // 两种状态目前都返回空指令
        if (status.contains("00")) {
            return new byte[]{};
        }
        return new byte[]{};
    }

    /**
     * 读操作
     *
     * @param id 标识符
     * @return 构造的指令体，null 不支持读操作
     */
    @Override
    public byte[] ctrlRead(String pn, byte devaddr, String id) {
        // Mirrors fieldCtrl's dispatch but has no remote-switch branch, so that id is logged as an
        // unsupported read.
        byte[] bs = null;

        if ("cltd_set_output_priority".equals(id)) {
            bs = read_cltd_set_output_priority(pn, devaddr, id);
        } else if ("cltd_set_output_mode".equals(id)) {
            bs = read_cltd_set_output_mode(pn, devaddr, id);
        } else if ("cltd_battery_mode".equals(id)) {
            bs = read_cltd_battery_mode(pn, devaddr, id);
        } else if ("cltd_charging_priority".equals(id)) {
            bs = read_cltd_charging_priority(pn, devaddr, id);
        } else if ("cltd_mains_charging_current".equals(id)) {
            bs = read_cltd_mains_charging_current(pn, devaddr, id);
        } else if ("cltd_maximum_charging_current".equals(id)) {
            bs = read_cltd_maximum_charging_current(pn, devaddr, id);
        } else if ("cltd_12Vbattery_input".equals(id)) {
            // All three battery-input ids share one read builder.
            bs = read_cltd_12Vbattery_input(pn, devaddr, id);
        } else if ("cltd_24Vbattery_input".equals(id)) {
            bs = read_cltd_12Vbattery_input(pn, devaddr, id);
        } else if ("cltd_48Vbattery_input".equals(id)) {
            bs = read_cltd_12Vbattery_input(pn, devaddr, id);
        } else {
            if (Log.isError()) {
                Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devaddr, id);
            }
            return null;
        }
        // None of the shown builders return null, so for the ids listed above this branch is not
        // reached and an empty array is returned.
        if (bs == null) {
            if (Log.isError()) {
                Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devaddr, id);
            }
            return null;
        }
        return bs;
    }

    /**
     * Returns a new empty array on each call; the other read builders below behave the same way.
     */
    private byte[] read_cltd_set_output_priority(String pn, byte devaddr, String id) {
        return new byte[]{};
    }

    private byte[] read_cltd_set_output_mode(String pn, byte devaddr, String id) {
        return new byte[]{};
    }

    private byte[] read_cltd_battery_mode(String pn, byte devaddr, String id) {
        return new byte[]{};
    }

    private byte[] read_cltd_charging_priority(String pn, byte devaddr, String id) {
        return new byte[]{};
    }

    private byte[] read_cltd_mains_charging_current(String pn, byte devaddr, String id) {
        return new byte[]{};
    }

    private byte[] read_cltd_maximum_charging_current(String pn, byte devaddr, String id) {
        return new byte[]{};
    }

    /**
     * Shared by the 12V, 24V and 48V ids through ctrlRead.
     */
    private byte[] read_cltd_12Vbattery_input(String pn, byte devaddr, String id) {
        return new byte[]{};
    }

}
