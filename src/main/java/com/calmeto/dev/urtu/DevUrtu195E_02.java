/*
 * Adapts one device model to the generic DevUrtu flow, where the device's readout arrives as nine
 * segments. Each segment is a fixed-length payload with one framing byte before it and one after
 * it. checkFormat4Segment checks each response on its own, by length and through its parseSegN
 * helper. format then strips the framing and joins the nine payloads into one 830-byte image, and
 * parse accepts only that exact length before handing the image to DevDataUrtu195E. fieldCtrl and
 * ctrlRead map a field id to command bytes, log an error and return null when the id or value does
 * not fit, and rely on the segment index meaning the same thing in datFetchCmds,
 * checkFormat4Segment and format.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

public class DevUrtu195E_02 extends DevUrtu {

	/**
	 * Payload lengths of segments 0 to 8, in segment-index order; their sum, 830, is the size
	 * format builds and parse demands.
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
	 * Framing bytes around each received segment: one before the payload, skipped by offset 1, and
	 * one after it, which is never copied.
	 */
	private static final int PREFIX_SUFFIX = 2;

	/**
	 * Builds nine entries, and the list index is the segment number later passed as seqNo and read
	 * back by format; each command built here is a zero-length array.
	 */
	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte devaddr) {
		ArrayList<byte[]> datFetchCmds = new ArrayList<>();
		datFetchCmds.add(new byte[] {});
		datFetchCmds.add(new byte[] {});
		datFetchCmds.add(new byte[] {});
		datFetchCmds.add(new byte[] {});
		datFetchCmds.add(new byte[] {});
		datFetchCmds.add(new byte[] {});
		datFetchCmds.add(new byte[] {});
		datFetchCmds.add(new byte[] {});
		datFetchCmds.add(new byte[] {});
		return datFetchCmds;
	}

	/**
	 * 每一个段的返回都要进行校验，无需验证校验和
	 */
	@Override
	public boolean checkFormat4Segment(String pn, int seqNo, byte[] buf) {

		// 判断第1段数据
		if (seqNo == 0) {
			// Segment 0 must arrive as exactly 109 bytes, so a 108-byte reply is rejected here
			// before any copy.
			if (buf.length != SEG0_LEN + PREFIX_SUFFIX) {
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG0_LEN + 2, buf.length);
				return false;
			}
			// Offset 1 skips the leading framing byte, so 107 payload bytes are copied and the
			// last byte of buf is left unused; a null from the helper rejects the segment.
			UrtuSegmentVal seg0Val = parseSeg0(buf, 1, SEG0_LEN);
			if (seg0Val == null)
				return false;
		}

		// 判断第2段数据
		else if (seqNo == 1) {
			if (buf.length != SEG1_LEN + PREFIX_SUFFIX) {
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG1_LEN + 2, buf.length);
				return false;
			}
			UrtuSegmentVal seg1Val = parseSeg1(buf, 1, SEG1_LEN);
			if (seg1Val == null)
				return false;
		}

		// 判断第3段数据
		else if (seqNo == 2) {
			// Segment 2 is the shortest: 37 bytes must be received and 35 are kept.
			if (buf.length != SEG2_LEN + PREFIX_SUFFIX) {
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG2_LEN + 2, buf.length);
				return false;
			}
			UrtuSegmentVal seg2Val = parseSeg2(buf, 1, SEG2_LEN);
			if (seg2Val == null)
				return false;
		}

		// 判断第4段数据
		else if (seqNo == 3) {
			// Segment 3 is the longest: 138 bytes must be received and 136 are kept.
			if (buf.length != SEG3_LEN + PREFIX_SUFFIX) {
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG3_LEN + 2, buf.length);
				return false;
			}
			UrtuSegmentVal seg3Val = parseSeg3(buf, 1, SEG3_LEN);
			if (seg3Val == null)
				return false;
		}

		// 判断第5段数据
		else if (seqNo == 4) {
			if (buf.length != SEG4_LEN + PREFIX_SUFFIX) {
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG4_LEN + 2, buf.length);
				return false;
			}
			UrtuSegmentVal seg4Val = parseSeg4(buf, 1, SEG4_LEN);
			if (seg4Val == null)
				return false;
		}

		// 判断第6段数据
		else if (seqNo == 5) {
			if (buf.length != SEG5_LEN + PREFIX_SUFFIX) {
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG5_LEN + 2, buf.length);
				return false;
			}
			UrtuSegmentVal seg5Val = parseSeg5(buf, 1, SEG5_LEN);
			if (seg5Val == null)
				return false;
		}

		// 判断第7段数据
		else if (seqNo == 6) {
			if (buf.length != SEG6_LEN + PREFIX_SUFFIX) {
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG6_LEN + 2, buf.length);
				return false;
			}
			UrtuSegmentVal seg6Val = parseSeg6(buf, 1, SEG6_LEN);
			if (seg6Val == null)
				return false;
		}

		// 判断第8段数据
		else if (seqNo == 7) {
			if (buf.length != SEG7_LEN + PREFIX_SUFFIX) {
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG7_LEN + 2, buf.length);
				return false;
			}
			UrtuSegmentVal seg7Val = parseSeg7(buf, 1, SEG7_LEN);
			if (seg7Val == null)
				return false;
		}

		// 判断第9段数据
		else if (seqNo == 8) {
			if (buf.length != SEG8_LEN + PREFIX_SUFFIX) {
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG8_LEN + 2, buf.length);
				return false;
			}
			UrtuSegmentVal sse8Val = parseSeg8(buf, 1, SEG8_LEN);
			if (sse8Val == null)
				return false;
		}

		// 未知段号
		else
			return false;

		// Reached only when the length matched and that segment's parser returned non-null; any
		// seqNo outside 0 to 8 has already returned false.
		return true;
	}

	/**
	 * <pre>
	 * parse seg0
	 * 
	 * @return null if error
	 */
	private final UrtuSegmentVal parseSeg0(byte[] buf, int offset, int segLen) {
		// Copies segLen bytes starting at offset into a new array, so buf must hold offset plus
		// segLen bytes, which the caller's length check ensures. The result is null if segLen is
		// not the segment 0 length, otherwise whatever parseUrtuSegment returns for index 0.
		byte[] clearBuf = new byte[segLen];
		System.arraycopy(buf, offset, clearBuf, 0, clearBuf.length);
		return segLen != SEG0_LEN ? null : parseUrtuSegment(0, clearBuf);
	}

	/**
	 * <pre>
	 * parse seg1
	 * @return null if error
	 */
	private final UrtuSegmentVal parseSeg1(byte[] buf, int offset, int segLen) {
		// Same copy as for segment 0, with segment index 1 and the segment 1 length.
		byte[] clearBuf = new byte[segLen];
		System.arraycopy(buf, offset, clearBuf, 0, clearBuf.length);
		return segLen != SEG1_LEN ? null : parseUrtuSegment(1, clearBuf);
	}

	/**
	 * <pre>
	 * parse seg2
	 * 
	 * @return null if error
	 */
	private final UrtuSegmentVal parseSeg2(byte[] buf, int offset, int segLen) {
		// Same copy, for segment index 2 with 35 bytes.
		byte[] clearBuf = new byte[segLen];
		System.arraycopy(buf, offset, clearBuf, 0, clearBuf.length);
		return segLen != SEG2_LEN ? null : parseUrtuSegment(2, clearBuf);
	}

	/**
	 * <pre>
	 * parse seg3
	 *
	 * @return null if error
	 */
	private final UrtuSegmentVal parseSeg3(byte[] buf, int offset, int segLen) {
		// Same copy, for segment index 3 with 136 bytes.
		byte[] clearBuf = new byte[segLen];
		System.arraycopy(buf, offset, clearBuf, 0, clearBuf.length);
		return segLen != SEG3_LEN ? null : parseUrtuSegment(3, clearBuf);
	}

	/**
	 * <pre>
	 * parse seg4
	 *
	 * @return null if error
	 */
	private final UrtuSegmentVal parseSeg4(byte[] buf, int offset, int segLen) {
		// Same copy, for segment index 4.
		byte[] clearBuf = new byte[segLen];
		System.arraycopy(buf, offset, clearBuf, 0, clearBuf.length);
		return segLen != SEG4_LEN ? null : parseUrtuSegment(4, clearBuf);
	}

	/**
	 * <pre>
	 * parse seg5
	 *
	 * @return null if error
	 */
	private final UrtuSegmentVal parseSeg5(byte[] buf, int offset, int segLen) {
		// Same copy, for segment index 5 with 88 bytes.
		byte[] clearBuf = new byte[segLen];
		System.arraycopy(buf, offset, clearBuf, 0, clearBuf.length);
		return segLen != SEG5_LEN ? null : parseUrtuSegment(5, clearBuf);
	}

	/**
	 * <pre>
	 * parse seg6
	 *
	 * @return null if error
	 */
	private final UrtuSegmentVal parseSeg6(byte[] buf, int offset, int segLen) {
		// Same copy, for segment index 6.
		byte[] clearBuf = new byte[segLen];
		System.arraycopy(buf, offset, clearBuf, 0, clearBuf.length);
		return segLen != SEG6_LEN ? null : parseUrtuSegment(6, clearBuf);
	}

	/**
	 * <pre>
	 * parse seg7
	 *
	 * @return null if error
	 */
	private final UrtuSegmentVal parseSeg7(byte[] buf, int offset, int segLen) {
		// Same copy, for segment index 7 with 101 bytes.
		byte[] clearBuf = new byte[segLen];
		System.arraycopy(buf, offset, clearBuf, 0, clearBuf.length);
		return segLen != SEG7_LEN ? null : parseUrtuSegment(7, clearBuf);
	}

	/**
	 * <pre>
	 * parse seg8
	 * @return null if error
	 */
	private final UrtuSegmentVal parseSeg8(byte[] buf, int offset, int segLen) {
		// Same copy, for the last segment, index 8, with 36 bytes.
		byte[] clearBuf = new byte[segLen];
		System.arraycopy(buf, offset, clearBuf, 0, clearBuf.length);
		return segLen != SEG8_LEN ? null : parseUrtuSegment(8, clearBuf);
	}

	@Override
	public byte[] format(ArrayList<byte[]> arrayList) {

		// Each payload lands at the running sum of the earlier lengths: segment 1 at 107, segment
		// 2 at 214, segment 3 at 249 and segment 8 at 794.
		byte[] buf = new byte[SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN];
		// Source offset 1 drops each segment's leading framing byte. The list must hold the nine
		// segments in segment order, each at least its payload length plus one, or get or
		// arraycopy throws.
		System.arraycopy(arrayList.get(0), 1, buf, 0, SEG0_LEN);
		System.arraycopy(arrayList.get(1), 1, buf, SEG0_LEN, SEG1_LEN);
		System.arraycopy(arrayList.get(2), 1, buf, SEG0_LEN + SEG1_LEN, SEG2_LEN);
		System.arraycopy(arrayList.get(3), 1, buf, SEG0_LEN + SEG1_LEN + SEG2_LEN, SEG3_LEN);
		System.arraycopy(arrayList.get(4), 1, buf, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN, SEG4_LEN);
		System.arraycopy(arrayList.get(5), 1, buf, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN, SEG5_LEN);
		System.arraycopy(arrayList.get(6), 1, buf, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN, SEG6_LEN);
		System.arraycopy(arrayList.get(7), 1, buf, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN, SEG7_LEN);
		System.arraycopy(arrayList.get(8), 1, buf, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN, SEG8_LEN);
		return buf;
	}

	@Override
	public DevData parse(byte[] buf) {
		// Any other length, such as an empty array or a single raw segment, yields null without
		// building a DevDataUrtu195E.
		if (buf.length != SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN)
			return null;
		DevDataUrtu195E devDataUrtu195E = new DevDataUrtu195E(this, buf);
		// The object is returned only when parseUrtuSegments reports success on the same bytes;
		// otherwise the caller gets null.
		return devDataUrtu195E.parseUrtuSegments(buf) ? devDataUrtu195E : null;
	}

	@Override
	public byte[] fieldCtrl(String pn, byte devaddr, String id, byte[] val) {

		// Dispatch uses exact, case-sensitive id matches. The 24V and 48V ids reuse the 12V
		// builder, so all three give the same command for the same val.
		byte[] devCmd = null;

		if ("cltd_inverter_remote_switch".equals(id))
			devCmd = ctrl_cltd_inverter_remote_switch(pn, devaddr, id, val);
		else if ("cltd_set_output_priority".equals(id))
			devCmd = ctrl_cltd_set_output_priority(pn, devaddr, id, val);
		else if ("cltd_set_output_mode".equals(id))
			devCmd = ctrl_cltd_set_output_mode(pn, devaddr, id, val);
		else if ("cltd_battery_mode".equals(id))
			devCmd = ctrl_cltd_battery_mode(pn, devaddr, id, val);
		else if ("cltd_charging_priority".equals(id))
			devCmd = ctrl_cltd_charging_priority(pn, devaddr, id, val);
		else if ("cltd_mains_charging_current".equals(id))
			devCmd = ctrl_cltd_mains_charging_current(pn, devaddr, id, val);
		else if ("cltd_maximum_charging_current".equals(id))
			devCmd = ctrl_cltd_maximum_charging_current(pn, devaddr, id, val);
		else if ("cltd_12Vbattery_input".equals(id))
			devCmd = ctrl_cltd_12Vbattery_input(pn, devaddr, id, val);
		else if ("cltd_24Vbattery_input".equals(id))
			devCmd = ctrl_cltd_12Vbattery_input(pn, devaddr, id, val);
		else if ("cltd_48Vbattery_input".equals(id))
			devCmd = ctrl_cltd_12Vbattery_input(pn, devaddr, id, val);
		else if ("cltd_Three_phase_data".equals(id))
			devCmd = ctrl_cltd_Three_phase_data(pn, devaddr, id, val);
		else if ("cltd_Communication_function".equals(id))
			devCmd = ctrl_cltd_Communication_function(pn, devaddr, id, val);
		else {
			// Unknown ids end here with an error log and null.
			if (Log.isError())
				Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, id, Net.byte2HexStrSpace(val));
			return null;
		}

		// A known id whose builder rejects val, such as a five-byte mains current, ends with the
		// same log and null.
		if (devCmd == null) {
			if (Log.isError())
				Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, id, Net.byte2HexStrSpace(val));
			return null;
		}

		// The debug line prints the incoming val bytes, not the devCmd being returned.
		if (Log.isDebug())
			Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, id, Net.byte2HexStrSpace(val));

		return devCmd;
	}

	/**
	 * 逆变器远程开关，两种取值均返回空指令
	 */
	private byte[] ctrl_cltd_inverter_remote_switch(String pn, byte devaddr, String id, byte[] cmd) {

		return Net.byte2HexStr(cmd).contains("00") ? new byte[] {} : new byte[] {
		};
	}

	/**
	 * 输出优先级设置 (OPR)
	 */
	private byte[] ctrl_cltd_set_output_priority(String pn, byte devaddr, String id, byte[] output) {
		// output must hold at least two bytes. Only output[0] and output[1] go between three fixed
		// leading bytes and a trailing 13, so extra bytes are ignored and fewer bytes throw
		// ArrayIndexOutOfBoundsException.
		return new byte[] { 79, 80, 82, output[0], output[1], 13 };
	}

	/**
	 * 输出模式设置 (OPM)
	 */
	private byte[] ctrl_cltd_set_output_mode(String pn, byte devaddr, String id, byte[] output) {
		// Same six-byte layout as the output priority command, with a different third byte and the
		// same two-byte precondition.
		return new byte[] { 79, 80, 77, output[0], output[1], 13 };
	}

	/**
	 * 电池控制
	 */
	private byte[] ctrl_cltd_battery_mode(String pn, byte devaddr, String id, byte[] batteryType) {
		// Only batteryType[0] is used, so the command is always six bytes and an empty array
		// throws.
		return new byte[] { 0x54, 0x42, 0x41, 0x54, batteryType[0], 0x0D };
	}

	/**
	 * 充电优先级设置 (CPR)
	 */
	private byte[] ctrl_cltd_charging_priority(String pn, byte devaddr, String id, byte[] cmd) {
		// Six-byte command built from cmd[0] and cmd[1]; cmd needs at least two bytes.
		return new byte[] { 67, 80, 82, cmd[0], cmd[1], 13 };
	}

	/**
	 * 市电充电电流设置 (GCC)，不足三位时左侧补'0'
	 */
	private byte[] ctrl_cltd_mains_charging_current(String pn, byte devaddr, String id, byte[] cmd) {

		// Pads the value to three bytes with 48 on the left, so a two-byte val {a, b} gives 71 67
		// 67 48 a b 13. An empty val or one of four or more bytes returns null, which fieldCtrl
		// logs.
		if (cmd.length == 3)
			return new byte[] { 71, 67, 67, cmd[0], cmd[1], cmd[2], 13 };
		else if (cmd.length == 2)
			return new byte[] { 71, 67, 67, 48, cmd[0], cmd[1], 13 };
		else if (cmd.length == 1)
			return new byte[] { 71, 67, 67, 48, 48, cmd[0], 13 };
		else
			return null;
	}

	/**
	 * 充电最大电流设置
	 */
	private byte[] ctrl_cltd_maximum_charging_current(String pn, byte devaddr, String id, byte[] cmd) {
		// Unlike the mains current builder, a one-byte value is not padded and returns null. Two
		// bytes get one 48 pad, giving an eight-byte command.
		if (cmd.length == 3)
			return new byte[] { 67, 72, 71, 67, cmd[0], cmd[1], cmd[2], 13 };
		else if (cmd.length == 2)
			return new byte[] { 67, 72, 71, 67, 48, cmd[0], cmd[1], 13 };
		else
			return null;
	}

	/**
	 * 电池电压输入设置 (EOD)，需要4字节输入
	 */
	private byte[] ctrl_cltd_12Vbattery_input(String pn, byte devaddr, String id, byte[] read) {

		// The range test admits length 4 only. The four bytes are sent in order between three
		// fixed bytes and a trailing 13, and any other length returns null.
		if (read.length > 3 && read.length <= 4)
			return new byte[] { 69, 79, 68, read[0], read[1], read[2], read[3], 13, };

		return null;
	}

	/**
	 * 三相数据
	 */
	private byte[] ctrl_cltd_Three_phase_data(String pn, byte devaddr, String id, byte[] read) {
		// read must be non-empty. read[0] sits between two fixed 84 bytes, giving a four-byte
		// command.
		return new byte[] { 84, read[0], 84, 13 };
	}

	/**
	 * 通信功能
	 */
	private byte[] ctrl_cltd_Communication_function(String pn, byte devaddr, String id, byte[] read) {
		// Same four-byte shape as the three-phase command, with 83 after read[0] instead of 84.
		return new byte[] { 84, read[0], 83, 13 };
	}

	@Override
	public byte[] ctrlRead(String pn, byte devaddr, String id) {
		byte[] devCmd = null;

		// Covers fewer ids than fieldCtrl: the inverter switch, three-phase and communication ids
		// fall to the error branch here.
		if ("cltd_set_output_priority".equals(id))
			devCmd = read_cltd_set_output_priority(pn, devaddr, id);
		else if ("cltd_set_output_mode".equals(id))
			devCmd = read_cltd_set_output_mode(pn, devaddr, id);
		else if ("cltd_battery_mode".equals(id))
			devCmd = read_cltd_battery_mode(pn, devaddr, id);
		else if ("cltd_charging_priority".equals(id))
			devCmd = read_cltd_charging_priority(pn, devaddr, id);
		else if ("cltd_mains_charging_current".equals(id))
			devCmd = read_cltd_mains_charging_current(pn, devaddr, id);
		else if ("cltd_maximum_charging_current".equals(id))
			devCmd = read_cltd_maximum_charging_current(pn, devaddr, id);
		else if ("cltd_12Vbattery_input".equals(id))
			devCmd = read_cltd_12Vbattery_input(pn, devaddr, id);
		else if ("cltd_24Vbattery_input".equals(id))
			devCmd = read_cltd_12Vbattery_input(pn, devaddr, id);
		else if ("cltd_48Vbattery_input".equals(id))
			devCmd = read_cltd_12Vbattery_input(pn, devaddr, id);
		else {
			if (Log.isError())
				Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devaddr, id);
			return null;
		}

		// Each read builder below returns a zero-length array rather than null, so every accepted
		// id yields an empty command.
		if (devCmd == null) {
			if (Log.isError())
				Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devaddr, id);
			return null;
		}

		return devCmd;
	}

	/** 读取：输出优先级 */
	private byte[] read_cltd_set_output_priority(String pn, byte devaddr, String id) {
		// Takes no input and returns a new zero-length array, like the other read builders that
		// follow.
		return new byte[] {};
	}

	/** 读取：输出模式选择 */
	private byte[] read_cltd_set_output_mode(String pn, byte devaddr, String id) {
		return new byte[] {};
	}

	/** 读取：电池类型 */
	private byte[] read_cltd_battery_mode(String pn, byte devaddr, String id) {
		return new byte[] {};
	}

	/** 读取：充电优先级设置 */
	private byte[] read_cltd_charging_priority(String pn, byte devaddr, String id) {
		return new byte[] {};
	}

	/** 读取：市电最大充电电流 */
	private byte[] read_cltd_mains_charging_current(String pn, byte devaddr, String id) {
		return new byte[] {};
	}

	/** 读取：最大充电电流设置 */
	private byte[] read_cltd_maximum_charging_current(String pn, byte devaddr, String id) {
		return new byte[] {};
	}

	/** 读取：电池电压输入 */
	private byte[] read_cltd_12Vbattery_input(String pn, byte devaddr, String id) {
		return new byte[] {};
	}

}
