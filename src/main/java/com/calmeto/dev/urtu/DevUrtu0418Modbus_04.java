/*
 * Builds the polling commands for one device at a given bus address, validates each reply frame,
 * and merges the payloads of fourteen replies into one 26-byte record that becomes device data.
 * The list from datFetchCmds fixes the order: reply i is checked by checkFormat4Segment with segSn
 * i, its payload is copied by format from list position i, and the segment check hands its bytes
 * to the inherited parseUrtuSegment with that same index. A reply passes only if its length
 * matches its segment, its trailing two-byte CRC matches one recomputed with the Modbus CRC16
 * tables, and parseUrtuSegment returns a value. parse accepts only the 26-byte record that format
 * produces.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;
import com.calmeto.modbus.ModBusReq;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

/**
 * Holds no instance fields of its own; the segment layout lives in offsets and lengths written
 * into the methods below, so adding or moving a segment means changing datFetchCmds,
 * checkFormat4Segment, format, the 26-byte size in format and parse, and a parseSegN together.
 */
public class DevUrtu0418Modbus_04 extends DevUrtu {
    /**
     * Payload byte counts per segment, indexed like the command list; twelve one-byte segments
     * plus 6 and 8 give 12 + 6 + 8 = 26, the record size built by format and required by parse.
     */
    private static final int SEG0_LEN  =  1;
    private static final int SEG1_LEN  =  1;
    private static final int SEG2_LEN  =  1;
    private static final int SEG3_LEN  =  1;
    private static final int SEG4_LEN  =  1;
    private static final int SEG5_LEN  =  1;
    private static final int SEG6_LEN  =  1;
    private static final int SEG7_LEN  =  1;
    private static final int SEG8_LEN  =  1;
    private static final int SEG9_LEN  =  1;
    private static final int SEG10_LEN  =  1;
    private static final int SEG11_LEN  =  1;
    /**
     * Segment 12 payload: 6 bytes, the 11-byte frame checked for it minus 3 header bytes and 2 CRC
     * bytes.
     */
    private static final int SEG12_LEN  =  6;
    /**
     * Segment 13 payload: 8 bytes, the 13-byte frame minus 3 header bytes and 2 CRC bytes.
     */
    private static final int SEG13_LEN  =  8;
    
    // Modbus CRC16 lookup table, high byte
    private static final char[] crc_hi_table = {
        0x00, 0xC1, 0x81, 0x40, 0x01, 0xC0, 0x80, 0x41, 0x01, 0xC0, 0x80, 0x41, 0x00, 0xC1, 0x81, 0x40,
        0x01, 0xC0, 0x80, 0x41, 0x00, 0xC1, 0x81, 0x40, 0x00, 0xC1, 0x81, 0x40, 0x01, 0xC0, 0x80, 0x41,
        0x01, 0xC0, 0x80, 0x41, 0x00, 0xC1, 0x81, 0x40, 0x00, 0xC1, 0x81, 0x40, 0x01, 0xC0, 0x80, 0x41,
        0x00, 0xC1, 0x81, 0x40, 0x01, 0xC0, 0x80, 0x41, 0x01, 0xC0, 0x80, 0x41, 0x00, 0xC1, 0x81, 0x40,
        0x01, 0xC0, 0x80, 0x41, 0x00, 0xC1, 0x81, 0x40, 0x00, 0xC1, 0x81, 0x40, 0x01, 0xC0, 0x80, 0x41,
        0x00, 0xC1, 0x81, 0x40, 0x01, 0xC0, 0x80, 0x41, 0x01, 0xC0, 0x80, 0x41, 0x00, 0xC1, 0x81, 0x40,
        0x00, 0xC1, 0x81, 0x40, 0x01, 0xC0, 0x80, 0x41, 0x01, 0xC0, 0x80, 0x41, 0x00, 0xC1, 0x81, 0x40,
        0x01, 0xC0, 0x80, 0x41, 0x00, 0xC1, 0x81, 0x40, 0x00, 0xC1, 0x81, 0x40, 0x01, 0xC0, 0x80, 0x41,
        0x01, 0xC0, 0x80, 0x41, 0x00, 0xC1, 0x81, 0x40, 0x00, 0xC1, 0x81, 0x40, 0x01, 0xC0, 0x80, 0x41,
        0x00, 0xC1, 0x81, 0x40, 0x01, 0xC0, 0x80, 0x41, 0x01, 0xC0, 0x80, 0x41, 0x00, 0xC1, 0x81, 0x40,
        0x00, 0xC1, 0x81, 0x40, 0x01, 0xC0, 0x80, 0x41, 0x01, 0xC0, 0x80, 0x41, 0x00, 0xC1, 0x81, 0x40,
        0x01, 0xC0, 0x80, 0x41, 0x00, 0xC1, 0x81, 0x40, 0x00, 0xC1, 0x81, 0x40, 0x01, 0xC0, 0x80, 0x41,
        0x00, 0xC1, 0x81, 0x40, 0x01, 0xC0, 0x80, 0x41, 0x01, 0xC0, 0x80, 0x41, 0x00, 0xC1, 0x81, 0x40,
        0x01, 0xC0, 0x80, 0x41, 0x00, 0xC1, 0x81, 0x40, 0x00, 0xC1, 0x81, 0x40, 0x01, 0xC0, 0x80, 0x41,
        0x01, 0xC0, 0x80, 0x41, 0x00, 0xC1, 0x81, 0x40, 0x00, 0xC1, 0x81, 0x40, 0x01, 0xC0, 0x80, 0x41,
        0x00, 0xC1, 0x81, 0x40, 0x01, 0xC0, 0x80, 0x41, 0x01, 0xC0, 0x80, 0x41, 0x00, 0xC1, 0x81, 0x40
    };
    
