/*
 * Builds the query frames for a device that answers in ten segments, validates and decodes each
 * reply, joins the segment payloads into one 1372-byte buffer (the size parse accepts), and builds
 * control frames for ten writable settings. On the wire, every byte between the leading 0x7E and
 * trailing 0x0D is written as two ASCII hex characters. Outgoing frames therefore pass through a
 * fillCrc that encodes them and adds a checksum, and replies pass through parseDatas to be decoded
 * before any segment offset applies. checkFormat4Segment validates one reply per segment index 0
 * to 9 by decoded length, checksum and parseUrtuSegment. format then copies the replies, taken by
 * list position, to fixed offsets and pads segment 5 with 0xF0 when it arrives short.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Log;
import misc.Misc;
import misc.Net;

public class DevUrtu092CSorote_06 extends DevUrtu {

	/**
	 * Returns ten query frames, one for each of the ten segment slots that format fills by list
	 * position.
	 */
	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte devAddr) {
		ArrayList<byte[]> datQuerys = new ArrayList<>();
		byte[] dat;
		// Each raw frame is 10 bytes: 0x7E, six command bytes, two zero bytes that the checksum
		// later overwrites, and 0x0D; after encoding it grows to 18 bytes.
		dat = new byte[] { 0x7E, 0x21, 0x01, 0x44, 0x41, 0x00, 0x00, 0x00, 0x00, 0x0D };
		// The first three frames get their checksum from DevUrtu0918Sorotec_ctrl_01.fillCrc and
		// the other seven from this class's fillCrc.
		datQuerys.add(DevUrtu0918Sorotec_ctrl_01.fillCrc(dat));
		dat = new byte[] { 0x7E, 0x21, 0x01, 0x44, 0x42, 0x00, 0x00, 0x00, 0x00, 0x0D };
		datQuerys.add(DevUrtu0918Sorotec_ctrl_01.fillCrc(dat));

		dat = new byte[] { 0x7E, 0x21, 0x01, 0x45, 0x41, 0x00, 0x00, 0x00, 0x00, 0x0D };
		datQuerys.add(DevUrtu0918Sorotec_ctrl_01.fillCrc(dat));

		dat = new byte[] { 0x7E, 0x21, 0x01, (byte) 0xE1, (byte) 0x97, 0x00, 0x00, 0x00, 0x00, 0x0D };
		datQuerys.add(fillCrc(dat));

		dat = new byte[] { 0x7E, 0x21, 0x01, 0x46, 0x41, 0x00, 0x00, 0x00, 0x00, 0x0D };
		datQuerys.add(fillCrc(dat));

		dat = new byte[] { 0x7E, 0x21, 0x01, 0x43, 0x41, 0x00, 0x00, 0x00, 0x00, 0x0D };
		datQuerys.add(fillCrc(dat));
		dat = new byte[] { 0x7E, 0x21, 0x01, (byte) 0xE1, (byte) 0x95, 0x00, 0x00, 0x00, 0x00, 0x0D };
		datQuerys.add(fillCrc(dat));

		dat = new byte[] { 0x7E, 0x21, 0x01, 0x42, 0x44, 0x00, 0x00, 0x00, 0x00, 0x0D };
		datQuerys.add(fillCrc(dat));
		dat = new byte[] { 0x7E, 0x21, 0x01, (byte) 0xE1, (byte) 0xF7, 0x00, 0x00, 0x00, 0x00, 0x0D };
		datQuerys.add(fillCrc(dat));
		dat = new byte[] { 0x7E, 0x21, 0x01, 0x42, 0x41, 0x00, 0x00, 0x00, 0x00, 0x0D };
		datQuerys.add(fillCrc(dat));

		return datQuerys;
	}

	/**
	 * Accepts only the joined buffer and lets DevDataUrtu092C_01 split it into segments; any other
	 * length, or a false from parseUrtuSegments, yields null.
	 */
	@Override
	public DevData parse(byte[] raw) {
		// 1372 is the sum of SEG0_LEN through SEG9_LEN, which is exactly the size format returns.
		if (raw.length != 1372) {
			return null;
		}

		DevDataUrtu092C_01 devData = new DevDataUrtu092C_01(this, raw);
		// parse urtu segment
		boolean res = devData.parseUrtuSegments(raw);
		return res ? devData : null;
	}

	/**
	 * A decoded reply carries 7 bytes before the segment data (0x7E plus six leading bytes) and 3
	 * after (two checksum bytes plus 0x0D), so the data starts at PREFIX_SUFFIX - 3 = 7.
	 */
	private static final int PREFIX_SUFFIX = 10;

	/**
	 * Payload sizes of the ten segments in decoded bytes, 1372 in total; SEG5_LEN is the largest
	 * size segment 5 can have.
	 */
	private static final int SEG0_LEN = 201;
	private static final int SEG1_LEN = 201;
	private static final int SEG2_LEN = 19;
	private static final int SEG3_LEN = 94;
	private static final int SEG4_LEN = 211;
	/**
	 * 336 = 6 + 10 × 33: parseSeg5 and format treat segment 5 as a 6-byte head followed by 33-byte
	 * blocks and fill the missing blocks with 0xF0.
	 */
	private static final int SEG5_LEN = 336;
	private static final int SEG6_LEN = 43;
	private static final int SEG7_LEN = 102;
	private static final int SEG8_LEN = 36;
	private static final int SEG9_LEN = 129;

	/**
	 * Copies len bytes starting at offset and passes them to parseUrtuSegment as segment 0 only
	 * when len equals SEG0_LEN. The copy runs first, so a range past the end of raw throws before
	 * the length test. parseSeg1 to parseSeg4 and parseSeg6 to parseSeg9 work the same way with
	 * their own index and length.
	 */
	private final UrtuSegmentVal parseSeg0(byte[] raw, int offset, int len) {
		byte[] seg = new byte[len];
		System.arraycopy(raw, offset, seg, 0, seg.length);
		return (len == SEG0_LEN) ? parseUrtuSegment(0, seg) : null;
	}

	private final UrtuSegmentVal parseSeg1(byte[] raw, int offset, int len) {
		byte[] seg = new byte[len];
		System.arraycopy(raw, offset, seg, 0, seg.length);
		return (len == SEG1_LEN) ? parseUrtuSegment(1, seg) : null;
	}

	private final UrtuSegmentVal parseSeg2(byte[] raw, int offset, int len) {
		byte[] seg = new byte[len];
		System.arraycopy(raw, offset, seg, 0, seg.length);
		return (len == SEG2_LEN) ? parseUrtuSegment(2, seg) : null;
	}

	private final UrtuSegmentVal parseSeg3(byte[] raw, int offset, int len) {
		byte[] seg = new byte[len];
		System.arraycopy(raw, offset, seg, 0, seg.length);
		return (len == SEG3_LEN) ? parseUrtuSegment(3, seg) : null;
	}

	private final UrtuSegmentVal parseSeg4(byte[] raw, int offset, int len) {
		byte[] seg = new byte[len];
		System.arraycopy(raw, offset, seg, 0, seg.length);
		return (len == SEG4_LEN) ? parseUrtuSegment(4, seg) : null;
	}

	/**
	 * Unlike the other segment parsers, this one accepts a short segment 5 and pads it with 0xF0
	 * bytes toward SEG5_LEN before calling parseUrtuSegment.
	 */
	private final UrtuSegmentVal parseSeg5(byte[] raw, int offset, int len) {
		byte[] seg = new byte[len];
		System.arraycopy(raw, offset, seg, 0, seg.length);
		if (len == SEG5_LEN) {
			return parseUrtuSegment(5, seg);
		}
		// 数据不足时以 0xF0 补齐
		int appendLen = len - 6;
		byte[] empty;
		// For a head only (len 6), 330 fill bytes give 6 + 330 = 336.
		if (appendLen == 0) {
			empty = new byte[330];
			for (int i = 0; i < empty.length; i++) {
				empty[i] = (byte) 0xF0;
			}
			byte[] res = new byte[seg.length + empty.length];
			System.arraycopy(seg, 0, res, 0, seg.length);
			System.arraycopy(empty, 0, res, seg.length, empty.length);
			return parseUrtuSegment(5, res);
		}
		// Case k pads 330 - 33k bytes, so a length of 6 + 33k reaches 336 exactly. For example,
		// len 72 gives appendLen 66, quotient 2 and 264 fill bytes, and 72 + 264 = 336.
		switch (appendLen / 33) {
		case 1:
			empty = new byte[297];
			for (int i = 0; i < empty.length; i++) {
				empty[i] = (byte) 0xF0;
			}
			break;
		case 2:
			empty = new byte[264];
			for (int i = 0; i < empty.length; i++) {
				empty[i] = (byte) 0xF0;
			}
			break;
		case 3:
			empty = new byte[231];
			for (int i = 0; i < empty.length; i++) {
				empty[i] = (byte) 0xF0;
			}
			break;
		case 4:
			empty = new byte[198];
			for (int i = 0; i < empty.length; i++) {
				empty[i] = (byte) 0xF0;
			}
			break;
		case 5:
			empty = new byte[165];
			for (int i = 0; i < empty.length; i++) {
				empty[i] = (byte) 0xF0;
			}
			break;
		case 6:
			empty = new byte[132];
			for (int i = 0; i < empty.length; i++) {
				empty[i] = (byte) 0xF0;
			}
			break;
		case 7:
			empty = new byte[99];
			for (int i = 0; i < empty.length; i++) {
				empty[i] = (byte) 0xF0;
			}
			break;
		case 8:
			empty = new byte[66];
			for (int i = 0; i < empty.length; i++) {
				empty[i] = (byte) 0xF0;
			}
			break;
		// Reached for quotient 0 and for quotients of 9 and up. The 33 fill bytes complete a
		// nine-block segment (6 + 297 = 303, plus 33 = 336); any other length ends up at len + 33.
		default:
			empty = new byte[33];
			for (int i = 0; i < empty.length; i++) {
				empty[i] = (byte) 0xF0;
			}
			break;
		}
		// The fill bytes follow the received bytes, so the head and the received blocks keep their
		// positions.
		byte[] res = new byte[seg.length + empty.length];
		System.arraycopy(seg, 0, res, 0, seg.length);
		System.arraycopy(empty, 0, res, seg.length, empty.length);
		return parseUrtuSegment(5, res);
	}

	private final UrtuSegmentVal parseSeg6(byte[] raw, int offset, int len) {
		byte[] seg = new byte[len];
		System.arraycopy(raw, offset, seg, 0, seg.length);
		return (len == SEG6_LEN) ? parseUrtuSegment(6, seg) : null;
	}

	private final UrtuSegmentVal parseSeg7(byte[] raw, int offset, int len) {
		byte[] seg = new byte[len];
		System.arraycopy(raw, offset, seg, 0, seg.length);
		return (len == SEG7_LEN) ? parseUrtuSegment(7, seg) : null;
	}

	private final UrtuSegmentVal parseSeg8(byte[] raw, int offset, int len) {
		byte[] seg = new byte[len];
		System.arraycopy(raw, offset, seg, 0, seg.length);
		return (len == SEG8_LEN) ? parseUrtuSegment(8, seg) : null;
	}

	private final UrtuSegmentVal parseSeg9(byte[] raw, int offset, int len) {
		byte[] seg = new byte[len];
		System.arraycopy(raw, offset, seg, 0, seg.length);
		return (len == SEG9_LEN) ? parseUrtuSegment(9, seg) : null;
	}

	/**
	 * Joins the ten replies in srcMsgs, by list position, into one buffer: each reply is decoded
	 * with parseDatas and its payload is copied from index 7 to the running sum of the earlier
	 * segment lengths. It checks neither lengths nor checksums. A decoded reply shorter than 7
	 * plus its segment length makes System.arraycopy throw, and fewer than ten entries make
	 * srcMsgs.get throw.
	 */
	@Override
	public byte[] format(ArrayList<byte[]> srcMsgs) {

		int formatLen = SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN //
				+ SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN + SEG9_LEN;

		byte[] var = new byte[formatLen];
		// SEG0
		System.arraycopy(parseDatas(srcMsgs.get(0)), 7, var, 0, SEG0_LEN);
		// SEG1
		System.arraycopy(parseDatas(srcMsgs.get(1)), 7, var, SEG0_LEN, SEG1_LEN);
		// SEG2
		System.arraycopy(parseDatas(srcMsgs.get(2)), 7, var, SEG0_LEN + SEG1_LEN, SEG2_LEN);
		// SEG3
		System.arraycopy(parseDatas(srcMsgs.get(3)), 7, var, SEG0_LEN + SEG1_LEN + SEG2_LEN, SEG3_LEN);
		// SEG4
		System.arraycopy(parseDatas(srcMsgs.get(4)), 7, var, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN, SEG4_LEN);
		// SEG5
		byte[] dat = new byte[SEG5_LEN];
		// Segment 5 goes first into its own 336-byte array. The decoded length minus 10 is the
		// received payload size, so a decoded reply of 82 bytes gives 72 payload bytes.
		System.arraycopy(parseDatas(srcMsgs.get(5)), 7, dat, 0, parseDatas(srcMsgs.get(5)).length - 10);
		// A full-size payload is copied straight from the decoded reply.
		if (SEG5_LEN == parseDatas(srcMsgs.get(5)).length - 10) {
			System.arraycopy(parseDatas(srcMsgs.get(5)), 7, var,
					SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN, dat.length);
		} else if (parseDatas(srcMsgs.get(5)).length - 16 == 0) {
			// A decoded length of 16 means only the 6-byte head arrived, so 330 fill bytes go
			// after it, starting at index 6.
			byte[] dat2 = new byte[330];
			for (int i = 0; i < dat2.length; i++) {
				dat2[i] = (byte) 0xF0;
			}
			System.arraycopy(dat2, 0, dat, 6, dat2.length);
			System.arraycopy(dat, 0, var, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN, SEG5_LEN);
		} else {
			byte[] dat2;
			// Uses the same block rule as parseSeg5: (decoded length - 16) / 33 counts the whole
			// blocks after the head. Case k yields 330 - 33k fill bytes, and every other quotient
			// yields 33.
			switch ((parseDatas(srcMsgs.get(5)).length - 16) / 33) {
			case 1:
				dat2 = new byte[297];
				for (int i = 0; i < dat2.length; i++) {
					dat2[i] = (byte) 0xF0;
				}
				break;
			case 2:
				dat2 = new byte[264];
				for (int i = 0; i < dat2.length; i++) {
					dat2[i] = (byte) 0xF0;
				}
				break;
			case 3:
				dat2 = new byte[231];
				for (int i = 0; i < dat2.length; i++) {
					dat2[i] = (byte) 0xF0;
				}
				break;
			case 4:
				dat2 = new byte[198];
				for (int i = 0; i < dat2.length; i++) {
					dat2[i] = (byte) 0xF0;
				}
				break;
			case 5:
				dat2 = new byte[165];
				for (int i = 0; i < dat2.length; i++) {
					dat2[i] = (byte) 0xF0;
				}
				break;
			case 6:
				dat2 = new byte[132];
				for (int i = 0; i < dat2.length; i++) {
					dat2[i] = (byte) 0xF0;
				}
				break;
			case 7:
				dat2 = new byte[99];
				for (int i = 0; i < dat2.length; i++) {
					dat2[i] = (byte) 0xF0;
				}
				break;
			case 8:
				dat2 = new byte[66];
				for (int i = 0; i < dat2.length; i++) {
					dat2[i] = (byte) 0xF0;
				}
				break;
			default:
				dat2 = new byte[33];
				for (int i = 0; i < dat2.length; i++) {
					dat2[i] = (byte) 0xF0;
				}
				break;
			}
			// The fill bytes are placed at the end of the 336-byte array. For 72 payload bytes,
			// 264 fill bytes start at index 72, right after the received data, which matches the
			// layout parseSeg5 builds.
			System.arraycopy(dat2, 0, dat, SEG5_LEN - dat2.length, dat2.length);
			System.arraycopy(dat, 0, var, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN, SEG5_LEN);
		}
		// SEG6
		System.arraycopy(parseDatas(srcMsgs.get(6)), 7, var,
				SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN, SEG6_LEN);
		// SEG7
		System.arraycopy(parseDatas(srcMsgs.get(7)), 7, var,
				SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN, SEG7_LEN);
		// SEG8
		System.arraycopy(parseDatas(srcMsgs.get(8)), 7, var,
				SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN, SEG8_LEN);
		// SEG9
		System.arraycopy(parseDatas(srcMsgs.get(9)), 7, var,
				SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN,
				SEG9_LEN);

		return var;
	}

	/**
	 * Validates one encoded reply for segment segIndex. It rejects null, the fixed no-data reply
	 * and odd lengths, then decodes the reply. For the fixed-size segments it requires a decoded
	 * length of SEGn_LEN + 10 before the checksum test. Finally, parseUrtuSegment must return
	 * non-null for the payload at offset 7. Any other segIndex returns false.
	 */
	@Override
	public boolean checkFormat4Segment(String pn, int segIndex, byte[] raw) {
		if (raw == null) {
			if (Log.isDebug()) {
				Log.debug("Return data is empty, pn: %s", pn);
			}
			return false;
		}
		// A reply whose bytes match this hex string exactly is treated as the device reporting no
		// data.
		String nodata = "284E414B73730D";
		if (nodata.equals(Net.byte2HexStr(raw))) {
			if (Log.isDebug()) {
				Log.debug("Return data is empty, pn: %s", pn);
			}
			return false;
		}
		// An even raw length also keeps the decoder's input (raw minus its two end bytes) even;
		// parseData returns null for odd input.
		if (raw.length % 2 != 0) {
			if (Log.isDebug()) {
				Log.debug("pdu length is odd, we will discard it, pn: %s, dat: %s", pn,
						Net.byte2HexStrSpace(raw));
			}
			return false;
		}
		byte[] datas = parseDatas(raw);

		if (segIndex == 0) {
			// For segment 0 the decoded reply must be 201 + 10 = 211 bytes, which comes from an
			// encoded reply of (211 - 2) × 2 + 2 = 420 bytes.
			if (datas.length != SEG0_LEN + PREFIX_SUFFIX) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d",
							pn, SEG0_LEN + PREFIX_SUFFIX, raw.length);
				}
				return false;
			}

			// The checksum covers the encoded bytes, so it is checked on raw and not on the
			// decoded datas.
			if (!checkCrc(raw)) {
				if (Log.isDebug()) {
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
							Net.byte2HexStrSpace(raw));
				}
				return false;
			}
			// Offset PREFIX_SUFFIX - 3 = 7 skips the 0x7E and the six leading bytes of the decoded
			// reply.
			return (parseSeg0(datas, PREFIX_SUFFIX - 3, SEG0_LEN)) != null;
		}

		if (segIndex == 1) {
			if (datas.length != SEG1_LEN + PREFIX_SUFFIX) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d",
							pn, SEG1_LEN + PREFIX_SUFFIX, raw.length);
				}
				return false;
			}

			if (!checkCrc(raw)) {
				if (Log.isDebug()) {
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
							Net.byte2HexStrSpace(raw));
				}
				return false;
			}
			return (parseSeg1(datas, PREFIX_SUFFIX - 3, SEG1_LEN)) != null;
		}

		if (segIndex == 2) {
			if (datas.length != SEG2_LEN + PREFIX_SUFFIX) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d",
							pn, SEG2_LEN + PREFIX_SUFFIX, raw.length);
				}
				return false;
			}

			if (!checkCrc(raw)) {
				if (Log.isDebug()) {
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
							Net.byte2HexStrSpace(raw));
				}
				return false;
			}
			return (parseSeg2(datas, PREFIX_SUFFIX - 3, SEG2_LEN)) != null;
		}

		if (segIndex == 3) {
			if (datas.length != SEG3_LEN + PREFIX_SUFFIX) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d",
							pn, SEG3_LEN + PREFIX_SUFFIX, raw.length);
				}
				return false;
			}
			if (!checkCrc(raw)) {
				if (Log.isDebug()) {
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
							Net.byte2HexStrSpace(raw));
				}
				return false;
			}
			return (parseSeg3(datas, PREFIX_SUFFIX - 3, SEG3_LEN)) != null;
		}
		if (segIndex == 4) {
			if (datas.length != SEG4_LEN + PREFIX_SUFFIX) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d",
							pn, SEG4_LEN + PREFIX_SUFFIX, raw.length);
				}
				return false;
			}
			if (!checkCrc(raw)) {
				if (Log.isDebug()) {
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
							Net.byte2HexStrSpace(raw));
				}
				return false;
			}
			return (parseSeg4(datas, PREFIX_SUFFIX - 3, SEG4_LEN)) != null;
		}

		if (segIndex == 5) {
			// 长度可变, 不足部分在 parseSeg5 中补齐
			if (!checkCrc(raw)) {
				if (Log.isDebug()) {
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
							Net.byte2HexStrSpace(raw));
				}
				return false;
			}
			// With a decoded reply of 82 bytes, parseSeg5 receives the 72 payload bytes that start
			// at index 7.
			return (parseSeg5(datas, PREFIX_SUFFIX - 3, datas.length - PREFIX_SUFFIX)) != null;
		}

		if (segIndex == 6) {
			if (datas.length != SEG6_LEN + PREFIX_SUFFIX) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d",
							pn, SEG6_LEN + PREFIX_SUFFIX, raw.length);
				}
				return false;
			}
			if (!checkCrc(raw)) {
				if (Log.isDebug()) {
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
							Net.byte2HexStrSpace(raw));
				}
				return false;
			}
			return (parseSeg6(datas, PREFIX_SUFFIX - 3, SEG6_LEN)) != null;
		}

		if (segIndex == 7) {
			if (datas.length != SEG7_LEN + PREFIX_SUFFIX) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d",
							pn, SEG7_LEN + PREFIX_SUFFIX, raw.length);
				}
				return false;
			}
			if (!checkCrc(raw)) {
				if (Log.isDebug()) {
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
							Net.byte2HexStrSpace(raw));
				}
				return false;
			}
			return (parseSeg7(datas, PREFIX_SUFFIX - 3, SEG7_LEN)) != null;
		}

		if (segIndex == 8) {
			if (datas.length != SEG8_LEN + PREFIX_SUFFIX) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d",
							pn, SEG8_LEN + PREFIX_SUFFIX, raw.length);
				}
				return false;
			}
			if (!checkCrc(raw)) {
				if (Log.isDebug()) {
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
							Net.byte2HexStrSpace(raw));
				}
				return false;
			}
			return (parseSeg8(datas, PREFIX_SUFFIX - 3, SEG8_LEN)) != null;
		}
		if (segIndex == 9) {
			if (datas.length != SEG9_LEN + PREFIX_SUFFIX) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d",
							pn, SEG9_LEN + PREFIX_SUFFIX, raw.length);
				}
				return false;
			}

			if (!checkCrc(raw)) {
				if (Log.isDebug()) {
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
							Net.byte2HexStrSpace(raw));
				}
				return false;
			}
			return (parseSeg9(datas, PREFIX_SUFFIX - 3, SEG9_LEN)) != null;
		}

		return false;

	}

	/**
	 * crc填充
	 */
	public static final byte[] fillCrc(byte[] cmd) {
		// Encodes the frame first, so the checksum covers ASCII characters; a 10-byte frame
		// becomes 18 bytes and a 15-byte control frame becomes 28.
		cmd = datasChange(cmd);
		/**
		 * crc
		 */
		short crc = 0;
		// Sums bytes 1 to length - 6, which leaves out the 0x7E, the last four characters that
		// will hold the checksum, and the 0x0D; the short sum wraps modulo 65536.
		for (int i = 1; i < cmd.length - 5; i++) {
			crc += Net.byte2int(cmd[i]);
		}

		// The stored value is the two's-complement negation of the sum: a sum of 0x0251 gives
		// 0xFDAF, so the sum plus the stored value is 0 modulo 65536.
		byte[] crcByte = Net.short2byte((short) (~(crc) + 1));
		// The two checksum bytes become four ASCII hex characters, which exactly fill the space
		// left by the raw frame's two zero placeholder bytes.
		crcByte = dataChange(crcByte);

		for (int i = 0; i < crcByte.length; i++) {
			cmd[i + cmd.length - 5] = crcByte[i];
		}
		return cmd;
	}

	/**
	 * Number of encoded characters that carry the two checksum bytes.
	 */
	private static final int CRC_LEN = 4;

	/**
	 * crc校验
	 */
	public final boolean checkCrc(byte[] datas) {
		byte d;// 原始数据
		short crc = 0;// crc校验
		byte[] crcs = new byte[CRC_LEN];
		// Sums the same range that fillCrc sums, with the same wrap-around, so fillCrc and
		// checkCrc agree on which bytes are covered.
		for (int i = 1; i < datas.length - 5; i++) {
			d = datas[i];
			crc += Net.byte2int(d);
		}
		// The four checksum characters sit just before the trailing 0x0D and are decoded back into
		// two bytes.
		System.arraycopy(datas, datas.length - 5, crcs, 0, crcs.length);
		byte[] crcs2 = parseData(crcs);
		short crc2 = Net.byte2short(crcs2, 0);
		short crcSum = (short) (~(crc) + 1);
		return (crc2 == crcSum);
	}

	/**
	 * 将首尾之间的数据编码为十六进制 ASCII, 并补回 0x7E 和 0x0D
	 */
	public static final byte[] datasChange(byte[] datas) {
		// The result is (n - 2) × 2 + 2 bytes long. Only the two end positions stay single bytes,
		// and they are set to 0x7E and 0x0D whatever they held before.
		byte[] datas2 = new byte[datas.length - 2];
		System.arraycopy(datas, 1, datas2, 0, datas2.length);
		byte[] dd = dataChange(datas2);
		byte[] ddd = new byte[dd.length + 2];
		ddd[0] = 0x7E;
		ddd[ddd.length - 1] = 0x0D;
		System.arraycopy(dd, 0, ddd, 1, dd.length);
		return ddd;
	}

	/**
	 * 每个字节转为两个十六进制字符的 ASCII 码
	 */
	private static final byte[] dataChange(byte[] datas) {
		// Each character of the byte2HexStr text is formatted as its two-digit character code and
		// parsed back to a byte, so the result holds the text's character codes; the digits '2'
		// and '1' become 0x32 and 0x31.
		String data = Net.byte2HexStr(datas);
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < data.length(); i++) {
			Character c = data.charAt(i);
			int cc = Integer.valueOf(c);
			s.append(Misc.printf2Str("%02X", cc));
		}
		return Net.hex2bytes(s.toString());
	}

	/**
	 * 将首尾之间的十六进制 ASCII 数据解码, 并补回 0x7E 和 0x0D
	 */
	public final static byte[] parseDatas(byte[] datas) {
		// Reverses datasChange: an encoded frame of n bytes decodes to (n - 2) / 2 + 2 bytes. An
		// odd n makes parseData return null, and dd.length then throws.
		byte[] datas2 = new byte[datas.length - 2];
		System.arraycopy(datas, 1, datas2, 0, datas2.length);
		byte[] dd = parseData(datas2);
		byte[] ddd = new byte[dd.length + 2];
		ddd[0] = 0x7E;
		ddd[ddd.length - 1] = 0x0D;
		System.arraycopy(dd, 0, ddd, 1, dd.length);
		return ddd;
	}

	/**
	 * 每两个十六进制字符的 ASCII 码还原为一个字节
	 */
	public final static byte[] parseData(byte[] datas) {
		// 长度必须为偶数
		if (datas.length % 2 != 0) {
			Log.debug("\u6307\u4ee4\u683c\u5f0f\u9519\u8bef");
			return null;
		}
		// Each pair of hex digits of the byte codes is read as one character, and the collected
		// characters are parsed as hex, so the bytes 0x32 0x31 turn back into the single byte
		// 0x21.
		String data = Net.byte2HexStr(datas);
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < data.length() - 1; i += 2) {
			char temp = (char) (Integer.parseInt(data.substring(i, i + 2), 16));
			sb.append(temp);
		}
		return Net.hex2bytes(sb.toString());
	}

	/**
	 * Dispatches on fieldId to one of ten frame builders. An unknown or null id logs an error and
	 * returns null; otherwise the encoded, checksummed frame is returned.
	 */
	@Override
	public byte[] fieldCtrl(String pn, byte devAddr, String fieldId, byte[] cmd) {
		byte[] command;
		// A null fieldId is replaced before the switch because switching on a null String throws
		// NullPointerException; it then reaches default.
		switch (fieldId == null ? "" : fieldId) {
		case "set_floating_voltage":
			command = ctrl_field_set_floating_voltage(pn, devAddr, fieldId, cmd);
			break;
		case "set_equal_charging_voltage":
			command = ctrl_field_set_equal_charging_voltage(pn, devAddr, fieldId, cmd);
			break;
		case "set_engine_control_allowed":
			command = ctrl_field_set_engine_control_allowed(pn, devAddr, fieldId, cmd);
			break;
		case "set_oil_machine_timing_start_enable":
			command = ctrl_field_set_oil_machine_timing_start_enable(pn, devAddr, fieldId, cmd);
			break;

		case "set_oil_machine_timing_start_time_hour":
			command = ctrl_field_set_oil_machine_timing_start_time_hour(pn, devAddr, fieldId, cmd);
			break;
		case "set_oil_machine_timing_start_time_minute":
			command = ctrl_field_set_oil_machine_timing_start_time_minute(pn, devAddr, fieldId, cmd);
			break;
		case "set_engine_enable_battery_capacity":
			command = ctrl_field_set_engine_enable_battery_capacity(pn, devAddr, fieldId, cmd);
			break;
		case "set_engine_enable_on_voltage":
			command = ctrl_field_set_engine_enable_on_voltage(pn, devAddr, fieldId, cmd);
			break;
		case "set_engine_starting_voltage":
			command = ctrl_field_set_engine_starting_voltage(pn, devAddr, fieldId, cmd);
			break;
		case "set_engine_stop_voltage":
			command = ctrl_field_set_engine_stop_voltage(pn, devAddr, fieldId, cmd);
			break;
		default:
			command = null;
			break;
		}

		// Only the default branch leaves command null, because every builder returns the array
		// that fillCrc produces.
		if (command == null) {
			if (Log.isError()) {
				Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devAddr, fieldId,
						Net.byte2HexStrSpace(cmd));
			}
			return null;
		}

		// The debug line logs the incoming cmd value bytes, not the built frame.
		if (Log.isDebug()) {
			Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devAddr, fieldId, Net.byte2HexStrSpace(cmd));
		}
		return command;
	}

	/**
	 * Builds a 15-byte frame: bytes 1 to 7 are fixed for this setting, bytes 8 to 11 take cmd[3],
	 * cmd[2], cmd[1] and cmd[0] in that reversed order, and bytes 12 and 13 stay zero for fillCrc
	 * to overwrite. fillCrc returns the 28-byte encoded frame, and cmd needs at least four bytes.
	 */
	private byte[] ctrl_field_set_floating_voltage(String pn, byte devAddr, String id, byte[] cmd) {// 设置浮充电压
		byte[] command = new byte[15];// 【~开始】【地址符】【指令码】【寄存器地址】【字节数】【数据】【crc】【\r结束】
		command[0] = 0x7E;
		command[1] = 0x21;
		command[2] = 0x01;
		command[3] = 0x42;
		command[4] = 0x48;
		command[5] = 0x60;
		command[6] = 0x0A;
		command[7] = (byte) 0xF1;
		command[8] = cmd[3];
		command[9] = cmd[2];
		command[10] = cmd[1];
		command[11] = cmd[0];

		command[14] = 0x0D;
		command = fillCrc(command);
		return command;
	}

	/**
	 * Same layout as the floating-voltage frame; only byte 7 differs (0xF2 instead of 0xF1).
	 */
	private byte[] ctrl_field_set_equal_charging_voltage(String pn, byte devAddr, String id, byte[] cmd) {// 设置均充电压
		byte[] command = new byte[15];// 【~开始】【地址符】【指令码】【寄存器地址】【字节数】【数据】【crc】【\r结束】
		command[0] = 0x7E;
		command[1] = 0x21;
		command[2] = 0x01;
		command[3] = 0x42;
		command[4] = 0x48;
		command[5] = 0x60;
		command[6] = 0x0A;
		command[7] = (byte) 0xF2;
		command[8] = cmd[3];
		command[9] = cmd[2];
		command[10] = cmd[1];
		command[11] = cmd[0];

		command[14] = 0x0D;
		command = fillCrc(command);
		return command;
	}

	/**
	 * Single-byte setting: only cmd[0] goes to byte 8, and bytes 9 to 11 stay zero. The frames
	 * from here on share bytes 3 to 6 (0xE1 0x94 0x60 0x0A) and differ in byte 7.
	 */
	private byte[] ctrl_field_set_engine_control_allowed(String pn, byte devAddr, String id, byte[] cmd) {// 设置起机功能启用
		byte[] command = new byte[15];// 【~开始】【地址符】【指令码】【寄存器地址】【字节数】【数据】【crc】【\r结束】
		command[0] = 0x7E;
		command[1] = 0x21;
		command[2] = 0x01;
		command[3] = (byte) 0xE1;
		command[4] = (byte) 0x94;
		command[5] = 0x60;
		command[6] = 0x0A;
		command[7] = (byte) 0xE1;
		command[8] = cmd[0];

		command[14] = 0x0D;
		command = fillCrc(command);
		return command;
	}

	/**
	 * Same as the frame above with byte 7 = 0xED; sends cmd[0].
	 */
	private byte[] ctrl_field_set_oil_machine_timing_start_enable(String pn, byte devAddr, String id, byte[] cmd) {// 设置油机定时起机使能开关
		byte[] command = new byte[15];// 【~开始】【地址符】【指令码】【寄存器地址】【字节数】【数据】【crc】【\r结束】
		command[0] = 0x7E;
		command[1] = 0x21;
		command[2] = 0x01;
		command[3] = (byte) 0xE1;
		command[4] = (byte) 0x94;
		command[5] = 0x60;
		command[6] = 0x0A;
		command[7] = (byte) 0xED;
		command[8] = cmd[0];

		command[14] = 0x0D;
		command = fillCrc(command);
		return command;
	}

	/**
	 * Takes cmd[3] rather than cmd[0], so cmd must hold at least four bytes; byte 7 is 0xEE.
	 */
	private byte[] ctrl_field_set_oil_machine_timing_start_time_hour(String pn, byte devAddr, String id, byte[] cmd) {// 设置油机定时起机时间-时
		byte[] command = new byte[15];// 【~开始】【地址符】【指令码】【寄存器地址】【字节数】【数据】【crc】【\r结束】
		command[0] = 0x7E;
		command[1] = 0x21;
		command[2] = 0x01;
		command[3] = (byte) 0xE1;
		command[4] = (byte) 0x94;
		command[5] = 0x60;
		command[6] = 0x0A;
		command[7] = (byte) 0xEE;
		command[8] = cmd[3];

		command[14] = 0x0D;
		command = fillCrc(command);
		return command;
	}

	/**
	 * Same as the hour frame except that byte 7 is 0xEF; it also reads cmd[3].
	 */
	private byte[] ctrl_field_set_oil_machine_timing_start_time_minute(String pn, byte devAddr, String id, byte[] cmd) {// 设置油机定时起机时间-分
		byte[] command = new byte[15];// 【~开始】【地址符】【指令码】【寄存器地址】【字节数】【数据】【crc】【\r结束】
		command[0] = 0x7E;
		command[1] = 0x21;
		command[2] = 0x01;
		command[3] = (byte) 0xE1;
		command[4] = (byte) 0x94;
		command[5] = 0x60;
		command[6] = 0x0A;
		command[7] = (byte) 0xEF;
		command[8] = cmd[3];

		command[14] = 0x0D;
		command = fillCrc(command);
		return command;
	}

	/**
	 * Sends the single byte cmd[0] with byte 7 = 0xF0.
	 */
	private byte[] ctrl_field_set_engine_enable_battery_capacity(String pn, byte devAddr, String id, byte[] cmd) {// 设置油机启用电池电量
		byte[] command = new byte[15];// 【~开始】【地址符】【指令码】【寄存器地址】【字节数】【数据】【crc】【\r结束】
		command[0] = 0x7E;
		command[1] = 0x21;
		command[2] = 0x01;
		command[3] = (byte) 0xE1;
		command[4] = (byte) 0x94;
		command[5] = 0x60;
		command[6] = 0x0A;
		command[7] = (byte) 0xF0;
		command[8] = cmd[0];

		command[14] = 0x0D;
		command = fillCrc(command);
		return command;
	}

	/**
	 * Sends the single byte cmd[0] with byte 7 = 0xF1. Bytes 3 and 4 set this frame apart from the
	 * floating-voltage frame, which also puts 0xF1 in byte 7.
	 */
	private byte[] ctrl_field_set_engine_enable_on_voltage(String pn, byte devAddr, String id, byte[] cmd) {// 设置油机启机电压
		byte[] command = new byte[15];// 【~开始】【地址符】【指令码】【寄存器地址】【字节数】【数据】【crc】【\r结束】
		command[0] = 0x7E;
		command[1] = 0x21;
		command[2] = 0x01;
		command[3] = (byte) 0xE1;
		command[4] = (byte) 0x94;
		command[5] = 0x60;
		command[6] = 0x0A;
		command[7] = (byte) 0xF1;
		command[8] = cmd[0];

		command[14] = 0x0D;
		command = fillCrc(command);
		return command;
	}

	/**
	 * Four-byte value, reversed into bytes 8 to 11 as in the voltage frames above, with byte 7 =
	 * 0xF5.
	 */
	private byte[] ctrl_field_set_engine_starting_voltage(String pn, byte devAddr, String id, byte[] cmd) {// 设置油机起机电压
		byte[] command = new byte[15];// 【~开始】【地址符】【指令码】【寄存器地址】【字节数】【数据】【crc】【\r结束】
		command[0] = 0x7E;
		command[1] = 0x21;
		command[2] = 0x01;
		command[3] = (byte) 0xE1;
		command[4] = (byte) 0x94;
		command[5] = 0x60;
		command[6] = 0x0A;
		command[7] = (byte) 0xF5;
		command[8] = cmd[3];
		command[9] = cmd[2];
		command[10] = cmd[1];
		command[11] = cmd[0];

		command[14] = 0x0D;
		command = fillCrc(command);
		return command;
	}

	/**
	 * Same as the starting-voltage frame with byte 7 = 0xF6.
	 */
	private byte[] ctrl_field_set_engine_stop_voltage(String pn, byte devAddr, String id, byte[] cmd) {// 设置油机停机电压
		byte[] command = new byte[15];// 【~开始】【地址符】【指令码】【寄存器地址】【字节数】【数据】【crc】【\r结束】
		command[0] = 0x7E;
		command[1] = 0x21;
		command[2] = 0x01;
		command[3] = (byte) 0xE1;
		command[4] = (byte) 0x94;
		command[5] = 0x60;
		command[6] = 0x0A;
		command[7] = (byte) 0xF6;
		command[8] = cmd[3];
		command[9] = cmd[2];
		command[10] = cmd[1];
		command[11] = cmd[0];

		command[14] = 0x0D;
		command = fillCrc(command);
		return command;
	}
}
