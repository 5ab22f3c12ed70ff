/*
 * Handles a serial device whose data comes as three segments of 20, 45 and 21 payload bytes, each
 * with one byte before and one after, and builds two write commands. checkFormat4Segment validates
 * each segment and parses its payload from byte 1. format joins the payloads into an 86-byte
 * block, which parse checks and hands to DevDataUrtu093EBaoXing. Only segment 0 may arrive short:
 * its check and format both zero-pad it to 20 bytes. fieldCtrl maps two control ids to short ASCII
 * commands that end in a carriage return.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

/**
 * 串口设备实现，编号：1905，数据分三段，支持开机与解除关机控制
 */
public class DevUrtu1905 extends DevUrtu {

    /**
     * Payload sizes of 20, 45 and 21 bytes total 86, the size format builds and parse requires.
     */
    private final static int SEG0_LEN = 10 * 2;
    private final static int SEG1_LEN = 45;
    private final static int SEG2_LEN = 9 * 2 + 2 + 1;

    /**
     * The payload starts at PREFIX_SUFFIX - 1 = 1, so one byte precedes it and one follows.
     */
    private final static int PREFIX_SUFFIX = 2;

    /**
     * Returns three empty commands, one per segment; pn and devAddr are not read.
     */
    @Override
    public ArrayList<byte[]> datFetchCmds(String pn, byte devAddr) {
        ArrayList<byte[]> cmds = new ArrayList<byte[]>();

        cmds.add(new byte[]{});
        cmds.add(new byte[]{});
        cmds.add(new byte[]{});

        return cmds;
    }

