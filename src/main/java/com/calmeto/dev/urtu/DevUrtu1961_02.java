/*
 * Drives one family of URTU devices: it builds five fetch requests, checks each reply segment by
 * its exact length, and for segments 3 and 4 also by a one-byte additive checksum. It then strips
 * the framing from each segment, joins the payloads into one 138-byte block and hands that block
 * to DevDataUrtu1920 for decoding. Write requests come from fieldCtrl, which maps a control id to
 * a builder of either a 76-byte 'W' frame or a 21-byte 'Z' 0xA5 frame, and read requests come from
 * ctrlRead. checkFormat4Segment and format must agree on each segment's offset and length, and
 * format expects all five segments in index order.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;
import com.calmeto.modbus.ModBus;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

public class DevUrtu1961_02 extends DevUrtu {
	private static final int PREFIX_SUFFIX = 3;
	/**
	 * Payload lengths of segments 0 to 4. They sum to 35+47+20+18+18 = 138, the only length parse
	 * accepts, and they serve both as the copy lengths in format and as the lengths the parseSegN
	 * methods insist on.
	 */
	private static final int SEG0_LEN = 35;
	private static final int SEG1_LEN = 47;
	private static final int SEG2_LEN = 20;
	private static final int SEG3_LEN = 18;
	private static final int SEG4_LEN = 18;
	
	@Override
	public int getheadVal() {
		return 1;
	}
	
	/**
	 * Returns five requests in a fixed order, the same count as the segment indexes
	 * checkFormat4Segment accepts; pn and devaddr are not used.
	 */
	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte devaddr) {
		ArrayList<byte[]> cmds = new ArrayList<byte[]>();

		// The three forwarded requests differ only in their first argument (1, 2, 3); the other
		// arguments, including the empty payload, are identical.
		byte[] cmd0 = ModBus.encodeForward2DeviceReq((short) 0x01, (short) 0x02FF, (byte) 0xff, new byte[] {});
		byte[] cmd1 = ModBus.encodeForward2DeviceReq((short) 0x02, (short) 0x02FF, (byte) 0xff, new byte[] {});
		byte[] cmd2 = ModBus.encodeForward2DeviceReq((short) 0x03, (short) 0x02FF, (byte) 0xff, new byte[] {});

		cmds.add(cmd0);
		cmds.add(cmd1);
		cmds.add(cmd2);

		// The last two entries are built from hex text by Net rather than through
		// ModBus.encodeForward2DeviceReq.
		byte[] cmd3 = Net.hex2bytesSpace("");
		byte[] cmd4 = Net.hex2bytesSpace("");
		cmds.add(cmd3);
		cmds.add(cmd4);

		return cmds;
	}
	
	@Override
	public int getCrcVal() {
		return 1;
	}
	
	/**
	 * Accepts segment indexes 0 to 4 and returns false for any other. Each reply must have an
	 * exact total length; the payload window is then cut out and handed to the inherited
	 * parseUrtuSegment, and a null from it means rejection. Framing around the payload: segment 0
	 * has 9 leading bytes and 45-9-35 = 1 trailing, segment 1 has 9 and 57-9-47 = 1, segment 2 has
	 * 8 and 32-8-20 = 4, and segments 3 and 4 have 2 leading bytes and one trailing checksum byte.
	 */
	@Override
	public boolean checkFormat4Segment(String pn, int segIndex, byte[] dat) {
		if (segIndex == 0) {
			int needLen = 45;

			if (dat.length != needLen) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, needLen, dat.length);
				}

				return false;
			}

			// With dat.length fixed at 45, the window at indexes 9 to 43 is always in range, so
			// the copy inside parseSeg0 cannot throw here.
			UrtuSegmentVal segmentVal = parseSeg0(dat, 9, SEG0_LEN);
			if (segmentVal == null) {
				return false;
			}

			return true;
		} else if (segIndex == 1) {
			int needLen = 57;

			if (dat.length != needLen) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, needLen, dat.length);
				}

				return false;
			}

			// Window 9 to 55 of the 57-byte reply.
			UrtuSegmentVal segmentVal = parseSeg1(dat, 9, SEG1_LEN);
			if (segmentVal == null) {
				return false;
			}

			return true;
		} else if (segIndex == 2) {
			int needLen = 32;

			if (dat.length != needLen) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, needLen, dat.length);
				}

				return false;
			}

			// Segment 2 starts one byte earlier than segments 0 and 1, at offset 8.
			UrtuSegmentVal segmentVal = parseSeg2(dat, 8, SEG2_LEN);
			if (segmentVal == null) {
				return false;
			}

			return true;
		} else if (segIndex == 3) {
			int needLen = 21;

			if (dat.length != needLen) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, needLen, dat.length);
				}

				return false;
			}

			// Only segments 3 and 4 get a checksum test. checkCrc sums indexes 2 to 19 of the
			// 21-byte reply and compares the result with index 20, and that is exactly the range
			// parseSeg3 then takes as payload.
			boolean b = checkCrc(dat);
			if (!b) {
				if (Log.isDebug()) {
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
				}

				return false;
			}

			UrtuSegmentVal segmentVal = parseSeg3(dat, 2, SEG3_LEN);
			if (segmentVal == null) {
				return false;
			}

			return true;
		} else if (segIndex == 4) {
			int needLen = 21;

			if (dat.length != needLen) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, needLen, dat.length);
				}

				return false;
			}

			boolean b = checkCrc(dat);
			if (!b) {
				if (Log.isDebug()) {
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
				}

				return false;
			}

			// Same layout as segment 3: the 18 checksummed bytes at indexes 2 to 19 are the
			// payload.
			UrtuSegmentVal segmentVal = parseSeg4(dat, 2, SEG4_LEN);
			if (segmentVal == null) {
				return false;
			}

			return true;
		}

		// Reached for any segment index outside 0 to 4.
		return false;
	}
	
	/**
	 * Joins the five payloads in index order at offsets 0, 35, 82, 102 and 120, each the running
	 * sum of the previous lengths. It uses the same source offsets 9, 9, 8, 2, 2 as
	 * checkFormat4Segment but does no length checks of its own. Each entry must already have
	 * passed that method; a shorter array or a list of fewer than five entries throws.
	 */
	@Override
	public byte[] format(ArrayList<byte[]> dats) {
		int len = SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN;
		byte[] formated = new byte[len];

		System.arraycopy(dats.get(0), 9, formated, 0 * SEG0_LEN, SEG0_LEN);
		System.arraycopy(dats.get(1), 9, formated, 1 * SEG0_LEN, SEG1_LEN);
		System.arraycopy(dats.get(2), 8, formated, 1 * SEG0_LEN + 1 * SEG1_LEN, SEG2_LEN);
		System.arraycopy(dats.get(3), 2, formated, 1 * SEG0_LEN + 1 * SEG1_LEN + 1 * SEG2_LEN, SEG3_LEN);
		System.arraycopy(dats.get(4), 2, formated, 1 * SEG0_LEN + 1 * SEG1_LEN + 1 * SEG2_LEN + 1 * SEG3_LEN, SEG4_LEN);

		return formated;
	}

	/**
	 * Only a block of exactly 138 bytes, as format produces, is decoded. The same array goes to
	 * the constructor and to parseUrtuSegments, and the object is returned only when that parse
	 * reports success, otherwise null.
	 */
	@Override
	public DevData parse(byte[] dat) {
		if (dat.length != SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN) {
			return null;
		}

		DevDataUrtu1920 _dd = new DevDataUrtu1920(this, dat);

		boolean b = _dd.parseUrtuSegments(dat);

		if (b) {
			return _dd;
		}

		return null;
	}


	/**
	 * 解析第1段
	 */
	public final UrtuSegmentVal parseSeg0(final byte[] dat, final int offset, final int len) {
		// arraycopy runs before the length test, so an out-of-range offset or len throws rather
		// than returning null. The test itself only rejects a len other than SEG0_LEN.
		byte[] segDat = new byte[len];
		System.arraycopy(dat, offset, segDat, 0, len);

		if (len != SEG0_LEN) {
			return null;
		}

		UrtuSegmentVal segVal = parseUrtuSegment(0, segDat);

		return segVal;
	}

	/**
	 * 解析第2段
	 */
	private final UrtuSegmentVal parseSeg1(final byte[] dat, final int offset, final int len) {
		// Same copy-then-check pattern as parseSeg0, with SEG1_LEN and segment index 1.
		byte[] segDat = new byte[len];
		System.arraycopy(dat, offset, segDat, 0, len);

		if (len != SEG1_LEN) {
			return null;
		}

		UrtuSegmentVal segVal = parseUrtuSegment(1, segDat);

		return segVal;
	}

	/**
	 * 解析第3段
	 */
	private final UrtuSegmentVal parseSeg2(final byte[] dat, final int offset, final int len) {
		// Same pattern with SEG2_LEN and segment index 2.
		byte[] segDat = new byte[len];
		System.arraycopy(dat, offset, segDat, 0, len);

		if (len != SEG2_LEN) {
			return null;
		}

		UrtuSegmentVal segVal = parseUrtuSegment(2, segDat);

		return segVal;
	}

	/**
	 * 解析第4段
	 */
	private final UrtuSegmentVal parseSeg3(final byte[] dat, final int offset, final int len) {
		// Same pattern with SEG3_LEN and segment index 3; checkFormat4Segment calls it only after
		// checkCrc has passed.
		byte[] segDat = new byte[len];
		System.arraycopy(dat, offset, segDat, 0, len);

		if (len != SEG3_LEN) {
			return null;
		}

		UrtuSegmentVal segVal = parseUrtuSegment(3, segDat);

		return segVal;
	}

	/**
	 * 解析第5段
	 */
	private final UrtuSegmentVal parseSeg4(final byte[] dat, final int offset, final int len) {
		// Same pattern with SEG4_LEN and segment index 4.
		byte[] segDat = new byte[len];
		System.arraycopy(dat, offset, segDat, 0, len);

		if (len != SEG4_LEN) {
			return null;
		}

		UrtuSegmentVal segVal = parseUrtuSegment(4, segDat);

		return segVal;
	}

	/**
	 * 填充校验和
	 * 
	 * @param dat_send_total_bytes
	 */
	public final static void fillCrc2(byte[] dat_send_total_bytes) {
		// Sums signed bytes from index 2 up to, but not including, the last byte and stores the
		// low 8 bits in the last byte; bytes 0 and 1 never count. Signed and unsigned sums share
		// the same low byte: for bytes 0x02, 0x01, 0xFF the signed sum is 2 and the unsigned sum
		// is 0x102, and both give 0x02.
		int sum = 0;

		for (int i = 2; i < dat_send_total_bytes.length - 1; i++) {
			sum += dat_send_total_bytes[i];
		}

		dat_send_total_bytes[dat_send_total_bytes.length - 1] = (byte) (sum & 0xff);
	}

	/**
	 * 校验数据
	 * 
	 * @param dat
	 * @return
	 */
	public final boolean checkCrc(byte[] dat) {
		// Mirror of fillCrc2: it recomputes the same low-byte sum over indexes 2 to length-2 and
		// compares it with the last byte. An empty array throws at the comparison, because the
		// loop is skipped and index -1 is read.
		int sum = 0;

		for (int i = 2; i < dat.length - 1; i++) {
			sum += dat[i];
		}

		if (dat[dat.length - 1] == (byte) (sum & 0xff)) {
			return true;
		}

		return false;
	}

	/**
	 * Picks a frame builder by control id. An id that matches nothing, including null, logs an
	 * error and returns null. The builders read fixed positions of cval without checking its
	 * length, so cval must hold at least as many bytes as the chosen frame copies: 72 for the 'W'
	 * frame, 16 for a 'Z' frame.
	 */
	@Override
	public byte[] fieldCtrl(String pn, byte devaddr, String cid, byte[] cval) {

		byte[] data = null;

		if ("".equals(cid)) {
			data = ctrl_bse_output_source_priority(pn, devaddr, cid, cval);
		} else if ("".equals(cid)) {
			data = ctrl_bse_output_source_priority(pn, devaddr, cid, cval);
		} else if ("".equals(cid)) {
			data = ctrl_bse_output_source_priority(pn, devaddr, cid, cval);
		} else if ("".equals(cid)) {
			data = ctrl_bse_output_source_priority(pn, devaddr, cid, cval);
		} else if ("".equals(cid)) {
			data = ctrl_bse_output_source_priority(pn, devaddr, cid, cval);
		} else if ("".equals(cid)) {
			data = ctrl_bse_output_source_priority(pn, devaddr, cid, cval);
		} else if ("".equals(cid)) {
			data = ctrl_bse_output_source_priority(pn, devaddr, cid, cval);
		} else if ("".equals(cid)) {
			data = ctrl_bse_output_source_priority(pn, devaddr, cid, cval);
		} else if ("".equals(cid)) {
			data = ctrl_bse_output_source_priority(pn, devaddr, cid, cval);
		} else if ("".equals(cid)) {
			data = ctrl_bse_output_source_priority(pn, devaddr, cid, cval);
		} else if ("".equals(cid)) {
			data = ctrl_bse_output_source_priority(pn, devaddr, cid, cval);
		} else if ("".equals(cid)) {
			data = ctrl_bse_output_source_priority(pn, devaddr, cid, cval);
		} else if ("".equals(cid)) {
			data = ctrl_bse_output_source_priority(pn, devaddr, cid, cval);
		} else if ("".equals(cid)) {
			data = ctrl_bse_output_source_priority(pn, devaddr, cid, cval);
		} else if ("".equals(cid)) {
			data = ctrl_bse_output_source_priority(pn, devaddr, cid, cval);
		} else if ("".equals(cid)) {
			data = ctrl_bse_output_source_priority(pn, devaddr, cid, cval);
		} else if ("".equals(cid)) {
			data = ctrl_bse_output_source_priority(pn, devaddr, cid, cval);
		} else if ("".equals(cid)) {
			data = ctrl_bse_output_source_priority(pn, devaddr, cid, cval);
		} else if ("".equals(cid)) {
			data = ctrl_bse_output_source_priority(pn, devaddr, cid, cval);
		} else if ("".equals(cid)) {
			data = ctrl_bse_output_source_priority(pn, devaddr, cid, cval);
		} else if ("".equals(cid)) {
			data = ctrl_bse_output_source_priority(pn, devaddr, cid, cval);
		} else if ("".equals(cid)) {
			data = ctrl_bse_output_source_priority(pn, devaddr, cid, cval);
		} else if ("".equals(cid)) {
			data = ctrl_bse_output_source_priority(pn, devaddr, cid, cval);
		} else if ("".equals(cid)) {
			data = ctrl_bse_output_source_priority(pn, devaddr, cid, cval);
		} else if ("".equals(cid)) {
			data = ctrl_bse_output_source_priority(pn, devaddr, cid, cval);
		} else if ("control_inverter_startup".equals(cid)) {
			data = ctrl_control_inverter_startup(pn, devaddr, cid, cval);
		} else if ("sy_current".equals(cid)) {
			data = ctrl_sy_current(pn, devaddr, cid, cval);	
		} else if ("sy_battery_type".equals(cid)) {
			data = ctrl_sy_batt_type(pn, devaddr, cid, cval);
		} else if ("sy_charging_voltage".equals(cid)) {
			data = ctrl_sy_charging_voltage(pn, devaddr, cid, cval);
		} else if ("sy_maxcharging_voltage".equals(cid)) {
			data = ctrl_sy_maxcharging_voltage(pn, devaddr, cid, cval);
		} else if ("sy_lamp_current".equals(cid)) {
			data = ctrl_sy_lamp_current(pn, devaddr, cid, cval);
		} else if ("sy_protection_value".equals(cid)) {
			data = ctrl_sy_protection_value(pn, devaddr, cid, cval);
		} else if ("sy_lamp_recovery_value".equals(cid)) {
			data = ctrl_recovery_value(pn, devaddr, cid, cval);
		} else if ("sy_estart_cleared".equals(cid)) {
			data = ctrl_sy_estart_cleared(pn, devaddr, cid, cval);
		} else if ("sy_street_lamp".equals(cid)) {
			data = ctrl_sy_street_lamp(pn, devaddr, cid, cval);			
		} else {
			if (Log.isError()) {
				Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, cid, Net.byte2HexStrSpace(cval));
			}

			return null;
		}

		// A builder that returns null is reported with the same message as an unknown id.
		if (data == null) {
			if (Log.isError()) {
				Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, cid, Net.byte2HexStrSpace(cval));
			}

			return null;
		}

		// Success is logged only at debug level, with cval rendered as spaced hex.
		if (Log.isDebug()) {
			Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, cid, Net.byte2HexStrSpace(cval));
		}

		return data;
	}

	/******************** 自定义控制 **********************/
	/**
	 * 值为01时发第一条命令，否则发第二条，均写入设备地址
	 */
	private byte[] ctrl_control_inverter_startup(String pn, byte devaddr, String cid, byte[] cval) {
		// Two templates are parsed on every call, and only the one chosen below is returned.
		byte[] tmp0 = Net.hex2bytesSpace("");
		byte[] tmp1 = Net.hex2bytesSpace("");

		// cval is compared as hex text, so only a cval whose hex text is exactly "01" takes the
		// first branch; every other value takes the second.
		String cv =Net.byte2HexStr(cval);

		if ("01".equals(cv)) {
			// The device address goes to index 3 in the first template but to index 4 in the
			// second.
			tmp0[3] = devaddr;
			return tmp0;
		} else {
			tmp1[4] = devaddr;
			return tmp1;
		}
	}
	
	/**
	 * 写参数：'W' + 地址 + 72字节数据 + 校验和 + 0x0d
	 */
	private byte[] ctrl_bse_output_source_priority(String pn, byte devaddr, String cid, byte[] cval) {
		// Frame layout: index 0 is 'W', index 1 the device address, indexes 2 to 73 the first 72
		// bytes of cval, index 74 the checksum and index 75 the terminator 0x0d. Bytes of cval
		// beyond the 72nd are ignored.
		byte[] tmp0 = new byte[76];
		tmp0[0] = (byte) 'W'; // 消息ID
		tmp0[1] = devaddr;
		tmp0[2] = cval[0];
		tmp0[3] = cval[1];
		tmp0[4] = cval[2];
		tmp0[5] = cval[3];
		tmp0[6] = cval[4];
		tmp0[7] = cval[5];
		tmp0[8] = cval[6];
		tmp0[9] = cval[7];
		tmp0[10] = cval[8];
		tmp0[11] = cval[9];
		tmp0[12] = cval[10];
		tmp0[13] = cval[11];
		tmp0[14] = cval[12];
		tmp0[15] = cval[13];
		tmp0[16] = cval[14];
		tmp0[17] = cval[15];
		tmp0[18] = cval[16];
		tmp0[19] = cval[17];
		tmp0[20] = cval[18];
		tmp0[21] = cval[19];
		tmp0[22] = cval[20];
		tmp0[23] = cval[21];
		tmp0[24] = cval[22];
		tmp0[25] = cval[23];
		tmp0[26] = cval[24];
		tmp0[27] = cval[25];
		tmp0[28] = cval[26];
		tmp0[29] = cval[27];
		tmp0[30] = cval[28];
		tmp0[31] = cval[29];
		tmp0[32] = cval[30];
		tmp0[33] = cval[31];
		tmp0[34] = cval[32];
		tmp0[35] = cval[33];
		tmp0[36] = cval[34];
		tmp0[37] = cval[35];
		tmp0[38] = cval[36];
		tmp0[39] = cval[37];
		tmp0[40] = cval[38];
		tmp0[41] = cval[39];
		tmp0[42] = cval[40];
		tmp0[43] = cval[41];
		tmp0[44] = cval[42];
		tmp0[45] = cval[43];
		tmp0[46] = cval[44];
		tmp0[47] = cval[45];
		tmp0[48] = cval[46];
		tmp0[49] = cval[47];
		tmp0[50] = cval[48];
		tmp0[51] = cval[49];
		tmp0[52] = cval[50];
		tmp0[53] = cval[51];
		tmp0[54] = cval[52];
		tmp0[55] = cval[53];
		tmp0[56] = cval[54];
		tmp0[57] = cval[55];
		tmp0[58] = cval[56];
		tmp0[59] = cval[57];
		tmp0[60] = cval[58];
		tmp0[61] = cval[59];
		tmp0[62] = cval[60];
		tmp0[63] = cval[61];
		tmp0[64] = cval[62];
		tmp0[65] = cval[63];
		tmp0[66] = cval[64];
		tmp0[67] = cval[65];
		tmp0[68] = cval[66];
		tmp0[69] = cval[67];
		tmp0[70] = cval[68];
		tmp0[71] = cval[69];
		tmp0[72] = cval[70];
		tmp0[73] = cval[71];
		tmp0[75] = 0x0d;

		// Writing 0x0d before this call is harmless, because fillCrc sums only up to index 73 and
		// writes index 74.
		fillCrc(tmp0);

		return tmp0;
	}

	/**
	 * 计算校验和
	 * 
	 * @param dat_send_total_bytes
	 */
	public static void fillCrc(byte[] dat_send_total_bytes) {
		// Unlike fillCrc2, the checksum goes in the second-to-last byte, leaving the last byte for
		// a terminator. The loop sums indexes 2 to length-3 through Net.byte2int and stores crc %
		// 256 at length-2. For the 76-byte 'W' frame it covers the 72 data bytes at indexes 2 to
		// 73 and writes index 74.
		int crc = 0;

		for (int i = 2; i < dat_send_total_bytes.length - 2; i++) {
			crc += Net.byte2int(dat_send_total_bytes[i]);
		}

		byte c = (byte) (crc % 256);

		dat_send_total_bytes[dat_send_total_bytes.length - 2] = c;
	}
	
	/**
	 * 电流
	 */
	private byte[] ctrl_sy_current(String pn, byte devaddr, String cid, byte[] cval) {
			// Shared 'Z' frame for every sy_ write: 'Z', 0xA5, 0x02, 0x01, then cval[0..15] at
			// indexes 4 to 19, then the fillCrc2 checksum at index 20. The checksum covers indexes
			// 2 to 19, so 0x02 and 0x01 count but 'Z' and 0xA5 do not. These are the same length
			// and checksum range that checkCrc applies to segments 3 and 4.
			byte[] tmp0 = new byte[21];
			tmp0[0] = (byte) 'Z'; // 消息ID
			tmp0[1] = (byte)0xA5; // 消息ID
			tmp0[2] = 0x02;
			tmp0[3] = 0x01;
			tmp0[4] = cval[0];
			tmp0[5] = cval[1];
			tmp0[6] = cval[2];
			tmp0[7] = cval[3];
			tmp0[8] = cval[4];
			tmp0[9] = cval[5];
			tmp0[10] = cval[6];
			tmp0[11] = cval[7];
			tmp0[12] = cval[8];
			tmp0[13] = cval[9];
			tmp0[14] = cval[10];
			tmp0[15] = cval[11];
			tmp0[16] = cval[12];
			tmp0[17] = cval[13];
			tmp0[18] = cval[14];
			tmp0[19] = cval[15];

			// The checksum must be filled last, after every payload byte is in place, because it
			// sums them.
			fillCrc2(tmp0);
			
			return tmp0;
		}
	
	/**
	 * 电池类型
	 */
	private byte[] ctrl_sy_batt_type(String pn, byte devaddr, String cid, byte[] cval) {
			// Identical frame to ctrl_sy_current; cid is not read, so only cval decides the bytes.
			byte[] tmp0 = new byte[21];
			tmp0[0] = (byte) 'Z'; // 消息ID
			tmp0[1] = (byte)0xA5; // 消息ID
			tmp0[2] = 0x02;
			tmp0[3] = 0x01;
			tmp0[4] = cval[0];
			tmp0[5] = cval[1];
			tmp0[6] = cval[2];
			tmp0[7] = cval[3];
			tmp0[8] = cval[4];
			tmp0[9] = cval[5];
			tmp0[10] = cval[6];
			tmp0[11] = cval[7];
			tmp0[12] = cval[8];
			tmp0[13] = cval[9];
			tmp0[14] = cval[10];
			tmp0[15] = cval[11];
			tmp0[16] = cval[12];
			tmp0[17] = cval[13];
			tmp0[18] = cval[14];
			tmp0[19] = cval[15];

			fillCrc2(tmp0);
			
			return tmp0;
		}
	/**
	 * 充电电压
	 */
	private byte[] ctrl_sy_charging_voltage(String pn, byte devaddr, String cid, byte[] cval) {
			// Identical frame to ctrl_sy_current, with cval[0..15] copied to indexes 4 to 19.
			byte[] tmp0 = new byte[21];
			tmp0[0] = (byte) 'Z'; // 消息ID
			tmp0[1] = (byte)0xA5; // 消息ID
			tmp0[2] = 0x02;
			tmp0[3] = 0x01;
			tmp0[4] = cval[0];
			tmp0[5] = cval[1];
			tmp0[6] = cval[2];
			tmp0[7] = cval[3];
			tmp0[8] = cval[4];
			tmp0[9] = cval[5];
			tmp0[10] = cval[6];
			tmp0[11] = cval[7];
			tmp0[12] = cval[8];
			tmp0[13] = cval[9];
			tmp0[14] = cval[10];
			tmp0[15] = cval[11];
			tmp0[16] = cval[12];
			tmp0[17] = cval[13];
			tmp0[18] = cval[14];
			tmp0[19] = cval[15];

			fillCrc2(tmp0);
			
			return tmp0;
		}
	/**
	 * 最大充电电压
	 */
	private byte[] ctrl_sy_maxcharging_voltage(String pn, byte devaddr, String cid, byte[] cval) {
			// Identical frame to ctrl_sy_current; a cval shorter than 16 bytes throws during the
			// copy.
			byte[] tmp0 = new byte[21];
			tmp0[0] = (byte) 'Z'; // 消息ID
			tmp0[1] = (byte)0xA5; // 消息ID
			tmp0[2] = 0x02;
			tmp0[3] = 0x01;
			tmp0[4] = cval[0];
			tmp0[5] = cval[1];
			tmp0[6] = cval[2];
			tmp0[7] = cval[3];
			tmp0[8] = cval[4];
			tmp0[9] = cval[5];
			tmp0[10] = cval[6];
			tmp0[11] = cval[7];
			tmp0[12] = cval[8];
			tmp0[13] = cval[9];
			tmp0[14] = cval[10];
			tmp0[15] = cval[11];
			tmp0[16] = cval[12];
			tmp0[17] = cval[13];
			tmp0[18] = cval[14];
			tmp0[19] = cval[15];

			fillCrc2(tmp0);
			
			return tmp0;
		}
	
	/**
	 * 路灯电流
	 */
	private byte[] ctrl_sy_lamp_current(String pn, byte devaddr, String cid, byte[] cval) {
			// Identical frame to ctrl_sy_current, checksum at index 20 via fillCrc2.
			byte[] tmp0 = new byte[21];
			tmp0[0] = (byte) 'Z'; // 消息ID
			tmp0[1] = (byte)0xA5; // 消息ID
			tmp0[2] = 0x02;
			tmp0[3] = 0x01;
			tmp0[4] = cval[0];
			tmp0[5] = cval[1];
			tmp0[6] = cval[2];
			tmp0[7] = cval[3];
			tmp0[8] = cval[4];
			tmp0[9] = cval[5];
			tmp0[10] = cval[6];
			tmp0[11] = cval[7];
			tmp0[12] = cval[8];
			tmp0[13] = cval[9];
			tmp0[14] = cval[10];
			tmp0[15] = cval[11];
			tmp0[16] = cval[12];
			tmp0[17] = cval[13];
			tmp0[18] = cval[14];
			tmp0[19] = cval[15];

			fillCrc2(tmp0);
			
			return tmp0;
		}

	/**
	 * 保护值
	 */
	private byte[] ctrl_sy_protection_value(String pn, byte devaddr, String cid, byte[] cval) {
			// Identical frame to ctrl_sy_current; pn, devaddr and cid are all unused.
			byte[] tmp0 = new byte[21];
			tmp0[0] = (byte) 'Z'; // 消息ID
			tmp0[1] = (byte)0xA5; // 消息ID
			tmp0[2] = 0x02;
			tmp0[3] = 0x01;
			tmp0[4] = cval[0];
			tmp0[5] = cval[1];
			tmp0[6] = cval[2];
			tmp0[7] = cval[3];
			tmp0[8] = cval[4];
			tmp0[9] = cval[5];
			tmp0[10] = cval[6];
			tmp0[11] = cval[7];
			tmp0[12] = cval[8];
			tmp0[13] = cval[9];
			tmp0[14] = cval[10];
			tmp0[15] = cval[11];
			tmp0[16] = cval[12];
			tmp0[17] = cval[13];
			tmp0[18] = cval[14];
			tmp0[19] = cval[15];

			fillCrc2(tmp0);
			
			return tmp0;
		}


	/**
	 * 恢复值
	 */
	private byte[] ctrl_recovery_value(String pn, byte devaddr, String cid, byte[] cval) {
			// Reached through the id sy_lamp_recovery_value; it builds the same frame as
			// ctrl_sy_current.
			byte[] tmp0 = new byte[21];
			tmp0[0] = (byte) 'Z'; // 消息ID
			tmp0[1] = (byte)0xA5; // 消息ID
			tmp0[2] = 0x02;
			tmp0[3] = 0x01;
			tmp0[4] = cval[0];
			tmp0[5] = cval[1];
			tmp0[6] = cval[2];
			tmp0[7] = cval[3];
			tmp0[8] = cval[4];
			tmp0[9] = cval[5];
			tmp0[10] = cval[6];
			tmp0[11] = cval[7];
			tmp0[12] = cval[8];
			tmp0[13] = cval[9];
			tmp0[14] = cval[10];
			tmp0[15] = cval[11];
			tmp0[16] = cval[12];
			tmp0[17] = cval[13];
			tmp0[18] = cval[14];
			tmp0[19] = cval[15];

			fillCrc2(tmp0);
			
			return tmp0;
		}

	/**
	 * 写入 sy_estart_cleared 参数
	 */
	private byte[] ctrl_sy_estart_cleared(String pn, byte devaddr, String cid, byte[] cval) {
			// Identical frame to ctrl_sy_current.
			byte[] tmp0 = new byte[21];
			tmp0[0] = (byte) 'Z'; // 消息ID
			tmp0[1] = (byte)0xA5; // 消息ID
			tmp0[2] = 0x02;
			tmp0[3] = 0x01;
			tmp0[4] = cval[0];
			tmp0[5] = cval[1];
			tmp0[6] = cval[2];
			tmp0[7] = cval[3];
			tmp0[8] = cval[4];
			tmp0[9] = cval[5];
			tmp0[10] = cval[6];
			tmp0[11] = cval[7];
			tmp0[12] = cval[8];
			tmp0[13] = cval[9];
			tmp0[14] = cval[10];
			tmp0[15] = cval[11];
			tmp0[16] = cval[12];
			tmp0[17] = cval[13];
			tmp0[18] = cval[14];
			tmp0[19] = cval[15];

			fillCrc2(tmp0);
			
			return tmp0;
		}
	
	/**
	 * 路灯控制
	 */
	private byte[] ctrl_sy_street_lamp(String pn, byte devaddr, String cid, byte[] cval) {
			// Identical frame to ctrl_sy_current; the device address is not placed in any 'Z'
			// frame.
			byte[] tmp0 = new byte[21];
			tmp0[0] = (byte) 'Z'; // 消息ID
			tmp0[1] = (byte)0xA5; // 消息ID
			tmp0[2] = 0x02;
			tmp0[3] = 0x01;
			tmp0[4] = cval[0];
			tmp0[5] = cval[1];
			tmp0[6] = cval[2];
			tmp0[7] = cval[3];
			tmp0[8] = cval[4];
			tmp0[9] = cval[5];
			tmp0[10] = cval[6];
			tmp0[11] = cval[7];
			tmp0[12] = cval[8];
			tmp0[13] = cval[9];
			tmp0[14] = cval[10];
			tmp0[15] = cval[11];
			tmp0[16] = cval[12];
			tmp0[17] = cval[13];
			tmp0[18] = cval[14];
			tmp0[19] = cval[15];

			fillCrc2(tmp0);
			
			return tmp0;
		}

	/**
	 * Maps a control id to a read request, with the same error handling as fieldCtrl: an unmatched
	 * id or a null result logs an error and returns null. Every named sy_ id goes to
	 * read_sy_parameter, which does not read cid, so all of them build the request the same way.
	 */
	@Override
	public byte[] ctrlRead(String pn, byte devaddr, String cid) {
		byte[] data = null;
		
		if ("".equals(cid)) {
			data = read_bse_output_source_priority(pn, devaddr, cid);
		} else if ("".equals(cid)) {
			data = read_bse_output_source_priority(pn, devaddr, cid);
		} else if ("".equals(cid)) {
			data = read_bse_output_source_priority(pn, devaddr, cid);
		} else if ("".equals(cid)) {
			data = read_bse_output_source_priority(pn, devaddr, cid);
		} else if ("".equals(cid)) {
			data = read_bse_output_source_priority(pn, devaddr, cid);
		} else if ("".equals(cid)) {
			data = read_bse_output_source_priority(pn, devaddr, cid);
		} else if ("".equals(cid)) {
			data = read_bse_output_source_priority(pn, devaddr, cid);
		} else if ("".equals(cid)) {
			data = read_bse_output_source_priority(pn, devaddr, cid);
		} else if ("".equals(cid)) {
			data = read_bse_output_source_priority(pn, devaddr, cid);
		} else if ("".equals(cid)) {
			data = read_bse_output_source_priority(pn, devaddr, cid);
		} else if ("".equals(cid)) {
			data = read_bse_output_source_priority(pn, devaddr, cid);
		} else if ("".equals(cid)) {
			data = read_bse_output_source_priority(pn, devaddr, cid);
		} else if ("".equals(cid)) {
			data = read_bse_output_source_priority(pn, devaddr, cid);
		} else if ("".equals(cid)) {
			data = read_bse_output_source_priority(pn, devaddr, cid);
		} else if ("".equals(cid)) {
			data = read_bse_output_source_priority(pn, devaddr, cid);
		} else if ("".equals(cid)) {
			data = read_bse_output_source_priority(pn, devaddr, cid);
		} else if ("".equals(cid)) {
			data = read_bse_output_source_priority(pn, devaddr, cid);
		} else if ("".equals(cid)) {
			data = read_bse_output_source_priority(pn, devaddr, cid);
		} else if ("".equals(cid)) {
			data = read_bse_output_source_priority(pn, devaddr, cid);
		} else if ("".equals(cid)) {
			data = read_bse_output_source_priority(pn, devaddr, cid);
		} else if ("".equals(cid)) {
			data = read_bse_output_source_priority(pn, devaddr, cid);
		} else if ("sy_current".equals(cid)) {
			data = read_sy_parameter(pn, devaddr, cid);	
		} else if ("sy_battery_type".equals(cid)) {
			data = read_sy_parameter(pn, devaddr, cid);
		} else if ("sy_charging_voltage".equals(cid)) {
			data = read_sy_parameter(pn, devaddr, cid);
		} else if ("sy_maxcharging_voltage".equals(cid)) {
			data = read_sy_parameter(pn, devaddr, cid);
		} else if ("sy_lamp_current".equals(cid)) {
			data = read_sy_parameter(pn, devaddr, cid);
		} else if ("sy_protection_value".equals(cid)) {
			data = read_sy_parameter(pn, devaddr, cid);
		} else if ("sy_lamp_recovery_value".equals(cid)) {
			data = read_sy_parameter(pn, devaddr, cid);
		} else if ("sy_estart_cleared".equals(cid)) {
			data = read_sy_parameter(pn, devaddr, cid);
		} else if ("sy_street_lamp".equals(cid)) {
			data = read_sy_parameter(pn, devaddr, cid);
		} else {
			if (Log.isError()) {
				Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devaddr, cid);
			}

			return null;
		}

		if (data == null) {
			if (Log.isError()) {
				Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devaddr, cid);
			}

			return null;
		}

		if (Log.isDebug()) {
			Log.debug("pn: %s, devaddr: %d, id: %s", pn, devaddr, cid);
		}

		return data;
	}

	/**
	 * 读参数：'M' 'P' + 地址 + 0x0d
	 */
	private byte[] read_bse_output_source_priority(String pn, byte devaddr, String cid) {
		// A fixed 4-byte request with no checksum, unlike the 'W' and 'Z' frames: 'M', 'P', the
		// device address, then 0x0d. pn and cid are unused.
		byte[] cmd = new byte[] { (byte) 'M', (byte) 'P', devaddr, (byte) 0x0d };

		return cmd;
	}

	/**
	 * 读取sy参数，填充校验和
	 */
	private byte[] read_sy_parameter(String pn, byte devaddr, String cid) {

		// Byte 2 is set to 0x02 after the template is parsed, and fillCrc2 then recomputes the
		// last byte over indexes 2 to length-2, so the checksum includes that overwrite. The
		// device address is not written into this request.
		byte[] cmd = Net.hex2bytesSpace("");
		cmd[2] = 0x02;
		fillCrc2(cmd);

		return cmd;
	}
	
	
	
}
