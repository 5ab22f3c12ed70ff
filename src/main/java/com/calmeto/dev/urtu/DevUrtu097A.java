/*
 * Turns one device model's configuration data into fifteen fixed-length segments and builds its
 * field commands. checkFormat4Segment checks each received segment against its framed length and
 * passes the inner payload to the inherited parseUrtuSegment. format drops each segment's leading
 * byte and packs the fifteen payloads back to back into a 639-byte block. parse accepts a block
 * only at exactly that size before handing it to DevDataUrtu097A. fieldCtrl and ctrlRead pick a
 * per-field builder by id string: most write builders put the caller's value bytes between a fixed
 * head and a trailing byte 13, and every read builder yields an empty array.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

public class DevUrtu097A extends DevUrtu {

	public DevUrtu097A() {
	}

	// one leading and one trailing byte around each segment's data
	private static final int PREFIX_SUFFIX = 2;
	/**
	 * Payload lengths of the fifteen segments, declared from index 14 down to 0. In decimal they
	 * are 45, 20, 1, 16, 29, 75, 26, 17, 110, 88, 17, 19, 36, 4 and 136 for indices 0 to 14, which
	 * sum to the 639 bytes that format builds and parse requires.
	 */
	private static final int SEG14_LEN = 0x88;
	private static final int SEG13_LEN = 0x04;
	private static final int SEG12_LEN = 0x24;
	private static final int SEG11_LEN = 0x13;
	private static final int SEG10_LEN = 0x11;
	private static final int SEG9_LEN = 0x58;
	private static final int SEG8_LEN = 0x6E;
	private static final int SEG7_LEN = 0x11;
	private static final int SEG6_LEN = 0x1A;
	private static final int SEG5_LEN = 0x4B;
	private static final int SEG4_LEN = 0x1D;
	private static final int SEG3_LEN = 0x10;
	private static final int SEG2_LEN = 0x01;
	private static final int SEG1_LEN = 0x14;
	private static final int SEG0_LEN = 0x2D;

	/**
	 * Position n in the returned list matches the segment n that checkFormat4Segment validates, so
	 * the list size must stay at fifteen. pn and devAddr are not used.
	 */
	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte devAddr) {
		// 返回15个空的byte[]
		ArrayList<byte[]> cmdList = new ArrayList<>();
		cmdList.add(new byte[] {});
		cmdList.add(new byte[] {});
		cmdList.add(new byte[] {});
		cmdList.add(new byte[] {});
		cmdList.add(new byte[] {});
		cmdList.add(new byte[] {});
		cmdList.add(new byte[] {});
		cmdList.add(new byte[] {});
		cmdList.add(new byte[] {});
		cmdList.add(new byte[] {});
		cmdList.add(new byte[] {});
		cmdList.add(new byte[] {});
		cmdList.add(new byte[] {});
		cmdList.add(new byte[] {});
		cmdList.add(new byte[] {});
		return cmdList;
	}

	/**
	 * Each received segment is framed as one leading byte, SEGn_LEN payload bytes and one trailing
	 * byte. So the required array length is SEGn_LEN + 2, and the payload starts at offset
	 * PREFIX_SUFFIX - 1 = 1. Example: segIndex 2 must arrive as 3 bytes, and only byte 1 reaches
	 * parseSeg2. A length mismatch logs at debug level and returns false. A matching length
	 * returns true only when parseUrtuSegment yields a non-null value.
	 */
	@Override
	public boolean checkFormat4Segment(String pn, int segIndex, byte[] segData) {
		if (segIndex == 0) {
			// The literal 2 equals PREFIX_SUFFIX, one framing byte on each side of the payload.
			if (segData.length != SEG0_LEN + 2) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG0_LEN + 2,
							segData.length);
				}
				return false;
			}
			return parseSeg0(segData, PREFIX_SUFFIX - 1, SEG0_LEN) != null;
		}

		if (segIndex == 1) {
			if (segData.length != SEG1_LEN + 2) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG1_LEN + 2,
							segData.length);
				}
				return false;
			}
			return parseSeg1(segData, PREFIX_SUFFIX - 1, SEG1_LEN) != null;
		}

		if (segIndex == 2) {
			if (segData.length != SEG2_LEN + 2) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG2_LEN + 2,
							segData.length);
				}
				return false;
			}
			return parseSeg2(segData, PREFIX_SUFFIX - 1, SEG2_LEN) != null;
		}

		if (segIndex == 3) {
			if (segData.length != SEG3_LEN + 2) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG3_LEN + 2,
							segData.length);
				}
				return false;
			}
			return parseSeg3(segData, PREFIX_SUFFIX - 1, SEG3_LEN) != null;
		}

		if (segIndex == 4) {
			if (segData.length != SEG4_LEN + 2) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG4_LEN + 2,
							segData.length);
				}
				return false;
			}
			return parseSeg4(segData, PREFIX_SUFFIX - 1, SEG4_LEN) != null;
		}

		if (segIndex == 5) {
			if (segData.length != SEG5_LEN + 2) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG5_LEN + 2,
							segData.length);
				}
				return false;
			}
			return parseSeg5(segData, PREFIX_SUFFIX - 1, SEG5_LEN) != null;
		}

		if (segIndex == 6) {
			if (segData.length != SEG6_LEN + 2) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG6_LEN + 2,
							segData.length);
				}
				return false;
			}
			return parseSeg6(segData, PREFIX_SUFFIX - 1, SEG6_LEN) != null;
		}

		if (segIndex == 7) {
			if (segData.length != SEG7_LEN + 2) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG7_LEN + 2,
							segData.length);
				}
				return false;
			}
			return parseSeg7(segData, PREFIX_SUFFIX - 1, SEG7_LEN) != null;
		}

		if (segIndex == 8) {
			if (segData.length != SEG8_LEN + 2) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG8_LEN + 2,
							segData.length);
				}
				return false;
			}
			return parseSeg8(segData, PREFIX_SUFFIX - 1, SEG8_LEN) != null;
		}

		if (segIndex == 9) {
			if (segData.length != SEG9_LEN + 2) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG9_LEN + 2,
							segData.length);
				}
				return false;
			}
			return parseSeg9(segData, PREFIX_SUFFIX - 1, SEG9_LEN) != null;
		}

		if (segIndex == 10) {
			if (segData.length != SEG10_LEN + 2) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG10_LEN + 2,
							segData.length);
				}
				return false;
			}
			return parseSeg10(segData, PREFIX_SUFFIX - 1, SEG10_LEN) != null;
		}

		if (segIndex == 11) {
			if (segData.length != SEG11_LEN + 2) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG11_LEN + 2,
							segData.length);
				}
				return false;
			}
			return parseSeg11(segData, PREFIX_SUFFIX - 1, SEG11_LEN) != null;
		}

		if (segIndex == 12) {
			if (segData.length != SEG12_LEN + 2) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG12_LEN + 2,
							segData.length);
				}
				return false;
			}
			return parseSeg12(segData, PREFIX_SUFFIX - 1, SEG12_LEN) != null;
		}

		if (segIndex == 13) {
			if (segData.length != SEG13_LEN + 2) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG13_LEN + 2,
							segData.length);
				}
				return false;
			}
			return parseSeg13(segData, PREFIX_SUFFIX - 1, SEG13_LEN) != null;
		}

		if (segIndex == 14) {
			if (segData.length != SEG14_LEN + 2) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG14_LEN + 2,
							segData.length);
				}
				return false;
			}
			return parseSeg14(segData, PREFIX_SUFFIX - 1, SEG14_LEN) != null;
		}

		// Any segIndex outside 0 to 14, negative values included, is rejected.
		return false;
	}

	/**
	 * Copies len bytes starting at off into a new array, so parseUrtuSegment sees the payload
	 * without its framing bytes. When called from checkFormat4Segment, len always equals SEG0_LEN,
	 * so the null branch is reached only if a different length is passed.
	 */
	private final UrtuSegmentVal parseSeg0(byte[] buff, int off, int len) {
		byte[] segData = new byte[len];
		System.arraycopy(buff, off, segData, 0, len);
		if (len != SEG0_LEN) {
			return null;
		}
		return parseUrtuSegment(0, segData);
	}

	private final UrtuSegmentVal parseSeg1(byte[] buff, int off, int len) {
		byte[] segData = new byte[len];
		System.arraycopy(buff, off, segData, 0, len);
		if (len != SEG1_LEN) {
			return null;
		}
		return parseUrtuSegment(1, segData);
	}

	private final UrtuSegmentVal parseSeg2(byte[] buff, int off, int len) {
		byte[] segData = new byte[len];
		System.arraycopy(buff, off, segData, 0, len);
		if (len != SEG2_LEN) {
			return null;
		}
		return parseUrtuSegment(2, segData);
	}

	private final UrtuSegmentVal parseSeg3(byte[] buff, int off, int len) {
		byte[] segData = new byte[len];
		System.arraycopy(buff, off, segData, 0, len);
		if (len != SEG3_LEN) {
			return null;
		}
		return parseUrtuSegment(3, segData);
	}

	private final UrtuSegmentVal parseSeg4(byte[] buff, int off, int len) {
		byte[] segData = new byte[len];
		System.arraycopy(buff, off, segData, 0, len);
		if (len != SEG4_LEN) {
			return null;
		}
		return parseUrtuSegment(4, segData);
	}

	private final UrtuSegmentVal parseSeg5(byte[] buff, int off, int len) {
		byte[] segData = new byte[len];
		System.arraycopy(buff, off, segData, 0, len);
		if (len != SEG5_LEN) {
			return null;
		}
		return parseUrtuSegment(5, segData);
	}

	private final UrtuSegmentVal parseSeg6(byte[] buff, int off, int len) {
		byte[] segData = new byte[len];
		System.arraycopy(buff, off, segData, 0, len);
		if (len != SEG6_LEN) {
			return null;
		}
		return parseUrtuSegment(6, segData);
	}

	private final UrtuSegmentVal parseSeg7(byte[] buff, int off, int len) {
		byte[] segData = new byte[len];
		System.arraycopy(buff, off, segData, 0, len);
		if (len != SEG7_LEN) {
			return null;
		}
		return parseUrtuSegment(7, segData);
	}

	private final UrtuSegmentVal parseSeg8(byte[] buff, int off, int len) {
		byte[] segData = new byte[len];
		System.arraycopy(buff, off, segData, 0, len);
		if (len != SEG8_LEN) {
			return null;
		}
		return parseUrtuSegment(8, segData);
	}

	private final UrtuSegmentVal parseSeg9(byte[] buff, int off, int len) {
		byte[] segData = new byte[len];
		System.arraycopy(buff, off, segData, 0, len);
		if (len != SEG9_LEN) {
			return null;
		}
		return parseUrtuSegment(9, segData);
	}

	private final UrtuSegmentVal parseSeg10(byte[] buff, int off, int len) {
		byte[] segData = new byte[len];
		System.arraycopy(buff, off, segData, 0, len);
		if (len != SEG10_LEN) {
			return null;
		}
		return parseUrtuSegment(10, segData);
	}

	private final UrtuSegmentVal parseSeg11(byte[] buff, int off, int len) {
		byte[] segData = new byte[len];
		System.arraycopy(buff, off, segData, 0, len);
		if (len != SEG11_LEN) {
			return null;
		}
		return parseUrtuSegment(11, segData);
	}

	private final UrtuSegmentVal parseSeg12(byte[] buff, int off, int len) {
		byte[] segData = new byte[len];
		System.arraycopy(buff, off, segData, 0, len);
		if (len != SEG12_LEN) {
			return null;
		}
		return parseUrtuSegment(12, segData);
	}

	private final UrtuSegmentVal parseSeg13(byte[] buff, int off, int len) {
		byte[] segData = new byte[len];
		System.arraycopy(buff, off, segData, 0, len);
		if (len != SEG13_LEN) {
			return null;
		}
		return parseUrtuSegment(13, segData);
	}

	/**
	 * Like each parseSegN, this passes its own segment index to the shared parseUrtuSegment, so
	 * the index and the length constant must stay paired.
	 */
	private final UrtuSegmentVal parseSeg14(byte[] buff, int off, int len) {
		byte[] segData = new byte[len];
		System.arraycopy(buff, off, segData, 0, len);
		if (len != SEG14_LEN) {
			return null;
		}
		return parseUrtuSegment(14, segData);
	}

	/**
	 * Precondition: segmentList holds at least 15 entries, and entry n has at least SEGn_LEN + 1
	 * bytes, because each copy starts after the leading framing byte and never copies the trailing
	 * one. Each destination offset is the running sum of earlier payload lengths; for example,
	 * segment 3 starts at 45 + 20 + 1 = 66. A short list or entry makes get or arraycopy throw
	 * instead of returning null.
	 */
	@Override
	public byte[] format(ArrayList<byte[]> segmentList) {
		byte[] cat = new byte[639];
		System.arraycopy(segmentList.get(0), 1, cat, 0, 45);
		System.arraycopy(segmentList.get(1), 1, cat, 45, 20);
		System.arraycopy(segmentList.get(2), 1, cat, 65, 1);
		System.arraycopy(segmentList.get(3), 1, cat, 66, 16);
		System.arraycopy(segmentList.get(4), 1, cat, 82, 29);
		System.arraycopy(segmentList.get(5), 1, cat, 111, 75);
		System.arraycopy(segmentList.get(6), 1, cat, 186, 26);
		System.arraycopy(segmentList.get(7), 1, cat, 212, 17);
		System.arraycopy(segmentList.get(8), 1, cat, 229, 110);
		System.arraycopy(segmentList.get(9), 1, cat, 339, 88);
		System.arraycopy(segmentList.get(10), 1, cat, 427, 17);
		System.arraycopy(segmentList.get(11), 1, cat, 444, 19);
		System.arraycopy(segmentList.get(12), 1, cat, 463, 36);
		System.arraycopy(segmentList.get(13), 1, cat, 499, 4);
		// The last segment ends at 503 + 136 = 639, so the array is filled exactly with no gaps.
		System.arraycopy(segmentList.get(14), 1, cat, 503, 136);
		return cat;
	}

	/**
	 * Only a block of exactly 639 bytes, the size format produces, is accepted; any other size
	 * returns null without building a data object. A non-null result also needs parseUrtuSegments
	 * to return true.
	 */
	@Override
	public DevData parse(byte[] data) {
		if (data.length != 639) {
			return null;
		}
		DevDataUrtu097A devData = new DevDataUrtu097A(this, data);
		if (devData.parseUrtuSegments(data)) {
			return devData;
		}
		return null;
	}

	/**
	 * Picks a command builder from the field id. An unknown id, or a builder that returns null for
	 * an unusable value length, logs an error and returns null. The 24V and 48V battery ids share
	 * the 12V builder, so all three build the same command from the same four value bytes. The
	 * debug log records the incoming value, not the built command.
	 */
	@Override
	public byte[] fieldCtrl(String pn, byte devAddr, String id, byte[] val) {
		byte[] result = null;

		if ("cltd_inverter_remote_switch".equals(id)) {
			result = ctrl_cltd_inverter_remote_switch(pn, devAddr, id, val);
		} else if ("cltd_inverter_output_voltage".equals(id)) {
			result = ctrl_cltd_inverter_output_voltage(pn, devAddr, id, val);
		} else if ("cltd_set_output_priority".equals(id)) {
			result = ctrl_cltd_set_output_priority(pn, devAddr, id, val);
		} else if ("cltd_set_output_mode".equals(id)) {
			result = ctrl_cltd_set_output_mode(pn, devAddr, id, val);
		} else if ("cltd_battery_mode".equals(id)) {
			result = ctrl_cltd_battery_mode(pn, devAddr, id, val);
		} else if ("cltd_charging_priority".equals(id)) {
			result = ctrl_cltd_charging_priority(pn, devAddr, id, val);
		} else if ("cltd_mains_charging_current".equals(id)) {
			result = ctrl_cltd_mains_charging_current(pn, devAddr, id, val);
		} else if ("cltd_maximum_charging_current".equals(id)) {
			result = ctrl_cltd_maximum_charging_current(pn, devAddr, id, val);
		} else if ("cltd_12Vbattery_input".equals(id)) {
			result = ctrl_cltd_12Vbattery_input(pn, devAddr, id, val);
		} else if ("cltd_24Vbattery_input".equals(id)) {
			result = ctrl_cltd_12Vbattery_input(pn, devAddr, id, val);
		} else if ("cltd_48Vbattery_input".equals(id)) {
			result = ctrl_cltd_12Vbattery_input(pn, devAddr, id, val);
		} else if ("cltd_restore_default".equals(id)) {
			result = ctrl_cltd_restore_default(pn, devAddr, id, val);
		} else if ("cltd_system_time".equals(id)) {
			result = ctrl_cltd_system_time(pn, devAddr, id, val);
		} else if ("cltd_rating_power".equals(id)) {
			result = ctrl_cltd_rating_power(pn, devAddr, id, val);
		}
		if (result == null) {
			if (Log.isError()) {
				Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devAddr, id,
						Net.byte2HexStrSpace(val));
			}
			return null;
		}
		if (Log.isDebug()) {
			Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devAddr, id, Net.byte2HexStrSpace(val));
		}
		return result;
	}

	/**
	 * Returns an empty, non-null array, so fieldCtrl counts this id as supported and passes the
	 * empty command back.
	 */
	private byte[] ctrl_cltd_restore_default(String pn, byte devAddr, String id, byte[] val) {
		return new byte[0];
	}

	private byte[] ctrl_cltd_12Vbattery_input(String pn, byte devAddr, String id, byte[] val) {
		// The condition accepts exactly four value bytes; any other length returns null, which
		// fieldCtrl logs as unsupported.
		if (val.length > 3 && val.length <= 4) {
			return new byte[] { 69, 79, 68, val[0], val[1], val[2], val[3], 13 };
		}

		return null;
	}

	/**
	 * Three value bytes are copied as given. Two are left-padded with byte 48 so the command stays
	 * eight bytes long, and any other length returns null. Example: a two-byte val a, b yields the
	 * four-byte head, 48, a, b, 13.
	 */
	private byte[] ctrl_cltd_maximum_charging_current(String pn, byte devAddr, String id, byte[] val) {
		if (val.length == 3) {
			return new byte[] { 67, 72, 71, 67, val[0], val[1], val[2], 13 };
		} else if (val.length == 2) {
			return new byte[] { 67, 72, 71, 67, 48, val[0], val[1], 13 };
		}
		return null;
	}

	/**
	 * Pads the value on the left with byte 48 up to three bytes, so every accepted command is
	 * seven bytes long. An empty value, or one longer than three bytes, returns null.
	 */
	private byte[] ctrl_cltd_mains_charging_current(String pn, byte devAddr, String id, byte[] val) {
		if (val.length == 3) {
			return new byte[] { 71, 67, 67, val[0], val[1], val[2], 13 };
		} else if (val.length == 2) {
			return new byte[] { 71, 67, 67, 48, val[0], val[1], 13 };
		} else if (val.length == 1) {
			return new byte[] { 71, 67, 67, 48, 48, val[0], 13 };
		}
		return null;
	}

	/**
	 * Unlike the current builders, this one does not check the val length. It uses only the first
	 * two bytes and throws ArrayIndexOutOfBoundsException when fewer than two are given.
	 */
	private byte[] ctrl_cltd_charging_priority(String pn, byte devAddr, String id, byte[] val) {
		return new byte[] { 67, 80, 82, val[0], val[1], 13 };
	}

	/**
	 * Needs at least one value byte; any extra bytes are ignored.
	 */
	private byte[] ctrl_cltd_battery_mode(String pn, byte devAddr, String id, byte[] val) {
		return new byte[] { 84, 66, 65, 84, val[0], 13 };
	}

	/**
	 * This and the output priority builder both take the first two value bytes after a three-byte
	 * head and differ only in the head's third byte.
	 */
	private byte[] ctrl_cltd_set_output_mode(String pn, byte devAddr, String id, byte[] val) {
		return new byte[] { 79, 80, 77, val[0], val[1], 13 };
	}

	private byte[] ctrl_cltd_set_output_priority(String pn, byte devAddr, String id, byte[] val) {
		return new byte[] { 79, 80, 82, val[0], val[1], 13 };
	}

	/**
	 * Needs at least three value bytes behind a single fixed head byte, giving a five-byte
	 * command.
	 */
	private byte[] ctrl_cltd_inverter_output_voltage(String pn, byte devAddr, String id, byte[] val) {
		return new byte[] { 86, val[0], val[1], val[2], 13 };
	}

	/**
	 * Returns an empty, non-null array, which fieldCtrl passes back as a supported command.
	 */
	private byte[] ctrl_cltd_inverter_remote_switch(String pn, byte devAddr, String id, byte[] val) {
		if (Net.byte2HexStr(val).contains("00")) {
			return new byte[] {};
		}
		return new byte[] {};
	}

	/**
	 * Needs at least six value bytes, copied after a four-byte head, giving an eleven-byte
	 * command.
	 */
	private byte[] ctrl_cltd_system_time(String pn, byte devAddr, String id, byte[] val) {
		return new byte[] { 68, 65, 84, 69, val[0], val[1], val[2], val[3], val[4], val[5], 13 };
	}

	/**
	 * Same six-byte value layout as the system time builder, but with a different four-byte head.
	 */
	private byte[] ctrl_cltd_rating_power(String pn, byte devAddr, String id, byte[] val) {
		return new byte[] { 84, 73, 77, 69, val[0], val[1], val[2], val[3], val[4], val[5], 13 };
	}

	/**
	 * Read requests cover the same ids as fieldCtrl except the remote switch and restore default
	 * ids, which fall through to the unsupported branch and return null. Each listed id yields an
	 * empty, non-null array, and the three battery input ids again share one builder.
	 */
	@Override
	public byte[] ctrlRead(String pn, byte devAddr, String id) {
		byte[] result = null;

		if ("cltd_inverter_output_voltage".equals(id)) {
			result = read_cltd_inverter_output_voltage(pn, devAddr, id);
		} else if ("cltd_set_output_priority".equals(id)) {
			result = read_cltd_set_output_priority(pn, devAddr, id);
		} else if ("cltd_set_output_mode".equals(id)) {
			result = read_cltd_set_output_mode(pn, devAddr, id);
		} else if ("cltd_battery_mode".equals(id)) {
			result = read_cltd_battery_mode(pn, devAddr, id);
		} else if ("cltd_charging_priority".equals(id)) {
			result = read_cltd_charging_priority(pn, devAddr, id);
		} else if ("cltd_mains_charging_current".equals(id)) {
			result = read_cltd_mains_charging_current(pn, devAddr, id);
		} else if ("cltd_maximum_charging_current".equals(id)) {
			result = read_cltd_maximum_charging_current(pn, devAddr, id);
		} else if ("cltd_12Vbattery_input".equals(id)) {
			result = read_cltd_12Vbattery_input(pn, devAddr, id);
		} else if ("cltd_24Vbattery_input".equals(id)) {
			result = read_cltd_12Vbattery_input(pn, devAddr, id);
		} else if ("cltd_48Vbattery_input".equals(id)) {
			result = read_cltd_12Vbattery_input(pn, devAddr, id);
		} else if ("cltd_system_time".equals(id)) {
			result = read_cltd_system_time(pn, devAddr, id);
		} else if ("cltd_rating_power".equals(id)) {
			result = read_cltd_rating_power(pn, devAddr, id);
		}

		if (result == null) {
			if (Log.isError()) {
				Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devAddr, id);
			}
			return null;
		}
		return result;
	}

	/**
	 * Like every read builder here, this ignores its arguments and returns an empty array. The
	 * non-null value is what lets ctrlRead treat the id as supported.
	 */
	private byte[] read_cltd_inverter_output_voltage(String pn, byte devAddr, String id) {
		return new byte[] {};
	}

	private byte[] read_cltd_set_output_priority(String pn, byte devAddr, String id) {
		return new byte[] {};
	}

	private byte[] read_cltd_set_output_mode(String pn, byte devAddr, String id) {
		return new byte[] {};
	}

	private byte[] read_cltd_battery_mode(String pn, byte devAddr, String id) {
		return new byte[] {};
	}

	private byte[] read_cltd_charging_priority(String pn, byte devAddr, String id) {
		return new byte[] {};
	}

	private byte[] read_cltd_mains_charging_current(String pn, byte devAddr, String id) {
		return new byte[] {};
	}

	private byte[] read_cltd_maximum_charging_current(String pn, byte devAddr, String id) {
		return new byte[] {};
	}

	private byte[] read_cltd_12Vbattery_input(String pn, byte devAddr, String id) {
		return new byte[] {};
	}

	private byte[] read_cltd_system_time(String pn, byte devAddr, String id) {
		return new byte[] {};
	}

	private byte[] read_cltd_rating_power(String pn, byte devAddr, String id) {
		return new byte[] {};
	}
}
