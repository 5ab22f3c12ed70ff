/*
 * Builds one fetch command per configuration segment, validates each framed reply segment, joins
 * the sixteen payloads into one 739-byte block, and turns named field writes and reads into device
 * command bytes. The segment index 0 to 15 links the parts: it is the position in the datFetchCmds
 * list, the i argument of checkFormat4Segment and the position in the list passed to format. A
 * reply is accepted only if its length equals its segment length plus two framing bytes and the
 * inherited parseUrtuSegment yields a non-null value. fieldCtrl and ctrlRead map a string id to a
 * private builder, and log and return null when the id is unknown or the builder gives null.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

/**
 * Device handler whose reply layout is fixed by the sixteen SEGn_LEN constants below, so any
 * change to a length must be matched in the offsets of format and the 739 total in format and
 * parse.
 */
public class DevUrtu1933_01 extends DevUrtu {

	/**
	 * Payload lengths of segments 0 to 15, without framing; they add up to 739, the block size
	 * that format builds and parse requires.
	 */
	private static final int SEG0_LEN = 45;
	private static final int SEG1_LEN = 20;
	private static final int SEG2_LEN = 1;
	private static final int SEG3_LEN = 16;
	private static final int SEG4_LEN = 29;
	private static final int SEG5_LEN = 75;
	private static final int SEG6_LEN = 25;
	private static final int SEG7_LEN = 17;
	private static final int SEG8_LEN = 110;
	private static final int SEG9_LEN = 88;
	private static final int SEG10_LEN = 17;
	private static final int SEG11_LEN = 19;
	private static final int SEG12_LEN = 36;
	private static final int SEG13_LEN = 4;
	private static final int SEG14_LEN = 136;
	private static final int SEG15_LEN = 101;

	/**
	 * Framing bytes around each segment payload: one leading byte, skipped by passing start offset
	 * 1, and one trailing byte that is never copied.
	 */
	private static final int PREFIX_SUFFIX = 2;

