/*
 * Builds the fixed read-command frames for one device type and assembles its ten reply segments
 * into one 142-byte record. datFetchCmds returns ten 25-byte frames that differ only in bytes 18
 * and 20, and so in their checksums, each sealed by fillCrc. checkFormat4Segment checks one reply
 * by index against an expected length and the inherited parseUrtuSegment. format copies the same
 * offsets out of all ten replies without checking them, so it needs segments of the shapes
 * checkFormat4Segment accepts. parse accepts only the 142-byte layout that format produces.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Log;

public class DevUrtu0420_07 extends DevUrtu {

	/**
	 * Field widths in bytes used to slice replies: 24 for segments 0 to 4, 4 for segments 5 to 8
	 * and 6 for segment 9; LEN24 + 1 is also the command frame length.
	 */
	private static final int LEN4 = 4;
	private static final int LEN6 = 6;
	private static final int LEN24 = 24;
	
	private static final int PREFIX_SUFFIX = 32;
	private static final int PREFIX_SUFFIX1 = 34;
	
	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte code) {
		ArrayList<byte[]> cmds = new ArrayList<byte[]>();
		// Reg0寄存器起始地址：0x00 | 16进制
		byte[] reg16 = new byte[LEN24 + 1];
		// Frame layout: 0x68 start byte, byte 1 = 23 (the count of indices 1 to 23 between the
		// start and end bytes), bytes 12-13 and 22-23 filled by fillCrc, 0x16 end byte at index
		// 24; unset bytes 2, 16, 17 and 21 stay zero and are still covered by the checksums.
		reg16[0] = 0x68;
		reg16[1] = 23;
		reg16[3] = 0x43;
		reg16[4] = (byte) 0x45;
		reg16[5] = (byte) 0xAA;
		reg16[6] = (byte) 0xAA;
		reg16[7] = (byte) 0xAA;
		reg16[8] = (byte) 0xAA;
		reg16[9] = (byte) 0xAA;
		reg16[10] = (byte) 0xAA;
		reg16[11] = (byte) 0x01;
		reg16[14] = 0x05;
		reg16[15] = 0x01;
		// Byte 18 is left at its default 0 here, while every later frame writes it explicitly.
		reg16[19] = 2;
		
		// The end byte lies outside both checksum ranges, so it can be written before or after
		// fillCrc.
		reg16[reg16.length - 1] = 0x16;
		// Must run after every byte from index 1 to 21 is set, because the second checksum covers
		// them; a later write to that range would leave a stale checksum.
		fillCrc(reg16);
		cmds.add(reg16);
		
		// Reg16寄存器起始地址：0x10 | 16进制
		byte[] reg32 = new byte[LEN24 + 1];
		reg32[0] = 0x68;
		reg32[1] = 23;
		
		reg32[3] = 0x43;
		reg32[4] = (byte) 0x45;
		reg32[5] = (byte) 0xAA;
		reg32[6] = (byte) 0xAA;
		reg32[7] = (byte) 0xAA;
		reg32[8] = (byte) 0xAA;
		reg32[9] = (byte) 0xAA;
		reg32[10] = (byte) 0xAA;
		reg32[11] = (byte) 0x01;
		reg32[14] = 0x05;
		reg32[15] = 0x01;
		reg32[18] = 0x10;
		reg32[19] = 2;
		
		reg32[reg32.length - 1] = 0x16;
		fillCrc(reg32);
		cmds.add(reg32);

		// Reg32寄存器起始地址：0x20 | 16进制
		byte[] reg48 = new byte[LEN24 + 1];
		reg48[0] = 0x68;
		reg48[1] = 23;
		
		reg48[3] = 0x43;
		reg48[4] = (byte) 0x45;
		reg48[5] = (byte) 0xAA;
		reg48[6] = (byte) 0xAA;
		reg48[7] = (byte) 0xAA;
		reg48[8] = (byte) 0xAA;
		reg48[9] = (byte) 0xAA;
		reg48[10] = (byte) 0xAA;
		reg48[11] = (byte) 0x01;
		reg48[14] = 0x05;
		reg48[15] = 0x01;
		reg48[18] = 0x20;
		reg48[19] = 2;
		
		reg48[reg48.length - 1] = 0x16;
		fillCrc(reg48);
		cmds.add(reg48);

		// Reg48寄存器起始地址：0x30 | 16进制
		byte[] reg64 = new byte[LEN24 + 1];
		reg64[0] = 0x68;
		reg64[1] = 23;
		
		reg64[3] = 0x43;
		reg64[4] = (byte) 0x45;
		reg64[5] = (byte) 0xAA;
		reg64[6] = (byte) 0xAA;
		reg64[7] = (byte) 0xAA;
		reg64[8] = (byte) 0xAA;
		reg64[9] = (byte) 0xAA;
		reg64[10] = (byte) 0xAA;
		reg64[11] = (byte) 0x01;
		reg64[14] = 0x05;
		reg64[15] = 0x01;
		reg64[18] = 0x30;
		reg64[19] = 2;
	
		reg64[reg64.length - 1] = 0x16;
		fillCrc(reg64);
		cmds.add(reg64);
		
		// Reg64寄存器起始地址：0x40 | 16进制
		byte[] reg80 = new byte[LEN24 + 1];
		reg80[0] = 0x68;
		reg80[1] = 23;
		
		reg80[3] = 0x43;
		reg80[4] = (byte) 0x45;
		reg80[5] = (byte) 0xAA;
		reg80[6] = (byte) 0xAA;
		reg80[7] = (byte) 0xAA;
		reg80[8] = (byte) 0xAA;
		reg80[9] = (byte) 0xAA;
		reg80[10] = (byte) 0xAA;
		reg80[11] = (byte) 0x01;
		reg80[14] = 0x05;
		reg80[15] = 0x01;
		reg80[18] = 0x40;
		reg80[19] = 2;
	
		reg80[reg80.length - 1] = 0x16;
		fillCrc(reg80);
		cmds.add(reg80);
		
		// Reg80寄存器起始地址：0x50 | 16进制
		byte[] reg96 = new byte[LEN24 + 1];
		reg96[0] = 0x68;
		reg96[1] = 23;
		
		reg96[3] = 0x43;
		reg96[4] = (byte) 0x45;
		reg96[5] = (byte) 0xAA;
		reg96[6] = (byte) 0xAA;
		reg96[7] = (byte) 0xAA;
		reg96[8] = (byte) 0xAA;
		reg96[9] = (byte) 0xAA;
		reg96[10] = (byte) 0xAA;
		reg96[11] = (byte) 0x01;
		reg96[14] = 0x05;
		reg96[15] = 0x01;
		reg96[18] = 0x50;
		reg96[19] = 2;
		// From this frame on, byte 20 is 0x01; the earlier frames leave it 0, which also changes
		// the frame checksum.
		reg96[20] = 0x01;
		
		reg96[reg96.length - 1] = 0x16;
		fillCrc(reg96);
		cmds.add(reg96);

		// Reg96寄存器起始地址：0x60 | 16进制
		byte[] reg112 = new byte[LEN24 + 1];
		reg112[0] = 0x68;
		reg112[1] = 23;
		
		reg112[3] = 0x43;
		reg112[4] = (byte) 0x45;
		reg112[5] = (byte) 0xAA;
		reg112[6] = (byte) 0xAA;
		reg112[7] = (byte) 0xAA;
		reg112[8] = (byte) 0xAA;
		reg112[9] = (byte) 0xAA;
		reg112[10] = (byte) 0xAA;
		reg112[11] = (byte) 0x01;
		reg112[14] = 0x05;
		reg112[15] = 0x01;
		reg112[18] = 0x60;
		reg112[19] = 2;
		reg112[20] = 0x01;
		
		reg112[reg112.length - 1] = 0x16;
		fillCrc(reg112);
		cmds.add(reg112);
		
		// Reg112寄存器起始地址：0x70 | 16进制
		byte[] reg128 = new byte[LEN24 + 1];
		reg128[0] = 0x68;
		reg128[1] = 23;
		
		reg128[3] = 0x43;
		reg128[4] = (byte) 0x45;
		reg128[5] = (byte) 0xAA;
		reg128[6] = (byte) 0xAA;
		reg128[7] = (byte) 0xAA;
		reg128[8] = (byte) 0xAA;
		reg128[9] = (byte) 0xAA;
		reg128[10] = (byte) 0xAA;
		reg128[11] = (byte) 0x01;
		reg128[14] = 0x05;
		reg128[15] = 0x01;
		reg128[18] = 0x70;
		reg128[19] = 2;
		reg128[20] = 0x01;
		
		reg128[reg128.length - 1] = 0x16;
		fillCrc(reg128);
		cmds.add(reg128);

		// Reg128寄存器起始地址：0x80 | 16进制
		byte[] reg144 = new byte[LEN24 + 1];
		reg144[0] = 0x68;
		reg144[1] = 23;
		
		reg144[3] = 0x43;
		reg144[4] = (byte) 0x45;
		reg144[5] = (byte) 0xAA;
		reg144[6] = (byte) 0xAA;
		reg144[7] = (byte) 0xAA;
		reg144[8] = (byte) 0xAA;
		reg144[9] = (byte) 0xAA;
		reg144[10] = (byte) 0xAA;
		reg144[11] = (byte) 0x01;
		reg144[14] = 0x05;
		reg144[15] = 0x01;
		reg144[18] = (byte) 0x80;
		reg144[19] = 2;
		reg144[20] = 0x01;
		
		reg144[reg144.length - 1] = 0x16;
		fillCrc(reg144);
		cmds.add(reg144);
		
		// Reg128寄存器起始地址：0x80 | 16进制
		byte[] reg160 = new byte[LEN24 + 1];
		reg160[0] = 0x68;
		reg160[1] = 23;
		
		reg160[3] = 0x43;
		reg160[4] = (byte) 0x45;
		reg160[5] = (byte) 0xAA;
		reg160[6] = (byte) 0xAA;
		reg160[7] = (byte) 0xAA;
		reg160[8] = (byte) 0xAA;
		reg160[9] = (byte) 0xAA;
		reg160[10] = (byte) 0xAA;
		reg160[11] = (byte) 0x01;
		reg160[14] = 0x05;
		reg160[15] = 0x01;
		reg160[18] = (byte) 0x80;
		reg160[19] = 2;
		reg160[20] = 0x01;
		
		reg160[reg160.length - 1] = 0x16;
		fillCrc(reg160);
		cmds.add(reg160);
		// Returns the ten frames in the order they were built.
		return cmds;
	}

	@Override
	public boolean checkFormat4Segment(String pn, int idx, byte[] seg) {
		// Each index expects a fixed reply length and a field at a fixed offset; any index outside
		// 0 to 9 falls through to false.
		switch (idx) {
			case 0:{
				if (seg.length != 58) {
					if (Log.isDebug()) Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, 58, seg.length);
					return false;
				}
				// For a 58-byte reply the 24 bytes start at offset 29 and end at index 52, well
				// within the array.
				return parseSeg0(seg, 29, LEN24) != null;
			}
			case 1:{
				if (seg.length != 58) {
					if (Log.isDebug()) Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, 58, seg.length);
					return false;
				}
				return parseSeg1(seg, 29, LEN24) != null;
			}
			case 2:{
				if (seg.length != 58) {
					if (Log.isDebug()) Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, 58, seg.length);
					return false;
				}
				return parseSeg2(seg, 29, LEN24) != null;
			}
			case 3:{
				if (seg.length != 58) {
					if (Log.isDebug()) Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, 58, seg.length);
					return false;
				}
				return parseSeg3(seg, 29, LEN24) != null;
			}
			case 4:{
				if (seg.length != 58) {
					if (Log.isDebug()) Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, 58, seg.length);
					return false;
				}
				return parseSeg4(seg, 29, LEN24) != null;
			}
			case 5:{
				if (seg.length != 36) {
					if (Log.isDebug()) Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, 36, seg.length);
					return false;
				}
				// A 36-byte reply carries a 4-byte field at offsets 27 to 30.
				return parseSeg5(seg, 27, LEN4) != null;
			}
			case 6:{
				if (seg.length != 36) {
					if (Log.isDebug()) Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, 36, seg.length);
					return false;
				}
				return parseSeg6(seg, 27, LEN4) != null;
			}
			case 7:{
				if (seg.length != 36) {
					if (Log.isDebug()) Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, 36, seg.length);
					return false;
				}
				return parseSeg7(seg, 27, LEN4) != null;
			}
			case 8:{
				if (seg.length != 36) {
					if (Log.isDebug()) Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, 36, seg.length);
					return false;
				}
				return parseSeg8(seg, 27, LEN4) != null;
			}
			case 9:{
				if (seg.length != 36) {
					if (Log.isDebug()) Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, 36, seg.length);
					return false;
				}
				// Segment 9 shares the 36-byte length but takes 6 bytes from offset 9, that is
				// indices 9 to 14.
				return parseSeg9(seg, 9, LEN6) != null;
			}
			}
		
		// Reached only for unknown indices; every known case returns inside the switch.
		return false;
	}

	@Override
	public byte[] format(ArrayList<byte[]> segs) {
		// 142 = 5 × 24 + 4 × 4 + 6: the five 24-byte fields, four 4-byte fields and one 6-byte
		// field, with no gaps.
		byte[] urtu = new byte[142];

		
		// Source offsets match checkFormat4Segment; segs must hold at least ten entries or
		// ArrayList.get throws, and a short segment makes arraycopy throw.
		System.arraycopy(segs.get(0), 29, urtu, 0, LEN24);
		System.arraycopy(segs.get(1), 29, urtu, 0 + LEN24, LEN24);
		System.arraycopy(segs.get(2), 29, urtu, 0 + LEN24 * 2, LEN24);
		System.arraycopy(segs.get(3), 29, urtu, 0 + LEN24 * 3, LEN24);
		System.arraycopy(segs.get(4), 29, urtu, 0 + LEN24 * 4, LEN24);
		
		// The 4-byte fields start at 120, right after the five 24-byte fields, giving 120, 124,
		// 128 and 132.
		System.arraycopy(segs.get(5), 27, urtu, 120 + 0 * LEN4, LEN4);
		System.arraycopy(segs.get(6), 27, urtu, 120 + 1 * LEN4, LEN4);
		System.arraycopy(segs.get(7), 27, urtu, 120 + 2 * LEN4, LEN4);
		System.arraycopy(segs.get(8), 27, urtu, 120 + 3 * LEN4, LEN4);

		// Fills the last six bytes, 136 to 141, completing the buffer.
		System.arraycopy(segs.get(9), 9, urtu, 136, LEN6);

		return urtu;
	}

	@Override
	public DevData parse(byte[] datas) {
		// Any length other than the 142 bytes built by format is rejected before a data object is
		// made.
		if (datas.length != 142) {
			return null;
		}
		DevDataUrtu0420 dat = new DevDataUrtu0420(this, datas);

		// The object is returned only if its own segment parse succeeds; otherwise the caller gets
		// null.
		return dat.parseUrtuSegments(datas) ? dat : null;
	}

	/**
	 * Copies lenSeg bytes from off, then hands them to parseUrtuSegment tagged with index 0; off +
	 * lenSeg must not exceed srcBytes.length, since the copy runs before the length check.
	 */
	private final UrtuSegmentVal parseSeg0(byte[] srcBytes, int off, int lenSeg) {
		byte[] subBytes = new byte[lenSeg];
		System.arraycopy(srcBytes, off, subBytes, 0, lenSeg);
		// Rejects a width other than LEN24, returning null, which checkFormat4Segment reports as
		// false.
		if (lenSeg != LEN24) {
			return null;
		}
		return parseUrtuSegment(0, subBytes);
	}

	private final UrtuSegmentVal parseSeg1(byte[] srcBytes, int off, int lenSeg) {
		byte[] subBytes = new byte[lenSeg];
		System.arraycopy(srcBytes, off, subBytes, 0, lenSeg);
		if (lenSeg != LEN24) {
			return null;
		}
		return parseUrtuSegment(1, subBytes);
	}

	private final UrtuSegmentVal parseSeg2(byte[] srcBytes, int off, int lenSeg) {
		byte[] subBytes = new byte[lenSeg];
		System.arraycopy(srcBytes, off, subBytes, 0, lenSeg);
		if (lenSeg != LEN24) {
			return null;
		}
		return parseUrtuSegment(2, subBytes);
	}

	private final UrtuSegmentVal parseSeg3(byte[] srcBytes, int off, int lenSeg) {
		byte[] subBytes = new byte[lenSeg];
		System.arraycopy(srcBytes, off, subBytes, 0, lenSeg);
		if (lenSeg != LEN24) {
			return null;
		}
		return parseUrtuSegment(3, subBytes);
	}

	private final UrtuSegmentVal parseSeg4(byte[] srcBytes, int off, int lenSeg) {
		byte[] subBytes = new byte[lenSeg];
		System.arraycopy(srcBytes, off, subBytes, 0, lenSeg);
		if (lenSeg != LEN24) {
			return null;
		}
		return parseUrtuSegment(4, subBytes);
	}

	/**
	 * Same pattern as parseSeg0 but for the 4-byte fields, passing segment index 5.
	 */
	private final UrtuSegmentVal parseSeg5(byte[] srcBytes, int off, int lenSeg) {
		byte[] subBytes = new byte[lenSeg];
		System.arraycopy(srcBytes, off, subBytes, 0, lenSeg);
		if (lenSeg != LEN4) {
			return null;
		}
		return parseUrtuSegment(5, subBytes);
	}

	private final UrtuSegmentVal parseSeg6(byte[] srcBytes, int off, int lenSeg) {
		byte[] subBytes = new byte[lenSeg];
		System.arraycopy(srcBytes, off, subBytes, 0, lenSeg);
		if (lenSeg != LEN4) {
			return null;
		}
		return parseUrtuSegment(6, subBytes);
	}


	private final UrtuSegmentVal parseSeg7(byte[] srcBytes, int off, int lenSeg) {
		byte[] subBytes = new byte[lenSeg];
		System.arraycopy(srcBytes, off, subBytes, 0, lenSeg);
		if (lenSeg != LEN4) {
			return null;
		}
		return parseUrtuSegment(7, subBytes);
	}

	private final UrtuSegmentVal parseSeg8(byte[] srcBytes, int off, int lenSeg) {
		byte[] subBytes = new byte[lenSeg];
		System.arraycopy(srcBytes, off, subBytes, 0, lenSeg);
		if (lenSeg != LEN4) {
			return null;
		}
		return parseUrtuSegment(8, subBytes);
	}

	/**
	 * The only slicer using the 6-byte width, passing segment index 9.
	 */
	private final UrtuSegmentVal parseSeg9(byte[] srcBytes, int off, int lenSeg) {
		byte[] subBytes = new byte[lenSeg];
		System.arraycopy(srcBytes, off, subBytes, 0, lenSeg);
		if (lenSeg != LEN6) {
			return null;
		}
		return parseUrtuSegment(9, subBytes);
	}
	
	/**
	 * 256-entry lookup table, one entry for each value of the low byte of (fcs ^ data byte), used
	 * by pppfcs16.
	 */
	public static final int[] fcstab = {
		0x0000, 0x1189, 0x2312, 0x329b, 0x4624, 0x57ad, 0x6536, 0x74bf,
		0x8c48, 0x9dc1, 0xaf5a, 0xbed3, 0xca6c, 0xdbe5, 0xe97e, 0xf8f7,
		0x1081, 0x0108, 0x3393, 0x221a, 0x56a5, 0x472c, 0x75b7, 0x643e,
		0x9cc9, 0x8d40, 0xbfdb, 0xae52, 0xdaed, 0xcb64, 0xf9ff, 0xe876,
		0x2102, 0x308b, 0x0210, 0x1399, 0x6726, 0x76af, 0x4434, 0x55bd,
		0xad4a, 0xbcc3, 0x8e58, 0x9fd1, 0xeb6e, 0xfae7, 0xc87c, 0xd9f5,
		0x3183, 0x200a, 0x1291, 0x0318, 0x77a7, 0x662e, 0x54b5, 0x453c,
		0xbdcb, 0xac42, 0x9ed9, 0x8f50, 0xfbef, 0xea66, 0xd8fd, 0xc974,
		0x4204, 0x538d, 0x6116, 0x709f, 0x0420, 0x15a9, 0x2732, 0x36bb,
		0xce4c, 0xdfc5, 0xed5e, 0xfcd7, 0x8868, 0x99e1, 0xab7a, 0xbaf3,
		0x5285, 0x430c, 0x7197, 0x601e, 0x14a1, 0x0528, 0x37b3, 0x263a,
		0xdecd, 0xcf44, 0xfddf, 0xec56, 0x98e9, 0x8960, 0xbbfb, 0xaa72,
		0x6306, 0x728f, 0x4014, 0x519d, 0x2522, 0x34ab, 0x0630, 0x17b9,
		0xef4e, 0xfec7, 0xcc5c, 0xddd5, 0xa96a, 0xb8e3, 0x8a78, 0x9bf1,
		0x7387, 0x620e, 0x5095, 0x411c, 0x35a3, 0x242a, 0x16b1, 0x0738,
		0xffcf, 0xee46, 0xdcdd, 0xcd54, 0xb9eb, 0xa862, 0x9af9, 0x8b70,
		0x8408, 0x9581, 0xa71a, 0xb693, 0xc22c, 0xd3a5, 0xe13e, 0xf0b7,
		0x0840, 0x19c9, 0x2b52, 0x3adb, 0x4e64, 0x5fed, 0x6d76, 0x7cff,
		0x9489, 0x8500, 0xb79b, 0xa612, 0xd2ad, 0xc324, 0xf1bf, 0xe036,
		0x18c1, 0x0948, 0x3bd3, 0x2a5a, 0x5ee5, 0x4f6c, 0x7df7, 0x6c7e,
		0xa50a, 0xb483, 0x8618, 0x9791, 0xe32e, 0xf2a7, 0xc03c, 0xd1b5,
		0x2942, 0x38cb, 0x0a50, 0x1bd9, 0x6f66, 0x7eef, 0x4c74, 0x5dfd,
		0xb58b, 0xa402, 0x9699, 0x8710, 0xf3af, 0xe226, 0xd0bd, 0xc134,
		0x39c3, 0x284a, 0x1ad1, 0x0b58, 0x7fe7, 0x6e6e, 0x5cf5, 0x4d7c,
		0xc60c, 0xd785, 0xe51e, 0xf497, 0x8028, 0x91a1, 0xa33a, 0xb2b3,
		0x4a44, 0x5bcd, 0x6956, 0x78df, 0x0c60, 0x1de9, 0x2f72, 0x3efb,
		0xd68d, 0xc704, 0xf59f, 0xe416, 0x90a9, 0x8120, 0xb3bb, 0xa232,
		0x5ac5, 0x4b4c, 0x79d7, 0x685e, 0x1ce1, 0x0d68, 0x3ff3, 0x2e7a,
		0xe70e, 0xf687, 0xc41c, 0xd595, 0xa12a, 0xb0a3, 0x8238, 0x93b1,
		0x6b46, 0x7acf, 0x4854, 0x59dd, 0x2d62, 0x3ceb, 0x0e70, 0x1ff9,
		0xf78f, 0xe606, 0xd49d, 0xc514, 0xb1ab, 0xa022, 0x92b9, 0x8330,
		0x7bc7, 0x6a4e, 0x58d5, 0x495c, 0x3de3, 0x2c6a, 0x1ef1, 0x0f78,
	};

	// 两段校验：头部校验写入12、13字节，整帧校验写入22、23字节（低字节在前）
	public static final byte[] fillCrc(byte[] b_cmd) {
		// The header checksum covers indices 1 to 11 and must be written first, because the
		// full-frame checksum over indices 1 to 21 includes bytes 12 and 13.
		int crc = tryfcs16(b_cmd, 1, 11);
		b_cmd[12] = (byte) (crc & 0xFF);
		b_cmd[13] = (byte) ((crc >> 8) & 0xFF);
		// Covers indices 1 to 21, just before where the result is stored at 22 and 23.
		crc = tryfcs16(b_cmd, 1, 21);
		b_cmd[22] = (byte) (crc & 0xFF);
		b_cmd[23] = (byte) ((crc >> 8) & 0xFF);
		return b_cmd;
	}

	/**
	 * Table-driven 16-bit checksum over cp[f] to cp[f + len - 1]: each byte is XORed into the low
	 * byte of fcs to pick a table entry, which is XORed with fcs shifted right by 8. Starting from
	 * a 16-bit value, fcs stays within 16 bits. A len of 0 returns fcs unchanged.
	 */
	public static int pppfcs16(int fcs, byte[] cp, int f, int len) {
		for (int k = f; k < f + len; k++) {
			// The & 0xff discards the sign extension of the signed byte cp[k], so the index is
			// always 0 to 255.
			fcs = (fcs >> 8) ^ fcstab[(fcs ^ cp[k]) & 0xff];
		}
		return fcs;
	}

	/**
	 * Starts from 0xFFFF and inverts the result with ^ 0xFFFF, so a zero-length range gives 0xFFFF
	 * ^ 0xFFFF = 0.
	 */
	public static int tryfcs16(byte[] cp, int f, int len) {
		return pppfcs16(0xFFFF, cp, f, len) ^ 0xFFFF;
	}
}