    // Modbus CRC16 lookup table, low byte
    private static final char[] crc_lo_table = {
        0x00, 0xC0, 0xC1, 0x01, 0xC3, 0x03, 0x02, 0xC2, 0xC6, 0x06, 0x07, 0xC7, 0x05, 0xC5, 0xC4, 0x04,
        0xCC, 0x0C, 0x0D, 0xCD, 0x0F, 0xCF, 0xCE, 0x0E, 0x0A, 0xCA, 0xCB, 0x0B, 0xC9, 0x09, 0x08, 0xC8,
        0xD8, 0x18, 0x19, 0xD9, 0x1B, 0xDB, 0xDA, 0x1A, 0x1E, 0xDE, 0xDF, 0x1F, 0xDD, 0x1D, 0x1C, 0xDC,
        0x14, 0xD4, 0xD5, 0x15, 0xD7, 0x17, 0x16, 0xD6, 0xD2, 0x12, 0x13, 0xD3, 0x11, 0xD1, 0xD0, 0x10,
        0xF0, 0x30, 0x31, 0xF1, 0x33, 0xF3, 0xF2, 0x32, 0x36, 0xF6, 0xF7, 0x37, 0xF5, 0x35, 0x34, 0xF4,
        0x3C, 0xFC, 0xFD, 0x3D, 0xFF, 0x3F, 0x3E, 0xFE, 0xFA, 0x3A, 0x3B, 0xFB, 0x39, 0xF9, 0xF8, 0x38,
        0x28, 0xE8, 0xE9, 0x29, 0xEB, 0x2B, 0x2A, 0xEA, 0xEE, 0x2E, 0x2F, 0xEF, 0x2D, 0xED, 0xEC, 0x2C,
        0xE4, 0x24, 0x25, 0xE5, 0x27, 0xE7, 0xE6, 0x26, 0x22, 0xE2, 0xE3, 0x23, 0xE1, 0x21, 0x20, 0xE0,
        0xA0, 0x60, 0x61, 0xA1, 0x63, 0xA3, 0xA2, 0x62, 0x66, 0xA6, 0xA7, 0x67, 0xA5, 0x65, 0x64, 0xA4,
        0x6C, 0xAC, 0xAD, 0x6D, 0xAF, 0x6F, 0x6E, 0xAE, 0xAA, 0x6A, 0x6B, 0xAB, 0x69, 0xA9, 0xA8, 0x68,
        0x78, 0xB8, 0xB9, 0x79, 0xBB, 0x7B, 0x7A, 0xBA, 0xBE, 0x7E, 0x7F, 0xBF, 0x7D, 0xBD, 0xBC, 0x7C,
        0xB4, 0x74, 0x75, 0xB5, 0x77, 0xB7, 0xB6, 0x76, 0x72, 0xB2, 0xB3, 0x73, 0xB1, 0x71, 0x70, 0xB0,
        0x50, 0x90, 0x91, 0x51, 0x93, 0x53, 0x52, 0x92, 0x96, 0x56, 0x57, 0x97, 0x55, 0x95, 0x94, 0x54,
        0x9C, 0x5C, 0x5D, 0x9D, 0x5F, 0x9F, 0x9E, 0x5E, 0x5A, 0x9A, 0x9B, 0x5B, 0x99, 0x59, 0x58, 0x98,
        0x88, 0x48, 0x49, 0x89, 0x4B, 0x8B, 0x8A, 0x4A, 0x4E, 0x8E, 0x8F, 0x4F, 0x8D, 0x4D, 0x4C, 0x8C,
        0x44, 0x84, 0x85, 0x45, 0x87, 0x47, 0x46, 0x86, 0x82, 0x42, 0x43, 0x83, 0x41, 0x81, 0x80, 0x40
    };
    
