/*
 * Drives one kind of device over a command protocol built from character bytes. datFetchCmds
 * supplies nine query frames, and checkFormat4Segment checks each framed reply against a fixed
 * length and the inherited segment parser. format strips one leading and one trailing byte from
 * each of the nine replies and joins them. parse hands the joined 311 bytes to
 * DevDataUrtu0972MICROTEK_02. fieldCtrl and ctrlRead map a setting id to a write frame built from
 * caller bytes, or to a fixed read query. No mutable state is kept; only the constant segment
 * lengths tie the fetch, check, format and parse steps together.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

/**
 * Subclass of DevUrtu that supplies this device's frames and segment lengths, while decoding of
 * each segment payload comes from the inherited parseUrtuSegment.
 */
@SuppressWarnings("unused")
public class DevUrtu0972MICROTEK_01 extends DevUrtu {
	/**
	 * A raw reply carries PREFIX_SUFFIX bytes beyond its payload, one before and one after it,
	 * which is why every copy below starts at offset 1.
	 */
	private static final int PREFIX_SUFFIX = 2;
	/**
	 * Raw reply lengths are 34, 39, 28, 11, 139, 11, 11, 48 and 8 bytes, giving payloads of 32,
	 * 37, 26, 9, 137, 9, 9, 46 and 6. Changing one length shifts every later offset in format and
	 * the total that parse demands.
	 */
	private static final int SEG0_LEN = 34 - PREFIX_SUFFIX;
	private static final int SEG1_LEN = 39 - PREFIX_SUFFIX;
	private static final int SEG2_LEN = 28 - PREFIX_SUFFIX;
	private static final int SEG3_LEN = 11 - PREFIX_SUFFIX;
	private static final int SEG4_LEN = 139 - PREFIX_SUFFIX;
	private static final int SEG5_LEN = 11 - PREFIX_SUFFIX;
	private static final int SEG6_LEN = 11 - PREFIX_SUFFIX;
	private static final int SEG7_LEN = 48 - PREFIX_SUFFIX;
	private static final int SEG8_LEN = 8 - PREFIX_SUFFIX;

