/*
 * Handles a device model whose data is fetched as six segments. datFetchCmds builds six 9-byte
 * requests that each end in a CRC written by fillCrc. checkFormat4Segment accepts the reply for
 * segment n only if its length is SEGn_LEN + 5, checkCrc accepts its last two bytes and its
 * payload from offset 3 parses. format joins the six payloads into one 282-byte buffer, and parse
 * checks that length before handing the buffer to DevDataUrtu0931TianYuan. The request order in
 * the list is the segment index the other methods use.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;
import com.calmeto.modbus.CalmetoCollector;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

/**
 * The six payload lengths 83, 60, 23, 58, 33 and 25 add up to 282, the length format produces and
 * parse requires. Each reply is 5 bytes longer than its payload.
 */
public class DevUrtu0931TianYuan extends DevUrtu {
	/** 分段 PDU 中除业务数据外的字节数, 业务数据从第 3 字节开始, 末尾 2 字节为 CRC */
    final private static int PREFIX_SUFFIX = 5;

    /** 分段内业务数据长度 */
    final private static int SEG0_LEN = 83;
    /** 分段内业务数据长度 */
    final private static int SEG1_LEN = 60;
    /** 分段内业务数据长度 */
    final private static int SEG2_LEN = 23;
    /** 分段内业务数据长度 */
    final private static int SEG3_LEN = 58;
    /** 分段内业务数据长度 */
    final private static int SEG4_LEN = 33;
    /** 分段内业务数据长度 */
    final private static int SEG5_LEN = 25;
    
    @Override
    public ArrayList<byte[]> datFetchCmds(String pn, byte devAddr) {
    	
        ArrayList<byte[]> cmds = new ArrayList<>();

        // Byte 0 is the device address, byte 1 is 0xA2 for segments 0 to 2 and 0xA3 for segments 3
        // to 5, and byte 2 counts 1 to 3 within each group. Bytes 3 to 6 stay zero because Java
        // zero-fills new arrays, and bytes 7 and 8 receive the CRC of bytes 0 to 6.
        byte[] cmdSeg0 = new byte[9];
        cmdSeg0[0] = devAddr;
        cmdSeg0[1] = (byte) 0xA2;
        cmdSeg0[2] = (byte) 0x01;
        // fillCrc writes into the array it is given and returns that same array, so this
        // assignment keeps the same reference.
        cmdSeg0 = fillCrc(cmdSeg0);

        byte[] cmdSeg1 = new byte[9];
        cmdSeg1[0] = devAddr;
        cmdSeg1[1] = (byte) 0xA2;
        cmdSeg1[2] = (byte) 0x02;
        cmdSeg1 = fillCrc(cmdSeg1);

        byte[] cmdSeg2 = new byte[9];
        cmdSeg2[0] = devAddr;
        cmdSeg2[1] = (byte) 0xA2;
        cmdSeg2[2] = (byte) 0x03;
        cmdSeg2 = fillCrc(cmdSeg2);

        byte[] cmdSeg3 = new byte[9];
        cmdSeg3[0] = devAddr;
        cmdSeg3[1] = (byte) 0xA3;
        cmdSeg3[2] = (byte) 0x01;
        cmdSeg3 = fillCrc(cmdSeg3);

        byte[] cmdSeg4 = new byte[9];
        cmdSeg4[0] = devAddr;
        cmdSeg4[1] = (byte) 0xA3;
        cmdSeg4[2] = (byte) 0x02;
        cmdSeg4 = fillCrc(cmdSeg4);

        byte[] cmdSeg5 = new byte[9];
        cmdSeg5[0] = devAddr;
        cmdSeg5[1] = (byte) 0xA3;
        cmdSeg5[2] = (byte) 0x03;
        cmdSeg5 = fillCrc(cmdSeg5);

        // List positions 0 to 5 become the segment indexes checked in checkFormat4Segment and read
        // in format, so this order must match theirs.
        cmds.add(cmdSeg0);
        cmds.add(cmdSeg1);
        cmds.add(cmdSeg2);
        cmds.add(cmdSeg3);
        cmds.add(cmdSeg4);
        cmds.add(cmdSeg5);
        
        return cmds;
    }