    /**
     * Returns fourteen request frames, one per segment, in the order every other method relies on:
     * list index equals segment number. The first twelve use function code 0x1 and the last two
     * 0x4, the standard Modbus codes for reading coils and input registers. devaddr goes unchanged
     * into every request, and pn is used here only in debug logging.
     */
    @Override
    public ArrayList<byte[]> datFetchCmds(String pn, byte devaddr) {
        // Capacity 14 matches the number of requests added below, so the list never has to grow.
        ArrayList<byte[]> list = new ArrayList<byte[]>(14);
        byte[] cmd = null;
        // Segment 0 is the only coil read built with 0x2 as its last argument; its reply is still
        // checked as a 6-byte frame with one payload byte.
        cmd = new ModBusReq(devaddr, (byte) 0x1, 0x3040, 0x2).bytes();
        list.add(cmd);
        // The hex dump is built only when debug logging is on, so byte2HexStrSpace does not run on
        // every poll otherwise.
        if (Log.isDebug()) Log.debug("seg0 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cmd));
        
        // Segments 1 through 11 each read a single item at its own address; the addresses are not
        // contiguous, so each takes its own request and its own reply frame.
        cmd = new ModBusReq(devaddr, (byte) 0x1, 0x3051, 0x1).bytes();
        list.add(cmd);
        if (Log.isDebug()) Log.debug("seg2 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cmd));
        
        cmd = new ModBusReq(devaddr, (byte) 0x1, 0x3053, 0x1).bytes();
        list.add(cmd);
        if (Log.isDebug()) Log.debug("seg2 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cmd));
        
        cmd = new ModBusReq(devaddr, (byte) 0x1, 0x3055, 0x1).bytes();
        list.add(cmd);
        if (Log.isDebug()) Log.debug("seg2 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cmd));
        
        cmd = new ModBusReq(devaddr, (byte) 0x1, 0x3057, 0x1).bytes();
        list.add(cmd);
        if (Log.isDebug()) Log.debug("seg2 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cmd));
        
        cmd = new ModBusReq(devaddr, (byte) 0x1, 0x305C, 0x1).bytes();
        list.add(cmd);
        if (Log.isDebug()) Log.debug("seg2 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cmd));
        
        cmd = new ModBusReq(devaddr, (byte) 0x1, 0x3066, 0x1).bytes();
        list.add(cmd);
        if (Log.isDebug()) Log.debug("seg2 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cmd));
        
        cmd = new ModBusReq(devaddr, (byte) 0x1, 0x3069, 0x1).bytes();
        list.add(cmd);
        if (Log.isDebug()) Log.debug("seg2 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cmd));
        
        cmd = new ModBusReq(devaddr, (byte) 0x1, 0x3088, 0x1).bytes();
        list.add(cmd);
        if (Log.isDebug()) Log.debug("seg2 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cmd));
        
        cmd = new ModBusReq(devaddr, (byte) 0x1, 0x308A, 0x1).bytes();
        list.add(cmd);
        if (Log.isDebug()) Log.debug("seg2 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cmd));
        
        cmd = new ModBusReq(devaddr, (byte) 0x1, 0x308B, 0x1).bytes();
        list.add(cmd);
        if (Log.isDebug()) Log.debug("seg2 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cmd));
        
        cmd = new ModBusReq(devaddr, (byte) 0x1, 0x308C, 0x1).bytes();
        list.add(cmd);
        if (Log.isDebug()) Log.debug("seg2 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cmd));
        
        // Segment 12 switches to function 0x4 at 0x1000 with 0x3 as its last argument;
        // checkFormat4Segment expects an 11-byte reply for it, six payload bytes between the
        // 3-byte header and the CRC.
        cmd = new ModBusReq(devaddr, (byte) 0x4, 0x1000, 0x3).bytes();
        list.add(cmd);
        if (Log.isDebug()) Log.debug("seg2 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cmd));
        
        // Segment 13: function 0x4 at 0x100A with 0x4; its reply must be 13 bytes, carrying the 8
        // payload bytes that format places last in the record.
        cmd = new ModBusReq(devaddr, (byte) 0x4, 0x100A, 0x4).bytes();
        list.add(cmd);
        if (Log.isDebug()) Log.debug("seg2 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cmd));
        
        return list;
    }
 
    /**
     * Validates the reply for one segment in three steps that must stay in this order: exact frame
     * length, then CRC, then the segment's own parse. The length test comes first so the CRC is
     * taken over a frame of the expected size and parseSegN's copy from offset 3 stays inside dat.
     * Any segSn outside 0 to 13 yields false, and a null dat throws on the length read. The parsed
     * value is discarded; only whether it is non-null matters here.
     */
    @Override
    public boolean checkFormat4Segment(String pn, int segSn, byte[] dat) {
        // 1 byte
        if (segSn == 0) {
            // A one-byte payload frame is 3 header bytes + 1 data byte + 2 CRC bytes = 6.
            if (dat.length != 6) {
                if (Log.isDebug()) Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, segSn, Net.byte2HexStrSpace(dat));
                return false;
            }
            // The CRC is checked over the whole frame; checkCrc works on a copy, so dat is left
            // unchanged.
            if (!checkCrc(dat)) {
                if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                return false;
            }
            
            // The payload starts at index 3, right after the three header bytes, and is 1 byte
            // long for segments 0 to 11.
            return (parseSeg0(dat, 3, 1) != null);
            
        } else if (segSn == 1) {
            // Segments 1 to 11 repeat the segment 0 checks with only the index changed; each
            // routes to its own parseSegN so the index given to parseUrtuSegment matches segSn.
            if (dat.length != 6) {
                if (Log.isDebug()) Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, segSn, Net.byte2HexStrSpace(dat));
                return false;
            }
            if (!checkCrc(dat)) {
                if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                return false;
            }
            
            return (parseSeg1(dat, 3, 1) != null);
            
        } else if (segSn == 2) {
            if (dat.length != 6) {
                if (Log.isDebug()) Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, segSn, Net.byte2HexStrSpace(dat));
                return false;
            }
            if (!checkCrc(dat)) {
                if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                return false;
            }
            
            return (parseSeg2(dat, 3, 1) != null);
            
        } else if (segSn == 3) {
            if (dat.length != 6) {
                if (Log.isDebug()) Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, segSn, Net.byte2HexStrSpace(dat));
                return false;
            }
            if (!checkCrc(dat)) {
                if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                return false;
            }
            
            return (parseSeg3(dat, 3, 1) != null);
            
        } else if (segSn == 4) {
            if (dat.length != 6) {
                if (Log.isDebug()) Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, segSn, Net.byte2HexStrSpace(dat));
                return false;
            }
            if (!checkCrc(dat)) {
                if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                return false;
            }
            
            return (parseSeg4(dat, 3, 1) != null);
            
        } else if (segSn == 5) {
            if (dat.length != 6) {
                if (Log.isDebug()) Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, segSn, Net.byte2HexStrSpace(dat));
                return false;
            }
            if (!checkCrc(dat)) {
                if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                return false;
            }
            
            return (parseSeg5(dat, 3, 1) != null);
            
        } else if (segSn == 6) {
            if (dat.length != 6) {
                if (Log.isDebug()) Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, segSn, Net.byte2HexStrSpace(dat));
                return false;
            }
            if (!checkCrc(dat)) {
                if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                return false;
            }
            
            return (parseSeg6(dat, 3, 1) != null);
            
        } else if (segSn == 7) {
            if (dat.length != 6) {
                if (Log.isDebug()) Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, segSn, Net.byte2HexStrSpace(dat));
                return false;
            }
            if (!checkCrc(dat)) {
                if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                return false;
            }
            
            return (parseSeg7(dat, 3, 1) != null);
            
        } else if (segSn == 8) {
            if (dat.length != 6) {
                if (Log.isDebug()) Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, segSn, Net.byte2HexStrSpace(dat));
                return false;
            }
            if (!checkCrc(dat)) {
                if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                return false;
            }
            
            return (parseSeg8(dat, 3, 1) != null);
            
        } else if (segSn == 9) {
            if (dat.length != 6) {
                if (Log.isDebug()) Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, segSn, Net.byte2HexStrSpace(dat));
                return false;
            }
            if (!checkCrc(dat)) {
                if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                return false;
            }
            
            return (parseSeg9(dat, 3, 1) != null);
            
        } else if (segSn == 10) {
            if (dat.length != 6) {
                if (Log.isDebug()) Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, segSn, Net.byte2HexStrSpace(dat));
                return false;
            }
            if (!checkCrc(dat)) {
                if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                return false;
            }
            
            return (parseSeg10(dat, 3, 1) != null);
            
        } else if (segSn == 11) {
            if (dat.length != 6) {
                if (Log.isDebug()) Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, segSn, Net.byte2HexStrSpace(dat));
                return false;
            }
            if (!checkCrc(dat)) {
                if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                return false;
            }
            
            return (parseSeg11(dat, 3, 1) != null);
            
        // 6 bytes
        } else if (segSn == 12) {
            // Segment 12: 3 + 6 + 2 = 11 bytes, with the payload at indices 3..8 and the CRC at
            // indices 9 and 10.
            if (dat.length != 11) {
                if (Log.isDebug()) Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, segSn, Net.byte2HexStrSpace(dat));
                return false;
            }
            if (!checkCrc(dat)) {
                if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                return false;
            }
            
            // The length argument 6 must equal the one parseSeg12 demands, or it returns null and
            // the frame is rejected.
            return (parseSeg12(dat, 3, 6) != null);
            
        } else if (segSn == 13) {
            // Segment 13: 3 + 8 + 2 = 13 bytes, payload at indices 3..10, CRC at 11 and 12.
            if (dat.length != 13) {
                if (Log.isDebug()) Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, segSn, Net.byte2HexStrSpace(dat));
                return false;
            }
            if (!checkCrc(dat)) {
                if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                return false;
            }
            
            return (parseSeg13(dat, 3, 8) != null);
            
        } else {
            // Unknown segment numbers are rejected rather than thrown on, so a caller stepping
            // past 13 just sees false.
            return false;
        }
    }
 
