/*
 * Talks to one device over framed messages. Each reply has one leading byte, a payload, a two-byte
 * CRC and one trailing byte; each outgoing command ends in two CRC bytes and 0x0d. datFetchCmds
 * builds thirteen polling commands, and checkFormat4Segment validates each reply by CRC and
 * length, normalizing short payloads through the parseSegN helpers. format then joins the thirteen
 * payloads into one 485-byte record, which parse turns into device data. fieldCtrl and ctrlRead
 * map a setting id to a single write or query frame. The padding and insertion rules for segments
 * 3, 4, 5, 7, 8, 9 and 10 are written out in both the parseSegN helpers and format, so the two
 * must be changed together.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Crypto;
import misc.Log;
import misc.Net;

/**
 * Fills the DevUrtu hooks for polling (datFetchCmds, checkFormat4Segment, format, parse) and for
 * writing or reading single settings (fieldCtrl, ctrlRead). All fields are static final constants,
 * so instances keep no state and every method works only on its arguments.
 */
public class DevUrtu0961Salor12 extends DevUrtu {



    /**
     * Payload byte counts of the thirteen reply segments, without the four framing bytes. SEG0
     * through SEG12 add up to 3+14+15+100+13+116+1+38+38+95+35+14+3 = 485, the record size that
     * format builds and that parse insists on. Segment 10 starts at offset 433 of that record and
     * may arrive short, in which case it is padded with '0'.
     */
    private static final int SEG10_LEN = 35;
    /**
     * Segment 11 is fixed length: its reply must be exactly 14 + 4 = 18 bytes, and it fills record
     * offsets 468-481.
     */
    private static final int SEG11_LEN = 14;
    /**
     * Segment 12 is fixed length: its reply must be exactly 7 bytes, and it ends the record at
     * offsets 482-484.
     */
    private static final int SEG12_LEN = 3;
    /**
     * Segment 0 opens the record at offset 0; its reply frame must be exactly 3 + 4 = 7 bytes.
     */
    private static final int SEG0_LEN = 3;
    private static final int SEG2_LEN = 15;
    /**
     * Alternate segment 3 payload length that is accepted and padded at the end with two '0' bytes
     * up to SEG3_LEN.
     */
    private static final int SEG31_LEN = 98;
    /**
     * Second alternate segment 3 payload length. Such a payload gets a '0' inserted at index 79
     * and two more at indices 98 and 99 to reach 100 bytes.
     */
    private static final int SEG32_LEN = 97;
    private static final int SEG1_LEN = 14;
    /**
     * Full segment 3 length, at record offsets 32-131. Every accepted variant is normalized to
     * this size before it is parsed or stored.
     */
    private static final int SEG3_LEN = 100;
    /**
     * Segment 4 is the only segment that is padded with '#' rather than '0' when its reply is
     * short.
     */
    private static final int SEG4_LEN = 13;
    /**
     * Segment 5 covers record offsets 145-260; short replies are padded with '0' up to this
     * length.
     */
    private static final int SEG5_LEN = 116;
    /**
     * Framing bytes around each reply payload: one before it at index 0, then three after it,
     * namely the two CRC bytes at length-3 and length-2 and the final byte. The payload length is
     * therefore dat.length - 4, and the payload always starts at index 1.
     */
    private static final int PREFIX_SUFFIX = 4;
    /**
     * Segment 6 is a single byte at record offset 261, so its reply frame must be exactly 5 bytes.
     */
    private static final int SEG6_LEN = 1;
    /**
     * Segments 7 and 8 each take 38 bytes, at offsets 262 and 300. Shorter replies are padded with
     * '0' and longer ones are rejected.
     */
    private static final int SEG7_LEN = 38;
    private static final int SEG8_LEN = 38;
    /**
     * Segment 9 takes 95 bytes at offset 338, with the same '0' padding rule as segments 7, 8 and
     * 10.
     */
    private static final int SEG9_LEN = 95;

    /**
     * Builds the thirteen polling frames as a new list of new arrays, matching the segment indices
     * 0 to 12 that checkFormat4Segment and format handle. Each array ends in two zero placeholders
     * and 0x0d, and fillCrc overwrites the placeholders in place with the CRC of everything before
     * them. pn and devAddr do not change the frames.
     */
    @Override
    public ArrayList<byte[]> datFetchCmds(String pn, byte devAddr) {
        byte[] cmd;
        ArrayList<byte[]> cmds = new ArrayList<>();

        // 0
        cmd = new byte[]{0x51, 0x4D, 0x4E, 0, 0, 0x0d};
        // fillCrc must run after the array is complete, because the CRC covers every byte except
        // the last three. It writes into cmd itself, so the array added to the list already
        // carries its CRC.
        fillCrc(cmd);
        cmds.add(cmd);

        // 1
        cmd = new byte[]{0x51, 0x56, 0x46, 0x57, 0, 0, 0x0d};
        fillCrc(cmd);
        cmds.add(cmd);

        // 2
        cmd = new byte[]{0x51, 0x56, 0x46, 0x57, '2', 0, 0, 0x0d};
        fillCrc(cmd);
        cmds.add(cmd);

        // 3
        cmd = new byte[]{0x51, 0x50, 0x49, 0x52, 0x49, 0, 0, 0x0d};
        fillCrc(cmd);
        cmds.add(cmd);

        // 4
        cmd = new byte[]{0x51, 0x46, 0x4c, 0x41, 0x47, 0, 0, 0x0d};
        fillCrc(cmd);
        cmds.add(cmd);

        // 5
        cmd = new byte[]{0x51, 0x50, 0x49, 0x47, 0x53, 0, 0, 0x0d};
        fillCrc(cmd);
        cmds.add(cmd);

        // 6
        cmd = new byte[]{0x51, 0x4d, 0x4f, 0x44, 0, 0, 0x0d};
        fillCrc(cmd);
        cmds.add(cmd);

        // 7
        cmd = new byte[]{0x51, 0x50, 0x49, 0x57, 0x53, 0, 0, 0x0d};
        fillCrc(cmd);
        cmds.add(cmd);

        // 8
        cmd = new byte[]{0x51, 0x42, 0x45, 0x51, 0x49, 0, 0, 0x0d};
        fillCrc(cmd);
        cmds.add(cmd);

        // 9
        cmd = new byte[]{0x51, 0x4d, 0x43, 0x48, 0x47, 0x43, 0x52, 0, 0, 0x0d};
        fillCrc(cmd);
        cmds.add(cmd);

        // 10
        cmd = new byte[]{0x51, 0x4d, 0x55, 0x43, 0x48, 0x47, 0x43, 0x52, 0, 0, 0x0d};
        fillCrc(cmd);
        cmds.add(cmd);

        // 11
        cmd = new byte[]{0x51, 0x49,0x44, 0, 0, 0x0d};
        fillCrc(cmd);
        cmds.add(cmd);

        // 12
        cmd = new byte[]{0x51, 0x47, 0x4d, 0x4e, 0, 0, 0x0d};
        fillCrc(cmd);
        cmds.add(cmd);

        return cmds;
    }

    /**
     * Validates one reply frame for the given segment index. Segments 0, 1, 2, 6, 11 and 12 must
     * be exactly their payload length plus 4, and segment 7 needs at least 30 bytes. The remaining
     * segments are length-checked only inside their parseSegN helper. A failed CRC or a null from
     * the helper gives false, and an index outside 0 to 12 falls through to false.
     */
    @Override
    public boolean checkFormat4Segment(String pn, int index, byte[] dat) {
        try {
            UrtuSegmentVal r = null;
            if (index == 0) {
                // Example: segment 0 needs 3 + 4 = 7 bytes, so a 6- or 8-byte frame is rejected
                // before any CRC is computed.
                if (dat.length != SEG0_LEN + 4) {
                    if (Log.isDebug()) {
                        Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG0_LEN + 4, dat.length);
                    }

                    return false;
                }
                // The CRC is checked before parsing, so a corrupt frame never reaches
                // parseUrtuSegment.
                if (!checkCrc(dat)) {
                    if (Log.isDebug()) {
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                    }

                    return false;
                }

                // The payload is read from index 1, just after the leading byte. The trailing
                // comment gives its byte range inside the 485-byte record.
                r = parseSeg0(dat, 1, SEG0_LEN); // 00 - 02
                return r != null;
            }

            if (index == 1) {
                if (dat.length != SEG1_LEN + 4) {
                    if (Log.isDebug()) {
                        Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG1_LEN + 4, dat.length);
                    }

                    return false;
                }
                if (!checkCrc(dat)) {
                    if (Log.isDebug()) {
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                    }

                    return false;
                }

                r = parseSeg1(dat, 1, SEG1_LEN);  // 03 - 16
                return r != null;
            }

            if (index == 2) {
                if (dat.length != SEG2_LEN + 4) {
                    if (Log.isDebug()) {
                        Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG2_LEN + 4, dat.length);
                    }

                    return false;
                }
                if (!checkCrc(dat)) {
                    if (Log.isDebug()) {
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                    }

                    return false;
                }

