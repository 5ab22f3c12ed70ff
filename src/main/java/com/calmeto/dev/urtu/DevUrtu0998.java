/*
 * Polls a device by building 29 fixed request frames, checks each reply by its length and payload,
 * and packs the payloads into one 102-byte frame that is then decoded. datFetchCmds sets the
 * order: the list index of each command is the segIdx that checkFormat4Segment receives and the
 * position format reads from, so the three methods must stay in step. Segments 0 and 5 to 10 carry
 * a 2-byte payload and the others a 4-byte one, read from byte 6 of each reply. format's output is
 * the frame parse expects, and parse hands it to DevDataUrtu098F. Each request ends with a
 * table-driven CRC-16 that fillCrc writes in place.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

/**
 * Adds no instance fields of its own; every method here works only on its arguments and the static
 * CRC table.
 */
public class DevUrtu0998 extends DevUrtu {

    /**
     * Payload width of segments 0 and 5 to 10; format also uses it as the unit of its destination
     * offsets, so an offset of k * SEG_LEN2 means byte 2k.
     */
    private static final int SEG_LEN2 = 2;
    /**
     * Payload width of segments 1 to 4 and 11 to 28; each such segment takes up two SEG_LEN2 units
     * of the combined frame.
     */
    private static final int SEG_LEN4 = 4;

