/*
 * Builds the request and control frames for a three-phase device on an AA AA framed serial
 * protocol, and merges its two replies into one record. datFetchCmds returns the system-info query
 * first and the runtime query second. That order matches the segment indexes 0 and 1 that
 * checkFormat4Segment and format expect. format strips the 7-byte header and 4-byte tail from each
 * reply and appends a 4-byte total output power. parse then turns that 153-byte block into a
 * DevDataUrtu02FAJxznetThree. Every frame carries a 2-byte additive checksum, written by fillCrc
 * and verified by checkCrc.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

public class DevUrtu02FAJxznetThree extends DevUrtu
{
	/**
	 * Payload sizes without the 7 header bytes and the 4 trailing bytes of a reply: a system-info
	 * reply is 7 + 64 + 4 = 75 bytes and a runtime reply is 7 + 85 + 4 = 96 bytes.
	 */
	private final static int CFG_LEN = 64, DAT_LEN = 85;

	/**
	 * Returns two 11-byte query frames in a fixed order. Byte 6 is never written and keeps the 0
	 * it gets at array creation.
	 */
	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte addr)
	{
		ArrayList<byte[]> cmds = new ArrayList<byte[]>();

		// 0xAAAA 00 <DevAddr[1]> <Cmd[1]> <FuncCode[1]> 00 <CRC16[2]> 0x0A 0x0D
		int index = 0;

		// query system info
		byte[] cmd = new byte[11];
		index = 0;
		cmd[index++] = (byte)0xAA;
		cmd[index++] = (byte)0xAA;
		cmd[index++] = (byte)0x00;
		cmd[index++] = addr;
		// Command 1 with function code 2 is the system-info query; its reply is handled as segment
		// 0.
		cmd[index++] = (byte)1;
		cmd[index++] = (byte)2;
		// The end bytes go to fixed positions because index stops at 6, which leaves bytes 7 and 8
		// free for the checksum.
		cmd[9] = (byte)0x0A;
		cmd[10] = (byte)0x0D;

		// Must run after the header is filled, since it sums bytes 0 to 6. For example, with addr
		// 0x01 and bytes taken as unsigned, the sum is 170+170+0+1+1+2+0 = 344.
		fillCrc(cmd);

		cmds.add(cmd);

		if (Log.isDebug())
			Log.debug("querySysInfo pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cmd));


		// query system runtime
		cmd = new byte[11];
		index = 0;
		cmd[index++] = (byte)0xAA;
		cmd[index++] = (byte)0xAA;
		cmd[index++] = (byte)0x00;
		cmd[index++] = addr;
		cmd[index++] = (byte)1;
		// Function code 1 is the runtime query; its reply is handled as segment 1, so this frame
		// has to stay second in the list.
		cmd[index++] = (byte)1;
		cmd[9] = (byte)0x0A;
		cmd[10] = (byte)0x0D;

		fillCrc(cmd);

		cmds.add(cmd);

		if (Log.isDebug())
			Log.debug("queryRuntime pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cmd));


		return cmds;
	}

	/**
	 * Validates one raw reply by its index: first the length, then the checksum, then a trial
	 * parse of the payload. Any index other than 0 or 1 returns false, and each rejection is
	 * logged only at debug level.
	 */
	@Override
	public final boolean checkFormat4Segment(String pn, int segIndex, byte[] segVal)
	{
		if (segIndex == 0)
		{
			// sys info
			if (segVal.length != (7 + CFG_LEN + 4))
			{
				if (Log.isDebug())
					Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, segIndex, Net.byte2HexStrSpace(segVal));
				return false;
			}

			if (checkCrc(segVal) == false)
			{
				if (Log.isDebug())
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(segVal));
				return false;
			}

			// The 64 payload bytes start right after the 7-byte header; a null from the segment
			// parser becomes false.
			return parseCfg(segVal, 7, CFG_LEN) != null;
		}
		else if (segIndex == 1)
		{
			// real-time data
			if (segVal.length != 96)
			{
				if (Log.isDebug())
					Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, segIndex, Net.byte2HexStrSpace(segVal));
				return false;
			}

			if (checkCrc(segVal) == false)
			{
				if (Log.isDebug())
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(segVal));
				return false;
			}

			// padded with 4 zero bytes so the segment parser sees the total output power slot
			byte[] datPdu = new byte[segVal.length + 4];
			System.arraycopy(segVal, 0, datPdu, 0, segVal.length);

			// 89 is DAT_LEN plus 4, the width parseDat accepts. Taken from offset 7, it covers
			// indexes 7 to 95 of the padded copy.
			return parseDat(datPdu, 7, 89) != null;
		}
		return false;
	}

	/**
	 * Input must be the 75- and 96-byte replies in index order. len = 75 + 96 + 4 - 22 = 153: 22
	 * is the 11 framing bytes dropped from each reply, and 4 is the slot for the total.
	 */
	@Override
	public final byte[] format(ArrayList<byte[]> segments)
	{
		int len = segments.get(0).length + segments.get(1).length + 4 - 22;

		byte[] fmtVal = new byte[len];
		System.arraycopy(segments.get(0), 7, fmtVal, 0, 64);
		System.arraycopy(segments.get(1), 7, fmtVal, 64, 85);

		// Parsed before the total is written, while the last 4 bytes are still zero; the length
		// check in parse already counts that slot.
		DevData devData = parse(fmtVal);

		// All three values must come back as Integer raw values, because the casts and the
		// unboxing in the sum below rely on it.
		Integer outputPower_R = (Integer)devData.getRawVal(getOptionalField("output_power_r"));
		Integer outputPower_S = (Integer)devData.getRawVal(getOptionalField("output_power_s"));
		Integer outputPower_T = (Integer)devData.getRawVal(getOptionalField("output_power_t"));

		// the last 4 bytes hold the sum of the three phase output powers
		int totalOutputPower = outputPower_R + outputPower_S + outputPower_T;
		// For example, phases of 1000, 1100 and 900 give 3000, which Net.int2byte writes into
		// bytes 149 to 152.
		System.arraycopy(Net.int2byte(totalOutputPower), 0, fmtVal, len - 4, 4);

		return fmtVal;
	}

	/**
	 * Accepts only the 153-byte block built by format. It returns null on a wrong length or when
	 * parseUrtuSegments reports failure.
	 */
	@Override
	public final DevData parse(byte[] formated)
	{
		// CFG_LEN + DAT_LEN + total output power
		if (formated.length != (CFG_LEN + DAT_LEN + 4))
			return null;

		DevDataUrtu02FAJxznetThree devData = new DevDataUrtu02FAJxznetThree(this, formated);
		if (devData.parseUrtuSegments(formated) == false)
			return null;

		return devData;
	}

	/**
	 * Copies length bytes starting at offset into a new array and parses them as segment 0 only
	 * when length equals CFG_LEN; any other length returns null without parsing.
	 */
	private final UrtuSegmentVal parseCfg(byte[] segVal, int offset, int length)
	{
		byte[] segValX = new byte[length];
		System.arraycopy(segVal, offset, segValX, 0, length);

		return length == CFG_LEN ? parseUrtuSegment(0, segValX) : null;
	}

	/**
	 * Works like parseCfg, but for segment 1 with a fixed width of 89 bytes.
	 */
	private final UrtuSegmentVal parseDat(byte[] segVal, int offset, int length)
	{
		byte[] segValX = new byte[length];
		System.arraycopy(segVal, offset, segValX, 0, length);

		return length == 89 ? parseUrtuSegment(1, segValX) : null;
	}

	/**
	 * Adds bytes 0 to length-5 through Net.byte2int and compares the total with the 16-bit value
	 * read at length-4. The last two bytes are not covered. For a 75-byte reply, it sums 71 bytes
	 * and reads the checksum from bytes 71 and 72.
	 */
	private final boolean checkCrc(byte[] pdu)
	{
		int sum = 0;
		for (int i=0; i<pdu.length-4; i++)
			sum += Net.byte2int(pdu[i]);

		int xsum = Net.short2int(Net.byte2short(pdu, pdu.length - 4));
		return sum == xsum;
	}

	/**
	 * Query and control frames keep the checksum at byte 7, right after the 7 header bytes.
	 */
	private final void fillCrc(byte[] cmd)
	{
		// 0xAAAA 00 <DevAddr[1]> <Cmd[1]> <FuncCode[1]> 00 <CRC16[2]> 0x0A 0x0D
		fillCrc(cmd, 7);
	}

	// sums all bytes before the checksum position and stores the sum there as 2 bytes
	private final void fillCrc(byte[] cmd, int index)
	{
		int valBeforeCrc = 0;

		for (int i=0; i<index; i++)
			valBeforeCrc += Net.byte2int(cmd[i]);

		byte[] crc = Net.short2byte((short)valBeforeCrc);

		// Only 2 bytes are copied, so cmd needs room for index + 2 bytes.
		System.arraycopy(crc, 0, cmd, index, 2);
	}

    /**
     * Maps a control key to its frame builder by exact string match. A null or unknown key leaves
     * cmd null, which is logged at error level and returned. The debug line logs the incoming val,
     * not the built frame.
     */
    @Override
    public byte[] fieldCtrl(String pn, byte devaddr, String key, byte[] val)
    {
    	byte[] cmd = null;
    	if ("reset_energy_record".equals(key))
    	{
    		cmd = ctrl_reset_energy_record(pn, devaddr, key, val);
    	}
    	else if ("enable_dc_current_calibrate_function".equals(key))
    	{
    		cmd = ctrl_enable_dc_current_calibrate_function(pn, devaddr, key, val);
    	}
    	else if ("enable_grid_voltage_calibrate_function".equals(key))
    	{
    		cmd = ctrl_enable_grid_voltage_calibrate_function(pn, devaddr, key, val);
    	}
    	else if ("remote_off_of_the_inverter".equals(key))
    	{
    		cmd = ctrl_remote_off_of_the_inverter(pn, devaddr, key, val);
    	}
    	else if ("cancel_remote_off_of_the_inverter".equals(key))
    	{
    		cmd = ctrl_cancel_remote_off_of_the_inverter(pn, devaddr, key, val);
    	}
    	else if ("limit_the_output_power".equals(key))
    	{
    		cmd = ctrl_limit_the_output_power(pn, devaddr, key, val);
    	}

		if (cmd == null)
		{
			if (Log.isError())
				Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, key, Net.byte2HexStrSpace(val));
			return null;
		}
		else
		{
			if (Log.isDebug())
				Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, key, Net.byte2HexStrSpace(val));
			return cmd;
		}
    }

	/**
	 * Function code 0x00 is never written; bytes 5 and 6 keep their zero from array creation, so
	 * the checksum covers AA AA 00 addr 03 00 00. The array parameter is replaced, so the caller's
	 * value is ignored.
	 */
	private final byte[] ctrl_reset_energy_record(String pn, byte devaddr, String key, byte[] cmd)
	{
		// 0xAAAA 00 <DevAddr[1]> 03 <FuncCode[1]> <ReturnedContent[0]> <CRC16[2]> 0x0A 0x0D
		// FuncCode -- Reset energy record : 0x00
		cmd = new byte[11];
		int index = 0;
		cmd[index++] = (byte)0xAA;
		cmd[index++] = (byte)0xAA;
		cmd[index++] = (byte)0x00;
		cmd[index++] = devaddr;
		cmd[index++] = (byte)3;
		cmd[9] = (byte)0x0A;
		cmd[10] = (byte)0x0D;

		fillCrc(cmd);

		return cmd;
	}

	/**
	 * Same 11-byte layout as the reset frame, with function code 0x01 in byte 5; the argument
	 * array is overwritten.
	 */
	private final byte[] ctrl_enable_dc_current_calibrate_function(String pn, byte devaddr, String key, byte[] cmd)
	{
		// 0xAAAA 00 <DevAddr[1]> 03 <FuncCode[1]> <ReturnedContent[0]> <CRC16[2]> 0x0A 0x0D
		// FuncCode - Enable DC Current Calibrate function: 0x01
		cmd = new byte[11];
		int index = 0;
		cmd[index++] = (byte)0xAA;
		cmd[index++] = (byte)0xAA;
		cmd[index++] = (byte)0x00;
		cmd[index++] = devaddr;
		cmd[index++] = (byte)0x03;
		cmd[index++] = (byte)0x01;
		cmd[9] = (byte)0x0A;
		cmd[10] = (byte)0x0D;

		fillCrc(cmd);

		return cmd;
	}

	/**
	 * Same layout with function code 0x02; val is not read.
	 */
	private final byte[] ctrl_enable_grid_voltage_calibrate_function(String pn, byte devaddr, String key, byte[] val)
	{
		// 0xAAAA 00 <DevAddr[1]> 03 <FuncCode[1]> <ReturnedContent[0]> <CRC16[2]> 0x0A 0x0D
		// FuncCode - Enable Grid Voltage Calibrate function: 0x02
		byte[] cmd = new byte[11];
		int index = 0;
		cmd[index++] = (byte)0xAA;
		cmd[index++] = (byte)0xAA;
		cmd[index++] = (byte)0x00;
		cmd[index++] = devaddr;
		cmd[index++] = (byte)0x03;
		cmd[index++] = (byte)0x02;
		cmd[9] = (byte)0x0A;
		cmd[10] = (byte)0x0D;

		fillCrc(cmd);

		return cmd;
	}

	/**
	 * Same layout with function code 0x03 in byte 5.
	 */
	private final byte[] ctrl_remote_off_of_the_inverter(String pn, byte devaddr, String key, byte[] cmd)
	{
		// 0xAAAA 00 <DevAddr[1]> 03 <FuncCode[1]> <ReturnedContent[0]> <CRC16[2]> 0x0A 0x0D
		// FuncCode - Remote off the inverter : 0x03
		cmd = new byte[11];
		int index = 0;
		cmd[index++] = (byte)0xAA;
		cmd[index++] = (byte)0xAA;
		cmd[index++] = (byte)0x00;
		cmd[index++] = devaddr;
		cmd[index++] = (byte)0x03;
		cmd[index++] = (byte)0x03;
		cmd[9] = (byte)0x0A;
		cmd[10] = (byte)0x0D;

		fillCrc(cmd);

		return cmd;
	}

	/**
	 * Same layout with function code 0x04 in byte 5.
	 */
	private final byte[] ctrl_cancel_remote_off_of_the_inverter(String pn, byte devaddr, String key, byte[] cmd)
	{
		// 0xAAAA 00 <DevAddr[1]> 03 <FuncCode[1]> <ReturnedContent[0]> <CRC16[2]> 0x0A 0x0D
		// FuncCode - Cancel remote off of the inverter : 0x04
		cmd = new byte[11];
		int index = 0;
		cmd[index++] = (byte)0xAA;
		cmd[index++] = (byte)0xAA;
		cmd[index++] = (byte)0x00;
		cmd[index++] = devaddr;
		cmd[index++] = (byte)0x03;
		cmd[index++] = (byte)0x04;
		cmd[9] = (byte)0x0A;
		cmd[10] = (byte)0x0D;

		fillCrc(cmd);

		return cmd;
	}

	/**
	 * The only builder that reads val. val[0] goes into byte 7, so val must hold at least one byte
	 * or the access throws. index ends at 8, so the checksum covers 8 bytes and sits at bytes 8
	 * and 9, and the end bytes move to 10 and 11 of this 12-byte frame.
	 */
	private final byte[] ctrl_limit_the_output_power(String pn, byte devaddr, String key, byte[] val)
	{
		// 0xAAAA 00 <DevAddr[1]> 03 05 01 <Param[1]> <ReturnedContent[0]> <CRC16[2]> 0x0A 0x0D
		// FuncCode - Limit the output power : 0x05
		// FuncCommon - Self-defined function command： 0x01
		byte[] cmd = new byte[12];
		int index = 0;
		cmd[index++] = (byte)0xAA;
		cmd[index++] = (byte)0xAA;
		cmd[index++] = (byte)0x00;
		cmd[index++] = devaddr;
		cmd[index++] = (byte)0x03;
		cmd[index++] = (byte)0x05;
		cmd[index++] = (byte)0x01;
		cmd[index++] = val[0];
		cmd[10] = (byte)0x0A;
		cmd[11] = (byte)0x0D;

		fillCrc(cmd, index);

		return cmd;
	}
}
