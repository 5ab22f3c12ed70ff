/*
 * Reads one 16-byte data segment from a device using a single fixed 11-byte query framed by AA 55
 * and 55 AA with an XOR check byte at the end. A reply must be 24 bytes, and its payload at offset
 * 5 goes to the inherited parseUrtuSegment, is copied out by format and is wrapped in a
 * DevDataUrtu0731 by parse. checkCrc offers a separate CRC-16 test of a reply.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Crypto;
import misc.Log;
import misc.Misc;
import misc.Net;

public class DevUrtu0731_06 extends DevUrtu
{
	private static final int SEGO_LEN = 16;
	
	/**
	 * Bytes around the payload in a reply: five before it and three after, so a reply is 16 + 8 =
	 * 24 bytes.
	 */
	private static final int PREFIX_SUFFIX = 8;
	
	@Override
	public ArrayList<byte[]> datFetchCmds(String pn,byte devaddr)
	{
		ArrayList<byte[]> rets = new ArrayList<>();
		
		// Eleven bytes: the fixed query in bytes 0 to 9 and the check byte at index 10 that
		// fillCrc writes.
		byte[] cmd = new byte[PREFIX_SUFFIX+3];
		
		cmd[0] = (byte)0xAA;
		cmd[1] = 0x55;
		cmd[3] = 0x0A;
		cmd[4] = 0x01;
		cmd[5] = 0x03;
		cmd[6] = 0x10;
		cmd[8] = 0x55;
		cmd[9] = (byte)0xAA;
		
		rets.add(fillCrc(cmd));
		
		return rets;
	}
	
	@Override
	public boolean checkFormat4Segment(String pn,int seg,byte[] dat)
	{
		if(seg == 0)
		{
			if(dat.length != SEGO_LEN + PREFIX_SUFFIX)
			{
				if(Log.isDebug())
				{
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d",pn,SEGO_LEN + PREFIX_SUFFIX,dat.length);
				}
				
				return false;
			}
			
			// parseSeg0 always reads from offset 5, whatever offset it is given.
			UrtuSegmentVal seg0 = parseSeg0(dat,5,SEGO_LEN);
			
			if(seg0 == null)
			{
				return false;
			}
			
			return true;
		}
		
		return false;
	}
	
	private final UrtuSegmentVal parseSeg0(final byte[] seg0, final int offset, final int len)
	{		
		byte[] dst = new byte[len];
		
		System.arraycopy(seg0, 5, dst, 0, len);
		
		if(len != SEGO_LEN)
			return null;
		
		return parseUrtuSegment(0,dst);
	}
	
	@Override
	public byte[] format(ArrayList<byte[]> cmds)
	{
		byte[] datas0 = new byte[SEGO_LEN];
		
		// Takes the payload from the first reply as received, bytes 5 to 20.
		System.arraycopy(cmds.get(0), 5, datas0, 0, SEGO_LEN);

		return datas0;
	}
	
	@Override
	public DevData parse(byte[] udat)
	{
		if(udat.length != SEGO_LEN )
			return null;
		
		DevDataUrtu0731 data = new DevDataUrtu0731(this,udat);
		
		if(!data.parseUrtuSegments(udat))
			return null;
		
		return data;
	}
	
	public final boolean checkCrc(final byte[] dat)
	{
		// The CRC covers every byte except the last three. Any result byte equal to 0x28, 0x0d or
		// 0x0a is raised by one before the compare with the two bytes at length - 3, so the
		// expected bytes never take those values.
		byte[] sum = Net.short2byte(Crypto.crc16(dat, 0, dat.length - 3));
				
		for(int i = 0;i < sum.length;i ++)
		{
			if(sum[i] == 0x28 || sum[i] == 0x0d || sum[i] == 0x0a)
			{
				sum[i] = (byte) (sum[i] + 1);
			}
		}
		
		return Net.byte2short(dat, dat.length - 3) == Net.byte2short(sum, 0);
	}
	
	public static final byte[] fillCrc(byte[] datas)
	{
		// XOR of the first ten bytes goes into byte 10 and the last byte
		byte sum = 0;
		for (int idx = 0; idx < 10; idx ++)
		{
			sum ^= datas[idx];
		}
		
		datas[10] = sum;
		System.out.println(datas[10]);
		byte[] dat = new byte[1];
		dat[0] = sum;
		
		System.arraycopy(dat, 0, datas, datas.length - 1, dat.length);
			
		return datas;
	}
	
	/**
	 * Prints the command fillCrc yields for a sample frame laid out like the one datFetchCmds
	 * builds.
	 */
	public static void main(String[] args) 
	{
		byte[] datas = Net.hex2bytesSpace("AA 55 00 0A 01 03 10 00 55 AA 00 ");
		
		System.out.println(Misc.printBytes(fillCrc(datas)));
	}
}
