/*
 * Adapts one device model to the shared DevUrtu flow. It supplies one fetch command per segment,
 * validates each reply against a fixed segment length, stitches the validated replies into one
 * 830-byte block, and hands that block to DevDataUrtu1970 for field decoding. Each reply carries
 * one framing byte on either side of its payload, so both checkFormat4Segment and format read
 * payloads from index 1. Write and read requests are dispatched by field id to small builders,
 * most of which emit ASCII command text ending in a carriage return. The segment constants are the
 * single source of lengths for validation, assembly and parsing, so they must change together.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

public class DevUrtu1970 extends DevUrtu {

	/**
	 * Payload lengths of segments 0 to 8, in the order they are fetched and concatenated; their
	 * sum, 830, is the exact length parse accepts.
	 */
	private static final int SEG0_LEN = 107;
	private static final int SEG1_LEN = 107;
	private static final int SEG2_LEN = 35;
	private static final int SEG3_LEN = 136;
	private static final int SEG4_LEN = 110;
	private static final int SEG5_LEN = 88;
	private static final int SEG6_LEN = 110;
	private static final int SEG7_LEN = 101;
	private static final int SEG8_LEN = 36;
	/**
	 * Framing bytes around each payload: one before it, skipped by reading from index 1, and one
	 * after it. Segment 0 must therefore arrive as 107 + 2 = 109 bytes.
	 */
	private static final int PREFIX_SUFFIX = 2;

	/**
	 * Returns nine commands, one per segment, so index i of the list lines up with segment i in
	 * checkFormat4Segment and format.
	 */
	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte devaddr)
	{
		ArrayList<byte[]> cmds = new ArrayList<byte[]>();
		cmds.add(new byte[] { });
		cmds.add(new byte[] { });
		cmds.add(new byte[] { });
		cmds.add(new byte[] { });
		cmds.add(new byte[] { });
		cmds.add(new byte[] { });
		cmds.add(new byte[] { });
		cmds.add(new byte[] { });
		cmds.add(new byte[] { });

		return cmds;
	}

	/**
	 * Accepts a reply only if its length is exactly the payload plus the two framing bytes and
	 * parseUrtuSegment decodes the payload to a non-null value. Segment numbers outside 0 to 8
	 * fall through to false. The length check runs first so the copy inside parseSegN, from index
	 * 1 for len bytes, stays inside the array; for segment 2, a 37-byte reply yields payload bytes
	 * 1 to 35.
	 */
	@Override public boolean checkFormat4Segment(String pn, int segment, byte[] dat)
	{
		if (segment == 0) {
			if (dat.length != SEG0_LEN + PREFIX_SUFFIX) {
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG0_LEN + PREFIX_SUFFIX, dat.length);
				return false;
			}
			if (null == parseSeg0(dat, 1, SEG0_LEN)) {
				return false;
			}
			return true;
		} else if (segment == 1) {
			if (dat.length != SEG1_LEN + PREFIX_SUFFIX) {
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG1_LEN + PREFIX_SUFFIX, dat.length);
				return false;
			}
			if (null == parseSeg1(dat, 1, SEG1_LEN)) {
				return false;
			}
			return true;
		} else if (segment == 2) {
			if (dat.length != SEG2_LEN + PREFIX_SUFFIX) {
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG2_LEN + PREFIX_SUFFIX, dat.length);
				return false;
			}
			if (null == parseSeg2(dat, 1, SEG2_LEN)) {
				return false;
			}
			return true;
		} else if (segment == 3) {
			if (dat.length != SEG3_LEN + PREFIX_SUFFIX) {
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG3_LEN + PREFIX_SUFFIX, dat.length);
				return false;
			}
			if (null == parseSeg3(dat, 1, SEG3_LEN)) {
				return false;
			}
			return true;
		} else if (segment == 4) {
			if (dat.length != SEG4_LEN + PREFIX_SUFFIX) {
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG4_LEN + PREFIX_SUFFIX, dat.length);
				return false;
			}
			if (null == parseSeg4(dat, 1, SEG4_LEN)) {
				return false;
			}
			return true;
		} else if (segment == 5) {
			if (dat.length != SEG5_LEN + PREFIX_SUFFIX) {
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG5_LEN + PREFIX_SUFFIX, dat.length);
				return false;
			}
			if (null == parseSeg5(dat, 1, SEG5_LEN)) {
				return false;
			}
			return true;
		} else if (segment == 6) {
			if (dat.length != SEG6_LEN + PREFIX_SUFFIX) {
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG6_LEN + PREFIX_SUFFIX, dat.length);
				return false;
			}
			if (null == parseSeg6(dat, 1, SEG6_LEN)) {
				return false;
			}
			return true;
		} else if (segment == 7) {
			if (dat.length != SEG7_LEN + PREFIX_SUFFIX) {
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG7_LEN + PREFIX_SUFFIX, dat.length);
				return false;
			}
			if (null == parseSeg7(dat, 1, SEG7_LEN)) {
				return false;
			}
			return true;
		} else if (segment == 8) {
			if (dat.length != SEG8_LEN + PREFIX_SUFFIX) {
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG8_LEN + PREFIX_SUFFIX, dat.length);
				return false;
			}
			if (null == parseSeg8(dat, 1, SEG8_LEN)) {
				return false;
			}
			return true;
		}

		return false;
	}

	/**
	 * Copies len bytes starting at pos into a fresh array and decodes them as segment 8, returning
	 * null when len is not SEG8_LEN. The copy runs before that check, so data must hold pos + len
	 * bytes or arraycopy throws. The other parseSegN methods follow the same pattern with their
	 * own segment index and length.
	 */
	private final UrtuSegmentVal parseSeg8(byte[] data, int pos, int len)
	{
		byte[] seg8 = new byte[len];
		System.arraycopy(data, pos, seg8, 0, len);

		if (len != SEG8_LEN)
			return null;

		return parseUrtuSegment(8, seg8);
	}

	private final UrtuSegmentVal parseSeg7(byte[] data, int pos, int len)
	{
		byte[] seg7 = new byte[len];
		System.arraycopy(data, pos, seg7, 0, len);

		if (len != SEG7_LEN)
			return null;

		return parseUrtuSegment(7, seg7);
	}

	private final UrtuSegmentVal parseSeg6(byte[] data, int pos, int len)
	{
		byte[] seg6 = new byte[len];
		System.arraycopy(data, pos, seg6, 0, len);

		if (len != SEG6_LEN)
			return null;

		return parseUrtuSegment(6, seg6);
	}

	private final UrtuSegmentVal parseSeg5(byte[] data, int pos, int len)
	{
		byte[] seg5 = new byte[len];
		System.arraycopy(data, pos, seg5, 0, len);

		if (len != SEG5_LEN)
			return null;

		return parseUrtuSegment(5, seg5);
	}

	private final UrtuSegmentVal parseSeg4(byte[] data, int pos, int len)
	{
		byte[] seg4 = new byte[len];
		System.arraycopy(data, pos, seg4, 0, len);

		if (len != SEG4_LEN)
			return null;

		return parseUrtuSegment(4, seg4);
	}

	private final UrtuSegmentVal parseSeg3(byte[] data, int pos, int len)
	{
		byte[] seg3 = new byte[len];
		System.arraycopy(data, pos, seg3, 0, len);

		if (len != SEG3_LEN)
			return null;

		return parseUrtuSegment(3, seg3);
	}

	private final UrtuSegmentVal parseSeg2(byte[] data, int pos, int len)
	{
		byte[] seg2 = new byte[len];
		System.arraycopy(data, pos, seg2, 0, len);

		if (len != SEG2_LEN)
			return null;

		return parseUrtuSegment(2, seg2);
	}

	private final UrtuSegmentVal parseSeg1(byte[] data, int pos, int len)
	{
		byte[] seg1 = new byte[len];
		System.arraycopy(data, pos, seg1, 0, len);

		if (len != SEG1_LEN)
			return null;

		return parseUrtuSegment(1, seg1);
	}

	private final UrtuSegmentVal parseSeg0(byte[] data, int pos, int len)
	{
		byte[] seg0 = new byte[len];
		System.arraycopy(data, pos, seg0, 0, len);

		if (len != SEG0_LEN)
			return null;

		return parseUrtuSegment(0, seg0);
	}

	/**
	 * Concatenates the nine payloads, dropping each reply's leading and trailing framing bytes,
	 * into one 830-byte array. Segment i lands at the running sum of the earlier lengths: segment
	 * 3 starts at 107 + 107 + 35 = 249 and segment 8 at 794. The list must hold at least nine
	 * arrays, each at least its payload length plus one byte long, so callers should pass only
	 * replies that passed checkFormat4Segment.
	 */
	@Override
	public byte[] format(ArrayList<byte[]> segments)
	{
		int len = SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN;

		byte[] newDat = new byte[len];

		System.arraycopy(segments.get(0), 1, newDat, 0,                                   SEG0_LEN);
		System.arraycopy(segments.get(1), 1, newDat, SEG0_LEN,                            SEG1_LEN);
		System.arraycopy(segments.get(2), 1, newDat, SEG0_LEN + SEG1_LEN,                 SEG2_LEN);
		System.arraycopy(segments.get(3), 1, newDat, SEG0_LEN + SEG1_LEN + SEG2_LEN,      SEG3_LEN);
		System.arraycopy(segments.get(4), 1, newDat, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN,      SEG4_LEN);
		System.arraycopy(segments.get(5), 1, newDat, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN, SEG5_LEN);
		System.arraycopy(segments.get(6), 1, newDat, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN, SEG6_LEN);
		System.arraycopy(segments.get(7), 1, newDat, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN, SEG7_LEN);
		System.arraycopy(segments.get(8), 1, newDat, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN, SEG8_LEN);

		return newDat;
	}

	@Override
	public DevData parse(byte[] data)
	{
		// Only a block of exactly 830 bytes, the size format builds, is decoded; any other length
		// yields null, as does a failed parseUrtuSegments.
		int len = SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN;
		if (data.length != len)
			return null;

		DevDataUrtu1970 devData = new DevDataUrtu1970(this, data);
		if (! devData.parseUrtuSegments(data))
			return null;

		return devData;
	}

	/**
	 * Maps a field id to its command builder and returns the bytes to send. It returns null, with
	 * an error log, when the id is unknown or when the builder rejects the length of dat. The 24 V
	 * and 48 V battery ids share the 12 V builder, so all three emit the same command form.
	 */
	@Override
	public byte[] fieldCtrl(String pn, byte addr, String id, byte[] dat)
	{
		byte[] cmd = null;
		if ("cltd_inverter_remote_switch".equals(id)) {
			cmd = ctrl_cltd_inverter_remote_switch(pn, addr, id, dat);
		} else if ("cltd_set_output_priority".equals(id)) {
			cmd = ctrl_cltd_set_output_priority(pn, addr, id, dat);
		} else if ("cltd_set_output_mode".equals(id)) {
			cmd = ctrl_cltd_set_output_mode(pn, addr, id, dat);
		} else if ("cltd_battery_mode".equals(id)) {
			cmd = ctrl_cltd_battery_mode(pn, addr, id, dat);
		} else if ("cltd_charging_priority".equals(id)) {
			cmd = ctrl_cltd_charging_priority(pn, addr, id, dat);
		} else if ("cltd_mains_charging_current".equals(id)) {
			cmd = ctrl_cltd_mains_charging_current(pn, addr, id, dat);
		} else if ("cltd_maximum_charging_current".equals(id)) {
			cmd = ctrl_cltd_maximum_charging_current(pn, addr, id, dat);
		} else if ("cltd_12Vbattery_input".equals(id)) {
			cmd = ctrl_cltd_12Vbattery_input(pn, addr, id, dat);
		} else if ("cltd_24Vbattery_input".equals(id)) {
			cmd = ctrl_cltd_12Vbattery_input(pn, addr, id, dat);
		} else if ("cltd_48Vbattery_input".equals(id)) {
			cmd = ctrl_cltd_12Vbattery_input(pn, addr, id, dat);
		} else if ("cltd_Three_phase_data".equals(id)) {
			cmd = ctrl_cltd_Three_phase_data(pn, addr, id, dat);
		} else if ("cltd_Communication_function".equals(id)) {
			cmd = ctrl_cltd_Communication_function(pn, addr, id, dat);
		} else {
			if (Log.isError())
				Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, addr, id, Net.byte2HexStrSpace(dat));
			return null;
		}

		if (cmd == null) {
			if (Log.isError())
				Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, addr, id, Net.byte2HexStrSpace(dat));
			return null;
		}

		if (Log.isDebug())
			Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", pn, addr, id, Net.byte2HexStrSpace(dat));

		return cmd;
	}

	/**
	 * Places the first byte of dat between 'T' and 'S' and ends with a carriage return. dat needs
	 * at least one byte or indexing throws; any extra bytes are ignored.
	 */
	private byte[] ctrl_cltd_Communication_function(String pn, byte addr, String id, byte[] dat)
	{

		return new byte[] { 'T',
				dat[0],
				'S','\r'
		};
	}

	/**
	 * Same frame as the communication command, but with 'T' after the value byte.
	 */
	private byte[] ctrl_cltd_Three_phase_data(String pn, byte addr, String id, byte[] dat)
	{

		return new byte[] { 'T',
				dat[0],
				'T','\r'
		};
	}

	/**
	 * Only a four-byte dat passes the range test (more than 3 and at most 4). Those bytes follow
	 * the EOD prefix unchanged; any other length returns null, which fieldCtrl then logs.
	 */
	private byte[] ctrl_cltd_12Vbattery_input(String pn, byte addr, String id, byte[] dat)
	{

		if (dat.length > 3 && dat.length <= 4) {
			return new byte[] { 'E', 'O', 'D',
					dat[0], dat[1], dat[2], dat[3],
					'\r'
			};
		}

		return null;
	}

	/**
	 * Builds a three-character value after CHGC. Three bytes are used as given, and two get a
	 * leading ASCII '0', so {'4','0'} becomes CHGC040 plus a carriage return. Any other length
	 * returns null.
	 */
	private byte[] ctrl_cltd_maximum_charging_current(String pn, byte addr, String id, byte[] dat)
	{

		if (dat.length == 3) {
			return new byte[] { 'C', 'H', 'G', 'C',
					dat[0], dat[1], dat[2],
					'\r'
			};
		} else if (dat.length == 2) {
			return new byte[] { 'C', 'H', 'G', 'C',
					'0', dat[0], dat[1],
					'\r'
			};
		}
		return null;
	}

	/**
	 * Uses the same padding as the maximum-current builder, under GCC, and also accepts a single
	 * byte, which gets two leading '0' characters: {'5'} becomes GCC005 plus a carriage return.
	 */
	private byte[] ctrl_cltd_mains_charging_current(String pn, byte addr, String id, byte[] dat)
	{

		if (dat.length == 3) {
			return new byte[] { 'G', 'C', 'C',
					dat[0], dat[1], dat[2],
					'\r'
			};
		} else if (dat.length == 2) {
			return new byte[] { 'G', 'C', 'C',
					'0', dat[0], dat[1],
					'\r'
			};
		}
		if (dat.length == 1) {
			return new byte[] { 'G', 'C', 'C',
					'0', '0', dat[0],
					'\r'
			};
		}
		return null;
	}

	/**
	 * Uses exactly the first two bytes of dat as the value after CPR. Shorter input throws on
	 * indexing, and longer input is cut to two bytes.
	 */
	private byte[] ctrl_cltd_charging_priority(String pn, byte addr, String id, byte[] dat)
	{

		return new byte[] { 'C', 'P', 'R',
				dat[0], dat[1],
				'\r'
		};
	}

	/**
	 * Puts one value byte after TBAT; dat must hold at least one byte.
	 */
	private byte[] ctrl_cltd_battery_mode(String pn, byte addr, String id, byte[] dat)
	{

		return new byte[] { 'T', 'B', 'A', 'T',
				dat[0],
				'\r'
		};
	}

	/**
	 * Like the charging-priority builder, with two value bytes after OPM.
	 */
	private byte[] ctrl_cltd_set_output_mode(String pn, byte addr, String id, byte[] dat)
	{

		return new byte[] { 'O', 'P', 'M',
				dat[0], dat[1],
				'\r'
		};
	}

	/**
	 * Like the charging-priority builder, with two value bytes after OPR.
	 */
	private byte[] ctrl_cltd_set_output_priority(String pn, byte addr, String id, byte[] dat)
	{

		return new byte[] { 'O', 'P', 'R',
				dat[0], dat[1],
				'\r'
		};
	}

	private byte[] ctrl_cltd_inverter_remote_switch(String pn, byte addr, String id, byte[] dat)
	{

		if (Net.byte2HexStr(dat).contains("00")) {
			return new byte[] {
			};
		}

		return new byte[] {
		};
	}

	/**
	 * Dispatches read requests the same way fieldCtrl dispatches writes, but for fewer ids. The
	 * three-phase, communication and remote-switch ids fall to the error branch and return null.
	 * The 24 V and 48 V ids again share the 12 V reader.
	 */
	@Override
	public byte[] ctrlRead(String pn, byte addr, String id)
	{
		byte[] cmd = null;
		if ("cltd_set_output_priority".equals(id)) {
			cmd = read_cltd_set_output_priority(pn, addr, id);
		} else if ("cltd_set_output_mode".equals(id)) {
			cmd = read_cltd_set_output_mode(pn, addr, id);
		} else if ("cltd_battery_mode".equals(id)) {
			cmd = read_cltd_battery_mode(pn, addr, id);
		} else if ("cltd_charging_priority".equals(id)) {
			cmd = read_cltd_charging_priority(pn, addr, id);
		} else if ("cltd_mains_charging_current".equals(id)) {
			cmd = read_cltd_mains_charging_current(pn, addr, id);
		} else if ("cltd_maximum_charging_current".equals(id)) {
			cmd = read_cltd_maximum_charging_current(pn, addr, id);
		} else if ("cltd_12Vbattery_input".equals(id)) {
			cmd = read_cltd_12Vbattery_input(pn, addr, id);
		} else if ("cltd_24Vbattery_input".equals(id)) {
			cmd = read_cltd_12Vbattery_input(pn, addr, id);
		} else if ("cltd_48Vbattery_input".equals(id)) {
			cmd = read_cltd_12Vbattery_input(pn, addr, id);
		} else {
			if (Log.isError())
				Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, addr, id);
			return null;
		}

		if (cmd == null) {
			if (Log.isError())
				Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, addr, id);
			return null;
		}

		return cmd;
	}

	private byte[] read_cltd_set_output_priority(String pn, byte addr, String id)
	{
		return new byte[] {
		};
	}

	private byte[] read_cltd_set_output_mode(String pn, byte addr, String id)
	{
		return new byte[] {
		};
	}

	private byte[] read_cltd_battery_mode(String pn, byte addr, String id)
	{
		return new byte[] {
		};
	}

	private byte[] read_cltd_charging_priority(String pn, byte addr, String id)
	{
		return new byte[] {
		};
	}

	private byte[] read_cltd_mains_charging_current(String pn, byte addr, String id)
	{
		return new byte[] {
		};
	}

	private byte[] read_cltd_maximum_charging_current(String pn, byte addr, String id)
	{
		return new byte[] {
		};
	}

	private byte[] read_cltd_12Vbattery_input(String pn, byte addr, String id)
	{
		return new byte[] {
		};
	}

}
