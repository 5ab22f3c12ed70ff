/*
 * Requests a device's data with two Modbus requests and merges the two replies into one record.
 * The first request reads 6 holding registers from 3200 and the second uses function 4 for 49
 * registers from 3000. At two bytes per register those match CFG_LEN and DAT_LEN, 12 and 98. Each
 * reply is length-checked against 3 header bytes plus 2 CRC bytes and verified through
 * CalmetoCollector.checkCrc. format concatenates the payloads into the 110-byte block parse
 * expects.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;
import com.calmeto.modbus.CalmetoCollector;
import com.calmeto.modbus.ModBusReq;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

public class DevUrtu02FCModbusJxznet extends DevUrtu
{
	private final static int CFG_LEN = 12, DAT_LEN = 98;

	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte addr)
	{
		ArrayList<byte[]> cmds = new ArrayList<byte[]>();

		// The system-info request must come first and the runtime request second, so that their
		// replies map to segments 0 and 1.
		byte[] cmd = null;

		// query system info
		cmd = new ModBusReq(addr, ModBusReq.T_03_READ_HOLDING_REGISTER, 3200, 6).bytes();
		cmds.add(cmd);

		if (Log.isDebug())
			Log.debug("querySysInfo pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cmd));


		// query system runtime
		cmd = new ModBusReq(addr, 4, 3000, 49).bytes();
		cmds.add(cmd);

		if (Log.isDebug())
			Log.debug("queryRuntime pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cmd));


		return cmds;
	}

	@Override
	public final boolean checkFormat4Segment(String pn, int segIndex, byte[] segVal)
	{
		// A system-info reply must be 3 + 12 + 2 = 17 bytes.
		if (segIndex == 0)
		{
			// sys info
			if (segVal.length != (3 + CFG_LEN + 2))
			{
				if (Log.isDebug())
					Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, segIndex, Net.byte2HexStrSpace(segVal));
				return false;
			}

			if (CalmetoCollector.checkCrc(segVal) == false)
			{
				if (Log.isDebug())
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(segVal));
				return false;
			}

			return parseCfg(segVal, 3, CFG_LEN) != null;
		}
		else if (segIndex == 1)
		{
			// real-time data
			if (segVal.length != (3 + DAT_LEN + 2))
			{
				if (Log.isDebug())
					Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, segIndex, Net.byte2HexStrSpace(segVal));
				return false;
			}


			if (CalmetoCollector.checkCrc(segVal) == false)
			{
				if (Log.isDebug())
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(segVal));
				return false;
			}

			// The payload begins after the 3-byte Modbus response header.
			return parseDat(segVal, 3, DAT_LEN) != null;
		}
		return false;
	}

	/**
	 * For 17- and 103-byte replies, 17 + 103 - 10 = 110. The 10 is the 5 framing bytes removed
	 * from each reply.
	 */
	@Override
	public final byte[] format(ArrayList<byte[]> segments)
	{
		byte[] fmtVal = new byte[segments.get(0).length + segments.get(1).length - 10];
		System.arraycopy(segments.get(0), 3, fmtVal, 0, CFG_LEN);
		System.arraycopy(segments.get(1), 3, fmtVal, CFG_LEN, DAT_LEN);

		return fmtVal;
	}

	/**
	 * Only a 110-byte block passes; anything else, or a failed parseUrtuSegments, returns null.
	 */
	@Override
	public final DevData parse(byte[] formated)
	{
		if (formated.length != (CFG_LEN + DAT_LEN))
			return null;

		DevDataUrtu02FCModbusJxznet devData = new DevDataUrtu02FCModbusJxznet(this, formated);
		if (devData.parseUrtuSegments(formated) == false)
			return null;

		return devData;
	}

	/**
	 * Parses the slice as segment 0 only when its length equals CFG_LEN; otherwise returns null.
	 */
	private final UrtuSegmentVal parseCfg(byte[] segVal, int offset, int length)
	{
		byte[] segValX = new byte[length];
		System.arraycopy(segVal, offset, segValX, 0, length);

		return length == CFG_LEN ? parseUrtuSegment(0, segValX) : null;
	}

	/**
	 * Parses the slice as segment 1 only when its length equals DAT_LEN.
	 */
	private final UrtuSegmentVal parseDat(byte[] segVal, int offset, int length)
	{
		byte[] segValX = new byte[length];
		System.arraycopy(segVal, offset, segValX, 0, length);

		return (length == DAT_LEN) ? parseUrtuSegment(1, segValX) : null;
	}

}
