/*
 * Defines a device driver that handles a 200-byte configuration image split into five segments and
 * builds frames for reading and writing single settings. Each received segment frame is the
 * segment's payload with three bytes before it and two after. checkFormat4Segment checks a frame's
 * length and hands its payload to parseUrtuSegment through the parseSegN helpers. format copies
 * the five payloads, in order, into one 200-byte image at offsets 0, 13, 33, 138 and 187, and
 * parse passes that image to DevDataUrtu0932. fieldCtrl and ctrlRead pick a per-setting builder
 * from the field id, and the write builders stamp a CRC into their frame with fillCrc.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Crypto;
import misc.Log;
import misc.Net;

/**
 * UrtuSegmentVal length: 13|20|105|49|13<br/>
 */
public class DevUrtu0932_07 extends DevUrtu
{
	/**
	 * Bytes framing each segment payload: the payload is read from offset 3, so three bytes lead
	 * it and two follow.
	 */
	private static final int	PREFIX_SUFFIX	= 5;
	/**
	 * The five segment lengths sum to 200 (13+20+105+49+13), the image size that format builds and
	 * parse requires; changing one length means changing the offsets in format and the ranges in
	 * datFetchCmds as well.
	 */
	private static final int	SEG0_LEN		= 13;
	private static final int	SEG1_LEN		= 20;
	private static final int	SEG2_LEN		= 105;
	private static final int	SEG3_LEN		= 49;
	private static final int	SEG4_LEN		= 13;

	@Override
	public int getheadVal()
	{
		return 2;
	}

