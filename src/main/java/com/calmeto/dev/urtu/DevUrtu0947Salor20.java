/*
 * Builds the polling and control frames for one device model, and validates and assembles its
 * replies. datFetchCmds lists thirteen query frames. The reply to each is checked by
 * checkFormat4Segment under the same index, which strips the one-byte prefix and the three
 * trailing bytes (two CRC bytes and the terminator), pads or patches some short payloads, and
 * hands the payload to the inherited parseUrtuSegment. format then joins the thirteen payloads in
 * index order into one 409-byte buffer, and parse accepts only that length before handing it to
 * DevDataUrtu0947Salor. fieldCtrl and ctrlRead map a field name to a write frame or a query frame,
 * and every frame gets its CRC from fillCrc, the same rule checkCrc verifies.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Crypto;
import misc.Log;
import misc.Net;

/**
 * Declares only static constants, so it keeps no per-device state between calls. Segment index i
 * means the same segment across datFetchCmds, checkFormat4Segment, the parseSegN helpers and
 * format.
 */
public class DevUrtu0947Salor20 extends DevUrtu {
    private static final int PREFIX_SUFFIX = 4; // 固定前缀( 0x28) + CRC(低位) + CRC(高位) + 固定后缀(0x0D)
    /**
     * Payload lengths of segments 0 to 12, without the four framing bytes. Their sum,
     * 7+14+15+94+11+106+1+32+38+47+27+14+3 = 409, is the buffer size format builds and parse
     * demands, so changing any of them means changing both 409 literals too.
     */
    private static final int SEG0_LEN = 7;
    private static final int SEG10_LEN = 27;
    private static final int SEG11_LEN = 14;
    private static final int SEG12_LEN = 3;
    private static final int SEG1_LEN = 14;
    private static final int SEG2_LEN = 15;
    private static final int SEG3_LEN = 94;
    private static final int SEG4_LEN = 11;
    private static final int SEG5_LEN = 106;
    private static final int SEG6_LEN = 1;
    private static final int SEG7_LEN = 32;
    private static final int SEG8_LEN = 38;
    private static final int SEG9_LEN = 47;

    /**
     * Returns a new list of thirteen query frames on each call. checkFormat4Segment applies the
     * rules for segment i when cmd is i, and format reads urtuSegments.get(i) as segment i.
     * Entries here must therefore not be reordered, inserted or removed without changing both of
     * those methods.
     */
    @Override
    public ArrayList<byte[]> datFetchCmds(String pn, byte devaddr) {
        ArrayList<byte[]> urtuCmds = new ArrayList<>();

        // Every request frame is a body, two zero placeholder bytes and the terminator 0x0d, with
        // no 0x28 prefix byte. fillCrc computes the CRC over the body only (length minus 3) and
        // overwrites the two placeholders. For this 6-byte frame the CRC covers indices 0 to 2 and
        // is stored in indices 3 and 4.
        byte[] cmd0 = new byte[] { 0x51, 0x4d, 0x4e, 0x00, 0x00, 0x0d };
        // fillCrc changes the array in place and returns it, so the frame is complete before it is
        // added to the list.
        fillCrc(cmd0);
        urtuCmds.add(cmd0);

        byte[] cmd1 = new byte[] { 0x51, 0x56, 0x46, 0x57, 0x00, 0x00, 0x0d };
        fillCrc(cmd1);
        urtuCmds.add(cmd1);

        byte[] cmd2 = new byte[] { 0x51, 0x56, 0x46, 0x57, 0x32, 0x00, 0x00, 0x0d };
        fillCrc(cmd2);
        urtuCmds.add(cmd2);

        byte[] cmd3 = new byte[] { 0x51, 0x50, 0x49, 0x52, 0x49, 0x00, 0x00, 0x0d };
        fillCrc(cmd3);
        urtuCmds.add(cmd3);

        byte[] cmd4 = new byte[] { 0x51, 0x46, 0x4c, 0x41, 0x47, 0x00, 0x00, 0x0d };
        fillCrc(cmd4);
        urtuCmds.add(cmd4);

        byte[] cmd5 = new byte[] { 0x51, 0x50, 0x49, 0x47, 0x53, 0x00, 0x00, 0x0d };
        fillCrc(cmd5);
        urtuCmds.add(cmd5);
        
        
        byte[] cmd6 = new byte[] { 0x51, 0x4d, 0x4f, 0x44, 0x00, 0x00, 0x0d };
        fillCrc(cmd6);
        urtuCmds.add(cmd6);
        
        
        byte[] cmd7 = new byte[] { 0x51, 0x50, 0x49, 0x57, 0x53, 0x00, 0x00, 0x0d };
        fillCrc(cmd7);
        urtuCmds.add(cmd7);
        
        byte[] cmd8 = new byte[] { 0x51, 0x42, 0x45, 0x51, 0x49, 0x00, 0x00, 0x0d };
        fillCrc(cmd8);
        urtuCmds.add(cmd8);
        
        
        // Longer bodies work the same way: this 10-byte frame has a 7-byte body, so its CRC is
        // written at indices 7 and 8.
        byte[] cmd9 = new byte[] { 0x51, 0x4D, 0x43, 0x48, 0x47, 0x43, 0x52, 0x00, 0x00, 0x0D };
        fillCrc(cmd9);
        urtuCmds.add(cmd9);
        
        byte[] cmd10 = new byte[] { 0x51, 0x4D, 0x55, 0x43, 0x48, 0x47, 0x43, 0x52, 0x00, 0x00, 0x0D };
        fillCrc(cmd10);
        urtuCmds.add(cmd10);
        
        byte[] cmd11 = new byte[] { 0x51, 0x49, 0x44, 0x00, 0x00, 0x0d };
        fillCrc(cmd11);
        urtuCmds.add(cmd11);
        
        byte[] cmd12 = new byte[] { 0x51, 0x47, 0x4d, 0x4e, 0x00, 0x00, 0x0d };
        fillCrc(cmd12);
        urtuCmds.add(cmd12);
        
        return urtuCmds;
    }

