/*
 * Builds and checks the Modbus RTU frames for one device type. It covers ten holding-register
 * reads that poll the device, a check of each reply, and assembly of the replies into one 342-byte
 * block. It also builds write and read-back frames for single settings chosen by a string id. A
 * poll calls datFetchCmds, then checkFormat4Segment on each reply with the index of its request,
 * then format on the ten accepted replies in request order, then parse on the result. The SEG*_LEN
 * constants tie these stages together: register counts, reply sizes, copy offsets and the total
 * length all derive from them.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;
import com.calmeto.modbus.CalmetoCollector;
import com.calmeto.modbus.ModBusReq;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

/**
 * Declares no instance fields of its own. Each method here works from its arguments and the static
 * segment lengths, plus whatever the inherited parseUrtuSegment and the DevData class do with the
 * bytes they receive.
 */
public class DevUrtu091D_17 extends DevUrtu {
	/**
	 * Payload bytes of segment 0: 20 registers read from register 10, so registers 10 through 29.
	 * Registers 20 and 21, read by the two software-version ids in ctrlRead, fall inside it at
	 * payload offsets (20 - 10) * 2 = 20 and 22.
	 */
	private static final int SEG0_LEN = 40;
	/**
	 * 36 bytes, which is 18 registers from 256 (256 through 273). This region starts at offset 40
	 * of the combined block built by format.
	 */
	private static final int SEG1_LEN = 46 - 10;
	/**
	 * 50 bytes, which is 25 registers from 516 (516 through 540). Register 524, written by
	 * system_time_1 and calmeto_ctrl0_1, sits (524 - 516) * 2 = 16 bytes in, which is offset 76 +
	 * 16 = 92 of the combined block.
	 */
	private static final int SEG2_LEN = 60 - 10;
	/**
	 * 28 bytes, which is 14 registers from 542 (542 through 555). Register 541, between the end of
	 * segment 2 and this start, is not covered by any segment of the poll.
	 */
	private static final int SEG3_LEN = 148 - 120;
	/**
	 * 40 bytes, which is 20 registers from 556. This starts right where segment 3 ends, so
	 * segments 3 and 4 together cover 542 through 575 in two requests.
	 */
	private static final int SEG4_LEN = 47 - 7;
	/**
	 * 2 bytes, a single register at 57348. The same register is also written and read by the
	 * calmeto_0ctrl_17 control id.
	 */
	private static final int SEG5_LEN = 34 - 32;
	/**
	 * 22 bytes, which is 11 registers from 57622 (57622 through 57632). The registers written by
	 * model_output_power, model_pv_voltage and pv_charging_current (57624, 57631 and 57632) lie
	 * here, the last one in the final two bytes.
	 */
	private static final int SEG6_LEN = 50 - 28;
	/**
	 * 24 bytes, which is 12 registers starting at 57860. That start register is also the target of
	 * calmeto_0ctrl_12.
	 */
	private static final int SEG7_LEN = 62 - 38;
	/**
	 * 60 bytes, which is 30 registers from 61484. This is the largest request of the poll, and it
	 * lands at offset 242 of the combined block.
	 */
	private static final int SEG8_LEN = 126 - 66;
	/**
	 * 40 bytes, which is 20 registers from 53 (53 through 72). Its start address is low, yet it is
	 * requested and appended last, at offset 302, so the block ends at byte 342.
	 */
	private static final int SEG9_LEN = 100 - 60;

