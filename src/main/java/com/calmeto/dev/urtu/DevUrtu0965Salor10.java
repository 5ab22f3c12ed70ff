/*
 * Talks to a device through an ASCII command protocol in which every frame ends with two CRC bytes
 * and '\r'. datFetchCmds builds fifteen query frames, and the reply to query n is checked by
 * checkFormat4Segment with segIndex n. That check tests length and CRC and runs the matching
 * parseSegN, which pads or rejects the payload. format then lays the fifteen payloads end to end
 * at fixed offsets in a 516-byte record, padding short ones the same way, and parse turns that
 * record into a DevData object. fieldCtrl and ctrlRead map a field id to a set-command frame or to
 * the query whose reply carries that field, and every outgoing frame goes through fillCrc, whose
 * CRC rule checkCrc repeats for incoming replies.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Crypto;
import misc.Log;
import misc.Misc;
import misc.Net;

/**
 * Declares no instance fields, so its only state is the static segment lengths. The one ordering
 * rule is that each segIndex, and the reply list passed to format, follow the query order of
 * datFetchCmds.
 */
public class DevUrtu0965Salor10 extends DevUrtu {

    /**
     * Payload lengths of the fifteen replies in query order. format places them back to back, so
     * seg0 starts at 0, seg1 at 10, seg2 at 24, seg3 at 39 and so on. The sum
     * 10+14+15+109+13+116+1+36+38+55+35+14+3+40+17 is 516, the record size parse insists on.
     */
    private static final int SEG0_LEN = 10;
    /**
     * Shorter seg0 payload that is also accepted. parseSeg0 and format put a '#' in front of it to
     * reach SEG0_LEN, and format uses SEG01_LEN + 1, which is 10, as the offset where seg1 starts.
     */
    private static final int SEG01_LEN = 9;
    private static final int SEG1_LEN = 14;
    private static final int SEG2_LEN = 15;
    private static final int SEG3_LEN = 109;
    private static final int SEG4_LEN = 13;
    private static final int SEG5_LEN = 116;
    /**
     * A single byte; format copies it to offset 277 with no padding and no length test.
     */
    private static final int SEG6_LEN = 1;
    private static final int SEG7_LEN = 36;
    private static final int SEG8_LEN = 38;
    private static final int SEG9_LEN = 55;
    private static final int SEG10_LEN = 35;
    private static final int SEG11_LEN = 14;
    private static final int SEG12_LEN = 3;
    private static final int SEG13_LEN = 40;
    /**
     * Last segment, placed at 499 so the record ends at 516. checkFormat4Segment copies exactly
     * this many bytes for reply 14 rather than using the reply's own length.
     */
    private static final int SEG14_LEN = 17;

    /**
     * Returns a new list of fifteen CRC-completed query frames, built fresh on each call, so the
     * arrays a caller holds are never shared with a later call.
     */
    @Override
    public ArrayList<byte[]> datFetchCmds(String pn, byte devaddr) {
        // The position of each query in this list is its reply number. checkFormat4Segment
        // receives that number as segIndex, and format() reads cmds.get(n) as reply n. Reordering,
        // inserting or removing a query here shifts every segment after it.
        ArrayList<byte[]> cmds = new ArrayList<byte[]>();
        // Each frame is the command letters, two zero bytes and '\r'. fillCrc computes the CRC
        // over everything before the last three bytes (here 'Q','M','N') and writes it over the
        // two zeros in place, so data and cmd end up as the same array.
        byte[] data = new byte[] { 'Q', 'M', 'N', 0, 0, '\r' };
        byte[] cmd = DevUrtu0965Salor10.fillCrc(data);
        cmds.add(cmd);
        // Reply 1 must carry exactly a 14-byte payload, 18 bytes framed, to pass
        // checkFormat4Segment.
        data = new byte[] { 'Q', 'V', 'F', 'W', 0, 0, '\r' };
        cmd = DevUrtu0965Salor10.fillCrc(data);
        cmds.add(cmd);
        // Reply 2 is the segment that is right-aligned, with leading '#' bytes added when it comes
        // back short.
        data = new byte[] { 'Q', 'V', 'F', 'W', '2', 0, 0, '\r' };
        cmd = DevUrtu0965Salor10.fillCrc(data);
        cmds.add(cmd);
        // Reply 3. ctrlRead sends this same frame for most bse_ and bat_ ids.
        data = new byte[] { 'Q', 'P', 'I', 'R', 'I', 0, 0, '\r' };
        cmd = DevUrtu0965Salor10.fillCrc(data);
        cmds.add(cmd);
        // Reply 4, the frame ctrlRead uses for every std_ id.
        data = new byte[] { 'Q', 'F', 'L', 'A', 'G', 0, 0, '\r' };
        cmd = DevUrtu0965Salor10.fillCrc(data);
        cmds.add(cmd);
        // Reply 5, the 116-byte segment that gets trailing '0' bytes when it is short.
        data = new byte[] { 'Q', 'P', 'I', 'G', 'S', 0, 0, '\r' };
        cmd = DevUrtu0965Salor10.fillCrc(data);
        cmds.add(cmd);
        // Reply 6 must hold exactly one payload byte, which makes five bytes framed.
        data = new byte[] { 'Q', 'M', 'O', 'D', 0, 0, '\r' };
        cmd = DevUrtu0965Salor10.fillCrc(data);
        cmds.add(cmd);
        data = new byte[] { 'Q', 'P', 'I', 'W', 'S', 0, 0, '\r' };
        cmd = DevUrtu0965Salor10.fillCrc(data);
        cmds.add(cmd);
        // Reply 8, fixed at 38 payload bytes. ctrlRead also sends this frame for the equalization
        // ids.
        data = new byte[] { 'Q', 'B', 'E', 'Q', 'I', 0, 0, '\r' };
        cmd = DevUrtu0965Salor10.fillCrc(data);
        cmds.add(cmd);
        // Replies 9 and 10 have the same shape and differ only by the extra 'U'. Both get trailing
        // '0' bytes, up to 55 and 35 bytes respectively.
        data = new byte[] { 'Q', 'M', 'C', 'H', 'G', 'C', 'R', 0, 0, '\r' };
        cmd = DevUrtu0965Salor10.fillCrc(data);
        cmds.add(cmd);
        data = new byte[] { 'Q', 'M', 'U', 'C', 'H', 'G', 'C', 'R', 0, 0, '\r' };
        cmd = DevUrtu0965Salor10.fillCrc(data);
        cmds.add(cmd);
        // Reply 11 must be exactly 14 payload bytes.
        data = new byte[] { 'Q', 'I', 'D', 0, 0, '\r' };
        cmd = DevUrtu0965Salor10.fillCrc(data);
        cmds.add(cmd);
        // Reply 12 has a 3-byte payload that must read "044" or "045" after trimming.
        data = new byte[] { 'Q', 'G', 'M', 'N', 0, 0, '\r' };
        cmd = DevUrtu0965Salor10.fillCrc(data);
        cmds.add(cmd);
        // Reply 13 is padded to 40 bytes. Its parser clamps a negative payload length to zero
        // instead of allocating a negative-size array.
        data = new byte[] { 'Q', 'L', 'E', 'D', 0, 0, '\r' };
        cmd = DevUrtu0965Salor10.fillCrc(data);
        cmds.add(cmd);
        // Reply 14, the last, which is copied as 17 bytes into the end of the record.
        data = new byte[] { 'Q', 'P', 'I', 'G', 'S', '2', 0, 0, '\r' };
        cmd = DevUrtu0965Salor10.fillCrc(data);
        cmds.add(cmd);
        return cmds;
    }

    /**
     * Checks reply number segIndex (0..14) before it is kept. A reply is framed as one start byte,
     * the payload, two CRC bytes and '\r', so the payload is value[1 .. length-4) and is length-4
     * bytes long. Any other segIndex returns false.
     */
    @Override
    public boolean checkFormat4Segment(String pn, int segIndex, byte[] value) {
        // Any exception inside, such as a negative array size or an out-of-range copy from a short
        // reply, lands in the catch below and yields false.
        try {
            if (segIndex == 0) {
                // Seg0 only needs 13 bytes at this point, so payloads of 9 or more pass this gate,
                // and parseSeg0 then keeps only 9 or 10. Example: a 14-byte reply gives a 10-byte
                // payload and passes, while a 15-byte reply gives 11 and is rejected there.
                if (value.length < SEG0_LEN + 3) {
                    if (Log.isDebug()) {
                        Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG0_LEN + 4, value.length);
                    }
                    return false;
                }
                // The CRC is checked only after the length gate, so a too-short reply is reported
                // as a length error, not a CRC error.
                if (!checkCrc(value)) {
                    if (Log.isDebug()) {
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(value));
                    }
                    return false;
                }
                // The parsed segment is discarded; only whether parseSeg0 produced one decides the
                // answer.
                UrtuSegmentVal segment = parseSeg0(value, 1, value.length - 4);
                if (segment != null) {
                    return true;
                }
                return false;
            } else if (segIndex == 1) {
                // Exactly an 18-byte frame: start byte, 14 payload bytes, two CRC bytes and '\r'.
                if (value.length != SEG1_LEN + 4) {
                    if (Log.isDebug()) {
                        Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG1_LEN + 4, value.length);
                    }
                    return false;
                }