	@Override
	public boolean checkFormat4Segment(String pn, int segIdx, byte[] recvdata)
	{
		// A null frame fails at once, before any length is checked.
		if (recvdata == null)
		{
			if (Log.isDebug())
			{
				Log.debug("The returned byte data is an odd number,pn: %s,need: %d", pn, 0);
			}
			return false;
		}

		// Each branch requires the frame to be exactly the segment length plus 5, e.g. 110 bytes
		// for segment 2, and then succeeds only if the payload parses to a non-null value; any
		// index outside 0 to 4 returns false.
		if (segIdx == 0)
		{
			if (recvdata.length != (SEG0_LEN + PREFIX_SUFFIX))
			{
				if (Log.isDebug())
				{
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG0_LEN + PREFIX_SUFFIX,
							recvdata.length);
				}
				return false;
			}
			return parseSeg0(recvdata, 3, SEG0_LEN) != null;
		}
		else if (segIdx == 1)
		{
			if (recvdata.length != (SEG1_LEN + PREFIX_SUFFIX))
			{
				if (Log.isDebug())
				{
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG1_LEN + PREFIX_SUFFIX,
							recvdata.length);
				}
				return false;
			}
			return parseSeg1(recvdata, 3, SEG1_LEN) != null;
		}
		else if (segIdx == 2)
		{
			if (recvdata.length != (SEG2_LEN + PREFIX_SUFFIX))
			{
				if (Log.isDebug())
				{
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG2_LEN + PREFIX_SUFFIX,
							recvdata.length);
				}
				return false;
			}
			return parseSeg2(recvdata, 3, SEG2_LEN) != null;
		}
		else if (segIdx == 3)
		{
			if (recvdata.length != (SEG3_LEN + PREFIX_SUFFIX))
			{
				if (Log.isDebug())
				{
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG3_LEN + PREFIX_SUFFIX,
							recvdata.length);
				}
				return false;
			}
			return parseSeg3(recvdata, 3, SEG3_LEN) != null;
		}
		else if (segIdx == 4)
		{
			if (recvdata.length != (SEG4_LEN + PREFIX_SUFFIX))
			{
				if (Log.isDebug())
				{
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG4_LEN + PREFIX_SUFFIX,
							recvdata.length);
				}
				return false;
			}
			return parseSeg4(recvdata, 3, SEG4_LEN) != null;
		}
		return false;
	}

	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte devAddr)
	{
		// One command per segment in index order, so a command's position in this list lines up
		// with the segIdx values checkFormat4Segment accepts and with the order format expects in
		// segs; the comments give each segment's byte range in the 200-byte image.
		ArrayList<byte[]> cmds = new ArrayList<>();

		// 0-12
		cmds.add(new byte[] {});
		// 13-32
		cmds.add(new byte[] {});
		// 33-137
		cmds.add(new byte[] {});
		// 138-186
		cmds.add(new byte[] {});
		// 187-199
		cmds.add(new byte[] {});

		return cmds;
	}

	@Override
	public byte[] format(ArrayList<byte[]> segs)
	{
		// Expects five frames in segment order, each holding at least 3 plus the segment length
		// bytes, as checkFormat4Segment ensures; each payload after the three lead bytes goes to
		// the running offset, e.g. segment 3 lands at 13+20+105 = 138.
		byte[] data = new byte[200];
		System.arraycopy(segs.get(0), 3, data, 0, SEG0_LEN);
		System.arraycopy(segs.get(1), 3, data, 13, SEG1_LEN);
		System.arraycopy(segs.get(2), 3, data, 33, SEG2_LEN);
		System.arraycopy(segs.get(3), 3, data, 138, SEG3_LEN);
		System.arraycopy(segs.get(4), 3, data, 187, SEG4_LEN);
		return data;
	}

	@Override
	public DevData parse(byte[] data)
	{
		// Any image that is not exactly 200 bytes is rejected with null, as is one whose segments
		// fail to parse.
		if (data.length != 200)
		{
			return null;
		}
		DevDataUrtu0932 urtu = new DevDataUrtu0932(this, data);
		return urtu.parseUrtuSegments(data) ? urtu : null;
	}

	/**
	 * Copies len bytes from start into a fresh array; the length check passes only when len equals
	 * the segment length, which every caller passes, and a null from parseUrtuSegment is passed on
	 * as the failure.
	 */
	private final UrtuSegmentVal parseSeg0(byte[] rentity, int start, int len)
	{
		byte[] data = new byte[len];
		System.arraycopy(rentity, start, data, 0, len);

		if (data.length == SEG0_LEN)
		{
			return parseUrtuSegment(0, data);
		}
		return null;
	}

	/**
	 * Same pattern as parseSeg0; the index given to parseUrtuSegment is what selects how the
	 * payload is read.
	 */
	private final UrtuSegmentVal parseSeg1(byte[] rentity, int start, int len)
	{
		byte[] data = new byte[len];
		System.arraycopy(rentity, start, data, 0, len);

		if (data.length == SEG1_LEN)
		{
			return parseUrtuSegment(1, data);
		}
		return null;
	}

	private final UrtuSegmentVal parseSeg2(byte[] rentity, int start, int len)
	{
		byte[] data = new byte[len];
		System.arraycopy(rentity, start, data, 0, len);

		if (data.length == SEG2_LEN)
		{
			return parseUrtuSegment(2, data);
		}
		return null;
	}

	private final UrtuSegmentVal parseSeg3(byte[] rentity, int start, int len)
	{
		byte[] data = new byte[len];
		System.arraycopy(rentity, start, data, 0, len);

		if (data.length == SEG3_LEN)
		{
			return parseUrtuSegment(3, data);
		}
		return null;
	}

	private final UrtuSegmentVal parseSeg4(byte[] rentity, int start, int len)
	{
		byte[] data = new byte[len];
		System.arraycopy(rentity, start, data, 0, len);

		if (data.length == SEG4_LEN)
		{
			return parseUrtuSegment(4, data);
		}
		return null;
	}

	@Override
	public byte[] fieldCtrl(String pn, byte devAddr, String id, byte[] cmd)
	{
		// Dispatches on the field id to one builder per setting.
		byte[] sendByte = null;
		if ("working_mode".equals(id))
		{
			sendByte = ctrl_working_mode(pn, devAddr, id, cmd);
		}
		else if ("battery_recovery_high_voltage".equals(id))
		{
			sendByte = ctrl_battery_recovery_high_voltage(pn, devAddr, id, cmd);
		}
		else if ("battery_low".equals(id))
		{
			sendByte = ctrl_battery_low(pn, devAddr, id, cmd);
		}
		else if ("charging_voltage_of_the_battery".equals(id))
		{
			sendByte = ctrl_charging_voltage_of_the_battery(pn, devAddr, id, cmd);
		}
		else if ("bt_std_battery_max_charging_current".equals(id))
		{
			sendByte = ctrl_bt_std_battery_max_charging_current(pn, devAddr, id, cmd);
		}
		else if ("bt_low_voltage_alarm_value_of_battery".equals(id))
		{
			sendByte = ctrl_bt_low_voltage_alarm_value_of_battery(pn, devAddr, id, cmd);
		}
		else if ("bt_low_voltage_recovery_value_of_the_battery".equals(id))
		{
			sendByte = ctrl_bt_low_voltage_recovery_value_of_the_battery(pn, devAddr, id, cmd);
		}
		else if ("bt_low_voltage_protection_value_of_the_battery".equals(id))
		{
			sendByte = ctrl_bt_low_voltage_protection_value_of_the_battery(pn, devAddr, id, cmd);
		}
		else if ("remote_shutdown_recovery".equals(id))
		{
			sendByte = ctrl_remote_shutdown_recovery(pn, devAddr, id, cmd);
		}
		else
		{
			// An unknown id is logged and answered with null without calling any builder.
			if (Log.isError())
			{
				Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devAddr, id,
						Net.byte2HexStrSpace(cmd));
			}
			return null;
		}

		// A builder returns null when cmd has a length it cannot lay out; that case falls through
		// to the same error log and null as an unknown id. The debug log shows the caller's cmd,
		// not the built frame.
		if (sendByte != null)
		{
			if (Log.isDebug())
			{
				Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devAddr, id, Net.byte2HexStrSpace(cmd));
			}
			return sendByte;
		}
		if (Log.isError())
		{
			Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devAddr, id,
					Net.byte2HexStrSpace(cmd));
		}
		return null;
	}

	private byte[] ctrl_working_mode(String pn, byte devAddr, String id, byte[] cmd)
	{
		String result = Net.byte2HexStr(cmd);
		byte[] sendByte;

		if (result.contains("0"))
		{
			sendByte = new byte[] {};
			return sendByte;
		}
		else
		{
			sendByte = new byte[] {};
			return sendByte;
		}
	}

	private byte[] ctrl_battery_recovery_high_voltage(String pn, byte devAddr, String id, byte[] cmd)
	{
		// Builds a 9-byte frame: two fixed lead bytes, a four-byte value area, two CRC slots and a
		// final 0x0D. A value of 1 to 4 bytes is fitted into the area with fixed filler, e.g. 3
		// bytes give 0x30, cmd[0], cmd[1], cmd[2]; any other length returns null. The 0x28 and 0
		// at indices 6 and 7 are placeholders that fillCrc overwrites.
		byte[] field;
		if (cmd.length == 1)
		{
			field = new byte[] { 0x42, 0x48, 0x30, cmd[0], 0x2E, 0x30, 0x28, 0, 0x0D };
		}
		else if (cmd.length == 2)
		{
			field = new byte[] { 0x42, 0x48, cmd[0], cmd[1], 0x2E, 0x30, 0x28, 0, 0x0D };
		}
		else if (cmd.length == 3)
		{
			field = new byte[] { 0x42, 0x48, 0x30, cmd[0], cmd[1], cmd[2], 0x28, 0, 0x0D };
		}
		else if (cmd.length == 4)
		{
			field = new byte[] { 0x42, 0x48, cmd[0], cmd[1], cmd[2], cmd[3], 0x28, 0, 0x0D };
		}
		else
		{
			return null;
		}
		fillCrc(field);
		return field;
	}

	/**
	 * This builder and the four bt_ value builders below use the same layout and length rules as
	 * ctrl_battery_recovery_high_voltage, differing only in the second byte.
	 */
	private byte[] ctrl_battery_low(String pn, byte devAddr, String id, byte[] cmd)
	{
		byte[] field;
		if (cmd.length == 1)
		{
			field = new byte[] { 0x42, 0x4c, 0x30, cmd[0], 0x2E, 0x30, 0x28, 0, 0x0D };
		}
		else if (cmd.length == 2)
		{
			field = new byte[] { 0x42, 0x4c, cmd[0], cmd[1], 0x2E, 0x30, 0x28, 0, 0x0D };
		}
		else if (cmd.length == 3)
		{
			field = new byte[] { 0x42, 0x4c, 0x30, cmd[0], cmd[1], cmd[2], 0x28, 0, 0x0D };
		}
		else if (cmd.length == 4)
		{
			field = new byte[] { 0x42, 0x4c, cmd[0], cmd[1], cmd[2], cmd[3], 0x28, 0, 0x0D };
		}
		else
		{
			return null;
		}
		fillCrc(field);
		return field;
	}

	private byte[] ctrl_charging_voltage_of_the_battery(String pn, byte devAddr, String id, byte[] cmd)
	{
		// Takes the first nine bytes of cmd with no length check, so cmd must hold at least nine
		// bytes; the 14-byte frame ends with two CRC slots at indices 11 and 12 and a final 0xD.
		byte[] field = new byte[] { 0x42, 0x43, cmd[0], cmd[1], cmd[2], cmd[3], cmd[4], cmd[5], cmd[6], cmd[7],
				cmd[8], 0, 0, 0xD };

		fillCrc(field);
		return field;
	}

	private byte[] ctrl_bt_std_battery_max_charging_current(String pn, byte devAddr, String id, byte[] cmd)
	{
		byte[] field;
		if (cmd.length == 1)
		{
			field = new byte[] { 0x42, 0x47, 0x30, cmd[0], 0x2E, 0x30, 0x28, 0, 0x0D };
		}
		else if (cmd.length == 2)
		{
			field = new byte[] { 0x42, 0x47, cmd[0], cmd[1], 0x2E, 0x30, 0x28, 0, 0x0D };
		}
		else if (cmd.length == 3)
		{
			field = new byte[] { 0x42, 0x47, 0x30, cmd[0], cmd[1], cmd[2], 0x28, 0, 0x0D };
		}
		else if (cmd.length == 4)
		{
			field = new byte[] { 0x42, 0x47, cmd[0], cmd[1], cmd[2], cmd[3], 0x28, 0, 0x0D };
		}
		else
		{
			return null;
		}
		fillCrc(field);
		return field;
	}

	private byte[] ctrl_bt_low_voltage_alarm_value_of_battery(String pn, byte devAddr, String id, byte[] cmd)
	{
		byte[] field;
		if (cmd.length == 1)
		{
			field = new byte[] { 0x42, 0x41, 0x30, cmd[0], 0x2E, 0x30, 0x28, 0, 0x0D };
		}
		else if (cmd.length == 2)
		{
			field = new byte[] { 0x42, 0x41, cmd[0], cmd[1], 0x2E, 0x30, 0x28, 0, 0x0D };
		}
		else if (cmd.length == 3)
		{
			field = new byte[] { 0x42, 0x41, 0x30, cmd[0], cmd[1], cmd[2], 0x28, 0, 0x0D };
		}
		else if (cmd.length == 4)
		{
			field = new byte[] { 0x42, 0x41, cmd[0], cmd[1], cmd[2], cmd[3], 0x28, 0, 0x0D };
		}
		else
		{
			return null;
		}
		fillCrc(field);
		return field;
	}

	private byte[] ctrl_bt_low_voltage_recovery_value_of_the_battery(String pn, byte devAddr, String id, byte[] cmd)
	{
		byte[] field;
		if (cmd.length == 1)
		{
			field = new byte[] { 0x42, 0x52, 0x30, cmd[0], 0x2E, 0x30, 0x28, 0, 0x0D };
		}
		else if (cmd.length == 2)
		{
			field = new byte[] { 0x42, 0x52, cmd[0], cmd[1], 0x2E, 0x30, 0x28, 0, 0x0D };
		}
		else if (cmd.length == 3)
		{
			field = new byte[] { 0x42, 0x52, 0x30, cmd[0], cmd[1], cmd[2], 0x28, 0, 0x0D };
		}
		else if (cmd.length == 4)
		{
			field = new byte[] { 0x42, 0x52, cmd[0], cmd[1], cmd[2], cmd[3], 0x28, 0, 0x0D };
		}
		else
		{
			return null;
		}
		fillCrc(field);
		return field;
	}

	private byte[] ctrl_bt_low_voltage_protection_value_of_the_battery(String pn, byte devAddr, String id, byte[] cmd)
	{
		byte[] field;
		if (cmd.length == 1)
		{
			field = new byte[] { 0x42, 0x45, 0x30, cmd[0], 0x2E, 0x30, 0x28, 0, 0x0D };
		}
		else if (cmd.length == 2)
		{
			field = new byte[] { 0x42, 0x45, cmd[0], cmd[1], 0x2E, 0x30, 0x28, 0, 0x0D };
		}
		else if (cmd.length == 3)
		{
			field = new byte[] { 0x42, 0x45, 0x30, cmd[0], cmd[1], cmd[2], 0x28, 0, 0x0D };
		}
		else if (cmd.length == 4)
		{
			field = new byte[] { 0x42, 0x45, cmd[0], cmd[1], cmd[2], cmd[3], 0x28, 0, 0x0D };
		}
		else
		{
			return null;
		}
		fillCrc(field);
		return field;
	}

	private byte[] ctrl_remote_shutdown_recovery(String pn, byte devAddr, String id, byte[] cmd)
	{
		String result = Net.byte2HexStr(cmd);
		byte[] sendByte;

		if (result.contains("1"))
		{
			sendByte = new byte[] {};
			return sendByte;
		}
		else
		{
			sendByte = new byte[] {};
			return sendByte;
		}
	}

	@Override
	public byte[] ctrlRead(String pn, byte devAddr, String id)
	{
		// Same dispatch scheme as fieldCtrl, but the builders take no value; an unknown id or a
		// null from a builder is logged and returned as null.
		byte[] sendByte = null;
		if ("working_mode".equals(id))
		{
			sendByte = read_working_mode(pn, devAddr, id);
		}
		else if ("battery_recovery_high_voltage".equals(id))
		{
			sendByte = read_battery_recovery_high_voltage(pn, devAddr, id);
		}
		else if ("battery_low".equals(id))
		{
			sendByte = read_battery_low(pn, devAddr, id);
		}
		else if ("charging_voltage_of_the_battery".equals(id))
		{
			sendByte = read_charging_voltage_of_the_battery(pn, devAddr, id);
		}
		else if ("bt_std_battery_max_charging_current".equals(id))
		{
			sendByte = read_bt_std_battery_max_charging_current(pn, devAddr, id);
		}
		else if ("bt_low_voltage_alarm_value_of_battery".equals(id))
		{
			sendByte = read_bt_low_voltage_alarm_value_of_battery(pn, devAddr, id);
		}
		else if ("bt_low_voltage_recovery_value_of_the_battery".equals(id))
		{
			sendByte = read_bt_low_voltage_alarm_value_of_battery(pn, devAddr, id);
		}
		else if ("bt_low_voltage_protection_value_of_the_battery".equals(id))
		{
			sendByte = read_bt_low_voltage_alarm_value_of_battery(pn, devAddr, id);
		}
		else if ("remote_shutdown_recovery".equals(id))
		{
			sendByte = read_bt_low_voltage_alarm_value_of_battery(pn, devAddr, id);
		}
		else
		{
			if (Log.isError())
			{
				Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devAddr, id);
			}
			return null;
		}

		if (sendByte == null)
		{
			if (Log.isError())
			{
				Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devAddr, id);
			}
			return null;
		}

		return sendByte;
	}

	private byte[] read_working_mode(String pn, byte devAddr, String id)
	{
		return new byte[] {};
	}

	private byte[] read_battery_recovery_high_voltage(String pn, byte devAddr, String id)
	{
		return new byte[] {};
	}

	private byte[] read_battery_low(String pn, byte devAddr, String id)
	{
		return new byte[] {};
	}

	private byte[] read_charging_voltage_of_the_battery(String pn, byte devAddr, String id)
	{
		return new byte[] {};
	}

	private byte[] read_bt_std_battery_max_charging_current(String pn, byte devAddr, String id)
	{
		return new byte[] {};
	}

	private byte[] read_bt_low_voltage_alarm_value_of_battery(String pn, byte devAddr, String id)
	{
		return new byte[] {};
	}

	public static final byte[] fillCrc(byte[] buff)
	{
		// Crypto.crc16 is called with 0 and buff.length - 3, which for a 9-byte frame is 6, the
		// index where the CRC slots start; Net.short2byte splits the result into bytes. buff must
		// hold at least 3 bytes.
		byte[] crc = Net.short2byte(Crypto.crc16(buff, 0, buff.length - 3));
		// CRC bytes equal to '(', CR or LF are incremented by one
		for (int i = 0; i < crc.length; i++)
		{
			// The byte widens to a signed int, so only values 0x00 to 0x7F can match; the three
			// matched values all lie in that range, and each is raised by one, e.g. 0x28 becomes
			// 0x29, so neither CRC byte ever equals one of them.
			int b = crc[i];
			if (b == 0x28 || b == 0xD || b == 0xA)
			{
				b += 1;
				crc[i] = (byte) b;
			}
		}
		// Writes the two CRC bytes over the slots at length-3 and length-2, leaving the last byte
		// as it was; buff is changed in place and also returned.
		System.arraycopy(crc, 0, buff, buff.length - 3, 2);
		return buff;
	}
}
