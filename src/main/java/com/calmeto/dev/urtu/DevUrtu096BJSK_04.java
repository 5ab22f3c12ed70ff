/*
 * Builds the query and setting frames for one device type, and checks and assembles the fourteen
 * response segments it replies with. datFetchCmds supplies the fixed query frames.
 * checkFormat4Segment screens a raw reply by its length, its CRC and a trial parse. format joins
 * the payloads of all fourteen accepted replies, in segment order, into a 518-byte block, and
 * parse hands that block to a DevDataUrtu096BJSK_01 for decoding. fieldCtrl and ctrlRead turn a
 * setting id into a write frame or into the query frame that reads the setting back. Every
 * outgoing frame gets its two check bytes from fillCrc, and checkCrc repeats the same calculation
 * on incoming frames.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Crypto;
import misc.Log;
import misc.Net;

/**
 * Declares no instance fields, only static constants, so each method works from its arguments, the
 * segment-size constants and the fixed payload offsets 5 and 1.
 */
public class DevUrtu096BJSK_04 extends DevUrtu {

    /**
     * Bytes around a payload in a standard reply: five before it, then two check bytes and one
     * final byte after it. Example: a segment 0 reply is 103 + 8 = 111 bytes, with the payload at
     * indexes 5..107, the check bytes at 108..109 and the final byte at 110. Segment 12 has a
     * one-byte lead instead, so its frame is SEG12_LEN + 4.
     */
    private final static int PREFIX_SUFFIX = 8;

    /**
     * Payload sizes per segment. format and parse both depend on their sum, 518, so changing any
     * one of them moves the offset of every later segment in the assembled block.
     */
    private final static int SEG0_LEN            = 103;
    private final static int SEG1_LEN            = 86;
    private final static int SEG2_LEN            = 2;
    private final static int SEG3_LEN            = 36;
    private final static int SEG4_LEN            = 17;
    private final static int SEG5_LEN            = 17;
    /**
     * Second payload size accepted for segment 5, which gives a 27-byte frame. It is not part of
     * the 518-byte total, and a frame of that size is trimmed to SEG5_LEN when parsed.
     */
    private final static int SEG5_LEN_1            = 19;
    private final static int SEG6_LEN            = 22;
    private final static int SEG7_LEN            = 14;
    private final static int SEG8_LEN            = 8;
    private final static int SEG9_LEN            = 47;
    private final static int SEG10_LEN           = 51;
    private final static int SEG11_LEN           = 42;
    private final static int SEG12_LEN           = 8;
    private final static int SEG13_LEN           = 65;


    @Override
    public int getheadVal() {
        return 4;
    }

    /**
     * Returns fourteen query frames in a fixed order, the same count as segments 0 to 13. Each
     * literal ends in 13 ('\r'). fillCrc overwrites the two bytes just before that final byte, so
     * the frame sent carries check bytes computed from the preceding bytes, not the literal's own
     * values there.
     */
    @Override
    public ArrayList<byte[]> datFetchCmds(String gwSn, byte devAddr) {

        // A new list is built on each call, so a caller may keep or modify the returned list.
        ArrayList<byte[]> commands = new ArrayList<>();

        commands.add( /* ^P005GSX */
                fillCrc(Net.hex2bytesSpace("5E 50 30 30 35 47 53 58 14 0D")));

        commands.add(fillCrc(
                /* ^P007PIRI */
                Net.hex2bytesSpace("5E 50 30 30 37 50 49 52 49 EE 38 0D")));

        commands.add(fillCrc(
                /* ^P006MOD */
                Net.hex2bytesSpace("5E 50 30 30 36 4D 4F 44 DD BE 0D")));
        commands.add(fillCrc(
                /* ^P006FWS */
                Net.hex2bytesSpace("5E 50 30 30 36 46 57 53 C5 43 0D")));
        commands.add(fillCrc(
                /* ^P006VFW */
                Net.hex2bytesSpace("5E 50 30 30 36 56 46 57 F6 E6 0D")));
        commands.add(fillCrc(
                /* ^P007FLAG */
                Net.hex2bytesSpace("5E 50 30 30 37 46 4C 41 47 8E 18 0D")));

        commands.add(fillCrc(
                /* ^P005ID */
                Net.hex2bytesSpace("5E 50 30 30 35 49 44 19 CD 0D")));


        // Shortest frame in the list at nine bytes: fillCrc sums indexes 0..5 and writes the check
        // bytes to indexes 6 and 7.
        commands.add(fillCrc(
                /* ^P004T */
                Net.hex2bytesSpace("5E 50 30 30 34 54 DF 69 0D")));

        commands.add(fillCrc(
                /* ^P005ETN*/
                Net.hex2bytesSpace("5E 50 30 30 35 45 54 4E 91 0D")));

        commands.add(fillCrc(
                /* ^P009MCHGCR */
                Net.hex2bytesSpace("5E 50 30 30 39 4D 43 48 47 43 52 EE 22 0D")));

        commands.add(fillCrc(
                /* ^P010MUCHGCR */
                Net.hex2bytesSpace("5E 50 30 31 30 4D 55 43 48 47 43 52 B5 8B 0D")));

        commands.add(fillCrc(
                /* ^P006LED */
                Net.hex2bytesSpace("5E 50 30 30 36 4C 45 44 05 45 0D")));

        /* QMN */
        commands.add(
                fillCrc(Net.hex2bytesSpace("51 4D 4E BB 64 0D")));

        commands.add(fillCrc(
                /* ^P005DI */
                Net.hex2bytesSpace("5E 50 30 30 35 44 49 BE 3C 0D")));


        return commands;
    }