    /**
     * Packs the payload of each reply into one 26-byte record by dropping the 3 header bytes and
     * the 2 CRC bytes. Every source starts at index 3 and each destination offset is the running
     * sum of earlier payload lengths, so segment 12 begins at 12 and segment 13 at 12 + 6 = 18,
     * ending at 18 + 8 = 26. Lengths are not re-checked: fewer than 14 entries makes list.get
     * throw and a shorter entry makes arraycopy throw, so the list is expected to hold replies
     * already passed by checkFormat4Segment, in segment order.
     */
    @Override
    public final byte[] format(ArrayList<byte[]> list) {
        // Size fixed at 26; parse rejects any other length, so this and the offsets below must
        // change together.
        byte[] dat = new byte[26];
 
        // Segments 0 to 11 contribute one byte each, landing at the record index equal to the
        // segment number.
        System.arraycopy(list.get(0), 3, dat, 0, 1);
        System.arraycopy(list.get(1), 3, dat, 1, 1);
        System.arraycopy(list.get(2), 3, dat, 2, 1);
        System.arraycopy(list.get(3), 3, dat, 3, 1);
        System.arraycopy(list.get(4), 3, dat, 4, 1);
        System.arraycopy(list.get(5), 3, dat, 5, 1);
        System.arraycopy(list.get(6), 3, dat, 6, 1);
        System.arraycopy(list.get(7), 3, dat, 7, 1);
        System.arraycopy(list.get(8), 3, dat, 8, 1);
        System.arraycopy(list.get(9), 3, dat, 9, 1);
        System.arraycopy(list.get(10), 3, dat, 10, 1);
        System.arraycopy(list.get(11), 3, dat, 11, 1);
        // Six bytes from segment 12 fill record indices 12..17.
        System.arraycopy(list.get(12), 3, dat, 12, 6);
        // Eight bytes from segment 13 fill record indices 18..25, the end of the record.
        System.arraycopy(list.get(13), 3, dat, 18, 8);
 
        return dat;
    }
 
