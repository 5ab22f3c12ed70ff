/*
 * Turns one device's configuration data, which arrives as 28 separately received segments, into a
 * fixed 506-byte record, and builds ASCII command frames for writing its settings. Each segment
 * carries one byte before and one after its payload. checkFormat4Segment validates each segment by
 * index through the parseSegN helpers: it either demands an exact length or lets the helper pad or
 * substitute the payload before handing it to the inherited parseUrtuSegment. Once all segments
 * are in, format copies each payload to a fixed offset in the 506-byte buffer, padding or
 * '0'-filling short ones, and parse checks that length before DevDateUrtu0F01Salor14 decodes the
 * fields. fieldCtrl and ctrlRead dispatch on a field name to per-setting builders, and every write
 * frame ends in ctrl_ascii_cmd.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

public class DevUrtu0F01Salor14 extends DevUrtu {

	// ======= private ==========
	private static final int PREFIX_SUFFIX = 2;
	/**
	 * Payload widths of segments 0 to 27 in list order. They sum to 506, the record size that
	 * format builds and parse requires, and each segment's offset in that record is the sum of the
	 * widths before it; for example segment 3 starts at 7+7+4 = 18. PREFIX_SUFFIX counts the one
	 * byte before and one after every payload, so a fixed segment n arrives as SEGn_LEN + 2 bytes.
	 */
	private static final int SEG0_LEN = 7;
	private static final int SEG1_LEN = 7;
	private static final int SEG2_LEN = 4;
	private static final int SEG3_LEN = 46;
	private static final int SEG4_LEN = 74;
	private static final int SEG5_LEN = 67;
	private static final int SEG6_LEN = 64;
	private static final int SEG7_LEN = 1;
	private static final int SEG8_LEN = 20;
	private static final int SEG9_LEN = 9;
	private static final int SEG10_LEN = 28;
	private static final int SEG11_LEN = 16;
	private static final int SEG12_LEN = 16;
	private static final int SEG13_LEN = 19;
	private static final int SEG14_LEN = 21;
	private static final int SEG15_LEN = 3;
	private static final int SEG16_LEN = 23;
	private static final int SEG17_LEN = 8;
	private static final int SEG18_LEN = 8;
	private static final int SEG19_LEN = 6;
	private static final int SEG20_LEN = 7;
	private static final int SEG21_LEN = 7;
	private static final int SEG22_LEN = 6;
	private static final int SEG23_LEN = 4;
	private static final int SEG24_LEN = 4;
	private static final int SEG25_LEN = 8;
	private static final int SEG26_LEN = 6;
	private static final int SEG27_LEN = 17;
	
	// 请求读取数据的命令集列表
	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte devAddr) {
		
		// Builds 28 entries, the same count as the segment indices 0 to 27 that
		// checkFormat4Segment accepts and format reads; each entry is a new zero-length array.
		ArrayList<byte[]> list = new ArrayList<>();
		list.add(new byte[] {});
		list.add(new byte[] {});
		list.add(new byte[] {});
		list.add(new byte[] {});
		list.add(new byte[] {});
		list.add(new byte[] {});
		list.add(new byte[] {});
		list.add(new byte[] {});
		list.add(new byte[] {});
		list.add(new byte[] {});
		list.add(new byte[] {});
		list.add(new byte[] {});
		list.add(new byte[] {});
		list.add(new byte[] {});
		list.add(new byte[] {});
		list.add(new byte[] {});
		list.add(new byte[] {});
		list.add(new byte[] {});
		list.add(new byte[] {});
		list.add(new byte[] {});
		list.add(new byte[] {});
		list.add(new byte[] {});
		list.add(new byte[] {});
		list.add(new byte[] {});
		list.add(new byte[] {});
		list.add(new byte[] {});
		list.add(new byte[] {});
		list.add(new byte[] {});
		return list;
	}

	// 检测TLV各的数据格式是否正确
	@Override
	public boolean checkFormat4Segment(String pn, int tlvIndex, byte[] tlv) {
		// Segments 0, 2, 3, 4, 6, 7, 8, 9 and 24 must arrive at exactly their width plus the two
		// framing bytes, or false is returned after an optional debug log; segment 0, for example,
		// must be 7 + 2 = 9 bytes. Every other index passes its payload length, tlv.length-2, to
		// the matching parseSegN, which decides whether to pad, substitute or reject.
		if (0 == tlvIndex) {
			int needLen = SEG0_LEN + PREFIX_SUFFIX;
			if (tlv.length != needLen) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, needLen, tlv.length);
				}
				return false;
			}
			// The length check above already guarantees that parseSeg0 sees its fixed width, so
			// false here can only come from parseUrtuSegment returning null.
			return parseSeg0(tlv, 1, SEG0_LEN) != null;
		}
		if (1 == tlvIndex) {
			// The payload starts after the leading byte at offset 1 and excludes the trailing
			// byte, so a 9-byte segment yields a 7-byte payload.
			return parseSeg1(tlv, 1, tlv.length-2) != null;
		}
		if (2 == tlvIndex) {
			int needLen = SEG2_LEN + PREFIX_SUFFIX;
			if (tlv.length != needLen) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, needLen, tlv.length);
				}
				return false;
			}
			return parseSeg2(tlv, 1, SEG2_LEN) != null;
		}
		if (3 == tlvIndex) {
			int needLen = SEG3_LEN + PREFIX_SUFFIX;
			if (tlv.length != needLen) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, needLen, tlv.length);
				}
				return false;
			}
			return parseSeg3(tlv, 1, SEG3_LEN) != null;
		}
		if (4 == tlvIndex) {
			int needLen = SEG4_LEN + PREFIX_SUFFIX;
			
			if (tlv.length != needLen) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, needLen, tlv.length);
				}
				return false;
			}
			return parseSeg4(tlv, 1, SEG4_LEN) != null;
		}
		if (5 == tlvIndex) {
			return parseSeg5(tlv, 1, tlv.length-2) != null;
		}
		if (6 == tlvIndex) {
			int needLen = SEG6_LEN + PREFIX_SUFFIX;
			
			if (tlv.length != needLen) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, needLen, tlv.length);
				}
				return false;
			}
			return parseSeg6(tlv, 1, SEG6_LEN) != null;
		}
		if (7 == tlvIndex) {
			int needLen = SEG7_LEN + PREFIX_SUFFIX;
			
			if (tlv.length != needLen) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, needLen, tlv.length);
				}
				return false;
			}
			return parseSeg7(tlv, 1, SEG7_LEN) != null;
		}
		if (8 == tlvIndex) {
			int needLen = SEG8_LEN + PREFIX_SUFFIX;
			
			if (tlv.length != needLen) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, needLen, tlv.length);
				}
				return false;
			}
			return parseSeg8(tlv, 1, SEG8_LEN) != null;
		}
		if (9 == tlvIndex) {
			int needLen = SEG9_LEN + PREFIX_SUFFIX;
			
			if (tlv.length != needLen) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, needLen, tlv.length);
				}
				return false;
			}
			return parseSeg9(tlv, 1, SEG9_LEN) != null;
		}
		if (10 == tlvIndex) {
			return parseSeg10(tlv, 1, tlv.length-2) != null;
		}
		if (11 == tlvIndex) {
			return parseSeg11(tlv, 1, tlv.length-2) != null;
		}
		if (12 == tlvIndex) {
			return parseSeg12(tlv, 1, tlv.length-2) != null;
		}
		if (13 == tlvIndex) {
			return parseSeg13(tlv, 1, tlv.length-2) != null;
		}
		if (14 == tlvIndex) {
			return parseSeg14(tlv, 1, tlv.length-2) != null;
		}
		if (15 == tlvIndex) {
			return parseSeg15(tlv, 1, tlv.length-2) != null;
		}
		if (16 == tlvIndex) {
			return parseSeg16(tlv, 1, tlv.length-2) != null;
		}
		if (17 == tlvIndex) {
			return parseSeg17(tlv, 1, tlv.length-2) != null;
		}
		if (18 == tlvIndex) {
			return parseSeg18(tlv, 1, tlv.length-2) != null;
		}
		if (19 == tlvIndex) {
			return parseSeg19(tlv, 1, tlv.length-2) != null;
		}
		if (20 == tlvIndex) {
			return parseSeg20(tlv, 1, tlv.length-2) != null;
		}
		if (21 == tlvIndex) {
			return parseSeg21(tlv, 1, tlv.length-2) != null;
		}
		if (22 == tlvIndex) {
			return parseSeg22(tlv, 1, tlv.length-2) != null;
		}
		if (23 == tlvIndex) {
			return parseSeg23(tlv, 1, tlv.length-2) != null;
		}
		if (24 == tlvIndex) {
			int needLen = SEG24_LEN + PREFIX_SUFFIX;
			
			if (tlv.length != needLen) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, needLen, tlv.length);
				}
				return false;
			}
			return parseSeg24(tlv, 1, SEG24_LEN) != null;
		}
		if (25 == tlvIndex) {
			return parseSeg25(tlv, 1, tlv.length-2) != null;
		}
		if (26 == tlvIndex) {
			return parseSeg26(tlv, 1, tlv.length-2) != null;
		}
		if (27 == tlvIndex) {
			return parseSeg27(tlv, 1, tlv.length-2) != null;
		}
		// Any index outside 0 to 27 is rejected.
		return false;
	}
	
	// 全部TLV数据以接收完全，进行组包，生成该协议需要的数据格式返回后续解析等操作
	@Override
	public byte[] format(ArrayList<byte[]> tlvValueList) {
		// The buffer is sized to the sum of the 28 segment widths. Each block below writes to a
		// hard-coded offset that must stay equal to the running total of the preceding SEGn_LEN
		// values, or later fields shift or overlap. The list must hold all 28 raw segments, each
		// still carrying its leading and trailing byte, which is why every copy reads from source
		// index 1.
		byte[] deviceValue = new byte[506];

		int mb1offset = 0;
		// Fixed-width segments are copied here without a length check; they rely on
		// checkFormat4Segment having rejected wrong sizes earlier.
		System.arraycopy(tlvValueList.get(0), 1, deviceValue, mb1offset, SEG0_LEN);

		int mb2offset = 7;
		// A segment 1 payload of any length other than 7 is replaced by seven ASCII '0' bytes
		// instead of being copied.
		if (tlvValueList.get(1).length-2 != SEG1_LEN) {
			byte[] b = new byte[SEG1_LEN];
			for (int i = 0; i < SEG1_LEN; i++) {
				b[i] = 0x30;
			}
			System.arraycopy(b, 0, deviceValue, mb2offset, SEG1_LEN);
		} else {
			System.arraycopy(tlvValueList.get(1), 1, deviceValue, mb2offset, SEG1_LEN);
		}

		int mb3offset = 14;
		System.arraycopy(tlvValueList.get(2), 1, deviceValue, mb3offset, SEG2_LEN);

		int mb4offset = 18;
		System.arraycopy(tlvValueList.get(3), 1, deviceValue, mb4offset, SEG3_LEN);

		int mb5offset = 64;
		System.arraycopy(tlvValueList.get(4), 1, deviceValue, mb5offset, SEG4_LEN);

		int mb6offset = 138;
		// A short segment 5 payload is copied as-is and right-padded with ASCII '0' up to 67
		// bytes, while one of 67 bytes or more has only its first 67 copied. Example: a 60-byte
		// payload fills offsets 138..197 and seven '0' bytes fill 198..204.
		if (tlvValueList.get(5).length-2 < SEG5_LEN) {
			int l = SEG5_LEN - (tlvValueList.get(5).length-2);
			byte[] b = new byte[l];
			for (int i = 0; i < l; i++) {
				b[i] = 0x30;
			}
			System.arraycopy(tlvValueList.get(5), 1, deviceValue, mb6offset, tlvValueList.get(5).length-2);
			System.arraycopy(b, 0, deviceValue, mb6offset+tlvValueList.get(5).length-2, l);
		} else {
			System.arraycopy(tlvValueList.get(5), 1, deviceValue, mb6offset, SEG5_LEN);
		}

		int mb7offset = 205;
		System.arraycopy(tlvValueList.get(6), 1, deviceValue, mb7offset, SEG6_LEN);

		int mb8offset = 269;
		System.arraycopy(tlvValueList.get(7), 1, deviceValue, mb8offset, SEG7_LEN);

		int mb9offset = 270;
		System.arraycopy(tlvValueList.get(8), 1, deviceValue, mb9offset, SEG8_LEN);

		int mb10offset = 290;
		System.arraycopy(tlvValueList.get(9), 1, deviceValue, mb10offset, SEG9_LEN);

		int mb11offset = 299;
		// Segment 10 keeps the received bytes and right-pads them with '0'; a 20-byte payload, for
		// example, leaves l = 8 pad bytes at 319..326.
		if (tlvValueList.get(10).length-2 != SEG10_LEN) {
			int l = SEG10_LEN - (tlvValueList.get(10).length-2);
			byte[] b = new byte[l];
			for (int i = 0; i < l; i++) {
				b[i] = 0x30;
			}
			System.arraycopy(tlvValueList.get(10), 1, deviceValue, mb11offset, tlvValueList.get(10).length-2);
			System.arraycopy(b, 0, deviceValue, mb11offset+tlvValueList.get(10).length-2, l);
		} else {
			System.arraycopy(tlvValueList.get(10), 1, deviceValue, mb11offset, SEG10_LEN);
		}

		// Segments 11, 16, 17, 19, 20, 21, 26 and 27 share one rule: a payload of exactly the
		// width is copied, and any other length becomes a full-width block of ASCII '0',
		// discarding the received bytes.
		if (tlvValueList.get(11).length-2 != SEG11_LEN) {
			byte[] b = new byte[SEG11_LEN];
			for (int i = 0; i < SEG11_LEN; i++) {
				b[i] = 0x30;
			}
			System.arraycopy(b, 0, deviceValue, 327, SEG11_LEN);
		} else {
			System.arraycopy(tlvValueList.get(11), 1, deviceValue, 327, SEG11_LEN);
		}

		// Segment 12 is right-padded with '0' like segment 10, at offset 343.
		if (tlvValueList.get(12).length-2 != SEG12_LEN) {
			int l = SEG12_LEN - (tlvValueList.get(12).length-2);
			byte[] b = new byte[l];
			for (int i = 0; i < l; i++) {
				b[i] = 0x30;
			}
			System.arraycopy(tlvValueList.get(12), 1, deviceValue, 343, tlvValueList.get(12).length-2);
			System.arraycopy(b, 0, deviceValue, 343+tlvValueList.get(12).length-2, l);
		} else {
			System.arraycopy(tlvValueList.get(12), 1, deviceValue, 343, SEG12_LEN);
		}

		// Segments 13 and 14 are left-aligned and right-padded with spaces (0x20) instead of '0';
		// a 15-byte segment 13 payload fills 359..373, and four spaces fill 374..377.
		if (tlvValueList.get(13).length-2 != SEG13_LEN) {
			int l = SEG13_LEN - (tlvValueList.get(13).length-2);
			byte[] b = new byte[l];
			for (int i = 0; i < l; i++) {
				b[i] = 0x20;
			}
			System.arraycopy(tlvValueList.get(13), 1, deviceValue, 359, tlvValueList.get(13).length-2);
			System.arraycopy(b, 0, deviceValue, 359+tlvValueList.get(13).length-2, l);
		} else {
			System.arraycopy(tlvValueList.get(13), 1, deviceValue, 359, SEG13_LEN);
		}

		if (tlvValueList.get(14).length-2 != SEG14_LEN) {
			int l = SEG14_LEN - (tlvValueList.get(14).length-2);
			byte[] b = new byte[l];
			for (int i = 0; i < l; i++) {
				b[i] = 0x20;
			}
			System.arraycopy(tlvValueList.get(14), 1, deviceValue, 378, tlvValueList.get(14).length-2);
			System.arraycopy(b, 0, deviceValue, 378+tlvValueList.get(14).length-2, l);
		} else {
			System.arraycopy(tlvValueList.get(14), 1, deviceValue, 378, SEG14_LEN);
		}

		// Segment 15 is right-padded with '0' to three bytes; a one-byte payload becomes that byte
		// followed by '0' at offsets 400 and 401.
		if (tlvValueList.get(15).length-2 != SEG15_LEN) {
			int l = SEG15_LEN - (tlvValueList.get(15).length-2);
			byte[] b = new byte[l];
			for (int i = 0; i < l; i++) {
				b[i] = 0x30;
			}
			System.arraycopy(tlvValueList.get(15), 1, deviceValue, 399, tlvValueList.get(15).length-2);
			System.arraycopy(b, 0, deviceValue, 399+tlvValueList.get(15).length-2, l);
		} else {
			System.arraycopy(tlvValueList.get(15), 1, deviceValue, 399, SEG15_LEN);
		}

		if (tlvValueList.get(16).length-2 != SEG16_LEN) {
			byte[] b = new byte[SEG16_LEN];
			for (int i = 0; i < SEG16_LEN; i++) {
				b[i] = 0x30;
			}
			System.arraycopy(b, 0, deviceValue, 402, SEG16_LEN);
		} else {
			System.arraycopy(tlvValueList.get(16), 1, deviceValue, 402, SEG16_LEN);
		}

		if (tlvValueList.get(17).length-2 != SEG17_LEN) {
			byte[] b = new byte[SEG17_LEN];
			for (int i = 0; i < SEG17_LEN; i++) {
				b[i] = 0x30;
			}
			System.arraycopy(b, 0, deviceValue, 425, SEG17_LEN);
		} else {
			System.arraycopy(tlvValueList.get(17), 1, deviceValue, 425, SEG17_LEN);
		}

		// Segment 18 has three outcomes. Exactly 8 bytes are copied, exactly 6 bytes (the segment
		// 19 width) are copied and followed by two spaces, and any other length becomes eight '0'
		// bytes.
		if (tlvValueList.get(18).length-2 != SEG18_LEN) {
			if (tlvValueList.get(18).length-2 == SEG19_LEN) {
				int l = SEG18_LEN - (tlvValueList.get(18).length-2);
				byte[] b = new byte[l];
				for (int i = 0; i < l; i++) {
					b[i] = 0x20;
				}
				System.arraycopy(tlvValueList.get(18), 1, deviceValue, 433, tlvValueList.get(18).length-2);
				System.arraycopy(b, 0, deviceValue, 433+tlvValueList.get(18).length-2, l);
			} else {
				byte[] b = new byte[SEG18_LEN];
				for (int i = 0; i < SEG18_LEN; i++) {
					b[i] = 0x30;
				}
				System.arraycopy(b, 0, deviceValue, 433, SEG18_LEN);
			}
		} else {
			System.arraycopy(tlvValueList.get(18), 1, deviceValue, 433, SEG18_LEN);
		}

		if (tlvValueList.get(19).length-2 != SEG19_LEN) {
			byte[] b = new byte[SEG19_LEN];
			for (int i = 0; i < SEG19_LEN; i++) {
				b[i] = 0x30;
			}
			System.arraycopy(b, 0, deviceValue, 441, SEG19_LEN);
		} else {
			System.arraycopy(tlvValueList.get(19), 1, deviceValue, 441, SEG19_LEN);
		}

		if (tlvValueList.get(20).length-2 != SEG20_LEN) {
			byte[] b = new byte[SEG20_LEN];
			for (int i = 0; i < SEG20_LEN; i++) {
				b[i] = 0x30;
			}
			System.arraycopy(b, 0, deviceValue, 447, SEG20_LEN);
		} else {
			System.arraycopy(tlvValueList.get(20), 1, deviceValue, 447, SEG20_LEN);
		}

		if (tlvValueList.get(21).length-2 != SEG21_LEN) {
			byte[] b = new byte[SEG21_LEN];
			for (int i = 0; i < SEG21_LEN; i++) {
				b[i] = 0x30;
			}
			System.arraycopy(b, 0, deviceValue, 454, SEG21_LEN);
		} else {
			System.arraycopy(tlvValueList.get(21), 1, deviceValue, 454, SEG21_LEN);
		}

		// 右对齐，左侧补空格
		if (tlvValueList.get(22).length-2 != SEG22_LEN) {
			// For example, a 4-byte payload gives different = 2, so offsets 461 and 462 get spaces
			// and the payload fills 463..466.
			int different = SEG22_LEN - (tlvValueList.get(22).length-2);
			byte[] b = new byte[different];
			for (int i = 0; i < different; i++) {
				b[i] = 0x20;
			}
			System.arraycopy(b, 0, deviceValue, 461, different);
			System.arraycopy(tlvValueList.get(22), 1, deviceValue, 461+different, tlvValueList.get(22).length-2);
		} else {
			System.arraycopy(tlvValueList.get(22), 1, deviceValue, 461, SEG22_LEN);
		}

		// Segment 23 is right-aligned the same way within its four bytes at 467; a 1-byte payload
		// lands at 470 after three spaces.
		if (tlvValueList.get(23).length-2 != SEG23_LEN) {
			int different = SEG23_LEN - (tlvValueList.get(23).length-2);
			byte[] b = new byte[different];
			for (int i = 0; i < different; i++) {
				b[i] = 0x20;
			}
			System.arraycopy(b, 0, deviceValue, 467, different);
			System.arraycopy(tlvValueList.get(23), 1, deviceValue, 467+different, tlvValueList.get(23).length-2);
		} else {
			System.arraycopy(tlvValueList.get(23), 1, deviceValue, 467, SEG23_LEN);
		}

		// Segment 24 is copied as a fixed four bytes without any check.
		System.arraycopy(tlvValueList.get(24), 1, deviceValue, 471, SEG24_LEN);

		// Segment 25 follows the segment 18 pattern. Eight bytes are copied, exactly 7 bytes are
		// copied with one space at 482, and any other length is replaced by eight '0' bytes.
		if (tlvValueList.get(25).length-2 != SEG25_LEN) {
			if (tlvValueList.get(25).length-2 == 7) {
				int l = SEG25_LEN - (tlvValueList.get(25).length-2);
				byte[] b = new byte[l];
				for (int i = 0; i < l; i++) {
					b[i] = 0x20;
				}
				System.arraycopy(tlvValueList.get(25), 1, deviceValue, 475, tlvValueList.get(25).length-2);
				System.arraycopy(b, 0, deviceValue, 475+tlvValueList.get(25).length-2, l);
			} else {
				byte[] b = new byte[SEG25_LEN];
				for (int i = 0; i < SEG25_LEN; i++) {
					b[i] = 0x30;
				}
				System.arraycopy(b, 0, deviceValue, 475, SEG25_LEN);
			}
		} else {
			System.arraycopy(tlvValueList.get(25), 1, deviceValue, 475, SEG25_LEN);
		}

		if (tlvValueList.get(26).length-2 != SEG26_LEN) {
			byte[] b = new byte[SEG26_LEN];
			for (int i = 0; i < SEG26_LEN; i++) {
				b[i] = 0x30;
			}
			System.arraycopy(b, 0, deviceValue, 483, SEG26_LEN);
		} else {
			System.arraycopy(tlvValueList.get(26), 1, deviceValue, 483, SEG26_LEN);
		}

		if (tlvValueList.get(27).length-2 != SEG27_LEN) {
			byte[] b = new byte[SEG27_LEN];
			for (int i = 0; i < SEG27_LEN; i++) {
				b[i] = 0x30;
			}
			System.arraycopy(b, 0, deviceValue, 489, SEG27_LEN);
		} else {
			System.arraycopy(tlvValueList.get(27), 1, deviceValue, 489, SEG27_LEN);
		}

		// With well-sized inputs the blocks above cover offsets 0 to 505 back to back, ending with
		// segment 27 at 489 + 17 = 506.
		return deviceValue;
	}
	
	// 解析组包后的数据，生成设备的数据域
	@Override
	public DevData parse(byte[] d) {
		// 包长固定为506
		if (d.length != 506) {
			// Anything other than the exact 506-byte record that format produces is rejected
			// before decoding.
			return null;
		}
		// The data object is built from this adapter and the buffer; its parseUrtuSegments result
		// decides whether the caller gets the object or null.
		DevData devData = new DevDateUrtu0F01Salor14(this, d);
		if (!((DevDateUrtu0F01Salor14)devData).parseUrtuSegments(d)) {
			devData = null;
		}
		
		return devData;
	}
	
	// 解析分包数据
	private final UrtuSegmentVal parseSeg0(byte[] tlv, int off, int len) {
		// Each helper first copies len bytes starting at off into a fresh array, so the caller's
		// range must lie inside tlv; only after that is len compared with the segment width.
		// Fixed-width segments like this one return null on a mismatch; otherwise the copy goes to
		// the inherited parseUrtuSegment, tagged with its segment index.
		byte[] b = new byte[len];
		System.arraycopy(tlv, off, b, 0, len);
		// 7
		if (len != SEG0_LEN) {
			return null;
		} else {
			return parseUrtuSegment(0, b);
		}
	}

	// 解析分包数据
	private final UrtuSegmentVal parseSeg1(byte[] tlv, int off, int len) {
		byte[] b = new byte[len];
		System.arraycopy(tlv, off, b, 0, len);
		// 7
		if (len != SEG1_LEN) {
			// On a length mismatch, the hex text of the received bytes is compared with a
			// constant. If it matches, seven ASCII '0' bytes are parsed in place of the input;
			// otherwise the segment is rejected.
			if ("".equals(Net.byte2HexStr(b))) {
				b = new byte[SEG1_LEN];
				for (int i = 0; i < SEG1_LEN; i++) {
					b[i] = 0x30;
				}
				return parseUrtuSegment(1, b);
			}
			return null;
		} else {
			return parseUrtuSegment(1, b);
		}
	}

	// 解析分包数据
	private final UrtuSegmentVal parseSeg2(byte[] tlv, int off, int len) {
		byte[] b = new byte[len];
		System.arraycopy(tlv, off, b, 0, len);
		// 4
		if (len != SEG2_LEN) {
			return null;
		} else {
			return parseUrtuSegment(2, b);
		}
	}

	// 解析分包数据
	private final UrtuSegmentVal parseSeg3(byte[] tlv, int off, int len) {
		byte[] b = new byte[len];
		System.arraycopy(tlv, off, b, 0, len);
		// 46
		if (len != SEG3_LEN) {
			return null;
		} else {
			return parseUrtuSegment(3, b);
		}
	}

	// 解析分包数据
	private final UrtuSegmentVal parseSeg4(byte[] tlv, int off, int len) {
		byte[] b = new byte[len];
		System.arraycopy(tlv, off, b, 0, len);
		// 74
		if (len != SEG4_LEN) {
			return null;
		} else {
			return parseUrtuSegment(4, b);
		}
	}

	// 解析分包数据
	private final UrtuSegmentVal parseSeg5(byte[] tlv, int off, int len) {
		byte[] b = new byte[len];
		System.arraycopy(tlv, off, b, 0, len);
		// 67
		if (len != SEG5_LEN) {
			// Segment 5 never fails on length: any mismatch, shorter or longer, is replaced by 67
			// ASCII '0' bytes before parsing. format, by contrast, keeps a short payload and pads
			// it.
			b = new byte[SEG5_LEN];
			for (int i = 0; i < SEG5_LEN; i++) {
				b[i] = 0x30;
			}
			return parseUrtuSegment(5, b);
		} else {
			return parseUrtuSegment(5, b);
		}
	}

	// 解析分包数据
	private final UrtuSegmentVal parseSeg6(byte[] tlv, int off, int len) {
		byte[] b = new byte[len];
		System.arraycopy(tlv, off, b, 0, len);
		// 64
		if (len != SEG6_LEN) {
			return null;
		} else {
			return parseUrtuSegment(6, b);
		}
	}

	// 解析分包数据
	private final UrtuSegmentVal parseSeg7(byte[] tlv, int off, int len) {
		byte[] b = new byte[len];
		System.arraycopy(tlv, off, b, 0, len);
		// 1
		if (len != SEG7_LEN) {
			return null;
		} else {
			return parseUrtuSegment(7, b);
		}
	}

	// 解析分包数据
	private final UrtuSegmentVal parseSeg8(byte[] tlv, int off, int len) {
		byte[] b = new byte[len];
		System.arraycopy(tlv, off, b, 0, len);
		// 20
		if (len != SEG8_LEN) {
			return null;
		} else {
			return parseUrtuSegment(8, b);
		}
	}

	// 解析分包数据
	private final UrtuSegmentVal parseSeg9(byte[] tlv, int off, int len) {
		byte[] b = new byte[len];
		System.arraycopy(tlv, off, b, 0, len);
		// 9
		if (len != SEG9_LEN) {
			return null;
		} else {
			return parseUrtuSegment(9, b);
		}
	}

	// 解析分包数据
	private final UrtuSegmentVal parseSeg10(byte[] tlv, int off, int len) {
		byte[] b = new byte[len];
		System.arraycopy(tlv, off, b, 0, len);
		// 28
		if (len != SEG10_LEN) {
			// A shorter payload is right-padded with ASCII '0' to 28 bytes, and a longer one makes
			// l negative and is rejected. For example, len 25 gives l = 3, and bb is the payload
			// followed by three '0' bytes.
			int l = SEG10_LEN - len;
			if (l > 0) {
				byte[] d = new byte[l];
				for (int i = 0; i < l; i++) {
					d[i] = 0x30;
				}
				byte[] bb = new byte[SEG10_LEN];
				System.arraycopy(b, 0, bb, 0, len);
				System.arraycopy(d, 0, bb, len, l);
				return parseUrtuSegment(10, bb);
			} else {
				return null;
			}
		} else {
			return parseUrtuSegment(10, b);
		}
	}

	// 解析分包数据
	private final UrtuSegmentVal parseSeg11(byte[] tlv, int off, int len) {
		byte[] b = new byte[len];
		System.arraycopy(tlv, off, b, 0, len);
		// 16
		if (len != SEG11_LEN) {
			if ("".equals(Net.byte2HexStr(b))) {
				b = new byte[SEG11_LEN];
				for (int i = 0; i < SEG11_LEN; i++) {
					b[i] = 0x30;
				}
				return parseUrtuSegment(11, b);
			}
			return null;
		} else {
			return parseUrtuSegment(11, b);
		}
	}

	// 解析分包数据
	private final UrtuSegmentVal parseSeg12(byte[] tlv, int off, int len) {
		byte[] b = new byte[len];
		System.arraycopy(tlv, off, b, 0, len);
		// 16
		if (len != SEG12_LEN) {
			// Segment 12 uses the same right-padding with '0' as segment 10, to 16 bytes; longer
			// input is rejected.
			int l = SEG12_LEN - len;
			if (l > 0) {
				byte[] d = new byte[l];
				for (int i = 0; i < l; i++) {
					d[i] = 0x30;
				}
				byte[] bb = new byte[SEG12_LEN];
				System.arraycopy(b, 0, bb, 0, len);
				System.arraycopy(d, 0, bb, len, l);
				return parseUrtuSegment(12, bb);
			} else {
				return null;
			}
		} else {
			return parseUrtuSegment(12, b);
		}
	}

	// 解析分包数据
	private final UrtuSegmentVal parseSeg13(byte[] tlv, int off, int len) {
		byte[] b = new byte[len];
		System.arraycopy(tlv, off, b, 0, len);
		// 19
		if (len != SEG13_LEN) {
			// Pads with spaces instead of '0'; a 10-byte payload gets nine trailing spaces to
			// reach 19.
			int l = SEG13_LEN - len;
			if (l > 0) {
				byte[] d = new byte[l];
				for (int i = 0; i < l; i++) {
					d[i] = 0x20;
				}
				byte[] bb = new byte[SEG13_LEN];
				System.arraycopy(b, 0, bb, 0, len);
				System.arraycopy(d, 0, bb, len, l);
				return parseUrtuSegment(13, bb);
			} else {
				return null;
			}
		} else {
			return parseUrtuSegment(13, b);
		}
	}

	// 解析分包数据
	private final UrtuSegmentVal parseSeg14(byte[] tlv, int off, int len) {
		byte[] b = new byte[len];
		System.arraycopy(tlv, off, b, 0, len);
		// 21
		if (len != SEG14_LEN) {
			// Right-pads with spaces to 21 bytes; longer input is rejected.
			int l = SEG14_LEN - len;
			if (l > 0) {
				byte[] d = new byte[l];
				for (int i = 0; i < l; i++) {
					d[i] = 0x20;
				}
				byte[] bb = new byte[SEG14_LEN];
				System.arraycopy(b, 0, bb, 0, len);
				System.arraycopy(d, 0, bb, len, l);
				return parseUrtuSegment(14, bb);
			} else {
				return null;
			}
		} else {
			return parseUrtuSegment(14, b);
		}
	}

	// 解析分包数据
	private final UrtuSegmentVal parseSeg15(byte[] tlv, int off, int len) {
		byte[] b = new byte[len];
		System.arraycopy(tlv, off, b, 0, len);
		// 3
		if (len != SEG15_LEN) {
			// Right-pads with '0' to three bytes; a 2-byte payload gets one '0'.
			int l = SEG15_LEN - len;
			if (l > 0) {
				byte[] d = new byte[l];
				for (int i = 0; i < l; i++) {
					d[i] = 0x30;
				}
				byte[] bb = new byte[SEG15_LEN];
				System.arraycopy(b, 0, bb, 0, len);
				System.arraycopy(d, 0, bb, len, l);
				return parseUrtuSegment(15, bb);
			} else {
				return null;
			}
		} else {
			return parseUrtuSegment(15, b);
		}
	}

	// 解析分包数据
	private final UrtuSegmentVal parseSeg16(byte[] tlv, int off, int len) {
		byte[] b = new byte[len];
		System.arraycopy(tlv, off, b, 0, len);
		// 23
		if (len != SEG16_LEN) {
			// A mismatched length is accepted only through the hex-text comparison, which
			// substitutes 23 '0' bytes; any other mismatch is rejected.
			if ("".equals(Net.byte2HexStr(b))) {
				b = new byte[SEG16_LEN];
				for (int i = 0; i < SEG16_LEN; i++) {
					b[i] = 0x30;
				}
				return parseUrtuSegment(16, b);
			}
			return null;
		} else {
			return parseUrtuSegment(16, b);
		}
	}

	// 解析分包数据
	private final UrtuSegmentVal parseSeg17(byte[] tlv, int off, int len) {
		byte[] b = new byte[len];
		System.arraycopy(tlv, off, b, 0, len);
		// 8
		if (len != SEG17_LEN) {
			// Same substitution rule as segment 16, with eight '0' bytes.
			if ("".equals(Net.byte2HexStr(b))) {
				b = new byte[SEG17_LEN];
				for (int i = 0; i < SEG17_LEN; i++) {
					b[i] = 0x30;
				}
				return parseUrtuSegment(17, b);
			}
			return null;
		} else {
			return parseUrtuSegment(17, b);
		}
	}

	// 解析分包数据
	private final UrtuSegmentVal parseSeg18(byte[] tlv, int off, int len) {
		byte[] b = new byte[len];
		System.arraycopy(tlv, off, b, 0, len);
		// 8
		if (len != SEG18_LEN) {
			// Segment 18 first tries the same hex-text substitution as segment 17. Failing that, a
			// shorter payload is right-padded with '0' (a 6-byte one gains two '0' bytes) and a
			// longer one is rejected.
			if ("".equals(Net.byte2HexStr(b))) {
				b = new byte[SEG18_LEN];
				for (int i = 0; i < SEG18_LEN; i++) {
					b[i] = 0x30;
				}
				return parseUrtuSegment(18, b);
			}
			int l = SEG18_LEN - len;
			if (l > 0) {
				byte[] d = new byte[l];
				for (int i = 0; i < l; i++) {
					d[i] = 0x30;
				}
				byte[] bb = new byte[SEG18_LEN];
				System.arraycopy(b, 0, bb, 0, len);
				System.arraycopy(d, 0, bb, len, l);
				return parseUrtuSegment(18, bb);
			} else {
				return null;
			}
		} else {
			return parseUrtuSegment(18, b);
		}
	}

	// 解析分包数据
	private final UrtuSegmentVal parseSeg19(byte[] tlv, int off, int len) {
		byte[] b = new byte[len];
		System.arraycopy(tlv, off, b, 0, len);
		// 6
		if (len != SEG19_LEN) {
			// Substitution rule with six '0' bytes; other mismatches fail.
			if ("".equals(Net.byte2HexStr(b))) {
				b = new byte[SEG19_LEN];
				for (int i = 0; i < SEG19_LEN; i++) {
					b[i] = 0x30;
				}
				return parseUrtuSegment(19, b);
			}
			return null;
		} else {
			return parseUrtuSegment(19, b);
		}
	}

	// 解析分包数据
	private final UrtuSegmentVal parseSeg20(byte[] tlv, int off, int len) {
		byte[] b = new byte[len];
		System.arraycopy(tlv, off, b, 0, len);
		// 7
		if (len != SEG20_LEN) {
			// Substitution rule with seven '0' bytes; other mismatches fail.
			if ("".equals(Net.byte2HexStr(b))) {
				b = new byte[SEG20_LEN];
				for (int i = 0; i < SEG20_LEN; i++) {
					b[i] = 0x30;
				}
				return parseUrtuSegment(20, b);
			}
			return null;
		} else {
			return parseUrtuSegment(20, b);
		}
	}

	// 解析分包数据
	private final UrtuSegmentVal parseSeg21(byte[] tlv, int off, int len) {
		byte[] b = new byte[len];
		System.arraycopy(tlv, off, b, 0, len);
		// 7
		if (len != SEG21_LEN) {
			// Same as segment 20, for segment 21.
			if ("".equals(Net.byte2HexStr(b))) {
				b = new byte[SEG21_LEN];
				for (int i = 0; i < SEG21_LEN; i++) {
					b[i] = 0x30;
				}
				return parseUrtuSegment(21, b);
			}
			return null;
		} else {
			return parseUrtuSegment(21, b);
		}
	}

	// 解析分包数据
	private final UrtuSegmentVal parseSeg22(byte[] tlv, int off, int len) {
		byte[] b = new byte[len];
		System.arraycopy(tlv, off, b, 0, len);
		// 6
		if (len != SEG22_LEN) {
			// Right-aligns with leading spaces, matching format: a 4-byte payload becomes two
			// spaces followed by the payload. The order of the two copies below is what puts the
			// padding first.
			int l = SEG22_LEN - len;
			if (l > 0) {
				byte[] d = new byte[l];
				for (int i = 0; i < l; i++) {
					d[i] = 0x20;
				}
				byte[] bb = new byte[SEG22_LEN];
				System.arraycopy(d, 0, bb, 0, l);
				System.arraycopy(b, 0, bb, l, len);
				return parseUrtuSegment(22, bb);
			} else {
				return null;
			}
		} else {
			return parseUrtuSegment(22, b);
		}
	}

	// 解析分包数据
	private final UrtuSegmentVal parseSeg23(byte[] tlv, int off, int len) {
		byte[] b = new byte[len];
		System.arraycopy(tlv, off, b, 0, len);
		// 4
		if (len != SEG23_LEN) {
			// Same leading-space alignment, for the four-byte segment 23.
			int l = SEG23_LEN - len;
			if (l > 0) {
				byte[] d = new byte[l];
				for (int i = 0; i < l; i++) {
					d[i] = 0x20;
				}
				byte[] bb = new byte[SEG23_LEN];
				System.arraycopy(d, 0, bb, 0, l);
				System.arraycopy(b, 0, bb, l, len);
				return parseUrtuSegment(23, bb);
			} else {
				return null;
			}
		} else {
			return parseUrtuSegment(23, b);
		}
	}

	// 解析分包数据
	private final UrtuSegmentVal parseSeg24(byte[] tlv, int off, int len) {
		byte[] b = new byte[len];
		System.arraycopy(tlv, off, b, 0, len);
		// 4
		if (len != SEG24_LEN) {
			return null;
		} else {
			return parseUrtuSegment(24, b);
		}
	}

	// 解析分包数据
	private final UrtuSegmentVal parseSeg25(byte[] tlv, int off, int len) {
		byte[] b = new byte[len];
		System.arraycopy(tlv, off, b, 0, len);
		// 8
		if (len != SEG25_LEN) {
			// Like segment 18 but for segment 25: the hex-text substitution is tried first, then a
			// shorter payload is right-padded with '0' (7 bytes plus one '0'), and a longer one is
			// rejected.
			if ("".equals(Net.byte2HexStr(b))) {
				b = new byte[SEG25_LEN];
				for (int i = 0; i < SEG25_LEN; i++) {
					b[i] = 0x30;
				}
				return parseUrtuSegment(25, b);
			}
			int l = SEG25_LEN - len;
			if (l > 0) {
				byte[] d = new byte[l];
				for (int i = 0; i < l; i++) {
					d[i] = 0x30;
				}
				byte[] bb = new byte[SEG25_LEN];
				System.arraycopy(b, 0, bb, 0, len);
				System.arraycopy(d, 0, bb, len, l);
				return parseUrtuSegment(25, bb);
			} else {
				return null;
			}
		} else {
			return parseUrtuSegment(25, b);
		}
	}

	// 解析分包数据
	private final UrtuSegmentVal parseSeg26(byte[] tlv, int off, int len) {
		byte[] b = new byte[len];
		System.arraycopy(tlv, off, b, 0, len);
		// 6
		if (len != SEG26_LEN) {
			// Substitution rule with six '0' bytes; other mismatches fail.
			if ("".equals(Net.byte2HexStr(b))) {
				b = new byte[SEG26_LEN];
				for (int i = 0; i < SEG26_LEN; i++) {
					b[i] = 0x30;
				}
				return parseUrtuSegment(26, b);
			}
			return null;
		} else {
			return parseUrtuSegment(26, b);
		}
	}

	// 解析分包数据
	private final UrtuSegmentVal parseSeg27(byte[] tlv, int off, int len) {
		byte[] b = new byte[len];
		System.arraycopy(tlv, off, b, 0, len);
		// 17
		if (len != SEG27_LEN) {
			// Substitution rule with seventeen '0' bytes; other mismatches fail.
			if ("".equals(Net.byte2HexStr(b))) {
				b = new byte[SEG27_LEN];
				for (int i = 0; i < SEG27_LEN; i++) {
					b[i] = 0x30;
				}
				return parseUrtuSegment(27, b);
			}
			return null;
		} else {
			return parseUrtuSegment(27, b);
		}
	}

	/**
	 * Turns a write request for a named field into a command frame. The ternary chain is checked
	 * top to bottom, and the first matching name selects the builder. An unmatched name yields
	 * null and an error log, and the caller's value is logged as spaced hex in either case.
	 */
	@Override
	public byte[] fieldCtrl(String pn, byte devAddr, String field, byte[] value) {
		byte[] cmd = null;
		
		cmd = "gd_bse_output_voltage".equals(field) ? ctrl_gd_bse_output_voltage(value) :
			"gd_bse_output_frequency".equals(field) ? ctrl_gd_bse_output_frequency(value) :
			"los_bypass_voltage_low_loss_point".equals(field) ? ctrl_los_bypass_voltage_low_loss_point(value) :
			"los_bypass_voltage_high_loss_point".equals(field) ? ctrl_los_bypass_voltage_high_loss_point(value) :
			"los_bypass_freq_loss_loss_point".equals(field) ? ctrl_los_bypass_freq_loss_loss_point(value) :
			"los_bypass_freq_high_loss_point".equals(field) ? ctrl_los_bypass_freq_high_loss_point(value) :
			"std_alarm_at_bypass_mode_ctrl_p".equals(field) ? ctrl_std_alarm_at_bypass_mode_ctrl_p(value) :
			"std_alarm_at_battery_mode_ctrl_b".equals(field) ? ctrl_std_alarm_at_battery_mode_ctrl_b(value) :
			"".equals(field) ? ctrl_std_auto_restart_ctrl_r(value) :
			"std_alarm_when_warnig_occur_ctrl_a".equals(field) ? ctrl_std_alarm_when_warnig_occur_ctrl_a(value) :
			"".equals(field) ? ctrl_std_bypass_when_ups_is_off_ctrl_o(value) :
			"std_battery_deep_discharge_protection_ctrl_t".equals(field) ? ctrl_std_battery_deep_discharge_protection_ctrl_t(value) :
			"std_converter_mode_ctrl_v".equals(field) ? ctrl_std_converter_mode_ctrl_v(value) :
			"std_bypass_mode_forbidden_ctrl_f".equals(field) ? ctrl_std_bypass_mode_forbidden_ctrl_f(value) :
			"".equals(field) ? ctrl_std_hot_standy_ctrl_m(value) :
			"sys_set_default".equals(field) ? ctrl_sys_set_default(value) :
			"cts_remote_turn_on".equals(field) ? ctrl_cts_remote_turn_on(value) :
			"cts_remote_turn_off".equals(field) ? ctrl_cts_remote_turn_off(value) :
			"cts_shut_down_after_a_few_minutes".equals(field) ? ctrl_cts_shut_down_after_a_few_minutes(value) :
			"cts_boot_in_a_few_minutes".equals(field) ? ctrl_cts_boot_in_a_few_minutes(value) :
			"cts_cancel_shutdown".equals(field) ? ctrl_cts_cancel_shutdown(value) :
			"cts_waiting_offline".equals(field) ? ctrl_cts_waiting_offline(value) :
			"cts_silence_buzzer_beep".equals(field) ? ctrl_cts_silence_buzzer_beep(value) :
			"cts_turn_on_the_beep".equals(field) ? ctrl_cts_turn_on_the_beep(value) :
			null;

		// Every builder returns a non-null array, so null here only means that no name matched.
		if (cmd == null) {
			if (Log.isError()) {
				Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devAddr, field, Net.byte2HexStrSpace(value));
			}
			return null;
		}
		if (Log.isDebug()) {
			Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devAddr, field, Net.byte2HexStrSpace(value));
		}
	
		return cmd;
	}
	
	// 蜂鸣器-打开
	private byte[] ctrl_cts_turn_on_the_beep(byte[] cmd) {
		// A fixed command with no parameter, framed as its four ASCII letters plus a carriage
		// return, 5 bytes in all; the incoming value is ignored.
		return ctrl_ascii_cmd("BZON", null);
	}
	
	// UPS操作-停音
	private byte[] ctrl_cts_silence_buzzer_beep(byte[] cmd) {
		// Parameterless builders pass null, so ctrl_ascii_cmd appends only the terminator after
		// the command text.
		return ctrl_ascii_cmd("", null);
	}
	
	// UPS操作-待机倒数
	private byte[] ctrl_cts_waiting_offline(byte[] cmd) {
		return ctrl_ascii_cmd("", null);
	}
	
	// UPS操作-取消关机
	private byte[] ctrl_cts_cancel_shutdown(byte[] cmd) {
		return ctrl_ascii_cmd("", null);
	}
	
	// UPS设置 - 多长时间后开机
	private byte[] ctrl_cts_boot_in_a_few_minutes(byte[] cmd) {
		// Parameterized builders append the caller's value bytes unchanged after the command text,
		// so any formatting of the value is the caller's job.
		return ctrl_ascii_cmd("", cmd);
	}
	
	// UPS设置 - 多长时间后关机
	private byte[] ctrl_cts_shut_down_after_a_few_minutes(byte[] cmd) {
		return ctrl_ascii_cmd("", cmd);
	}
	
	// UPS关机
	private byte[] ctrl_cts_remote_turn_off(byte[] cmd) {
		// Like the buzzer command, SOFF yields a 5-byte frame and ignores the value.
		return ctrl_ascii_cmd("SOFF", null);
	}
	
	// UPS启动
	private byte[] ctrl_cts_remote_turn_on(byte[] cmd) {
		// Parameterless, like the other power commands.
		return ctrl_ascii_cmd("", null);
	}
	
	// UPS设置 - 恢复默认
	private byte[] ctrl_sys_set_default(byte[] cmd) {
		return ctrl_ascii_cmd("", null);
	}
	
	// UPS设置 - 关闭后是否热备
	private byte[] ctrl_std_hot_standy_ctrl_m(byte[] cmd) {
		// Enable/disable setters go through ctrl_enable_disable_cmd, which puts the caller's value
		// first and the given suffix bytes after it.
		return ctrl_enable_disable_cmd(cmd, "".getBytes());
	}
	
	// UPS设置 - 禁止进入旁路档位
	private byte[] ctrl_std_bypass_mode_forbidden_ctrl_f(byte[] cmd) {
		return ctrl_enable_disable_cmd(cmd, "".getBytes());
	}
	
	// UPS设置 - 变换器模式
	private byte[] ctrl_std_converter_mode_ctrl_v(byte[] cmd) {
		return ctrl_enable_disable_cmd(cmd, "".getBytes());
	}
	
	// 电池深度放电保护
	private byte[] ctrl_std_battery_deep_discharge_protection_ctrl_t(byte[] cmd) {
		return ctrl_enable_disable_cmd(cmd, "".getBytes());
	}
	
	// UPS关机后是否转旁路
	private byte[] ctrl_std_bypass_when_ups_is_off_ctrl_o(byte[] cmd) {
		return ctrl_enable_disable_cmd(cmd, "".getBytes());
	}
	
	// 发生警告是否报警
	private byte[] ctrl_std_alarm_when_warnig_occur_ctrl_a(byte[] cmd) {
		return ctrl_enable_disable_cmd(cmd, "".getBytes());
	}
	
	// 自动重启是否启用
	private byte[] ctrl_std_auto_restart_ctrl_r(byte[] cmd) {
		return ctrl_enable_disable_cmd(cmd, "".getBytes());
	}
	
	// 电池模式：是否报警(异常情况)
	private byte[] ctrl_std_alarm_at_battery_mode_ctrl_b(byte[] cmd) {
		return ctrl_enable_disable_cmd(cmd, "".getBytes());
	}
	
	// 旁路模式：是否报警(异常情况)
	private byte[] ctrl_std_alarm_at_bypass_mode_ctrl_p(byte[] cmd) {
		return ctrl_enable_disable_cmd(cmd, "".getBytes());
	}
	
	// 旁路频率异常高损失点
	private byte[] ctrl_los_bypass_freq_high_loss_point(byte[] cmd) {
		return ctrl_ascii_cmd("", cmd);
	}
	
	// 旁路频率异常损失点
	private byte[] ctrl_los_bypass_freq_loss_loss_point(byte[] cmd) {
		return ctrl_ascii_cmd("", cmd);
	}
	
	// 旁路电压异常高损失点
	private byte[] ctrl_los_bypass_voltage_high_loss_point(byte[] cmd) {
		return ctrl_ascii_cmd("", cmd);
	}
	
	// 旁路电压异常低损失点
	private byte[] ctrl_los_bypass_voltage_low_loss_point(byte[] cmd) {
		return ctrl_ascii_cmd("", cmd);
	}
	
	// 输出频率设置
	private byte[] ctrl_gd_bse_output_frequency(byte[] cmd) {
		return ctrl_ascii_cmd("", cmd);
	}
	
	// 输出电压设置
	private byte[] ctrl_gd_bse_output_voltage(byte[] cmd) {
		return ctrl_ascii_cmd("", cmd);
	}
	
	private byte[] ctrl_enable_disable_cmd(byte[] cmd, byte[] enableDisable) {
		// Joins cmd and then enableDisable into one array; a 1-byte value and a 1-byte suffix, for
		// example, give 2 bytes. The result goes to ctrl_ascii_cmd as its parameter, so the frame
		// still ends with the terminator.
		byte[] b = new byte[cmd.length + enableDisable.length];
		System.arraycopy(cmd, 0, b, 0, cmd.length);
		System.arraycopy(enableDisable, 0, b, cmd.length, enableDisable.length);
		return ctrl_ascii_cmd("", b);
	}
	
	// ASCII命令 + 参数 + 回车结尾
	private byte[] ctrl_ascii_cmd(String ascii, byte[] hex) {
		// getBytes uses the platform default charset. The frame length is the text length plus the
		// parameter length plus one for the terminator: four letters and a three-byte parameter
		// give len 7, an 8-byte array, and 0x0D at index 7.
		byte[] b = ascii.getBytes();
		int len = b.length + ((hex == null) ? 0 : hex.length);
		byte[] bb = new byte[len+1];
		System.arraycopy(b, 0, bb, 0, b.length);
		if (hex != null) {
			System.arraycopy(hex, 0, bb, b.length, hex.length);
		}
		// The carriage return goes into index len, the one slot left after the text and the
		// parameter.
		bb[len] = 0xd;
		return bb;
	}

	// 读取操作支持状态
	@Override
	public byte[] ctrlRead(String pn, byte devAddr, String field) {
		// Maps a field name to a read request with the same first-match ternary chain as
		// fieldCtrl, but only for the std_, los_ and gd_ setting names; sys_set_default and the
		// cts_ names are not listed and so yield null.
		byte[] cmd = null;
		
		cmd = "gd_bse_output_voltage".equals(field) ? read_gd_bse_output_voltage(pn, devAddr, field) :
			"gd_bse_output_frequency".equals(field) ? read_gd_bse_output_frequency(pn, devAddr, field) :
			"los_bypass_voltage_low_loss_point".equals(field) ? read_los_bypass_voltage_low_loss_point(pn, devAddr, field) :
			"los_bypass_voltage_high_loss_point".equals(field) ? read_los_bypass_voltage_high_loss_point(pn, devAddr, field) :
			"los_bypass_freq_loss_loss_point".equals(field) ? read_los_bypass_freq_loss_loss_point(pn, devAddr, field) :
			"los_bypass_freq_high_loss_point".equals(field) ? read_los_bypass_freq_high_loss_point(pn, devAddr, field) :
			"std_alarm_at_bypass_mode_ctrl_p".equals(field) ? read_std_alarm_at_bypass_mode_ctrl_p(pn, devAddr, field) :
			"std_alarm_at_battery_mode_ctrl_b".equals(field) ? read_std_alarm_at_battery_mode_ctrl_b(pn, devAddr, field) :
			"".equals(field) ? read_std_auto_restart_ctrl_r(pn, devAddr, field) :
			"std_alarm_when_warnig_occur_ctrl_a".equals(field) ? read_std_alarm_when_warnig_occur_ctrl_a(pn, devAddr, field) :
			"".equals(field) ? read_std_bypass_when_ups_is_off_ctrl_o(pn, devAddr, field) :
			"std_battery_deep_discharge_protection_ctrl_t".equals(field) ? read_std_battery_deep_discharge_protection_ctrl_t(pn, devAddr, field) :
			"std_converter_mode_ctrl_v".equals(field) ? read_std_converter_mode_ctrl_v(pn, devAddr, field) :
			"std_bypass_mode_forbidden_ctrl_f".equals(field) ? read_std_bypass_mode_forbidden_ctrl_f(pn, devAddr, field) :
			"".equals(field) ? read_std_hot_standy_ctrl_m(pn, devAddr, field) :
			null;

		// Each read builder returns a new empty array rather than null, so null here only means
		// that the name did not match.
		if (cmd == null) {
			if (Log.isError()) {
				Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devAddr, field);
			}
			return null;
		}
		if (Log.isDebug()) {
			Log.debug("pn: %s, devaddr: %d, id: %s", pn, devAddr, field);
		}
	
		return cmd;
	}

	// UPS设置 - 关闭后是否热备（只读）
	private byte[] read_std_hot_standy_ctrl_m(String pn, byte devAddr, String field) {

		// Ignores its arguments and returns a new zero-length array, which ctrlRead treats as a
		// supported field.
		return new byte[] {};
	}
	
	// UPS设置 - 禁止进入旁路档位（只读）
	private byte[] read_std_bypass_mode_forbidden_ctrl_f(String pn, byte devAddr, String field) {

		return new byte[] {};
	}
	
	// UPS设置 - 变换器模式（只读）
	private byte[] read_std_converter_mode_ctrl_v(String pn, byte devAddr, String field) {

		return new byte[] {};
	}
	
	// 电池深度放电保护（只读）
	private byte[] read_std_battery_deep_discharge_protection_ctrl_t(String pn, byte devAddr, String field) {

		return new byte[] {};
	}
	
	// UPS关机后是否转旁路（只读）
	private byte[] read_std_bypass_when_ups_is_off_ctrl_o(String pn, byte devAddr, String field) {

		return new byte[] {};
	}
	
	// 发生警告是否报警（只读）
	private byte[] read_std_alarm_when_warnig_occur_ctrl_a(String pn, byte devAddr, String field) {

		return new byte[] {};
	}
	
	// 自动重启是否启用（只读）
	private byte[] read_std_auto_restart_ctrl_r(String pn, byte devAddr, String field) {

		return new byte[] {};
	}
	
	// 电池模式：是否报警(异常情况)（只读）
	private byte[] read_std_alarm_at_battery_mode_ctrl_b(String pn, byte devAddr, String field) {

		return new byte[] {};
	}
	
	// 旁路模式：是否报警(异常情况)（只读）
	private byte[] read_std_alarm_at_bypass_mode_ctrl_p(String pn, byte devAddr, String field) {

		return new byte[] {};
	}
	
	// 旁路频率异常高损失点（只读）
	private byte[] read_los_bypass_freq_high_loss_point(String pn, byte devAddr, String field) {

		return new byte[] {};
	}
	
	// 旁路频率异常损失点（只读）
	private byte[] read_los_bypass_freq_loss_loss_point(String pn, byte devAddr, String field) {

		return new byte[] {};
	}
	
	// 旁路电压异常高损失点（只读）
	private byte[] read_los_bypass_voltage_high_loss_point(String pn, byte devAddr, String field) {

		return new byte[] {};
	}
	
	// 旁路电压异常低损失点（只读）
	private byte[] read_los_bypass_voltage_low_loss_point(String pn, byte devAddr, String field) {

		return new byte[] {};
	}
	
	// 输出频率设置（只读）
	private byte[] read_gd_bse_output_frequency(String pn, byte devAddr, String field) {

		return new byte[] {};
	}
	
	// 输出电压设置（只读）
	private byte[] read_gd_bse_output_voltage(String pn, byte devAddr, String field) {
		
		// Like every read builder above, returns a zero-length array whatever pn, devAddr or field
		// are.
		return new byte[] {};
	}

}