                if (!checkCrc(value)) {
                    if (Log.isDebug()) {
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(value));
                    }
                    return false;
                }
                // The length is already known to be SEG1_LEN + 4, so passing the constant is the
                // same as passing value.length - 4.
                UrtuSegmentVal segment = parseSeg1(value, 1, SEG1_LEN);
                if (segment != null) {
                    return true;
                }
                return false;
            } else if (segIndex == 2) {
                // There is no length gate here. parseSeg2 pads a short payload with leading '#'
                // and returns null for a longer one.
                if (!checkCrc(value)) {
                    if (Log.isDebug()) {
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(value));
                    }
                    return false;
                }
                UrtuSegmentVal segment = parseSeg2(value, 1, value.length - 4);
                if (segment != null) {
                    return true;
                }
                return false;
            } else if (segIndex == 3) {
                // Segment 3 is length-checked only inside parseSeg3, which pads up to 109 bytes
                // with trailing '0' and rejects longer payloads.
                if (!checkCrc(value)) {
                    if (Log.isDebug()) {
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(value));
                    }
                    return false;
                }

                UrtuSegmentVal segment = parseSeg3(value, 1, value.length - 4);
                if (segment != null) {
                    return true;
                }
                return false;
            } else if (segIndex == 4) {
                // parseSeg4 pads segment 4 with trailing '#' up to 13 bytes.
                if (!checkCrc(value)) {
                    if (Log.isDebug()) {
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(value));
                    }
                    return false;
                }
                UrtuSegmentVal segment = parseSeg4(value, 1, value.length - 4);
                if (segment != null) {
                    return true;
                }
                return false;
            } else if (segIndex == 5) {
                // Segment 5 accepts any payload up to 116 bytes, and parseSeg5 fills the rest with
                // '0'.
                if (!checkCrc(value)) {
                    if (Log.isDebug()) {
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(value));
                    }
                    return false;
                }
                UrtuSegmentVal segment = parseSeg5(value, 1, value.length - 4);
                if (segment != null) {
                    return true;
                }
                return false;
            } else if (segIndex == 6) {
                // Exactly five bytes: start byte, one payload byte, two CRC bytes and '\r'.
                if (value.length != SEG6_LEN + 4) {
                    if (Log.isDebug()) {
                        Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, 5, value.length);
                    }
                    return false;
                }
                if (!checkCrc(value)) {
                    if (Log.isDebug()) {
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(value));
                    }
                    return false;
                }
                UrtuSegmentVal segment = parseSeg6(value, 1, SEG6_LEN);
                if (segment != null) {
                    return true;
                }
                return false;
            } else if (segIndex == 7) {
                // Segment 7 accepts payloads up to 36 bytes through trailing '0' padding.
                if (!checkCrc(value)) {
                    if (Log.isDebug()) {
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(value));
                    }
                    return false;
                }
                UrtuSegmentVal segment = parseSeg7(value, 1, value.length - 4);
                if (segment != null) {
                    return true;
                }
                return false;
            } else if (segIndex == 8) {
                // Exactly a 42-byte frame around the 38-byte payload.
                if (value.length != SEG8_LEN + 4) {
                    if (Log.isDebug()) {
                        Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG8_LEN + 4, value.length);
                    }
                    return false;
                }
                if (!checkCrc(value)) {
                    if (Log.isDebug()) {
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(value));
                    }
                    return false;
                }
                UrtuSegmentVal segment = parseSeg8(value, 1, SEG8_LEN);
                if (segment != null) {
                    return true;
                }
                return false;
            } else if (segIndex == 9) {
                // Payloads up to 55 bytes pass, and parseSeg9 pads them with '0'.
                if (!checkCrc(value)) {
                    if (Log.isDebug()) {
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(value));
                    }
                    return false;
                }
                UrtuSegmentVal segment = parseSeg9(value, 1, value.length - 4);
                if (segment != null) {
                    return true;
                }
                return false;
            } else if (segIndex == 10) {
                // Payloads up to 35 bytes pass, and parseSeg10 pads them with '0'.
                if (!checkCrc(value)) {
                    if (Log.isDebug()) {
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(value));
                    }
                    return false;
                }
                UrtuSegmentVal segment = parseSeg10(value, 1, value.length - 4);
                if (segment != null) {
                    return true;
                }
                return false;
            } else if (segIndex == 11) {
                // Exactly an 18-byte frame around the 14-byte payload.
                if (value.length != SEG11_LEN + 4) {
                    if (Log.isDebug()) {
                        Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG11_LEN + 4, value.length);
                    }
                    return false;
                }
                if (!checkCrc(value)) {
                    if (Log.isDebug()) {
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(value));
                    }
                    return false;
                }
                UrtuSegmentVal segment = parseSeg11(value, 1, SEG11_LEN);
                if (segment != null) {
                    return true;
                }
                return false;
            } else if (segIndex == 12) {
                // Exactly a 7-byte frame around the 3-byte payload.
                if (value.length != SEG12_LEN + 4) {
                    if (Log.isDebug()) {
                        Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG12_LEN + 4, value.length);
                    }
                    return false;
                }
                if (!checkCrc(value)) {
                    if (Log.isDebug()) {
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(value));
                    }
                    return false;
                }

                // Reads payload bytes 1..3 as text. After Misc.trim the result must equal one of
                // the two literal codes, or the reply is rejected with no log line even though its
                // CRC passed.
                byte[] protocol = new byte[3];
                System.arraycopy(value, 0 + 1, protocol, 0, 3);
                String prot = Misc.trim(new String(protocol, 0, 3));
                if (!"044".equals(prot) && !"045".equals(prot)) {
                    return false;
                }

                UrtuSegmentVal segment = parseSeg12(value, 1, SEG12_LEN);
                if (segment != null) {
                    return true;
                }
                return false;
            } else if (segIndex == 13) {
                // parseSeg13 also accepts an empty payload, padding it to forty '0' bytes.
                if (!checkCrc(value)) {
                    if (Log.isDebug()) {
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(value));
                    }
                    return false;
                }
                UrtuSegmentVal segment = parseSeg13(value, 1, value.length - 4);
                if (segment != null) {
                    return true;
                }
                return false;
            } else if (segIndex == 14 + 0) {
                if (!checkCrc(value)) {
                    if (Log.isDebug()) {
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(value));
                    }
                    return false;
                }
                // Copies SEG14_LEN bytes from index 1 rather than value.length - 4. A frame under
                // 18 bytes therefore throws and ends in the catch, and bytes past the seventeenth
                // are not examined.
                Object segment = parseSeg14(value, 1, SEG14_LEN);
                if (segment != null) {
                    return true;
                }
                return false;
            }
        } catch (Exception e) {
            // Logs the failing segIndex at fault level and prints the stack trace, then falls
            // through to return false.
            Log.fault("error segment is :%s", segIndex);
            e.printStackTrace();
        }
        // Reached after a caught exception or for a segIndex outside 0..14.
        return false;
    }

    /**
     * Copies len payload bytes from value at offset and accepts two sizes: 10 bytes as they are,
     * or 9 bytes with a '#' put in front. Every other size returns null. Example: a 9-byte payload
     * p becomes the 10 bytes '#', p[0]..p[8] before parseUrtuSegment(0, ...) sees it.
     */
    private final UrtuSegmentVal parseSeg0(byte[] value, int offset, int len) {
        byte[] seg = new byte[len];
        System.arraycopy(value, offset, seg, 0, len);

        if (seg.length == SEG0_LEN) {
            return parseUrtuSegment(0, seg);
        }

        if (seg.length == SEG01_LEN) {
            /* 这种是不规范的报文，少一个起始字节，补上'#' */
            byte[] s = new byte[SEG0_LEN];
            s[0] = '#';
            System.arraycopy(seg, 0, s, 1, seg.length);

            return parseUrtuSegment(0, s);
        }

        return null;
    }

    /**
     * Fixed-size segment: the copy goes to parseUrtuSegment as segment 1 only when it is exactly
     * 14 bytes.
     */
    private final UrtuSegmentVal parseSeg1(byte[] value, int offset, int len) {
        byte[] seg = new byte[len];
        System.arraycopy(value, offset, seg, 0, len);

        if (seg.length != SEG1_LEN) {
            return null;
        }

        return parseUrtuSegment(1, seg);
    }

    /**
     * Left-pads a short payload with '#' up to 15 bytes, so the data stays right-aligned, and
     * format builds the same layout in the record. Example: a 12-byte payload gives slen 3 and t =
     * '#','#','#' followed by the 12 bytes.
     */
    private final UrtuSegmentVal parseSeg2(byte[] value, int offset, int len) {
        byte[] seg = new byte[len];
        System.arraycopy(value, offset, seg, 0, len);

        if (seg.length == SEG2_LEN) {
            return parseUrtuSegment(2, seg);
        }

        // A payload longer than SEG2_LEN gives a negative slen, skips the padding and returns
        // null.
        int slen = SEG2_LEN - seg.length;
        if(slen > 0) {
            byte[] s = new byte[slen];
            for(int k = 0; k < s.length; k++) {
                s[k] = '#';
            }

            byte[] t = new byte[SEG2_LEN];
            System.arraycopy(s, 0, t, 0, s.length);
            System.arraycopy(seg, 0, t, s.length, seg.length);

            return parseUrtuSegment(2, t);
        }

        return null;
    }

    /**
     * Right-pads a short payload with ASCII '0' bytes up to 109, keeping the data at the front.
     * Example: 100 bytes leave slen 9, so t holds the payload in 0..99 and '0' in 100..108. Longer
     * payloads return null.
     */
    private final UrtuSegmentVal parseSeg3(byte[] value, int offset, int len) {
        byte[] seg = new byte[len];
        System.arraycopy(value, offset, seg, 0, len);

        if (seg.length == SEG3_LEN) {
            return parseUrtuSegment(3, seg);
        }

        int slen = SEG3_LEN - seg.length;
        if(slen > 0) {
            byte[] s = new byte[slen];
            for(int k = 0; k < s.length; k++) {
                s[k] = '0';
            }

            byte[] t = new byte[SEG3_LEN];
            System.arraycopy(seg, 0, t, 0, seg.length);
            System.arraycopy(s, 0, t, seg.length, s.length);

            return parseUrtuSegment(3, t);
        }

        return null;
    }

    /**
     * Works like parseSeg3 but pads with '#' and to 13 bytes; a 10-byte payload gets three '#' at
     * positions 10..12.
     */
    private final UrtuSegmentVal parseSeg4(byte[] value, int offset, int len) {
        byte[] seg = new byte[len];
        System.arraycopy(value, offset, seg, 0, len);

        if (seg.length == SEG4_LEN) {
            return parseUrtuSegment(4, seg);
        }

        int slen = SEG4_LEN - seg.length;
        if(slen > 0) {
            byte[] s = new byte[slen];
            for(int k = 0; k < s.length; k++) {
                s[k] = '#';
            }

            byte[] t = new byte[SEG4_LEN];
            System.arraycopy(seg, 0, t, 0, seg.length);
            System.arraycopy(s, 0, t, seg.length, s.length);

            return parseUrtuSegment(4, t);
        }

        return null;
    }

    /**
     * Pads with '0' up to 116 bytes. A 116-byte payload passes unchanged and a longer one yields
     * null.
     */
    private final UrtuSegmentVal parseSeg5(byte[] value, int offset, int len) {
        byte[] seg = new byte[len];
        System.arraycopy(value, offset, seg, 0, len);

        if (seg.length == SEG5_LEN) {
            return parseUrtuSegment(5, seg);
        }

        int slen = SEG5_LEN - seg.length;
        if(slen > 0) {
            byte[] s = new byte[slen];
            for(int k = 0; k < s.length; k++) {
                s[k] = '0';
            }

            byte[] t = new byte[SEG5_LEN];
            System.arraycopy(seg, 0, t, 0, seg.length);
            System.arraycopy(s, 0, t, seg.length, s.length);

            return parseUrtuSegment(5, t);
        }

        return null;
    }

    /**
     * Accepts exactly one byte as segment 6.
     */
    private final UrtuSegmentVal parseSeg6(byte[] value, int offset, int len) {
        byte[] seg = new byte[len];
        System.arraycopy(value, offset, seg, 0, len);

        if (seg.length != SEG6_LEN) {
            return null;
        }

        return parseUrtuSegment(6, seg);
    }

    /**
     * Pads with '0' to 36 bytes; for example, a 30-byte payload gets six '0' bytes after it.
     */
    private final UrtuSegmentVal parseSeg7(byte[] value, int offset, int len) {
        byte[] seg = new byte[len];
        System.arraycopy(value, offset, seg, 0, len);

        if (seg.length == SEG7_LEN) {
            return parseUrtuSegment(7, seg);
        }

        int slen = SEG7_LEN - seg.length;
        if(slen > 0) {
            byte[] s = new byte[slen];
            for(int k = 0; k < s.length; k++) {
                s[k] = '0';
            }

            byte[] t = new byte[SEG7_LEN];
            System.arraycopy(seg, 0, t, 0, seg.length);
            System.arraycopy(s, 0, t, seg.length, s.length);

            return parseUrtuSegment(7, t);
        }

        return null;
    }

    /**
     * Accepts exactly 38 bytes as segment 8; checkFormat4Segment has already required this size.
     */
    private final UrtuSegmentVal parseSeg8(byte[] value, int offset, int len) {
        byte[] seg = new byte[len];
        System.arraycopy(value, offset, seg, 0, len);

        if (seg.length != SEG8_LEN) {
            return null;
        }

        return parseUrtuSegment(8, seg);
    }

    /**
     * Keeps the payload at the front and fills with '0' to 55 bytes. A 50-byte payload gets five
     * '0' bytes, and more than 55 gives null.
     */
    private final UrtuSegmentVal parseSeg9(byte[] value, int offset, int len) {
        byte[] seg = new byte[len];
        System.arraycopy(value, offset, seg, 0, len);

        if (seg.length == SEG9_LEN) {
            return parseUrtuSegment(9, seg);
        }

        /* 不够，后面填0 */
        int slen = SEG9_LEN - seg.length;
        if(slen > 0) {
            byte[] s = new byte[slen];
            for(int k = 0; k < s.length; k++) {
                s[k] = '0';
            }

            byte[] t = new byte[SEG9_LEN];
            System.arraycopy(seg, 0, t, 0, seg.length);
            System.arraycopy(s, 0, t, seg.length, s.length);

            return parseUrtuSegment(9, t);
        }

        return null;
    }

    /**
     * Uses the same scheme with a 35-byte target, for instance 33 payload bytes followed by two
     * '0' bytes.
     */
    private final UrtuSegmentVal parseSeg10(byte[] value, int offset, int len) {
        byte[] seg = new byte[len];
        System.arraycopy(value, offset, seg, 0, len);

        if (seg.length == SEG10_LEN) {
            return parseUrtuSegment(10, seg);
        }

        /* 不够，后面填0 */
        int slen = SEG10_LEN - seg.length;
        if(slen > 0) {
            byte[] s = new byte[slen];
            for(int k = 0; k < s.length; k++) {
                s[k] = '0';
            }

            byte[] t = new byte[SEG10_LEN];
            System.arraycopy(seg, 0, t, 0, seg.length);
            System.arraycopy(s, 0, t, seg.length, s.length);

            return parseUrtuSegment(10, t);
        }

        return null;
    }

    /**
     * Accepts exactly 14 bytes as segment 11.
     */
    private final UrtuSegmentVal parseSeg11(byte[] value, int offset, int len) {
        byte[] seg = new byte[len];
        System.arraycopy(value, offset, seg, 0, len);

        if (seg.length != SEG11_LEN) {
            return null;
        }

        return parseUrtuSegment(11, seg);
    }

    /**
     * Accepts exactly 3 bytes as segment 12, after checkFormat4Segment has matched them against
     * the two allowed codes.
     */
    private final UrtuSegmentVal parseSeg12(byte[] value, int offset, int len) {
        byte[] seg = new byte[len];
        System.arraycopy(value, offset, seg, 0, len);

        if (seg.length != SEG12_LEN) {
            return null;
        }

        return parseUrtuSegment(12, seg);
    }

    private final UrtuSegmentVal parseSeg13(byte[] value, int offset, int len) {
        // Unlike the other padders, this one clamps a negative len to zero first, so new byte[len]
        // never gets a negative size and a reply with no payload becomes forty '0' bytes.
        if (len < 0) {
            len = 0;
        }
        byte[] seg = new byte[len];
        System.arraycopy(value, offset, seg, 0, len);

        /* 不够，后面填0 */
        int slen = SEG13_LEN - seg.length;
        if (slen > 0) {
            byte[] s = new byte[slen];
            for (int k = 0; k < s.length; k++) {
                s[k] = '0';
            }

            byte[] t = new byte[SEG13_LEN];
            System.arraycopy(seg, 0, t, 0, seg.length);
            System.arraycopy(s, 0, t, seg.length, s.length);

            return parseUrtuSegment(13, t);
        }

        // Exactly 40 bytes pass unchanged. More than 40 leave slen negative and fall through to
        // null.
        if (slen == 0) {
            return parseUrtuSegment(13, seg);
        }

        return null;
    }

    /**
     * Fixed 17-byte segment. It is declared to return Object, and checkFormat4Segment only tests
     * the result for null.
     */
    private Object parseSeg14(byte[] value, int offset, int len) {
        byte[] seg = new byte[len];
        System.arraycopy(value, offset, seg, 0, len);

        if (seg.length != SEG14_LEN) {
            return null;
        }

        return parseUrtuSegment(14, seg);
    }

    /**
     * Builds the 516-byte record from the fifteen replies in cmds, taken in datFetchCmds order. It
     * copies each payload (reply bytes from index 1, length - 4 of them) to its fixed offset and
     * fills short payloads the way parseSegN does. Segments 1, 6, 8, 11, 12 and 14 are copied at
     * their fixed sizes with no length test. The offsets are: seg0 0, seg1 10, seg2 24, seg3 39,
     * seg4 148, seg5 161, seg6 277, seg7 278, seg8 314, seg9 352, seg10 407, seg11 442, seg12 456,
     * seg13 459 and seg14 499.
     */
    @Override
    public byte[] format(ArrayList<byte[]> cmds) {
        /*
         * 0965_SALOR_10工作模式：QMNQVFWQVFW2QPIRIQFLAGQPIGSQMODQPIWSQBEQIQMCHGCR
         * QMUCHGCRQIDQGMNQLEDQPIGS2
         */
        byte[] cfg = new byte[516];

        /* seg0 */
        if (cmds.get(0).length - 4 == SEG01_LEN) {
            /* 之前漏掉了一个起始头部'#' */
            System.arraycopy(new byte[] { '#' }, 0, cfg, 0, 1);
            // A 9-byte seg0 payload goes to cfg[1..10) behind the '#' at cfg[0], giving the same
            // 10 bytes parseSeg0 builds.
            System.arraycopy(cmds.get(0), 1, cfg, 1, SEG01_LEN);
        } else if (cmds.get(0).length - 4 == SEG0_LEN) {
            // A 10-byte payload fills cfg[0..10) directly, and any other length leaves those ten
            // bytes zero. The seg1 copy that follows goes to offset SEG01_LEN + 1, which is 10.
            System.arraycopy(cmds.get(0), 1, cfg, 0, SEG0_LEN);
        }

        /* seg1 */
        System.arraycopy(cmds.get(1), 1, cfg, SEG01_LEN + 1, SEG1_LEN);

        /* seg2 */
        if (cmds.get(2).length - 4 != SEG2_LEN) {
            /* 如果长度不够的话，前面补 #，我们反向处理 */
            int slen = SEG2_LEN - (cmds.get(2).length - 4);
            // slen is the shortfall, for example 3 for a 12-byte payload. Only payloads no longer
            // than 15 pass parseSeg2, so for accepted replies slen is positive here.
            byte[] s = new byte[slen];
            for (int k = 0; k < s.length; k++) {
                s[k] = '#';
            }

            /* 反向 */
            System.arraycopy(s, 0, cfg, SEG01_LEN + 1 + SEG1_LEN, slen);
            // The payload is written right-aligned so that it ends at offset 39. For a 12-byte
            // payload it starts at 24 + 15 - 12 = 27, with '#' in 24..26 from the copy above.
            System.arraycopy(cmds.get(2), 1, cfg, SEG01_LEN + 1 + SEG1_LEN + SEG2_LEN - (cmds.get(2).length - 4),
                    cmds.get(2).length - 4);

        } else {
            // A full 15-byte payload goes straight to offset 24.
            System.arraycopy(cmds.get(2), 1, cfg, SEG01_LEN + 1 + SEG1_LEN, SEG2_LEN);
        }

        /* seg3 */
        if (cmds.get(3).length - 4 != SEG3_LEN) {
            /* 如果长度不够的话，后面补0 */
            int slen = SEG3_LEN - (cmds.get(3).length - 4);
            // Seg3 starts at 39; for example, a 100-byte payload leaves slen 9.
            byte[] s = new byte[slen];
            for (int k = 0; k < s.length; k++) {
                s[k] = '0';
            }

            // The payload comes first, at 39..138 in the 100-byte case.
            System.arraycopy(cmds.get(3), 1, cfg, SEG01_LEN + 1 + SEG1_LEN + SEG2_LEN, cmds.get(3).length - 4);
            // The '0' fill then follows it at 139..147, so the segment still ends at 148, where
            // seg4 begins.
            System.arraycopy(s, 0, cfg, SEG01_LEN + 1 + SEG1_LEN + SEG2_LEN + cmds.get(3).length - 4, slen);
        } else {
            System.arraycopy(cmds.get(3), 1, cfg, SEG01_LEN + 1 + SEG1_LEN + SEG2_LEN, SEG3_LEN);
        }

        /* seg4 */
        if (cmds.get(4).length - 4 != SEG4_LEN) {
            /* 如果长度不够的话，后面补 # */
            int slen = SEG4_LEN - (cmds.get(4).length - 4);
            // Seg4 sits at 148 and, as in parseSeg4, gets '#' bytes after a short payload.
            byte[] s = new byte[slen];
            for (int k = 0; k < s.length; k++) {
                s[k] = '#';
            }

            System.arraycopy(cmds.get(4), 1, cfg, SEG01_LEN + 1 + SEG1_LEN + SEG2_LEN + SEG3_LEN, cmds.get(4).length - 4);
            System.arraycopy(s, 0, cfg, SEG01_LEN + 1 + SEG1_LEN + SEG2_LEN + SEG3_LEN + cmds.get(4).length - 4, slen);
        } else {
            System.arraycopy(cmds.get(4), 1, cfg, SEG01_LEN + 1 + SEG1_LEN + SEG2_LEN + SEG3_LEN, SEG4_LEN);
        }

        /* seg5 */
        if (cmds.get(5).length - 4 != SEG5_LEN) {
            /* 如果长度不够的话，后面补 0 */
            int slen = SEG5_LEN - (cmds.get(5).length - 4);
            // Seg5 sits at 161, with '0' fill after the payload up to 277.
            byte[] s = new byte[slen];
            for (int k = 0; k < s.length; k++) {
                s[k] = '0';
            }

            System.arraycopy(cmds.get(5), 1, cfg, SEG01_LEN + 1 + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN,
                    cmds.get(5).length - 4);
            System.arraycopy(s, 0, cfg,
                    SEG01_LEN + 1 + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + cmds.get(5).length - 4, slen);
        } else {
            System.arraycopy(cmds.get(5), 1, cfg, SEG01_LEN + 1 + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN, SEG5_LEN);
        }

        /* seg6 */
        System.arraycopy(cmds.get(6), 1, cfg, SEG01_LEN + 1 + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN,
                SEG6_LEN);

        /* seg7 */
        if (cmds.get(7).length - 4 != SEG7_LEN) {
            /* 如果长度不够的话，后面补 0 */
            int slen = SEG7_LEN - (cmds.get(7).length - 4);
            // Seg6 was copied as one byte at 277 above, so seg7 begins at 278 and is filled with
            // '0' up to 314.
            byte[] s = new byte[slen];
            for (int k = 0; k < s.length; k++) {
                s[k] = '0';
            }

            System.arraycopy(cmds.get(7), 1, cfg,
                    SEG01_LEN + 1 + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN,
                    cmds.get(7).length - 4);
            System.arraycopy(s, 0, cfg, SEG01_LEN + 1 + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN
                    + SEG6_LEN + cmds.get(7).length - 4, slen);
        } else {
            System.arraycopy(cmds.get(7), 1, cfg,
                    SEG01_LEN + 1 + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN, SEG7_LEN);
        }

        /* seg8 */
        System.arraycopy(cmds.get(8), 1, cfg,
                SEG01_LEN + 1 + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN, SEG8_LEN);

        /* seg9 */
        if (cmds.get(9).length - 4 != SEG9_LEN) {
            /* 如果长度不够的话，后面补 0 */
            int slen = SEG9_LEN - (cmds.get(9).length - 4);
            // Seg8 takes 314..351 unconditionally. Seg9 starts at 352 and fills with '0' up to
            // 407.
            byte[] s = new byte[slen];
            for (int k = 0; k < s.length; k++) {
                s[k] = '0';
            }

            System.arraycopy(cmds.get(9), 1, cfg,
                    SEG01_LEN + 1 + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN,
                    cmds.get(9).length - 4);
            System.arraycopy(s, 0, cfg,
                    SEG01_LEN + 1 + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN
                            + SEG8_LEN + cmds.get(9).length - 4, slen);
        } else {
            System.arraycopy(cmds.get(9), 1, cfg,
                    SEG01_LEN + 1 + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN,
                    SEG9_LEN);
        }

        /* seg10 */
        if (cmds.get(10).length - 4 != SEG10_LEN) {
            /* 如果长度不够的话，后面补 0 */
            int slen = SEG10_LEN - (cmds.get(10).length - 4);
            // Seg10 sits at 407 with '0' fill up to 442. Seg11 and seg12 then take 442..455 and
            // 456..458 without padding.
            byte[] s = new byte[slen];
            for (int k = 0; k < s.length; k++) {
                s[k] = '0';
            }

            System.arraycopy(cmds.get(10), 1, cfg,
                    SEG01_LEN + 1 + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN
                            + SEG9_LEN,
                    cmds.get(10).length - 4);
            System.arraycopy(s, 0, cfg,
                    SEG01_LEN + 1 + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN
                            + SEG9_LEN + cmds.get(10).length - 4,
                    slen);
        } else {
            System.arraycopy(cmds.get(10), 1, cfg,
                    SEG01_LEN + 1 + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN
                            + SEG9_LEN,
                    SEG10_LEN);
        }

        /* seg11 */
        System.arraycopy(cmds.get(11), 1, cfg,
                SEG01_LEN + 1 + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN
                        + SEG9_LEN + SEG10_LEN,
                SEG11_LEN);

        /* seg12 */
        System.arraycopy(cmds.get(12), 1, cfg,
                SEG01_LEN + 1 + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN
                        + SEG9_LEN + SEG10_LEN + SEG11_LEN,
                SEG12_LEN);

        /* seg13 */
        if (cmds.get(13).length - 4 != SEG13_LEN) {
            /* 如果长度不够的话，后面补 0 */
            int slen = SEG13_LEN - (cmds.get(13).length - 4);
            // Seg13 sits at 459 with '0' fill up to 499, the same layout parseSeg13 builds.
            byte[] s = new byte[slen];
            for (int k = 0; k < s.length; k++) {
                s[k] = '0';
            }

            System.arraycopy(cmds.get(13), 1, cfg,
                    SEG01_LEN + 1 + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN
                            + SEG9_LEN + SEG10_LEN + SEG11_LEN + SEG12_LEN,
                    cmds.get(13).length - 4);
            System.arraycopy(s, 0, cfg,
                    SEG01_LEN + 1 + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN
                            + SEG9_LEN + SEG10_LEN + SEG11_LEN + SEG12_LEN + cmds.get(13).length - 4,
                    slen);
        } else {
            System.arraycopy(cmds.get(13), 1, cfg,
                    SEG01_LEN + 1 + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN
                            + SEG9_LEN + SEG10_LEN + SEG11_LEN + SEG12_LEN,
                    SEG13_LEN);
        }

        /* seg14 */
        System.arraycopy(cmds.get(14), 1, cfg,
                SEG01_LEN + 1 + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN
                        + SEG9_LEN + SEG10_LEN + SEG11_LEN + SEG12_LEN + SEG13_LEN,
                SEG14_LEN);

        // Seg14 was copied to 499..515, so the record is complete at 516 bytes. Bytes that no
        // branch wrote stay zero.
        return cfg;
    }

    /**
     * Accepts only a record of exactly 516 bytes, the size format produces. It returns null for
     * any other size or when segment parsing reports failure.
     */
    @Override
    public DevData parse(byte[] value) {
        if (value.length != 516) {
            return null;
        }

        // The record is handed to DevDataUrtu0965Salor04, and the result of its parseUrtuSegments
        // call decides between returning that object and returning null.
        DevDataUrtu0965Salor04 devData = new DevDataUrtu0965Salor04(this, value);
        if (devData.parseUrtuSegments(value) == false) {
            return null;
        }

        return devData;
    }

    /**
     * Recomputes the CRC the way fillCrc writes it: Crypto.crc16 over every byte before the last
     * three, start byte included, then the same byte bump. It compares the result as a short with
     * the two bytes at length - 3. Example: for an 18-byte reply the CRC covers bytes 0..14 and is
     * compared with bytes 15 and 16.
     */
    public final boolean checkCrc(byte[] value) {
        byte[] crc = Net.short2byte(Crypto.crc16(value, 0, value.length - 3));

        for (int k = 0; k < crc.length; k++) {
            /* CRC字节避开 '('、'\r'、'\n'，遇到则加一 */
            if (crc[k] == '(' || crc[k] == '\r' || crc[k] == '\n') {
                // The bump happens on both sides, so a CRC byte that works out to 0x28, 0x0D or
                // 0x0A is expected on the wire as 0x29, 0x0E or 0x0B.
                crc[k]++;
            }
        }

        // Both shorts are read through Net.byte2short, so byte order cancels out of the
        // comparison.
        short crc1 = Net.byte2short(value, value.length - 3);

        short crc2 = Net.byte2short(crc, 0);

        if (crc1 == crc2) {
            return true;
        }

        return false;
    }

    /**
     * Writes the two CRC bytes into value at length - 3 and length - 2, leaving the final '\r',
     * and returns the same array. Callers must reserve those two bytes before the terminator. The
     * CRC covers everything before them, so for 'P','F',0,0,'\r' it is computed over 'P','F'.
     */
    public static final byte[] fillCrc(byte[] value) {
        byte[] crc = Net.short2byte(Crypto.crc16(value, 0, value.length - 3));

        for (int k = 0; k < crc.length; k++) {
            // A CRC byte equal to '(', '\r' or '\n' is raised by one, the same adjustment checkCrc
            // makes; a CRC byte of 0x0D is therefore sent as 0x0E.
            if (crc[k] == '(' || crc[k] == '\r' || crc[k] == '\n') {
                crc[k]++;
            }
        }

        System.arraycopy(crc, 0, value, value.length - 3, 2);

        return value;
    }

    /**
     * Maps a writable field id to its set-command builder and returns the finished frame. It
     * returns null, with an error log, when the id is unknown or the builder rejects value. value
     * holds the new setting as raw bytes, which the builders copy into the frame, mostly
     * unchanged.
     */
    @Override
    public byte[] fieldCtrl(String pn, byte devaddr, String id, byte[] value) {
        byte[] cmd = null;

        if ("bse_output_source_priority".equals(id)) {
            cmd = ctrl_bse_output_source_priority(pn, devaddr, id, value);
        } else if ("bse_ac_input_range".equals(id)) {
            cmd = ctrl_bse_ac_input_range(pn, devaddr, id, value);
        } else if ("gd_bse_input_voltage".equals(id)) {
            cmd = ctrl_gd_bse_input_voltage(pn, devaddr, id, value);
        } else if ("gd_bse_output_frequency".equals(id)) {
            cmd = ctrl_gd_bse_output_frequency(pn, devaddr, id, value);
        } else if ("bat_battery_type".equals(id)) {
            cmd = ctrl_bat_battery_type(pn, devaddr, id, value);
        } else if ("bat_battery_cut_off_voltage".equals(id)) {
            cmd = ctrl_bat_battery_cut_off_voltage(pn, devaddr, id, value);
        } else if ("bat_charging_bulk_voltage".equals(id)) {
            cmd = ctrl_bat_charging_bulk_voltage(pn, devaddr, id, value);
        } else if ("bat_charging_float_voltage".equals(id)) {
            cmd = ctrl_bat_charging_float_voltage(pn, devaddr, id, value);
        } else if ("bat_max_charging_current".equals(id)) {
            cmd = ctrl_bat_max_charging_current(pn, devaddr, id, value);
        } else if ("bat_max_charging_current_0960".equals(id)) {
            // This id uses ctrl_bat_max_charging_current_0960, which puts a '1' after MNCHGC where
            // the plain current frame has a '0'.
            cmd = ctrl_bat_max_charging_current_0960(pn, devaddr, id, value);
        } else if ("bat_ac_charging_current".equals(id)) {
            cmd = ctrl_bat_ac_charging_current(pn, devaddr, id, value);
        } else if ("bat_charging_source".equals(id)) {
            cmd = ctrl_bat_charging_source(pn, devaddr, id, value);
        } else if ("bat_battery_equalization".equals(id)) {
            cmd = ctrl_bat_battery_equalization(pn, devaddr, id, value);
        } else if ("bat_activate_battery_equalization".equals(id)) {
            cmd = ctrl_bat_activate_battery_equalization(pn, devaddr, id, value);
        } else if ("bat_equalization_time".equals(id)) {
            cmd = ctrl_bat_equalization_time(pn, devaddr, id, value);
        } else if ("bat_equalization_time_out".equals(id)) {
            cmd = ctrl_bat_equalization_time_out(pn, devaddr, id, value);
        } else if ("bat_equalization_period".equals(id)) {
            cmd = ctrl_bat_equalization_period(pn, devaddr, id, value);
        } else if ("bat_equalization_voltage".equals(id)) {
            cmd = ctrl_bat_equalization_voltage(pn, devaddr, id, value);
        } else if ("bat_battery_charging_voltage".equals(id)) {
            cmd = ctrl_bat_battery_charging_voltage(pn, devaddr, id, value);
        } else if ("bat_battery_dischargevoltage".equals(id)) {
            cmd = ctrl_bat_battery_dischargevoltage(pn, devaddr, id, value);
        } else if ("sys_set_default".equals(id)) {
            // sys_set_default ignores value and always sends the same two-letter frame.
            cmd = this.ctrl_sys_set_default(pn, devaddr, id, value);
        } else if ("std_buzzer_ctrl_a".equals(id)) {
            cmd = this.ctrl_std_buzzer_ctrl_a(pn, devaddr, id, value);
        } else if ("std_bypass_function_ctrl_b".equals(id)) {
            cmd = this.ctrl_std_bypass_function_ctrl_b(pn, devaddr, id, value);
        } else if ("std_allow_bypass_ctrl_c".equals(id)) {
            cmd = this.ctrl_std_allow_bypass_ctrl_c(pn, devaddr, id, value);
        } else if ("std_power_saving_function_ctrl_j".equals(id)) {
            cmd = this.ctrl_std_power_saving_function_ctrl_j(pn, devaddr, id, value);
        } else if ("std_lcd_display_ctrl_k".equals(id)) {
            cmd = this.ctrl_std_lcd_display_ctrl_k(pn, devaddr, id, value);
        } else if ("std_overload_restart_ctrl_u".equals(id)) {
            cmd = this.ctrl_std_overload_restart_ctrl_u(pn, devaddr, id, value);
        } else if ("std_temperature_restart_ctrl_v".equals(id)) {
            cmd = this.ctrl_std_temperature_restart_ctrl_v(pn, devaddr, id, value);
        } else if ("std_backlight_function_ctrl_x".equals(id)) {
            cmd = this.ctrl_std_backlight_function_ctrl_x(pn, devaddr, id, value);
        } else if ("std_primary_source_alarm_ctrl_y".equals(id)) {
            cmd = this.ctrl_std_primary_source_alarm_ctrl_y(pn, devaddr, id, value);
        } else if ("std_fault_code_record_ctrl_z".equals(id)) {
            cmd = this.ctrl_std_fault_code_record_ctrl_z(pn, devaddr, id, value);
        } else if ("sled_on_off_control_for_rgb".equals(id)) {
            cmd = this.ctrl_sled_on_off_control_for_rgb(pn, devaddr, id, value);
        } else if ("sled_brightness_for_rgb".equals(id)) {
            cmd = this.ctrl_sled_brightness_for_rgb(pn, devaddr, id, value);
        } else if ("sled_scrolling_speed_for_rgb".equals(id)) {
            cmd = this.ctrl_sled_scrolling_speed_for_rgb(pn, devaddr, id, value);
        } else if ("sled_scrolling_style_for_rgb".equals(id)) {
            cmd = this.ctrl_sled_scrolling_style_for_rgb(pn, devaddr, id, value);
        } else if ("sled_color_for_rgb".equals(id)) {
            // The id sled_color_for_rgb is served by ctrl_std_sled_color_for_rgb; the builder's
            // name carries a std_ prefix that the id does not.
            cmd = this.ctrl_std_sled_color_for_rgb(pn, devaddr, id, value);
        } else if ("bse_ac_output_mode".equals(id)) {
            cmd = this.ctrl_bse_ac_output_mode(pn, devaddr, id, value);
        } else {
            // Unknown ids log the incoming value bytes, since no frame was built.
            if (Log.isError()) {
                Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, id,
                        Net.byte2HexStrSpace(value));
            }
            return null;
        }

        // A builder returns null when value has a length or first byte it does not handle, and the
        // same error text is then logged as for an unknown id.
        if (cmd == null) {
            if (Log.isError()) {
                Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, id,
                        Net.byte2HexStrSpace(value));
            }
            return null;
        } else {
            if (Log.isDebug()) {
                // The debug line prints value, the input, rather than the built cmd.
                Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, id, Net.byte2HexStrSpace(value));
            }
        }

        return cmd;
    }

    /**
     * Builds the frame 'P','O','P','M', two value bytes, CRC, '\r'. value must have at least two
     * bytes or the copy throws; for example, value "01" gives POPM01 followed by the CRC.
     */
    private byte[] ctrl_bse_ac_output_mode(String pn, byte devaddr, String id, byte[] value) {
        byte[] cmd = new byte[] { 'P', 'O', 'P', 'M', 0, 0, 0, 0, '\r' };

        System.arraycopy(value, 0, cmd, 4, 2);
        fillCrc(cmd);

        return cmd;
    }

    /**
     * Six-byte frame: 'P', value[0], 'a', CRC, '\r'. The first value byte sits before the letter,
     * so value {'E'} gives "PEa", and any further value bytes are ignored.
     */
    private byte[] ctrl_std_buzzer_ctrl_a(String pn, byte devaddr, String id, byte[] value) {
        byte[] cmd = new byte[] { 'P', 0, 'a', 0, 0, '\r' };

        cmd[1] = value[0];
        fillCrc(cmd);

        return cmd;
    }

    /**
     * Same six-byte shape as the buzzer frame, with letter 'z'; only value[0] is used, and an
     * empty value throws.
     */
    private byte[] ctrl_std_fault_code_record_ctrl_z(String pn, byte devaddr, String id, byte[] value) {
        byte[] cmd = new byte[] { 'P', 0, 'z', 0, 0, '\r' };

        cmd[1] = value[0];
        fillCrc(cmd);

        return cmd;
    }

    /**
     * Same shape with letter 'y' after the single value byte.
     */
    private byte[] ctrl_std_primary_source_alarm_ctrl_y(String pn, byte devaddr, String id, byte[] value) {
        byte[] cmd = new byte[] { 'P', 0, 'y', 0, 0, '\r' };

        cmd[1] = value[0];
        fillCrc(cmd);

        return cmd;
    }

    /**
     * Same shape with letter 'x'.
     */
    private byte[] ctrl_std_backlight_function_ctrl_x(String pn, byte devaddr, String id, byte[] value) {
        byte[] cmd = new byte[] { 'P', 0, 'x', 0, 0, '\r' };

        cmd[1] = value[0];
        fillCrc(cmd);

        return cmd;
    }

    /**
     * Same shape with letter 'v'.
     */
    private byte[] ctrl_std_temperature_restart_ctrl_v(String pn, byte devaddr, String id, byte[] value) {
        byte[] cmd = new byte[] { 'P', 0, 'v', 0, 0, '\r' };

        cmd[1] = value[0];
        fillCrc(cmd);

        return cmd;
    }

    /**
     * Same shape with letter 'u'.
     */
    private byte[] ctrl_std_overload_restart_ctrl_u(String pn, byte devaddr, String id, byte[] value) {
        byte[] cmd = new byte[] { 'P', 0, 'u', 0, 0, '\r' };

        cmd[1] = value[0];
        fillCrc(cmd);

        return cmd;
    }

    /**
     * Same shape with letter 'k'.
     */
    private byte[] ctrl_std_lcd_display_ctrl_k(String pn, byte devaddr, String id, byte[] value) {
        byte[] cmd = new byte[] { 'P', 0, 'k', 0, 0, '\r' };

        cmd[1] = value[0];
        fillCrc(cmd);

        return cmd;
    }

    /**
     * Same shape with letter 'j'.
     */
    private byte[] ctrl_std_power_saving_function_ctrl_j(String pn, byte devaddr, String id, byte[] value) {
        byte[] cmd = new byte[] { 'P', 0, 'j', 0, 0, '\r' };

        cmd[1] = value[0];
        fillCrc(cmd);

        return cmd;
    }

    /**
     * Same shape with letter 'c'.
     */
    private byte[] ctrl_std_allow_bypass_ctrl_c(String pn, byte devaddr, String id, byte[] value) {
        byte[] cmd = new byte[] { 'P', 0, 'c', 0, 0, '\r' };

        cmd[1] = value[0];
        fillCrc(cmd);

        return cmd;
    }

    /**
     * Same shape with letter 'b'.
     */
    private byte[] ctrl_std_bypass_function_ctrl_b(String pn, byte devaddr, String id, byte[] value) {
        byte[] cmd = new byte[] { 'P', 0, 'b', 0, 0, '\r' };

        cmd[1] = value[0];
        fillCrc(cmd);

        return cmd;
    }

    /**
     * Ignores value and returns "PF" followed by the CRC over 'P','F' and '\r'.
     */
    private final byte[] ctrl_sys_set_default(String pn, byte devaddr, String id, byte[] value) {
        byte[] cmd = new byte[] { 'P', 'F', 0, 0, '\r' };

        fillCrc(cmd);

        return cmd;
    }

    /**
     * Accepts a value of 2 to 4 bytes and builds "PBDV" plus a four-character number. Two bytes
     * get ".0" appended ("48" becomes "PBDV48.0"). Three bytes are read as digit, skipped byte,
     * digit and become "0d.d" ("5.5" becomes "PBDV05.5"). Four bytes are copied as they are, and
     * any other length returns null.
     */
    private byte[] ctrl_bat_battery_dischargevoltage(String pn, byte devaddr, String id, byte[] value) {
        byte[] cmd = null;

        if (value.length > 1 && value.length < 5) {
            if (value.length == 2) {
                cmd = new byte[] { 'P', 'B', 'D', 'V', 0, 0, '.', '0', 0, 0, '\r' };

                System.arraycopy(value, 0, cmd, 4, 2);

            } else if (value.length == 3) {
                cmd = new byte[] { 'P', 'B', 'D', 'V', '0', 0, '.', 0, 0, 0, '\r' };

                cmd[5] = value[0];
                cmd[7] = value[2];
            } else if (value.length == 4) {
                cmd = new byte[] { 'P', 'B', 'D', 'V', 0, 0, 0, 0, 0, 0, '\r' };

                System.arraycopy(value, 0, cmd, 4, 4);
            }
        }
        if (cmd == null) {
            return null;
        }
        fillCrc(cmd);

        return cmd;
    }

    /**
     * With 2 or 3 value bytes only the first two are used, followed by ".0", so "48" and "480"
     * both give "PBCV48.0". Four bytes such as "56.4" are copied whole, and other lengths give
     * null.
     */
    private byte[] ctrl_bat_battery_charging_voltage(String pn, byte devaddr, String id, byte[] value) {
        byte[] cmd = null;

        if (value.length > 1 && value.length < 5) {
            if (value.length == 2 || value.length == 3) {
                cmd = new byte[] { 'P', 'B', 'C', 'V', 0, 0, '.', '0', 0, 0, '\r' };

                cmd[4] = value[0];
                cmd[5] = value[1];
            } else if (value.length == 4) {
                cmd = new byte[] { 'P', 'B', 'C', 'V', 0, 0, 0, 0, 0, 0, '\r' };

                System.arraycopy(value, 0, cmd, 4, 4);
            }
        }
        if (cmd == null) {
            return null;
        }
        fillCrc(cmd);

        return cmd;
    }

    /**
     * Thirteen-byte frame with a five-character number after "PBEQV". With 2 or 3 value bytes the
     * first two are kept and ".00" is added ("58" becomes "PBEQV58.00"). Four bytes fill positions
     * 5..8 and the fixed '0' at 9 stays, so "58.4" gives "PBEQV58.40".
     */
    private byte[] ctrl_bat_equalization_voltage(String pn, byte devaddr, String id, byte[] value) {
        byte[] cmd = null;

        if (value.length > 1 && value.length < 5) {
            if (value.length == 2 || value.length == 3) {
                cmd = new byte[] { 'P', 'B', 'E', 'Q', 'V', 0, 0, '.', '0', '0', 0, 0, '\r' };

                cmd[5] = value[0];
                cmd[6] = value[1];
            } else if (value.length == 4) {
                cmd = new byte[] { 'P', 'B', 'E', 'Q', 'V', 0, 0, 0, 0, '0', 0, 0, '\r' };

                System.arraycopy(value, 0, cmd, 5, 4);
            }
        }
        if (cmd == null) {
            return null;
        }
        fillCrc(cmd);

        return cmd;
    }

    /**
     * Left-pads to three digits after "PBEQP": one byte "7" gives "PBEQP007" and two bytes "30"
     * give "PBEQP030". An empty or longer value returns null.
     */
    private byte[] ctrl_bat_equalization_period(String pn, byte devaddr, String id, byte[] value) {
        byte[] cmd = null;

        if (value.length > 0 && value.length < 3) {
            if (value.length == 1) {
                cmd = new byte[] { 'P', 'B', 'E', 'Q', 'P', '0', '0', 0, 0, 0, '\r' };

                cmd[7] = value[0];
            } else {
                cmd = new byte[] { 'P', 'B', 'E', 'Q', 'P', '0', 0, 0, 0, 0, '\r' };

                System.arraycopy(value, 0, cmd, 6, 2);
            }
        }
        if (cmd == null) {
            return null;
        }
        fillCrc(cmd);

        return cmd;
    }

    /**
     * Three-digit field after "PBEQT" with zero fill: "5" becomes "PBEQT005", "60" becomes
     * "PBEQT060" and "120" becomes "PBEQT120". A length of 0 or more than 3 returns null.
     */
    private byte[] ctrl_bat_equalization_time(String pn, byte devaddr, String id, byte[] value) {
        byte[] cmd = null;

        if (value.length > 0 && value.length < 4) {
            if (value.length == 1) {
                cmd = new byte[] { 'P', 'B', 'E', 'Q', 'T', '0', '0', 0, 0, 0, '\r' };

                cmd[7] = value[0];
            } else if (value.length == 2) {
                cmd = new byte[] { 'P', 'B', 'E', 'Q', 'T', '0', 0, 0, 0, 0, '\r' };

                System.arraycopy(value, 0, cmd, 6, 2);
            } else {
                cmd = new byte[] { 'P', 'B', 'E', 'Q', 'T', 0, 0, 0, 0, 0, '\r' };

                System.arraycopy(value, 0, cmd, 5, 3);
            }
        }
        if (cmd == null) {
            return null;
        }
        fillCrc(cmd);

        return cmd;
    }

    /**
     * Same three-digit padding after "PBEQOT", so every index sits one byte further right: "5"
     * becomes "PBEQOT005" and "120" becomes "PBEQOT120".
     */
    private byte[] ctrl_bat_equalization_time_out(String pn, byte devaddr, String id, byte[] value) {
        byte[] cmd = null;

        if (value.length > 0 && value.length < 4) {
            if (value.length == 1) {
                cmd = new byte[] { 'P', 'B', 'E', 'Q', 'O', 'T', '0', '0', 0, 0, 0, '\r' };

                cmd[8] = value[0];
            } else if (value.length == 2) {
                cmd = new byte[] { 'P', 'B', 'E', 'Q', 'O', 'T', '0', 0, 0, 0, 0, '\r' };

                System.arraycopy(value, 0, cmd, 7, 2);
            } else {
                cmd = new byte[] { 'P', 'B', 'E', 'Q', 'O', 'T', 0, 0, 0, 0, 0, '\r' };

                System.arraycopy(value, 0, cmd, 6, 3);
            }
        }
        if (cmd == null) {
            return null;
        }
        fillCrc(cmd);

        return cmd;
    }

    /**
     * Nine-byte frame: "PBEQE", value[0], CRC, '\r'.
     */
    private byte[] ctrl_bat_battery_equalization(String pn, byte devaddr, String id, byte[] value) {
        byte[] cmd = new byte[] { 'P', 'B', 'E', 'Q', 'E', 0, 0, 0, '\r' };

        cmd[5] = value[0];
        fillCrc(cmd);

        return cmd;
    }

    /**
     * Same shape as the enable frame, with 'A' in place of 'E'.
     */
    private byte[] ctrl_bat_activate_battery_equalization(String pn, byte devaddr, String id, byte[] value) {
        byte[] cmd = new byte[] { 'P', 'B', 'E', 'Q', 'A', 0, 0, 0, '\r' };

        cmd[5] = value[0];
        fillCrc(cmd);

        return cmd;
    }

    /**
     * Builds "PCP" followed by the first two value bytes; a value shorter than two bytes throws.
     */
    private byte[] ctrl_bat_charging_source(String pn, byte devaddr, String id, byte[] value) {
        byte[] cmd = new byte[] { 'P', 'C', 'P', 0, 0, 0, 0, '\r' };

        cmd[3] = value[0];
        cmd[4] = value[1];
        fillCrc(cmd);

        return cmd;
    }

    /**
     * Three-digit current after "MUCHGC". Two bytes get a leading '0' ("30" becomes "MUCHGC030"),
     * and three bytes are used as they are ("100" becomes "MUCHGC100"). One byte or more than
     * three returns null.
     */
    private byte[] ctrl_bat_ac_charging_current(String pn, byte devaddr, String id, byte[] value) {
        byte[] cmd = null;

        if (value.length > 1 && value.length < 4) {
            if (value.length == 2) {
                cmd = new byte[] { 'M', 'U', 'C', 'H', 'G', 'C', '0', 0, 0, 0, 0, '\r' };

                cmd[7] = value[0];
                cmd[8] = value[1];
            } else {
                cmd = new byte[] { 'M', 'U', 'C', 'H', 'G', 'C', 0, 0, 0, 0, 0, '\r' };

                cmd[6] = value[0];
                cmd[7] = value[1];
                cmd[8] = value[2];
            }
        }
        if (cmd == null) {
            return null;
        }
        fillCrc(cmd);

        return cmd;
    }

    /**
     * A fixed '0' follows "MNCHGC", then the value. Two bytes "30" give "MNCHGC030" in a 12-byte
     * frame, and three bytes "100" give "MNCHGC0100" in a 13-byte frame. Other lengths return
     * null.
     */
    private byte[] ctrl_bat_max_charging_current(String pn, byte devaddr, String id, byte[] value) {
        byte[] cmd = null;

        if (value.length > 1 && value.length < 4) {
            if (value.length == 2) {
                cmd = new byte[] { 'M', 'N', 'C', 'H', 'G', 'C', '0', 0, 0, 0, 0, '\r' };

                cmd[7] = value[0];
                cmd[8] = value[1];
            } else {
                cmd = new byte[] { 'M', 'N', 'C', 'H', 'G', 'C', '0', 0, 0, 0, 0, 0, '\r' };

                cmd[7] = value[0];
                cmd[8] = value[1];
                cmd[9] = value[2];
            }
        }
        if (cmd == null) {
            return null;
        }
        fillCrc(cmd);

        return cmd;
    }

    /**
     * A fixed '1' follows "MNCHGC", then three digits: "30" gives "MNCHGC1030" and "100" gives
     * "MNCHGC1100". Other lengths return null.
     */
    private byte[] ctrl_bat_max_charging_current_0960(String pn, byte devaddr, String id, byte[] value) {
        byte[] cmd = null;

        if (value.length > 1 && value.length < 4) {
            if (value.length == 2) {
                cmd = new byte[] { 'M', 'N', 'C', 'H', 'G', 'C', '1', '0', 0, 0, 0, 0, '\r' };

                cmd[8] = value[0];
                cmd[9] = value[1];
            } else {
                cmd = new byte[] { 'M', 'N', 'C', 'H', 'G', 'C', '1', 0, 0, 0, 0, 0, '\r' };

                cmd[7] = value[0];
                cmd[8] = value[1];
                cmd[9] = value[2];
            }
        }
        if (cmd == null) {
            return null;
        }
        fillCrc(cmd);

        return cmd;
    }

    /**
     * Builds "PBFT" with the same number rules as the charging voltage frame: the first two of 2
     * or 3 bytes plus ".0", or 4 bytes as given.
     */
    private byte[] ctrl_bat_charging_float_voltage(String pn, byte devaddr, String id, byte[] value) {
        byte[] cmd = null;

        if (value.length > 1 && value.length < 5) {
            if (value.length == 2 || value.length == 3) {
                cmd = new byte[] { 'P', 'B', 'F', 'T', 0, 0, '.', '0', 0, 0, '\r' };

                cmd[4] = value[0];
                cmd[5] = value[1];
            } else if (value.length == 4) {
                cmd = new byte[] { 'P', 'B', 'F', 'T', 0, 0, 0, 0, 0, 0, '\r' };

                System.arraycopy(value, 0, cmd, 4, 4);
            }
        }
        if (cmd == null) {
            return null;
        }
        fillCrc(cmd);

        return cmd;
    }

    /**
     * Builds "PCVV" with the two-bytes-plus-".0" or four-byte rule, so "56" gives "PCVV56.0".
     */
    private byte[] ctrl_bat_charging_bulk_voltage(String pn, byte devaddr, String id, byte[] value) {
        byte[] cmd = null;

        if (value.length > 1 && value.length < 5) {
            if (value.length == 2 || value.length == 3) {
                cmd = new byte[] { 'P', 'C', 'V', 'V', 0, 0, '.', '0', 0, 0, '\r' };

                cmd[4] = value[0];
                cmd[5] = value[1];
            } else if (value.length == 4) {
                cmd = new byte[] { 'P', 'C', 'V', 'V', 0, 0, 0, 0, 0, 0, '\r' };

                System.arraycopy(value, 0, cmd, 4, 4);
            }
        }
        if (cmd == null) {
            return null;
        }
        fillCrc(cmd);

        return cmd;
    }

    /**
     * Builds "PSDV" with the same rule; "42.0" is copied whole into positions 4..7.
     */
    private byte[] ctrl_bat_battery_cut_off_voltage(String pn, byte devaddr, String id, byte[] value) {
        byte[] cmd = null;

        if (value.length > 1 && value.length < 5) {
            if (value.length == 2 || value.length == 3) {
                cmd = new byte[] { 'P', 'S', 'D', 'V', 0, 0, '.', '0', 0, 0, '\r' };

                cmd[4] = value[0];
                cmd[5] = value[1];
            } else if (value.length == 4) {
                cmd = new byte[] { 'P', 'S', 'D', 'V', 0, 0, 0, 0, 0, 0, '\r' };

                System.arraycopy(value, 0, cmd, 4, 4);
            }
        }
        if (cmd == null) {
            return null;
        }
        fillCrc(cmd);

        return cmd;
    }

    /**
     * Builds "PBT" plus the first two value bytes.
     */
    private byte[] ctrl_bat_battery_type(String pn, byte devaddr, String id, byte[] value) {
        byte[] cmd = new byte[] { 'P', 'B', 'T', 0, 0, 0, 0, '\r' };

        cmd[3] = value[0];
        cmd[4] = value[1];
        fillCrc(cmd);

        return cmd;
    }

    /**
     * Six-byte frame: 'F' plus two value bytes, e.g. "50" becomes "F50".
     */
    private byte[] ctrl_gd_bse_output_frequency(String pn, byte devaddr, String id, byte[] value) {
        byte[] cmd = new byte[] { 'F', 0, 0, 0, 0, '\r' };

        cmd[1] = value[0];
        cmd[2] = value[1];
        fillCrc(cmd);

        return cmd;
    }

    /**
     * Seven-byte frame: 'V' plus three value bytes, e.g. "230" becomes "V230".
     */
    private byte[] ctrl_gd_bse_input_voltage(String pn, byte devaddr, String id, byte[] value) {
        byte[] cmd = new byte[] { 'V', 0, 0, 0, 0, 0, '\r' };

        cmd[1] = value[0];
        cmd[2] = value[1];
        cmd[3] = value[2];
        fillCrc(cmd);

        return cmd;
    }

    /**
     * Builds "PGR" plus the first two value bytes.
     */
    private byte[] ctrl_bse_ac_input_range(String pn, byte devaddr, String id, byte[] value) {
        byte[] cmd = new byte[] { 'P', 'G', 'R', 0, 0, 0, 0, '\r' };

        cmd[3] = value[0];
        cmd[4] = value[1];
        fillCrc(cmd);

        return cmd;
    }

    /**
     * Builds "POP" plus two value bytes; compare ctrl_bse_ac_output_mode, which builds on "POPM".
     */
    private byte[] ctrl_bse_output_source_priority(String pn, byte devaddr, String id, byte[] value) {
        byte[] cmd = new byte[] { 'P', 'O', 'P', 0, 0, 0, 0, '\r' };

        cmd[3] = value[0];
        cmd[4] = value[1];
        fillCrc(cmd);

        return cmd;
    }

    /**
     * Builds "PLEDE" plus value[0] in a nine-byte frame.
     */
    private byte[] ctrl_sled_on_off_control_for_rgb(String pn, byte devaddr, String id, byte[] value) {
        byte[] cmd = new byte[] { 'P', 'L', 'E', 'D', 'E', 0, 0, 0, '\r' };

        cmd[5] = value[0];
        fillCrc(cmd);

        return cmd;
    }

    /**
     * Builds "PLEDB" plus value[0].
     */
    private byte[] ctrl_sled_brightness_for_rgb(String pn, byte devaddr, String id, byte[] value) {
        byte[] cmd = new byte[] { 'P', 'L', 'E', 'D', 'B', 0, 0, 0, '\r' };

        cmd[5] = value[0];
        fillCrc(cmd);

        return cmd;
    }

    /**
     * Builds "PLEDS" plus value[0].
     */
    private byte[] ctrl_sled_scrolling_speed_for_rgb(String pn, byte devaddr, String id, byte[] value) {
        byte[] cmd = new byte[] { 'P', 'L', 'E', 'D', 'S', 0, 0, 0, '\r' };

        cmd[5] = value[0];
        fillCrc(cmd);

        return cmd;
    }

    /**
     * Builds "PLEDM" plus value[0].
     */
    private byte[] ctrl_sled_scrolling_style_for_rgb(String pn, byte devaddr, String id, byte[] value) {
        byte[] cmd = new byte[] { 'P', 'L', 'E', 'D', 'M', 0, 0, 0, '\r' };

        cmd[5] = value[0];
        fillCrc(cmd);

        return cmd;
    }

    /**
     * A value[0] from '1' to '4' picks one of four fixed 18-byte frames starting with "PLEDC1".
     * The rest of value is ignored, and any other first byte returns null. The preset digits are
     * sent exactly as listed.
     */
    private byte[] ctrl_std_sled_color_for_rgb(String pn, byte devaddr, String id, byte[] value) {
        byte[] cmd = null;

        /* 预设颜色 1 ~ 4 */
        if (value[0] == '1') {
            cmd = new byte[] { 'P', 'L', 'E', 'D', 'C', '1', '1', '4', '8', '0', '0', '0', '2', '1', '1', 0, 0, '\r' };
        } else if (value[0] == '2') {
            cmd = new byte[] { 'P', 'L', 'E', 'D', 'C', '1', '2', '5', '5', '2', '5', '5', '2', '5', '5', 0, 0, '\r' };
        } else if (value[0] == '3') {
            cmd = new byte[] { 'P', 'L', 'E', 'D', 'C', '1', '2', '5', '5', '0', '0', '0', '1', '4', '7', 0, 0, '\r' };
        } else if (value[0] == '4') {
            cmd = new byte[] { 'P', 'L', 'E', 'D', 'C', '1', '0', '0', '0', '0', '0', '0', '2', '5', '5', 0, 0, '\r' };
        }

        if (cmd == null) {
            return null;
        }
        fillCrc(cmd);

        return cmd;
    }

    /**
     * Maps a readable field id to the query frame whose reply holds that field, or returns null
     * with an error log. Every frame here is one of three queries that datFetchCmds also sends:
     * QPIRI (reply 3), QBEQI (reply 8) or QFLAG (reply 4). Ids that fieldCtrl handles but this
     * method does not, such as sys_set_default, the sled_ ids and bat_max_charging_current_0960,
     * fall to the unknown-id branch.
     */
    @Override
    public byte[] ctrlRead(String pn, byte devaddr, String id) {
        byte[] cmd = null;

        if ("bse_output_source_priority".equals(id)) {
            cmd = read_bse_output_source_priority(pn, devaddr, id);
        } else if ("bse_ac_input_range".equals(id)) {
            cmd = read_bse_ac_input_range(pn, devaddr, id);
        } else if ("gd_bse_input_voltage".equals(id)) {
            cmd = read_gd_bse_input_voltage(pn, devaddr, id);
        } else if ("gd_bse_output_frequency".equals(id)) {
            cmd = read_gd_bse_output_frequency(pn, devaddr, id);
        } else if ("bat_battery_type".equals(id)) {
            cmd = read_bat_battery_type(pn, devaddr, id);
        } else if ("bat_battery_cut_off_voltage".equals(id)) {
            cmd = read_bat_battery_cut_off_voltage(pn, devaddr, id);
        } else if ("bat_charging_bulk_voltage".equals(id)) {
            cmd = read_bat_charging_bulk_voltage(pn, devaddr, id);
        } else if ("bat_charging_float_voltage".equals(id)) {
            cmd = read_bat_charging_float_voltage(pn, devaddr, id);
        } else if ("bat_max_charging_current".equals(id)) {
            cmd = read_bat_max_charging_current(pn, devaddr, id);
        } else if ("bat_ac_charging_current".equals(id)) {
            cmd = read_bat_ac_charging_current(pn, devaddr, id);
        } else if ("bat_charging_source".equals(id)) {
            cmd = read_bat_charging_source(pn, devaddr, id);
        } else if ("bat_battery_equalization".equals(id)) {
            cmd = read_bat_battery_equalization(pn, devaddr, id);
        } else if ("bat_activate_battery_equalization".equals(id)) {
            cmd = read_bat_activate_battery_equalization(pn, devaddr, id);
        } else if ("bat_equalization_time".equals(id)) {
            cmd = read_bat_equalization_time(pn, devaddr, id);
        } else if ("bat_equalization_time_out".equals(id)) {
            cmd = read_bat_equalization_time_out(pn, devaddr, id);
        } else if ("bat_equalization_period".equals(id)) {
            cmd = read_bat_equalization_period(pn, devaddr, id);
        } else if ("bat_equalization_voltage".equals(id)) {
            cmd = read_bat_equalization_voltage(pn, devaddr, id);
        } else if ("bat_battery_charging_voltage".equals(id)) {
            cmd = read_bat_battery_charging_voltage(pn, devaddr, id);
        } else if ("bat_battery_dischargevoltage".equals(id)) {
            cmd = read_bat_battery_dischargevoltage(pn, devaddr, id);
        } else if ("std_buzzer_ctrl_a".equals(id)) {
            cmd = read_std_buzzer_ctrl_a(pn, devaddr, id);
        } else if ("std_bypass_function_ctrl_b".equals(id)) {
            cmd = read_std_bypass_function_ctrl_b(pn, devaddr, id);
        } else if ("std_allow_bypass_ctrl_c".equals(id)) {
            cmd = read_std_allow_bypass_ctrl_c(pn, devaddr, id);
        } else if ("std_power_saving_function_ctrl_j".equals(id)) {
            cmd = read_std_power_saving_function_ctrl_j(pn, devaddr, id);
        } else if ("std_lcd_display_ctrl_k".equals(id)) {
            cmd = read_std_lcd_display_ctrl_k(pn, devaddr, id);
        } else if ("std_overload_restart_ctrl_u".equals(id)) {
            cmd = read_std_overload_restart_ctrl_u(pn, devaddr, id);
        } else if ("std_temperature_restart_ctrl_v".equals(id)) {
            cmd = read_std_temperature_restart_ctrl_v(pn, devaddr, id);
        } else if ("std_backlight_function_ctrl_x".equals(id)) {
            cmd = read_std_backlight_function_ctrl_x(pn, devaddr, id);
        } else if ("std_primary_source_alarm_ctrl_y".equals(id)) {
            cmd = read_std_primary_source_alarm_ctrl_y(pn, devaddr, id);
        } else if ("std_fault_code_record_ctrl_z".equals(id)) {
            cmd = read_std_fault_code_record_ctrl_z(pn, devaddr, id);
        } else if ("bse_ac_output_mode".equals(id)) {
            cmd = read_bse_ac_output_mode(pn, devaddr, id);
        } else {
            // Unknown ids are logged at error level and yield null, so no query is sent for them.
            if (Log.isError()) {
                Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devaddr, id);
            }
            return null;
        }

        if (cmd == null) {
            if (Log.isError()) {
                Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devaddr, id);
            }
            return null;
        } else {
            if (Log.isDebug()) {
                Log.debug("pn: %s, devaddr: %d, id: %s", pn, devaddr, id);
            }
        }

        return cmd;
    }

    /**
     * Returns a new QPIRI frame, identical to query 3 of datFetchCmds.
     */
    private byte[] read_bse_ac_output_mode(String pn, byte devaddr, String id) {
        byte[] cmd = new byte[] { 'Q', 'P', 'I', 'R', 'I', 0, 0, '\r' };
        fillCrc(cmd);
        return cmd;
    }

    /**
     * Returns the same QPIRI query frame as above.
     */
    private byte[] read_gd_bse_output_frequency(String pn, byte devaddr, String id) {
        byte[] cmd = new byte[] { 'Q', 'P', 'I', 'R', 'I', 0, 0, '\r' };
        fillCrc(cmd);
        return cmd;
    }

    /**
     * Returns the QPIRI query frame.
     */
    private byte[] read_gd_bse_input_voltage(String pn, byte devaddr, String id) {
        byte[] cmd = new byte[] { 'Q', 'P', 'I', 'R', 'I', 0, 0, '\r' };
        fillCrc(cmd);
        return cmd;
    }

    /**
     * Returns the QPIRI query frame.
     */
    private byte[] read_bse_ac_input_range(String pn, byte devaddr, String id) {
        byte[] cmd = new byte[] { 'Q', 'P', 'I', 'R', 'I', 0, 0, '\r' };
        fillCrc(cmd);
        return cmd;
    }

    /**
     * Returns the QPIRI query frame.
     */
    private byte[] read_bse_output_source_priority(String pn, byte devaddr, String id) {
        byte[] cmd = new byte[] { 'Q', 'P', 'I', 'R', 'I', 0, 0, '\r' };
        fillCrc(cmd);
        return cmd;
    }

    /**
     * Returns the QPIRI query frame for the battery type field.
     */
    private byte[] read_bat_battery_type(String pn, byte devaddr, String id) {
        byte[] cmd = new byte[] { 'Q', 'P', 'I', 'R', 'I', 0, 0, '\r' };
        fillCrc(cmd);
        return cmd;
    }

    /**
     * Returns the QPIRI query frame.
     */
    private byte[] read_bat_battery_cut_off_voltage(String pn, byte devaddr, String id) {
        byte[] cmd = new byte[] { 'Q', 'P', 'I', 'R', 'I', 0, 0, '\r' };
        fillCrc(cmd);
        return cmd;
    }

    /**
     * Returns the QPIRI query frame.
     */
    private byte[] read_bat_charging_bulk_voltage(String pn, byte devaddr, String id) {
        byte[] cmd = new byte[] { 'Q', 'P', 'I', 'R', 'I', 0, 0, '\r' };
        fillCrc(cmd);
        return cmd;
    }

    /**
     * Returns the QPIRI query frame.
     */
    private byte[] read_bat_charging_float_voltage(String pn, byte devaddr, String id) {
        byte[] cmd = new byte[] { 'Q', 'P', 'I', 'R', 'I', 0, 0, '\r' };
        fillCrc(cmd);
        return cmd;
    }

    /**
     * Returns the QPIRI query frame.
     */
    private byte[] read_bat_max_charging_current(String pn, byte devaddr, String id) {
        byte[] cmd = new byte[] { 'Q', 'P', 'I', 'R', 'I', 0, 0, '\r' };
        fillCrc(cmd);
        return cmd;
    }

    /**
     * Returns the QPIRI query frame.
     */
    private byte[] read_bat_ac_charging_current(String pn, byte devaddr, String id) {
        byte[] cmd = new byte[] { 'Q', 'P', 'I', 'R', 'I', 0, 0, '\r' };
        fillCrc(cmd);
        return cmd;
    }

    /**
     * Returns the QPIRI query frame.
     */
    private byte[] read_bat_charging_source(String pn, byte devaddr, String id) {
        byte[] cmd = new byte[] { 'Q', 'P', 'I', 'R', 'I', 0, 0, '\r' };
        fillCrc(cmd);
        return cmd;
    }

    /**
     * Returns a new QBEQI frame, identical to query 8 of datFetchCmds; each equalization id below
     * uses it too.
     */
    private byte[] read_bat_battery_equalization(String pn, byte devaddr, String id) {
        byte[] cmd = new byte[] { 'Q', 'B', 'E', 'Q', 'I', 0, 0, '\r' };
        fillCrc(cmd);
        return cmd;
    }

    /**
     * Returns the QBEQI query frame.
     */
    private byte[] read_bat_activate_battery_equalization(String pn, byte devaddr, String id) {
        byte[] cmd = new byte[] { 'Q', 'B', 'E', 'Q', 'I', 0, 0, '\r' };
        fillCrc(cmd);
        return cmd;
    }

    /**
     * Returns the QBEQI query frame.
     */
    private byte[] read_bat_equalization_time(String pn, byte devaddr, String id) {
        byte[] cmd = new byte[] { 'Q', 'B', 'E', 'Q', 'I', 0, 0, '\r' };
        fillCrc(cmd);
        return cmd;
    }

    /**
     * Returns the QBEQI query frame.
     */
    private byte[] read_bat_equalization_time_out(String pn, byte devaddr, String id) {
        byte[] cmd = new byte[] { 'Q', 'B', 'E', 'Q', 'I', 0, 0, '\r' };
        fillCrc(cmd);
        return cmd;
    }

    /**
     * Returns the QBEQI query frame.
     */
    private byte[] read_bat_equalization_period(String pn, byte devaddr, String id) {
        byte[] cmd = new byte[] { 'Q', 'B', 'E', 'Q', 'I', 0, 0, '\r' };
        fillCrc(cmd);
        return cmd;
    }

    /**
     * Returns the QBEQI query frame.
     */
    private byte[] read_bat_equalization_voltage(String pn, byte devaddr, String id) {
        byte[] cmd = new byte[] { 'Q', 'B', 'E', 'Q', 'I', 0, 0, '\r' };
        fillCrc(cmd);
        return cmd;
    }

    /**
     * Returns the QPIRI query frame, not QBEQI, even though the id starts with bat_.
     */
    private byte[] read_bat_battery_charging_voltage(String pn, byte devaddr, String id) {
        byte[] cmd = new byte[] { 'Q', 'P', 'I', 'R', 'I', 0, 0, '\r' };
        fillCrc(cmd);
        return cmd;
    }

    /**
     * Returns the QPIRI query frame.
     */
    private byte[] read_bat_battery_dischargevoltage(String pn, byte devaddr, String id) {
        byte[] cmd = new byte[] { 'Q', 'P', 'I', 'R', 'I', 0, 0, '\r' };
        fillCrc(cmd);
        return cmd;
    }

    /**
     * Returns a new QFLAG frame, identical to query 4 of datFetchCmds; every std_ id reads through
     * it.
     */
    private byte[] read_std_buzzer_ctrl_a(String pn, byte devaddr, String id) {
        byte[] cmd = new byte[] { 'Q', 'F', 'L', 'A', 'G', 0, 0, '\r' };
        fillCrc(cmd);
        return cmd;
    }

    /**
     * Returns the QFLAG query frame.
     */
    private byte[] read_std_bypass_function_ctrl_b(String pn, byte devaddr, String id) {
        byte[] cmd = new byte[] { 'Q', 'F', 'L', 'A', 'G', 0, 0, '\r' };
        fillCrc(cmd);
        return cmd;
    }

    /**
     * Returns the QFLAG query frame.
     */
    private byte[] read_std_allow_bypass_ctrl_c(String pn, byte devaddr, String id) {
        byte[] cmd = new byte[] { 'Q', 'F', 'L', 'A', 'G', 0, 0, '\r' };
        fillCrc(cmd);
        return cmd;
    }

    /**
     * Returns the QFLAG query frame.
     */
    private byte[] read_std_power_saving_function_ctrl_j(String pn, byte devaddr, String id) {
        byte[] cmd = new byte[] { 'Q', 'F', 'L', 'A', 'G', 0, 0, '\r' };
        fillCrc(cmd);
        return cmd;
    }

    /**
     * Returns the QFLAG query frame.
     */
    private byte[] read_std_lcd_display_ctrl_k(String pn, byte devaddr, String id) {
        byte[] cmd = new byte[] { 'Q', 'F', 'L', 'A', 'G', 0, 0, '\r' };
        fillCrc(cmd);
        return cmd;
    }

    /**
     * Returns the QFLAG query frame.
     */
    private byte[] read_std_overload_restart_ctrl_u(String pn, byte devaddr, String id) {
        byte[] cmd = new byte[] { 'Q', 'F', 'L', 'A', 'G', 0, 0, '\r' };
        fillCrc(cmd);
        return cmd;
    }

    /**
     * Returns the QFLAG query frame.
     */
    private byte[] read_std_temperature_restart_ctrl_v(String pn, byte devaddr, String id) {
        byte[] cmd = new byte[] { 'Q', 'F', 'L', 'A', 'G', 0, 0, '\r' };
        fillCrc(cmd);
        return cmd;
    }

    /**
     * Returns the QFLAG query frame.
     */
    private byte[] read_std_backlight_function_ctrl_x(String pn, byte devaddr, String id) {
        byte[] cmd = new byte[] { 'Q', 'F', 'L', 'A', 'G', 0, 0, '\r' };
        fillCrc(cmd);
        return cmd;
    }

    /**
     * Returns the QFLAG query frame.
     */
    private byte[] read_std_primary_source_alarm_ctrl_y(String pn, byte devaddr, String id) {
        byte[] cmd = new byte[] { 'Q', 'F', 'L', 'A', 'G', 0, 0, '\r' };
        fillCrc(cmd);
        return cmd;
    }

    /**
     * Returns the QFLAG query frame.
     */
    private byte[] read_std_fault_code_record_ctrl_z(String pn, byte devaddr, String id) {
        byte[] cmd = new byte[] { 'Q', 'F', 'L', 'A', 'G', 0, 0, '\r' };
        fillCrc(cmd);
        return cmd;
    }
}
