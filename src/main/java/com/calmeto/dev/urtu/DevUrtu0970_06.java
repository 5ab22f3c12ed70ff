/*
 * Builds and checks serial frames for one device type. Two fetch commands poll two data segments,
 * and each reply is checked for length and checksum. The two payloads are then joined into one
 * 34-byte block and handed to a parser. Control ids become either fixed read frames or write
 * frames that carry caller bytes. Every frame has a 9-byte header, a payload, two checksum bytes
 * and a final 0x0D, and fillCrc both builds that checksum and, through checkCrc, verifies it.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

public class DevUrtu0970_06 extends DevUrtu {

	// 协议固定为2段
	private static final int PREFIX_SUFFIX = 12;

	/**
	 * Payload size of segment 0. Segment 1 carries 12, so the reply frames are 22 + 12 = 34 bytes
	 * and 12 + 12 = 24 bytes.
	 */
	private static final int SEG_LEN = 22;

	private static final int SEG1_LEN = PREFIX_SUFFIX;

	/** 获取参数指令 */
	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte devaddr) {
		// 2个周期，一共固定获取2遍
		ArrayList<byte[]> cmds = new ArrayList<byte[]>();

		// The two poll frames differ only at index 6. Bytes 9 and 10 start as zero so that fillCrc
		// can write the checksum there.
		byte[] cmd0 = new byte[] { 0x7E, 0x30, 0x31, 0x34, 0x32, 0x3A, 0x32, 0x30, 0x30, 0x0, 0x0, 0x0D };
		fillCrc(cmd0);
		cmds.add(cmd0);

		byte[] cmd1 = new byte[] { 0x7E, 0x30, 0x31, 0x34, 0x32, 0x3A, 0x3A, 0x30, 0x30, 0x0, 0x0, 0x0D };
		fillCrc(cmd1);
		cmds.add(cmd1);

		return cmds;
	}

	@Override
	public boolean checkFormat4Segment(String pn, int seg, byte[] dy) {
		if (seg == 0) {
			// 34 = 9 header bytes + 22 payload bytes + 3 trailing bytes; any other length is
			// rejected before the checksum is examined.
			if (dy.length != 34) {
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, 34, dy.length);
				return false;
			}

			if (!checkCrc(dy)) {
				if (Log.isDebug())
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
							Net.byte2HexStrSpace(dy));
				return false;
			}

			// The segment is accepted only when parsing the 22 bytes that follow the header gives
			// a non-null value.
			return parseSeg0(dy, 9, 22) != null;
		} else if (seg == 1) {
			// 24 = 9 + 12 + 3 for the second segment.
			if (dy.length != 24) {
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, 24, dy.length);
				return false;
			}

			if (!checkCrc(dy)) {
				if (Log.isDebug())
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
							Net.byte2HexStrSpace(dy));
				return false;
			}

			return parseSeg1(dy, 9, PREFIX_SUFFIX) != null;
		}
		return false;
	}

	@Override
	public byte[] format(ArrayList<byte[]> segdat) {
		// 总长度 = seg0.length + seg1.length - PREFIX_SUFFIX * 2
		byte[] dat = new byte[segdat.get(0).length + segdat.get(1).length - PREFIX_SUFFIX * 2];

		// With valid replies the block is 34 + 24 - 24 = 34 bytes, the exact size parse requires.
		// The seg0 payload fills indexes 0..21 and the seg1 payload fills 22..33.
		System.arraycopy(segdat.get(0), 9, dat, 0, 22);
		System.arraycopy(segdat.get(1), 9, dat, 22, 12);
		return dat;
	}

	@Override
	public DevData parse(byte[] dat) {
		// Only a block joined by format has this length.
		if (dat.length != 34)
			return null;

		DevDataUrtu0970_02 dd = new DevDataUrtu0970_02(this, dat);
		return dd.parseUrtuSegments(dat) ? dd : null;
	}

	/**
	 * Copies the payload out of the frame before parsing; any length other than 22 yields null
	 * without parsing.
	 */
	private final UrtuSegmentVal parseSeg0(byte[] dat, int ofst, int len) {
		byte by[] = new byte[len];
		System.arraycopy(dat, ofst, by, 0, len);
		// 解析0号段
		return len != 22 ? null : parseUrtuSegment(0, by);
	}

	/** 解析1号段 */
	private final UrtuSegmentVal parseSeg1(byte[] dat, int ofst, int len) {
		// Same as parseSeg0, but the payload must be 12 bytes.
		byte by[] = new byte[len];
		System.arraycopy(dat, ofst, by, 0, len);

		// 解析1号段
		return len != 12 ? null : parseUrtuSegment(1, by);
	}

	/**
	 * crc校验和（从dat[1]累加到末尾3个字节之前），取和的低两位16进制字符，每个字符前补3组成一个字节
	 * <p>
	 * (dat[0] = 0x7E ... dat[dat.length - 2] = 0, dat[dat.length - 1] = 0x0D)
	 */
	public final static void fillCrc(byte[] dat) {
		int total = 0;
		// Sums every byte from index 1 up to, but not including, the last three, so the 0x7E start
		// byte, the checksum slots and the terminator are excluded.
		for (int i = 1; i < dat.length - 3; i++) {
			total += Net.byte2int(dat[i]);
		}
		String hex = Integer.toHexString(total);
		// Keeps the last two hex digits, which are the low byte of the sum. For example, a total
		// of 0x1A5 gives "1a5" and then "a5".
		hex = hex.substring(hex.length() - 2);

		StringBuffer bs = new StringBuffer();
		for (int i = 0; i < hex.length(); i++) {
			// Adding the int 3 to a String concatenates, so each digit gets a "3" in front: "a5"
			// becomes "3a35" before it is passed to hex2bytes.
			bs.append(0x3 + hex.substring(i, i + 1));
		}

		byte[] crc = Net.hex2bytes(bs.toString());

		// Writes the checksum into the two bytes just before the trailing 0x0D.
		System.arraycopy(crc, 0, dat, dat.length - 3, 2);
	}

	/**
	 * 校验crc<p>
	 * (dat[0] = 0x7E ... dat[dat.length - 2] = crc 0, dat[dat.length - 1] = 0x0D)
	 */
	public final static boolean checkCrc(byte[] dat) {
		// Works on a copy so the received checksum is not overwritten before the comparison.
		byte[] b = new byte[dat.length];
		System.arraycopy(dat, 0, b, 0, dat.length);

		fillCrc(b);
		return Net.byte2short(dat[dat.length - 3]) == Net.byte2short(b[b.length - 3])
				&& Net.byte2short(dat[dat.length - 2]) == Net.byte2short(b[b.length - 2]);
	}

	// ////////////////////////////////////////////////////////////////////////////////////////////////////////
	// 字段写函数，用来将field.ctrl转换为具体的透传指令

	@Override
	public byte[] fieldCtrl(String pn, byte devaddr, String id, byte[] cmd) {
		byte[] by = null;
		// An unknown id leaves by null, so it reaches the error log and returns null.
		if ("battery_charge".equals(id))
			by = ctrl_set_battery_charge(pn, devaddr, id, cmd);
		else if ("write_control".equals(id))
			by = ctrl_set_output_voltage(pn, devaddr, id, cmd);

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

	private byte[] ctrl_set_output_voltage(String pn, byte devaddr, String id, byte[] cmd) {
		// 输出电压
		byte[] by = new byte[26];
		// 固定头
		by[0] = 0x7E;
		by[1] = 0x30;
		by[2] = 0x31;
		by[3] = 0x34;
		by[4] = 0x32;
		by[5] = 0x3A;
		by[6] = 0x33;
		by[7] = 0x30;
		by[8] = 0x37;

		// cmd must hold at least 14 bytes or arraycopy throws. The frame length is 26 = 9 + 14 +
		// 3.
		System.arraycopy(cmd, 0, by, 9, 14);
		by[23] = 0x00;
		by[24] = 0x00;
		by[25] = 0x0D;
		fillCrc(by);

		return by;
	}

	private byte[] ctrl_set_battery_charge(String pn, byte devaddr, String id, byte[] cmd) {
		// 电池组充电电流
		byte[] by = new byte[14];
		// 固定头
		by[0] = 0x7E;
		by[1] = 0x30;
		by[2] = 0x31;
		by[3] = 0x34;
		by[4] = 0x32;
		by[5] = 0x3A;
		by[6] = 0x38;
		by[7] = 0x30;
		by[8] = 0x31;

		// cmd must hold at least 2 bytes. The frame length is 14 = 9 + 2 + 3.
		System.arraycopy(cmd, 0, by, 9, 2);
		by[11] = 0x00;
		by[12] = 0x00;
		by[13] = 0x0D;
		fillCrc(by);

		return by;
	}

	@Override
	public byte[] ctrlRead(String pn, byte devaddr, String id) {

		byte[] by = null;
		// An unknown id is logged and returns null in the else branch.
		if ("set_output_voltage".equals(id))
			by = read_set_output_voltage(pn, devaddr, id);
		else if ("set_output_current".equals(id))
			by = read_set_output_current(pn, devaddr, id);
		else if ("set_battery_current".equals(id))
			by = read_set_battery_current(pn, devaddr, id);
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
	 * The three read helpers return the same fixed 12-byte frame with its checksum bytes already
	 * set, so fillCrc is not called.
	 */
	private byte[] read_set_battery_current(String pn, byte devaddr, String id) {
		return new byte[] { 0x7E, 0x30, 0x31, 0x34, 0x32, 0x3A, 0x3A, 0x30, 0x30, 0x39, 0x3B, 0x0D };
	}
	
	private byte[] read_set_output_current(String pn, byte devaddr, String id) {
		return new byte[] { 0x7E, 0x30, 0x31, 0x34, 0x32, 0x3A, 0x3A, 0x30, 0x30, 0x39, 0x3B, 0x0D };
	}
	
	private byte[] read_set_output_voltage(String pn, byte devaddr, String id) {
		return new byte[] { 0x7E, 0x30, 0x31, 0x34, 0x32, 0x3A, 0x3A, 0x30, 0x30, 0x39, 0x3B, 0x0D };
	}


}