	/**
	 * Returns sixteen fetch commands, one per segment; each is an empty byte array here, and the
	 * list position is the segment index the replies are later checked and joined under.
	 */
	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte devAddr) {
		// A new list is built on each call, so callers may change it without affecting later
		// calls.
		ArrayList<byte[]> cmds = new ArrayList<byte[]>();
//读参
		byte[] temp0 = new byte[]{};
		byte[] temp1 = new byte[]{};
		byte[] temp2 = new byte[]{};
		byte[] temp3 = new byte[]{};

		byte[] temp4 = new byte[]{};
		byte[] temp5 = new byte[]{};
		byte[] temp6 = new byte[]{};
		byte[] temp7 = new byte[]{};
		byte[] temp8 = new byte[]{};
		byte[] temp9 = new byte[]{};

		byte[] tempA = new byte[]{};
		byte[] tempB = new byte[]{};
		byte[] tempC = new byte[]{};
		byte[] tempD = new byte[]{};
		byte[] tempE = new byte[]{};
		byte[] tempF = new byte[]{};

		// The order of these adds defines the segment numbering, so reordering them would pair
		// replies with the wrong length check and the wrong offset in format.
		cmds.add(temp0);
		cmds.add(temp1);
		cmds.add(temp2);
		cmds.add(temp3);
		cmds.add(temp4);
		cmds.add(temp5);
		cmds.add(temp6);
		cmds.add(temp7);
		cmds.add(temp8);
		cmds.add(temp9);
		cmds.add(tempA);
		cmds.add(tempB);
		cmds.add(tempC);
		cmds.add(tempD);
		cmds.add(tempE);
		cmds.add(tempF);

		return cmds;
	}

	/**
	 * Validates one framed reply for segment index i: the whole array must be exactly SEGn_LEN +
	 * PREFIX_SUFFIX bytes, and the payload from offset 1 must parse to a non-null value. Any other
	 * i returns false without logging.
	 */
	@Override
	public boolean checkFormat4Segment(String pn, int i, byte[] data) {
		// For i == 0 the frame must be 45 + 2 = 47 bytes; a 46-byte reply is logged at debug level
		// and rejected before any copying.
		if (i == 0) {
			if (data.length != (SEG0_LEN + PREFIX_SUFFIX)) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn,
							(SEG0_LEN + PREFIX_SUFFIX), data.length);
				}
				return false;
			}

			// Offset 1 skips the leading framing byte; since the length check passed, bytes 1 to
			// 45 are in range and arraycopy cannot throw.
			UrtuSegmentVal schema = parseSeg0(data, 1, SEG0_LEN);
			if (schema == null) {
				return false;
			}

			// The parsed value is only tested for null and then dropped; format later copies the
			// raw bytes again.
			return true;
		} else if (i == 1) {
			if (data.length != (SEG1_LEN + PREFIX_SUFFIX)) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn,
							(SEG1_LEN + PREFIX_SUFFIX), data.length);
				}
				return false;
			}

			UrtuSegmentVal schema = parseSeg1(data, 1, SEG1_LEN);
			if (schema == null) {
				return false;
			}

			return true;
		} else if (i == 2) {
			// Segment 2 carries a single payload byte, so its whole frame is 1 + 2 = 3 bytes.
			if (data.length != (SEG2_LEN + PREFIX_SUFFIX)) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn,
							(SEG2_LEN + PREFIX_SUFFIX), data.length);
				}
				return false;
			}

			UrtuSegmentVal schema = parseSeg2(data, 1, SEG2_LEN);
			if (schema == null) {
				return false;
			}

			return true;
		} else if (i == 3) {
			if (data.length != (SEG3_LEN + PREFIX_SUFFIX)) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn,
							(SEG3_LEN + PREFIX_SUFFIX), data.length);
				}
				return false;
			}

			UrtuSegmentVal schema = parseSeg3(data, 1, SEG3_LEN);
			if (schema == null) {
				return false;
			}

			return true;
		} else if (i == 4) {
			// Segment 4 needs a 31-byte frame; this branch follows the same
			// check-length-then-parse pattern as every other index.
			if (data.length != (SEG4_LEN + PREFIX_SUFFIX)) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn,
							(SEG4_LEN + PREFIX_SUFFIX), data.length);
				}
				return false;
			}

			UrtuSegmentVal schema = parseSeg4(data, 1, SEG4_LEN);
			if (schema == null) {
				return false;
			}

			return true;
		} else if (i == 5) {
			if (data.length != (SEG5_LEN + PREFIX_SUFFIX)) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn,
							(SEG5_LEN + PREFIX_SUFFIX), data.length);
				}
				return false;
			}

			UrtuSegmentVal schema = parseSeg5(data, 1, SEG5_LEN);
			if (schema == null) {
				return false;
			}

			return true;
		} else if (i == 6) {
			if (data.length != (SEG6_LEN + PREFIX_SUFFIX)) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn,
							(SEG6_LEN + PREFIX_SUFFIX), data.length);
				}
				return false;
			}

			UrtuSegmentVal schema = parseSeg6(data, 1, SEG6_LEN);
			if (schema == null) {
				return false;
			}

			return true;
		} else if (i == 7) {
			if (data.length != (SEG7_LEN + PREFIX_SUFFIX)) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn,
							(SEG7_LEN + PREFIX_SUFFIX), data.length);
				}
				return false;
			}

			UrtuSegmentVal schema = parseSeg7(data, 1, SEG7_LEN);
			if (schema == null) {
				return false;
			}
			return true;
		} else if (i == 8) {
			// Segment 8 frames are 112 bytes; segment 14, at 136 + 2 = 138, is the longest frame
			// accepted.
			if (data.length != (SEG8_LEN + PREFIX_SUFFIX)) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn,
							(SEG8_LEN + PREFIX_SUFFIX), data.length);
				}
				return false;
			}

			UrtuSegmentVal schema = parseSeg8(data, 1, SEG8_LEN);
			if (schema == null) {
				return false;
			}
			return true;
		} else if (i == 9) {
			if (data.length != (SEG9_LEN + PREFIX_SUFFIX)) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn,
							(SEG9_LEN + PREFIX_SUFFIX), data.length);
				}
				return false;
			}

			UrtuSegmentVal schema = parseSeg9(data, 1, SEG9_LEN);
			if (schema == null) {
				return false;
			}
			return true;
		} else if (i == 10) {
			if (data.length != (SEG10_LEN + PREFIX_SUFFIX)) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn,
							(SEG10_LEN + PREFIX_SUFFIX), data.length);
				}
				return false;
			}

			UrtuSegmentVal schema = parseSeg10(data, 1, SEG10_LEN);
			if (schema == null) {
				return false;
			}
			return true;
		} else if (i == 11) {
			if (data.length != (SEG11_LEN + PREFIX_SUFFIX)) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn,
							(SEG11_LEN + PREFIX_SUFFIX), data.length);
				}
				return false;
			}

			UrtuSegmentVal schema = parseSeg11(data, 1, SEG11_LEN);
			if (schema == null) {
				return false;
			}
			return true;
		} else if (i == 12) {
			if (data.length != (SEG12_LEN + PREFIX_SUFFIX)) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn,
							(SEG12_LEN + PREFIX_SUFFIX), data.length);
				}
				return false;
			}

			UrtuSegmentVal schema = parseSeg12(data, 1, SEG12_LEN);
			if (schema == null) {
				return false;
			}
			return true;
		} else if (i == 13) {
			// Segment 13 is the shortest multi-byte payload: 4 payload bytes in a 6-byte frame.
			if (data.length != (SEG13_LEN + PREFIX_SUFFIX)) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn,
							(SEG13_LEN + PREFIX_SUFFIX), data.length);
				}
				return false;
			}

			UrtuSegmentVal schema = parseSeg13(data, 1, SEG13_LEN);
			if (schema == null) {
				return false;
			}
			return true;
		} else if (i == 14) {
			if (data.length != (SEG14_LEN + PREFIX_SUFFIX)) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn,
							(SEG14_LEN + PREFIX_SUFFIX), data.length);
				}
				return false;
			}

			UrtuSegmentVal schema = parseSeg14(data, 1, SEG14_LEN);
			if (schema == null) {
				return false;
			}
			return true;
		} else if (i == 15) {
			if (data.length != (SEG15_LEN + PREFIX_SUFFIX)) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn,
							(SEG15_LEN + PREFIX_SUFFIX), data.length);
				}
				return false;
			}

			UrtuSegmentVal schema = parseSeg15(data, 1, SEG15_LEN);
			if (schema == null) {
				return false;
			}
			return true;
		}
		// Reached for any i outside 0 to 15, including negative values.
		return false;
	}

	/**
	 * Copies len bytes starting at start into a fresh array, returns null when len is not
	 * SEG0_LEN, and otherwise passes the copy to the inherited parseUrtuSegment with index 0. The
	 * copy runs before the length test, so data must hold at least start + len bytes or arraycopy
	 * throws IndexOutOfBoundsException.
	 */
	private final UrtuSegmentVal parseSeg0(byte[] data, int start, int len) {
		byte[] v = new byte[len];
		System.arraycopy(data, start, v, 0, len);

		if (len != SEG0_LEN) {
			return null;
		}

		// The first argument selects which segment layout parseUrtuSegment applies, so it must
		// equal the index this method serves.
		return this.parseUrtuSegment(0, v);
	}

	private final UrtuSegmentVal parseSeg1(byte[] data, int start, int len) {
		byte[] v = new byte[len];
		System.arraycopy(data, start, v, 0, len);

		if (len != SEG1_LEN) {
			return null;
		}

		return this.parseUrtuSegment(1, v);
	}

	/**
	 * Same shape as parseSeg0 for segment 2, copying a single byte.
	 */
	private final UrtuSegmentVal parseSeg2(byte[] data, int start, int len) {
		byte[] v = new byte[len];
		System.arraycopy(data, start, v, 0, len);

		if (len != SEG2_LEN) {
			return null;
		}

		return this.parseUrtuSegment(2, v);
	}

	private final UrtuSegmentVal parseSeg3(byte[] data, int start, int len) {
		byte[] v = new byte[len];
		System.arraycopy(data, start, v, 0, len);

		if (len != SEG3_LEN) {
			return null;
		}

		return this.parseUrtuSegment(3, v);
	}

	private final UrtuSegmentVal parseSeg4(byte[] data, int start, int len) {
		byte[] v = new byte[len];
		System.arraycopy(data, start, v, 0, len);

		if (len != SEG4_LEN) {
			return null;
		}

		return this.parseUrtuSegment(4, v);
	}

	private final UrtuSegmentVal parseSeg5(byte[] data, int start, int len) {
		byte[] v = new byte[len];
		System.arraycopy(data, start, v, 0, len);

		if (len != SEG5_LEN) {
			return null;
		}

		return this.parseUrtuSegment(5, v);
	}

	private final UrtuSegmentVal parseSeg6(byte[] data, int start, int len) {
		byte[] v = new byte[len];
		System.arraycopy(data, start, v, 0, len);

		if (len != SEG6_LEN) {
			return null;
		}

		return this.parseUrtuSegment(6, v);
	}

	private final UrtuSegmentVal parseSeg7(byte[] data, int start, int len) {
		byte[] v = new byte[len];
		System.arraycopy(data, start, v, 0, len);

		if (len != SEG7_LEN) {
			return null;
		}

		return this.parseUrtuSegment(7, v);
	}

	/**
	 * Segment 8 variant: copies 110 bytes and parses them with index 8.
	 */
	private final UrtuSegmentVal parseSeg8(byte[] data, int start, int len) {
		byte[] v = new byte[len];
		System.arraycopy(data, start, v, 0, len);

		if (len != SEG8_LEN) {
			return null;
		}

		return this.parseUrtuSegment(8, v);
	}

	private final UrtuSegmentVal parseSeg9(byte[] data, int start, int len) {
		byte[] v = new byte[len];
		System.arraycopy(data, start, v, 0, len);

		if (len != SEG9_LEN) {
			return null;
		}

		return this.parseUrtuSegment(9, v);
	}

	private final UrtuSegmentVal parseSeg10(byte[] data, int start, int len) {
		byte[] v = new byte[len];
		System.arraycopy(data, start, v, 0, len);

		if (len != SEG10_LEN) {
			return null;
		}

		return this.parseUrtuSegment(10, v);
	}

	private final UrtuSegmentVal parseSeg11(byte[] data, int start, int len) {
		byte[] v = new byte[len];
		System.arraycopy(data, start, v, 0, len);

		if (len != SEG11_LEN) {
			return null;
		}

		return this.parseUrtuSegment(11, v);
	}

	private final UrtuSegmentVal parseSeg12(byte[] data, int start, int len) {
		byte[] v = new byte[len];
		System.arraycopy(data, start, v, 0, len);

		if (len != SEG12_LEN) {
			return null;
		}

		return this.parseUrtuSegment(12, v);
	}

	private final UrtuSegmentVal parseSeg13(byte[] data, int start, int len) {
		byte[] v = new byte[len];
		System.arraycopy(data, start, v, 0, len);

		if (len != SEG13_LEN) {
			return null;
		}

		return this.parseUrtuSegment(13, v);
	}

	private final UrtuSegmentVal parseSeg14(byte[] data, int start, int len) {
		byte[] v = new byte[len];
		System.arraycopy(data, start, v, 0, len);

		if (len != SEG14_LEN) {
			return null;
		}

		return this.parseUrtuSegment(14, v);
	}

	/**
	 * Last segment variant: copies 101 bytes and parses them with index 15.
	 */
	private final UrtuSegmentVal parseSeg15(byte[] data, int start, int len) {
		byte[] v = new byte[len];
		System.arraycopy(data, start, v, 0, len);

		if (len != SEG15_LEN) {
			return null;
		}

		return this.parseUrtuSegment(15, v);
	}

	/**
	 * Joins the sixteen framed segments into one 739-byte block. Precondition: datas holds at
	 * least sixteen entries in segment order, each at least SEGn_LEN + 1 bytes long; byte 0 of
	 * each entry is dropped and the trailing framing byte is left out. Each destination offset is
	 * the running sum of the earlier lengths.
	 */
	@Override
	public byte[] format(ArrayList<byte[]> datas) {
		// 739 is the sum of SEG0_LEN through SEG15_LEN, so the sixteen copies fill the array
		// exactly with no gaps or overlap.
		byte[] data = new byte[739];
		System.arraycopy(datas.get(0), 1, data, 0, SEG0_LEN);
		// Offset 45 is SEG0_LEN; the next offset is 45 + 20 = 65, then 65 + 1 = 66 for segment 3.
		System.arraycopy(datas.get(1), 1, data, 45, SEG1_LEN);
		System.arraycopy(datas.get(2), 1, data, 65, SEG2_LEN);
		System.arraycopy(datas.get(3), 1, data, 66, SEG3_LEN);
		System.arraycopy(datas.get(4), 1, data, 82, SEG4_LEN);
		System.arraycopy(datas.get(5), 1, data, 111, SEG5_LEN);
		System.arraycopy(datas.get(6), 1, data, 186, SEG6_LEN);
		System.arraycopy(datas.get(7), 1, data, 211, SEG7_LEN);
		// Segment 8 starts at 228, the sum of segments 0 to 7 (45 + 20 + 1 + 16 + 29 + 75 + 25 +
		// 17).
		System.arraycopy(datas.get(8), 1, data, 228, SEG8_LEN);
		System.arraycopy(datas.get(9), 1, data, 338, SEG9_LEN);
		System.arraycopy(datas.get(10), 1, data, 426, SEG10_LEN);
		System.arraycopy(datas.get(11), 1, data, 443, SEG11_LEN);
		System.arraycopy(datas.get(12), 1, data, 462, SEG12_LEN);
		System.arraycopy(datas.get(13), 1, data, 498, SEG13_LEN);
		System.arraycopy(datas.get(14), 1, data, 502, SEG14_LEN);
		// The final segment starts at 638 and ends at 638 + 101 = 739, the last byte of the block.
		System.arraycopy(datas.get(15), 1, data, 638, SEG15_LEN);

		return data;
	}

	/**
	 * Accepts only a block of the size format produces, wraps it in DevDataUrtu1933 together with
	 * this handler, and returns null when the size differs or when segment parsing on that object
	 * reports failure.
	 */
	@Override
	public DevData parse(byte[] data) {
		if (data.length != 739) {
			return null;
		}

		DevDataUrtu1933 datData = new DevDataUrtu1933(this, data);

		// A false result discards the wrapper, so callers never receive a partly parsed object.
		if (!datData.parseUrtuSegments(data)) {
			return null;
		}

		return datData;
	}

	/**
	 * Picks a command builder by field id and returns its bytes. An unknown id, or a builder that
	 * returns null because val has an unsupported length, is logged at error level and yields
	 * null; empty arrays are not null and are returned as they are.
	 */
	@Override
	public byte[] fieldCtrl(String pn, byte addr, String id, byte[] val) {
		byte[] cmd;
		if ("cltd_inverter_remote_switch".equals(id)) {
			cmd = ctrl_cltd_inverter_remote_switch(pn, addr, id, val);
		} else if ("cltd_inverter_output_voltage".equals(id)) {
			cmd = ctrl_cltd_inverter_output_voltage(pn, addr, id, val);
		} else if ("cltd_set_output_priority".equals(id)) {
			cmd = ctrl_cltd_set_output_priority(pn, addr, id, val);
		} else if ("cltd_set_output_mode".equals(id)) {
			cmd = ctrl_cltd_set_output_mode(pn, addr, id, val);
		} else if ("cltd_battery_mode".equals(id)) {
			cmd = ctrl_cltd_battery_mode(pn, addr, id, val);
		} else if ("cltd_charging_priority".equals(id) ||
				"cltd_charging2_priority".equals(id)) {
			// Both charging-priority ids share one builder, so they produce identical command
			// bytes.
			cmd = ctrl_cltd_charging_priority(pn, addr, id, val);
		} else if ("cltd_mains_charging_current".equals(id)) {
			cmd = ctrl_cltd_mains_charging_current(pn, addr, id, val);
		} else if ("cltd_maximum_charging_current".equals(id)) {
			cmd = ctrl_cltd_maximum_charging_current(pn, addr, id, val);
		} else if ("cltd_12Vbattery_input".equals(id)) {
			// The 12V, 24V and 48V ids all call the same builder, so the three ids send the same
			// command for the same val.
			cmd = ctrl_cltd_12Vbattery_input(pn, addr, id, val);
		} else if ("cltd_24Vbattery_input".equals(id)) {
			cmd = ctrl_cltd_12Vbattery_input(pn, addr, id, val);
		} else if ("cltd_48Vbattery_input".equals(id)) {
			cmd = ctrl_cltd_12Vbattery_input(pn, addr, id, val);
		} else if ("cltd_restore_default".equals(id)) {
			cmd = ctrl_cltd_restore_default(pn, addr, id, val);
		} else if ("cltd_system_time".equals(id)) {
			cmd = ctrl_cltd_system_time(pn, addr, id, val);
		} else if ("cltd_rating_power".equals(id)) {
			cmd = ctrl_cltd_rating_power(pn, addr, id, val);
		} else if ("parallel_state".equals(id)) {
			cmd = ctrl_parallel_state(pn, addr, id, val);
		} else {
			// The log prints val, the requested value, as spaced hex because no command exists for
			// this id.
			if (Log.isError()) {
				Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, addr, id,
						Net.byte2HexStrSpace(val));
			}
			return null;
		}

		// Only null is treated as failure here; builders that index val without a length check
		// throw ArrayIndexOutOfBoundsException instead when val is too short.
		if (cmd == null) {
			if (Log.isError()) {
				Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, addr, id,
						Net.byte2HexStrSpace(val));
			}
			return null;
		}

		// Logs the input value, not the built command.
		if (Log.isDebug()) {
			Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", pn, addr, id, Net.byte2HexStrSpace(val));
		}

		return cmd;
	}

	/**
	 * Returns an empty array, which passes the null check in fieldCtrl and is returned as the
	 * command.
	 */
	private byte[] ctrl_cltd_restore_default(String pn, byte addr, String id, byte[] val) {

		return new byte[] { };
	}

	/**
	 * Accepts exactly four value bytes: the test length > 3 and length <= 4 matches only 4. The
	 * result is a three-byte header, the four bytes and a terminating 0x0D, eight bytes in all;
	 * any other length gives null.
	 */
	private byte[] ctrl_cltd_12Vbattery_input(String pn, byte addr, String id, byte[] val) {
		if (val.length > 0x03 && val.length <= 0x04) {
			return new byte[] { 0x45, 0x4F, 0x44, val[0], val[1], val[2], val[3], 0x0D };
		}
		return null;
	}

	/**
	 * Builds an eight-byte command from a fixed four-byte header, a three-byte value field and a
	 * terminating 0x0D.
	 */
	private byte[] ctrl_cltd_maximum_charging_current(String pn, byte addr, String id, byte[] val) {
		if (val.length == 0x03) {
			return new byte[] { 0x43, 0x48, 0x47, 0x43, val[0], val[1], val[2], 0x0D };
		} else if (val.length == 0x02) {
			return new byte[] { 0x43, 0x48, 0x47, 0x43, 0x30, val[0], val[1], 0x0D };
		}
		return null;
	}

	/**
	 * Builds a seven-byte command from a three-byte header, a three-byte value field and 0x0D,
	 * padding shorter values on the left with 0x30 bytes.
	 */
	private byte[] ctrl_cltd_mains_charging_current(String pn, byte addr, String id, byte[] val) {
		if (val.length == 0x03) {
			return new byte[] { 0x47, 0x43, 0x43, val[0], val[1], val[2], 0x0D };
		} else if (val.length == 0x02) {
			return new byte[] { 0x47, 0x43, 0x43, 0x30, val[0], val[1], 0x0D };
		} else if (val.length == 0x01) {
			// One value byte gets two 0x30 pads, so val {a} becomes header, 0x30, 0x30, a, 0x0D;
			// an empty val gives null.
			return new byte[] { 0x47, 0x43, 0x43, 0x30, 0x30, val[0], 0x0D };
		}
		return null;
	}

	/**
	 * Copies the first two value bytes after a three-byte header and ends with 0x0D; val needs at
	 * least two bytes, and extra bytes are ignored.
	 */
	private byte[] ctrl_cltd_charging_priority(String pn, byte addr, String id, byte[] val) {

		return new byte[] { 0x43, 0x50, 0x52, val[0], val[1], 0x0D };
	}

	/**
	 * Uses only val[0], placed after a four-byte header; val must not be empty.
	 */
	private byte[] ctrl_cltd_battery_mode(String pn, byte addr, String id, byte[] val) {

		return new byte[] { 0x54, 0x42, 0x41, 0x54, val[0], 0x0D };
	}

	/**
	 * Same six-byte layout as the output-priority command, with a different third header byte; val
	 * needs at least two bytes.
	 */
	private byte[] ctrl_cltd_set_output_mode(String pn, byte addr, String id, byte[] val) {

		return new byte[] { 0x4F, 0x50, 0x4D, val[0], val[1], 0x0D };
	}

	/**
	 * Three-byte header, two value bytes and 0x0D; val needs at least two bytes.
	 */
	private byte[] ctrl_cltd_set_output_priority(String pn, byte addr, String id, byte[] val) {

		return new byte[] { 0x4F, 0x50, 0x52, val[0], val[1], 0x0D };
	}

	/**
	 * Five-byte command: one header byte, the first three value bytes and 0x0D, so val needs at
	 * least three bytes.
	 */
	private byte[] ctrl_cltd_inverter_output_voltage(String pn, byte addr, String id, byte[] val) {

		return new byte[] { 0x56, val[0], val[1], val[2], 0x0D };
	}

	private byte[] ctrl_cltd_inverter_remote_switch(String pn, byte addr, String id, byte[] val) {

		if (Net.byte2HexStr(val).contains("00")) {
			return new byte[] {};
		} else {
			return new byte[] {};
		}
	}

	/**
	 * Eleven-byte command: a four-byte header, the first six value bytes and 0x0D; val needs at
	 * least six bytes.
	 */
	private byte[] ctrl_cltd_system_time(String pn, byte addr, String id, byte[] val) {

		return new byte[] { 0x44, 0x41, 0x54, 0x45, val[0], val[1], val[2], val[3], val[4], val[5], 0x0D };
	}

	/**
	 * Same eleven-byte layout as the system-time command with its own four-byte header; val needs
	 * at least six bytes.
	 */
	private byte[] ctrl_cltd_rating_power(String pn, byte addr, String id, byte[] val) {

		return new byte[] { 0x54, 0x49, 0x4D, 0x45, val[0], val[1], val[2], val[3], val[4], val[5], 0x0D };
	}

	/**
	 * Five-byte command from a three-byte header, val[0] and 0x0D; val must not be empty.
	 */
	private byte[] ctrl_parallel_state(String pn, byte addr, String id, byte[] val) {
		return new byte[] { 0x50, 0x41, 0x52, val[0], 0x0D };
	}

	/**
	 * Maps a field id to a read-command builder with the same id groups as fieldCtrl, minus the
	 * remote-switch and restore-default ids, which fall through to the unsupported branch and
	 * return null.
	 */
	@Override
	public byte[] ctrlRead(String pn, byte addr, String id) {
		byte[] cmd;
		if ("cltd_inverter_output_voltage".equals(id)) {
			cmd = read_cltd_inverter_output_voltage(pn, addr, id);
		} else if ("cltd_set_output_priority".equals(id)) {
			cmd = read_cltd_set_output_priority(pn, addr, id);
		} else if ("cltd_set_output_mode".equals(id)) {
			cmd = read_cltd_set_output_mode(pn, addr, id);
		} else if ("cltd_battery_mode".equals(id)) {
			cmd = read_cltd_battery_mode(pn, addr, id);
		} else if ("cltd_charging_priority".equals(id) ||
				"cltd_charging2_priority".equals(id)) {
			// The two charging-priority ids share one read builder, as they do on the write side.
			cmd = read_cltd_charging_priority(pn, addr, id);
		} else if ("cltd_mains_charging_current".equals(id)) {
			cmd = read_cltd_mains_charging_current(pn, addr, id);
		} else if ("cltd_maximum_charging_current".equals(id)) {
			cmd = read_cltd_maximum_charging_current(pn, addr, id);
		} else if ("cltd_12Vbattery_input".equals(id)) {
			// The 12V, 24V and 48V ids share one read builder.
			cmd = read_cltd_12Vbattery_input(pn, addr, id);
		} else if ("cltd_24Vbattery_input".equals(id)) {
			cmd = read_cltd_12Vbattery_input(pn, addr, id);
		} else if ("cltd_48Vbattery_input".equals(id)) {
			cmd = read_cltd_12Vbattery_input(pn, addr, id);
		} else if ("cltd_system_time".equals(id)) {
			cmd = read_cltd_system_time(pn, addr, id);
		} else if ("cltd_rating_power".equals(id)) {
			cmd = read_cltd_rating_power(pn, addr, id);
		} else if ("parallel_state".equals(id)) {
			cmd = read_parallel_state(pn, addr, id);
		} else {
			// Unknown ids are logged at error level with device address and id; there is no value
			// to print for reads.
			if (Log.isError()) {
				Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, addr, id);
			}
			return null;
		}

		// Every read builder in this class returns a new empty array, never null, so this branch
		// is reached only if a builder is changed to return null.
		if (cmd == null) {
			if (Log.isError()) {
				Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, addr, id);
			}
			return null;
		}

		return cmd;
	}

	/**
	 * Returns an empty array; the same holds for each read builder below.
	 */
	private byte[] read_cltd_inverter_output_voltage(String pn, byte addr, String id) {

		return new byte[] {};
	}

	private byte[] read_cltd_set_output_priority(String pn, byte addr, String id) {

		return new byte[] {};
	}

	private byte[] read_cltd_set_output_mode(String pn, byte addr, String id) {

		return new byte[] {};
	}

	private byte[] read_cltd_battery_mode(String pn, byte addr, String id) {

		return new byte[] {};
	}

	private byte[] read_cltd_charging_priority(String pn, byte addr, String id) {

		return new byte[] {};
	}

	private byte[] read_cltd_mains_charging_current(String pn, byte addr, String id) {

		return new byte[] {};
	}

	private byte[] read_cltd_maximum_charging_current(String pn, byte addr, String id) {

		return new byte[] {};
	}

	/**
	 * Serves all three battery-input ids dispatched by ctrlRead.
	 */
	private byte[] read_cltd_12Vbattery_input(String pn, byte addr, String id) {

		return new byte[] {};
	}

	private byte[] read_cltd_system_time(String pn, byte addr, String id) {

		return new byte[] {};
	}

	private byte[] read_cltd_rating_power(String pn, byte addr, String id) {

		return new byte[] {};
	}

	/**
	 * Returns an empty array for the parallel-state id.
	 */
	private byte[] read_parallel_state(String pn, byte addr, String id) {
		return new byte[] {};
	}
}
