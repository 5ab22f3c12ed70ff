/*
 * Joins a device reply of four frames into a 102-byte record and also builds two short write
 * commands. Frames 1 and 2 carry one byte before and one after the payload, and frame 3 carries
 * only one leading byte. Frame 0 may arrive shorter than usual and is then padded with zero bytes
 * to 20. format uses the same padding when it joins the four payloads, and parse checks the joined
 * length before building a DevDataUrtu1930. fieldCtrl picks a command builder by control id.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

public class DevUrtu1930 extends DevUrtu {

    /**
     * Each of segments 0 to 2 has one leading and one trailing byte around its payload. A segment
     * 3 frame has only the leading byte, and PREFIX_SEG3 also serves as the start offset for
     * segments 1 to 3.
     */
    private static final int PREFIX_SUFFIX = 2;

    private static final int SEG0_LEN = 20;
    private static final int SEG1_LEN = 40 + 5;

    private static final int SEG2_LEN = 21;

    private static final int SEG3_LEN = 16;

    /**
     * Returns four empty arrays, one per segment index from 0 to 3.
     */
    @Override
    public ArrayList<byte[]> datFetchCmds(String pn, byte devaddr) {

        ArrayList<byte[]> cmds = new ArrayList<byte[]>();
        cmds.add(new byte[]{});
        cmds.add(new byte[]{});
        cmds.add(new byte[]{});
        cmds.add(new byte[]{});
        return cmds;
    }

    private static final int PREFIX_SEG3 = 1;

    @Override
    public boolean checkFormat4Segment(String pn, int index, byte[] dat) {

        if (index == 0) {

            UrtuSegmentVal segment;

            // Segment 0 accepts a frame of any length up to 22 bytes. A shorter frame keeps all
            // but its first and last byte: an 18-byte frame gives 16 payload bytes, which
            // parseSeg0 pads to 20. A longer frame gives more than 20 and is refused. A frame
            // under 2 bytes is clamped to zero payload bytes.
            if (dat.length != PREFIX_SUFFIX + SEG0_LEN) {
                segment = parseSeg0(dat, 1, dat.length - 2 < 0 ? 0 : dat.length - 2);
                if (segment == null) return false;
            } else {
                String str = Net.byte2HexStr(dat);
                String gpsinfo = str.substring(2, 10);
                if (gpsinfo.equals("")) {
                    segment = parseSeg0(dat, 1, 0);
                    if (segment == null) return false;
                } else {
                    // A frame of exactly 22 bytes has its 20 payload bytes parsed directly from
                    // offset 1.
                    segment = parseSeg0(dat, 1, SEG0_LEN);
                    if (segment == null) return false;
                }
            }
        } else if (index == 1) {

            if (dat.length != SEG1_LEN + PREFIX_SUFFIX) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn,
                            SEG1_LEN + PREFIX_SUFFIX, dat.length);
                }
                return false;
            }

            UrtuSegmentVal segment = parseSeg1(dat, PREFIX_SEG3, SEG1_LEN);
            if (segment == null) return false;
        } else if (index == 2) {

            if (dat.length != SEG2_LEN + PREFIX_SUFFIX) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn,
                            SEG2_LEN + PREFIX_SUFFIX, dat.length);
                }
                return false;
            }

            UrtuSegmentVal segment = parseSeg2(dat, PREFIX_SEG3, SEG2_LEN);
            if (segment == null) return false;
        } else if (index == 3) {

            // Unlike segments 1 and 2, a segment 3 frame is 17 bytes: the leading byte and 16
            // payload bytes, with nothing after them.
            if (dat.length != PREFIX_SEG3 + SEG3_LEN) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn,
                            PREFIX_SEG3 + SEG3_LEN, dat.length);
                }
                return false;
            }

            UrtuSegmentVal segment = parseSeg3(dat, PREFIX_SEG3, SEG3_LEN);
            if (segment == null) return false;
        } else {
            return false;
        }

        return true;
    }

    /**
     * 可能也有地址异常处理
     */
    private final UrtuSegmentVal parseSeg0(byte[] dat, int start, int seglen) {

        // Payloads longer than 20 bytes are refused. A shorter one is copied into a zero-filled
        // 20-byte array, so parseUrtuSegment always receives 20 bytes for segment 0. For example,
        // 16 copied bytes leave offsets 16 to 19 at zero.
        if (seglen > SEG0_LEN) return null;
        if (seglen != SEG0_LEN) {
            byte[] segdat = new byte[SEG0_LEN];
            System.arraycopy(dat, start, segdat, 0, seglen);
            return parseUrtuSegment(0, segdat);
        }

        byte[] segdat = new byte[seglen];

        System.arraycopy(dat, start, segdat, 0, seglen);

        if (seglen != SEG0_LEN) {
            return null;
        }
        return parseUrtuSegment(0, segdat);
    }

    /**
     * Copies the 45-byte payload and passes it on as segment 1. start + seglen must fit in dat
     * before the copy.
     */
    private final UrtuSegmentVal parseSeg1(byte[] dat, int start, int seglen) {

        byte[] segdat = new byte[seglen];

        System.arraycopy(dat, start, segdat, 0, seglen);

        if (seglen != SEG1_LEN) {
            return null;
        }

        return parseUrtuSegment(1, segdat);
    }

    private final UrtuSegmentVal parseSeg2(byte[] dat, int start, int seglen) {

        byte[] segdat = new byte[seglen];

        System.arraycopy(dat, start, segdat, 0, seglen);

        if (seglen != SEG2_LEN) {
            return null;
        }

        return parseUrtuSegment(2, segdat);
    }

    private final UrtuSegmentVal parseSeg3(byte[] dat, int start, int seglen) {

        byte[] segdat = new byte[seglen];

        System.arraycopy(dat, start, segdat, 0, seglen);

        if (seglen != SEG3_LEN) {
            return null;
        }

        return parseUrtuSegment(3, segdat);
    }

    @Override
    public byte[] format(ArrayList<byte[]> datsegs) {

        // The record is 20 + 45 + 21 + 16 = 102 bytes, with payloads at offsets 0, 20, 65 and 86.
        byte[] dat = new byte[SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN];

        // 可能丢失地址，丢失的地址设置成00
        if (datsegs.get(0).length - 2 != SEG0_LEN) {
            // A segment 0 frame whose length minus 2 is not 20 goes through a zero-filled 20-byte
            // buffer. An 18-byte frame contributes 16 bytes, and the last 4 of the first 20 record
            // bytes stay zero. checkFormat4Segment refuses frames over 22 bytes, which would not
            // fit this buffer.
            byte[] date = new byte[SEG0_LEN];
            System.arraycopy(datsegs.get(0), PREFIX_SEG3, date, 0, datsegs.get(0).length - PREFIX_SUFFIX);
            System.arraycopy(date, 0, dat, 0, SEG0_LEN);
        } else {
            System.arraycopy(datsegs.get(0), PREFIX_SEG3, dat, 0, SEG0_LEN);
        }

        // Segments 1 to 3 are copied from offset 1 without length checks, so their frames must
        // already have the lengths checkFormat4Segment requires.
        System.arraycopy(datsegs.get(1), PREFIX_SEG3, dat, SEG0_LEN, SEG1_LEN);
        System.arraycopy(datsegs.get(2), PREFIX_SEG3, dat, SEG0_LEN + SEG1_LEN, SEG2_LEN);
        System.arraycopy(datsegs.get(3), PREFIX_SEG3, dat, SEG0_LEN + SEG1_LEN + SEG2_LEN, SEG3_LEN);

        return dat;
    }

    @Override
    public DevData parse(byte[] dat) {

        // Only a 102-byte buffer, as produced by format, is parsed; anything else returns null.
        int datttllen = SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN;
        if (dat.length != datttllen)
            return null;

        DevDataUrtu1930 dev = new DevDataUrtu1930(this, dat);

        if (!dev.parseUrtuSegments(dat))
            return null;
        return dev;
    }

    @Override
    public byte[] fieldCtrl(String pn, byte devaddr, String cookid, byte[] devdat) {

        byte[] dtu2dev = null;

        // cookid is matched exactly and case-sensitively, with the literal first so a null cookid
        // falls into the unsupported branch. An unknown id is logged at error level and yields
        // null; otherwise the chosen builder's new array is returned.
        if ("sys_inverter_remote_switch".equals(cookid)) {
            // 开关机
            dtu2dev = ctrl_turn_on_the_inverter(pn, devaddr, cookid, devdat);
        } else if ("sys_cancel_shutdown".equals(cookid)) {
            dtu2dev = ctrl_sys_cancel_shutdown(pn, devaddr, cookid, devdat);
        } else {
            if (Log.isError()) {
                Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, cookid, Net.byte2HexStrSpace(devdat));
            }
            return null;
        }

        if (dtu2dev == null) {
            if (Log.isError()) {
                Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, cookid, Net.byte2HexStrSpace(devdat));
            }
            return null;
        }
        if (Log.isDebug()) {
            Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, cookid, Net.byte2HexStrSpace(devdat));
        }

        return dtu2dev;
    }

    /**
     * Returns the same two bytes on every call; none of the arguments are used.
     */
    private byte[] ctrl_sys_cancel_shutdown(String pn, byte deveaddr, String cookid, byte[] devdat) {
        // [43, 0D]
        byte[] cmd = new byte[2];
        cmd[0] = 0x43;
        cmd[1] = 0x0D;
        return cmd;

    }

    private byte[] ctrl_turn_on_the_inverter(String pn, byte devaddr, String cookid, byte[] devdat) {
        // [53] ON 1
        // [53] OFF 0
        // [0D]

        byte[] cmd = new byte[3];
        cmd[0] = 0x53;
        // Only devdat[0] is used, passed through without range checking. An empty devdat throws
        // ArrayIndexOutOfBoundsException.
        cmd[1] = devdat[0];
        cmd[2] = 0x0D;

        return cmd;
    }

}
