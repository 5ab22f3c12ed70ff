/*
 * Builds device commands and checks and parses replies for this unit. datFetchCmds supplies one
 * fixed fetch command. checkFormat4Segment accepts only a 40-byte segment 0 reply whose payload
 * parses. format strips the 4-byte header into a 34-byte record, and parse turns that record into
 * device data. fieldCtrl maps one control id to a fixed frame.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

public class DevUrtu0968ST_02 extends DevUrtu {

	/**
	 * Bytes a reply carries beyond its payload, so a segment 0 reply must be 34 + 6 = 40 bytes
	 * long.
	 */
	private static final int PREFIX_SUFFIX = 6;
	private static final int SEG0_LEN = 34;

	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte devaddr)
	{
		ArrayList<byte[]> cmds = new ArrayList<byte []>();

		byte[] cmd0 = {(byte) 0xae, (byte) 0x90, 0x35, (byte) 0x92, (byte) 0x87, (byte) 0xee};
		cmds.add(cmd0);

		return cmds;
	}

	@Override
	public boolean checkFormat4Segment(String pn, int seg, byte[] dat) 
	{
		// Only segment 0 is accepted; any other seg returns false.
		if (seg == 0)
		{
			if (dat.length != SEG0_LEN + PREFIX_SUFFIX)
			{
				if (Log.isDebug()) Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG0_LEN + PREFIX_SUFFIX, dat.length);

				return false;
			}

			// payload starts after a 4-byte header
			return parseSeg0(dat, 4, SEG0_LEN) != null;
		}

		return false;
	}

	private final UrtuSegmentVal parseSeg0(byte[] dat, int ofst, int len)
	{
		byte[] dtmp = new byte[len];
		System.arraycopy(dat, ofst, dtmp, 0, len);

		// Any other length gives null; otherwise the copied payload is parsed as segment 0.
		return len != SEG0_LEN ? null : parseUrtuSegment(0, dtmp);
	}

	@Override
	public byte[] format(ArrayList<byte[]> segdat) 
	{
		byte[] dat = new byte[SEG0_LEN];

		// Expects the first segment to have passed checkFormat4Segment; a shorter array makes
		// arraycopy throw.
		System.arraycopy(segdat.get(0), 4, dat, 0, SEG0_LEN);

		return dat;
	}

	@Override
	public DevData parse(byte[] dat) 
	{
		// Expects the 34-byte record built by format; any other length gives null.
		if (dat.length != SEG0_LEN) return null;

		DevDataUrtu0968ST_01 dd = new DevDataUrtu0968ST_01(this, dat);
		return dd.parseUrtuSegments(dat) ? dd : null;
	}

	@Override
	public byte[] fieldCtrl(String pn, byte devaddr, String id, byte[] cmd)
	{
		byte[] bret=null;
		if ("turn_on_the_inverter".equals(id))
		{
			bret=ctrl_turn_on_the_inverter(pn, devaddr, id, cmd);
			if(bret==null)
			{
				if (Log.isError()) Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, id, Net.byte2HexStrSpace(cmd));
				return null;
			}
			if (Log.isDebug()) Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, id, Net.byte2HexStrSpace(cmd));
			return bret;
		}
		else
		{

			if (Log.isError()) Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, id, Net.byte2HexStrSpace(cmd));
			return null;
		}
	}

 	private byte[] ctrl_turn_on_the_inverter(String pn, byte devaddr, String id, byte[] cmd)
	{
		// The frame is fixed; devaddr and cmd are not used.
		byte[] b={(byte)0xae, (byte)0x90, (byte)0x01,(byte)0x93,(byte)0x36,(byte)0xee};
		return b;
	}
}
