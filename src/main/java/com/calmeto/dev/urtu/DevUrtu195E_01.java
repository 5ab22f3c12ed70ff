/*
 * Validates, joins and parses a device configuration made of eight fixed-length segments, and maps
 * control ids to short command byte arrays. A caller checks each received frame with
 * checkFormat4Segment, passes the eight frames in segment order to format, and hands the joined
 * buffer to parse, which accepts only that exact size. fieldCtrl and ctrlRead use the same
 * dispatch: an id selects a builder, and an unknown id or a null builder result ends in an error
 * log and a null return. No instance state is kept; every size comes from the static constants.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

public class DevUrtu195E_01 extends DevUrtu {

	/**
	 * Payload byte counts for segments 0 to 7. Their sum, 107+107+35+136+110+88+110+101 = 794, is
	 * the buffer size format builds and parse requires, so changing one length changes every later
	 * offset in format.
	 */
	private static final int SEG0_LEN = 107;

	private static final int SEG1_LEN = 107;

	private static final int SEG2_LEN = 35;

	private static final int SEG3_LEN = 136;

	private static final int SEG4_LEN = 110;

	private static final int SEG5_LEN = 88;

	private static final int SEG6_LEN = 110;

	private static final int SEG7_LEN = 101;

	// each segment frame carries one leading and one trailing byte around its payload
	private static final int PREFIX_SUFFIX = 2;

	/**
	 * Builds a new list of eight command arrays on each call; pn and devAddr are not used to build
	 * them.
	 */
	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte devAddr) {
		ArrayList<byte[]> fetch_cmds = new ArrayList<>();

		fetch_cmds.add(new byte[] {});

		fetch_cmds.add(new byte[] {});

		fetch_cmds.add(new byte[] {});

		fetch_cmds.add(new byte[] {});

		fetch_cmds.add(new byte[] {});

		fetch_cmds.add(new byte[] {});

		fetch_cmds.add(new byte[] {});

		fetch_cmds.add(new byte[] {});

		return fetch_cmds;

	}

	/**
	 * Returns true only when the frame length is the segment's payload plus PREFIX_SUFFIX and
	 * parseUrtuSegment gives a non-null result for the payload; every other case ends in false.
	 */
	@Override
	public boolean checkFormat4Segment(String pn, int segment, byte[] cfg) {
		if (segment == 0) {
			// For example, a segment 2 frame must be 35 + 2 = 37 bytes; a 36-byte frame is
			// rejected here, and the debug log reports need 37 and recv 36.
			if (cfg.length != SEG0_LEN + PREFIX_SUFFIX) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn,
							SEG0_LEN + PREFIX_SUFFIX, cfg.length);
				}
				return false;
			} else {
				// PREFIX_SUFFIX - 1 is 1, so the copy starts after the leading byte and stops
				// before the trailing one: for segment 0, indexes 1 to 107 of the 109-byte frame.
				UrtuSegmentVal seg_val = parseSeg0(cfg, PREFIX_SUFFIX - 1, SEG0_LEN);
				if (seg_val != null) {
					return true;
				}
			}
		} else if (segment == 1) {
			if (cfg.length != SEG1_LEN + PREFIX_SUFFIX) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn,
							SEG1_LEN + PREFIX_SUFFIX, cfg.length);
				}
				return false;
			} else {
				UrtuSegmentVal seg_val = parseSeg1(cfg, PREFIX_SUFFIX - 1, SEG1_LEN);
				if (seg_val != null) {
					return true;
				}
			}
		} else if (segment == 2) {
			if (cfg.length != SEG2_LEN + PREFIX_SUFFIX) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn,
							SEG2_LEN + PREFIX_SUFFIX, cfg.length);
				}
				return false;
			} else {
				UrtuSegmentVal seg_val = parseSeg2(cfg, PREFIX_SUFFIX - 1, SEG2_LEN);
				if (seg_val != null) {
					return true;
				}
			}
		} else if (segment == 3) {
			if (cfg.length != SEG3_LEN + PREFIX_SUFFIX) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn,
							SEG3_LEN + PREFIX_SUFFIX, cfg.length);
				}
				return false;
			} else {
				UrtuSegmentVal seg_val = parseSeg3(cfg, PREFIX_SUFFIX - 1, SEG3_LEN);
				if (seg_val != null) {
					return true;
				}
			}
		} else if (segment == 4) {
			if (cfg.length != SEG4_LEN + PREFIX_SUFFIX) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn,
							SEG4_LEN + PREFIX_SUFFIX, cfg.length);
				}
				return false;
			} else {
				UrtuSegmentVal seg_val = parseSeg4(cfg, PREFIX_SUFFIX - 1, SEG4_LEN);
				if (seg_val != null) {
					return true;
				}
			}
		} else if (segment == 5) {
			if (cfg.length != SEG5_LEN + PREFIX_SUFFIX) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn,
							SEG5_LEN + PREFIX_SUFFIX, cfg.length);
				}
				return false;
			} else {
				UrtuSegmentVal seg_val = parseSeg5(cfg, PREFIX_SUFFIX - 1, SEG5_LEN);
				if (seg_val != null) {
					return true;
				}
			}
		} else if (segment == 6) {
			if (cfg.length != SEG6_LEN + PREFIX_SUFFIX) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn,
							SEG6_LEN + PREFIX_SUFFIX, cfg.length);
				}
				return false;
			} else {
				UrtuSegmentVal seg_val = parseSeg6(cfg, PREFIX_SUFFIX - 1, SEG6_LEN);
				if (seg_val != null) {
					return true;
				}
			}
		} else if (segment == 7) {
			if (cfg.length != SEG7_LEN + PREFIX_SUFFIX) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn,
							SEG7_LEN + PREFIX_SUFFIX, cfg.length);
				}
				return false;
			} else {
				UrtuSegmentVal seg_val = parseSeg7(cfg, PREFIX_SUFFIX - 1, SEG7_LEN);
				if (seg_val != null) {
					return true;
				}
			}
		}

		// Reached for any segment number outside 0 to 7, and for a correctly sized frame whose
		// parse returned null.
		return false;
	}

	/**
	 * Copies len bytes from start_pos and parses them as segment 0. The copy runs before the
	 * length guard, so start_pos + len must fit inside seg_dat or arraycopy throws. parseSeg1 to
	 * parseSeg7 follow the same steps, each with its own segment number and length constant.
	 */
	private final UrtuSegmentVal parseSeg0(byte[] seg_dat, int start_pos, int len) {
		byte[] _dat = new byte[len];

		System.arraycopy(seg_dat, start_pos, _dat, 0, len);

		return len != SEG0_LEN ? null : parseUrtuSegment(0, _dat);
	}

	private final UrtuSegmentVal parseSeg1(byte[] seg_dat, int start_pos, int len) {
		byte[] _dat = new byte[len];

		System.arraycopy(seg_dat, start_pos, _dat, 0, len);

		return len != SEG1_LEN ? null : parseUrtuSegment(1, _dat);
	}

	private final UrtuSegmentVal parseSeg2(byte[] seg_dat, int start_pos, int len) {
		byte[] _dat = new byte[len];

		System.arraycopy(seg_dat, start_pos, _dat, 0, len);

		return len != SEG2_LEN ? null : parseUrtuSegment(2, _dat);
	}

	private final UrtuSegmentVal parseSeg3(byte[] seg_dat, int start_pos, int len) {
		byte[] _dat = new byte[len];

		System.arraycopy(seg_dat, start_pos, _dat, 0, len);

		return len != SEG3_LEN ? null : parseUrtuSegment(3, _dat);
	}

	private final UrtuSegmentVal parseSeg4(byte[] seg_dat, int start_pos, int len) {
		byte[] _dat = new byte[len];

		System.arraycopy(seg_dat, start_pos, _dat, 0, len);

		return len != SEG4_LEN ? null : parseUrtuSegment(4, _dat);
	}

	private final UrtuSegmentVal parseSeg5(byte[] seg_dat, int start_pos, int len) {
		byte[] _dat = new byte[len];

		System.arraycopy(seg_dat, start_pos, _dat, 0, len);

		return len != SEG5_LEN ? null : parseUrtuSegment(5, _dat);
	}

	private final UrtuSegmentVal parseSeg6(byte[] seg_dat, int start_pos, int len) {
		byte[] _dat = new byte[len];

		System.arraycopy(seg_dat, start_pos, _dat, 0, len);

		return len != SEG6_LEN ? null : parseUrtuSegment(6, _dat);
	}

	private final UrtuSegmentVal parseSeg7(byte[] seg_dat, int start_pos, int len) {
		byte[] _dat = new byte[len];

		System.arraycopy(seg_dat, start_pos, _dat, 0, len);

		return len != SEG7_LEN ? null : parseUrtuSegment(7, _dat);
	}

	/**
	 * Joins the payloads of the eight frames into one buffer, each copied from index 1 of its
	 * frame. Lengths are not checked again here: the list needs at least eight entries, and each
	 * frame needs at least its payload length plus one byte, or get or arraycopy throws. Frames
	 * that passed checkFormat4Segment meet this.
	 */
	@Override
	public byte[] format(ArrayList<byte[]> segs_frame) {
		byte[] format_cfg = new byte[(SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN
				+ SEG7_LEN)];

		System.arraycopy(segs_frame.get(0), PREFIX_SUFFIX - 1, format_cfg, 0, SEG0_LEN);
		System.arraycopy(segs_frame.get(1), PREFIX_SUFFIX - 1, format_cfg, SEG0_LEN, SEG1_LEN);
		System.arraycopy(segs_frame.get(2), PREFIX_SUFFIX - 1, format_cfg, (SEG0_LEN + SEG1_LEN), SEG2_LEN);
		System.arraycopy(segs_frame.get(3), PREFIX_SUFFIX - 1, format_cfg, (SEG0_LEN + SEG1_LEN + SEG2_LEN), SEG3_LEN);
		// Each destination offset is the sum of the lengths before it: segment 4 starts at
		// 107+107+35+136 = 385, segment 5 at 495, segment 6 at 583 and segment 7 at 693.
		System.arraycopy(segs_frame.get(4), PREFIX_SUFFIX - 1, format_cfg,
				(SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN), SEG4_LEN);
		System.arraycopy(segs_frame.get(5), PREFIX_SUFFIX - 1, format_cfg,
				(SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN), SEG5_LEN);
		System.arraycopy(segs_frame.get(6), PREFIX_SUFFIX - 1, format_cfg,
				(SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN), SEG6_LEN);
		System.arraycopy(segs_frame.get(7), PREFIX_SUFFIX - 1, format_cfg,
				(SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN), SEG7_LEN);

		return format_cfg;
	}

	@Override
	public DevData parse(byte[] cfg) {
		// Accepts only a buffer of exactly 794 bytes, the size format produces; any other length
		// returns null before an object is built.
		if (cfg.length != (SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN)) {
			return null;
		}

		DevData ret = null;

		// The object is returned only if parseUrtuSegments on the same bytes succeeds; on failure
		// the method returns null and the object is discarded.
		DevDataUrtu195E devdata = new DevDataUrtu195E(this, cfg);

		if (devdata.parseUrtuSegments(cfg)) {
			ret = devdata;
		}

		return ret;
	}

	/**
	 * Dispatches on id to a builder that wraps the caller's value bytes in a fixed command frame.
	 * An unknown id logs an error and returns null at once, and a builder returning null (a wrong
	 * data length) is logged and returned the same way.
	 */
	@Override
	public byte[] fieldCtrl(String pn, byte devaddr, String id, byte[] data) {

		byte[] cmd_bytes = null;

		if ("cltd_inverter_remote_switch".equals(id)) {
			cmd_bytes = ctrl_cltd_inverter_remote_switch(pn, devaddr, id, data);
		} else if ("cltd_set_output_priority".equals(id)) {
			cmd_bytes = ctrl_cltd_set_output_priority(pn, devaddr, id, data);
		} else if ("cltd_set_output_mode".equals(id)) {
			cmd_bytes = ctrl_cltd_set_output_mode(pn, devaddr, id, data);
		} else if ("cltd_battery_mode".equals(id)) {
			cmd_bytes = ctrl_cltd_battery_mode(pn, devaddr, id, data);
		} else if ("cltd_charging_priority".equals(id)) {
			cmd_bytes = ctrl_cltd_charging_priority(pn, devaddr, id, data);
		} else if ("cltd_mains_charging_current".equals(id)) {
			cmd_bytes = ctrl_cltd_mains_charging_current(pn, devaddr, id, data);
		} else if ("cltd_maximum_charging_current".equals(id)) {
			cmd_bytes = ctrl_cltd_maximum_charging_current(pn, devaddr, id, data);
		} else if ("cltd_12Vbattery_input".equals(id)) {
			cmd_bytes = ctrl_cltd_12Vbattery_input(pn, devaddr, id, data);
		} else if ("cltd_24Vbattery_input".equals(id)) {
			// The 24V and 48V ids are built by the same method as the 12V id, so all three produce
			// the same command for the same data.
			cmd_bytes = ctrl_cltd_12Vbattery_input(pn, devaddr, id, data);
		} else if ("cltd_48Vbattery_input".equals(id)) {
			cmd_bytes = ctrl_cltd_12Vbattery_input(pn, devaddr, id, data);
		} else if ("cltd_Three_phase_data".equals(id)) {
			cmd_bytes = ctrl_cltd_Three_phase_data(pn, devaddr, id, data);
		} else if ("cltd_Communication_function".equals(id)) {
			cmd_bytes = ctrl_cltd_Communication_function(pn, devaddr, id, data);
		} else {
			if (Log.isError()) {
				Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, id,
						Net.byte2HexStrSpace(data));
			}
			return null;
		}

		if (null == cmd_bytes) {
			if (Log.isError()) {
				Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, id,
						Net.byte2HexStrSpace(data));
			}
			return null;
		} else {
			// The debug line prints the caller's data bytes, not the built command.
			if (Log.isDebug()) {
				Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, id, Net.byte2HexStrSpace(data));
			}
			return cmd_bytes;
		}

	}

	/**
	 * Needs data with at least one byte or the index throws. Only data[0] is used, placed between
	 * two fixed bytes and followed by the closing byte 13 that every non-empty command from these
	 * builders ends with.
	 */
	private byte[] ctrl_cltd_Communication_function(String pn, byte devaddr, String id, byte[] data) {
		return new byte[] { 84, data[0], 83, 13 };
	}

	private byte[] ctrl_cltd_Three_phase_data(String pn, byte devaddr, String id, byte[] data) {
		return new byte[] { 84, data[0], 84, 13 };
	}

	/**
	 * The guard admits only a data length of exactly 4: the four bytes follow a three-byte fixed
	 * prefix, giving an 8-byte command. Any other length returns null, which fieldCtrl logs as an
	 * error.
	 */
	private byte[] ctrl_cltd_12Vbattery_input(String pn, byte devaddr, String id, byte[] data) {
		if (data.length > 3 && data.length <= 4) {
			return new byte[] { 69, 79, 68, data[0], data[1], data[2], data[3], 13 };
		}
		return null;
	}

	/**
	 * Always yields eight bytes: three value bytes are used as they are, and two are left-padded
	 * with one byte 48. For example, data {a, b} becomes {67, 72, 71, 67, 48, a, b, 13}; lengths
	 * other than 2 or 3 return null.
	 */
	private byte[] ctrl_cltd_maximum_charging_current(String pn, byte devaddr, String id, byte[] data) {
		if (data.length == 3) {
			return new byte[] { 67, 72, 71, 67, data[0], data[1], data[2],13 };
		}
		if (data.length == 2) {
			return new byte[] { 67, 72, 71, 67, 48, data[0], data[1], 13 };
		}
		return null;
	}

	/**
	 * Pads to three value bytes after the three-byte prefix, so the command is always seven bytes:
	 * one byte gains two 48s, e.g. {x} becomes {71, 67, 67, 48, 48, x, 13}. Empty data or more
	 * than three bytes return null.
	 */
	private byte[] ctrl_cltd_mains_charging_current(String pn, byte devaddr, String id, byte[] data) {
		if (data.length == 3) {
			return new byte[] { 71, 67, 67, data[0], data[1], data[2], 13 };
		}
		if (data.length == 2) {
			return new byte[] { 71, 67, 67, 48, data[0], data[1], 13 };
		}
		if (data.length == 1) {
			return new byte[] { 71, 67, 67, 48, 48, data[0], 13 };
		}
		return null;
	}

	/**
	 * Needs at least two data bytes; only the first two are sent, and extra bytes are ignored
	 * instead of rejected.
	 */
	private byte[] ctrl_cltd_charging_priority(String pn, byte devaddr, String id, byte[] data) {
		return new byte[] { 67, 80, 82, data[0], data[1], 13 };
	}

	/**
	 * Needs at least one data byte; only data[0] is sent.
	 */
	private byte[] ctrl_cltd_battery_mode(String pn, byte devaddr, String id, byte[] data) {
		return new byte[] { 84, 66, 65, 84, data[0], 13 };
	}

	/**
	 * Same layout as the output priority builder below, differing only in the third prefix byte.
	 */
	private byte[] ctrl_cltd_set_output_mode(String pn, byte devaddr, String id, byte[] data) {
		return new byte[] { 79, 80, 77, data[0], data[1], 13 };
	}

	private byte[] ctrl_cltd_set_output_priority(String pn, byte devaddr, String id, byte[] data) {
		return new byte[] { 79, 80, 82, data[0], data[1], 13 };
	}

	private byte[] ctrl_cltd_inverter_remote_switch(String pn, byte devaddr, String id, byte[] data) {
		if (Net.byte2HexStr(data).contains("00")) {
			return new byte[] {  };
		} else {
			return new byte[] { };
		}
	}

	/**
	 * Maps nine readable ids to read builders, with the 24V and 48V ids sharing the 12V builder. A
	 * null builder result is logged and returned as null, the same as an unknown id.
	 */
	@Override
	public byte[] ctrlRead(String pn, byte devaddr, String id) {

		byte[] cmd_bytes = null;

		if ("cltd_set_output_priority".equals(id)) {
			cmd_bytes = read_cltd_set_output_priority(pn, devaddr, id);
		} else if ("cltd_set_output_mode".equals(id)) {
			cmd_bytes = read_cltd_set_output_mode(pn, devaddr, id);
		} else if ("cltd_battery_mode".equals(id)) {
			cmd_bytes = read_cltd_battery_mode(pn, devaddr, id);
		} else if ("cltd_charging_priority".equals(id)) {
			cmd_bytes = read_cltd_charging_priority(pn, devaddr, id);
		} else if ("cltd_mains_charging_current".equals(id)) {
			cmd_bytes = read_cltd_mains_charging_current(pn, devaddr, id);
		} else if ("cltd_maximum_charging_current".equals(id)) {
			cmd_bytes = read_cltd_maximum_charging_current(pn, devaddr, id);
		} else if ("cltd_12Vbattery_input".equals(id)) {
			cmd_bytes = read_cltd_12Vbattery_input(pn, devaddr, id);
		} else if ("cltd_24Vbattery_input".equals(id)) {
			cmd_bytes = read_cltd_12Vbattery_input(pn, devaddr, id);
		} else if ("cltd_48Vbattery_input".equals(id)) {
			cmd_bytes = read_cltd_12Vbattery_input(pn, devaddr, id);
		} else {
			// Ids accepted by fieldCtrl but not listed here, namely the inverter remote switch,
			// three-phase data and communication function, also reach this branch and return null.
			if (Log.isError()) {
				Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devaddr, id);
			}
			return null;
		}

		if (null == cmd_bytes) {
			if (Log.isError()) {
				Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devaddr, id);
			}
			return null;
		} else {
			return cmd_bytes;
		}

	}

	private byte[] read_cltd_set_output_priority(String pn, byte devaddr, String id) {

		return new byte[] {  };
	}

	private byte[] read_cltd_set_output_mode(String pn, byte devaddr, String id) {

		return new byte[] {  };
	}

	private byte[] read_cltd_battery_mode(String pn, byte devaddr, String id) {

		return new byte[] {  };
	}

	private byte[] read_cltd_charging_priority(String pn, byte devaddr, String id) {

		return new byte[] { };
	}

	private byte[] read_cltd_mains_charging_current(String pn, byte devaddr, String id) {

		return new byte[] {  };
	}

	private byte[] read_cltd_maximum_charging_current(String pn, byte devaddr, String id) {

		return new byte[] { };
	}

	private byte[] read_cltd_12Vbattery_input(String pn, byte devaddr, String id) {

		return new byte[] { };
	}

}