    /**
     * Returns the request frames in segment order, so list index i is the segIdx later passed to
     * checkFormat4Segment for that reply. Each template is 9 bytes, with 00 00 at indices 6 and 7
     * that fillCrc overwrites before the frame is logged or stored.
     */
    @Override
    public ArrayList<byte[]> datFetchCmds(String deviceId, byte modbusAddr) {
        ArrayList<byte[]> cmds = new ArrayList<byte[]>();

        // The fourth byte is 02 here and in the templates for segments 5 to 10, and 04 in all the
        // others, matching the 2-byte and 4-byte payload widths that checkFormat4Segment and
        // format use for those indices.
        byte[] cmd0 = Net.hex2bytesSpace("02 05 01 02 11 24 00 00 03");//只有9个字节 seg 0
        // Must run before logging and adding, since the template's checksum bytes are zeros until
        // this call.
        fillCrc(cmd0);
        // The guard skips building the hex string when debug logging is off; the same pattern
        // repeats for every segment.
        if (Log.isDebug()) {
            Log.debug("seg0 pn: %s, cmd: %s", deviceId, Net.byte2HexStrSpace(cmd0));
        }
        cmds.add(cmd0);

        byte[] cmd1 = Net.hex2bytesSpace("02 05 01 04 11 15 00 00 03");
        fillCrc(cmd1);
        if (Log.isDebug()) {
            Log.debug("seg1 pn: %s, cmd: %s", deviceId, Net.byte2HexStrSpace(cmd1));
        }
        cmds.add(cmd1);

        byte[] cmd2 = Net.hex2bytesSpace("02 05 01 04 11 16 00 00 03");
        fillCrc(cmd2);
        if (Log.isDebug()) {
            Log.debug("seg2 pn: %s, cmd: %s", deviceId, Net.byte2HexStrSpace(cmd2));
        }
        cmds.add(cmd2);

        byte[] cmd3 = Net.hex2bytesSpace("02 05 01 04 11 29 00 00 03");
        fillCrc(cmd3);
        if (Log.isDebug()) {
            Log.debug("seg1 pn: %s, cmd: %s", deviceId, Net.byte2HexStrSpace(cmd3));
        }
        cmds.add(cmd3);

        byte[] cmd4 = Net.hex2bytesSpace("02 05 01 04 10 33 00 00 03");
        fillCrc(cmd4);
        if (Log.isDebug()) {
            Log.debug("seg4 pn: %s, cmd: %s", deviceId, Net.byte2HexStrSpace(cmd4));
        }
        cmds.add(cmd4);

        byte[] cmd5 = Net.hex2bytesSpace("02 05 01 02 10 38 00 00 03");//只有9个字节 seg 5
        fillCrc(cmd5);
        if (Log.isDebug()) {
            Log.debug("seg5 pn: %s, cmd: %s", deviceId, Net.byte2HexStrSpace(cmd5));
        }
        cmds.add(cmd5);

        byte[] cmd6 = Net.hex2bytesSpace("02 05 01 02 10 71 00 00 03");//只有9个字节 seg 6
        fillCrc(cmd6);
        if (Log.isDebug()) {
            Log.debug("seg6 pn: %s, cmd: %s", deviceId, Net.byte2HexStrSpace(cmd6));
        }
        cmds.add(cmd6);

        byte[] cmd7 = Net.hex2bytesSpace("02 05 01 02 10 39 00 00 03");//只有9个字节 seg 7
        fillCrc(cmd7);
        if (Log.isDebug()) {
            Log.debug("seg7 pn: %s, cmd: %s", deviceId, Net.byte2HexStrSpace(cmd7));
        }
        cmds.add(cmd7);

        byte[] cmd8 = Net.hex2bytesSpace("02 05 01 02 10 72 00 00 03");//只有9个字节 seg 8
        fillCrc(cmd8);
        if (Log.isDebug()) {
            Log.debug("seg8 pn: %s, cmd: %s", deviceId, Net.byte2HexStrSpace(cmd8));
        }
        cmds.add(cmd8);

        byte[] cmd9 = Net.hex2bytesSpace("02 05 01 02 10 40 00 00 03");//只有9个字节 seg 9
        fillCrc(cmd9);
        if (Log.isDebug()) {
            Log.debug("seg9 pn: %s, cmd: %s", deviceId, Net.byte2HexStrSpace(cmd9));
        }
        cmds.add(cmd9);

        byte[] cmd10 = Net.hex2bytesSpace("02 05 01 02 10 73 00 00 03");//只有9个字节 seg 10
        fillCrc(cmd10);
        if (Log.isDebug()) {
            Log.debug("seg10 pn: %s, cmd: %s", deviceId, Net.byte2HexStrSpace(cmd10));
        }
        cmds.add(cmd10);

        // From here to segment 28 every request has 04 in its fourth byte, and each reply is read
        // as a 4-byte payload.
        byte[] cmd11 = Net.hex2bytesSpace("02 05 01 04 21 01 00 00 03");
        fillCrc(cmd11);
        if (Log.isDebug()) {
            Log.debug("seg11 pn: %s, cmd: %s", deviceId, Net.byte2HexStrSpace(cmd11));
        }
        cmds.add(cmd11);

        byte[] cmd12 = Net.hex2bytesSpace("02 05 01 04 21 07 00 00 03");
        fillCrc(cmd12);
        if (Log.isDebug()) {
            Log.debug("seg1 pn: %s, cmd: %s", deviceId, Net.byte2HexStrSpace(cmd12));
        }
        cmds.add(cmd12);

        byte[] cmd13 = Net.hex2bytesSpace("02 05 01 04 21 61 00 00 03");
        fillCrc(cmd13);
        if (Log.isDebug()) {
            Log.debug("seg13 pn: %s, cmd: %s", deviceId, Net.byte2HexStrSpace(cmd13));
        }
        cmds.add(cmd13);

        byte[] cmd14 = Net.hex2bytesSpace("02 05 01 04 21 02 00 00 03");
        fillCrc(cmd14);
        if (Log.isDebug()) {
            Log.debug("seg14 pn: %s, cmd: %s", deviceId, Net.byte2HexStrSpace(cmd14));
        }
        cmds.add(cmd14);

        byte[] cmd15 = Net.hex2bytesSpace("02 05 01 04 21 08 00 00 03");
        fillCrc(cmd15);
        if (Log.isDebug()) {
            Log.debug("seg15 pn: %s, cmd: %s", deviceId, Net.byte2HexStrSpace(cmd15));
        }
        cmds.add(cmd15);

        byte[] cmd16 = Net.hex2bytesSpace("02 05 01 04 21 62 00 00 03");
        fillCrc(cmd16);
        if (Log.isDebug()) {
            Log.debug("seg16 pn: %s, cmd: %s", deviceId, Net.byte2HexStrSpace(cmd16));
        }
        cmds.add(cmd16);

        byte[] cmd17 = Net.hex2bytesSpace("02 05 01 04 21 03 00 00 03");
        fillCrc(cmd17);
        if (Log.isDebug()) {
            Log.debug("seg17 pn: %s, cmd: %s", deviceId, Net.byte2HexStrSpace(cmd17));
        }
        cmds.add(cmd17);

        byte[] cmd18 = Net.hex2bytesSpace("02 05 01 04 21 09 00 00 03");
        fillCrc(cmd18);
        if (Log.isDebug()) {
            Log.debug("seg18 pn: %s, cmd: %s", deviceId, Net.byte2HexStrSpace(cmd18));
        }
        cmds.add(cmd18);

        byte[] cmd19 = Net.hex2bytesSpace("02 05 01 04 21 63 00 00 03");
        fillCrc(cmd19);
        if (Log.isDebug()) {
            Log.debug("seg19 pn: %s, cmd: %s", deviceId, Net.byte2HexStrSpace(cmd19));
        }
        cmds.add(cmd19);

        byte[] cmd20 = Net.hex2bytesSpace("02 05 01 04 21 04 00 00 03");
        fillCrc(cmd20);
        if (Log.isDebug()) {
            Log.debug("seg20 pn: %s, cmd: %s", deviceId, Net.byte2HexStrSpace(cmd20));
        }
        cmds.add(cmd20);

        byte[] cmd21 = Net.hex2bytesSpace("02 05 01 04 21 10 00 00 03");
        fillCrc(cmd21);
        if (Log.isDebug()) {
            Log.debug("seg21 pn: %s, cmd: %s", deviceId, Net.byte2HexStrSpace(cmd21));
        }
        cmds.add(cmd21);

        byte[] cmd22 = Net.hex2bytesSpace("02 05 01 04 21 64 00 00 03");
        fillCrc(cmd22);
        if (Log.isDebug()) {
            Log.debug("seg22 pn: %s, cmd: %s", deviceId, Net.byte2HexStrSpace(cmd22));
        }
        cmds.add(cmd22);

        byte[] cmd23 = Net.hex2bytesSpace("02 05 01 04 21 05 00 00 03");
        fillCrc(cmd23);
        if (Log.isDebug()) {
            Log.debug("seg23 pn: %s, cmd: %s", deviceId, Net.byte2HexStrSpace(cmd23));
        }
        cmds.add(cmd23);

        byte[] cmd24 = Net.hex2bytesSpace("02 05 01 04 21 11 00 00 03");
        fillCrc(cmd24);
        if (Log.isDebug()) {
            Log.debug("seg24 pn: %s, cmd: %s", deviceId, Net.byte2HexStrSpace(cmd24));
        }
        cmds.add(cmd24);

        byte[] cmd25 = Net.hex2bytesSpace("02 05 01 04 21 65 00 00 03");
        fillCrc(cmd25);
        if (Log.isDebug()) {
            Log.debug("seg25 pn: %s, cmd: %s", deviceId, Net.byte2HexStrSpace(cmd25));
        }
        cmds.add(cmd25);

        byte[] cmd26 = Net.hex2bytesSpace("02 05 01 04 21 06 00 00 03");
        fillCrc(cmd26);
        if (Log.isDebug()) {
            Log.debug("seg26 pn: %s, cmd: %s", deviceId, Net.byte2HexStrSpace(cmd26));
        }
        cmds.add(cmd26);

        byte[] cmd27 = Net.hex2bytesSpace("02 05 01 04 21 12 00 00 03");
        fillCrc(cmd27);
        if (Log.isDebug()) {
            Log.debug("seg27 pn: %s, cmd: %s", deviceId, Net.byte2HexStrSpace(cmd27));
        }
        cmds.add(cmd27);

        byte[] cmd28 = Net.hex2bytesSpace("02 05 01 04 21 66 00 00 03");
        fillCrc(cmd28);
        if (Log.isDebug()) {
            Log.debug("seg28 pn: %s, cmd: %s", deviceId, Net.byte2HexStrSpace(cmd28));
        }
        cmds.add(cmd28);

        // The list holds 29 frames, indices 0 to 28, which is exactly how many format reads.
        return cmds;
    }

