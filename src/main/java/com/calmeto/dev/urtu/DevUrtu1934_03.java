/*
 * Validates, assembles and parses a ten-segment configuration block for one device model, and
 * builds write and read command frames for its named settings. Each received segment is checked by
 * checkFormat4Segment against a fixed payload length plus two framing bytes, and its payload is
 * handed to the inherited parseUrtuSegment. Once all ten segments are accepted, format strips the
 * framing bytes and joins the payloads in segment order into one 753-byte buffer. parse accepts
 * only a buffer of exactly that size and wraps it in a DevDataUrtu1934_03. fieldCtrl and ctrlRead
 * map a setting id to a builder for the matching command bytes.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

public class DevUrtu1934_03 extends DevUrtu {
	
	/**
	 * Framing bytes around each segment payload: one leading byte, skipped because every copy
	 * starts at offset 1, and one trailing byte, never copied. A segment frame is therefore its
	 * payload length plus 2.
	 */
	private static final int PREFIX_SUFFIX = 2;
	
	/**
	 * Payload lengths of segments 0 to 9 are written as halved values: 214 / 2 gives 107, and 70 /
	 * 2 gives 35. Summed over all ten segments they give 107+107+35+136+16+101+17+36+110+88 = 753
	 * bytes, the size format builds and parse requires.
	 */
	private static final int SEG0_LEN = 214 / 2;
	private static final int SEG1_LEN = 214 / 2;
	private static final int SEG2_LEN = 70 / 2;
	private static final int SEG3_LEN = 272 / 2;
	private static final int SEG4_LEN = 32 / 2;
	private static final int SEG5_LEN = 202 / 2;
	private static final int SEG6_LEN = 34 / 2;
	private static final int SEG7_LEN = 72 / 2;
	private static final int SEG8_LEN = 220 / 2;
	private static final int SEG9_LEN = 176 / 2;

	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte devaddr) {
		ArrayList<byte[]> cmds = new ArrayList<>();

		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});

		return cmds;
	}

	@Override
	public boolean checkFormat4Segment(String pn, int currentSegment, byte[] segment) {
		Integer expectedLen;
		int len;
		if (currentSegment == 0) {
			expectedLen = SEG0_LEN + PREFIX_SUFFIX;
			// The length is checked before the parseSeg call so that the copy in parseSeg never
			// reads past the end of a short frame.
			if (segment.length != expectedLen) {
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, expectedLen,
							segment.length);
				return false;
			}
			len = SEG0_LEN;
			return parseSeg0(segment, 1, len) != null;
		} else if (currentSegment == 1) {
			expectedLen = SEG1_LEN + PREFIX_SUFFIX;
			if (segment.length != expectedLen) {
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, expectedLen,
							segment.length);
				return false;
			}
			len = SEG1_LEN;
			return parseSeg1(segment, 1, len) != null;
		} else if (currentSegment == 2) {
			expectedLen = SEG2_LEN + PREFIX_SUFFIX;
			if (segment.length != expectedLen) {
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, expectedLen,
							segment.length);
				return false;
			}
			len = SEG2_LEN;
			return parseSeg2(segment, 1, len) != null;
		} else if (currentSegment == 3) {
			expectedLen = SEG3_LEN + PREFIX_SUFFIX;
			if (segment.length != expectedLen) {
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, expectedLen,
							segment.length);
				return false;
			}
			len = SEG3_LEN;
			return parseSeg3(segment, 1, len) != null;
		} else if (currentSegment == 4) {
			expectedLen = SEG4_LEN + PREFIX_SUFFIX;
			if (segment.length != expectedLen) {
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, expectedLen,
							segment.length);
				return false;
			}
			len = SEG4_LEN;
			return parseSeg4(segment, 1, len) != null;
		} else if (currentSegment == 5) {
			expectedLen = SEG5_LEN + PREFIX_SUFFIX;
			if (segment.length != expectedLen) {
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, expectedLen,
							segment.length);
				return false;
			}
			len = SEG5_LEN;
			return parseSeg5(segment, 1, len) != null;
		} else if (currentSegment == 6) {
			expectedLen = SEG6_LEN + PREFIX_SUFFIX;
			if (segment.length != expectedLen) {
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, expectedLen,
							segment.length);
				return false;
			}
			len = SEG6_LEN;
			return parseSeg6(segment, 1, len) != null;
		} else if (currentSegment == 7) {
			expectedLen = SEG7_LEN + PREFIX_SUFFIX;
			if (segment.length != expectedLen) {
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, expectedLen,
							segment.length);
				return false;
			}
			len = SEG7_LEN;
			return parseSeg7(segment, 1, len) != null;
		} else if (currentSegment == 8) {
			expectedLen = SEG8_LEN + PREFIX_SUFFIX;
			if (segment.length != expectedLen) {
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, expectedLen,
							segment.length);
				return false;
			}
			len = SEG8_LEN;
			return parseSeg8(segment, 1, len) != null;
		} else if (currentSegment == 9) {
			expectedLen = SEG9_LEN + PREFIX_SUFFIX;
			if (segment.length != expectedLen) {
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, expectedLen,
							segment.length);
				return false;
			}
			len = SEG9_LEN;

			return parseSeg9(segment, 1, len) != null;
		}

		// Indexes outside 0 to 9 are rejected without logging.
		return false;
	}

	/**
	 * Copies len bytes starting at offset into a new array and hands them to parseUrtuSegment with
	 * index 0. The length guard comes after the copy, so a len larger than the remaining input
	 * makes System.arraycopy throw before the guard runs. The only caller passes SEG0_LEN, so the
	 * guard always passes there. parseSeg1 through parseSeg9 follow the same pattern with their
	 * own index and length.
	 */
	private final UrtuSegmentVal parseSeg0(byte[] segment, int offset, int len) {

		byte[] realSegment = new byte[len];
		System.arraycopy(segment, offset, realSegment, 0, len);

		if (len != SEG0_LEN)
			return null;

		return parseUrtuSegment(0, realSegment);
	}

	private final UrtuSegmentVal parseSeg1(byte[] segment, int offset, int len) {

		byte[] realSegment = new byte[len];
		System.arraycopy(segment, offset, realSegment, 0, len);

		if (len != SEG1_LEN)
			return null;

		return parseUrtuSegment(1, realSegment);
	}

	private final UrtuSegmentVal parseSeg2(byte[] segment, int offset, int len) {

		byte[] realSegment = new byte[len];
		System.arraycopy(segment, offset, realSegment, 0, len);

		if (len != SEG2_LEN)
			return null;

		return parseUrtuSegment(2, realSegment);
	}

	private final UrtuSegmentVal parseSeg3(byte[] segment, int offset, int len) {

		byte[] realSegment = new byte[len];
		System.arraycopy(segment, offset, realSegment, 0, len);

		if (len != SEG3_LEN)
			return null;

		return parseUrtuSegment(3, realSegment);
	}

	private final UrtuSegmentVal parseSeg4(byte[] segment, int offset, int len) {

		byte[] realSegment = new byte[len];
		System.arraycopy(segment, offset, realSegment, 0, len);

		if (len != SEG4_LEN)
			return null;

		return parseUrtuSegment(4, realSegment);
	}

	private final UrtuSegmentVal parseSeg5(byte[] segment, int offset, int len) {

		byte[] realSegment = new byte[len];
		System.arraycopy(segment, offset, realSegment, 0, len);

		if (len != SEG5_LEN)
			return null;

		return parseUrtuSegment(5, realSegment);
	}

	private final UrtuSegmentVal parseSeg6(byte[] segment, int offset, int len) {

		byte[] realSegment = new byte[len];
		System.arraycopy(segment, offset, realSegment, 0, len);

		if (len != SEG6_LEN)
			return null;

		return parseUrtuSegment(6, realSegment);
	}

	private final UrtuSegmentVal parseSeg7(byte[] segment, int offset, int len) {

		byte[] realSegment = new byte[len];
		System.arraycopy(segment, offset, realSegment, 0, len);

		if (len != SEG7_LEN)
			return null;

		return parseUrtuSegment(7, realSegment);
	}

	private final UrtuSegmentVal parseSeg8(byte[] segment, int offset, int len) {

		byte[] realSegment = new byte[len];
		System.arraycopy(segment, offset, realSegment, 0, len);

		if (len != SEG8_LEN)
			return null;

		return parseUrtuSegment(8, realSegment);
	}

	private final UrtuSegmentVal parseSeg9(byte[] segment, int offset, int len) {

		byte[] realSegment = new byte[len];
		System.arraycopy(segment, offset, realSegment, 0, len);

		if (len != SEG9_LEN)
			return null;

		return parseUrtuSegment(9, realSegment);
	}

	/**
	 * Joins the ten segment payloads into one buffer, in list order 0 to 9, dropping each frame's
	 * first and last byte. The lengths are not checked here, so every element must already have
	 * passed checkFormat4Segment. A list with fewer than ten elements, or a shorter frame, makes
	 * get or arraycopy throw. Example: segment 0 fills buffer bytes 0 to 106, segment 1 fills
	 * bytes 107 to 213, and segment 9 ends at byte 752.
	 */
	@Override
	public byte[] format(ArrayList<byte[]> segments) {
		int orignLength = SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN
				+ SEG8_LEN + SEG9_LEN;

		byte[] buffer = new byte[orignLength];

		int orignOffset = 0;

		System.arraycopy(segments.get(0), 1, buffer, orignOffset, SEG0_LEN);
		orignOffset += SEG0_LEN;

		System.arraycopy(segments.get(1), 1, buffer, orignOffset, SEG1_LEN);
		orignOffset += SEG1_LEN;

		System.arraycopy(segments.get(2), 1, buffer, orignOffset, SEG2_LEN);
		orignOffset += SEG2_LEN;

		System.arraycopy(segments.get(3), 1, buffer, orignOffset, SEG3_LEN);
		orignOffset += SEG3_LEN;

		System.arraycopy(segments.get(4), 1, buffer, orignOffset, SEG4_LEN);
		orignOffset += SEG4_LEN;

		System.arraycopy(segments.get(5), 1, buffer, orignOffset, SEG5_LEN);
		orignOffset += SEG5_LEN;

		System.arraycopy(segments.get(6), 1, buffer, orignOffset, SEG6_LEN);
		orignOffset += SEG6_LEN;

		System.arraycopy(segments.get(7), 1, buffer, orignOffset, SEG7_LEN);
		orignOffset += SEG7_LEN;

		System.arraycopy(segments.get(8), 1, buffer, orignOffset, SEG8_LEN);
		orignOffset += SEG8_LEN;

		// No offset increment after the last copy, because segment 9 ends exactly at the buffer
		// length.
		System.arraycopy(segments.get(9), 1, buffer, orignOffset, SEG9_LEN);

		return buffer;
	}

	@Override
	public DevData parse(byte[] original) {

		int originalLeg = SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN
				+ SEG8_LEN + SEG9_LEN;
		if (original.length != originalLeg)
			return null;

		DevDataUrtu1934_03 v = new DevDataUrtu1934_03(this, original);

		if (!v.parseUrtuSegments(original))
			return null;

		return v;
	}

	@Override
	public byte[] fieldCtrl(String pn, byte devaddr, String id, byte[] value) {

		byte[] ctrlCmd = null;
		if ("cltd_inverter_remote_switch".equals(id)) {
			ctrlCmd = ctrl_cltd_inverter_remote_switch(pn, devaddr, id, value);
		} else if ("cltd_set_output_priority".equals(id)) {
			ctrlCmd = ctrl_cltd_set_output_priority(pn, devaddr, id, value);
		} else if ("cltd_set_output_mode".equals(id)) {
			ctrlCmd = ctrl_cltd_set_output_mode(pn, devaddr, id, value);
		} else if ("cltd_battery_mode".equals(id)) {
			ctrlCmd = ctrl_cltd_battery_mode(pn, devaddr, id, value);
		} else if ("cltd_charging_priority".equals(id)) {
			ctrlCmd = ctrl_cltd_charging_priority(pn, devaddr, id, value);
		} else if ("cltd_mains_charging_current".equals(id)) {
			ctrlCmd = ctrl_cltd_mains_charging_current(pn, devaddr, id, value);
		} else if ("cltd_maximum_charging_current".equals(id)) {
			ctrlCmd = ctrl_cltd_maximum_charging_current(pn, devaddr, id, value);
		} else if ("cltd_12Vbattery_input".equals(id)) {
			ctrlCmd = ctrl_cltd_12Vbattery_input(pn, devaddr, id, value);
		} else if ("cltd_24Vbattery_input".equals(id)) {
			ctrlCmd = ctrl_cltd_12Vbattery_input(pn, devaddr, id, value);
		} else if ("cltd_48Vbattery_input".equals(id)) {
			ctrlCmd = ctrl_cltd_12Vbattery_input(pn, devaddr, id, value);
		} else {
			if (Log.isError()) {
				Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, id,
						Net.byte2HexStrSpace(value));
			}
			return null;
		}

		if (ctrlCmd == null) {
			if (Log.isError()) {
				Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, id,
						Net.byte2HexStrSpace(value));
			}
			return null;
		}

		if (Log.isDebug()) {
			Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, id, Net.byte2HexStrSpace(value));
		}

		return ctrlCmd;
	}

	/**
	 * Builds an 8-byte frame: three fixed header bytes, the four value bytes in order, and a fixed
	 * closing byte 0x0d. Any value length other than 4 returns null, which fieldCtrl reports as
	 * unsupported.
	 */
	private byte[] ctrl_cltd_12Vbattery_input(String pn, byte devaddr, String id, byte[] value) {
		byte[] ctrlCmd = null;
		switch (value.length) {
		case 4:
			ctrlCmd = new byte[] { 0x45, 0x4f, 0x44, value[0], value[1], value[2], value[3], 0x0d };
			break;

		default:
			return null;
		}

		return ctrlCmd;
	}

	/**
	 * Always produces an 8-byte frame with a 3-byte field: four header bytes, the field, then
	 * 0x0d. A 3-byte value fills the field as given. A 2-byte value is padded with a leading 0x30.
	 * Example: value {a, b} gives header, 0x30, a, b, 0x0d. Lengths other than 2 or 3 return null.
	 */
	private byte[] ctrl_cltd_maximum_charging_current(String pn, byte devaddr, String id, byte[] value) {
		byte[] ctrlCmd = null;
		switch (value.length) {
		case 3:
			ctrlCmd = new byte[] { 0x43, 0x48, 0x47, 0x43, value[0], value[1], value[2], 0x0d };
			break;

		case 2:
			ctrlCmd = new byte[] { 0x43, 0x48, 0x47, 0x43, 0x30, value[0], value[1], 0x0d };
			break;

		default:
			return null;
		}

		return ctrlCmd;
	}

	/**
	 * Pads the value on the left with 0x30 bytes so the field is always 3 bytes, giving a 7-byte
	 * frame. Example: a 1-byte value {a} becomes header, 0x30, 0x30, a, 0x0d. Lengths other than
	 * 1, 2 or 3 return null.
	 */
	private byte[] ctrl_cltd_mains_charging_current(String pn, byte devaddr, String id, byte[] value) {
		byte[] ctrlCmd = null;
		switch (value.length) {
		case 3:
			ctrlCmd = new byte[] { 0x47, 0x43, 0x43, value[0], value[1], value[2], 0x0d };
			break;

		case 2:
			ctrlCmd = new byte[] { 0x47, 0x43, 0x43, 0x30, value[0], value[1], 0x0d };
			break;

		case 1:
			ctrlCmd = new byte[] { 0x47, 0x43, 0x43, 0x30, 0x30, value[0], 0x0d };
			break;

		default:
			return null;
		}

		return ctrlCmd;
	}

	/**
	 * Reads value[0] and value[1] without checking the length. A value shorter than 2 bytes throws
	 * ArrayIndexOutOfBoundsException instead of returning null, and bytes past the second are
	 * ignored. The result is a 6-byte frame ending in 0x0d.
	 */
	private byte[] ctrl_cltd_charging_priority(String pn, byte devaddr, String id, byte[] value) {
		byte[] ctrlCmd = null;
		ctrlCmd = new byte[] { 0x43, 0x50, 0x52, value[0], value[1], 0x0d };

		return ctrlCmd;
	}

	/**
	 * Uses only value[0]. An empty value throws ArrayIndexOutOfBoundsException, and extra bytes
	 * are ignored. The result is a 6-byte frame of four header bytes, the value byte and 0x0d.
	 */
	private byte[] ctrl_cltd_battery_mode(String pn, byte devaddr, String id, byte[] value) {
		byte[] ctrlCmd = null;
		ctrlCmd = new byte[] { 0x54, 0x42, 0x41, 0x54, value[0], 0x0d };

		return ctrlCmd;
	}

	/**
	 * Same layout as the charging-priority builder with a different 3-byte header: value must hold
	 * at least two bytes, otherwise indexing throws, and only the first two are used.
	 */
	private byte[] ctrl_cltd_set_output_mode(String pn, byte devaddr, String id, byte[] value) {
		byte[] ctrlCmd = null;
		ctrlCmd = new byte[] { 0x4f, 0x50, 0x4d, value[0], value[1], 0x0d };

		return ctrlCmd;
	}

	/**
	 * Differs from the output-mode frame only in its third header byte. The rules are the same:
	 * two value bytes are required and anything beyond them is dropped.
	 */
	private byte[] ctrl_cltd_set_output_priority(String pn, byte devaddr, String id, byte[] value) {
		byte[] ctrlCmd = null;
		ctrlCmd = new byte[] { 0x4f, 0x50, 0x52, value[0], value[1], 0x0d };

		return ctrlCmd;
	}

	private byte[] ctrl_cltd_inverter_remote_switch(String pn, byte devaddr, String id, byte[] value) {
		byte[] ctrlCmd = null;
		// Tests the hex text of value for the substring "00", not a byte-aligned zero, so a match
		// can span two adjacent bytes' digits.
		if (Net.byte2HexStr(value).contains("00")) {
			ctrlCmd = new byte[] {};
		} else {
			ctrlCmd = new byte[] {};
		}

		return ctrlCmd;
	}

	@Override
	public byte[] ctrlRead(String pn, byte devaddr, String id) {

		byte[] ctrlCmd = null;
		if ("cltd_set_output_priority".equals(id)) {
			ctrlCmd = read_cltd_set_output_priority(pn, devaddr, id);
		} else if ("cltd_set_output_mode".equals(id)) {
			ctrlCmd = read_cltd_set_output_mode(pn, devaddr, id);
		} else if ("cltd_battery_mode".equals(id)) {
			ctrlCmd = read_cltd_battery_mode(pn, devaddr, id);
		} else if ("cltd_charging_priority".equals(id)) {
			ctrlCmd = read_cltd_charging_priority(pn, devaddr, id);
		} else if ("cltd_mains_charging_current".equals(id)) {
			ctrlCmd = read_cltd_mains_charging_current(pn, devaddr, id);
		} else if ("cltd_maximum_charging_current".equals(id)) {
			ctrlCmd = read_cltd_maximum_charging_current(pn, devaddr, id);
		} else if ("cltd_12Vbattery_input".equals(id)) {
			ctrlCmd = read_cltd_12Vbattery_input(pn, devaddr, id);
		} else if ("cltd_24Vbattery_input".equals(id)) {
			ctrlCmd = read_cltd_12Vbattery_input(pn, devaddr, id);
		} else if ("cltd_48Vbattery_input".equals(id)) {
			ctrlCmd = read_cltd_12Vbattery_input(pn, devaddr, id);
		} else {
			if (Log.isError()) {
				Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devaddr, id);
			}
			return null;
		}

		if (ctrlCmd == null) {
			if (Log.isError()) {
				Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devaddr, id);
			}
			return null;
		}

		return ctrlCmd;
	}

	private byte[] read_cltd_set_output_priority(String pn, byte devaddr, String id) {
		return new byte[] {};
	}

	private byte[] read_cltd_set_output_mode(String pn, byte devaddr, String id) {
		return new byte[] {};
	}

	private byte[] read_cltd_battery_mode(String pn, byte devaddr, String id) {
		return new byte[] {};
	}

	private byte[] read_cltd_charging_priority(String pn, byte devaddr, String id) {
		return new byte[] {};
	}

	private byte[] read_cltd_mains_charging_current(String pn, byte devaddr, String id) {
		return new byte[] {};
	}

	private byte[] read_cltd_maximum_charging_current(String pn, byte devaddr, String id) {
		return new byte[] {};
	}

	private byte[] read_cltd_12Vbattery_input(String pn, byte devaddr, String id) {
		return new byte[] {};
	}
}
