/*
 * Adapts one device model to a segment-based config protocol: fifteen fetch commands, validation
 * of each fetched framed segment, assembly of the payloads into one 638-byte block, parsing of
 * that block into device data, and byte commands for named write and read actions.
 * checkFormat4Segment checks a segment's length against SEGn_LEN plus the framing bytes, then
 * hands its payload to the inherited parseUrtuSegment through a per-index helper. format strips
 * the framing and lays the payloads end to end in index order. parse needs exactly that total, so
 * segments should pass checkFormat4Segment before format is called.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

/**
 * Declares no instance fields of its own; every method works from its arguments and the static
 * length table below.
 */
public class DevUrtu09CA_10 extends DevUrtu {
    /** One leading and one trailing byte around each segment's payload. */
    private static final int PREFIX_SUFFIX = 2;
    
    /**
     * Payload lengths of segments 0 to 14, in fetch order. A framed segment on the wire is this
     * length plus PREFIX_SUFFIX, and the payloads sum to 638 bytes in format and parse. A
     * payload's offset in that block is the sum of all earlier lengths, e.g. segment 3 starts at
     * 45 + 20 + 1 = 66.
     */
    private static final int SEG0_LEN = 45;
    private static final int SEG1_LEN = 20;
    /**
     * Smallest segment: a framed segment 2 must be exactly 3 bytes, with one payload byte between
     * prefix and suffix.
     */
    private static final int SEG2_LEN = 1;
    private static final int SEG3_LEN = 16;
    private static final int SEG4_LEN = 29;
    private static final int SEG5_LEN = 75;
    private static final int SEG6_LEN = 25;
    private static final int SEG7_LEN = 17;
    /**
     * Segment 8 starts at offset 228 in the assembled block, and a framed segment 8 must be 112
     * bytes.
     */
    private static final int SEG8_LEN = 110;
    private static final int SEG9_LEN = 88;
    private static final int SEG10_LEN = 17;
    private static final int SEG11_LEN = 19;
    private static final int SEG12_LEN = 36;
    private static final int SEG13_LEN = 4;
    /**
     * Largest and last segment; it fills offsets 502 to 637, so the assembled block ends at 638.
     */
    private static final int SEG14_LEN = 136;
    /**
     * Builds fifteen zero-length commands per call, one for each segment index 0 to 14 that
     * checkFormat4Segment accepts; pn and devAddr do not affect the result.
     */
    @Override
    public ArrayList<byte[]> datFetchCmds(String pn, byte devAddr) {
        // A fresh list is built on each call, so a caller may change it without affecting later
        // calls.
        ArrayList<byte[]> cmds = new ArrayList<byte[]>();
        
        cmds.add(new byte[] {});
        cmds.add(new byte[] {});
        cmds.add(new byte[] {});
        cmds.add(new byte[] {});
        cmds.add(new byte[] {});
        cmds.add(new byte[] {});
        cmds.add(new byte[] {});
        cmds.add(new byte[] {});
        cmds.add(new byte[] {});
        cmds.add(new byte[] {});
        cmds.add(new byte[] {});
        cmds.add(new byte[] {});
        cmds.add(new byte[] {});
        cmds.add(new byte[] {});
        // Fifteenth entry; the count must stay equal to the number of SEGn_LEN constants, since
        // checkFormat4Segment rejects any index above 14.
        cmds.add(new byte[] {});
        
        return cmds;
    }