    /**
     * Accepts one raw reply for the given segment index only if its length, its CRC (where
     * checked) and a trial parse of its payload all pass. Any rejection returns false instead of
     * throwing. Most segments need an exact length of payload + 8, then checkCrc, then the
     * matching parseSegN from offset 5. Segments 3, 5, 9, 10, 11 and 12 differ in step order or in
     * the lengths they accept. Indexes outside 0..13 fall through to false.
     */
    @Override
    public boolean checkFormat4Segment(String pn, int segment, byte[] dat) {
        // Any exception, such as a null dat or an array copy running past the end of a short
        // frame, is caught below, logged with the segment index and turned into false.
        try {
                if( segment == 0) {

                    // The length test comes first, so checkCrc only runs on a frame of the
                    // expected size.
                    if (dat.length != SEG0_LEN + PREFIX_SUFFIX) {
                        if (Log.isDebug()) {
                            Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG0_LEN + PREFIX_SUFFIX, dat.length);
                        }
                        return false;
                    }
                    if (!checkCrc(dat)) {
                        if (Log.isDebug()) {
                            Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s",
                                    pn, Net.byte2HexStrSpace(dat));
                        }
                        return false;
                    }

                    // Passing dat.length - 8 means parseSeg0 always receives exactly SEG0_LEN
                    // here, so its own size test passes. The result depends only on
                    // parseUrtuSegment returning non-null.
                    return parseSeg0(dat, 5, dat.length - PREFIX_SUFFIX) != null;
                }else if( segment == 1) {
                    if (dat.length != SEG1_LEN + PREFIX_SUFFIX) {
                        if (Log.isDebug()) {
                            Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG1_LEN + PREFIX_SUFFIX, dat.length);
                        }
                        return false;
                    }
                    if (!checkCrc(dat)) {
                        if (Log.isDebug()) {
                            Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s",
                                    pn, Net.byte2HexStrSpace(dat));
                        }
                        return false;
                    }

                    //length 86
                    return parseSeg1(dat, 5, dat.length - PREFIX_SUFFIX) != null;
                }else if( segment == 2) {
                    if (dat.length != SEG2_LEN + PREFIX_SUFFIX) {
                        if (Log.isDebug()) {
                            Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG2_LEN + PREFIX_SUFFIX, dat.length);
                        }
                        return false;
                    }
                    if (!checkCrc(dat)) {
                        if (Log.isDebug()) {
                            Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s",
                                    pn, Net.byte2HexStrSpace(dat));
                        }
                        return false;
                    }
                    //length 2
                    return parseSeg2(dat, 5, dat.length - PREFIX_SUFFIX) != null;
                }else if( segment == 3) {
                    // Only the CRC is tested for this segment, and the payload size is fixed at
                    // SEG3_LEN rather than taken from dat.length. A frame shorter than 5 + 36
                    // bytes makes the copy in parseSeg3 throw, which the catch turns into false. A
                    // longer frame has its extra bytes ignored by the parse.
                    if (!checkCrc(dat)) {
                        if (Log.isDebug()) {
                            Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s",
                                    pn, Net.byte2HexStrSpace(dat));
                        }
                        return false;
                    }
                    //length 36
                    return parseSeg3(dat, 5, SEG3_LEN) != null;
                }else if( segment == 4) {
                    if (dat.length != SEG4_LEN + PREFIX_SUFFIX) {
                        if (Log.isDebug()) {
                            Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG4_LEN + PREFIX_SUFFIX, dat.length);
                        }
                        return false;
                    }
                    if (!checkCrc(dat)) {
                        if (Log.isDebug()) {
                            Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s",
                                    pn, Net.byte2HexStrSpace(dat));
                        }
                        return false;
                    }
                    //length 17
                    return parseSeg4(dat, 5, dat.length - PREFIX_SUFFIX) != null;
                }else if( segment == 5) {
                    // Two frame sizes pass. A 25-byte frame (SEG5_LEN + 8) goes on to the CRC
                    // check and a full parse. A 27-byte frame (SEG5_LEN_1 + 8) is parsed at once
                    // on its first 17 payload bytes, indexes 5..21, with no CRC check.
                    if (dat.length != SEG5_LEN + PREFIX_SUFFIX) {
                        if (dat.length != SEG5_LEN_1 + PREFIX_SUFFIX) {
                            if (Log.isDebug()) {
                                Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG5_LEN + PREFIX_SUFFIX, dat.length);
                            }
                            return false;
                        }
                        return parseSeg5(dat, 5, SEG5_LEN) != null;
                    }
                    if (!checkCrc(dat)) {
                        if (Log.isDebug()) {
                            Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s",
                                    pn, Net.byte2HexStrSpace(dat));
                        }
                        return false;
                    }
                    //length 17
                    return parseSeg5(dat, 5, dat.length - PREFIX_SUFFIX) != null;
                }else if( segment == 6) {
                    if (dat.length != SEG6_LEN + PREFIX_SUFFIX) {
                        if (Log.isDebug()) {
                            Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG6_LEN + PREFIX_SUFFIX, dat.length);
                        }
                        return false;
                    }
                    if (!checkCrc(dat)) {
                        if (Log.isDebug()) {
                            Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s",
                                    pn, Net.byte2HexStrSpace(dat));
                        }
                        return false;
                    }
                    //length 22
                    return parseSeg6(dat, 5, dat.length - PREFIX_SUFFIX) != null;
                }else if( segment == 7) {
                    if (dat.length != SEG7_LEN + PREFIX_SUFFIX) {
                        if (Log.isDebug()) {
                            Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG7_LEN + PREFIX_SUFFIX, dat.length);
                        }
                        return false;
                    }
                    if (!checkCrc(dat)) {
                        if (Log.isDebug()) {
                            Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s",
                                    pn, Net.byte2HexStrSpace(dat));
                        }
                        return false;
                    }
                    //length 14
                    return parseSeg7(dat, 5, dat.length - PREFIX_SUFFIX) != null;
                }else if( segment == 8) {
                    if (dat.length != SEG8_LEN + PREFIX_SUFFIX) {
                        if (Log.isDebug()) {
                            Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG8_LEN + PREFIX_SUFFIX, dat.length);
                        }
                        return false;
                    }
                    if (!checkCrc(dat)) {
                        if (Log.isDebug()) {
                            Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s",
                                    pn, Net.byte2HexStrSpace(dat));
                        }
                        return false;
                    }
                    //length 8
                    return parseSeg8(dat, 5, dat.length - PREFIX_SUFFIX) != null;
                }else if( segment == 9) {
                    // Here the CRC is computed before the length test. A frame wrong in either
                    // respect still yields false; only the debug message logged differs.
                    if (!checkCrc(dat)) {
                        if (Log.isDebug()) {
                            Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s",
                                    pn, Net.byte2HexStrSpace(dat));
                        }
                        return false;
                    }
                    if (dat.length != SEG9_LEN + PREFIX_SUFFIX) {
                        if (Log.isDebug()) {
                            Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG9_LEN + PREFIX_SUFFIX, dat.length);
                        }
                        return false;
                    }
                    //length 47
                    return parseSeg9(dat, 5, dat.length - PREFIX_SUFFIX) != null;
                }else if( segment == 10) {
                    if (!checkCrc(dat)) {
                        if (Log.isDebug()) {
                            Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s",
                                    pn, Net.byte2HexStrSpace(dat));
                        }
                        return false;
                    }
                    if (dat.length != SEG10_LEN + PREFIX_SUFFIX) {
                        if (Log.isDebug()) {
                            Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG10_LEN + PREFIX_SUFFIX, dat.length);
                        }
                        return false;
                    }
                    //length 51
                    return parseSeg10(dat, 5, dat.length - PREFIX_SUFFIX) != null;
                }else if( segment == 11) {
                    // Accepts 50 bytes (SEG11_LEN + 8) or one byte fewer, 49.
                    if (dat.length != SEG11_LEN + PREFIX_SUFFIX) {
                        if(dat.length != SEG11_LEN + PREFIX_SUFFIX - 1){
                            if (Log.isDebug()) {
                                Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG11_LEN + PREFIX_SUFFIX, dat.length);
                            }
                            return false;
                        }
                    }
                    // Only the 50-byte form is CRC-checked.
                    if(dat.length == SEG11_LEN + PREFIX_SUFFIX) {
                        if (!checkCrc(dat)) {
                            if (Log.isDebug()) {
                                Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s",
                                        pn, Net.byte2HexStrSpace(dat));
                            }
                            return false;
                        }
                        //length 42
                        return parseSeg11(dat, 5, dat.length - PREFIX_SUFFIX) != null;
                    }
                    //length 42
                    return parseSeg11(dat, 5, dat.length - PREFIX_SUFFIX + 1) != null;
                }else if( segment == 12) {
                    // Segment 12 frames have one leading byte, not five. A 12-byte frame (8 + 4)
                    // holds the payload at indexes 1..8, the check bytes at 9..10 and the final
                    // byte at 11. A 14-byte form is also accepted.
                    if (dat.length != SEG12_LEN + 4) {
                        if(dat.length != SEG12_LEN + 6){
                            if (Log.isDebug()) {
                                Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG12_LEN + 4, dat.length);
                            }
                            return false;
                        }
                    }
                    // Only the 12-byte form is CRC-checked. The 14-byte form is parsed from offset
                    // 1 with length 14 - 6 = 8, and its last five bytes are not inspected.
                    if(dat.length == SEG12_LEN + 4) {
                        if (!checkCrc(dat)) {
                            if (Log.isDebug()) {
                                Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s",
                                        pn, Net.byte2HexStrSpace(dat));
                            }
                            return false;
                        }
                        //length 12
                        return parseSeg12(dat, 1, dat.length - 4) != null;
                    }
                    //length 14
                    return parseSeg12(dat, 1, dat.length - 6) != null;
                }else if( segment == 13) {
                    if (dat.length != SEG13_LEN + PREFIX_SUFFIX) {
                        if (Log.isDebug()) {
                            Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG13_LEN + PREFIX_SUFFIX, dat.length);
                        }
                        return false;
                    }
                    if (!checkCrc(dat)) {
                        if (Log.isDebug()) {
                            Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s",
                                    pn, Net.byte2HexStrSpace(dat));
                        }
                        return false;
                    }
                    //length 65
                    return parseSeg13(dat, 5, dat.length - PREFIX_SUFFIX) != null;
                }
            }catch (Exception e){
                // Logs at info level whatever the debug setting is, then prints the stack trace.
                // Execution continues to the return false below.
                Log.info("this segment is :%s", segment);
                e.printStackTrace();
        }
        // other segments return failed
        return false;
    }


    /**
     * Copies length bytes starting at offset into a new array and passes it, tagged with the
     * segment index, to the inherited parseUrtuSegment. If length differs from the segment's fixed
     * size, it returns null instead. The copy happens before the size test, so an offset plus
     * length that runs past the end of dat throws, and checkFormat4Segment's catch absorbs that.
     * The other parseSegN methods follow the same pattern with their own index and size.
     */
    private final UrtuSegmentVal parseSeg0(byte[] dat, int offset, int length) {
        byte[] dats = new byte[length];
        System.arraycopy(dat, offset, dats, 0, length);
        return length != SEG0_LEN ? null : parseUrtuSegment(0, dats);
    }

    private final UrtuSegmentVal parseSeg1(byte[] dat, int offset, int length) {
        byte[] dats = new byte[length];
        System.arraycopy(dat, offset, dats, 0, length);
        return length != SEG1_LEN ? null : parseUrtuSegment(1, dats);
    }

    private final UrtuSegmentVal parseSeg2(byte[] dat, int offset, int length) {
        byte[] dats = new byte[length];
        System.arraycopy(dat, offset, dats, 0, length);
        return length != SEG2_LEN ? null : parseUrtuSegment(2, dats);
    }

    private final UrtuSegmentVal parseSeg3(byte[] dat, int offset, int length) {
        byte[] dats = new byte[length];
        System.arraycopy(dat, offset, dats, 0, length);
        return length != SEG3_LEN ? null : parseUrtuSegment(3, dats);
    }

    private final UrtuSegmentVal parseSeg4(byte[] dat, int offset, int length) {
        byte[] dats = new byte[length];
        System.arraycopy(dat, offset, dats, 0, length);
        return length != SEG4_LEN ? null : parseUrtuSegment(4, dats);
    }

    private final UrtuSegmentVal parseSeg5(byte[] dat, int offset, int length) {
        byte[] dats = new byte[length];
        System.arraycopy(dat, offset, dats, 0, length);
        return length != SEG5_LEN ? null : parseUrtuSegment(5, dats);
    }

    private final UrtuSegmentVal parseSeg6(byte[] dat, int offset, int length) {
        byte[] dats = new byte[length];
        System.arraycopy(dat, offset, dats, 0, length);
        return length != SEG6_LEN ? null : parseUrtuSegment(6, dats);
    }

    private final UrtuSegmentVal parseSeg7(byte[] dat, int offset, int length) {
        byte[] dats = new byte[length];
        System.arraycopy(dat, offset, dats, 0, length);
        return length != SEG7_LEN ? null : parseUrtuSegment(7, dats);
    }

    private final UrtuSegmentVal parseSeg8(byte[] dat, int offset, int length) {
        byte[] dats = new byte[length];
        System.arraycopy(dat, offset, dats, 0, length);
        return length != SEG8_LEN ? null : parseUrtuSegment(8, dats);
    }

    private final UrtuSegmentVal parseSeg9(byte[] dat, int offset, int length) {
        byte[] dats = new byte[length];
        System.arraycopy(dat, offset, dats, 0, length);
        return length != SEG9_LEN ? null : parseUrtuSegment(9, dats);
    }

    private final UrtuSegmentVal parseSeg10(byte[] dat, int offset, int length) {
        byte[] dats = new byte[length];
        System.arraycopy(dat, offset, dats, 0, length);
        return length != SEG10_LEN ? null : parseUrtuSegment(10, dats);
    }

    /**
     * Both accepted segment 11 frame sizes arrive here with length 42, so the size test passes for
     * either.
     */
    private final UrtuSegmentVal parseSeg11(byte[] dat, int offset, int length) {
        byte[] dats = new byte[length];
        System.arraycopy(dat, offset, dats, 0, length);
        return length != SEG11_LEN ? null : parseUrtuSegment(11, dats);
    }

    /**
     * Receives offset 1 and length 8 for both accepted segment 12 frame sizes.
     */
    private final UrtuSegmentVal parseSeg12(byte[] dat, int offset, int length) {
        byte[] dats = new byte[length];
        System.arraycopy(dat, offset, dats, 0, length);
        return length != SEG12_LEN ? null : parseUrtuSegment(12, dats);
    }

    private final UrtuSegmentVal parseSeg13(byte[] dat, int offset, int length) {
        byte[] dats = new byte[length];
        System.arraycopy(dat, offset, dats, 0, length);
        return length != SEG13_LEN ? null : parseUrtuSegment(13, dats);
    }

    /**
     * Joins the payloads of the fourteen segment replies into one 518-byte block in segment order.
     * It expects in.get(i) to be the reply for segment i and does no checks of its own, relying on
     * checkFormat4Segment having accepted each entry. A list with fewer than fourteen entries, or
     * a reply too short for its copy, throws.
     */
    @Override
    public byte[] format(ArrayList<byte[]> in) {

        // Sum of all fourteen payload sizes, 518, well within short range. SEG5_LEN_1 is not
        // included, so every segment 5 reply contributes 17 bytes.
        short Length = (short) (SEG0_LEN
                + SEG1_LEN
                + SEG2_LEN
                + SEG3_LEN
                + SEG4_LEN
                + SEG5_LEN
                + SEG6_LEN
                + SEG7_LEN
                + SEG8_LEN
                + SEG9_LEN
                + SEG10_LEN
                + SEG11_LEN
                + SEG12_LEN
                + SEG13_LEN
                );
        byte[] ret  = new byte[Length];
        // Payloads are read from index 5 of each reply. The destination offset of each copy is the
        // running total of the earlier sizes; for example, segment 2 lands at 103 + 86 = 189.
        System.arraycopy(in.get(0), 5, ret, 0, SEG0_LEN);
        System.arraycopy(in.get(1), 5, ret, SEG0_LEN, SEG1_LEN);

        System.arraycopy(in.get(2), 5, ret , SEG0_LEN + SEG1_LEN, SEG2_LEN);

        System.arraycopy(in.get(3), 5, ret , SEG0_LEN + SEG1_LEN +
                SEG2_LEN, SEG3_LEN);

        System.arraycopy(in.get(4), 5, ret , SEG0_LEN + SEG1_LEN +
                SEG2_LEN + SEG3_LEN, SEG4_LEN);

        System.arraycopy(in.get(5), 5, ret , SEG0_LEN + SEG1_LEN +
                SEG2_LEN + SEG3_LEN + SEG4_LEN, SEG5_LEN);

        System.arraycopy(in.get(6), 5, ret , SEG0_LEN + SEG1_LEN +
                SEG2_LEN + SEG3_LEN + SEG4_LEN
                + SEG5_LEN, SEG6_LEN);

        System.arraycopy(in.get(7), 5, ret , SEG0_LEN + SEG1_LEN +
                SEG2_LEN + SEG3_LEN + SEG4_LEN
                + SEG5_LEN + SEG6_LEN, SEG7_LEN);

        System.arraycopy(in.get(8), 5, ret , SEG0_LEN + SEG1_LEN +
                SEG2_LEN + SEG3_LEN + SEG4_LEN
                + SEG5_LEN + SEG6_LEN + SEG7_LEN , SEG8_LEN);

        System.arraycopy(in.get(9), 5, ret , SEG0_LEN + SEG1_LEN +
                SEG2_LEN + SEG3_LEN + SEG4_LEN +
                SEG5_LEN + SEG6_LEN + SEG7_LEN +
                SEG8_LEN , SEG9_LEN);

        System.arraycopy(in.get(10), 5, ret , SEG0_LEN + SEG1_LEN +
                SEG2_LEN + SEG3_LEN + SEG4_LEN +
                SEG5_LEN + SEG6_LEN + SEG7_LEN +
                SEG8_LEN + SEG9_LEN, SEG10_LEN);

        System.arraycopy(in.get(11), 5, ret , SEG0_LEN + SEG1_LEN +
                SEG2_LEN + SEG3_LEN + SEG4_LEN +
                SEG5_LEN + SEG6_LEN + SEG7_LEN +
                SEG8_LEN + SEG9_LEN + SEG10_LEN,
                SEG11_LEN);

        // Segment 12 is read from index 1, after its one-byte lead, and written at offset 445, the
        // sum of segments 0 to 11.
        System.arraycopy(in.get(12), 1, ret , SEG0_LEN + SEG1_LEN +
                SEG2_LEN + SEG3_LEN + SEG4_LEN +
                SEG5_LEN + SEG6_LEN + SEG7_LEN +
                SEG8_LEN + SEG9_LEN + SEG10_LEN +
                SEG11_LEN, SEG12_LEN);

        // Segment 13 fills the tail of the block, indexes 453..517.
        System.arraycopy(in.get(13), 5, ret , SEG0_LEN + SEG1_LEN +
                SEG2_LEN + SEG3_LEN + SEG4_LEN +
                SEG5_LEN + SEG6_LEN + SEG7_LEN +
                SEG8_LEN + SEG9_LEN + SEG10_LEN +
                SEG11_LEN + SEG12_LEN, SEG13_LEN);

        return ret;
    }


    /**
     * Accepts only a block of exactly 518 bytes, the size format produces; any other size is
     * logged and yields null.
     */
    @Override
    public DevData parse(byte[] dat) {
        if (dat.length != SEG0_LEN +
                SEG1_LEN +
                SEG2_LEN +
                SEG3_LEN +
                SEG4_LEN +
                SEG5_LEN +
                SEG6_LEN +
                SEG7_LEN +
                SEG8_LEN +
                SEG9_LEN  +
                SEG10_LEN  +
                SEG11_LEN +
                SEG12_LEN +
                SEG13_LEN ) {
            Log.info("dat.leng:%s, actural.leng:%s", dat.length,(SEG0_LEN +
                    SEG1_LEN +
                    SEG2_LEN +
                    SEG3_LEN +
                    SEG4_LEN +
                    SEG5_LEN +
                    SEG6_LEN +
                    SEG7_LEN +
                    SEG8_LEN +
                    SEG9_LEN +
                    SEG10_LEN  +
                    SEG11_LEN +
                    SEG12_LEN +
                    SEG13_LEN     ));
            return null;
        }

        DevDataUrtu096BJSK_01 devData = new DevDataUrtu096BJSK_01(this, dat);
        // The decoder object is returned only when its parseUrtuSegments reports success, so a
        // caller gets either a fully decoded result or null.
        return devData.parseUrtuSegments(dat) ? devData : null;
    }

    /**
     * Validates a frame whose last three bytes are two check bytes and a final byte. It runs
     * Crypto.crc16 over everything before those three bytes, converts the result with
     * Net.short2byte and applies the same adjustment as fillCrc. It then compares the result with
     * the two stored bytes, with both sides read through Net.byte2short. Example: a 111-byte
     * segment 0 frame is summed over indexes 0..107 and compared with indexes 108..109.
     */
    public final boolean checkCrc(byte[] data) {
        byte[] crcs = Net.short2byte(Crypto.crc16(data, 0, data.length - 3));
        for (int i = 0; i < crcs.length; i++) {
            // A check byte equal to '(', '\r' (13) or '\n' (10) is raised by one; for example, 13
            // becomes 14. None of the raised values falls back into that set, so the check bytes
            // never hold any of the three characters. fillCrc makes the same adjustment, and the
            // two must stay identical or every comparison fails.
            if (crcs[i] == '(' || crcs[i] == '\r' || crcs[i] == '\n')
                crcs[i] += 1;
        }
        return Net.byte2short(data, data.length - 3) == Net.byte2short(crcs, 0);
    }

    /**
     * Computes the adjusted CRC of data[0 .. length-4], writes it into data[length-3] and
     * data[length-2] in place, and returns the same array. The caller's frame must therefore
     * already include room for those two bytes and the final byte. Example: a 12-byte frame is
     * summed over indexes 0..8, its check bytes go to indexes 9 and 10, and index 11 is left
     * untouched. Because the argument is modified, each frame needs its own array.
     */
    public static final byte[] fillCrc(byte[] data) {
        byte[] crcs = Net.short2byte(Crypto.crc16(data, 0, data.length - 3));
        for (int i = 0; i < crcs.length; i++) {
            if (crcs[i] == '(' || crcs[i] == '\r' || crcs[i] == '\n')
                crcs[i] += 1;
        }
        System.arraycopy(crcs, 0, data, data.length - 3, 2);
        return data;
    }

    /**
     * Maps a setting id to its write-frame builder and returns the finished frame, or null with an
     * error log when the id is not one of the listed names. The builders read fixed positions of
     * value, from one to nine bytes depending on the setting. A shorter array throws
     * ArrayIndexOutOfBoundsException, which this method does not catch.
     */
    @Override
    public byte[] fieldCtrl(String snn, byte devaddr, String id, byte[] value) {
        byte[] command = null;
        // Ids are compared with equals, so matching is exact and case-sensitive. A null id matches
        // nothing and reaches the error branch.
        if ("grd_output_source_priority".equals(id)) {
            command = ctrl_grd_output_source_priority(snn, devaddr, id, value);
        } else if ("grd_output_frequency".equals(id)) {
            command = ctrl_gd_bse_output_frequency(snn, devaddr, id, value);
        }else if ("bat_battery_type".equals(id)) {
            command = ctrl_bat_battery_type(snn, devaddr, id, value);
        }else if ("bat_battery_cut_off_voltage".equals(id)) {
            command = ctrl_bat_battery_cut_off_voltage(snn, devaddr, id, value);
        }else if ("bat_charging_bulk_voltage".equals(id)) {
            command = ctrl_bat_charging_bulk_voltage(snn, devaddr, id, value);
        }else if ("bat_charging_float_voltage".equals(id)) {
            command = ctrl_bat_charging_float_voltage(snn, devaddr, id, value);
        }else if ("bat_max_charging_current".equals(id)) {
            command = ctrl_bat_max_charging_current(snn, devaddr, id, value);
        }else if ("bat_ac_charging_current".equals(id)) {
            command = ctrl_bat_ac_charging_current(snn, devaddr, id, value);
        }else if ("bat_charging_source".equals(id)) {
            command = ctrl_bat_charging_source(snn, devaddr, id, value);
        }else if ("bse_power_priority".equals(id)) {
            command = ctrl_std_power_priority(snn, devaddr, id, value);
        }else if ("sys_energy_storage".equals(id)) {
            command = ctrl_std_reset_pv_energy_storage(snn, devaddr, id, value);
        }else if ("sled_on_off_control_for_rgb".equals(id)) {
            command = ctrl_sled_on_off_control_for_rgb(snn, devaddr, id, value);
        }else if ("sled_brightness_for_rgb".equals(id)) {
            command = ctrl_sled_brightness_for_rgb(snn, devaddr, id, value);
        }else if ("sled_scrolling_style_for_rgb".equals(id)) {
            command = ctrl_sled_scrolling_style_for_rgb(snn, devaddr, id, value);
        }else if ("sled_scrolling_speed_for_rgb".equals(id)) {
            command = ctrl_sled_scrolling_speed_for_rgb(snn, devaddr, id, value);
        }else if ("sled_data_presentation_of_data_color".equals(id)) {
            command = ctrl_sled_data_presentation_of_data_color(snn, devaddr, id, value);
        }else if ("sled_color_of_led1_rgb".equals(id)) {
            command = ctrl_sled_color_of_led1_rgb(snn, devaddr, id, value);
        }else if ("sled_color_of_led2_rgb".equals(id)) {
            command = ctrl_sled_color_of_led2_rgb(snn, devaddr, id, value);
        }else if ("sled_color_of_led3_rgb".equals(id)) {
            command = ctrl_sled_color_of_led3_rgb(snn, devaddr, id, value);
        }else {
            if (Log.isError()) {
                Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s",
                        snn, devaddr, id, Net.byte2HexStrSpace(value));
            }
            return null;
        }

        if (null == command) {
            if (Log.isError()) {
                Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s",
                        snn, devaddr, id, Net.byte2HexStrSpace(value));
            }
            return null;
        }

        // The debug line logs the caller's value, not the built command.
        if (Log.isDebug()) {
            Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s",
                    snn, devaddr, id, Net.byte2HexStrSpace(value));
        }

        return command;
    }

    /**
     * Builds a 13-byte frame: nine fixed bytes, the single value byte at index 9, check bytes at
     * indexes 10..11 from fillCrc, and 13 at index 12. Indexes left unset stay zero until fillCrc
     * overwrites 10 and 11.
     */
    private byte[] ctrl_sled_on_off_control_for_rgb(String snn, byte devaddr, String id, byte[] value) {
        byte[] command = new byte[13];
        /* ^S018LEDE */
        command[0] = 94;
        command[1] = 83;
        command[2] = 48;
        command[3] = 49;
        command[4] = 56;
        command[5] = 76;
        command[6] = 69;
        command[7] = 68;
        command[8] = 69;

        command[9] = value[0];

        command[12] = 13;
        return fillCrc(command);
    }

    /**
     * Same 13-byte layout as the on/off builder; only the fixed byte at index 8 differs, and it
     * selects this setting.
     */
    private byte[] ctrl_sled_brightness_for_rgb(String snn, byte devaddr, String id, byte[] value) {
        byte[] command = new byte[13];
        /* ^S018LEDS */
        command[0] = 94;
        command[1] = 83;
        command[2] = 48;
        command[3] = 49;
        command[4] = 56;
        command[5] = 76;
        command[6] = 69;
        command[7] = 68;
        command[8] = 83;

        command[9] = value[0];

        command[12] = 13;
        return fillCrc(command);
    }

    /**
     * Same 13-byte layout as the on/off builder, with its own byte at index 8 and value[0] at
     * index 9.
     */
    private byte[] ctrl_sled_scrolling_style_for_rgb(String snn, byte devaddr, String id, byte[] value) {
        byte[] command = new byte[13];
        /* ^S018LEDM */
        command[0] = 94;
        command[1] = 83;
        command[2] = 48;
        command[3] = 49;
        command[4] = 56;
        command[5] = 76;
        command[6] = 69;
        command[7] = 68;
        command[8] = 77;

        command[9] = value[0];

        command[12] = 13;
        return fillCrc(command);
    }

    /**
     * Same 13-byte layout as the on/off builder, with its own byte at index 8 and value[0] at
     * index 9.
     */
    private byte[] ctrl_sled_scrolling_speed_for_rgb(String snn, byte devaddr, String id, byte[] value) {
        byte[] command = new byte[13];
        /* ^S018LEDB */
        command[0] = 94;
        command[1] = 83;
        command[2] = 48;
        command[3] = 49;
        command[4] = 56;
        command[5] = 76;
        command[6] = 69;
        command[7] = 68;
        command[8] = 66;

        command[9] = value[0];

        command[12] = 13;
        return fillCrc(command);
    }

    /**
     * Same 13-byte layout as the on/off builder, with its own byte at index 8 and value[0] at
     * index 9.
     */
    private byte[] ctrl_sled_data_presentation_of_data_color(String snn, byte devaddr, String id, byte[] value) {
        byte[] command = new byte[13];
        /* ^S018LEDD */
        command[0] = 94;
        command[1] = 83;
        command[2] = 48;
        command[3] = 49;
        command[4] = 56;
        command[5] = 76;
        command[6] = 69;
        command[7] = 68;
        command[8] = 68;

        command[9] = value[0];

        command[12] = 13;
        return fillCrc(command);
    }

    /**
     * Builds a 22-byte frame: nine fixed bytes, an index byte at position 9 (49 here, 50 and 51 in
     * the next two builders), nine value bytes at 10..18, check bytes at 19..20 and 13 at index
     * 21. value must hold at least nine bytes.
     */
    private byte[] ctrl_sled_color_of_led1_rgb(String snn, byte devaddr, String id, byte[] value) {
        byte[] command = new byte[22];
        /* ^S018LEDC */
        command[0] = 94;
        command[1] = 83;
        command[2] = 48;
        command[3] = 49;
        command[4] = 56;
        command[5] = 76;
        command[6] = 69;
        command[7] = 68;
        command[8] = 67;

        command[9] = 49;

        command[10] = value[0];
        command[11] = value[1];
        command[12] = value[2];
        command[13] = value[3];
        command[14] = value[4];
        command[15] = value[5];
        command[16] = value[6];
        command[17] = value[7];
        command[18] = value[8];

        command[21] = 13;
        return fillCrc(command);
    }

    /**
     * Identical to the previous builder except for the index byte 50 at position 9.
     */
    private byte[] ctrl_sled_color_of_led2_rgb(String snn, byte devaddr, String id, byte[] value) {
        byte[] command = new byte[22];
        /* ^S018LEDC */
        command[0] = 94;
        command[1] = 83;
        command[2] = 48;
        command[3] = 49;
        command[4] = 56;
        command[5] = 76;
        command[6] = 69;
        command[7] = 68;
        command[8] = 67;

        command[9] = 50;

        command[10] = value[0];
        command[11] = value[1];
        command[12] = value[2];
        command[13] = value[3];
        command[14] = value[4];
        command[15] = value[5];
        command[16] = value[6];
        command[17] = value[7];
        command[18] = value[8];

        command[21] = 13;
        return fillCrc(command);
    }

    /**
     * Identical to the LED 1 builder except for the index byte 51 at position 9.
     */
    private byte[] ctrl_sled_color_of_led3_rgb(String snn, byte devaddr, String id, byte[] value) {
        byte[] command = new byte[22];
        /* ^S018LEDC */
        command[0] = 94;
        command[1] = 83;
        command[2] = 48;
        command[3] = 49;
        command[4] = 56;
        command[5] = 76;
        command[6] = 69;
        command[7] = 68;
        command[8] = 67;

        command[9] = 51;

        command[10] = value[0];
        command[11] = value[1];
        command[12] = value[2];
        command[13] = value[3];
        command[14] = value[4];
        command[15] = value[5];
        command[16] = value[6];
        command[17] = value[7];
        command[18] = value[8];

        command[21] = 13;
        return fillCrc(command);
    }

    /**
     * Builds a 10-byte frame from seven fixed bytes only; value is not read. Indexes 7 and 8 are
     * left zero and then filled by fillCrc, which sums indexes 0..6.
     */
    private byte[] ctrl_std_reset_pv_energy_storage(String snn, byte devaddr, String id, byte[] value) {
        byte[] command = new byte[10];
        /* ^S005PF */
        command[0] = 94;
        command[1] = 83;
        command[2] = 48;
        command[3] = 48;
        command[4] = 53;
        command[5] = 80;
        command[6] = 70;

        command[9] = 13;
        return fillCrc(command);
    }

    /**
     * Builds a 12-byte frame: eight fixed bytes, value[0] at index 8, check bytes at 9..10 and 13
     * at index 11.
     */
    private byte[] ctrl_std_power_priority(String snn, byte devaddr, String id, byte[] value) {
        byte[] command = new byte[12];
        /* ^S007PSP0 */
        command[0] = 94;
        command[1] = 83;
        command[2] = 48;
        command[3] = 48;
        command[4] = 55;
        command[5] = 80;
        command[6] = 83;
        command[7] = 80;

        command[8] = value[0];

        command[11] = 13;
        return fillCrc(command);
    }

    /**
     * Builds a 14-byte frame: ten fixed bytes, value[0] at index 10, check bytes at 11..12 and 13
     * at index 13.
     */
    private byte[] ctrl_bat_charging_source(String svaluen, byte devaddr, String id, byte[] value) {
        byte[] command = new byte[14];
        /* ^S009PCP0, */
        command[0] = 94;
        command[1] = 83;
        command[2] = 48;
        command[3] = 48;
        command[4] = 57;
        command[5] = 80;
        command[6] = 67;
        command[7] = 80;
        command[8] = 48;
        command[9] = 44;
        command[10] = value[0];

        command[13] = 13;
        return fillCrc(command);
    }


    /**
     * Builds a 19-byte frame: thirteen fixed bytes, three value bytes at indexes 13..15, check
     * bytes at 16..17 and 13 at index 18.
     */
    private byte[] ctrl_bat_ac_charging_current(String svaluen, byte devaddr, String id, byte[] value) {
        byte[] command = new byte[19];
        /*  ^S014MUCHGC0, */
        command[0] = 94;
        command[1] = 83;
        command[2] = 48;
        command[3] = 49;
        command[4] = 52;
        command[5] = 77;
        command[6] = 85;
        command[7] = 67;
        command[8] = 72;
        command[9] = 71;
        command[10] = 67;
        command[11] = 48;
        command[12] = 44;

        command[13] = value[0];
        command[14] = value[1];
        command[15] = value[2];

        command[18] = 13;
        return fillCrc(command);
    }

    /**
     * Builds an 18-byte frame: twelve fixed bytes, three value bytes at indexes 12..14, check
     * bytes at 15..16 and 13 at index 17.
     */
    private byte[] ctrl_bat_max_charging_current(String svaluen, byte devaddr, String id, byte[] value) {
        byte[] command = new byte[18];
        /*  ^S013MCHGC0, */
        command[0] = 94;
        command[1] = 83;
        command[2] = 48;
        command[3] = 49;
        command[4] = 51;
        command[5] = 77;
        command[6] = 67;
        command[7] = 72;
        command[8] = 71;
        command[9] = 67;
        command[10] = 48;
        command[11] = 44;

        command[12] = value[0];
        command[13] = value[1];
        command[14] = value[2];

        command[17] = 13;
        return fillCrc(command);
    }



    /**
     * Builds a 20-byte frame: ten fixed bytes, seven value bytes at indexes 10..16, check bytes at
     * 17..18 and 13 at index 19. value must hold at least seven bytes.
     */
    private byte[] ctrl_bat_charging_float_voltage(String svaluen, byte devaddr, String id, byte[] value) {
        byte[] command = new byte[20];
        /*  ^S015MCHGV */
        command[0] = 94;
        command[1] = 83;
        command[2] = 48;
        command[3] = 49;
        command[4] = 53;
        command[5] = 77;
        command[6] = 67;
        command[7] = 72;
        command[8] = 71;
        command[9] = 86;
        command[10] = value[0];
        command[11] = value[1];
        command[12] = value[2];
        command[13] = value[3];
        command[14] = value[4];
        command[15] = value[5];
        command[16] = value[6];

        command[19] = 13;
        return fillCrc(command);
    }

    /**
     * Same 20-byte layout as the float-voltage builder: ten fixed bytes, value[0..6] at indexes
     * 10..16, check bytes at 17..18.
     */
    private byte[] ctrl_bat_charging_bulk_voltage(String svaluen, byte devaddr, String id, byte[] value) {
        byte[] command = new byte[20];
        /*  ^S015MCHGV */
        command[0] = 94;
        command[1] = 83;
        command[2] = 48;
        command[3] = 49;
        command[4] = 53;
        command[5] = 77;
        command[6] = 67;
        command[7] = 72;
        command[8] = 71;
        command[9] = 86;
        command[10] = value[0];
        command[11] = value[1];
        command[12] = value[2];
        command[13] = value[3];
        command[14] = value[4];
        command[15] = value[5];
        command[16] = value[6];

        command[19] = 13;
        return fillCrc(command);
    }

    /**
     * Builds a 15-byte frame: nine fixed bytes, three value bytes at indexes 9..11, check bytes at
     * 12..13 and 13 at index 14.
     */
    private byte[] ctrl_bat_battery_cut_off_voltage(String svaluen, byte devaddr, String id, byte[] value) {
        byte[] command = new byte[15];
        /*  ^S010PSDV */
        command[0] = 94;
        command[1] = 83;
        command[2] = 48;
        command[3] = 49;
        command[4] = 48;
        command[5] = 80;
        command[6] = 83;
        command[7] = 68;
        command[8] = 86;
        command[9] = value[0];
        command[10] = value[1];
        command[11] = value[2];

        command[14] = 13;
        return fillCrc(command);
    }

    /**
     * Builds a 12-byte frame: eight fixed bytes, value[0] at index 8, check bytes at 9..10 and 13
     * at index 11.
     */
    private byte[] ctrl_bat_battery_type(String svaluen, byte devaddr, String id, byte[] value) {
        byte[] command = new byte[12];
        /*  ^S007PBT0 */
        command[0] = 94;
        command[1] = 83;
        command[2] = 48;
        command[3] = 48;
        command[4] = 55;
        command[5] = 80;
        command[6] = 66;
        command[7] = 84;

        command[8] = value[0];

        command[11] = 13;
        return fillCrc(command);
    }

    /**
     * Builds an 11-byte frame: six fixed bytes, two value bytes at indexes 6..7, check bytes at
     * 8..9 covering indexes 0..7, and 13 at index 10.
     */
    private byte[] ctrl_gd_bse_output_frequency(String svaluen, byte devaddr, String id, byte[] value) {
        byte[] command = new byte[11];
        command[0] = 94;
        command[1] = 83;
        command[2] = 48;
        command[3] = 48;
        command[4] = 54;
        command[5] = 70;
        command[6] = value[0];
        command[7] = value[1];
        command[10] = 13;
        return fillCrc(command);
    }

    /**
     * Builds a 12-byte frame: eight fixed bytes, value[0] at index 8, check bytes at 9..10 and 13
     * at index 11.
     */
    private byte[] ctrl_grd_output_source_priority(String svaluen, byte devaddr, String id, byte[] value) {
        byte[] command = new byte[12];
        command[0] = 94;
        command[1] = 83;
        command[2] = 48;
        command[3] = 48;
        command[4] = 55;
        command[5] = 80;
        command[6] = 79;
        command[7] = 80;

        command[8] = value[0];
        command[11] = 13;
        return fillCrc(command);
    }

    /**
     * Returns the query frame whose reply carries the current value of a setting id. The grid,
     * battery and power-priority ids share one frame, and the LED ids share another. Ids without
     * an entry here are logged and yield null; this includes sys_energy_storage, which fieldCtrl
     * can write.
     */
    @Override
    public byte[] ctrlRead(String snn, byte devaddr, String id) {
        byte[] command = null;
        if ("grd_output_source_priority".equals(id)) {
            command = read_cts_regulations_state(snn, devaddr, id);
        }else if ("grd_output_frequency".equals(id)) {
            command = read_cts_regulations_state(snn, devaddr, id);
        }else if ("bat_battery_type".equals(id)) {
            command = read_cts_regulations_state(snn, devaddr, id);
        }else if ("bat_battery_cut_off_voltage".equals(id)) {
            command = read_cts_regulations_state(snn, devaddr, id);
        }else if ("bat_charging_bulk_voltage".equals(id)) {
            command = read_cts_regulations_state(snn, devaddr, id);
        }else if ("bat_charging_float_voltage".equals(id)) {
            command = read_cts_regulations_state(snn, devaddr, id);
        }else if ("bat_max_charging_current".equals(id)) {
            command = read_cts_regulations_state(snn, devaddr, id);
        }else if ("bat_ac_charging_current".equals(id)) {
            command = read_cts_regulations_state(snn, devaddr, id);
        }else if ("bat_charging_source".equals(id)) {
            command = read_cts_regulations_state(snn, devaddr, id);
        }else if ("bse_power_priority".equals(id)) {
            command = read_cts_regulations_state(snn, devaddr, id);
        }else if ("sled_on_off_control_for_rgb".equals(id)) {
            command = read_sled_led_control_for_rgb(snn, devaddr, id);
        }else if ("sled_brightness_for_rgb".equals(id)) {
            command = read_sled_led_control_for_rgb(snn, devaddr, id);
        }else if ("sled_scrolling_style_for_rgb".equals(id)) {
            command = read_sled_led_control_for_rgb(snn, devaddr, id);
        }else if ("sled_scrolling_speed_for_rgb".equals(id)) {
            command = read_sled_led_control_for_rgb(snn, devaddr, id);
        }else if ("sled_data_presentation_of_data_color".equals(id)) {
            command = read_sled_led_control_for_rgb(snn, devaddr, id);
        }else if ("sled_color_of_led1_rgb".equals(id)) {
            command = read_sled_led_control_for_rgb(snn, devaddr, id);
        }else if ("sled_color_of_led2_rgb".equals(id)) {
            command = read_sled_led_control_for_rgb(snn, devaddr, id);
        }else if ("sled_color_of_led3_rgb".equals(id)) {
            command = read_sled_led_control_for_rgb(snn, devaddr, id);
        }else {
            if (Log.isError()) {
                Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", snn, devaddr, id);
            }
            return null;
        }

        if (null == command) {
            if (Log.isError()) {
                Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", snn, devaddr, id);
            }
            return null;
        }

        if (Log.isDebug()) {
            Log.debug("pn: %s, devaddr: %d, id: %s", snn, devaddr, id);
        }

        return command;
    }

    /**
     * Allocates a new array on each call, so fillCrc's in-place write over indexes 9 and 10 never
     * alters a shared value. The bytes match the second entry of datFetchCmds.
     */
    private byte[] read_cts_regulations_state(String snn, byte devaddr, String id) {
        /* ^P007PIRI */
        byte[] command = new byte[]{94,80,48,48,55,80,73,82,73,-18,56,13};
        return fillCrc(command);
    }

    /**
     * Same bytes as the twelfth entry of datFetchCmds. fillCrc recomputes indexes 8 and 9 of this
     * 11-byte frame.
     */
    private byte[] read_sled_led_control_for_rgb(String snn, byte devaddr, String id) {
        /* ^P006LED */
        byte[] command = Net.hex2bytesSpace("5E 50 30 30 36 4C 45 44 05 45 0D");
        return fillCrc(command);
    }

}
