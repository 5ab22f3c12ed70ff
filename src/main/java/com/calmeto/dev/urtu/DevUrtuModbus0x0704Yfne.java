/*
 * Drives one Modbus RTU device at slave address 8 for the collector. It builds five read requests,
 * checks each reply as a numbered segment, joins the segment payloads into one 60-byte block and
 * hands that block to DevDataUrtuModbus0x0704Yfne for decoding. It also turns named fields into
 * single write frames and matching read frames. Writes use function 06 for the holding registers
 * 0x00E6–0x00F4 and function 05 for coils near 0x07D1; reads use functions 03 and 01. Segment n in
 * checkFormat4Segment and format is the reply to the n-th request from datFetchCmds, so the
 * request order, the SEGn_LEN constants and the offsets in format must change together. Every
 * outgoing frame is 8 bytes and ends in a CRC written by fillCrc.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;
import com.calmeto.modbus.CalmetoCollector;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

/**
 * Every frame built here carries 0x08 as its first byte, the slave address. The byte comes from
 * the templates and from the ctrl[0] = 8 assignments, not from the devaddr argument.
 */
public class DevUrtuModbus0x0704Yfne extends DevUrtu {

    // 核心参数选项
    private static final int HEAD_LEG = 3;
    /**
     * These lengths give the framing of a Modbus RTU read reply. HEAD_LEG covers the address,
     * function code and byte count; CRC_LEG covers the two trailing CRC bytes. format skips
     * HEAD_LEG bytes of each reply, and getheadVal and getCrcVal report both values to the base
     * class. PREFIX_SUFFIX and the literal 5 in checkFormat4Segment are the same 3 + 2.
     */
    private static final int CRC_LEG = 2;

    // 头部 + crc 长度
    private static final int PREFIX_SUFFIX = 5;

    // 数据段长度
    private static final int SEG0_LEN = 56;
    /**
     * These are payload bytes per reply. Segment 0 asks for 0x1C = 28 registers, and 28 × 2 = 56
     * bytes. Coil reads pack up to eight coils per byte, so 8 coils (segment 1), 1 coil (segment
     * 2), 3 coils (segment 3) and 1 coil (segment 4) each return one byte. A full reply is payload
     * + 5, e.g. 56 + 5 = 61 for segment 0.
     */
    private static final int SEG1_LEN = 1;
    private static final int SEG2_LEN = 1;
    private static final int SEG3_LEN = 1;
    private static final int SEG4_LEN = 1;

    /**
     * 查询寄存器
     */
    // 发送内容: 0x08 0x03 0x00 0x00 0x00 0x1C crc
    //  - 参数十
    private static final byte[] READ_CMD_SEG_0 = {0x08, 0x03, 0x00, 0x00, 0x00, 0x1C, 0x00, 0x00};
    // 发送内容: 0x08 0x01 0x08 0x48 0x00 0x08 crc
    //  - 参数十一
    private static final byte[] READ_CMD_SEG_1 = {0x08, 0x01, 0x08, 0x48, 0x00, 0x08, 0x00, 0x00};
    // 发送内容: 0x08 0x01 0x08 0x5C 0x00 0x01 crc
    //  - 起动类型
    private static final byte[] READ_CMD_SEG_2 = {0x08, 0x01, 0x08, 0x5C, 0x00, 0x01, 0x00, 0x00};
    // 发送内容: 0x08 0x01 0x08 0x5F 0x00 0x03 crc
    //  - 状态
    private static final byte[] READ_CMD_SEG_3 = {0x08, 0x01, 0x08, 0x5F, 0x00, 0x03, 0x00, 0x00};
    // 发送内容: 0x08 0x01 0x08 0xFE 0x00 0x01 crc
    //  - 降温操作
    private static final byte[] READ_CMD_SEG_4 = {0x08, 0x01, 0x08, (byte) 0xFE, 0x00, 0x01, 0x00, 0x00};

    /**
     * 采集器请求包
     */
    @Override
    public ArrayList<byte[]> datFetchCmds(String pn, byte devaddr) {
        // Builds one 8-byte request per segment by copying a static template and stamping its CRC
        // into the last two bytes. pn and devaddr do not affect the frames.
        ArrayList<byte[]> cmds = new ArrayList<byte[]>();

        // 查询参数十
        byte[] fetch_cmd_0 = new byte[READ_CMD_SEG_0.length];
        // The copy comes first because fillCrc writes into the array it is given. Filling
        // READ_CMD_SEG_0 directly would change the shared template, whereas each call here returns
        // fresh arrays the caller may keep or alter.
        System.arraycopy(READ_CMD_SEG_0, 0, fetch_cmd_0, 0, READ_CMD_SEG_0.length);
        // The template's two trailing zero bytes are placeholders that fillCrc overwrites with the
        // CRC of bytes 0–5.
        fillCrc(fetch_cmd_0); // 填充校验
        // 查询参数十一
        byte[] fetch_cmd_1 = new byte[READ_CMD_SEG_1.length];
        System.arraycopy(READ_CMD_SEG_1, 0, fetch_cmd_1, 0, READ_CMD_SEG_1.length);
        fillCrc(fetch_cmd_1); // 填充校验
        // 查询起动类型
        byte[] fetch_cmd_2 = new byte[READ_CMD_SEG_2.length];
        System.arraycopy(READ_CMD_SEG_2, 0, fetch_cmd_2, 0, READ_CMD_SEG_2.length);
        fillCrc(fetch_cmd_2); // 填充校验
        // 查询状态
        byte[] fetch_cmd_3 = new byte[READ_CMD_SEG_3.length];
        System.arraycopy(READ_CMD_SEG_3, 0, fetch_cmd_3, 0, READ_CMD_SEG_3.length);
        fillCrc(fetch_cmd_3); // 填充校验
        // 降温操作
        byte[] fetch_cmd_4 = new byte[READ_CMD_SEG_4.length];
        System.arraycopy(READ_CMD_SEG_4, 0, fetch_cmd_4, 0, READ_CMD_SEG_4.length);
        fillCrc(fetch_cmd_4); // 填充校验

        // List position is the segment number. Index 0 is the 28-register read whose 61-byte reply
        // checkFormat4Segment expects as segment 0. Indexes 1–4 are the coil reads with 6-byte
        // replies, and format reads its inputs in this same order.
        cmds.add(fetch_cmd_0);
        cmds.add(fetch_cmd_1);
        cmds.add(fetch_cmd_2);
        cmds.add(fetch_cmd_3);
        cmds.add(fetch_cmd_4);

        return cmds;
    }

