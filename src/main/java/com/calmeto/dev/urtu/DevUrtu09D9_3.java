/*
 * Handles one device type whose configuration arrives as fifteen numbered segments, 0 to 14, and
 * whose settings are written through short ASCII command frames. The segment number is the shared
 * key: it is the position in the list from datFetchCmds, the segment argument of
 * checkFormat4Segment, and the list index that format reads. Each received segment carries one
 * framing byte before its payload and one after. checkFormat4Segment demands the exact framed
 * length and lets the inherited parseUrtuSegment vet the payload. format strips the framing and
 * packs all payloads into one 603-byte block, which is the exact length parse requires before
 * handing it to DevDataUrtu09D9. fieldCtrl and ctrlRead turn a field id into a command, and return
 * null and log an error for ids they do not know.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

/**
 * Declares no instance fields, so every method here works only from its arguments and the static
 * lengths below.
 */
public class DevUrtu09D9_3 extends DevUrtu {

	/**
	 * Payload byte counts per segment, listed from 14 down to 0. They sum to 603, the block size
	 * built by format and required by parse, and each framed segment is its count plus
	 * PREFIX_SUFFIX.
	 */
	private static final int SEG14_LEN = 101;
	private static final int SEG13_LEN = 4;
	private static final int SEG12_LEN = 36;
	private static final int SEG11_LEN = 19;
	private static final int SEG10_LEN = 17;
	private static final int SEG9_LEN = 88;
	private static final int SEG8_LEN = 110;
	private static final int SEG7_LEN = 17;
	private static final int SEG6_LEN = 25;
	private static final int SEG5_LEN = 75;
	private static final int SEG4_LEN = 29;
	private static final int SEG3_LEN = 16;
	private static final int SEG2_LEN = 1;
	private static final int SEG1_LEN = 20;
	private static final int SEG0_LEN = 45;

	/**
	 * Framing bytes around each segment payload: one leading byte, skipped by reading from offset
	 * 1, and one trailing byte that is never copied.
	 */
	private static final int PREFIX_SUFFIX = 2;