    /**
     * Turns a record from format into device data, or returns null when it is not exactly 26 bytes
     * or when the device data object reports that its segments failed to parse.
     */
    @Override
    public final DevData parse(byte[] dat) {
        // A null dat throws here instead of returning null.
        if (dat.length != 26) return null;
        
        // The record is passed both at construction and to parseUrtuSegments; the object is
        // returned only when that second call reports success.
        DevDataUrtu0x0418 d = new DevDataUrtu0x0418(this, dat);
        
        return (d.parseUrtuSegments(dat)) ? (d) : (null);
    }
    
    /**
     * Copies one segment's payload into its own array and passes it, tagged with segment index 0,
     * to the inherited parseUrtuSegment. The copy happens before the length test, so offset +
     * length must already fit inside dat, and a negative length throws instead of returning null.
     * A length other than 1 returns null, which checkFormat4Segment turns into false; parseSeg1 to
     * parseSeg11 follow the same steps with their own index.
     */
    private final UrtuSegmentVal parseSeg0(byte[] dat, int offset, int length) {
        final byte[] segDat = new byte[length];
        System.arraycopy(dat, offset, segDat, 0, length);
        
        if (length != 1) return null;
        
        return parseUrtuSegment(0, segDat);
    }
    
    private final UrtuSegmentVal parseSeg1(byte[] dat, int offset, int length) {
        final byte[] segDat = new byte[length];
        System.arraycopy(dat, offset, segDat, 0, length);
        
        if (length != 1) return null;
        
        return parseUrtuSegment(1, segDat);
    }
    
