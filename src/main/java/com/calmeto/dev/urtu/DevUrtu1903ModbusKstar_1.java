package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;
import com.calmeto.modbus.ModBusReq;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

/*
 * Kstar modbus device: the same four register segments read from slave 1 and slave 2.
 */
public class DevUrtu1903ModbusKstar_1 extends DevUrtu
{
	/**
	 * Data bytes per segment. Each is twice the register count requested, for example 16 registers
	 * give 32 bytes. Segments 4..7 repeat 0..3 for slave 2.
	 */
	private static final int SEG0_LEN = 32, SEG1_LEN = 6, SEG2_LEN = 2, SEG3_LEN = 2, SEG4_LEN = 32, SEG5_LEN = 6, SEG6_LEN = 2, SEG7_LEN = 2;
	
	public DevUrtu1903ModbusKstar_1()
	{
		super();
	}
	
	/**
	 * Reads the same four register ranges from slave 1 and then slave 2. The list index is the
	 * segment number that checkFormat4Segment and format use.
	 */
	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte devaddr)
	{
		ArrayList<byte[]> cmds = new ArrayList<byte[]>();
		ModBusReq cmd = null;
		int devad = 1;
		
		// slave 1, segment 0
		{
			// Function 0x03 reads registers starting at 0, 16 of them, so the reply carries 32
			// data bytes.
			cmd = new ModBusReq(devad, ModBusReq.T_03_READ_HOLDING_REGISTER, 0, 16);// hard code.

			byte[] bytes = cmd.bytes();
			cmds.add(bytes);
			if (Log.isDebug()) Log.debug("seg0 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(bytes));
		}
		
		// slave 1, segment 1
		{
			cmd = new ModBusReq(devad, ModBusReq.T_03_READ_HOLDING_REGISTER, 100, 3);// hard code.

			byte[] bytes = cmd.bytes();
			cmds.add(bytes);
			if (Log.isDebug()) Log.debug("seg1 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(bytes));
		}
		
		// slave 1, segment 2
		{
			cmd = new ModBusReq(devad, ModBusReq.T_03_READ_HOLDING_REGISTER, 113, 1);// hard code.

			byte[] bytes = cmd.bytes();
		
			cmds.add(bytes);
			if (Log.isDebug()) Log.debug("seg1 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(bytes));
		}
		
		// slave 1, segment 3
		{
			cmd = new ModBusReq(devad, ModBusReq.T_03_READ_HOLDING_REGISTER, 116, 1);// hard code.

			byte[] bytes = cmd.bytes();
		
			cmds.add(bytes);
			if (Log.isDebug()) Log.debug("seg1 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(bytes));
		}
		
		// slave 2, segment 4
		{
			// From here on the requests go to slave 2 at the same addresses, which become segments
			// 4..7.
			cmd = new ModBusReq(2, ModBusReq.T_03_READ_HOLDING_REGISTER, 0, 16);// hard code.

			byte[] bytes = cmd.bytes();
			cmds.add(bytes);
			if (Log.isDebug()) Log.debug("seg0 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(bytes));
		}
		
		// slave 2, segment 5
		{
			cmd = new ModBusReq(2, ModBusReq.T_03_READ_HOLDING_REGISTER, 100, 3);// hard code.

			byte[] bytes = cmd.bytes();
			cmds.add(bytes);
			if (Log.isDebug()) Log.debug("seg1 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(bytes));
		}
		
		// slave 2, segment 6
		{
			cmd = new ModBusReq(2, ModBusReq.T_03_READ_HOLDING_REGISTER, 113, 1);// hard code.

			byte[] bytes = cmd.bytes();
		
			cmds.add(bytes);
			if (Log.isDebug()) Log.debug("seg1 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(bytes));
		}
		
		// slave 2, segment 7
		{
			cmd = new ModBusReq(2, ModBusReq.T_03_READ_HOLDING_REGISTER, 116, 1);// hard code.

			byte[] bytes = cmd.bytes();
		
			cmds.add(bytes);
			if (Log.isDebug()) Log.debug("seg1 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(bytes));
		}
		return cmds;
	}
	
	/**
	 * A Modbus reply is slave, function, byte count, data, then 2 CRC bytes, so the data starts at
	 * offset 3. The minimum length is the data length plus 5, for example 32 + 5 = 37 for segment
	 * 0. Longer replies pass, and only the leading data bytes are used.
	 */
	@Override
	public boolean checkFormat4Segment(String pn, int segment, byte[] dat)
	{
		if (segment == 0)
		{
			if (dat.length < SEG0_LEN + 5)
			{
				if (Log.isDebug()) Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, segment, Net.byte2HexStrSpace(dat));
				return false;
			}
			
			return (parseSeg0(dat, 3, SEG0_LEN) != null);
		}
		else if (segment == 1)
		{
			if (dat.length < SEG1_LEN + 5)
			{
				if (Log.isDebug()) Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, segment, Net.byte2HexStrSpace(dat));
				return false;
			}
			
			return (parseSeg1(dat, 3, SEG1_LEN) != null);
		}
		else if (segment == 2)
		{
			if (dat.length < SEG2_LEN + 5)
			{
				if (Log.isDebug()) Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, segment, Net.byte2HexStrSpace(dat));
				return false;
			}
			
			return (parseSeg2(dat, 3, SEG2_LEN) != null);
		}
		else if (segment == 3)
		{
			if (dat.length < SEG3_LEN + 5)
			{
				if (Log.isDebug()) Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, segment, Net.byte2HexStrSpace(dat));
				return false;
			}
			
			return (parseSeg3(dat, 3, SEG3_LEN) != null);
		}
		else if (segment == 4)
		{
			if (dat.length < SEG4_LEN + 5)
			{
				if (Log.isDebug()) Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, segment, Net.byte2HexStrSpace(dat));
				return false;
			}
			
			return (parseSeg4(dat, 3, SEG4_LEN) != null);
		}
		else if (segment == 5)
		{
			if (dat.length < SEG5_LEN + 5)
			{
				if (Log.isDebug()) Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, segment, Net.byte2HexStrSpace(dat));
				return false;
			}
			
			return (parseSeg5(dat, 3, SEG5_LEN) != null);
		}
		else if (segment == 6)
		{
			if (dat.length < SEG6_LEN + 5)
			{
				if (Log.isDebug()) Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, segment, Net.byte2HexStrSpace(dat));
				return false;
			}
			
			return (parseSeg6(dat, 3, SEG6_LEN) != null);
		}
		else if (segment == 7)
		{
			if (dat.length < SEG7_LEN + 5)
			{
				if (Log.isDebug()) Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, segment, Net.byte2HexStrSpace(dat));
				return false;
			}
			return (parseSeg7(dat, 3, SEG7_LEN) != null);
		}
		
		// Any segment number outside 0..7 is rejected.
		return false;
	}
	
	// segment parsers
	
	private final UrtuSegmentVal parseSeg0(byte[] dat, int off, int len)
	{
		byte[] subDat = new byte[len];
		System.arraycopy(dat, off, subDat, 0, len);
		
		if (subDat.length != SEG0_LEN) return null;// hard code
		
		return parseUrtuSegment(0, subDat);
	}
	
	private final UrtuSegmentVal parseSeg1(byte[] dat, int off, int len)
	{
		byte[] subDat = new byte[len];
		System.arraycopy(dat, off, subDat, 0, len);
		
		if (subDat.length != SEG1_LEN) return null;// hard code
		
		return parseUrtuSegment(1, subDat);
	}
	
	private final UrtuSegmentVal parseSeg2(byte[] dat, int off, int len)
	{
		byte[] subDat = new byte[len];
		System.arraycopy(dat, off, subDat, 0, len);
		
		if (subDat.length != SEG2_LEN) return null;// hard code
		
		return parseUrtuSegment(2, subDat);
	}
	
	private final UrtuSegmentVal parseSeg3(byte[] dat, int off, int len)
	{
		byte[] subDat = new byte[len];
		System.arraycopy(dat, off, subDat, 0, len);
		
		if (subDat.length != SEG3_LEN) return null;// hard code
		
		return parseUrtuSegment(3, subDat);
	}
	
	private final UrtuSegmentVal parseSeg4(byte[] dat, int off, int len)
	{
		byte[] subDat = new byte[len];
		System.arraycopy(dat, off, subDat, 0, len);
		
		if (subDat.length != SEG4_LEN) return null;// hard code
		
		return parseUrtuSegment(4, subDat);
	}

	private final UrtuSegmentVal parseSeg5(byte[] dat, int off, int len)
	{
		byte[] subDat = new byte[len];
		System.arraycopy(dat, off, subDat, 0, len);
		
		if (subDat.length != SEG5_LEN) return null;// hard code
		
		return parseUrtuSegment(5, subDat);
	}
	
	private final UrtuSegmentVal parseSeg6(byte[] dat, int off, int len)
	{
		byte[] subDat = new byte[len];
		System.arraycopy(dat, off, subDat, 0, len);
		
		if (subDat.length != SEG6_LEN) return null;// hard code
		
		return parseUrtuSegment(6, subDat);
	}
	
	private final UrtuSegmentVal parseSeg7(byte[] dat, int off, int len)
	{
		byte[] subDat = new byte[len];
		System.arraycopy(dat, off, subDat, 0, len);
		
		if (subDat.length != SEG7_LEN) return null;// hard code
		
		return parseUrtuSegment(7, subDat);
	}
	
	/**
	 * Joins the data bytes of all eight replies in segment order. The result is always the SEG
	 * lengths total, 84 bytes, whatever the reply lengths.
	 */
	@Override
	public final byte[] format(ArrayList<byte[]> cmds)
	{
		int locLen = SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN;
		
		byte[] dat = new byte[locLen];
		
		locLen = 0;
		System.arraycopy(cmds.get(0), 3, dat, locLen, SEG0_LEN);// hard code
		locLen += SEG0_LEN;
		System.arraycopy(cmds.get(1), 3, dat, locLen, SEG1_LEN);// hard code
		locLen += SEG1_LEN;
		System.arraycopy(cmds.get(2), 3, dat, locLen, SEG2_LEN);// hard code
		locLen += SEG2_LEN;
		System.arraycopy(cmds.get(3), 3, dat, locLen, SEG3_LEN);// hard code
		locLen += SEG3_LEN;
		System.arraycopy(cmds.get(4), 3, dat, locLen, SEG4_LEN);// hard code
		locLen += SEG4_LEN;
		System.arraycopy(cmds.get(5), 3, dat, locLen, SEG5_LEN);// hard code
		locLen += SEG5_LEN;
		System.arraycopy(cmds.get(6), 3, dat, locLen, SEG6_LEN);// hard code
		locLen += SEG6_LEN;
		System.arraycopy(cmds.get(7), 3, dat, locLen, SEG7_LEN);// hard code
		
		return dat;
	}
	
	@Override
	public final DevData parse(byte[] dat)
	{
		// Only accepts the exact 84-byte block of joined segment data.
		if (dat.length != SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN) return null;// hard code
		
		DevDataUrtu1903ModbusFKstar locDDU = new DevDataUrtu1903ModbusFKstar(this, dat);
		if (locDDU.parseUrtuSegments(dat) != true) return null;
		
		return locDDU;
	}
}