    /**
     * Validates one framed segment by index. The array length must equal the payload length plus
     * PREFIX_SUFFIX, then the payload starting at offset 1 must be accepted by the matching
     * parseSegN helper. Returns false on a wrong length, a null parse result or an index outside 0
     * to 14, and true otherwise. Example: for segIdx 5 a 77-byte array passes the length check (75
     * + 2), while a 76-byte array is logged at debug level and rejected. A null segment throws
     * NullPointerException on the length read.
     */
    @Override
    public boolean checkFormat4Segment(String pn, int segIdx, byte[] segment) {
        if (segIdx == 0) {
            // Length is checked before parsing, so the helper's copy of 45 bytes from offset 1 can
            // never run past the end of a 47-byte array.
            if (segment.length != (SEG0_LEN + PREFIX_SUFFIX)) {
                // The isDebug guard keeps the format arguments, including the computed need value,
                // from being built when debug logging is off.
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, (SEG0_LEN
                            + PREFIX_SUFFIX), segment.length);
                }
                
                return false;
            }
            else {
                // Offset 1 skips the leading framing byte; the trailing byte at index 46 is never
                // read.
                UrtuSegmentVal val = parseSeg0(segment, 1, SEG0_LEN);
                if (val == null) {
                    // Only the outcome matters here: the parsed value is discarded, so this method
                    // checks the segment without keeping any state.
                    return false;
                }
            }
        }
        else if (segIdx == 1) {
            if (segment.length != (SEG1_LEN + PREFIX_SUFFIX)) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, (SEG1_LEN
                            + PREFIX_SUFFIX), segment.length);
                }
                
                return false;
            }
            else {
                UrtuSegmentVal val = parseSeg1(segment, 1, SEG1_LEN);
                if (val == null) {
                    return false;
                }
            }
        }
        else if (segIdx == 2) {
            // A single-byte payload, so only a 3-byte array gets through, with the payload at
            // index 1.
            if (segment.length != (SEG2_LEN + PREFIX_SUFFIX)) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, (SEG2_LEN
                            + PREFIX_SUFFIX), segment.length);
                }
                
                return false;
            }
            else {
                UrtuSegmentVal val = parseSeg2(segment, 1, SEG2_LEN);
                if (val == null) {
                    return false;
                }
            }
        }
        else if (segIdx == 3) {
            if (segment.length != (SEG3_LEN + PREFIX_SUFFIX)) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, (SEG3_LEN
                            + PREFIX_SUFFIX), segment.length);
                }
                
                return false;
            }
            else {
                UrtuSegmentVal val = parseSeg3(segment, 1, SEG3_LEN);
                if (val == null) {
                    return false;
                }
            }
        }
        else if (segIdx == 4) {
            if (segment.length != (SEG4_LEN + PREFIX_SUFFIX)) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, (SEG4_LEN
                            + PREFIX_SUFFIX), segment.length);
                }
                
                return false;
            }
            else {
                UrtuSegmentVal val = parseSeg4(segment, 1, SEG4_LEN);
                if (val == null) {
                    return false;
                }
            }
        }
        else if (segIdx == 5) {
            if (segment.length != (SEG5_LEN + PREFIX_SUFFIX)) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, (SEG5_LEN
                            + PREFIX_SUFFIX), segment.length);
                }
                
                return false;
            }
            else {
                UrtuSegmentVal val = parseSeg5(segment, 1, SEG5_LEN);
                if (val == null) {
                    return false;
                }
            }
        }
        else if (segIdx == 6) {
            if (segment.length != (SEG6_LEN + PREFIX_SUFFIX)) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, (SEG6_LEN
                            + PREFIX_SUFFIX), segment.length);
                }
                
                return false;
            }
            else {
                UrtuSegmentVal val = parseSeg6(segment, 1, SEG6_LEN);
                if (val == null) {
                    return false;
                }
            }
        }
        else if (segIdx == 7) {
            if (segment.length != (SEG7_LEN + PREFIX_SUFFIX)) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, (SEG7_LEN
                            + PREFIX_SUFFIX), segment.length);
                }
                
                return false;
            }
            else {
                UrtuSegmentVal val = parseSeg7(segment, 1, SEG7_LEN);
                if (val == null) {
                    return false;
                }
            }
        }
        else if (segIdx == 8) {
            // A framed segment 8 is 112 bytes; its 110-byte payload is copied from indices 1 to
            // 110.
            if (segment.length != (SEG8_LEN + PREFIX_SUFFIX)) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, (SEG8_LEN
                            + PREFIX_SUFFIX), segment.length);
                }
                
                return false;
            }
            else {
                UrtuSegmentVal val = parseSeg8(segment, 1, SEG8_LEN);
                if (val == null) {
                    return false;
                }
            }
        }
        else if (segIdx == 9) {
            if (segment.length != (SEG9_LEN + PREFIX_SUFFIX)) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, (SEG9_LEN
                            + PREFIX_SUFFIX), segment.length);
                }
                
                return false;
            }
            else {
                UrtuSegmentVal val = parseSeg9(segment, 1, SEG9_LEN);
                if (val == null) {
                    return false;
                }
            }
        }
        else if (segIdx == 10) {
            if (segment.length != (SEG10_LEN + PREFIX_SUFFIX)) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, (SEG10_LEN
                            + PREFIX_SUFFIX), segment.length);
                }
                
                return false;
            }
            else {
                UrtuSegmentVal val = parseSeg10(segment, 1, SEG10_LEN);
                if (val == null) {
                    return false;
                }
            }
        }
        else if (segIdx == 11) {
            if (segment.length != (SEG11_LEN + PREFIX_SUFFIX)) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, (SEG11_LEN
                            + PREFIX_SUFFIX), segment.length);
                }
                
                return false;
            }
            else {
                UrtuSegmentVal val = parseSeg11(segment, 1, SEG11_LEN);
                if (val == null) {
                    return false;
                }
            }
        }
        else if (segIdx == 12) {
            if (segment.length != (SEG12_LEN + PREFIX_SUFFIX)) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, (SEG12_LEN
                            + PREFIX_SUFFIX), segment.length);
                }
                
                return false;
            }
            else {
                UrtuSegmentVal val = parseSeg12(segment, 1, SEG12_LEN);
                if (val == null) {
                    return false;
                }
            }
        }
        else if (segIdx == 13) {
            if (segment.length != (SEG13_LEN + PREFIX_SUFFIX)) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, (SEG13_LEN
                            + PREFIX_SUFFIX), segment.length);
                }
                
                return false;
            }
            else {
                UrtuSegmentVal val = parseSeg13(segment, 1, SEG13_LEN);
                if (val == null) {
                    return false;
                }
            }
        }
        else if (segIdx == 14) {
            // Last valid index; a framed segment 14 must be 138 bytes.
            if (segment.length != (SEG14_LEN + PREFIX_SUFFIX)) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, (SEG14_LEN
                            + PREFIX_SUFFIX), segment.length);
                }
                
                return false;
            }
            else {
                UrtuSegmentVal val = parseSeg14(segment, 1, SEG14_LEN);
                if (val == null) {
                    return false;
                }
            }
        }
        else {
            // Any index outside 0 to 14, including negatives, is rejected without logging.
            return false;
        }
        // Reached only when the selected branch passed both its length check and its parse.
        return true;
    }
    
    /**
     * Copies len bytes starting at B out of the framed segment and passes the copy, with index 0,
     * to the inherited parseUrtuSegment. The copy runs before the length test. A len larger than
     * the bytes available from B therefore throws from arraycopy instead of returning null, while
     * a len other than SEG0_LEN that does fit returns null. checkFormat4Segment always calls it
     * with B = 1 and len = SEG0_LEN, so for that caller the test passes.
     */
    private final UrtuSegmentVal parseSeg0(byte[] segment, int B, int len) {
        byte[] filed = new byte[len];
        
        System.arraycopy(segment, B, filed, 0, len);
        
        if (len != SEG0_LEN) {
            return null;
        }
        
        // The index passed is this helper's own number; the parseSegN helpers differ only in this
        // index and in the length constant they test.
        return parseUrtuSegment(0, filed);
    }
    
    /**
     * Same steps as parseSeg0, with index 1 and SEG1_LEN (20 bytes).
     */
    private final UrtuSegmentVal parseSeg1(byte[] segment, int B, int len) {
        byte[] filed = new byte[len];
        
        System.arraycopy(segment, B, filed, 0, len);
        if (len != SEG1_LEN) {
            return null;
        }
        
        return parseUrtuSegment(1, filed);
    }
    
    /**
     * Same steps as parseSeg0 for index 2; with len 1 the copy holds just the byte at B.
     */
    private final UrtuSegmentVal parseSeg2(byte[] segment, int B, int len) {
        byte[] filed = new byte[len];
        
        System.arraycopy(segment, B, filed, 0, len);
        if (len != SEG2_LEN) {
            return null;
        }
        
        return parseUrtuSegment(2, filed);
    }
    
    private final UrtuSegmentVal parseSeg3(byte[] segment, int B, int len) {
        byte[] filed = new byte[len];
        
        System.arraycopy(segment, B, filed, 0, len);
        if (len != SEG3_LEN) {
            return null;
        }
        
        return parseUrtuSegment(3, filed);
    }
    
    private final UrtuSegmentVal parseSeg4(byte[] segment, int B, int len) {
        byte[] filed = new byte[len];
        
        System.arraycopy(segment, B, filed, 0, len);
        if (len != SEG4_LEN) {
            return null;
        }
        
        return parseUrtuSegment(4, filed);
    }
    
    private final UrtuSegmentVal parseSeg5(byte[] segment, int B, int len) {
        byte[] filed = new byte[len];
        
        System.arraycopy(segment, B, filed, 0, len);
        if (len != SEG5_LEN) {
            return null;
        }
        
        return parseUrtuSegment(5, filed);
    }
    
    private final UrtuSegmentVal parseSeg6(byte[] segment, int B, int len) {
        byte[] filed = new byte[len];
        
        System.arraycopy(segment, B, filed, 0, len);
        if (len != SEG6_LEN) {
            return null;
        }
        
        return parseUrtuSegment(6, filed);
    }
    
    private final UrtuSegmentVal parseSeg7(byte[] segment, int B, int len) {
        byte[] filed = new byte[len];
        
        System.arraycopy(segment, B, filed, 0, len);
        if (len != SEG7_LEN) {
            return null;
        }
        
        return parseUrtuSegment(7, filed);
    }
    
    private final UrtuSegmentVal parseSeg8(byte[] segment, int B, int len) {
        byte[] filed = new byte[len];
        
        System.arraycopy(segment, B, filed, 0, len);
        if (len != SEG8_LEN) {
            return null;
        }
        
        return parseUrtuSegment(8, filed);
    }
    
    private final UrtuSegmentVal parseSeg9(byte[] segment, int B, int len) {
        byte[] filed = new byte[len];
        
        System.arraycopy(segment, B, filed, 0, len);
        if (len != SEG9_LEN) {
            return null;
        }
        
        return parseUrtuSegment(9, filed);
    }
    
    private final UrtuSegmentVal parseSeg10(byte[] segment, int B, int len) {
        byte[] filed = new byte[len];
        
        System.arraycopy(segment, B, filed, 0, len);
        if (len != SEG10_LEN) {
            return null;
        }
        
        return parseUrtuSegment(10, filed);
    }
    
    private final UrtuSegmentVal parseSeg11(byte[] segment, int B, int len) {
        byte[] filed = new byte[len];
        
        System.arraycopy(segment, B, filed, 0, len);
        if (len != SEG11_LEN) {
            return null;
        }
        
        return parseUrtuSegment(11, filed);
    }
    
    private final UrtuSegmentVal parseSeg12(byte[] segment, int B, int len) {
        byte[] filed = new byte[len];
        
        System.arraycopy(segment, B, filed, 0, len);
        if (len != SEG12_LEN) {
            return null;
        }
        
        return parseUrtuSegment(12, filed);
    }
    
    private final UrtuSegmentVal parseSeg13(byte[] segment, int B, int len) {
        byte[] filed = new byte[len];
        
        System.arraycopy(segment, B, filed, 0, len);
        if (len != SEG13_LEN) {
            return null;
        }
        
        return parseUrtuSegment(13, filed);
    }
    
    /**
     * Same steps as parseSeg0 for index 14; called from checkFormat4Segment, it copies bytes 1 to
     * 136 of a 138-byte segment.
     */
    private final UrtuSegmentVal parseSeg14(byte[] segment, int B, int len) {
        byte[] filed = new byte[len];
        
        System.arraycopy(segment, B, filed, 0, len);
        if (len != SEG14_LEN) {
            return null;
        }
        
        return parseUrtuSegment(14, filed);
    }
    
    /**
     * Concatenates the payloads of the fifteen framed segments into one 638-byte array. It skips
     * byte 0 of each segment and copies exactly SEGn_LEN bytes, so the trailing framing byte is
     * dropped. There is no checking here: the list needs at least fifteen entries and each must
     * hold at least SEGn_LEN + 1 bytes, otherwise get or arraycopy throws. Entries past index 14
     * are ignored.
     */
    @Override
    public byte[] format(ArrayList<byte[]> segments) {
        // The total is 638; parse requires this same sum, so the output of format always has the
        // length parse accepts.
        byte[] dat = new byte[SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN
                + SEG6_LEN + SEG7_LEN + SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN + SEG12_LEN
                + SEG13_LEN + SEG14_LEN];
        
        // Source offset 1 skips the prefix byte; segment 0 lands at offsets 0 to 44.
        System.arraycopy(segments.get(0), 1, dat, 0, SEG0_LEN);
        System.arraycopy(segments.get(1), 1, dat, SEG0_LEN, SEG1_LEN);
        // Segment 2's single byte lands at offset 65.
        System.arraycopy(segments.get(2), 1, dat, SEG0_LEN + SEG1_LEN, SEG2_LEN);
        System.arraycopy(segments.get(3), 1, dat, SEG0_LEN + SEG1_LEN + SEG2_LEN, SEG3_LEN);
        System.arraycopy(segments.get(4), 1, dat, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN,
                SEG4_LEN);
        System.arraycopy(segments.get(5), 1, dat, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN
                + SEG4_LEN, SEG5_LEN);
        System.arraycopy(segments.get(6), 1, dat, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN
                + SEG4_LEN + SEG5_LEN, SEG6_LEN);
        System.arraycopy(segments.get(7), 1, dat, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN
                + SEG4_LEN + SEG5_LEN + SEG6_LEN, SEG7_LEN);
        // The destination offset here is 228, the sum of the eight earlier lengths. Changing any
        // earlier length shifts every later offset, and the same sum appears in parse.
        System.arraycopy(segments.get(8), 1, dat, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN
                + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN, SEG8_LEN);
        System.arraycopy(segments.get(9), 1, dat, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN
                + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN, SEG9_LEN);
        System.arraycopy(segments.get(10), 1, dat, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN
                + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN + SEG9_LEN, SEG10_LEN);
        System.arraycopy(segments.get(11), 1, dat, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN
                + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN + SEG9_LEN + SEG10_LEN,
                SEG11_LEN);
        System.arraycopy(segments.get(12), 1, dat, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN
                + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN + SEG9_LEN + SEG10_LEN
                + SEG11_LEN, SEG12_LEN);
        System.arraycopy(segments.get(13), 1, dat, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN
                + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN + SEG9_LEN + SEG10_LEN
                + SEG11_LEN + SEG12_LEN, SEG13_LEN);
        // Segment 14 starts at 502 and fills the array through index 637.
        System.arraycopy(segments.get(14), 1, dat, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN
                + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN + SEG9_LEN + SEG10_LEN
                + SEG11_LEN + SEG12_LEN + SEG13_LEN, SEG14_LEN);
        return dat;
    }

    /**
     * Accepts only a block of exactly 638 bytes, as produced by format, and returns null for any
     * other length. The block is passed, together with this adapter, to the DevDataUrtu09CA
     * constructor and then to its parseUrtuSegments. A false result from that call discards the
     * object, so callers get either a successfully parsed object or null. A null cfgDat throws on
     * the length read.
     */
    @Override
    public DevData parse(byte[] cfgDat) {
        if (cfgDat.length != (SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN
                + SEG6_LEN + SEG7_LEN + SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN + SEG12_LEN
                + SEG13_LEN + SEG14_LEN)) {
            return null;
        }
        
        DevDataUrtu09CA devData = new DevDataUrtu09CA(this, cfgDat);
        boolean isOk = devData.parseUrtuSegments(cfgDat);
        if (!isOk) {
            // Setting the reference to null lets the single return below cover both outcomes.
            devData = null;
        }
        
        return devData;
    }

    /**
     * Maps a write action name to a builder that turns param into a device command. Names are
     * matched exactly and case-sensitively. An unknown name, or a builder that returns null
     * because param has an unsupported length, is logged at error level with param in hex and
     * yields null. The 24V and 48V battery-input names share the 12V builder, so all three produce
     * the same command for the same param.
     */
    @Override
    public byte[] fieldCtrl(String pn, byte devAddr, String action, byte[] param) {
        byte[] ctrldata = null;
        
        // Calling equals on the constant means a null action matches nothing and ends in the
        // unsupported branch instead of throwing.
        if ("cltd_inverter_remote_switch".equals(action)) {
            ctrldata = ctrl_cltd_inverter_remote_switch(pn, devAddr, action, param);
        }
        else if ("cltd_inverter_output_voltage".equals(action)) {
            ctrldata = ctrl_cltd_inverter_output_voltage(pn, devAddr, action, param);
        }
        else if ("cltd_set_output_priority".equals(action)) {
            ctrldata = ctrl_cltd_set_output_priority(pn, devAddr, action, param);
        }
        else if ("cltd_set_output_mode".equals(action)) {
            ctrldata = ctrl_cltd_set_output_mode(pn, devAddr, action, param);
        }
        else if ("cltd_battery_mode".equals(action)) {
            ctrldata = ctrl_cltd_battery_mode(pn, devAddr, action, param);
        }
        else if ("cltd_charging_priority".equals(action)) {
            ctrldata = ctrl_cltd_charging_priority(pn, devAddr, action, param);
        }
        else if ("cltd_mains_charging_current".equals(action)) {
            ctrldata = ctrl_cltd_mains_charging_current(pn, devAddr, action, param);
        }
        else if ("cltd_maximum_charging_current".equals(action)) {
            ctrldata = ctrl_cltd_maximum_charging_current(pn, devAddr, action, param);
        }
        else if ("cltd_12Vbattery_input".equals(action)) {
            ctrldata = ctrl_cltd_12Vbattery_input(pn, devAddr, action, param);
        }
        else if ("cltd_24Vbattery_input".equals(action)) {
            // Shares the 12V builder; the action name it passes along plays no part in building
            // the bytes.
            ctrldata = ctrl_cltd_12Vbattery_input(pn, devAddr, action, param);
        }
        else if ("cltd_48Vbattery_input".equals(action)) {
            ctrldata = ctrl_cltd_12Vbattery_input(pn, devAddr, action, param);
        }
        else if ("cltd_restore_default".equals(action)) {
            // The restore-default builder returns a non-null zero-length array, so it passes the
            // null check below and is returned as is.
            ctrldata = ctrl_cltd_restore_default(pn, devAddr, action, param);
        }
        else if ("cltd_system_time".equals(action)) {
            ctrldata = ctrl_cltd_system_time(pn, devAddr, action, param);
        }
        else if ("cltd_rating_power".equals(action)) {
            ctrldata = ctrl_cltd_rating_power(pn, devAddr, action, param);
        }
        else if ("cltd_Communication_function".equals(action)) {
            ctrldata = ctrl_cltd_Communication_function(pn, devAddr, action, param);
        }
        else {
            if (Log.isError()) {
                // param is formatted into the message, so it is read even on this failure path.
                Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s",
                        pn, devAddr, action, Net.byte2HexStrSpace(param));
            }
            
            return null;
        }
        
        // A null here comes from a builder rejecting param's length, for instance a 4-byte param
        // given to the maximum charging current builder.
        if (ctrldata == null) {
            if (Log.isError()) {
                Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s",
                        pn, devAddr, action, Net.byte2HexStrSpace(param));
            }
            
            return null;
        }
        else {
            // Success is logged only at debug level, and the message shows the incoming param
            // rather than the built command.
            if (Log.isDebug()) {
                Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devAddr, action,
                        Net.byte2HexStrSpace(param));
            }
        }
        
        return ctrldata;
    }

    /**
     * Places the first param byte between two fixed bytes and adds a closing 0x0D. Only param[0]
     * is used, and an empty param throws ArrayIndexOutOfBoundsException instead of returning null.
     */
    private byte[] ctrl_cltd_Communication_function(String pn, byte devAddr, String action,
            byte[] param) {
        return new byte[] { 0x54, param[0], 0x53, 0x0D };
    }

    /**
     * Returns a zero-length command for any param; param is never read, so even an empty one is
     * accepted.
     */
    private byte[] ctrl_cltd_restore_default(String pn, byte devAddr, String action, byte[] param) {
        return new byte[] {  };
    }

    /**
     * The condition admits exactly four param bytes. They are copied in order after a three-byte
     * fixed header and followed by 0x0D, giving an 8-byte command. Any other length returns null.
     */
    private byte[] ctrl_cltd_12Vbattery_input(String pn, byte devAddr, String action, byte[] param) {
        if ((param.length > 3) && (param.length <= 4)) {
            return new byte[] { (byte) 0x45, (byte) 0x4F, (byte) 0x44, param[0], param[1], param[2],
                    param[3], (byte) 0x0D };
        }
        return null;
    }

    /**
     * Builds an 8-byte command: a four-byte fixed header, three value bytes and 0x0D. A three-byte
     * param is copied as is. A two-byte param is padded in front with one 0x30 byte, so {a, b}
     * gives the header, then 0x30, a, b, 0x0D. Other lengths return null, and fieldCtrl reports
     * the action as unsupported.
     */
    private byte[] ctrl_cltd_maximum_charging_current(String pn, byte devAddr, String action,
            byte[] param) {
        if (param.length == 3) {
            return new byte[] { (byte) 0x43, (byte) 0x48, (byte) 0x47, (byte) 0x43, param[0],
                    param[1], param[2], 0x0D };
        }
        else if (param.length == 2) {
            return new byte[] { (byte) 0x43, (byte) 0x48, (byte) 0x47, (byte) 0x43, (byte) 0x30,
                    param[0], param[1], 0x0D };
        }
        else {
            return null;
        }
    }

    /**
     * Works like the maximum charging current builder, but with a three-byte header and one more
     * padding case. A param of 3, 2 or 1 bytes is left-padded with 0x30 bytes to three value
     * bytes, so {a} gives the header, then 0x30, 0x30, a, 0x0D, seven bytes in all. An empty
     * param, or one longer than three bytes, returns null.
     */
    private byte[] ctrl_cltd_mains_charging_current(String pn, byte devAddr, String action,
            byte[] param) {
        if (param.length == 3) {
            return new byte[] { (byte) 0x47, (byte) 0x43, (byte) 0x43, param[0], param[1], param[2],
                    0x0D };
        }
        else if (param.length == 2) {
            return new byte[] { (byte) 0x47, (byte) 0x43, (byte) 0x43, (byte) 0x30, param[0],
                    param[1], 0x0D };
        }
        else if (param.length == 1) {
            return new byte[] { (byte) 0x47, (byte) 0x43, (byte) 0x43, (byte) 0x30, (byte) 0x30,
                    param[0], 0x0D };
        }
        else {
            return null;
        }
    }

    /**
     * Needs at least two param bytes and uses only the first two; a shorter param throws rather
     * than returning null.
     */
    private byte[] ctrl_cltd_charging_priority(String pn, byte devAddr, String action, byte[] param) {
        return new byte[] { (byte) 0x43, (byte) 0x50, (byte) 0x52, param[0], param[1], 0x0D };
    }

    /**
     * Uses only param[0], after a four-byte fixed header; an empty param throws.
     */
    private byte[] ctrl_cltd_battery_mode(String pn, byte devAddr, String action, byte[] param) {
        return new byte[] { (byte) 0x54, (byte) 0x42, (byte) 0x41, (byte) 0x54, param[0], 0x0D };
    }

    /**
     * Same layout as the output priority builder, differing only in the third header byte; it
     * needs at least two param bytes.
     */
    private byte[] ctrl_cltd_set_output_mode(String pn, byte devAddr, String action, byte[] param) {
        return new byte[] { (byte) 0x4F, (byte) 0x50, (byte) 0x4D, param[0], param[1], 0x0D };
    }

    private byte[] ctrl_cltd_set_output_priority(String pn, byte devAddr, String action, byte[] param) {
        return new byte[] { (byte) 0x4F, (byte) 0x50, (byte) 0x52, param[0], param[1], 0x0D };
    }

    /**
     * A one-byte header, the first three param bytes and 0x0D; a param shorter than three bytes
     * throws.
     */
    private byte[] ctrl_cltd_inverter_output_voltage(String pn, byte devAddr, String action,
            byte[] param) {
        return new byte[] { (byte) 0x56, param[0], param[1], param[2], 0x0D };
    }

    /**
     * Converts param to a hex string and tests it for "00", but both branches return a zero-length
     * array, so the result is the same for any param.
     */
    private byte[] ctrl_cltd_inverter_remote_switch(String pn, byte devAddr, String action,
            byte[] param) {
        String str = Net.byte2HexStr(param);
        if (str.contains("00")) {
            return new byte[] {  };
        }
        else {
            return new byte[] {  };
        }
    }

    /**
     * A four-byte fixed header, the first six param bytes and 0x0D, eleven bytes in all. Extra
     * param bytes are ignored, and fewer than six throw.
     */
    private byte[] ctrl_cltd_system_time(String pn, byte devAddr, String action, byte[] param) {
        return new byte[] { (byte) 0x44, (byte) 0x41, (byte) 0x54, (byte) 0x45, param[0], param[1],
                param[2], param[3], param[4], param[5], 0x0D };
    }

    /**
     * Built exactly like the system time command but with a different four-byte header, so it too
     * needs at least six param bytes.
     */
    private byte[] ctrl_cltd_rating_power(String pn, byte devAddr, String action, byte[] param) {
        return new byte[] { (byte) 0x54, (byte) 0x49, (byte) 0x4D, (byte) 0x45, param[0], param[1],
                param[2], param[3], param[4], param[5], 0x0D };
    }

    /**
     * Maps a read action name to a query builder, using the same exact-match dispatch and null
     * handling as fieldCtrl but without a param. Fewer names are accepted than for writes: remote
     * switch, restore default and communication function are not listed here and fall into the
     * unsupported branch. Every builder shown returns a non-null zero-length array, so each listed
     * name yields that array rather than null.
     */
    @Override
    public byte[] ctrlRead(String pn, byte devAddr, String action) {
        byte[] ctrldata = null;
        
        if ("cltd_inverter_output_voltage".equals(action)) {
            ctrldata = read_cltd_inverter_output_voltage(pn, devAddr, action);
        }
        else if ("cltd_set_output_priority".equals(action)) {
            ctrldata = read_cltd_set_output_priority(pn, devAddr, action);
        }
        else if ("cltd_set_output_mode".equals(action)) {
            ctrldata = read_cltd_set_output_mode(pn, devAddr, action);
        }
        else if ("cltd_battery_mode".equals(action)) {
            ctrldata = read_cltd_battery_mode(pn, devAddr, action);
        }
        else if ("cltd_charging_priority".equals(action)) {
            ctrldata = read_cltd_charging_priority(pn, devAddr, action);
        }
        else if ("cltd_mains_charging_current".equals(action)) {
            ctrldata = read_cltd_mains_charging_current(pn, devAddr, action);
        }
        else if ("cltd_maximum_charging_current".equals(action)) {
            ctrldata = read_cltd_maximum_charging_current(pn, devAddr, action);
        }
        else if ("cltd_12Vbattery_input".equals(action)) {
            ctrldata = read_cltd_12Vbattery_input(pn, devAddr, action);
        }
        else if ("cltd_24Vbattery_input".equals(action)) {
            // The 24V and 48V reads reuse the 12V builder, as the write side does.
            ctrldata = read_cltd_12Vbattery_input(pn, devAddr, action);
        }
        else if ("cltd_48Vbattery_input".equals(action)) {
            ctrldata = read_cltd_12Vbattery_input(pn, devAddr, action);
        }
        else if ("cltd_system_time".equals(action)) {
            ctrldata = read_cltd_system_time(pn, devAddr, action);
        }
        else if ("cltd_rating_power".equals(action)) {
            ctrldata = read_cltd_rating_power(pn, devAddr, action);
        }
        else {
            if (Log.isError()) {
                Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devAddr,
                        action);
            }
            
            return null;
        }
        
        if (ctrldata == null) {
            if (Log.isError()) {
                Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devAddr,
                        action);
            }
            
            return null;
        }
        
        return ctrldata;
    }

    /**
     * Ignores all its arguments and returns a new zero-length array on each call; the other read
     * builders below follow the same form.
     */
    private byte[] read_cltd_inverter_output_voltage(String pn, byte devAddr, String action) {
        return new byte[] {  };
    }

    private byte[] read_cltd_set_output_priority(String pn, byte devAddr, String action) {
        return new byte[] {  };
    }

    private byte[] read_cltd_set_output_mode(String pn, byte devAddr, String action) {
        return new byte[] {  };
    }

    private byte[] read_cltd_battery_mode(String pn, byte devAddr, String action) {
        return new byte[] {  };
    }

    private byte[] read_cltd_charging_priority(String pn, byte devAddr, String action) {
        return new byte[] {  };
    }

    private byte[] read_cltd_mains_charging_current(String pn, byte devAddr, String action) {
        return new byte[] {  };
    }

    private byte[] read_cltd_maximum_charging_current(String pn, byte devAddr, String action) {
        return new byte[] {  };
    }

    private byte[] read_cltd_12Vbattery_input(String pn, byte devAddr, String action) {
        return new byte[] {  };
    }

    private byte[] read_cltd_system_time(String pn, byte devAddr, String action) {
        return new byte[] {  };
    }

    /**
     * Last read builder; like the others, it returns a new zero-length array, not null.
     */
    private byte[] read_cltd_rating_power(String pn, byte devAddr, String action) {
        return new byte[] {  };
    }
}
