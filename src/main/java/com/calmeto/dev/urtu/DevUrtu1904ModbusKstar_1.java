/*
 * Polls three Modbus slaves, addresses 1, 2 and 3, with four holding-register reads each, and
 * merges the twelve replies into one device record. datFetchCmds fixes the request order, and
 * checkFormat4Segment and format expect replies indexed in that same order. checkFormat4Segment
 * checks each reply's minimum length and CRC, then parses the payload after the 3-byte reply
 * header. format strips each header and CRC and joins the payloads into a 126-byte block, which
 * parse checks by size and hands to DevDataUrtu1904ModbusFKstar_1. Slaves 2 and 3 are parsed with
 * the same segment definitions 0-3 as slave 1.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;
import com.calmeto.modbus.CalmetoCollector;
import com.calmeto.modbus.ModBusReq;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

/**
 * 串口设备实现，Modbus 依次读取地址1~3三台设备的保持寄存器，每台4段
 */
public class DevUrtu1904ModbusKstar_1 extends DevUrtu {

	/**
	 * Payload byte counts are register count times two, matching the reads in datFetchCmds (16, 3,
	 * 1 and 1 registers); format copies exactly these lengths, and parse requires their sum, 3 ×
	 * (32 + 6 + 2 + 2) = 126.
	 */
	private final static int SEG0_LEN = 16 * 2;
	private final static int SEG1_LEN = 3 * 2;
	private final static int SEG2_LEN = 1 * 2;
	private final static int SEG3_LEN = 1 * 2;
	/**
	 * Second slave's block, with the same sizes as SEG0-SEG3.
	 */
	private final static int SEG4_LEN = 16 * 2;
	private final static int SEG5_LEN = 3 * 2;
	private final static int SEG6_LEN = 1 * 2;
	private final static int SEG7_LEN = 1 * 2;
	/**
	 * Third slave's block, again with the same sizes.
	 */
	private final static int SEG8_LEN = 16 * 2;
	private final static int SEG9_LEN = 3 * 2;
	private final static int SEG10_LEN = 1 * 2;
	private final static int SEG11_LEN = 1 * 2;