    @Override
    public boolean checkFormat4Segment(String pn, int segment, byte[] dat) {
        switch (segment) {
            case 0: {
                // An over-long segment 0 is rejected, for example a 23-byte input.
                if (dat.length > SEG0_LEN + PREFIX_SUFFIX) {
                    if (Log.isDebug()) {
                        Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG0_LEN + PREFIX_SUFFIX, dat.length);
                    }
                    return false;
                }
                if (dat.length != SEG0_LEN + PREFIX_SUFFIX) {
                    // For short input, 12 bytes give len 10, which parseSeg0 zero-pads to 20;
                    // lengths below 2 clamp to 0.
                    return parseSeg0(dat, PREFIX_SUFFIX - 1, (dat.length - PREFIX_SUFFIX < 0 ? 0 : dat.length - PREFIX_SUFFIX)) != null;
                } else {
                    String replace = Net.byte2HexStr(dat).substring(2, 10);
                    if (replace.equals("")) {
                        // A len of 0 makes parseSeg0 parse an all-zero 20-byte buffer.
                        return parseSeg0(dat, PREFIX_SUFFIX - 1, 0) != null;
                    } else {
                        // With exactly 22 bytes, the 20 payload bytes after the leading byte are
                        // parsed as they are.
                        return parseSeg0(dat, PREFIX_SUFFIX - 1, 10 * 2) != null;
                    }
                }
            }
            case 1: {
                // Segments 1 and 2 must match exactly, at 47 and 23 bytes.
                if (dat.length != SEG1_LEN + PREFIX_SUFFIX) {
                    if (Log.isDebug()) {
                        Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG1_LEN + PREFIX_SUFFIX, dat.length);
                    }
                    return false;
                } else {
                    return parseSeg1(dat, PREFIX_SUFFIX - 1, SEG1_LEN) != null;
                }
            }
            case 2: {
                if (dat.length != SEG2_LEN + PREFIX_SUFFIX) {
                    if (Log.isDebug()) {
                        Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG2_LEN + PREFIX_SUFFIX, dat.length);
                    }
                    return false;
                } else {
                    return parseSeg2(dat, PREFIX_SUFFIX - 1, 9 * 2 + 2 + 1) != null;
                }
            }

            default: {
                return false;
            }
        }
    }

    /**
     * The buffer is always SEG0_LEN long, so a len under 20 leaves zeros at its end. Both branches
     * call parseUrtuSegment(0, dat), so the result depends only on that call.
     */
    private final UrtuSegmentVal parseSeg0(byte[] datFormated, int offset, int len) {
        byte[] dat = new byte[SEG0_LEN];
        System.arraycopy(datFormated, offset, dat, 0, len);
        if (len != SEG0_LEN) {
            return parseUrtuSegment(0, dat);
        } else {
            return (len != SEG0_LEN) ? null : parseUrtuSegment(0, dat);
        }
    }

    private final UrtuSegmentVal parseSeg1(byte[] datFormated, int offset, int len) {
        byte[] dat = new byte[len];
        System.arraycopy(datFormated, offset, dat, 0, len);

        return (len != SEG1_LEN) ? null : parseUrtuSegment(1, dat);
    }

    private final UrtuSegmentVal parseSeg2(byte[] datFormated, int offset, int len) {
        byte[] dat = new byte[len];
        System.arraycopy(datFormated, offset, dat, 0, len);

        return (len != SEG2_LEN) ? null : parseUrtuSegment(2, dat);
    }

    @Override
    public byte[] format(ArrayList<byte[]> datList) {
        int total = SEG0_LEN + SEG1_LEN + SEG2_LEN;
        byte[] dat = new byte[total];

        // Mirrors checkFormat4Segment: a segment 0 payload other than 20 bytes passes through a
        // zeroed 20-byte buffer, so a 12-byte segment fills bytes 0-9 and leaves 10-19 zero.
        if (datList.get(0).length - PREFIX_SUFFIX != 20) {
            byte[] datTmp = new byte[20];
            int copyLen = Math.max(0, datList.get(0).length - PREFIX_SUFFIX);
            System.arraycopy(datList.get(0), PREFIX_SUFFIX - 1, datTmp, 0, copyLen);
            System.arraycopy(datTmp, 0, dat, 0, datTmp.length);
        } else {
            System.arraycopy(datList.get(0), PREFIX_SUFFIX - 1, dat, 0, SEG0_LEN);
        }
        // Segment 1 lands at offset 20 and segment 2 at 65, filling the 86 bytes.
        System.arraycopy(datList.get(1), PREFIX_SUFFIX - 1, dat, SEG0_LEN, SEG1_LEN);
        System.arraycopy(datList.get(2), PREFIX_SUFFIX - 1, dat, SEG0_LEN + SEG1_LEN, SEG2_LEN);

        return dat;
    }

    @Override
    public DevData parse(byte[] datFormated) {
        // 格式化后的数据长度必须等于各段长度之和
        if (datFormated.length != (SEG0_LEN + SEG1_LEN + SEG2_LEN)) {
            return null;
        }

        // Returned only if parseUrtuSegments succeeds, otherwise null.
        DevDataUrtu093EBaoXing dd = new DevDataUrtu093EBaoXing(this, datFormated);
        return dd.parseUrtuSegments(datFormated) ? dd : null;
    }

    /**
     * 根据控制项生成要写入设备的命令，不支持的控制项返回null
     */
    @Override
    public byte[] fieldCtrl(String pn, byte devAddr, String id, byte[] cmd) {
        // Any id other than the two handled leaves dat null, which is logged as an error and
        // returned as null.
        byte[] dat = null;
        if ("sys_inverter_remote_switch".equals(id)) {
            dat = ctrl_turn_on_the_inverter(pn, devAddr, id, cmd);
        } else if ("sys_cancel_shutdown".equals(id)) {
            dat = ctrl_sys_cancel_shutdown(pn, devAddr, id, cmd);
        }
        if (dat == null) {
            if (Log.isError()) {
                Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devAddr, id, Net.byte2HexStrSpace(cmd));
            }
            return null;
        }
        if (Log.isDebug()) {
            Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devAddr, id, Net.byte2HexStrSpace(cmd));
        }
        return dat;
    }

    // 下面是这个设备所要用到的控制写入命令
    private byte[] ctrl_sys_cancel_shutdown(String pn, byte devAddr, String id, byte[] cmd) {
        // 解除关机，ASCII码：43 0D
        byte[] cmds = new byte[2];
        // 43;
        cmds[0] = (byte) 67;
        // 0D;
        cmds[1] = (byte) 13;
        // Returns the bytes 'C' and carriage return; none of the parameters are read.
        return cmds;
    }

    // 开机命令
    private byte[] ctrl_turn_on_the_inverter(String pn, byte devAddr, String id, byte[] cmd) {
        // 启动逆变器输出，ASCII码：53 <参数> 0D
        byte[] cmds = new byte[3];
        // 53;
        cmds[0] = (byte) 83;
        // 参数取自下发命令的第一个字节
        cmds[1] = cmd[0];
        // 0D;
        cmds[2] = (byte) 13;
        // cmd must hold at least one byte, because cmd[0] becomes the parameter between 'S' and
        // the carriage return and an empty cmd throws ArrayIndexOutOfBoundsException.
        return cmds;
    }

}