	/**
	 * The list has fifteen entries, at indexes 0 to 14, matching the segment numbers checked
	 * below. Each entry is an empty byte array, and pn and devaddr are not used.
	 */
	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte devaddr) {
		// 分段发送
		ArrayList<byte[]> segments = new ArrayList<byte[]>();
		segments.add(new byte[] {});
		segments.add(new byte[] {});
		segments.add(new byte[] {});
		segments.add(new byte[] {});
		segments.add(new byte[] {});
		segments.add(new byte[] {});
		segments.add(new byte[] {});
		segments.add(new byte[] {});
		segments.add(new byte[] {});
		segments.add(new byte[] {});
		segments.add(new byte[] {});
		segments.add(new byte[] {});
		segments.add(new byte[] {});
		segments.add(new byte[] {});
		segments.add(new byte[] {});
		return segments;
	}

	/**
	 * Accepts a segment only if its length is exactly the payload length plus two and the
	 * inherited parser returns a non-null value for the payload. For example, segment 2 must be 3
	 * bytes with its single payload byte at index 1, and segment 8 must be 112 bytes.
	 */
	@Override
	public boolean checkFormat4Segment(String pn, int segment, byte[] recv) {
		if (segment == 0) {
			// A length mismatch is rejected before any copy, so the parse helper is always given a
			// recv long enough for offset 1 plus the payload.
			if (recv.length != SEG0_LEN + PREFIX_SUFFIX) {
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG0_LEN + PREFIX_SUFFIX, recv.length);
				return false;
			}
			// Offset 1 skips the leading framing byte; the trailing byte is left out because only
			// SEG0_LEN bytes are copied.
			return parseSeg0(recv, 1, SEG0_LEN) != null;
		} else if (segment == 1) {
			if (recv.length != SEG1_LEN + PREFIX_SUFFIX) {
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG1_LEN + PREFIX_SUFFIX, recv.length);
				return false;
			}
			return parseSeg1(recv, 1, SEG1_LEN) != null;
		} else if (segment == 2) {
			if (recv.length != SEG2_LEN + PREFIX_SUFFIX) {
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG2_LEN + PREFIX_SUFFIX, recv.length);
				return false;
			}
			return parseSeg2(recv, 1, SEG2_LEN) != null;
		} else if (segment == 3) {
			if (recv.length != SEG3_LEN + PREFIX_SUFFIX) {
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG3_LEN + PREFIX_SUFFIX, recv.length);
				return false;
			}
			return parseSeg3(recv, 1, SEG3_LEN) != null;
		} else if (segment == 4) {
			if (recv.length != SEG4_LEN + PREFIX_SUFFIX) {
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG4_LEN + PREFIX_SUFFIX, recv.length);
				return false;
			}
			return parseSeg4(recv, 1, SEG4_LEN) != null;
		} else if (segment == 5) {
			if (recv.length != SEG5_LEN + PREFIX_SUFFIX) {
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG5_LEN + PREFIX_SUFFIX, recv.length);
				return false;
			}
			return parseSeg5(recv, 1, SEG5_LEN) != null;
		} else if (segment == 6) {
			if (recv.length != SEG6_LEN + PREFIX_SUFFIX) {
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG6_LEN + PREFIX_SUFFIX, recv.length);
				return false;
			}
			return parseSeg6(recv, 1, SEG6_LEN) != null;
		} else if (segment == 7) {
			if (recv.length != SEG7_LEN + PREFIX_SUFFIX) {
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG7_LEN + PREFIX_SUFFIX, recv.length);
				return false;
			}
			return parseSeg7(recv, 1, SEG7_LEN) != null;
		} else if (segment == 8) {
			if (recv.length != SEG8_LEN + PREFIX_SUFFIX) {
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG8_LEN + PREFIX_SUFFIX, recv.length);
				return false;
			}
			return parseSeg8(recv, 1, SEG8_LEN) != null;
		} else if (segment == 9) {
			if (recv.length != SEG9_LEN + PREFIX_SUFFIX) {
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG9_LEN + PREFIX_SUFFIX, recv.length);
				return false;
			}
			return parseSeg9(recv, 1, SEG9_LEN) != null;
		} else if (segment == 10) {
			if (recv.length != SEG10_LEN + PREFIX_SUFFIX) {
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG10_LEN + PREFIX_SUFFIX, recv.length);
				return false;
			}
			return parseSeg10(recv, 1, SEG10_LEN) != null;
		} else if (segment == 11) {
			if (recv.length != SEG11_LEN + PREFIX_SUFFIX) {
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG11_LEN + PREFIX_SUFFIX, recv.length);
				return false;
			}
			return parseSeg11(recv, 1, SEG11_LEN) != null;
		} else if (segment == 12) {
			if (recv.length != SEG12_LEN + PREFIX_SUFFIX) {
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG12_LEN + PREFIX_SUFFIX, recv.length);
				return false;
			}
			return parseSeg12(recv, 1, SEG12_LEN) != null;
		} else if (segment == 13) {
			if (recv.length != SEG13_LEN + PREFIX_SUFFIX) {
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG13_LEN + PREFIX_SUFFIX, recv.length);
				return false;
			}
			return parseSeg13(recv, 1, SEG13_LEN) != null;
		} else if (segment == 14) {
			if (recv.length != SEG14_LEN + PREFIX_SUFFIX) {
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG14_LEN + PREFIX_SUFFIX, recv.length);
				return false;
			}
			return parseSeg14(recv, 1, SEG14_LEN) != null;
		}
		// Segment numbers outside 0 to 14, including negative ones, are rejected without logging.
		return false;
	}

	/**
	 * Copies the payload out of the framed segment and hands it, tagged with its segment number,
	 * to parseUrtuSegment. The other parseSegN helpers follow the same pattern with their own
	 * number and length.
	 */
	private final UrtuSegmentVal parseSeg0(byte[] recv, int offset, int len) {
		byte[] cfg = new byte[len];
		System.arraycopy(recv, offset, cfg, 0, len);
		// The length test runs after the copy, so a len larger than recv.length - offset throws
		// from System.arraycopy rather than returning null. When called from checkFormat4Segment,
		// len always equals the constant, so only parseUrtuSegment can yield null.
		return len != SEG0_LEN ? null : parseUrtuSegment(0, cfg);
	}

	private final UrtuSegmentVal parseSeg1(byte[] recv, int offset, int len) {
		byte[] cfg = new byte[len];
		System.arraycopy(recv, offset, cfg, 0, len);
		return len != SEG1_LEN ? null : parseUrtuSegment(1, cfg);
	}

	private final UrtuSegmentVal parseSeg2(byte[] recv, int offset, int len) {
		byte[] cfg = new byte[len];
		System.arraycopy(recv, offset, cfg, 0, len);
		return len != SEG2_LEN ? null : parseUrtuSegment(2, cfg);
	}

	private final UrtuSegmentVal parseSeg3(byte[] recv, int offset, int len) {
		byte[] cfg = new byte[len];
		System.arraycopy(recv, offset, cfg, 0, len);
		return len != SEG3_LEN ? null : parseUrtuSegment(3, cfg);
	}

	private final UrtuSegmentVal parseSeg4(byte[] recv, int offset, int len) {
		byte[] cfg = new byte[len];
		System.arraycopy(recv, offset, cfg, 0, len);
		return len != SEG4_LEN ? null : parseUrtuSegment(4, cfg);
	}

	private final UrtuSegmentVal parseSeg5(byte[] recv, int offset, int len) {
		byte[] cfg = new byte[len];
		System.arraycopy(recv, offset, cfg, 0, len);
		return len != SEG5_LEN ? null : parseUrtuSegment(5, cfg);
	}

	private final UrtuSegmentVal parseSeg6(byte[] recv, int offset, int len) {
		byte[] cfg = new byte[len];
		System.arraycopy(recv, offset, cfg, 0, len);
		return len != SEG6_LEN ? null : parseUrtuSegment(6, cfg);
	}

	private final UrtuSegmentVal parseSeg7(byte[] recv, int offset, int len) {
		byte[] cfg = new byte[len];
		System.arraycopy(recv, offset, cfg, 0, len);
		return len != SEG7_LEN ? null : parseUrtuSegment(7, cfg);
	}

	private final UrtuSegmentVal parseSeg8(byte[] recv, int offset, int len) {
		byte[] cfg = new byte[len];
		System.arraycopy(recv, offset, cfg, 0, len);
		return len != SEG8_LEN ? null : parseUrtuSegment(8, cfg);
	}

	private final UrtuSegmentVal parseSeg9(byte[] recv, int offset, int len) {
		byte[] cfg = new byte[len];
		System.arraycopy(recv, offset, cfg, 0, len);
		return len != SEG9_LEN ? null : parseUrtuSegment(9, cfg);
	}

	private final UrtuSegmentVal parseSeg10(byte[] recv, int offset, int len) {
		byte[] cfg = new byte[len];
		System.arraycopy(recv, offset, cfg, 0, len);
		return len != SEG10_LEN ? null : parseUrtuSegment(10, cfg);
	}

	private final UrtuSegmentVal parseSeg11(byte[] recv, int offset, int len) {
		byte[] cfg = new byte[len];
		System.arraycopy(recv, offset, cfg, 0, len);
		return len != SEG11_LEN ? null : parseUrtuSegment(11, cfg);
	}

	private final UrtuSegmentVal parseSeg12(byte[] recv, int offset, int len) {
		byte[] cfg = new byte[len];
		System.arraycopy(recv, offset, cfg, 0, len);
		return len != SEG12_LEN ? null : parseUrtuSegment(12, cfg);
	}

	private final UrtuSegmentVal parseSeg13(byte[] recv, int offset, int len) {
		byte[] cfg = new byte[len];
		System.arraycopy(recv, offset, cfg, 0, len);
		return len != SEG13_LEN ? null : parseUrtuSegment(13, cfg);
	}

	private final UrtuSegmentVal parseSeg14(byte[] recv, int offset, int len) {
		byte[] cfg = new byte[len];
		System.arraycopy(recv, offset, cfg, 0, len);
		return len != SEG14_LEN ? null : parseUrtuSegment(14, cfg);
	}

	/**
	 * Needs at least fifteen segments, each at least its payload length plus one byte long; a
	 * shorter list or segment throws IndexOutOfBoundsException. Byte 0 of every segment is
	 * skipped, so segments must be in the framed form that checkFormat4Segment checks.
	 */
	@Override
	public byte[] format(ArrayList<byte[]> segments) {
		final int len = SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN + SEG12_LEN + SEG13_LEN
				+ SEG14_LEN;
		byte[] data = new byte[len];
		// offset is the running start of the next payload in data. Segment 0 fills bytes 0 to 44,
		// segment 1 starts at 45, segment 2 is the single byte at 65, and segment 14 starts at
		// 502.
		int offset = 0;
		System.arraycopy(segments.get(0), 1, data, offset, SEG0_LEN);
		offset += SEG0_LEN;
		System.arraycopy(segments.get(1), 1, data, offset, SEG1_LEN);
		offset += SEG1_LEN;
		System.arraycopy(segments.get(2), 1, data, offset, SEG2_LEN);
		offset += SEG2_LEN;
		System.arraycopy(segments.get(3), 1, data, offset, SEG3_LEN);
		offset += SEG3_LEN;
		System.arraycopy(segments.get(4), 1, data, offset, SEG4_LEN);
		offset += SEG4_LEN;
		System.arraycopy(segments.get(5), 1, data, offset, SEG5_LEN);
		offset += SEG5_LEN;
		System.arraycopy(segments.get(6), 1, data, offset, SEG6_LEN);
		offset += SEG6_LEN;
		System.arraycopy(segments.get(7), 1, data, offset, SEG7_LEN);
		offset += SEG7_LEN;
		System.arraycopy(segments.get(8), 1, data, offset, SEG8_LEN);
		offset += SEG8_LEN;
		System.arraycopy(segments.get(9), 1, data, offset, SEG9_LEN);
		offset += SEG9_LEN;
		System.arraycopy(segments.get(10), 1, data, offset, SEG10_LEN);
		offset += SEG10_LEN;
		System.arraycopy(segments.get(11), 1, data, offset, SEG11_LEN);
		offset += SEG11_LEN;
		System.arraycopy(segments.get(12), 1, data, offset, SEG12_LEN);
		offset += SEG12_LEN;
		System.arraycopy(segments.get(13), 1, data, offset, SEG13_LEN);
		offset += SEG13_LEN;
		// No offset update follows the last copy: 502 plus 101 fills data exactly to its 603
		// bytes.
		System.arraycopy(segments.get(14), 1, data, offset, SEG14_LEN);
		return data;
	}

	@Override
	public DevData parse(byte[] recv) {
		// 长度校验
		final int len = SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN + SEG12_LEN + SEG13_LEN
				+ SEG14_LEN;
		// Only a block of exactly 603 bytes, such as one produced by format, goes on to
		// DevDataUrtu09D9; anything else returns null without logging.
		if (recv.length != len)
			return null;
		// 校验通过
		DevDataUrtu09D9 ddu = new DevDataUrtu09D9(this, recv);
		// The whole block is passed both to the constructor and to parseUrtuSegments. A false
		// result from the segment parse discards the new object and returns null.
		return ddu.parseUrtuSegments(recv) ? ddu : null;
	}

	/**
	 * Chooses a command builder by exact, case-sensitive id match; the builder returns the frame
	 * to send, or null when val has an unsupported length. An unknown id and a null frame are both
	 * logged as errors and return null, while an empty frame counts as success and is returned.
	 */
	@Override
	public byte[] fieldCtrl(String pn, byte devaddr, String id, byte[] val) {
		byte[] cmd = null;
		if ("cltd_inverter_remote_switch".equals(id)) {
			cmd = ctrl_cltd_inverter_remote_switch(pn, devaddr, id, val);
		} else if ("cltd_inverter_output_voltage".equals(id)) {
			cmd = ctrl_cltd_inverter_output_voltage(pn, devaddr, id, val);
		} else if ("cltd_set_output_priority".equals(id)) {
			cmd = ctrl_cltd_set_output_priority(pn, devaddr, id, val);
		} else if ("cltd_set_output_mode".equals(id)) {
			cmd = ctrl_cltd_set_output_mode(pn, devaddr, id, val);
		} else if ("cltd_battery_mode".equals(id)) {
			cmd = ctrl_cltd_battery_mode(pn, devaddr, id, val);
		} else if ("cltd_charging_priority".equals(id)) {
			cmd = ctrl_cltd_charging_priority(pn, devaddr, id, val);
		} else if ("cltd_mains_charging_current".equals(id)) {
			cmd = ctrl_cltd_mains_charging_current(pn, devaddr, id, val);
		} else if ("cltd_maximum_charging_current".equals(id)) {
			cmd = ctrl_cltd_maximum_charging_current(pn, devaddr, id, val);
		} else if ("cltd_12Vbattery_input".equals(id)) {
			// The 24V and 48V ids reuse the 12V builder, so all three produce the same frame from
			// a four-byte val.
			cmd = ctrl_cltd_12Vbattery_input(pn, devaddr, id, val);
		} else if ("cltd_24Vbattery_input".equals(id)) {
			cmd = ctrl_cltd_12Vbattery_input(pn, devaddr, id, val);
		} else if ("cltd_48Vbattery_input".equals(id)) {
			cmd = ctrl_cltd_12Vbattery_input(pn, devaddr, id, val);
		} else if ("cltd_restore_default".equals(id)) {
			cmd = ctrl_cltd_restore_default(pn, devaddr, id, val);
		} else if ("cltd_system_time".equals(id)) {
			cmd = ctrl_cltd_system_time(pn, devaddr, id, val);
		} else if ("cltd_rating_power".equals(id)) {
			cmd = ctrl_cltd_rating_power(pn, devaddr, id, val);
		} else {
			if (Log.isError())
				Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, id, Net.byte2HexStrSpace(val));
			return null;
		}
		// Only builders with a length check return null. The others throw
		// ArrayIndexOutOfBoundsException when val is too short, instead of reaching this branch.
		if (cmd == null) {
			if (Log.isError())
				Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, id, Net.byte2HexStrSpace(val));
			return null;
		} else {
			if (Log.isDebug())
				Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, id, Net.byte2HexStrSpace(val));
			return cmd;
		}
	}

	/**
	 * Returns an empty, non-null frame, which fieldCtrl treats as a success whatever val holds.
	 */
	private byte[] ctrl_cltd_restore_default(String pn, byte devaddr, String id, byte[] val) {
		return new byte[] {};
	}

	/**
	 * Builds an eight-byte frame: three fixed letters, the four val bytes unchanged, and a
	 * carriage return.
	 */
	private byte[] ctrl_cltd_12Vbattery_input(String pn, byte devaddr, String id, byte[] val) {
		// The two bounds together accept only a val of exactly four bytes; any other length
		// returns null.
		if (val.length > 3 && val.length <= 4)
			return new byte[] { 'E', 'O', 'D', val[0], val[1], val[2], val[3], '\r' };
		return null;
	}

	/**
	 * Pads to three value bytes: a two-byte val gets a leading ASCII '0', so {'6','0'} becomes C H
	 * G C 0 6 0 followed by a carriage return. A one-byte or four-byte val returns null.
	 */
	private byte[] ctrl_cltd_maximum_charging_current(String pn, byte devaddr, String id, byte[] val) {
		if (val.length == 3)
			return new byte[] { 'C', 'H', 'G', 'C', val[0], val[1], val[2], '\r' };
		else if (val.length == 2)
			return new byte[] { 'C', 'H', 'G', 'C', '0', val[0], val[1], '\r' };
		return null;
	}

	/**
	 * Pads val to three value bytes with leading ASCII zeros: {'5'} gives G C C 0 0 5 and a
	 * carriage return, and {'1','5'} gives G C C 0 1 5. An empty val or one longer than three
	 * bytes returns null.
	 */
	private byte[] ctrl_cltd_mains_charging_current(String pn, byte devaddr, String id, byte[] val) {
		if (val.length == 3)
			return new byte[] { 'G', 'C', 'C', val[0], val[1], val[2], '\r' };
		else if (val.length == 2)
			return new byte[] { 'G', 'C', 'C', '0', val[0], val[1], '\r' };
		else if (val.length == 1)
			return new byte[] { 'G', 'C', 'C', '0', '0', val[0], '\r' };
		return null;
	}

	/**
	 * Uses the first two val bytes with no length check: a shorter val throws
	 * ArrayIndexOutOfBoundsException, and bytes past the second are dropped. The same holds for
	 * the fixed-count builders below, each with its own count.
	 */
	private byte[] ctrl_cltd_charging_priority(String pn, byte devaddr, String id, byte[] val) {
		return new byte[] { 'C', 'P', 'R', val[0], val[1], '\r' };
	}

	/**
	 * Needs at least one val byte; the frame is four letters, val[0] and a carriage return, six
	 * bytes in all.
	 */
	private byte[] ctrl_cltd_battery_mode(String pn, byte devaddr, String id, byte[] val) {
		return new byte[] { 'T', 'B', 'A', 'T', val[0], '\r' };
	}

	/**
	 * Has the same six-byte shape as the next builder, differing only in the third letter.
	 */
	private byte[] ctrl_cltd_set_output_mode(String pn, byte devaddr, String id, byte[] val) {
		return new byte[] { 'O', 'P', 'M', val[0], val[1], '\r' };
	}

	private byte[] ctrl_cltd_set_output_priority(String pn, byte devaddr, String id, byte[] val) {
		return new byte[] { 'O', 'P', 'R', val[0], val[1], '\r' };
	}

	/**
	 * Builds a five-byte frame: one letter, the first three val bytes and a carriage return.
	 */
	private byte[] ctrl_cltd_inverter_output_voltage(String pn, byte devaddr, String id, byte[] val) {
		return new byte[] { 'V', val[0], val[1], val[2], '\r' };
	}

	/**
	 * Whichever way the "00" test on the hex form of val goes, an empty array is returned, and
	 * fieldCtrl passes it on as a successful command.
	 */
	private byte[] ctrl_cltd_inverter_remote_switch(String pn, byte devaddr, String id, byte[] val) {
		String hex = Net.byte2HexStr(val);
		return hex.contains("00") ? new byte[] {} : new byte[] {};
	}

	/**
	 * Builds an eleven-byte frame: four letters, the first six val bytes in order and a carriage
	 * return. A val under six bytes throws ArrayIndexOutOfBoundsException.
	 */
	private byte[] ctrl_cltd_system_time(String pn, byte devaddr, String id, byte[] val) {
		return new byte[] { 'D', 'A', 'T', 'E', val[0], val[1], val[2], val[3], val[4], val[5], '\r' };
	}

	/**
	 * Uses the same eleven-byte layout as the system time frame, built from the first six val
	 * bytes after its own four fixed letters.
	 */
	private byte[] ctrl_cltd_rating_power(String pn, byte devaddr, String id, byte[] val) {
		return new byte[] { 'T', 'I', 'M', 'E', val[0], val[1], val[2], val[3], val[4], val[5], '\r' };
	}

	/**
	 * Maps a field id to a read command the same way fieldCtrl maps writes, but covers fewer ids:
	 * cltd_inverter_remote_switch and cltd_restore_default fall to the unknown-id branch and
	 * return null. Every known id gets a non-null empty array, so the null-command branch below is
	 * reached only if a builder returns null.
	 */
	@Override
	public byte[] ctrlRead(String pn, byte devaddr, String id) {
		byte[] cmd = null;
		if ("cltd_inverter_output_voltage".equals(id)) {
			cmd = read_cltd_inverter_output_voltage(pn, devaddr, id);
		} else if ("cltd_set_output_priority".equals(id)) {
			cmd = read_cltd_set_output_priority(pn, devaddr, id);
		} else if ("cltd_set_output_mode".equals(id)) {
			cmd = read_cltd_set_output_mode(pn, devaddr, id);
		} else if ("cltd_battery_mode".equals(id)) {
			cmd = read_cltd_battery_mode(pn, devaddr, id);
		} else if ("cltd_charging_priority".equals(id)) {
			cmd = read_cltd_charging_priority(pn, devaddr, id);
		} else if ("cltd_mains_charging_current".equals(id)) {
			cmd = read_cltd_mains_charging_current(pn, devaddr, id);
		} else if ("cltd_maximum_charging_current".equals(id)) {
			cmd = read_cltd_maximum_charging_current(pn, devaddr, id);
		} else if ("cltd_12Vbattery_input".equals(id)) {
			cmd = read_cltd_12Vbattery_input(pn, devaddr, id);
		} else if ("cltd_24Vbattery_input".equals(id)) {
			// As in fieldCtrl, the 24V and 48V ids share the 12V read builder.
			cmd = read_cltd_12Vbattery_input(pn, devaddr, id);
		} else if ("cltd_48Vbattery_input".equals(id)) {
			cmd = read_cltd_12Vbattery_input(pn, devaddr, id);
		} else if ("cltd_system_time".equals(id)) {
			cmd = read_cltd_system_time(pn, devaddr, id);
		} else if ("cltd_rating_power".equals(id)) {
			cmd = read_cltd_rating_power(pn, devaddr, id);
		} else {
			if (Log.isError())
				Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devaddr, id);
			return null;
		}
		// Unlike fieldCtrl, a successful read command is returned without a debug log.
		if (cmd == null) {
			if (Log.isError())
				Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devaddr, id);
		} else
			return cmd;
		return null;
	}

	/**
	 * Each read builder ignores its arguments and returns a new empty array.
	 */
	private byte[] read_cltd_inverter_output_voltage(String pn, byte devaddr, String id) {
		return new byte[] {};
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

	private byte[] read_cltd_system_time(String pn, byte devaddr, String id) {
		return new byte[] {};
	}

	private byte[] read_cltd_rating_power(String pn, byte devaddr, String id) {
		return new byte[] {};
	}

}