	/**
	 * Builds twelve read-holding-register requests, four per slave. devAddr is not read: slave
	 * addresses 1, 2 and 3 are written into the requests. Each request is logged as spaced hex
	 * when debug is on.
	 */
	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte devAddr) {
		ArrayList<byte[]> cmds = new ArrayList<byte[]>();
		byte[] req = null;

		// Segment 0 reads 16 registers from 0x0000, giving the 32-byte SEG0_LEN payload.
		req = new ModBusReq(1, ModBusReq.T_03_READ_HOLDING_REGISTER, 0x0000, 0x0010).bytes();
		cmds.add(req);
		if (Log.isDebug()) Log.debug("", pn, Net.byte2HexStrSpace(req));

		// Segment 1 reads 3 registers at 0x0064, which is 6 bytes.
		req = new ModBusReq(1, ModBusReq.T_03_READ_HOLDING_REGISTER, 0x0064, 0x0003).bytes();
		cmds.add(req);
		if (Log.isDebug()) Log.debug("", pn, Net.byte2HexStrSpace(req));

		// Segments 2 and 3 each read one register, at 0x0071 and 0x0074, which is 2 bytes each.
		req = new ModBusReq(1, ModBusReq.T_03_READ_HOLDING_REGISTER, 0x0071, 0x0001).bytes();
		cmds.add(req);
		if (Log.isDebug()) Log.debug("", pn, Net.byte2HexStrSpace(req));

		req = new ModBusReq(1, ModBusReq.T_03_READ_HOLDING_REGISTER, 0x0074, 0x0001).bytes();
		cmds.add(req);
		if (Log.isDebug()) Log.debug("", pn, Net.byte2HexStrSpace(req));

		// Segments 4-7 repeat the same four reads for slave 2.
		req = new ModBusReq(2, ModBusReq.T_03_READ_HOLDING_REGISTER, 0x0000, 0x0010).bytes();
		cmds.add(req);
		if (Log.isDebug()) Log.debug("", pn, Net.byte2HexStrSpace(req));

		req = new ModBusReq(2, ModBusReq.T_03_READ_HOLDING_REGISTER, 0x0064, 0x0003).bytes();
		cmds.add(req);
		if (Log.isDebug()) Log.debug("", pn, Net.byte2HexStrSpace(req));

		req = new ModBusReq(2, ModBusReq.T_03_READ_HOLDING_REGISTER, 0x0071, 0x0001).bytes();
		cmds.add(req);
		if (Log.isDebug()) Log.debug("", pn, Net.byte2HexStrSpace(req));

		req = new ModBusReq(2, ModBusReq.T_03_READ_HOLDING_REGISTER, 0x0074, 0x0001).bytes();
		cmds.add(req);
		if (Log.isDebug()) Log.debug("", pn, Net.byte2HexStrSpace(req));

		// Segments 8-11 repeat them for slave 3.
		req = new ModBusReq(3, ModBusReq.T_03_READ_HOLDING_REGISTER, 0x0000, 0x0010).bytes();
		cmds.add(req);
		if (Log.isDebug()) Log.debug("", pn, Net.byte2HexStrSpace(req));

		req = new ModBusReq(3, ModBusReq.T_03_READ_HOLDING_REGISTER, 0x0064, 0x0003).bytes();
		cmds.add(req);
		if (Log.isDebug()) Log.debug("", pn, Net.byte2HexStrSpace(req));

		req = new ModBusReq(3, ModBusReq.T_03_READ_HOLDING_REGISTER, 0x0071, 0x0001).bytes();
		cmds.add(req);
		if (Log.isDebug()) Log.debug("", pn, Net.byte2HexStrSpace(req));

		req = new ModBusReq(3, ModBusReq.T_03_READ_HOLDING_REGISTER, 0x0074, 0x0001).bytes();
		cmds.add(req);
		if (Log.isDebug()) Log.debug("", pn, Net.byte2HexStrSpace(req));

		return cmds;
	}

	/**
	 * Accepts a raw reply only if it has at least 3 header bytes, its payload and 2 CRC bytes,
	 * passes CalmetoCollector.checkCrc, and gives a non-null result from the matching parseSegN
	 * reading from byte 3. Segment indexes outside 0-11 return false.
	 */
	@Override
	public boolean checkFormat4Segment(String pn, int segment, byte[] dat) {
		switch (segment) {
		// 单元0
		case 0: {
			// 固定请求包的总能应长
			if (dat.length < 37) {
				// A 16-register reply is 3 + 32 + 2 = 37 bytes, so anything shorter stops here;
				// longer replies pass this test.
				if (Log.isDebug()) Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, segment, Net.byte2HexStrSpace(dat));
				return false;
			}
			else {
				// The CRC is checked before parsing, so a frame that fails it never reaches
				// parseSeg0.
				if (CalmetoCollector.checkCrc(dat) == false) {
					if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					return false;
				} else return parseSeg0(dat, 3, 0 + 32) != null;
			}
		}
		// 3 + 6 + 2 = 11 bytes for the 3-register read.
		case 1: {
			// 固定请求包的总能应长
			if (dat.length < 11) {
				if (Log.isDebug()) Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, segment, Net.byte2HexStrSpace(dat));
				return false;
			}
			else {
				if (CalmetoCollector.checkCrc(dat) == false) {
					if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					return false;
				} else return parseSeg1(dat, 3, 0 + 6) != null;
			}
		}
		// 3 + 2 + 2 = 7 bytes for a one-register read; segment 3 uses the same bound.
		case 2: {
			// 固定请求包的总能应长
			if (dat.length < 7) {
				if (Log.isDebug()) Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, segment, Net.byte2HexStrSpace(dat));
				return false;
			}
			else {
				if (CalmetoCollector.checkCrc(dat) == false) {
					if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					return false;
				} else return parseSeg2(dat, 3, 0 + 2) != null;
			}
		}
		case 3: {
			// 固定请求包的总能应长
			if (dat.length < 7) {
				if (Log.isDebug()) Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, segment, Net.byte2HexStrSpace(dat));
				return false;
			}
			else {
				if (CalmetoCollector.checkCrc(dat) == false) {
					if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					return false;
				} else return parseSeg3(dat, 3, 0 + 2) != null;
			}
		}

		// Segments 4-11 repeat the checks of 0-3 for slaves 2 and 3; their parseSegN methods map
		// back to segment definitions 0-3.
		case 4: {
			// 固定请求包的总能应长
			if (dat.length < 37) {
				if (Log.isDebug()) Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, segment, Net.byte2HexStrSpace(dat));
				return false;
			}
			else {
				if (CalmetoCollector.checkCrc(dat) == false) {
					if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					return false;
				} else return parseSeg4(dat, 3, 32) != null;
			}
		}
		case 5: {
			// 固定请求包的总能应长
			if (dat.length < 11) {
				if (Log.isDebug()) Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, segment, Net.byte2HexStrSpace(dat));
				return false;
			}
			else {
				if (CalmetoCollector.checkCrc(dat) == false) {
					if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					return false;
				} else return parseSeg5(dat, 3, 0 + 6) != null;
			}
		}
		case 6: {
			// 固定请求包的总能应长
			if (dat.length < 7) {
				if (Log.isDebug()) Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, segment, Net.byte2HexStrSpace(dat));
				return false;
			}
			else {
				if (CalmetoCollector.checkCrc(dat) == false) {
					if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					return false;
				} else return parseSeg6(dat, 3, 0 + 2) != null;
			}
		}
		case 7: {
			// 固定请求包的总能应长
			if (dat.length < 7) {
				if (Log.isDebug()) Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, segment, Net.byte2HexStrSpace(dat));
				return false;
			}
			else {
				if (CalmetoCollector.checkCrc(dat) == false) {
					if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					return false;
				} else return parseSeg7(dat, 3, 0 + 2) != null;
			}
		}

		case 8: {
			// 固定请求包的总能应长
			if (dat.length < 37) {
				if (Log.isDebug()) Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, segment, Net.byte2HexStrSpace(dat));
				return false;
			}
			else {
				if (CalmetoCollector.checkCrc(dat) == false) {
					if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					return false;
				} else return parseSeg8(dat, 3, 32) != null;
			}
		}
		case 9: {
			// 固定请求包的总能应长
			if (dat.length < 11) {
				if (Log.isDebug()) Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, segment, Net.byte2HexStrSpace(dat));
				return false;
			}
			else {
				if (CalmetoCollector.checkCrc(dat) == false) {
					if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					return false;
				} else return parseSeg9(dat, 3, 0 + 6) != null;
			}
		}
		case 10: {
			// 固定请求包的总能应长
			if (dat.length < 7) {
				if (Log.isDebug()) Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, segment, Net.byte2HexStrSpace(dat));
				return false;
			}
			else {
				if (CalmetoCollector.checkCrc(dat) == false) {
					if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					return false;
				} else return parseSeg10(dat, 3, 0 + 2) != null;
			}
		}
		case 11: {
			// 固定请求包的总能应长
			if (dat.length < 7) {
				if (Log.isDebug()) Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, segment, Net.byte2HexStrSpace(dat));
				return false;
			}
			else {
				if (CalmetoCollector.checkCrc(dat) == false) {
					if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					return false;
				} else return parseSeg11(dat, 3, 0 + 2) != null;
			}
		}

		// Unknown segment indexes are rejected without logging.
		default: {
			return false;
		}
		}
	}

	/**
	 * Needs all twelve replies in request order. Each payload is copied from byte 3, past the
	 * address, function code and byte-count header, and the trailing CRC is left out.
	 */
	@Override
	public final byte[] format(ArrayList<byte[]> datList) {
		int total = datList.get(0).length + datList.get(1).length + datList.get(2).length + datList.get(3).length + datList.get(4).length + datList.get(5).length + datList.get(6).length
				+ datList.get(7).length + datList.get(8).length + datList.get(9).length + datList.get(10).length + datList.get(11).length;
		// 每个响应包含3字节头和2字节CRC，共12个响应
		int mbpduLen = total - 5 * 12;
		// With replies of exactly the minimum lengths, total is 3 × (37 + 11 + 7 + 7) = 186 and
		// mbpduLen is 186 − 60 = 126, the size parse expects; a longer reply enlarges this array
		// beyond the copied bytes, and parse then returns null.
		byte[] dat = new byte[mbpduLen];
		// This is the write position in dat: it reaches 42 after segment 3, 84 after segment 7 and
		// 124 before segment 11.
		int offset = 0;

		System.arraycopy(datList.get(0), 3, dat, 0, 0 + SEG0_LEN);
		offset += SEG0_LEN;
		System.arraycopy(datList.get(1), 3, dat, offset, 0 + SEG1_LEN);
		offset += SEG1_LEN;
		System.arraycopy(datList.get(2), 3, dat, offset, 0 + SEG2_LEN);
		offset += SEG2_LEN;
		System.arraycopy(datList.get(3), 3, dat, offset, 0 + SEG3_LEN);
		offset += SEG3_LEN;

		System.arraycopy(datList.get(4), 3, dat, offset, 0 + SEG4_LEN);
		offset += SEG4_LEN;
		System.arraycopy(datList.get(5), 3, dat, offset, 0 + SEG5_LEN);
		offset += SEG5_LEN;
		System.arraycopy(datList.get(6), 3, dat, offset, 0 + SEG6_LEN);
		offset += SEG6_LEN;
		System.arraycopy(datList.get(7), 3, dat, offset, 0 + SEG7_LEN);
		offset += SEG7_LEN;

		System.arraycopy(datList.get(8), 3, dat, offset, 0 + SEG8_LEN);
		offset += SEG8_LEN;
		System.arraycopy(datList.get(9), 3, dat, offset, 0 + SEG9_LEN);
		offset += SEG9_LEN;
		System.arraycopy(datList.get(10), 3, dat, offset, 0 + SEG10_LEN);
		offset += SEG10_LEN;
		// The last 2 bytes land at offset 124 and fill the block; offset is not advanced after
		// this copy.
		System.arraycopy(datList.get(11), 3, dat, offset, 0 + SEG11_LEN);

		return dat;
	}

	@Override
	public final DevData parse(byte[] datFormated) {
		// 格式化后的数据长度必须等于各段长度之和
		if (datFormated.length != (SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN)) {
			// A wrong size gives null, for example when format was fed an over-long reply.
			return null;
		}

		// The record keeps the formatted bytes and is returned only if parseUrtuSegments succeeds,
		// otherwise null.
		DevDataUrtu1904ModbusFKstar_1 dd = new DevDataUrtu1904ModbusFKstar_1(this, datFormated);
		return dd.parseUrtuSegments(datFormated) ? dd : null;
	}

	/**
	 * Copies len bytes from offset before comparing len with SEG0_LEN, so offset + len must fit in
	 * datFormated; checkFormat4Segment's minimum lengths ensure this for offset 3. Returns null on
	 * a size mismatch, otherwise the parseUrtuSegment result for definition 0.
	 */
	private final UrtuSegmentVal parseSeg0(byte[] datFormated, int offset, int len) {
		byte[] dat = new byte[len];
		System.arraycopy(datFormated, offset, dat, 0, len);

		if (len != SEG0_LEN) return null;
		else return parseUrtuSegment(0, dat);
	}

	private final UrtuSegmentVal parseSeg1(byte[] datFormated, int offset, int len) {
		byte[] dat = new byte[len];
		System.arraycopy(datFormated, offset, dat, 0, len);

		if (len != SEG1_LEN) return null;
		else return parseUrtuSegment(1, dat);
	}

	private final UrtuSegmentVal parseSeg2(byte[] datFormated, int offset, int len) {
		byte[] dat = new byte[len];
		System.arraycopy(datFormated, offset, dat, 0, len);

		if (len != SEG2_LEN) return null;
		else return parseUrtuSegment(2, dat);
	}

	private final UrtuSegmentVal parseSeg3(byte[] datFormated, int offset, int len) {
		byte[] dat = new byte[len];
		System.arraycopy(datFormated, offset, dat, 0, len);

		if (len != SEG3_LEN) return null;
		else return parseUrtuSegment(3, dat);
	}

	/**
	 * Second slave: parses with definition 0, so slaves 1 and 2 share the 16-register layout;
	 * parseSeg5-7 likewise map to definitions 1-3.
	 */
	private final UrtuSegmentVal parseSeg4(byte[] datFormated, int offset, int len) {
		byte[] dat = new byte[len];
		System.arraycopy(datFormated, offset, dat, 0, len);

		if (len != SEG4_LEN) return null;
		else return parseUrtuSegment(0, dat);
	}

	private final UrtuSegmentVal parseSeg5(byte[] datFormated, int offset, int len) {
		byte[] dat = new byte[len];
		System.arraycopy(datFormated, offset, dat, 0, len);

		if (len != SEG5_LEN) return null;
		else return parseUrtuSegment(1, dat);
	}

	private final UrtuSegmentVal parseSeg6(byte[] datFormated, int offset, int len) {
		byte[] dat = new byte[len];
		System.arraycopy(datFormated, offset, dat, 0, len);

		if (len != SEG6_LEN) return null;
		else return parseUrtuSegment(2, dat);
	}

	private final UrtuSegmentVal parseSeg7(byte[] datFormated, int offset, int len) {
		byte[] dat = new byte[len];
		System.arraycopy(datFormated, offset, dat, 0, len);

		if (len != SEG7_LEN) return null;
		else return parseUrtuSegment(3, dat);
	}

	/**
	 * Third slave: parseSeg8-11 again use definitions 0-3.
	 */
	private final UrtuSegmentVal parseSeg8(byte[] datFormated, int offset, int len) {
		byte[] dat = new byte[len];
		System.arraycopy(datFormated, offset, dat, 0, len);

		if (len != SEG8_LEN) return null;
		else return parseUrtuSegment(0, dat);
	}

	private final UrtuSegmentVal parseSeg9(byte[] datFormated, int offset, int len) {
		byte[] dat = new byte[len];
		System.arraycopy(datFormated, offset, dat, 0, len);

		if (len != SEG9_LEN) return null;
		else return parseUrtuSegment(1, dat);
	}

	private final UrtuSegmentVal parseSeg10(byte[] datFormated, int offset, int len) {
		byte[] dat = new byte[len];
		System.arraycopy(datFormated, offset, dat, 0, len);

		if (len != SEG10_LEN) return null;
		else return parseUrtuSegment(2, dat);
	}

	private final UrtuSegmentVal parseSeg11(byte[] datFormated, int offset, int len) {
		byte[] dat = new byte[len];
		System.arraycopy(datFormated, offset, dat, 0, len);

		if (len != SEG11_LEN) return null;
		else return parseUrtuSegment(3, dat);
	}

}
