package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;
import com.calmeto.modbus.CalmetoCollector;
import com.calmeto.modbus.ModBusReq;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

/**
 * Reads one block of 51 input registers, 102 payload bytes.
 */
public class DevUrtu02EAModbusZerverSolar extends DevUrtu
{
	private final static int SEG_LEN = 102;

	/**
	 * we new a command to fetch the data
	 * @param pn dolog use
	 * @return the command bytes
	 */
	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte addr)
	{
		ArrayList<byte[]> cmds = new ArrayList<byte[]>();

		// setp1: read 00 ~ 50
		ModBusReq r = new ModBusReq(addr, 4, 0, 51);

		byte[] cmd = r.bytes();

		cmds.add(cmd);

		if (Log.isDebug()) Log.debug("queryDat pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cmd));

		return cmds;
	}

	/**
	 * check if the data is valid
	 * @param pn dolog use
	 * @param dat the data
	 * @return the data is valid
	 */
	@Override
	public boolean checkFormat4Segment(String pn, int seg, byte[] dat)
	{
		if(seg == 0)
		{
			// Unlike the multi-segment devices, the frame must be exactly 3 header bytes, 102
			// payload bytes and 2 CRC bytes.
			if(dat.length != SEG_LEN + 5)
			{
				if(Log.isDebug()) Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(dat));
				
				return false;
			}
			else if (!CalmetoCollector.checkCrc(dat))
			{
				if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));

				return false;
			}
			else if (parseSeg(dat, 3, SEG_LEN) != null)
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

	@Override
	public byte[] format(ArrayList<byte[]> cmds)
	{
		// Strips the 3 header bytes and 2 CRC bytes, giving 102 bytes.
		byte[] val = new byte[cmds.get(0).length - 5];

		// setp1: read 00 ~ 50
		System.arraycopy(cmds.get(0), 3, val, 0, SEG_LEN);

		return val;
	}

	/**
	 * parse the device data
	 * @param dat the data
	 * @return the parsed DevData, or null
	 */
	@Override
	public DevData parse(byte[] dat)
	{
		if (dat.length != SEG_LEN)
			return null;
		
		DevDataUrtu02EAModbusZerverSolar d = new DevDataUrtu02EAModbusZerverSolar(this, dat);
		
		return d.parseUrtuSegments(dat) ? d : null;
	}
	
	/**
	 * The third argument is the byte count; anything other than SEG_LEN yields null.
	 */
	private final UrtuSegmentVal parseSeg(byte[]src, int from, int to)
	{
		byte[] dat = new byte[to];

		System.arraycopy(src, from, dat, 0, to);

		if(to != SEG_LEN)
			return null;

		return parseUrtuSegment(0, dat);
	}
}