    /**
     * Checks one reply in two steps: first its total length for the segment's payload width, then
     * by extracting the payload at byte 6 and letting the inherited parseUrtuSegment accept or
     * reject it.
     */
    @Override
    public boolean checkFormat4Segment(String deviceId, int segIdx, byte[] dat) {

        // An 11-byte reply is 6 bytes before the payload, a 2-byte payload and 3 bytes after it; a
        // 13-byte reply has a 4-byte payload instead. Passing this check also keeps the copy in
        // parseSeg0 or parseSeg1 within bounds.
        if (segIdx == 0) {
            if (dat.length != 11) {
                if (Log.isDebug()) {
                    Log.debug("length not match, pn: %s, seg: %d, dat: %s", deviceId, segIdx, Net.byte2HexStrSpace(dat));
                }
                return false;
            }
        } else if (segIdx == 1 || segIdx == 2 || segIdx == 3 || segIdx == 4) {
            if (dat.length != 13) {
                if (Log.isDebug()) {
                    Log.debug("length not match, pn: %s, seg: %d, dat: %s", deviceId, segIdx, Net.byte2HexStrSpace(dat));
                }
                return false;
            }
        } else if (segIdx == 5 || segIdx == 6 || segIdx == 7 || segIdx == 8 || segIdx == 9 || segIdx == 10) {
            if (dat.length != 11) {
                if (Log.isDebug()) {
                    Log.debug("length not match, pn: %s, seg: %d, dat: %s", deviceId, segIdx, Net.byte2HexStrSpace(dat));
                }
                return false;
            }
        } else if (segIdx >= 11 && segIdx <= 28) {
            if (dat.length != 13) {
                if (Log.isDebug()) {
                    Log.debug("length not match, pn: %s, seg: %d, dat: %s", deviceId, segIdx, Net.byte2HexStrSpace(dat));
                }
                return false;
            }
        }

        // Each index uses the same start offset and width as its slot in format, so a reply
        // accepted here can later be copied there without going out of bounds.
        if (segIdx == 0) {
            return parseSeg0(dat, 6, SEG_LEN2, 0) != null;
        } else if (segIdx == 1) {
            return parseSeg1(dat, 6, SEG_LEN4, 1) != null;
        } else if (segIdx == 2) {
            return parseSeg1(dat, 6, SEG_LEN4, 2) != null;
        } else if (segIdx == 3) {
            return parseSeg1(dat, 6, SEG_LEN4, 3) != null;
        } else if (segIdx == 4) {
            return parseSeg1(dat, 6, SEG_LEN4, 4) != null;
        } else if (segIdx == 5) {
            return parseSeg0(dat, 6, SEG_LEN2, 5) != null;
        } else if (segIdx == 6) {
            return parseSeg0(dat, 6, SEG_LEN2, 6) != null;
        } else if (segIdx == 7) {
            return parseSeg0(dat, 6, SEG_LEN2, 7) != null;
        } else if (segIdx == 8) {
            return parseSeg0(dat, 6, SEG_LEN2, 8) != null;
        } else if (segIdx == 9) {
            return parseSeg0(dat, 6, SEG_LEN2, 9) != null;
        } else if (segIdx == 10) {
            return parseSeg0(dat, 6, SEG_LEN2, 10) != null;
        } else if (segIdx == 11) {
            return parseSeg1(dat, 6, SEG_LEN4, 11) != null;
        } else if (segIdx == 12) {
            return parseSeg1(dat, 6, SEG_LEN4, 12) != null;
        } else if (segIdx == 13) {
            return parseSeg1(dat, 6, SEG_LEN4, 13) != null;
        } else if (segIdx == 14) {
            return parseSeg1(dat, 6, SEG_LEN4, 14) != null;
        } else if (segIdx == 15) {
            return parseSeg1(dat, 6, SEG_LEN4, 15) != null;
        } else if (segIdx == 16) {
            return parseSeg1(dat, 6, SEG_LEN4, 16) != null;
        } else if (segIdx == 17) {
            return parseSeg1(dat, 6, SEG_LEN4, 17) != null;
        } else if (segIdx == 18) {
            return parseSeg1(dat, 6, SEG_LEN4, 18) != null;
        } else if (segIdx == 19) {
            return parseSeg1(dat, 6, SEG_LEN4, 19) != null;
        } else if (segIdx == 20) {
            return parseSeg1(dat, 6, SEG_LEN4, 20) != null;
        } else if (segIdx == 21) {
            return parseSeg1(dat, 6, SEG_LEN4, 21) != null;
        } else if (segIdx == 22) {
            return parseSeg1(dat, 6, SEG_LEN4, 22) != null;
        } else if (segIdx == 23) {
            return parseSeg1(dat, 6, SEG_LEN4, 23) != null;
        } else if (segIdx == 24) {
            return parseSeg1(dat, 6, SEG_LEN4, 24) != null;
        } else if (segIdx == 25) {
            return parseSeg1(dat, 6, SEG_LEN4, 25) != null;
        } else if (segIdx == 26) {
            return parseSeg1(dat, 6, SEG_LEN4, 26) != null;
        } else if (segIdx == 27) {
            return parseSeg1(dat, 6, SEG_LEN4, 27) != null;
        } else if (segIdx == 28) {
            return parseSeg1(dat, 6, SEG_LEN4, 28) != null;
        } else {
            return false;
        }
    }