	/**
	 * Returns the ten read-holding-register requests of one poll, segment 0 first and segment 9
	 * last. Each asks for SEGn_LEN / 2 registers, because a register holds two bytes. The list
	 * index is the segment number that checkFormat4Segment and format expect, so replies must come
	 * back in this order. Reordering these requests without changing both of those methods would
	 * copy each reply into another segment's region.
	 */
	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte devAddr) {
		// A fresh list and fresh frames are built on every call, so nothing is cached between
		// polls or shared between device addresses.
		ArrayList<byte[]> dat = new ArrayList<byte[]>();
		// Segment 0 request: start 10, count 40 / 2 = 20. The matching reply should be 3 header
		// bytes, 40 data bytes and 2 CRC bytes, 45 bytes in all.
		byte[] seg0const = new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 10, SEG0_LEN / 2).bytes();
		dat.add(seg0const);
		// The Log.isDebug guard stops Net.byte2HexStrSpace from formatting the frame when debug
		// output is off, because Java evaluates call arguments before the call.
		if (Log.isDebug()){
			Log.debug("seg0 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(seg0const));
		}

		// Segment 1: 18 registers from 256, so the expected reply is 36 + 5 = 41 bytes.
		byte[] seg1const = new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 256, SEG1_LEN / 2).bytes();
		dat.add(seg1const);
		if (Log.isDebug()){
			Log.debug("seg1 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(seg1const));
		}

		// Segment 2: 25 registers from 516, so the expected reply is 55 bytes.
		byte[] seg2const = new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 516, SEG2_LEN / 2).bytes();
		dat.add(seg2const);
		if (Log.isDebug()){
			Log.debug("seg2 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(seg2const));
		}

		// Segment 3: 14 registers from 542, so the expected reply is 33 bytes.
		byte[] seg3const = new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 542, SEG3_LEN / 2).bytes();
		dat.add(seg3const);
		if (Log.isDebug()){
			Log.debug("seg3 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(seg3const));
		}

		// Segment 4: 20 registers from 556, so the expected reply is 45 bytes, the same size as
		// segment 0.
		byte[] seg4const = new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 556, SEG4_LEN / 2).bytes();
		dat.add(seg4const);
		if (Log.isDebug()){
			Log.debug("seg4 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(seg4const));
		}

		// Segment 5 asks for 2 / 2 = 1 register, so the expected reply is the shortest of the poll
		// at 7 bytes.
		byte[] seg5const = new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 57348, SEG5_LEN / 2).bytes();
		dat.add(seg5const);
		if (Log.isDebug()){
			Log.debug("seg5 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(seg5const));
		}

		// Segment 6: 11 registers from 57622, so the expected reply is 27 bytes.
		byte[] seg6const = new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 57622, SEG6_LEN / 2).bytes();
		dat.add(seg6const);
		if (Log.isDebug()){
			Log.debug("seg6 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(seg6const));
		}

		// Segment 7 asks for 24 / 2 = 12 registers, so the expected reply is 29 bytes.
		byte[] seg7const = new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 57860, SEG7_LEN / 2).bytes();
		dat.add(seg7const);
		if (Log.isDebug()){
			Log.debug("seg7 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(seg7const));
		}

		// Segment 8: 30 registers from 61484, so the expected reply is 65 bytes.
		byte[] seg8const = new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 61484, SEG8_LEN / 2).bytes();
		dat.add(seg8const);
		if (Log.isDebug()){
			Log.debug("seg8 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(seg8const));
		}
		// Segment 9 is added last although register 53 comes before most other start addresses.
		// Its reply must therefore be the tenth element handed to format and must be checked with
		// seg 9.
		byte[] seg9const = new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 53, SEG9_LEN / 2).bytes();
		dat.add(seg9const);
		if (Log.isDebug()){
			Log.debug("seg9 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(seg9const));
		}

		// The caller receives exactly ten frames, each already carrying devAddr.
		return dat;
	}

	/**
	 * Checks one raw reply for segment seg in three steps: exact length SEGn_LEN + 5, then CRC
	 * through CalmetoCollector.checkCrc, then a trial decode of the data bytes through
	 * parseUrtuSegment. The length test comes first, so the CRC check and the copy from offset 3
	 * only ever see frames of the expected size. A frame shorter than 3 + SEGn_LEN would otherwise
	 * make the arraycopy in parseSegN throw. Passing seg 0 with a segment 4 reply passes the
	 * length test, since both are 45 bytes.
	 */
	@Override
	public boolean checkFormat4Segment(String pn, int seg, byte[] dat) {
		if (seg == 0) {
			// The + 5 is the Modbus RTU reply overhead: address, function code and byte count in
			// front, and two CRC bytes behind. For segment 0 that is 40 + 5 = 45 bytes. A 5-byte
			// exception reply is shorter than even segment 5's 7 bytes, so it always fails here.
			if (dat.length != SEG0_LEN + 5) {
				if (Log.isDebug()){
					Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(dat));
				}
				return false;
			} else if (!CalmetoCollector.checkCrc(dat)) {
				if (Log.isDebug()){
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
				}
				return false;
			} else {
				// The data starts at index 3, after the header. Success means parseUrtuSegment
				// returned a non-null value for segment 0, so a reply that decodes to null is
				// refused even when its CRC is correct.
				return parseSeg0(dat, 3, SEG0_LEN) != null;
			}
		} else if (seg == 1) {
			// From here each branch repeats the same three checks with that segment's length and
			// parseSegN. Only the expected size changes: 41 bytes for segment 1.
			if (dat.length != SEG1_LEN + 5) {
				if (Log.isDebug()){
					Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(dat));
				}
				return false;
			} else if (!CalmetoCollector.checkCrc(dat)) {
				if (Log.isDebug()){
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
				}
				return false;
			} else {
				return parseSeg1(dat, 3, SEG1_LEN) != null;
			}
		} else if (seg == 2) {
			// Expected size is 55 bytes.
			if (dat.length != SEG2_LEN + 5) {
				if (Log.isDebug()){
					Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(dat));
				}
				return false;
			} else if (!CalmetoCollector.checkCrc(dat)) {
				if (Log.isDebug()){
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
				}
				return false;
			} else {
				return parseSeg2(dat, 3, SEG2_LEN) != null;
			}
		} else if (seg == 3) {
			// Expected size is 33 bytes.
			if (dat.length != SEG3_LEN + 5) {
				if (Log.isDebug()){
					Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(dat));
				}
				return false;
			} else if (!CalmetoCollector.checkCrc(dat)) {
				if (Log.isDebug()){
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
				}
				return false;
			} else {
				return parseSeg3(dat, 3, SEG3_LEN) != null;
			}
		} else if (seg == 4) {
			// Expected size is 45 bytes.
			if (dat.length != SEG4_LEN + 5) {
				if (Log.isDebug()){
					Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(dat));
				}
				return false;
			} else if (!CalmetoCollector.checkCrc(dat)) {
				if (Log.isDebug()){
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
				}
				return false;
			} else {
				return parseSeg4(dat, 3, SEG4_LEN) != null;
			}
		} else if (seg == 5) {
			// Segment 5 must be exactly 7 bytes: one register of data plus the 5 overhead bytes.
			if (dat.length != SEG5_LEN + 5) {
				if (Log.isDebug()){
					Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(dat));
				}
				return false;
			} else if (!CalmetoCollector.checkCrc(dat)) {
				if (Log.isDebug()){
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
				}
				return false;
			} else {
				return parseSeg5(dat, 3, SEG5_LEN) != null ;
			}
		} else if (seg == 6) {
			// Expected size is 27 bytes.
			if (dat.length != SEG6_LEN + 5) {
				if (Log.isDebug()){
					Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(dat));
				}
				return false;
			} else if (!CalmetoCollector.checkCrc(dat)) {
				if (Log.isDebug()){
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
				}
				return false;
			} else {
				return parseSeg6(dat, 3, SEG6_LEN) != null ;
			}
		} else if (seg == 7) {
			// Expected size is 29 bytes.
			if (dat.length != SEG7_LEN + 5) {
				if (Log.isDebug()){
					Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(dat));
				}
				return false;
			} else if (!CalmetoCollector.checkCrc(dat)) {
				if (Log.isDebug()){
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
				}
				return false;
			} else {
				return parseSeg7(dat, 3, SEG7_LEN) != null ;
			}
		} else if (seg == 8) {
			// Expected size is 65 bytes.
			if (dat.length != SEG8_LEN+5) {
				if (Log.isDebug()){
					Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(dat));
				}
				return false;
			} else if (!CalmetoCollector.checkCrc(dat)) {
				if (Log.isDebug()){
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
				}
				return false;
			} else {
				return parseSeg8(dat, 3, SEG8_LEN) != null;
			}
		}else if (seg == 9) {
			// Expected size is 45 bytes, the same as segments 0 and 4, so length alone cannot tell
			// these replies apart. The seg argument decides which parse runs.
			if (dat.length != SEG9_LEN+5) {
				if (Log.isDebug()){
					Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(dat));
				}
				return false;
			} else if (!CalmetoCollector.checkCrc(dat)) {
				if (Log.isDebug()){
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
				}
				return false;
			} else {
				return parseSeg9(dat, 3, SEG9_LEN) != null;
			}
		}

		// Reached for any segment number outside 0 to 9. No frame is inspected or logged in that
		// case.
		return false;
	}

	/**
	 * Joins the data bytes of the ten replies into one block, dropping each reply's 3-byte header
	 * and its trailing CRC. It expects each element to have passed checkFormat4Segment for the
	 * same index, because it checks neither length nor CRC again. A list with fewer than ten
	 * entries throws from dat.get. Element n is always copied into segment n's fixed region, so
	 * the list order must match datFetchCmds.
	 */
	@Override
	public final byte[] format(ArrayList<byte[]> dat) {
		byte[] seg0 = dat.get(0);
		byte[] seg1 = dat.get(1);
		byte[] seg2 = dat.get(2);
		byte[] seg3 = dat.get(3);
		byte[] seg4 = dat.get(4);
		byte[] seg5 = dat.get(5);
		byte[] seg6 = dat.get(6);
		byte[] seg7 = dat.get(7);
		byte[] seg8 = dat.get(8);
		byte[] seg9 = dat.get(9);

		// Total size is 40 + 36 + 50 + 28 + 40 + 2 + 22 + 24 + 60 + 40 = 342 bytes, the exact
		// length parse requires.
		byte[] buff = new byte[SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN+SEG9_LEN];
		// Each region starts at the sum of the lengths before it. For segments 0 to 9 that gives
		// 0, 40, 76, 126, 154, 194, 196, 218, 242 and 302.
		System.arraycopy(seg0, 3, buff, 0, SEG0_LEN);
		System.arraycopy(seg1, 3, buff, SEG0_LEN, SEG1_LEN);
		System.arraycopy(seg2, 3, buff, SEG0_LEN + SEG1_LEN, SEG2_LEN);
		System.arraycopy(seg3, 3, buff, SEG0_LEN + SEG1_LEN + SEG2_LEN, SEG3_LEN);
		System.arraycopy(seg4, 3, buff, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN, SEG4_LEN);
		// Segment 5 fills only bytes 194 and 195.
		System.arraycopy(seg5, 3, buff, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN, SEG5_LEN);
		System.arraycopy(seg6, 3, buff, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN, SEG6_LEN);
		// Segment 7 starts at 218, so register 57860 is at bytes 218 and 219 and register 57871 at
		// bytes 240 and 241.
		System.arraycopy(seg7, 3, buff, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN +SEG6_LEN, SEG7_LEN);
		System.arraycopy(seg8, 3, buff, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN +SEG6_LEN+SEG7_LEN, SEG8_LEN);
		// The last copy fills bytes 302 to 341 and ends exactly at the buffer length.
		System.arraycopy(seg9, 3, buff, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN +SEG6_LEN+SEG7_LEN+SEG8_LEN, SEG9_LEN);

		return buff;
	}

	/**
	 * Turns a 342-byte block from format into DevData. Any other length returns null before
	 * decoding, so a block built with different segment lengths is refused outright. Otherwise it
	 * builds a DevDataUrtu091D_001 over this driver and the block. That object is returned only
	 * when its parseUrtuSegments call succeeds.
	 */
	@Override
	public final DevData parse(byte[] dat) {
		if (dat.length != SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN+SEG9_LEN) {
			return null;
		} else {
			final DevDataUrtu091D_001 devData = new DevDataUrtu091D_001(this, dat);
			// A false result discards the partly filled object, so callers get either a parsed
			// value or null.
			return devData.parseUrtuSegments(dat) ? devData : null;
		}
	}

	/**
	 * Copies len bytes from offset in a raw reply into a new array and hands them to
	 * parseUrtuSegment as segment 0. checkFormat4Segment passes offset 3 and SEG0_LEN, so the
	 * length test holds and the result is whatever parseUrtuSegment returns. Any other len returns
	 * null without decoding.
	 */
	private final UrtuSegmentVal parseSeg0(byte[] dat, int offset, int len) {
		byte[] seg = new byte[len];
		System.arraycopy(dat, offset, seg, 0, len);

		if (len == SEG0_LEN) {
			return parseUrtuSegment(0, seg);
		} else {
			return null;
		}
	}

	/**
	 * Same copy-then-decode steps as parseSeg0, for segment number 1 and 36 bytes.
	 */
	private final UrtuSegmentVal parseSeg1(byte[] dat, int offset, int len) {
		byte[] seg = new byte[len];
		System.arraycopy(dat, offset, seg, 0, len);

		if (len == SEG1_LEN) {
			return parseUrtuSegment(1, seg);
		} else {
			return null;
		}
	}

	/**
	 * Same steps for segment number 2 and 50 bytes.
	 */
	private final UrtuSegmentVal parseSeg2(byte[] dat, int offset, int len) {
		byte[] seg = new byte[len];
		System.arraycopy(dat, offset, seg, 0, len);

		if (len == SEG2_LEN) {
			return parseUrtuSegment(2, seg);
		} else {
			return null;
		}
	}

	/**
	 * Same steps for segment number 3 and 28 bytes.
	 */
	private final UrtuSegmentVal parseSeg3(byte[] dat, int offset, int len) {
		byte[] seg = new byte[len];
		System.arraycopy(dat, offset, seg, 0, len);

		if (len == SEG3_LEN) {
			return parseUrtuSegment(3, seg);
		} else {
			return null;
		}
	}
	/**
	 * Same steps for segment number 4 and 40 bytes.
	 */
	private final UrtuSegmentVal parseSeg4(byte[] dat, int offset, int len) {
		byte[] seg = new byte[len];
		System.arraycopy(dat, offset, seg, 0, len);

		if (len == SEG4_LEN) {
			return parseUrtuSegment(4, seg);
		} else {
			return null;
		}
	}

	/**
	 * Same steps for segment number 5 and its 2-byte single register.
	 */
	private final UrtuSegmentVal parseSeg5(byte[] dat, int offset, int len) {
		byte[] seg = new byte[len];
		System.arraycopy(dat, offset, seg, 0, len);

		if (len == SEG5_LEN) {
			return parseUrtuSegment(5, seg);
		} else {
			return null;
		}
	}

	/**
	 * Same steps for segment number 6 and 22 bytes.
	 */
	private final UrtuSegmentVal parseSeg6(byte[] dat, int offset, int len) {
		byte[] seg = new byte[len];
		System.arraycopy(dat, offset, seg, 0, len);

		if (len == SEG6_LEN) {
			return parseUrtuSegment(6, seg);
		} else {
			return null;
		}
	}
	/**
	 * Same steps for segment number 7 and 24 bytes.
	 */
	private final UrtuSegmentVal parseSeg7(byte[] dat, int offset, int len) {
		byte[] seg = new byte[len];
		System.arraycopy(dat, offset, seg, 0, len);

		if (len == SEG7_LEN) {
			return parseUrtuSegment(7, seg);
		} else {
			return null;
		}
	}

	/**
	 * Same steps for segment number 8 and 60 bytes.
	 */
	private final UrtuSegmentVal parseSeg8(byte[] dat, int offset, int len) {
		byte[] seg = new byte[len];
		System.arraycopy(dat, offset, seg, 0, len);

		if (len == SEG8_LEN) {
			return parseUrtuSegment(8, seg);
		} else {
			return null;
		}
	}
	/**
	 * Same steps for segment number 9 and 40 bytes. The number passed on is the segment index, not
	 * the start register 53.
	 */
	private final UrtuSegmentVal parseSeg9(byte[] dat, int offset, int len) {
		byte[] seg = new byte[len];
		System.arraycopy(dat, offset, seg, 0, len);

		if (len == SEG9_LEN) {
			return parseUrtuSegment(9, seg);
		} else {
			return null;
		}
	}

	/**
	 * Returns a copy of pdu without its last two bytes, the CRC position in these frames. The
	 * 3-byte header stays, so a 45-byte segment 0 reply becomes 43 bytes. A pdu shorter than two
	 * bytes gives a negative array size and throws NegativeArraySizeException.
	 */
	public static byte[] parseData(byte[] pdu) {
		byte[] dat = new byte[pdu.length - 2];
		System.arraycopy(pdu, 0, dat, 0, pdu.length - 2);

		return dat;
	}

	/**
	 * Builds a write frame for control id, addressed to devaddr, carrying data unchanged as the
	 * register contents. Only system_time_1 uses the multi-register builder (function 0x10). Every
	 * other listed id uses the single-register builder (function 0x06) with a fixed register. An
	 * unknown id or a null data array returns null. The caller must supply data already encoded as
	 * register bytes, because nothing here scales, checks or pads it.
	 */
	@Override
	public byte[] fieldCtrl(String pn, byte devaddr, String id, byte[] data) {
		byte[] cmd = null;

		// A switch on a String throws NullPointerException when id is null, whereas ctrlRead
		// treats a null id as unsupported.
		switch (id) {
			case "system_time_1":
				// Register 524 lies in segment 2's polled range, so a written value later appears
				// at offset 92 of the combined block. Six bytes of data write three registers, the
				// same count read_system_time_1 reads back.
				cmd = sendControl10Com(devaddr, 524, data);
				break;
			case "cmd_power_onoff":
				// 57088 is 0xDF00. The cast to short inside the builder keeps those 16 bits, so
				// addresses above 32767 still encode as two bytes.
				cmd = sendControlCom(devaddr, 57088, data);
				break;
			case "cmd_machine_reset":
				cmd = sendControlCom(devaddr, 57089, data);
				break;
			case "cmd_restore_factory":
				cmd = sendControlCom(devaddr, 57090, data);
				break;
			case "clear_current_alarm":
				cmd = sendControlCom(devaddr, 57091, data);
				break;
			case "clear_history":
				cmd = sendControlCom(devaddr, 57093, data);
				break;
			case "generator_switching_command":
				cmd = sendControlCom(devaddr, 57100, data);
				break;
			case "photovoltaic_charging_current_setting":
				cmd = sendControlCom(devaddr, 57345, data);
				break;
			case "battery_nominal_capacity":
				cmd = sendControlCom(devaddr, 57346, data);
				break;
			case "battery_nominal_voltage":
				cmd = sendControlCom(devaddr, 57347, data);
				break;
			case "overvoltage":
				cmd = sendControlCom(devaddr, 57349, data);
				break;
			case "charging_limit_voltage":
				cmd = sendControlCom(devaddr, 57350, data);
				break;
			case "increase_charging_return_voltage":
				cmd = sendControlCom(devaddr, 57354, data);
				break;
			case "over_discharge_voltage":
				cmd = sendControlCom(devaddr, 57357, data);
				break;
			case "stop_charging_current":
				cmd = sendControlCom(devaddr, 57372, data);
				break;
			case "inverter_485_address_setting":
				cmd = sendControlCom(devaddr, 57856, data);
				break;
			case "user_password_setting_value":
				cmd = sendControlCom(devaddr, 57858, data);
				break;
			case "password_input":
				cmd = sendControlCom(devaddr, 57859, data);
				break;
			case "record_the_fault_code":
				cmd = sendControlCom(devaddr, 57875, data);
				break;
			// batt_equal_chg and calmeto_0ctrl_28 write the same register, 57101.
			case "batt_equal_chg":
				cmd = sendControlCom(devaddr, 57101, data);
				break;
			case "app_software_version":
				// Registers 20 and 21, used by the two software-version ids, lie in segment 0's
				// polled range, so their values also arrive with every poll.
				cmd = sendControlCom(devaddr, 20, data);
				break;
			case "bootloader_software_version":
				cmd = sendControlCom(devaddr, 21, data);
				break;
			// 57631, together with 57632 below and 57624 after it, falls inside segment 6's polled
			// range, at block offsets 214, 216 and 200.
			case "model_pv_voltage":
				cmd = sendControlCom(devaddr, 57631, data);
				break;
			case "pv_charging_current":
				cmd = sendControlCom(devaddr, 57632, data);
				break;
			case "model_output_power":
				cmd = sendControlCom(devaddr, 57624, data);
				break;
			case "charging_priority":
				// 57871 is the last register of segment 7's range (57860 through 57871), at block
				// offset 240.
				cmd = sendControlCom(devaddr, 57871, data);
				break;
			case "calmeto_0ctrl_2": // ?开?关机
				cmd = sendControlCom(devaddr, 57359, data);
				break;
			case "calmeto_0ctrl_3": // 一?开?
				cmd = sendControlCom(devaddr, 57362, data);
				break;
			case "calmeto_0ctrl_4": // PV充?模式
				cmd = sendControlCom(devaddr, 57373, data);
				break;
			case "calmeto_0ctrl_5": // 太阳能充??充
				cmd = sendControlCom(devaddr, 57374, data);
				break;
			case "calmeto_0ctrl_6": // 太阳能充?小充
				cmd = sendControlCom(devaddr, 57375, data);
				break;
			case "calmeto_0ctrl_7": // 重置操作?
				cmd = sendControlCom(devaddr, 57376, data);
				break;
			case "calmeto_0ctrl_8": // 充?? 通?
				cmd = sendControlCom(devaddr, 57378, data);
				break;
			case "calmeto_0ctrl_9": // ?光 ?充??
				cmd = sendControlCom(devaddr, 57381, data);
				break;
			case "calmeto_0ctrl_10"://rtc
				cmd = sendControlCom(devaddr, 57877, data);
				break;
			case "calmeto_0ctrl_11"://duration
				cmd = sendControlCom(devaddr, 57883, data);
				break;
			case "calmeto_0ctrl_12"://??用?用率
				cmd = sendControlCom(devaddr, 57860, data);
				break;
			case "calmeto_0ctrl_13"://阻抗值
				// 57865 and the other 0ctrl registers from 57861 to 57870 also lie inside segment
				// 7, so their values are part of the periodic block too.
				cmd = sendControlCom(devaddr, 57865, data);
				break;
			case "calmeto_0ctrl_14"://故障?油?排?占空比
				cmd = sendControlCom(devaddr, 57867, data);
				break;
			case "calmeto_0ctrl_15"://高低?
				cmd = sendControlCom(devaddr, 57371, data);
				break;
			case "calmeto_0ctrl_16"://最大?率iq 和id
				cmd = sendControlCom(devaddr, 57866, data);
				break;
			case "calmeto_0ctrl_17"://逆??型命令 0x55,0xaa表示逆?型肉?充???
				cmd = sendControlCom(devaddr, 57348, data);
				break;
			case "calmeto_0ctrl_18"://最大充???流
				cmd = sendControlCom(devaddr, 57352, data);
				break;
			case "calmeto_0ctrl_19"://?力因子
				cmd = sendControlCom(devaddr, 57353, data);
				break;
			case "calmeto_0ctrl_21"://用于??累?
				cmd = sendControlCom(devaddr, 57356, data);
				break;
			case "calmeto_0ctrl_22"://用于??system runtime
				cmd = sendControlCom(devaddr, 57358, data);
				break;
			case "calmeto_0ctrl_23"://load分?: 0x5Af0
				cmd = sendControlCom(devaddr, 57862, data);
				break;
			case "calmeto_0ctrl_24"://?池?定 wifi抓取?池?定
				cmd = sendControlCom(devaddr, 57351, data);
				break;
			case "calmeto_0ctrl_25"://用于保存CT2校准?
				cmd = sendControlCom(devaddr, 57361, data);
				break;
			case "calmeto_0ctrl_26":
				cmd = sendControlCom(devaddr, 57379, data);
				break;
			case "calmeto_0ctrl_28"://均充半?自??能
				cmd = sendControlCom(devaddr, 57101, data);
				break;
			case "calmeto_0ctrl_29"://i 充倍?
				cmd = sendControlCom(devaddr, 57868, data);
				break;
			case "calmeto_0ctrl_30"://i 充抓取截止?? 池??流
				cmd = sendControlCom(devaddr, 57869, data);
				break;
			case "calmeto_0ctrl_31"://i 充high padj ??量
				cmd = sendControlCom(devaddr, 57870, data);
				break;
			case "calmeto_0ctrl_32"://0x5ab2 is 0,otherwise is 1,1 use old pll program
				cmd = sendControlCom(devaddr, 57872, data);
				break;
			case "calmeto_0ctrl_33"://old pll mode p value
				cmd = sendControlCom(devaddr, 57873, data);
				break;
			case "calmeto_0ctrl_34"://old pll mode i value
				cmd = sendControlCom(devaddr, 57874, data);
				break;
			case "calmeto_0ctrl_35"://capacity
				cmd = sendControlCom(devaddr, 57861, data);
				break;
			case "calmeto_0ctrl_36"://job cos
				cmd = sendControlCom(devaddr, 57876, data);
				break;
			case "calmeto_0ctrl_37"://Rg
				cmd = sendControlCom(devaddr, 57857, data);
				break;
			case "calmeto_0ctrl_40":
				cmd = sendControlCom(devaddr, 57399, data);
				break;
			case "calmeto_0ctrl_41":
				cmd = sendControlCom(devaddr, 57355, data);
				break;
			case "calmeto_0ctrl_42":
				cmd = sendControlCom(devaddr, 57864, data);
				break;
			case "calmeto_0ctrl_44":
				cmd = sendControlCom(devaddr, 57400, data);
				break;
			case "calmeto_0ctrl_46":
				cmd = sendControlCom(devaddr, 57863, data);
				break;
			case "calmeto_0read_20":
				cmd = sendControlCom(devaddr, 57360, data);
				break;
			case "calmeto_0read_27":
				cmd = sendControlCom(devaddr, 57363, data);
				break;

			// This id targets register 524 like system_time_1, but through single-register write
			// 0x06. Only the first register of that block is written, even though
			// read_calmeto_ctrl0_1 reads 3.
			case "calmeto_ctrl0_1":
				cmd = sendControlCom(devaddr, 524, data);
				break;
			// calmeto_ctrl0_2 through calmeto_ctrl0_15 write consecutive registers: the register
			// is 57380 plus the id number, so 2 gives 57382 and 15 gives 57395.
			case "calmeto_ctrl0_2":
				cmd = sendControlCom(devaddr, 57382, data);
				break;
			case "calmeto_ctrl0_3":
				cmd = sendControlCom(devaddr, 57383, data);
				break;
			case "calmeto_ctrl0_4":
				cmd = sendControlCom(devaddr, 57384, data);
				break;
			case "calmeto_ctrl0_5":
				cmd = sendControlCom(devaddr, 57385, data);
				break;
			case "calmeto_ctrl0_6":
				cmd = sendControlCom(devaddr, 57386, data);
				break;
			case "calmeto_ctrl0_7":
				cmd = sendControlCom(devaddr, 57387, data);
				break;
			case "calmeto_ctrl0_8":
				cmd = sendControlCom(devaddr, 57388, data);
				break;
			case "calmeto_ctrl0_9":
				cmd = sendControlCom(devaddr, 57389, data);
				break;
			case "calmeto_ctrl0_10":
				cmd = sendControlCom(devaddr, 57390, data);
				break;
			case "calmeto_ctrl0_11":
				cmd = sendControlCom(devaddr, 57391, data);
				break;
			case "calmeto_ctrl0_12":
				cmd = sendControlCom(devaddr, 57392, data);
				break;
			case "calmeto_ctrl0_13":
				cmd = sendControlCom(devaddr, 57393, data);
				break;
			case "calmeto_ctrl0_14":
				cmd = sendControlCom(devaddr, 57394, data);
				break;
			case "calmeto_ctrl0_15":
				cmd = sendControlCom(devaddr, 57395, data);
				break;

			case "calmeto_ctrl_163":// 历史?
				cmd = sendControlCom(devaddr, 57878, data);
				break;
			// From calmeto_ctrl_172 to calmeto_ctrl_210 the register is 58368 plus (id number -
			// 172). For example, 186 gives 58382 and 210 gives 58406. 58368 is 0xE400.
			case "calmeto_ctrl_172":
				cmd = sendControlCom(devaddr, 58368, data);
				break;
			case "calmeto_ctrl_173":// 太阳能充?启??
				cmd = sendControlCom(devaddr, 58369, data);
				break;
			case "calmeto_ctrl_174":// 太阳能充?停??
				cmd = sendControlCom(devaddr, 58370, data);
				break;
			case "calmeto_ctrl_175":
				cmd = sendControlCom(devaddr, 58371, data);
				break;
			case "calmeto_ctrl_176":// 老化模式
				cmd = sendControlCom(devaddr, 58372, data);
				break;
			case "calmeto_ctrl_177":// AGINGK
				cmd = sendControlCom(devaddr, 58373, data);
				break;
			case "calmeto_ctrl_178":// Street lamp
				cmd = sendControlCom(devaddr, 58374, data);
				break;
			case "calmeto_ctrl_179":// GFCI
				cmd = sendControlCom(devaddr, 58375, data);
				break;
			case "calmeto_ctrl_180":// 电网imax
				cmd = sendControlCom(devaddr, 58376, data);
				break;
			case "calmeto_ctrl_181":// 电网imax滞后
				cmd = sendControlCom(devaddr, 58377, data);
				break;
			case "calmeto_ctrl_182":// 负载最大值
				cmd = sendControlCom(devaddr, 58378, data);
				break;
			case "calmeto_ctrl_183":// 负载最大值滞后
				cmd = sendControlCom(devaddr, 58379, data);
				break;
			case "calmeto_ctrl_184":
				cmd = sendControlCom(devaddr, 58380, data);
				break;
			case "calmeto_ctrl_185":
				cmd = sendControlCom(devaddr, 58381, data);
				break;
			case "calmeto_ctrl_186":// eeprom_inv_addr
				cmd = sendControlCom(devaddr, 58382, data);
				break;
			case "calmeto_ctrl_187":// 手动零点电流校准
				cmd = sendControlCom(devaddr, 58383, data);
				break;
			case "calmeto_ctrl_188":
				cmd = sendControlCom(devaddr, 58384, data);
				break;
			case "calmeto_ctrl_189":
				cmd = sendControlCom(devaddr, 58385, data);
				break;
			case "calmeto_ctrl_190":
				cmd = sendControlCom(devaddr, 58386, data);
				break;
			case "calmeto_ctrl_191":// synchronous rectification mode
				cmd = sendControlCom(devaddr, 58387, data);
				break;
			case "calmeto_ctrl_192":// battery communication
				cmd = sendControlCom(devaddr, 58388, data);
				break;
			case "calmeto_ctrl_193":// 72VAC
				cmd = sendControlCom(devaddr, 58389, data);
				break;
			case "calmeto_ctrl_194":// AC output
				cmd = sendControlCom(devaddr, 58390, data);
				break;
			case "calmeto_ctrl_195":
				cmd = sendControlCom(devaddr, 58391, data);
				break;
			case "calmeto_ctrl_196":// interface mode
				cmd = sendControlCom(devaddr, 58392, data);
				break;
			case "calmeto_ctrl_197":// use 53
				cmd = sendControlCom(devaddr, 58393, data);
				break;
			case "calmeto_ctrl_198":// gen cross ?
				cmd = sendControlCom(devaddr, 58394, data);
				break;
			case "calmeto_ctrl_199":// 市电?
				cmd = sendControlCom(devaddr, 58395, data);
				break;
			case "calmeto_ctrl_200":// limit1
				cmd = sendControlCom(devaddr, 58396, data);
				break;
			case "calmeto_ctrl_201":// hour1
				cmd = sendControlCom(devaddr, 58397, data);
				break;
			case "calmeto_ctrl_202":// inv24hour1开始
				cmd = sendControlCom(devaddr, 58398, data);
				break;
			case "calmeto_ctrl_203":// inv24hour1??
				cmd = sendControlCom(devaddr, 58399, data);
				break;
			case "calmeto_ctrl_204":// utility24hour1开始
				cmd = sendControlCom(devaddr, 58400, data);
				break;
			case "calmeto_ctrl_205":// utility24hour1??
				cmd = sendControlCom(devaddr, 58401, data);
				break;
			case "calmeto_ctrl_206":// BSK 24h1
				cmd = sendControlCom(devaddr, 58402, data);
				break;
			case "calmeto_ctrl_207":// ESK 24h1
				cmd = sendControlCom(devaddr, 58403, data);
				break;
			case "calmeto_ctrl_208":// 平??
				cmd = sendControlCom(devaddr, 58404, data);
				break;
			case "calmeto_ctrl_209":// WATER
				cmd = sendControlCom(devaddr, 58405, data);
				break;
			case "calmeto_ctrl_210":// reserved
				cmd = sendControlCom(devaddr, 58406, data);
				break;
			// An unknown id leaves cmd null, and unlike ctrlRead nothing is logged here.
			default:
				break;
		}

		return cmd;
	}

	/**
	 * 生成下?的????令
	 * 
	 * @param addr
	 *            ?控?通????址
	 * @param regAddr
	 *            要写入的寄存器地址
	 * @param data
	 *            要写入的??
	 * 
	 * @return 返回生成的??单
	 */
	private byte[] sendControlCom(byte addr, int regAddr, byte[] data) {
		// A null payload is logged at fault level and returns null, which fieldCtrl passes back
		// unchanged.
		if (data == null) {
			if (Log.isFault()){
				Log.fault("%s", "cmd is null");
			}
			return null;
		}

		// The frame is data plus 6 bytes: address, function, two register-address bytes and two
		// CRC bytes. A two-byte value gives the 8-byte Modbus write-single-register frame. Data of
		// any other length is copied as it is, so the frame grows or shrinks with it.
		byte[] cmd = new byte[data.length + 6];

		cmd[0] = addr;
		cmd[1] = (byte) 0x06;
		// Net.short2byte's two result bytes go to indices 2 and 3 in the order it returns them.
		// The int-to-short cast keeps the low 16 bits, so 57088 still yields the bytes of 0xDF00.
		cmd[2] = Net.short2byte((short) regAddr)[0];// 寄存器地址
		cmd[3] = Net.short2byte((short) regAddr)[1];

		// The destination offset cmd.length - (data.length + 2) is always 4 here, right after the
		// address bytes, which leaves exactly the last two bytes free for the CRC.
		System.arraycopy(data, 0, cmd, cmd.length - (data.length + 2), data.length);

		// The CRC covers every byte except the last two, so it must be computed after the header
		// and data are in place. Net.h2l_short reorders the value before it is split, which sets
		// the order in which the two CRC bytes are stored.
		System.arraycopy(Net.short2byte(Net.h2l_short(CalmetoCollector.crc(cmd, 0, cmd.length - 2))), 0, cmd,
				cmd.length - 2, 2);

		return cmd;
	}

	// write multiple registers (function 0x10)
	private byte[] sendControl10Com(byte addr, int regAddr, byte[] data) {
		if (data == null) {
			if (Log.isFault()){
				Log.fault("%s", "cmd is null");
			}
			return null;
		}

		// Nine bytes of overhead: address, function, two start-address bytes, two register-count
		// bytes, one byte-count byte and two CRC bytes. For the six bytes of system_time_1 data
		// the frame is 15 bytes.
		byte[] cmd = new byte[data.length + 9];
		// This uses integer division, so an odd data length rounds down. For example, 5 bytes
		// gives 2 registers and a byte count of 4, while all 5 bytes are still copied.
		int numOfRegs = data.length / 2;

		cmd[0] = addr;
		cmd[1] = (byte) 0x10;
		cmd[2] = Net.short2byte((short) regAddr)[0];
		cmd[3] = Net.short2byte((short) regAddr)[1];
		cmd[4] = Net.short2byte((short) numOfRegs)[0];
		cmd[5] = Net.short2byte((short) numOfRegs)[1];
		// The byte count is a single byte, taken from the second position of Net.short2byte's
		// output, the same position used for the second address byte. For 3 registers it is 6.
		cmd[6] = Net.short2byte((short) (numOfRegs * 2))[1];

		// The destination offset is (data.length + 9) - (data.length + 2) = 7, right after the
		// byte-count field.
		System.arraycopy(data, 0, cmd, cmd.length - (data.length + 2), data.length);

		// Same CRC step as the single-register builder, over every byte before the final two.
		System.arraycopy(Net.short2byte(Net.h2l_short(CalmetoCollector.crc(cmd, 0, cmd.length - 2))), 0, cmd,
				cmd.length - 2, 2);
		return cmd;
	}

	/**
	 * Builds a read-holding-registers request for the register behind a control id, so one setting
	 * can be read without a full poll. Each recognised id maps to one private builder. All of
	 * these builders read one register, except system_time_1 and calmeto_ctrl0_1, which read three
	 * starting at 524. An unrecognised id, or a builder that returns null, is logged at error
	 * level and returns null. Success is logged at debug level.
	 */
	@Override
	public byte[] ctrlRead(String pn, byte devaddr, String id) {
		byte[] req = null;

		// Ids are compared with String.equals on the literal, so a null id matches nothing and
		// reaches the unsupported branch instead of throwing.
		if ("system_time_1".equals(id)) {
			req = read_system_time_1(pn, devaddr, id);
		} else if ("cmd_power_onoff".equals(id)) {
			req = read_cmd_power_onoff(pn, devaddr, id);
		} else if ("cmd_machine_reset".equals(id)) {
			req = read_cmd_machine_reset(pn, devaddr, id);
		} else if ("cmd_restore_factory".equals(id)) {
			req = read_cmd_restore_factory(pn, devaddr, id);
		} else if ("clear_current_alarm".equals(id)) {
			req = read_clear_current_alarm(pn, devaddr, id);
		} else if ("clear_history".equals(id)) {
			req = read_clear_history(pn, devaddr, id);
		} else if ("generator_switching_command".equals(id)) {
			req = read_generator_switching_command(pn, devaddr, id);
		} else if ("photovoltaic_charging_current_setting".equals(id)) {
			req = read_photovoltaic_charging_current_setting(pn, devaddr, id);
		} else if ("battery_nominal_capacity".equals(id)) {
			req = read_battery_nominal_capacity(pn, devaddr, id);
		} else if ("battery_nominal_voltage".equals(id)) {
			req = read_battery_nominal_voltage(pn, devaddr, id);
		} else if ("overvoltage".equals(id)) {
			req = read_overvoltage(pn, devaddr, id);
		} else if ("charging_limit_voltage".equals(id)) {
			req = read_charging_limit_voltage(pn, devaddr, id);
		} else if ("increase_charging_return_voltage".equals(id)) {
			req = read_increase_charging_return_voltage(pn, devaddr, id);
		} else if ("over_discharge_voltage".equals(id)) {
			req = read_over_discharge_voltage(pn, devaddr, id);
		} else if ("stop_charging_current".equals(id)) {
			req = read_stop_charging_current(pn, devaddr, id);
		} else if ("inverter_485_address_setting".equals(id)) {
			req = read_inverter_485_address_setting(pn, devaddr, id);
		} else if ("user_password_setting_value".equals(id)) {
			req = read_user_password_setting_value(pn, devaddr, id);
		} else if ("password_input".equals(id)) {
			req = read_password_input(pn, devaddr, id);
		} else if ("record_the_fault_code".equals(id)) {
			req = read_record_the_fault_code(pn, devaddr, id);
		} else if ("batt_equal_chg".equals(id)) {
			req = read_batt_equal_chg(pn, devaddr, id);
		} else if ("app_software_version".equals(id)) {
			req = read_app_software_version(pn, devaddr, id);
		} else if ("bootloader_software_version".equals(id)) {
			req = read_bootloader_software_version(pn, devaddr, id);
		} else if ("model_pv_voltage".equals(id)) {
			req = read_model_pv_voltage(pn, devaddr, id);
		} else if ("pv_charging_current".equals(id)) {
			req = read_pv_charging_current(pn, devaddr, id);
		} else if ("model_output_power".equals(id)) {
			req = read_model_output_power(pn, devaddr, id);
		} else if ("charging_priority".equals(id)) {
			req = read_charging_priority(pn, devaddr, id);
		} else if ("calmeto_ctrl_163".equals(id)) {
			req = read_calmeto_ctrl_163(pn, devaddr, id);
		} else if ("calmeto_ctrl_172".equals(id)) {
			req = read_calmeto_ctrl_172(pn, devaddr, id);
		} else if ("calmeto_ctrl_173".equals(id)) {
			req = read_calmeto_ctrl_173(pn, devaddr, id);
		} else if ("calmeto_ctrl_174".equals(id)) {
			req = read_calmeto_ctrl_174(pn, devaddr, id);
		} else if ("calmeto_ctrl_175".equals(id)) {
			req = read_calmeto_ctrl_175(pn, devaddr, id);
		} else if ("calmeto_ctrl_176".equals(id)) {
			req = read_calmeto_ctrl_176(pn, devaddr, id);
		} else if ("calmeto_ctrl_177".equals(id)) {
			req = read_calmeto_ctrl_177(pn, devaddr, id);
		} else if ("calmeto_ctrl_178".equals(id)) {
			req = read_calmeto_ctrl_178(pn, devaddr, id);
		} else if ("calmeto_ctrl_179".equals(id)) {
			req = read_calmeto_ctrl_179(pn, devaddr, id);
		} else if ("calmeto_ctrl_180".equals(id)) {
			req = read_calmeto_ctrl_180(pn, devaddr, id);
		} else if ("calmeto_ctrl_181".equals(id)) {
			req = read_calmeto_ctrl_181(pn, devaddr, id);
		} else if ("calmeto_ctrl_182".equals(id)) {
			req = read_calmeto_ctrl_182(pn, devaddr, id);
		} else if ("calmeto_ctrl_183".equals(id)) {
			req = read_calmeto_ctrl_183(pn, devaddr, id);
		} else if ("calmeto_ctrl_184".equals(id)) {
			req = read_calmeto_ctrl_184(pn, devaddr, id);
		} else if ("calmeto_ctrl_185".equals(id)) {
			req = read_calmeto_ctrl_185(pn, devaddr, id);
		} else if ("calmeto_ctrl_186".equals(id)) {
			req = read_calmeto_ctrl_186(pn, devaddr, id);
		} else if ("calmeto_ctrl_187".equals(id)) {
			req = read_calmeto_ctrl_187(pn, devaddr, id);
		} else if ("calmeto_ctrl_188".equals(id)) {
			req = read_calmeto_ctrl_188(pn, devaddr, id);
		} else if ("calmeto_ctrl_189".equals(id)) {
			req = read_calmeto_ctrl_189(pn, devaddr, id);
		} else if ("calmeto_ctrl_190".equals(id)) {
			req = read_calmeto_ctrl_190(pn, devaddr, id);
		} else if ("calmeto_ctrl_191".equals(id)) {
			req = read_calmeto_ctrl_191(pn, devaddr, id);
		} else if ("calmeto_ctrl_192".equals(id)) {
			req = read_calmeto_ctrl_192(pn, devaddr, id);
		} else if ("calmeto_ctrl_193".equals(id)) {
			req = read_calmeto_ctrl_193(pn, devaddr, id);
		} else if ("calmeto_ctrl_194".equals(id)) {
			req = read_calmeto_ctrl_194(pn, devaddr, id);
		} else if ("calmeto_ctrl_195".equals(id)) {
			req = read_calmeto_ctrl_195(pn, devaddr, id);
		} else if ("calmeto_ctrl_196".equals(id)) {
			req = read_calmeto_ctrl_196(pn, devaddr, id);
		} else if ("calmeto_ctrl_197".equals(id)) {
			req = read_calmeto_ctrl_197(pn, devaddr, id);
		} else if ("calmeto_ctrl_198".equals(id)) {
			req = read_calmeto_ctrl_198(pn, devaddr, id);
		} else if ("calmeto_ctrl_199".equals(id)) {
			req = read_calmeto_ctrl_199(pn, devaddr, id);
		} else if ("calmeto_ctrl_200".equals(id)) {
			req = read_calmeto_ctrl_200(pn, devaddr, id);
		} else if ("calmeto_ctrl_201".equals(id)) {
			req = read_calmeto_ctrl_201(pn, devaddr, id);
		} else if ("calmeto_ctrl_202".equals(id)) {
			req = read_calmeto_ctrl_202(pn, devaddr, id);
		} else if ("calmeto_ctrl_203".equals(id)) {
			req = read_calmeto_ctrl_203(pn, devaddr, id);
		} else if ("calmeto_ctrl_204".equals(id)) {
			req = read_calmeto_ctrl_204(pn, devaddr, id);
		} else if ("calmeto_ctrl_205".equals(id)) {
			req = read_calmeto_ctrl_205(pn, devaddr, id);
		} else if ("calmeto_ctrl_206".equals(id)) {
			req = read_calmeto_ctrl_206(pn, devaddr, id);
		} else if ("calmeto_ctrl_207".equals(id)) {
			req = read_calmeto_ctrl_207(pn, devaddr, id);
		} else if ("calmeto_ctrl_208".equals(id)) {
			req = read_calmeto_ctrl_208(pn, devaddr, id);
		} else if ("calmeto_ctrl_209".equals(id)) {
			req = read_calmeto_ctrl_209(pn, devaddr, id);
		} else if ("calmeto_ctrl_210".equals(id)) {
			req = read_calmeto_ctrl_210(pn, devaddr, id);
		} else if ("calmeto_ctrl0_1".equals(id)) {
			req = read_calmeto_ctrl0_1(pn, devaddr, id);
		} else if ("calmeto_ctrl0_2".equals(id)) {
			req = read_calmeto_ctrl0_2(pn, devaddr, id);
		} else if ("calmeto_ctrl0_3".equals(id)) {
			req = read_calmeto_ctrl0_3(pn, devaddr, id);
		} else if ("calmeto_ctrl0_4".equals(id)) {
			req = read_calmeto_ctrl0_4(pn, devaddr, id);
		} else if ("calmeto_ctrl0_5".equals(id)) {
			req = read_calmeto_ctrl0_5(pn, devaddr, id);
		} else if ("calmeto_ctrl0_6".equals(id)) {
			req = read_calmeto_ctrl0_6(pn, devaddr, id);
		} else if ("calmeto_ctrl0_7".equals(id)) {
			req = read_calmeto_ctrl0_7(pn, devaddr, id);
		} else if ("calmeto_ctrl0_8".equals(id)) {
			req = read_calmeto_ctrl0_8(pn, devaddr, id);
		} else if ("calmeto_ctrl0_9".equals(id)) {
			req = read_calmeto_ctrl0_9(pn, devaddr, id);
		} else if ("calmeto_ctrl0_10".equals(id)) {
			req = read_calmeto_ctrl0_10(pn, devaddr, id);
		} else if ("calmeto_ctrl0_11".equals(id)) {
			req = read_calmeto_ctrl0_11(pn, devaddr, id);
		} else if ("calmeto_ctrl0_12".equals(id)) {
			req = read_calmeto_ctrl0_12(pn, devaddr, id);
		} else if ("calmeto_ctrl0_13".equals(id)) {
			req = read_calmeto_ctrl0_13(pn, devaddr, id);
		} else if ("calmeto_ctrl0_14".equals(id)) {
			req = read_calmeto_ctrl0_14(pn, devaddr, id);
		} else if ("calmeto_ctrl0_15".equals(id)) {
			req = read_calmeto_ctrl0_15(pn, devaddr, id);
		} else if ("calmeto_0ctrl_2".equals(id)) {
			req = read_calmeto_0ctrl_2(pn, devaddr, id);
		} else if ("calmeto_0ctrl_3".equals(id)) {
			req = read_calmeto_0ctrl_3(pn, devaddr, id);
		} else if ("calmeto_0ctrl_4".equals(id)) {
			req = read_calmeto_0ctrl_4(pn, devaddr, id);
		} else if ("calmeto_0ctrl_5".equals(id)) {
			req = read_calmeto_0ctrl_5(pn, devaddr, id);
		} else if ("calmeto_0ctrl_6".equals(id)) {
			req = read_calmeto_0ctrl_6(pn, devaddr, id);
		} else if ("calmeto_0ctrl_7".equals(id)) {
			req = read_calmeto_0ctrl_7(pn, devaddr, id);
		} else if ("calmeto_0ctrl_8".equals(id)) {
			req = read_calmeto_0ctrl_8(pn, devaddr, id);
		} else if ("calmeto_0ctrl_9".equals(id)) {
			req = read_calmeto_0ctrl_9(pn, devaddr, id);
		} else if ("calmeto_0ctrl_10".equals(id)) {
			req = read_calmeto_0ctrl_10(pn, devaddr, id);
		} else if ("calmeto_0ctrl_11".equals(id)) {
			req = read_calmeto_0ctrl_11(pn, devaddr, id);
		} else if ("calmeto_0ctrl_12".equals(id)) {
			req = read_calmeto_0ctrl_12(pn, devaddr, id);
		} else if ("calmeto_0ctrl_13".equals(id)) {
			req = read_calmeto_0ctrl_13(pn, devaddr, id);
		} else if ("calmeto_0ctrl_14".equals(id)) {
			req = read_calmeto_0ctrl_14(pn, devaddr, id);
		} else if ("calmeto_0ctrl_15".equals(id)) {
			req = read_calmeto_0ctrl_15(pn, devaddr, id);
		} else if ("calmeto_0ctrl_16".equals(id)) {
			req = read_calmeto_0ctrl_16(pn, devaddr, id);
		} else if ("calmeto_0ctrl_17".equals(id)) {
			req = read_calmeto_0ctrl_17(pn, devaddr, id);
		} else if ("calmeto_0ctrl_18".equals(id)) {
			req = read_calmeto_0ctrl_18(pn, devaddr, id);
		} else if ("calmeto_0ctrl_19".equals(id)) {
			req = read_calmeto_0ctrl_19(pn, devaddr, id);
		} else if ("calmeto_0ctrl_21".equals(id)) {
			req = read_calmeto_0ctrl_21(pn, devaddr, id);
		} else if ("calmeto_0ctrl_22".equals(id)) {
			req = read_calmeto_0ctrl_22(pn, devaddr, id);
		} else if ("calmeto_0ctrl_23".equals(id)) {
			req = read_calmeto_0ctrl_23(pn, devaddr, id);
		} else if ("calmeto_0ctrl_24".equals(id)) {
			req = read_calmeto_0ctrl_24(pn, devaddr, id);
		} else if ("calmeto_0ctrl_25".equals(id)) {
			req = read_calmeto_0ctrl_25(pn, devaddr, id);
		} else if ("calmeto_0ctrl_26".equals(id)) {
			req = read_calmeto_0ctrl_26(pn, devaddr, id);
		} else if ("calmeto_0ctrl_28".equals(id)) {
			req = read_calmeto_0ctrl_28(pn, devaddr, id);
		} else if ("calmeto_0ctrl_29".equals(id)) {
			req = read_calmeto_0ctrl_29(pn, devaddr, id);
		} else if ("calmeto_0ctrl_30".equals(id)) {
			req = read_calmeto_0ctrl_30(pn, devaddr, id);
		} else if ("calmeto_0ctrl_31".equals(id)) {
			req = read_calmeto_0ctrl_31(pn, devaddr, id);
		} else if ("calmeto_0ctrl_32".equals(id)) {
			req = read_calmeto_0ctrl_32(pn, devaddr, id);
		} else if ("calmeto_0ctrl_33".equals(id)) {
			req = read_calmeto_0ctrl_33(pn, devaddr, id);
		} else if ("calmeto_0ctrl_34".equals(id)) {
			req = read_calmeto_0ctrl_34(pn, devaddr, id);
		} else if ("calmeto_0ctrl_35".equals(id)) {
			req = read_calmeto_0ctrl_35(pn, devaddr, id);
		} else if ("calmeto_0ctrl_36".equals(id)) {
			req = read_calmeto_0ctrl_36(pn, devaddr, id);
		} else if ("calmeto_0ctrl_37".equals(id)) {
			req = read_calmeto_0ctrl_37(pn, devaddr, id);
		} else if ("calmeto_0ctrl_40".equals(id)) {
			req = read_calmeto_0ctrl_40(pn, devaddr, id);
		} else if ("calmeto_0ctrl_41".equals(id)) {
			req = read_calmeto_0ctrl_41(pn, devaddr, id);
		} else if ("calmeto_0ctrl_42".equals(id)) {
			req = read_calmeto_0ctrl_42(pn, devaddr, id);
		} else if ("calmeto_0ctrl_44".equals(id)) {
			req = read_calmeto_0ctrl_44(pn, devaddr, id);
		} else if ("calmeto_0ctrl_46".equals(id)) {
			req = read_calmeto_0ctrl_46(pn, devaddr, id);
		} else if ("calmeto_0read_20".equals(id)) {
			req = read_calmeto_0read_20(pn, devaddr, id);
		} else if ("calmeto_0read_27".equals(id)) {
			req = read_calmeto_0read_27(pn, devaddr, id);
		} else {
			// The message matches the one for a null request below, so the log alone does not tell
			// the two failures apart.
			if (Log.isError()){
				Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devaddr, id);
			}
			return null;
		}

		// A matched id whose builder returns null is logged and returned as null, the same as an
		// unknown id.
		if (req == null) {
			if (Log.isError()){
				Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devaddr, id);
			}
			return null;
		} else {
			// The debug line records only pn, address and id, not the frame bytes.
			if (Log.isDebug()){
				Log.debug("pn: %s, devaddr: %d, id: %s", pn, devaddr, id);
			}
			return req;
		}
	}


	/**
	 * Returns a 0x03 request for one register at 57871, the register fieldCtrl writes for
	 * charging_priority, so a written value can be read back.
	 */
	private byte[] read_charging_priority(String pn, byte devAddr, String id) {
		return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 57871, 1).bytes();
	}
	private byte[] read_model_output_power(String pn, byte devAddr, String id) {
		return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 57624, 1).bytes();
	}
	private byte[] read_pv_charging_current(String pn, byte devAddr, String id) {
		return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 57632, 1).bytes();
	}
	private byte[] read_model_pv_voltage(String pn, byte devAddr, String id) {
		return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 57631, 1).bytes();
	}
	private byte[] read_bootloader_software_version(String pn, byte devAddr, String id) {
		// Register 21 lies in segment 0, so this value also arrives with every poll at block
		// offset 22.
		return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 21, 1).bytes();
	}
	private byte[] read_app_software_version(String pn, byte devAddr, String id) {
		// Register 20 lies in segment 0, at block offset 20.
		return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 20, 1).bytes();
	}
	private byte[] read_batt_equal_chg(String pn, byte devAddr, String id) {
		// read_calmeto_0ctrl_28 builds the identical frame, because both ids share register 57101.
		return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 57101, 1).bytes();
	}
	private byte[] read_record_the_fault_code(String pn, byte devAddr, String id) {
		return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 57875, 1).bytes();
	}

	private byte[] read_password_input(String pn, byte devAddr, String id) {
		return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 57859, 1).bytes();
	}
	private byte[] read_user_password_setting_value(String pn, byte devAddr, String id) {
		return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 57858, 1).bytes();
	}
	private byte[] read_inverter_485_address_setting(String pn, byte devAddr, String id) {
		return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 57856, 1).bytes();
	}
	private byte[] read_stop_charging_current(String pn, byte devAddr, String id) {
		return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 57372, 1).bytes();
	}
	private byte[] read_over_discharge_voltage(String pn, byte devAddr, String id) {
		return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 57357, 1).bytes();
	}
	private byte[] read_increase_charging_return_voltage(String pn, byte devAddr, String id) {
		return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 57354, 1).bytes();
	}
	private byte[] read_charging_limit_voltage(String pn, byte devAddr, String id) {
		return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 57350, 1).bytes();
	}
	private byte[] read_overvoltage(String pn, byte devAddr, String id) {
		return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 57349, 1).bytes();
	}
	private byte[] read_battery_nominal_voltage(String pn, byte devAddr, String id) {
		return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 57347, 1).bytes();
	}
	private byte[] read_battery_nominal_capacity(String pn, byte devAddr, String id) {
		return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 57346, 1).bytes();
	}
	private byte[] read_photovoltaic_charging_current_setting(String pn, byte devAddr, String id) {
		return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 57345, 1).bytes();
	}
	private byte[] read_generator_switching_command(String pn, byte devAddr, String id) {
		return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 57100, 1).bytes();
	}
	private byte[] read_clear_history(String pn, byte devAddr, String id) {
		return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 57093, 1).bytes();
	}
	private byte[] read_clear_current_alarm(String pn, byte devAddr, String id) {
		return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 57091, 1).bytes();
	}
	private byte[] read_cmd_restore_factory(String pn, byte devAddr, String id) {
		return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 57090, 1).bytes();
	}
	private byte[] read_cmd_machine_reset(String pn, byte devAddr, String id) {
		return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 57089, 1).bytes();
	}
	private byte[] read_cmd_power_onoff(String pn, byte devAddr, String id) {
		return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 57088, 1).bytes();
	}
	private byte[] read_system_time_1(String pn, byte devAddr, String id) {
		// Reads three registers, 524 to 526, so the reply should be 3 + 6 + 2 = 11 bytes. All
		// three registers also lie inside segment 2's polled range.
		return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 524, 3).bytes();
	}
	/**
	 * Reads 57878, the register fieldCtrl writes for calmeto_ctrl_163. The readers from
	 * calmeto_ctrl_172 to calmeto_ctrl_210 then step through consecutive registers from 58368
	 * upward, in line with the id number.
	 */
	private byte[] read_calmeto_ctrl_163(String pn, byte devAddr, String id) {
		return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 57878, 1).bytes();
	}
	private byte[] read_calmeto_ctrl_172(String pn, byte devAddr, String id) {
		return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 58368, 1).bytes();
	}
	private byte[] read_calmeto_ctrl_173(String pn, byte devAddr, String id) {
		return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 58369, 1).bytes();
	}
	private byte[] read_calmeto_ctrl_174(String pn, byte devAddr, String id) {
		return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 58370, 1).bytes();
	}
	private byte[] read_calmeto_ctrl_175(String pn, byte devAddr, String id) {
		return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 58371, 1).bytes();
	}
	private byte[] read_calmeto_ctrl_176(String pn, byte devAddr, String id) {
		return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 58372, 1).bytes();
	}
	private byte[] read_calmeto_ctrl_177(String pn, byte devAddr, String id) {
		return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 58373, 1).bytes();
	}
	private byte[] read_calmeto_ctrl_178(String pn, byte devAddr, String id) {
		return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 58374, 1).bytes();
	}
	private byte[] read_calmeto_ctrl_179(String pn, byte devAddr, String id) {
		return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 58375, 1).bytes();
	}
	private byte[] read_calmeto_ctrl_180(String pn, byte devAddr, String id) {
		return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 58376, 1).bytes();
	}
	private byte[] read_calmeto_ctrl_181(String pn, byte devAddr, String id) {
		return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 58377, 1).bytes();
	}
	private byte[] read_calmeto_ctrl_182(String pn, byte devAddr, String id) {
		return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 58378, 1).bytes();
	}
	private byte[] read_calmeto_ctrl_183(String pn, byte devAddr, String id) {
		return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 58379, 1).bytes();
	}
	private byte[] read_calmeto_ctrl_184(String pn, byte devAddr, String id) {
		return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 58380, 1).bytes();
	}
	private byte[] read_calmeto_ctrl_185(String pn, byte devAddr, String id) {
		return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 58381, 1).bytes();
	}
	private byte[] read_calmeto_ctrl_186(String pn, byte devAddr, String id) {
		return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 58382, 1).bytes();
	}
	private byte[] read_calmeto_ctrl_187(String pn, byte devAddr, String id) {
		return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 58383, 1).bytes();
	}
	private byte[] read_calmeto_ctrl_188(String pn, byte devAddr, String id) {
		return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 58384, 1).bytes();
	}
	private byte[] read_calmeto_ctrl_189(String pn, byte devAddr, String id) {
		return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 58385, 1).bytes();
	}
	private byte[] read_calmeto_ctrl_190(String pn, byte devAddr, String id) {
		return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 58386, 1).bytes();
	}
	private byte[] read_calmeto_ctrl_191(String pn, byte devAddr, String id) {
		return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 58387, 1).bytes();
	}
	private byte[] read_calmeto_ctrl_192(String pn, byte devAddr, String id) {
		return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 58388, 1).bytes();
	}
	private byte[] read_calmeto_ctrl_193(String pn, byte devAddr, String id) {
		return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 58389, 1).bytes();
	}
	private byte[] read_calmeto_ctrl_194(String pn, byte devAddr, String id) {
		return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 58390, 1).bytes();
	}
	private byte[] read_calmeto_ctrl_195(String pn, byte devAddr, String id) {
		return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 58391, 1).bytes();
	}
	private byte[] read_calmeto_ctrl_196(String pn, byte devAddr, String id) {
		return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 58392, 1).bytes();
	}
	private byte[] read_calmeto_ctrl_197(String pn, byte devAddr, String id) {
		return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 58393, 1).bytes();
	}
	private byte[] read_calmeto_ctrl_198(String pn, byte devAddr, String id) {
		return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 58394, 1).bytes();
	}
	private byte[] read_calmeto_ctrl_199(String pn, byte devAddr, String id) {
		return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 58395, 1).bytes();
	}
	private byte[] read_calmeto_ctrl_200(String pn, byte devAddr, String id) {
		return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 58396, 1).bytes();
	}
	private byte[] read_calmeto_ctrl_201(String pn, byte devAddr, String id) {
		return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 58397, 1).bytes();
	}
	private byte[] read_calmeto_ctrl_202(String pn, byte devAddr, String id) {
		return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 58398, 1).bytes();
	}
	private byte[] read_calmeto_ctrl_203(String pn, byte devAddr, String id) {
		return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 58399, 1).bytes();
	}
	private byte[] read_calmeto_ctrl_204(String pn, byte devAddr, String id) {
		return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 58400, 1).bytes();
	}
	private byte[] read_calmeto_ctrl_205(String pn, byte devAddr, String id) {
		return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 58401, 1).bytes();
	}
	private byte[] read_calmeto_ctrl_206(String pn, byte devAddr, String id) {
		return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 58402, 1).bytes();
	}
	private byte[] read_calmeto_ctrl_207(String pn, byte devAddr, String id) {
		return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 58403, 1).bytes();
	}
	private byte[] read_calmeto_ctrl_208(String pn, byte devAddr, String id) {
		return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 58404, 1).bytes();
	}
	private byte[] read_calmeto_ctrl_209(String pn, byte devAddr, String id) {
		return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 58405, 1).bytes();
	}
	private byte[] read_calmeto_ctrl_210(String pn, byte devAddr, String id) {
		return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 58406, 1).bytes();
	}
	private byte[] read_calmeto_ctrl0_1(String pn, byte devAddr, String id) {
		// Builds the same three-register frame as read_system_time_1, although fieldCtrl writes
		// only one register, at 524, for this id.
		return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 524, 3).bytes();
	}
	/**
	 * The readers from read_calmeto_ctrl0_2 to read_calmeto_ctrl0_15 read registers 57382 to
	 * 57395, one per id, matching the writes in fieldCtrl.
	 */
	private byte[] read_calmeto_ctrl0_2(String pn, byte devAddr, String id) {
		return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 57382, 1).bytes();
	}
	private byte[] read_calmeto_ctrl0_3(String pn, byte devAddr, String id) {
		return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 57383, 1).bytes();
	}
	private byte[] read_calmeto_ctrl0_4(String pn, byte devAddr, String id) {
		return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 57384, 1).bytes();
	}
	private byte[] read_calmeto_ctrl0_5(String pn, byte devAddr, String id) {
		return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 57385, 1).bytes();
	}
	private byte[] read_calmeto_ctrl0_6(String pn, byte devAddr, String id) {
		return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 57386, 1).bytes();
	}
	private byte[] read_calmeto_ctrl0_7(String pn, byte devAddr, String id) {
		return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 57387, 1).bytes();
	}
	private byte[] read_calmeto_ctrl0_8(String pn, byte devAddr, String id) {
		return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 57388, 1).bytes();
	}
	private byte[] read_calmeto_ctrl0_9(String pn, byte devAddr, String id) {
		return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 57389, 1).bytes();
	}
	private byte[] read_calmeto_ctrl0_10(String pn, byte devAddr, String id) {
		return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 57390, 1).bytes();
	}
	private byte[] read_calmeto_ctrl0_11(String pn, byte devAddr, String id) {
		return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 57391, 1).bytes();
	}
	private byte[] read_calmeto_ctrl0_12(String pn, byte devAddr, String id) {
		return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 57392, 1).bytes();
	}
	private byte[] read_calmeto_ctrl0_13(String pn, byte devAddr, String id) {
		return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 57393, 1).bytes();
	}
	private byte[] read_calmeto_ctrl0_14(String pn, byte devAddr, String id) {
		return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 57394, 1).bytes();
	}
	private byte[] read_calmeto_ctrl0_15(String pn, byte devAddr, String id) {
		return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 57395, 1).bytes();
	}
	/**
	 * Each 0ctrl reader reads the single register that fieldCtrl writes for the same id. These
	 * registers are scattered between 57101 and 57883.
	 */
	private byte[] read_calmeto_0ctrl_2(String pn, byte devAddr, String id) {
		return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 57359, 1).bytes();
	}
	private byte[] read_calmeto_0ctrl_3(String pn, byte devAddr, String id) {
		return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 57362, 1).bytes();
	}
	private byte[] read_calmeto_0ctrl_4(String pn, byte devAddr, String id) {
		return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 57373, 1).bytes();
	}
	private byte[] read_calmeto_0ctrl_5(String pn, byte devAddr, String id) {
		return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 57374, 1).bytes();
	}
	private byte[] read_calmeto_0ctrl_6(String pn, byte devAddr, String id) {
		return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 57375, 1).bytes();
	}
	private byte[] read_calmeto_0ctrl_7(String pn, byte devAddr, String id) {
		return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 57376, 1).bytes();
	}
	private byte[] read_calmeto_0ctrl_8(String pn, byte devAddr, String id) {
		return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 57378, 1).bytes();
	}
	private byte[] read_calmeto_0ctrl_9(String pn, byte devAddr, String id) {
		return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 57381, 1).bytes();
	}
	private byte[] read_calmeto_0ctrl_10(String pn, byte devAddr, String id) {
		return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 57877, 1).bytes();
	}
	private byte[] read_calmeto_0ctrl_11(String pn, byte devAddr, String id) {
		return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 57883, 1).bytes();
	}
	private byte[] read_calmeto_0ctrl_12(String pn, byte devAddr, String id) {
		// Reads only 57860, the first of the twelve registers that segment 7 polls.
		return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 57860, 1).bytes();
	}
	private byte[] read_calmeto_0ctrl_13(String pn, byte devAddr, String id) {
		return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 57865, 1).bytes();
	}
	private byte[] read_calmeto_0ctrl_14(String pn, byte devAddr, String id) {
		return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 57867, 1).bytes();
	}
	private byte[] read_calmeto_0ctrl_15(String pn, byte devAddr, String id) {
		return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 57371, 1).bytes();
	}
	private byte[] read_calmeto_0ctrl_16(String pn, byte devAddr, String id) {
		return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 57866, 1).bytes();
	}
	private byte[] read_calmeto_0ctrl_17(String pn, byte devAddr, String id) {
		return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 57348, 1).bytes();
	}
	private byte[] read_calmeto_0ctrl_18(String pn, byte devAddr, String id) {
		return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 57352, 1).bytes();
	}
	private byte[] read_calmeto_0ctrl_19(String pn, byte devAddr, String id) {
		return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 57353, 1).bytes();
	}
	private byte[] read_calmeto_0ctrl_21(String pn, byte devAddr, String id) {
		return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 57356, 1).bytes();
	}
	private byte[] read_calmeto_0ctrl_22(String pn, byte devAddr, String id) {
		return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 57358, 1).bytes();
	}
	private byte[] read_calmeto_0ctrl_23(String pn, byte devAddr, String id) {
		return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 57862, 1).bytes();
	}
	private byte[] read_calmeto_0ctrl_24(String pn, byte devAddr, String id) {
		return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 57351, 1).bytes();
	}
	private byte[] read_calmeto_0ctrl_25(String pn, byte devAddr, String id) {
		return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 57361, 1).bytes();
	}
	private byte[] read_calmeto_0ctrl_26(String pn, byte devAddr, String id) {
		return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 57379, 1).bytes();
	}
	private byte[] read_calmeto_0ctrl_28(String pn, byte devAddr, String id) {
		return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 57101, 1).bytes();
	}
	private byte[] read_calmeto_0ctrl_29(String pn, byte devAddr, String id) {
		return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 57868, 1).bytes();
	}
	private byte[] read_calmeto_0ctrl_30(String pn, byte devAddr, String id) {
		return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 57869, 1).bytes();
	}
	private byte[] read_calmeto_0ctrl_31(String pn, byte devAddr, String id) {
		return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 57870, 1).bytes();
	}
	private byte[] read_calmeto_0ctrl_32(String pn, byte devAddr, String id) {
		return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 57872, 1).bytes();
	}
	private byte[] read_calmeto_0ctrl_33(String pn, byte devAddr, String id) {
		return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 57873, 1).bytes();
	}
	private byte[] read_calmeto_0ctrl_34(String pn, byte devAddr, String id) {
		return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 57874, 1).bytes();
	}
	private byte[] read_calmeto_0ctrl_35(String pn, byte devAddr, String id) {
		return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 57861, 1).bytes();
	}
	private byte[] read_calmeto_0ctrl_36(String pn, byte devAddr, String id) {
		return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 57876, 1).bytes();
	}
	private byte[] read_calmeto_0ctrl_37(String pn, byte devAddr, String id) {
		return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 57857, 1).bytes();
	}
	private byte[] read_calmeto_0ctrl_40(String pn, byte devAddr, String id) {
		return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 57399, 1).bytes();
	}
	private byte[] read_calmeto_0ctrl_41(String pn, byte devAddr, String id) {
		return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 57355, 1).bytes();
	}
	private byte[] read_calmeto_0ctrl_42(String pn, byte devAddr, String id) {
		return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 57864, 1).bytes();
	}
	private byte[] read_calmeto_0ctrl_44(String pn, byte devAddr, String id) {
		return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 57400, 1).bytes();
	}
	private byte[] read_calmeto_0ctrl_46(String pn, byte devAddr, String id) {
		return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 57863, 1).bytes();
	}
	/**
	 * The two 0read ids read 57360 and 57363. fieldCtrl also maps both ids to single-register
	 * writes at those same registers.
	 */
	private byte[] read_calmeto_0read_20(String pn, byte devAddr, String id) {
		return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 57360, 1).bytes();
	}
	private byte[] read_calmeto_0read_27(String pn, byte devAddr, String id) {
		return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 57363, 1).bytes();
	}
	/**
	 * Number of trailing CRC bytes in a reply. It matches the 2 in the + 5 overhead that
	 * checkFormat4Segment uses.
	 */
	@Override
	public int getCrcVal() {
		return 2;
	}
	/**
	 * Number of header bytes before the data in a reply. It matches the offset 3 used by
	 * checkFormat4Segment and format.
	 */
	@Override
	public int getheadVal() {
		return 3;
	}

}