    /**
     * 每一段数据校验包是否符合要求
     */
    @Override
    public boolean checkFormat4Segment(String pn, int segment,
                                       byte[] dat) {

        // Each branch applies three gates in order: exact length (payload + 3 head bytes + 2 CRC
        // bytes), then CRC, then a parse of the payload. The length test comes first, so checkCrc
        // and the segment parsers only ever see an array of the expected size.
        if (0 == segment) {
            // 头部(3) + 数据 + crc校验(2)
            if (dat.length != (SEG0_LEN + 5)) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG0_LEN + 5,
                            dat.length);
                }
                // A wrong length is rejected before any CRC work. For example, a 60-byte reply for
                // segment 0 fails here because 56 + 5 = 61.
                return false;
            }
            if (!checkCrc(dat)) {
                // Net.byte2HexStrSpace runs only inside this guard, so the hex dump is built only
                // when debug logging is enabled.
                if (Log.isDebug()) {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
                            Net.byte2HexStrSpace(dat));
                }
                return false;
            }
            // The payload starts after the 3-byte head. In a 61-byte reply, bytes 3–58 are parsed,
            // and bytes 59–60 are the CRC already checked.
            UrtuSegmentVal dd = parseSeg0(dat, 3, SEG0_LEN);
            if (dd != null) {
                // Only whether the parse produced a value matters here; this method does not keep
                // the parsed value.
                return true;
            }
            return false;
        }else if (1 == segment) {
            // Segments 1–4 each expect a 6-byte reply: 3 head bytes, one payload byte holding the
            // coil bits, and 2 CRC bytes.
            if (dat.length != (SEG1_LEN + 5)) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG1_LEN + 5,
                            dat.length);
                }
                return false;
            }
            if (!checkCrc(dat)) {
                if (Log.isDebug()) {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
                            Net.byte2HexStrSpace(dat));
                }
                return false;
            }
            // The single payload byte at index 3 goes to the segment 1 parser.
            UrtuSegmentVal dd = parseSeg1(dat, 3, SEG1_LEN);
            if (dd != null) {
                return true;
            }
            return false;
        }else if (2 == segment) {
            if (dat.length != (SEG2_LEN + 5)) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG2_LEN + 5,
                            dat.length);
                }
                return false;
            }
            if (!checkCrc(dat)) {
                if (Log.isDebug()) {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
                            Net.byte2HexStrSpace(dat));
                }
                return false;
            }
            UrtuSegmentVal dd = parseSeg2(dat, 3, SEG2_LEN);
            if (dd != null) {
                return true;
            }
            return false;
        }else if (3 == segment) {
            if (dat.length != (SEG3_LEN + 5)) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG3_LEN + 5,
                            dat.length);
                }
                return false;
            }
            if (!checkCrc(dat)) {
                if (Log.isDebug()) {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
                            Net.byte2HexStrSpace(dat));
                }
                return false;
            }
            UrtuSegmentVal dd = parseSeg3(dat, 3, SEG3_LEN);
            if (dd != null) {
                return true;
            }
            return false;
        }else if (4 == segment) {
            if (dat.length != (SEG4_LEN + 5)) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG4_LEN + 5,
                            dat.length);
                }
                return false;
            }
            if (!checkCrc(dat)) {
                if (Log.isDebug()) {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
                            Net.byte2HexStrSpace(dat));
                }
                return false;
            }
            UrtuSegmentVal dd = parseSeg4(dat, 3, SEG4_LEN);
            if (dd != null) {
                return true;
            }
            return false;
        }

        // Segment numbers outside 0–4, including negatives, are rejected.
        return false;
    }

    /**
     * 把属于一个pdu的多段报文组装成一个pdu
     * 每段去掉头部(HEAD_LEG)和crc(CRC_LEG)后, 按 SEG0 - SEG4 的顺序拼接数据
     */
    @Override
    public byte[] format(ArrayList<byte[]> sendings) {
        // The size is the sum of the five reply lengths minus 5 × (3 + 2) framing bytes. With
        // accepted replies that is 61 + 6 + 6 + 6 + 6 − 25 = 60, the exact length parse requires.
        // sendings must hold at least five replies in datFetchCmds order; with fewer,
        // ArrayList.get throws. A reply shorter than its head plus payload makes System.arraycopy
        // throw.
        byte[] dat = new byte[sendings.get(0).length + sendings.get(1).length + sendings.get(2).length
                + sendings.get(3).length + sendings.get(4).length - (HEAD_LEG + CRC_LEG) * 5];

        // 渲染内容
        System.arraycopy(sendings.get(0), HEAD_LEG, dat, 0, SEG0_LEN);
        // Each copy skips the 3-byte reply head and lands at the running sum of earlier payload
        // lengths. Segment 1 goes to offset 56, segment 2 to 57, segment 3 to 58 and segment 4 to
        // 59. CRC bytes are never copied.
        System.arraycopy(sendings.get(1), HEAD_LEG, dat, SEG0_LEN, SEG1_LEN);
        System.arraycopy(sendings.get(2), HEAD_LEG, dat, SEG0_LEN + SEG1_LEN, SEG2_LEN);
        System.arraycopy(sendings.get(3), HEAD_LEG, dat, SEG0_LEN + SEG1_LEN + SEG2_LEN, SEG3_LEN);
        System.arraycopy(sendings.get(4), HEAD_LEG, dat, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN, SEG4_LEN);

        // If a reply was longer than expected, the array is larger than 60 and its tail stays
        // zero. parse then rejects that block by length.
        return dat;
    }

    /**
     * 解析组装后的pdu, 长度须为各数据段长度之和
     *   参数十 / 参数十一 / 起动类型 / 状态 / 降温操作
     */
    @Override
    public DevData parse(byte[] pdu) {
        // Only the 60-byte block from format is accepted (56 + 1 + 1 + 1 + 1). Any other length,
        // including an empty array, returns null without building a DevData.
        if (pdu.length != (SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN)) {
            return null;
        }

        // The DevData object receives this device and the raw block. If parseUrtuSegments reports
        // false, the result becomes null, so callers never receive an object whose parse failed.
        DevDataUrtuModbus0x0704Yfne dd = new DevDataUrtuModbus0x0704Yfne(this, pdu);
        boolean ok = dd.parseUrtuSegments(pdu);
        if (!ok) {
            dd = null;
        }

        return dd;
    }

    /**
     * 段0: 参数
     */
    private final UrtuSegmentVal parseSeg0(byte[] dat, int start, int len) {
        // Copies len bytes from offset start into a fresh array, so the segment parser sees only
        // the payload with its first byte at index 0. start + len must lie within dat or
        // System.arraycopy throws.
        byte[] segment_dat = new byte[len];
        System.arraycopy(dat, start, segment_dat, 0, len);

        UrtuSegmentVal resp = null;
        // 长度匹配才解析
        if (segment_dat.length == SEG0_LEN) {
            // Passes segment index 0 and the payload to the inherited parseUrtuSegment. Its
            // result, null or not, is returned unchanged and decides whether checkFormat4Segment
            // accepts the reply.
            resp = parseUrtuSegment(0, segment_dat);
        }
        return resp;
    }

    /**
     * Follows the same copy-and-parse steps as parseSeg0, for the one-byte coil payload of segment
     * 1, with parser index 1.
     */
    private final UrtuSegmentVal parseSeg1(byte[] dat, int start, int len) {
        byte[] segment_dat = new byte[len];
        System.arraycopy(dat, start, segment_dat, 0, len);

        UrtuSegmentVal resp = null;
        // 长度匹配才解析
        if (segment_dat.length == SEG1_LEN) {
            resp = parseUrtuSegment(1, segment_dat);
        }
        return resp;
    }

    /**
     * Follows the same steps for the one-byte payload of segment 2, with parser index 2.
     */
    private final UrtuSegmentVal parseSeg2(byte[] dat, int start, int len) {
        byte[] segment_dat = new byte[len];
        System.arraycopy(dat, start, segment_dat, 0, len);

        UrtuSegmentVal resp = null;
        // 长度匹配才解析
        if (segment_dat.length == SEG2_LEN) {
            resp = parseUrtuSegment(2, segment_dat);
        }
        return resp;
    }

    /**
     * Follows the same steps for the one-byte payload of segment 3 (three coil bits), with parser
     * index 3.
     */
    private final UrtuSegmentVal parseSeg3(byte[] dat, int start, int len) {
        byte[] segment_dat = new byte[len];
        System.arraycopy(dat, start, segment_dat, 0, len);

        UrtuSegmentVal resp = null;
        // 长度匹配才解析
        if (segment_dat.length == SEG3_LEN) {
            resp = parseUrtuSegment(3, segment_dat);
        }
        return resp;
    }

    /**
     * Follows the same steps for the one-byte payload of segment 4, with parser index 4.
     */
    private final UrtuSegmentVal parseSeg4(byte[] dat, int start, int len) {
        byte[] segment_dat = new byte[len];
        System.arraycopy(dat, start, segment_dat, 0, len);

        UrtuSegmentVal resp = null;
        // 长度匹配才解析
        if (segment_dat.length == SEG4_LEN) {
            resp = parseUrtuSegment(4, segment_dat);
        }
        return resp;
    }

    /**
     * 填充crc校验
     */
    public static final void fillCrc(byte[] dat) {
        // 计算的crc转换字节序后写入末尾两字节
        short cal = Net.h2l_short(CalmetoCollector.crc(dat, 0, dat.length - 2));
        // The CRC above covers every byte except the last two and passes through Net.h2l_short
        // before it is split into bytes; checkCrc repeats this same computation and conversion.
        // The array must be at least 2 bytes long, and it is changed in place.
        byte[] cal_dat = Net.short2byte(cal);
        // Overwrites the last two bytes, which every template and builder here leaves at zero for
        // this purpose.
        System.arraycopy(cal_dat, 0, dat, dat.length - 2, 2);
    }

    /**
     * 检查Crc校验
     */
    public final boolean checkCrc(byte[] pdu) {
        // Recomputes the CRC over all but the last two bytes, using the same conversion as
        // fillCrc.
        short cal = Net.h2l_short(CalmetoCollector.crc(pdu, 0, pdu.length - 2));
        // The received CRC is read as a short from the last two bytes, the same position fillCrc
        // writes to.
        short crc = Net.byte2short(pdu, pdu.length - 2);

        // Equality of the two shorts is the whole test. This method checks neither length nor
        // function code; checkFormat4Segment tests the length before calling it.
        return (cal == crc);
    }


    /**
     * 控制设备写, 内部需要指明处理了那些区域
     */
    @Override
    public byte[] fieldCtrl(String pn, byte devaddr, String field, byte[] dat) {
        // Maps a field name to a builder for one 8-byte write frame. Names match exactly and
        // case-sensitively through String.equals, and a null field matches none and reaches the
        // error branch.
        byte[] ctrl = null;

        // The first eight names write holding registers 0x00E6 to 0x00F4, stepping by 2, with
        // function 06. The other eleven set coils between 0x07D1 and 0x07DE with function 05; no
        // name maps to 0x07D6–0x07D8.
        if ("positive_temperature_limit".equals(field)) {
            // 正极液温保护
            ctrl = ctrl_field_positive_temperature_limit(pn, devaddr, field, dat);
        } else if ("positive_temperature_lower".equals(field)) {
            // 正极液温加热
            ctrl = ctrl_field_positive_temperature_lower(pn, devaddr, field, dat);
        } else if ("negative_temperature_limit".equals(field)) {
            // 负极液温保护
            ctrl = ctrl_field_negative_temperature_limit(pn, devaddr, field, dat);
        } else if ("negative_temperature_lower".equals(field)) {
            // 负极液温加热
            ctrl = ctrl_field_negative_temperature_lower(pn, devaddr, field, dat);
        } else if ("positive_pressure_limit".equals(field)) {
            // 正极压力保护
            ctrl = ctrl_field_positive_pressure_limit(pn, devaddr, field, dat);
        } else if ("positive_pressure_lower".equals(field)) {
            // 正极压力补液
            ctrl = ctrl_field_positive_pressure_lower(pn, devaddr, field, dat);
        } else if ("negative_pressure_limit".equals(field)) {
            // 负极压力保护
            ctrl = ctrl_field_negative_pressure_limit(pn, devaddr, field, dat);
        } else if ("negative_pressure_lower".equals(field)) {
            // 负极压力补液
            ctrl = ctrl_field_negative_pressure_lower(pn, devaddr, field, dat);
        } else if ("starting".equals(field)) {
            // 开始测试
            ctrl = ctrl_field_starting(pn, devaddr, field, dat);
        } else if ("precharge".equals(field)) {
            // 补液校准
            ctrl = ctrl_field_precharge(pn, devaddr, field, dat);
        } else if ("online".equals(field)) {
            // 系统上电
            ctrl = ctrl_field_online(pn, devaddr, field, dat);
        } else if ("battery".equals(field)) {
            // 系统掉电
            ctrl = ctrl_field_battery(pn, devaddr, field, dat);
        } else if ("discharge".equals(field)) {
            // 系统停机
            ctrl = ctrl_field_discharge(pn, devaddr, field, dat);
        } else if ("positive_pump".equals(field)) {
            // 正极补液
            ctrl = ctrl_field_positive_pump(pn, devaddr, field, dat);
        } else if ("negative_pole_pump".equals(field)) {
            // 负极补液
            ctrl = ctrl_field_negative_pole_pump(pn, devaddr, field, dat);
        } else if ("silence".equals(field)) {
            // 消音
            ctrl = ctrl_field_silence(pn, devaddr, field, dat);
        } else if ("alarm_value".equals(field)) {
            // 报警值
            ctrl = ctrl_field_alarm_value(pn, devaddr, field, dat);
        } else if ("debug_mode".equals(field)) {
            // debug模式
            ctrl = ctrl_field_debug_mode(pn, devaddr, field, dat);
        } else if ("cool_down".equals(field)) {
            // 降温操作
            ctrl = ctrl_field_cool_down(pn, devaddr, field, dat);
        } else {
            // An unknown name is logged at error level with the raw input bytes, and null is
            // returned, so the caller gets no frame to send.
            if (Log.isError()) {
                Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s",
                        pn, devaddr, field, Net.byte2HexStrSpace(dat));
            }
            return null;
        }

        if (ctrl == null) {
            if (Log.isError()) {
                Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s",
                        pn, devaddr, field, Net.byte2HexStrSpace(dat));
            }
            return null;
        }

        // Success is logged at debug level with the caller's input bytes (dat), not with the built
        // frame.
        if (Log.isDebug()) {
            Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, field,
                    Net.byte2HexStrSpace(dat));
        }
        return ctrl;
    }

    /**
     * 正极液温保护
     */
    private final byte[] ctrl_field_positive_temperature_limit(String pn, byte devaddr, String field,
                                                                byte[] dat) {
        // Every write builder uses this layout: address 8, function code, register or coil address
        // (high byte then low byte), dat[0] and dat[1] as the big-endian value, then the CRC. dat
        // must hold at least two bytes or an ArrayIndexOutOfBoundsException is thrown; extra bytes
        // are ignored. Example: dat = {0x00, 0x32} gives 08 06 00 E6 00 32 followed by the CRC.
        byte[] ctrl = new byte[8];
        ctrl[0] = 8;
        ctrl[1] = 6; //06 为设置
        ctrl[2] = 0x00;
        // Register 0x00E6 is also the start address that read_field_positive_temperature_limit
        // reads.
        ctrl[3] = (byte) 0xE6;
        ctrl[4] = dat[0];
        ctrl[5] = dat[1];
        fillCrc(ctrl);
        return ctrl;
    }

    /**
     * 正极液温加热
     */
    private final byte[] ctrl_field_positive_temperature_lower(String pn, byte devaddr, String field,
                                                                byte[] dat) {
        byte[] ctrl = new byte[8];
        ctrl[0] = 8;
        ctrl[1] = 6; // 06 为设置
        ctrl[2] = 0x00;
        // Register 0x00E8, two above the previous builder, is read back from the same address by
        // read_field_positive_temperature_lower.
        ctrl[3] = (byte) 0xE8;
        ctrl[4] = dat[0];
        ctrl[5] = dat[1];
        fillCrc(ctrl);
        return ctrl;
    }

    /**
     * 负极液温保护
     */
    private final byte[] ctrl_field_negative_temperature_limit(String pn, byte devaddr, String field,
                                                                byte[] dat) {
        byte[] ctrl = new byte[8];
        ctrl[0] = 8;
        ctrl[1] = 6; // 06 为设置
        ctrl[2] = 0x00;
        // Register 0x00EA is paired with read_field_negative_temperature_limit.
        ctrl[3] = (byte) 0xEA;
        ctrl[4] = dat[0];
        ctrl[5] = dat[1];
        fillCrc(ctrl);
        return ctrl;
    }

    /**
     * 负极液温加热
     */
    private final byte[] ctrl_field_negative_temperature_lower(String pn, byte devaddr, String field,
                                                                byte[] dat) {
        byte[] ctrl = new byte[8];
        ctrl[0] = 8;
        ctrl[1] = 6; // 06 为设置
        ctrl[2] = 0x00;
        ctrl[3] = (byte) 0xEC;
        ctrl[4] = dat[0];
        ctrl[5] = dat[1];
        fillCrc(ctrl);
        return ctrl;
    }

    /**
     * 正极压力保护
     */
    private final byte[] ctrl_field_positive_pressure_limit(String pn, byte devaddr, String field,
                                                                byte[] dat) {
        byte[] ctrl = new byte[8];
        ctrl[0] = 8;
        ctrl[1] = 6; // 06 为设置
        ctrl[2] = 0x00;
        // Register 0x00EE begins the four pressure registers, which run 0x00EE, 0x00F0, 0x00F2 and
        // 0x00F4.
        ctrl[3] = (byte) 0xEE;
        ctrl[4] = dat[0];
        ctrl[5] = dat[1];
        fillCrc(ctrl);
        return ctrl;
    }

    /**
     * 正极压力补液
     */
    private final byte[] ctrl_field_positive_pressure_lower(String pn, byte devaddr, String field,
                                                                byte[] dat) {
        byte[] ctrl = new byte[8];
        ctrl[0] = 8;
        ctrl[1] = 6; // 06 为设置
        ctrl[2] = 0x00;
        ctrl[3] = (byte) 0xF0;
        ctrl[4] = dat[0];
        ctrl[5] = dat[1];
        fillCrc(ctrl);
        return ctrl;
    }

    /**
     * 负极压力保护
     */
    private final byte[] ctrl_field_negative_pressure_limit(String pn, byte devaddr, String field,
                                                                byte[] dat) {
        byte[] ctrl = new byte[8];
        ctrl[0] = 8;
        ctrl[1] = 6; // 06 为设置
        ctrl[2] = 0x00;
        ctrl[3] = (byte) 0xF2;
        ctrl[4] = dat[0];
        ctrl[5] = dat[1];
        fillCrc(ctrl);
        return ctrl;
    }

    /**
     * 负极压力补液
     */
    private final byte[] ctrl_field_negative_pressure_lower(String pn, byte devaddr, String field,
                                                                byte[] dat) {
        byte[] ctrl = new byte[8];
        ctrl[0] = 8;
        ctrl[1] = 6; // 06 为设置
        ctrl[2] = 0x00;
        ctrl[3] = (byte) 0xF4;
        ctrl[4] = dat[0];
        ctrl[5] = dat[1];
        fillCrc(ctrl);
        return ctrl;
    }

    /**
     * 开始测试
     */
    private final byte[] ctrl_field_starting(String pn, byte devaddr, String field,
                                                                byte[] dat) {
        // Function 05 frames share the layout above but address coil 0x07D1. The two value bytes
        // are copied unchanged, so the caller supplies the coil state; the Modbus convention is
        // 0xFF00 for on and 0x0000 for off.
        byte[] ctrl = new byte[8];
        ctrl[0] = 8;
        ctrl[1] = 5; // 05 为控制
        ctrl[2] = 0x07;
        ctrl[3] = (byte) 0xD1;
        ctrl[4] = dat[0];
        ctrl[5] = dat[1];
        fillCrc(ctrl);
        return ctrl;
    }

    /**
     * 补液校准
     */
    private final byte[] ctrl_field_precharge(String pn, byte devaddr, String field,
                                                                 byte[] dat) {
        byte[] ctrl = new byte[8];
        ctrl[0] = 8;
        ctrl[1] = 5; // 05 为控制
        ctrl[2] = 0x07;
        ctrl[3] = (byte) 0xD2;
        ctrl[4] = dat[0];
        ctrl[5] = dat[1];
        fillCrc(ctrl);
        return ctrl;
    }

    /**
     * 系统上电
     */
    private final byte[] ctrl_field_online(String pn, byte devaddr, String field,
                                                                byte[] dat) {
        byte[] ctrl = new byte[8];
        ctrl[0] = 8;
        ctrl[1] = 5; // 05 为控制
        ctrl[2] = 0x07;
        ctrl[3] = (byte) 0xD3;
        ctrl[4] = dat[0];
        ctrl[5] = dat[1];
        fillCrc(ctrl);
        return ctrl;
    }

    /**
     * 系统掉电
     */
    private final byte[] ctrl_field_battery(String pn, byte devaddr, String field,
                                                                byte[] dat) {
        byte[] ctrl = new byte[8];
        ctrl[0] = 8;
        ctrl[1] = 5; // 05 为控制
        ctrl[2] = 0x07;
        ctrl[3] = (byte) 0xD4;
        ctrl[4] = dat[0];
        ctrl[5] = dat[1];
        fillCrc(ctrl);
        return ctrl;
    }

    /**
     * 系统停机
     */
    private final byte[] ctrl_field_discharge(String pn, byte devaddr, String field,
                                                                byte[] dat) {
        byte[] ctrl = new byte[8];
        ctrl[0] = 8;
        ctrl[1] = 5; // 05 为控制
        ctrl[2] = 0x07;
        ctrl[3] = (byte) 0xD5;
        ctrl[4] = dat[0];
        ctrl[5] = dat[1];
        fillCrc(ctrl);
        return ctrl;
    }

    /**
     * 正极补液
     */
    private final byte[] ctrl_field_positive_pump(String pn, byte devaddr, String field,
                                                                byte[] dat) {
        byte[] ctrl = new byte[8];
        ctrl[0] = 8;
        ctrl[1] = 5; // 05 为控制
        ctrl[2] = 0x07;
        // Coil 0x07D9 follows the 0x07D5 used by ctrl_field_discharge.
        ctrl[3] = (byte) 0xD9;
        ctrl[4] = dat[0];
        ctrl[5] = dat[1];
        fillCrc(ctrl);
        return ctrl;
    }

    /**
     * 负极补液
     */
    private final byte[] ctrl_field_negative_pole_pump(String pn, byte devaddr, String field,
                                                                byte[] dat) {
        byte[] ctrl = new byte[8];
        ctrl[0] = 8;
        ctrl[1] = 5; // 05 为控制
        ctrl[2] = 0x07;
        ctrl[3] = (byte) 0xDA;
        ctrl[4] = dat[0];
        ctrl[5] = dat[1];
        fillCrc(ctrl);
        return ctrl;
    }

    /**
     * 消音
     */
    private final byte[] ctrl_field_silence(String pn, byte devaddr, String field,
                                                                byte[] dat) {
        byte[] ctrl = new byte[8];
        ctrl[0] = 8;
        ctrl[1] = 5; // 05 为控制
        ctrl[2] = 0x07;
        ctrl[3] = (byte) 0xDB;
        ctrl[4] = dat[0];
        ctrl[5] = dat[1];
        fillCrc(ctrl);
        return ctrl;
    }

    /**
     * 报警值
     */
    private final byte[] ctrl_field_alarm_value(String pn, byte devaddr, String field,
                                                                byte[] dat) {
        byte[] ctrl = new byte[8];
        ctrl[0] = 8;
        ctrl[1] = 5; // 05 为控制
        ctrl[2] = 0x07;
        ctrl[3] = (byte) 0xDC;
        ctrl[4] = dat[0];
        ctrl[5] = dat[1];
        fillCrc(ctrl);
        return ctrl;
    }

    /**
     * debug模式
     */
    private final byte[] ctrl_field_debug_mode(String pn, byte devaddr, String field,
                                                                byte[] dat) {
        byte[] ctrl = new byte[8];
        ctrl[0] = 8;
        ctrl[1] = 5; // 05 为控制
        ctrl[2] = 0x07;
        ctrl[3] = (byte) 0xDD;
        ctrl[4] = dat[0];
        ctrl[5] = dat[1];
        fillCrc(ctrl);
        return ctrl;
    }

    /**
     * 降温操作
     */
    private final byte[] ctrl_field_cool_down(String pn, byte devaddr, String field,
                                                                byte[] dat) {
        byte[] ctrl = new byte[8];
        ctrl[0] = 8;
        ctrl[1] = 5; // 05 为控制
        ctrl[2] = 0x07;
        // Coil 0x07DE is the highest address any builder here writes.
        ctrl[3] = (byte) 0xDE;
        ctrl[4] = dat[0];
        ctrl[5] = dat[1];
        fillCrc(ctrl);
        return ctrl;
    }


    /**
     *  读控制:
     */
    @Override
    public byte[] ctrlRead(String pn, byte devaddr, String field) {
        // Uses the same name table as fieldCtrl, but each name yields a read frame for the address
        // that fieldCtrl writes.
        byte[] ctrl = null;

        if ("positive_temperature_limit".equals(field)) {
            // 正极液温保护
            ctrl = read_field_positive_temperature_limit(pn, devaddr, field);
        } else if ("positive_temperature_lower".equals(field)) {
            // 正极液温加热
            ctrl = read_field_positive_temperature_lower(pn, devaddr, field);
        } else if ("negative_temperature_limit".equals(field)) {
            // 负极液温保护
            ctrl = read_field_negative_temperature_limit(pn, devaddr, field);
        } else if ("negative_temperature_lower".equals(field)) {
            // 负极液温加热
            ctrl = read_field_negative_temperature_lower(pn, devaddr, field);
        } else if ("positive_pressure_limit".equals(field)) {
            // 正极压力保护
            ctrl = read_field_positive_pressure_limit(pn, devaddr, field);
        } else if ("positive_pressure_lower".equals(field)) {
            // 正极压力补液
            ctrl = read_field_positive_pressure_lower(pn, devaddr, field);
        } else if ("negative_pressure_limit".equals(field)) {
            // 负极压力保护
            ctrl = read_field_negative_pressure_limit(pn, devaddr, field);
        } else if ("negative_pressure_lower".equals(field)) {
            // 负极压力补液
            ctrl = read_field_negative_pressure_lower(pn, devaddr, field);
        } else if ("starting".equals(field)) {
            // 开始测试
            ctrl = read_field_starting(pn, devaddr, field);
        } else if ("precharge".equals(field)) {
            // 补液校准
            ctrl = read_field_precharge(pn, devaddr, field);
        } else if ("online".equals(field)) {
            // 系统上电
            ctrl = read_field_online(pn, devaddr, field);
        } else if ("battery".equals(field)) {
            // 系统掉电
            ctrl = read_field_battery(pn, devaddr, field);
        } else if ("discharge".equals(field)) {
            // 系统停机
            ctrl = read_field_discharge(pn, devaddr, field);
        } else if ("positive_pump".equals(field)) {
            // 正极补液
            ctrl = read_field_positive_pump(pn, devaddr, field);
        } else if ("negative_pole_pump".equals(field)) {
            // 负极补液
            ctrl = read_field_negative_pole_pump(pn, devaddr, field);
        } else if ("silence".equals(field)) {
            // 消音
            ctrl = read_field_silence(pn, devaddr, field);
        } else if ("alarm_value".equals(field)) {
            // 报警值
            ctrl = read_field_alarm_value(pn, devaddr, field);
        } else if ("debug_mode".equals(field)) {
            // debug模式
            ctrl = read_field_debug_mode(pn, devaddr, field);
        } else if ("cool_down".equals(field)) {
            // 降温操作
            ctrl = read_field_cool_down(pn, devaddr, field);
        } else {
            // An unknown or null name logs an error and returns null.
            if (Log.isError()) {
                Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devaddr, field);
            }
            return null;
        }

        if (ctrl == null) {
            if (Log.isError()) {
                Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devaddr, field);
            }
            return null;
        }

        // The debug log records only the request details; no frame bytes are printed.
        if (Log.isDebug()) {
            Log.debug("pn: %s, devaddr: %d, id: %s", pn, devaddr, field);
        }
        return ctrl;
    }

    /**
     * Function 03 read of two registers starting at 0x00E6. ctrl[4] stays at Java's default 0, so
     * bytes 4–5 form the quantity 0x0002, giving 08 03 00 E6 00 02 plus the CRC. The reply would
     * carry 2 × 2 = 4 data bytes.
     */
    private byte[] read_field_positive_temperature_limit(String pn, byte devaddr,
                                                                String field) {
        byte[] ctrl = new byte[8];
        ctrl[0] = 8;
        ctrl[1] = 3; // 03
        ctrl[2] = 0x00;
        ctrl[3] = (byte) 0xE6;
        ctrl[5] = 0x02;
        fillCrc(ctrl);
        return ctrl;
    }

    /**
     * Two-register read starting at 0x00E8. The start addresses step by 2 across the register
     * readers, so 0x00E6–0x00E7 and 0x00E8–0x00E9 do not overlap.
     */
    private byte[] read_field_positive_temperature_lower(String pn, byte devaddr,
                                                         String field) {
        byte[] ctrl = new byte[8];
        ctrl[0] = 8;
        ctrl[1] = 3; // 03
        ctrl[2] = 0x00;
        ctrl[3] = (byte) 0xE8;
        ctrl[5] = 0x02;
        fillCrc(ctrl);
        return ctrl;
    }

    private byte[] read_field_negative_temperature_limit(String pn, byte devaddr,
                                                         String field) {
        byte[] ctrl = new byte[8];
        ctrl[0] = 8;
        ctrl[1] = 3; // 03
        ctrl[2] = 0x00;
        ctrl[3] = (byte) 0xEA;
        ctrl[5] = 0x02;
        fillCrc(ctrl);
        return ctrl;
    }

    private byte[] read_field_negative_temperature_lower(String pn, byte devaddr,
                                                         String field) {
        byte[] ctrl = new byte[8];
        ctrl[0] = 8;
        ctrl[1] = 3; // 03
        ctrl[2] = 0x00;
        ctrl[3] = (byte) 0xEC;
        ctrl[5] = 0x02;
        fillCrc(ctrl);
        return ctrl;
    }

    private byte[] read_field_positive_pressure_limit(String pn, byte devaddr,
                                                         String field) {
        byte[] ctrl = new byte[8];
        ctrl[0] = 8;
        ctrl[1] = 3; // 03
        ctrl[2] = 0x00;
        ctrl[3] = (byte) 0xEE;
        ctrl[5] = 0x02;
        fillCrc(ctrl);
        return ctrl;
    }

    private byte[] read_field_positive_pressure_lower(String pn, byte devaddr,
                                                      String field) {
        byte[] ctrl = new byte[8];
        ctrl[0] = 8;
        ctrl[1] = 3; // 03
        ctrl[2] = 0x00;
        ctrl[3] = (byte) 0xF0;
        ctrl[5] = 0x02;
        fillCrc(ctrl);
        return ctrl;
    }

    private byte[] read_field_negative_pressure_limit(String pn, byte devaddr,
                                                         String field) {
        byte[] ctrl = new byte[8];
        ctrl[0] = 8;
        ctrl[1] = 3; // 03
        ctrl[2] = 0x00;
        ctrl[3] = (byte) 0xF2;
        ctrl[5] = 0x02;
        fillCrc(ctrl);
        return ctrl;
    }

    private byte[] read_field_negative_pressure_lower(String pn, byte devaddr,
                                                      String field) {
        byte[] ctrl = new byte[8];
        ctrl[0] = 8;
        ctrl[1] = 3; // 03
        ctrl[2] = 0x00;
        ctrl[3] = (byte) 0xF4;
        ctrl[5] = 0x02;
        fillCrc(ctrl);
        return ctrl;
    }

    /**
     * Function 01 read of one coil at 0x07D1. The quantity bytes 4–5 are 0x00 0x01, giving 08 01
     * 07 D1 00 01 plus the CRC. Under Modbus the reply holds that coil in the low bit of a single
     * data byte.
     */
    private byte[] read_field_starting(String pn, byte devaddr,
                                             String field) {
        byte[] ctrl = new byte[8];
        ctrl[0] = 8;
        ctrl[1] = 1; // 01
        ctrl[2] = 0x07;
        ctrl[3] = (byte) 0xD1;
        ctrl[5] = 0x01;
        fillCrc(ctrl);
        return ctrl;
    }

    private byte[] read_field_precharge(String pn, byte devaddr,
                                       String field) {
        byte[] ctrl = new byte[8];
        ctrl[0] = 8;
        ctrl[1] = 1; // 01
        ctrl[2] = 0x07;
        ctrl[3] = (byte) 0xD2;
        ctrl[5] = 0x01;
        fillCrc(ctrl);
        return ctrl;
    }

    private byte[] read_field_online(String pn, byte devaddr,
                                        String field) {
        byte[] ctrl = new byte[8];
        ctrl[0] = 8;
        ctrl[1] = 1; //  01
        ctrl[2] = 0x07;
        ctrl[3] = (byte) 0xD3;
        ctrl[5] = 0x01;
        fillCrc(ctrl);
        return ctrl;
    }

    private byte[] read_field_battery(String pn, byte devaddr,
                                     String field) {
        byte[] ctrl = new byte[8];
        ctrl[0] = 8;
        ctrl[1] = 1; // 01
        ctrl[2] = 0x07;
        ctrl[3] = (byte) 0xD4;
        ctrl[5] = 0x01;
        fillCrc(ctrl);
        return ctrl;
    }

    private byte[] read_field_discharge(String pn, byte devaddr,
                                    String field) {
        byte[] ctrl = new byte[8];
        ctrl[0] = 8;
        ctrl[1] = 1; // 01
        ctrl[2] = 0x07;
        ctrl[3] = (byte) 0xD5;
        ctrl[5] = 0x01;
        fillCrc(ctrl);
        return ctrl;
    }

    /**
     * One-coil read at 0x07D9, the same address ctrl_field_positive_pump sets.
     */
    private byte[] read_field_positive_pump(String pn, byte devaddr,
                                    String field) {
        byte[] ctrl = new byte[8];
        ctrl[0] = 8;
        ctrl[1] = 1; // 01
        ctrl[2] = 0x07;
        ctrl[3] = (byte) 0xD9;
        ctrl[5] = 0x01;
        fillCrc(ctrl);
        return ctrl;
    }

    private byte[] read_field_negative_pole_pump(String pn, byte devaddr,
                                            String field) {
        byte[] ctrl = new byte[8];
        ctrl[0] = 8;
        ctrl[1] = 1; // 01
        ctrl[2] = 0x07;
        ctrl[3] = (byte) 0xDA;
        ctrl[5] = 0x01;
        fillCrc(ctrl);
        return ctrl;
    }

    private byte[] read_field_silence(String pn, byte devaddr,
                                                 String field) {
        byte[] ctrl = new byte[8];
        ctrl[0] = 8;
        ctrl[1] = 1; // 01
        ctrl[2] = 0x07;
        ctrl[3] = (byte) 0xDB;
        ctrl[5] = 0x01;
        fillCrc(ctrl);
        return ctrl;
    }

    private byte[] read_field_alarm_value(String pn, byte devaddr,
                                      String field) {
        byte[] ctrl = new byte[8];
        ctrl[0] = 8;
        ctrl[1] = 1; // 01
        ctrl[2] = 0x07;
        ctrl[3] = (byte) 0xDC;
        ctrl[5] = 0x01;
        fillCrc(ctrl);
        return ctrl;
    }

    private byte[] read_field_debug_mode(String pn, byte devaddr,
                                          String field) {
        byte[] ctrl = new byte[8];
        ctrl[0] = 8;
        ctrl[1] = 1; // 01
        ctrl[2] = 0x07;
        ctrl[3] = (byte) 0xDD;
        ctrl[5] = 0x01;
        fillCrc(ctrl);
        return ctrl;
    }

    /**
     * One-coil read at 0x07DE, the same address ctrl_field_cool_down sets.
     */
    private byte[] read_field_cool_down(String pn, byte devaddr,
                                         String field) {
        byte[] ctrl = new byte[8];
        ctrl[0] = 8;
        ctrl[1] = 1; // 01
        ctrl[2] = 0x07;
        ctrl[3] = (byte) 0xDE;
        ctrl[5] = 0x01;
        fillCrc(ctrl);
        return ctrl;
    }

    /**
     * --------------------------------- Override Methods
     */
    @Override
    public final int getCrcVal() {
        // Reports CRC_LEG, the 2 trailing CRC bytes in each reply.
        return CRC_LEG;
    }

    /**
     * Reports HEAD_LEG, the 3-byte reply head that format skips in each segment.
     */
    @Override
    public final int getheadVal() {
        return HEAD_LEG;
    }
}
