/*
 * Builds and checks serial frames for one inverter model, and joins its seven read segments into
 * one block for parsing. Incoming frames go through checkFormat4Segment, which checks length, then
 * a CRC via checkCrc, then the inherited parseUrtuSegment. format strips each frame's lead, CRC
 * and final bytes and concatenates the seven payloads into 276 bytes, which parse hands to
 * DevDataUrtu09C8. Outgoing requests come from fieldCtrl for writes and ctrlRead for reads; each
 * picks a builder by field id, the builder lays out the command bytes, then calls fillCrc.
 * checkCrc and fillCrc use the same CRC span and byte adjustment, so frames built here pass
 * checkCrc.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Crypto;
import misc.Log;
import misc.Net;

/**
 * Segment numbers 0 to 6 mean the same segment in checkFormat4Segment, in the parseSegN helpers
 * and in the list indexes that format reads.
 */
public class DevUrtu09C8_03 extends DevUrtu {

	/**
	 * Payload lengths of segments 0 to 2. The frame for segment n must hold SEGn_LEN +
	 * PREFIX_SUFFIX bytes; for example segment 1 needs 0x5F + 4 = 99.
	 */
	private static final int SEG0_LEN = 0x6A;
	private static final int SEG1_LEN = 0x5F;
	private static final int SEG2_LEN = 0x01;

	/**
	 * Payload lengths of segments 3 to 6. All seven add up to 106 + 95 + 1 + 36 + 14 + 14 + 10 =
	 * 276, the size that format builds and parse requires.
	 */
	private static final int SEG3_LEN = 0x24;
	private static final int SEG4_LEN = 0x0E;
	private static final int SEG5_LEN = 0x0E;
	private static final int SEG6_LEN = 0x0A;

	/**
	 * Bytes around each payload: one leading byte at index 0, then two CRC bytes and one final
	 * byte after the payload. The payload is therefore data[1 .. length-4].
	 */
	private static final int PREFIX_SUFFIX = 4;

