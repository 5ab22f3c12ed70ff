/*
 * Polls a Modbus RTU device with 21 separate read-input-register requests of two registers each,
 * then validates, packs and parses the replies. datFetchCmds builds the request frames.
 * checkFormat4Segment checks each reply frame for length and CRC and test-parses its 4 data bytes.
 * format joins the data bytes of all replies into one 84-byte block, and parse checks that block's
 * size and hands it to DevDataUrtu09C2. The segment index is the shared key: position n in the
 * request list, branch n in the checker, helper parseSegN and bytes 4n to 4n+3 of the packed block
 * all refer to the same register pair, and format relies on the checker's length test having
 * passed for each reply.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;
import com.calmeto.modbus.CalmetoCollector;
import com.calmeto.modbus.ModBusReq;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

/**
 * Segments are linked by index alone. Adding, removing or reordering a register read means
 * changing the request list, the SEGn_LEN constant, the checker branch, the parseSegN helper and
 * the copy in format together.
 */
public class DevUrtu09C2_08 extends DevUrtu {

    /**
     * Each SEGn_LEN is the data-byte count of one reply: a read of two 16-bit registers returns 4
     * bytes. The 21 constants sum to 84, which sizes the block built by format and is the only
     * length parse accepts.
     */
    private static final int SEG0_LEN = 4;//000  01 04 0000 0002   
    private static final int SEG1_LEN = 4;//002  01 04 0002 0002    
    private static final int SEG2_LEN = 4;//004  01 04 000A 0002    
    private static final int SEG3_LEN = 4;//006  01 04 000C 0002    
    private static final int SEG4_LEN = 4;//008  01 04 000E 0002    
    private static final int SEG5_LEN = 4;//010  01 04 0010 0002    
    private static final int SEG6_LEN = 4;//012  01 04 0016 0002    
    private static final int SEG7_LEN = 4;//014  01 04 0018 0002    
    private static final int SEG8_LEN = 4;//016  01 04 001A 0002    
    private static final int SEG9_LEN = 4;//018  01 04 002A 0002    
    private static final int SEG10_LEN = 4;//020  01 04 002C 0002    
    private static final int SEG11_LEN = 4;//022  01 04 002E 0002    
    private static final int SEG12_LEN = 4;//024  01 04 0038 0002    
    private static final int SEG13_LEN = 4;//026  01 04 0098 0002    
    private static final int SEG14_LEN = 4;//028  01 04 009C 0002    
    private static final int SEG15_LEN = 4;//030  01 04 00AA 0002    
    private static final int SEG16_LEN = 4;//032  01 04 0110 0002    
    private static final int SEG17_LEN = 4;//034  01 04 0112 0002    
    private static final int SEG18_LEN = 4;//036  01 04 0114 0002    
    private static final int SEG19_LEN = 4;//038  01 04 0116 0002    
    /**
     * SEG20_LEN closes the set. format reads list index 20, so the reply list handed to it needs
     * at least 21 entries or list.get throws.
     */
    private static final int SEG20_LEN = 4;//040  01 04 0134 0002    