    @Override
    public DevData parse(byte[] totalFrame) {
        // 102 equals 49 * SEG_LEN2 + SEG_LEN4, the size format produces; any other length returns
        // null before any object is built.
        if (totalFrame.length != 102) {
            return null;
        }
        // Decoding is delegated to the data object; if parseUrtuSegments fails, the caller gets
        // null rather than partly filled data.
        DevDataUrtu098F obj = new DevDataUrtu098F(this, totalFrame);
        if (obj.parseUrtuSegments(totalFrame)) {
            return obj;
        } else {
            return null;
        }
    }

    /**
     * Expects segments to hold at least 29 replies in datFetchCmds order, each already passed by
     * checkFormat4Segment; a shorter list or a shorter reply throws an index exception instead of
     * returning.
     */
    @Override
    public byte[] format(ArrayList<byte[]> segments) {

        // Seven 2-byte and twenty-two 4-byte payloads give 7 * 2 + 22 * 4 = 102, the same size as
        // 49 * 2 + 4.
        byte[] totalFrame = new byte[49 * SEG_LEN2 + SEG_LEN4];

        // payload of each segment response starts at byte 6
        System.arraycopy(segments.get(0), 6, totalFrame, 0 * SEG_LEN2, SEG_LEN2);

        // Destination offsets count SEG_LEN2 units, so a 4-byte payload moves the unit on by 2:
        // segment 1 sits at unit 1 (byte 2) and segment 2 at unit 3 (byte 6).
        System.arraycopy(segments.get(1), 6, totalFrame, 1 * SEG_LEN2, SEG_LEN4);

        System.arraycopy(segments.get(2), 6, totalFrame, 3 * SEG_LEN2, SEG_LEN4);

        System.arraycopy(segments.get(3), 6, totalFrame, 5 * SEG_LEN2, SEG_LEN4);

        System.arraycopy(segments.get(4), 6, totalFrame, 7 * SEG_LEN2, SEG_LEN4);

        // Segments 5 to 10 are 2-byte, so the unit steps by 1, from 9 (byte 18) up to 14 (bytes 28
        // and 29).
        System.arraycopy(segments.get(5), 6, totalFrame, 9 * SEG_LEN2, SEG_LEN2);

        System.arraycopy(segments.get(6), 6, totalFrame, 10 * SEG_LEN2, SEG_LEN2);

        System.arraycopy(segments.get(7), 6, totalFrame, 11 * SEG_LEN2, SEG_LEN2);

        System.arraycopy(segments.get(8), 6, totalFrame, 12 * SEG_LEN2, SEG_LEN2);

        System.arraycopy(segments.get(9), 6, totalFrame, 13 * SEG_LEN2, SEG_LEN2);

        System.arraycopy(segments.get(10), 6, totalFrame, 14 * SEG_LEN2, SEG_LEN2);

        // Four-byte payloads resume at unit 15 (byte 30) and step by 2 again.
        System.arraycopy(segments.get(11), 6, totalFrame, 15 * SEG_LEN2, SEG_LEN4);

        System.arraycopy(segments.get(12), 6, totalFrame, 17 * SEG_LEN2, SEG_LEN4);

        System.arraycopy(segments.get(13), 6, totalFrame, 19 * SEG_LEN2, SEG_LEN4);

        System.arraycopy(segments.get(14), 6, totalFrame, 21 * SEG_LEN2, SEG_LEN4);

        System.arraycopy(segments.get(15), 6, totalFrame, 23 * SEG_LEN2, SEG_LEN4);

        System.arraycopy(segments.get(16), 6, totalFrame, 25 * SEG_LEN2, SEG_LEN4);

        System.arraycopy(segments.get(17), 6, totalFrame, 27 * SEG_LEN2, SEG_LEN4);

        System.arraycopy(segments.get(18), 6, totalFrame, 29 * SEG_LEN2, SEG_LEN4);

        System.arraycopy(segments.get(19), 6, totalFrame, 31 * SEG_LEN2, SEG_LEN4);

        System.arraycopy(segments.get(20), 6, totalFrame, 33 * SEG_LEN2, SEG_LEN4);

        System.arraycopy(segments.get(21), 6, totalFrame, 35 * SEG_LEN2, SEG_LEN4);

        System.arraycopy(segments.get(22), 6, totalFrame, 37 * SEG_LEN2, SEG_LEN4);

        System.arraycopy(segments.get(23), 6, totalFrame, 39 * SEG_LEN2, SEG_LEN4);

        System.arraycopy(segments.get(24), 6, totalFrame, 41 * SEG_LEN2, SEG_LEN4);

        System.arraycopy(segments.get(25), 6, totalFrame, 43 * SEG_LEN2, SEG_LEN4);

        System.arraycopy(segments.get(26), 6, totalFrame, 45 * SEG_LEN2, SEG_LEN4);

        System.arraycopy(segments.get(27), 6, totalFrame, 47 * SEG_LEN2, SEG_LEN4);

        // Segment 28 lands at unit 49, bytes 98 to 101, filling the frame to its last byte with no
        // gaps or overlaps.
        System.arraycopy(segments.get(28), 6, totalFrame, 49 * SEG_LEN2, SEG_LEN4);

        return totalFrame;
    }