	public DevUrtu09C8_03() {
		super();
	}

	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte devaddr) {
		ArrayList<byte[]> list = new ArrayList<byte[]>();
		list.add(new byte[] {});
		list.add(new byte[] {});
		list.add(new byte[] {});
		list.add(new byte[] {});
		list.add(new byte[] {});
		list.add(new byte[] {});
		list.add(new byte[] {});

		return list;
	}

	/**
	 * Accepts segment index seg (0 to 6) only when its frame is well formed; any other index falls
	 * through to false. For segments 1 to 6 the exact length is checked first, then the CRC, then
	 * the payload must give a non-null parseUrtuSegment result. Any exception is caught and
	 * reported as false instead of being thrown on.
	 */
	@Override
	public boolean checkFormat4Segment(String pn, int seg, byte[] data) {
		try {
			// Segment 0 has no explicit length test. parseSeg0 copies exactly SEG0_LEN bytes from
			// index 1, so a frame too short for that cannot pass: if the CRC test does not reject
			// it, the copy throws and the catch below returns false.
			if (seg == 0x00) {
				if (!checkCrc(data)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(data));
					}
					return false;
				}

				return parseSeg0(data, 1, SEG0_LEN) == null ? false : true;
			} else if (seg == 0x01) {
				// Worked case: SEG1_LEN 0x5F gives 95 + 4 = 99 bytes. The payload is at indices
				// 1..95, the CRC bytes at 96..97 and the final byte at 98.
				if (data.length != SEG1_LEN + PREFIX_SUFFIX) {
					if (Log.isDebug()) {
						Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG1_LEN + PREFIX_SUFFIX, data.length);
					}
					return false;
				}

				if (!checkCrc(data)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(data));
					}
					return false;
				}

				return parseSeg1(data, 1, SEG1_LEN) == null ? false : true;
			} else if (seg == 0x02) {
				if (data.length != SEG2_LEN + PREFIX_SUFFIX) {
					if (Log.isDebug()) {
						Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG2_LEN + PREFIX_SUFFIX, data.length);
					}
					return false;
				}

				if (!checkCrc(data)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(data));
					}
					return false;
				}

				// Segments 2, 3 and 6 pass data.length - PREFIX_SUFFIX as the payload length.
				// After the equality test above this equals the segment's constant, so the result
				// is the same as passing the constant.
				return parseSeg2(data, 1, data.length - PREFIX_SUFFIX) == null ? false : true;
			} else if (seg == 0x03) {
				if (data.length != SEG3_LEN + PREFIX_SUFFIX) {
					if (Log.isDebug()) {
						Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG3_LEN + PREFIX_SUFFIX, data.length);
					}
					return false;
				}

				if (!checkCrc(data)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(data));
					}
					return false;
				}

				return parseSeg3(data, 1, data.length - PREFIX_SUFFIX) == null ? false : true;

			} else if (seg == 0x04) {

				if (data.length != SEG4_LEN + PREFIX_SUFFIX) {
					if (Log.isDebug()) {
						Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG4_LEN + PREFIX_SUFFIX, data.length);
					}
					return false;
				}

				if (!checkCrc(data)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(data));
					}
					return false;
				}

				return parseSeg4(data, 1, SEG4_LEN) == null ? false : true;
			} else if (seg == 0x05) {
				if (data.length != SEG5_LEN + PREFIX_SUFFIX) {
					if (Log.isDebug()) {
						Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG5_LEN + PREFIX_SUFFIX, data.length);
					}
					return false;
				}

				if (!checkCrc(data)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(data));
					}
					return false;
				}

				return parseSeg5(data, 1, SEG5_LEN) == null ? false : true;
			} else if (seg == 0x06) {
				if (data.length != SEG6_LEN + PREFIX_SUFFIX) {
					if (Log.isDebug()) {
						Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG6_LEN + PREFIX_SUFFIX, data.length);
					}
					return false;
				}

				if (!checkCrc(data)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(data));
					}
					return false;
				}

				return parseSeg6(data, 1, data.length - PREFIX_SUFFIX) == null ? false : true;
			}
		} catch (Exception e) {
			// Reached on any exception in the branches above, such as an out-of-range copy. The
			// method then falls to the final false.
			Log.debug("error segment :%s", seg);
			e.printStackTrace();
		}

		return false;
	}

	/**
	 * Copies len bytes starting at offset into a new array and decodes them as segment 0 through
	 * the inherited parseUrtuSegment. The other parseSegN methods follow the same pattern with
	 * their own index and length.
	 */
	private final UrtuSegmentVal parseSeg0(byte[] data, int offset, int len) {
		byte[] dat = new byte[len];
		System.arraycopy(data, offset, dat, 0, len);

		// dat was allocated with length len, so this test rejects any call whose len differs from
		// SEG0_LEN. The copy above has already run, and it throws first if data lacks len bytes
		// after offset.
		if (dat.length != SEG0_LEN) {
			return null;
		}

		return parseUrtuSegment(0, dat);
	}

	private final UrtuSegmentVal parseSeg1(byte[] data, int offset, int len) {
		byte[] dat = new byte[len];
		System.arraycopy(data, offset, dat, 0, len);

		if (dat.length != SEG1_LEN) {
			return null;
		}

		return parseUrtuSegment(1, dat);
	}

	private final UrtuSegmentVal parseSeg2(byte[] data, int offset, int len) {
		byte[] dat = new byte[len];
		System.arraycopy(data, offset, dat, 0, len);

		if (dat.length != SEG2_LEN) {
			return null;
		}

		return parseUrtuSegment(2, dat);
	}

	private final UrtuSegmentVal parseSeg3(byte[] data, int offset, int len) {
		byte[] dat = new byte[len];
		System.arraycopy(data, offset, dat, 0, len);

		if (dat.length != SEG3_LEN) {
			return null;
		}

		return parseUrtuSegment(3, dat);
	}

	private final UrtuSegmentVal parseSeg4(byte[] data, int offset, int len) {
		byte[] dat = new byte[len];
		System.arraycopy(data, offset, dat, 0, len);

		if (dat.length != SEG4_LEN) {
			return null;
		}

		return parseUrtuSegment(4, dat);
	}

	private final UrtuSegmentVal parseSeg5(byte[] data, int offset, int len) {
		byte[] dat = new byte[len];
		System.arraycopy(data, offset, dat, 0, len);

		if (dat.length != SEG5_LEN) {
			return null;
		}

		return parseUrtuSegment(5, dat);
	}

	private final UrtuSegmentVal parseSeg6(byte[] data, int offset, int len) {
		byte[] dat = new byte[len];
		System.arraycopy(data, offset, dat, 0, len);

		if (dat.length != SEG6_LEN) {
			return null;
		}

		return parseUrtuSegment(6, dat);
	}

	/**
	 * Returns true when the two bytes at data.length-3 and data.length-2 match the CRC16 of data[0
	 * .. length-4], after the same byte adjustment that fillCrc applies. The final byte is left
	 * out of both the CRC span and the comparison.
	 */
	public final boolean checkCrc(byte[] data) {
		byte[] crcDat = Net.short2byte(Crypto.crc16(data, 0, data.length - 3));

		// CRC bytes equal to '(', CR or LF are bumped by one
		for (int i = 0; i < crcDat.length; i++) {
			// Applying the same bump that fillCrc applies keeps the two sides equal. For example,
			// a computed byte 0x0D becomes 0x0E both here and in the frame fillCrc wrote, so the
			// comparison still matches.
			if (crcDat[i] == 0x28 || crcDat[i] == 0x0D || crcDat[i] == 0x0A) {
				crcDat[i]++;
			}
		}

		// Both the received pair and the computed pair are read through Net.byte2short, so their
		// byte order is read the same way and the test is a plain 16-bit equality.
		short crc = Net.byte2short(data, data.length - 3);
		short crc2 = Net.byte2short(crcDat, 0);
		return crc == crc2;
	}

	/**
	 * Writes the adjusted CRC of data[0 .. length-4] into data[length-3] and data[length-2] in
	 * place and returns the same array. Callers must set every byte before length-3 first, because
	 * later changes there would make the CRC wrong. The final byte is not covered, so it can be
	 * set before or after.
	 */
	public static final byte[] fillCrc(byte[] data) {
		byte[] crcDat = Net.short2byte(Crypto.crc16(data, 0, data.length - 3));

		// CRC bytes equal to '(', CR or LF are bumped by one
		for (int i = 0; i < crcDat.length; i++) {
			if (crcDat[i] == 0x28 || crcDat[i] == 0x0D || crcDat[i] == 0x0A) {
				crcDat[i]++;
			}
		}
		// Only two bytes are copied, so the last byte of data is left as it was; the builders
		// below put 0x0D there.
		System.arraycopy(crcDat, 0, data, data.length - 3, 2);
		return data;
	}

	/**
	 * Concatenates the payloads of list.get(0) to list.get(6) into one 276-byte block. Byte 0 of
	 * each frame is skipped, and its CRC and final bytes are ignored. Each frame needs at least 1
	 * + SEGn_LEN bytes or arraycopy throws; entries past index 6 are ignored.
	 */
	@Override
	public byte[] format(ArrayList<byte[]> list) {
		byte[] allDat = new byte[SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN];
		// Destination offsets are running sums of the earlier lengths: segment 1 starts at 106,
		// segment 2 at 201, 3 at 202, 4 at 238, 5 at 252 and 6 at 266, ending at 276.
		System.arraycopy(list.get(0), 1, allDat, 0, SEG0_LEN);
		System.arraycopy(list.get(1), 1, allDat, SEG0_LEN, SEG1_LEN);
		System.arraycopy(list.get(2), 1, allDat, SEG1_LEN + SEG0_LEN, SEG2_LEN);
		System.arraycopy(list.get(3), 1, allDat, SEG2_LEN + SEG1_LEN + SEG0_LEN, SEG3_LEN);
		System.arraycopy(list.get(4), 1, allDat, SEG3_LEN + SEG2_LEN + SEG1_LEN + SEG0_LEN, SEG4_LEN);
		System.arraycopy(list.get(5), 1, allDat, SEG4_LEN + SEG3_LEN + SEG2_LEN + SEG1_LEN + SEG0_LEN, SEG5_LEN);
		System.arraycopy(list.get(6), 1, allDat, SEG5_LEN + SEG4_LEN + SEG3_LEN + SEG2_LEN + SEG1_LEN + SEG0_LEN, SEG6_LEN);

		return allDat;
	}

	/**
	 * Accepts only a block of exactly the size format produces, 276 bytes; any other size returns
	 * null before an object is built. The decoded object is returned only when
	 * DevDataUrtu09C8.parseUrtuSegments reports success.
	 */
	@Override
	public DevData parse(byte[] data) {
		if (data.length != SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN) {
			return null;
		}

		DevDataUrtu09C8 dev = new DevDataUrtu09C8(this, data);
		return dev.parseUrtuSegments(data) ? dev : null;
	}

	/**
	 * Builds a write frame for the field named by id from the value bytes in cmd. An id outside
	 * the ten handled here, or a builder that returns null, is logged at error level and gives
	 * null. The numeric builders return null for values outside 2 to 4 bytes.
	 */
	@Override
	public byte[] fieldCtrl(String pn, byte devaddr, String id, byte[] cmd) {
		byte[] ctrl = null;

		// The id strings must match exactly, because equals is case-sensitive. A null id matches
		// no branch, since the literal is the receiver of equals.
		if ("bat_charging_source".equals(id)) { // 充电源
			ctrl = this.ctrl_bat_charging_source(pn, devaddr, id, cmd);
		} else if ("bse_output_source_priority".equals(id)) { // 输出源
			ctrl = this.ctrl_bse_output_source_priority(pn, devaddr, id, cmd);
		} else if ("bat_battery_type".equals(id)) { // 总电池类型
			ctrl = this.ctrl_bat_battery_type(pn, devaddr, id, cmd);
		} else if ("gd_bse_output_frequency".equals(id)) { // 输出频率
			ctrl = this.ctrl_gd_bse_output_frequency(pn, devaddr, id, cmd);
		} else if ("bat_max_charging_current".equals(id)) { // 充电电流
			ctrl = this.ctrl_bat_max_charging_current(pn, devaddr, id, cmd);
		} else if ("bat_ac_charging_current".equals(id)) { // 市电充电电流
			ctrl = this.ctrl_bat_ac_charging_current(pn, devaddr, id, cmd);
		} else if ("bat_battery_cut_off_voltage".equals(id)) { // 放电电压
			ctrl = this.ctrl_bat_battery_cut_off_voltage(pn, devaddr, id, cmd);
		} else if ("bat_charging_bulk_voltage".equals(id)) { // 充电电压 1
			ctrl = this.ctrl_bat_charging_bulk_voltage(pn, devaddr, id, cmd);
		} else if ("bat_charging_float_voltage".equals(id)) { // 充电电压 3
			ctrl = this.ctrl_bat_charging_float_voltage(pn, devaddr, id, cmd);
		} else if ("bat_restore_default_settings".equals(id)) {
			ctrl = this.ctrl_bat_restore_default_settings(pn, devaddr, id, cmd);
		}

		if (ctrl == null) {
			if (Log.isError()) {
				Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, id, Net.byte2HexStrSpace(cmd));
			}
			return null;
		}

		if (Log.isDebug()) {
			Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, id, Net.byte2HexStrSpace(cmd));
		}
		return ctrl;
	}

	// 充电源 - PCP
	private byte[] ctrl_bat_charging_source(String pn, byte devaddr, String id, byte[] cmd) {
		// Layout for the three-letter setters: bytes 0..2 are the command, 3..4 the first two
		// bytes of cmd, 5..6 the CRC over bytes 0..4, and 7 the 0x0D end byte. cmd must hold at
		// least two bytes; any extra bytes are ignored.
		byte[] sd = new byte[6 + 2];
		sd[0] = (byte) 0x50;
		sd[1] = (byte) 0x43;
		sd[2] = (byte) 0x50;
		sd[3] = cmd[0]; // 发送第1个字节
		sd[4] = cmd[1]; // 发送第2个字节
		sd[7] = (byte) 0x0D;

		// Runs after bytes 0..4 are set, because the CRC covers them; the result fills indices 5
		// and 6.
		this.fillCrc(sd);
		return sd;
	}

	// 输出源 - 优先级 POP
	private byte[] ctrl_bse_output_source_priority(String pn, byte devaddr, String id, byte[] cmd) {
		// Same 8-byte layout as ctrl_bat_charging_source; only the command bytes differ.
		byte sd[] = new byte[6 + 2];
		sd[0] = (byte) 0x50;
		sd[1] = (byte) 0x4F;
		sd[2] = (byte) 0x50;
		sd[3] = cmd[0]; // 发送第1个字节
		sd[4] = cmd[1]; // 发送第2个字节
		sd[7] = (byte) 0x0D;

		this.fillCrc(sd);

		return sd;
	}

	// 电池类型 - PBT
	private byte[] ctrl_bat_battery_type(String pn, byte devaddr, String id, byte[] cmd) {
		// Same 8-byte layout as ctrl_bat_charging_source, with its own three command bytes.
		byte[] sd = new byte[6 + 2];
		sd[0] = (byte) 0x50;
		sd[1] = (byte) 0x42;
		sd[2] = (byte) 0x54;
		sd[3] = cmd[0]; // 发送第1个字节
		sd[4] = cmd[1]; // 发送第2个字节
		sd[7] = (byte) 0x0D;

		this.fillCrc(sd);
		return sd;
	}

	// 输出频率 - F
	private byte[] ctrl_gd_bse_output_frequency(String pn, byte devaddr, String id, byte[] cmd) {
		// The frequency frame is shorter: byte 0 is the command, 1..2 the two cmd bytes, 3..4 the
		// CRC over bytes 0..2, and 5 the end byte.
		byte[] sd = new byte[3 + 3];
		sd[0] = (byte) 0x46;
		sd[1] = cmd[0]; // 发送第1个字节
		sd[2] = cmd[1]; // 发送第2个字节
		sd[5] = (byte) 0x0D;

		this.fillCrc(sd);
		return sd;
	}

	// 最大充电电流 - MNCHGC
	private byte[] ctrl_bat_max_charging_current(String pn, byte devaddr, String id, byte[] cmd) {
		byte sd[] = null;
		// Accepts 2, 3 or 4 value bytes. Other lengths return null, which fieldCtrl logs as
		// unsupported.
		if (!(cmd.length > 1 && cmd.length < 5)) { // 2 -- 4 位
			return null;
		}
		// A two-byte value gets a fixed 0x30 at index 6, so its bytes sit at 7..8, the same slots
		// as the last two of a three-byte value. Either way the frame is 12 bytes, with the CRC
		// over 0..8 at 9..10 and the end byte at 11.
		if (cmd.length == 2) { // 两位数时。
			sd = new byte[12];
			sd[0] = (byte) 0x4D;
			sd[1] = (byte) 0x4E;
			sd[2] = (byte) 0x43;
			sd[3] = (byte) 0x48;
			sd[4] = (byte) 0x47;
			sd[5] = (byte) 0x43;
			sd[6] = (byte) 0x30;
			sd[7] = cmd[0]; // 发送第1个字节
			sd[8] = cmd[1]; // 发送第2个字节
			sd[11] = (byte) 0x0D;
		} else {
			if (cmd.length == 3) { // 3位数时。
				sd = new byte[12];
				sd[0] = (byte) 0x4D;
				sd[1] = (byte) 0x4E;
				sd[2] = (byte) 0x43;
				sd[3] = (byte) 0x48;
				sd[4] = (byte) 0x47;
				sd[5] = (byte) 0x43;
				sd[6] = cmd[0]; // 发送第1个字节
				sd[7] = cmd[1]; // 发送第2个字节
				sd[8] = cmd[2]; // 发送第3个字节
				sd[11] = (byte) 0x0D;
			} else {
				// Four value bytes make the frame 13 bytes: the value at 6..9, the CRC over 0..9
				// at 10..11 and the end byte at 12.
				sd = new byte[12 + 1];
				sd[0] = (byte) 0x4D;
				sd[1] = (byte) 0x4E;
				sd[2] = (byte) 0x43;
				sd[3] = (byte) 0x48;
				sd[4] = (byte) 0x47;
				sd[5] = (byte) 0x43;
				sd[6] = cmd[0]; // 发送第1个字节
				sd[7] = cmd[1]; // 发送第2个字节
				sd[8] = cmd[2]; // 发送第3个字节
				sd[9] = cmd[3]; // 发送第4个字节
				sd[12] = (byte) 0x0D;
			}
		}
		this.fillCrc(sd);
		return sd;
	}

	// 市电充电电流 - MUCHGC
	private byte[] ctrl_bat_ac_charging_current(String pn, byte devaddr, String id, byte[] cmd) {
		// Same length rules and three layouts as ctrl_bat_max_charging_current; only byte 1 of the
		// command differs.
		byte sd[] = null;
		if (!(cmd.length > 1 && cmd.length < 5)) { // 2 -- 4 位
			return null;
		}
		if (cmd.length == 2) { // 2 位数时。
			sd = new byte[12];
			sd[0] = (byte) 0x4D;
			sd[1] = (byte) 0x55;
			sd[2] = (byte) 0x43;
			sd[3] = (byte) 0x48;
			sd[4] = (byte) 0x47;
			sd[5] = (byte) 0x43;
			sd[6] = (byte) 0x30;
			sd[7] = cmd[0]; // 发送第1个字节
			sd[8] = cmd[1]; // 发送第2个字节
			sd[11] = (byte) 0x0D;
		} else {
			if (cmd.length == 3) { // 3位数时。
				sd = new byte[12];
				sd[0] = (byte) 0x4D;
				sd[1] = (byte) 0x55;
				sd[2] = (byte) 0x43;
				sd[3] = (byte) 0x48;
				sd[4] = (byte) 0x47;
				sd[5] = (byte) 0x43;
				sd[6] = cmd[0]; // 发送第1个字节
				sd[7] = cmd[1]; // 发送第2个字节
				sd[8] = cmd[2]; // 发送第3个字节
				sd[11] = (byte) 0x0D;
			} else {
				sd = new byte[12 + 1];
				sd[0] = (byte) 0x4D;
				sd[1] = (byte) 0x55;
				sd[2] = (byte) 0x43;
				sd[3] = (byte) 0x48;
				sd[4] = (byte) 0x47;
				sd[5] = (byte) 0x43;
				sd[6] = cmd[0]; // 发送第1个字节
				sd[7] = cmd[1]; // 发送第2个字节
				sd[8] = cmd[2]; // 发送第3个字节
				sd[9] = cmd[3]; // 发送第4个字节
				sd[12] = (byte) 0x0D;
			}
		}
		this.fillCrc(sd);

		return sd;
	}

	// 放电电压 - PSDV
	private byte[] ctrl_bat_battery_cut_off_voltage(String pn, byte devaddr, String id, byte[] cmd) {
		byte sd[] = null;
		if (!(cmd.length > 1 && cmd.length < 5)) { // 2 -- 4 位
			return null;
		}

		if (cmd.length == 2 || cmd.length == 3) {
			if (cmd.length == 2) { // 2 位数时。
				// Voltage frames are 11 bytes: the command at 0..3, a four-byte value field at
				// 4..7, the CRC over 0..7 at 8..9 and the end byte at 10. With two digits, the
				// field is filled out with the fixed bytes 0x2E and 0x30.
				sd = new byte[11];
				sd[0] = (byte) 0x50;
				sd[1] = (byte) 0x53;
				sd[2] = (byte) 0x44;
				sd[3] = (byte) 0x56;
				sd[4] = cmd[0]; // 发送第1个字节
				sd[5] = cmd[1]; // 发送第2个字节
				sd[6] = (byte) 0x2E;
				sd[7] = (byte) 0x30;
				sd[10] = (byte) 0x0D;
			} else {
				if (cmd.length == 3) { // 3位数时。
					sd = new byte[11];
					sd[0] = (byte) 0x50;
					sd[1] = (byte) 0x53;
					sd[2] = (byte) 0x44;
					sd[3] = (byte) 0x56;
					sd[4] = cmd[0]; // 发送第1个字节
					sd[5] = cmd[1]; // 发送第2个字节
					sd[6] = (byte) 0x2E;
					sd[7] = (byte) 0x30;
					sd[10] = (byte) 0x0D;
				}
			}
		} else { // 4位数时。
			if (cmd.length == 4) {
				// Four value bytes fill the whole 4..7 field, with no fixed bytes added.
				sd = new byte[11];
				sd[0] = (byte) 0x50;
				sd[1] = (byte) 0x53;
				sd[2] = (byte) 0x44;
				sd[3] = (byte) 0x56;
				sd[4] = cmd[0]; // 发送第1个字节
				sd[5] = cmd[1]; // 发送第2个字节
				sd[6] = cmd[2]; // 发送第3个字节
				sd[7] = cmd[3]; // 发送第4个字节
				sd[10] = (byte) 0x0D;
			}
		}

		// sd is non-null here, because the length test above limits cmd to 2, 3 or 4 bytes and
		// each of those lengths has a branch that allocates it.
		this.fillCrc(sd);

		return sd;
	}

	// 充电电压 1 - PCVV
	private byte[] ctrl_bat_charging_bulk_voltage(String pn, byte devaddr, String id, byte[] cmd) {
		// Same 11-byte layout and length handling as ctrl_bat_battery_cut_off_voltage, with a
		// different four-byte command.
		byte[] sd = null;

		if (!(cmd.length > 1 && cmd.length < 5)) { // 2 -- 4 位
			return null;
		}

		if (cmd.length == 2 || cmd.length == 3) {
			if (cmd.length == 2) { // 2 位数时。
				sd = new byte[11];
				sd[0] = (byte) 0x50;
				sd[1] = (byte) 0x43;
				sd[2] = (byte) 0x56;
				sd[3] = (byte) 0x56;
				sd[4] = cmd[0]; // 发送第1个字节
				sd[5] = cmd[1]; // 发送第2个字节
				sd[6] = (byte) 0x2E;
				sd[7] = (byte) 0x30;
				sd[10] = (byte) 0x0D;
			} else {
				if (cmd.length == 3) { // 3位数时。
					sd = new byte[11];
					sd[0] = (byte) 0x50;
					sd[1] = (byte) 0x43;
					sd[2] = (byte) 0x56;
					sd[3] = (byte) 0x56;
					sd[4] = cmd[0]; // 发送第1个字节
					sd[5] = cmd[1]; // 发送第2个字节
					sd[6] = (byte) 0x2E;
					sd[7] = (byte) 0x30;
					sd[10] = (byte) 0x0D;
				} // end if
			} // end if
		} else { // 4位数时。
			if (cmd.length == 4) {
				sd = new byte[11];
				sd[0] = (byte) 0x50;
				sd[1] = (byte) 0x43;
				sd[2] = (byte) 0x56;
				sd[3] = (byte) 0x56;
				sd[4] = cmd[0]; // 发送第1个字节
				sd[5] = cmd[1]; // 发送第2个字节
				sd[6] = cmd[2]; // 发送第3个字节
				sd[7] = cmd[3]; // 发送第4个字节
				sd[10] = (byte) 0x0D;
			} // end if
		} // end if

		this.fillCrc(sd);

		return sd;

	}

	// 充电电压 3 - PBFT
	private byte[] ctrl_bat_charging_float_voltage(String pn, byte devaddr, String id, byte[] cmd) {
		// Same 11-byte layout and length handling as ctrl_bat_battery_cut_off_voltage, with its
		// own four-byte command.
		byte[] sd = null;
		if (!(cmd.length > 1 && cmd.length < 5)) { // 2 -- 4 位
			return null;
		}

		if (cmd.length == 2 || cmd.length == 3) { // 2 位数和 3 位数时。
			if (cmd.length == 2) { // 2 位数时。
				sd = new byte[11];
				sd[0] = (byte) 0x50;
				sd[1] = (byte) 0x42;
				sd[2] = (byte) 0x46;
				sd[3] = (byte) 0x54;
				sd[4] = cmd[0]; // 发送第1个字节
				sd[5] = cmd[1]; // 发送第2个字节
				sd[6] = (byte) 0x2E;
				sd[7] = (byte) 0x30;
				sd[10] = (byte) 0x0D;
			} else {
				if (cmd.length == 3) { // 3位数时。
					sd = new byte[11];
					sd[0] = (byte) 0x50;
					sd[1] = (byte) 0x42;
					sd[2] = (byte) 0x46;
					sd[3] = (byte) 0x54;
					sd[4] = cmd[0]; // 发送第1个字节
					sd[5] = cmd[1]; // 发送第2个字节
					sd[6] = (byte) 0x2E;
					sd[7] = (byte) 0x30;
					sd[10] = (byte) 0x0D;

				} // end if
			} // end if
		} else { // 4位数时。
			if (cmd.length == 4) {
				sd = new byte[11];
				sd[0] = (byte) 0x50;
				sd[1] = (byte) 0x42;
				sd[2] = (byte) 0x46;
				sd[3] = (byte) 0x54;
				sd[4] = cmd[0]; // 发送第1个字节
				sd[5] = cmd[1]; // 发送第2个字节
				sd[6] = cmd[2]; // 发送第3个字节
				sd[7] = cmd[3]; // 发送第4个字节
				sd[10] = (byte) 0x0D;
			} // end if

		} // end if

		this.fillCrc(sd);

		return sd;

	}

	// 恢复默认电池设置 - PF
	private byte[] ctrl_bat_restore_default_settings(String pn, byte devaddr, String id, byte[] cmd) {
		// Ignores cmd. The 5-byte frame is two command bytes, the CRC over them at 2..3 and the
		// end byte at 4; fillCrc's span here is 5 - 3 = 2 bytes.
		byte[] sd = new byte[5];
		sd[0] = (byte) 0x50;
		sd[1] = (byte) 0x46;

		sd[4] = (byte) 0x0D;
		this.fillCrc(sd);

		return sd;
	}

	/**
	 * Builds a read request for one of nine field ids. bat_restore_default_settings has a write
	 * builder but no read builder, so it reaches the null branch and is logged as unsupported.
	 * Every read builder below produces the same 8-byte frame, so the request sent does not change
	 * with id.
	 */
	@Override
	public byte[] ctrlRead(String pn, byte devaddr, String id) {
		byte[] sd = null;

		if ("bse_output_source_priority".equals(id)) { // 输出源
			sd = this.read_bse_output_source_priority(pn, devaddr, id);
		} else if ("bat_charging_source".equals(id)) { // 充电源
			sd = this.read_bat_charging_source(pn, devaddr, id);
		} else if ("bat_battery_type".equals(id)) { // 总电池类型
			sd = this.read_bat_battery_type(pn, devaddr, id);
		} else if ("gd_bse_output_frequency".equals(id)) { // 输出频率
			sd = this.read_gd_bse_output_frequency(pn, devaddr, id);
		} else if ("bat_max_charging_current".equals(id)) { // 充电电流
			sd = this.read_bat_max_charging_current(pn, devaddr, id);
		} else if ("bat_ac_charging_current".equals(id)) { // 市电充电电流
			sd = this.read_bat_ac_charging_current(pn, devaddr, id);
		} else if ("bat_battery_cut_off_voltage".equals(id)) { // 放电电压
			sd = this.read_bat_battery_cut_off_voltage(pn, devaddr, id);
		} else if ("bat_charging_bulk_voltage".equals(id)) { // 充电电压 1
			sd = this.read_bat_charging_bulk_voltage(pn, devaddr, id);
		} else if ("bat_charging_float_voltage".equals(id)) { // 充电电压 3
			sd = this.read_bat_charging_float_voltage(pn, devaddr, id);
		}

		if (sd == null) {
			if (Log.isError()) {
				Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devaddr, id);
			}
			return null;
		}

		if (Log.isDebug()) {
			Log.debug("pn: %s, devaddr: %d, id: %s", pn, devaddr, id);
		}
		return sd;
	}

	/**
	 * Read frame layout: five fixed command bytes at 0..4, the CRC over them at 5..6 and the end
	 * byte 0x0D at 7. The other read builders below repeat this frame byte for byte.
	 */
	private byte[] read_bse_output_source_priority(String pn, byte devaddr, String id) {
		byte sd[] = new byte[8];
		sd[0] = (byte) 0x51;
		sd[1] = (byte) 0x50;
		sd[2] = (byte) 0x49;
		sd[3] = (byte) 0x52;
		sd[4] = (byte) 0x49;
		sd[7] = (byte) 0x0D;

		this.fillCrc(sd);
		return sd;
	}

	private byte[] read_bat_charging_source(String pn, byte devaddr, String id) {
		byte sd[] = new byte[8];
		sd[0] = (byte) 0x51;
		sd[1] = (byte) 0x50;
		sd[2] = (byte) 0x49;
		sd[3] = (byte) 0x52;
		sd[4] = (byte) 0x49;
		sd[7] = (byte) 0x0D;
		this.fillCrc(sd);

		return sd;
	}

	private byte[] read_bat_battery_type(String pn, byte devaddr, String id) {
		byte sd[] = new byte[8];
		sd[0] = (byte) 0x51;
		sd[1] = (byte) 0x50;
		sd[2] = (byte) 0x49;
		sd[3] = (byte) 0x52;
		sd[4] = (byte) 0x49;
		sd[7] = (byte) 0x0D;
		this.fillCrc(sd);

		return sd;
	}

	private byte[] read_gd_bse_output_frequency(String pn, byte devaddr, String id) {
		byte sd[] = new byte[8];
		sd[0] = (byte) 0x51;
		sd[1] = (byte) 0x50;
		sd[2] = (byte) 0x49;
		sd[3] = (byte) 0x52;
		sd[4] = (byte) 0x49;
		sd[7] = (byte) 0x0D;
		this.fillCrc(sd);

		return sd;
	}

	private byte[] read_bat_max_charging_current(String pn, byte devaddr, String id) {
		byte sd[] = new byte[8];
		sd[0] = (byte) 0x51;
		sd[1] = (byte) 0x50;
		sd[2] = (byte) 0x49;
		sd[3] = (byte) 0x52;
		sd[4] = (byte) 0x49;
		sd[7] = (byte) 0x0D;

		this.fillCrc(sd);
		return sd;
	}

	private byte[] read_bat_ac_charging_current(String pn, byte devaddr, String id) {
		byte sd[] = new byte[8];
		sd[0] = (byte) 0x51;
		sd[1] = (byte) 0x50;
		sd[2] = (byte) 0x49;
		sd[3] = (byte) 0x52;
		sd[4] = (byte) 0x49;
		sd[7] = (byte) 0x0D;

		this.fillCrc(sd);

		return sd;
	}

	private byte[] read_bat_battery_cut_off_voltage(String pn, byte devaddr, String id) {
		byte sd[] = new byte[8];
		sd[0] = (byte) 0x51;
		sd[1] = (byte) 0x50;
		sd[2] = (byte) 0x49;
		sd[3] = (byte) 0x52;
		sd[4] = (byte) 0x49;
		sd[7] = (byte) 0x0D;

		this.fillCrc(sd);

		return sd;
	}

	private byte[] read_bat_charging_bulk_voltage(String pn, byte devaddr, String id) {
		byte sd[] = new byte[8];
		sd[0] = (byte) 0x51;
		sd[1] = (byte) 0x50;
		sd[2] = (byte) 0x49;
		sd[3] = (byte) 0x52;
		sd[4] = (byte) 0x49;
		sd[7] = (byte) 0x0D;

		this.fillCrc(sd);

		return sd;
	}

	private byte[] read_bat_charging_float_voltage(String pn, byte devaddr, String id) {
		byte sd[] = new byte[8];
		sd[0] = (byte) 0x51;
		sd[1] = (byte) 0x50;
		sd[2] = (byte) 0x49;
		sd[3] = (byte) 0x52;
		sd[4] = (byte) 0x49;
		sd[7] = (byte) 0x0D;

		this.fillCrc(sd);

		return sd;
	}
}
