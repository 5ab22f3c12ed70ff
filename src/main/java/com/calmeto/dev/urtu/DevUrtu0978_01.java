/*
 * Polls a device with six fixed request frames and joins its six replies into one 110-byte record.
 * datFetchCmds returns the frames as constant byte strings. checkFormat4Segment accepts a reply
 * only if its length is the segment's data length plus 8 and its data part, starting at offset 4,
 * decodes through the base class parseUrtuSegment. format copies those data parts in segment order
 * into the record, and parse turns the record into a DevDataUrtu0978, returning null on any size
 * or decode failure.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

 public class DevUrtu0978_01 extends DevUrtu {
    /**
     * This is the offset of the data part in every reply. Each reply is 8 bytes longer than its
     * data; for example, segment 1 is 14 + 8 = 22 bytes.
     */
    private static final int PREFIX_SUFFIX = 4;
    private static final int SEG0_LEN = 12;// 数据区0长度
    private static final int SEG1_LEN = 14; //数据区1长度
    private static final int SEG2_LEN = 10; //数据区2长度
    private static final int SEG3_LEN = 38; //数据区3长度
    private static final int SEG4_LEN = 24; //数据区4长度
    private static final int SEG5_LEN = 12; //数据区5长度

    //6个数据区
    @Override
    public ArrayList<byte[]> datFetchCmds(String pn, byte devAddr) {
        // List order fixes the segment numbers 0 to 5 that checkFormat4Segment and format use.
        ArrayList<byte[]> cmds = new ArrayList<>();

        byte[] cmd0 = Net.hex2bytesSpace("3A E1 01 C6 31 0D");
        cmds.add(cmd0);


        byte[] cmd1 = Net.hex2bytesSpace("3A E3 01 A4 57 0D");
        cmds.add(cmd1);


        byte[] cmd2 = Net.hex2bytesSpace("3A E4 01 33 CE 0D");
        cmds.add(cmd2);

        byte[] cmd3 = Net.hex2bytesSpace("3A E5 01 02 FD 0D");
        cmds.add(cmd3);

        byte[] cmd4 = Net.hex2bytesSpace("3A E6 01 51 A8 0D");
        cmds.add(cmd4);

        byte[] cmd5 = Net.hex2bytesSpace("3A E7 01 60 9B 0D");
        cmds.add(cmd5);
        return cmds;
    }

    @Override
    public boolean checkFormat4Segment(String pn, int seg, byte[] dat) {
         // need is 8 + 12 = 20 for segment 0. Segments 1 to 5 use the literal sizes 22, 18, 46, 32
         // and 20, each the segment length plus 8.
         Integer need = 8+SEG0_LEN;

         if (seg == 0) {
             if (dat.length != need) {
                 if (Log.isDebug()) {
                     Log.debug("cfg segment length not match,pn: %s,need: %s,recv: %d", pn, need, dat.length);
                 }
                 return false;
             }

            // PREFIX_SUFFIX, which is 4, is used as the start offset of the data. format also
            // copies from offset 4, so the parsed segment and the formatted record read the same
            // bytes.
            return parseSeg0(dat, PREFIX_SUFFIX, SEG0_LEN) != null;
        } else if (seg == 1) {
            // No CRC is checked for this device; a reply is kept when its size is right and its
            // data decodes.
            if (dat.length != 22) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match,pn: %s,need: %s,recv: %d", pn, 22, dat.length);
                }
                return false;
            }
            return parseSeg1(dat, PREFIX_SUFFIX, SEG1_LEN) != null;
        } else if (seg == 2) {
            if (dat.length != 18) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match,pn: %s,need: %s,recv: %d", pn, 18, dat.length);
                }
                return false;
            }
            return parseSeg2(dat, PREFIX_SUFFIX, SEG2_LEN) != null;
        } else if (seg == 3) {
            if (dat.length != 46) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match,pn: %s,need: %s,recv: %d", pn, 46, dat.length);
                }
                return false;
            }
            return parseSeg3(dat, PREFIX_SUFFIX, SEG3_LEN) != null;
        } else if (seg == 4) {
            if (dat.length != 32) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match,pn: %s,need: %s,recv: %d", pn, 32, dat.length);
                }
                return false;
            }
            return parseSeg4(dat, PREFIX_SUFFIX, SEG4_LEN) != null;
        } else if (seg == 5) {
            if (dat.length != 20) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match,pn: %s,need: %s,recv: %d", pn, need, dat.length);
                }
                return false;
            }
            return parseSeg5(dat, PREFIX_SUFFIX, SEG5_LEN) != null;
        }
        return false;
    }

    /**
     * Copies len bytes starting at pos into a new array and decodes them as segment 0. Callers
     * here always pass SEG0_LEN, so a null result comes from parseUrtuSegment.
     */
    private final UrtuSegmentVal parseSeg0(byte[] src, int pos, int len) {
        byte[] trim = new byte[len];
        System.arraycopy(src, pos, trim, 0, len);
        if (len != SEG0_LEN) { // 长度不对，直接丢弃
            return null;
        }
        return parseUrtuSegment(0, trim);
    }

    private final UrtuSegmentVal parseSeg1(byte[] src, int pos, int len) {
        byte[] trim = new byte[len];
        System.arraycopy(src, pos, trim, 0, len);
        if (len != SEG1_LEN) { // 长度不对，直接丢弃
            return null;
        }
        return parseUrtuSegment(1, trim);
    }

    private final UrtuSegmentVal parseSeg2(byte[] src, int pos, int len) {
        byte[] trim = new byte[len];
        System.arraycopy(src, pos, trim, 0, len);
        if (len != SEG2_LEN) { // 长度不对，直接丢弃
            return null;
        }
        return parseUrtuSegment(2, trim);
    }

    /**
     * Does the same as parseSeg0, for segment 3, the largest block at 38 bytes.
     */
    private final UrtuSegmentVal parseSeg3(byte[] src, int pos, int len) {
        byte[] trim = new byte[len];
        System.arraycopy(src, pos, trim, 0, len);
        if (len != SEG3_LEN) { // 长度不对，直接丢弃
            return null;
        }
        return parseUrtuSegment(3, trim);
    }

    private final UrtuSegmentVal parseSeg4(byte[] src, int pos, int len) {
        byte[] trim = new byte[len];
        System.arraycopy(src, pos, trim, 0, len);
        if (len != SEG4_LEN) { // 长度不对，直接丢弃
            return null;
        }
        return parseUrtuSegment(4, trim);
    }

    private final UrtuSegmentVal parseSeg5(byte[] src, int pos, int len) {
        byte[] trim = new byte[len];
        System.arraycopy(src, pos, trim, 0, len);
        if (len != SEG5_LEN) { // 长度不对，直接丢弃
            return null;
        }
        return parseUrtuSegment(5, trim);
    }

    @Override
    public byte[] format(ArrayList<byte[]> segs) {

        // The size is the total reply bytes minus 8 per segment. With valid replies that is 12 +
        // 14 + 10 + 38 + 24 + 12 = 110, the size parse needs. Each data part goes at the running
        // sum of the earlier lengths, so segment 3 lands at 36.
        byte[] data = new byte[segs.get(0).length+segs.get(1).length+segs.get(2).length+segs.get(3).length+segs.get(4).length+segs.get(5).length-6*8];
        System.arraycopy(segs.get(0), 4, data, 0, SEG0_LEN);
        System.arraycopy(segs.get(1), 4, data, SEG0_LEN, SEG1_LEN);
        System.arraycopy(segs.get(2), 4, data, SEG0_LEN + SEG1_LEN, SEG2_LEN);
        System.arraycopy(segs.get(3), 4, data, SEG0_LEN + SEG1_LEN + SEG2_LEN, SEG3_LEN);
        System.arraycopy(segs.get(4), 4, data, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN, SEG4_LEN);
        System.arraycopy(segs.get(5), 4, data, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN, SEG5_LEN);
        return data;
    }

    @Override
    public DevData parse(byte[] data) {
        // Only a 110-byte record is accepted, which matches format's output when all six replies
        // passed their length check.
        final int len = SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN;
        if (data.length != len) {
            return null;
        }

        DevDataUrtu0978 d = new DevDataUrtu0978(this, data);
        // A failed segment decode makes the result null instead of a partly filled object.
        boolean ok = d.parseUrtuSegments(data);
        if (!ok) {
            d = null;
        }
        return d;
    }

}