    private final UrtuSegmentVal parseSeg2(byte[] dat, int offset, int length) {
        final byte[] segDat = new byte[length];
        System.arraycopy(dat, offset, segDat, 0, length);
        
        if (length != 1) return null;
        
        return parseUrtuSegment(2, segDat);
    }
    
    private final UrtuSegmentVal parseSeg3(byte[] dat, int offset, int length) {
        final byte[] segDat = new byte[length];
        System.arraycopy(dat, offset, segDat, 0, length);
        
        if (length != 1) return null;
        
        return parseUrtuSegment(3, segDat);
    }
    
    private final UrtuSegmentVal parseSeg4(byte[] dat, int offset, int length) {
        final byte[] segDat = new byte[length];
        System.arraycopy(dat, offset, segDat, 0, length);
        
        if (length != 1) return null;
        
        return parseUrtuSegment(4, segDat);
    }
    
    private final UrtuSegmentVal parseSeg5(byte[] dat, int offset, int length) {
        final byte[] segDat = new byte[length];
        System.arraycopy(dat, offset, segDat, 0, length);
        
        if (length != 1) return null;
        
        return parseUrtuSegment(5, segDat);
    }
    
    private final UrtuSegmentVal parseSeg6(byte[] dat, int offset, int length) {
        final byte[] segDat = new byte[length];
        System.arraycopy(dat, offset, segDat, 0, length);
        
        if (length != 1) return null;
        
        return parseUrtuSegment(6, segDat);
    }
    
    private final UrtuSegmentVal parseSeg7(byte[] dat, int offset, int length) {
        final byte[] segDat = new byte[length];
        System.arraycopy(dat, offset, segDat, 0, length);
        
        if (length != 1) return null;
        
        return parseUrtuSegment(7, segDat);
    }
    
    private final UrtuSegmentVal parseSeg8(byte[] dat, int offset, int length) {
        final byte[] segDat = new byte[length];
        System.arraycopy(dat, offset, segDat, 0, length);
        
        if (length != 1) return null;
        
        return parseUrtuSegment(8, segDat);
    }
    
    private final UrtuSegmentVal parseSeg9(byte[] dat, int offset, int length) {
        final byte[] segDat = new byte[length];
        System.arraycopy(dat, offset, segDat, 0, length);
        
        if (length != 1) return null;
        
        return parseUrtuSegment(9, segDat);
    }
    
    private final UrtuSegmentVal parseSeg10(byte[] dat, int offset, int length) {
        final byte[] segDat = new byte[length];
        System.arraycopy(dat, offset, segDat, 0, length);
        
        if (length != 1) return null;
        
        return parseUrtuSegment(10, segDat);
    }
    
    private final UrtuSegmentVal parseSeg11(byte[] dat, int offset, int length) {
        final byte[] segDat = new byte[length];
        System.arraycopy(dat, offset, segDat, 0, length);
        
        if (length != 1) return null;
        
        return parseUrtuSegment(11, segDat);
    }
    