                r = parseSeg2(dat, 1, SEG2_LEN);  // 17 - 31
                return r != null;
            }

            // There is no length check here because parseSeg3 accepts payloads of 100, 98 or 97
            // bytes. A frame too short to hold the framing makes the payload length negative, and
            // the resulting exception is caught below, so the call returns false.
            if (index == 3) {

                if (!checkCrc(dat)) {
                    if (Log.isDebug()) {
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                    }

                    return false;
                }

                r = parseSeg3(dat, 1, dat.length - PREFIX_SUFFIX);  // 32 - 131
                return r != null;
            }

            // Variable length: parseSeg4 takes up to 13 payload bytes and pads shorter ones, so
            // only the CRC is tested first.
            if (index == 4) {
                if (!checkCrc(dat)) {
                    if (Log.isDebug()) {
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                    }

                    return false;
                }

                r = parseSeg4(dat, 1, dat.length - PREFIX_SUFFIX);  // 132 - 144
                return r != null;
            }

            // Variable length: parseSeg5 takes up to 116 payload bytes and fills the rest with
            // '0'.
            if (index == 5) {
                if (!checkCrc(dat)) {
                    if (Log.isDebug()) {
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                    }

                    return false;
                }

                r = parseSeg5(dat, 1, dat.length - PREFIX_SUFFIX);  // 145 - 260
                return r != null;
            }

            // Segment 6 carries one payload byte, so only a 5-byte frame is allowed through.
            if (index == 6) {

                if (dat.length != SEG6_LEN + 4) {
                    if (Log.isDebug()) {
                        Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG6_LEN + 4, dat.length);
                    }

                    return false;
                }

                if (!checkCrc(dat)) {
                    if (Log.isDebug()) {
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                    }

                    return false;
                }

                r = parseSeg6(dat, 1, SEG6_LEN);  // 261
                return r != null;
            }

            if (index == 7) {
                // Segment 7 only needs 30 bytes in total, which is 26 bytes of payload. parseSeg7
                // then pads anything under 38 with '0' and rejects anything longer.
                if (dat.length < 30) {
                    if (Log.isDebug()) {
                        Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG6_LEN + 4, dat.length);
                    }

                    return false;
                }

                if (!checkCrc(dat)) {
                    if (Log.isDebug()) {
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                    }

                    return false;
                }

                r = parseSeg7(dat, 1, dat.length - PREFIX_SUFFIX);  // 262 - 299  且有的返回长度不一致
                return r != null;
            }
            // Up to 38 payload bytes are accepted and padded by parseSeg8; no minimum length is
            // enforced.
            if (index == 8) {
                if (!checkCrc(dat)) {
                    if (Log.isDebug()) {
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                    }

                    return false;
                }

                r = parseSeg8(dat, 1, dat.length - PREFIX_SUFFIX);  // 300 - 337
                return r != null;
            }
            // Up to 95 payload bytes; parseSeg9 zero-fills a short payload and returns null for an
            // oversized one.
            if (index == 9) {
                if (!checkCrc(dat)) {
                    if (Log.isDebug()) {
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                    }

                    return false;
                }

                r = parseSeg9(dat, 1, dat.length - PREFIX_SUFFIX);  // 338 - 432 且返回长度有时不一致
                return r != null;
            }

            // Up to 35 payload bytes, handled by parseSeg10 with the same zero-fill rule.
            if (index == 10) {
                if (!checkCrc(dat)) {
                    if (Log.isDebug()) {
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                    }

                    return false;
                }

                r = parseSeg10(dat, 1, dat.length - PREFIX_SUFFIX);  // 433 - 467  且返回长度有时不一致
                return r != null;
            }

            // Segment 11 is fixed at 14 payload bytes, so the frame must be exactly 18 bytes.
            if (index == 11) {
                if (dat.length != SEG11_LEN + 4) {
                    if (Log.isDebug()) {
                        Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG11_LEN + 4, dat.length);
                    }

                    return false;
                }
                if (!checkCrc(dat)) {
                    if (Log.isDebug()) {
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                    }

                    return false;
                }

                r = parseSeg11(dat, 1, SEG11_LEN);  // 468 - 481
                return r != null;
            }
            // Segment 12 is fixed at 3 payload bytes, so the frame must be 7 bytes. parseSeg12
            // also rejects one specific content.
            if (index == 12) {
                if (dat.length != SEG12_LEN + 4) {
                    if (Log.isDebug()) {
                        Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG12_LEN + 4, dat.length);
                    }

                    return false;
                }

                if (!checkCrc(dat)) {
                    if (Log.isDebug()) {
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                    }

                    return false;
                }

                r = parseSeg12(dat, 1, SEG12_LEN);  // 482 - 484
                return r != null;
            }
        }catch (Exception e){
            // Reached on any exception raised in the branches above, including negative payload
            // sizes from frames that are too short. The index is logged and control falls through
            // to return false.
            Log.info("this segment is :%s",index);
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Copies len bytes from start into a new array before testing len, so an out-of-range window
     * throws, and checkFormat4Segment catches it, instead of returning null. Only an exact 3-byte
     * payload is passed to parseUrtuSegment as segment 0, and that result decides acceptance.
     */
    private final UrtuSegmentVal parseSeg0(byte[] bs, int start, int len) {
        byte[] r = new byte[len];
        System.arraycopy(bs, start, r, 0, len);
        if (len != SEG0_LEN) return null;

        return parseUrtuSegment(0, r);
    }

    /**
     * Same pattern as parseSeg0: only an exact 14-byte payload reaches parseUrtuSegment, as
     * segment 1.
     */
    private final UrtuSegmentVal parseSeg1(byte[] bs, int start, int len) {
        byte[] r = new byte[len];
        System.arraycopy(bs, start, r, 0, len);
        if (len != SEG1_LEN) return null;

        return parseUrtuSegment(1, r);
    }

    /**
     * Exact-length check for segment 2 (15 bytes) before the inherited parser is called.
     */
    private final UrtuSegmentVal parseSeg2(byte[] bs, int start, int len) {
        byte[] r = new byte[len];
        System.arraycopy(bs, start, r, 0, len);
        if (len != SEG2_LEN) return null;

        return parseUrtuSegment(2, r);
    }

    /**
     * Normalizes a segment 3 payload to 100 bytes before parsing. A 100-byte payload is used as
     * is, 98 and 97 are expanded as below, and any other length gives null.
     */
    private final UrtuSegmentVal parseSeg3(byte[] bs, int start, int len) {
        byte[] r = new byte[len];
        System.arraycopy(bs, start, r, 0, len);

        if (len == SEG3_LEN) return parseUrtuSegment(3, r);

        // 98 bytes: the payload is copied to positions 0-97 of a 100-byte buffer whose last two
        // bytes are '0'. Setting those two bytes before the copy is harmless because the copy
        // stops at index 97.
        if (len == SEG31_LEN) {
            byte[] t = new byte[SEG3_LEN];
            t[98] = '0';
            t[99] = '0';
            System.arraycopy(r, 0, t, 0, len);
            return parseUrtuSegment(3, t);
        }


        // 97 bytes: bytes 0-78 keep their place, a '0' is inserted at index 79, bytes 79-96
        // (len-79 = 18 of them) move to 80-97, and indices 98-99 get '0'. Example: received byte
        // 85 ends up at index 86.
        if (len == SEG32_LEN) {
            byte[] s = new byte[SEG3_LEN];
            System.arraycopy(r, 0, s, 0, 79);
            s[79] = '0';
            System.arraycopy(r, 79, s, 80, len-79);
            s[98] = '0';
            s[99] = '0';
            return parseUrtuSegment(3, s);
        }

        return null;
    }

    /**
     * Payloads shorter than 13 bytes are right-padded with '#' to 13. An exact 13 is passed
     * through, and a longer payload yields null because t is then not positive.
     */
    private final UrtuSegmentVal parseSeg4(byte[] bs, int start, int len) {
        byte[] r = new byte[len];
        System.arraycopy(bs, start, r, 0, len);
        if (len == SEG4_LEN) return parseUrtuSegment(4, r);

        // Example: a 10-byte payload gives t = 3, so the parsed buffer is those 10 bytes followed
        // by '###'.
        int t = SEG4_LEN - len;
        if (t > 0) {
            byte[] s = new byte[t];
            for (int i=0; i<t; i++) {
                s[i] = '#';
            }

            byte[] tmp = new byte[SEG4_LEN];
            System.arraycopy(r, 0, tmp, 0, len);
            System.arraycopy(s, 0, tmp, len, t);
            return parseUrtuSegment(4, tmp);
        }

        return null;
    }

    /**
     * Same shape as parseSeg4 but pads with '0' to 116 bytes. For instance, a 110-byte payload
     * gets six '0' bytes appended. Longer payloads give null.
     */
    private final UrtuSegmentVal parseSeg5(byte[] bs, int start, int len) {
        byte[] r = new byte[len];
        System.arraycopy(bs, start, r, 0, len);
        if (len == SEG5_LEN) return parseUrtuSegment(5, r);

        int t = SEG5_LEN - len;
        if (t > 0) {
            byte[] s = new byte[t];
            for (int i=0; i<t; i++) {
                s[i] = '0';
            }

            byte[] tmp = new byte[SEG5_LEN];
            System.arraycopy(r, 0, tmp, 0, len);
            System.arraycopy(s, 0, tmp, len, t);
            return parseUrtuSegment(5, tmp);
        }

        return null;
    }

    /**
     * Segment 6 must be exactly one byte; anything else returns null without calling the parser.
     */
    private final UrtuSegmentVal parseSeg6(byte[] bs, int start, int len) {
        byte[] r = new byte[len];
        System.arraycopy(bs, start, r, 0, len);
        if (len != SEG6_LEN) return null;

        return parseUrtuSegment(6, r);
    }

    /**
     * Right-pads a short segment 7 payload with '0' to 38 bytes. Example: the 26-byte minimum that
     * checkFormat4Segment allows gets t = 12 zeros. More than 38 bytes gives null.
     */
    private final UrtuSegmentVal parseSeg7(byte[] bs, int start, int len) {
        byte[] r = new byte[len];
        System.arraycopy(bs, start, r, 0, len);
        if (len == SEG7_LEN) return parseUrtuSegment(7, r);

        int t = SEG7_LEN - len;
        if (t > 0) {
            byte[] s = new byte[t];
            for (int i=0; i<t; i++) {
                s[i] = '0';
            }

            byte[] tmp = new byte[SEG7_LEN];
            System.arraycopy(r, 0, tmp, 0, len);
            System.arraycopy(s, 0, tmp, len, t);
            return parseUrtuSegment(7, tmp);
        }

        return null;
    }

    /**
     * Same zero-padding rule for segment 8 up to 38 bytes. A 30-byte payload, for example, is
     * followed by eight '0' bytes.
     */
    private final UrtuSegmentVal parseSeg8(byte[] bs, int start, int len) {
        byte[] r = new byte[len];
        System.arraycopy(bs, start, r, 0, len);
        if (len == SEG8_LEN) return parseUrtuSegment(8, r);

        int t = SEG8_LEN - len;
        if (t > 0) {
            byte[] s = new byte[t];
            for (int i=0; i<t; i++) {
                s[i] = '0';
            }

            byte[] tmp = new byte[SEG8_LEN];
            System.arraycopy(r, 0, tmp, 0, len);
            System.arraycopy(s, 0, tmp, len, t);
            return parseUrtuSegment(8, tmp);
        }

        return null;
    }

    /**
     * Pads segment 9 to 95 bytes; a 93-byte payload gets t = 2 trailing '0'. Oversized payloads
     * return null.
     */
    private final UrtuSegmentVal parseSeg9(byte[] bs, int start, int len) {
        byte[] r = new byte[len];
        System.arraycopy(bs, start, r, 0, len);
        if (len == SEG9_LEN) return parseUrtuSegment(9, r);

        int t = SEG9_LEN - len;
        if (t > 0) {
            byte[] s = new byte[t];
            for (int i=0; i<t; i++) {
                s[i] = '0';
            }

            byte[] tmp = new byte[SEG9_LEN];
            System.arraycopy(r, 0, tmp, 0, len);
            System.arraycopy(s, 0, tmp, len, t);
            return parseUrtuSegment(9, tmp);
        }

        return null;
    }

    /**
     * Pads segment 10 to 35 bytes with '0'. Example: 33 received bytes are followed by "00".
     * Oversized payloads return null.
     */
    private final UrtuSegmentVal parseSeg10(byte[] bs, int start, int len) {
        byte[] r = new byte[len];
        System.arraycopy(bs, start, r, 0, len);
        if (len == SEG10_LEN) return parseUrtuSegment(10, r);

        int t = SEG10_LEN - len;
        if (t > 0) {
            byte[] s = new byte[t];
            for (int i=0; i<t; i++) {
                s[i] = '0';
            }

            byte[] tmp = new byte[SEG10_LEN];
            System.arraycopy(r, 0, tmp, 0, len);
            System.arraycopy(s, 0, tmp, len, t);
            return parseUrtuSegment(10, tmp);
        }

        return null;
    }

    /**
     * Exact 14-byte check for segment 11, then the inherited parser is called with index 11.
     */
    private final UrtuSegmentVal parseSeg11(byte[] bs, int start, int len) {
        byte[] r = new byte[len];
        System.arraycopy(bs, start, r, 0, len);
        if (len != SEG11_LEN) return null;

        return parseUrtuSegment(11, r);
    }

    /**
     * Rejects a payload whose Net.byte2HexStr form equals the literal, before the length test;
     * since checkFormat4Segment fixes len at 3, that is one specific three-byte value. Anything
     * else of the right length goes to parseUrtuSegment as segment 12.
     */
    private final UrtuSegmentVal parseSeg12(byte[] bs, int start, int len) {
        byte[] r = new byte[len];
        System.arraycopy(bs, start, r, 0, len);
        if ("303236".equals(Net.byte2HexStr(r))) return null;
        if (len != SEG12_LEN) return null;

        return parseUrtuSegment(12, r);
    }

    /**
     * Concatenates the payloads of the thirteen reply frames into one 485-byte record in segment
     * order, copying each from index 1 so the framing and CRC are dropped. The frames are expected
     * to have passed checkFormat4Segment already. The variable segments are padded or expanded
     * here by the same rules as in the parseSegN helpers, so the record matches what was
     * validated. The list must hold at least 13 frames, or get throws.
     */
    @Override
    public byte[] format(ArrayList<byte[]> dat) {
        // 485 bytes. Each segment's offset is the sum of the lengths before it; for example,
        // segment 4 starts at 3+14+15+100 = 132.
        byte[] r = new byte[SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN + SEG12_LEN];

        System.arraycopy(dat.get(0), 1, r, 0, SEG0_LEN);
        System.arraycopy(dat.get(1), 1, r, SEG0_LEN, SEG1_LEN);
        System.arraycopy(dat.get(2), 1, r, SEG0_LEN + SEG1_LEN, SEG2_LEN);

        // Segment 3 at offset 32: a 98-byte payload is copied to 32-129, and "00" is written at
        // 130-131.
        if(dat.get(3).length-4 == SEG31_LEN){
            byte[] tmp = new byte[]{'0','0'};
            System.arraycopy(dat.get(3), 1, r, SEG0_LEN + SEG1_LEN + SEG2_LEN, dat.get(3).length-PREFIX_SUFFIX);
            System.arraycopy(tmp, 0, r, SEG0_LEN + SEG1_LEN + SEG2_LEN + dat.get(3).length - PREFIX_SUFFIX, 2);
        }else if(dat.get(3).length-4 == SEG32_LEN){
            byte[] tmp0 = new byte[SEG32_LEN];
            System.arraycopy(dat.get(3), 1, tmp0, 0, SEG32_LEN);
            byte[] s = new byte[SEG3_LEN];
            System.arraycopy(tmp0, 0, s, 0, 79);
            s[79] = '0';
            s[98] = '0';
            s[99] = '0';
            System.arraycopy(tmp0, 79, s, 80, 18);
            System.arraycopy(s, 0, r, SEG0_LEN + SEG1_LEN + SEG2_LEN, SEG3_LEN);
        }else{
            System.arraycopy(dat.get(3), 1, r, SEG0_LEN + SEG1_LEN + SEG2_LEN, SEG3_LEN);
        }

        // A short segment 4 payload is copied to offset 132 and followed by t '#' bytes, so
        // segment 5 still starts at 145. Example: 11 payload bytes leave t = 2.
        if (dat.get(4).length - PREFIX_SUFFIX != SEG4_LEN) {
            int t = SEG4_LEN - (dat.get(4).length - PREFIX_SUFFIX);
            byte[] s = new byte[t];
            for (int i=0; i<t; i++) {
                s[i] = '#';
            }

            System.arraycopy(dat.get(4), 1, r, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN, dat.get(4).length - PREFIX_SUFFIX);
            System.arraycopy(s, 0, r, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + dat.get(4).length - PREFIX_SUFFIX, t);
        } else {
            System.arraycopy(dat.get(4), 1, r, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN, SEG4_LEN);
        }

        // Segment 5 at 145: short payloads are padded with '0' to 116 bytes, so segment 6 lands at
        // 261.
        if (dat.get(5).length - PREFIX_SUFFIX != SEG5_LEN) {
            int t = SEG5_LEN - (dat.get(5).length - PREFIX_SUFFIX);
            byte[] s = new byte[t];
            for (int i=0; i<t; i++) {
                s[i] = '0';
            }

            System.arraycopy(dat.get(5), 1, r, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN, dat.get(5).length - PREFIX_SUFFIX);
            System.arraycopy(s, 0, r, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + dat.get(5).length - PREFIX_SUFFIX, t);
        } else {
            System.arraycopy(dat.get(5), 1, r, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN, SEG5_LEN);
        }

        // Segment 6 is always one byte, at offset 261.
        System.arraycopy(dat.get(6), 1, r, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN, SEG6_LEN);

        // Segment 7 fills 262-299. A short payload is followed by t '0' bytes, so segment 8 always
        // begins at 300.
        if (dat.get(7).length - PREFIX_SUFFIX != SEG7_LEN) {
            int t = SEG7_LEN - (dat.get(7).length - PREFIX_SUFFIX);
            byte[] s = new byte[t];
            for (int i=0; i<t; i++) {
                s[i] = '0';
            }

            System.arraycopy(dat.get(7), 1, r, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN, dat.get(7).length - PREFIX_SUFFIX);
            System.arraycopy(s, 0, r, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + dat.get(7).length - PREFIX_SUFFIX, t);
        } else {
            System.arraycopy(dat.get(7), 1, r, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN, SEG7_LEN);
        }

        // Segment 8 fills 300-337, zero-padded the same way.
        if (dat.get(8).length - PREFIX_SUFFIX != SEG8_LEN) {
            int t = SEG8_LEN - (dat.get(8).length - PREFIX_SUFFIX);
            byte[] s = new byte[t];
            for (int i=0; i<t; i++) {
                s[i] = '0';
            }

            System.arraycopy(dat.get(8), 1, r, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN, dat.get(8).length - PREFIX_SUFFIX);
            System.arraycopy(s, 0, r, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + dat.get(8).length - PREFIX_SUFFIX, t);
        } else {
            System.arraycopy(dat.get(8), 1, r, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN, SEG8_LEN);
        }

        // Segment 9 fills 338-432; for a 90-byte payload, t = 5 zeros go at 428-432.
        if (dat.get(9).length - PREFIX_SUFFIX != SEG9_LEN) {
            int t = SEG9_LEN - (dat.get(9).length - PREFIX_SUFFIX);
            byte[] s = new byte[t];
            for (int i=0; i<t; i++) {
                s[i] = '0';
            }

            System.arraycopy(dat.get(9), 1, r, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN, dat.get(9).length - PREFIX_SUFFIX);
            System.arraycopy(s, 0, r, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN + dat.get(9).length - PREFIX_SUFFIX, t);
        } else {
            System.arraycopy(dat.get(9), 1, r, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN, SEG9_LEN);
        }

        // Segment 10 fills 433-467, zero-padded like the others.
        if (dat.get(10).length - PREFIX_SUFFIX != SEG10_LEN) {
            int t = SEG10_LEN - (dat.get(10).length - PREFIX_SUFFIX);
            byte[] s = new byte[t];
            for (int i=0; i<t; i++) {
                s[i] = '0';
            }

            System.arraycopy(dat.get(10), 1, r, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN + SEG9_LEN, dat.get(10).length - PREFIX_SUFFIX);
            System.arraycopy(s, 0, r, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN + SEG9_LEN + dat.get(10).length - PREFIX_SUFFIX, t);
        } else {
            System.arraycopy(dat.get(10), 1, r, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN + SEG9_LEN, SEG10_LEN);
        }

        // Fixed-length segments 11 and 12 fill offsets 468-481 and 482-484, the last bytes of the
        // record.
        System.arraycopy(dat.get(11), 1, r, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN + SEG9_LEN + SEG10_LEN, SEG11_LEN);
        System.arraycopy(dat.get(12), 1, r, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN, SEG12_LEN);

        return r;
    }

    /**
     * Accepts only a record of exactly 485 bytes, the size format produces. The new result object
     * is returned only when its parseUrtuSegments succeeds; otherwise the result is null.
     */
    @Override
    public DevData parse(byte[] dat) {
        if (dat.length != (SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN + SEG12_LEN)) return null;

        DevDataUrtu0961Salor r = new DevDataUrtu0961Salor(this, dat);
        if (r.parseUrtuSegments(dat)) return r;

        return null;
    }

    /**
     * Recomputes the CRC-16 over every byte except the last three, that is, the leading byte plus
     * the payload, and applies the same byte substitution as fillCrc. It then compares the result
     * with the two bytes stored at length-3. Both sides go through Net.byte2short, so a frame
     * whose CRC was written by fillCrc always matches.
     */
    public final boolean checkCrc(byte[] dat) {
        byte[] crc = Net.short2byte(Crypto.crc16(dat, 0, dat.length - 3));
        for (int i=0; i<crc.length; i++) {
            int bt = crc[i];
            // Any CRC byte equal to 0x28, 0x0d or 0x0a is raised by one, exactly as in fillCrc.
            // For example, a computed 0x0d is compared as 0x0e.
            if (bt == 0x28 || bt == 0x0d || bt == 0x0a) {
                crc[i] = (byte) (bt + 1);
            }
        }

        return Net.byte2short(dat, dat.length - 3) == Net.byte2short(crc, 0);
    }

    /**
     * Writes the CRC of bs[0 .. length-3) into bs[length-3] and bs[length-2], leaves the last byte
     * untouched and returns the same array. Every frame built here ends in 0x0d and reserves the
     * two bytes before it as placeholders. The array must be at least three bytes long.
     */
    public static final byte[] fillCrc(byte[] bs) {
        byte[] crc = Net.short2byte(Crypto.crc16(bs, 0, bs.length - 3));
        for (int i=0; i<crc.length; i++) {
            int bt = crc[i];
            // Bumping a byte of 0x28, 0x0d or 0x0a by one means none of those three values ever
            // appears in the written CRC. checkCrc repeats this step, so the two stay consistent.
            if (bt == 0x28 || bt == 0x0d || bt == 0x0a) {
                crc[i] = (byte) (bt + 1);
            }
        }
        System.arraycopy(crc, 0, bs, bs.length-3, 2);
        return bs;
    }

    /**
     * Maps a setting id to a builder that encodes val into one write command. An unknown id, or a
     * builder that rejects the length of val by returning null, is logged as an error and yields
     * null. The builders read val without null checks, so val must be non-null and, for the
     * fixed-width builders, long enough for the bytes they copy.
     */
    @Override
    public byte[] fieldCtrl(String pn, byte devAddr, String id, byte[] val) {
        byte[] r = null;

        if ("bse_output_source_priority".equals(id)) { //BSEOutputSourcePriority bse_output_source_priority  //POPxx
             r = ctrl_bse_output_source_priority(pn, devAddr, id,val);
        } else if ("bse_ac_input_range".equals(id)) { //BSEAcInputRange bse_ac_input_range          //PGRxx
            r = ctrl_bse_ac_input_range(pn, devAddr, id,val);
        } else if ("gd_bse_input_voltage".equals(id)) {      //GDBSEImputVoltage gd_bse_input_voltage             //POPVxxxx
            r = ctrl_gd_bse_input_voltage(pn, devAddr, id,val);
        } else if ("gd_bse_output_frequency".equals(id)) {  //GDBSEOutputFrequency gd_bse_output_frequency        //Fxx
            r = ctrl_gd_bse_output_frequency(pn, devAddr, id,val);
        } else if ("bat_battery_type".equals(id)) {        //BatBatteryType bat_battery_type                   //PBTxx
            r = ctrl_bat_battery_type(pn, devAddr, id, val);
        } else if ("bat_battery_cut_off_voltage".equals(id)) {   //BatBatteryCutOffVoltage bat_battery_cut_off_voltage    //PSDVxx.x
            r = ctrl_bat_battery_cut_off_voltage(pn, devAddr, id, val);
        } else if ("bat_charging_bulk_voltage".equals(id)) {  //BatChargingBulkVoltage bat_charging_bulk_voltage   //PCVVxx.x
            r = ctrl_bat_charging_bulk_voltage(pn, devAddr, id, val);
        } else if ("bat_charging_float_voltage".equals(id)) { //BatChargingFloatVoltage bat_charging_float_voltage  //PBFTxx.x
            r = ctrl_bat_charging_float_voltage(pn, devAddr, id, val);
        } else if ("bat_max_charging_current".equals(id)) {  //BatMaxChargingCurrent bat_max_charging_current    //MNCHGCxxxx
            r = ctrl_bat_max_charging_current(pn, devAddr, id,val);
        } else if ("bat_ac_charging_current".equals(id)) { //BatAcChargingCurrent bat_ac_charging_current //MUCHGCxxx
            r = ctrl_bat_ac_charging_current(pn, devAddr, id,val);
        } else if ("bat_charging_source".equals(id)) { //BatChargingSource bat_charging_source             //PCPxx
            r = ctrl_bat_charging_source(pn, devAddr, id,val);
        } else if ("bat_battery_equalization".equals(id)) {  //BatBatteryEqualization bat_battery_equalization        //PBEQEx
            r = ctrl_bat_battery_equalization(pn, devAddr, id,val);
        } else if ("bat_activate_battery_equalization".equals(id)) { //BatActivateBatteryEqualization bat_activate_battery_equalization  //PBEQAx
            r = ctrl_bat_activate_battery_equalization(pn, devAddr, id,val);
        } else if ("bat_equalization_time".equals(id)) {   //BatEqualizationTime bat_equalization_time      //PBEQTxxx
            r = ctrl_bat_equalization_time(pn, devAddr, id, val);
        } else if ("bat_equalization_time_out".equals(id)) { //BatEqualizationTimeOut bat_equalization_time_out       //PBEQOTxxx
            r = ctrl_bat_equalization_time_out(pn, devAddr, id, val);
        } else if ("bat_equalization_period".equals(id)) { //BatEqualizationPeriod bat_equalization_period       //PBEQPxxx
            r = ctrl_bat_equalization_period(pn, devAddr, id, val);
        } else if ("bat_equalization_voltage".equals(id)) { //BatEqualizationVoltage bat_equalization_voltage      //PBEQVxx.xx
            r = ctrl_bat_equalization_voltage(pn, devAddr, id, val);
        } else if ("bat_battery_charging_voltage".equals(id)) {//BatBatteryChargingVoltage bat_battery_charging_voltage //PBCVxx.x
            r = ctrl_bat_battery_charging_voltage(pn, devAddr, id, val);
        } else if ("bat_battery_dischargevoltage".equals(id)) { //BatBatteryDischargevoltage bat_battery_dischargevoltage  //PBDVxx.x
            r = ctrl_bat_battery_dischargevoltage(pn, devAddr, id, val);
        } else if ("sys_set_default".equals(id)) { //SysSetDefault  sys_set_default          //PF
            r = ctrl_sys_set_default(pn, devAddr, id, val);
        } else if ("std_buzzer_ctrl_a".equals(id)){   //StdBuzzerCtrlA  std_buzzer_ctrl_a
            r = ctrl_std_buzzer_ctrl_a(pn, devAddr, id, val);
        } else if ("std_bypass_function_ctrl_b".equals(id)){   //StdBypassFunctionCtrlB  std_bypass_function_ctrl_b
            r = ctrl_std_bypass_function_ctrl_b(pn, devAddr, id, val);
        } else if ("std_allow_bypass_ctrl_c".equals(id)){   //StdAllowByPassCtrlC  std_allow_bypass_ctrl_c
            r = ctrl_std_allow_bypass_ctrl_c(pn, devAddr, id, val);
        } else if ("std_power_saving_function_ctrl_j".equals(id)){   //StdPowerSavingFunctionCtrlJ  std_power_saving_function_ctrl_j
            r = ctrl_std_power_saving_function_ctrl_j(pn, devAddr, id, val);
        } else if ("std_lcd_display_ctrl_k".equals(id)){   //StdLCDDisplayCtrlK  std_lcd_display_ctrl_k
            r = ctrl_std_lcd_display_ctrl_k(pn, devAddr, id, val);
        } else if ("std_overload_restart_ctrl_u".equals(id)){   //StdOverLoadRestartCtrlU  std_overload_restart_ctrl_u
            r = ctrl_std_overload_restart_ctrl_u(pn, devAddr, id, val);
        } else if ("std_temperature_restart_ctrl_v".equals(id)){   //StdTemperatureRestartCtrlV std_temperature_restart_ctrl_v
            r = ctrl_std_temperature_restart_ctrl_v(pn, devAddr, id, val);
        } else if ("std_backlight_function_ctrl_x".equals(id)){   //StdBLFunctionCtrlX std_backlight_function_ctrl_x
            r = ctrl_std_backlight_function_ctrl_x(pn, devAddr, id, val);
        } else if ("std_primary_source_alarm_ctrl_y".equals(id)){   //StdPrimarySourceAlarmCtrlY std_primary_source_alarm_ctrl_y
            r = ctrl_std_primary_source_alarm_ctrl_y(pn, devAddr, id, val);
        } else if ("std_fault_code_record_ctrl_z".equals(id)){   //StdFaultCodeRecordCtrlZ std_fault_code_record_ctrl_z
            r = ctrl_std_fault_code_record_ctrl_z(pn, devAddr, id, val);
        } else {
            if (Log.isError()) {
                Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devAddr, id, Net.byte2HexStrSpace(val));
            }

            return null;
        }

        if (r == null) {
            if (Log.isError()) {
                Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devAddr, id, Net.byte2HexStrSpace(val));
            }

            return null;
        }

        // Logs the caller's raw val, not the frame that is returned.
        if (Log.isDebug()) {
            Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devAddr, id, Net.byte2HexStrSpace(val));
        }

        return r;
    }

    /**
     * Six-byte flag command: a fixed first byte, val[0] second, this flag's code byte third, then
     * the CRC and 0x0d. The std_ builders below differ only in that third byte. val must hold at
     * least one byte, and only the first is used.
     */
    private byte[] ctrl_std_buzzer_ctrl_a(String pn, byte devAddr, String id, byte[] val) {
        byte[] r = new byte[6];
        r[0]=0x50;
        r[1]=val[0];
        r[2]=0x61;
        r[3]=0;
        r[4]=0;
        r[5]=0x0d;
        fillCrc(r);
        return r;
    }

    /**
     * Same six-byte layout with its own code byte at index 2. Extra bytes in val are ignored.
     */
    private byte[] ctrl_std_fault_code_record_ctrl_z(String pn, byte devAddr, String id, byte[] val) {
        byte[] r = new byte[6];
        r[0]=0x50;
        r[1]=val[0];
        r[2]=0x7a;
        r[3]=0;
        r[4]=0;
        r[5]=0x0d;
        fillCrc(r);
        return r;
    }

    /**
     * Flag frame identical in shape to the buzzer one except for the code byte at index 2.
     */
    private byte[] ctrl_std_primary_source_alarm_ctrl_y(String pn, byte devAddr, String id, byte[] val) {
        byte[] r = new byte[6];
        r[0]=0x50;
        r[1]=val[0];
        r[2]=0x79;
        r[3]=0;
        r[4]=0;
        r[5]=0x0d;
        fillCrc(r);
        return r;
    }

    /**
     * Flag frame; val[0] is sent unchanged at index 1.
     */
    private byte[] ctrl_std_backlight_function_ctrl_x(String pn, byte devAddr, String id, byte[] val) {
        byte[] r = new byte[6];
        r[0]=0x50;
        r[1]=val[0];
        r[2]=0x78;
        r[3]=0;
        r[4]=0;
        r[5]=0x0d;
        fillCrc(r);
        return r;
    }

    /**
     * Flag frame with this setting's code byte at index 2.
     */
    private byte[] ctrl_std_temperature_restart_ctrl_v(String pn, byte devAddr, String id, byte[] val) {
        byte[] r = new byte[6];
        r[0]=0x50;
        r[1]=val[0];
        r[2]=0x76;
        r[3]=0;
        r[4]=0;
        r[5]=0x0d;
        fillCrc(r);
        return r;
    }

    /**
     * Flag frame; an empty val throws an index exception here rather than returning null.
     */
    private byte[] ctrl_std_overload_restart_ctrl_u(String pn, byte devAddr, String id, byte[] val) {
        byte[] r = new byte[6];
        r[0]=0x50;
        r[1]=val[0];
        r[2]=0x75;
        r[3]=0;
        r[4]=0;
        r[5]=0x0d;
        fillCrc(r);
        return r;
    }

    /**
     * Flag frame, same six-byte layout as the others.
     */
    private byte[] ctrl_std_lcd_display_ctrl_k(String pn, byte devAddr, String id, byte[] val) {
        byte[] r = new byte[6];
        r[0]=0x50;
        r[1]=val[0];
        r[2]=0x6b;
        r[3]=0;
        r[4]=0;
        r[5]=0x0d;
        fillCrc(r);
        return r;
    }

    /**
     * Flag frame; fillCrc fills indices 3 and 4.
     */
    private byte[] ctrl_std_power_saving_function_ctrl_j(String pn, byte devAddr, String id, byte[] val) {
        byte[] r = new byte[6];
        r[0]=0x50;
        r[1]=val[0];
        r[2]=0x6a;
        r[3]=0;
        r[4]=0;
        r[5]=0x0d;
        fillCrc(r);
        return r;
    }

    /**
     * Flag frame with its own code byte at index 2.
     */
    private byte[] ctrl_std_allow_bypass_ctrl_c(String pn, byte devAddr, String id, byte[] val) {
        byte[] r = new byte[6];
        r[0]=0x50;
        r[1]=val[0];
        r[2]=0x63;
        r[3]=0;
        r[4]=0;
        r[5]=0x0d;
        fillCrc(r);
        return r;
    }

    /**
     * Flag frame, last of the std_ builders.
     */
    private byte[] ctrl_std_bypass_function_ctrl_b(String pn, byte devAddr, String id, byte[] val) {
        byte[] r = new byte[6];
        r[0]=0x50;
        r[1]=val[0];
        r[2]=0x62;
        r[3]=0;
        r[4]=0;
        r[5]=0x0d;
        fillCrc(r);
        return r;
    }

    /**
     * Fixed five-byte command that ignores val. ctrlRead has no branch for this id, so it can only
     * be written.
     */
    private final  byte[] ctrl_sys_set_default(String pn, byte devAddr, String id, byte[] val) {
        byte[] r = new byte[5];
        r[0]=0x50;
        r[1]=0x46;
        r[2]=0;
        r[3]=0;
        r[4]=0x0d;
        fillCrc(r);
        return r;
    }

    /**
     * Encodes a 2- to 4-byte value as four characters at indices 4-7; other lengths return null,
     * which fieldCtrl reports as unsupported. Two bytes get ".0" appended, so "48" becomes "48.0".
     * Three bytes become '0', val[0], '.', val[2], with val[1] replaced by the literal '.', so
     * "4.8" is sent as "04.8". Four bytes are copied as given.
     */
    private byte[] ctrl_bat_battery_dischargevoltage(String pn, byte devAddr, String id, byte[] val) {
        byte[] r = null;

        if (val.length <= 1 || val.length >= 5)
            return null;
        if (val.length == 2) {
            r = new byte[11];
            r[0] = 0x50;
            r[1] = 0x42;
            r[2] = 0x44;
            r[3] = 0x56;
            r[4] = val[0];
            r[5] = val[1];
            r[6] = '.';
            r[7] = '0';
            r[8] = 0;
            r[9] = 0;
            r[10] = 0x0d;
        } else if (val.length == 3) {
            r = new byte[11];
            r[0] = 0x50;
            r[1] = 0x42;
            r[2] = 0x44;
            r[3] = 0x56;
            r[4] = '0';
            r[5] = val[0];
            r[6] = '.';
            r[7] = val[2];
            r[8] = 0;
            r[9] = 0;
            r[10] = 0x0d;
        } else if (val.length == 4) {
            r = new byte[11];
            r[0] = 0x50;
            r[1] = 0x42;
            r[2] = 0x44;
            r[3] = 0x56;
            r[4] = val[0];
            r[5] = val[1];
            r[6] = val[2];
            r[7] = val[3];
            r[8] = 0;
            r[9] = 0;
            r[10] = 0x0d;
        }
        fillCrc(r);
        return r;
    }

    /**
     * Same 11-byte layout as the discharge builder, but three bytes become val[0], val[1], '.',
     * '0', so val[2] is not used and "565" is sent as "56.0". Two bytes get ".0" appended, and
     * four bytes are copied unchanged.
     */
    private byte[] ctrl_bat_battery_charging_voltage(String pn, byte devAddr, String id, byte[] val) {
        byte[] r = null;

        if (val.length <= 1 || val.length >= 5)
            return null;
        if (val.length == 2) {
            r = new byte[11];
            r[0] = 0x50;
            r[1] = 0x42;
            r[2] = 0x43;
            r[3] = 0x56;
            r[4] = val[0];
            r[5] = val[1];
            r[6] = '.';
            r[7] = '0';
            r[8] = 0;
            r[9] = 0;
            r[10] = 0x0d;
        } else if (val.length == 3) {
            r = new byte[11];
            r[0] = 0x50;
            r[1] = 0x42;
            r[2] = 0x43;
            r[3] = 0x56;
            r[4] = val[0];
            r[5] = val[1];
            r[6] = '.';
            r[7] = '0';
            r[8] = 0;
            r[9] = 0;
            r[10] = 0x0d;
        } else if (val.length == 4) {
            r = new byte[11];
            r[0] = 0x50;
            r[1] = 0x42;
            r[2] = 0x43;
            r[3] = 0x56;
            r[4] = val[0];
            r[5] = val[1];
            r[6] = val[2];
            r[7] = val[3];
            r[8] = 0;
            r[9] = 0;
            r[10] = 0x0d;
        }
        fillCrc(r);
        return r;
    }

    /**
     * Thirteen bytes with a five-character value at indices 5-9. Two or three bytes become val[0],
     * val[1], '.', '0', '0', so a third byte is not used. Four bytes get a trailing '0', so "58.4"
     * is sent as "58.40". Lengths outside 2-4 give null.
     */
    private byte[] ctrl_bat_equalization_voltage(String pn, byte devAddr, String id, byte[] val) {
        byte[] r = null;

        if (val.length <= 1 || val.length >= 5)
            return null;
        if (val.length == 2) {
            r = new byte[13];
            r[0] = 0x50;
            r[1] = 0x42;
            r[2] = 0x45;
            r[3] = 0x51;
            r[4] = 0x56;
            r[5] = val[0];
            r[6] = val[1];
            r[7] = '.';
            r[8] = '0';
            r[9] = '0';
            r[10] = 0;
            r[11] = 0;
            r[12] = 0x0d;
        } else if (val.length == 3) {
            r = new byte[13];
            r[0] = 0x50;
            r[1] = 0x42;
            r[2] = 0x45;
            r[3] = 0x51;
            r[4] = 0x56;
            r[5] = val[0];
            r[6] = val[1];
            r[7] = '.';
            r[8] = '0';
            r[9] = '0';
            r[10] = 0;
            r[11] = 0;
            r[12] = 0x0d;
        } else if (val.length == 4) {
            r = new byte[13];
            r[0] = 0x50;
            r[1] = 0x42;
            r[2] = 0x45;
            r[3] = 0x51;
            r[4] = 0x56;
            r[5] = val[0];
            r[6] = val[1];
            r[7] = val[2];
            r[8] = val[3];
            r[9] = '0';
            r[10] = 0;
            r[11] = 0;
            r[12] = 0x0d;
        }
        fillCrc(r);
        return r;
    }

    /**
     * One or two characters are left-padded with '0' to three, so "7" becomes "007" and "30"
     * becomes "030". An empty or longer val gives null.
     */
    private byte[] ctrl_bat_equalization_period(String pn, byte devAddr, String id, byte[] val) {
        byte[] r = null;

        if (val.length <= 0 || val.length >= 3)
            return null;
        if (val.length == 1) {
            r = new byte[11];
            r[0] = 0x50;
            r[1] = 0x42;
            r[2] = 0x45;
            r[3] = 0x51;
            r[4] = 0x50;
            r[5] = '0';
            r[6] = '0';
            r[7] = val[0];
            r[8] = 0;
            r[9] = 0;
            r[10] = 0x0d;
        } else {
            r = new byte[11];
            r[0] = 0x50;
            r[1] = 0x42;
            r[2] = 0x45;
            r[3] = 0x51;
            r[4] = 0x50;
            r[5] = '0';
            r[6] = val[0];
            r[7] = val[1];
            r[8] = 0;
            r[9] = 0;
            r[10] = 0x0d;
        }
        fillCrc(r);
        return r;
    }

    /**
     * One to three characters are right-aligned into three: "5" becomes "005", "60" becomes "060",
     * and three characters are copied as given. Other lengths give null.
     */
    private byte[] ctrl_bat_equalization_time(String pn, byte devAddr, String id, byte[] val) {
        byte[] r = null;

        if (val.length <= 0 || val.length >= 4)
            return null;
        if (val.length == 1) {
            r = new byte[11];
            r[0] = 0x50;
            r[1] = 0x42;
            r[2] = 0x45;
            r[3] = 0x51;
            r[4] = 0x54;
            r[5] = '0';
            r[6] = '0';
            r[7] = val[0];
            r[8] = 0;
            r[9] = 0;
            r[10] = 0x0d;
        } else if (val.length == 2) {
            r = new byte[11];
            r[0] = 0x50;
            r[1] = 0x42;
            r[2] = 0x45;
            r[3] = 0x51;
            r[4] = 0x54;
            r[5] = '0';
            r[6] = val[0];
            r[7] = val[1];
            r[8] = 0;
            r[9] = 0;
            r[10] = 0x0d;
        } else {
            r = new byte[11];
            r[0] = 0x50;
            r[1] = 0x42;
            r[2] = 0x45;
            r[3] = 0x51;
            r[4] = 0x54;
            r[5] = val[0];
            r[6] = val[1];
            r[7] = val[2];
            r[8] = 0;
            r[9] = 0;
            r[10] = 0x0d;
        }
        fillCrc(r);
        return r;
    }

    /**
     * Same zero padding to three characters as the equalization time, but after a six-byte prefix,
     * so the value sits at indices 6-8 of a 12-byte frame.
     */
    private byte[] ctrl_bat_equalization_time_out(String pn, byte devAddr, String id, byte[] val) {
        byte[] r = null;

        if (val.length <= 0 || val.length >= 4)
            return null;
        if (val.length == 1) {
            r = new byte[12];
            r[0] = 0x50;
            r[1] = 0x42;
            r[2] = 0x45;
            r[3] = 0x51;
            r[4] = 0x4f;
            r[5] = 0x54;
            r[6] = '0';
            r[7] = '0';
            r[8] = val[0];
            r[9] = 0;
            r[10] = 0;
            r[11] = 0x0d;
        } else if (val.length == 2) {
            r = new byte[12];
            r[0] = 0x50;
            r[1] = 0x42;
            r[2] = 0x45;
            r[3] = 0x51;
            r[4] = 0x4f;
            r[5] = 0x54;
            r[6] = '0';
            r[7] = val[0];
            r[8] = val[1];
            r[9] = 0;
            r[10] = 0;
            r[11] = 0x0d;
        } else {
            r = new byte[12];
            r[0] = 0x50;
            r[1] = 0x42;
            r[2] = 0x45;
            r[3] = 0x51;
            r[4] = 0x4f;
            r[5] = 0x54;
            r[6] = val[0];
            r[7] = val[1];
            r[8] = val[2];
            r[9] = 0;
            r[10] = 0;
            r[11] = 0x0d;
        }
        fillCrc(r);
        return r;
    }

    /**
     * Nine-byte frame whose only value byte is val[0], at index 5. No length check is made, so val
     * must not be empty.
     */
    private byte[] ctrl_bat_battery_equalization(String pn, byte devAddr, String id, byte[] val) {
        byte[] r = new byte[9];
        r[0] = 0x50;
        r[1] = 0x42;
        r[2] = 0x45;
        r[3] = 0x51;
        r[4] = 0x45;
        r[5] = val[0];
        r[6] = 0;
        r[7] = 0;
        r[8] = 0x0d;
        fillCrc(r);
        return r;
    }

    /**
     * Differs from the equalization enable frame only in the byte at index 4; val[0] again goes at
     * index 5.
     */
    private byte[] ctrl_bat_activate_battery_equalization(String pn, byte devAddr, String id, byte[] val) {
        byte[] r = new byte[9];
        r[0] = 0x50;
        r[1] = 0x42;
        r[2] = 0x45;
        r[3] = 0x51;
        r[4] = 0x41;
        r[5] = val[0];
        r[6] = 0;
        r[7] = 0;
        r[8] = 0x0d;
        fillCrc(r);
        return r;
    }

    /**
     * Copies exactly val[0] and val[1] with no length check, so val needs at least two bytes. Any
     * further bytes are ignored.
     */
    private byte[] ctrl_bat_charging_source(String pn, byte devAddr, String id, byte[] val) {
        byte[] r = new byte[8];
        r[0] = 0x50;
        r[1] = 0x43;
        r[2] = 0x50;
        r[3] = val[0];
        r[4] = val[1];
        r[5] = 0;
        r[6] = 0;
        r[7] = 0x0d;

        fillCrc(r);
        return r;
    }

    /**
     * Two or three characters are right-aligned into three, so "30" becomes "030"; other lengths
     * give null. Unlike the other current builder, the value is only three characters wide.
     */
    private byte[] ctrl_bat_ac_charging_current(String pn, byte devAddr, String id, byte[] val) {
        byte[] r = null;

        if (val.length <= 1 || val.length >= 4)
            return null;
        if (val.length == 2) {
            r = new byte[12];
            r[0] = 0x4d;
            r[1] = 0x55;
            r[2] = 0x43;
            r[3] = 0x48;
            r[4] = 0x47;
            r[5] = 0x43;
            r[6] = '0';
            r[7] = val[0];
            r[8] = val[1];
            r[9] = 0;
            r[10] = 0;
            r[11] = 0x0d;
        } else {
            r = new byte[12];
            r[0] = 0x4d;
            r[1] = 0x55;
            r[2] = 0x43;
            r[3] = 0x48;
            r[4] = 0x47;
            r[5] = 0x43;
            r[6] = val[0];
            r[7] = val[1];
            r[8] = val[2];
            r[9] = 0;
            r[10] = 0;
            r[11] = 0x0d;
        }
        fillCrc(r);
        return r;
    }

    /**
     * Two or three characters are right-aligned into four with leading '0': "60" becomes "0060"
     * and "120" becomes "0120". Other lengths give null.
     */
    private byte[] ctrl_bat_max_charging_current(String pn, byte devAddr, String id, byte[] val) {
        byte[] r = null;

        if (val.length <= 1 || val.length >= 4)
            return null;
        if (val.length == 2) {
            r = new byte[13];
            r[0] = 0x4d;
            r[1] = 0x4e;
            r[2] = 0x43;
            r[3] = 0x48;
            r[4] = 0x47;
            r[5] = 0x43;
            r[6] = '0';
            r[7] = '0';
            r[8] = val[0];
            r[9] = val[1];
            r[10] = 0;
            r[11] = 0;
            r[12] = 0x0d;
        } else {
            r = new byte[13];
            r[0] = 0x4d;
            r[1] = 0x4e;
            r[2] = 0x43;
            r[3] = 0x48;
            r[4] = 0x47;
            r[5] = 0x43;
            r[6] = '0';
            r[7] = val[0];
            r[8] = val[1];
            r[9] = val[2];
            r[10] = 0;
            r[11] = 0;
            r[12] = 0x0d;
        }
        fillCrc(r);
        return r;
    }

    /**
     * Same encoding as the charging voltage builder, with a different command prefix: "54" becomes
     * "54.0", three bytes drop val[2], and four bytes are copied.
     */
    private byte[] ctrl_bat_charging_float_voltage(String pn, byte devAddr, String id, byte[] val) {
        byte[] r = null;

        if (val.length <= 1 || val.length >= 5)
            return null;
        if (val.length == 2) {
            r = new byte[11];
            r[0] = 0x50;
            r[1] = 0x42;
            r[2] = 0x46;
            r[3] = 0x54;
            r[4] = val[0];
            r[5] = val[1];
            r[6] = '.';
            r[7] = '0';
            r[8] = 0;
            r[9] = 0;
            r[10] = 0x0d;
        } else if (val.length == 3) {
            r = new byte[11];
            r[0] = 0x50;
            r[1] = 0x42;
            r[2] = 0x46;
            r[3] = 0x54;
            r[4] = val[0];
            r[5] = val[1];
            r[6] = '.';
            r[7] = '0';
            r[8] = 0;
            r[9] = 0;
            r[10] = 0x0d;
        } else if (val.length == 4) {
            r = new byte[11];
            r[0] = 0x50;
            r[1] = 0x42;
            r[2] = 0x46;
            r[3] = 0x54;
            r[4] = val[0];
            r[5] = val[1];
            r[6] = val[2];
            r[7] = val[3];
            r[8] = 0;
            r[9] = 0;
            r[10] = 0x0d;
        }
        fillCrc(r);
        return r;
    }

    /**
     * Same value encoding again, under this setting's prefix. Lengths outside 2-4 return null.
     */
    private byte[] ctrl_bat_charging_bulk_voltage(String pn, byte devAddr, String id, byte[] val) {
        byte[] r = null;

        if (val.length <= 1 || val.length >= 5)
            return null;
        if (val.length == 2) {
            r = new byte[11];
            r[0] = 0x50;
            r[1] = 0x43;
            r[2] = 0x56;
            r[3] = 0x56;
            r[4] = val[0];
            r[5] = val[1];
            r[6] = '.';
            r[7] = '0';
            r[8] = 0;
            r[9] = 0;
            r[10] = 0x0d;
        } else if (val.length == 3) {
            r = new byte[11];
            r[0] = 0x50;
            r[1] = 0x43;
            r[2] = 0x56;
            r[3] = 0x56;
            r[4] = val[0];
            r[5] = val[1];
            r[6] = '.';
            r[7] = '0';
            r[8] = 0;
            r[9] = 0;
            r[10] = 0x0d;
        } else if (val.length == 4) {
            r = new byte[11];
            r[0] = 0x50;
            r[1] = 0x43;
            r[2] = 0x56;
            r[3] = 0x56;
            r[4] = val[0];
            r[5] = val[1];
            r[6] = val[2];
            r[7] = val[3];
            r[8] = 0;
            r[9] = 0;
            r[10] = 0x0d;
        }
        fillCrc(r);
        return r;
    }

    /**
     * Same value encoding under its own prefix; for example, "42" is sent as "42.0".
     */
    private byte[] ctrl_bat_battery_cut_off_voltage(String pn, byte devAddr, String id, byte[] val) {
        byte[] r = null;

        if (val.length <= 1 || val.length >= 5)
            return null;
        if (val.length == 2) {
            r = new byte[11];
            r[0] = 0x50;
            r[1] = 0x53;
            r[2] = 0x44;
            r[3] = 0x56;
            r[4] = val[0];
            r[5] = val[1];
            r[6] = '.';
            r[7] = '0';
            r[8] = 0;
            r[9] = 0;
            r[10] = 0x0d;
        } else if (val.length == 3) {
            r = new byte[11];
            r[0] = 0x50;
            r[1] = 0x53;
            r[2] = 0x44;
            r[3] = 0x56;
            r[4] = val[0];
            r[5] = val[1];
            r[6] = '.';
            r[7] = '0';
            r[8] = 0;
            r[9] = 0;
            r[10] = 0x0d;
        } else if (val.length == 4) {
            r = new byte[11];
            r[0] = 0x50;
            r[1] = 0x53;
            r[2] = 0x44;
            r[3] = 0x56;
            r[4] = val[0];
            r[5] = val[1];
            r[6] = val[2];
            r[7] = val[3];
            r[8] = 0;
            r[9] = 0;
            r[10] = 0x0d;
        }
        fillCrc(r);
        return r;
    }

    /**
     * Two value bytes copied from val without a length check.
     */
    private byte[] ctrl_bat_battery_type(String pn, byte devAddr, String id, byte[] val) {
        byte[] r = new byte[8];
        r[0] = 0x50;
        r[1] = 0x42;
        r[2] = 0x54;
        r[3] = val[0];
        r[4] = val[1];
        r[5] = 0;
        r[6] = 0;
        r[7] = 0x0d;

        fillCrc(r);
        return r;
    }

    /**
     * Six-byte frame: one command byte, then val[0] and val[1], CRC and 0x0d. val must hold two
     * bytes.
     */
    private byte[] ctrl_gd_bse_output_frequency(String pn, byte devAddr, String id, byte[] val) {
        byte[] r = new byte[6];
        r[0] = 0x46;
        r[1] = val[0];
        r[2] = val[1];
        r[3] = 0;
        r[4] = 0;
        r[5] = 0x0d;

        fillCrc(r);
        return r;
    }

    /**
     * Copies exactly four bytes of val to indices 4-7 without checking its length or adding any
     * padding.
     */
    private byte[] ctrl_gd_bse_input_voltage(String pn, byte devAddr, String id, byte[] val) {
        byte[] r = new byte[11];
        r[0] = 0x50;
        r[1] = 0x4f;
        r[2] = 0x50;
        r[3] = 0x56;
        r[4] = val[0];
        r[5] = val[1];
        r[6] = val[2];
        r[7] = val[3];
        r[8] = 0;
        r[9] = 0;
        r[10] = 0x0d;

        fillCrc(r);
        return r;
    }

    /**
     * Two value bytes at indices 3 and 4. A shorter val throws instead of returning null.
     */
    private byte[] ctrl_bse_ac_input_range(String pn, byte devAddr, String id, byte[] val) {
        byte[] r = new byte[8];
        r[0] = 0x50;
        r[1] = 0x47;
        r[2] = 0x52;
        r[3] = val[0];
        r[4] = val[1];
        r[5] = 0;
        r[6] = 0;
        r[7] = 0x0d;

        fillCrc(r);
        return r;
    }

    /**
     * Same two-byte layout as the input range frame, with a different prefix.
     */
    private byte[] ctrl_bse_output_source_priority(String pn, byte devAddr, String id, byte[] val) {
        byte[] r = new byte[8];
        r[0] = 0x50;
        r[1] = 0x4f;
        r[2] = 0x50;
        r[3] = val[0];
        r[4] = val[1];
        r[5] = 0;
        r[6] = 0;
        r[7] = 0x0d;

        fillCrc(r);
        return r;
    }

    /**
     * Returns the query frame whose reply holds the setting named by id. Many ids share one query:
     * the bse_, gd_ and non-equalization bat_ ids get the same bytes as polling command 3, the
     * equalization ids those of command 8, and the std_ ids those of command 4. sys_set_default
     * and unknown ids are logged and give null.
     */
    @Override
    public byte[] ctrlRead(String pn, byte devAddr, String id) {
        byte[] r;
        if ("bse_output_source_priority".equals(id)) { //BSEOutputSourcePriority bse_output_source_priority  //QPIRI
            r = read_bse_output_source_priority(pn, devAddr, id);
        } else if ("bse_ac_input_range".equals(id)) { //BSEAcInputRange bse_ac_input_range          //QPIRI
            r = read_bse_ac_input_range(pn, devAddr, id);
        } else if ("gd_bse_input_voltage".equals(id)) {      //GDBSEImputVoltage gd_bse_input_voltage             //QPIRI
            r = read_gd_bse_input_voltage(pn, devAddr, id);
        } else if ("gd_bse_output_frequency".equals(id)) {  //GDBSEOutputFrequency gd_bse_output_frequency        //QPIRI
            r = read_gd_bse_output_frequency(pn, devAddr, id);
        } else if ("bat_battery_type".equals(id)) {        //BatBatteryType bat_battery_type                   //QPIRI
            r = read_bat_battery_type(pn, devAddr, id);
        } else if ("bat_battery_cut_off_voltage".equals(id)) {   //BatBatteryCutOffVoltage bat_battery_cut_off_voltage    //QPIRI
            r = read_bat_battery_cut_off_voltage(pn, devAddr, id);
        } else if ("bat_charging_bulk_voltage".equals(id)) {  //BatChargingBulkVoltage bat_charging_bulk_voltage   //QPIRI
            r = read_bat_charging_bulk_voltage(pn, devAddr, id);
        } else if ("bat_charging_float_voltage".equals(id)) { //BatChargingFloatVoltage bat_charging_float_voltage  //QPIRI
            r = read_bat_charging_float_voltage(pn, devAddr, id);
        } else if ("bat_max_charging_current".equals(id)) {  //BatMaxChargingCurrent bat_max_charging_current    //QPIRI
            r = read_bat_max_charging_current(pn, devAddr, id);
        } else if ("bat_ac_charging_current".equals(id)) { //BatAcChargingCurrent bat_ac_charging_current //QPIRI
            r = read_bat_ac_charging_current(pn, devAddr, id);
        } else if ("bat_charging_source".equals(id)) { //BatChargingSource bat_charging_source             //QPIRI
            r = read_bat_charging_source(pn, devAddr, id);
        } else if ("bat_battery_equalization".equals(id)) {  //BatBatteryEqualization bat_battery_equalization        //QBEQI
            r = read_bat_battery_equalization(pn, devAddr, id);
        } else if ("bat_activate_battery_equalization".equals(id)) { //BatActivateBatteryEqualization bat_activate_battery_equalization  //QBEQI
            r = read_bat_activate_battery_equalization(pn, devAddr, id);
        } else if ("bat_equalization_time".equals(id)) {   //BatEqualizationTime bat_equalization_time      //QBEQI
            r = read_bat_equalization_time(pn, devAddr, id);
        } else if ("bat_equalization_time_out".equals(id)) { //BatEqualizationTimeOut bat_equalization_time_out       //QBEQI
            r = read_bat_equalization_time_out(pn, devAddr, id);
        } else if ("bat_equalization_period".equals(id)) { //BatEqualizationPeriod bat_equalization_period       //QBEQI
            r = read_bat_equalization_period(pn, devAddr, id);
        } else if ("bat_equalization_voltage".equals(id)) { //BatEqualizationVoltage bat_equalization_voltage      //QBEQI
            r = read_bat_equalization_voltage(pn, devAddr, id);
        } else if ("bat_battery_charging_voltage".equals(id)) {//BatBatteryChargingVoltage bat_battery_charging_voltage //QPIRI
            r = read_bat_battery_charging_voltage(pn, devAddr, id);
        } else if ("bat_battery_dischargevoltage".equals(id)) { //BatBatteryDischargevoltage bat_battery_dischargevoltage  //QPIRI
            r = read_bat_battery_dischargevoltage(pn, devAddr, id);
        } else if ("std_buzzer_ctrl_a".equals(id)) {   //StdBuzzerCtrlA  std_buzzer_ctrl_a
            r = read_std_buzzer_ctrl_a(pn, devAddr, id);
        } else if ("std_bypass_function_ctrl_b".equals(id)) {   //StdBypassFunctionCtrlB  std_bypass_function_ctrl_b
            r = read_std_bypass_function_ctrl_b(pn, devAddr, id);
        } else if ("std_allow_bypass_ctrl_c".equals(id)) {   //StdAllowByPassCtrlC  std_allow_bypass_ctrl_c
            r = read_std_allow_bypass_ctrl_c(pn, devAddr, id);
        } else if ("std_power_saving_function_ctrl_j".equals(id)) {   //StdPowerSavingFunctionCtrlJ  std_power_saving_function_ctrl_j
            r = read_std_power_saving_function_ctrl_j(pn, devAddr, id);
        } else if ("std_lcd_display_ctrl_k".equals(id)) {   //StdLCDDisplayCtrlK  std_lcd_display_ctrl_k
            r = read_std_lcd_display_ctrl_k(pn, devAddr, id);
        } else if ("std_overload_restart_ctrl_u".equals(id)) {   //StdOverLoadRestartCtrlU  std_overload_restart_ctrl_u
            r = read_std_overload_restart_ctrl_u(pn, devAddr, id);
        } else if ("std_temperature_restart_ctrl_v".equals(id)) {   //StdTemperatureRestartCtrlV std_temperature_restart_ctrl_v
            r = read_std_temperature_restart_ctrl_v(pn, devAddr, id);
        } else if ("std_backlight_function_ctrl_x".equals(id)) {   //StdBLFunctionCtrlX std_backlight_function_ctrl_x
            r = read_std_backlight_function_ctrl_x(pn, devAddr, id);
        } else if ("std_primary_source_alarm_ctrl_y".equals(id)) {   //StdPrimarySourceAlarmCtrlY std_primary_source_alarm_ctrl_y
            r = read_std_primary_source_alarm_ctrl_y(pn, devAddr, id);
        } else if ("std_fault_code_record_ctrl_z".equals(id)) {   //StdFaultCodeRecordCtrlZ std_fault_code_record_ctrl_z
            r = read_std_fault_code_record_ctrl_z(pn, devAddr, id);
        } else {
            if (Log.isError()) {
                Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devAddr, id);
            }

            return null;
        }

        if (r == null) {
            if (Log.isError()) {
                Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devAddr, id);
            }

            return null;
        }

        if (Log.isDebug()) {
            Log.debug("pn: %s, devaddr: %d, id: %s", pn, devAddr, id);
        }

        return r;


    }
    /**
     * Builds a new 8-byte query identical to polling command 3, with its CRC filled; each call
     * returns a fresh array.
     */
    private byte[] read_gd_bse_output_frequency(String pn, byte devAddr, String id){
        byte[] cmd = new byte[8];
        cmd[0] = 0x51;
        cmd[1] = 0x50;
        cmd[2] = 0x49;
        cmd[3] = 0x52;
        cmd[4] = 0x49;
        cmd[5] = 0;
        cmd[6] = 0;
        cmd[7] = 0x0d;
        fillCrc(cmd);
        return cmd;
    }

    /**
     * Same query as polling command 3; the input voltage is read from that reply.
     */
    private byte[] read_gd_bse_input_voltage(String pn, byte devAddr, String id){
        byte[] cmd = new byte[8];
        cmd[0] = 0x51;
        cmd[1] = 0x50;
        cmd[2] = 0x49;
        cmd[3] = 0x52;
        cmd[4] = 0x49;
        cmd[5] = 0;
        cmd[6] = 0;
        cmd[7] = 0x0d;
        fillCrc(cmd);
        return cmd;
    }

    /**
     * Same command 3 query, built fresh.
     */
    private byte[] read_bse_ac_input_range(String pn, byte devAddr, String id){
        byte[] cmd = new byte[8];
        cmd[0] = 0x51;
        cmd[1] = 0x50;
        cmd[2] = 0x49;
        cmd[3] = 0x52;
        cmd[4] = 0x49;
        cmd[5] = 0;
        cmd[6] = 0;
        cmd[7] = 0x0d;
        fillCrc(cmd);
        return cmd;
    }

    /**
     * Same command 3 query, built fresh.
     */
    private byte[] read_bse_output_source_priority(String pn, byte devAddr, String id){
        byte[] cmd = new byte[8];
        cmd[0] = 0x51;
        cmd[1] = 0x50;
        cmd[2] = 0x49;
        cmd[3] = 0x52;
        cmd[4] = 0x49;
        cmd[5] = 0;
        cmd[6] = 0;
        cmd[7] = 0x0d;
        fillCrc(cmd);
        return cmd;
    }

    /**
     * Same command 3 query, built fresh.
     */
    private byte[] read_bat_battery_type(String pn, byte devAddr, String id){
        byte[] cmd = new byte[8];
        cmd[0] = 0x51;
        cmd[1] = 0x50;
        cmd[2] = 0x49;
        cmd[3] = 0x52;
        cmd[4] = 0x49;
        cmd[5] = 0;
        cmd[6] = 0;
        cmd[7] = 0x0d;
        fillCrc(cmd);
        return cmd;
    }

    /**
     * Same command 3 query, built fresh.
     */
    private byte[] read_bat_battery_cut_off_voltage(String pn, byte devAddr, String id){
        byte[] cmd = new byte[8];
        cmd[0] = 0x51;
        cmd[1] = 0x50;
        cmd[2] = 0x49;
        cmd[3] = 0x52;
        cmd[4] = 0x49;
        cmd[5] = 0;
        cmd[6] = 0;
        cmd[7] = 0x0d;
        fillCrc(cmd);
        return cmd;
    }

    /**
     * Same command 3 query, built fresh.
     */
    private byte[] read_bat_charging_bulk_voltage(String pn, byte devAddr, String id){
        byte[] cmd = new byte[8];
        cmd[0] = 0x51;
        cmd[1] = 0x50;
        cmd[2] = 0x49;
        cmd[3] = 0x52;
        cmd[4] = 0x49;
        cmd[5] = 0;
        cmd[6] = 0;
        cmd[7] = 0x0d;
        fillCrc(cmd);
        return cmd;
    }

    /**
     * Same command 3 query, built fresh.
     */
    private byte[] read_bat_charging_float_voltage(String pn, byte devAddr, String id){
        byte[] cmd = new byte[8];
        cmd[0] = 0x51;
        cmd[1] = 0x50;
        cmd[2] = 0x49;
        cmd[3] = 0x52;
        cmd[4] = 0x49;
        cmd[5] = 0;
        cmd[6] = 0;
        cmd[7] = 0x0d;
        fillCrc(cmd);
        return cmd;
    }

    /**
     * Same command 3 query, built fresh.
     */
    private byte[] read_bat_max_charging_current(String pn, byte devAddr, String id){
        byte[] cmd = new byte[8];
        cmd[0] = 0x51;
        cmd[1] = 0x50;
        cmd[2] = 0x49;
        cmd[3] = 0x52;
        cmd[4] = 0x49;
        cmd[5] = 0;
        cmd[6] = 0;
        cmd[7] = 0x0d;
        fillCrc(cmd);
        return cmd;
    }

    /**
     * Same command 3 query, built fresh.
     */
    private byte[] read_bat_ac_charging_current(String pn, byte devAddr, String id){
        byte[] cmd = new byte[8];
        cmd[0] = 0x51;
        cmd[1] = 0x50;
        cmd[2] = 0x49;
        cmd[3] = 0x52;
        cmd[4] = 0x49;
        cmd[5] = 0;
        cmd[6] = 0;
        cmd[7] = 0x0d;
        fillCrc(cmd);
        return cmd;
    }

    /**
     * Same command 3 query, built fresh.
     */
    private byte[] read_bat_charging_source(String pn, byte devAddr, String id){
        byte[] cmd = new byte[8];
        cmd[0] = 0x51;
        cmd[1] = 0x50;
        cmd[2] = 0x49;
        cmd[3] = 0x52;
        cmd[4] = 0x49;
        cmd[5] = 0;
        cmd[6] = 0;
        cmd[7] = 0x0d;
        fillCrc(cmd);
        return cmd;
    }

    /**
     * Builds a new 8-byte query identical to polling command 8, shared by all the equalization
     * ids.
     */
    private byte[] read_bat_battery_equalization(String pn, byte devAddr, String id){
        byte[] cmd = new byte[8];
        cmd[0] = 0x51;
        cmd[1] = 0x42;
        cmd[2] = 0x45;
        cmd[3] = 0x51;
        cmd[4] = 0x49;
        cmd[5] = 0;
        cmd[6] = 0;
        cmd[7] = 0x0d;
        fillCrc(cmd);
        return cmd;
    }

    /**
     * Same command 8 query.
     */
    private byte[] read_bat_activate_battery_equalization(String pn, byte devAddr, String id){
        byte[] cmd = new byte[8];
        cmd[0] = 0x51;
        cmd[1] = 0x42;
        cmd[2] = 0x45;
        cmd[3] = 0x51;
        cmd[4] = 0x49;
        cmd[5] = 0;
        cmd[6] = 0;
        cmd[7] = 0x0d;
        fillCrc(cmd);
        return cmd;
    }

    /**
     * Same command 8 query.
     */
    private byte[] read_bat_equalization_time(String pn, byte devAddr, String id){
        byte[] cmd = new byte[8];
        cmd[0] = 0x51;
        cmd[1] = 0x42;
        cmd[2] = 0x45;
        cmd[3] = 0x51;
        cmd[4] = 0x49;
        cmd[5] = 0;
        cmd[6] = 0;
        cmd[7] = 0x0d;
        fillCrc(cmd);
        return cmd;
    }

    /**
     * Same command 8 query.
     */
    private byte[] read_bat_equalization_time_out(String pn, byte devAddr, String id){
        byte[] cmd = new byte[8];
        cmd[0] = 0x51;
        cmd[1] = 0x42;
        cmd[2] = 0x45;
        cmd[3] = 0x51;
        cmd[4] = 0x49;
        cmd[5] = 0;
        cmd[6] = 0;
        cmd[7] = 0x0d;
        fillCrc(cmd);
        return cmd;
    }

    /**
     * Same command 8 query.
     */
    private byte[] read_bat_equalization_period(String pn, byte devAddr, String id){
        byte[] cmd = new byte[8];
        cmd[0] = 0x51;
        cmd[1] = 0x42;
        cmd[2] = 0x45;
        cmd[3] = 0x51;
        cmd[4] = 0x49;
        cmd[5] = 0;
        cmd[6] = 0;
        cmd[7] = 0x0d;
        fillCrc(cmd);
        return cmd;
    }

    /**
     * Same command 8 query.
     */
    private byte[] read_bat_equalization_voltage(String pn, byte devAddr, String id){
        byte[] cmd = new byte[8];
        cmd[0] = 0x51;
        cmd[1] = 0x42;
        cmd[2] = 0x45;
        cmd[3] = 0x51;
        cmd[4] = 0x49;
        cmd[5] = 0;
        cmd[6] = 0;
        cmd[7] = 0x0d;
        fillCrc(cmd);
        return cmd;
    }

    /**
     * Command 3 query again, even though the id starts with bat_ like the equalization ones.
     */
    private byte[] read_bat_battery_charging_voltage(String pn, byte devAddr, String id){
        byte[] cmd = new byte[8];
        cmd[0] = 0x51;
        cmd[1] = 0x50;
        cmd[2] = 0x49;
        cmd[3] = 0x52;
        cmd[4] = 0x49;
        cmd[5] = 0;
        cmd[6] = 0;
        cmd[7] = 0x0d;
        fillCrc(cmd);
        return cmd;
    }

    /**
     * Command 3 query.
     */
    private byte[] read_bat_battery_dischargevoltage(String pn, byte devAddr, String id){
        byte[] cmd = new byte[8];
        cmd[0] = 0x51;
        cmd[1] = 0x50;
        cmd[2] = 0x49;
        cmd[3] = 0x52;
        cmd[4] = 0x49;
        cmd[5] = 0;
        cmd[6] = 0;
        cmd[7] = 0x0d;
        fillCrc(cmd);
        return cmd;
    }

    /**
     * Builds a new 8-byte query identical to polling command 4, shared by every std_ flag id.
     */
    private byte[] read_std_buzzer_ctrl_a(String pn, byte devAddr, String id){
        byte[] cmd = new byte[8];
        cmd[0] = 0x51;
        cmd[1] = 0x46;
        cmd[2] = 0x4c;
        cmd[3] = 0x41;
        cmd[4] = 0x47;
        cmd[5] = 0;
        cmd[6] = 0;
        cmd[7] = 0x0d;
        fillCrc(cmd);
        return cmd;
    }

    /**
     * Same command 4 query.
     */
    private byte[] read_std_bypass_function_ctrl_b(String pn, byte devAddr, String id){
        byte[] cmd = new byte[8];
        cmd[0] = 0x51;
        cmd[1] = 0x46;
        cmd[2] = 0x4c;
        cmd[3] = 0x41;
        cmd[4] = 0x47;
        cmd[5] = 0;
        cmd[6] = 0;
        cmd[7] = 0x0d;
        fillCrc(cmd);
        return cmd;
    }

    /**
     * Same command 4 query.
     */
    private byte[] read_std_allow_bypass_ctrl_c(String pn, byte devAddr, String id){
        byte[] cmd = new byte[8];
        cmd[0] = 0x51;
        cmd[1] = 0x46;
        cmd[2] = 0x4c;
        cmd[3] = 0x41;
        cmd[4] = 0x47;
        cmd[5] = 0;
        cmd[6] = 0;
        cmd[7] = 0x0d;
        fillCrc(cmd);
        return cmd;
    }

    /**
     * Same command 4 query.
     */
    private byte[] read_std_power_saving_function_ctrl_j(String pn, byte devAddr, String id){
        byte[] cmd = new byte[8];
        cmd[0] = 0x51;
        cmd[1] = 0x46;
        cmd[2] = 0x4c;
        cmd[3] = 0x41;
        cmd[4] = 0x47;
        cmd[5] = 0;
        cmd[6] = 0;
        cmd[7] = 0x0d;
        fillCrc(cmd);
        return cmd;
    }

    /**
     * Same command 4 query.
     */
    private byte[] read_std_lcd_display_ctrl_k(String pn, byte devAddr, String id){
        byte[] cmd = new byte[8];
        cmd[0] = 0x51;
        cmd[1] = 0x46;
        cmd[2] = 0x4c;
        cmd[3] = 0x41;
        cmd[4] = 0x47;
        cmd[5] = 0;
        cmd[6] = 0;
        cmd[7] = 0x0d;
        fillCrc(cmd);
        return cmd;
    }

    /**
     * Same command 4 query.
     */
    private byte[] read_std_overload_restart_ctrl_u(String pn, byte devAddr, String id){
        byte[] cmd = new byte[8];
        cmd[0] = 0x51;
        cmd[1] = 0x46;
        cmd[2] = 0x4c;
        cmd[3] = 0x41;
        cmd[4] = 0x47;
        cmd[5] = 0;
        cmd[6] = 0;
        cmd[7] = 0x0d;
        fillCrc(cmd);
        return cmd;
    }

    /**
     * Same command 4 query.
     */
    private byte[] read_std_temperature_restart_ctrl_v(String pn, byte devAddr, String id){
        byte[] cmd = new byte[8];
        cmd[0] = 0x51;
        cmd[1] = 0x46;
        cmd[2] = 0x4c;
        cmd[3] = 0x41;
        cmd[4] = 0x47;
        cmd[5] = 0;
        cmd[6] = 0;
        cmd[7] = 0x0d;
        fillCrc(cmd);
        return cmd;
    }

    /**
     * Same command 4 query.
     */
    private byte[] read_std_backlight_function_ctrl_x(String pn, byte devAddr, String id){
        byte[] cmd = new byte[8];
        cmd[0] = 0x51;
        cmd[1] = 0x46;
        cmd[2] = 0x4c;
        cmd[3] = 0x41;
        cmd[4] = 0x47;
        cmd[5] = 0;
        cmd[6] = 0;
        cmd[7] = 0x0d;
        fillCrc(cmd);
        return cmd;
    }

    /**
     * Same command 4 query.
     */
    private byte[] read_std_primary_source_alarm_ctrl_y(String pn, byte devAddr, String id){
        byte[] cmd = new byte[8];
        cmd[0] = 0x51;
        cmd[1] = 0x46;
        cmd[2] = 0x4c;
        cmd[3] = 0x41;
        cmd[4] = 0x47;
        cmd[5] = 0;
        cmd[6] = 0;
        cmd[7] = 0x0d;
        fillCrc(cmd);
        return cmd;
    }

    /**
     * Same command 4 query, the last of the std_ readers.
     */
    private byte[] read_std_fault_code_record_ctrl_z(String pn, byte devAddr, String id){
        byte[] cmd = new byte[8];
        cmd[0] = 0x51;
        cmd[1] = 0x46;
        cmd[2] = 0x4c;
        cmd[3] = 0x41;
        cmd[4] = 0x47;
        cmd[5] = 0;
        cmd[6] = 0;
        cmd[7] = 0x0d;
        fillCrc(cmd);
        return cmd;
    }
}
