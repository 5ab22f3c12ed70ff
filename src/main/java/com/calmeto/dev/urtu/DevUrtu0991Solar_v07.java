/*
 * Talks to a solar device in a text-based request/response scheme. datFetchCmds builds 21 polling
 * requests in a fixed order. checkFormat4Segment checks each reply by CRC and by a trial parse
 * with the parseSegN of the same position. format joins the replies into one array, and parse cuts
 * that array back into per-segment field values using the instance's seg descriptor table. Every
 * outgoing frame is ASCII letters plus parameters, a two-byte CRC from fillCrc and a 0x0D
 * terminator. Every reply is read as one lead byte, a body, two CRC bytes and 0x0D. fieldCtrl and
 * ctrlRead map a field id to a write frame or a read query and log, then return null, for ids they
 * do not handle.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;
import com.calmeto.dev.core.Field;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import misc.Crypto;
import misc.Log;
import misc.Misc;
import misc.Net;

/**
 * 编码为ASC的太阳能协议
 */
public class DevUrtu0991Solar_v07 extends DevUrtu {
    /**
     * Terminator at the end of every frame. parse splits the joined replies on this byte to
     * recover segments, which works because the CRC adjustment in fillCrc and checkCrc keeps both
     * CRC bytes off this value.
     */
    private final static byte CHAR_SEG = 0x0D;
    /**
     * Separator between fields inside a reply body. Every field split uses it, and format,
     * parseSeg9 and parseSeg12 insert it after single characters so that each character becomes
     * its own field.
     */
    private final static byte CHAR_FIELD = 0x20;

    /**
     * Offset of the body inside a reply: byte 0 is a lead byte that every parser skips.
     */
    private final static int HEAD = 1;
    private final static int TAIL = 2;
    /**
     * Bytes of a reply outside its body: 1 lead byte, 2 CRC bytes and 1 terminator. So a 7-byte
     * reply carries a 3-byte body, and a 12-byte reply an 8-byte body.
     */
    private final static int PREFIX_SUFFIX = 4;
    private final static int DEVICE = 3;

    /**
     * Builds the polling requests, one per reply segment. A request's position in this list is the
     * index that checkFormat4Segment switches on and that format special-cases (9 and 12), and it
     * matches the command named in each parseSegN comment. Reordering or inserting requests
     * therefore shifts every later segment. Only pn is read, for the last request.
     */
    @Override
    public ArrayList<byte[]> datFetchCmds(String pn, byte addr) {
        ArrayList<byte[]> cmds = new ArrayList<>();

        // Each request array is sized as the number of command letters plus 3. The two zero bytes
        // after the letters are the CRC slots that fillCrc overwrites, and the last byte is the
        // 0x0D terminator. Example: QGMN is 4 letters + 2 CRC + 1 terminator = 7 bytes, with CRC
        // at indexes 4 and 5.
        byte[] dat = new byte[7];//QGMN
        dat[0] = 0x51;//"Q"
        dat[1] = 0x47;//"G"
        dat[2] = 0x4D;//"M"
        dat[3] = 0x4E;//"N"
        dat[6] = 0X0D;
        // fillCrc writes into the array and returns that same array, so the finished frame is what
        // gets added. dat is then reassigned to a fresh array, which keeps each request
        // independent.
        cmds.add(fillCrc(dat));

        dat = new byte[6];//QMN
        dat[0] = 0x51;//"Q"
        dat[1] = 0x4D;//"M"
        dat[2] = 0x4E;//"N"
        dat[5] = 0X0D;
        cmds.add(fillCrc(dat));

        dat = new byte[6];//QPI
        dat[0] = 0x51;//"Q"
        dat[1] = 0x50;//"P"
        dat[2] = 0x49;//"I"
        dat[5] = 0X0D;
        cmds.add(fillCrc(dat));

        dat = new byte[6];//QID
        dat[0] = 0x51;//"Q"
        dat[1] = 0x49;//"I"
        dat[2] = 0x44;//"D"
        dat[5] = 0X0D;
        cmds.add(fillCrc(dat));

        dat = new byte[7];//QSID
        dat[0] = 0x51;//"Q"
        dat[1] = 0x53;//"S"
        dat[2] = 0x49;//"I"
        dat[3] = 0x44;//"D"
        dat[6] = 0X0D;
        cmds.add(fillCrc(dat));

        dat = new byte[7];//QVFW
        dat[0] = 0x51;//"Q"
        dat[1] = 0x56;//"V"
        dat[2] = 0x46;//"F"
        dat[3] = 0x57;//"W"
        dat[6] = 0X0D;
        cmds.add(fillCrc(dat));

        dat = new byte[8];//QVFW3
        dat[0] = 0x51;//"Q"
        dat[1] = 0x56;//"V"
        dat[2] = 0x46;//"F"
        dat[3] = 0x57;//"W"
        dat[4] = 0x33;//"3"
        dat[7] = 0X0D;
        cmds.add(fillCrc(dat));

        // These five letters are also what many read_ helpers in ctrlRead send, so a read of
        // several setting ids produces the same request as this poll.
        dat = new byte[8];//QPIRI
        dat[0] = 0x51;//"Q"
        dat[1] = 0x50;//"P"
        dat[2] = 0x49;//"I"
        dat[3] = 0x52;//"R"
        dat[4] = 0x49;//"I"
        dat[7] = 0X0D;
        cmds.add(fillCrc(dat));

        dat = new byte[8];//QFLAG
        dat[0] = 0x51;//"Q"
        dat[1] = 0x46;//"F"
        dat[2] = 0x4C;//"L"
        dat[3] = 0x41;//"A"
        dat[4] = 0x47;//"G"
        dat[7] = 0X0D;
        cmds.add(fillCrc(dat));

        // Position 9. Its reply is the one reshaped around field 16 by parseSeg9 and by format.
        dat = new byte[8];//QPIGS
        dat[0] = 0x51;//"Q"
        dat[1] = 0x50;//"P"
        dat[2] = 0x49;//"I"
        dat[3] = 0x47;//"G"
        dat[4] = 0x53;//"S"
        dat[7] = 0X0D;
        cmds.add(fillCrc(dat));

        dat = new byte[9];//QPIGS2
        dat[0] = 0x51;//"Q"
        dat[1] = 0x50;//"P"
        dat[2] = 0x49;//"I"
        dat[3] = 0x47;//"G"
        dat[4] = 0x53;//"S"
        dat[5] = 0x32;//"2"
        dat[8] = 0X0D;
        cmds.add(fillCrc(dat));

        dat = new byte[7];//QMOD
        dat[0] = 0x51;//"Q"
        dat[1] = 0x4D;//"M"
        dat[2] = 0x4F;//"O"
        dat[3] = 0x44;//"D"
        dat[6] = 0X0D;
        cmds.add(fillCrc(dat));

        // Position 12. Its reply body is reshaped so that every character becomes a separate
        // field, in parseSeg12 and in format.
        dat = new byte[8];//QPIWS
        dat[0] = 0x51;//"Q"
        dat[1] = 0x50;//"P"
        dat[2] = 0x49;//"I"
        dat[3] = 0x57;//"W"
        dat[4] = 0x53;//"S"
        dat[7] = 0X0D;
        cmds.add(fillCrc(dat));

        dat = new byte[6];//QDI
        dat[0] = 0x51;//"Q"
        dat[1] = 0x44;//"D"
        dat[2] = 0x49;//"I"
        dat[5] = 0X0D;
        cmds.add(fillCrc(dat));

        dat = new byte[10];//QMCHGCR
        dat[0] = 0x51;//"Q"
        dat[1] = 0x4D;//"M"
        dat[2] = 0x43;//"C"
        dat[3] = 0x48;//"H"
        dat[4] = 0x47;//"G"
        dat[5] = 0x43;//"C"
        dat[6] = 0x52;//"R"
        dat[9] = 0X0D;
        cmds.add(fillCrc(dat));

        dat = new byte[11];//QMUCHGCR
        dat[0] = 0x51;//"Q"
        dat[1] = 0x4D;//"M"
        dat[2] = 0x55;//"U"
        dat[3] = 0x43;//"C"
        dat[4] = 0x48;//"H"
        dat[5] = 0x47;//"G"
        dat[6] = 0x43;//"C"
        dat[7] = 0x52;//"R"
        dat[10] = 0X0D;
        cmds.add(fillCrc(dat));

        dat = new byte[7];//QOPM
        dat[0] = 0x51;//"Q"
        dat[1] = 0x4F;//"O"
        dat[2] = 0x50;//"P"
        dat[3] = 0x4D;//"M"
        dat[6] = 0X0D;
        cmds.add(fillCrc(dat));

        dat = new byte[8];//QBEQI
        dat[0] = 0x51;//"Q"
        dat[1] = 0x42;//"B"
        dat[2] = 0x45;//"E"
        dat[3] = 0x51;//"Q"
        dat[4] = 0x49;//"I"
        dat[7] = 0X0D;
        cmds.add(fillCrc(dat));

        dat = new byte[7];//QLED
        dat[0] = 0x51;//"Q"
        dat[1] = 0x4C;//"L"
        dat[2] = 0x45;//"E"
        dat[3] = 0x44;//"D"
        dat[6] = 0X0D;
        cmds.add(fillCrc(dat));

        dat = new byte[6];//QET
        dat[0] = 0x51;//"Q"
        dat[1] = 0x45;//"E"
        dat[2] = 0x54;//"T"
        dat[5] = 0X0D;
        cmds.add(fillCrc(dat));

        //QED,参数取pn的前8个字节
        byte[] param = pn.getBytes();
        // The last request is 3 letters, 8 bytes taken from pn, 2 CRC bytes and the terminator: 3
        // + 8 + 2 + 1 = 14 bytes.
        dat = new byte[14];
        dat[0] = 0x51;//"Q"
        dat[1] = 0x45;//"E"
        dat[2] = 0x44;//"D"
        dat[13] = 0X0D;
        // Only the first 8 bytes of pn are used, encoded with the platform default charset by
        // getBytes. A pn shorter than 8 bytes makes arraycopy throw IndexOutOfBoundsException,
        // which nothing in this method catches.
        System.arraycopy(param, 0, dat, 3, 8);
        cmds.add(fillCrc(dat));

        // Returns 21 frames, at indexes 0 to 20, matching parseSeg0 to parseSeg20.
        return cmds;
    }