    /**
     * Copies regLength bytes starting at regStartIndex out of a single segment reply, which
     * arrives in the parameter named totalFrame. Because dat is allocated with regLength, the
     * length test passes exactly when the caller passes SEG_LEN2; any other width returns null,
     * which checkFormat4Segment turns into false.
     */
    private final UrtuSegmentVal parseSeg0(byte[] totalFrame, int regStartIndex, int regLength, int segIndex) {
        byte[] dat;
        dat = new byte[regLength];
        System.arraycopy(totalFrame, regStartIndex, dat, 0, dat.length);
        if (dat.length == SEG_LEN2) {
            return parseUrtuSegment(segIndex, dat);
        } else {
            return null;
        }
    }

    /**
     * Same extraction as parseSeg0, but it accepts only a SEG_LEN4 width; every caller here passes
     * offset 6 and SEG_LEN4, so the null branch is taken only if a different width is passed.
     */
    private final UrtuSegmentVal parseSeg1(byte[] totalFrame, int regStartIndex, int regLength, int segIndex) {
        byte[] dat;
        dat = new byte[regLength];
        System.arraycopy(totalFrame, regStartIndex, dat, 0, dat.length);
        if (dat.length == SEG_LEN4) {
            return parseUrtuSegment(segIndex, dat);
        } else {
            return null;
        }
    }

