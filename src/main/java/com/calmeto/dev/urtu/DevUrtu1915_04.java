/*
 * Builds the command frames sent to one device type and checks and joins the replies. Every
 * outgoing frame shares one layout: bytes AA 55, a length byte, 0x90, a function code, 0x10, one
 * or two value bytes, then 55 AA and a one-byte XOR check computed by fillCrc or fillCrc1. Replies
 * arrive as four segment bodies indexed 0 to 3. checkFormat4Segment validates each one by length
 * and by the inherited parseUrtuSegment. format then concatenates their data parts into one
 * 106-byte frame, which parse hands to DevDataUrtu1915_04.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Crypto;
import misc.Log;
import misc.Net;

/**
 * Holds no instance fields, so every result depends only on the arguments and the static
 * constants.
 */
public class DevUrtu1915_04 extends DevUrtu {
	// 每帧中数据域以外的字节数
	private static final int PREFIX_SUFFIX = 10;

	/**
	 * Data bytes carried by segments 0 to 3. Inside each segment body the data starts at offset 7,
	 * and the body must be this length plus 10. The four lengths sum to 106, the only frame size
	 * format builds and parse accepts.
	 */
	private static final int SEGO_LEN = 27;
	private static final int SEG1_LEN = 52;
	private static final int SEG2_LEN = 25;
	private static final int SEG3_LEN = 2;