    /**
     * Same steps as parseSeg0 with index 12, but the payload must be 6 bytes; called with offset 3
     * on an 11-byte frame it copies indices 3..8.
     */
    private final UrtuSegmentVal parseSeg12(byte[] dat, int offset, int length) {
        final byte[] segDat = new byte[length];
        System.arraycopy(dat, offset, segDat, 0, length);
        
        if (length != 6) return null;
        
        return parseUrtuSegment(12, segDat);
    }
    
    /**
     * Index 13 with an 8-byte payload; from a 13-byte frame it copies indices 3..10, leaving the
     * two CRC bytes out.
     */
    private final UrtuSegmentVal parseSeg13(byte[] dat, int offset, int length) {
        final byte[] segDat = new byte[length];
        System.arraycopy(dat, offset, segDat, 0, length);
        
        if (length != 8) return null;
        
        return parseUrtuSegment(13, segDat);
    }
 
    /**
     * 向指定的数据包中填入crc校验数值并填充到2个crc的位置<br>
     * 校验范围为不包含crc的所有字节, 即: 本函数会重新设置最后2个字节作为crc校验值
     * @param dat 数据包
     */
    public static final void fillCrc(byte dat[]){
        // Both CRC halves start at 0xFF, the all-ones starting value that the Modbus CRC16 uses.
        char crc_hi = (char) 0x00ff;
        char crc_lo = (char) 0x00ff;
        // char serves as an unsigned holder; every value stored in index, crc_hi and crc_lo stays
        // within 0..255, so it is always a valid index into the 256-entry tables.
        char index;
        
        // Only the first length - 2 bytes are covered; the last two are the slot being filled, so
        // their old contents never affect the result. A dat shorter than 2 bytes gives a negative
        // array size and throws NegativeArraySizeException, while exactly 2 bytes leaves an empty
        // range and writes the value built from the two starting halves.
        final char[] chars = new char[dat.length - 2];
        for (int i = 0; i < dat.length - 2; ++i) {
            // Masking with 0xff removes sign extension, so a byte holding -1 becomes 255 rather
            // than 65535 and the table index stays in range.
            chars[i] = (char) (dat[i] & 0x00ff);
        }

        // Table-driven update, one step per byte: the high half XOR the next byte picks a table
        // entry, the new high half is the old low half XOR the high-table entry, and the new low
        // half is the low-table entry.
        for (int i = 0; i < chars.length; ++i) {
            index = (char) (crc_hi ^ chars[i]);
            crc_hi = (char) (crc_lo ^ crc_hi_table[index]);
            crc_lo = crc_lo_table[index];
        }
        
        // Combines the two halves into one 16-bit value, with the high half in bits 8..15.
        char crc = (char) ((crc_hi << 8) | crc_lo);
        
        // The cast to short keeps all 16 bits; Net.short2byte decides the order in which they land
        // in the last two positions, and checkCrc reads them back with Net.byte2short.
        final byte[] arr = Net.short2byte((short) crc);
        // The CRC is written in place, so the caller's array is modified.
        System.arraycopy(arr, 0, dat, dat.length - 2, 2);
    }
    
    /**
     * 指定的数据包的crc校验是否通过
     * @param dat 数据包
     * @return 校验是否通过
     */
    public static final boolean checkCrc(byte[] dat) {
        // The received CRC is read from the last two bytes; checkFormat4Segment only calls this on
        // frames of 6, 11 or 13 bytes, all of which leave room for it.
        final int crc = Net.short2int(Net.byte2short(dat, dat.length - 2));
        
        // Works on a copy because fillCrc overwrites the last two bytes of its argument; this way
        // the caller's frame keeps the CRC it arrived with.
        final byte[] crcDat = new byte[dat.length];
        System.arraycopy(dat, 0, crcDat, 0, dat.length);
        crcDat[crcDat.length - 2] = 0;
        crcDat[crcDat.length - 1] = 0;
        
        fillCrc(crcDat);
        // The computed CRC is read back with the same conversions as the received one, so both
        // sides go through identical byte-to-int steps before the comparison.
        final int newCrc = Net.short2int(Net.byte2short(crcDat, crcDat.length - 2));
        
        // A single changed byte in the covered range, or in the stored CRC, gives a mismatch here
        // and so a false from checkFormat4Segment.
        return (newCrc == crc);
    }
}
