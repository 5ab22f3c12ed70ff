/*
 * Polls one device with twenty fixed requests and merges the replies into a single 80-byte record.
 * datFetchCmds sets the order: its i-th request yields segment i. checkFormat4Segment gets that
 * index and checks one raw reply on its own. format then takes all twenty checked replies in that
 * order and joins their 4 data bytes. parse accepts only the 80-byte result and passes decoding to
 * DevDataUrtu09D8. The list order, the seg numbers and the byte offsets in format must stay in
 * step, or data ends up under the wrong segment.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;
import com.calmeto.modbus.CalmetoCollector;
import com.calmeto.modbus.ModBusReq;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

/**
 * Segment index i means the same thing in every method here: the i-th request from datFetchCmds,
 * the seg argument i of checkFormat4Segment, segments.get(i) in format, and bytes i * 4 to i * 4 +
 * 3 of the merged record.
 */
public class DevUrtu09D8_4 extends DevUrtu
{
	/**
	 * Every segment carries 4 data bytes, so the twenty constants add up to 80. parse checks
	 * against the literal 20 * 4 rather than this sum, so changing one constant without also
	 * changing that literal makes every record fail.
	 */
	private static final int SEG0_LEN = 4;
	private static final int SEG1_LEN = 4;
	private static final int SEG2_LEN = 4;
	private static final int SEG3_LEN = 4;
	private static final int SEG4_LEN = 4;
	private static final int SEG5_LEN = 4;
	private static final int SEG6_LEN = 4;
	private static final int SEG7_LEN = 4;
	private static final int SEG8_LEN = 4;
	private static final int SEG9_LEN = 4;
	private static final int SEG10_LEN = 4;
	private static final int SEG11_LEN = 4;
	private static final int SEG12_LEN = 4;
	private static final int SEG13_LEN = 4;
	private static final int SEG14_LEN = 4;
	private static final int SEG15_LEN = 4;
	private static final int SEG16_LEN = 4;
	private static final int SEG17_LEN = 4;
	private static final int SEG18_LEN = 4;
	private static final int SEG19_LEN = 4;
	
	/**
	 * Returns twenty requests, one per segment. Each is built from deviceAddr, 4, a start value
	 * and a final 2. The start values run 0, 2, 4, 8 up to 76 and skip values such as 6, 16 and 24
	 * to 30. The pn argument is not used here.
	 */
	@Override
    public ArrayList<byte[]> datFetchCmds(String pn, byte deviceAddr) {
		ArrayList<byte[]> reqs = new ArrayList<>();

		// Request 0; its reply becomes segment 0 and fills bytes 0..3 of the merged record.
		reqs.add(new ModBusReq(deviceAddr, 4, 0, 2).bytes());
		reqs.add(new ModBusReq(deviceAddr, 4, 2, 2).bytes());
		reqs.add(new ModBusReq(deviceAddr, 4, 4, 2).bytes());
		// The start value jumps from 4 to 8, so nothing in between is requested. This is request
		// 3, whose data lands in bytes 12..15.
		reqs.add(new ModBusReq(deviceAddr, 4, 8, 2).bytes());
		reqs.add(new ModBusReq(deviceAddr, 4, 10, 2).bytes());
		reqs.add(new ModBusReq(deviceAddr, 4, 12, 2).bytes());
		reqs.add(new ModBusReq(deviceAddr, 4, 14, 2).bytes());
		reqs.add(new ModBusReq(deviceAddr, 4, 18, 2).bytes());
		reqs.add(new ModBusReq(deviceAddr, 4, 20, 2).bytes());
		reqs.add(new ModBusReq(deviceAddr, 4, 22, 2).bytes());
		// Request 10 starts at 32 after a jump from 22, leaving 24 to 30 unrequested. Its data
		// fills bytes 40..43.
		reqs.add(new ModBusReq(deviceAddr, 4, 32, 2).bytes());
		reqs.add(new ModBusReq(deviceAddr, 4, 34, 2).bytes());
		reqs.add(new ModBusReq(deviceAddr, 4, 36, 2).bytes());
		reqs.add(new ModBusReq(deviceAddr, 4, 38, 2).bytes());
		reqs.add(new ModBusReq(deviceAddr, 4, 40, 2).bytes());
		reqs.add(new ModBusReq(deviceAddr, 4, 42, 2).bytes());
		// Requests 16 and 17 start at 50 and 52 and fill bytes 64..71 of the record.
		reqs.add(new ModBusReq(deviceAddr, 4, 50, 2).bytes());
		reqs.add(new ModBusReq(deviceAddr, 4, 52, 2).bytes());
		// Requests 18 and 19 start at 68 and 76, the widest gaps in the list. They fill bytes
		// 72..79, the last 8 bytes of the record.
		reqs.add(new ModBusReq(deviceAddr, 4, 68, 2).bytes());
		reqs.add(new ModBusReq(deviceAddr, 4, 76, 2).bytes());

		// The list order is the segment order that checkFormat4Segment and format rely on.
		// Inserting or reordering a request shifts every later segment to a different byte range.
		return reqs;
	}

