/*
 * Talks to one device model: it supplies eleven fixed query frames, checks each reply against a
 * numbered segment, joins the eleven segment payloads into one 489-byte block and hands that block
 * to a DevDataUrtu1913 for parsing. A reply passes only with an exact length (payload plus two
 * framing bytes) and only if the inherited parseUrtuSegment accepts the payload taken from offset
 * 1. format relies on that check having passed for every segment 0 to 10, supplied in index order.
 * Write requests become fixed frames whose two CRC bytes fillCrc computes; every supported read id
 * yields the same fixed query.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Crypto;
import misc.Log;
import misc.Net;

public class DevUrtu1943 extends DevUrtu {
	/**
	 * Two framing bytes surround each segment payload in a reply: one leading byte, skipped by
	 * reading from offset 1, and one trailing byte, never copied.
	 */
	private final static int PREFIX_SUFFIX = 2;

	/**
	 * Payload length of segment 0; with the ten constants below the total is 489, the exact size
	 * format builds and parse requires. For example, a segment 6 reply must be 19 + 2 = 21 bytes.
	 */
	private final static int SEGO_LEN = 8;

	private final static int SEG1_LEN = 38;

	private final static int SEG2_LEN = 48;

	private final static int SEG3_LEN = 48;

	private final static int SEG4_LEN = 48;

	private final static int SEG5_LEN = 48;

	private final static int SEG6_LEN = 19;

	private final static int SEG7_LEN = 78;

	private final static int SEG8_LEN = 48;

	private final static int SEG9_LEN = 58;

	private final static int SEG10_LEN = 48;

	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte devaddr) {
		// A new list and new arrays are built on each call, so a caller may change them without
		// affecting later calls. No frame depends on pn or devaddr.
		ArrayList<byte[]> cmds = new ArrayList<>();

		//查询Normal状态参数表达
		byte[] cmd0 = { (byte) 0x51,0x50,0x52,0x54,0x4c,0x0d };
		cmds.add(cmd0);

		// 查询设备当前状态
		byte[] cmd1 = { (byte) 0x48,0x53,0x54,0x53,0x0d };
		cmds.add(cmd1);

		// 查询额定参数
		byte[] cmd2 = { (byte) 0x48,0x47,0x52,0x49,0x44,0x0d };
		cmds.add(cmd2);

		// 高电平参数
		byte[] cmd3 = { (byte) 0x48,0x4f,0x50,0x0d };
		cmds.add(cmd3);

		// 低电平参数
		byte[] cmd4 = { (byte) 0x48,0x42,0x41,0x54,0x0d };
		cmds.add(cmd4);

		// 充电参数
		byte[] cmd5 = { (byte) 0x48,0x50,0x56,0x0d };
		cmds.add(cmd5);

		// 保护相关阈值
		byte[] cmd6 = { (byte) 0x48,0x49,0x4d,0x53,0x47,0x31,0x0d };
		cmds.add(cmd6);

		// 恢复相关阈值
		byte[] cmd7 = { (byte) 0x48,0x45,0x45,0x50,0x31,0x0d };
		cmds.add(cmd7);

		// 温度相关阈值
		byte[] cmd8 = { (byte) 0x48,0x54,0x45,0x4d,0x50,0x0d };
		cmds.add(cmd8);

		// DEVICE NAME
		byte[] cmd9 = { (byte) 0x48,0x47,0x45,0x4e,0x0d };
		cmds.add(cmd9);

		// Eleventh entry, so the list size equals the number of segment indices (0 to 10) that
		// checkFormat4Segment accepts.
		byte[] cmd10 = { (byte) 0x48,0x50,0x56,0x42,0x0d };
		cmds.add(cmd10);

		return cmds;
	}

	/**
	 * A reply is valid for seg only if its length equals PREFIX_SUFFIX plus that segment's
	 * constant and parseUrtuSegment returns non-null for the payload. For example, seg 7 needs 80
	 * bytes, and bytes 1 to 78 are parsed. A seg outside 0 to 10 returns false without logging; a
	 * length mismatch logs only when debug is enabled.
	 */
	@Override
	public boolean checkFormat4Segment(String pn, int seg, byte[] dat) {
		if (seg == 0) {
			if (dat.length != (PREFIX_SUFFIX + SEGO_LEN)) {
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn,
							(PREFIX_SUFFIX + SEGO_LEN), dat.length);
				return false;
			}

			// The length test above guarantees dat holds offset 1 plus SEGO_LEN bytes, so the copy
			// in parseSeg0 cannot run past the end.
			return parseSeg0(dat, 1, SEGO_LEN) != null;
		} else if (seg == 1) {
			if (dat.length != (PREFIX_SUFFIX + SEG1_LEN)) {
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn,
							(PREFIX_SUFFIX + SEG1_LEN), dat.length);
				return false;
			}

			return parseSeg1(dat, 1, SEG1_LEN) != null;
		} else if (seg == 2) {
			if (dat.length != (PREFIX_SUFFIX + SEG2_LEN)) {
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn,
							(PREFIX_SUFFIX + SEG2_LEN), dat.length);
				return false;
			}

			return parseSeg2(dat, 1, SEG2_LEN) != null;
		} else if (seg == 3) {
			if (dat.length != (PREFIX_SUFFIX + SEG3_LEN)) {
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn,
							(PREFIX_SUFFIX + SEG3_LEN), dat.length);
				return false;
			}

			return parseSeg3(dat, 1, SEG3_LEN) != null;
		} else if (seg == 4) {
			if (dat.length != (PREFIX_SUFFIX + SEG4_LEN)) {
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn,
							(PREFIX_SUFFIX + SEG4_LEN), dat.length);
				return false;
			}

			return parseSeg4(dat, 1, SEG4_LEN) != null;
		} else if (seg == 5) {
			if (dat.length != (PREFIX_SUFFIX + SEG5_LEN)) {
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn,
							(PREFIX_SUFFIX + SEG5_LEN), dat.length);
				return false;
			}

			return parseSeg5(dat, 1, SEG5_LEN) != null;
		} else if (seg == 6) {
			if (dat.length != (PREFIX_SUFFIX + SEG6_LEN)) {
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn,
							(PREFIX_SUFFIX + SEG6_LEN), dat.length);
				return false;
			}

			return parseSeg6(dat, 1, SEG6_LEN) != null;
		} else if (seg == 7) {
			if (dat.length != (PREFIX_SUFFIX + SEG7_LEN)) {
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn,
							(PREFIX_SUFFIX + SEG7_LEN), dat.length);
				return false;
			}

			return parseSeg7(dat, 1, SEG7_LEN) != null;
		} else if (seg == 8) {
			if (dat.length != (PREFIX_SUFFIX + SEG8_LEN)) {
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn,
							(PREFIX_SUFFIX + SEG8_LEN), dat.length);
				return false;
			}

			return parseSeg8(dat, 1, SEG8_LEN) != null;
		} else if (seg == 9) {
			if (dat.length != (PREFIX_SUFFIX + SEG9_LEN)) {
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn,
							(PREFIX_SUFFIX + SEG9_LEN), dat.length);
				return false;
			}

			return parseSeg9(dat, 1, SEG9_LEN) != null;
		} else if (seg == 10) {
			if (dat.length != (PREFIX_SUFFIX + SEG10_LEN)) {
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn,
							(PREFIX_SUFFIX + SEG10_LEN), dat.length);
				return false;
			}

			return parseSeg10(dat, 1, SEG10_LEN) != null;
		}

		return false;
	}

	/**
	 * Copies the payload into its own array so parseUrtuSegment never sees the framing bytes. It
	 * returns null when len is not this segment's constant; otherwise the result is whatever
	 * parseUrtuSegment returns for segment number 0.
	 */
	private final UrtuSegmentVal parseSeg0(byte[] dat, int ofst, int len) {
		byte[] by = new byte[len];

		System.arraycopy(dat, ofst, by, 0, len);
		if (len != SEGO_LEN)
			return null;

		return parseUrtuSegment(0, by);
	}

	/**
	 * Same pattern as parseSeg0. Each parseSegN differs only in the length constant it checks and
	 * the segment number passed to parseUrtuSegment.
	 */
	private final UrtuSegmentVal parseSeg1(byte[] dat, int ofst, int len) {
		byte[] by = new byte[len];

		System.arraycopy(dat, ofst, by, 0, len);
		if (len != SEG1_LEN)
			return null;

		return parseUrtuSegment(1, by);
	}

	private final UrtuSegmentVal parseSeg2(byte[] dat, int ofst, int len) {
		byte[] by = new byte[len];

		System.arraycopy(dat, ofst, by, 0, len);
		if (len != SEG2_LEN)
			return null;

		return parseUrtuSegment(2, by);
	}

	private final UrtuSegmentVal parseSeg3(byte[] dat, int ofst, int len) {
		byte[] by = new byte[len];

		System.arraycopy(dat, ofst, by, 0, len);
		if (len != SEG3_LEN)
			return null;

		return parseUrtuSegment(3, by);
	}

	private final UrtuSegmentVal parseSeg4(byte[] dat, int ofst, int len) {
		byte[] by = new byte[len];

		System.arraycopy(dat, ofst, by, 0, len);
		if (len != SEG4_LEN)
			return null;

		return parseUrtuSegment(4, by);
	}

	private final UrtuSegmentVal parseSeg5(byte[] dat, int ofst, int len) {
		byte[] by = new byte[len];

		System.arraycopy(dat, ofst, by, 0, len);
		if (len != SEG5_LEN)
			return null;

		return parseUrtuSegment(5, by);
	}

	private final UrtuSegmentVal parseSeg6(byte[] dat, int ofst, int len) {
		byte[] by = new byte[len];

		System.arraycopy(dat, ofst, by, 0, len);
		if (len != SEG6_LEN)
			return null;

		return parseUrtuSegment(6, by);
	}

	private final UrtuSegmentVal parseSeg7(byte[] dat, int ofst, int len) {
		byte[] by = new byte[len];

		System.arraycopy(dat, ofst, by, 0, len);
		if (len != SEG7_LEN)
			return null;

		return parseUrtuSegment(7, by);
	}

	private final UrtuSegmentVal parseSeg8(byte[] dat, int ofst, int len) {
		byte[] by = new byte[len];

		System.arraycopy(dat, ofst, by, 0, len);
		if (len != SEG8_LEN)
			return null;

		return parseUrtuSegment(8, by);
	}

	private final UrtuSegmentVal parseSeg9(byte[] dat, int ofst, int len) {
		byte[] by = new byte[len];

		System.arraycopy(dat, ofst, by, 0, len);
		if (len != SEG9_LEN)
			return null;

		return parseUrtuSegment(9, by);
	}

	private final UrtuSegmentVal parseSeg10(byte[] dat, int ofst, int len) {
		byte[] by = new byte[len];

		System.arraycopy(dat, ofst, by, 0, len);
		if (len != SEG10_LEN)
			return null;

		return parseUrtuSegment(10, by);
	}

	@Override
	public byte[] format(ArrayList<byte[]> segdat) {
		// Lays the eleven payloads end to end. The running offsets are 0, 8, 46, 94, 142, 190,
		// 238, 257, 335, 383 and 441, and 441 + 48 gives 489.
		byte[] dat = new byte[SEGO_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN + SEG9_LEN + SEG10_LEN];

		// Source offset 1 drops each reply's leading framing byte. An entry shorter than 1 plus
		// its length, or a list with fewer than eleven entries, makes this throw.
		System.arraycopy(segdat.get(0), 1, dat, 0, SEGO_LEN);
		System.arraycopy(segdat.get(1), 1, dat, SEGO_LEN, SEG1_LEN);
		System.arraycopy(segdat.get(2), 1, dat, SEGO_LEN + SEG1_LEN, SEG2_LEN);
		System.arraycopy(segdat.get(3), 1, dat, SEGO_LEN + SEG1_LEN + SEG2_LEN, SEG3_LEN);
		System.arraycopy(segdat.get(4), 1, dat, SEGO_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN, SEG4_LEN);
		System.arraycopy(segdat.get(5), 1, dat, SEGO_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN, SEG5_LEN);
		// Segment 6 starts at 8+38+48*4 = 238 and is only 19 bytes long, so segment 7 starts at
		// 257.
		System.arraycopy(segdat.get(6), 1, dat, SEGO_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN ,SEG6_LEN);
		System.arraycopy(segdat.get(7), 1, dat, SEGO_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN, SEG7_LEN);
		System.arraycopy(segdat.get(8), 1, dat, SEGO_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN, SEG8_LEN);
		System.arraycopy(segdat.get(9), 1, dat, SEGO_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN, SEG9_LEN);
		System.arraycopy(segdat.get(10), 1, dat, SEGO_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN + SEG9_LEN, SEG10_LEN);

		return dat;
	}

	@Override
	public DevData parse(byte[] dat) {
		// Anything but exactly 489 bytes is rejected before any segment parsing, so only the
		// output of format, or a block of the same shape, gets through.
		if (dat.length != (SEGO_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN + SEG9_LEN + SEG10_LEN))
			return null;

		// The wrapper keeps this driver and the raw block. The wrapper itself is returned only
		// when parseUrtuSegments reports success; otherwise the caller gets null.
		DevDataUrtu1913 duu = new DevDataUrtu1913(this, dat);
		if (duu.parseUrtuSegments(dat))
			return duu;
		else
			return null;
	}

	// ctrlWrite ----- start
	@Override
	public byte[] fieldCtrl(String pn, byte devaddr, String id, byte[] cmd) {
		// Chooses a frame builder by exact, case-sensitive id; note the capital L in
		// "Low_electric_voltage". Unknown ids log an error and return null. The debug line logs
		// the caller's cmd bytes, not the frame that was built.
		byte[] by = null;

		if ("work_modle".equals(id))
			by = ctrl_work_modle(pn, devaddr, id, cmd);
		else if ("maximum_total_charging".equals(id))
			by = ctrl_maximum_total_charging(pn, devaddr, id, cmd);
		else if ("main_maximum_charging".equals(id))
			by = ctrl_main_maximum_charging(pn, devaddr, id, cmd);
		else if ("mains_input_range".equals(id))
			by = ctrl_mains_input_range(pn, devaddr, id, cmd);
		else if ("battery_type".equals(id))
			by = ctrl_battery_type(pn, devaddr, id, cmd);
		else if ("bms_control_function".equals(id))
			by = ctrl_bms_control_function(pn, devaddr, id, cmd);
		else if ("strong_charge_voltage".equals(id))
			by = ctrl_strong_charge_voltage(pn, devaddr, id, cmd);
		else if ("floating_charge_voltage".equals(id))
			by = ctrl_floating_charge_voltage(pn, devaddr, id, cmd);
		else if ("Low_electric_voltage".equals(id))
			by = ctrl_Low_electric_voltage(pn, devaddr, id, cmd);
		else {
			if (Log.isError())
				Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, id,
						Net.byte2HexStrSpace(cmd));
			return null;
		}

		if (by == null) {
			if (Log.isError())
				Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, id,
						Net.byte2HexStrSpace(cmd));
			return null;
		}

		if (Log.isDebug())
			Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, id, Net.byte2HexStrSpace(cmd));

		return by;
	}

	/**
	 * Builds an 11-byte frame: a 4-byte header, cmd[0..3] at indices 4 to 7, CRC placeholders at 8
	 * and 9, and 0x0D at 10. cmd must hold at least 4 bytes or indexing throws; extra bytes are
	 * ignored.
	 */
	private byte[] ctrl_Low_electric_voltage(String pn, byte devaddr, String id, byte[] cmd) {
		//50 (开头标志)
		//53 44 56 (低压值指令，cmd1)
		//(cmd2)
		//0D (结尾)
		byte[] b = { 0x50,0x53,0x44,0x56,cmd[0],cmd[1],cmd[2],cmd[3],0x00,0x00,0x0D };

		// Overwrites indices 8 and 9 in place with the CRC of indices 0 to 7; the return value is
		// the same array, so ignoring it is harmless.
		fillCrc(b);

		return b;

	}

	/**
	 * Same 11-byte layout and 4-byte cmd requirement as the low-voltage frame, with a different
	 * header.
	 */
	private byte[] ctrl_floating_charge_voltage(String pn, byte devaddr, String id, byte[] cmd) {
		//50 (开头标志)
		//42 46 54 (浮充电压值指令，cmd1)
		//(cmd2)
		//0D (结尾)
		byte[] b = { 0x50,0x42,0x46,0x54,cmd[0],cmd[1],cmd[2],cmd[3],0x00,0x00,0x0D };

		fillCrc(b);

		return b;
	}

	private byte[] ctrl_strong_charge_voltage(String pn, byte devaddr, String id, byte[] cmd) {
		//50 (开头标志)
		//43 56 56 (强充电压值指令，cmd1)
		//(cmd2)
		//0D (结尾)
		byte[] b = { 0x50,0x43,0x56,0x56,cmd[0],cmd[1],cmd[2],cmd[3],0x00,0x00,0x0D };

		fillCrc(b);

		return b;
	}

	/**
	 * A 9-byte frame with a 5-byte header, one value byte cmd[0] at index 5, CRC at 6 and 7, and
	 * 0x0D at 8.
	 */
	private byte[] ctrl_bms_control_function(String pn, byte devaddr, String id, byte[] cmd) {
		//42 (开头标志)
		//4D 53 43 30 (BMS控制开关指令)
		//(cmd2)
		//0D (结尾)
		byte[] b = { 0x42,0x4D,0x53,0x43,0x30,cmd[0],0x00,0x00,0x0D };

		fillCrc(b);

		return b;
	}

	/**
	 * An 8-byte frame: 4-byte header, cmd[0] at index 4, CRC at 5 and 6, terminator at 7. Only the
	 * first cmd byte is used.
	 */
	private byte[] ctrl_battery_type(String pn, byte devaddr, String id, byte[] cmd) {
		//50 (开头标志)
		//42 54 30 (电池类型指令)
		//(cmd2)
		//0D (结尾)
		byte[]  b = { 0x50,0x42,0x54,0x30,cmd[0],0x00,0x00,0x0D };

		fillCrc(b);

		return b;
	}

	private byte[] ctrl_mains_input_range(String pn, byte devaddr, String id, byte[] cmd) {
		//50 (开头标志)
		//47 52 30 (电网输入范围指令)
		//(cmd2)
		//0D (结尾)
		byte[]  b = { 0x50,0x47,0x52,0x30,cmd[0],0x00,0x00,0x0D };

		fillCrc(b);

		return b;
	}

	/**
	 * A 12-byte frame with a 6-byte header, cmd[0..2] at indices 6 to 8, CRC at 9 and 10, and 0x0D
	 * at 11; cmd needs at least 3 bytes.
	 */
	private byte[] ctrl_main_maximum_charging(String pn, byte devaddr, String id, byte[] cmd) {
		//4D (开头标志)
		//55 43 48 47 43 (主机最大充电电流，cmd1)
		//(cmd2)
		//0D (结尾)
		byte[]  b = { 0x4D,0x55,0x43,0x48,0x47,0x43,cmd[0],cmd[1],cmd[2],0x00,0x00,0x0D };

		fillCrc(b);

		return b;
	}

	private byte[] ctrl_maximum_total_charging(String pn, byte devaddr, String id, byte[] cmd) {
		//4D (开头标志)
		//4E 43 48 47 43 (最大总充电电流指令，cmd1)
		//(cmd2)
		//0D (结尾)
		byte[]  b = { 0x4D,0x4E,0x43,0x48,0x47,0x43,cmd[0],cmd[1],cmd[2],0x00,0x00,0x0D };

		fillCrc(b);

		return b;
	}

	/**
	 * Same 8-byte shape as the battery-type frame. For example, fillCrc computes over indices 0 to
	 * 4 and writes indices 5 and 6, leaving 0x0D at 7.
	 */
	private byte[] ctrl_work_modle(String pn, byte devaddr, String id, byte[] cmd) {
		// 50 (开头标志)
		// 4F 50 30 (输入电源优先级)
		// (模式指令)
		// (校验，大小为 2 个字节)
		// 0D (结尾)
		byte[] b = { 0x50, 0x4F, 0x50, 0x30, cmd[0], 0x00, 0x00, 0x0d };

		fillCrc(b);

		return b;
	}
	// ctrlWrite ----- end

	// ctrlRead ----- start
	@Override
	public byte[] ctrlRead(String pn, byte devaddr, String id) {
		// Every supported id maps to the same helper, which returns the six bytes of the eighth
		// query in datFetchCmds, freshly parsed from a hex string. Unknown ids log an error and
		// return null.
		byte[] by = null;

		if ("work_modle".equals(id))
			by = read_sets_the_current_value(pn, devaddr, id);
		else if ("maximum_total_charging".equals(id))
			by = read_sets_the_current_value(pn, devaddr, id);
		else if ("main_maximum_charging".equals(id))
			by = read_sets_the_current_value(pn, devaddr, id);
		else if ("mains_input_range".equals(id))
			by = read_sets_the_current_value(pn, devaddr, id);
		else if ("battery_type".equals(id))
			by = read_sets_the_current_value(pn, devaddr, id);
		else if ("bms_control_function".equals(id))
			by = read_sets_the_current_value(pn, devaddr, id);
		else if ("strong_charge_voltage".equals(id))
			by = read_sets_the_current_value(pn, devaddr, id);
		else if ("floating_charge_voltage".equals(id))
			by = read_sets_the_current_value(pn, devaddr, id);
		else if ("Low_electric_voltage".equals(id))
			by = read_sets_the_current_value(pn, devaddr, id);
		else {
			if (Log.isError())
				Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devaddr, id);
			return null;
		}

		if (by == null) {
			if (Log.isError())
				Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devaddr, id);
			return null;
		}

		if (Log.isDebug())
			Log.debug("pn: %s, devaddr: %d, id: %s", pn, devaddr, id);

		return by;
	}

	// 读中设置的当前值
	private byte[] read_sets_the_current_value(String pn, byte devaddr, String id) {
		// 48 45 45 50 31 0D
		return Net.hex2bytesSpace("48 45 45 50 31 0D");
	}
	// ctrlRead ----- end

	public final boolean checkCrc(byte[] by) {
		// Recomputes the CRC over everything before the last three bytes and applies the same byte
		// substitution fillCrc uses. The frame must be at least 3 bytes long.
		byte[] bys = Net.short2byte(Crypto.crc16(by, 0, by.length - 3));
		for (int i = 0; i < bys.length; i++) {
			// A CRC byte equal to 0x28, 0x0D or 0x0A is raised by one; for example 0x0D becomes
			// 0x0E. This keeps the frame terminator 0x0D out of the CRC field, so a receiver and
			// this check must apply the same substitution.
			if (bys[i] == 0x28 || bys[i] == 0x0D || bys[i] == 0x0A)
				bys[i]++;
		}

		// Both sides are read with byte2short, so the comparison holds as long as short2byte and
		// byte2short agree on byte order.
		return Net.byte2short(by, by.length - 3) == Net.byte2short(bys, 0);
	}

	public final static byte[] fillCrc(byte[] by) {
		// The range ends three bytes before the frame's end, leaving out the two CRC slots and the
		// trailing 0x0D. With the placeholders zeroed by the builders, the result is the same
		// whatever they held.
		byte[] bys = Net.short2byte(Crypto.crc16(by, 0, by.length - 3));
		for (int i = 0; i < bys.length; i++) {
			if (bys[i] == 0x28 || bys[i] == 0x0D || bys[i] == 0x0A)
				bys[i]++;
		}

		// Writes exactly two bytes at length-3 and length-2, so the final terminator byte is never
		// touched.
		System.arraycopy(bys, 0, by, by.length - 3, 2);

		return by;
	}

	@Override
	public int getCrcVal() {
		// The value 3 matches the tail that checkCrc and fillCrc exclude from the CRC: two CRC
		// bytes plus the trailing 0x0D.
		return 3;
	}
}
