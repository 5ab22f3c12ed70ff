/*
 * Builds request and control frames for a single-phase device on the same AA AA framed protocol,
 * and joins its two replies into one record. datFetchCmds returns the system-info query and then
 * the runtime query; their replies are checked as segments 0 and 1. format keeps only the two
 * payloads, 64 + 53 = 117 bytes, with no extra total field. parse wraps that block in a
 * DevDataUrtu02FBJxznetSingle. fillCrc writes and checkCrc verifies a 2-byte additive checksum.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

public class DevUrtu02FBJxznetSingle extends DevUrtu
{
	/**
	 * Payload widths after removing the 7 header bytes and the 4 trailing bytes of each reply:
	 * 75-byte system-info replies and 64-byte runtime replies.
	 */
	private final static int CFG_LEN = 64, DAT_LEN = 53;

	/**
	 * Produces two 11-byte queries; the list order is what ties each reply to segment index 0 or
	 * 1.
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
		cmd[index++] = (byte)1;
		// Function code 2 requests system info, the reply checked as segment 0.
		cmd[index++] = (byte)2;
		// Placed by absolute index because the header ends at byte 6, which is left 0, and bytes 7
		// and 8 are reserved for the checksum.
		cmd[9] = (byte)0x0A;
		cmd[10] = (byte)0x0D;

		// Called only after bytes 0 to 6 are set, since the checksum is their sum.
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
		// Function code 1 requests runtime data; keeping this frame second makes its reply segment
		// 1.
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
	 * Checks length, then checksum, then a trial parse, and stops at the first failure with a
	 * debug log. Indexes other than 0 and 1 always return false.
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

			// The system-info payload starts at offset 7, right after the header.
			return parseCfg(segVal, 7, CFG_LEN) != null;
		}
		else if (segIndex == 1)
		{
			// real-time data
			if (segVal.length != 64)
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

			// The parsed value is discarded here; only whether it is null matters.
			return parseDat(segVal, 7, DAT_LEN) != null;
		}
		return false;
	}

	/**
	 * For replies of 75 and 64 bytes, 75 + 64 - 22 = 117 bytes. 22 is the 11 framing bytes of each
	 * reply; the payloads are copied back to back from offset 7.
	 */
	@Override
	public final byte[] format(ArrayList<byte[]> segments)
	{
		byte[] fmtVal = new byte[segments.get(0).length + segments.get(1).length - 22];
		System.arraycopy(segments.get(0), 7, fmtVal, 0, CFG_LEN);
		System.arraycopy(segments.get(1), 7, fmtVal, CFG_LEN, DAT_LEN);

		return fmtVal;
	}

	/**
	 * Only a 117-byte block is accepted. A wrong length or a failed parseUrtuSegments yields null.
	 */
	@Override
	public final DevData parse(byte[] formated)
	{
		if (formated.length != (CFG_LEN + DAT_LEN))
			return null;

		DevDataUrtu02FBJxznetSingle devData = new DevDataUrtu02FBJxznetSingle(this, formated);
		if (devData.parseUrtuSegments(formated) == false)
			return null;

		return devData;
	}

	/**
	 * Extracts a slice and parses it as segment 0; a length other than CFG_LEN returns null before
	 * parsing.
	 */
	private final UrtuSegmentVal parseCfg(byte[] segVal, int offset, int length)
	{
		byte[] segValX = new byte[length];
		System.arraycopy(segVal, offset, segValX, 0, length);

		return length == CFG_LEN ? parseUrtuSegment(0, segValX) : null;
	}

	/**
	 * Segment 1 counterpart of parseCfg, keyed on DAT_LEN.
	 */
	private final UrtuSegmentVal parseDat(byte[] segVal, int offset, int length)
	{
		byte[] segValX = new byte[length];
		System.arraycopy(segVal, offset, segValX, 0, length);

		return length == DAT_LEN ? parseUrtuSegment(1, segValX) : null;
	}

	/**
	 * Public and static, unlike the other helpers. It sums every byte except the last four and
	 * compares the result with the 16-bit value stored at length-4; the final two bytes are
	 * ignored. A 64-byte runtime reply sums 60 bytes and reads bytes 60 and 61.
	 */
	public final static boolean checkCrc(byte[] pdu)
	{
		int sum = 0;
		for (int i=0; i<pdu.length-4; i++)
			sum += Net.byte2int(pdu[i]);

		int xsum = Net.short2int(Net.byte2short(pdu, pdu.length - 4));
		return sum == xsum;
	}

	/**
	 * Fixed 11-byte frames place the checksum at byte 7.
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

		// The cast keeps the low 16 bits of the sum before conversion to bytes.
		byte[] crc = Net.short2byte((short)valBeforeCrc);

		System.arraycopy(crc, 0, cmd, index, 2);
	}

    /**
     * Dispatches on the key with exact matches and returns null with an error log when nothing
     * matched, including a null key. The debug log prints val rather than the resulting frame.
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
	 * Byte 5, the function code, is left at its default 0; the incoming array is replaced and not
	 * read.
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
	 * Writes 0x01 into the function-code byte; otherwise identical to the reset frame.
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
	 * Writes 0x02 into the function-code byte.
	 */
	private final byte[] ctrl_enable_grid_voltage_calibrate_function(String pn, byte devaddr, String key, byte[] cmd)
	{
		// 0xAAAA 00 <DevAddr[1]> 03 <FuncCode[1]> <ReturnedContent[0]> <CRC16[2]> 0x0A 0x0D
		// FuncCode - Enable Grid Voltage Calibrate function: 0x02
		cmd = new byte[11];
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
	 * Writes 0x03 into the function-code byte.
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
	 * Writes 0x04 into the function-code byte.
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
	 * val must have at least one element, since val[0] becomes byte 7. With index ending at 8, the
	 * checksum of bytes 0 to 7 lands in bytes 8 and 9 of the 12-byte frame.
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