	/*----------------------------------------------------------------*/
	/**
	 * 校验一段是否数据合格
	 *
	 * @return 如果返回false则丢弃该数据
	 */
	@Override
	public boolean checkFormat4Segment(String pn, int seg, byte[] dat)
	{
		// Each of the twenty branches runs the same three checks: length, then CRC, then segment
		// parse. They differ only in which parseSegN they call. The first check that fails returns
		// false, and the reply is dropped.
		if (seg == 0) {
			// A reply needs at least 10 bytes: 3 bytes before the data, 4 data bytes, and 3 after.
			// This minimum also keeps the offset 3 + 4 copy in parseSeg0 and the length - 1 copy
			// in pasdate in range.
			if (dat.length < 5 + 5) {
				if (Log.isDebug())
					Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(dat));
				return false;
			}
			// The CRC is checked over every byte except the last (see pasdate). For a 10-byte
			// reply, bytes 0..8 go to checkCrc and byte 9 is not part of the check.
			if (!CalmetoCollector.checkCrc(pasdate(dat))) {
				if (Log.isDebug())
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
				return false;
			}
			// The result is non-null only when the inherited parseUrtuSegment accepts the 4 data
			// bytes at offsets 3..6. The returned UrtuSegmentVal is not kept; only its presence
			// decides the answer.
			return null != parseSeg0(dat, 3, SEG0_LEN);
		}
		if (seg == 1) {
			if (dat.length < 5 + 5) {
				if (Log.isDebug())
					Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(dat));
				return false;
			}
			if (!CalmetoCollector.checkCrc(pasdate(dat))) {
				if (Log.isDebug())
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
				return false;
			}
			// Same checks as segment 0. Only the segment number passed through parseSeg1 to
			// parseUrtuSegment changes.
			return null != parseSeg1(dat, 3, SEG1_LEN);
		}
		if (seg == 2) {
			if (dat.length < 5 + 5) {
				if (Log.isDebug())
					Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(dat));
				return false;
			}
			if (!CalmetoCollector.checkCrc(pasdate(dat))) {
				if (Log.isDebug())
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
				return false;
			}
			return null != parseSeg2(dat, 3, SEG2_LEN);
		}
		if (seg == 3) {
			if (dat.length < 5 + 5) {
				if (Log.isDebug())
					Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(dat));
				return false;
			}
			if (!CalmetoCollector.checkCrc(pasdate(dat))) {
				if (Log.isDebug())
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
				return false;
			}
			return null != parseSeg3(dat, 3, SEG3_LEN);
		}
		if (seg == 4) {
			if (dat.length < 5 + 5) {
				if (Log.isDebug())
					Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(dat));
				return false;
			}
			if (!CalmetoCollector.checkCrc(pasdate(dat))) {
				if (Log.isDebug())
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
				return false;
			}
			return null != parseSeg4(dat, 3, SEG4_LEN);
		}
		if (seg == 5) {
			if (dat.length < 5 + 5) {
				if (Log.isDebug())
					Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(dat));
				return false;
			}
			if (!CalmetoCollector.checkCrc(pasdate(dat))) {
				if (Log.isDebug())
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
				return false;
			}
			return null != parseSeg5(dat, 3, SEG5_LEN);
		}
		if (seg == 6) {
			if (dat.length < 5 + 5) {
				if (Log.isDebug())
					Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(dat));
				return false;
			}
			if (!CalmetoCollector.checkCrc(pasdate(dat))) {
				if (Log.isDebug())
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
				return false;
			}
			return null != parseSeg6(dat, 3, SEG6_LEN);
		}
		if (seg == 7) {
			if (dat.length < 5 + 5) {
				if (Log.isDebug())
					Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(dat));
				return false;
			}
			if (!CalmetoCollector.checkCrc(pasdate(dat))) {
				if (Log.isDebug())
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
				return false;
			}
			return null != parseSeg7(dat, 3, SEG7_LEN);
		}
		if (seg == 8) {
			if (dat.length < 5 + 5) {
				if (Log.isDebug())
					Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(dat));
				return false;
			}
			if (!CalmetoCollector.checkCrc(pasdate(dat))) {
				if (Log.isDebug())
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
				return false;
			}
			return null != parseSeg8(dat, 3, SEG8_LEN);
		}
		if (seg == 9) {
			if (dat.length < 5 + 5) {
				if (Log.isDebug())
					Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(dat));
				return false;
			}
			if (!CalmetoCollector.checkCrc(pasdate(dat))) {
				if (Log.isDebug())
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
				return false;
			}
			return null != parseSeg9(dat, 3, SEG9_LEN);
		}
		if (seg == 10) {
			if (dat.length < 5 + 5) {
				if (Log.isDebug())
					Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(dat));
				return false;
			}
			if (!CalmetoCollector.checkCrc(pasdate(dat))) {
				if (Log.isDebug())
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
				return false;
			}
			// Segment 10 is the reply to the request starting at 32, so a failure here concerns
			// that register block, not the tenth consecutive one.
			return null != parseSeg10(dat, 3, SEG10_LEN);
		}
		if (seg == 11) {
			if (dat.length < 5 + 5) {
				if (Log.isDebug())
					Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(dat));
				return false;
			}
			if (!CalmetoCollector.checkCrc(pasdate(dat))) {
				if (Log.isDebug())
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
				return false;
			}
			return null != parseSeg11(dat, 3, SEG11_LEN);
		}
		if (seg == 12) {
			if (dat.length < 5 + 5) {
				if (Log.isDebug())
					Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(dat));
				return false;
			}
			if (!CalmetoCollector.checkCrc(pasdate(dat))) {
				if (Log.isDebug())
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
				return false;
			}
			return null != parseSeg12(dat, 3, SEG12_LEN);
		}
		if (seg == 13) {
			if (dat.length < 5 + 5) {
				if (Log.isDebug())
					Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(dat));
				return false;
			}
			if (!CalmetoCollector.checkCrc(pasdate(dat))) {
				if (Log.isDebug())
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
				return false;
			}
			return null != parseSeg13(dat, 3, SEG13_LEN);
		}
		if (seg == 14) {
			if (dat.length < 5 + 5) {
				if (Log.isDebug())
					Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(dat));
				return false;
			}
			if (!CalmetoCollector.checkCrc(pasdate(dat))) {
				if (Log.isDebug())
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
				return false;
			}
			return null != parseSeg14(dat, 3, SEG14_LEN);
		}
		if (seg == 15) {
			if (dat.length < 5 + 5) {
				if (Log.isDebug())
					Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(dat));
				return false;
			}
			if (!CalmetoCollector.checkCrc(pasdate(dat))) {
				if (Log.isDebug())
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
				return false;
			}
			return null != parseSeg15(dat, 3, SEG15_LEN);
		}
		if (seg == 16) {
			if (dat.length < 5 + 5) {
				if (Log.isDebug())
					Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(dat));
				return false;
			}
			if (!CalmetoCollector.checkCrc(pasdate(dat))) {
				if (Log.isDebug())
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
				return false;
			}
			return null != parseSeg16(dat, 3, SEG16_LEN);
		}
		if (seg == 17) {
			if (dat.length < 5 + 5) {
				if (Log.isDebug())
					Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(dat));
				return false;
			}
			if (!CalmetoCollector.checkCrc(pasdate(dat))) {
				if (Log.isDebug())
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
				return false;
			}
			return null != parseSeg17(dat, 3, SEG17_LEN);
		}
		if (seg == 18) {
			if (dat.length < 5 + 5) {
				if (Log.isDebug())
					Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(dat));
				return false;
			}
			if (!CalmetoCollector.checkCrc(pasdate(dat))) {
				if (Log.isDebug())
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
				return false;
			}
			return null != parseSeg18(dat, 3, SEG18_LEN);
		}
		if (seg == 19) {
			if (dat.length < 5 + 5) {
				if (Log.isDebug())
					Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(dat));
				return false;
			}
			if (!CalmetoCollector.checkCrc(pasdate(dat))) {
				if (Log.isDebug())
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
				return false;
			}
			// Segment 19 is the reply to the request starting at 76, the last entry in the request
			// list.
			return null != parseSeg19(dat, 3, SEG19_LEN);
		}
		// Any seg outside 0..19, including negative values, is rejected without looking at dat.
		return false;
	}

	/*----------------------------------------------------------------*/
	/**
	 * 将每段数据组合在一起
	 *
	 * @param segments 从前到后按顺序存储每一段
	 * @return 返回解析之前的数据
	 */
	@Override
	public byte[] format(ArrayList<byte[]> segments) {
		// each segment contributes only its 4 data bytes; the other 6 bytes are header and trailer
		int length = segments.get(0).length - 6 + segments.get(1).length - 6 + segments.get(2).length - 6
				+ segments.get(3).length - 6 + segments.get(4).length - 6 + segments.get(5).length - 6 + segments.get(6).length - 6 + segments.get(7).length - 6 + segments.get(8).length - 6
				+ segments.get(9).length - 6+ segments.get(10).length - 6+ segments.get(11).length - 6+ segments.get(12).length - 6+ segments.get(13).length - 6
				+ segments.get(14).length - 6+ segments.get(15).length - 6+ segments.get(16).length - 6+ segments.get(17).length - 6+ segments.get(18).length - 6+ segments.get(19).length - 6;
		// For twenty 10-byte replies, length is 20 * (10 - 6) = 80. A longer reply grows the
		// array, e.g. one 11-byte reply gives 81. The copies below still fill only 80 bytes at
		// fixed offsets, so the extra tail stays zero and parse rejects the result for not being
		// 80 bytes. segments must hold at least 20 entries, or get throws
		// IndexOutOfBoundsException; entries past index 19 are ignored.
		byte[] bytes = new byte[length];
		// Each copy takes bytes 3..6 of its reply and writes them at the sum of the earlier
		// segment lengths, which is i * 4 for segment i. Segment 0 goes to 0..3 and segment 1 to
		// 4..7.
		System.arraycopy(segments.get(0), 3, bytes, 0, SEG0_LEN);
		System.arraycopy(segments.get(1), 3, bytes, SEG0_LEN, SEG1_LEN);
		System.arraycopy(segments.get(2), 3, bytes, SEG0_LEN + SEG1_LEN, SEG2_LEN);
		System.arraycopy(segments.get(3), 3, bytes, SEG0_LEN + SEG1_LEN + SEG2_LEN, SEG3_LEN);
		System.arraycopy(segments.get(4), 3, bytes, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN, SEG4_LEN);
		System.arraycopy(segments.get(5), 3, bytes, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN, SEG5_LEN);
		System.arraycopy(segments.get(6), 3, bytes, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN, SEG6_LEN);
		System.arraycopy(segments.get(7), 3, bytes, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN, SEG7_LEN);
		System.arraycopy(segments.get(8), 3, bytes, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN, SEG8_LEN);
		// Example: segment 9 lands at offset 9 * 4 = 36, filling bytes 36..39.
		System.arraycopy(segments.get(9), 3, bytes, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN, SEG9_LEN);
		System.arraycopy(segments.get(10), 3, bytes, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN + SEG9_LEN, SEG10_LEN);
		System.arraycopy(segments.get(11), 3, bytes, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN + SEG9_LEN + SEG10_LEN, SEG11_LEN);
		System.arraycopy(segments.get(12), 3, bytes, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN, SEG12_LEN);
		System.arraycopy(segments.get(13), 3, bytes, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN + SEG12_LEN, SEG13_LEN);
		System.arraycopy(segments.get(14), 3, bytes, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN + SEG12_LEN + SEG13_LEN, SEG14_LEN);
		System.arraycopy(segments.get(15), 3, bytes, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN + SEG12_LEN + SEG13_LEN + SEG14_LEN, SEG15_LEN);
		System.arraycopy(segments.get(16), 3, bytes, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN + SEG12_LEN + SEG13_LEN + SEG14_LEN + SEG15_LEN, SEG16_LEN);
		System.arraycopy(segments.get(17), 3, bytes, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN + SEG12_LEN + SEG13_LEN + SEG14_LEN + SEG15_LEN + SEG16_LEN, SEG17_LEN);
		System.arraycopy(segments.get(18), 3, bytes, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN + SEG12_LEN + SEG13_LEN + SEG14_LEN + SEG15_LEN + SEG16_LEN + SEG17_LEN, SEG18_LEN);
		// Segment 19 lands at offset 19 * 4 = 76, filling bytes 76..79, the end of an 80-byte
		// array.
		System.arraycopy(segments.get(19), 3, bytes, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN + SEG12_LEN + SEG13_LEN + SEG14_LEN + SEG15_LEN + SEG16_LEN + SEG17_LEN + SEG18_LEN, SEG19_LEN);

		// The array holds only data bytes in segment order. No header or CRC bytes from the
		// replies remain.
		return bytes;
	}

	/*----------------------------------------------------------------*/
	/**
	 * 解析数据
	 *
	 * @param dat 这是format(segments)返回的数据
	 * @return 返回数据.
	 */
	@Override
	public DevData parse(byte[] dat) {
		// Only an exact 80-byte record, twenty segments of 4 bytes, is decoded. Anything shorter
		// or longer, such as the 81 bytes format builds when one reply has 11 bytes, gives null.
		if (dat.length != 20 * 4) {
			return null;
		}

		// The record object receives both this device and the raw bytes before its own segment
		// parsing runs.
		DevDataUrtu09D8 ret = new DevDataUrtu09D8(this, dat);
		boolean _good =  ret.parseUrtuSegments(dat);

		// Null comes back when parseUrtuSegments reports failure, so callers see the same null for
		// a wrong length and for a failed decode.
		return (_good) ? ret : null;
	}

	/**
	 * Copies length bytes starting at offset into a new array and passes them, with segment number
	 * 0, to the inherited parseUrtuSegment. The copy runs before the length check, so if offset +
	 * length goes past the end of dat, System.arraycopy throws IndexOutOfBoundsException. A length
	 * other than SEG0_LEN gives null. checkFormat4Segment always passes offset 3 and SEG0_LEN, so
	 * with its 10-byte minimum the copy covers bytes 3..6.
	 */
	private final UrtuSegmentVal parseSeg0(byte[] dat, int offset, int length) {
		byte[] bytes = new byte[length];
		System.arraycopy(dat, offset, bytes, 0, length);

		if (length != SEG0_LEN)
			return null;

		return parseUrtuSegment(0, bytes);
	}
	
	/**
	 * Same steps as parseSeg0, using SEG1_LEN and segment number 1. Each parseSegN through
	 * parseSeg19 follows this pattern with its own constant and number.
	 */
	private final UrtuSegmentVal parseSeg1(byte[] dat, int offset, int length) {
		byte[] bytes = new byte[length];
		System.arraycopy(dat, offset, bytes, 0, length);

		if (length != SEG1_LEN)
			return null;

		return parseUrtuSegment(1, bytes);
	}
	
	private final UrtuSegmentVal parseSeg2(byte[] dat, int offset, int length) {
		byte[] bytes = new byte[length];
		System.arraycopy(dat, offset, bytes, 0, length);

		if (length != SEG2_LEN)
			return null;

		return parseUrtuSegment(2, bytes);
	}
	
	private final UrtuSegmentVal parseSeg3(byte[] dat, int offset, int length) {
		byte[] bytes = new byte[length];
		System.arraycopy(dat, offset, bytes, 0, length);

		if (length != SEG3_LEN)
			return null;

		return parseUrtuSegment(3, bytes);
	}
	
	private final UrtuSegmentVal parseSeg4(byte[] dat, int offset, int length) {
		byte[] bytes = new byte[length];
		System.arraycopy(dat, offset, bytes, 0, length);

		if (length != SEG4_LEN)
			return null;

		return parseUrtuSegment(4, bytes);
	}
	
	private final UrtuSegmentVal parseSeg5(byte[] dat, int offset, int length) {
		byte[] bytes = new byte[length];
		System.arraycopy(dat, offset, bytes, 0, length);

		if (length != SEG5_LEN)
			return null;

		return parseUrtuSegment(5, bytes);
	}
	
	private final UrtuSegmentVal parseSeg6(byte[] dat, int offset, int length) {
		byte[] bytes = new byte[length];
		System.arraycopy(dat, offset, bytes, 0, length);

		if (length != SEG6_LEN)
			return null;

		return parseUrtuSegment(6, bytes);
	}
	
	private final UrtuSegmentVal parseSeg7(byte[] dat, int offset, int length) {
		byte[] bytes = new byte[length];
		System.arraycopy(dat, offset, bytes, 0, length);

		if (length != SEG7_LEN)
			return null;

		return parseUrtuSegment(7, bytes);
	}
	
	private final UrtuSegmentVal parseSeg8(byte[] dat, int offset, int length) {
		byte[] bytes = new byte[length];
		System.arraycopy(dat, offset, bytes, 0, length);

		if (length != SEG8_LEN)
			return null;

		return parseUrtuSegment(8, bytes);
	}
	
	private final UrtuSegmentVal parseSeg9(byte[] dat, int offset, int length) {
		byte[] bytes = new byte[length];
		System.arraycopy(dat, offset, bytes, 0, length);

		if (length != SEG9_LEN)
			return null;

		return parseUrtuSegment(9, bytes);
	}
	
	/**
	 * Segment number 10 here goes with the eleventh request, the one starting at 32.
	 */
	private final UrtuSegmentVal parseSeg10(byte[] dat, int offset, int length) {
		byte[] bytes = new byte[length];
		System.arraycopy(dat, offset, bytes, 0, length);

		if (length != SEG10_LEN)
			return null;

		return parseUrtuSegment(10, bytes);
	}
	
	private final UrtuSegmentVal parseSeg11(byte[] dat, int offset, int length) {
		byte[] bytes = new byte[length];
		System.arraycopy(dat, offset, bytes, 0, length);

		if (length != SEG11_LEN)
			return null;

		return parseUrtuSegment(11, bytes);
	}
	
	private final UrtuSegmentVal parseSeg12(byte[] dat, int offset, int length) {
		byte[] bytes = new byte[length];
		System.arraycopy(dat, offset, bytes, 0, length);

		if (length != SEG12_LEN)
			return null;

		return parseUrtuSegment(12, bytes);
	}
	
	private final UrtuSegmentVal parseSeg13(byte[] dat, int offset, int length) {
		byte[] bytes = new byte[length];
		System.arraycopy(dat, offset, bytes, 0, length);

		if (length != SEG13_LEN)
			return null;

		return parseUrtuSegment(13, bytes);
	}
	
	private final UrtuSegmentVal parseSeg14(byte[] dat, int offset, int length) {
		byte[] bytes = new byte[length];
		System.arraycopy(dat, offset, bytes, 0, length);

		if (length != SEG14_LEN)
			return null;

		return parseUrtuSegment(14, bytes);
	}
	
	private final UrtuSegmentVal parseSeg15(byte[] dat, int offset, int length) {
		byte[] bytes = new byte[length];
		System.arraycopy(dat, offset, bytes, 0, length);

		if (length != SEG15_LEN)
			return null;

		return parseUrtuSegment(15, bytes);
	}
	
	private final UrtuSegmentVal parseSeg16(byte[] dat, int offset, int length) {
		byte[] bytes = new byte[length];
		System.arraycopy(dat, offset, bytes, 0, length);

		if (length != SEG16_LEN)
			return null;

		return parseUrtuSegment(16, bytes);
	}
	
	private final UrtuSegmentVal parseSeg17(byte[] dat, int offset, int length) {
		byte[] bytes = new byte[length];
		System.arraycopy(dat, offset, bytes, 0, length);

		if (length != SEG17_LEN)
			return null;

		return parseUrtuSegment(17, bytes);
	}
	
	private final UrtuSegmentVal parseSeg18(byte[] dat, int offset, int length) {
		byte[] bytes = new byte[length];
		System.arraycopy(dat, offset, bytes, 0, length);

		if (length != SEG18_LEN)
			return null;

		return parseUrtuSegment(18, bytes);
	}
	
	/**
	 * Segment number 19 goes with the twentieth and last request, which starts at 76.
	 */
	private final UrtuSegmentVal parseSeg19(byte[] dat, int offset, int length) {
		byte[] bytes = new byte[length];
		System.arraycopy(dat, offset, bytes, 0, length);

		if (length != SEG19_LEN)
			return null;

		return parseUrtuSegment(19, bytes);
	}

	/**
	 * Returns a copy of dat without its final byte; this copy is what CalmetoCollector.checkCrc
	 * sees. For a 10-byte reply it returns 9 bytes.
	 */
	private byte[] pasdate(byte[] dat) {
		// dat needs at least one byte: an empty array would make the size -1 and throw
		// NegativeArraySizeException. checkFormat4Segment calls this only after confirming 10 or
		// more bytes.
		byte[] bytes = new byte[dat.length - 1];
		System.arraycopy(dat, 0, bytes, 0, dat.length - 1);
		return bytes;
	}
}
