/*
 * Drives a device read in three request/reply exchanges. datFetchCmds builds three 8-byte requests
 * made of the address, a command byte (0xA1, 0xA2 or 0xA3), 0x01, zero padding and an additive
 * checksum. checkFormat4Segment checks each reply against its fixed length and checksum and
 * test-parses its payload as segment 0, 1 or 2. format drops the 3-byte header and 1-byte checksum
 * of each reply and joins the payloads. parse hands the resulting 80 bytes to DevDataUrtuTianYuan.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

public class DevUrtuTianYuan extends DevUrtu
{
	/**
	 * Payloads are 41, 22 and 17 bytes long; each reply adds PREFIX_SUFFIX = 4 bytes (a 3-byte
	 * header and a 1-byte checksum), so replies are 45, 26 and 21 bytes.
	 */
	private static final int SEG0_LEN     = 0x29;
	private static final int SEG1_LEN     = 0x16;
	private static final int SEG2_LEN     = 0x11;
	private static final int PREFIX_SUFFIX = 4;
    
    @Override
    public ArrayList<byte[]> datFetchCmds(String pn, byte modbusaddr)
	{
    	ArrayList<byte[]> al = new ArrayList<>();
    	byte[] data;
    	
    	// Bytes 3 to 6 stay zero, and fillCrc writes the sum of bytes 0..6 into byte 7; with
    	// address 0x01 this request becomes 01 A1 01 00 00 00 00 A3.
    	data = new byte[8];
    	data[0] = modbusaddr;
    	data[1] = (byte) 0xA1;
    	data[2] = (byte) 0x01;
    	fillCrc(data);
    	al.add(data);
    	
    	data = new byte[8];
    	data[0] = modbusaddr;
    	data[1] = (byte) 0xA2;
    	data[2] = (byte) 0x01;
    	fillCrc(data);
    	al.add(data);
    	
    	data = new byte[8];
    	data[0] = modbusaddr;
    	data[1] = (byte) 0xA3;
    	data[2] = (byte) 0x01;
    	fillCrc(data);
    	al.add(data);
    	
    	return al;
	}

	@Override
	public boolean checkFormat4Segment(String pn, int segidx, byte[] segdat)
	{
		switch(segidx)
		{
			case 0: //sn
				if(segdat.length != PREFIX_SUFFIX + SEG0_LEN)
				{
					if(Log.isDebug()) Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, PREFIX_SUFFIX + SEG0_LEN, segdat.length);
					return false;
				}
				if(!checkCrc(segdat))
				{
					if(Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(segdat));
					return false;
				}
				// The payload starts at offset 3; the parsed value only decides whether the reply
				// is accepted and is not kept.
				if(parseSeg0(segdat, PREFIX_SUFFIX-1, SEG0_LEN) == null) return false;
				break;
			case 1: //dat
				if(segdat.length != PREFIX_SUFFIX + SEG1_LEN)
				{
					if(Log.isDebug()) Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, PREFIX_SUFFIX + SEG1_LEN, segdat.length);
					return false;
				}
				if(!checkCrc(segdat))
				{
					if(Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(segdat));
					return false;
				}
						
				if(parseSeg1(segdat, PREFIX_SUFFIX-1, SEG1_LEN) == null) return false;
				break;
			case 2: //pdt
				if(segdat.length != PREFIX_SUFFIX + SEG2_LEN)
				{
					if(Log.isDebug()) Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, PREFIX_SUFFIX + SEG2_LEN, segdat.length);
					return false;
				}
				if(!checkCrc(segdat))
				{
					if(Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(segdat));
					return false;
				}
						
				if(parseSeg2(segdat, PREFIX_SUFFIX-1, SEG2_LEN) == null) return false;
				break;
			default:
				return false;
		}
		
		return true;
	}

	@Override
	public byte[] format(ArrayList<byte[]> seg)
	{
		// Valid replies give 45 + 26 + 21 - 12 = 80 bytes, with payloads at offsets 0, 41 and 63
		// (41 + 22).
		byte[] b = new byte[seg.get(0).length + seg.get(1).length + seg.get(2).length - PREFIX_SUFFIX*3];
		
		System.arraycopy(seg.get(0), PREFIX_SUFFIX-1, b,                             0, SEG0_LEN);
		System.arraycopy(seg.get(1), PREFIX_SUFFIX-1, b, SEG0_LEN,                   SEG1_LEN);
		System.arraycopy(seg.get(2), PREFIX_SUFFIX-1, b, SEG0_LEN + SEG1_LEN,        SEG2_LEN);
		return b;
	}
	
	
	//解析合并后的三个分包
	@Override
	public DevData parse(byte[] pdu)
	{
		// Requires exactly the 80-byte buffer built by format; the data object is returned only if
		// its segments parse.
		if(pdu.length != SEG0_LEN + SEG1_LEN + SEG2_LEN)
			return null;
		
		//解析所有数据句柄
		DevDataUrtuTianYuan devdata = new DevDataUrtuTianYuan(this, pdu);
		return devdata.parseUrtuSegments(pdu)? devdata: null;
	}
	
	/**
	 * Like parseSeg1 and parseSeg2, it copies len bytes from pos and returns null unless len
	 * equals the segment's fixed length. Each is called only from checkFormat4Segment, which
	 * passes the matching constant, so the result is parseUrtuSegment's outcome for that index.
	 */
	private final UrtuSegmentVal parseSeg0(byte[] dat, int pos, int len)
	{
		UrtuSegmentVal val;
		byte[] seg = new byte[len];
		System.arraycopy(dat, pos, seg, 0, seg.length);
		
		if(len != SEG0_LEN) return null;
		val = parseUrtuSegment(0, seg);
		
		return val;
	}
	
	private final UrtuSegmentVal parseSeg1(byte[] dat, int pos, int len)
	{
		UrtuSegmentVal val;
		byte[] seg = new byte[len];
		System.arraycopy(dat, pos, seg, 0, seg.length);
		
		if(len != SEG1_LEN) return null;
		val = parseUrtuSegment(1, seg);
		
		return val;
	}
	
	private final UrtuSegmentVal parseSeg2(byte[] dat, int pos, int len)
	{
		UrtuSegmentVal val;
		byte[] seg = new byte[len];
		System.arraycopy(dat, pos, seg, 0, seg.length);
		
		if(len != SEG2_LEN) return null;
		val = parseUrtuSegment(2, seg);
		
		return val;
	}
    /**
     * Masks each byte with 0xFF so signed bytes add as 0..255, then keeps the low 8 bits; the last
     * byte is excluded from the sum and then overwritten. For the second request with address
     * 0x01: 0x01 + 0xA2 + 0x01 = 0xA4.
     */
    public static final void fillCrc(byte[] base)
	{
		int crc_val = 0;
		for(int base_idx = 0; base_idx < base.length-1; ++ base_idx)
			crc_val += base[base_idx] & 0xFF;
		crc_val &= 0xFF;
		base[base.length-1] = (byte)crc_val;
	}
    
    /**
     * Recomputes the fillCrc sum over all bytes but the last and compares it after the same byte
     * cast, so a reply passes only when its final byte equals that 8-bit sum.
     */
    public final boolean checkCrc(byte[] base)
	{
		int ccrc_val = 0;
		for(int base_idx = 0; base_idx < base.length-1; ++ base_idx)
			ccrc_val += base[base_idx] & 0xFF;
		ccrc_val &= 0xFF;
		return base[base.length-1] == (byte)ccrc_val;
	}
}
