/*
 * Adapts one device model to the URTU framework: it validates seven reply segments, joins their
 * payloads into one 280-byte record and hands that record to DevDataUrtu0951sanke for field
 * parsing. checkFormat4Segment runs on each reply first, checking its length and checksum and then
 * test-parsing the payload through parseUrtuSegment. format later copies the accepted segments, in
 * index order, into one frame, and parse accepts only a frame of exactly that size. Replies and
 * commands share one shape: one leading byte, the payload, a two-byte checksum and one trailing
 * byte. fieldCtrl and ctrlRead build write and read command frames from a field id, each ending in
 * 0x0d with its checksum filled in.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Crypto;
import misc.Log;
import misc.Net;

public class DevUrtu0951sanke_02 extends DevUrtu {
    /**
     * Payload lengths per segment. PREFIX_SUFFIX counts a reply's non-payload bytes: one before
     * the payload, two checksum bytes and one after it. The first six lengths sum to
     * 106+94+32+14+14+1 = 261, which is why format and parse use 261+SEG10_LEN = 280.
     */
    private static final int SEG0_LEN = 53 * 2, SEG1_LEN = 47 * 2, SEG2_LEN = 16 * 2, SEG3_LEN = 7 * 2, PREFIX_SUFFIX = 4, SEG6_LEN = 7 * 2, SEG9_LEN = 1, SEG10_LEN = 19;

    /**
     * Returns seven empty commands, matching the seven segment indexes 0 to 6 that
     * checkFormat4Segment handles. sn and addr are not used.
     */
    @Override
    public ArrayList<byte[]> datFetchCmds(String sn, byte addr) {
        ArrayList<byte[]> cmdList = new ArrayList<>();

        cmdList.add(new byte[]{});
        cmdList.add(new byte[]{});
        cmdList.add(new byte[]{});
        cmdList.add(new byte[]{});
        cmdList.add(new byte[]{});
        cmdList.add(new byte[]{});
        cmdList.add(new byte[]{});
        return cmdList;
    }

    /**
     * Accepts a reply for segment index 0 to 6 only if its length, its checksum and a trial parse
     * all pass; any other index returns false. Indexes 4, 5 and 6 use SEG6_LEN, SEG9_LEN and
     * SEG10_LEN, with segment types 4, 5 and 6 passed to parseUrtuSegment.
     */
    @Override
    public boolean checkFormat4Segment(String sn, int segmentIndex, byte[] pdu) {
        if (segmentIndex == 0) {
            final int RET_LEN = SEG0_LEN + PREFIX_SUFFIX;
            // Segment 0 only rejects replies shorter than 110 bytes here. A longer reply passes
            // this test, but parseSeg0 then gets cmdLen = length - 4, which differs from 106 and
            // makes it return null, so in effect exactly 110 bytes are accepted.
            if (pdu.length < RET_LEN) {
                if (Log.isDebug()) Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", sn, RET_LEN, pdu.length);
                return false;
            }

            if (!checkCrc(pdu)) {
                if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", sn, Net.byte2HexStrSpace(pdu));
                return false;
            }

            return parseSeg0(pdu, 1, pdu.length - PREFIX_SUFFIX) != null;
        }
        if (segmentIndex == 1) {
            final int RET_LEN = SEG1_LEN + PREFIX_SUFFIX;
            if (pdu.length != RET_LEN) {
                if (Log.isDebug()) Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", sn, RET_LEN, pdu.length);
                return false;
            }

            if (!checkCrc(pdu)) {
                if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", sn, Net.byte2HexStrSpace(pdu));
                return false;
            }

            // Passing SEG1_LEN directly equals pdu.length - PREFIX_SUFFIX here, because the length
            // was already checked to be 98.
            return parseSeg1(pdu, 1, SEG1_LEN) != null;
        }
        if (segmentIndex == 2) {
            final int RET_LEN = SEG2_LEN + PREFIX_SUFFIX;
            if (pdu.length != RET_LEN) {
                if (Log.isDebug()) Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", sn, RET_LEN, pdu.length);
                return false;
            }

            if (!checkCrc(pdu)) {
                if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", sn, Net.byte2HexStrSpace(pdu));
                return false;
            }

            return parseSeg2(pdu, 1, pdu.length - PREFIX_SUFFIX) != null;
        }
        if (segmentIndex == 3) {
            final int RET_LEN = SEG3_LEN + PREFIX_SUFFIX;
            if (pdu.length != RET_LEN) {
                if (Log.isDebug()) Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", sn, RET_LEN, pdu.length);
                return false;
            }

            if (!checkCrc(pdu)) {
                if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", sn, Net.byte2HexStrSpace(pdu));
                return false;
            }

            return parseSeg3(pdu, 1, pdu.length - PREFIX_SUFFIX) != null;
        }
        if (segmentIndex == 4) {
            final int RET_LEN = SEG6_LEN + PREFIX_SUFFIX;
            if (pdu.length != RET_LEN) {
                if (Log.isDebug()) Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", sn, RET_LEN, pdu.length);
                return false;
            }

            if (!checkCrc(pdu)) {
                if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", sn, Net.byte2HexStrSpace(pdu));
                return false;
            }

            return parseSeg6(pdu, 1, SEG6_LEN) != null;
        }
        if (segmentIndex == 5) {
            final int RET_LEN = SEG9_LEN + PREFIX_SUFFIX;
            if (pdu.length != RET_LEN) {
                if (Log.isDebug()) Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", sn, RET_LEN, pdu.length);
                return false;
            }

            if (!checkCrc(pdu)) {
                if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", sn, Net.byte2HexStrSpace(pdu));
                return false;
            }

            return parseSeg9(pdu, 1, SEG9_LEN) != null;
        }
        // Segment 6 has no length check. Its checksum is verified, and parseSeg10 swaps in a
        // 19-byte array of '0' characters whenever the reply is not 23 bytes long, so any reply
        // with a valid checksum is accepted as long as parseUrtuSegment returns a value.
        if (segmentIndex == 6) {
            if (!checkCrc(pdu)) {
                if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", sn, Net.byte2HexStrSpace(pdu));
                return false;
            }

            if (parseSeg10(pdu, 1, pdu.length - PREFIX_SUFFIX) != null) return true;
        }

        return false;
    }

    /**
     * Copies cmdLen payload bytes starting at inFrameOffset into a new array and hands them to
     * parseUrtuSegment with segment type 0; a cmdLen other than SEG0_LEN yields null. The copy
     * runs before the length test, so inFrameOffset + cmdLen must fit inside pdu or arraycopy
     * throws.
     */
    private UrtuSegmentVal parseSeg0(byte[] pdu, int inFrameOffset, int cmdLen) {
        final byte[] _pdu = new byte[cmdLen];
        System.arraycopy(pdu, inFrameOffset, _pdu, 0, cmdLen);

        if (cmdLen != SEG0_LEN) return null;
        return parseUrtuSegment((byte) 0, _pdu);
    }

    /**
     * Same pattern as parseSeg0, for segment type 1 and SEG1_LEN.
     */
    private UrtuSegmentVal parseSeg1(byte[] pdu, int inFrameOffset, int cmdLen) {
        final byte[] _pdu = new byte[cmdLen];
        System.arraycopy(pdu, inFrameOffset, _pdu, 0, cmdLen);

        if (cmdLen != SEG1_LEN) return null;
        return parseUrtuSegment((byte) 1, _pdu);
    }

    private UrtuSegmentVal parseSeg2(byte[] pdu, int inFrameOffset, int cmdLen) {
        final byte[] _pdu = new byte[cmdLen];
        System.arraycopy(pdu, inFrameOffset, _pdu, 0, cmdLen);

        if (cmdLen != SEG2_LEN) return null;
        return parseUrtuSegment((byte) 2, _pdu);
    }

    private UrtuSegmentVal parseSeg3(byte[] pdu, int inFrameOffset, int cmdLen) {
        final byte[] _pdu = new byte[cmdLen];
        System.arraycopy(pdu, inFrameOffset, _pdu, 0, cmdLen);

        if (cmdLen != SEG3_LEN) return null;
        return parseUrtuSegment((byte) 3, _pdu);
    }

    /**
     * Segment index 4 is parsed with SEG6_LEN and segment type 4.
     */
    private UrtuSegmentVal parseSeg6(byte[] pdu, int inFrameOffset, int cmdLen) {
        final byte[] _pdu = new byte[cmdLen];
        System.arraycopy(pdu, inFrameOffset, _pdu, 0, cmdLen);

        if (cmdLen != SEG6_LEN) return null;
        return parseUrtuSegment((byte) 4, _pdu);
    }

    /**
     * Segment index 5 carries a single payload byte and is parsed with type 5.
     */
    private UrtuSegmentVal parseSeg9(byte[] pdu, int inFrameOffset, int cmdLen) {
        final byte[] _pdu = new byte[cmdLen];
        System.arraycopy(pdu, inFrameOffset, _pdu, 0, cmdLen);

        if (cmdLen != SEG9_LEN) return null;
        return parseUrtuSegment((byte) 5, _pdu);
    }

    /**
     * For any cmdLen other than 19 the reply bytes are ignored and 19 '0' characters are parsed
     * instead, so a length mismatch alone never yields null. Example: a 10-byte reply gives cmdLen
     * 6, so the '0' array is used.
     */
    private UrtuSegmentVal parseSeg10(byte[] pdu, int inFrameOffset, int cmdLen) {
        if (cmdLen != SEG10_LEN) {
            byte[] _pdu_fake = new byte[SEG10_LEN];
            for (int i = 0; i < SEG10_LEN; i++) {
                _pdu_fake[i] = '0';
            }
            return parseUrtuSegment((byte) 6, _pdu_fake);
        }

        final byte[] _pdu = new byte[cmdLen];
        System.arraycopy(pdu, inFrameOffset, _pdu, 0, cmdLen);
        return parseUrtuSegment((byte) 6, _pdu);
    }


    @Override
    public byte[] format(ArrayList<byte[]> segments) {
        // Target offsets: segment 0 at 0, 1 at 106, 2 at 200, 3 at 232, index 4 at 246, index 5 at
        // 260 and index 6 at 261, giving 280 bytes. Each copy starts at source offset 1 to skip
        // the leading byte. segments must hold at least seven entries, each long enough for its
        // copy, or get or arraycopy throws.
        byte[] frame = new byte[261+SEG10_LEN];

        System.arraycopy(segments.get(0), 1, frame, 0, SEG0_LEN);
        System.arraycopy(segments.get(1), 1, frame, SEG0_LEN, SEG1_LEN);
        System.arraycopy(segments.get(2), 1, frame, SEG0_LEN + SEG1_LEN, SEG2_LEN);
        System.arraycopy(segments.get(3), 1, frame, SEG0_LEN + SEG1_LEN + SEG2_LEN, SEG3_LEN);
        System.arraycopy(segments.get(4), 1, frame, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN, SEG6_LEN);
        System.arraycopy(segments.get(5), 1, frame, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG6_LEN, SEG9_LEN);

        // Mirrors parseSeg10: a segment-6 reply whose payload is not 19 bytes contributes 19 '0'
        // characters, so the frame keeps its fixed 280-byte size.
        if (segments.get(6).length-4 != SEG10_LEN) {
            byte[] _pdu_fake = new byte[SEG10_LEN];
            for (int i = 0; i < SEG10_LEN; i++) {
                _pdu_fake[i] = '0';
            }
            System.arraycopy(_pdu_fake, 0, frame, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG6_LEN + SEG9_LEN, SEG10_LEN);
        } else {
            System.arraycopy(segments.get(6), 1, frame, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG6_LEN + SEG9_LEN, SEG10_LEN);
        }

        return frame;
    }

    @Override
    public DevData parse(byte[] bs) {
        // Only a frame of the size format produces, 280 bytes, gets past here; anything else
        // yields null before DevDataUrtu0951sanke is constructed.
        if (bs.length != 261+SEG10_LEN) return null;

        DevDataUrtu0951sanke devDataUrtu = new DevDataUrtu0951sanke(this, bs);
        // The data object is returned only when its parseUrtuSegments reports success.
        boolean isOk = devDataUrtu.parseUrtuSegments(bs);

        if (isOk) return devDataUrtu;
        else return null;
    }

    /**
     * Computes crc16 over every byte before the last three, that is the leading byte plus the
     * payload. It applies the same byte adjustment as fillCrc and compares the result with the two
     * bytes at pdu.length-3. Example: for a 98-byte segment-1 reply the checksum covers bytes 0 to
     * 94 and is read from bytes 95 and 96; byte 97 is not checked.
     */
    public final boolean checkCrc(byte[] pdu) {
        // CRC bytes equal to '(' or CR(\r) or LF(\n) are sent incremented by one.
        byte[] crcInPdu = Net.short2byte(Crypto.crc16(pdu, 0, pdu.length-3));
        for (int k=0; k<crcInPdu.length; k++) {
            // The adjustment runs before the comparison, so a device must send the incremented
            // byte: a computed checksum byte of 0x0d is expected as 0x0e.
            if (crcInPdu[k] == 0x28 || crcInPdu[k] == 0x0d || crcInPdu[k] == 0x0a) {
                crcInPdu[k] += 1;
            }
        }
        return Net.byte2short(pdu, pdu.length-3) == Net.byte2short(crcInPdu, 0);
    }

    /**
     * Writes the adjusted checksum into pdu in place at pdu.length-3 and pdu.length-2, covering
     * all bytes before that position, and returns the same array. The last byte stays as the
     * caller set it, so callers must size the array with these three trailing positions reserved.
     */
    public final static byte[] fillCrc(byte[] pdu) {
        byte[] crcInPdu = Net.short2byte(Crypto.crc16(pdu, 0, pdu.length-3));
        for (int k=0; k<crcInPdu.length; k++) {
            if (crcInPdu[k] == 0x28 || crcInPdu[k] == 0x0d || crcInPdu[k] == 0x0a) {
                crcInPdu[k] += 1;
            }
        }
        System.arraycopy(crcInPdu, 0, pdu, pdu.length-3, 2);
        return pdu;
    }

    // Builds the write command for the given field id; returns null for unsupported ids or values.
    @Override
    public byte[] fieldCtrl(String sn, byte addr, String cid, byte[] value) {
        // Each cid maps to one builder. An unknown cid leaves pdu null, and so does a builder that
        // rejects the value's length; both cases are logged at error level with the raw value.
        byte[] pdu = null;
        if ("bat_charging_source".equals(cid)) {
            pdu = ctrl_bat_charging_source(sn, addr, cid, value);
        } else if ("bse_output_source_priority".equals(cid)) {
            pdu = ctrl_bse_output_source_priority(sn, addr, cid, value);
        } else if ("bat_battery_type".equals(cid)) {
            pdu = ctrl_bat_battery_type(sn, addr, cid, value);
        } else if ("gd_bse_output_frequency".equals(cid)) {
            pdu = ctrl_gd_bse_output_frequency(sn, addr, cid, value);
        } else if ("bat_max_charging_current".equals(cid)) {
            pdu = ctrl_bat_max_charging_current(sn, addr, cid, value);
        } else if ("bat_ac_charging_current".equals(cid)) {
            pdu = ctrl_bat_ac_charging_current(sn, addr, cid, value);
        } else if ("bat_battery_cut_off_voltage".equals(cid)) {
            pdu = ctrl_bat_battery_cut_off_voltage(sn, addr, cid, value);
        } else if ("bat_charging_bulk_voltage".equals(cid)) {
            pdu = ctrl_bat_charging_bulk_voltage(sn, addr, cid, value);
        } else if ("bat_charging_float_voltage".equals(cid)) {
            pdu = ctrl_bat_charging_float_voltage(sn, addr, cid, value);
        } else if ("bat_restore_default_settings".equals(cid)) {
            pdu = ctrl_bat_restore_default_settings(sn, addr, cid, value);
        }

        if (pdu == null) {
            if (Log.isError()) Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", sn, addr, cid, Net.byte2HexStrSpace(value));
            return null;
        }

        if (Log.isDebug()) Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", sn, addr, cid, Net.byte2HexStrSpace(value));
        return pdu;
    }

    /**
     * Builds an 8-byte frame: three fixed bytes, the first two value bytes, zero bytes at 5 and 6
     * left for the checksum call, and 0x0d at 7. value needs at least two bytes or indexing
     * throws; bytes past the second are ignored.
     */
    private byte[] ctrl_bat_charging_source(String sn, byte addr, String cid, byte[] value) {
        byte[] pdu = new byte[8];
        pdu[0] = (byte) 0x50;
        pdu[1] = (byte) 0x43;
        pdu[2] = (byte) 0x50;
        pdu[3] = value[0];
        pdu[4] = value[1];
        pdu[7] = 0x0d;

        DevUrtu096Asanke_16.fillCrc(pdu);
        return pdu;
    }


    /**
     * Same 8-byte layout as ctrl_bat_charging_source; only pdu[1] differs.
     */
    private byte[] ctrl_bse_output_source_priority(String sn, byte addr, String cid, byte[] value) {
        byte[] pdu = new byte[8];
        pdu[0] = (byte) 0x50;
        pdu[1] = (byte) 0x4F;
        pdu[2] = (byte) 0x50;
        pdu[3] = value[0];
        pdu[4] = value[1];
        pdu[7] = 0x0d;

        DevUrtu096Asanke_16.fillCrc(pdu);
        return pdu;
    }

    /**
     * Same 8-byte layout, with its own fixed bytes at indexes 1 and 2.
     */
    private byte[] ctrl_bat_battery_type(String sn, byte addr, String cid, byte[] value) {
        byte[] pdu = new byte[8];
        pdu[0] = (byte) 0x50;
        pdu[1] = (byte) 0x42;
        pdu[2] = (byte) 0x54;
        pdu[3] = value[0];
        pdu[4] = value[1];
        pdu[7] = 0x0d;

        DevUrtu096Asanke_16.fillCrc(pdu);
        return pdu;
    }

    /**
     * Builds a 6-byte frame: one fixed byte, value[0] and value[1], checksum slots at 3 and 4, and
     * 0x0d at 5.
     */
    private byte[] ctrl_gd_bse_output_frequency(String sn, byte addr, String cid, byte[] value) {
        byte[] pdu = new byte[6];
        pdu[0] = (byte) 0x46;
        pdu[1] = value[0];
        pdu[2] = value[1];
        pdu[5] = 0x0d;

        DevUrtu096Asanke_16.fillCrc(pdu);
        return pdu;

    }

    /**
     * Accepts a value of 2 to 4 bytes; other lengths return null, which fieldCtrl reports as
     * unsupported.
     */
    private byte[] ctrl_bat_max_charging_current(String sn, byte addr, String cid, byte[] value) {
        if (value.length <= 1 || value.length >= 5) {
            return null;
        }

        byte[] pdu;
        // A 2-byte value is preceded by 0x30 at index 6, so the field is three bytes wide either
        // way and the frame stays at 12 bytes. Example: value {a, b} gives bytes 6 to 8 as 0x30,
        // a, b.
        if (value.length == 2) {
            pdu = new byte[12];
            pdu[0] = (byte) 0x4D;
            pdu[1] = (byte) 0x4E;
            pdu[2] = (byte) 0x43;
            pdu[3] = (byte) 0x48;
            pdu[4] = (byte) 0x47;
            pdu[5] = (byte) 0x43;
            pdu[6] = (byte) 0x30;
            pdu[7] = value[0];
            pdu[8] = value[1];
            pdu[11] = 0x0d;
        } else if (value.length == 3) {
            pdu = new byte[12];
            pdu[0] = (byte) 0x4D;
            pdu[1] = (byte) 0x4E;
            pdu[2] = (byte) 0x43;
            pdu[3] = (byte) 0x48;
            pdu[4] = (byte) 0x47;
            pdu[5] = (byte) 0x43;
            pdu[6] = value[0];
            pdu[7] = value[1];
            pdu[8] = value[2];
            pdu[11] = 0x0d;
        } else { // 4
            // Four value bytes widen the frame to 13, moving the checksum slots to 10 and 11 and
            // the 0x0d to 12.
            pdu = new byte[13];
            pdu[0] = (byte) 0x4D;
            pdu[1] = (byte) 0x4E;
            pdu[2] = (byte) 0x43;
            pdu[3] = (byte) 0x48;
            pdu[4] = (byte) 0x47;
            pdu[5] = (byte) 0x43;
            pdu[6] = value[0];
            pdu[7] = value[1];
            pdu[8] = value[2];
            pdu[9] = value[3];
            pdu[12] = 0x0d;
        }
        DevUrtu096Asanke_16.fillCrc(pdu);
        return pdu;
    }

    /**
     * Same length rules and layouts as ctrl_bat_max_charging_current; only pdu[1] differs.
     */
    private byte[] ctrl_bat_ac_charging_current(String sn, byte addr, String cid, byte[] value) {
        if (value.length <= 1 || value.length >= 5) {
            return null;
        }

        byte[] pdu;
        if (value.length == 2) {
            pdu = new byte[12];
            pdu[0] = (byte) 0x4D;
            pdu[1] = (byte) 0x55;
            pdu[2] = (byte) 0x43;
            pdu[3] = (byte) 0x48;
            pdu[4] = (byte) 0x47;
            pdu[5] = (byte) 0x43;
            pdu[6] = (byte) 0x30;
            pdu[7] = value[0];
            pdu[8] = value[1];
            pdu[11] = 0x0d;
        } else if (value.length == 3) {
            pdu = new byte[12];
            pdu[0] = (byte) 0x4D;
            pdu[1] = (byte) 0x55;
            pdu[2] = (byte) 0x43;
            pdu[3] = (byte) 0x48;
            pdu[4] = (byte) 0x47;
            pdu[5] = (byte) 0x43;
            pdu[6] = value[0];
            pdu[7] = value[1];
            pdu[8] = value[2];
            pdu[11] = 0x0d;
        } else {
            pdu = new byte[13];
            pdu[0] = (byte) 0x4D;
            pdu[1] = (byte) 0x55;
            pdu[2] = (byte) 0x43;
            pdu[3] = (byte) 0x48;
            pdu[4] = (byte) 0x47;
            pdu[5] = (byte) 0x43;
            pdu[6] = value[0];
            pdu[7] = value[1];
            pdu[8] = value[2];
            pdu[9] = value[3];
            pdu[12] = 0x0d;
        }
        DevUrtu096Asanke_16.fillCrc(pdu);
        return pdu;
    }


    /**
     * Accepts 2 to 4 value bytes in an 11-byte frame whose value field spans indexes 4 to 7, with
     * checksum slots at 8 and 9 and 0x0d at 10.
     */
    private byte[] ctrl_bat_battery_cut_off_voltage(String sn, byte addr, String cid, byte[] value) {
        if (value.length <= 1 || value.length >= 5) {
            return null;
        }

        byte[] pdu;
        // For 2 or 3 bytes, only value[0] and value[1] are copied, and indexes 6 and 7 get the
        // fixed bytes 0x2E and 0x30. A 3-byte value therefore contributes only its first two
        // bytes, while a 4-byte value fills indexes 4 to 7 directly.
        if (value.length == 2 || value.length == 3) {
            pdu = new byte[11];
            pdu[0] = (byte) 0x50;
            pdu[1] = (byte) 0x53;
            pdu[2] = (byte) 0x44;
            pdu[3] = (byte) 0x56;
            pdu[4] = value[0];
            pdu[5] = value[1];
            pdu[6] = (byte) 0x2E;
            pdu[7] = (byte) 0x30;
            pdu[10] = 0x0d;
        } else if (value.length == 4){
            pdu = new byte[11];
            pdu[0] = (byte) 0x50;
            pdu[1] = (byte) 0x53;
            pdu[2] = (byte) 0x44;
            pdu[3] = (byte) 0x56;
            pdu[4] = value[0];
            pdu[5] = value[1];
            pdu[6] = value[2];
            pdu[7] = value[3];
            pdu[10] = 0x0d;
        } else {
            return null;
        }

        DevUrtu096Asanke_16.fillCrc(pdu);
        return pdu;
    }

    /**
     * Same length rules and 11-byte layout as ctrl_bat_battery_cut_off_voltage, with its own four
     * leading bytes.
     */
    private byte[] ctrl_bat_charging_bulk_voltage(String sn, byte addr, String cid, byte[] value) {
        if (value.length <= 1 || value.length >= 5) {
            return null;
        }

        byte[] pdu;
        if (value.length == 2 || value.length == 3) {
            pdu = new byte[11];
            pdu[0] = (byte) 0x50;
            pdu[1] = (byte) 0x43;
            pdu[2] = (byte) 0x56;
            pdu[3] = (byte) 0x56;
            pdu[4] = value[0];
            pdu[5] = value[1];
            pdu[6] = (byte) 0x2E;
            pdu[7] = (byte) 0x30;
            pdu[10] = 0x0d;
        } else if (value.length == 4){
            pdu = new byte[11];
            pdu[0] = (byte) 0x50;
            pdu[1] = (byte) 0x43;
            pdu[2] = (byte) 0x56;
            pdu[3] = (byte) 0x56;
            pdu[4] = value[0];
            pdu[5] = value[1];
            pdu[6] = value[2];
            pdu[7] = value[3];
            pdu[10] = 0x0d;
        } else {
            return null;
        }

        DevUrtu096Asanke_16.fillCrc(pdu);
        return pdu;
    }

    /**
     * Same length rules and 11-byte layout as ctrl_bat_battery_cut_off_voltage, with its own four
     * leading bytes.
     */
    private byte[] ctrl_bat_charging_float_voltage(String sn, byte addr, String cid, byte[] value) {
        if (value.length <= 1 || value.length >= 5) {
            return null;
        }

        byte[] pdu;
        if (value.length == 2 || value.length == 3) {
            pdu = new byte[11];
            pdu[0] = (byte) 0x50;
            pdu[1] = (byte) 0x42;
            pdu[2] = (byte) 0x46;
            pdu[3] = (byte) 0x54;
            pdu[4] = value[0];
            pdu[5] = value[1];
            pdu[6] = (byte) 0x2E;
            pdu[7] = (byte) 0x30;
            pdu[10] = 0x0d;
        } else if (value.length == 4){
            pdu = new byte[11];
            pdu[0] = (byte) 0x50;
            pdu[1] = (byte) 0x42;
            pdu[2] = (byte) 0x46;
            pdu[3] = (byte) 0x54;
            pdu[4] = value[0];
            pdu[5] = value[1];
            pdu[6] = value[2];
            pdu[7] = value[3];
            pdu[10] = 0x0d;
        } else {
            return null;
        }

        DevUrtu096Asanke_16.fillCrc(pdu);
        return pdu;
    }

    /**
     * value is not read. The 5-byte frame holds two fixed bytes, checksum slots at 2 and 3, and
     * 0x0D at 4.
     */
    private byte[] ctrl_bat_restore_default_settings(String sn, byte addr, String cid, byte[] value) {
        byte[] pdu = new byte[5];
        pdu[0] = (byte) 0x50;
        pdu[1] = (byte) 0x46;
        pdu[4] = (byte) 0x0D;

        DevUrtu096Asanke_16.fillCrc(pdu);
        return pdu;
    }


    // Builds the read command for the given field id; returns null for unsupported ids.
    @Override
    public byte[] ctrlRead(String sn, byte addr, String cid) {
        // Every read builder below emits the same 8-byte frame, so the cid only decides whether a
        // frame is produced. bat_restore_default_settings has no read branch and returns null.
        byte[] pdu = null;

        if ("bse_output_source_priority".equals(cid)) {
            pdu = read_bse_output_source_priority(sn, addr, cid);
        } else if ("bat_charging_source".equals(cid)) {
            pdu = read_bat_charging_source(sn, addr, cid);
        } else if ("bat_battery_type".equals(cid)) {
            pdu = read_bat_battery_type(sn, addr, cid);
        } else if ("gd_bse_output_frequency".equals(cid)) {
            pdu = read_gd_bse_output_frequency(sn, addr, cid);
        } else if ("bat_max_charging_current".equals(cid)) {
            pdu = read_bat_max_charging_current(sn, addr, cid);
        } else if ("bat_ac_charging_current".equals(cid)) {
            pdu = read_bat_ac_charging_current(sn, addr, cid);
        } else if ("bat_battery_cut_off_voltage".equals(cid)) {
            pdu = read_bat_battery_cut_off_voltage(sn, addr, cid);
        } else if ("bat_charging_bulk_voltage".equals(cid)) {
            pdu = read_bat_charging_bulk_voltage(sn, addr, cid);
        } else if ("bat_charging_float_voltage".equals(cid)) {
            pdu = read_bat_charging_float_voltage(sn, addr, cid);
        }

        if (pdu == null) {
            if (Log.isError()) Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", sn, addr, cid);
            return null;
        }

        if (Log.isDebug()) Log.debug("pn: %s, devaddr: %d, id: %s", sn, addr, cid);
        return pdu;
    }

    /**
     * Builds an 8-byte frame of five fixed bytes, checksum slots at 5 and 6, and 0x0d at 7; sn,
     * addr and cid are not used.
     */
    private byte[] read_bse_output_source_priority(String sn, byte addr, String cid) {
        byte[] pdu = new byte[8];
        pdu[0] = (byte) 0x51;
        pdu[1] = (byte) 0x50;
        pdu[2] = (byte) 0x49;
        pdu[3] = (byte) 0x52;
        pdu[4] = (byte) 0x49;
        pdu[7] = 0x0d;

        DevUrtu096Asanke_16.fillCrc(pdu);
        return pdu;
    }

    /**
     * Builds the same bytes as read_bse_output_source_priority.
     */
    private byte[] read_bat_charging_source(String sn, byte addr, String cid) {
        byte[] pdu = new byte[8];
        pdu[0] = (byte) 0x51;
        pdu[1] = (byte) 0x50;
        pdu[2] = (byte) 0x49;
        pdu[3] = (byte) 0x52;
        pdu[4] = (byte) 0x49;
        pdu[7] = 0x0d;

        DevUrtu096Asanke_16.fillCrc(pdu);
        return pdu;
    }
    /**
     * Builds the same bytes as read_bse_output_source_priority.
     */
    private byte[] read_bat_battery_type(String sn, byte addr, String cid) {
        byte[] pdu = new byte[8];
        pdu[0] = (byte) 0x51;
        pdu[1] = (byte) 0x50;
        pdu[2] = (byte) 0x49;
        pdu[3] = (byte) 0x52;
        pdu[4] = (byte) 0x49;
        pdu[7] = 0x0d;

        DevUrtu096Asanke_16.fillCrc(pdu);
        return pdu;
    }
    /**
     * Builds the same bytes as read_bse_output_source_priority.
     */
    private byte[] read_gd_bse_output_frequency(String sn, byte addr, String cid) {
        byte[] pdu = new byte[8];
        pdu[0] = (byte) 0x51;
        pdu[1] = (byte) 0x50;
        pdu[2] = (byte) 0x49;
        pdu[3] = (byte) 0x52;
        pdu[4] = (byte) 0x49;
        pdu[7] = 0x0d;

        DevUrtu096Asanke_16.fillCrc(pdu);
        return pdu;
    }

    /**
     * Builds the same bytes as read_bse_output_source_priority.
     */
    private byte[] read_bat_max_charging_current(String sn, byte addr, String cid) {
        byte[] pdu = new byte[8];
        pdu[0] = (byte) 0x51;
        pdu[1] = (byte) 0x50;
        pdu[2] = (byte) 0x49;
        pdu[3] = (byte) 0x52;
        pdu[4] = (byte) 0x49;
        pdu[7] = 0x0d;

        DevUrtu096Asanke_16.fillCrc(pdu);
        return pdu;
    }

    /**
     * Builds the same bytes as read_bse_output_source_priority.
     */
    private byte[] read_bat_ac_charging_current(String sn, byte addr, String cid) {
        byte[] pdu = new byte[8];
        pdu[0] = (byte) 0x51;
        pdu[1] = (byte) 0x50;
        pdu[2] = (byte) 0x49;
        pdu[3] = (byte) 0x52;
        pdu[4] = (byte) 0x49;
        pdu[7] = 0x0d;

        DevUrtu096Asanke_16.fillCrc(pdu);
        return pdu;
    }

    /**
     * Builds the same bytes as read_bse_output_source_priority.
     */
    private byte[] read_bat_battery_cut_off_voltage(String sn, byte addr, String cid) {
        byte[] pdu = new byte[8];
        pdu[0] = (byte) 0x51;
        pdu[1] = (byte) 0x50;
        pdu[2] = (byte) 0x49;
        pdu[3] = (byte) 0x52;
        pdu[4] = (byte) 0x49;
        pdu[7] = 0x0d;

        DevUrtu096Asanke_16.fillCrc(pdu);
        return pdu;
    }

    /**
     * Builds the same bytes as read_bse_output_source_priority.
     */
    private byte[] read_bat_charging_bulk_voltage(String sn, byte addr, String cid) {
        byte[] pdu = new byte[8];
        pdu[0] = (byte) 0x51;
        pdu[1] = (byte) 0x50;
        pdu[2] = (byte) 0x49;
        pdu[3] = (byte) 0x52;
        pdu[4] = (byte) 0x49;
        pdu[7] = 0x0d;

        DevUrtu096Asanke_16.fillCrc(pdu);
        return pdu;
    }

    /**
     * Builds the same bytes as read_bse_output_source_priority.
     */
    private byte[] read_bat_charging_float_voltage(String sn, byte addr, String cid) {
        byte[] pdu = new byte[8];
        pdu[0] = (byte) 0x51;
        pdu[1] = (byte) 0x50;
        pdu[2] = (byte) 0x49;
        pdu[3] = (byte) 0x52;
        pdu[4] = (byte) 0x49;
        pdu[7] = 0x0d;

        DevUrtu096Asanke_16.fillCrc(pdu);
        return pdu;
    }

    /**
     * Returns 3, the same distance from the frame end as the pdu.length-3 offset where checkCrc
     * and fillCrc place the checksum.
     */
    @Override
    public int getCrcVal() {
        return 3;
    }
}