    // CRC-16 lookup table, reflected polynomial 0xA001
    private final static int[] table = {
        0x0000, 0xC0C1, 0xC181, 0x0140, 0xC301, 0x03C0, 0x0280, 0xC241,
        0xC601, 0x06C0, 0x0780, 0xC741, 0x0500, 0xC5C1, 0xC481, 0x0440,
        0xCC01, 0x0CC0, 0x0D80, 0xCD41, 0x0F00, 0xCFC1, 0xCE81, 0x0E40,
        0x0A00, 0xCAC1, 0xCB81, 0x0B40, 0xC901, 0x09C0, 0x0880, 0xC841,
        0xD801, 0x18C0, 0x1980, 0xD941, 0x1B00, 0xDBC1, 0xDA81, 0x1A40,
        0x1E00, 0xDEC1, 0xDF81, 0x1F40, 0xDD01, 0x1DC0, 0x1C80, 0xDC41,
        0x1400, 0xD4C1, 0xD581, 0x1540, 0xD701, 0x17C0, 0x1680, 0xD641,
        0xD201, 0x12C0, 0x1380, 0xD341, 0x1100, 0xD1C1, 0xD081, 0x1040,
        0xF001, 0x30C0, 0x3180, 0xF141, 0x3300, 0xF3C1, 0xF281, 0x3240,
        0x3600, 0xF6C1, 0xF781, 0x3740, 0xF501, 0x35C0, 0x3480, 0xF441,
        0x3C00, 0xFCC1, 0xFD81, 0x3D40, 0xFF01, 0x3FC0, 0x3E80, 0xFE41,
        0xFA01, 0x3AC0, 0x3B80, 0xFB41, 0x3900, 0xF9C1, 0xF881, 0x3840,
        0x2800, 0xE8C1, 0xE981, 0x2940, 0xEB01, 0x2BC0, 0x2A80, 0xEA41,
        0xEE01, 0x2EC0, 0x2F80, 0xEF41, 0x2D00, 0xEDC1, 0xEC81, 0x2C40,
        0xE401, 0x24C0, 0x2580, 0xE541, 0x2700, 0xE7C1, 0xE681, 0x2640,
        0x2200, 0xE2C1, 0xE381, 0x2340, 0xE101, 0x21C0, 0x2080, 0xE041,
        0xA001, 0x60C0, 0x6180, 0xA141, 0x6300, 0xA3C1, 0xA281, 0x6240,
        0x6600, 0xA6C1, 0xA781, 0x6740, 0xA501, 0x65C0, 0x6480, 0xA441,
        0x6C00, 0xACC1, 0xAD81, 0x6D40, 0xAF01, 0x6FC0, 0x6E80, 0xAE41,
        0xAA01, 0x6AC0, 0x6B80, 0xAB41, 0x6900, 0xA9C1, 0xA881, 0x6840,
        0x7800, 0xB8C1, 0xB981, 0x7940, 0xBB01, 0x7BC0, 0x7A80, 0xBA41,
        0xBE01, 0x7EC0, 0x7F80, 0xBF41, 0x7D00, 0xBDC1, 0xBC81, 0x7C40,
        0xB401, 0x74C0, 0x7580, 0xB541, 0x7700, 0xB7C1, 0xB681, 0x7640,
        0x7200, 0xB2C1, 0xB381, 0x7340, 0xB101, 0x71C0, 0x7080, 0xB041,
        0x5000, 0x90C1, 0x9181, 0x5140, 0x9301, 0x53C0, 0x5280, 0x9241,
        0x9601, 0x56C0, 0x5780, 0x9741, 0x5500, 0x95C1, 0x9481, 0x5440,
        0x9C01, 0x5CC0, 0x5D80, 0x9D41, 0x5F00, 0x9FC1, 0x9E81, 0x5E40,
        0x5A00, 0x9AC1, 0x9B81, 0x5B40, 0x9901, 0x59C0, 0x5880, 0x9841,
        0x8801, 0x48C0, 0x4980, 0x8941, 0x4B00, 0x8BC1, 0x8A81, 0x4A40,
        0x4E00, 0x8EC1, 0x8F81, 0x4F40, 0x8D01, 0x4DC0, 0x4C80, 0x8C41,
        0x4400, 0x84C1, 0x8581, 0x4540, 0x8701, 0x47C0, 0x4680, 0x8641,
        0x8201, 0x42C0, 0x4380, 0x8341, 0x4100, 0x81C1, 0x8081, 0x4040
    };

