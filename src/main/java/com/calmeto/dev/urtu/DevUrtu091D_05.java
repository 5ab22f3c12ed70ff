/*
 * Polls one Modbus device in nine fixed read segments, checks and joins their replies into one
 * flat buffer, and builds the single-register write and read frames for its settings. datFetchCmds
 * emits nine function-03 reads, and a reply's position in that list is the idx later passed to
 * checkFormat4Segment. That method checks each reply's length and CRC and hands its data bytes to
 * the inherited parseUrtuSegment. format then strips the 3-byte header and 2-byte CRC from every
 * reply and joins the data parts in segment order. parse rejects any buffer whose size differs
 * from that total. fieldCtrl and ctrlRead map the same control ids to the same register addresses,
 * for writing and for reading back.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;
import com.calmeto.modbus.CalmetoCollector;
import com.calmeto.modbus.ModBusReq;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

public class DevUrtu091D_05 extends DevUrtu {
	/**
	 * Each SEGn_LEN is the number of data bytes in segment n, twice the register count requested
	 * for it in datFetchCmds; for example, 16 registers give 32 bytes. Changing a register count
	 * there without changing the matching constant makes every reply to that segment fail the
	 * length check.
	 */
	private static final int SEG0_LEN = 32;
	private static final int SEG1_LEN = 36;
	private static final int SEG2_LEN = 50;
	private static final int SEG3_LEN = 28;
	private static final int SEG4_LEN = 40;
	private static final int SEG5_LEN = 2;
	private static final int SEG6_LEN = 2;
	private static final int SEG7_LEN = 24;
	private static final int SEG8_LEN = 60;

	/**
	 * Returns nine read-holding-register requests in a fixed order, segments 0 to 8, for the given
	 * device address; pn is used only in debug logging. The list order is part of the contract,
	 * because checkFormat4Segment and format both identify a segment by its position.
	 */
	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte devaddr) {

		ArrayList<byte[]> cmds = new ArrayList<>();
		byte[] cmd0, cmd1, cmd2, cmd3, cmd4, cmd5, cmd6, cmd7, cmd8;
		
		// Sixteen registers from 0x000A cover 0x000A to 0x0019, which takes in 0x0014 and 0x0015,
		// the addresses ctrlRead also uses for the two software versions; the reply carries 32
		// data bytes.
		cmd0 = new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0x000A, 16).bytes();
		cmds.add(cmd0);
		if (Log.isDebug())
			Log.debug("seg0 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cmd0));

		// Eighteen registers from 0x0100 give the 36 bytes of SEG1_LEN.
		cmd1 = new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0x0100, 18).bytes();
		cmds.add(cmd1);
		if (Log.isDebug())
			Log.debug("seg1 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cmd1));

		// Twenty-five registers from 0x0204 span 0x0204 to 0x021C, which includes 0x020C, the
		// address that fieldCtrl writes for system_time_1; the reply carries 50 data bytes.
		cmd2 = new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0x0204, 25).bytes();
		cmds.add(cmd2);
		if (Log.isDebug())
			Log.debug("seg2 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cmd2));

		// Fourteen registers from 0x021E end at 0x022B, so segment 4, which starts at 0x022C,
		// follows on with no gap.
		cmd3 = new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0x021E, 14).bytes();
		cmds.add(cmd3);
		if (Log.isDebug())
			Log.debug("seg3 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cmd3));

		cmd4 = new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0x022C, 20).bytes();
		cmds.add(cmd4);
		if (Log.isDebug())
			Log.debug("seg4 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cmd4));

		// Segments 5 and 6 each read a single register, so each reply carries only 2 data bytes
		// and is 7 bytes long once the header and CRC are added.
		cmd5 = new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE004, 1).bytes();
		cmds.add(cmd5);
		if (Log.isDebug())
			Log.debug("seg5 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cmd5));

		cmd6 = new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE116, 1).bytes();
		cmds.add(cmd6);
		if (Log.isDebug())
			Log.debug("seg6 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cmd6));

		// Twelve registers from 0xE204 end at 0xE20F, the charging_priority address used by
		// fieldCtrl and ctrlRead.
		cmd7 = new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE204, 12).bytes();
		cmds.add(cmd7);
		if (Log.isDebug())
			Log.debug("seg7 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cmd7));

		// Thirty registers give the largest segment, 60 bytes, which is the last block that format
		// places in the joined buffer.
		cmd8 = new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xF02C, 30).bytes();
		cmds.add(cmd8);
		if (Log.isDebug())
			Log.debug("seg8 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cmd8));
		// The list always holds exactly nine commands, at indexes 0 to 8.
		return cmds;
	}

	/**
	 * Validates one raw reply for segment idx and returns false when its length, its CRC or its
	 * parsed content is wrong, or when idx lies outside 0 to 8. Each branch repeats the same three
	 * checks, in the same order, with that segment's length constant. A null seg throws
	 * NullPointerException at the length check instead of returning false.
	 */
	@Override
	public boolean checkFormat4Segment(String pn, int idx, byte[] seg) {
		if (idx == 0) {
			// A valid reply is 3 header bytes plus the data plus 2 CRC bytes, so 32 + 5 = 37 bytes
			// are needed here; the 5 matches getheadVal plus getCrcVal.
			if (seg.length != SEG0_LEN + 5) {
				if (Log.isDebug())
					Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn,
							idx, Net.byte2HexStrSpace(seg));

				return false;
			}

			// The CRC is checked only after the length matches, so the CRC routine never sees a
			// frame of unexpected size.
			if (!CalmetoCollector.checkCrc(seg)) {
				if (Log.isDebug())
					Log.debug(
							"pdu crc check error, we will discard it, pn: %s, dat: %s",
							pn, Net.byte2HexStrSpace(seg));
				return false;
			}

			// The data bytes start at offset 3, just past the header; a null result from the
			// inherited segment parser rejects the whole reply.
			if (null == parseSeg0(seg, 3, SEG0_LEN))
				return false;
		} else if (idx == 1) {
			if (seg.length != SEG1_LEN + 5) {
				if (Log.isDebug())
					Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn,
							idx, Net.byte2HexStrSpace(seg));

				return false;
			}

			if (!CalmetoCollector.checkCrc(seg)) {
				if (Log.isDebug())
					Log.debug(
							"pdu crc check error, we will discard it, pn: %s, dat: %s",
							pn, Net.byte2HexStrSpace(seg));
				return false;
			}

			if (null == parseSeg1(seg, 3, SEG1_LEN))
				return false;
		}else if (idx == 2) {
			// For segment 2 the expected reply is 50 + 5 = 55 bytes.
			if (seg.length != SEG2_LEN + 5) {
				if (Log.isDebug())
					Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn,
							idx, Net.byte2HexStrSpace(seg));

				return false;
			}

			if (!CalmetoCollector.checkCrc(seg)) {
				if (Log.isDebug())
					Log.debug(
							"pdu crc check error, we will discard it, pn: %s, dat: %s",
							pn, Net.byte2HexStrSpace(seg));
				return false;
			}

			if (null == parseSeg2(seg, 3, SEG2_LEN))
				return false;
		}else if (idx == 3) {
			if (seg.length != SEG3_LEN + 5) {
				if (Log.isDebug())
					Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn,
							idx, Net.byte2HexStrSpace(seg));

				return false;
			}

			if (!CalmetoCollector.checkCrc(seg)) {
				if (Log.isDebug())
					Log.debug(
							"pdu crc check error, we will discard it, pn: %s, dat: %s",
							pn, Net.byte2HexStrSpace(seg));
				return false;
			}

			if (null == parseSeg3(seg, 3, SEG3_LEN))
				return false;
		}else if (idx == 4) {
			if (seg.length != SEG4_LEN + 5) {
				if (Log.isDebug())
					Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn,
							idx, Net.byte2HexStrSpace(seg));

				return false;
			}

			if (!CalmetoCollector.checkCrc(seg)) {
				if (Log.isDebug())
					Log.debug(
							"pdu crc check error, we will discard it, pn: %s, dat: %s",
							pn, Net.byte2HexStrSpace(seg));
				return false;
			}

			if (null == parseSeg4(seg, 3, SEG4_LEN))
				return false;
		}else if (idx == 5) {
			// For segment 5 the whole reply is 2 + 5 = 7 bytes, of which only bytes 3 and 4 are
			// data.
			if (seg.length != SEG5_LEN + 5) {
				if (Log.isDebug())
					Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn,
							idx, Net.byte2HexStrSpace(seg));

				return false;
			}

			if (!CalmetoCollector.checkCrc(seg)) {
				if (Log.isDebug())
					Log.debug(
							"pdu crc check error, we will discard it, pn: %s, dat: %s",
							pn, Net.byte2HexStrSpace(seg));
				return false;
			}

			if (null == parseSeg5(seg, 3, SEG5_LEN))
				return false;
		}else if (idx == 6) {
			if (seg.length != SEG6_LEN + 5) {
				if (Log.isDebug())
					Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn,
							idx, Net.byte2HexStrSpace(seg));

				return false;
			}

			if (!CalmetoCollector.checkCrc(seg)) {
				if (Log.isDebug())
					Log.debug(
							"pdu crc check error, we will discard it, pn: %s, dat: %s",
							pn, Net.byte2HexStrSpace(seg));
				return false;
			}

			if (null == parseSeg6(seg, 3, SEG6_LEN))
				return false;
		}else if (idx == 7) {
			if (seg.length != SEG7_LEN + 5) {
				if (Log.isDebug())
					Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn,
							idx, Net.byte2HexStrSpace(seg));

				return false;
			}

			if (!CalmetoCollector.checkCrc(seg)) {
				if (Log.isDebug())
					Log.debug(
							"pdu crc check error, we will discard it, pn: %s, dat: %s",
							pn, Net.byte2HexStrSpace(seg));
				return false;
			}

			if (null == parseSeg7(seg, 3, SEG7_LEN))
				return false;
		}else if (idx == 8) {
			// Segment 8 expects 60 + 5 = 65 bytes, the longest reply.
			if (seg.length != SEG8_LEN + 5) {
				if (Log.isDebug())
					Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn,
							idx, Net.byte2HexStrSpace(seg));

				return false;
			}

			if (!CalmetoCollector.checkCrc(seg)) {
				if (Log.isDebug())
					Log.debug(
							"pdu crc check error, we will discard it, pn: %s, dat: %s",
							pn, Net.byte2HexStrSpace(seg));
				return false;
			}

			if (null == parseSeg8(seg, 3, SEG8_LEN))
				return false;
		} else {
			// Any index outside 0 to 8, including a negative one, is rejected without logging.
			return false;
		}
		// Reached only when the branch for idx passed all three of its checks.
		return true;
	}

	/**
	 * Builds the joined buffer from the nine raw replies, in the same order as datFetchCmds. segs
	 * must hold at least nine entries, each long enough for its data part, or the lookup or
	 * System.arraycopy throws; neither length nor CRC is checked here, so callers are expected to
	 * run checkFormat4Segment first.
	 */
	@Override
	public final byte[] format(ArrayList<byte[]> segs) {
		// The total is 32+36+50+28+40+2+2+24+60 = 274 bytes.
		byte[] fmt = new byte[SEG0_LEN + SEG1_LEN+SEG2_LEN+SEG3_LEN+SEG4_LEN+SEG5_LEN+SEG6_LEN+SEG7_LEN+SEG8_LEN];

		// Source offset 3 skips the device address, function code and byte count of each reply, so
		// only data bytes are copied and the trailing CRC is left behind.
		System.arraycopy(segs.get(0), 3, fmt, 0, SEG0_LEN);
		System.arraycopy(segs.get(1), 3, fmt, SEG0_LEN, SEG1_LEN);
		// Segment 2 lands at offset 32 + 36 = 68.
		System.arraycopy(segs.get(2), 3, fmt, SEG0_LEN+SEG1_LEN, SEG2_LEN);
		System.arraycopy(segs.get(3), 3, fmt, SEG0_LEN+SEG1_LEN+SEG2_LEN, SEG3_LEN);
		System.arraycopy(segs.get(4), 3, fmt, SEG0_LEN+SEG1_LEN+SEG2_LEN+SEG3_LEN, SEG4_LEN);
		// Segment 5 starts at offset 186, the sum of the five preceding lengths; segment 6 follows
		// at 188 and segment 7 at 190.
		System.arraycopy(segs.get(5), 3, fmt, SEG0_LEN+SEG1_LEN+SEG2_LEN+SEG3_LEN+SEG4_LEN, SEG5_LEN);
		System.arraycopy(segs.get(6), 3, fmt, SEG0_LEN+SEG1_LEN+SEG2_LEN+SEG3_LEN+SEG4_LEN+SEG5_LEN, SEG6_LEN);
		System.arraycopy(segs.get(7), 3, fmt, SEG0_LEN+SEG1_LEN+SEG2_LEN+SEG3_LEN+SEG4_LEN+SEG5_LEN+SEG6_LEN, SEG7_LEN);
		// Segment 8 starts at 214 and its 60 bytes end exactly at 274, the end of the buffer.
		System.arraycopy(segs.get(8), 3, fmt, SEG0_LEN+SEG1_LEN+SEG2_LEN+SEG3_LEN+SEG4_LEN+SEG5_LEN+SEG6_LEN+SEG7_LEN, SEG8_LEN);
		return fmt;
	}

	/**
	 * Turns a joined 274-byte buffer into device data, or returns null. The size is compared
	 * against the sum of the segment lengths, so a buffer from format passes this check; the field
	 * decoding itself is done by DevDataUrtu091D.
	 */
	@Override
	public final DevData parse(byte[] fmtDat) {

		// Any other length, shorter or longer, returns null before any decoding.
		if (SEG0_LEN + SEG1_LEN+SEG2_LEN+SEG3_LEN+SEG4_LEN+SEG5_LEN+SEG6_LEN+SEG7_LEN+SEG8_LEN != fmtDat.length)
			return null;

		DevDataUrtu091D dev = new DevDataUrtu091D(this, fmtDat);
		// A false result from the segment decoder discards the partly built object and returns
		// null.
		return dev.parseUrtuSegments(fmtDat) ? dev : null;
	}

	/**
	 * Copies len bytes from dat starting at offset and passes them to the inherited parser with
	 * segment number 0. System.arraycopy throws if dat holds fewer than offset + len bytes. The
	 * copy has exactly len bytes, so the length test returns null only when len differs from
	 * SEG0_LEN. The other eight parseSeg methods follow the same pattern with their own index and
	 * length.
	 */
	private final UrtuSegmentVal parseSeg0(byte[] dat, int offset, int len) {

		byte[] val = new byte[len];
		System.arraycopy(dat, offset, val, 0, val.length);

		if (val.length != SEG0_LEN)
			return null;

		// The first argument tells the inherited parser which segment layout the bytes belong to.
		return parseUrtuSegment(0, val);
	}

	private final UrtuSegmentVal parseSeg1(byte[] dat, int offset, int len) {

		byte[] val = new byte[len];
		System.arraycopy(dat, offset, val, 0, val.length);

		if (val.length != SEG1_LEN)
			return null;

		return parseUrtuSegment(1, val);
	}
	private final UrtuSegmentVal parseSeg2(byte[] dat, int offset, int len) {

		byte[] val = new byte[len];
		System.arraycopy(dat, offset, val, 0, val.length);

		if (val.length != SEG2_LEN)
			return null;

		return parseUrtuSegment(2, val);
	}
	private final UrtuSegmentVal parseSeg3(byte[] dat, int offset, int len) {

		byte[] val = new byte[len];
		System.arraycopy(dat, offset, val, 0, val.length);

		if (val.length != SEG3_LEN)
			return null;

		return parseUrtuSegment(3, val);
	}
	private final UrtuSegmentVal parseSeg4(byte[] dat, int offset, int len) {

		byte[] val = new byte[len];
		System.arraycopy(dat, offset, val, 0, val.length);

		if (val.length != SEG4_LEN)
			return null;

		return parseUrtuSegment(4, val);
	}
	private final UrtuSegmentVal parseSeg5(byte[] dat, int offset, int len) {

		byte[] val = new byte[len];
		System.arraycopy(dat, offset, val, 0, val.length);

		if (val.length != SEG5_LEN)
			return null;

		return parseUrtuSegment(5, val);
	}
	private final UrtuSegmentVal parseSeg6(byte[] dat, int offset, int len) {

		byte[] val = new byte[len];
		System.arraycopy(dat, offset, val, 0, val.length);

		if (val.length != SEG6_LEN)
			return null;

		return parseUrtuSegment(6, val);
	}
	private final UrtuSegmentVal parseSeg7(byte[] dat, int offset, int len) {

		byte[] val = new byte[len];
		System.arraycopy(dat, offset, val, 0, val.length);

		if (val.length != SEG7_LEN)
			return null;

		return parseUrtuSegment(7, val);
	}
	private final UrtuSegmentVal parseSeg8(byte[] dat, int offset, int len) {

		byte[] val = new byte[len];
		System.arraycopy(dat, offset, val, 0, val.length);

		if (val.length != SEG8_LEN)
			return null;

		return parseUrtuSegment(8, val);
	}
	/**
	 * Returns a copy of p without its last two bytes, the CRC width that getCrcVal reports; a
	 * 10-byte frame gives 8 bytes. An array shorter than 2 bytes makes the new array size negative
	 * and throws NegativeArraySizeException.
	 */
	public static byte[] parseData(byte[] p) {
		byte[] ret = new byte[p.length - 2];
		System.arraycopy(p, 0, ret, 0, p.length - 2);
		return ret;
	}

	/**
	 * Builds a write frame for control id with the raw value bytes val, or returns null for an
	 * unknown id or a null val. Only system_time_1 uses the multi-register frame (function 16) at
	 * 0x020C. Every other id uses the single-register frame (function 6) at its own address, and
	 * val is copied in unchanged with no range or length check here.
	 */
	@Override
	public byte[] fieldCtrl(String pn, byte devaddr, String id, byte[] val) {
		byte[] cmd = null;
		switch (id) {
		case "system_time_1":// 系统时间
			// The multi-register frame takes its register count from the length of val, so several
			// registers can be written in one frame.
			cmd = sendControl10Com(devaddr, 0x020C, val);
			break;
		case "cmd_power_onoff":// 开关机
			// The bare id and val are passed through; the register address chosen here is the only
			// thing that differs from one case to the next.
			cmd = sendControlCom(devaddr, 0xDF00, val);
			break;
		case "cmd_machine_reset": // 重启机器命令
			cmd = sendControlCom(devaddr, 0xDF01, val);
			break;
		case "cmd_restore_factory": // 恢复出厂设置
			cmd = sendControlCom(devaddr, 0xDF02, val);
			break;
		case "clear_current_alarm": // 清除当前警告
			cmd = sendControlCom(devaddr, 0xDF03, val);
			break;
		case "clear_history": // 清除历史
			cmd = sendControlCom(devaddr, 0xDF05, val);
			break;
		case "generator_switching_command": // 发电机切换命令
			cmd = sendControlCom(devaddr, 0xDF0C, val);
			break;
		case "photovoltaic_charging_current_setting": // 光伏充电电流设置
			cmd = sendControlCom(devaddr, 0xE001, val);
			break;
		case "battery_nominal_capacity": // 电池额定容量（Ah）
			cmd = sendControlCom(devaddr, 0xE002, val);
			break;
		case "battery_nominal_voltage": // 电池额定电压
			cmd = sendControlCom(devaddr, 0xE003, val);
			break;
		case "overvoltage": // 过压
			cmd = sendControlCom(devaddr, 0xE005, val);
			break;
		case "charging_limit_voltage": // 充电限制电压
			cmd = sendControlCom(devaddr, 0xE006, val);
			break;
		case "increase_charging_return_voltage": // 增加充电返回电压
			cmd = sendControlCom(devaddr, 0xE00A, val);
			break;
		case "over_discharge_voltage": // 过度放电电压
			cmd = sendControlCom(devaddr, 0xE00D, val);
			break;
		case "stop_charging_current": // 停止充电电流
			cmd = sendControlCom(devaddr, 0xE01C, val);
			break;
		case "inverter_485_address_setting": // 逆变器485地址设置
			cmd = sendControlCom(devaddr, 0xE200, val);
			break;
		case "user_password_setting_value": // 用户密码设置值
			cmd = sendControlCom(devaddr, 0xE202, val);
			break;
		case "password_input": // 密码输入
			cmd = sendControlCom(devaddr, 0xE203, val);
			break;
		case "record_the_fault_code": // 记录故障代码
			cmd = sendControlCom(devaddr, 0xE213, val);
			break;
		case "batt_equal_chg" : // 平衡充电
			// batt_equal_chg writes 0xDF0D, which sits between the generator command at 0xDF0C and
			// the PV setting at 0xE001 in the address map, even though it appears here after the
			// password and fault entries.
			cmd = sendControlCom(devaddr, 0xDF0D, val);
			break;
		case "app_software_version": // APP软件版本
			cmd = sendControlCom(devaddr, 0x0014, val);
			break;
		case "bootloader_software_version": // 闪存软件版本
			cmd = sendControlCom(devaddr, 0x0015, val);
			break;
		case "model_pv_voltage": // 型号:光伏电压
			cmd = sendControlCom(devaddr, 0xE11F, val);
			break;
		case "pv_charging_current": // 光伏充电电流
			cmd = sendControlCom(devaddr, 0xE120, val);
			break;
		case "model_output_power": // 型号:输出功率
			cmd = sendControlCom(devaddr, 0xE118, val);
			break;
		case "charging_priority" : //充电优先级
			cmd = sendControlCom(devaddr, 0xE20F, val);
			break;
		// The ids 172 to 210 map, in order, to consecutive addresses 0xE400 to 0xE426; for example
		// 190 is 172 + 18 and so maps to 0xE400 + 0x12 = 0xE412.
		case "calmeto_ctrl_163": // 机器变体
			cmd = sendControlCom(devaddr, 0xE216, val);
			break;
		case "calmeto_ctrl_172":// 风扇风速命令
			cmd = sendControlCom(devaddr, 0xE400, val);
			break;
		case "calmeto_ctrl_173": // 光伏阵列配置
			cmd = sendControlCom(devaddr, 0xE401, val);
			break;
		case "calmeto_ctrl_174": // 电池浮体电压
			cmd = sendControlCom(devaddr, 0xE402, val);
			break;
		case "calmeto_ctrl_175": // 电池均衡电压
			cmd = sendControlCom(devaddr, 0xE403, val);
			break;
		case "calmeto_ctrl_176": // 输出电压高电压保护
			cmd = sendControlCom(devaddr, 0xE404, val);
			break;
		case "calmeto_ctrl_177": // 输出低压保护
			cmd = sendControlCom(devaddr, 0xE405, val);
			break;
		case "calmeto_ctrl_178": // 交流充电输出电压
			cmd = sendControlCom(devaddr, 0xE406, val);
			break;
		case "calmeto_ctrl_179": // 较大电流
			cmd = sendControlCom(devaddr, 0xE407, val);
			break;
		case "calmeto_ctrl_180": // 电池放电下限电压
			cmd = sendControlCom(devaddr, 0xE408, val);
			break;
		case "calmeto_ctrl_181": // 电池重负荷放电电压
			cmd = sendControlCom(devaddr, 0xE409, val);
			break;
		case "calmeto_ctrl_182": // 以电网为导向的最大电流充电
			cmd = sendControlCom(devaddr, 0xE40A, val);
			break;
		case "calmeto_ctrl_183": // 离网绝对功率限制
			cmd = sendControlCom(devaddr, 0xE40B, val);
			break;
		case "calmeto_ctrl_184": // 丙烷无效命令
			cmd = sendControlCom(devaddr, 0xE40C, val);
			break;
		case "calmeto_ctrl_185": // 充电到电池保护电压
			cmd = sendControlCom(devaddr, 0xE40D, val);
			break;
		case "calmeto_ctrl_186": // 启动电压UVSDC变为PV
			cmd = sendControlCom(devaddr, 0xE40E, val);
			break;
		case "calmeto_ctrl_187": // 工作电压UVSDC变为PV
			cmd = sendControlCom(devaddr, 0xE40F, val);
			break;
		case "calmeto_ctrl_188": // 电池容量停止放电
			cmd = sendControlCom(devaddr, 0xE410, val);
			break;
		case "calmeto_ctrl_189": // 电池容量恢复充电
			cmd = sendControlCom(devaddr, 0xE411, val);
			break;
		case "calmeto_ctrl_190": // 并联电流偏移值
			cmd = sendControlCom(devaddr, 0xE412, val);
			break;
		case "calmeto_ctrl_191": // EQ有效命令
			cmd = sendControlCom(devaddr, 0xE413, val);
			break;
		case "calmeto_ctrl_192": // 传统电池电压
			cmd = sendControlCom(devaddr, 0xE414, val);
			break;
		case "calmeto_ctrl_193": // 离网容量放电禁用
			cmd = sendControlCom(devaddr, 0xE415, val);
			break;
		case "calmeto_ctrl_194": // 未完成命令ON-SOLAR-RESTART
			cmd = sendControlCom(devaddr, 0xE416, val);
			break;
		case "calmeto_ctrl_195": // 电池过压保护迟滞电压
			cmd = sendControlCom(devaddr, 0xE417, val);
			break;
		case "calmeto_ctrl_196": // EEPROM读取整个数据
			cmd = sendControlCom(devaddr, 0xE418, val);
			break;
		case "calmeto_ctrl_197": // EEPROM保存整个数据
			cmd = sendControlCom(devaddr, 0xE419, val);
			break;
		case "calmeto_ctrl_198": // 并联错误故障负载并联信号丢失
			cmd = sendControlCom(devaddr, 0xE41A, val);
			break;
		case "calmeto_ctrl_199": // 并联输出电压较高误差最大
			cmd = sendControlCom(devaddr, 0xE41B, val);
			break;
		case "calmeto_ctrl_200": // 风扇运行最小功率阈值
			cmd = sendControlCom(devaddr, 0xE41C, val);
			break;
		case "calmeto_ctrl_201": // 温度警报最小值
			cmd = sendControlCom(devaddr, 0xE41D, val);
			break;
		case "calmeto_ctrl_202": // 设备地址
			cmd = sendControlCom(devaddr, 0xE41E, val);
			break;
		case "calmeto_ctrl_203": // 离网趋势命令
			cmd = sendControlCom(devaddr, 0xE41F, val);
			break;
		case "calmeto_ctrl_204": // 启用UVDC温度补偿
			cmd = sendControlCom(devaddr, 0xE420, val);
			break;
		case "calmeto_ctrl_205": // 启用丙烷升级过程
			cmd = sendControlCom(devaddr, 0xE421, val);
			break;
		// Ids 206 to 210 carry no label but continue the same sequence at 0xE422 to 0xE426.
		case "calmeto_ctrl_206":
			cmd = sendControlCom(devaddr, 0xE422, val);
			break;
		case "calmeto_ctrl_207":
			cmd = sendControlCom(devaddr, 0xE423, val);
			break;
		case "calmeto_ctrl_208":
			cmd = sendControlCom(devaddr, 0xE424, val);
			break;
		case "calmeto_ctrl_209":
			cmd = sendControlCom(devaddr, 0xE425, val);
			break;
		case "calmeto_ctrl_210":
			cmd = sendControlCom(devaddr, 0xE426, val);
			break;
		// An unknown id leaves cmd null without logging, so the caller sees only a null result.
		default:
			break;
		}
		return cmd;

	}

	/**
	 * Builds a function-6 frame: device address, function code 6, two address bytes, then all of
	 * inputData, then a 2-byte CRC. For a 2-byte value the frame is 8 bytes. A null inputData is
	 * logged at fault level and returns null.
	 */
	private byte[] sendControlCom(byte devaddr, int addr, byte[] inputData) {
		if (inputData == null) {
			if (Log.isFault())
				Log.fault("%s", "cmd is null");
			return null;
		}
		// The 6 extra bytes are the four leading bytes plus the two CRC bytes.
		byte[] outputData = new byte[inputData.length + 6];
		outputData[0] = devaddr;
		outputData[1] = 6;
		outputData[2] = Net.short2byte((short) addr)[0];
		outputData[3] = Net.short2byte((short) addr)[1];
		// The destination offset works out to 4 for any input length, because the array is
		// inputData.length + 6 long; the data therefore sits right after the address bytes and
		// right before the CRC.
		System.arraycopy(inputData, 0, outputData,
				outputData.length - (inputData.length + 2), inputData.length);

		// The CRC covers every byte except the final two and passes through Net.h2l_short before
		// Net.short2byte writes it into those two bytes, so the CRC must be computed after all
		// earlier bytes are in place.
		byte[] crcByte = Net.short2byte(Net.h2l_short(CalmetoCollector
				.crc(outputData, 0, outputData.length - 2)));
		System.arraycopy(crcByte, 0, outputData, outputData.length - 2,
				crcByte.length);
		return outputData;
	}

	/**
	 * Builds a function-16 (write multiple registers) frame: device address, code 16, start
	 * address, register count, byte count, the data, then the CRC. A 4-byte value gives a count of
	 * 2, a byte count of 4 and a 13-byte frame. A null inputData is logged at fault level and
	 * returns null.
	 */
	private byte[] sendControl10Com(byte devaddr, int addr, byte[] inputData) {
		if (inputData == null) {
			if (Log.isFault())
				Log.fault("%s", "cmd is null");
			return null;
		}
		// Each register holds two bytes, so the register count is half the input length, rounded
		// down by integer division.
		int dataLenth = inputData.length / 2;
		// The 9 extra bytes are the seven header bytes (address, function, two address bytes, two
		// count bytes, one byte count) plus two CRC bytes.
		byte[] outputData = new byte[inputData.length + 9];
		outputData[0] = devaddr;
		outputData[1] = 16;
		outputData[2] = Net.short2byte((short) addr)[0];
		outputData[3] = Net.short2byte((short) addr)[1];
		outputData[4] = Net.short2byte((short) dataLenth)[0];
		outputData[5] = Net.short2byte((short) dataLenth)[1];

		// The byte-count field is a single byte, so only the second byte that Net.short2byte
		// returns for twice the register count is kept.
		outputData[6] = Net.short2byte((short) (dataLenth * 2))[1];
		// The destination offset works out to 7, right after the byte-count field, for any input
		// length.
		System.arraycopy(inputData, 0, outputData,
				outputData.length - (inputData.length + 2), inputData.length);

		// As in the function-6 frame, the CRC covers all bytes before the last two and is written
		// last.
		byte[] crcByte = Net.short2byte(Net.h2l_short(CalmetoCollector
				.crc(outputData, 0, outputData.length - 2)));
		System.arraycopy(crcByte, 0, outputData, outputData.length - 2,
				crcByte.length);
		return outputData;
	}

	/**
	 * Returns a one-register function-03 read for the address that fieldCtrl writes under the same
	 * id, or null for an id it does not handle. Each id accepted here is also accepted by
	 * fieldCtrl, so a setting can be written and then read back at the same address.
	 */
	@Override
	public byte[] ctrlRead(String pn, byte devaddr, String id) {
		byte[] ret = null;
		
		// The chain is tried in order until one equals test matches; equals on a string literal
		// means a null id falls through to the unsupported branch instead of throwing.
		if ("system_time_1".equals(id))
			ret = read_system_time_1(pn, devaddr, id);
		else if ("cmd_power_onoff".equals(id))
			ret = read_cmd_power_onoff(pn, devaddr, id);
		else if ("cmd_machine_reset".equals(id))
			ret = read_cmd_machine_reset(pn, devaddr, id);
		else if ("cmd_restore_factory".equals(id))
			ret = read_cmd_restore_factory(pn, devaddr, id);
		else if ("clear_current_alarm".equals(id))
			ret = read_clear_current_alarm(pn, devaddr, id);
		else if ("clear_history".equals(id))
			ret = read_clear_history(pn, devaddr, id);
		else if ("generator_switching_command".equals(id))
			ret = read_generator_switching_command(pn, devaddr, id);
		else if ("photovoltaic_charging_current_setting".equals(id))
			ret = read_photovoltaic_charging_current_setting(pn, devaddr, id);
		else if ("battery_nominal_capacity".equals(id))
			ret = read_battery_nominal_capacity(pn, devaddr, id);
		else if ("battery_nominal_voltage".equals(id))
			ret = read_battery_nominal_voltage(pn, devaddr, id);
		else if ("overvoltage".equals(id))
			ret = read_overvoltage(pn, devaddr, id);
		else if ("charging_limit_voltage".equals(id))
			ret = read_charging_limit_voltage(pn, devaddr, id);
		else if ("increase_charging_return_voltage".equals(id))
			ret = read_increase_charging_return_voltage(pn, devaddr, id);
		else if ("over_discharge_voltage".equals(id))
			ret = read_over_discharge_voltage(pn, devaddr, id);
		else if ("stop_charging_current".equals(id))
			ret = read_stop_charging_current(pn, devaddr, id);
		else if ("inverter_485_address_setting".equals(id))
			ret = read_inverter_485_address_setting(pn, devaddr, id);
		else if ("user_password_setting_value".equals(id))
			ret = read_user_password_setting_value(pn, devaddr, id);
		else if ("password_input".equals(id))
			ret = read_password_input(pn, devaddr, id);
		else if ("record_the_fault_code".equals(id))
			ret = read_record_the_fault_code(pn, devaddr, id);
		else if("batt_equal_chg".equals(id))
			ret = read_batt_equal_chg(pn, devaddr, id);
		else if ("app_software_version".equals(id))
			ret = read_app_software_version(pn, devaddr, id);
		else if ("bootloader_software_version".equals(id))
			ret = read_bootloader_software_version(pn, devaddr, id);
		else if ("model_pv_voltage".equals(id))
			ret = read_model_pv_voltage(pn, devaddr, id);
		else if ("pv_charging_current".equals(id))
			ret = read_pv_charging_current(pn, devaddr, id);
		else if ("model_output_power".equals(id))
			ret = read_model_output_power(pn, devaddr, id);
		else if ("charging_priority".equals(id))
			ret = read_charging_priority(pn, devaddr, id);
		else if ("calmeto_ctrl_163".equals(id))
			ret = read_calmeto_ctrl_163(pn, devaddr, id);
		else if ("calmeto_ctrl_172".equals(id))
			ret = read_calmeto_ctrl_172(pn, devaddr, id);
		else if ("calmeto_ctrl_173".equals(id))
			ret = read_calmeto_ctrl_173(pn, devaddr, id);
		else if ("calmeto_ctrl_174".equals(id))
			ret = read_calmeto_ctrl_174(pn, devaddr, id);
		else if ("calmeto_ctrl_175".equals(id))
			ret = read_calmeto_ctrl_175(pn, devaddr, id);
		else if ("calmeto_ctrl_176".equals(id))
			ret = read_calmeto_ctrl_176(pn, devaddr, id);
		else if ("calmeto_ctrl_177".equals(id))
			ret = read_calmeto_ctrl_177(pn, devaddr, id);
		else if ("calmeto_ctrl_178".equals(id))
			ret = read_calmeto_ctrl_178(pn, devaddr, id);
		else if ("calmeto_ctrl_179".equals(id))
			ret = read_calmeto_ctrl_179(pn, devaddr, id);
		else if ("calmeto_ctrl_180".equals(id))
			ret = read_calmeto_ctrl_180(pn, devaddr, id);
		else if ("calmeto_ctrl_181".equals(id))
			ret = read_calmeto_ctrl_181(pn, devaddr, id);
		else if ("calmeto_ctrl_182".equals(id))
			ret = read_calmeto_ctrl_182(pn, devaddr, id);
		else if ("calmeto_ctrl_183".equals(id))
			ret = read_calmeto_ctrl_183(pn, devaddr, id);
		else if ("calmeto_ctrl_184".equals(id))
			ret = read_calmeto_ctrl_184(pn, devaddr, id);
		else if ("calmeto_ctrl_185".equals(id))
			ret = read_calmeto_ctrl_185(pn, devaddr, id);
		else if ("calmeto_ctrl_186".equals(id))
			ret = read_calmeto_ctrl_186(pn, devaddr, id);
		else if ("calmeto_ctrl_187".equals(id))
			ret = read_calmeto_ctrl_187(pn, devaddr, id);
		else if ("calmeto_ctrl_188".equals(id))
			ret = read_calmeto_ctrl_188(pn, devaddr, id);
		else if ("calmeto_ctrl_189".equals(id))
			ret = read_calmeto_ctrl_189(pn, devaddr, id);
		else if ("calmeto_ctrl_190".equals(id))
			ret = read_calmeto_ctrl_190(pn, devaddr, id);
		else if ("calmeto_ctrl_191".equals(id))
			ret = read_calmeto_ctrl_191(pn, devaddr, id);
		else if ("calmeto_ctrl_192".equals(id))
			ret = read_calmeto_ctrl_192(pn, devaddr, id);
		else if ("calmeto_ctrl_193".equals(id))
			ret = read_calmeto_ctrl_193(pn, devaddr, id);
		else if ("calmeto_ctrl_194".equals(id))
			ret = read_calmeto_ctrl_194(pn, devaddr, id);
		else if ("calmeto_ctrl_195".equals(id))
			ret = read_calmeto_ctrl_195(pn, devaddr, id);
		else if ("calmeto_ctrl_196".equals(id))
			ret = read_calmeto_ctrl_196(pn, devaddr, id);
		else if ("calmeto_ctrl_197".equals(id))
			ret = read_calmeto_ctrl_197(pn, devaddr, id);
		else if ("calmeto_ctrl_198".equals(id))
			ret = read_calmeto_ctrl_198(pn, devaddr, id);
		else if ("calmeto_ctrl_199".equals(id))
			ret = read_calmeto_ctrl_199(pn, devaddr, id);
		else if ("calmeto_ctrl_200".equals(id))
			ret = read_calmeto_ctrl_200(pn, devaddr, id);
		else if ("calmeto_ctrl_201".equals(id))
			ret = read_calmeto_ctrl_201(pn, devaddr, id);
		else if ("calmeto_ctrl_202".equals(id))
			ret = read_calmeto_ctrl_202(pn, devaddr, id);
		else if ("calmeto_ctrl_203".equals(id))
			ret = read_calmeto_ctrl_203(pn, devaddr, id);
		else if ("calmeto_ctrl_204".equals(id))
			ret = read_calmeto_ctrl_204(pn, devaddr, id);
		else if ("calmeto_ctrl_205".equals(id))
			ret = read_calmeto_ctrl_205(pn, devaddr, id);
		else if ("calmeto_ctrl_206".equals(id))
			ret = read_calmeto_ctrl_206(pn, devaddr, id);
		else if ("calmeto_ctrl_207".equals(id))
			ret = read_calmeto_ctrl_207(pn, devaddr, id);
		else if ("calmeto_ctrl_208".equals(id))
			ret = read_calmeto_ctrl_208(pn, devaddr, id);
		else if ("calmeto_ctrl_209".equals(id))
			ret = read_calmeto_ctrl_209(pn, devaddr, id);
		else if ("calmeto_ctrl_210".equals(id))
			ret = read_calmeto_ctrl_210(pn, devaddr, id);
		else {
			// An unmatched id is logged as an error and null is returned at once, before the
			// null-result check below.
			if (Log.isError())
				Log.error(
						"unsupported read operation, pn: %s, devaddr: %d, id: %s",
						pn, devaddr, id);

			return null;
		}

		// Catches a matched id whose builder produced no frame, and reports it with the same
		// message used for an unknown id.
		if (ret == null) {
			if (Log.isError())
				Log.error(
						"unsupported read operation, pn: %s, devaddr: %d, id: %s",
						pn, devaddr, id);
			return null;
		}
		// Success is logged only at debug level, and the request bytes themselves are not logged.
		if (Log.isDebug())
			Log.debug("pn: %s, devaddr: %d, id: %s", pn, devaddr, id);

		return ret;
	}
	/**
	 * Each read_ method ignores pn and id and builds a function-03 request for one register at its
	 * fixed address.
	 */
	private byte[] read_charging_priority(String pn, byte devaddr, String id){
		return new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE20F, 1).bytes();
	}
	private byte[] read_model_output_power(String pn, byte devaddr, String id){
		return new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE118, 1).bytes();
	}
	private byte[] read_pv_charging_current(String pn, byte devaddr, String id){
		return new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE120, 1).bytes();
	}
	private byte[] read_model_pv_voltage(String pn, byte devaddr, String id){
		return new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE11F, 1).bytes();
	}
	
	private byte[] read_bootloader_software_version(String pn, byte devaddr, String id){
		return new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0x0015, 1).bytes();
	}
	private byte[] read_app_software_version(String pn, byte devaddr, String id){
		return new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0x0014, 1).bytes();
	}
	private byte[] read_batt_equal_chg(String pn, byte devaddr, String id){
		return new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xDF0D, 1).bytes();
	}
	
	private byte[] read_record_the_fault_code(String pn, byte devaddr, String id){
		return new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE213, 1).bytes();
	}
	
	private byte[] read_password_input(String pn, byte devaddr, String id){
		return new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE203, 1).bytes();
	}
	
	private byte[] read_user_password_setting_value(String pn, byte devaddr, String id){
		return new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE202, 1).bytes();
	}
	
	private byte[] read_inverter_485_address_setting(String pn, byte devaddr, String id){
		return new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE200, 1).bytes();
	}
	
	private byte[] read_stop_charging_current(String pn, byte devaddr, String id){
		return new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE01C, 1).bytes();
	}
	
	private byte[] read_over_discharge_voltage(String pn, byte devaddr, String id){
		return new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE00D, 1).bytes();
	}
	
	private byte[] read_increase_charging_return_voltage(String pn, byte devaddr, String id){
		return new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE00A, 1).bytes();
	}
	
	private byte[] read_charging_limit_voltage(String pn, byte devaddr, String id){
		return new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE006, 1).bytes();
	}
	
	private byte[] read_overvoltage(String pn, byte devaddr, String id){
		return new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE005, 1).bytes();
	}
	
	private byte[] read_battery_nominal_voltage(String pn, byte devaddr, String id){
		return new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE003, 1).bytes();
	}
	
	private byte[] read_battery_nominal_capacity(String pn, byte devaddr, String id){
		return new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE002, 1).bytes();
	}
	
	private byte[] read_photovoltaic_charging_current_setting(String pn, byte devaddr, String id){
		return new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE001, 1).bytes();
	}
	
	private byte[] read_generator_switching_command(String pn, byte devaddr, String id){
		return new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xDF0C, 1).bytes();
	}
	
	private byte[] read_clear_history(String pn, byte devaddr, String id){
		return new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xDF05, 1).bytes();
	}
	
	private byte[] read_clear_current_alarm(String pn, byte devaddr, String id){
		return new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xDF03, 1).bytes();
	}
	
	private byte[] read_cmd_restore_factory(String pn, byte devaddr, String id){
		return new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xDF02, 1).bytes();
	}
	
	private byte[] read_cmd_machine_reset(String pn, byte devaddr, String id){
		return new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xDF01, 1).bytes();
	}
	
	private byte[] read_cmd_power_onoff(String pn, byte devaddr, String id){
		return new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xDF00, 1).bytes();
	}
	
	/**
	 * Reads one register at 0x020C, even though fieldCtrl writes this id with a function-16 frame
	 * whose register count depends on the value length.
	 */
	private byte[] read_system_time_1(String pn, byte devaddr, String id){
		return new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0x020C, 1).bytes();
	}
	
	/**
	 * Reads 0xE216, the address fieldCtrl writes for id 163.
	 */
	private byte[] read_calmeto_ctrl_163(String pn, byte devaddr, String id){
		return new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE216, 1).bytes();
	}
	
	/**
	 * Ids 172 to 210 read 0xE400 to 0xE426, one register each, matching the addresses their writes
	 * use in fieldCtrl.
	 */
	private byte[] read_calmeto_ctrl_172(String pn, byte devaddr, String id){
		return new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE400, 1).bytes();
	}
	private byte[] read_calmeto_ctrl_173(String pn, byte devaddr, String id){
		return new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE401, 1).bytes();
	}
	private byte[] read_calmeto_ctrl_174(String pn, byte devaddr, String id){
		return new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE402, 1).bytes();
	}
	private byte[] read_calmeto_ctrl_175(String pn, byte devaddr, String id){
		return new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE403, 1).bytes();
	}
	private byte[] read_calmeto_ctrl_176(String pn, byte devaddr, String id){
		return new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE404, 1).bytes();
	}
	private byte[] read_calmeto_ctrl_177(String pn, byte devaddr, String id){
		return new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE405, 1).bytes();
	}
	private byte[] read_calmeto_ctrl_178(String pn, byte devaddr, String id){
		return new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE406, 1).bytes();
	}
	private byte[] read_calmeto_ctrl_179(String pn, byte devaddr, String id){
		return new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE407, 1).bytes();
	}
	private byte[] read_calmeto_ctrl_180(String pn, byte devaddr, String id){
		return new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE408, 1).bytes();
	}
	private byte[] read_calmeto_ctrl_181(String pn, byte devaddr, String id){
		return new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE409, 1).bytes();
	}
	private byte[] read_calmeto_ctrl_182(String pn, byte devaddr, String id){
		return new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE40A, 1).bytes();
	}
	private byte[] read_calmeto_ctrl_183(String pn, byte devaddr, String id){
		return new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE40B, 1).bytes();
	}
	private byte[] read_calmeto_ctrl_184(String pn, byte devaddr, String id){
		return new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE40C, 1).bytes();
	}
	private byte[] read_calmeto_ctrl_185(String pn, byte devaddr, String id){
		return new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE40D, 1).bytes();
	}
	private byte[] read_calmeto_ctrl_186(String pn, byte devaddr, String id){
		return new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE40E, 1).bytes();
	}
	private byte[] read_calmeto_ctrl_187(String pn, byte devaddr, String id){
		return new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE40F, 1).bytes();
	}
	private byte[] read_calmeto_ctrl_188(String pn, byte devaddr, String id){
		return new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE410, 1).bytes();
	}
	private byte[] read_calmeto_ctrl_189(String pn, byte devaddr, String id){
		return new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE411, 1).bytes();
	}
	private byte[] read_calmeto_ctrl_190(String pn, byte devaddr, String id){
		return new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE412, 1).bytes();
	}
	private byte[] read_calmeto_ctrl_191(String pn, byte devaddr, String id){
		return new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE413, 1).bytes();
	}
	private byte[] read_calmeto_ctrl_192(String pn, byte devaddr, String id){
		return new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE414, 1).bytes();
	}
	private byte[] read_calmeto_ctrl_193(String pn, byte devaddr, String id){
		return new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE415, 1).bytes();
	}
	private byte[] read_calmeto_ctrl_194(String pn, byte devaddr, String id){
		return new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE416, 1).bytes();
	}
	private byte[] read_calmeto_ctrl_195(String pn, byte devaddr, String id){
		return new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE417, 1).bytes();
	}
	private byte[] read_calmeto_ctrl_196(String pn, byte devaddr, String id){
		return new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE418, 1).bytes();
	}
	private byte[] read_calmeto_ctrl_197(String pn, byte devaddr, String id){
		return new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE419, 1).bytes();
	}
	private byte[] read_calmeto_ctrl_198(String pn, byte devaddr, String id){
		return new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE41A, 1).bytes();
	}
	private byte[] read_calmeto_ctrl_199(String pn, byte devaddr, String id){
		return new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE41B, 1).bytes();
	}
	private byte[] read_calmeto_ctrl_200(String pn, byte devaddr, String id){
		return new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE41C, 1).bytes();
	}
	private byte[] read_calmeto_ctrl_201(String pn, byte devaddr, String id){
		return new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE41D, 1).bytes();
	}
	private byte[] read_calmeto_ctrl_202(String pn, byte devaddr, String id){
		return new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE41E, 1).bytes();
	}
	private byte[] read_calmeto_ctrl_203(String pn, byte devaddr, String id){
		return new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE41F, 1).bytes();
	}
	private byte[] read_calmeto_ctrl_204(String pn, byte devaddr, String id){
		return new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE420, 1).bytes();
	}
	private byte[] read_calmeto_ctrl_205(String pn, byte devaddr, String id){
		return new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE421, 1).bytes();
	}
	private byte[] read_calmeto_ctrl_206(String pn, byte devaddr, String id){
		return new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE422, 1).bytes();
	}
	private byte[] read_calmeto_ctrl_207(String pn, byte devaddr, String id){
		return new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE423, 1).bytes();
	}
	private byte[] read_calmeto_ctrl_208(String pn, byte devaddr, String id){
		return new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE424, 1).bytes();
	}
	private byte[] read_calmeto_ctrl_209(String pn, byte devaddr, String id){
		return new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE425, 1).bytes();
	}
	private byte[] read_calmeto_ctrl_210(String pn, byte devaddr, String id){
		return new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE426, 1).bytes();
	}
	/**
	 * The 2 CRC bytes at the end of each reply; together with the 3 header bytes from getheadVal
	 * they make up the + 5 in the length checks and the length of 2 stripped by parseData.
	 */
	@Override
	public int getCrcVal() {
		return 2;
	}

	/**
	 * The 3 header bytes before the data in each reply, matching the source offset 3 used in
	 * checkFormat4Segment and format.
	 */
	@Override
	public int getheadVal() {
		return 3;
	}

}