    /**
     * Returns one request frame per segment, 21 in all, in segment order. Each ModBusReq gets
     * function code 4, a start register and a register count of 2, so every reply should carry 4
     * data bytes to match SEGn_LEN. A new list is built on each call.
     */
    @Override
    public ArrayList<byte[]> datFetchCmds(String pn, byte slaveId) {
        ArrayList<byte[]> result = new ArrayList<>();

        // Position in this list is the segment index. The reply to this request is segment 0 in
        // checkFormat4Segment and lands at bytes 0 to 3 of the block made by format.
        result.add(new ModBusReq(slaveId, 4, 0x0000, 2).bytes());//000
        result.add(new ModBusReq(slaveId, 4, 0x0002, 2).bytes());//001
        result.add(new ModBusReq(slaveId, 4, 0x000A, 2).bytes());//002
        result.add(new ModBusReq(slaveId, 4, 0x000C, 2).bytes());//003
        result.add(new ModBusReq(slaveId, 4, 0x000E, 2).bytes());//004
        result.add(new ModBusReq(slaveId, 4, 0x0010, 2).bytes());//005
        // The start addresses skip ranges, for example 0x0010 to 0x0016 here and 0x0002 to 0x000A
        // above. The pairs therefore cannot be merged into one contiguous read without also
        // fetching the skipped registers.
        result.add(new ModBusReq(slaveId, 4, 0x0016, 2).bytes());//006
        result.add(new ModBusReq(slaveId, 4, 0x0018, 2).bytes());//007
        result.add(new ModBusReq(slaveId, 4, 0x001A, 2).bytes());//008
        result.add(new ModBusReq(slaveId, 4, 0x002A, 2).bytes());//009
        result.add(new ModBusReq(slaveId, 4, 0x002C, 2).bytes());//010
        result.add(new ModBusReq(slaveId, 4, 0x002E, 2).bytes());//011
        result.add(new ModBusReq(slaveId, 4, 0x0038, 2).bytes());//012
        // The largest jump, from 0x0038 to 0x0098, lies between segment 12 and segment 13.
        result.add(new ModBusReq(slaveId, 4, 0x0098, 2).bytes());//013
        result.add(new ModBusReq(slaveId, 4, 0x009C, 2).bytes());//014
        result.add(new ModBusReq(slaveId, 4, 0x00AA, 2).bytes());//015
        result.add(new ModBusReq(slaveId, 4, 0x0110, 2).bytes());//016
        result.add(new ModBusReq(slaveId, 4, 0x0112, 2).bytes());//017
        result.add(new ModBusReq(slaveId, 4, 0x0114, 2).bytes());//018
        result.add(new ModBusReq(slaveId, 4, 0x0116, 2).bytes());//019
        // Segment 20 is the last; its data ends up at bytes 80 to 83 of the packed block.
        result.add(new ModBusReq(slaveId, 4, 0x0134, 2).bytes());//020

        return result;
    }