    /**
     * Checksums every byte of the array.
     */
    public static byte[] getCRCBytes(byte[] dat) {
        return getCRCBytes(dat, dat.length);
    }

    /**
     * Table-driven reflected CRC-16 that starts from 0 and runs over every element of dat,
     * returning the result as two bytes, low byte first.
     */
    public static byte[] getCRCBytes(byte[] dat, int len) {
        int crc = 0x00000000;
        for (int i = 0; i < dat.length; i++) {
            // dat[i] is sign-extended to int, but the & 0xFF keeps the index in 0..255, and crc
            // stays within 16 bits because each table entry and crc >>> 8 do. Example: from crc 0,
            // the byte 0x01 selects table[1] = 0xC0C1, so the result is returned as {0xC1, 0xC0}.
            crc = table[(crc ^ dat[i]) & 0xFF] ^ (crc >>> 8);
        }
        // little-endian: low byte first
        return new byte[]{(byte) (crc & 0x00FF), (byte) ((crc & 0xFF00) >> 8)};
    }

    // CRC covers bytes 1..length-4; written into the two bytes before the trailing 0x03
    public static final void fillCrc(byte[] dat) {
        // For a 9-byte request this copies indices 1 to 5, leaving out the leading byte and the 00
        // 00 placeholders at 6 and 7; the CRC then overwrites 6 and 7, and index 8 keeps its 03.
        // An array shorter than 4 bytes gives a negative size here and throws.
        byte[] con = new byte[dat.length - 4];
        System.arraycopy(dat, 1, con, 0, dat.length - 4);
        byte[] crc = getCRCBytes(con);
        System.arraycopy(crc, 0, dat, dat.length - 3, crc.length);
    }

}