    /**
     * Validates one reply by its position index. First the CRC is checked, then the frame is
     * trial-parsed with the matching parseSegN, and the result is true only when the CRC matches
     * and the parser returns non-null. Index 0 also has a length and code check. Indexes outside 0
     * to 20 and any exception raised while checking end in false.
     */
    @Override
    public boolean checkFormat4Segment(String pn, int index, byte[] frameSegment) {
        try {
            if (0 == index) {
                // A CRC mismatch is logged with the frame bytes only at debug level, then the
                // reply is rejected before any parsing.
                if (!checkCrc(frameSegment)) {
                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(frameSegment));
                    return false;
                }
                // Reply 0 must be exactly 7 bytes, that is 1 lead + 3 body + 2 CRC + 1 terminator.
                // Any other length falls to the return false below even when its CRC is good.
                if (frameSegment.length == 7) {
                    byte[] num = new byte[3];
                    // Copies body bytes 1 to 3 out of the 7-byte reply.
                    System.arraycopy(frameSegment, HEAD, num, 0, 3);
                    // The three bytes are turned into text with the platform default charset, and
                    // that text, after Misc.trim, is what the list below is compared against.
                    String model = Misc.trim(new String(num, 0, 3));
                    // Accepts only the 17 three-character codes listed. Anything else is logged at
                    // info level, without a level check, and rejected even though its CRC passed.
                    if (!"044".equals(model) && !"045".equals(model) && !"046".equals(model) && !"047".equals(model)
                            && !"048".equals(model) && !"049".equals(model) && !"050".equals(model) && !"052".equals(model)
                            && !"053".equals(model) && !"054".equals(model) && !"022".equals(model) && !"042".equals(model)
                            && !"043".equals(model) && !"035".equals(model) && !"036".equals(model) && !"037".equals(model)
                            && !"063".equals(model)) {
                        Log.info("pdu no number equer, we will discard it, pn: %s, dat: %s", pn, model);
                        return false;
                    }
                    // Body offset HEAD and length 7 - 4 = 3, so parseSeg0 sees exactly the three
                    // code characters.
                    return null != parseSeg0(frameSegment, HEAD, frameSegment.length - PREFIX_SUFFIX);
                }
                return false;
            } else if (1 == index) {
                if (!checkCrc(frameSegment)) {
                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(frameSegment));
                    return false;
                }
                // From index 1 on, the body length is the frame length minus 4. For example, a
                // 12-byte reply gives an 8-byte body starting at byte 1.
                return null != parseSeg1(frameSegment, HEAD, frameSegment.length - PREFIX_SUFFIX);
            } else if (2 == index) {
                if (!checkCrc(frameSegment)) {
                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(frameSegment));
                    return false;
                }
                return null != parseSeg2(frameSegment, HEAD, frameSegment.length - PREFIX_SUFFIX);
            } else if (3 == index) {
                if (!checkCrc(frameSegment)) {
                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(frameSegment));
                    return false;
                }
                return null != parseSeg3(frameSegment, HEAD, frameSegment.length - PREFIX_SUFFIX);
            }
            // The chain restarts with a plain if here. Each branch for indexes 0 to 3 returns, so
            // this test is only reached for other indexes.
            if (4 == index) {
                if (!checkCrc(frameSegment)) {
                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(frameSegment));
                    return false;
                }
                return null != parseSeg4(frameSegment, HEAD, frameSegment.length - PREFIX_SUFFIX);
            } else if (5 == index) {
                if (!checkCrc(frameSegment)) {
                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(frameSegment));
                    return false;
                }
                return null != parseSeg5(frameSegment, HEAD, frameSegment.length - PREFIX_SUFFIX);
            } else if (6 == index) {
                if (!checkCrc(frameSegment)) {
                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(frameSegment));
                    return false;
                }
                return null != parseSeg6(frameSegment, HEAD, frameSegment.length - PREFIX_SUFFIX);
            } else if (7 == index) {
                if (!checkCrc(frameSegment)) {
                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(frameSegment));
                    return false;
                }
                return null != parseSeg7(frameSegment, HEAD, frameSegment.length - PREFIX_SUFFIX);
            } else if (8 == index) {
                if (!checkCrc(frameSegment)) {
                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(frameSegment));
                    return false;
                }
                return null != parseSeg8(frameSegment, HEAD, frameSegment.length - PREFIX_SUFFIX);
            } else if (9 == index) {
                if (!checkCrc(frameSegment)) {
                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(frameSegment));
                    return false;
                }
                return null != parseSeg9(frameSegment, HEAD, frameSegment.length - PREFIX_SUFFIX);
            } else if (10 == index) {
                if (!checkCrc(frameSegment)) {
                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(frameSegment));
                    return false;
                }
                return null != parseSeg10(frameSegment, HEAD, frameSegment.length - PREFIX_SUFFIX);
            } else if (11 == index) {
                if (!checkCrc(frameSegment)) {
                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(frameSegment));
                    return false;
                }
                return null != parseSeg11(frameSegment, HEAD, frameSegment.length - PREFIX_SUFFIX);
            } else if (12 == index) {
                if (!checkCrc(frameSegment)) {
                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(frameSegment));
                    return false;
                }
                return null != parseSeg12(frameSegment, HEAD, frameSegment.length - PREFIX_SUFFIX);
            } else if (13 == index) {
                if (!checkCrc(frameSegment)) {
                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(frameSegment));
                    return false;
                }
                return null != parseSeg13(frameSegment, HEAD, frameSegment.length - PREFIX_SUFFIX);
            } else if (14 == index) {
                if (!checkCrc(frameSegment)) {
                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(frameSegment));
                    return false;
                }
                return null != parseSeg14(frameSegment, HEAD, frameSegment.length - PREFIX_SUFFIX);
            } else if (15 == index) {
                if (!checkCrc(frameSegment)) {
                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(frameSegment));
                    return false;
                }
                return null != parseSeg15(frameSegment, HEAD, frameSegment.length - PREFIX_SUFFIX);
            } else if (16 == index) {
                if (!checkCrc(frameSegment)) {
                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(frameSegment));
                    return false;
                }
                return null != parseSeg16(frameSegment, HEAD, frameSegment.length - PREFIX_SUFFIX);
            } else if (17 == index) {
                if (!checkCrc(frameSegment)) {
                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(frameSegment));
                    return false;
                }
                return null != parseSeg17(frameSegment, HEAD, frameSegment.length - PREFIX_SUFFIX);
            } else if (18 == index) {
                if (!checkCrc(frameSegment)) {
                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(frameSegment));
                    return false;
                }
                return null != parseSeg18(frameSegment, HEAD, frameSegment.length - PREFIX_SUFFIX);
            } else if (19 == index) {
                if (!checkCrc(frameSegment)) {
                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(frameSegment));
                    return false;
                }
                return null != parseSeg19(frameSegment, HEAD, frameSegment.length - PREFIX_SUFFIX);
            } else if (20 == index) {
                if (!checkCrc(frameSegment)) {
                    if (Log.isDebug())
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(frameSegment));
                    return false;
                }
                return null != parseSeg20(frameSegment, HEAD, frameSegment.length - PREFIX_SUFFIX);
            }
        } catch (Exception _e) {
            // Exceptions from a frame too short for its parser, or from a decoder, end here. Only
            // the index is logged and the stack trace is printed to standard error, then the
            // method falls through to false.
            Log.debug("error segment :%s", index);
            _e.printStackTrace();
        }
        // Reached for indexes above 20 or below 0, and after a caught exception.
        return false;
    }

    /**
     * Copies len bytes starting at offset out of the full reply, then hands the body, segment
     * index 0 and the space separator to parseUrtuSegmentField. The index must match the request
     * position in datFetchCmds, so that the descriptors of seg[0] are the ones used.
     */
    private final UrtuSegmentVal parseSeg0(byte[] seg, int offset, int len) {//拆分段落,获取数据 QGMN
        byte[] dat = new byte[len];
        System.arraycopy(seg, offset, dat, 0, len);
        return parseUrtuSegmentField(0, dat, CHAR_FIELD);
    }

    /**
     * Same copy-then-parse pattern as parseSeg0. Only the segment index passed on differs, and
     * each parseSegN passes its own N.
     */
    private final UrtuSegmentVal parseSeg1(byte[] seg, int offset, int len) {//拆分段落,获取数据 QMN
        byte[] dat = new byte[len];
        System.arraycopy(seg, offset, dat, 0, len);
        return parseUrtuSegmentField(1, dat, CHAR_FIELD);
    }

    private final UrtuSegmentVal parseSeg2(byte[] seg, int offset, int len) {//拆分段落,获取数据 QPI
        byte[] dat = new byte[len];
        System.arraycopy(seg, offset, dat, 0, len);
        return parseUrtuSegmentField(2, dat, CHAR_FIELD);
    }

    /**
     * Same pattern as the other single-step parsers, with segment index 3. It is declared public
     * while its neighbours are private.
     */
    public final UrtuSegmentVal parseSeg3(byte[] seg, int offset, int len) {//拆分段落,获取数据 QID
        byte[] dat = new byte[len];
        System.arraycopy(seg, offset, dat, 0, len);
        return parseUrtuSegmentField(3, dat, CHAR_FIELD);
    }

    private final UrtuSegmentVal parseSeg4(byte[] seg, int offset, int len) {//拆分段落,获取数据 QSID
        byte[] dat = new byte[len];
        System.arraycopy(seg, offset, dat, 0, len);
        return parseUrtuSegmentField(4, dat, CHAR_FIELD);
    }

    private final UrtuSegmentVal parseSeg5(byte[] seg, int offset, int len) {//拆分段落,获取数据 QVFW
        byte[] dat = new byte[len];
        System.arraycopy(seg, offset, dat, 0, len);
        return parseUrtuSegmentField(5, dat, CHAR_FIELD);
    }

    private final UrtuSegmentVal parseSeg6(byte[] seg, int offset, int len) {//拆分段落,获取数据 QVFW3

        byte[] dat = new byte[len];
        System.arraycopy(seg, offset, dat, 0, len);
        return parseUrtuSegmentField(6, dat, CHAR_FIELD);
    }

    private final UrtuSegmentVal parseSeg7(byte[] seg, int offset, int len) {//拆分段落,获取数据 QPIRI
        byte[] dat = new byte[len];
        System.arraycopy(seg, offset, dat, 0, len);
        return parseUrtuSegmentField(7, dat, CHAR_FIELD);
    }

    private final UrtuSegmentVal parseSeg8(byte[] seg, int offset, int len) {//拆分段落,获取数据 QFLAG
        byte[] dat = new byte[len];
        System.arraycopy(seg, offset, dat, 0, len);
        return parseUrtuSegmentField(8, dat, CHAR_FIELD);
    }

    /**
     * Parses the reply at position 9 in two passes. First it rebuilds the body so that each byte
     * of field 16 becomes its own space-separated field. Then it decodes token by token against
     * the descriptors of seg[9]. format applies the same reshaping, so parse later meets the same
     * field layout.
     */
    private final UrtuSegmentVal parseSeg9(byte[] seg, int offset, int len) {//拆分段落,获取数据 QPIGS
        byte[] dat = new byte[len];
        System.arraycopy(seg, offset, dat, 0, len);

        // Same value as CHAR_FIELD.
        byte m_cField = (byte) 0x20;
        // stringSplit returns each field as contiguous hex digits. Example: body bytes "12 3" give
        // ["3132", "33"].
        List<String> list = stringSplit(dat, m_cField);
        StringBuilder _sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            // Field 16, the 17th, is exploded: each of its bytes is written followed by a 0x20, so
            // a field "abc" becomes "a b c ". No separator is added after it, because its last
            // inserted space already divides it from field 17.
            if (i == 16) {
                byte[] byteArray = Net.hex2bytesSpace(list.get(i));
                StringBuilder hexString = new StringBuilder();
                for (byte b : byteArray) {
                    hexString.append(Misc.printf2Str("%02X", b));
                    hexString.append(Misc.printf2Str("%02X", m_cField));
                }
                list.set(i, hexString.toString());
                _sb.append(list.get(i));
            } else {
                _sb.append(list.get(i));
                // Every other field gets one 0x20 after it except the last, so the rebuilt body
                // keeps the original field order and adds no trailing separator.
                if (i != list.size() - 1)
                    _sb.append(Misc.printf2Str("%02X", m_cField));
            }
        }
        // The hex text goes back to bytes. From here dat is the expanded body, which the _tem
        // branch below also decodes from.
        dat = Net.hex2bytesSpace(_sb.toString());

        UrtuSegment _s = this.seg[9];
        UrtuSegmentVal val = new UrtuSegmentVal();
        // One result slot per descriptor. If the expanded body holds more tokens than seg[9] has
        // descriptors, indexing past the array throws, and checkFormat4Segment turns that into
        // false.
        val.field = new Object[_s.field.length];
        List<String> _list = stringSplit(dat, m_cField);
        // _k walks descriptor slots separately from i, because one token can fill two slots.
        int _k = 0;

        for (int i = 0; i < _list.size(); i++) {
            // Empty tokens, from two adjacent spaces or a leading space, store "-" and still use
            // up a slot. Trailing separators produce no token, because stringSplit drops trailing
            // empty strings.
            if (_list.get(i) != null && _list.get(i).length() > 0) {
                Field _fd;
                if (_s.field[_k] == null)
                    _fd = new Field();
                else _fd = _s.field[_k];
                //temperature_tem
                if (_fd.struct.toString().endsWith("_tem")) {
                    // For a descriptor whose struct text ends in "_tem", two slots are filled from
                    // one token. Its own slot is decoded from the whole expanded body at offset 0,
                    // and ++_k moves to the next slot, which the next descriptor decodes from the
                    // current token. The _k++ below then moves past both slots.
                    val.field[_k] = _s.field[_k].struct.decode(dat, 0);
                    val.field[++_k] = _s.field[_k].struct.decode(Net.hex2bytesSpace(_list.get(i)), 0);
                } else
                    val.field[_k] = _fd.struct.decode(Net.hex2bytesSpace(_list.get(i)), 0);
                _k++;
            } else val.field[_k++] = "-";
        }

        return val;
    }

    /**
     * Plain copy-then-parse for segment 10, like parseSeg0.
     */
    private final UrtuSegmentVal parseSeg10(byte[] seg, int offset, int len) {//拆分段落,获取数据 QPIGS2
        byte[] dat = new byte[len];
        System.arraycopy(seg, offset, dat, 0, len);
        return parseUrtuSegmentField(10, dat, CHAR_FIELD);
    }

    private final UrtuSegmentVal parseSeg11(byte[] seg, int offset, int len) {//拆分段落,获取数据 QMOD
        byte[] dat = new byte[len];
        System.arraycopy(seg, offset, dat, 0, len);
        return parseUrtuSegmentField(11, dat, CHAR_FIELD);
    }

    /**
     * Puts a 0x20 after every body byte before parsing, so each character of the body becomes its
     * own field. Example: a 3-byte body "010" becomes "0 1 0 " and yields three fields. format
     * expands reply 12 in the same way.
     */
    private final UrtuSegmentVal parseSeg12(byte[] seg, int offset, int len) {//拆分段落,获取数据 QPIWS
        byte[] dat = new byte[len];
        System.arraycopy(seg, offset, dat, 0, len);
        StringBuilder hexString = new StringBuilder();

        // Each byte is printed as two hex digits followed by "20". hex2bytesSpace then turns that
        // text back into the doubled byte sequence.
        for (int i = 0; i < len; i++) {
            hexString.append(Misc.printf2Str("%02X", dat[i]));
            hexString.append(Misc.printf2Str("%02X", CHAR_FIELD));
        }
        dat = Net.hex2bytesSpace(hexString.toString());
        return parseUrtuSegmentField(12, dat, CHAR_FIELD);
    }

    private final UrtuSegmentVal parseSeg13(byte[] seg, int offset, int len) {//拆分段落,获取数据 QDI
        byte[] dat = new byte[len];
        System.arraycopy(seg, offset, dat, 0, len);
        return parseUrtuSegmentField(13, dat, CHAR_FIELD);
    }

    private final UrtuSegmentVal parseSeg14(byte[] seg, int offset, int len) {//拆分段落,获取数据 QMCHGCR
        byte[] dat = new byte[len];
        System.arraycopy(seg, offset, dat, 0, len);
        return parseUrtuSegmentField(14, dat, CHAR_FIELD);
    }

    private final UrtuSegmentVal parseSeg15(byte[] seg, int offset, int len) {//拆分段落,获取数据 QMUCHGCR
        byte[] dat = new byte[len];
        System.arraycopy(seg, offset, dat, 0, len);
        return parseUrtuSegmentField(15, dat, CHAR_FIELD);
    }

    private final UrtuSegmentVal parseSeg16(byte[] seg, int offset, int len) {//拆分段落,获取数据 QOPM
        byte[] dat = new byte[len];
        System.arraycopy(seg, offset, dat, 0, len);
        return parseUrtuSegmentField(16, dat, CHAR_FIELD);
    }

    private final UrtuSegmentVal parseSeg17(byte[] seg, int offset, int len) {//拆分段落,获取数据 QBEQI
        byte[] dat = new byte[len];
        System.arraycopy(seg, offset, dat, 0, len);
        return parseUrtuSegmentField(17, dat, CHAR_FIELD);
    }

    private final UrtuSegmentVal parseSeg18(byte[] seg, int offset, int len) {//拆分段落,获取数据 QLED
        byte[] dat = new byte[len];
        System.arraycopy(seg, offset, dat, 0, len);
        return parseUrtuSegmentField(18, dat, CHAR_FIELD);
    }

    private final UrtuSegmentVal parseSeg19(byte[] seg, int offset, int len) {//拆分段落,获取数据 QET
        byte[] dat = new byte[len];
        System.arraycopy(seg, offset, dat, 0, len);
        return parseUrtuSegmentField(19, dat, CHAR_FIELD);
    }

    private final UrtuSegmentVal parseSeg20(byte[] seg, int offset, int len) {//拆分段落,获取数据 QED
        byte[] dat = new byte[len];
        System.arraycopy(seg, offset, dat, 0, len);
        return parseUrtuSegmentField(20, dat, CHAR_FIELD);
    }


    /**
     * ----------------------------------------------------------
     *
     * @param datas 所有数据包
     */
    @Override
    public byte[] format(ArrayList<byte[]> datas) {
        // Joins the replies in list order into one array that parse later splits on 0x0D. Most
        // replies are copied unchanged, and each keeps its own terminator as the segment boundary.
        // Replies 9 and 12 are expanded with extra 0x20 bytes in the same way as parseSeg9 and
        // parseSeg12. A first loop computes the size and a second copies the bytes, and both must
        // treat indexes 9 and 12 the same way.
        int l = 0;
        for (int j = 0; j < datas.size(); j++) {
            // For reply 9 the size is the reply length plus one byte for each byte of field 16,
            // room for the separators the second pass inserts.
            if (9 == j) {//计算最终要拼接成的字节数组长度
                // Here the split runs over the whole reply, not just the body. Field 0 therefore
                // includes the lead byte and the last field includes the CRC and terminator, and
                // field 16 is counted the same way in both passes.
                List<String> list = stringSplit(datas.get(j), CHAR_FIELD);
                l += datas.get(j).length + Net.hex2bytesSpace(list.get(16)).length;
            } else if (12 == j) {
                // For reply 12 each of its len - 4 body bytes gains a separator. Example: a
                // 10-byte reply becomes 10 + 6 = 16 bytes, made of 1 lead byte, 6 body bytes each
                // followed by a space, and the 3 trailing bytes.
                l += datas.get(j).length + datas.get(j).length - PREFIX_SUFFIX;
            } else l += datas.get(j).length;
        }

        // Bytes that the second pass does not write stay zero.
        byte[] dat = new byte[l];

        // l is reused as the write position into dat.
        l = 0;
        for (int i = 0; i < datas.size(); i++) {
            if (9 == i) {//自定义拼接
                List<String> list = stringSplit(datas.get(i), CHAR_FIELD);
                StringBuilder _sb = new StringBuilder();

                // Same rebuild as in parseSeg9: field 16 has a space after each of its bytes, and
                // the other fields are joined by single spaces.
                for (int k = 0; k < list.size(); k++) {
                    if (k == 16) {
                        byte[] byteArray = Net.hex2bytesSpace(list.get(k));
                        StringBuilder hexString = new StringBuilder();
                        for (byte b : byteArray) {
                            hexString.append(Misc.printf2Str("%02X", b));
                            hexString.append(Misc.printf2Str("%02X", CHAR_FIELD));
                        }
                        list.set(k, hexString.toString());
                        _sb.append(list.get(k));
                    } else {
                        _sb.append(list.get(k));
                        if (k != list.size() - 1)
                            _sb.append(Misc.printf2Str("%02X", CHAR_FIELD));
                    }
                }

                // The rebuilt hex text is converted to bytes for the copy and again for the
                // advance of l. Both conversions give the same length, so l ends just after this
                // reply.
                System.arraycopy(Net.hex2bytesSpace(_sb.toString()), 0, dat, l, Net.hex2bytesSpace(_sb.toString()).length);
                l += Net.hex2bytesSpace(_sb.toString()).length;
            } else if (12 == i) {//自定义拼接
                byte[] field = datas.get(i);
                // The body is everything except the lead byte and the last three bytes, so its
                // length is len - 4, matching the size reserved above.
                byte[] _dat = new byte[datas.get(i).length - PREFIX_SUFFIX];//过滤头尾,去除头尾字符,获取数据体,
                System.arraycopy(field, 1, _dat, 0, _dat.length);

                StringBuilder sb = new StringBuilder();//在每个字节之间添加空格
                // The lead byte is written first, unchanged.
                sb.append(Misc.printf2Str("%02X", field[0]));
                for (int h = 0; h < _dat.length; h++) {
                    sb.append(Misc.printf2Str("%02X", _dat[h]));
                    sb.append(Misc.printf2Str("%02X", CHAR_FIELD));
                }
                // The last three bytes, two CRC bytes and the 0x0D terminator, are appended
                // unchanged. The expanded reply therefore still ends on the byte that parse splits
                // segments on.
                sb.append(Misc.printf2Str("%02X", field[field.length - 3]));
                sb.append(Misc.printf2Str("%02X", field[field.length - 2]));
                sb.append(Misc.printf2Str("%02X", field[field.length - 1]));

                System.arraycopy(Net.hex2bytesSpace(sb.toString()), 0, dat, l, Net.hex2bytesSpace(sb.toString()).length);
                l += Net.hex2bytesSpace(sb.toString()).length;
            } else {
                // All other replies are copied verbatim.
                System.arraycopy(datas.get(i), 0, dat, l, datas.get(i).length);
                l += datas.get(i).length;
            }

        }

        return dat;
    }

    /**
     * ----------------------------------------------------
     *
     * @param dat 总包: byte[]
     */
    @Override
    public DevData parse(byte[] dat) {
        // Rebuilds field values from the array that format produced. It splits the array into
        // segments on 0x0D, strips each segment's lead byte and two CRC bytes, splits the rest on
        // 0x20, and decodes each token with the descriptor in the same slot of this.seg. Any
        // exception makes it log at debug level and return null, including having fewer segments
        // than this.seg has entries.
        DevDataUrtu0991Solar data = new DevDataUrtu0991Solar(this, dat);

        try {
            UrtuSegmentVal[] seg = new UrtuSegmentVal[this.seg.length];
            // The value array is attached before it is filled. A failure part way through discards
            // the object, because null is returned.
            data.seg = seg;

            // A reply that passed checkCrc never has 0x0D among its CRC bytes, so the split point
            // in each reply's tail is its terminator.
            List<String> list = stringSplit(dat, CHAR_SEG);
            for (int i = 0; i < this.seg.length; i++) {
                UrtuSegment _s = this.seg[i];
                seg[i] = new UrtuSegmentVal();
                seg[i].field = new Object[_s.field.length];

                byte[] byte_seg;
                // list holds hex text without spaces, so each segment is converted back to bytes
                // before slicing.
                byte_seg = Net.hex2bytesSpace(list.get(i));
                // The split removed the 0x0D, so a segment is lead + body + 2 CRC, and length - 3
                // drops the lead and CRC bytes. Example: a 7-byte reply gives a 6-byte segment and
                // a 3-byte body.
                byte[] _dat = new byte[byte_seg.length - 3];//过滤头尾,去除头尾字符,获取数据体
                System.arraycopy(byte_seg, 1, _dat, 0, _dat.length);

                List<String> _list = stringSplit(_dat, CHAR_FIELD);
                // _k is the descriptor slot, advanced separately from _i because one token can
                // feed two slots.
                int _k = 0;
                // 获取实际字段动态长度
                for (int _i = 0; _i < _list.size(); _i++) {
                    // An empty token stores "-" and still uses up a slot, as in parseSeg9.
                    if (_list.get(_i) != null && _list.get(_i).length() > 0) {
                        Field _fd = _s.field[_k];
                        // A "_tem" descriptor's slot is decoded from the whole joined array dat at
                        // offset 0, not from the segment. The next slot is decoded from the
                        // current token. _i-- then runs the same token again with _k on that next
                        // slot, so it is decoded once more by its own descriptor and _k moves past
                        // it.
                        if (_fd.struct.toString().endsWith("_tem")) {//重新解码
                            seg[i].field[_k] = _fd.struct.decode(dat, 0);
                            Object _val = _s.field[++_k].struct.decode(Net.hex2bytesSpace(_list.get(_i)), 0);
                            seg[i].field[_k] = _val;
                            _i--;//重新处理,不增加i,因为这是以字段个数为基准,当存在两个字段对应一个数据时,会有麻烦
                        } else {
                            // The normal case decodes the token's bytes with the slot's descriptor
                            // and advances one slot per token.
                            Object _val = _fd.struct.decode(Net.hex2bytesSpace(_list.get(_i)), 0);
                            seg[i].field[_k] = _val;
                            _k++;
                        }

                    } else seg[i].field[_k++] = "-";
                }
            }

            return data;
        } catch (Exception _e) {
            if (Log.isDebug())
                Log.debug("parse err: %s", Log.trace(_e));
        }
        // Reached only through the catch, so callers must treat null as a failed parse.
        return null;
    }

    /**
     * Computes crc16 over all but the last three bytes and bumps any CRC byte equal to 0x28, 0x0D
     * or 0x0A by one, exactly as fillCrc does. It then compares the result with the two bytes
     * before the terminator, passing both pairs through the same byte2short conversion. Example:
     * for an 8-byte frame the CRC covers bytes 0 to 4, is compared with bytes 5 and 6, and byte 7
     * is not checked.
     */
    public final boolean checkCrc(byte[] dat) {
        byte[] crc = Net.short2byte(Crypto.crc16(dat, 0, dat.length - 3));
        for (int i = 0; i < crc.length; i++) {
            // After the bump neither CRC byte can be 0x28, 0x0D or 0x0A: 0x28 becomes 0x29, 0x0D
            // becomes 0x0E and 0x0A becomes 0x0B, and no unbumped byte equals one of the three.
            if (crc[i] == (byte) 0x28 || crc[i] == (byte) 0x0D || crc[i] == (byte) 0x0A) {
                crc[i] = (byte) (crc[i] + 1);
            }
        }

        return Net.byte2short(dat, dat.length - 3) == Net.byte2short(crc, 0);
    }

    /**
     * Writes the adjusted CRC of bytes 0 to len - 4 into bytes len - 3 and len - 2, leaving the
     * terminator in the last byte. It changes the given array and returns it, so callers that
     * ignore the result still get the filled frame. Example: for the 6-byte QMN request the CRC of
     * "QMN" lands in bytes 3 and 4.
     */
    public static final byte[] fillCrc(byte[] dat) {
        byte[] crc = Net.short2byte(Crypto.crc16(dat, 0, dat.length - 3));
        for (int i = 0; i < crc.length; i++) {
            // Same bump as in checkCrc. If the two differ, every frame built here fails the check
            // there.
            if (crc[i] == (byte) 0x28 || crc[i] == (byte) 0x0D || crc[i] == (byte) 0x0A) {
                crc[i] = (byte) (crc[i] + 1);
            }
        }

        System.arraycopy(crc, 0, dat, dat.length - 3, 2);
        return dat;
    }

    /**
     * Splits bytes on a separator byte and returns each piece as uppercase hex digits with no
     * spaces. Example: bytes 0x31 0x32 0x20 0x33 format to "31 32 20 33 ", split on "20" into "31
     * 32 " and " 33 ", and end as ["3132", "33"].
     */
    private List<String> stringSplit(byte[] dat, byte m_cField) {
        Object[] list = new Object[dat.length];
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < dat.length; i++) {
            // Every byte becomes exactly two uppercase hex digits plus a space. A negative byte
            // prints as its unsigned value, so 0xFF prints as FF. The two-digit pattern can
            // therefore only match a whole separator byte, never digits from two neighbouring
            // bytes.
            sb.append("%02X ");
            list[i] = dat[i];
        }

        String _m = String.format(sb.toString(), list);
        String _g = String.format("%02X", m_cField);
        // split treats the pattern as a regex, keeps leading and inner empty pieces and drops
        // trailing ones. An empty input array yields a list with one empty string. The ArrayList
        // wrapper makes the list changeable for set and replaceAll.
        List<String> _list = new ArrayList<>(Arrays.asList(_m.split(_g)));
        // Removing the spaces leaves each piece as contiguous hex digits, the form hex2bytesSpace
        // is given throughout this class.
        _list.replaceAll(part -> part.replaceAll("\\s", ""));
        return _list;
    }

    // ------------------------------------------------------------ 控制
    @Override
    public byte[] fieldCtrl(String pn, byte addr, String id, byte[] cmd) {
        // Maps a field id to the builder of its write frame and returns that frame. Builders index
        // cmd directly, so a cmd shorter than a builder reads throws
        // ArrayIndexOutOfBoundsException to the caller, since nothing here catches it. addr, pn
        // and id reach the builders but only shape the log lines.
        byte[] _dat = null;

        if ("bse_output_source_priority".equals(id)) _dat = ctrl_bse_output_source_priority(pn, addr, id, cmd);
        else if ("bse_ac_input_range".equals(id)) _dat = ctrl_bse_ac_input_range(pn, addr, id, cmd);
        else if ("gd_bse_input_voltage".equals(id)) _dat = ctrl_gd_bse_input_voltage(pn, addr, id, cmd);
        else if ("gd_bse_output_frequency".equals(id)) _dat = ctrl_gd_bse_output_frequency(pn, addr, id, cmd);
        else if ("bat_battery_type".equals(id)) _dat = ctrl_bat_battery_type(pn, addr, id, cmd);
        else if ("bat_battery_cut_off_voltage".equals(id)) _dat = ctrl_bat_battery_cut_off_voltage(pn, addr, id, cmd);
        else if ("bat_charging_bulk_voltage".equals(id)) _dat = ctrl_bat_charging_bulk_voltage(pn, addr, id, cmd);
        else if ("bat_charging_float_voltage".equals(id)) _dat = ctrl_bat_charging_float_voltage(pn, addr, id, cmd);
        else if ("bat_max_charging_current".equals(id)) _dat = ctrl_bat_max_charging_current(pn, addr, id, cmd);
        else if ("bat_max_charging_current_0960".equals(id)) _dat = ctrl_bat_max_charging_current_0960(pn, addr, id, cmd);
        else if ("bat_maximum_battery_discharge_current".equals(id))
            _dat = ctrl_bat_maximum_battery_discharge_current(pn, addr, id, cmd);
        else if ("bat_ac_charging_current".equals(id)) _dat = ctrl_bat_ac_charging_current(pn, addr, id, cmd);
        else if ("bat_charging_source".equals(id)) _dat = ctrl_bat_charging_source(pn, addr, id, cmd);
        else if ("bat_battery_equalization".equals(id)) _dat = ctrl_bat_battery_equalization(pn, addr, id, cmd);
        else if ("bat_activate_battery_equalization".equals(id))
            _dat = ctrl_bat_activate_battery_equalization(pn, addr, id, cmd);
        else if ("bat_equalization_time".equals(id)) _dat = ctrl_bat_equalization_time(pn, addr, id, cmd);
        else if ("bat_equalization_time_out".equals(id)) _dat = ctrl_bat_equalization_time_out(pn, addr, id, cmd);
        else if ("bat_equalization_period".equals(id)) _dat = ctrl_bat_equalization_period(pn, addr, id, cmd);
        else if ("bat_equalization_voltage".equals(id)) _dat = ctrl_bat_equalization_voltage(pn, addr, id, cmd);
        else if ("bat_battery_charging_voltage".equals(id)) _dat = ctrl_bat_battery_charging_voltage(pn, addr, id, cmd);
        else if ("bat_battery_dischargevoltage".equals(id)) _dat = ctrl_bat_battery_dischargevoltage(pn, addr, id, cmd);
        else if ("bse_ac_output_mode".equals(id)) _dat = ctrl_bse_ac_output_mode(pn, addr, id, cmd);
        else if ("sys_set_default".equals(id)) _dat = ctrl_sys_set_default(pn, addr, id, cmd);
        else if ("std_buzzer_ctrl_a".equals(id)) _dat = ctrl_std_buzzer_ctrl_a(pn, addr, id, cmd);
        else if ("std_bypass_function_ctrl_b".equals(id)) _dat = ctrl_std_bypass_function_ctrl_b(pn, addr, id, cmd);
        else if ("std_solar_feed_to_grid_ctrl_d".equals(id))
            _dat = ctrl_std_solar_feed_to_grid_ctrl_d(pn, addr, id, cmd);
        else if ("std_power_saving_function_ctrl_j".equals(id))
            _dat = ctrl_std_power_saving_function_ctrl_j(pn, addr, id, cmd);
        else if ("std_lcd_display_ctrl_k".equals(id)) _dat = ctrl_std_lcd_display_ctrl_k(pn, addr, id, cmd);
        else if ("std_overload_restart_ctrl_u".equals(id)) _dat = ctrl_std_overload_restart_ctrl_u(pn, addr, id, cmd);
        else if ("std_temperature_restart_ctrl_v".equals(id))
            _dat = ctrl_std_temperature_restart_ctrl_v(pn, addr, id, cmd);
        else if ("std_backlight_function_ctrl_x".equals(id))
            _dat = ctrl_std_backlight_function_ctrl_x(pn, addr, id, cmd);
        else if ("std_primary_source_alarm_ctrl_y".equals(id))
            _dat = ctrl_std_primary_source_alarm_ctrl_y(pn, addr, id, cmd);
        else if ("std_fault_code_record_ctrl_z".equals(id))
            _dat = ctrl_std_fault_code_record_ctrl_z(pn, addr, id, cmd);
        else if ("sled_led_status".equals(id)) _dat = ctrl_sled_led_status(pn, addr, id, cmd);
        else if ("sled_led_speed".equals(id)) _dat = ctrl_sled_led_speed(pn, addr, id, cmd);
        else if ("sled_led_effect".equals(id)) _dat = ctrl_sled_led_effect(pn, addr, id, cmd);
        else if ("sled_led_brightness".equals(id)) _dat = ctrl_sled_led_brightness(pn, addr, id, cmd);
        else if ("sled_led_total_number_of_colors".equals(id))
            _dat = ctrl_sled_led_total_number_of_colors(pn, addr, id, cmd);
        else if ("sled_led_color".equals(id)) _dat = ctrl_sled_led_color(pn, addr, id, cmd);
        else if ("sled_led_color_2".equals(id)) _dat = ctrl_sled_led_color_2(pn, addr, id, cmd);
        else if ("sled_led_color_3".equals(id)) _dat = ctrl_sled_led_color_3(pn, addr, id, cmd);

        // null arrives both for an id with no branch and for a builder that rejects cmd's length.
        // Both are logged as unsupported.
        if (null == _dat) {
            if (Log.isError())
                Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, addr, id, Net.byte2HexStrSpace(cmd));
            return null;
        }

        if (Log.isDebug())
            Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", pn, addr, id, Net.byte2HexStrSpace(cmd));

        return _dat;
    }

    /**
     * Writes "PLEDC1" followed by the nine cmd bytes as given, then CRC and terminator: 6 + 9 + 3
     * = 18 bytes. cmd must hold at least 9 bytes.
     */
    private byte[] ctrl_sled_led_color(String pn, byte addr, String id, byte[] cmd) {
        byte[] dat = new byte[18];
        dat[0] = 0x50; //"P"
        dat[1] = 0x4C; //"L"
        dat[2] = 0x45; //"E"
        dat[3] = 0x44; //"D"
        dat[4] = 0x43; //"C"
        dat[5] = 0x31; //"1"

        dat[6] = cmd[0];
        dat[7] = cmd[1];
        dat[8] = cmd[2];
        dat[9] = cmd[3];
        dat[10] = cmd[4];
        dat[11] = cmd[5];
        dat[12] = cmd[6];
        dat[13] = cmd[7];
        dat[14] = cmd[8];

        dat[17] = 0X0D;

        fillCrc(dat);

        return dat;
    }

    /**
     * Same layout as ctrl_sled_led_color, with '2' as the sixth byte.
     */
    private byte[] ctrl_sled_led_color_2(String pn, byte addr, String id, byte[] cmd) {
        byte[] dat = new byte[18];
        dat[0] = 0x50; //"P"
        dat[1] = 0x4C; //"L"
        dat[2] = 0x45; //"E"
        dat[3] = 0x44; //"D"
        dat[4] = 0x43; //"C"
        dat[5] = 0x32; //"2"

        dat[6] = cmd[0];
        dat[7] = cmd[1];
        dat[8] = cmd[2];
        dat[9] = cmd[3];
        dat[10] = cmd[4];
        dat[11] = cmd[5];
        dat[12] = cmd[6];
        dat[13] = cmd[7];
        dat[14] = cmd[8];

        dat[17] = 0X0D;

        fillCrc(dat);

        return dat;
    }

    /**
     * Same layout as ctrl_sled_led_color, with '3' as the sixth byte.
     */
    private byte[] ctrl_sled_led_color_3(String pn, byte addr, String id, byte[] cmd) {
        byte[] dat = new byte[18];
        dat[0] = 0x50; //"P"
        dat[1] = 0x4C; //"L"
        dat[2] = 0x45; //"E"
        dat[3] = 0x44; //"D"
        dat[4] = 0x43; //"C"
        dat[5] = 0x33; //"3"

        dat[6] = cmd[0];
        dat[7] = cmd[1];
        dat[8] = cmd[2];
        dat[9] = cmd[3];
        dat[10] = cmd[4];
        dat[11] = cmd[5];
        dat[12] = cmd[6];
        dat[13] = cmd[7];
        dat[14] = cmd[8];

        dat[17] = 0X0D;

        fillCrc(dat);

        return dat;
    }

    /**
     * The single-value LED setters share one 9-byte layout: "PLED", a letter choosing the setting,
     * one cmd byte at index 5, CRC at 6 and 7, and the terminator at 8. This one uses 'D'.
     */
    private byte[] ctrl_sled_led_total_number_of_colors(String pn, byte addr, String id, byte[] cmd) {
        byte[] dat = new byte[9];
        dat[0] = 0x50; //"P"
        dat[1] = 0x4C; //"L"
        dat[2] = 0x45; //"E"
        dat[3] = 0x44; //"D"
        dat[4] = 0x44; //"D"
        dat[5] = cmd[0];

        dat[8] = 0X0D;
        fillCrc(dat);

        return dat;
    }

    /**
     * Same 9-byte layout as ctrl_sled_led_total_number_of_colors, with letter 'B'.
     */
    private byte[] ctrl_sled_led_brightness(String pn, byte addr, String id, byte[] cmd) {
        byte[] dat = new byte[9];
        dat[0] = 0x50; //"P"
        dat[1] = 0x4C; //"L"
        dat[2] = 0x45; //"E"
        dat[3] = 0x44; //"D"
        dat[4] = 0x42; //"B"
        dat[5] = cmd[0];

        dat[8] = 0X0D;
        fillCrc(dat);

        return dat;
    }

    /**
     * Same 9-byte layout, with letter 'M'.
     */
    private byte[] ctrl_sled_led_effect(String pn, byte addr, String id, byte[] cmd) {
        byte[] dat = new byte[9];
        dat[0] = 0x50; //"P"
        dat[1] = 0x4C; //"L"
        dat[2] = 0x45; //"E"
        dat[3] = 0x44; //"D"
        dat[4] = 0x4D; //"M"
        dat[5] = cmd[0];

        dat[8] = 0X0D;
        fillCrc(dat);

        return dat;
    }

    /**
     * Same 9-byte layout, with letter 'S'.
     */
    private byte[] ctrl_sled_led_speed(String pn, byte addr, String id, byte[] cmd) {
        byte[] dat = new byte[9];
        dat[0] = 0x50; //"P"
        dat[1] = 0x4C; //"L"
        dat[2] = 0x45; //"E"
        dat[3] = 0x44; //"D"
        dat[4] = 0x53; //"S"
        dat[5] = cmd[0];

        dat[8] = 0X0D;
        fillCrc(dat);

        return dat;
    }

    /**
     * Same 9-byte layout, with letter 'E'.
     */
    private byte[] ctrl_sled_led_status(String pn, byte addr, String id, byte[] cmd) {
        byte[] dat = new byte[9];
        dat[0] = 0x50; //"P"
        dat[1] = 0x4C; //"L"
        dat[2] = 0x45; //"E"
        dat[3] = 0x44; //"D"
        dat[4] = 0x45; //"E"
        dat[5] = cmd[0];

        dat[8] = 0X0D;
        fillCrc(dat);

        return dat;
    }

    /**
     * The flag setters share a 6-byte layout: 'P', cmd[0] placed before the flag letter, the flag
     * letter, two CRC bytes and the terminator. cmd[0] is copied as given, with no check of its
     * value. This one uses 'a'.
     */
    private byte[] ctrl_std_buzzer_ctrl_a(String pn, byte addr, String id, byte[] cmd) {
        byte[] dat = new byte[6];
        dat[0] = 0x50; //"P"
        dat[1] = cmd[0];
        dat[2] = 0x61; //"a"
        dat[5] = 0X0D;
        fillCrc(dat);

        return dat;
    }

    /**
     * Same 6-byte flag layout, with letter 'z'.
     */
    private byte[] ctrl_std_fault_code_record_ctrl_z(String pn, byte addr, String id, byte[] cmd) {
        byte[] dat = new byte[6];
        dat[0] = 0x50; //"P"
        dat[1] = cmd[0];
        dat[2] = 0x7A; //"z"
        dat[5] = 0X0D;
        fillCrc(dat);

        return dat;
    }

    /**
     * Same 6-byte flag layout, with letter 'y'.
     */
    private byte[] ctrl_std_primary_source_alarm_ctrl_y(String pn, byte addr, String id, byte[] cmd) {
        byte[] dat = new byte[6];
        dat[0] = 0x50; //"P"
        dat[1] = cmd[0];
        dat[2] = 0x79; //"y"
        dat[5] = 0X0D;
        fillCrc(dat);

        return dat;
    }

    /**
     * Same 6-byte flag layout, with letter 'x'.
     */
    private byte[] ctrl_std_backlight_function_ctrl_x(String pn, byte addr, String id, byte[] cmd) {
        byte[] dat = new byte[6];
        dat[0] = 0x50; //"P"
        dat[1] = cmd[0];
        dat[2] = 0x78; //"x"
        dat[5] = 0X0D;
        fillCrc(dat);

        return dat;
    }

    /**
     * Same 6-byte flag layout, with letter 'v'.
     */
    private byte[] ctrl_std_temperature_restart_ctrl_v(String pn, byte addr, String id, byte[] cmd) {
        byte[] dat = new byte[6];
        dat[0] = 0x50; //"P"
        dat[1] = cmd[0];
        dat[2] = 0x76; //"v"
        dat[5] = 0X0D;
        fillCrc(dat);

        return dat;
    }

    /**
     * Same 6-byte flag layout, with letter 'u'.
     */
    private byte[] ctrl_std_overload_restart_ctrl_u(String pn, byte addr, String id, byte[] cmd) {
        byte[] dat = new byte[6];
        dat[0] = 0x50; //"P"
        dat[1] = cmd[0];
        dat[2] = 0x75; //"u"
        dat[5] = 0X0D;
        fillCrc(dat);

        return dat;
    }

    /**
     * Same 6-byte flag layout, with letter 'k'.
     */
    private byte[] ctrl_std_lcd_display_ctrl_k(String pn, byte addr, String id, byte[] cmd) {
        byte[] dat = new byte[6];
        dat[0] = 0x50; //"P"
        dat[1] = cmd[0];
        dat[2] = 0x6B; //"k"
        dat[5] = 0X0D;
        fillCrc(dat);

        return dat;
    }

    /**
     * Same 6-byte flag layout, with letter 'd'.
     */
    private byte[] ctrl_std_solar_feed_to_grid_ctrl_d(String pn, byte addr, String id, byte[] cmd) {
        byte[] dat = new byte[6];
        dat[0] = 0x50; //"P"
        dat[1] = cmd[0];
        dat[2] = 0x64; //"d"
        dat[5] = 0X0D;
        fillCrc(dat);

        return dat;
    }

    /**
     * Same 6-byte flag layout, with letter 'j'.
     */
    private byte[] ctrl_std_power_saving_function_ctrl_j(String pn, byte addr, String id, byte[] cmd) {
        byte[] dat = new byte[6];
        dat[0] = 0x50; //"P"
        dat[1] = cmd[0];
        dat[2] = 0x6A; //"j"
        dat[5] = 0X0D;
        fillCrc(dat);

        return dat;
    }

    /**
     * Same 6-byte flag layout, with letter 'b'.
     */
    private byte[] ctrl_std_bypass_function_ctrl_b(String pn, byte addr, String id, byte[] cmd) {
        byte[] dat = new byte[6];
        dat[0] = 0x50; //"P"
        dat[1] = cmd[0];
        dat[2] = 0x62; //"b"
        dat[5] = 0X0D;
        fillCrc(dat);

        return dat;
    }

    /**
     * Fixed 5-byte frame "PF" with CRC and terminator. cmd is not read, so any cmd, including an
     * empty one, gives the same frame.
     */
    private final byte[] ctrl_sys_set_default(String pn, byte addr, String id, byte[] cmd) {
        byte[] dat = new byte[5];
        dat[0] = 0x50;//"P"
        dat[1] = 0x46;//"F"
        dat[4] = 0X0D;
        fillCrc(dat);

        return dat;
    }

    /**
     * Builds "PBDV" plus a four-character value in an 11-byte frame. cmd must be 2 to 4 bytes,
     * otherwise the result is null and fieldCtrl logs it as unsupported.
     */
    private byte[] ctrl_bat_battery_dischargevoltage(String pn, byte addr, String id, byte[] cmd) {
        if (cmd.length > 1 && cmd.length < 5) {
            byte[] dat;
            // Two bytes get ".0" appended: "48" gives "PBDV48.0".
            if (cmd.length == 2) {// 10-99
                dat = new byte[11];
                dat[0] = 0x50;//"P"
                dat[1] = 0x42;//"B"
                dat[2] = 0x44;//"D"
                dat[3] = 0x56;//"V"

                dat[4] = cmd[0];
                dat[5] = cmd[1];
                dat[6] = 0X2E;//"."
                dat[7] = 0X30;//"0"
                dat[10] = 0X0D;
            } else if (cmd.length == 3) {
                dat = new byte[11];
                dat[0] = 0x50;//"P"
                dat[1] = 0x42;//"B"
                dat[2] = 0x44;//"D"
                dat[3] = 0x56;//"V"

                dat[4] = 0X30;//"0"
                dat[5] = cmd[0];
                dat[6] = 0X2E;//"."
                dat[7] = cmd[2];
                dat[10] = 0X0D;
            } else if (cmd.length == 4) {// 1000-2555 step 0.1 ,0-40.1 step 0.1(20.0),
                dat = new byte[11];
                dat[0] = 0x50;//"P"
                dat[1] = 0x42;//"B"
                dat[2] = 0x44;//"D"
                dat[3] = 0x56;//"V"

                dat[4] = cmd[0];
                dat[5] = cmd[1];
                dat[6] = cmd[2];
                dat[7] = cmd[3];
                dat[10] = 0X0D;
            } else return null;

            fillCrc(dat);
            return dat;
        } else return null;
    }

    /**
     * "POPM" followed by cmd[0] and cmd[1] in a 9-byte frame. cmd needs at least two bytes.
     */
    private byte[] ctrl_bse_ac_output_mode(String pn, byte addr, String id, byte[] cmd) {
        byte[] dat = new byte[9];
        dat[0] = 0x50;//"P"
        dat[1] = 0x4F;//"O"
        dat[2] = 0x50;//"P"
        dat[3] = 0x4D;//"M"

        dat[4] = cmd[0];
        dat[5] = cmd[1];
        dat[8] = 0X0D;
        fillCrc(dat);

        return dat;
    }

    private byte[] ctrl_bat_battery_charging_voltage(String pn, byte addr, String id, byte[] cmd) {
        //PBCV40.0\r
        if (cmd.length > 1 && cmd.length < 5) {
            // Builds "PBCV" plus four characters in an 11-byte frame, for cmd of 2 to 4 bytes. For
            // 2 or 3 bytes only cmd[0] and cmd[1] are copied, followed by ".0", so "56" gives
            // "PBCV56.0". Four bytes are copied as given.
            byte[] dat;
            if (cmd.length == 2 || cmd.length == 3) {// 10-255
                dat = new byte[11];
                dat[0] = 0x50;//"P"
                dat[1] = 0x42;//"B"
                dat[2] = 0x43;//"C"
                dat[3] = 0x56;//"V"

                dat[4] = cmd[0];
                dat[5] = cmd[1];
                dat[6] = 0X2E;//"."
                dat[7] = 0X30;//"0"
                dat[10] = 0X0D;
            } else if (cmd.length == 4) {// 1000-2555 step 0.1 ,0-40.1 step 0.1(20.0),
                dat = new byte[11];
                dat[0] = 0x50;//"P"
                dat[1] = 0x42;//"B"
                dat[2] = 0x43;//"C"
                dat[3] = 0x56;//"V"

                dat[4] = cmd[0];
                dat[5] = cmd[1];
                dat[6] = cmd[2];
                dat[7] = cmd[3];
                dat[10] = 0X0D;
            } else return null;

            fillCrc(dat);
            return dat;
        } else return null;
    }

    private byte[] ctrl_bat_equalization_voltage(String pn, byte addr, String id, byte[] cmd) {
        //PBEQV40.0\r
        if (cmd.length > 1 && cmd.length < 5) {
            // Builds "PBEQV" plus five characters in a 13-byte frame. Two or three bytes use
            // cmd[0] and cmd[1] with ".00" appended, so "56" gives "PBEQV56.00". Four bytes get
            // one "0" appended, so "56.4" gives "PBEQV56.40".
            byte[] dat;
            if (cmd.length == 2 || cmd.length == 3) {// 10-255
                dat = new byte[13];
                dat[0] = 0x50;//"P"
                dat[1] = 0x42;//"B"
                dat[2] = 0x45;//"E"
                dat[3] = 0x51;//"Q"
                dat[4] = 0x56;//"V"

                dat[5] = cmd[0];
                dat[6] = cmd[1];
                dat[7] = 0X2E;//"."
                dat[8] = 0X30;//"0"
                dat[9] = 0X30;//"0"
                dat[12] = 0X0D;
            } else if (cmd.length == 4) {// 1000-2555 step 0.1 ,0-40.1 step 0.1(20.0),
                dat = new byte[13];
                dat[0] = 0x50;//"P"
                dat[1] = 0x42;//"B"
                dat[2] = 0x45;//"E"
                dat[3] = 0x51;//"Q"
                dat[4] = 0x56;//"V"

                dat[5] = cmd[0];
                dat[6] = cmd[1];
                dat[7] = cmd[2];
                dat[8] = cmd[3];
                dat[9] = 0X30;//"0"
                dat[12] = 0X0D;
            } else return null;

            fillCrc(dat);
            return dat;
        } else return null;
    }

    private byte[] ctrl_bat_equalization_period(String pn, byte addr, String id, byte[] cmd) {
        //PBEQP30\r
        //PBEQP370\r
        if (cmd.length > 0 && cmd.length < 3) {
            // Builds "PBEQP" plus three digits in an 11-byte frame, zero-padded on the left: "7"
            // gives "007" and "30" gives "030". cmd must be 1 or 2 bytes, otherwise the result is
            // null.
            byte[] dat;
            if (cmd.length == 1) {// 0-9
                dat = new byte[11];
                dat[0] = 0x50;//"P"
                dat[1] = 0x42;//"B"
                dat[2] = 0x45;//"E"
                dat[3] = 0x51;//"Q"
                dat[4] = 0x50;//"P"

                dat[5] = 0X30;//"0"
                dat[6] = 0X30;//"0"
                dat[7] = cmd[0];
                dat[10] = 0X0D;
            } else {// 0-99
                dat = new byte[11];
                dat[0] = 0x50;//"P"
                dat[1] = 0x42;//"B"
                dat[2] = 0x45;//"E"
                dat[3] = 0x51;//"Q"
                dat[4] = 0x50;//"P"

                dat[5] = 0X30;//"0"
                dat[6] = cmd[0];
                dat[7] = cmd[1];
                dat[10] = 0X0D;
            }
            fillCrc(dat);
            return dat;
        } else return null;
    }

    private byte[] ctrl_bat_equalization_time(String pn, byte addr, String id, byte[] cmd) {
        //PBEQT30.0\r
        if (cmd.length > 0 && cmd.length < 4) {
            // "PBEQT" plus three digits in an 11-byte frame, zero-padded on the left: "5" gives
            // "005", "45" gives "045" and "120" stays "120". cmd must be 1 to 3 bytes.
            byte[] dat;
            if (cmd.length == 1) {// 0-9
                dat = new byte[11];
                dat[0] = 0x50;//"P"
                dat[1] = 0x42;//"B"
                dat[2] = 0x45;//"E"
                dat[3] = 0x51;//"Q"
                dat[4] = 0x54;//"T"

                dat[5] = 0X30;//"0"
                dat[6] = 0X30;//"0"
                dat[7] = cmd[0];
                dat[10] = 0X0D;
            } else if (cmd.length == 2) {// 0-99
                dat = new byte[11];
                dat[0] = 0x50;//"P"
                dat[1] = 0x42;//"B"
                dat[2] = 0x45;//"E"
                dat[3] = 0x51;//"Q"
                dat[4] = 0x54;//"T"

                dat[5] = 0X30;//"0"
                dat[6] = cmd[0];
                dat[7] = cmd[1];
                dat[10] = 0X0D;
            } else {// 0-999
                dat = new byte[11];
                dat[0] = 0x50;//"P"
                dat[1] = 0x42;//"B"
                dat[2] = 0x45;//"E"
                dat[3] = 0x51;//"Q"
                dat[4] = 0x54;//"T"

                dat[5] = cmd[0];
                dat[6] = cmd[1];
                dat[7] = cmd[2];
                dat[10] = 0X0D;
            }
            fillCrc(dat);
            return dat;
        } else return null;
    }

    private byte[] ctrl_bat_equalization_time_out(String pn, byte addr, String id, byte[] cmd) {
        //PBEQOT30.0\r
        if (cmd.length > 0 && cmd.length < 4) {
            // Same padding as ctrl_bat_equalization_time, but with the six-letter "PBEQOT" prefix,
            // so the frame is one byte longer at 12 bytes.
            byte[] dat;
            if (cmd.length == 1) {// 0-9
                dat = new byte[12];
                dat[0] = 0x50;//"P"
                dat[1] = 0x42;//"B"
                dat[2] = 0x45;//"E"
                dat[3] = 0x51;//"Q"
                dat[4] = 0x4F;//"O"
                dat[5] = 0x54;//"T"

                dat[6] = 0X30;//"0"
                dat[7] = 0X30;//"0"
                dat[8] = cmd[0];
                dat[11] = 0X0D;
            } else if (cmd.length == 2) {// 0-99
                dat = new byte[12];
                dat[0] = 0x50;//"P"
                dat[1] = 0x42;//"B"
                dat[2] = 0x45;//"E"
                dat[3] = 0x51;//"Q"
                dat[4] = 0x4F;//"O"
                dat[5] = 0x54;//"T"

                dat[6] = 0X30;//"0"
                dat[7] = cmd[0];
                dat[8] = cmd[1];
                dat[11] = 0X0D;
            } else {// 0-999
                dat = new byte[12];
                dat[0] = 0x50;//"P"
                dat[1] = 0x42;//"B"
                dat[2] = 0x45;//"E"
                dat[3] = 0x51;//"Q"
                dat[4] = 0x4F;//"O"
                dat[5] = 0x54;//"T"

                dat[6] = cmd[0];
                dat[7] = cmd[1];
                dat[8] = cmd[2];
                dat[11] = 0X0D;
            }
            fillCrc(dat);
            return dat;
        } else return null;
    }

    private byte[] ctrl_bat_battery_equalization(String pn, byte addr, String id, byte[] cmd) {
        //PBEQE30.0\r
        byte[] dat = new byte[9];
        // "PBEQE" followed by cmd[0] in a 9-byte frame.
        dat[0] = 0x50;//"P"
        dat[1] = 0x42;//"B"
        dat[2] = 0x45;//"E"
        dat[3] = 0x51;//"Q"
        dat[4] = 0x45;//"E"

        dat[5] = cmd[0];
        dat[8] = 0X0D;
        fillCrc(dat);

        return dat;
    }

    private byte[] ctrl_bat_activate_battery_equalization(String pn, byte addr, String id, byte[] cmd) {
        //PBEQA30.0\r
        byte[] dat = new byte[9];
        // "PBEQA" followed by cmd[0] in a 9-byte frame.
        dat[0] = 0x50;//"P"
        dat[1] = 0x42;//"B"
        dat[2] = 0x45;//"E"
        dat[3] = 0x51;//"Q"
        dat[4] = 0x41;//"A"

        dat[5] = cmd[0];
        dat[8] = 0X0D;
        fillCrc(dat);

        return dat;
    }

    private byte[] ctrl_bat_charging_source(String pn, byte addr, String id, byte[] cmd) {
        //PCPfs\r
        byte[] dat = new byte[8];
        // "PCP" followed by cmd[0] and cmd[1] in an 8-byte frame.
        dat[0] = 0x50;//"P"
        dat[1] = 0x43;//"C"
        dat[2] = 0x50;//"P"

        dat[3] = cmd[0];
        dat[4] = cmd[1];
        dat[7] = 0X0D;
        fillCrc(dat);

        return dat;
    }

    private byte[] ctrl_bat_ac_charging_current(String pn, byte addr, String id, byte[] cmd) {
        //MUCHGCnnn\r
        if (cmd.length > 1 && cmd.length < 5) {
            // Builds "MUCHGC" plus digits. Two bytes are padded to three ("30" gives "030") and
            // three bytes are copied, both in a 12-byte frame. Four bytes are copied into a
            // 13-byte frame. Other lengths give null.
            byte[] dat;
            if (cmd.length == 2) {// 10-99
                dat = new byte[12];
                dat[0] = 0x4D;//"M"
                dat[1] = 0x55;//"U"
                dat[2] = 0x43;//"C"
                dat[3] = 0x48;//"H"
                dat[4] = 0x47;//"G"
                dat[5] = 0x43;//"C"

                dat[6] = 0X30;//"0"
                dat[7] = cmd[0];
                dat[8] = cmd[1];
                dat[11] = 0X0D;
            } else if (cmd.length == 3) {// 100-255
                dat = new byte[12];
                dat[0] = 0x4D;//"M"
                dat[1] = 0x55;//"U"
                dat[2] = 0x43;//"C"
                dat[3] = 0x48;//"H"
                dat[4] = 0x47;//"G"
                dat[5] = 0x43;//"C"

                dat[6] = cmd[0];
                dat[7] = cmd[1];
                dat[8] = cmd[2];
                dat[11] = 0X0D;
            } else if (cmd.length == 4) {
                dat = new byte[13];
                dat[0] = 0x4D;//"M"
                dat[1] = 0x55;//"U"
                dat[2] = 0x43;//"C"
                dat[3] = 0x48;//"H"
                dat[4] = 0x47;//"G"
                dat[5] = 0x43;//"C"

                dat[6] = cmd[0];
                dat[7] = cmd[1];
                dat[8] = cmd[2];
                dat[9] = cmd[3];
                dat[12] = 0X0D;
            } else return null;

            fillCrc(dat);
            return dat;
        } else return null;
    }

    private byte[] ctrl_bat_max_charging_current(String pn, byte addr, String id, byte[] cmd) {
        //MNCHGCnnn\r
        if (cmd.length > 1 && cmd.length < 5) {
            // Same padding and frame sizes as ctrl_bat_ac_charging_current, under the "MNCHGC"
            // prefix.
            byte[] dat;
            if (cmd.length == 2) {// 1-10
                dat = new byte[12];
                dat[0] = 0x4D;//"M"
                dat[1] = 0x4E;//"N"
                dat[2] = 0x43;//"C"
                dat[3] = 0x48;//"H"
                dat[4] = 0x47;//"G"
                dat[5] = 0x43;//"C"

                dat[6] = 0X30;//"0"
                dat[7] = cmd[0];
                dat[8] = cmd[1];
                dat[11] = 0X0D;
            } else if (cmd.length == 3) {// 1-100
                dat = new byte[12];
                dat[0] = 0x4D;//"M"
                dat[1] = 0x4E;//"N"
                dat[2] = 0x43;//"C"
                dat[3] = 0x48;//"H"
                dat[4] = 0x47;//"G"
                dat[5] = 0x43;//"C"

                dat[6] = cmd[0];
                dat[7] = cmd[1];
                dat[8] = cmd[2];
                dat[11] = 0X0D;
            } else if (cmd.length == 4) {
                dat = new byte[13];
                dat[0] = 0x4D;//"M"
                dat[1] = 0x4E;//"N"
                dat[2] = 0x43;//"C"
                dat[3] = 0x48;//"H"
                dat[4] = 0x47;//"G"
                dat[5] = 0x43;//"C"

                dat[6] = cmd[0];
                dat[7] = cmd[1];
                dat[8] = cmd[2];
                dat[9] = cmd[3];
                dat[12] = 0X0D;
            } else return null;

            fillCrc(dat);
            return dat;
        } else return null;
    }

    private byte[] ctrl_bat_max_charging_current_0960(String pn, byte addr, String id, byte[] cmd) {
        //MNCHGCnnn\r
        if (cmd.length > 1 && cmd.length < 5) {
            // "MNCHGC" plus a value padded on the left to at least four digits: "30" gives "0030"
            // and "100" gives "0100", both in 13-byte frames. Four bytes get one leading "0", so
            // "1000" gives "01000" in a 14-byte frame.
            byte[] dat;
            if (cmd.length == 2) {// 1-10
                dat = new byte[13];
                dat[0] = 0x4D;//"M"
                dat[1] = 0x4E;//"N"
                dat[2] = 0x43;//"C"
                dat[3] = 0x48;//"H"
                dat[4] = 0x47;//"G"
                dat[5] = 0x43;//"C"

                dat[6] = 0X30;//"0"
                dat[7] = 0X30;//"0"
                dat[8] = cmd[0];
                dat[9] = cmd[1];
                dat[12] = 0X0D;
            } else if (cmd.length == 3) {// 1-100
                dat = new byte[13];
                dat[0] = 0x4D;//"M"
                dat[1] = 0x4E;//"N"
                dat[2] = 0x43;//"C"
                dat[3] = 0x48;//"H"
                dat[4] = 0x47;//"G"
                dat[5] = 0x43;//"C"

                dat[6] = 0X30;//"0"
                dat[7] = cmd[0];
                dat[8] = cmd[1];
                dat[9] = cmd[2];
                dat[12] = 0X0D;
            } else if (cmd.length == 4) {
                dat = new byte[14];
                dat[0] = 0x4D;//"M"
                dat[1] = 0x4E;//"N"
                dat[2] = 0x43;//"C"
                dat[3] = 0x48;//"H"
                dat[4] = 0x47;//"G"
                dat[5] = 0x43;//"C"

                dat[6] = 0X30;//"0"
                dat[7] = cmd[0];
                dat[8] = cmd[1];
                dat[9] = cmd[2];
                dat[10] = cmd[3];
                dat[13] = 0X0D;
            } else return null;

            fillCrc(dat);
            return dat;
        } else return null;
    }

    private byte[] ctrl_bat_maximum_battery_discharge_current(String pn, byte addr, String id, byte[] cmd) {
        //PBATMAXDISC000\r
        if (cmd.length > 1 && cmd.length < 4) {
            // "PBATMAXDISC" (11 letters) plus three digits, CRC and terminator, 17 bytes in all.
            // Two bytes get a leading "0" ("50" gives "050") and three bytes are copied as given.
            // Other lengths give null.
            byte[] dat;
            if (cmd.length == 2) {// 10-99
                dat = new byte[17];
                dat[0] = 0x50;//"P"
                dat[1] = 0x42;//"B"
                dat[2] = 0x41;//"A"
                dat[3] = 0x54;//"T"
                dat[4] = 0x4D;//"M"
                dat[5] = 0x41;//"A"
                dat[6] = 0x58;//"X"
                dat[7] = 0x44;//"D"
                dat[8] = 0x49;//"I"
                dat[9] = 0x53;//"S"
                dat[10] = 0x43;//"C"
                dat[11] = 0X30;//"0"

                dat[12] = cmd[0];
                dat[13] = cmd[1];
                dat[16] = 0X0D;
            } else {// 100-255
                dat = new byte[17];
                dat[0] = 0x50;//"P"
                dat[1] = 0x42;//"B"
                dat[2] = 0x41;//"A"
                dat[3] = 0x54;//"T"
                dat[4] = 0x4D;//"M"
                dat[5] = 0x41;//"A"
                dat[6] = 0x58;//"X"
                dat[7] = 0x44;//"D"
                dat[8] = 0x49;//"I"
                dat[9] = 0x53;//"S"
                dat[10] = 0x43;//"C"

                dat[11] = cmd[0];
                dat[12] = cmd[1];
                dat[13] = cmd[2];
                dat[16] = 0X0D;
            }

            fillCrc(dat);
            return dat;
        } else return null;
    }

    private byte[] ctrl_bat_charging_float_voltage(String pn, byte addr, String id, byte[] cmd) {
        //PBFT40.0\r
        if (cmd.length > 1 && cmd.length < 5) {
            // Same rules as ctrl_bat_battery_charging_voltage, under "PBFT": two or three bytes
            // use cmd[0] and cmd[1] plus ".0", and four bytes are copied.
            byte[] dat;
            if (cmd.length == 2 || cmd.length == 3) {// 10-255
                dat = new byte[11];
                dat[0] = 0x50;//"P"
                dat[1] = 0x42;//"B"
                dat[2] = 0x46;//"F"
                dat[3] = 0x54;//"T"

                dat[4] = cmd[0];
                dat[5] = cmd[1];
                dat[6] = 0X2E;//"."
                dat[7] = 0X30;//"0"
                dat[10] = 0X0D;
            } else if (cmd.length == 4) {// 1000-2555 step 0.1 ,0-40.1 step 0.1(20.0),
                dat = new byte[11];
                dat[0] = 0x50;//"P"
                dat[1] = 0x42;//"B"
                dat[2] = 0x46;//"F"
                dat[3] = 0x54;//"T"

                dat[4] = cmd[0];
                dat[5] = cmd[1];
                dat[6] = cmd[2];
                dat[7] = cmd[3];
                dat[10] = 0X0D;
            } else return null;

            fillCrc(dat);
            return dat;
        } else return null;
    }

    private byte[] ctrl_bat_charging_bulk_voltage(String pn, byte addr, String id, byte[] cmd) {
        //PCVV40.0\r
        if (cmd.length > 1 && cmd.length < 5) {
            // Same rules as ctrl_bat_battery_charging_voltage, under "PCVV".
            byte[] dat;
            if (cmd.length == 2 || cmd.length == 3) {// 10-255
                dat = new byte[11];
                dat[0] = 0x50;//"P"
                dat[1] = 0x43;//"C"
                dat[2] = 0x56;//"V"
                dat[3] = 0x56;//"V"

                dat[4] = cmd[0];
                dat[5] = cmd[1];
                dat[6] = 0X2E;//"."
                dat[7] = 0X30;//"0"
                dat[10] = 0X0D;
            } else if (cmd.length == 4) {// 1000-2555 step 0.1 ,0-40.1 step 0.1(20.0),
                dat = new byte[11];
                dat[0] = 0x50;//"P"
                dat[1] = 0x43;//"C"
                dat[2] = 0x56;//"V"
                dat[3] = 0x56;//"V"

                dat[4] = cmd[0];
                dat[5] = cmd[1];
                dat[6] = cmd[2];
                dat[7] = cmd[3];
                dat[10] = 0X0D;
            } else return null;

            fillCrc(dat);
            return dat;
        } else return null;
    }

    private byte[] ctrl_bat_battery_cut_off_voltage(String pn, byte addr, String id, byte[] cmd) {
        //PSDVnn.n
        if (cmd.length > 1 && cmd.length < 5) {
            // Same rules as ctrl_bat_battery_charging_voltage, under "PSDV".
            byte[] dat;
            if (cmd.length == 2 || cmd.length == 3) {// 10-255
                dat = new byte[11];
                dat[0] = 0x50;//"P"
                dat[1] = 0x53;//"S"
                dat[2] = 0x44;//"D"
                dat[3] = 0x56;//"V"

                dat[4] = cmd[0];
                dat[5] = cmd[1];
                dat[6] = 0X2E;//"."
                dat[7] = 0X30;//"0"
                dat[10] = 0X0D;
            } else if (cmd.length == 4) {// 1000-2555 step 0.1 ,0-40.1 step 0.1(20.0),
                dat = new byte[11];
                dat[0] = 0x50;//"P"
                dat[1] = 0x53;//"S"
                dat[2] = 0x44;//"D"
                dat[3] = 0x56;//"V"

                dat[4] = cmd[0];
                dat[5] = cmd[1];
                dat[6] = cmd[2];
                dat[7] = cmd[3];
                dat[10] = 0X0D;
            } else return null;

            fillCrc(dat);
            return dat;
        } else return null;
    }

    private byte[] ctrl_bat_battery_type(String pn, byte addr, String id, byte[] cmd) {
        //PBT00
        byte[] dat = new byte[8];
        // "PBT" followed by cmd[0] and cmd[1] in an 8-byte frame.
        dat[0] = 0x50;//"P"
        dat[1] = 0x42;//"B"
        dat[2] = 0x54;//"T"

        dat[3] = cmd[0];
        dat[4] = cmd[1];
        dat[7] = 0X0D;
        fillCrc(dat);

        return dat;
    }

    private byte[] ctrl_gd_bse_output_frequency(String pn, byte addr, String id, byte[] cmd) {
        // A 6-byte frame: command byte 0x46, then cmd[0] and cmd[1], CRC and terminator.
        byte[] dat = new byte[6];
        dat[0] = 0x46;
        dat[1] = cmd[0];
        dat[2] = cmd[1];
        dat[5] = 0x0D;
        fillCrc(dat);
        return dat;
    }

    private byte[] ctrl_gd_bse_input_voltage(String pn, byte addr, String id, byte[] cmd) {
        // Four or more bytes give "POPV" with cmd[0] to cmd[3] in an 11-byte frame, and any extra
        // bytes are ignored. Fewer give a 7-byte frame of 0x56 followed by cmd[0] to cmd[2], which
        // still needs three bytes.
        if (cmd.length > 3) {
            byte[] dat = new byte[11];
            dat[0] = 0x50;//"P"
            dat[1] = 0x4F;//"O"
            dat[2] = 0x50;//"P"
            dat[3] = 0x56;//"V"

            dat[4] = cmd[0];
            dat[5] = cmd[1];
            dat[6] = cmd[2];
            dat[7] = cmd[3];
            dat[10] = 0X0D;
            fillCrc(dat);
            return dat;
        } else {
            byte[] dat = new byte[7];
            dat[0] = 0x56;
            dat[1] = cmd[0];
            dat[2] = cmd[1];
            dat[3] = cmd[2];
            dat[6] = 0x0D;
            fillCrc(dat);
            return dat;
        }

    }

    private byte[] ctrl_bse_ac_input_range(String pn, byte addr, String id, byte[] cmd) {
        // "PGR" followed by cmd[0] and cmd[1] in an 8-byte frame.
        byte[] dat = new byte[8];
        dat[0] = 0x50;//"P"
        dat[1] = 0x47;//"G"
        dat[2] = 0x52;//"R"

        dat[3] = cmd[0];
        dat[4] = cmd[1];
        dat[7] = 0X0D;
        fillCrc(dat);

        return dat;
    }

    private byte[] ctrl_bse_output_source_priority(String pn, byte addr, String id, byte[] cmd) {
        // "POP" followed by cmd[0] and cmd[1] in an 8-byte frame. Sharing the "POP" start with
        // ctrl_bse_ac_output_mode and the first branch of ctrl_gd_bse_input_voltage, only the
        // following letters and the frame length set them apart.
        byte[] dat = new byte[8];
        dat[0] = 0x50;//"P"
        dat[1] = 0x4F;//"O"
        dat[2] = 0x50;//"P"

        dat[3] = cmd[0];
        dat[4] = cmd[1];
        dat[7] = 0X0D;
        fillCrc(dat);

        return dat;
    }

    // -------------------------------------- 主动查询

    @Override
    public byte[] ctrlRead(String pn, byte addr, String id) {
        // Maps a field id to a query frame that reads its current value. There is no branch for
        // sys_set_default or bat_max_charging_current_0960, so those ids reach the null path here
        // even though fieldCtrl writes them. The queries carry no parameters, so cmd is not
        // needed.
        byte[] _dat = null;

        if ("bse_output_source_priority".equals(id)) _dat = read_bse_output_source_priority(pn, addr, id);
        else if ("bse_ac_input_range".equals(id)) _dat = read_bse_ac_input_range(pn, addr, id);
        else if ("gd_bse_input_voltage".equals(id)) _dat = read_gd_bse_input_voltage(pn, addr, id);
        else if ("gd_bse_output_frequency".equals(id)) _dat = read_gd_bse_output_frequency(pn, addr, id);
        else if ("bat_battery_type".equals(id)) _dat = read_bat_battery_type(pn, addr, id);
        else if ("bat_battery_cut_off_voltage".equals(id)) _dat = read_bat_battery_cut_off_voltage(pn, addr, id);
        else if ("bat_charging_bulk_voltage".equals(id)) _dat = read_bat_charging_bulk_voltage(pn, addr, id);
        else if ("bat_charging_float_voltage".equals(id)) _dat = read_bat_charging_float_voltage(pn, addr, id);
        else if ("bat_max_charging_current".equals(id)) _dat = read_bat_max_charging_current(pn, addr, id);
        else if ("bat_maximum_battery_discharge_current".equals(id))
            _dat = read_bat_maximum_battery_discharge_current(pn, addr, id);
        else if ("bat_ac_charging_current".equals(id)) _dat = read_bat_ac_charging_current(pn, addr, id);
        else if ("bat_charging_source".equals(id)) _dat = read_bat_charging_source(pn, addr, id);
        else if ("bat_battery_equalization".equals(id)) _dat = read_bat_battery_equalization(pn, addr, id);
        else if ("bat_activate_battery_equalization".equals(id))
            _dat = read_bat_activate_battery_equalization(pn, addr, id);
        else if ("bat_equalization_time".equals(id)) _dat = read_bat_equalization_time(pn, addr, id);
        else if ("bat_equalization_time_out".equals(id)) _dat = read_bat_equalization_time_out(pn, addr, id);
        else if ("bat_equalization_period".equals(id)) _dat = read_bat_equalization_period(pn, addr, id);
        else if ("bat_equalization_voltage".equals(id)) _dat = read_bat_equalization_voltage(pn, addr, id);
        else if ("bat_battery_charging_voltage".equals(id)) _dat = read_bat_battery_charging_voltage(pn, addr, id);
        else if ("bat_battery_dischargevoltage".equals(id)) _dat = read_bat_battery_dischargevoltage(pn, addr, id);
        else if ("bse_ac_output_mode".equals(id)) _dat = read_bse_ac_output_mode(pn, addr, id);
        else if ("std_buzzer_ctrl_a".equals(id)) _dat = read_std_buzzer_ctrl_a(pn, addr, id);
        else if ("std_bypass_function_ctrl_b".equals(id)) _dat = read_std_bypass_function_ctrl_b(pn, addr, id);
        else if ("std_solar_feed_to_grid_ctrl_d".equals(id))
            _dat = read_std_solar_feed_to_grid_ctrl_d(pn, addr, id);
        else if ("std_power_saving_function_ctrl_j".equals(id))
            _dat = read_std_power_saving_function_ctrl_j(pn, addr, id);
        else if ("std_lcd_display_ctrl_k".equals(id)) _dat = read_std_lcd_display_ctrl_k(pn, addr, id);
        else if ("std_overload_restart_ctrl_u".equals(id)) _dat = read_std_overload_restart_ctrl_u(pn, addr, id);
        else if ("std_temperature_restart_ctrl_v".equals(id))
            _dat = read_std_temperature_restart_ctrl_v(pn, addr, id);
        else if ("std_backlight_function_ctrl_x".equals(id))
            _dat = read_std_backlight_function_ctrl_x(pn, addr, id);
        else if ("std_primary_source_alarm_ctrl_y".equals(id))
            _dat = read_std_primary_source_alarm_ctrl_y(pn, addr, id);
        else if ("std_fault_code_record_ctrl_z".equals(id))
            _dat = read_std_fault_code_record_ctrl_z(pn, addr, id);
        else if ("sled_led_status".equals(id)) _dat = read_sled_led_status(pn, addr, id);
        else if ("sled_led_speed".equals(id)) _dat = read_sled_led_speed(pn, addr, id);
        else if ("sled_led_effect".equals(id)) _dat = read_sled_led_effect(pn, addr, id);
        else if ("sled_led_brightness".equals(id)) _dat = read_sled_led_brightness(pn, addr, id);
        else if ("sled_led_total_number_of_colors".equals(id))
            _dat = read_sled_led_total_number_of_colors(pn, addr, id);
        else if ("sled_led_color".equals(id)) _dat = read_sled_led_color(pn, addr, id);
        else if ("sled_led_color_2".equals(id)) _dat = read_sled_led_color_2(pn, addr, id);
        else if ("sled_led_color_3".equals(id)) _dat = read_sled_led_color_3(pn, addr, id);

        // Only unknown ids give null here, because every read helper returns a frame.
        if (null == _dat) {
            if (Log.isError())
                Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, addr, id);
            return null;
        }

        if (Log.isDebug())
            Log.debug("pn: %s, devaddr: %d, id: %s", pn, addr, id);

        return _dat;
    }


    /**
     * All seven LED reads send the same 7-byte frame, the same bytes as request 18 of
     * datFetchCmds. The id only chooses which helper runs, not what is sent.
     */
    private byte[] read_sled_led_color(String pn, byte addr, String id) {
        byte[] dat = new byte[7];
        dat[0] = 0x51;//"Q"
        dat[1] = 0x4C;//"L"
        dat[2] = 0x45;//"E"
        dat[3] = 0x44;//"D"

        dat[6] = 0X0D;
        fillCrc(dat);

        return dat;
    }

    private byte[] read_sled_led_color_2(String pn, byte addr, String id) {
        byte[] dat = new byte[7];
        dat[0] = 0x51;//"Q"
        dat[1] = 0x4C;//"L"
        dat[2] = 0x45;//"E"
        dat[3] = 0x44;//"D"

        dat[6] = 0X0D;
        fillCrc(dat);

        return dat;
    }

    private byte[] read_sled_led_color_3(String pn, byte addr, String id) {
        byte[] dat = new byte[7];
        dat[0] = 0x51;//"Q"
        dat[1] = 0x4C;//"L"
        dat[2] = 0x45;//"E"
        dat[3] = 0x44;//"D"

        dat[6] = 0X0D;
        fillCrc(dat);

        return dat;
    }

    private byte[] read_sled_led_total_number_of_colors(String pn, byte addr, String id) {
        byte[] dat = new byte[7];
        dat[0] = 0x51;//"Q"
        dat[1] = 0x4C;//"L"
        dat[2] = 0x45;//"E"
        dat[3] = 0x44;//"D"

        dat[6] = 0X0D;
        fillCrc(dat);

        return dat;
    }

    private byte[] read_sled_led_brightness(String pn, byte addr, String id) {
        byte[] dat = new byte[7];
        dat[0] = 0x51;//"Q"
        dat[1] = 0x4C;//"L"
        dat[2] = 0x45;//"E"
        dat[3] = 0x44;//"D"

        dat[6] = 0X0D;
        fillCrc(dat);

        return dat;
    }

    private byte[] read_sled_led_effect(String pn, byte addr, String id) {
        byte[] dat = new byte[7];
        dat[0] = 0x51;//"Q"
        dat[1] = 0x4C;//"L"
        dat[2] = 0x45;//"E"
        dat[3] = 0x44;//"D"

        dat[6] = 0X0D;
        fillCrc(dat);

        return dat;
    }

    private byte[] read_sled_led_speed(String pn, byte addr, String id) {
        byte[] dat = new byte[7];
        dat[0] = 0x51;//"Q"
        dat[1] = 0x4C;//"L"
        dat[2] = 0x45;//"E"
        dat[3] = 0x44;//"D"

        dat[6] = 0X0D;
        fillCrc(dat);

        return dat;
    }

    private byte[] read_sled_led_status(String pn, byte addr, String id) {
        byte[] dat = new byte[7];
        dat[0] = 0x51;//"Q"
        dat[1] = 0x4C;//"L"
        dat[2] = 0x45;//"E"
        dat[3] = 0x44;//"D"

        dat[6] = 0X0D;
        fillCrc(dat);

        return dat;
    }

    /**
     * This read and the other setting reads through read_bat_battery_dischargevoltage that also
     * start 0x51 0x50 send the bytes of the QPIRI request from datFetchCmds.
     */
    private byte[] read_gd_bse_output_frequency(String pn, byte addr, String id) {
        byte[] dat = new byte[8];
        dat[0] = 0x51;
        dat[1] = 0x50;
        dat[2] = 0x49;
        dat[3] = 0x52;
        dat[4] = 0x49;
        dat[7] = 0x0D;
        fillCrc(dat);
        return dat;
    }

    private byte[] read_gd_bse_input_voltage(String pn, byte addr, String id) {
        byte[] dat = new byte[8];
        dat[0] = 0x51;
        dat[1] = 0x50;
        dat[2] = 0x49;
        dat[3] = 0x52;
        dat[4] = 0x49;
        dat[7] = 0x0D;
        fillCrc(dat);
        return dat;
    }

    private byte[] read_bse_ac_input_range(String pn, byte addr, String id) {
        byte[] dat = new byte[8];
        dat[0] = 0x51;
        dat[1] = 0x50;
        dat[2] = 0x49;
        dat[3] = 0x52;
        dat[4] = 0x49;
        dat[7] = 0x0D;
        fillCrc(dat);
        return dat;
    }

    private byte[] read_bse_output_source_priority(String pn, byte addr, String id) {
        byte[] dat = new byte[8];
        dat[0] = 0x51;
        dat[1] = 0x50;
        dat[2] = 0x49;
        dat[3] = 0x52;
        dat[4] = 0x49;
        dat[7] = 0x0D;
        fillCrc(dat);
        return dat;
    }

    private byte[] read_bat_battery_type(String pn, byte addr, String id) {
        byte[] dat = new byte[8];
        dat[0] = 0x51;
        dat[1] = 0x50;
        dat[2] = 0x49;
        dat[3] = 0x52;
        dat[4] = 0x49;
        dat[7] = 0x0D;
        fillCrc(dat);
        return dat;
    }

    private byte[] read_bat_battery_cut_off_voltage(String pn, byte addr, String id) {
        byte[] dat = new byte[8];
        dat[0] = 0x51;
        dat[1] = 0x50;
        dat[2] = 0x49;
        dat[3] = 0x52;
        dat[4] = 0x49;
        dat[7] = 0x0D;
        fillCrc(dat);
        return dat;
    }

    private byte[] read_bat_charging_bulk_voltage(String pn, byte addr, String id) {
        byte[] dat = new byte[8];
        dat[0] = 0x51;
        dat[1] = 0x50;
        dat[2] = 0x49;
        dat[3] = 0x52;
        dat[4] = 0x49;
        dat[7] = 0x0D;
        fillCrc(dat);
        return dat;
    }

    private byte[] read_bat_charging_float_voltage(String pn, byte addr, String id) {
        byte[] dat = new byte[8];
        dat[0] = 0x51;
        dat[1] = 0x50;
        dat[2] = 0x49;
        dat[3] = 0x52;
        dat[4] = 0x49;
        dat[7] = 0x0D;
        fillCrc(dat);
        return dat;
    }

    private byte[] read_bat_max_charging_current(String pn, byte addr, String id) {
        byte[] dat = new byte[8];
        dat[0] = 0x51;
        dat[1] = 0x50;
        dat[2] = 0x49;
        dat[3] = 0x52;
        dat[4] = 0x49;
        dat[7] = 0x0D;
        fillCrc(dat);
        return dat;
    }

    private byte[] read_bat_maximum_battery_discharge_current(String pn, byte addr, String id) {
        byte[] dat = new byte[8];
        dat[0] = 0x51;
        dat[1] = 0x50;
        dat[2] = 0x49;
        dat[3] = 0x52;
        dat[4] = 0x49;
        dat[7] = 0x0D;
        fillCrc(dat);
        return dat;
    }

    private byte[] read_bat_ac_charging_current(String pn, byte addr, String id) {
        byte[] dat = new byte[8];
        dat[0] = 0x51;
        dat[1] = 0x50;
        dat[2] = 0x49;
        dat[3] = 0x52;
        dat[4] = 0x49;
        dat[7] = 0x0D;
        fillCrc(dat);
        return dat;
    }

    private byte[] read_bat_charging_source(String pn, byte addr, String id) {
        byte[] dat = new byte[8];
        dat[0] = 0x51;
        dat[1] = 0x50;
        dat[2] = 0x49;
        dat[3] = 0x52;
        dat[4] = 0x49;
        dat[7] = 0x0D;
        fillCrc(dat);
        return dat;
    }

    /**
     * The equalization reads send the bytes of the QBEQI request from datFetchCmds, so all six
     * give the same frame.
     */
    private byte[] read_bat_battery_equalization(String pn, byte addr, String id) {
        byte[] dat = new byte[8];
        dat[0] = 0x51;
        dat[1] = 0x42;
        dat[2] = 0x45;
        dat[3] = 0x51;
        dat[4] = 0x49;
        dat[7] = 0x0D;
        fillCrc(dat);
        return dat;
    }

    private byte[] read_bat_activate_battery_equalization(String pn, byte addr, String id) {
        byte[] dat = new byte[8];
        dat[0] = 0x51;
        dat[1] = 0x42;
        dat[2] = 0x45;
        dat[3] = 0x51;
        dat[4] = 0x49;
        dat[7] = 0x0D;
        fillCrc(dat);
        return dat;
    }

    private byte[] read_bat_equalization_time(String pn, byte addr, String id) {
        byte[] dat = new byte[8];
        dat[0] = 0x51;
        dat[1] = 0x42;
        dat[2] = 0x45;
        dat[3] = 0x51;
        dat[4] = 0x49;
        dat[7] = 0x0D;
        fillCrc(dat);
        return dat;
    }

    private byte[] read_bat_equalization_time_out(String pn, byte addr, String id) {
        byte[] dat = new byte[8];
        dat[0] = 0x51;
        dat[1] = 0x42;
        dat[2] = 0x45;
        dat[3] = 0x51;
        dat[4] = 0x49;
        dat[7] = 0x0D;
        fillCrc(dat);
        return dat;
    }

    private byte[] read_bat_equalization_period(String pn, byte addr, String id) {
        byte[] dat = new byte[8];
        dat[0] = 0x51;
        dat[1] = 0x42;
        dat[2] = 0x45;
        dat[3] = 0x51;
        dat[4] = 0x49;
        dat[7] = 0x0D;
        fillCrc(dat);
        return dat;
    }

    private byte[] read_bat_equalization_voltage(String pn, byte addr, String id) {
        byte[] dat = new byte[8];
        dat[0] = 0x51;
        dat[1] = 0x42;
        dat[2] = 0x45;
        dat[3] = 0x51;
        dat[4] = 0x49;
        dat[7] = 0x0D;
        fillCrc(dat);
        return dat;
    }

    private byte[] read_bat_battery_charging_voltage(String pn, byte addr, String id) {
        byte[] dat = new byte[8];
        dat[0] = 0x51;
        dat[1] = 0x50;
        dat[2] = 0x49;
        dat[3] = 0x52;
        dat[4] = 0x49;
        dat[7] = 0x0D;
        fillCrc(dat);
        return dat;
    }

    private byte[] read_bat_battery_dischargevoltage(String pn, byte addr, String id) {
        byte[] dat = new byte[8];
        dat[0] = 0x51;
        dat[1] = 0x50;
        dat[2] = 0x49;
        dat[3] = 0x52;
        dat[4] = 0x49;
        dat[7] = 0x0D;
        fillCrc(dat);
        return dat;
    }

    private byte[] read_bse_ac_output_mode(String pn, byte addr, String id) {
        byte[] dat = new byte[8];
        dat[0] = 0x51;
        dat[1] = 0x50;
        dat[2] = 0x49;
        dat[3] = 0x52;
        dat[4] = 0x49;
        dat[7] = 0x0D;
        fillCrc(dat);
        return dat;
    }

    /**
     * The std flag reads send the bytes of the QFLAG request from datFetchCmds, so all ten give
     * the same frame.
     */
    private byte[] read_std_buzzer_ctrl_a(String pn, byte addr, String id) {
        byte[] dat = new byte[8];
        dat[0] = 0x51;
        dat[1] = 0x46;
        dat[2] = 0x4C;
        dat[3] = 0x41;
        dat[4] = 0x47;
        dat[7] = 0x0D;
        fillCrc(dat);
        return dat;
    }

    private byte[] read_std_bypass_function_ctrl_b(String pn, byte addr, String id) {
        byte[] dat = new byte[8];
        dat[0] = 0x51;
        dat[1] = 0x46;
        dat[2] = 0x4C;
        dat[3] = 0x41;
        dat[4] = 0x47;
        dat[7] = 0x0D;
        fillCrc(dat);
        return dat;
    }

    private byte[] read_std_solar_feed_to_grid_ctrl_d(String pn, byte addr, String id) {
        byte[] dat = new byte[8];
        dat[0] = 0x51;
        dat[1] = 0x46;
        dat[2] = 0x4C;
        dat[3] = 0x41;
        dat[4] = 0x47;
        dat[7] = 0x0D;
        fillCrc(dat);
        return dat;
    }

    private byte[] read_std_power_saving_function_ctrl_j(String pn, byte addr, String id) {
        byte[] dat = new byte[8];
        dat[0] = 0x51;
        dat[1] = 0x46;
        dat[2] = 0x4C;
        dat[3] = 0x41;
        dat[4] = 0x47;
        dat[7] = 0x0D;
        fillCrc(dat);
        return dat;
    }

    private byte[] read_std_lcd_display_ctrl_k(String pn, byte addr, String id) {
        byte[] dat = new byte[8];
        dat[0] = 0x51;
        dat[1] = 0x46;
        dat[2] = 0x4C;
        dat[3] = 0x41;
        dat[4] = 0x47;
        dat[7] = 0x0D;
        fillCrc(dat);
        return dat;
    }

    private byte[] read_std_overload_restart_ctrl_u(String pn, byte addr, String id) {
        byte[] dat = new byte[8];
        dat[0] = 0x51;
        dat[1] = 0x46;
        dat[2] = 0x4C;
        dat[3] = 0x41;
        dat[4] = 0x47;
        dat[7] = 0x0D;
        fillCrc(dat);
        return dat;
    }

    private byte[] read_std_temperature_restart_ctrl_v(String pn, byte addr, String id) {
        byte[] dat = new byte[8];
        dat[0] = 0x51;
        dat[1] = 0x46;
        dat[2] = 0x4C;
        dat[3] = 0x41;
        dat[4] = 0x47;
        dat[7] = 0x0D;
        fillCrc(dat);
        return dat;
    }

    private byte[] read_std_backlight_function_ctrl_x(String pn, byte addr, String id) {
        byte[] dat = new byte[8];
        dat[0] = 0x51;
        dat[1] = 0x46;
        dat[2] = 0x4C;
        dat[3] = 0x41;
        dat[4] = 0x47;
        dat[7] = 0x0D;
        fillCrc(dat);
        return dat;
    }

    private byte[] read_std_primary_source_alarm_ctrl_y(String pn, byte addr, String id) {
        byte[] dat = new byte[8];
        dat[0] = 0x51;
        dat[1] = 0x46;
        dat[2] = 0x4C;
        dat[3] = 0x41;
        dat[4] = 0x47;
        dat[7] = 0x0D;
        fillCrc(dat);
        return dat;
    }

    private byte[] read_std_fault_code_record_ctrl_z(String pn, byte addr, String id) {
        byte[] dat = new byte[8];
        dat[0] = 0x51;
        dat[1] = 0x46;
        dat[2] = 0x4C;
        dat[3] = 0x41;
        dat[4] = 0x47;
        dat[7] = 0x0D;
        fillCrc(dat);
        return dat;
    }
}
