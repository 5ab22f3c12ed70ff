/*
 * Builds the nine read-request frames for one bus address, checks each reply frame by exact
 * length, CRC and segment parsing, and joins the nine data areas into one 278-byte block that
 * parse turns into a device data object. Every frame has the same layout: bytes 0–1 are 0x59 0x5A,
 * byte 3 is the address, byte 4 is a segment code, byte 8 is the data length, the data area starts
 * at byte 10, and the last two bytes hold the CRC written by fillCrc. checkFormat4Segment and
 * format both assume segment order by index, which is the order datFetchCmds returns the requests
 * in. fieldCtrl builds one write frame in the same layout, for the device time.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;
import com.calmeto.modbus.CalmetoCollector;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

/**
 * The segment lengths SEG0_LEN to SEG8_LEN sum to 278, which is the size format produces and parse
 * requires. Each reply frame is its segment length plus the 12 framing bytes, so segment 0 arrives
 * as 74 + 12 = 86 bytes.
 */
public class DevUrtu1224_AF05 extends DevUrtu{

    /** 前缀+后缀长度 */
    private static final int PREFIX_SUFFIX = 12;

    /** 第1段数据段长度 */
    private static final int SEG0_LEN = 74;

    /** 第2段数据段长度 */
    private static final int SEG1_LEN = 38;

    /** 第3段数据段长度 */
    private static final int SEG2_LEN = 8;

    /** 第4段数据段长度 */
    private static final int SEG3_LEN = 14;

    /** 第5段数据段长度 */
    private static final int SEG4_LEN = 10;

    /** 第6段数据段长度 */
    private static final int SEG5_LEN = 72;

    /** 第7段数据段长度 */
    private static final int SEG6_LEN = 6;

    /** 第8段数据段长度 */
    private static final int SEG7_LEN = 20;

    /** 第9段数据段长度 */
    private static final int SEG8_LEN = 36;

    /**
     * Returns nine 12-byte request frames, one per segment index 0–8 in order, and none of them
     * carries data. Byte 8 gives the data length expected back for that segment. pn is not used.
     */
    @Override
    public ArrayList<byte[]> datFetchCmds(String pn, byte addr) {
        ArrayList<byte[]> ret = new ArrayList<>();

        // 获取seg1
        byte[] seg = new byte[PREFIX_SUFFIX];
        // Every request starts with the same two bytes 0x59 0x5A, the same head that
        // ctrl_system_time writes.
        seg[0] = 0x59;
        seg[1] = 0x5A;
        // Bytes 2, 7 and 9 are never written and stay zero from allocation.
        seg[3] = addr;
        seg[4] = 0x01;
        seg[5] = 0x11;
        seg[8] = (byte)SEG0_LEN;
        // This call must come after every other byte is set, because it writes into bytes 10–11
        // the CRC of bytes 0–9.
        fillCrc(seg);
        ret.add(seg);

        // 获取seg2
        seg = new byte[PREFIX_SUFFIX];
        seg[0] = 0x59;
        seg[1] = 0x5A;
        seg[3] = addr;
        seg[4] = 0x02;
        seg[5] = 0x11;
        seg[8] = (byte)SEG1_LEN;
        fillCrc(seg);
        ret.add(seg);

        // 获取seg3
        seg = new byte[PREFIX_SUFFIX];
        seg[0] = 0x59;
        seg[1] = 0x5A;
        seg[3] = addr;
        seg[4] = 0x03;
        seg[5] = 0x11;
        seg[8] = (byte)SEG2_LEN;
        fillCrc(seg);
        ret.add(seg);

        // 获取seg4
        seg = new byte[PREFIX_SUFFIX];
        seg[0] = 0x59;
        seg[1] = 0x5A;
        seg[3] = addr;
        // From here on byte 4 no longer equals index + 1. The nine codes are 0x01–0x03, 0x05–0x07,
        // 0x09, 0x0A and 0x0C.
        seg[4] = 0x05;
        seg[5] = 0x11;
        // Only this request sets byte 6, to 0x10; every other request leaves byte 6 at zero.
        seg[6] = 0x10;
        seg[8] = (byte)SEG3_LEN;
        fillCrc(seg);
        ret.add(seg);

        // 获取seg5
        seg = new byte[PREFIX_SUFFIX];
        seg[0] = 0x59;
        seg[1] = 0x5A;
        seg[3] = addr;
        seg[4] = 0x06;
        seg[5] = 0x11;
        seg[8] = (byte)SEG4_LEN;
        fillCrc(seg);
        ret.add(seg);

        // 获取seg6
        seg = new byte[PREFIX_SUFFIX];
        seg[0] = 0x59;
        seg[1] = 0x5A;
        seg[3] = addr;
        seg[4] = 0x07;
        seg[5] = 0x11;
        seg[8] = (byte)SEG5_LEN;
        fillCrc(seg);
        ret.add(seg);

        // 获取seg7
        seg = new byte[PREFIX_SUFFIX];
        seg[0] = 0x59;
        seg[1] = 0x5A;
        seg[3] = addr;
        seg[4] = 0x09;
        seg[5] = 0x11;
        seg[8] = (byte)SEG6_LEN;
        fillCrc(seg);
        ret.add(seg);

        // 获取seg8
        seg = new byte[PREFIX_SUFFIX];
        seg[0] = 0x59;
        seg[1] = 0x5A;
        seg[3] = addr;
        seg[4] = 0x0A;
        seg[5] = 0x11;
        seg[8] = (byte)SEG7_LEN;
        fillCrc(seg);
        ret.add(seg);

        // 获取seg9
        seg = new byte[PREFIX_SUFFIX];
        seg[0] = 0x59;
        seg[1] = 0x5A;
        seg[3] = addr;
        // This is the last request, code 0x0C. Its reply supplies the final 36 bytes of the joined
        // block.
        seg[4] = 0x0C;
        seg[5] = 0x11;
        seg[8] = (byte)SEG8_LEN;
        fillCrc(seg);
        ret.add(seg);

        return ret;
    }

