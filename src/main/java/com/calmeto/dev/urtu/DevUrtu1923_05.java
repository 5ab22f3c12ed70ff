/*
 * Builds the frames for a device that answers in one data segment, and turns its reply into
 * DevData. datFetchCmds returns one fixed poll frame. checkFormat4Segment accepts only a 20-byte
 * reply for segment 0. format strips that reply to the 16 bytes parse requires, and parse wraps
 * them in DevDataUrtu1923_05. fieldCtrl and ctrlRead map the same nine field ids to 9-byte write
 * and read frames whose third byte is a selector from 1 to 9, in the same order for both.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

public class DevUrtu1923_05 extends DevUrtu {
	/**
	 * Bytes around the 16 payload bytes of a segment-0 reply, so a valid reply is 2 + 16 + 2 = 20
	 * bytes.
	 */
	private static final int PREFIX_SEGMENT_0 = 2;
	private static final int SUFFIX_SEGMENT_0 = 2;

	/**
	 * parse and format also hard-code 16, so they must change together with this value.
	 */
	private final static int SEGO_LEN = 16;

	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte devAddr) {
		ArrayList<byte[]> cmds = new ArrayList<>();

		// fillCrc1 recomputes the last byte from bytes 1 to 4: 85 + 0 + 0 + 0 = 85, whose hex text
		// "55" replaces the trailing byte.
		byte[] cmd0 = new byte[] { (byte) -86, (byte) 85, (byte) 0, (byte) 0, (byte) 0, (byte) 85 };
		cmd0 = DevUrtu1923_05.fillCrc1(cmd0, 1, 1);
		cmds.add(cmd0);

		return cmds;
	}

	@Override
	public boolean checkFormat4Segment(String pn, int seg, byte[] dat) {

		if (seg == 0) {
			// The reply must be exactly 20 bytes, and this check runs before any copy, which keeps
			// the copy in parseSeg0 inside the array.
			if (dat.length != (SEGO_LEN + PREFIX_SEGMENT_0 + SUFFIX_SEGMENT_0)) {
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", //
							pn, (SEGO_LEN + PREFIX_SEGMENT_0 + SUFFIX_SEGMENT_0), dat.length);

				return false;
			}

			// The inherited parseUrtuSegment judges bytes 2 to 17, and a null result rejects the
			// segment.
			return parseSeg0(dat, PREFIX_SEGMENT_0, SEGO_LEN) != null;
		}

		return false;
	}

	/**
	 * Copies len bytes from ofst before checking len, so the caller must make sure ofst + len fits
	 * in dat; a len other than 16 then gives null.
	 */
	private final UrtuSegmentVal parseSeg0(byte[] dat, int ofst, int len) {

		byte[] by = new byte[len];
		System.arraycopy(dat, ofst, by, 0, len);

		return len != SEGO_LEN ? null : parseUrtuSegment(0, by);
	}

	@Override
	public byte[] format(ArrayList<byte[]> segdat) {

		// Assumes segdat.get(0) passed checkFormat4Segment: offset 2 plus 16 bytes reaches index
		// 17, and the 2-byte suffix is dropped.
		byte[] dat = new byte[16];

		System.arraycopy(segdat.get(0), PREFIX_SEGMENT_0, dat, 0, SEGO_LEN);

		return dat;
	}

	@Override
	public DevData parse(byte[] dat) {

		if (dat.length != 16)
			return null;

		DevDataUrtu1923_05 dDU = new DevDataUrtu1923_05(this, dat);

		// Returns the DevData only if its own segment parsing succeeds, so callers get a fully
		// parsed object or null.
		return dDU.parseUrtuSegments(dat) ? dDU : null;
	}

	// 校验: 从 start 到 (长度 - end) 的字节累加和取低 8 位, 写入最后 end 个字节
	public static final byte[] fillCrc1(byte[] dat, int start, int end) {

		// The loop bound chars.length equals dat.length - end. For a 9-byte write frame with start
		// = end = 1, bytes 1 to 7 are summed and index 8 is replaced.
		int siz = dat.length - end;

		char[] chars = new char[siz];

		int sum = 0;
		for (int i = start; i < chars.length; i++) {
			// Masking adds each byte as 0..255, so (byte) -54 adds 202, not -54; keeping only the
			// low 8 bits then turns a total of 300 into 44.
			sum += (dat[i] & 0xff);
		}

		sum = sum & 0xff;

		// Writes end bytes over the tail of dat in place and also returns that same array.
		System.arraycopy(Net.hex2bytes(Integer.toHexString(sum)), 0, dat, dat.length - end, end);

		return dat;
	}

	// ============== 字段写 ===============//
	@Override
	public byte[] fieldCtrl(String pn, byte devaddr, String id, byte[] cmd) {

		byte[] by = null;

		// Each supported id reads cmd[0] to cmd[3], so cmd must hold at least four bytes.
		if ("mppt_equalized_charging_voltage".equals(id)) {
			by = ctrl_mppt_equalized_charging_voltage(pn, devaddr, id, cmd);
		} else if ("mppt_floating_charge_voltage".equals(id)) {
			by = ctrl_mppt_floating_charge_voltage(pn, devaddr, id, cmd);
		} else if ("output_timing_time".equals(id)) {
			by = ctrl_output_timing_time(pn, devaddr, id, cmd);
		} else if ("mppt_charging_current".equals(id)) {
			by = ctrl_mppt_charging_current(pn, devaddr, id, cmd);
		} else if ("undervoltage_protection_voltage".equals(id)) {
			by = ctrl_undervoltage_protection_voltage(pn, devaddr, id, cmd);
		} else if ("undervoltage_recovery_voltage".equals(id)) {
			by = ctrl_undervoltage_recovery_voltage(pn, devaddr, id, cmd);
		} else if ("correspondence_address".equals(id)) {
			by = ctrl_correspondence_address(pn, devaddr, id, cmd);
		} else if ("battery_type".equals(id)) {
			by = ctrl_battery_type(pn, devaddr, id, cmd);
		} else if ("number_cells".equals(id)) {
			by = ctrl_number_cells(pn, devaddr, id, cmd);
		} else {
			// An unknown id is logged with cmd as hex, and the method returns null instead of
			// throwing.
			if (Log.isError())
				Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", //
						pn, devaddr, id, Net.byte2HexStrSpace(cmd));

			return null;
		}

		if (by == null) {
			if (Log.isError())
				Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", //
						pn, devaddr, id, Net.byte2HexStrSpace(cmd));

			return null;
		}

		if (Log.isDebug())
			Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, id, Net.byte2HexStrSpace(cmd));

		return by;
	}

	// mppt_equalized_charging_voltage
	private byte[] ctrl_mppt_equalized_charging_voltage(String pn, byte devaddr, String id, byte[] cmd) {

		// Layout is two fixed bytes, selector 1, four value bytes from cmd, then two bytes.
		// fillCrc1 then overwrites the last byte with the low 8 bits of the sum of indices 1 to 7,
		// so the initial 13 is never sent.
		byte[] bytes = { (byte) -86, (byte) -54, (byte) 1, cmd[0], cmd[1], cmd[2], cmd[3], (byte) 0, (byte) 13 };

		return fillCrc1(bytes, 1, 1);
	}

	// mppt_floating_charge_voltage
	private byte[] ctrl_mppt_floating_charge_voltage(String pn, byte devaddr, String id, byte[] cmd) {

		byte[] bytes = { (byte) -86, (byte) -54, (byte) 2, cmd[0], cmd[1], cmd[2], cmd[3], (byte) 0, (byte) 13 };

		return fillCrc1(bytes, 1, 1);
	}

	// output_timing_time
	private byte[] ctrl_output_timing_time(String pn, byte devaddr, String id, byte[] cmd) {

		byte[] bytes = { (byte) -86, (byte) -54, (byte) 3, cmd[0], cmd[1], cmd[2], cmd[3], (byte) 0, (byte) 13 };

		return fillCrc1(bytes, 1, 1);
	}

	// mppt_charging_current
	private byte[] ctrl_mppt_charging_current(String pn, byte devaddr, String id, byte[] cmd) {

		byte[] bytes = { (byte) -86, (byte) -54, (byte) 4, cmd[0], cmd[1], cmd[2], cmd[3], (byte) 0, (byte) 13 };

		return fillCrc1(bytes, 1, 1);
	}

	// undervoltage_protection_voltage
	private byte[] ctrl_undervoltage_protection_voltage(String pn, byte devaddr, String id, byte[] cmd) {

		byte[] bytes = { (byte) -86, (byte) -54, (byte) 5, cmd[0], cmd[1], cmd[2], cmd[3], (byte) 0, (byte) 13 };

		return fillCrc1(bytes, 1, 1);
	}

	// undervoltage_recovery_voltage
	private byte[] ctrl_undervoltage_recovery_voltage(String pn, byte devaddr, String id, byte[] cmd) {

		byte[] bytes = { (byte) -86, (byte) -54, (byte) 6, cmd[0], cmd[1], cmd[2], cmd[3], (byte) 0, (byte) 13 };

		return fillCrc1(bytes, 1, 1);
	}

	// correspondence_address
	private byte[] ctrl_correspondence_address(String pn, byte devaddr, String id, byte[] cmd) {

		byte[] bytes = { (byte) -86, (byte) -54, (byte) 7, cmd[0], cmd[1], cmd[2], cmd[3], (byte) 0, (byte) 13 };

		return fillCrc1(bytes, 1, 1);
	}

	// battery_type
	private byte[] ctrl_battery_type(String pn, byte devaddr, String id, byte[] cmd) {

		byte[] bytes = { (byte) -86, (byte) -54, (byte) 8, cmd[0], cmd[1], cmd[2], cmd[3], (byte) 0, (byte) 13 };

		return fillCrc1(bytes, 1, 1);
	}

	// number_cells
	private byte[] ctrl_number_cells(String pn, byte devaddr, String id, byte[] cmd) {

		byte[] bytes = { (byte) -86, (byte) -54, (byte) 9, cmd[0], cmd[1], cmd[2], cmd[3], (byte) 0, (byte) 13 };

		return fillCrc1(bytes, 1, 1);
	}

	// ============== 字段读 ===============//
	@Override
	public byte[] ctrlRead(String pn, byte devaddr, String id) {

		byte[] by = null;

		// Uses the same id list as fieldCtrl, but the read frames are fixed and do not depend on
		// pn or devaddr.
		if ("mppt_equalized_charging_voltage".equals(id)) {
			by = read_mppt_equalized_charging_voltage(pn, devaddr, id);
		} else if ("mppt_floating_charge_voltage".equals(id)) {
			by = read_mppt_floating_charge_voltage(pn, devaddr, id);
		} else if ("output_timing_time".equals(id)) {
			by = read_output_timing_time(pn, devaddr, id);
		} else if ("mppt_charging_current".equals(id)) {
			by = read_mppt_charging_current(pn, devaddr, id);
		} else if ("undervoltage_protection_voltage".equals(id)) {
			by = read_undervoltage_protection_voltage(pn, devaddr, id);
		} else if ("undervoltage_recovery_voltage".equals(id)) {
			by = read_undervoltage_recovery_voltage(pn, devaddr, id);
		} else if ("correspondence_address".equals(id)) {
			by = read_correspondence_address(pn, devaddr, id);
		} else if ("battery_type".equals(id)) {
			by = read_battery_type(pn, devaddr, id);
		} else if ("number_cells".equals(id)) {
			by = read_number_cells(pn, devaddr, id);
		} else {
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

	// mppt_equalized_charging_voltage
	private byte[] read_mppt_equalized_charging_voltage(String pn, byte devaddr, String id) {

		// The third byte 01 matches the selector written by ctrl_mppt_equalized_charging_voltage,
		// and the four value bytes are zero.
		byte[] bytes = Net.hex2bytesSpace("AA CB 01 00 00 00 00 00 CC");

		return bytes;
	}

	// mppt_floating_charge_voltage
	private byte[] read_mppt_floating_charge_voltage(String pn, byte devaddr, String id) {

		byte[] bytes = Net.hex2bytesSpace("AA CB 02 00 00 00 00 00 CD");

		return bytes;
	}

	// output_timing_time
	private byte[] read_output_timing_time(String pn, byte devaddr, String id) {

		byte[] bytes = Net.hex2bytesSpace("AA CB 03 00 00 00 00 00 CE");

		return bytes;
	}

	// mppt_charging_current
	private byte[] read_mppt_charging_current(String pn, byte devaddr, String id) {

		byte[] bytes = Net.hex2bytesSpace("AA CB 04 00 00 00 00 00 CF");

		return bytes;
	}

	// undervoltage_protection_voltage
	private byte[] read_undervoltage_protection_voltage(String pn, byte devaddr, String id) {

		byte[] bytes = Net.hex2bytesSpace("AA CB 05 00 00 00 00 00 D0");

		return bytes;
	}

	// undervoltage_recovery_voltage
	private byte[] read_undervoltage_recovery_voltage(String pn, byte devaddr, String id) {

		byte[] bytes = Net.hex2bytesSpace("AA CB 06 00 00 00 00 00 D1");

		return bytes;
	}

	// correspondence_address
	private byte[] read_correspondence_address(String pn, byte devaddr, String id) {

		byte[] bytes = Net.hex2bytesSpace("AA CB 07 00 00 00 00 00 D2");

		return bytes;
	}

	// number_cells
	private byte[] read_number_cells(String pn, byte devaddr, String id) {

		// Placed before read_battery_type, but its selector 09 is still the one fieldCtrl pairs
		// with number_cells.
		byte[] bytes = Net.hex2bytesSpace("AA CB 09 00 00 00 00 00 D4");

		return bytes;
	}

	// battery_type
	private byte[] read_battery_type(String pn, byte devaddr, String id) {

		byte[] bytes = Net.hex2bytesSpace("AA CB 08 00 00 00 00 00 D3");

		return bytes;
	}

	@Override
	public int getheadVal() {
		return 3;
	}

	@Override
	public int getCrcVal() {
		return 2;
	}
}
