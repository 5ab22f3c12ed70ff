/*
 * Validates and merges a two-segment device reply. checkFormat4Segment accepts segment 0 only as
 * 13 bytes and segment 1 only as 7 bytes. Each must end in a one-byte additive checksum and have a
 * payload that parseUrtuSegment accepts. format then drops both checksum bytes and joins the
 * payloads into the 18 bytes that parse hands to DevDataUrtu09E0. format and parse expect the list
 * to hold segment 0 then segment 1, each already passed by checkFormat4Segment.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

public class DevUrtu09E0_1 extends DevUrtu
{
	private static final int SEG0_LEN = 12;
	private static final int SEG1_LEN = 6;
	
	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte devAddr)
	{
		// Two empty entries, one for each segment index that checkFormat4Segment accepts; format
		// reads the list at those same positions.
		ArrayList<byte[]> list = new ArrayList<byte[]>();
		list.add(new byte[] {});
		list.add(new byte[] {});
		return list;
	}
	
	@Override
	public boolean checkFormat4Segment(String pn, int segment, byte[] data)
	{
		if (segment == 0)
		{
			if (data.length != (SEG0_LEN + 1))
			{
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, (SEG0_LEN + 1), data.length);
				return false;
			}
			if (!checkCrc(data))
			{
				if (Log.isDebug())
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(data));
				return false;
			}
			return parseDat1(data, 0, SEG0_LEN) != null;
		}
		else if (segment == 1)
		{
			if (data.length != (SEG1_LEN + 1))
			{
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, (SEG1_LEN + 1), data.length);
				return false;
			}
			if (!checkCrc(data))
			{
				if (Log.isDebug())
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(data));
				return false;
			}
			return parseDat2(data, 0, SEG1_LEN) != null;
		}
		return false;
	}
	
	@Override
	public byte[] format(ArrayList<byte[]> list)
	{
		// 13 + 7 - 2 = 18: each segment loses its trailing checksum byte, giving the exact length
		// parse demands.
		byte[] dat = new byte[list.get(0).length + list.get(1).length - 2];
		// Payloads sit at offset 0 in each reply, so only the final byte is cut.
		System.arraycopy(list.get(0), 0, dat, 0, SEG0_LEN);
		System.arraycopy(list.get(1), 0, dat, SEG0_LEN, SEG1_LEN);
		return dat;
	}
	
	@Override
	public DevData parse(byte[] dat)
	{
		if (dat.length != 18)
			return null;
		
		DevDataUrtu09E0 dd = new DevDataUrtu09E0(this, dat);
		return dd.parseUrtuSegments(dat) ? dd : null;
	}
	
	private final UrtuSegmentVal parseDat1(byte[] src, int srcPos, int len)
	{
		byte[] dat = new byte[len];
		System.arraycopy(src, srcPos, dat, 0, len);
		if (len != SEG0_LEN)
			return null;
		return parseUrtuSegment(0, dat);
	}
	
	private final UrtuSegmentVal parseDat2(byte[] src, int srcPos, int len)
	{
		byte[] dat = new byte[len];
		System.arraycopy(src, srcPos, dat, 0, len);
		if (len != SEG1_LEN)
			return null;
		return parseUrtuSegment(1, dat);
	}
	
	/** the last byte holds the low byte of the sum of all preceding bytes. */
	public final boolean checkCrc(byte[] dat)
	{
		int crc = 0;
		// Summing signed bytes gives the same low byte as summing unsigned ones: 0x01, 0x02, 0xFF
		// sum to 1 + 2 - 1 = 2 or to 1 + 2 + 255 = 258, both 0x02 after masking.
		for (int i = 0; i < dat.length - 1; ++i)
			crc += dat[i];
		return dat[dat.length - 1] == (byte) (crc & 0xff);
	}
}