	/**
	 * Returns a fresh list of nine frames, each ending in byte 13, one per segment number 0 to 8
	 * handled below. pn and devaddr are not used, so every device of this type gets the same
	 * queries. Keep this list and those segment indices in step when adding or reordering queries.
	 */
	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte devaddr) {
		ArrayList<byte[]> cmds = new ArrayList<>();
		byte[] cmd = null;

		cmd = new byte[] { 'Q', 'R', 13 };
		cmds.add(cmd);

		cmd = new byte[] { 'I', 13 };
		cmds.add(cmd);

		cmd = new byte[] { 'S', 'A', 'S', 'V', '0', '8', '?', 13 };
		cmds.add(cmd);

		cmd = new byte[] { 'Q', 'F', 'W', '?', 13 };
		cmds.add(cmd);

		cmd = new byte[] { 'Q', 'H', '1', 13 };
		cmds.add(cmd);

		cmd = new byte[] { 'S', 'A', 'S', 'V', '1', '6', '?', 13 };
		cmds.add(cmd);

		cmd = new byte[] { 'S', 'A', 'S', 'V', '2', '1', '?', 13 };
		cmds.add(cmd);

		cmd = new byte[] { 'Q', 'S', '2', 13 };
		cmds.add(cmd);

		cmd = new byte[] { 'Q', 'P', 13 };
		cmds.add(cmd);

		return cmds;
	}

	/**
	 * Accepts a reply only if its length equals the raw segment length and the inherited parser
	 * returns a value for the payload between the first and last bytes. Example: a seg 3 reply
	 * must be 11 bytes, and bytes 1 to 9 go to parseUrtuSegment(3, ...). Wrong lengths return
	 * false with a debug log. Any seg outside 0 to 8 returns false without logging. A null dat
	 * throws at dat.length.
	 */
	@Override
	public boolean checkFormat4Segment(String pn, int seg, byte[] dat) {
		if (seg == 0) {
			if (dat.length != SEG0_LEN + PREFIX_SUFFIX) {
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG0_LEN + PREFIX_SUFFIX, dat.length);
				return false;
			}
			return parseSeg0(dat, 1, SEG0_LEN) != null;
		}
		else if (seg == 1) {
			if (dat.length != SEG1_LEN + PREFIX_SUFFIX) {
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG1_LEN + PREFIX_SUFFIX, dat.length);
				return false;
			}
			return parseSeg1(dat, 1, SEG1_LEN) != null;
		}
		else if (seg == 2) {
			if (dat.length != SEG2_LEN + PREFIX_SUFFIX) {
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG2_LEN + PREFIX_SUFFIX, dat.length);
				return false;
			}
			return parseSeg2(dat, 1, SEG2_LEN) != null;
		}
		else if (seg == 3) {
			if (dat.length != SEG3_LEN + PREFIX_SUFFIX) {
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG3_LEN + PREFIX_SUFFIX, dat.length);
				return false;
			}
			return parseSeg3(dat, 1, SEG3_LEN) != null;
		}
		else if (seg == 4) {
			if (dat.length != SEG4_LEN + PREFIX_SUFFIX) {
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG4_LEN + PREFIX_SUFFIX, dat.length);
				return false;
			}
			return parseSeg4(dat, 1, SEG4_LEN) != null;
		}
		else if (seg == 5) {
			if (dat.length != SEG5_LEN + PREFIX_SUFFIX) {
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG5_LEN + PREFIX_SUFFIX, dat.length);
				return false;
			}
			return parseSeg5(dat, 1, SEG5_LEN) != null;
		}
		else if (seg == 6) {
			if (dat.length != SEG6_LEN + PREFIX_SUFFIX) {
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG6_LEN + PREFIX_SUFFIX, dat.length);
				return false;
			}
			return parseSeg6(dat, 1, SEG6_LEN) != null;
		}
		else if (seg == 7) {
			if (dat.length != SEG7_LEN + PREFIX_SUFFIX) {
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG7_LEN + PREFIX_SUFFIX, dat.length);
				return false;
			}
			return parseSeg7(dat, 1, SEG7_LEN) != null;
		}
		else if (seg == 8) {
			if (dat.length != SEG8_LEN + PREFIX_SUFFIX) {
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG8_LEN + PREFIX_SUFFIX, dat.length);
				return false;
			}
			return parseSeg8(dat, 1, SEG8_LEN) != null;
		}

		return false;
	}

	/**
	 * Copies len bytes from ofst into a new array and decodes it as segment 0; any len other than
	 * SEG0_LEN yields null. Callers pass offset 1 to skip the leading framing byte. parseSeg1 to
	 * parseSeg8 repeat this pattern with their own segment number and length.
	 */
	private final UrtuSegmentVal parseSeg0(byte[] dat, int ofst, int len) {
		byte[] by = new byte[len];
		System.arraycopy(dat, ofst, by, 0, len);
		return (len != SEG0_LEN) ? null : parseUrtuSegment(0, by);
	}
	private final UrtuSegmentVal parseSeg1(byte[] dat, int ofst, int len) {
		byte[] by = new byte[len];
		System.arraycopy(dat, ofst, by, 0, len);
		return (len != SEG1_LEN) ? null : parseUrtuSegment(1, by);
	}
	private final UrtuSegmentVal parseSeg2(byte[] dat, int ofst, int len) {
		byte[] by = new byte[len];
		System.arraycopy(dat, ofst, by, 0, len);
		return (len != SEG2_LEN) ? null : parseUrtuSegment(2, by);
	}
	private final UrtuSegmentVal parseSeg3(byte[] dat, int ofst, int len) {
		byte[] by = new byte[len];
		System.arraycopy(dat, ofst, by, 0, len);
		return (len != SEG3_LEN) ? null : parseUrtuSegment(3, by);
	}
	private final UrtuSegmentVal parseSeg4(byte[] dat, int ofst, int len) {
		byte[] by = new byte[len];
		System.arraycopy(dat, ofst, by, 0, len);
		return (len != SEG4_LEN) ? null : parseUrtuSegment(4, by);
	}
	private final UrtuSegmentVal parseSeg5(byte[] dat, int ofst, int len) {
		byte[] by = new byte[len];
		System.arraycopy(dat, ofst, by, 0, len);
		return (len != SEG5_LEN) ? null : parseUrtuSegment(5, by);
	}
	private final UrtuSegmentVal parseSeg6(byte[] dat, int ofst, int len) {
		byte[] by = new byte[len];
		System.arraycopy(dat, ofst, by, 0, len);
		return (len != SEG6_LEN) ? null : parseUrtuSegment(6, by);
	}
	/**
	 * Declared as Object rather than UrtuSegmentVal; checkFormat4Segment only tests the result
	 * against null, so either return type serves it.
	 */
	private Object parseSeg7(byte[] dat, int ofst, int len) {
		byte[] by = new byte[len];
		System.arraycopy(dat, ofst, by, 0, len);
		return (len != SEG7_LEN) ? null : parseUrtuSegment(7, by);
	}
	private Object parseSeg8(byte[] dat, int ofst, int len) {
		byte[] by = new byte[len];
		System.arraycopy(dat, ofst, by, 0, len);
		return (len != SEG8_LEN) ? null : parseUrtuSegment(8, by);
	}

	/**
	 * Joins the nine payloads in segment order. Each raw reply loses its first and last byte, and
	 * the payloads are laid end to end at offsets 0, 32, 69, 95, 104, 241, 250, 259 and 305. With
	 * correctly sized replies the array is 329 - 18 = 311 bytes, exactly what parse requires.
	 * segdat needs at least nine entries. A reply shorter than its raw length makes
	 * System.arraycopy throw IndexOutOfBoundsException. A longer one enlarges the array, but only
	 * SEGn_LEN bytes are copied, leaving zero bytes at the end that make parse reject the result.
	 */
	@Override
	public byte[] format(ArrayList<byte[]> segdat) {
		byte[] dat = new byte[(segdat.get(0).length + segdat.get(1).length + segdat.get(2).length + 
				segdat.get(3).length + segdat.get(4).length + segdat.get(5).length + 
				segdat.get(6).length + segdat.get(7).length + segdat.get(8).length) 
				- PREFIX_SUFFIX * 9];
		System.arraycopy(segdat.get(0), 1, dat, 0, SEG0_LEN);
		System.arraycopy(segdat.get(1), 1, dat, SEG0_LEN, SEG1_LEN);
		System.arraycopy(segdat.get(2), 1, dat, SEG0_LEN + SEG1_LEN, SEG2_LEN);
		System.arraycopy(segdat.get(3), 1, dat, SEG0_LEN + SEG1_LEN + SEG2_LEN, SEG3_LEN);
		System.arraycopy(segdat.get(4), 1, dat, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN, SEG4_LEN);
		System.arraycopy(segdat.get(5), 1, dat, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN, SEG5_LEN);
		System.arraycopy(segdat.get(6), 1, dat, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN, SEG6_LEN);
		System.arraycopy(segdat.get(7), 1, dat, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN, SEG7_LEN);
		System.arraycopy(segdat.get(8), 1, dat, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN, SEG8_LEN);
		return dat;
	}

	/**
	 * Rejects anything but the 311-byte joined record from format. It then keeps the
	 * DevDataUrtu0972MICROTEK_02 built from that record only if its parseUrtuSegments call reports
	 * success; both failure paths return null.
	 */
	@Override
	public DevData parse(byte[] dat) {
		if (dat.length != SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN)
			return null;

		DevDataUrtu0972MICROTEK_02 dd = new DevDataUrtu0972MICROTEK_02(this, dat);
		return dd.parseUrtuSegments(dat) ? dd : null;
	}

	/**
	 * Maps a setting id to a write frame built from cmd, matching ids exactly and
	 * case-sensitively. Unknown ids and a null frame from a builder both log an error and return
	 * null, so callers see one failure signal. The debug line logs the incoming cmd bytes, not the
	 * returned frame. Most builders index cmd directly, so a cmd shorter than a builder reads
	 * throws ArrayIndexOutOfBoundsException rather than returning null.
	 */
	@Override
	public byte[] fieldCtrl(String pn, byte devaddr, String id, byte[] cmd) {
		byte[] by = null;

		if ("std_output_voltage_range".equals(id)) {
			by = ctrl_set_output_voltage_range(pn, devaddr, id, cmd);
		}
		else if ("std_battery_type".equals(id)) {
			by = ctrl_set_battery_type(pn, devaddr, id, cmd);
		}
		else if ("std_constant_voltage_charging_voltage".equals(id)) {
			by = ctrl_set_constant_voltage_charging_voltage(pn, devaddr, id, cmd);
		}
		else if ("std_battery_float_charge_voltage".equals(id)) {
			by = ctrl_set_battery_float_charge_voltage(pn, devaddr, id, cmd);
		}
		else if ("std_battery_shutdown_voltage".equals(id)) {
			by = ctrl_set_battery_shutdown_voltage(pn, devaddr, id, cmd);
		}
		else if ("std_the_maximum_charging_time_of_battery_CV_mode".equals(id)) {
			by = ctrl_set_the_maximum_charging_time_of_battery_CV_mode(pn, devaddr, id, cmd);
		}
		else if ("std_priority".equals(id)) {
			by = ctrl_set_priority(pn, devaddr, id, cmd);
		}
		else if ("std_battery_return_voltage".equals(id)) {
			by = ctrl_set_battery_return_voltage(pn, devaddr, id, cmd);
		}
		else if ("std_the_mains_charging_current".equals(id)) {
			by = ctrl_set_the_mains_charging_current(pn, devaddr, id, cmd);
		}
		else if ("std_the_total_charging_current".equals(id)) {
			by = ctrl_set_the_total_charging_current(pn, devaddr, id, cmd);
		}
		else if ("std_ac_output_frequency_setting".equals(id)) {
			by = ctrl_std_ac_output_frequency_setting(pn, devaddr, id, cmd);
		}
		else if ("std_switch_ctrl".equals(id)) {
			by = ctrl_set_std_switch_ctrl(pn, devaddr, id, cmd);
		}
		else if ("std_buzzer_setting_ctrl_a".equals(id)) {
			by = ctrl_std_buzzer_setting(pn, devaddr, id, cmd);
		}
		else if ("std_line_charge_setting_ctrl_b".equals(id)) {
			by = ctrl_std_line_charge_setting(pn, devaddr, id, cmd);
		}
		else if ("std_line_voltage_range_mode_setting_ctrl_c".equals(id)) {
			by = ctrl_std_line_voltage_range_mode_setting(pn, devaddr, id, cmd);
		}
		else if ("std_frequency_auto_sense_setting_ctrl_d".equals(id)) {
			by = ctrl_std_frequency_auto_sense_setting(pn, devaddr, id, cmd);
		}
		else {
			if (Log.isError())
				Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, id, Net.byte2HexStrSpace(cmd));
			return null;
		}

		if (by == null) {
			if (Log.isError())
				Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, id, Net.byte2HexStrSpace(cmd));
			return null;
		}

		if (Log.isDebug())
			Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, id, Net.byte2HexStrSpace(cmd));

		return by;
	}

	/**
	 * The frame is the leading byte 86, three caller bytes, then 13. cmd needs at least three
	 * bytes, and any extra bytes are ignored.
	 */
	private byte[] ctrl_set_output_voltage_range(String pn, byte devaddr, String id, byte[] cmd) {
		return new byte[] { 86, cmd[0], cmd[1], cmd[2], 13 };
	}

	/**
	 * The setters from here to ctrl_set_the_total_charging_current share the same four leading
	 * bytes and differ only in the two bytes after them, which pick the setting. cmd[0] to cmd[3]
	 * follow as the value, so cmd needs four bytes, and 13 ends the frame.
	 */
	private byte[] ctrl_set_battery_type(String pn, byte devaddr, String id, byte[] cmd) {
		return new byte[] { 83, 65, 83, 86, 49, 54, cmd[0], cmd[1], cmd[2], cmd[3], 13 };
	}

	private byte[] ctrl_set_constant_voltage_charging_voltage(String pn, byte devaddr, String id, byte[] cmd) {
		return new byte[] { 83, 65, 83, 86, 48, 53, cmd[0], cmd[1], cmd[2], cmd[3], 13 };
	}

	private byte[] ctrl_set_battery_float_charge_voltage(String pn, byte devaddr, String id, byte[] cmd) {
		return new byte[] { 83, 65, 83, 86, 48, 54, cmd[0], cmd[1], cmd[2], cmd[3], 13 };
	}

	private byte[] ctrl_set_battery_shutdown_voltage(String pn, byte devaddr, String id, byte[] cmd) {
		return new byte[] { 83, 65, 83, 86, 48, 55, cmd[0], cmd[1], cmd[2], cmd[3], 13 };
	}

	private byte[] ctrl_set_the_maximum_charging_time_of_battery_CV_mode(String pn, byte devaddr, String id, byte[] cmd) {
		return new byte[] { 83, 65, 83, 86, 50, 48, cmd[0], cmd[1], cmd[2], cmd[3], 13 };
	}

	private byte[] ctrl_set_priority(String pn, byte devaddr, String id, byte[] cmd) {
		return new byte[] { 83, 65, 83, 86, 50, 49, cmd[0], cmd[1], cmd[2], cmd[3], 13 };
	}

	private byte[] ctrl_set_battery_return_voltage(String pn, byte devaddr, String id, byte[] cmd) {
		return new byte[] { 83, 65, 83, 86, 50, 50, cmd[0], cmd[1], cmd[2], cmd[3], 13 };
	}

	private byte[] ctrl_set_the_mains_charging_current(String pn, byte devaddr, String id, byte[] cmd) {
		return new byte[] { 83, 65, 83, 86, 51, 48, cmd[0], cmd[1], cmd[2], cmd[3], 13 };
	}

	private byte[] ctrl_set_the_total_charging_current(String pn, byte devaddr, String id, byte[] cmd) {
		return new byte[] { 83, 65, 83, 86, 51, 50, cmd[0], cmd[1], cmd[2], cmd[3], 13 };
	}

	/**
	 * Reads the text from Net.byte2HexStr back as a decimal int. A single-byte cmd whose text is
	 * "30" gives x = 30 and selects the four-byte frame, while "31" selects the five-byte frame.
	 * Any other value leaves b null, which fieldCtrl reports as unsupported. Text that is not a
	 * decimal number, for example one containing a letter, makes Integer.valueOf throw
	 * NumberFormatException.
	 */
	private byte[] ctrl_set_std_switch_ctrl(String pn, byte devaddr, String id, byte[] cmd) {
		int x = Integer.valueOf(Net.byte2HexStr(cmd));
		byte[] b = null;

		// 30: turn on, 31: turn off
		if (x == 30)
			b = new byte[] { 83, 79, 78, 13 };
		else if (x == 31)
			b = new byte[] { 83, 79, 70, 70, 13 };

		return b;
	}

	/**
	 * Sends the first two characters of the Net.byte2HexStr text of cmd, not the raw cmd bytes,
	 * between the leading bytes 67, 70 and the 13 terminator. getBytes uses the platform default
	 * charset, and text shorter than two characters makes bt[1] throw.
	 */
	private byte[] ctrl_std_ac_output_frequency_setting(String pn, byte devaddr, String id, byte[] cmd) {
		byte[] bt = Net.byte2HexStr(cmd).getBytes();
		return new byte[] { 67, 70, bt[0], bt[1], 13 };
	}

	/**
	 * The four settings from here to ctrl_std_frequency_auto_sense_setting share one frame shape:
	 * leading 80, the single value byte cmd[0], a trailing byte 65, 66, 67 or 68 that selects the
	 * setting, then 13. Bytes after cmd[0] are ignored.
	 */
	private byte[] ctrl_std_buzzer_setting(String pn, byte devaddr, String id, byte[] cmd) {
		return new byte[] { 80, cmd[0], 65, 13 };
	}

	private byte[] ctrl_std_line_charge_setting(String pn, byte devaddr, String id, byte[] cmd) {
		return new byte[] { 80, cmd[0], 66, 13 };
	}

	private byte[] ctrl_std_line_voltage_range_mode_setting(String pn, byte devaddr, String id, byte[] cmd) {
		return new byte[] { 80, cmd[0], 67, 13 };
	}

	private byte[] ctrl_std_frequency_auto_sense_setting(String pn, byte devaddr, String id, byte[] cmd) {
		return new byte[] { 80, cmd[0], 68, 13 };
	}

	/**
	 * Maps a setting id to the query that reads it back. Each of the fifteen ids here also has a
	 * writer in fieldCtrl. std_switch_ctrl has no read and falls into the error branch. Several
	 * ids share one query frame, so the id alone does not change what is sent, and pn and devaddr
	 * are not used.
	 */
	@Override
	public byte[] ctrlRead(String pn, byte devaddr, String id) {
		byte[] by = null;

		if ("std_output_voltage_range".equals(id)) {			// 读输出电压范围
			by = read_read_ac_output_voltage(pn, devaddr, id);
		}
		else if ("std_ac_output_frequency_setting".equals(id)) {	// 读输出频率设置
			by = read_ac_output_frequency(pn, devaddr, id);
		}
		else if ("std_priority".equals(id)) {
			by = read_output_priority(pn, devaddr, id);
		}
		else if ("std_the_total_charging_current".equals(id)) {		// 读总充电电流设置
			by = read_total_charge_current(pn, devaddr, id);
		}
		else if ("std_the_mains_charging_current".equals(id)) {		// 读市电充电电流设置
			by = read_line_charge_current(pn, devaddr, id);
		}
		else if ("std_battery_type".equals(id)) {		// 读电池类型
			by = read_battery_type(pn, devaddr, id);
		}
		else if ("std_constant_voltage_charging_voltage".equals(id)) {	// 恒压充电电压
			by = read_cv_charge_voltage(pn, devaddr, id);
		}
		else if ("std_battery_float_charge_voltage".equals(id)) {	// 浮充电压
			by = read_float_charge_voltage(pn, devaddr, id);
		}
		else if ("std_battery_return_voltage".equals(id)) {	// 电池返回电压
			by = read_battery_recovery_voltage(pn, devaddr, id);
		}
		else if ("std_battery_shutdown_voltage".equals(id)) {	// 电池欠压点设置
			by = read_battery_under_voltage(pn, devaddr, id);
		}
		else if ("std_the_maximum_charging_time_of_battery_CV_mode".equals(id)) {	// 恒压吸收时间
			by = read_max_absorption_time(pn, devaddr, id);
		}
		else if ("std_buzzer_setting_ctrl_a".equals(id)) {	// 蜂鸣器设置
			by = read_std_buzzer_setting_ctrl_a(pn, devaddr, id);
		}
		else if ("std_line_charge_setting_ctrl_b".equals(id)) {	// 市电充电控制
			by = read_std_line_charge_setting_ctrl_b(pn, devaddr, id);
		}
		else if ("std_line_voltage_range_mode_setting_ctrl_c".equals(id)) { // 市电电压范围模式设置
			by = read_std_line_voltage_range_mode_setting_ctrl_c(pn, devaddr, id);	
		}
		else if ("std_frequency_auto_sense_setting_ctrl_d".equals(id)) { // 自动频率识别设置
			by = read_std_frequency_auto_sense_setting_ctrl_d(pn, devaddr, id);
		}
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

	/**
	 * This method and the ten after it, through read_max_absorption_time, each return a new array
	 * holding the same four bytes as the 'Q', 'S', '2', 13 frame of datFetchCmds. A change to one
	 * of them should be weighed against the others.
	 */
	private byte[] read_read_ac_output_voltage(String pn, byte devaddr, String id) {
		return new byte[] { 0x51, 0x53, 0x32, 0x0D };
	}

	private byte[] read_ac_output_frequency(String pn, byte devaddr, String id) {
		return new byte[] { 0x51, 0x53, 0x32, 0x0D };
	}

	private byte[] read_output_priority(String pn, byte devaddr, String id) {
		return new byte[] { 0x51, 0x53, 0x32, 0x0D };
	}

	private byte[] read_total_charge_current(String pn, byte devaddr, String id) {
		return new byte[] { 0x51, 0x53, 0x32, 0x0D };
	}

	private byte[] read_line_charge_current(String pn, byte devaddr, String id) {
		return new byte[] { 0x51, 0x53, 0x32, 0x0D };
	}

	private byte[] read_battery_type(String pn, byte devaddr, String id) {
		return new byte[] { 0x51, 0x53, 0x32, 0x0D };
	}

	private byte[] read_cv_charge_voltage(String pn, byte devaddr, String id) {
		return new byte[] { 0x51, 0x53, 0x32, 0x0D };
	}

	private byte[] read_float_charge_voltage(String pn, byte devaddr, String id) {
		return new byte[] { 0x51, 0x53, 0x32, 0x0D };
	}

	private byte[] read_battery_recovery_voltage(String pn, byte devaddr, String id) {
		return new byte[] { 0x51, 0x53, 0x32, 0x0D };
	}

	private byte[] read_battery_under_voltage(String pn, byte devaddr, String id) {
		return new byte[] { 0x51, 0x53, 0x32, 0x0D };
	}

	private byte[] read_max_absorption_time(String pn, byte devaddr, String id) {
		return new byte[] { 0x51, 0x53, 0x32, 0x0D };
	}
	/**
	 * The four ctrl_a to ctrl_d reads share a three-byte frame equal to the 'Q', 'P', 13 frame of
	 * datFetchCmds.
	 */
	private byte[] read_std_buzzer_setting_ctrl_a(String pn, byte devaddr, String id) {
		return new byte[] { 0x51, 0x50, 0x0D };
	}
	private byte[] read_std_line_charge_setting_ctrl_b(String pn, byte devaddr, String id) {
		return new byte[] { 0x51, 0x50, 0x0D };
	}
	private byte[] read_std_line_voltage_range_mode_setting_ctrl_c(String pn, byte devaddr, String id) {
		return new byte[] { 0x51, 0x50, 0x0D };
	}
	private byte[] read_std_frequency_auto_sense_setting_ctrl_d(String pn, byte devaddr, String id) {
		return new byte[] { 0x51, 0x50, 0x0D };
	}
}
