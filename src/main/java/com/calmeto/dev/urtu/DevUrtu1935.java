/*
 * Builds the fixed request frames for a serial device, checks each reply against a fixed segment
 * length, joins the replies into one buffer and turns that buffer into device data; it also builds
 * control frames for field writes and reads. checkFormat4Segment accepts reply i only if it is
 * SEGi_LEN plus two bytes long and its body, copied from offset 1, passes parseUrtuSegment. format
 * then copies those same bodies back to back into a 733-byte buffer, which is the only length
 * parse accepts. fieldCtrl and ctrlRead map a field id to a frame builder, and return null with an
 * error log for unknown ids or for builders that return null.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

public class DevUrtu1935 extends DevUrtu
{
	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte devaddr)
	{
		// Nine frames, one per segment length declared below; each ends in 0x0D and none depends
		// on pn or devaddr.
		ArrayList<byte[]> cmds = new ArrayList();

		// The first two frames differ only in their sixth byte.
		byte[] cmd0 = { 0x47, 0x50, 0x44, 0x41, 0x54, 0x30, 0x0D };
		cmds.add(cmd0);

		byte[] cmd1 = { 0x47, 0x50, 0x44, 0x41, 0x54, 0x31, 0x0D };
		cmds.add(cmd1);

		byte[] cmd2 = { 0x47, 0x50, 0x53, 0x54, 0x53, 0x30, 0x31, 0x0D };
		cmds.add(cmd2);

		byte[] cmd3 = { 0x47, 0x50, 0x56, 0x0D };
		cmds.add(cmd3);

		byte[] cmd4 = { 0x47, 0x43, 0x48, 0x47, 0x0D };
		cmds.add(cmd4);

		byte[] cmd5 = { 0x47, 0x4F, 0x50, 0x0D };
		cmds.add(cmd5);

		byte[] cmd6 = { 0x47, 0x50, 0x50, 0x56, 0x0D };
		cmds.add(cmd6);

		byte[] cmd7 = { 0x42, 0x4C, 0x0D };
		cmds.add(cmd7);

		byte[] cmd8 = { 0x47, 0x57, 0x53, 0x0D };
		cmds.add(cmd8);

		return cmds;
	}

	/**
	 * The nine body lengths sum to 733, which is the buffer size format builds and parse requires.
	 */
	private final static int SEG0_LEN = 107;

	private final static int SEG1_LEN = 107;

	private final static int SEG2_LEN = 35;

	private final static int SEG3_LEN = 136;

	private final static int SEG4_LEN = 110;

	private final static int SEG5_LEN = 88;

	private final static int SEG6_LEN = 110;

	private final static int SEG7_LEN = 4;
	
	private final static int SEG8_LEN = 36;
	
	/**
	 * Framing bytes around each body: since the body is read from offset 1, one byte precedes it
	 * and one follows it, so a segment 0 reply is 109 bytes long.
	 */
	private final static int PREFIX_SUFFIX = 2;

	@Override
	public boolean checkFormat4Segment(String pn, int seg, byte[] dat)
	{
		// Each branch runs the same two steps for its segment: an exact length test, then a parse
		// of the body from offset 1. A seg outside 0 to 8 falls through to false. For seg 2, a
		// 37-byte reply passes the first test and bytes 1 to 35 are parsed.
		if (seg == 0)
		{
			if (dat.length != SEG0_LEN + PREFIX_SUFFIX)
			{
				if (Log.isDebug())
				{
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG0_LEN + PREFIX_SUFFIX,
							dat.length);
				}

				return false;
			}

			// Because the constant length is passed, the length check inside parseSeg0 always
			// passes, and the result depends only on parseUrtuSegment.
			return parseSeg0(dat, 1, SEG0_LEN) != null;
		}
		else if (seg == 1)
		{
			if (dat.length != SEG1_LEN + PREFIX_SUFFIX)
			{
				if (Log.isDebug())
				{
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG1_LEN + PREFIX_SUFFIX,
							dat.length);
				}

				return false;
			}

			return parseSeg1(dat, 1, SEG1_LEN) != null;
		}
		else if (seg == 2)
		{
			if (dat.length != SEG2_LEN + PREFIX_SUFFIX)
			{
				if (Log.isDebug())
				{
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG2_LEN + PREFIX_SUFFIX,
							dat.length);
				}

				return false;
			}

			return parseSeg2(dat, 1, SEG2_LEN) != null;
		}
		else if (seg == 3)
		{
			if (dat.length != SEG3_LEN + PREFIX_SUFFIX)
			{
				if (Log.isDebug())
				{
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG3_LEN + PREFIX_SUFFIX,
							dat.length);
				}

				return false;
			}

			return parseSeg3(dat, 1, SEG3_LEN) != null;
		}
		else if (seg == 4)
		{
			if (dat.length != SEG4_LEN + PREFIX_SUFFIX)
			{
				if (Log.isDebug())
				{
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG4_LEN + PREFIX_SUFFIX,
							dat.length);
				}

				return false;
			}

			return parseSeg4(dat, 1, SEG4_LEN) != null;
		}
		else if (seg == 5)
		{
			if (dat.length != SEG5_LEN + PREFIX_SUFFIX)
			{
				if (Log.isDebug())
				{
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG5_LEN + PREFIX_SUFFIX,
							dat.length);
				}

				return false;
			}

			return parseSeg5(dat, 1, SEG5_LEN) != null;
		}
		else if (seg == 6)
		{
			if (dat.length != SEG6_LEN + PREFIX_SUFFIX)
			{
				if (Log.isDebug())
				{
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG6_LEN + PREFIX_SUFFIX,
							dat.length);
				}

				return false;
			}

			return parseSeg6(dat, 1, SEG6_LEN) != null;
		}
		else if (seg == 7)
		{
			if (dat.length != SEG7_LEN + PREFIX_SUFFIX)
			{
				if (Log.isDebug())
				{
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG7_LEN + PREFIX_SUFFIX,
							dat.length);
				}

				return false;
			}

			return parseSeg7(dat, 1, SEG7_LEN) != null;
		}
		else if (seg == 8)
		{
			if (dat.length != SEG8_LEN + PREFIX_SUFFIX)
			{
				if (Log.isDebug())
				{
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG8_LEN + PREFIX_SUFFIX,
							dat.length);
				}

				return false;
			}

			return parseSeg8(dat, 1, SEG8_LEN) != null;
		}
		return false;
	}

	/**
	 * A len other than SEG0_LEN yields null. Otherwise the copy is parsed as segment 0 by the
	 * inherited parseUrtuSegment, which may itself return null. parseSeg1 to parseSeg8 follow the
	 * same pattern with their own index and length.
	 */
	private final UrtuSegmentVal parseSeg0(byte[] dat, int ofst, int len)
	{
		byte[] by = new byte[len];
		System.arraycopy(dat, ofst, by, 0, len);
		return len != SEG0_LEN ? null : parseUrtuSegment(0, by);
	}

	private final UrtuSegmentVal parseSeg1(byte[] dat, int ofst, int len)
	{
		byte[] by = new byte[len];
		System.arraycopy(dat, ofst, by, 0, len);
		return len != SEG1_LEN ? null : parseUrtuSegment(1, by);
	}

	private final UrtuSegmentVal parseSeg2(byte[] dat, int ofst, int len)
	{
		byte[] by = new byte[len];
		System.arraycopy(dat, ofst, by, 0, len);
		return len != SEG2_LEN ? null : parseUrtuSegment(2, by);
	}

	private final UrtuSegmentVal parseSeg3(byte[] dat, int ofst, int len)
	{
		byte[] by = new byte[len];
		System.arraycopy(dat, ofst, by, 0, len);
		return len != SEG3_LEN ? null : parseUrtuSegment(3, by);
	}

	private final UrtuSegmentVal parseSeg4(byte[] dat, int ofst, int len)
	{
		byte[] by = new byte[len];
		System.arraycopy(dat, ofst, by, 0, len);
		return len != SEG4_LEN ? null : parseUrtuSegment(4, by);
	}

	private final UrtuSegmentVal parseSeg5(byte[] dat, int ofst, int len)
	{
		byte[] by = new byte[len];
		System.arraycopy(dat, ofst, by, 0, len);
		return len != SEG5_LEN ? null : parseUrtuSegment(5, by);
	}

	private final UrtuSegmentVal parseSeg6(byte[] dat, int ofst, int len)
	{
		byte[] by = new byte[len];
		System.arraycopy(dat, ofst, by, 0, len);
		return len != SEG6_LEN ? null : parseUrtuSegment(6, by);
	}

	private final UrtuSegmentVal parseSeg7(byte[] dat, int ofst, int len)
	{
		byte[] by = new byte[len];
		System.arraycopy(dat, ofst, by, 0, len);
		return len != SEG7_LEN ? null : parseUrtuSegment(7, by);
	}
	
	private final UrtuSegmentVal parseSeg8(byte[] dat, int ofst, int len)
	{
		byte[] by = new byte[len];
		System.arraycopy(dat, ofst, by, 0, len);
		return len != SEG8_LEN ? null : parseUrtuSegment(8, by);
	}	

	@Override
	public byte[] format(ArrayList<byte[]> segdat)
	{
		// Reads body i from offset 1 of segdat.get(i), the layout checkFormat4Segment accepts, so
		// segdat needs at least nine entries. The bodies land back to back at offsets 0, 107, 214,
		// 249, 385, 495, 583, 693 and 697.
		int totallen = SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN;
		byte[] dat = new byte[totallen]; // 虚拟制空后的总长度
		System.arraycopy(segdat.get(0), 1, dat, 0, SEG0_LEN);
		System.arraycopy(segdat.get(1), 1, dat, SEG0_LEN, SEG1_LEN);
		System.arraycopy(segdat.get(2), 1, dat, SEG0_LEN + SEG1_LEN, SEG2_LEN);
		System.arraycopy(segdat.get(3), 1, dat, SEG0_LEN + SEG1_LEN + SEG2_LEN, SEG3_LEN);
		System.arraycopy(segdat.get(4), 1, dat, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN, SEG4_LEN);
		System.arraycopy(segdat.get(5), 1, dat, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN, SEG5_LEN);
		System.arraycopy(segdat.get(6), 1, dat, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN,
				SEG6_LEN);
		System.arraycopy(segdat.get(7), 1, dat,
				SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN, SEG7_LEN);
		
		System.arraycopy(segdat.get(8), 1, dat,
				SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN+SEG7_LEN, SEG8_LEN);
		return dat;
	}

	@Override
	public DevData parse(byte[] dat)
	{
		int totallen = SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN;
		// Only a 733-byte buffer, as produced by format, is accepted.
		if (dat.length != totallen)
		{
			return null;
		}

		DevDataUrtu1935 dd = new DevDataUrtu1935(this, dat);
		// The DevDataUrtu1935 object is returned only when parseUrtuSegments succeeds on the same
		// bytes; otherwise the result is null.
		return dd.parseUrtuSegments(dat) ? dd : null;
	}

	@Override
	public byte[] fieldCtrl(String pn, byte devaddr, String id, byte[] cmd)
	{
		byte[] by = null;
		// Field ids map to frame builders. The 24V and 48V battery input ids reuse the 12V
		// builder, so all three produce the same frame for the same cmd.
		if ("cltd_inverter_remote_switch".equals(id))
		{
			by = ctrl_cltd_inverter_remote_switch(pn, devaddr, id, cmd);
		}
		else if ("cltd_set_output_priority".equals(id))
		{
			by = ctrl_cltd_set_output_priority(pn, devaddr, id, cmd);
		}
		else if ("cltd_set_output_mode".equals(id))
		{
			by = ctrl_cltd_set_output_mode(pn, devaddr, id, cmd);
		}
		else if ("cltd_battery_mode".equals(id))
		{
			by = ctrl_cltd_battery_mode(pn, devaddr, id, cmd);
		}
		else if ("cltd_charging_priority".equals(id))
		{
			by = ctrl_cltd_charging_priority(pn, devaddr, id, cmd);
		}
		else if ("cltd_mains_charging_current".equals(id))
		{
			by = ctrl_cltd_mains_charging_current(pn, devaddr, id, cmd);
		}
		else if ("cltd_maximum_charging_current".equals(id))
		{
			by = ctrl_cltd_maximum_charging_current(pn, devaddr, id, cmd);
		}
		else if ("cltd_12Vbattery_input".equals(id))
		{
			by = ctrl_cltd_12Vbattery_input(pn, devaddr, id, cmd);
		}
		else if ("cltd_24Vbattery_input".equals(id))
		{
			by = ctrl_cltd_12Vbattery_input(pn, devaddr, id, cmd);
		}
		else if ("cltd_48Vbattery_input".equals(id))
		{
			by = ctrl_cltd_12Vbattery_input(pn, devaddr, id, cmd);
		}
		else {
			if (Log.isError())
			{
				Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, id,
						Net.byte2HexStrSpace(cmd));
			}
			return null;
		}
		
		// A known id whose builder rejects cmd by returning null gets the same error log and null
		// result as an unknown id.
		if (by == null) {
		   if (Log.isError())
		   {
		      Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, id,
		            Net.byte2HexStrSpace(cmd));
		   }
		   return null;
		}
		else
		{
			if (Log.isDebug())
			{
				// The debug log shows the incoming cmd, not the built frame.
				Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, id, Net.byte2HexStrSpace(cmd));
			}
			
			return by;
		}
	}

	/**
	 * Accepts exactly four value bytes, because the range test admits only length 4, and places
	 * them between a three-byte prefix and the 0x0D terminator; any other length yields null.
	 */
	private byte[] ctrl_cltd_12Vbattery_input(String pn, byte devaddr, String id, byte[] cmd)
	{
		if (cmd.length > 3 && cmd.length <= 4)
		{
			byte[] b = new byte[] { (byte) 0x45, (byte) 0x4F, (byte) 0x44, cmd[0], cmd[1], cmd[2], cmd[3],
					(byte) 0x0D };
			return b;
		}

		return null;
	}

	/**
	 * Builds an 8-byte frame: a four-byte prefix, three value bytes and 0x0D. A two-byte cmd is
	 * left-padded with 0x30, so cmd {0x31, 0x35} becomes the value bytes 0x30 0x31 0x35; any other
	 * length yields null.
	 */
	private byte[] ctrl_cltd_maximum_charging_current(String pn, byte devaddr, String id, byte[] cmd)
	{
		if (cmd.length == 3)
		{
			byte[] b = new byte[] { (byte) 0x43, (byte) 0x48, (byte) 0x47, (byte) 0x43, cmd[0], cmd[1], cmd[2],
					(byte) 0x0D };
			return b;
		}

		if (cmd.length == 2)
		{
			byte[] b = new byte[] { (byte) 0x43, (byte) 0x48, (byte) 0x47, (byte) 0x43, (byte) 0x30, cmd[0], cmd[1],
					(byte) 0x0D };
			return b;
		}

		return null;
	}

	/**
	 * Same padding rule with a three-byte prefix: a cmd of one, two or three bytes is left-padded
	 * with 0x30 to three value bytes, so {0x35} becomes 0x30 0x30 0x35. Length 0 or more than 3
	 * yields null.
	 */
	private byte[] ctrl_cltd_mains_charging_current(String pn, byte devaddr, String id, byte[] cmd)
	{
		if (cmd.length == 3)
		{
			return new byte[] { (byte) 0x47, (byte) 0x43, (byte) 0x43, cmd[0], cmd[1], cmd[2], (byte) 0x0D };
		}

		if (cmd.length == 2)
		{
			return new byte[] { (byte) 0x47, (byte) 0x43, (byte) 0x43, (byte) 0x30, cmd[0], cmd[1], (byte) 0x0D };
		}

		if (cmd.length == 1)
		{
			byte[] b = new byte[] { (byte) 0x47, (byte) 0x43, (byte) 0x43, (byte) 0x30, (byte) 0x30, cmd[0],
					(byte) 0x0D };
			return b;
		}

		return null;
	}

	/**
	 * No length check here: cmd[0] and cmd[1] are taken, extra bytes are ignored and a shorter cmd
	 * throws ArrayIndexOutOfBoundsException. The battery mode, output mode and output priority
	 * builders below follow the same rule with one, two and two value bytes.
	 */
	private byte[] ctrl_cltd_charging_priority(String pn, byte devaddr, String id, byte[] cmd)
	{
		byte[] b = new byte[] { (byte) 0x43, (byte) 0x50, (byte) 0x52, cmd[0], cmd[1], (byte) 0x0D };

		return b;
	}

	private byte[] ctrl_cltd_battery_mode(String pn, byte devaddr, String id, byte[] cmd)
	{
		return new byte[] { (byte) 0x54, (byte) 0x42, (byte) 0x41, (byte) 0x54, cmd[0], (byte) 0x0D };
	}

	private byte[] ctrl_cltd_set_output_mode(String pn, byte devaddr, String id, byte[] cmd)
	{
		return new byte[] { (byte) 0x4F, (byte) 0x50, (byte) 0x4D, cmd[0], cmd[1], (byte) 0x0D };
	}

	private byte[] ctrl_cltd_set_output_priority(String pn, byte devaddr, String id, byte[] cmd)
	{
		return new byte[] { (byte) 0x4F, (byte) 0x50, (byte) 0x52, cmd[0], cmd[1], (byte) 0x0D };
	}

	private byte[] ctrl_cltd_inverter_remote_switch(String pn, byte devaddr, String id, byte[] cmd)
	{
		byte[] b = null;
		// The test runs on the hex text of all of cmd. Any 0x00 byte selects the first frame, and
		// so does a pair like 0x10 0x01, whose text 1001 contains 00; every other cmd selects the
		// second frame.
		String hex = Net.byte2HexStr(cmd);
		if (hex.contains("00"))
		{
			b = new byte[] { (byte) 0x53, (byte) 0x4F, (byte) 0x4E, (byte) 0x0D };
		}
		else
		{
			b = new byte[] { (byte) 0x53, (byte) 0x4F, (byte) 0x46, (byte) 0x46, (byte) 0x0D };
		}
		return b;
	}

	@Override
	public byte[] ctrlRead(String pn, byte devaddr, String id)
	{
		byte[] by = null;
		// Same id mapping as fieldCtrl, minus the remote switch id, which has no read frame and
		// falls to the unsupported branch.
		if ("cltd_set_output_priority".equals(id))
		{
			by = read_cltd_set_output_priority(pn, devaddr, id);
		}
		else if ("cltd_set_output_mode".equals(id))
		{
			by = read_cltd_set_output_mode(pn, devaddr, id);
		}
		else if ("cltd_battery_mode".equals(id))
		{
			by = read_cltd_battery_mode(pn, devaddr, id);
		}
		else if ("cltd_charging_priority".equals(id))
		{
			by = read_cltd_charging_priority(pn, devaddr, id);
		}
		else if ("cltd_mains_charging_current".equals(id))
		{
			by = read_cltd_mains_charging_current(pn, devaddr, id);
		}
		else if ("cltd_maximum_charging_current".equals(id))
		{
			by = read_cltd_maximum_charging_current(pn, devaddr, id);
		}
		else if ("cltd_12Vbattery_input".equals(id))
		{
			by = read_cltd_12Vbattery_input(pn, devaddr, id);
		}
		else if ("cltd_24Vbattery_input".equals(id))
		{
			by = read_cltd_12Vbattery_input(pn, devaddr, id);
		}
		else if ("cltd_48Vbattery_input".equals(id))
		{
			by = read_cltd_12Vbattery_input(pn, devaddr, id);
		}
		else {
			if (Log.isError())
			{
				Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devaddr, id);
			}
			return null;
		}

		if (by == null)
		{
			if (Log.isError())
			{
				Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devaddr, id);
			}
			return null;
		}

		return by;
	}

	/**
	 * Each read frame repeats the prefix of the matching write frame and fills the value positions
	 * with 0x3F; for example, the cmd[0] and cmd[1] of the output priority write frame become 0x3F
	 * 0x3F.
	 */
	private byte[] read_cltd_set_output_priority(String pn, byte devaddr, String id)
	{
		return new byte[] { (byte) 0x4F, (byte) 0x50, (byte) 0x52, (byte) 0x3F, (byte) 0x3F, (byte) 0x0D };
	}

	private byte[] read_cltd_set_output_mode(String pn, byte devaddr, String id)
	{
		return new byte[] { (byte) 0x4F, (byte) 0x50, (byte) 0x4D, (byte) 0x3F, (byte) 0x3F, (byte) 0x0D };
	}

	private byte[] read_cltd_battery_mode(String pn, byte devaddr, String id)
	{
		return new byte[] { (byte) 0x54, (byte) 0x42, (byte) 0x41, (byte) 0x54, (byte) 0x3F, (byte) 0x0D };
	}

	private byte[] read_cltd_charging_priority(String pn, byte devaddr, String id)
	{
		return new byte[] { (byte) 0x43, (byte) 0x50, (byte) 0x52, (byte) 0x3F, (byte) 0x3F, (byte) 0x0D };
	}

	private byte[] read_cltd_mains_charging_current(String pn, byte devaddr, String id)
	{
		byte[] b = new byte[] { (byte) 0x47, (byte) 0x43, (byte) 0x43, (byte) 0x3F, (byte) 0x3F, (byte) 0x3F,
				(byte) 0x0D };
		return b;
	}

	private byte[] read_cltd_maximum_charging_current(String pn, byte devaddr, String id)
	{
		byte[] b = new byte[] { (byte) 0x43, (byte) 0x48, (byte) 0x47, (byte) 0x43, (byte) 0x3F, (byte) 0x3F,
				(byte) 0x3F, (byte) 0x0D };
		return b;
	}

	/**
	 * Serves the 12V, 24V and 48V ids alike, with four 0x3F bytes where the write frame carries
	 * four value bytes.
	 */
	private byte[] read_cltd_12Vbattery_input(String pn, byte devaddr, String id)
	{
		byte[] b = new byte[] { (byte) 0x45, (byte) 0x4F, (byte) 0x44, (byte) 0x3F, (byte) 0x3F, (byte) 0x3F,
				(byte) 0x3F, (byte) 0x0D };
		return b;
	}
}