    /**
     * Validates one reply frame for segment cmd and returns true only if the payload also parses.
     * A frame is [prefix][payload][CRC][CRC][0x0D], so the payload starts at index 1 and has
     * seg.length - 4 bytes. Segments 0, 5, 6, 7, 8 and 12 must have the exact framed length.
     * Segments 1, 2, 3, 4, 9, 10 and 11 skip that check here because their parseSegN helper pads,
     * patches or rejects the length itself.
     */
    @Override
    public boolean checkFormat4Segment(String pn, int cmd, byte[] seg) {
        try {
            if (cmd == 0) {
                // Example: segment 0 needs 7 + 4 = 11 bytes. A 12-byte frame is logged when debug
                // is on and rejected before any CRC is computed.
                if (seg.length != SEG0_LEN + PREFIX_SUFFIX) {  
                    if (Log.isDebug())
                        Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG0_LEN + PREFIX_SUFFIX, seg.length);
                    return false;
                }
                // checkCrc recomputes the CRC over everything before the last three bytes, prefix
                // included, and compares it with the two bytes before the terminator. A mismatch
                // drops the frame.
                if (!checkCrc(seg)) {
                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(seg));
                    return false;
                }
                // After the length check above, seg.length - 4 is always 7 here. parseSeg0
                // therefore copies indices 1..7, and the null test only reflects what
                // parseUrtuSegment returns.
                return parseSeg0(seg, 1, seg.length - 4) != null;
            } else if (cmd == 1) {
                // Segment 1 has no length check. parseSeg1 pads a short payload, and a payload
                // longer than 14 bytes makes it return null, so this method returns false.
                if (!checkCrc(seg)) {
                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(seg));
                    return false;
                } 
                return parseSeg1(seg, 1, seg.length - 4) != null;
            } else if (cmd == 2) {
                // Segment 2 goes straight to parseSeg2 with neither a length check nor a CRC
                // check. Whether it is accepted depends only on the length rules inside parseSeg2
                // and on parseUrtuSegment.
                return parseSeg2(seg, 1, seg.length - 4) != null;
            } else if (cmd == 3) {
                if (!checkCrc(seg)) {
                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(seg));
                    return false;
                }
                // parseSeg3 inserts a byte into any payload that is not exactly 94 bytes. A
                // payload under 67 bytes makes it throw NegativeArraySizeException, which the
                // catch below turns into false.
                return parseSeg3(seg, 1, seg.length - 4) != null;
            } else if (cmd == 4) {
                if (!checkCrc(seg)) {
                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(seg));
                    return false;
                }
                // parseSeg4 pads segment 4 when it is short and returns null when it is longer
                // than 11 bytes.
                return parseSeg4(seg, 1, seg.length - 4) != null;
            } else if (cmd == 5) {
                // Segments 5, 6, 7, 8 and 12 have fixed framed lengths of 110, 5, 36, 42 and 7
                // bytes. Their helpers also compare the payload length, so the same rule is
                // enforced twice.
                if (seg.length != SEG5_LEN + PREFIX_SUFFIX) {
                    if (Log.isDebug())
                        Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG5_LEN + PREFIX_SUFFIX, seg.length);
                    return false;
                }
                if (!checkCrc(seg)) {
                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(seg));
                    return false;
                } 
                return parseSeg5(seg, 1, seg.length - 4) != null;
                
            } else if (cmd == 6) {
                if (seg.length != SEG6_LEN + PREFIX_SUFFIX) {
                    if (Log.isDebug())
                        Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG6_LEN + PREFIX_SUFFIX, seg.length);
                    return false;
                }
                if (!checkCrc(seg)) {
                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(seg));
                    return false;
                }
                return parseSeg6(seg, 1, seg.length - 4) != null;
            } else if (cmd == 7) {
                if (seg.length != SEG7_LEN + PREFIX_SUFFIX) {
                    if (Log.isDebug())
                        Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG7_LEN + PREFIX_SUFFIX, seg.length);
                    return false;
                }
                if (!checkCrc(seg)) {
                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(seg));
                    return false;
                } 
                return parseSeg7(seg, 1, seg.length - 4) != null;
            } else if (cmd == 8) {
                if (seg.length != SEG8_LEN + PREFIX_SUFFIX) {
                    if (Log.isDebug())
                        Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG8_LEN + PREFIX_SUFFIX, seg.length);
                    return false;
                }
                if (!checkCrc(seg)) {
                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(seg));
                    return false;
                }
                return parseSeg8(seg, 1, seg.length - 4) != null;
            } else if (cmd == 9) {
                // Segments 9 and 10 are padded on the right by their helpers, up to 47 and 27
                // bytes, and longer payloads are rejected.
                if (!checkCrc(seg)) {
                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(seg));
                    return false;
                } 
                return parseSeg9(seg, 1, seg.length - 4) != null;
            } else if (cmd == 10) {
                if (!checkCrc(seg)) {
                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(seg));
                    return false;
                }
                return parseSeg10(seg, 1, seg.length - 4) != null;
            } else if (cmd == 11) {
                // Segment 11 has no length check here. parseSeg11 returns null unless the payload
                // is exactly 14 bytes, that is, an 18-byte frame.
                if (!checkCrc(seg)) {
                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(seg));
                    return false;
                } 
                return parseSeg11(seg, 1, seg.length - 4) != null;
            } else if (cmd == 12) {
                if (seg.length != SEG12_LEN + PREFIX_SUFFIX) {
                    if (Log.isDebug())
                        Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG12_LEN + PREFIX_SUFFIX, seg.length);
                    return false;
                }
                if (!checkCrc(seg)) {
                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(seg));
                    return false;
                }
                return parseSeg12(seg, 1, seg.length - 4) != null;
            }
        } catch (Exception e) {
            Log.info("this segment is :%s", cmd);
            e.printStackTrace();
        }
        // Reached for any cmd outside 0..12 and after a caught exception.
        return false;
    }

    /**
     * Copies the payload out of the frame and parses it only when it is exactly SEG0_LEN bytes;
     * any other length yields null. The helpers for segments 5, 6, 7, 8, 11 and 12 follow the same
     * pattern with their own lengths.
     */
    private final UrtuSegmentVal parseSeg0(byte[] segData, int offset, int pdu_len) {
        byte[] pdu = new byte[pdu_len];
        System.arraycopy(segData, offset, pdu, 0, pdu_len);
        return pdu_len == SEG0_LEN ? parseUrtuSegment(0, pdu) : null;
    }

    /**
     * Right-pads a short segment-1 payload with byte 35 up to 14 bytes, so parseUrtuSegment always
     * receives exactly SEG1_LEN bytes. Example: a 10-byte payload gets 4 bytes of 35 at indices
     * 10..13. A longer payload makes missing negative, and the method returns null.
     */
    private final UrtuSegmentVal parseSeg1(byte[] segData, int offset, int pdu_len) {
        byte[] pdu = new byte[pdu_len];
        System.arraycopy(segData, offset, pdu, 0, pdu_len);
        if (pdu_len == SEG1_LEN)
            return parseUrtuSegment(1, pdu);
        int missing = SEG1_LEN - pdu_len;
        if (missing > 0) {
            byte[] typeRight = new byte[missing];
            for (int i = 0; i < missing; i++)
                typeRight[i] = 35; 
            byte[] newPdu = new byte[SEG1_LEN];
            System.arraycopy(pdu, 0, newPdu, 0, pdu_len);
            System.arraycopy(typeRight, 0, newPdu, pdu_len, missing);
            return parseUrtuSegment(1, newPdu);
        } 
        return null;
    }

    /**
     * Parses segment 2, padding with byte 35 when the payload is not exactly 15 bytes. Unlike the
     * other padding helpers, the short path ignores pdu_len and copies segData.length - 1 bytes
     * starting at offset. That copy only fits when offset is 1, and it takes everything to the end
     * of the frame, including the CRC bytes and the terminator.
     */
    private final UrtuSegmentVal parseSeg2(byte[] segData, int offset, int pdu_len) {
        if (pdu_len == SEG2_LEN) {
            byte[] pdu = new byte[pdu_len];
            System.arraycopy(segData, offset, pdu, 0, pdu_len);
            return parseUrtuSegment(2, pdu);
        } 
        // Example: a 14-byte frame has pdu_len 10. pdu0 gets 13 bytes (10 payload, 2 CRC,
        // terminator), missing is 2, and newPdu is those 13 bytes plus two bytes of 35. Frames of
        // 16 to 18 bytes, and of 20 or more, give missing of 0 or less and return null; a 19-byte
        // frame takes the exact path.
        byte[] pdu0 = new byte[segData.length - 1];
        System.arraycopy(segData, offset, pdu0, 0, segData.length - 1);
        int missing = SEG2_LEN - pdu0.length;
        if (missing > 0) {
            byte[] typeRight = new byte[missing];
            for (int i = 0; i < missing; i++)
                typeRight[i] = 35; 
            byte[] newPdu = new byte[SEG2_LEN];
            System.arraycopy(pdu0, 0, newPdu, 0, pdu0.length);
            System.arraycopy(typeRight, 0, newPdu, pdu0.length, missing);
            return parseUrtuSegment(2, newPdu);
        } 
        return null;
    }

    /**
     * Parses segment 3 and, unlike its neighbours, is public. A 94-byte payload is parsed as is.
     * Any other length gets byte 48 inserted at index 67 and grows by one, which gives 94 bytes
     * only when starting from a 93-byte payload. Other lengths are passed on at pdu_len + 1 for
     * parseUrtuSegment to handle.
     */
    public final UrtuSegmentVal parseSeg3(byte[] segData, int offset, int pdu_len) {
        byte[] pdu = new byte[pdu_len];
        System.arraycopy(segData, offset, pdu, 0, pdu_len);
        if (pdu_len == SEG3_LEN)
            return parseUrtuSegment(3, pdu); 
        // a short alarm segment gets a '0' inserted at position 67
        byte[] pre = new byte[67];
        // A pdu_len below 67 makes this size negative and throws NegativeArraySizeException.
        // checkFormat4Segment catches it, but a direct caller of this public method gets the
        // exception.
        byte[] aft = new byte[pdu_len - 67];
        for (int i = 0; i < 67; i++)
            pre[i] = pdu[i];
        int j = 0;
        for (int k = 67; k < pdu_len; k++) {
            aft[j++] = pdu[k];
        } 
        // Example with 93 bytes: indices 0..66 stay, index 67 becomes 48, and old indices 67..92
        // move to 68..93, giving 94 bytes.
        byte[] resultPdu = new byte[pdu_len + 1];
        System.arraycopy(pre, 0, resultPdu, 0, 67);
        resultPdu[67] = 48;
        System.arraycopy(aft, 0, resultPdu, 68, pdu_len - 67);
        return parseUrtuSegment(3, resultPdu);
    }

    /**
     * Right-pads a short segment-4 payload with byte 48, not 35 as for segments 1 and 2, up to 11
     * bytes. For example, 8 payload bytes get 48 at indices 8..10. A longer payload returns null.
     */
    private final UrtuSegmentVal parseSeg4(byte[] segData, int offset, int pdu_len) {
        byte[] pdu = new byte[pdu_len];
        System.arraycopy(segData, offset, pdu, 0, pdu_len);
        if (pdu_len == SEG4_LEN)
            return parseUrtuSegment(4, pdu);
        int missing = SEG4_LEN - pdu_len;
        if (missing > 0) {
            byte[] statusRight = new byte[missing];
            for (int i = 0; i < missing; i++)
                statusRight[i] = 48; 
            byte[] newPdu = new byte[SEG4_LEN];
            System.arraycopy(pdu, 0, newPdu, 0, pdu_len);
            System.arraycopy(statusRight, 0, newPdu, pdu_len, missing);
            return parseUrtuSegment(4, newPdu);
        } 
        return null;
    }

    /**
     * Exact length only: segment 5 is parsed when the payload is 106 bytes, otherwise the result
     * is null.
     */
    private final UrtuSegmentVal parseSeg5(byte[] segData, int offset, int pdu_len) {
        byte[] pdu = new byte[pdu_len];
        System.arraycopy(segData, offset, pdu, 0, pdu_len);
        return pdu_len == SEG5_LEN ? parseUrtuSegment(5, pdu) : null;
    }

    /**
     * Segment 6 carries a single payload byte and is accepted only at that length.
     */
    private final UrtuSegmentVal parseSeg6(byte[] segData, int offset, int pdu_len) {
        byte[] pdu = new byte[pdu_len];
        System.arraycopy(segData, offset, pdu, 0, pdu_len);
        return pdu_len == SEG6_LEN ? parseUrtuSegment(6, pdu) : null;
    }

    /**
     * Parses an exact 32-byte payload or returns null.
     */
    private final UrtuSegmentVal parseSeg7(byte[] segData, int offset, int pdu_len) {
        byte[] pdu = new byte[pdu_len];
        System.arraycopy(segData, offset, pdu, 0, pdu_len);
        return pdu_len == SEG7_LEN ? parseUrtuSegment(7, pdu) : null;
    }

    /**
     * Parses an exact 38-byte payload or returns null.
     */
    private final UrtuSegmentVal parseSeg8(byte[] segData, int offset, int pdu_len) {
        byte[] pdu = new byte[pdu_len];
        System.arraycopy(segData, offset, pdu, 0, pdu_len);
        return pdu_len == SEG8_LEN ? parseUrtuSegment(8, pdu) : null;
    }

    /**
     * Pads segment 9 on the right with byte 48 up to 47 bytes; for example, a 40-byte payload
     * gains 7 bytes at indices 40..46. Longer payloads return null.
     */
    private final UrtuSegmentVal parseSeg9(byte[] segData, int offset, int pdu_len) {
        byte[] pdu = new byte[pdu_len];
        System.arraycopy(segData, offset, pdu, 0, pdu_len);
        if (pdu_len == SEG9_LEN)
            return parseUrtuSegment(9, pdu);
        int missing = SEG9_LEN - pdu_len;
        if (missing > 0) {
            byte[] statusRight = new byte[missing];
            for (int i = 0; i < missing; i++)
                statusRight[i] = 48; 
            byte[] newPdu = new byte[SEG9_LEN];
            System.arraycopy(pdu, 0, newPdu, 0, pdu_len);
            System.arraycopy(statusRight, 0, newPdu, pdu_len, missing);
            return parseUrtuSegment(9, newPdu);
        } 
        return null;
    }

    /**
     * Uses the same padding as segment 9, up to 27 bytes with byte 48. For example, 25 bytes gain
     * two more at indices 25 and 26.
     */
    private final UrtuSegmentVal parseSeg10(byte[] segData, int offset, int pdu_len) {
        byte[] pdu = new byte[pdu_len];
        System.arraycopy(segData, offset, pdu, 0, pdu_len);
        if (pdu_len == SEG10_LEN)
            return parseUrtuSegment(10, pdu);
        int missing = SEG10_LEN - pdu_len;
        if (missing > 0) {
            byte[] statusRight = new byte[missing];
            for (int i = 0; i < missing; i++)
                statusRight[i] = 48;
            byte[] newPdu = new byte[SEG10_LEN];
            System.arraycopy(pdu, 0, newPdu, 0, pdu_len);
            System.arraycopy(statusRight, 0, newPdu, pdu_len, missing);
            return parseUrtuSegment(10, newPdu);
        } 
        return null;
    }

    /**
     * Parses an exact 14-byte payload or returns null; this is the only length check segment 11
     * gets.
     */
    private final UrtuSegmentVal parseSeg11(byte[] segData, int offset, int pdu_len) {
        byte[] pdu = new byte[pdu_len];
        System.arraycopy(segData, offset, pdu, 0, pdu_len);
        return pdu_len == SEG11_LEN ? parseUrtuSegment(11, pdu) : null;
    }

    /**
     * Parses an exact 3-byte payload or returns null, on top of the framed-length check in
     * checkFormat4Segment.
     */
    private final UrtuSegmentVal parseSeg12(byte[] segData, int offset, int pdu_len) {
        byte[] pdu = new byte[pdu_len];
        System.arraycopy(segData, offset, pdu, 0, pdu_len);

        return pdu_len == SEG12_LEN ? parseUrtuSegment(12, pdu) : null;
    }

    /**
     * Joins the payloads of the thirteen reply frames in urtuSegments, taking segment i from
     * get(i), into one 409-byte buffer. It applies the same padding and insertion rules as the
     * parseSegN helpers, so the buffer matches what was validated. It expects full frames that
     * passed checkFormat4Segment. Fixed-length segments are copied without a length check, fewer
     * than thirteen entries throws IndexOutOfBoundsException, and an over-long payload in segment
     * 1, 2, 4, 9 or 10 gives a negative padding size.
     */
    @Override
    public byte[] format(ArrayList<byte[]> urtuSegments) {
        // Slot offsets follow from the lengths: 0, 7, 21, 36, 130, 141, 247, 248, 280, 318, 365,
        // 392 and 406 for segments 0 to 12. The last 3-byte slot ends exactly at 409.
        int tot_pdu_len = 409;
        byte[] datbuf = new byte[tot_pdu_len];
        // Byte 35 pads segments 1 and 2, and byte 48 pads segments 4, 9 and 10, the same values
        // the matching parse helpers use. Only element 0 of each array is read.
        final byte[] OVER_LEN_FLAG = new byte[] { 35 };
        final byte[] NULL_LEN_FLAG = new byte[] { 48 };
        int offset = 0;
        // Source index 1 skips the frame prefix. The fixed-length copies rely on the length check
        // in checkFormat4Segment: a shorter frame throws here, and extra bytes are ignored.
        System.arraycopy(urtuSegments.get(0), 1, datbuf, offset, SEG0_LEN);
        offset += SEG0_LEN;
        // A segment-1 payload shorter than 14 bytes is copied and then topped up with byte 35. The
        // offset still advances by the full 14, so later slots keep their fixed positions.
        if (urtuSegments.get(1).length - PREFIX_SUFFIX != SEG1_LEN) { 
            // Example: a 14-byte frame has a 10-byte payload, written to offsets 7..16, and the 4
            // pad bytes land at offsets 17..20.
            byte[] statusRight = new byte[SEG1_LEN - (urtuSegments.get(1).length - PREFIX_SUFFIX)]; 
            for (int i = 0; i < statusRight.length; i++)
                statusRight[i] = OVER_LEN_FLAG[0]; 
            System.arraycopy(urtuSegments.get(1), 1, datbuf, offset, urtuSegments.get(1).length - PREFIX_SUFFIX);
            System.arraycopy(statusRight, 0, datbuf, offset + urtuSegments.get(1).length - PREFIX_SUFFIX, statusRight.length);
        } else {
            System.arraycopy(urtuSegments.get(1), 1, datbuf, offset, SEG1_LEN);
        }
        offset += SEG1_LEN;

        // Segment 2 mirrors the short path of parseSeg2. It copies length - 1 bytes from index 1,
        // running to the end of the frame, and pads the rest of the 15-byte slot with 35. Example:
        // a 14-byte frame copies 13 bytes to offsets 21..33 and pads 34..35.
        if (urtuSegments.get(2).length - PREFIX_SUFFIX != SEG2_LEN) {
            byte[] statusRight = new byte[SEG2_LEN - (urtuSegments.get(2).length - 1)];
            for (int i = 0; i < statusRight.length; i++)
                statusRight[i] = OVER_LEN_FLAG[0];
            System.arraycopy(urtuSegments.get(2), 1, datbuf, offset, urtuSegments.get(2).length - 1);
            System.arraycopy(statusRight, 0, datbuf, offset + urtuSegments.get(2).length - 1, statusRight.length);
        } else {
            System.arraycopy(urtuSegments.get(2), 1, datbuf, offset, SEG2_LEN);
        }
        offset += SEG2_LEN;

        // Segment 3 repeats the patch from parseSeg3: a payload that is not 94 bytes is split at
        // 67, byte 48 is inserted there, and only the first 94 bytes of the patched copy are
        // written. A 93-byte payload fills the slot exactly, and a longer one is cut to 94 bytes.
        // A payload shorter than 93 throws when the copy runs past the patched array.
        if (urtuSegments.get(3).length - PREFIX_SUFFIX != SEG3_LEN) {
            byte[] pdu = new byte[urtuSegments.get(3).length - PREFIX_SUFFIX];
            System.arraycopy(urtuSegments.get(3), 1, pdu, 0, urtuSegments.get(3).length - PREFIX_SUFFIX);

            byte[] pre = new byte[67];
            byte[] aft = new byte[urtuSegments.get(3).length - PREFIX_SUFFIX - 67];
            for (int i = 0; i < 67; i++)
                pre[i] = pdu[i];
            int j = 0;
            for (int k = 67; k < urtuSegments.get(3).length - PREFIX_SUFFIX; k++) {
                aft[j++] = pdu[k];
            }

            byte[] newPdu = new byte[urtuSegments.get(3).length - PREFIX_SUFFIX + 1];
            System.arraycopy(pre, 0, newPdu, 0, 67);
            newPdu[67] = 48;
            System.arraycopy(aft, 0, newPdu, 68, urtuSegments.get(3).length - PREFIX_SUFFIX - 67);
            System.arraycopy(newPdu, 0, datbuf, offset, SEG3_LEN);
        } else {
            System.arraycopy(urtuSegments.get(3), 1, datbuf, offset, SEG3_LEN);
        }
        offset += SEG3_LEN;

        // Segments 4, 9 and 10 are topped up with byte 48 like their parse helpers. The 4 here
        // equals PREFIX_SUFFIX, so the padding size is the slot length minus the payload length.
        // Example: a 12-byte frame puts 8 payload bytes at 130..137 and pads 138..140.
        if (urtuSegments.get(4).length - PREFIX_SUFFIX != SEG4_LEN) {
            byte[] statusRight = new byte[SEG4_LEN - (urtuSegments.get(4).length - 4)];
            for (int i = 0; i < statusRight.length; i++)
                statusRight[i] = NULL_LEN_FLAG[0];
            System.arraycopy(urtuSegments.get(4), 1, datbuf, offset, urtuSegments.get(4).length - PREFIX_SUFFIX);
            System.arraycopy(statusRight, 0, datbuf, offset + urtuSegments.get(4).length - PREFIX_SUFFIX, statusRight.length);
        } else {
            System.arraycopy(urtuSegments.get(4), 1, datbuf, offset, SEG4_LEN);
        }
        offset += SEG4_LEN;

        // Segments 5 to 8 have fixed lengths and are copied straight from index 1.
        System.arraycopy(urtuSegments.get(5), 1, datbuf, offset, SEG5_LEN);
        offset += SEG5_LEN;

        System.arraycopy(urtuSegments.get(6), 1, datbuf, offset, SEG6_LEN);
        offset += SEG6_LEN;

        System.arraycopy(urtuSegments.get(7), 1, datbuf, offset, SEG7_LEN);
        offset += SEG7_LEN;

        System.arraycopy(urtuSegments.get(8), 1, datbuf, offset, SEG8_LEN);
        offset += SEG8_LEN;

        // Example for segment 9: a 44-byte frame puts 40 payload bytes at offsets 318..357 and 7
        // pad bytes at 358..364.
        if (urtuSegments.get(9).length - PREFIX_SUFFIX != SEG9_LEN) {
            byte[] statusRight = new byte[SEG9_LEN - (urtuSegments.get(9).length - 4)];
            for (int i = 0; i < statusRight.length; i++)
                statusRight[i] = NULL_LEN_FLAG[0];
            System.arraycopy(urtuSegments.get(9), 1, datbuf, offset, urtuSegments.get(9).length - PREFIX_SUFFIX);
            System.arraycopy(statusRight, 0, datbuf, offset + urtuSegments.get(9).length - PREFIX_SUFFIX, statusRight.length);
        } else {
            System.arraycopy(urtuSegments.get(9), 1, datbuf, offset, SEG9_LEN);
        }
        offset += SEG9_LEN;

        // Segment 10 fills offsets 365..391. For example, a 29-byte frame writes 25 payload bytes
        // and pads offsets 390 and 391.
        if (urtuSegments.get(10).length - PREFIX_SUFFIX != SEG10_LEN) {
            byte[] statusRight = new byte[SEG10_LEN - (urtuSegments.get(10).length - 4)];
            for (int i = 0; i < statusRight.length; i++)
                statusRight[i] = NULL_LEN_FLAG[0];
            System.arraycopy(urtuSegments.get(10), 1, datbuf, offset, urtuSegments.get(10).length - PREFIX_SUFFIX);
            System.arraycopy(statusRight, 0, datbuf, offset + urtuSegments.get(10).length - PREFIX_SUFFIX, statusRight.length);
        } else {
            System.arraycopy(urtuSegments.get(10), 1, datbuf, offset, SEG10_LEN);
        }
        offset += SEG10_LEN;

        // Segments 11 and 12 are copied without a length check here; both had exact-length checks
        // during validation.
        System.arraycopy(urtuSegments.get(11), 1, datbuf, offset, SEG11_LEN);
        offset += SEG11_LEN;

        System.arraycopy(urtuSegments.get(12), 1, datbuf, offset, SEG12_LEN);
        return datbuf;
    }

    /**
     * Accepts only a 409-byte buffer, the size format produces. It returns a DevDataUrtu0947Salor
     * built on that buffer when parseUrtuSegments(dat) reports success, and null for any other
     * length or a failed parse.
     */
    @Override
    public DevData parse(byte[] dat) {
        if (dat.length != 409)
            return null;
        DevDataUrtu0947Salor devData = new DevDataUrtu0947Salor(this, dat);
        if (devData.parseUrtuSegments(dat))
            return devData;
        return null;
    } 

    /**
     * Checks the CRC of a reply frame laid out as described at PREFIX_SUFFIX, using exactly the
     * rule fillCrc writes. The two methods must change together, or every frame would fail.
     */
    public final boolean checkCrc(byte[] dat) {
        // The CRC covers indices 0 to length - 4, that is, everything except the two CRC bytes and
        // the terminator, prefix included. For an 11-byte segment-0 frame that is indices 0..7,
        // compared against indices 8 and 9.
        byte[] crc = Net.short2byte(Crypto.crc16(dat, 0, dat.length - 3));
        for (int i = 0; i < crc.length; i++) {
            // Any CRC byte equal to 40 (0x28), 13 (0x0D) or 10 is raised by one, so the stored CRC
            // never holds those values. 40 and 13 are the frame's prefix and suffix bytes, per the
            // PREFIX_SUFFIX comment. The same adjustment is applied here before comparing.
            if (crc[i] == 40 || crc[i] == 13 || crc[i] == 10)
                crc[i] = (byte) (crc[i] + 1);
        }
        // Both sides are converted with Net.byte2short, so byte order is whatever short2byte
        // produced. The two bytes before the terminator must match it.
        return Net.byte2short(dat, dat.length - 3) == Net.byte2short(crc, 0);
    }

    /**
     * Writes the CRC into a request frame in place and returns the same array. The frame must end
     * with two placeholder bytes and a terminator. The CRC is computed over everything before them
     * and stored at length - 3 and length - 2, leaving the last byte unchanged.
     */
    public static final byte[] fillCrc(byte[] dat) {
        byte[] crc = Net.short2byte(Crypto.crc16(dat, 0, dat.length - 3));
        for (int i = 0; i < crc.length; i++) {
            if (crc[i] == 40 || crc[i] == 13 || crc[i] == 10)
                crc[i] = (byte) (crc[i] + 1);
        }
        System.arraycopy(crc, 0, dat, dat.length - 3, 2);
        return dat;
    }

    /**
     * Turns a write request for a named field into a ready frame: the field name picks a builder,
     * the builder lays fieldVal into the frame, and fillCrc completes it. Most builders read
     * fieldVal by index without checking its length, so a too-short fieldVal throws
     * ArrayIndexOutOfBoundsException to the caller. Only the multi-length builders check lengths
     * and return null.
     */
    @Override
    public byte[] fieldCtrl(String pn, byte devaddr, String field, byte[] fieldVal) {
        byte[] cmd = null;
        if ("bse_output_source_priority".equals(field)) {
            cmd = ctrl_bse_output_source_priority(pn, devaddr, field, fieldVal);
        } else if ("bse_ac_input_range".equals(field)) {
            cmd = ctrl_bse_ac_input_range(pn, devaddr, field, fieldVal);
        } else if ("gd_bse_input_voltage".equals(field)) {
            cmd = ctrl_gd_bse_input_voltage(pn, devaddr, field, fieldVal);
        } else if ("gd_bse_output_frequency".equals(field)) {
            cmd = ctrl_gd_bse_output_frequency(pn, devaddr, field, fieldVal);
        } else if ("bat_battery_type".equals(field)) {
            cmd = ctrl_bat_battery_type(pn, devaddr, field, fieldVal);
        } else if ("bat_battery_cut_off_voltage".equals(field)) {
            cmd = ctrl_bat_battery_cut_off_voltage(pn, devaddr, field, fieldVal);
        } else if ("bat_charging_bulk_voltage".equals(field)) {
            cmd = ctrl_bat_charging_bulk_voltage(pn, devaddr, field, fieldVal);
        } else if ("bat_charging_float_voltage".equals(field)) {
            cmd = ctrl_bat_charging_float_voltage(pn, devaddr, field, fieldVal);
        } else if ("bat_max_charging_current".equals(field)) {
            cmd = ctrl_bat_max_charging_current(pn, devaddr, field, fieldVal);
        }else if ("bat_max_charging_current_5".equals(field)) {
            cmd = ctrl_bat_max_charging_current_5(pn, devaddr, field, fieldVal);
        } else if ("bat_ac_charging_current".equals(field)) {
            cmd = ctrl_bat_ac_charging_current(pn, devaddr, field, fieldVal);
        } else if ("bat_charging_source".equals(field)) {
            cmd = ctrl_bat_charging_source(pn, devaddr, field, fieldVal);
        } else if ("bat_battery_equalization".equals(field)) {
            cmd = ctrl_bat_battery_equalization(pn, devaddr, field, fieldVal);
        } else if ("bat_activate_battery_equalization".equals(field)) {
            cmd = ctrl_bat_activate_battery_equalization(pn, devaddr, field, fieldVal);
        } else if ("bat_equalization_time".equals(field)) {
            cmd = ctrl_bat_equalization_time(pn, devaddr, field, fieldVal);
        } else if ("bat_equalization_time_out".equals(field)) {
            cmd = ctrl_bat_equalization_time_out(pn, devaddr, field, fieldVal);
        } else if ("bat_equalization_period".equals(field)) {
            cmd = ctrl_bat_equalization_period(pn, devaddr, field, fieldVal);
        } else if ("bat_equalization_voltage".equals(field)) {
            cmd = ctrl_bat_equalization_voltage(pn, devaddr, field, fieldVal);
        } else if ("bat_battery_charging_voltage".equals(field)) {
        	cmd = ctrl_bat_battery_charging_voltage(pn, devaddr, field, fieldVal);
        } else if ("bat_battery_dischargevoltage".equals(field)) {
        	cmd = ctrl_bat_battery_dischargevoltage(pn, devaddr, field, fieldVal);
        } else if ("sys_set_default".equals(field)) {
            cmd = ctrl_sys_set_default(pn, devaddr, field, fieldVal);
        } else if ("std_buzzer_ctrl_a".equals(field)) {
            cmd = ctrl_std_buzzer_ctrl_a(pn, devaddr, field, fieldVal);
        } else if ("std_bypass_function_ctrl_b".equals(field)) {
            cmd = ctrl_std_bypass_function_ctrl_b(pn, devaddr, field, fieldVal);
        } else if ("std_allow_bypass_ctrl_c".equals(field)) {
            cmd = ctrl_std_allow_bypass_ctrl_c(pn, devaddr, field, fieldVal);
        } else if ("std_power_saving_function_ctrl_j".equals(field)) {
            cmd = ctrl_std_power_saving_function_ctrl_j(pn, devaddr, field, fieldVal);
        } else if ("std_lcd_display_ctrl_k".equals(field)) {
            cmd = ctrl_std_lcd_display_ctrl_k(pn, devaddr, field, fieldVal);
        } else if ("std_overload_restart_ctrl_u".equals(field)) {
            cmd = ctrl_std_overload_restart_ctrl_u(pn, devaddr, field, fieldVal);
        } else if ("std_temperature_restart_ctrl_v".equals(field)) {
            cmd = ctrl_std_temperature_restart_ctrl_v(pn, devaddr, field, fieldVal);
        } else if ("std_backlight_function_ctrl_x".equals(field)) {
            cmd = ctrl_std_backlight_function_ctrl_x(pn, devaddr, field, fieldVal);
        } else if ("std_primary_source_alarm_ctrl_y".equals(field)) {
            cmd = ctrl_std_primary_source_alarm_ctrl_y(pn, devaddr, field, fieldVal);
        } else if ("std_fault_code_record_ctrl_z".equals(field)) {
            cmd = ctrl_std_fault_code_record_ctrl_z(pn, devaddr, field, fieldVal);
        } else {
            // Names not listed above are rejected with an error log and null before any frame is
            // built.
            if (Log.isError())
                Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, field, Net.byte2HexStrSpace(fieldVal));
            return null;
        }
        // A builder returns null when fieldVal has a length it does not handle, such as one byte
        // for a voltage. That case is logged the same way as an unknown name.
        if (cmd == null) {
            if (Log.isError())
                Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, field, Net.byte2HexStrSpace(fieldVal));   
            return null;
        }
        // This debug line logs the requested value, not the built frame.
        if (Log.isDebug())
            Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, field, Net.byte2HexStrSpace(fieldVal));
        return cmd;
    }

    /**
     * The single-switch frames share one 6-byte shape: 0x50, the first fieldVal byte, a fixed byte
     * that differs per field, then the CRC placeholders and 0x0d. Only fieldVal[0] is used, and an
     * empty fieldVal throws.
     */
    private byte[] ctrl_std_buzzer_ctrl_a(String pn, byte devaddr, String field, byte[] fieldVal) {
        // cmd is sized to match functionCode exactly. If the two lengths differ, the copy either
        // throws or leaves trailing zeros, and fillCrc would then write the CRC in the wrong
        // place.
        byte[] cmd = new byte[6]; 
        byte[] functionCode = new byte[] { 0x50, fieldVal[0], 0x61 , 0x00, 0x00, 0x0d };
        System.arraycopy(functionCode, 0, cmd, 0, functionCode.length);
        return fillCrc(cmd);
    }
    /**
     * As with the other std_* writers, fieldVal[0] is copied without any range check.
     */
    private byte[] ctrl_std_fault_code_record_ctrl_z(String pn, byte devaddr, String field, byte[] fieldVal) {
        byte[] cmd = new byte[6]; 
        byte[] functionCode = new byte[] { 0x50, fieldVal[0] , 0x7a , 0x00, 0x00, 0x0d };
        System.arraycopy(functionCode, 0, cmd, 0, functionCode.length);
        return fillCrc(cmd);
    }

    private byte[] ctrl_std_primary_source_alarm_ctrl_y(String pn, byte devaddr, String field, byte[] fieldVal) {
        byte[] cmd = new byte[6]; 
        byte[] functionCode = new byte[] { 0x50, fieldVal[0], 0x79 , 0x00, 0x00, 0x0d };
        System.arraycopy(functionCode, 0, cmd, 0, functionCode.length);
        return fillCrc(cmd);
    }

    private byte[] ctrl_std_backlight_function_ctrl_x(String pn, byte devaddr, String field, byte[] fieldVal) {
        byte[] cmd = new byte[6]; 
        byte[] functionCode = new byte[] { 0x50, fieldVal[0] , 0x78 , 0x00, 0x00, 0x0d };
     
        System.arraycopy(functionCode, 0, cmd, 0, functionCode.length);
        return fillCrc(cmd);
    }

    private byte[] ctrl_std_temperature_restart_ctrl_v(String pn, byte devaddr, String field, byte[] fieldVal) {
        byte[] cmd = new byte[6]; 
        byte[] functionCode = new byte[] { 0x50, fieldVal[0], 0x76 , 0x00, 0x00, 0x0d };
        System.arraycopy(functionCode, 0, cmd, 0, functionCode.length);        
        return fillCrc(cmd);
    }

    private byte[] ctrl_std_overload_restart_ctrl_u(String pn, byte devaddr, String field, byte[] fieldVal) {
        byte[] cmd = new byte[6]; 
        byte[] functionCode = new byte[] { 0x50, fieldVal[0], 0x75 , 0x00, 0x00, 0x0d };
     
        System.arraycopy(functionCode, 0, cmd, 0, functionCode.length);
        return fillCrc(cmd);
    }
    
    private byte[] ctrl_std_lcd_display_ctrl_k(String pn, byte devaddr, String field, byte[] fieldVal) {
        byte[] cmd = new byte[6]; 
        byte[] functionCode = new byte[] { 0x50, fieldVal[0], 0x6B , 0x00, 0x00, 0x0d };
     
        System.arraycopy(functionCode, 0, cmd, 0, functionCode.length);
        return fillCrc(cmd);
    }
    
    private byte[] ctrl_std_power_saving_function_ctrl_j(String pn, byte devaddr, String field, byte[] fieldVal) {
        byte[] cmd = new byte[6]; 
        byte[] functionCode = new byte[] { 0x50, fieldVal[0] , 0x6A , 0x00, 0x00, 0x0d };
        System.arraycopy(functionCode, 0, cmd, 0, functionCode.length);
        return fillCrc(cmd);
    }
    
    private byte[] ctrl_std_allow_bypass_ctrl_c(String pn, byte devaddr, String field, byte[] fieldVal) {
        byte[] cmd = new byte[6]; 
        byte[] functionCode = new byte[] { 0x50, fieldVal[0], 0x63 , 0x00, 0x00 , 0x0d};
        System.arraycopy(functionCode, 0, cmd, 0, functionCode.length);
        return fillCrc(cmd);
    }
    
    
    private byte[] ctrl_std_bypass_function_ctrl_b(String pn, byte devaddr, String field, byte[] fieldVal) {
        byte[] cmd = new byte[6]; 
        byte[] functionCode = new byte[] { 0x50, fieldVal[0], 0x62 , 0x00, 0x00 , 0x0d };
        System.arraycopy(functionCode, 0, cmd, 0, functionCode.length);        
        return fillCrc(cmd);
    }

    /**
     * Builds a fixed 5-byte frame; the CRC covers only its first two bytes.
     */
    private final byte[] ctrl_sys_set_default(String pn, byte devaddr, String field, byte[] fieldVal) {
        byte[] cmd = new byte[5]; 
        byte[] functionCode = new byte[] { 0x50, 0x46 , 0x00, 0x00, 0x0d };
        System.arraycopy(functionCode, 0, cmd, 0, functionCode.length);
        return fillCrc(cmd);
    }
    
    /**
     * Accepts 2 to 4 bytes. With 2, the bytes are followed by fixed 0x2e and 0x30. With 3, the
     * frame carries fixed 0x30, fieldVal[0], fixed 0x2e and fieldVal[2], leaving fieldVal[1] out.
     * With 4, all four are copied. Each case gives an 11-byte frame with the CRC over its first 8
     * bytes.
     */
    private byte[] ctrl_bat_battery_dischargevoltage(String pn, byte devaddr, String field, byte[] fieldVal) {
    	byte[] cmd = null;
        // Lengths outside 2..4 return null before any array is built, which fieldCtrl reports as
        // an unsupported write.
        if (fieldVal.length <= 1 || fieldVal.length >= 5) {
            return null;
        }
        if (fieldVal.length == 2) {
            cmd = new byte[11];
            byte[] functionCode = new byte[] { 0x50, 0x42, 0x44, 0x56 , fieldVal[0] , fieldVal[1] , 0x2e, 0x30 , 0x00, 0x00, 0x0d };
    
           
            System.arraycopy(functionCode, 0, cmd, 0, functionCode.length);
        } else if (fieldVal.length == 3) {
            cmd = new byte[11]; 
            byte[] functionCode = new byte[] { 0x50, 0x42, 0x44, 0x56 , 0x30, fieldVal[0] , 0x2e, fieldVal[2], 0x00, 0x00, 0x0d };
      
            System.arraycopy(functionCode, 0, cmd, 0, functionCode.length);
        } else if (fieldVal.length == 4) {
            cmd = new byte[11]; 
            byte[] functionCode = new byte[] { 0x50, 0x42, 0x44, 0x56 , fieldVal[0], fieldVal[1], fieldVal[2], fieldVal[3], 0x00, 0x00, 0x0d };
  
          
            System.arraycopy(functionCode, 0, cmd, 0, functionCode.length);
        } else {
            return null;
        }
        return fillCrc(cmd);
    }
    /**
     * Accepts 2 to 4 bytes and always sends four value bytes. With 2 or 3 bytes only the first two
     * are used, followed by fixed 0x2e and 0x30, so {a, b, c} is sent as a, b, 0x2e, 0x30. With 4
     * bytes all four are sent as given.
     */
    private byte[] ctrl_bat_battery_charging_voltage(String pn, byte devaddr, String field, byte[] fieldVal) {
    	byte[] cmd = null;
    	if (fieldVal.length <= 1 || fieldVal.length >= 5) {
            return null;
        }
        if (fieldVal.length == 2 || fieldVal.length == 3) {
            cmd = new byte[11];
            byte[] functionCode = new byte[] { 0x50, 0x42, 0x43, 0x56 ,  fieldVal[0], fieldVal[1], 0x2e, 0x30 ,  0x00, 0x00, 0x0d };
            
            System.arraycopy(functionCode, 0, cmd, 0, functionCode.length);
        } else if (fieldVal.length == 4) {
            cmd = new byte[11];
            byte[] functionCode = new byte[] { 0x50, 0x42, 0x43, 0x56 , fieldVal[0], fieldVal[1], fieldVal[2], fieldVal[3], 0x00, 0x00, 0x0d };
            System.arraycopy(functionCode, 0, cmd, 0, functionCode.length);
        } else {
            return null;
        }
        return fillCrc(cmd);
    }
    
    /**
     * Uses the same length rules as the charging voltage, but with a five-byte header and five
     * value bytes. 2 or 3 input bytes become v0, v1, 0x2e, 0x30, 0x30, and 4 bytes become v0..v3
     * followed by 0x30. The frame is 13 bytes, with the CRC over the first 10.
     */
    private byte[] ctrl_bat_equalization_voltage(String pn, byte devaddr, String field, byte[] fieldVal) {
        byte[] cmd = null;
        if (fieldVal.length <= 1 || fieldVal.length >= 5) {
            return null;
        }
        if (fieldVal.length == 2 || fieldVal.length == 3) {
        	cmd = new byte[13];
        	byte[] functionCode = new byte[] { 0x50, 0x42, 0x45, 0x51 , 0x56, fieldVal[0], fieldVal[1], 0x2e ,  0x30 , 0x30,0x00, 0x00, 0x0d };
            System.arraycopy(functionCode, 0, cmd, 0, functionCode.length);
        } else if (fieldVal.length == 4) {
        	cmd = new byte[13];
            byte[] functionCode = new byte[] { 0x50, 0x42, 0x45, 0x51 , 0x56, fieldVal[0], fieldVal[1], fieldVal[2], fieldVal[3], 0x30, 0x00, 0x00, 0x0d };
            System.arraycopy(functionCode, 0, cmd, 0, functionCode.length);
        } else {
            return null;
        }
        return fillCrc(cmd);
    }

    /**
     * Takes 1 to 3 bytes and left-pads them with 0x30 to three value bytes: {x} becomes 0x30,
     * 0x30, x and {x, y} becomes 0x30, x, y. An empty or longer fieldVal returns null.
     */
    private byte[] ctrl_bat_equalization_period(String pn, byte devaddr, String field, byte[] fieldVal) {
        byte[] cmd = null;
        if (fieldVal.length <= 0 || fieldVal.length > 3) {
            return null;
        }
        if (fieldVal.length == 1) {
            cmd = new byte[11];
            byte[] functionCode = new byte[] { 0x50, 0x42, 0x45, 0x51 , 0x50 , 0x30, 0x30 , fieldVal[0], 0x00, 0x00, 0x0d };
     
            System.arraycopy(functionCode, 0, cmd, 0, functionCode.length);
        } else if (fieldVal.length == 2) {
            cmd = new byte[11]; 
            byte[] functionCode = new byte[] { 0x50, 0x42, 0x45, 0x51 , 0x50 , 0x30, fieldVal[0] , fieldVal[1], 0x00, 0x00, 0x0d };
            System.arraycopy(functionCode, 0, cmd, 0, functionCode.length);
        } else {
            cmd = new byte[11];
            byte[] functionCode = new byte[] { 0x50, 0x42, 0x45, 0x51 , 0x50 , fieldVal[0], fieldVal[1], fieldVal[2], 0x00, 0x00, 0x0d };
            System.arraycopy(functionCode, 0, cmd, 0, functionCode.length);
        }
        
        return fillCrc(cmd);
    }

    /**
     * Uses the same 1-to-3-byte left padding with 0x30 as the equalization period, behind a
     * different fifth header byte.
     */
    private byte[] ctrl_bat_equalization_time(String pn, byte devaddr, String field, byte[] fieldVal) {
        byte[] cmd = null;
        if (fieldVal.length <= 0 || fieldVal.length >= 4) {
            return null;
        }
        if (fieldVal.length == 1) {
            cmd = new byte[11]; 
            byte[] functionCode = new byte[] { 0x50, 0x42, 0x45, 0x51 , 0x54 , 0x30,  0x30, fieldVal[0], 0x00, 0x00, 0x0d };
            System.arraycopy(functionCode, 0, cmd, 0, functionCode.length);
        } else if (fieldVal.length == 2) {
            cmd = new byte[11]; 
            byte[] functionCode = new byte[] { 0x50, 0x42, 0x45, 0x51 , 0x54,  0x30, fieldVal[0],  fieldVal[1], 0x00, 0x00, 0x0d };
            System.arraycopy(functionCode, 0, cmd, 0, functionCode.length);
        } else {
            cmd = new byte[11];
            byte[] functionCode = new byte[] { 0x50, 0x42, 0x45, 0x51 , 0x54,  fieldVal[0], fieldVal[1],fieldVal[2], 0x00, 0x00, 0x0d };
            System.arraycopy(functionCode, 0, cmd, 0, functionCode.length);
        }
        
        return fillCrc(cmd);
    }

    /**
     * Left-pads 1 to 3 bytes with 0x30 like the period and time builders. Its header is six bytes
     * long, so the frame is 12 bytes with the CRC over the first 9.
     */
    private byte[] ctrl_bat_equalization_time_out(String pn, byte devaddr, String field, byte[] fieldVal) {
        byte[] cmd = null;
        if (fieldVal.length <= 0 || fieldVal.length >= 4) {
            return null;
        }
        if (fieldVal.length == 1) {
            cmd = new byte[12];
            byte[] functionCode = new byte[] { 0x50, 0x42, 0x45, 0x51 , 0x4f,0x54,0x30,0x30, fieldVal[0],0x00,0x00, 0x0d };
           
            System.arraycopy(functionCode, 0, cmd, 0, functionCode.length);
        } else if (fieldVal.length == 2) {
            cmd = new byte[12];
            byte[] functionCode = new byte[] { 0x50, 0x42, 0x45, 0x51 , 0x4f ,0x54 , 0x30, fieldVal[0], fieldVal[1], 0x00,0x00, 0x0d };
          
            System.arraycopy(functionCode, 0, cmd, 0, functionCode.length);
        } else {
            cmd = new byte[12];
            byte[] functionCode = new byte[] { 0x50, 0x42, 0x45, 0x51 , 0x4f ,0x54 , fieldVal[0], fieldVal[1], fieldVal[2], 0x00,0x00,  0x0d };
            System.arraycopy(functionCode, 0, cmd,0, functionCode.length);
        }
        
        return fillCrc(cmd);
    }

    /**
     * Sends only fieldVal[0] behind a five-byte header; the 9-byte frame's CRC covers its first 6
     * bytes.
     */
    private byte[] ctrl_bat_battery_equalization(String pn, byte devaddr, String field, byte[] fieldVal) {
        byte[] cmd = new byte[9]; 
        byte[] functionCode = new byte[] { 0x50, 0x42, 0x45, 0x51 , 0x45 , fieldVal[0], 0x00,0x00, 0x0d };
        System.arraycopy(functionCode, 0, cmd, 0, functionCode.length);
        
        return fillCrc(cmd);
    }

    /**
     * Uses the same 9-byte layout as the equalization switch, differing only in the fifth header
     * byte.
     */
    private byte[] ctrl_bat_activate_battery_equalization(String pn, byte devaddr, String field, byte[] fieldVal) {
        byte[] cmd = new byte[9]; 
        byte[] functionCode = new byte[] { 0x50, 0x42, 0x45, 0x51 , 0x41, fieldVal[0], 0x00, 0x00, 0x0d };
        System.arraycopy(functionCode, 0, cmd, 0, functionCode.length);
        
        return fillCrc(cmd);
    }

    /**
     * Copies exactly two value bytes, fieldVal[0] and fieldVal[1]; a shorter fieldVal throws and
     * extra bytes are ignored. The battery type, input range and output priority builders use the
     * same two-byte layout.
     */
    private byte[] ctrl_bat_charging_source(String pn, byte devaddr, String field, byte[] fieldVal) {
        byte[] cmd = new byte[8]; 
        byte[] functionCode = new byte[] { 0x50, 0x43, 0x50, fieldVal[0], fieldVal[1] , 0x00 , 0x00, 0x0d  };
        System.arraycopy(functionCode, 0, cmd, 0, functionCode.length);
        
        return fillCrc(cmd);
    }

    /**
     * Takes 2 or 3 bytes and sends three, left-padding a two-byte value with 0x30, so {a, b}
     * becomes 0x30, a, b. Its six-byte header matches bytes 1 to 6 of datFetchCmds entry 10,
     * without the leading 0x51.
     */
    private byte[] ctrl_bat_ac_charging_current(String pn, byte devaddr, String field, byte[] fieldVal) {
        byte[] cmd = null;

        if (fieldVal.length <= 1 || fieldVal.length >= 4) {
            return null;
        }
        if (fieldVal.length == 2) {
            cmd = new byte[12]; 
            byte[] functionCode = new byte[] { 0x4d, 0x55, 0x43, 0x48, 0x47, 0x43, 0x30,  fieldVal[0], fieldVal[1],0x00, 0x00, 0x0d };

            System.arraycopy(functionCode, 0, cmd, 0, functionCode.length);
        } else {
            cmd = new byte[12];
            byte[] functionCode = new byte[] { 0x4d, 0x55, 0x43, 0x48, 0x47, 0x43, fieldVal[0], fieldVal[1], fieldVal[2], 0x00, 0x00, 0x0d };
           
            System.arraycopy(functionCode, 0, cmd, 0, functionCode.length);
        }
        
        return fillCrc(cmd);
    }

    /**
     * Uses the same 2-or-3-byte rule with 0x30 left padding. Its five-byte header matches bytes 1
     * to 5 of datFetchCmds entry 9, so the frame is 11 bytes with the CRC over the first 8.
     */
    private byte[] ctrl_bat_max_charging_current(String pn, byte devaddr, String field, byte[] fieldVal) {
        byte[] cmd = null;
        if (fieldVal.length <= 1 || fieldVal.length >= 4) {
            return null;
        }
        if (fieldVal.length == 2) {
            cmd = new byte[11]; 
            byte[] functionCode = new byte[] { 0x4d, 0x43, 0x48, 0x47, 0x43, 0x30,  fieldVal[0], fieldVal[1], 0x00, 0x00, 0x0d };
           
            System.arraycopy(functionCode, 0, cmd, 0, functionCode.length);
        } else {
            cmd = new byte[11]; 
            byte[] functionCode = new byte[] { 0x4d, 0x43, 0x48, 0x47, 0x43,fieldVal[0], fieldVal[1], fieldVal[2], 0x00, 0x00, 0x0d };
           
            System.arraycopy(functionCode, 0, cmd, 0, functionCode.length);
        }
       
        return fillCrc(cmd);
    }
    
    /**
     * A variant of the maximum charging current frame, with a different second header byte and the
     * same 2-or-3-byte handling. ctrlRead has no entry for this field, so a read of it is reported
     * as unsupported.
     */
    private byte[] ctrl_bat_max_charging_current_5(String pn, byte devaddr, String field, byte[] fieldVal) {
        byte[] cmd = null;
        if (fieldVal.length <= 1 || fieldVal.length >= 4) {
            return null;
        }
        if (fieldVal.length == 2) {
            cmd = new byte[12];
            byte[] functionCode = new byte[] { 0x4d, 0x4e, 0x43, 0x48, 0x47, 0x43, 0x30, fieldVal[0], fieldVal[1],0x00,0x00, 0x0d };
            System.arraycopy(functionCode, 0, cmd, 0, functionCode.length);
        } else {
            cmd = new byte[12];
            byte[] functionCode = new byte[] { 0x4d, 0x4e, 0x43, 0x48, 0x47, 0x43, fieldVal[0], fieldVal[1], fieldVal[2],0x00,0x00, 0x0d };
            System.arraycopy(functionCode, 0, cmd, 0, functionCode.length);
        }
            
        return fillCrc(cmd);
    }

    /**
     * Follows the charging-voltage rules: 2 or 3 bytes send the first two plus fixed 0x2e 0x30, 4
     * bytes are sent whole, and other lengths return null.
     */
    private byte[] ctrl_bat_charging_float_voltage(String pn, byte devaddr, String field, byte[] fieldVal) {
        byte[] cmd = null;

        if (fieldVal.length <= 1 || fieldVal.length >= 5) {
            return null;
        }
        if (fieldVal.length == 2 || fieldVal.length == 3) {
            cmd = new byte[11];
            byte[] functionCode = new byte[] { 0x50, 0x42, 0x46, 0x54, fieldVal[0], fieldVal[1] , 0x2e, 0x30, 0x00, 0x00, 0x0d };
           
            System.arraycopy(functionCode, 0, cmd, 0, functionCode.length);
        } else if (fieldVal.length == 4) {
            cmd = new byte[11];
            byte[] functionCode = new byte[] { 0x50, 0x42, 0x46, 0x54, fieldVal[0], fieldVal[1], fieldVal[2], fieldVal[3], 0x00, 0x00, 0x0d };
           
            System.arraycopy(functionCode, 0, cmd, 0,functionCode.length);
        } else {
            return null;
        }

        return fillCrc(cmd);
    }

    /**
     * Uses the same value rules as the float voltage, behind its own four-byte header.
     */
    private byte[] ctrl_bat_charging_bulk_voltage(String pn, byte devaddr, String field, byte[] fieldVal) {
        byte[] cmd = null;
        if (fieldVal.length <= 1 || fieldVal.length >= 5) {
            return null;
        }
        
        if (fieldVal.length == 2 || fieldVal.length == 3) {
            cmd = new byte[11];
            byte[] functionCode = new byte[] { 0x50, 0x43, 0x56, 0x56,  fieldVal[0], fieldVal[1],  0x2e, 0x30,   0x00, 0x00, 0x0d };
           
            System.arraycopy(functionCode, 0, cmd, 0, functionCode.length);
        } else if (fieldVal.length == 4) {
            cmd = new byte[11];
            byte[] functionCode = new byte[] { 0x50, 0x43, 0x56, 0x56, fieldVal[0],  fieldVal[1], fieldVal[2], fieldVal[3], 0x00, 0x00, 0x0d };
            System.arraycopy(functionCode, 0, cmd,0, functionCode.length);
        } else {
            return null;
        }
        
        return fillCrc(cmd);
    }

    /**
     * Uses the same 2/3/4-byte rules as the other voltage writers; {a, b} and {a, b, c} both
     * produce a, b, 0x2e, 0x30.
     */
    private byte[] ctrl_bat_battery_cut_off_voltage(String pn, byte devaddr, String field, byte[] fieldVal) {
        byte[] cmd = null;
        if (fieldVal.length <= 1 || fieldVal.length >= 5) {
            return null;
        }
        if (fieldVal.length == 2 || fieldVal.length == 3) {
            cmd = new byte[11]; 
            byte[] functionCode = new byte[] { 0x50, 0x53, 0x44, 0x56, fieldVal[0], fieldVal[1],  0x2e, 0x30 , 0x00, 0x00, 0x0d };
            System.arraycopy(functionCode, 0, cmd, 0, functionCode.length);
        } else if (fieldVal.length == 4) {
            cmd = new byte[11];
            byte[] functionCode = new byte[] { 0x50, 0x53, 0x44, 0x56, fieldVal[0], fieldVal[1], fieldVal[2], fieldVal[3] , 0x00, 0x00, 0x0d };   
            System.arraycopy(functionCode, 0, cmd,0, functionCode.length);
        } else {
            return null;
        }
        return fillCrc(cmd);   
    }

    /**
     * Takes two value bytes, as in the charging-source frame. There is no length check, so fewer
     * than two bytes throws.
     */
    private byte[] ctrl_bat_battery_type(String pn, byte devaddr, String field, byte[] fieldVal) {
        byte[] cmd = new byte[8];
        byte[] functionCode = new byte[] { 0x50, 0x42, 0x54, fieldVal[0], fieldVal[1], 0x00, 0x00, 0x0d };   
        System.arraycopy(functionCode, 0, cmd,0, functionCode.length);
        return fillCrc(cmd);
    }

    /**
     * Builds a 6-byte frame whose first byte is 0x46 rather than 0x50. It copies fieldVal[0] and
     * fieldVal[1], and the CRC covers those three bytes.
     */
    private byte[] ctrl_gd_bse_output_frequency(String pn, byte devaddr, String field, byte[] fieldVal) {
        byte[] cmd = new byte[6];
        byte[] functionCode = new byte[] { 0x46, fieldVal[0], fieldVal[1], 0x00, 0x00, 0x0d };   
        System.arraycopy(functionCode, 0, cmd,0, functionCode.length);
        return fillCrc(cmd);
    }

    /**
     * Needs at least four bytes, copied unchanged. Unlike the voltage writers there is no length
     * check or padding, so a shorter fieldVal throws instead of returning null.
     */
    private byte[] ctrl_gd_bse_input_voltage(String pn, byte devaddr, String field, byte[] fieldVal) {
       byte[] cmd = new byte[11];
       byte[] functionCode = new byte[] { 0x50, 0x4f, 0x50, 0x56, fieldVal[0], fieldVal[1], fieldVal[2], fieldVal[3], 0x00, 0x00, 0x0d };   
       System.arraycopy(functionCode, 0, cmd,0, functionCode.length);
       return fillCrc(cmd);
    }

    /**
     * Takes two value bytes behind a three-byte header, the same layout as the output source
     * priority frame.
     */
    private byte[] ctrl_bse_ac_input_range(String pn, byte devaddr, String field, byte[] fieldVal) {
        byte[] cmd = new byte[8];
        byte[] functionCode = new byte[] { 0x50, 0x47, 0x52, fieldVal[0], fieldVal[1], 0x00, 0x00, 0x0d };   
        System.arraycopy(functionCode, 0, cmd,0, functionCode.length);
        return fillCrc(cmd);
    }
    /**
     * Takes two value bytes. Fewer than two throws ArrayIndexOutOfBoundsException inside
     * fieldCtrl, which does not catch it.
     */
    private byte[] ctrl_bse_output_source_priority(String pn, byte devaddr, String field, byte[] fieldVal) {
        byte[] cmd = new byte[8];
        byte[] functionCode = new byte[] { 0x50, 0x4f, 0x50, fieldVal[0], fieldVal[1], 0x00, 0x00, 0x0d };   
        System.arraycopy(functionCode, 0, cmd,0, functionCode.length);
        return fillCrc(cmd);
    }

    /**
     * Returns the query frame to send when one field has to be read back. Each read builder
     * returns a fixed frame equal to one of the datFetchCmds entries, so a read re-sends one of
     * the segment queries. bat_max_charging_current_5 and sys_set_default can be written through
     * fieldCtrl but have no entry here, so they get null.
     */
    @Override
    public byte[] ctrlRead(String pn, byte devaddr, String field) {
        byte[] cmd = null;
        if ("bse_output_source_priority".equals(field)) {
            cmd = read_bse_output_source_priority(pn, devaddr, field);
        } else if ("bse_ac_input_range".equals(field)) {
            cmd = read_bse_ac_input_range(pn, devaddr, field);
        } else if ("gd_bse_input_voltage".equals(field)) {
            cmd = read_gd_bse_input_voltage(pn, devaddr, field);
        } else if ("gd_bse_output_frequency".equals(field)) {
            cmd = read_gd_bse_output_frequency(pn, devaddr, field);
        } else if ("bat_battery_type".equals(field)) {
            cmd = read_bat_battery_type(pn, devaddr, field);
        } else if ("bat_battery_cut_off_voltage".equals(field)) {
            cmd = read_bat_battery_cut_off_voltage(pn, devaddr, field);
        } else if ("bat_charging_bulk_voltage".equals(field)) {
            cmd = read_bat_charging_bulk_voltage(pn, devaddr, field);
        } else if ("bat_charging_float_voltage".equals(field)) {
            cmd = read_bat_charging_float_voltage(pn, devaddr, field);
        } else if ("bat_max_charging_current".equals(field)) {
            cmd = read_bat_max_charging_current(pn, devaddr, field);
        } else if ("bat_ac_charging_current".equals(field)) {
            cmd = read_bat_ac_charging_current(pn, devaddr, field);
        } else if ("bat_charging_source".equals(field)) {
            cmd = read_bat_charging_source(pn, devaddr, field);
        } else if ("bat_battery_equalization".equals(field)) {
            cmd = read_bat_battery_equalization(pn, devaddr, field);
        } else if ("bat_activate_battery_equalization".equals(field)) {
            cmd = read_bat_activate_battery_equalization(pn, devaddr, field);
        } else if ("bat_equalization_time".equals(field)) {
            cmd = read_bat_equalization_time(pn, devaddr, field);
        } else if ("bat_equalization_time_out".equals(field)) {
            cmd = read_bat_equalization_time_out(pn, devaddr, field);
        } else if ("bat_equalization_period".equals(field)) {
            cmd = read_bat_equalization_period(pn, devaddr, field);
        } else if ("bat_equalization_voltage".equals(field)) {
            cmd = read_bat_equalization_voltage(pn, devaddr, field);
        } else if ("bat_battery_charging_voltage".equals(field)) {
            cmd = read_bat_battery_charging_voltage(pn, devaddr, field);
        } else if ("bat_battery_dischargevoltage".equals(field)) {
            cmd = read_bat_battery_dischargevoltage(pn, devaddr, field);
        } else if ("std_buzzer_ctrl_a".equals(field)) {
            cmd = read_std_buzzer_ctrl_a(pn, devaddr, field);
        } else if ("std_bypass_function_ctrl_b".equals(field)) {
            cmd = read_std_bypass_function_ctrl_b(pn, devaddr, field);
        } else if ("std_allow_bypass_ctrl_c".equals(field)) {
            cmd = read_std_allow_bypass_ctrl_c(pn, devaddr, field);
        } else if ("std_power_saving_function_ctrl_j".equals(field)) {
            cmd = read_std_power_saving_function_ctrl_j(pn, devaddr, field);
        } else if ("std_lcd_display_ctrl_k".equals(field)) {
            cmd = read_std_lcd_display_ctrl_k(pn, devaddr, field);
        } else if ("std_overload_restart_ctrl_u".equals(field)) {
            cmd = read_std_overload_restart_ctrl_u(pn, devaddr, field);
        } else if ("std_temperature_restart_ctrl_v".equals(field)) {
            cmd = read_std_temperature_restart_ctrl_v(pn, devaddr, field);
        } else if ("std_backlight_function_ctrl_x".equals(field)) {
            cmd = read_std_backlight_function_ctrl_x(pn, devaddr, field);
        } else if ("std_primary_source_alarm_ctrl_y".equals(field)) {
            cmd = read_std_primary_source_alarm_ctrl_y(pn, devaddr, field);
        } else if ("std_fault_code_record_ctrl_z".equals(field)) {
            cmd = read_std_fault_code_record_ctrl_z(pn, devaddr, field);
        } else {
            if (Log.isError())
                Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devaddr, field);
            return null;
        }

        // Every read builder above returns a filled frame, so this branch only matters if a
        // builder is changed to return null.
        if (cmd == null) {
            if (Log.isError())
                Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devaddr, field);  
            return null;
        }

        if (Log.isDebug())
            Log.debug("pn: %s, devaddr: %d, id: %s", pn, devaddr, field);
        return cmd;
    }

    /**
     * This frame equals datFetchCmds entry 3. Every base-setting and battery-setting read except
     * the equalization ones uses it.
     */
    private byte[] read_gd_bse_output_frequency(String pn, byte devaddr, String field) {
        // An 8-byte buffer is filled from an 8-byte body, and fillCrc writes the CRC of the first
        // five bytes into indices 5 and 6.
        byte[] cmd = new byte[8];
      
        byte[] functionCode = new byte[] { 0x51, 0x50, 0x49, 0x52, 0x49, 0x00, 0x00, 0x0d };
        System.arraycopy(functionCode, 0, cmd, 0, functionCode.length );
        return fillCrc(cmd);
    }

    private byte[] read_gd_bse_input_voltage(String pn, byte devaddr, String field) {
        byte[] cmd = new byte[8];
        
        byte[] functionCode = new byte[] { 0x51, 0x50, 0x49, 0x52, 0x49, 0x00, 0x00, 0x0d };
        System.arraycopy(functionCode, 0, cmd, 0, functionCode.length );
        return fillCrc(cmd);
    }

    private byte[] read_bse_ac_input_range(String pn, byte devaddr, String field) {
        byte[] cmd = new byte[8];
 
        byte[] functionCode = new byte[] { 0x51, 0x50, 0x49, 0x52, 0x49, 0x00, 0x00, 0x0d };
        System.arraycopy(functionCode, 0, cmd, 0, functionCode.length );
        return fillCrc(cmd);
    }

    private byte[] read_bse_output_source_priority(String pn, byte devaddr, String field) {
        byte[] cmd = new byte[8];

        byte[] functionCode = new byte[] { 0x51, 0x50, 0x49, 0x52, 0x49, 0x00, 0x00, 0x0d };
        System.arraycopy(functionCode, 0, cmd, 0, functionCode.length);
        return fillCrc(cmd);
    }

    private byte[] read_bat_battery_type(String pn, byte devaddr, String field) {
        byte[] cmd = new byte[8];

        byte[] functionCode = new byte[] { 0x51, 0x50, 0x49, 0x52, 0x49, 0x00, 0x00, 0x0d };
        System.arraycopy(functionCode, 0, cmd, 0, functionCode.length );
        return fillCrc(cmd);
    }

    private byte[] read_bat_battery_cut_off_voltage(String pn, byte devaddr, String field) {
        byte[] cmd = new byte[8];

        byte[] functionCode = new byte[] { 0x51, 0x50, 0x49, 0x52, 0x49, 0x00, 0x00, 0x0d };
        System.arraycopy(functionCode, 0, cmd, 0, functionCode.length);
        return fillCrc(cmd);
    }

    private byte[] read_bat_charging_bulk_voltage(String pn, byte devaddr, String field) {
        byte[] cmd = new byte[8];

        byte[] functionCode = new byte[] { 0x51, 0x50, 0x49, 0x52, 0x49, 0x00, 0x00, 0x0d };
        System.arraycopy(functionCode, 0, cmd, 0, functionCode.length );
        return fillCrc(cmd);
    }

    private byte[] read_bat_charging_float_voltage(String pn, byte devaddr, String field) {
        byte[] cmd = new byte[8];

        byte[] functionCode = new byte[] { 0x51, 0x50, 0x49, 0x52, 0x49, 0x00, 0x00, 0x0d };
        System.arraycopy(functionCode, 0, cmd, 0, functionCode.length );
        return fillCrc(cmd);
    }

    private byte[] read_bat_max_charging_current(String pn, byte devaddr, String field) {
        byte[] cmd = new byte[8];
        byte[] functionCode = new byte[] { 0x51, 0x50, 0x49, 0x52, 0x49, 0x00, 0x00, 0x0d };
        System.arraycopy(functionCode, 0, cmd, 0, functionCode.length);
        return fillCrc(cmd);
    }

    private byte[] read_bat_ac_charging_current(String pn, byte devaddr, String field) {
        byte[] cmd = new byte[8];

        byte[] functionCode = new byte[] { 0x51, 0x50, 0x49, 0x52, 0x49, 0x00, 0x00, 0x0d};
        System.arraycopy(functionCode, 0, cmd, 0, functionCode.length );
        return fillCrc(cmd);
    }

    private byte[] read_bat_charging_source(String pn, byte devaddr, String field) {
        byte[] cmd = new byte[8];

        byte[] functionCode = new byte[] { 0x51, 0x50, 0x49, 0x52, 0x49, 0x00, 0x00, 0x0d };
        System.arraycopy(functionCode, 0, cmd, 0, functionCode.length );
        return fillCrc(cmd);
    }

    /**
     * All the equalization fields are read back through this frame, which equals datFetchCmds
     * entry 8.
     */
    private byte[] read_bat_battery_equalization(String pn, byte devaddr, String field) {
        byte[] cmd = new byte[8];

        byte[] functionCode = new byte[] { 0x51, 0x42, 0x45, 0x51, 0x49, 0x00, 0x00, 0x0d };
        System.arraycopy(functionCode, 0, cmd, 0, functionCode.length );
        return fillCrc(cmd);
    }

    private byte[] read_bat_activate_battery_equalization(String pn, byte devaddr, String field) {
        byte[] cmd = new byte[8];

        byte[] functionCode = new byte[] { 0x51, 0x42, 0x45, 0x51, 0x49, 0x00, 0x00, 0x0d };
        System.arraycopy(functionCode, 0, cmd, 0, functionCode.length );
        return fillCrc(cmd);
    }

    private byte[] read_bat_equalization_time(String pn, byte devaddr, String field) {
        byte[] cmd = new byte[8];

        byte[] functionCode = new byte[] { 0x51, 0x42, 0x45, 0x51, 0x49, 0x00, 0x00, 0x0d };
        System.arraycopy(functionCode, 0, cmd, 0, functionCode.length );
        return fillCrc(cmd);
    }

    private byte[] read_bat_equalization_time_out(String pn, byte devaddr, String field) {
        byte[] cmd = new byte[8];

        byte[] functionCode = new byte[] { 0x51, 0x42, 0x45, 0x51, 0x49, 0x00, 0x00, 0x0d };
        System.arraycopy(functionCode, 0, cmd, 0, functionCode.length );
        return fillCrc(cmd);
    }

    private byte[] read_bat_equalization_period(String pn, byte devaddr, String field) {
        byte[] cmd = new byte[8];

        byte[] functionCode = new byte[] { 0x51, 0x42, 0x45, 0x51, 0x49, 0x00, 0x00, 0x0d };
        System.arraycopy(functionCode, 0, cmd, 0, functionCode.length );
        return fillCrc(cmd);
    }

    private byte[] read_bat_equalization_voltage(String pn, byte devaddr, String field) {
        byte[] cmd = new byte[8];

        byte[] functionCode = new byte[] { 0x51, 0x42, 0x45, 0x51, 0x49, 0x00, 0x00, 0x0d };
        System.arraycopy(functionCode, 0, cmd, 0, functionCode.length );
        return fillCrc(cmd);
    }
    /**
     * Uses the same frame as datFetchCmds entry 3, like the other battery voltage reads.
     */
    private byte[] read_bat_battery_charging_voltage(String pn, byte devaddr, String field) {
    	byte[] cmd = new byte[8];

        byte[] functionCode = new byte[] { 0x51, 0x50, 0x49, 0x52, 0x49, 0x00, 0x00, 0x0d  };
        System.arraycopy(functionCode, 0, cmd, 0, functionCode.length );
        return fillCrc(cmd);
	}
    private byte[] read_bat_battery_dischargevoltage(String pn, byte devaddr, String field) {
    	byte[] cmd = new byte[8];

        byte[] functionCode = new byte[] { 0x51, 0x50, 0x49, 0x52, 0x49, 0x00, 0x00, 0x0d };
        System.arraycopy(functionCode, 0, cmd, 0, functionCode.length );
        return fillCrc(cmd);
	}
    /**
     * Every std_* switch is read back through this frame, which equals datFetchCmds entry 4.
     */
    private byte[] read_std_buzzer_ctrl_a(String pn, byte devaddr, String field) {
    	byte[] cmd = new byte[8];

        byte[] functionCode = new byte[] { 0x51, 0x46, 0x4c, 0x41, 0x47, 0x00, 0x00, 0x0d };
        System.arraycopy(functionCode, 0, cmd, 0, functionCode.length );
        return fillCrc(cmd);
	}

    private byte[] read_std_bypass_function_ctrl_b(String pn, byte devaddr, String field) {
    	byte[] cmd = new byte[8];

        byte[] functionCode = new byte[] { 0x51, 0x46, 0x4c, 0x41, 0x47, 0x00, 0x00, 0x0d };
        System.arraycopy(functionCode, 0, cmd, 0, functionCode.length );
        return fillCrc(cmd);
	}

    private byte[] read_std_allow_bypass_ctrl_c(String pn, byte devaddr, String field) {
    	byte[] cmd = new byte[8];
    	
        byte[] functionCode = new byte[] { 0x51, 0x46, 0x4c, 0x41, 0x47, 0x00, 0x00, 0x0d };
        System.arraycopy(functionCode, 0, cmd, 0, functionCode.length );
        return fillCrc(cmd);
	}

    private byte[] read_std_power_saving_function_ctrl_j(String pn, byte devaddr, String field) {
    	byte[] cmd = new byte[8];

        byte[] functionCode = new byte[] { 0x51, 0x46, 0x4c, 0x41, 0x47, 0x00, 0x00, 0x0d };
        System.arraycopy(functionCode, 0, cmd, 0, functionCode.length );
        return fillCrc(cmd);
	}

    private byte[] read_std_lcd_display_ctrl_k(String pn, byte devaddr, String field) {
    	byte[] cmd = new byte[8];

        byte[] functionCode = new byte[] { 0x51, 0x46, 0x4c, 0x41, 0x47, 0x00, 0x00, 0x0d };
        System.arraycopy(functionCode, 0, cmd, 0, functionCode.length );
        return fillCrc(cmd);
	}

    private byte[] read_std_overload_restart_ctrl_u(String pn, byte devaddr, String field) {
    	byte[] cmd = new byte[8];

        byte[] functionCode = new byte[] { 0x51, 0x46, 0x4c, 0x41, 0x47, 0x00, 0x00, 0x0d };
        System.arraycopy(functionCode, 0, cmd, 0, functionCode.length );
        return fillCrc(cmd);
	}
    private byte[] read_std_temperature_restart_ctrl_v(String pn, byte devaddr, String field) {
    	byte[] cmd = new byte[8];

        byte[] functionCode = new byte[] { 0x51, 0x46, 0x4c, 0x41, 0x47, 0x00, 0x00, 0x0d  };
        System.arraycopy(functionCode, 0, cmd, 0, functionCode.length );
        return fillCrc(cmd);
	}

    private byte[] read_std_backlight_function_ctrl_x(String pn, byte devaddr, String field) {
    	byte[] cmd = new byte[8];

        byte[] functionCode = new byte[] { 0x51, 0x46, 0x4c, 0x41, 0x47, 0x00, 0x00, 0x0d  };
        System.arraycopy(functionCode, 0, cmd, 0, functionCode.length );
        return fillCrc(cmd);
	}

    private byte[] read_std_primary_source_alarm_ctrl_y(String pn, byte devaddr, String field) {
    	byte[] cmd = new byte[8];

        byte[] functionCode = new byte[] { 0x51, 0x46, 0x4c, 0x41, 0x47, 0x00, 0x00, 0x0d  };
        System.arraycopy(functionCode, 0, cmd, 0, functionCode.length );
        return fillCrc(cmd);
	}
    private byte[] read_std_fault_code_record_ctrl_z(String pn, byte devaddr, String field) {
    	byte[] cmd = new byte[8];

        byte[] functionCode = new byte[] { 0x51, 0x46, 0x4c, 0x41, 0x47, 0x00, 0x00, 0x0d  };
        System.arraycopy(functionCode, 0, cmd, 0, functionCode.length );
        return fillCrc(cmd);
	}

}