    /**
     * Checks one reply frame for segment seg and returns true only if it passes three tests in
     * order: minimum length, CRC, and a trial parse of its 4 data bytes. The length test runs
     * first so the later steps never read past the array. A failed length or CRC test is logged at
     * debug level, and a failed parse returns false without logging. The parsed value is only
     * tested for null and then dropped.
     */
    @Override
    public boolean checkFormat4Segment(String pn, int seg, byte[] dat) {
        // The 21 branches differ only in their SEGn_LEN and parseSegN, so a change to the checks
        // has to be made in every branch alike.
        if (0 == seg) {
            // The minimum reply size is 3 header bytes (slave address, function code, byte count),
            // plus 4 data bytes, plus 2 CRC bytes, giving 9. Longer frames also pass this test.
            if (dat.length < SEG0_LEN + 5) {
                // The isDebug guard keeps Net.byte2HexStrSpace from building a hex string when
                // debug logging is off.
                if (Log.isDebug()) {
                    Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(dat));
                }
                return false;
            }
            // checkCrc sees 9 bytes when the frame is exactly 10 long and the whole frame at any
            // other length, so frames of 11 or more bytes are checked over all their bytes.
            if (!CalmetoCollector.checkCrc(trimTrailingByte(dat))) {
                if (Log.isDebug()) {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                }
                return false;
            }
            // Offset 3 skips the header, so the trial parse sees dat[3] to dat[6]. The 9-byte
            // minimum above keeps that range inside the array.
            if (null == parseSeg0(dat, 3, SEG0_LEN)) {
                return false;
            }
            return true;
        }
        else if (1 == seg) {
            // Segment 1 is the reply to the read at register 0x0002 and has the same 9-byte
            // minimum as segment 0.
            if (dat.length < SEG1_LEN + 5) {
                if (Log.isDebug()) {
                    Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(dat));
                }
                return false;
            }
            if (!CalmetoCollector.checkCrc(trimTrailingByte(dat))) {
                if (Log.isDebug()) {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                }
                return false;
            }
            if (null == parseSeg1(dat, 3, SEG1_LEN)) {
                return false;
            }
            return true;
        }
        else if (2 == seg) {
            // Segment 2 answers the read at 0x000A; format packs it at bytes 8 to 11.
            if (dat.length < SEG2_LEN + 5) {
                if (Log.isDebug()) {
                    Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(dat));
                }
                return false;
            }
            if (!CalmetoCollector.checkCrc(trimTrailingByte(dat))) {
                if (Log.isDebug()) {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                }
                return false;
            }
            if (null == parseSeg2(dat, 3, SEG2_LEN)) {
                return false;
            }
            return true;
        }
        else if (3 == seg) {
            // Segment 3 answers the read at 0x000C; format packs it at bytes 12 to 15.
            if (dat.length < SEG3_LEN + 5) {
                if (Log.isDebug()) {
                    Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(dat));
                }
                return false;
            }
            if (!CalmetoCollector.checkCrc(trimTrailingByte(dat))) {
                if (Log.isDebug()) {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                }
                return false;
            }
            if (null == parseSeg3(dat, 3, SEG3_LEN)) {
                return false;
            }
            return true;
        }
        else if (4 == seg) {
            // Segment 4 answers the read at 0x000E; format packs it at bytes 16 to 19.
            if (dat.length < SEG4_LEN + 5) {
                if (Log.isDebug()) {
                    Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(dat));
                }
                return false;
            }
            if (!CalmetoCollector.checkCrc(trimTrailingByte(dat))) {
                if (Log.isDebug()) {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                }
                return false;
            }
            if (null == parseSeg4(dat, 3, SEG4_LEN)) {
                return false;
            }
            return true;
        }
        else if (5 == seg) {
            // Segment 5 answers the read at 0x0010; format packs it at bytes 20 to 23.
            if (dat.length < SEG5_LEN + 5) {
                if (Log.isDebug()) {
                    Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(dat));
                }
                return false;
            }
            if (!CalmetoCollector.checkCrc(trimTrailingByte(dat))) {
                if (Log.isDebug()) {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                }
                return false;
            }
            if (null == parseSeg5(dat, 3, SEG5_LEN)) {
                return false;
            }
            return true;
        }
        else if (6 == seg) {
            // Segment 6 answers the read at 0x0016; format packs it at bytes 24 to 27.
            if (dat.length < SEG6_LEN + 5) {
                if (Log.isDebug()) {
                    Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(dat));
                }
                return false;
            }
            if (!CalmetoCollector.checkCrc(trimTrailingByte(dat))) {
                if (Log.isDebug()) {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                }
                return false;
            }
            if (null == parseSeg6(dat, 3, SEG6_LEN)) {
                return false;
            }
            return true;
        }
        else if (7 == seg) {
            // Segment 7 answers the read at 0x0018; format packs it at bytes 28 to 31.
            if (dat.length < SEG7_LEN + 5) {
                if (Log.isDebug()) {
                    Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(dat));
                }
                return false;
            }
            if (!CalmetoCollector.checkCrc(trimTrailingByte(dat))) {
                if (Log.isDebug()) {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                }
                return false;
            }
            if (null == parseSeg7(dat, 3, SEG7_LEN)) {
                return false;
            }
            return true;
        }
        else if (8 == seg) {
            // Segment 8 answers the read at 0x001A; format packs it at bytes 32 to 35.
            if (dat.length < SEG8_LEN + 5) {
                if (Log.isDebug()) {
                    Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(dat));
                }
                return false;
            }
            if (!CalmetoCollector.checkCrc(trimTrailingByte(dat))) {
                if (Log.isDebug()) {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                }
                return false;
            }
            if (null == parseSeg8(dat, 3, SEG8_LEN)) {
                return false;
            }
            return true;
        }
        else if (9 == seg) {
            // Segment 9 answers the read at 0x002A; format packs it at bytes 36 to 39.
            if (dat.length < SEG9_LEN + 5) {
                if (Log.isDebug()) {
                    Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(dat));
                }
                return false;
            }
            if (!CalmetoCollector.checkCrc(trimTrailingByte(dat))) {
                if (Log.isDebug()) {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                }
                return false;
            }
            if (null == parseSeg9(dat, 3, SEG9_LEN)) {
                return false;
            }
            return true;
        }
        else if (10 == seg) {
            // Segment 10 answers the read at 0x002C; format packs it at bytes 40 to 43.
            if (dat.length < SEG10_LEN + 5) {
                if (Log.isDebug()) {
                    Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(dat));
                }
                return false;
            }
            if (!CalmetoCollector.checkCrc(trimTrailingByte(dat))) {
                if (Log.isDebug()) {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                }
                return false;
            }
            if (null == parseSeg10(dat, 3, SEG10_LEN)) {
                return false;
            }
            return true;
        }
        else if (11 == seg) {
            // Segment 11 answers the read at 0x002E; format packs it at bytes 44 to 47.
            if (dat.length < SEG11_LEN + 5) {
                if (Log.isDebug()) {
                    Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(dat));
                }
                return false;
            }
            if (!CalmetoCollector.checkCrc(trimTrailingByte(dat))) {
                if (Log.isDebug()) {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                }
                return false;
            }
            if (null == parseSeg11(dat, 3, SEG11_LEN)) {
                return false;
            }
            return true;
        }
        else if (12 == seg) {
            // Segment 12 answers the read at 0x0038; format packs it at bytes 48 to 51.
            if (dat.length < SEG12_LEN + 5) {
                if (Log.isDebug()) {
                    Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(dat));
                }
                return false;
            }
            if (!CalmetoCollector.checkCrc(trimTrailingByte(dat))) {
                if (Log.isDebug()) {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                }
                return false;
            }
            if (null == parseSeg12(dat, 3, SEG12_LEN)) {
                return false;
            }
            return true;
        }
        else if (13 == seg) {
            // Segment 13 answers the read at 0x0098; format packs it at bytes 52 to 55.
            if (dat.length < SEG13_LEN + 5) {
                if (Log.isDebug()) {
                    Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(dat));
                }
                return false;
            }
            if (!CalmetoCollector.checkCrc(trimTrailingByte(dat))) {
                if (Log.isDebug()) {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                }
                return false;
            }
            if (null == parseSeg13(dat, 3, SEG13_LEN)) {
                return false;
            }
            return true;
        }
        else if (14 == seg) {
            // Segment 14 answers the read at 0x009C; format packs it at bytes 56 to 59.
            if (dat.length < SEG14_LEN + 5) {
                if (Log.isDebug()) {
                    Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(dat));
                }
                return false;
            }
            if (!CalmetoCollector.checkCrc(trimTrailingByte(dat))) {
                if (Log.isDebug()) {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                }
                return false;
            }
            if (null == parseSeg14(dat, 3, SEG14_LEN)) {
                return false;
            }
            return true;
        }
        else if (15 == seg) {
            // Segment 15 answers the read at 0x00AA; format packs it at bytes 60 to 63.
            if (dat.length < SEG15_LEN + 5) {
                if (Log.isDebug()) {
                    Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(dat));
                }
                return false;
            }
            if (!CalmetoCollector.checkCrc(trimTrailingByte(dat))) {
                if (Log.isDebug()) {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                }
                return false;
            }
            if (null == parseSeg15(dat, 3, SEG15_LEN)) {
                return false;
            }
            return true;
        }
        else if (16 == seg) {
            // Segment 16 answers the read at 0x0110; format packs it at bytes 64 to 67.
            if (dat.length < SEG16_LEN + 5) {
                if (Log.isDebug()) {
                    Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(dat));
                }
                return false;
            }
            if (!CalmetoCollector.checkCrc(trimTrailingByte(dat))) {
                if (Log.isDebug()) {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                }
                return false;
            }
            if (null == parseSeg16(dat, 3, SEG16_LEN)) {
                return false;
            }
            return true;
        }
        else if (17 == seg) {
            // Segment 17 answers the read at 0x0112; format packs it at bytes 68 to 71.
            if (dat.length < SEG17_LEN + 5) {
                if (Log.isDebug()) {
                    Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(dat));
                }
                return false;
            }
            if (!CalmetoCollector.checkCrc(trimTrailingByte(dat))) {
                if (Log.isDebug()) {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                }
                return false;
            }
            if (null == parseSeg17(dat, 3, SEG17_LEN)) {
                return false;
            }
            return true;
        }
        else if (18 == seg) {
            // Segment 18 answers the read at 0x0114; format packs it at bytes 72 to 75.
            if (dat.length < SEG18_LEN + 5) {
                if (Log.isDebug()) {
                    Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(dat));
                }
                return false;
            }
            if (!CalmetoCollector.checkCrc(trimTrailingByte(dat))) {
                if (Log.isDebug()) {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                }
                return false;
            }
            if (null == parseSeg18(dat, 3, SEG18_LEN)) {
                return false;
            }
            return true;
        }
        else if (19 == seg) {
            // Segment 19 answers the read at 0x0116; format packs it at bytes 76 to 79.
            if (dat.length < SEG19_LEN + 5) {
                if (Log.isDebug()) {
                    Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(dat));
                }
                return false;
            }
            if (!CalmetoCollector.checkCrc(trimTrailingByte(dat))) {
                if (Log.isDebug()) {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                }
                return false;
            }
            if (null == parseSeg19(dat, 3, SEG19_LEN)) {
                return false;
            }
            return true;
        }
        else if (20 == seg) {
            // Segment 20 answers the read at 0x0134; format packs it at bytes 80 to 83.
            if (dat.length < SEG20_LEN + 5) {
                if (Log.isDebug()) {
                    Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(dat));
                }
                return false;
            }
            if (!CalmetoCollector.checkCrc(trimTrailingByte(dat))) {
                if (Log.isDebug()) {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                }
                return false;
            }
            if (null == parseSeg20(dat, 3, SEG20_LEN)) {
                return false;
            }
            return true;
        }

        // A seg outside 0 to 20, including negative values, reaches here and is rejected without a
        // log entry.
        return false;
    }

    /**
     * Packs the 4 data bytes of each reply, in list order, into one 84-byte block: reply n fills
     * bytes 4n to 4n+3, so reply 5 fills bytes 20 to 23. It reads bytes 3 to 6 of each frame and
     * skips the header, the CRC and any trailing byte. The list must hold at least 21 replies of 7
     * or more bytes each, which the length test in checkFormat4Segment ensures for replies that
     * passed it; otherwise list.get or System.arraycopy throws.
     */
    @Override
    public byte[] format(ArrayList<byte[]> list) {
        // 21 segments of 4 bytes each make 84 bytes.
        byte[] dat = new byte[SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN + SEG9_LEN + 
        SEG10_LEN + SEG11_LEN + SEG12_LEN + SEG13_LEN + SEG14_LEN + SEG15_LEN + SEG16_LEN + SEG17_LEN + SEG18_LEN + SEG19_LEN + SEG20_LEN];
        // index is the write position in dat; each copy advances it by that segment's length.
        int index = 0;

        // Source offset 3 is the first data byte after the slave address, function code and byte
        // count.
        System.arraycopy(list.get(0), 3, dat, index, SEG0_LEN); index += SEG0_LEN;
        System.arraycopy(list.get(1), 3, dat, index, SEG1_LEN); index += SEG1_LEN;
        System.arraycopy(list.get(2), 3, dat, index, SEG2_LEN); index += SEG2_LEN;
        System.arraycopy(list.get(3), 3, dat, index, SEG3_LEN); index += SEG3_LEN;
        System.arraycopy(list.get(4), 3, dat, index, SEG4_LEN); index += SEG4_LEN;
        System.arraycopy(list.get(5), 3, dat, index, SEG5_LEN); index += SEG5_LEN;
        System.arraycopy(list.get(6), 3, dat, index, SEG6_LEN); index += SEG6_LEN;
        System.arraycopy(list.get(7), 3, dat, index, SEG7_LEN); index += SEG7_LEN;
        System.arraycopy(list.get(8), 3, dat, index, SEG8_LEN); index += SEG8_LEN;
        System.arraycopy(list.get(9), 3, dat, index, SEG9_LEN); index += SEG9_LEN;
        System.arraycopy(list.get(10), 3, dat, index, SEG10_LEN); index += SEG10_LEN;
        System.arraycopy(list.get(11), 3, dat, index, SEG11_LEN); index += SEG11_LEN;
        System.arraycopy(list.get(12), 3, dat, index, SEG12_LEN); index += SEG12_LEN;
        System.arraycopy(list.get(13), 3, dat, index, SEG13_LEN); index += SEG13_LEN;
        System.arraycopy(list.get(14), 3, dat, index, SEG14_LEN); index += SEG14_LEN;
        System.arraycopy(list.get(15), 3, dat, index, SEG15_LEN); index += SEG15_LEN;
        System.arraycopy(list.get(16), 3, dat, index, SEG16_LEN); index += SEG16_LEN;
        System.arraycopy(list.get(17), 3, dat, index, SEG17_LEN); index += SEG17_LEN;
        System.arraycopy(list.get(18), 3, dat, index, SEG18_LEN); index += SEG18_LEN;
        System.arraycopy(list.get(19), 3, dat, index, SEG19_LEN); index += SEG19_LEN;
        // After this copy index is 84, the full length of dat, so every byte of the block has been
        // filled.
        System.arraycopy(list.get(20), 3, dat, index, SEG20_LEN); index += SEG20_LEN;
        return dat;
    }

    /**
     * Turns the 84-byte block from format into a DevDataUrtu09C2, or returns null. Two things give
     * null: a wrong block length, and a false result from parseUrtuSegments. The caller gets no
     * hint which of the two it was.
     */
    @Override
    public DevData parse(byte[] dat) {
        // Only exactly 84 bytes is accepted; shorter or longer input returns null before any
        // object is built.
        if (dat.length != SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN + SEG9_LEN + 
        SEG10_LEN + SEG11_LEN + SEG12_LEN + SEG13_LEN + SEG14_LEN + SEG15_LEN + SEG16_LEN + SEG17_LEN + SEG18_LEN + SEG19_LEN + SEG20_LEN)
            return null;

        // The new object receives this device and the whole block, and its parseUrtuSegments is
        // then run on the same bytes.
        DevDataUrtu09C2 dd = new DevDataUrtu09C2(this, dat);

        // A false result discards the object, so only a fully parsed one reaches the caller.
        if (false == dd.parseUrtuSegments(dat))
            return null;

        return dd;
    }

    /**
     * Copies length bytes starting at offset into a new buffer, passes it with segment index 0 to
     * the inherited parseUrtuSegment, and returns that result. The copy happens before the length
     * test, so offset plus length must already lie inside dat. checkFormat4Segment ensures this by
     * passing offset 3 and length 4 after its 9-byte check.
     */
    private final UrtuSegmentVal parseSeg0(byte[] dat, int offset, int length) {
        byte[] buffer = new byte[length];

        System.arraycopy(dat, offset, buffer, 0, length);
        // The only caller passes SEG0_LEN, so this test passes there. Any other length yields
        // null, which the checker treats as a bad frame.
        if (length != SEG0_LEN)
            return null;

        // The index passed here is the only argument of this call that names the segment, so it
        // must match the helper's number.
        return parseUrtuSegment(0, buffer);
    }

    /**
     * Same steps as parseSeg0, for segment 1 (register 0x0002).
     */
    private final UrtuSegmentVal parseSeg1(byte[] dat, int offset, int length) {
        byte[] buffer = new byte[length];

        System.arraycopy(dat, offset, buffer, 0, length);
        if (length != SEG1_LEN)
            return null;

        return parseUrtuSegment(1, buffer);
    }

    /**
     * Same steps as parseSeg0, for segment 2 (register 0x000A).
     */
    private final UrtuSegmentVal parseSeg2(byte[] dat, int offset, int length) {
        byte[] buffer = new byte[length];

        System.arraycopy(dat, offset, buffer, 0, length);
        if (length != SEG2_LEN)
            return null;

        return parseUrtuSegment(2, buffer);
    }

    /**
     * Same steps as parseSeg0, for segment 3 (register 0x000C).
     */
    private final UrtuSegmentVal parseSeg3(byte[] dat, int offset, int length) {
        byte[] buffer = new byte[length];

        System.arraycopy(dat, offset, buffer, 0, length);
        if (length != SEG3_LEN)
            return null;

        return parseUrtuSegment(3, buffer);
    }

    /**
     * Same steps as parseSeg0, for segment 4 (register 0x000E).
     */
    private final UrtuSegmentVal parseSeg4(byte[] dat, int offset, int length) {
        byte[] buffer = new byte[length];

        System.arraycopy(dat, offset, buffer, 0, length);
        if (length != SEG4_LEN)
            return null;

        return parseUrtuSegment(4, buffer);
    }

    /**
     * Same steps as parseSeg0, for segment 5 (register 0x0010).
     */
    private final UrtuSegmentVal parseSeg5(byte[] dat, int offset, int length) {
        byte[] buffer = new byte[length];

        System.arraycopy(dat, offset, buffer, 0, length);
        if (length != SEG5_LEN)
            return null;

        return parseUrtuSegment(5, buffer);
    }

    /**
     * Same steps as parseSeg0, for segment 6 (register 0x0016).
     */
    private final UrtuSegmentVal parseSeg6(byte[] dat, int offset, int length) {
        byte[] buffer = new byte[length];

        System.arraycopy(dat, offset, buffer, 0, length);
        if (length != SEG6_LEN)
            return null;

        return parseUrtuSegment(6, buffer);
    }

    /**
     * Same steps as parseSeg0, for segment 7 (register 0x0018).
     */
    private final UrtuSegmentVal parseSeg7(byte[] dat, int offset, int length) {
        byte[] buffer = new byte[length];

        System.arraycopy(dat, offset, buffer, 0, length);
        if (length != SEG7_LEN)
            return null;

        return parseUrtuSegment(7, buffer);
    }

    /**
     * Same steps as parseSeg0, for segment 8 (register 0x001A).
     */
    private final UrtuSegmentVal parseSeg8(byte[] dat, int offset, int length) {
        byte[] buffer = new byte[length];

        System.arraycopy(dat, offset, buffer, 0, length);
        if (length != SEG8_LEN)
            return null;

        return parseUrtuSegment(8, buffer);
    }

    /**
     * Same steps as parseSeg0, for segment 9 (register 0x002A).
     */
    private final UrtuSegmentVal parseSeg9(byte[] dat, int offset, int length) {
        byte[] buffer = new byte[length];

        System.arraycopy(dat, offset, buffer, 0, length);
        if (length != SEG9_LEN)
            return null;

        return parseUrtuSegment(9, buffer);
    }

    /**
     * Same steps as parseSeg0, for segment 10 (register 0x002C).
     */
    private final UrtuSegmentVal parseSeg10(byte[] dat, int offset, int length) {
        byte[] buffer = new byte[length];

        System.arraycopy(dat, offset, buffer, 0, length);
        if (length != SEG10_LEN)
            return null;

        return parseUrtuSegment(10, buffer);
    }

    /**
     * Same steps as parseSeg0, for segment 11 (register 0x002E).
     */
    private final UrtuSegmentVal parseSeg11(byte[] dat, int offset, int length) {
        byte[] buffer = new byte[length];

        System.arraycopy(dat, offset, buffer, 0, length);
        if (length != SEG11_LEN)
            return null;

        return parseUrtuSegment(11, buffer);
    }

    /**
     * Same steps as parseSeg0, for segment 12 (register 0x0038).
     */
    private final UrtuSegmentVal parseSeg12(byte[] dat, int offset, int length) {
        byte[] buffer = new byte[length];

        System.arraycopy(dat, offset, buffer, 0, length);
        if (length != SEG12_LEN)
            return null;

        return parseUrtuSegment(12, buffer);
    }

    /**
     * Same steps as parseSeg0, for segment 13 (register 0x0098).
     */
    private final UrtuSegmentVal parseSeg13(byte[] dat, int offset, int length) {
        byte[] buffer = new byte[length];

        System.arraycopy(dat, offset, buffer, 0, length);
        if (length != SEG13_LEN)
            return null;

        return parseUrtuSegment(13, buffer);
    }

    /**
     * Same steps as parseSeg0, for segment 14 (register 0x009C).
     */
    private final UrtuSegmentVal parseSeg14(byte[] dat, int offset, int length) {
        byte[] buffer = new byte[length];

        System.arraycopy(dat, offset, buffer, 0, length);
        if (length != SEG14_LEN)
            return null;

        return parseUrtuSegment(14, buffer);
    }

    /**
     * Same steps as parseSeg0, for segment 15 (register 0x00AA).
     */
    private final UrtuSegmentVal parseSeg15(byte[] dat, int offset, int length) {
        byte[] buffer = new byte[length];

        System.arraycopy(dat, offset, buffer, 0, length);
        if (length != SEG15_LEN)
            return null;

        return parseUrtuSegment(15, buffer);
    }

    /**
     * Same steps as parseSeg0, for segment 16 (register 0x0110).
     */
    private final UrtuSegmentVal parseSeg16(byte[] dat, int offset, int length) {
        byte[] buffer = new byte[length];

        System.arraycopy(dat, offset, buffer, 0, length);
        if (length != SEG16_LEN)
            return null;

        return parseUrtuSegment(16, buffer);
    }

    /**
     * Same steps as parseSeg0, for segment 17 (register 0x0112).
     */
    private final UrtuSegmentVal parseSeg17(byte[] dat, int offset, int length) {
        byte[] buffer = new byte[length];

        System.arraycopy(dat, offset, buffer, 0, length);
        if (length != SEG17_LEN)
            return null;

        return parseUrtuSegment(17, buffer);
    }

    /**
     * Same steps as parseSeg0, for segment 18 (register 0x0114).
     */
    private final UrtuSegmentVal parseSeg18(byte[] dat, int offset, int length) {
        byte[] buffer = new byte[length];

        System.arraycopy(dat, offset, buffer, 0, length);
        if (length != SEG18_LEN)
            return null;

        return parseUrtuSegment(18, buffer);
    }

    /**
     * Same steps as parseSeg0, for segment 19 (register 0x0116).
     */
    private final UrtuSegmentVal parseSeg19(byte[] dat, int offset, int length) {
        byte[] buffer = new byte[length];

        System.arraycopy(dat, offset, buffer, 0, length);
        if (length != SEG19_LEN)
            return null;

        return parseUrtuSegment(19, buffer);
    }

    /**
     * Same steps as parseSeg0, for segment 20 (register 0x0134), the last segment.
     */
    private final UrtuSegmentVal parseSeg20(byte[] dat, int offset, int length) {
        byte[] buffer = new byte[length];

        System.arraycopy(dat, offset, buffer, 0, length);
        if (length != SEG20_LEN)
            return null;

        return parseUrtuSegment(20, buffer);
    }

    // a 10-byte frame carries one extra trailing byte, dropped before the CRC check
    private byte[] trimTrailingByte(byte[] dat){
        // Only a length of exactly 10 is trimmed. A 9-byte frame, or one of 11 or more bytes,
        // comes back as the same array unchanged.
        if (dat.length == 10){
            // The result is a new 9-byte array holding bytes 0 to 8; dat itself is not modified.
            byte[] retval = new byte[dat.length - 1];
            System.arraycopy(dat, 0, retval, 0, dat.length - 1);
            return retval;
        }else return dat;
    }
}