    /**
     * Accepts a reply for index 0–8 only when three tests pass in order: its length equals the
     * segment length plus 12, its CRC checks, and parseUrtuSegment returns a value for the data at
     * bytes 10 onward. For example, index 2 needs 8 + 12 = 20 bytes, and bytes 10–17 are parsed.
     */
    @Override
    public boolean checkFormat4Segment(String pn, int index, byte[] pdu) {
        if (index == 0) {
            // 校验段0结构
            if (pdu.length != (SEG0_LEN+PREFIX_SUFFIX)) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d",
                            pn, SEG0_LEN+PREFIX_SUFFIX, pdu.length);
                }
                // The length test comes first so that the later copy in parseSeg0 stays within
                // pdu. Mismatches are logged only at debug level; the caller just sees false.
                return false;
            }

            // 校验crc
            if (!CalmetoCollector.checkCrc(pdu)) {
                if (Log.isDebug()) {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s",
                            pn, Net.byte2HexStrSpace(pdu));
                }
                // A CRC failure logs the whole frame in hex at debug level and returns false
                // before any parsing.
                return false;
            }

            // 尝试解析段0
            return (this.parseSeg0(pdu, PREFIX_SUFFIX-2, SEG0_LEN) != null);
        }
        else if (index == 1) {
            // 校验段1结构
            if (pdu.length != (SEG1_LEN+PREFIX_SUFFIX)) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d",
                            pn, SEG1_LEN+PREFIX_SUFFIX, pdu.length);
                }
                return false;
            }

            // 校验crc
            if (!CalmetoCollector.checkCrc(pdu)) {
                if (Log.isDebug()) {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s",
                            pn, Net.byte2HexStrSpace(pdu));
                }
                return false;
            }

            // 尝试解析段1
            return (this.parseSeg1(pdu, PREFIX_SUFFIX-2, SEG1_LEN) != null);
        }
        else if (index == 2) {
            // 校验段2结构
            if (pdu.length != (SEG2_LEN+PREFIX_SUFFIX)) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d",
                            pn, SEG2_LEN+PREFIX_SUFFIX, pdu.length);
                }
                return false;
            }

            // 校验crc
            if (!CalmetoCollector.checkCrc(pdu)) {
                if (Log.isDebug()) {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s",
                            pn, Net.byte2HexStrSpace(pdu));
                }
                return false;
            }

            // 尝试解析段2
            return (this.parseSeg2(pdu, PREFIX_SUFFIX-2, SEG2_LEN) != null);
        }
        else if (index == 3) {
            // 校验段3结构
            if (pdu.length != (SEG3_LEN+PREFIX_SUFFIX)) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d",
                            pn, SEG3_LEN+PREFIX_SUFFIX, pdu.length);
                }
                return false;
            }

            // 校验crc
            if (!CalmetoCollector.checkCrc(pdu)) {
                if (Log.isDebug()) {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s",
                            pn, Net.byte2HexStrSpace(pdu));
                }
                return false;
            }

            // 尝试解析段3
            return (this.parseSeg3(pdu, PREFIX_SUFFIX-2, SEG3_LEN) != null);
        }
        else if (index == 4) {
            // 校验段4结构
            if (pdu.length != (SEG4_LEN+PREFIX_SUFFIX)) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d",
                            pn, SEG4_LEN+PREFIX_SUFFIX, pdu.length);
                }
                return false;
            }

            // 校验crc
            if (!CalmetoCollector.checkCrc(pdu)) {
                if (Log.isDebug()) {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s",
                            pn, Net.byte2HexStrSpace(pdu));
                }
                return false;
            }

            // 尝试解析段4
            return (this.parseSeg4(pdu, PREFIX_SUFFIX-2, SEG4_LEN) != null);
        }
        else if (index == 5) {
            // 校验段5结构
            if (pdu.length != (SEG5_LEN+PREFIX_SUFFIX)) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d",
                            pn, SEG5_LEN+PREFIX_SUFFIX, pdu.length);
                }
                return false;
            }

            // 校验crc
            if (!CalmetoCollector.checkCrc(pdu)) {
                if (Log.isDebug()) {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s",
                            pn, Net.byte2HexStrSpace(pdu));
                }
                return false;
            }

            // 尝试解析段5
            return (this.parseSeg5(pdu, PREFIX_SUFFIX-2, SEG5_LEN) != null);
        }
        else if (index == 6) {
            // 校验段6结构
            if (pdu.length != (SEG6_LEN+PREFIX_SUFFIX)) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d",
                            pn, SEG6_LEN+PREFIX_SUFFIX, pdu.length);
                }
                return false;
            }

            // 校验crc
            if (!CalmetoCollector.checkCrc(pdu)) {
                if (Log.isDebug()) {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s",
                            pn, Net.byte2HexStrSpace(pdu));
                }
                return false;
            }

            // 尝试解析段6
            return (this.parseSeg6(pdu, PREFIX_SUFFIX-2, SEG6_LEN) != null);
        }
        else if (index == 7) {
            // 校验段7结构
            if (pdu.length != (SEG7_LEN+PREFIX_SUFFIX)) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d",
                            pn, SEG7_LEN+PREFIX_SUFFIX, pdu.length);
                }
                return false;
            }

            // 校验crc
            if (!CalmetoCollector.checkCrc(pdu)) {
                if (Log.isDebug()) {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s",
                            pn, Net.byte2HexStrSpace(pdu));
                }
                return false;
            }

            // 尝试解析段7
            return (this.parseSeg7(pdu, PREFIX_SUFFIX-2, SEG7_LEN) != null);
        }
        else if (index == 8) {
            // 校验段8结构
            if (pdu.length != (SEG8_LEN+PREFIX_SUFFIX)) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d",
                            pn, SEG8_LEN+PREFIX_SUFFIX, pdu.length);
                }
                return false;
            }

            // 校验crc
            if (!CalmetoCollector.checkCrc(pdu)) {
                if (Log.isDebug()) {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s",
                            pn, Net.byte2HexStrSpace(pdu));
                }
                return false;
            }

            // 尝试解析段8
            return (this.parseSeg8(pdu, PREFIX_SUFFIX-2, SEG8_LEN) != null);
        }

        // Any index outside 0–8, including a negative one, ends here as not valid.
        return false;
    }

    /**
     * Removes the 10-byte head and 2-byte CRC from each of the nine stored frames and packs the
     * data areas back to back. cfgDats must hold at least nine frames in segment order, each
     * already passed by checkFormat4Segment. Only then does the size (sum of frame lengths minus 9
     * × 12) come to 278 and the fixed-length copies stay in range.
     */
    @Override
    public byte[] format(ArrayList<byte[]> cfgDats) {
        byte[] auxArr = new byte[(
                cfgDats.get(0).length+cfgDats.get(1).length+cfgDats.get(2).length+cfgDats.get(3).length
                        +cfgDats.get(4).length+cfgDats.get(5).length+cfgDats.get(6).length
                        +cfgDats.get(7).length+cfgDats.get(8).length)-(PREFIX_SUFFIX*9)];

        // 拷贝数据区到辅助数组
        System.arraycopy(cfgDats.get(0), PREFIX_SUFFIX-2, auxArr, 0, 74);
        // Each target offset is the running sum of the earlier lengths: 74, 74 + 38 = 112, 112 + 8
        // = 120, and so on up to 242. The 36 bytes copied at 242 end exactly at 278.
        System.arraycopy(cfgDats.get(1), PREFIX_SUFFIX-2, auxArr, 74, 38);
        System.arraycopy(cfgDats.get(2), PREFIX_SUFFIX-2, auxArr, 112, 8);
        System.arraycopy(cfgDats.get(3), PREFIX_SUFFIX-2, auxArr, 120, 14);
        System.arraycopy(cfgDats.get(4), PREFIX_SUFFIX-2, auxArr, 134, 10);
        System.arraycopy(cfgDats.get(5), PREFIX_SUFFIX-2, auxArr, 144, 72);
        System.arraycopy(cfgDats.get(6), PREFIX_SUFFIX-2, auxArr, 216, 6);
        System.arraycopy(cfgDats.get(7), PREFIX_SUFFIX-2, auxArr, 222, 20);
        System.arraycopy(cfgDats.get(8), PREFIX_SUFFIX-2, auxArr, 242, 36);

        // 返回辅助数组
        return auxArr;
    }

    /**
     * Expects the 278-byte block from format; any other length returns null without creating an
     * object. Whether parsing succeeds is decided by parseUrtuSegments on the new data object, and
     * null is returned if it fails.
     */
    @Override
    public DevData parse(byte[] dat) {

        // 校验数据长度
        if (dat.length != (SEG0_LEN+SEG1_LEN+SEG2_LEN+SEG3_LEN+SEG4_LEN+SEG5_LEN+SEG6_LEN+SEG7_LEN+SEG8_LEN)) {
            return null;

        }

        // 尝试解析数据
        DevDataUrtu0703ModbusShinwq data = new DevDataUrtu0703ModbusShinwq(this, dat);
        if (!data.parseUrtuSegments(dat)) {
            return null;
        }

        return data;
    }

    /**
     * 解析段0
     * @param src 源数组
     * @param pos 源起始位置
     * @param len 长度
     * @return 解析失败返回null
     */
    private final UrtuSegmentVal parseSeg0(byte[] src, int pos, int len) {
        // Copies len bytes starting at pos before the length test, so pos + len must lie within
        // src. checkFormat4Segment always passes pos 10 and the matching constant, so the test
        // passes. The copy goes to the inherited parseUrtuSegment with segment number 0.
        byte[] auxArr = new byte[len];
        System.arraycopy(src, pos, auxArr, 0, len);
        if (len != 74) {
            return null;
        }
        return this.parseUrtuSegment(0, auxArr);
    }

    /**
     * 解析段1
     * @param src 源数组
     * @param pos 源起始位置
     * @param len 长度
     * @return 解析失败返回null
     */
    private final UrtuSegmentVal parseSeg1(byte[] src, int pos, int len) {
        // Works like parseSeg0, with segment number 1 and a required length of 38. parseSeg2 to
        // parseSeg8 follow the same pattern with their own number and length.
        byte[] auxArr = new byte[len];
        System.arraycopy(src, pos, auxArr, 0, len);
        if (len != 38) {
            return null;
        }
        return this.parseUrtuSegment(1, auxArr);
    }

    /**
     * 解析段2
     * @param src 源数组
     * @param pos 源起始位置
     * @param len 长度
     * @return 解析失败返回null
     */
    private final UrtuSegmentVal parseSeg2(byte[] src, int pos, int len) {
        byte[] auxArr = new byte[len];
        System.arraycopy(src, pos, auxArr, 0, len);
        if (len != 8) {
            return null;
        }
        return this.parseUrtuSegment(2, auxArr);
    }

    /**
     * 解析段3
     * @param src 源数组
     * @param pos 源起始位置
     * @param len 长度
     * @return 解析失败返回null
     */
    private final UrtuSegmentVal parseSeg3(byte[] src, int pos, int len) {
        byte[] auxArr = new byte[len];
        System.arraycopy(src, pos, auxArr, 0, len);
        if (len != 14) {
            return null;
        }
        return this.parseUrtuSegment(3, auxArr);
    }

    /**
     * 解析段4
     * @param src 源数组
     * @param pos 源起始位置
     * @param len 长度
     * @return 解析失败返回null
     */
    private final UrtuSegmentVal parseSeg4(byte[] src, int pos, int len) {
        byte[] auxArr = new byte[len];
        System.arraycopy(src, pos, auxArr, 0, len);
        if (len != 10) {
            return null;
        }
        return this.parseUrtuSegment(4, auxArr);
    }

    /**
     * 解析段5
     * @param src 源数组
     * @param pos 源起始位置
     * @param len 长度
     * @return 解析失败返回null
     */
    private final UrtuSegmentVal parseSeg5(byte[] src, int pos, int len) {
        byte[] auxArr = new byte[len];
        System.arraycopy(src, pos, auxArr, 0, len);
        if (len != 72) {
            return null;
        }
        return this.parseUrtuSegment(5, auxArr);
    }

    /**
     * 解析段6
     * @param src 源数组
     * @param pos 源起始位置
     * @param len 长度
     * @return 解析失败返回null
     */
    private final UrtuSegmentVal parseSeg6(byte[] src, int pos, int len) {
        byte[] auxArr = new byte[len];
        System.arraycopy(src, pos, auxArr, 0, len);
        if (len != 6) {
            return null;
        }
        return this.parseUrtuSegment(6, auxArr);
    }

    /**
     * 解析段7
     * @param src 源数组
     * @param pos 源起始位置
     * @param len 长度
     * @return 解析失败返回null
     */
    private final UrtuSegmentVal parseSeg7(byte[] src, int pos, int len) {
        byte[] auxArr = new byte[len];
        System.arraycopy(src, pos, auxArr, 0, len);
        if (len != 20) {
            return null;
        }
        return this.parseUrtuSegment(7, auxArr);
    }

    /**
     * 解析段8
     * @param src 源数组
     * @param pos 源起始位置
     * @param len 长度
     * @return 解析失败返回null
     */
    private final UrtuSegmentVal parseSeg8(byte[] src, int pos, int len) {
        byte[] auxArr = new byte[len];
        System.arraycopy(src, pos, auxArr, 0, len);
        if (len != 36) {
            return null;
        }
        return this.parseUrtuSegment(8, auxArr);
    }

    /**
     * 填充帧校验码
     * @param srcDest
     */
    public static final void fillCrc(byte[] srcDest) {
        // Computes the CRC over every byte except the last two, passes it through Net.h2l_short,
        // splits it into two bytes with Net.short2byte, and writes them into the last two
        // positions. The array must have at least two bytes. For example, a 12-byte request gets
        // the CRC of bytes 0–9 in bytes 10–11.
        byte[] auxArr = Net.short2byte(Net.h2l_short(CalmetoCollector.crc(srcDest, 0, srcDest.length-2)));
        System.arraycopy(auxArr, 0, srcDest, srcDest.length-2, 2);
    }

    /**
     * Supports only the id "system_time". Any other id, or a null result from the builder, is
     * logged at error level and returns null. The debug line logs the incoming value, not the
     * frame that was built.
     */
    @Override
    public byte[] fieldCtrl(String pn, byte addr, String id, byte[] value) {
        byte[] ret;
        if ("system_time".equals(id)) {
            ret = this.ctrl_system_time(pn, addr, id, value);
        }
        else {
            if (Log.isError()) {
                Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s",
                        pn, addr, id, Net.byte2HexStrSpace(value));
            }
            return null;
        }
        if (ret == null) {
            if (Log.isError()) {
                Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s",
                        pn, addr, id, Net.byte2HexStrSpace(value));
            }
            return null;
        }

        // 其他输出信息
        if (Log.isDebug()) {
            Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", pn, addr, id, Net.byte2HexStrSpace(value));
        }

        // 返回设置指令
        return ret;
    }


    /**
     * 构造设备时间指令
     * @param pn              消息参数：设备pn
     * @param addr            消息参数：设备地址
     * @param id              消息参数：控制字段
     * @param value           消息参数：控制值
     * @return
     */
    private byte[] ctrl_system_time(String pn, byte addr, String id, byte[] value) {
        // Builds an 18-byte frame: the 0x59 0x5A head, addr in byte 3, 9 in byte 4, 2 in byte 5
        // and data length 6 in byte 8. Six data bytes follow at positions 10–15, and the CRC fills
        // 16–17. value must hold at least six bytes; only the first six are copied, in order. pn
        // and id are not used.
        byte[] data = new byte[PREFIX_SUFFIX+6];
        data[0] = 0x59;
        data[1] = 0x5A;
        data[3] = addr;
        data[4] = 9;
        data[5] = 2;
        data[8] = 6;
        data[10] = value[0];
        data[11] = value[1];
        data[12] = value[2];
        data[13] = value[3];
        data[14] = value[4];
        data[15] = value[5];
        fillCrc(data);
        return data;
    }
}