    @Override
    public boolean checkFormat4Segment(String pn, int index, byte[] cmd) {

        // The length test runs first so that checkCrc and the copy in parseSeg0 work on a buffer
        // known to be long enough. Required lengths are 88, 65, 28, 63, 38 and 30 bytes for
        // indexes 0 to 5.
        if (index == 0) {
			if (cmd.length != (SEG0_LEN + PREFIX_SUFFIX)) {
			    if (Log.isDebug())
			        Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG0_LEN + PREFIX_SUFFIX, cmd.length);
			
			    return false;
			}
			
			// For an 88-byte segment 0 reply, the CRC is computed over bytes 0 to 85 and compared
			// with bytes 86 and 87.
			if (false == checkCrc(cmd)) {
			    if (Log.isDebug())
			        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(cmd));
			    return false;
			}
			// The payload is bytes 3 to 85, just before the two CRC bytes.
			return parseSeg0(cmd, 3, SEG0_LEN) != null ? true : false;
		}
        
        if (index == 1) {
			if (cmd.length != (SEG1_LEN + PREFIX_SUFFIX)) {
			    if (Log.isDebug())
			        Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG1_LEN + PREFIX_SUFFIX, cmd.length);
			
			    return false;
			}
			
			if (false == checkCrc(cmd)) {
			    if (Log.isDebug())
			        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(cmd));
			    return false;
			}
			return parseSeg1(cmd, 3, SEG1_LEN) != null ? true : false;
		}
        
        if (index == 2) {
			if (cmd.length != (SEG2_LEN + PREFIX_SUFFIX)) {
			    if (Log.isDebug())
			        Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG2_LEN + PREFIX_SUFFIX, cmd.length);
			
			    return false;
			}
			
			if (false == checkCrc(cmd)) {
			    if (Log.isDebug())
			        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(cmd));
			    return false;
			}
			return parseSeg2(cmd, 3, SEG2_LEN) != null ? true : false;
		}
        
        if (index == 3) {
			if (cmd.length != (SEG3_LEN + PREFIX_SUFFIX)) {
			    if (Log.isDebug())
			        Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG3_LEN + PREFIX_SUFFIX, cmd.length);
			
			    return false;
			}
			
			if (false == checkCrc(cmd)) {
			    if (Log.isDebug())
			        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(cmd));
			    return false;
			}
			return parseSeg3(cmd, 3, SEG3_LEN) != null ? true : false;
		}
        
        if (index == 4) {
			if (cmd.length != (SEG4_LEN + PREFIX_SUFFIX)) {
			    if (Log.isDebug())
			        Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG4_LEN + PREFIX_SUFFIX, cmd.length);
			
			    return false;
			}
			
			if (false == checkCrc(cmd)) {
			    if (Log.isDebug())
			        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(cmd));
			    return false;
			}
			return parseSeg4(cmd, 3, SEG4_LEN) != null ? true : false;
		}
        
        if (index == 5) {
			if (cmd.length != (SEG5_LEN + PREFIX_SUFFIX)) {
			    if (Log.isDebug())
			        Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG5_LEN + PREFIX_SUFFIX, cmd.length);
			
			    return false;
			}
			
			if (false == checkCrc(cmd)) {
			    if (Log.isDebug())
			        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(cmd));
			    return false;
			}
			return parseSeg5(cmd, 3, SEG5_LEN) != null ? true : false;
		}
        
        // Any index outside 0 to 5 is rejected.
        return false;        
    }

    @Override
    public byte[] format(ArrayList<byte[]> cmds) {

        // The size comes from the received lengths minus 30 (five bytes for each of six segments).
        // With replies that passed their length checks this is 312 - 30 = 282. Fewer than six
        // entries throws an IndexOutOfBoundsException.
        byte[] cmdAll = new byte[cmds.get(0).length + cmds.get(1).length + cmds.get(2).length + cmds.get(3).length + cmds.get(4).length + cmds.get(5).length - PREFIX_SUFFIX * 6];
        
        // 分段合并回原始设备映射文件
        System.arraycopy(cmds.get(0), PREFIX_SUFFIX - 2, cmdAll, 0, SEG0_LEN);
        // Payloads are read from index 3 and placed at offsets 83, 143, 166, 224 and 257 for
        // segments 1 to 5, so the last copy ends at 282.
        System.arraycopy(cmds.get(1), PREFIX_SUFFIX - 2, cmdAll, 0 + SEG0_LEN, SEG1_LEN);
        System.arraycopy(cmds.get(2), PREFIX_SUFFIX - 2, cmdAll, 0 + SEG0_LEN + SEG1_LEN, SEG2_LEN);
        System.arraycopy(cmds.get(3), PREFIX_SUFFIX - 2, cmdAll, 0 + SEG0_LEN + SEG1_LEN + SEG2_LEN, SEG3_LEN);
        System.arraycopy(cmds.get(4), PREFIX_SUFFIX - 2, cmdAll, 0 + SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN, SEG4_LEN);
        System.arraycopy(cmds.get(5), PREFIX_SUFFIX - 2, cmdAll, 0 + SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN, SEG5_LEN);

        return cmdAll;        
    }

    @Override
    public DevData parse(byte[] dat) {
    	
    	// devBufLen sums to 282, so only a buffer the size of format's output is parsed.
    	int devBufLen = 0;
        devBufLen += SEG0_LEN;
        devBufLen += SEG1_LEN;
        devBufLen += SEG2_LEN;
        devBufLen += SEG3_LEN;
        devBufLen += SEG4_LEN;
        devBufLen += SEG5_LEN;

        if (dat.length != devBufLen)
            return null;

        DevDataUrtu0931TianYuan vals = new DevDataUrtu0931TianYuan(this, dat);

        // Returns the new object only if its parseUrtuSegments call succeeds, otherwise null.
        return vals.parseUrtuSegments(dat) ? vals : null;        
    }

    /**
     * Copies length bytes from offset into a new array and passes them with the segment number to
     * parseUrtuSegment. Any length other than SEG0_LEN yields null; from checkFormat4Segment the
     * length always matches.
     */
    private final UrtuSegmentVal parseSeg0(byte[] pdu, int offset, int length) {
    	byte[] dat = new byte[length];
    	System.arraycopy(pdu, offset, dat, 0, dat.length);
    	
    	if (length != SEG0_LEN)
    		return null;
    	
    	return parseUrtuSegment(0, dat);
    }
    
    /**
     * Same steps as parseSeg0 for segment 1; parseSeg2 to parseSeg5 below repeat them with their
     * own lengths.
     */
    private final UrtuSegmentVal parseSeg1(byte[] pdu, int offset, int length) {
    	byte[] dat = new byte[length];
    	System.arraycopy(pdu, offset, dat, 0, dat.length);
    	
    	if (length != SEG1_LEN)
    		return null;
    	
    	return parseUrtuSegment(1, dat);
    }
    
    private final UrtuSegmentVal parseSeg2(byte[] pdu, int offset, int length) {
    	byte[] dat = new byte[length];
    	System.arraycopy(pdu, offset, dat, 0, dat.length);
    	
    	if (length != SEG2_LEN)
    		return null;
    	
    	return parseUrtuSegment(2, dat);
    }
    
    private final UrtuSegmentVal parseSeg3(byte[] pdu, int offset, int length) {
    	byte[] dat = new byte[length];
    	System.arraycopy(pdu, offset, dat, 0, dat.length);
    	
    	if (length != SEG3_LEN)
    		return null;
    	
    	return parseUrtuSegment(3, dat);
    }
    
    private final UrtuSegmentVal parseSeg4(byte[] pdu, int offset, int length) {
    	byte[] dat = new byte[length];
    	System.arraycopy(pdu, offset, dat, 0, dat.length);
    	
    	if (length != SEG4_LEN)
    		return null;
    	
    	return parseUrtuSegment(4, dat);
    }
    
    private final UrtuSegmentVal parseSeg5(byte[] pdu, int offset, int length) {
    	byte[] dat = new byte[length];
    	System.arraycopy(pdu, offset, dat, 0, dat.length);
    	
    	if (length != SEG5_LEN)
    		return null;
    	
    	return parseUrtuSegment(5, dat);
    }

    /**
     * 计算 buf 中除最后 2 字节外数据的 CRC, 写入最后 2 字节
     */
    public final static byte[] fillCrc(byte[] buf) {
        // Computes CalmetoCollector.crc over every byte except the last two and passes it through
        // Net.h2l_short and Net.short2byte. The first two bytes of that result go into the final
        // two positions of buf. buf needs at least two bytes and is changed in place.
        System.arraycopy(Net.short2byte(Net.h2l_short(CalmetoCollector.crc(buf, 0, buf.length - 2))), 0, buf,
                buf.length - 2, 2);

        return buf;
    }

    /**
     * 校验给定 buf 的 crc 是否正确
     */
    public final static boolean checkCrc(byte[] buf) {
        // Recomputes the same transformed CRC that fillCrc writes and compares it with the short
        // Net.byte2short reads from the final two bytes. buf needs at least two bytes.
        return Net.h2l_short(CalmetoCollector.crc(buf, 0, buf.length - 2)) == Net.byte2short(buf, buf.length - 2);
    }
}