	/**
	 * Every accepted identifier yields the same frame, because read_sets_the_current_value ignores
	 * its arguments. Neither pn nor devAddr reaches the bytes. The accepted set differs from
	 * fieldCtrl: charging_min_current is accepted only here, while work_mode and
	 * charging_constant_voltage_charging_voltage are accepted only there. A null or unmatched
	 * identifier leaves cmd null, which is logged as an error and returned as null.
	 */
	@Override
	public byte[] ctrlRead(String pn, byte devAddr, String identifier) {
		byte[] cmd = null;
		if ("pv_min_input_voltage".equals(identifier)) {
			cmd = read_sets_the_current_value(pn, devAddr, identifier);
		} else if ("pv_max_input_voltage".equals(identifier)) {
			cmd = read_sets_the_current_value(pn, devAddr, identifier);
		} else if ("fan_min_input_voltage".equals(identifier)) {
			cmd = read_sets_the_current_value(pn, devAddr, identifier);
		} else if ("fan_max_input_voltage".equals(identifier)) {
			cmd = read_sets_the_current_value(pn, devAddr, identifier);
		} else if ("precharge_min_voltage".equals(identifier)) {
			cmd = read_sets_the_current_value(pn, devAddr, identifier);
		} else if ("precharge_max_voltage".equals(identifier)) {
			cmd = read_sets_the_current_value(pn, devAddr, identifier);
		} else if ("precharge_max_current".equals(identifier)) {
			cmd = read_sets_the_current_value(pn, devAddr, identifier);
		} else if ("charging_max_power".equals(identifier)) {
			cmd = read_sets_the_current_value(pn, devAddr, identifier);
		} else if ("charging_max_current".equals(identifier)) {
			cmd = read_sets_the_current_value(pn, devAddr, identifier);
		} else if ("constant_voltage_charging_voltage".equals(identifier)) {
			cmd = read_sets_the_current_value(pn, devAddr, identifier);
		} else if ("charging_min_current".equals(identifier)) {
			cmd = read_sets_the_current_value(pn, devAddr, identifier);
		} else if ("reduce_power_temperature".equals(identifier)) {
			cmd = read_sets_the_current_value(pn, devAddr, identifier);
		} else if ("protection_temperature".equals(identifier)) {
			cmd = read_sets_the_current_value(pn, devAddr, identifier);
		} else if ("parameter_updating".equals(identifier)) {
			cmd = read_sets_the_current_value(pn, devAddr, identifier);
		}
		if (cmd == null) {
			if (Log.isError()) {
				Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devAddr, identifier);
			}
			return null;
		} else {
			if (Log.isDebug()) {
				Log.debug("pn: %s, devaddr: %d, id: %s", pn, devAddr, identifier);
			}
			return cmd;
		}
	}

	/**
	 * Fixed frame with length byte 0x0A, function code 0x05 and data byte 0. Its last byte 0x8F is
	 * the XOR of the ten bytes before it, as fillCrc would compute: AA^55=FF, ^00=FF, ^0A=F5,
	 * ^90=65, ^05=60, ^10=70, ^00=70, ^55=25, ^AA=8F.
	 */
	private byte[] read_sets_the_current_value(String pn, byte devAddr, String identifier) {
		String cmd = "AA 55 00 0A 90 05 10 00 55 AA 8F";
		return Net.hex2bytesSpace(cmd);
	}

	/**
	 * The two-byte setters build 12-byte frames checked by fillCrc1. parameter_updating and
	 * work_mode take one value byte and build 11-byte frames checked by fillCrc. cmd must hold as
	 * many bytes as the chosen builder reads; otherwise an ArrayIndexOutOfBoundsException is
	 * thrown before anything is logged.
	 */
	@Override
	public byte[] fieldCtrl(String pn, byte devAddr, String identifier, byte[] cmd) {
		byte[] cmds = null;
		if ("pv_min_input_voltage".equals(identifier)) {
			cmds = ctrl_pv_min_input_voltage(pn, devAddr, identifier, cmd);
		} else if ("pv_max_input_voltage".equals(identifier)) {
			cmds = ctrl_pv_max_input_voltage(pn, devAddr, identifier, cmd);
		} else if ("fan_min_input_voltage".equals(identifier)) {
			cmds = ctrl_fan_min_input_voltage(pn, devAddr, identifier, cmd);
		} else if ("fan_max_input_voltage".equals(identifier)) {
			cmds = ctrl_fan_max_input_voltage(pn, devAddr, identifier, cmd);
		} else if ("precharge_min_voltage".equals(identifier)) {
			cmds = ctrl_precharge_min_voltage(pn, devAddr, identifier, cmd);
		} else if ("precharge_max_voltage".equals(identifier)) {
			cmds = ctrl_precharge_max_voltage(pn, devAddr, identifier, cmd);
		} else if ("precharge_max_current".equals(identifier)) {
			cmds = ctrl_precharge_max_current(pn, devAddr, identifier, cmd);
		} else if ("charging_max_power".equals(identifier)) {
			cmds = ctrl_charging_max_power(pn, devAddr, identifier, cmd);
		} else if ("charging_max_current".equals(identifier)) {
			cmds = ctrl_charging_max_current(pn, devAddr, identifier, cmd);
		} else if ("constant_voltage_charging_voltage".equals(identifier)) {
			cmds = ctrl_constant_voltage_charging_voltage(pn, devAddr, identifier, cmd);
		} else if ("charging_constant_voltage_charging_voltage".equals(identifier)) {
			cmds = ctrl_charging_constant_voltage_charging_voltage(pn, devAddr, identifier, cmd);
		} else if ("reduce_power_temperature".equals(identifier)) {
			cmds = ctrl_reduce_power_temperature(pn, devAddr, identifier, cmd);
		} else if ("protection_temperature".equals(identifier)) {
			cmds = ctrl_protection_temperature(pn, devAddr, identifier, cmd);
		} else if ("parameter_updating".equals(identifier)) {
			cmds = ctrl_parameter_updating(pn, devAddr, identifier, cmd);
		} else if ("work_mode".equals(identifier)) {
			cmds = ctrl_work_mode(pn, devAddr, identifier, cmd);
		}
		if (cmds == null) {
			if (Log.isError()) {
				Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devAddr, identifier,
						Net.byte2HexStrSpace(cmd));
			}
			return null;
		} else {
			if (Log.isDebug()) {
				Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devAddr, identifier, Net.byte2HexStrSpace(cmd));
			}
			return cmds;
		}

	}

	/**
	 * Uses function code 0x06 and places the single value byte cmd[0] at index 7. Index 2 stays 0
	 * from array initialisation.
	 */
	private byte[] ctrl_work_mode(String pn, byte devAddr, String identifier, byte[] cmd) {
		byte[] cmds = new byte[11];
		cmds[0] = (byte) 0xAA;
		cmds[1] = (byte) 0x55;
		// The length byte equals the frame length minus one: 0x0A for these 11-byte frames and
		// 0x0B for the 12-byte ones.
		cmds[3] = 0x0A;

		cmds[4] = (byte) 0x90;
		cmds[5] = (byte) 0x06;

		cmds[6] = (byte) 0x10;
		cmds[7] = cmd[0];

		cmds[8] = (byte) 0x55;
		cmds[9] = (byte) 0xAA;

		fillCrc(cmds);

		return cmds;

	}

	/**
	 * Uses the same function code 0x01 as the two-byte setters. This frame is one byte shorter,
	 * and its check byte sits at index 10.
	 */
	private byte[] ctrl_parameter_updating(String pn, byte devAddr, String identifier, byte[] cmd) {
		byte[] cmds = new byte[11];
		cmds[0] = (byte) 0xAA;
		cmds[1] = (byte) 0x55;
		cmds[3] = 0x0A;

		cmds[4] = (byte) 0x90;
		cmds[5] = (byte) 0x01;

		cmds[6] = (byte) 0x10;
		cmds[7] = cmd[0];

		cmds[8] = (byte) 0x55;
		cmds[9] = (byte) 0xAA;

		fillCrc(cmds);

		return cmds;

	}

	/**
	 * Copies cmd[0] and cmd[1] unchanged and in the given order to indices 7 and 8, with the
	 * trailer at 9 and 10. The identifier is not encoded, so every two-byte builder in this class
	 * produces a byte-identical frame for the same cmd.
	 */
	private byte[] ctrl_charging_max_current(String pn, byte devAddr, String identifier, byte[] cmd) {
		byte[] cmds = new byte[12];
		cmds[0] = (byte) 0xAA;
		cmds[1] = (byte) 0x55;
		cmds[3] = 0x0B;

		cmds[4] = (byte) 0x90;
		cmds[5] = (byte) 0x01;

		cmds[6] = (byte) 0x10;
		cmds[7] = cmd[0];
		cmds[8] = cmd[1];

		cmds[9] = (byte) 0x55;
		cmds[10] = (byte) 0xAA;

		// Worked example for cmd = {0x01, 0x2C}: FF^00=FF, ^0B=F4, ^90=64, ^01=65, ^10=75, ^01=74,
		// ^2C=58, ^55=0D, ^AA=A7. The check byte written at index 11 is 0xA7.
		fillCrc1(cmds);

		return cmds;
	}

	/**
	 * Same frame as ctrl_charging_max_current for the same two value bytes.
	 */
	private byte[] ctrl_constant_voltage_charging_voltage(String pn, byte devAddr, String identifier, byte[] cmd) {
		byte[] cmds = new byte[12];
		cmds[0] = (byte) 0xAA;
		cmds[1] = (byte) 0x55;
		cmds[3] = 0x0B;

		cmds[4] = (byte) 0x90;
		cmds[5] = (byte) 0x01;

		cmds[6] = (byte) 0x10;
		cmds[7] = cmd[0];
		cmds[8] = cmd[1];

		cmds[9] = (byte) 0x55;
		cmds[10] = (byte) 0xAA;

		fillCrc1(cmds);

		return cmds;
	}

	/**
	 * Same layout and function code as the other two-byte setters; only the fieldCtrl key differs.
	 */
	private byte[] ctrl_charging_constant_voltage_charging_voltage(String pn, byte devAddr, String identifier,
			byte[] cmd) {
		byte[] cmds = new byte[12];
		cmds[0] = (byte) 0xAA;
		cmds[1] = (byte) 0x55;
		cmds[3] = 0x0B;

		cmds[4] = (byte) 0x90;
		cmds[5] = (byte) 0x01;

		cmds[6] = (byte) 0x10;
		cmds[7] = cmd[0];
		cmds[8] = cmd[1];

		cmds[9] = (byte) 0x55;
		cmds[10] = (byte) 0xAA;

		fillCrc1(cmds);

		return cmds;
	}

	/**
	 * Same frame as the other two-byte setters; the two bytes are passed through with no scaling
	 * or range check.
	 */
	private byte[] ctrl_reduce_power_temperature(String pn, byte devAddr, String identifier, byte[] cmd) {
		byte[] cmds = new byte[12];
		cmds[0] = (byte) 0xAA;
		cmds[1] = (byte) 0x55;
		cmds[3] = 0x0B;

		cmds[4] = (byte) 0x90;
		cmds[5] = (byte) 0x01;

		cmds[6] = (byte) 0x10;
		cmds[7] = cmd[0];
		cmds[8] = cmd[1];

		cmds[9] = (byte) 0x55;
		cmds[10] = (byte) 0xAA;

		fillCrc1(cmds);

		return cmds;
	}

	/**
	 * Identical to ctrl_reduce_power_temperature for equal input.
	 */
	private byte[] ctrl_protection_temperature(String pn, byte devAddr, String identifier, byte[] cmd) {
		byte[] cmds = new byte[12];
		cmds[0] = (byte) 0xAA;
		cmds[1] = (byte) 0x55;
		cmds[3] = 0x0B;

		cmds[4] = (byte) 0x90;
		cmds[5] = (byte) 0x01;

		cmds[6] = (byte) 0x10;
		cmds[7] = cmd[0];
		cmds[8] = cmd[1];

		cmds[9] = (byte) 0x55;
		cmds[10] = (byte) 0xAA;

		fillCrc1(cmds);

		return cmds;
	}

	/**
	 * Identical layout; callers must encode the value into exactly the two bytes read here.
	 */
	private byte[] ctrl_charging_max_power(String pn, byte devAddr, String identifier, byte[] cmd) {
		byte[] cmds = new byte[12];
		cmds[0] = (byte) 0xAA;
		cmds[1] = (byte) 0x55;
		cmds[3] = 0x0B;

		cmds[4] = (byte) 0x90;
		cmds[5] = (byte) 0x01;

		cmds[6] = (byte) 0x10;
		cmds[7] = cmd[0];
		cmds[8] = cmd[1];

		cmds[9] = (byte) 0x55;
		cmds[10] = (byte) 0xAA;

		fillCrc1(cmds);

		return cmds;
	}

	/**
	 * Identical layout; bytes beyond cmd[1] are ignored.
	 */
	private byte[] ctrl_precharge_max_current(String pn, byte devAddr, String identifier, byte[] cmd) {
		byte[] cmds = new byte[12];
		cmds[0] = (byte) 0xAA;
		cmds[1] = (byte) 0x55;
		cmds[3] = 0x0B;

		cmds[4] = (byte) 0x90;
		cmds[5] = (byte) 0x01;

		cmds[6] = (byte) 0x10;
		cmds[7] = cmd[0];
		cmds[8] = cmd[1];

		cmds[9] = (byte) 0x55;
		cmds[10] = (byte) 0xAA;

		fillCrc1(cmds);

		return cmds;
	}

	/**
	 * Identical layout to the other two-byte setters.
	 */
	private byte[] ctrl_precharge_max_voltage(String pn, byte devAddr, String identifier, byte[] cmd) {
		byte[] cmds = new byte[12];
		cmds[0] = (byte) 0xAA;
		cmds[1] = (byte) 0x55;
		cmds[3] = 0x0B;

		cmds[4] = (byte) 0x90;
		cmds[5] = (byte) 0x01;

		cmds[6] = (byte) 0x10;
		cmds[7] = cmd[0];
		cmds[8] = cmd[1];

		cmds[9] = (byte) 0x55;
		cmds[10] = (byte) 0xAA;

		fillCrc1(cmds);

		return cmds;
	}

	/**
	 * Identical layout to the other two-byte setters.
	 */
	private byte[] ctrl_precharge_min_voltage(String pn, byte devAddr, String identifier, byte[] cmd) {
		byte[] cmds = new byte[12];
		cmds[0] = (byte) 0xAA;
		cmds[1] = (byte) 0x55;
		cmds[3] = 0x0B;

		cmds[4] = (byte) 0x90;
		cmds[5] = (byte) 0x01;

		cmds[6] = (byte) 0x10;
		cmds[7] = cmd[0];
		cmds[8] = cmd[1];

		cmds[9] = (byte) 0x55;
		cmds[10] = (byte) 0xAA;

		fillCrc1(cmds);

		return cmds;
	}

	/**
	 * Identical layout to the other two-byte setters.
	 */
	private byte[] ctrl_fan_max_input_voltage(String pn, byte devAddr, String identifier, byte[] cmd) {
		byte[] cmds = new byte[12];
		cmds[0] = (byte) 0xAA;
		cmds[1] = (byte) 0x55;
		cmds[3] = 0x0B;

		cmds[4] = (byte) 0x90;
		cmds[5] = (byte) 0x01;

		cmds[6] = (byte) 0x10;
		cmds[7] = cmd[0];
		cmds[8] = cmd[1];

		cmds[9] = (byte) 0x55;
		cmds[10] = (byte) 0xAA;

		fillCrc1(cmds);

		return cmds;
	}

	/**
	 * Identical layout to the other two-byte setters.
	 */
	private byte[] ctrl_fan_min_input_voltage(String pn, byte devAddr, String identifier, byte[] cmd) {
		byte[] cmds = new byte[12];
		cmds[0] = (byte) 0xAA;
		cmds[1] = (byte) 0x55;
		cmds[3] = 0x0B;

		cmds[4] = (byte) 0x90;
		cmds[5] = (byte) 0x01;

		cmds[6] = (byte) 0x10;
		cmds[7] = cmd[0];
		cmds[8] = cmd[1];

		cmds[9] = (byte) 0x55;
		cmds[10] = (byte) 0xAA;

		fillCrc1(cmds);

		return cmds;
	}

	/**
	 * Identical layout to the other two-byte setters.
	 */
	private byte[] ctrl_pv_max_input_voltage(String pn, byte devAddr, String identifier, byte[] cmd) {
		byte[] cmds = new byte[12];
		cmds[0] = (byte) 0xAA;
		cmds[1] = (byte) 0x55;
		cmds[3] = 0x0B;

		cmds[4] = (byte) 0x90;
		cmds[5] = (byte) 0x01;

		cmds[6] = (byte) 0x10;
		cmds[7] = cmd[0];
		cmds[8] = cmd[1];

		cmds[9] = (byte) 0x55;
		cmds[10] = (byte) 0xAA;

		fillCrc1(cmds);

		return cmds;
	}

	/**
	 * Identical layout to the other two-byte setters.
	 */
	private byte[] ctrl_pv_min_input_voltage(String pn, byte devAddr, String identifier, byte[] cmd) {
		byte[] cmds = new byte[12];
		cmds[0] = (byte) 0xAA;
		cmds[1] = (byte) 0x55;
		cmds[3] = 0x0B;

		cmds[4] = (byte) 0x90;
		cmds[5] = (byte) 0x01;

		cmds[6] = (byte) 0x10;
		cmds[7] = cmd[0];
		cmds[8] = cmd[1];

		cmds[9] = (byte) 0x55;
		cmds[10] = (byte) 0xAA;

		fillCrc1(cmds);

		return cmds;
	}

	@Override
	public int getCrcVal() {
		return 1;
	}

	/**
	 * Returns a new list of four 11-byte frames, in order of function codes 0x01 to 0x04 at index
	 * 5. Data byte 7 is left 0, and pn and devAddr are not used. The resulting check bytes are
	 * 0x8B, 0x88, 0x89 and 0x8E; for code 01: FF^0A=F5, ^90=65, ^01=64, ^10=74, ^55=21, ^AA=8B.
	 */
	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte devAddr) {
		ArrayList<byte[]> cmds = new ArrayList<>();
		byte[] cmd1 = new byte[11];
		cmd1[0] = (byte) 0xAA;
		cmd1[1] = (byte) 0x55;
		cmd1[3] = 0x0A;

		cmd1[4] = (byte) 0x90;
		cmd1[5] = (byte) 0x01;

		cmd1[6] = 0x10;
		cmd1[8] = (byte) 0x55;
		cmd1[9] = (byte) 0xAA;

		fillCrc(cmd1);

		cmds.add(cmd1);

		byte[] cmd2 = new byte[11];
		cmd2[0] = (byte) 0xAA;
		cmd2[1] = (byte) 0x55;
		cmd2[3] = 0x0A;

		cmd2[4] = (byte) 0x90;
		cmd2[5] = (byte) 0x02;

		cmd2[6] = 0x10;
		cmd2[8] = (byte) 0x55;
		cmd2[9] = (byte) 0xAA;

		fillCrc(cmd2);
		cmds.add(cmd2);

		byte[] cmd3 = new byte[11];
		cmd3[0] = (byte) 0xAA;
		cmd3[1] = (byte) 0x55;
		cmd3[3] = 0x0A;

		cmd3[4] = (byte) 0x90;
		cmd3[5] = (byte) 0x03;

		cmd3[6] = 0x10;
		cmd3[8] = (byte) 0x55;
		cmd3[9] = (byte) 0xAA;

		fillCrc(cmd3);
		cmds.add(cmd3);

		byte[] cmd4 = new byte[11];
		cmd4[0] = (byte) 0xAA;
		cmd4[1] = (byte) 0x55;
		cmd4[3] = 0x0A;

		cmd4[4] = (byte) 0x90;
		cmd4[5] = (byte) 0x04;

		cmd4[6] = 0x10;
		cmd4[8] = (byte) 0x55;
		cmd4[9] = (byte) 0xAA;

		fillCrc(cmd4);
		cmds.add(cmd4);
		return cmds;
	}

	/**
	 * For example, index 0 requires a 37-byte body whose data occupies offsets 7 to 33. The
	 * literal 10 matches PREFIX_SUFFIX. Any index outside 0 to 3 returns false. checkCrc is not
	 * called here, so check bytes are not verified by this method.
	 */
	@Override
	public boolean checkFormat4Segment(String pn, int segmentIdx, byte[] segmentBody) {
		if (segmentIdx == 0) {
			if (segmentBody.length != (SEGO_LEN + 10)) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEGO_LEN + 10,
							segmentBody.length);
				}
				return false;
			}
			// The parsed value is discarded; only whether it is non-null decides the result.
			UrtuSegmentVal segmentVal = parseSeg0(segmentBody, 7, SEGO_LEN);

			return segmentVal != null;

		} else if (segmentIdx == 1) {
			if (segmentBody.length != (SEG1_LEN + 10)) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG1_LEN + 10,
							segmentBody.length);
				}
				return false;
			}
			UrtuSegmentVal segmentVal = parseSeg1(segmentBody, 7, SEG1_LEN);

			return segmentVal != null;
		} else if (segmentIdx == 2) {
			if (segmentBody.length != (SEG2_LEN + 10)) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG2_LEN + 10,
							segmentBody.length);
				}
				return false;
			}
			UrtuSegmentVal segmentVal = parseSeg2(segmentBody, 7, SEG2_LEN);

			return segmentVal != null;
		} else if (segmentIdx == 3) {
			if (segmentBody.length != (SEG3_LEN + 10)) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG3_LEN + 10,
							segmentBody.length);
				}
				return false;
			}
			UrtuSegmentVal segmentVal = parseSeg3(segmentBody, 7, SEG3_LEN);

			if (segmentVal != null) {
				return true;
			}
			return false;

		}
		return false;
	}

	/**
	 * The copy runs before the length test, so a body shorter than offset plus length throws
	 * IndexOutOfBoundsException rather than returning null. From checkFormat4Segment the length
	 * always equals the constant, so the test cannot fail on that path.
	 */
	private final UrtuSegmentVal parseSeg0(byte[] segmentBody, int segmentOffset, int segmentLen) {
		byte[] segmentUse = new byte[segmentLen];
		System.arraycopy(segmentBody, segmentOffset, segmentUse, 0, segmentLen);

		if (segmentLen != SEGO_LEN) {
			return null;
		}
		UrtuSegmentVal segmentVal = parseUrtuSegment(0, segmentUse);

		return segmentVal;
	}

	/**
	 * Same steps as parseSeg0 for segment 1, copying 52 data bytes.
	 */
	private final UrtuSegmentVal parseSeg1(byte[] segmentBody, int segmentOffset, int segmentLen) {
		byte[] segmentUse = new byte[segmentLen];
		System.arraycopy(segmentBody, segmentOffset, segmentUse, 0, segmentLen);

		if (segmentLen != SEG1_LEN) {
			return null;
		}
		UrtuSegmentVal segmentVal = parseUrtuSegment(1, segmentUse);

		return segmentVal;
	}

	/**
	 * Same steps as parseSeg0 for segment 2, copying 25 data bytes.
	 */
	private final UrtuSegmentVal parseSeg2(byte[] segmentBody, int segmentOffset, int segmentLen) {
		byte[] segmentUse = new byte[segmentLen];
		System.arraycopy(segmentBody, segmentOffset, segmentUse, 0, segmentLen);

		if (segmentLen != SEG2_LEN) {
			return null;
		}

		UrtuSegmentVal segmentVal = parseUrtuSegment(2, segmentUse);

		return segmentVal;

	}

	/**
	 * Segment 3 carries only 2 data bytes, taken from offsets 7 and 8.
	 */
	private final UrtuSegmentVal parseSeg3(byte[] segmentBody, int segmentOffset, int segmentLen) {
		byte[] segmentUse = new byte[segmentLen];
		System.arraycopy(segmentBody, segmentOffset, segmentUse, 0, segmentLen);

		if (segmentLen != SEG3_LEN) {
			return null;
		}
		return parseUrtuSegment(3, segmentUse);
	}

	/**
	 * Data parts land at offsets 0, 27, 79 and 104 of the 106-byte result. Nothing is validated
	 * here. The list needs at least four bodies, each at least 7 plus its segment length long, or
	 * arraycopy throws. Trailing bytes of each body are dropped.
	 */
	@Override
	public byte[] format(ArrayList<byte[]> segmentBodys) {
		byte[] frame = new byte[SEGO_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN];
		System.arraycopy(segmentBodys.get(0), 7, frame, 0, SEGO_LEN);
		System.arraycopy(segmentBodys.get(1), 7, frame, SEGO_LEN, SEG1_LEN);
		System.arraycopy(segmentBodys.get(2), 7, frame, (SEGO_LEN + SEG1_LEN), SEG2_LEN);
		System.arraycopy(segmentBodys.get(3), 7, frame, (SEGO_LEN + SEG1_LEN + SEG2_LEN), SEG3_LEN);
		return frame;
	}

	/**
	 * Any length other than 106 is rejected before an object is built. A DevDataUrtu1915_04 is
	 * returned only when parseUrtuSegments reports success.
	 */
	@Override
	public DevData parse(byte[] frame) {
		if ((frame.length != (SEGO_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN))) {
			return null;
		}

		DevDataUrtu1915_04 devData = new DevDataUrtu1915_04(this, frame);
		boolean successParseDataRsp = devData.parseUrtuSegments(frame);

		return successParseDataRsp ? devData : null;
	}

	public final boolean checkCrc(byte[] frame) {
		// The CRC covers frame[0] to frame[length-4]. It is compared with the two bytes at
		// length-3 and length-2, and the final byte takes part in neither.
		byte[] crcValBytes = Net.short2byte(Crypto.crc16(frame, 0, frame.length - 3));

		for (int i = 0; i < crcValBytes.length; i++) {
			// Each computed byte equal to 40, 13 or 10 is raised by one before comparing, so a
			// computed 13 only matches a received 14.
			if (crcValBytes[i] == 40 || crcValBytes[i] == 13 || crcValBytes[i] == 10)
				crcValBytes[i] += 1;
		}
		short crcPackage = Net.byte2short(frame, frame.length - 3);
		short crcLocal = Net.byte2short(crcValBytes, 0);

		return crcPackage == crcLocal;
	}

	// 校验字节为前 10 个字节的异或, 写入第 11 个字节
	public static final byte[] fillCrc(byte[] frame){
		// Reads only indices 0 to 9, so the frame needs at least 11 bytes. The byte is written to
		// index 10 and then copied to the last index. For 11-byte frames these are the same slot;
		// a longer frame would also have its final byte overwritten.
		byte[] ret = new byte[1];
		frame[10] = (byte) (frame[0] ^ frame[1] ^ frame[2] ^ frame[3] ^ frame[4] ^ frame[5] ^ frame[6] ^ frame[7] ^ frame[8] ^ frame[9]);
		// Prints the check byte as a signed decimal to standard output on every call; for example
		// 0x8B prints as -117.
		System.out.println(frame[10]);
		ret[0] = frame[10];
		System.arraycopy(ret, 0, frame, frame.length - 1, 1);
		// The input array is modified in place and the same array is returned.
		return frame;
	}

	// 校验字节为前 11 个字节的异或, 写入第 12 个字节
	public static final byte[] fillCrc1(byte[] frame){
		// Reads indices 0 to 10, so the frame needs at least 12 bytes. As in fillCrc, the byte is
		// also copied to the last index, prints as a signed decimal, and the same array is
		// returned.
		byte[] ret = new byte[1];
		frame[11] = (byte) (frame[0] ^ frame[1] ^ frame[2] ^ frame[3] ^ frame[4] ^ frame[5] ^ frame[6] ^ frame[7] ^ frame[8] ^ frame[9] ^ frame[10]);
		System.out.println(frame[11]);
		ret[0] = frame[11];
		System.arraycopy(ret, 0, frame, frame.length - 1, 1);
		return frame;
	}
}
