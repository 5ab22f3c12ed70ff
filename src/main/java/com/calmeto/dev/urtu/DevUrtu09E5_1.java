/*
 * Builds three query commands for a device, then validates, merges and parses the three replies.
 * datFetchCmds writes each 6-byte command's checksum with fillCrc. checkFormat4Segment accepts a
 * reply at its framed length after checkCrc, or one byte longer without that check. parseDatN then
 * extracts the payload from offset 1 for parseUrtuSegment. format joins the 79-, 8- and 17-byte
 * payloads into the 104 bytes parse expects, with segment indices 0, 1 and 2 paired with SEG1_LEN,
 * SEG2_LEN and SEG3_LEN.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

public class DevUrtu09E5_1 extends DevUrtu
{
	/**
	 * One byte before the payload, the checksum at length - 2 and one final byte, so a segment 0
	 * reply is 79 + 3 = 82 bytes.
	 */
	private static final int PREFIX_SUFFIX = 3;
	
	private static final int SEG1_LEN = 79;
	private static final int SEG2_LEN = 8;
	private static final int SEG3_LEN = 17;
	
	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte devAddr)
	{
		ArrayList<byte[]> list = new ArrayList<byte[]>();
		
		byte[] cmd1 = new byte[] { 0x51, 0x41, 0x4c, 0x4c, 0x0, 0x0d };
		// fillCrc must run before the command is logged and added, since it overwrites the 0x0 at
		// index 4 (length - 2) with the checksum.
		fillCrc(cmd1);
		if (Log.isDebug())
			Log.debug("queryCfg pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cmd1));
		list.add(cmd1);
		
		byte[] cmd2 = new byte[] { 0x50, 0x51, 0x53, 0x41, 0x0, 0x0d };
		fillCrc(cmd2);
		if (Log.isDebug())
			Log.debug("queryCfg pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cmd2));
		list.add(cmd2);
		
		byte[] cmd3 = new byte[] { 0x51, 0x41, 0x57, 0x48, 0x0, 0x0d };
		fillCrc(cmd3);
		if (Log.isDebug())
			Log.debug("queryCfg pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cmd3));
		list.add(cmd3);
		
		return list;
	}
	
	@Override
	public boolean checkFormat4Segment(String pn, int segment, byte[] data)
	{
		if (segment == 0)
		{
			if (data.length != (SEG1_LEN + PREFIX_SUFFIX))
			{
				// A reply one byte longer than framed (83 bytes here) skips checkCrc and is parsed
				// straight from offset 1; any other length is rejected.
				if (data.length != (SEG1_LEN + PREFIX_SUFFIX + 1))
				{
					if (Log.isDebug())
						Log.debug("length not match, pn: %s, seg: %d, dat(%d): %s", pn, segment, data.length, Net.byte2HexStrSpace(data));
					return false;
				}
				return parseDat1(data, 1, SEG1_LEN) != null;
			}
			if (!checkCrc(data))
			{
				if (Log.isDebug())
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(data));
				return false;
			}
			return parseDat1(data, 1, SEG1_LEN) != null;
		}
		else if (segment == 1)
		{
			if (data.length != (SEG2_LEN + PREFIX_SUFFIX))
			{
				if (data.length != (SEG2_LEN + PREFIX_SUFFIX + 1))
				{
					if (Log.isDebug())
						Log.debug("length not match, pn: %s, seg: %d, dat(%d): %s", pn, segment, data.length, Net.byte2HexStrSpace(data));
					return false;
				}
				return parseDat2(data, 1, SEG2_LEN) != null;
			}
			if (!checkCrc(data))
			{
				if (Log.isDebug())
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(data));
				return false;
			}
			return parseDat2(data, 1, SEG2_LEN) != null;
		}
		else if (segment == 2)
		{
			if (data.length != (SEG3_LEN + PREFIX_SUFFIX))
			{
				if (data.length != (SEG3_LEN + PREFIX_SUFFIX + 1))
				{
					if (Log.isDebug())
						Log.debug("length not match, pn: %s, seg: %d, dat(%d): %s", pn, segment, data.length, Net.byte2HexStrSpace(data));
					return false;
				}
				return parseDat3(data, 1, SEG3_LEN) != null;
			}
			if (!checkCrc(data))
			{
				if (Log.isDebug())
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(data));
				return false;
			}
			return parseDat3(data, 1, SEG3_LEN) != null;
		}
		return false;
	}
	
	@Override
	public byte[] format(ArrayList<byte[]> list)
	{
		// 79 + 8 + 17 = 104 bytes; each payload is copied from offset 1, dropping the framing
		// bytes and the extra byte of a longer reply.
		byte[] dat = new byte[SEG1_LEN + SEG2_LEN + SEG3_LEN];
		System.arraycopy(list.get(0), 1, dat, 0, SEG1_LEN);
		System.arraycopy(list.get(1), 1, dat, SEG1_LEN, SEG2_LEN);
		System.arraycopy(list.get(2), 1, dat, SEG1_LEN + SEG2_LEN, SEG3_LEN);
		return dat;
	}
	
	@Override
	public DevData parse(byte[] dat)
	{
		if (dat.length != (SEG1_LEN + SEG2_LEN + SEG3_LEN))
			return null;
		
		DevDataUrtu09E5 dd = new DevDataUrtu09E5(this, dat);
		return dd.parseUrtuSegments(dat) ? dd : null;
	}
	
	/** the second-to-last byte holds (sum of the bytes before it + 1) & 0xff. */
	public final boolean checkCrc(byte[] dat)
	{
		int crc = 0;
		// Sums every byte before the checksum slot. If those bytes sum to 0x1FF, the slot must
		// hold 0x00, because (0x1FF + 1) & 0xff = 0x00.
		for (int i = 0; i < dat.length - 2; ++i)
			crc += Net.byte2short(dat[i]);
		return Net.byte2int(dat[dat.length - 2]) == ((crc + 1) & 0xff);
	}
	
	public final void fillCrc(byte[] dat)
	{
		int crc = 0;
		for (int i = 0; i < dat.length - 2; ++i)
			crc += Net.byte2short(dat[i]);
		// Uses the same sum plus 1 as checkCrc, writing one byte of Net.short2byte's output at
		// length - 2 and leaving the final byte untouched.
		System.arraycopy(Net.short2byte((short) ((crc + 1) & 0xff)), 1, dat, dat.length - 2, 1);
	}
	
	private final UrtuSegmentVal parseDat1(byte[] src, int srcPos, int len)
	{
		byte[] dat = new byte[len];
		System.arraycopy(src, srcPos, dat, 0, len);
		if (len != SEG1_LEN)
			return null;
		return parseUrtuSegment(0, dat);
	}
	
	/**
	 * Returns Object rather than UrtuSegmentVal; checkFormat4Segment only compares the result with
	 * null.
	 */
	private Object parseDat2(byte[] src, int srcPos, int len)
	{
		byte[] dat = new byte[len];
		System.arraycopy(src, srcPos, dat, 0, len);
		if (len != SEG2_LEN)
			return null;
		return parseUrtuSegment(1, dat);
	}
	
	private Object parseDat3(byte[] src, int srcPos, int len)
	{
		byte[] dat = new byte[len];
		System.arraycopy(src, srcPos, dat, 0, len);
		if (len != SEG3_LEN)
			return null;
		// The third reply maps to segment index 2, one below the number in its constant's name.
		return parseUrtuSegment(2, dat);
	}
	
}
