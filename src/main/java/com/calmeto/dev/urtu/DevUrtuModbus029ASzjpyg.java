/*
 * Handles a device read through two fixed three-byte requests: a configuration query and a data
 * query, each made of a code byte, a length byte and an additive checksum byte.
 * checkFormat4Segment accepts each reply only if its length and checksum match and its payload
 * parses as segment 0 or 1. format strips the 2-byte header and trailing checksum from both
 * replies and joins the payloads into 28 bytes. parse turns that buffer into a
 * DevDataUrtuModbus029ASzjpyg.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

public class DevUrtuModbus029ASzjpyg extends DevUrtu
{
	/**
	 * Each reply has two header bytes and one checksum byte around its payload, so the payload
	 * starts at PREFIX_SUFFIX-1 = 2.
	 */
	private static final int PREFIX_SUFFIX = 3; //header & checksum length
	private static final int CFG_LEN       = 26; //cfg length
	private static final int DAT_LEN       =  2; //dat length
	
	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte modbusaddr)
	{
		ArrayList<byte[]> al = new ArrayList<>();
		
		//配置包
		byte[] msgQueryConfig = new byte[3];
		msgQueryConfig[0] = 0x01;
		msgQueryConfig[1] = CFG_LEN;
		// crc sums only the bytes before the last, so the zero still in index 2 does not count:
		// the config query becomes 01 1A 1B (0x01 + 26 = 0x1B), and the data query below becomes
		// 02 02 04.
		System.arraycopy(crc(msgQueryConfig), 0, msgQueryConfig, 2, 1);
		al.add(msgQueryConfig);
		if(Log.isDebug()) Log.debug("queryCfg pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(msgQueryConfig));
		
		//数据包
		byte[] msgQueryData = new byte[3];
		msgQueryData[0] = 0x02;
		msgQueryData[1] = DAT_LEN;
		System.arraycopy(crc(msgQueryData), 0, msgQueryData, 2, 1);
		al.add(msgQueryData);
		if(Log.isDebug()) Log.debug("queryDat pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(msgQueryData));
		
		return al;
	}

	@Override
	public boolean checkFormat4Segment(String pn, int segidx, byte[] segdat)
	{
		switch(segidx)
		{
			case 0: //sn
				// A config reply must be exactly 3 + 26 = 29 bytes; a data reply must be 3 + 2 =
				// 5.
				if(segdat.length != PREFIX_SUFFIX + CFG_LEN)
				{
					if(Log.isDebug()) Log.debug("sn segment length not match, pn: %s, need: %d, recv: %d, dat: %s", pn, PREFIX_SUFFIX + CFG_LEN, segdat.length, Net.byte2HexStrSpace(segdat));
					return false;
				}
				if(!checkCrc(segdat))
				{
					if(Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(segdat));
					return false;
				}
				// The payload is parsed here only to reject a segment that parseUrtuSegment cannot
				// decode; the parsed value itself is not kept.
				if(parseCfg(segdat, PREFIX_SUFFIX-1, CFG_LEN) == null) return false;
				break;
			case 1: //dat
				if(segdat.length != PREFIX_SUFFIX + DAT_LEN)
				{
					if(Log.isDebug()) Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d, dat: %s", pn, PREFIX_SUFFIX + DAT_LEN, segdat.length, Net.byte2HexStrSpace(segdat));
					return false;
				}
				if(!checkCrc(segdat))
				{
					if(Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(segdat));
					return false;
				}
						
				if(parseDat(segdat, PREFIX_SUFFIX-1, DAT_LEN) == null) return false;
				break;
			default:
				return false;
		}
		
		return true;
	}

	@Override
	public byte[] format(ArrayList<byte[]> seg)
	{
		// Relies on both replies having passed checkFormat4Segment: 29 + 5 - 6 = 28 bytes, with
		// the config payload at 0..25 and the data payload at 26..27.
		byte[] b = new byte[seg.get(0).length + seg.get(1).length - PREFIX_SUFFIX*2];
		//去掉每个包的2字节包头和末尾的校验字节
		System.arraycopy(seg.get(0), PREFIX_SUFFIX-1, b, 0, CFG_LEN);
		System.arraycopy(seg.get(1), PREFIX_SUFFIX-1, b,          CFG_LEN, DAT_LEN);
		return b;
	}
	
	
	//解析合并后的配置包和数据包
	@Override
	public DevData parse(byte[] pdu)
	{
		// Only the 28-byte buffer built by format is accepted, and the data object is returned
		// only if all its segments parse.
		if(pdu.length != CFG_LEN + DAT_LEN)
			return null;
		
		//解析所有数据句柄
		DevDataUrtuModbus029ASzjpyg devdata = new DevDataUrtuModbus029ASzjpyg(this, pdu);
		return devdata.parseUrtuSegments(pdu)? devdata: null;
	}
	
	/**
	 * Its caller passes CFG_LEN, so the length check passes and the result is what
	 * parseUrtuSegment returns for segment 0.
	 */
	private final UrtuSegmentVal parseCfg(byte[] dat, int pos, int len)
	{
		UrtuSegmentVal val;
		byte[] cfg = new byte[len];
		System.arraycopy(dat, pos, cfg, 0, cfg.length);
		//配置包
		if(len != CFG_LEN) return null;
		val = parseUrtuSegment(0, cfg);
		
		return val;
	}
	
	private final UrtuSegmentVal parseDat(byte[] dat, int pos, int len)
	{
		UrtuSegmentVal val;
		byte[] d = new byte[len];
		System.arraycopy(dat, pos, d, 0, d.length);
			//数据包
		if(len != DAT_LEN) return null;
		val = parseUrtuSegment(1, d);
		
		return val;
	}
	
	//最后一个字节为校验和(前面所有字节之和)
	public static final boolean checkCrc(byte[] base)
	{
		byte[] crc = crc(base);
		return crc[crc.length-1] == base[base.length-1];
	}
	
	/**
	 * Byte compound addition wraps modulo 256, so the result is the low 8 bits of the sum of every
	 * byte but the last; a one-byte array gives 0.
	 */
	public static final byte[] crc(byte[] base)
	{
		byte[] crc = new byte[1];
		for(int base_idx = 0; base_idx < base.length-1; ++ base_idx)
			crc[0] += base[base_idx];
		return crc;
	}
}
