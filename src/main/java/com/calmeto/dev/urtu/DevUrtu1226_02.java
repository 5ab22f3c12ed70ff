/*
 * Handles a device whose segment requests are three empty byte arrays and whose replies wrap each
 * data area in one leading and one trailing byte, so data starts at offset 1. Segments 1 and 2
 * must arrive at a fixed length, while segment 0 may be shorter and is zero-padded to 20 bytes.
 * format applies the same padding when joining the three data areas into the 83-byte block that
 * parse requires. fieldCtrl returns short command frames ending in 0x0D, with no address or CRC.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

public class DevUrtu1226_02 extends DevUrtu {
    /** 前缀+后缀长度 */
    private static final int PREFIX_SUFFIX = 2;

    /** 第1段数据段长度 */
    private static final int SEG0_LEN = 20;

    /** 第2段数据段长度 */
    private static final int SEG1_LEN = 45;

    /** 第3段数据段长度 */
    private static final int SEG2_LEN = 18;

    /**
     * Returns one empty array for each segment index 0–2. pn and addr are not used.
     */
    @Override
    public ArrayList<byte[]> datFetchCmds(String pn, byte addr) {
        ArrayList<byte[]> ret = new ArrayList<>();

        // 每段一条空指令
        ret.add(new byte[]{});
        ret.add(new byte[]{});
        ret.add(new byte[]{});

        return ret;
    }

    @Override
    public boolean checkFormat4Segment(String pn, int index, byte[] pdu) {
        if (index == 0) {
            // 校验段0结构
            if (pdu.length != (SEG0_LEN+PREFIX_SUFFIX)) {
                // A segment-0 reply of any length other than 22 is not rejected outright. Its
                // data, from offset 1 and excluding the two framing bytes, is parsed after
                // zero-padding to 20. For example, a 15-byte reply gives len 13, so bytes 1–13
                // fill the start of a 20-byte buffer. A reply longer than 22 gives a len above 20
                // and fails. The ternary keeps len at 0 for a 1-byte reply.
                return (this.parseSeg0(pdu, PREFIX_SUFFIX-1, pdu.length-2 < 0 ? 0 : pdu.length-2) != null);
            }
            // For a 22-byte reply the whole frame is turned into hex text, and characters 2–9 are
            // taken; these are the hex digits of bytes 1–4.
            String pduStr = Net.byte2HexStr(pdu);
            pduStr = pduStr.substring(PREFIX_SUFFIX, PREFIX_SUFFIX+8);
            if (pduStr.equals("")) {
                return (this.parseSeg0(pdu, PREFIX_SUFFIX-1, 0) != null);
            }

            // 尝试解析段0
            return (this.parseSeg0(pdu, PREFIX_SUFFIX-1, SEG0_LEN) != null);
        }
        else if (index == 1) {
            // 校验段1结构
            if (pdu.length != (SEG1_LEN+PREFIX_SUFFIX)) {
                // Segments 1 and 2 must be exactly 47 and 20 bytes; any other length is logged at
                // debug level and returns false.
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d",
                            pn, SEG1_LEN+PREFIX_SUFFIX, pdu.length);
                }
                return false;
            }

            // 尝试解析段1
            return (this.parseSeg1(pdu, PREFIX_SUFFIX-1, SEG1_LEN) != null);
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

            // 尝试解析段2
            return (this.parseSeg2(pdu, PREFIX_SUFFIX-1, SEG2_LEN) != null);
        }

        return false;
    }

    /**
     * 解析段0, 长度不足20时补齐到20字节再解析, 超过20返回null
     * @param src 源数组
     * @param pos 源起始位置
     * @param len 长度
     * @return 解析失败返回null
     */
    private final UrtuSegmentVal parseSeg0(byte[] src, int pos, int len) {
        // Lengths above 20 fail. Shorter ones are copied into a zeroed 20-byte array, so
        // parseUrtuSegment always receives 20 bytes. A length of exactly 20 takes the plain copy
        // path below.
        if (len > 20) {
            return null;
        }
        if (len != 20) {
            byte[] auxArr = new byte[20];
            System.arraycopy(src, pos, auxArr, 0, len);
            return this.parseUrtuSegment(0, auxArr);
        }
        byte[] auxArr = new byte[len];
        System.arraycopy(src, pos, auxArr, 0, len);
        if (len != 20) {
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
        byte[] auxArr = new byte[len];
        System.arraycopy(src, pos, auxArr, 0, len);
        if (len != 45) {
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
        if (len != 18) {
            return null;
        }
        return this.parseUrtuSegment(2, auxArr);
    }

    @Override
    public byte[] format(ArrayList<byte[]> cfgDats) {
        // Builds the 83-byte block (20 + 45 + 18). A 22-byte segment-0 frame is copied straight
        // from offset 1. Otherwise max(0, length − 2) bytes first go into a zeroed 20-byte buffer,
        // matching the padding in parseSeg0, so that region is always 20 bytes.
        byte[] ret = new byte[SEG0_LEN+SEG1_LEN+SEG2_LEN];

        if (cfgDats.get(0).length - PREFIX_SUFFIX != SEG0_LEN) {
            byte[] add_auxArr = new byte[SEG0_LEN];
            System.arraycopy(cfgDats.get(0), PREFIX_SUFFIX-1, add_auxArr, 0, Math.max(0, cfgDats.get(0).length-PREFIX_SUFFIX));
            System.arraycopy(add_auxArr, 0, ret, 0, SEG0_LEN);
        } else {
            System.arraycopy(cfgDats.get(0), PREFIX_SUFFIX-1, ret, 0, SEG0_LEN);
        }

        // 拷贝数据区到返回数组
        System.arraycopy(cfgDats.get(1), PREFIX_SUFFIX-1, ret, SEG0_LEN, SEG1_LEN);
        // Segments 1 and 2 are assumed to be checked frames of 47 and 20 bytes. Their data lands
        // at offsets 20 and 65.
        System.arraycopy(cfgDats.get(2), PREFIX_SUFFIX-1, ret, SEG0_LEN+SEG1_LEN, SEG2_LEN);

        return ret;
    }

    @Override
    public DevData parse(byte[] dat) {
        // Accepts only the 83-byte block produced by format.
        if (dat.length != (SEG0_LEN+SEG1_LEN+SEG2_LEN)) {
            return null;
        }

        // 尝试解析数据
        DevDataUrtu093EBaoXing data = new DevDataUrtu093EBaoXing(this, dat);
        if (!data.parseUrtuSegments(dat)) {
            return null;
        }

        return data;
    }

    /**
     * Two ids are supported. Any other id is logged at error level and returns null.
     */
    @Override
    public byte[] fieldCtrl(String pn, byte addr, String id, byte[] value) {
        byte[] cmd = null;
        if ("sys_inverter_remote_switch".equals(id)) {
            cmd = this.ctrl_turn_on_the_inverter(pn, addr, id, value);
        }
        else if ("sys_cancel_shutdown".equals(id)) {
            cmd = this.ctrl_sys_cancel_shutdown(pn, addr, id, value);
        }
        else {
            if (Log.isError()) {
                Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s",
                        pn, addr, id, Net.byte2HexStrSpace(value));
            }
            return null;
        }
        if (cmd == null) {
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
        return cmd;
    }

    /**
     * 取消关机指令
     * @param pn              消息参数：设备pn
     * @param addr            消息参数：设备地址
     * @param id              消息参数：控制字段
     * @param value           消息参数：控制值
     * @return
     */
    private byte[] ctrl_sys_cancel_shutdown(String pn, byte addr, String id, byte[] value) {
        // Always the two fixed bytes 0x43 0x0D. None of the parameters is used.
        byte[] cmd = new byte[PREFIX_SUFFIX];
        cmd[0] = 0x43;
        cmd[1] = 0x0D;
        return cmd;
    }

    /**
     * Remote switch on or off指令
     * @param pn              消息参数：设备pn
     * @param addr            消息参数：设备地址
     * @param id              消息参数：控制字段
     * @param value           消息参数：控制值
     * @return
     */
    private byte[] ctrl_turn_on_the_inverter(String pn, byte addr, String id, byte[] value) {
        // Three bytes: 0x53, the first byte of value, then 0x0D. value must be non-empty, and any
        // further bytes are ignored.
        byte[] cmd = new byte[PREFIX_SUFFIX+1];
        cmd[0] = 0x53;
        cmd[1] = value[0];
        cmd[2] = 0x0D;
        return cmd;
    }
}
