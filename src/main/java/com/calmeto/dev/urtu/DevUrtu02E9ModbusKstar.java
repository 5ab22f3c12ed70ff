/*
 * Reads a device through three Modbus requests and merges their data bytes into one 208-byte image
 * for parsing. datFetchCmds builds the requests in order, and checkFormat4Segment validates each
 * reply by its segment index. format concatenates the replies' data in that same order, and parse
 * accepts only an image of exactly SEG0_LEN + SEG1_LEN + SEG2_LEN bytes. Segment index and list
 * position must therefore agree: 0 for registers from 3000, 1 from 3100, 2 from 3200.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;
import com.calmeto.modbus.CalmetoCollector;
import com.calmeto.modbus.ModBusReq;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

public class DevUrtu02E9ModbusKstar extends DevUrtu
{
	/**
	 * Data byte counts per reply at two bytes per register: 64, 34 and 6 registers give 128, 68
	 * and 12 bytes.
	 */
	private final static int SEG0_LEN = 128;
	private final static int SEG1_LEN = 68;
	private final static int SEG2_LEN = 12;

	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte addr)
	{
		// Function code 4 reads input registers under Modbus, while the third request reads
		// holding registers instead.
		ArrayList<byte[]> cmds = new ArrayList<byte[]>();

		// setp1: read 3000 ~ 3063
		ModBusReq r = new ModBusReq(addr, 4, 3000, 64);

		byte[] cmd = r.bytes();

		cmds.add(cmd);

		if (Log.isDebug()) Log.debug("seg0 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cmd));

		// setp2: read 3100 ~ 3133
		r = new ModBusReq(addr, 4, 3100, 34);

		cmd = r.bytes();

		cmds.add(cmd);

		if (Log.isDebug()) Log.debug("seg1 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cmd));

		// setp3: read 3200 ~ 3205
		r = new ModBusReq(addr, ModBusReq.T_03_READ_HOLDING_REGISTER, 3200, 6);

		cmd = r.bytes();

		cmds.add(cmd);

		if (Log.isDebug()) Log.debug("seg2 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cmd));

		return cmds;
	}

	@Override
	public boolean checkFormat4Segment(String pn, int seg, byte[] dat)
	{
		if(seg == 0)
		{
			// A Modbus RTU reply is address, function and byte count, then the data, then a
			// two-byte CRC, so 128 data bytes need at least 133 bytes; longer replies pass this
			// test and their extra bytes are ignored.
			if(dat.length < SEG0_LEN + 5)
			{
				if(Log.isDebug()) Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(dat));

				return false;
			}
			else if (!CalmetoCollector.checkCrc(dat))
			{
				if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));

				return false;
			}
			else if (parseSeg0(dat, 3, SEG0_LEN) != null)
			{
				return true;
			}
			else
			{
				return false;
			}
		}
		else if(seg == 1)
		{
			if(dat.length < SEG1_LEN + 5)
			{
				if(Log.isDebug()) Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(dat));

				return false;
			}
			else if (!CalmetoCollector.checkCrc(dat))
			{
				if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));

				return false;
			}
			else if (parseSeg1(dat, 3, SEG1_LEN) != null)
			{
				return true;
			}
			else
			{
				return false;
			}
		}
		else if(seg == 2)
		{
			if(dat.length < SEG2_LEN + 5)
			{
				if(Log.isDebug()) Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(dat));

				return false;
			}
			else if (!CalmetoCollector.checkCrc(dat))
			{
				if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));

				return false;
			}
			else if (parseSeg2(dat, 3, SEG2_LEN) != null)
			{
				return true;
			}
			else
			{
				return false;
			}
		}
		else
		{
			return false;
		}
	}

	/**
	 * Expects the replies in request order, each already accepted by checkFormat4Segment, with its
	 * data starting at index 3; segment 1 lands at offset 128 (SEG0_LEN) and segment 2 at 196
	 * (SEG0_LEN + SEG1_LEN), so together they fill all 208 bytes.
	 */
	@Override
	public byte[] format(ArrayList<byte[]> cmds)
	{
		// the data bytes of the three responses, whatever their lengths
		byte[] val = new byte[SEG0_LEN + SEG1_LEN + SEG2_LEN];

		// setp1: read 3000 ~ 3063
		System.arraycopy(cmds.get(0), 3, val, 0, SEG0_LEN);

		// setp2: read 3100 ~ 3133
		System.arraycopy(cmds.get(1), 3, val, 128, SEG1_LEN);

		// setp3: read 3200 ~ 3205
		System.arraycopy(cmds.get(2), 3, val, 196, SEG2_LEN);

		return val;
	}

	@Override
	public DevData parse(byte[] dat)
	{
		if (dat.length != SEG0_LEN + SEG1_LEN + SEG2_LEN)
			return null;
		
		DevDataUrtu02E9ModbusKstar d = new DevDataUrtu02E9ModbusKstar(this, dat);
		
		// Only the 208-byte image from format is accepted, and a failed segment parse yields null
		// rather than a partial result.
		return d.parseUrtuSegments(dat) ? d : null;
	}

	private final UrtuSegmentVal parseSeg0(byte[]src, int from, int to)
	{
		// Copies the data bytes, skipping the three header bytes when from is 3, and passes them
		// to parseUrtuSegment as segment 0; a null result makes checkFormat4Segment reject the
		// reply.
		byte[] dat = new byte[to];

		System.arraycopy(src, from, dat, 0, to);

		if(to != SEG0_LEN)
			return null;

		return parseUrtuSegment(0, dat);
	}

	private final UrtuSegmentVal parseSeg1(byte[]src, int from, int to)
	{
		byte[] dat = new byte[to];

		System.arraycopy(src, from, dat, 0, to);

		if(to != SEG1_LEN)
			return null;

		return parseUrtuSegment(1, dat);
	}

	private final UrtuSegmentVal parseSeg2(byte[]src, int from, int to)
	{
		byte[] dat = new byte[to];

		System.arraycopy(src, from, dat, 0, to);

		if(to != SEG2_LEN)
			return null;

		return parseUrtuSegment(2, dat);
	}
}
