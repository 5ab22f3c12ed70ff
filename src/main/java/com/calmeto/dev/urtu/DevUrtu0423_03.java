/*
 * Builds nine fixed 25-byte request frames, stamps each with two table-driven 16-bit checks, and
 * turns the nine replies into one 36-byte frame. The position of a request in the list returned by
 * datFetchCmds is the segment index used everywhere else. checkFormat4Segment checks each reply on
 * its own. format then needs all nine replies in request order, taking four bytes from each. parse
 * accepts only a frame of that exact 36-byte size and hands it to DevDataUrtu0420.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

public class DevUrtu0423_03 extends DevUrtu {

	/**
	 * Width of the value taken from each reply; nine of them make up the 36-byte frame that format
	 * builds and parse demands.
	 */
	private static final int LEN4 = 4;
	
	/**
	 * Returns nine requests that share the same head and tail. They differ only in byte 18 (0x00,
	 * then 0x10 up to 0x80) and in byte 20, which is set to 0x01 from request 5 on.
	 */
	@Override
	public ArrayList<byte[]> datFetchCmds(String devid, byte devtyp) {
		ArrayList<byte[]> cmds = new ArrayList<>();
		
		byte[] arr;
		// 0
		arr = new byte[25];
		// Bytes not assigned here keep the array default of zero; 12-13 and 22-23 are filled later
		// by fillCrc.
		arr[0] = 0x68; arr[1] = 0x17; arr[3] = 'C'; arr[4] = 'E';
		arr[5] = arr[6] = arr[7] = arr[8] = arr[9] = arr[10] = (byte)0xAA;
		arr[11] = 0x01;
		arr[14] = 0x05; arr[15] = 0x01; 
		arr[19] = 0x02;
		arr[24] = 0x16;
		// Must run after every other byte is set, because both checks read the body.
		fillCrc(arr);
		cmds.add(arr);
		// 1
		arr = new byte[25];
		arr[0] = 0x68; arr[1] = 0x17; arr[3] = 'C'; arr[4] = 'E';
		arr[5] = arr[6] = arr[7] = arr[8] = arr[9] = arr[10] = (byte)0xAA;
		arr[11] = 0x01;
		arr[14] = 0x05; arr[15] = 0x01; 
		arr[18] = 0x10; arr[19] = 0x02;
		arr[24] = 0x16;
		fillCrc(arr);
		cmds.add(arr);
		// 2
		arr = new byte[25];
		arr[0] = 0x68; arr[1] = 0x17; arr[3] = 'C'; arr[4] = 'E';
		arr[5] = arr[6] = arr[7] = arr[8] = arr[9] = arr[10] = (byte)0xAA;
		arr[11] = 0x01;
		arr[14] = 0x05; arr[15] = 0x01; 
		arr[18] = 0x20; arr[19] = 0x02;
		arr[24] = 0x16;
		fillCrc(arr);
		cmds.add(arr);
		// 3
		arr = new byte[25];
		arr[0] = 0x68; arr[1] = 0x17; arr[3] = 'C'; arr[4] = 'E';
		arr[5] = arr[6] = arr[7] = arr[8] = arr[9] = arr[10] = (byte)0xAA;
		arr[11] = 0x01;
		arr[14] = 0x05; arr[15] = 0x01; 
		arr[18] = 0x30; arr[19] = 0x02;
		arr[24] = 0x16;
		fillCrc(arr);
		cmds.add(arr);
		// 4
		arr = new byte[25];
		arr[0] = 0x68; arr[1] = 0x17; arr[3] = 'C'; arr[4] = 'E';
		arr[5] = arr[6] = arr[7] = arr[8] = arr[9] = arr[10] = (byte)0xAA;
		arr[11] = 0x01;
		arr[14] = 0x05; arr[15] = 0x01; 
		arr[18] = 0x40; arr[19] = 0x02;
		arr[24] = 0x16;
		fillCrc(arr);
		cmds.add(arr);

		// 5
		arr = new byte[25];
		arr[0] = 0x68; arr[1] = 0x17; arr[3] = 'C'; arr[4] = 'E';
		arr[5] = arr[6] = arr[7] = arr[8] = arr[9] = arr[10] = (byte)0xAA;
		arr[11] = 0x01;
		arr[14] = 0x05; arr[15] = 0x01; 
		arr[18] = 0x50; arr[19] = 0x02;
		// Requests 5 to 8 set byte 20, and these are the same four whose replies format and
		// checkFormat4Segment read at offset 7.
		arr[20] = 0x01;
		arr[24] = 0x16;
		fillCrc(arr);
		cmds.add(arr);
		// 6
		arr = new byte[25];
		arr[0] = 0x68; arr[1] = 0x17; arr[3] = 'C'; arr[4] = 'E';
		arr[5] = arr[6] = arr[7] = arr[8] = arr[9] = arr[10] = (byte)0xAA;
		arr[11] = 0x01;
		arr[14] = 0x05; arr[15] = 0x01; 
		arr[18] = 0x60; arr[19] = 0x02;
		arr[20] = 0x01;
		arr[24] = 0x16;
		fillCrc(arr);
		cmds.add(arr);
		// 7
		arr = new byte[25];
		arr[0] = 0x68; arr[1] = 0x17; arr[3] = 'C'; arr[4] = 'E';
		arr[5] = arr[6] = arr[7] = arr[8] = arr[9] = arr[10] = (byte)0xAA;
		arr[11] = 0x01;
		arr[14] = 0x05; arr[15] = 0x01; 
		arr[18] = 0x70; arr[19] = 0x02;
		arr[20] = 0x01;
		arr[24] = 0x16;
		fillCrc(arr);
		cmds.add(arr);
		// 8
		arr = new byte[25];
		arr[0] = 0x68; arr[1] = 0x17; arr[3] = 'C'; arr[4] = 'E';
		arr[5] = arr[6] = arr[7] = arr[8] = arr[9] = arr[10] = (byte)0xAA;
		arr[11] = 0x01;
		arr[14] = 0x05; arr[15] = 0x01; 
		// 0x80 is outside the byte range, so the cast stores it as -128.
		arr[18] = (byte)0x80; arr[19] = 0x02;
		arr[20] = 0x01;
		arr[24] = 0x16;
		fillCrc(arr);
		cmds.add(arr);
		
		return cmds;
	}

	@Override
	public boolean checkFormat4Segment(String devid, int segIdx, byte[] seg) {
		// Segments 0-4 are checked at offset 9 and segments 5-8 at offset 7, where format reads
		// them. A reply too short for its 4 bytes throws from the copy in parseSegN rather than
		// returning false.
		if(segIdx == 0) return parseSeg0(seg, 9, LEN4) != null;
		if(segIdx == 1) return parseSeg1(seg, 9, LEN4) != null;
		if(segIdx == 2) return parseSeg2(seg, 9, LEN4) != null;
		if(segIdx == 3) return parseSeg3(seg, 9, LEN4) != null;
		if(segIdx == 4) return parseSeg4(seg, 9, LEN4) != null;
		if(segIdx == 5) return parseSeg5(seg, 7, LEN4) != null;
		if(segIdx == 6) return parseSeg6(seg, 7, LEN4) != null;
		if(segIdx == 7) return parseSeg7(seg, 7, LEN4) != null;
		if(segIdx == 8) return parseSeg8(seg, 7, LEN4) != null;
		// Any index outside 0 to 8, negative ones included, fails the check.
		return false;
	}

	/**
	 * Needs at least nine replies in request order; replies 0-4 must hold 13 bytes and replies 5-8
	 * must hold 11, or a copy throws. Reply k fills frame bytes 4k to 4k+3, so reply 5 lands at
	 * 20-23.
	 */
	@Override
	public byte[] format(ArrayList<byte[]> segs) {
		byte[] frm = new byte[4 * 9];
		System.arraycopy(segs.get(0), 9, frm, 0, 4);
		System.arraycopy(segs.get(1), 9, frm, 4, 4);
		System.arraycopy(segs.get(2), 9, frm, 8, 4);
		System.arraycopy(segs.get(3), 9, frm, 12, 4);
		System.arraycopy(segs.get(4), 9, frm, 16, 4);
		System.arraycopy(segs.get(5), 7, frm, 20, 4);
		System.arraycopy(segs.get(6), 7, frm, 24, 4);
		System.arraycopy(segs.get(7), 7, frm, 28, 4);
		System.arraycopy(segs.get(8), 7, frm, 32, 4);
		return frm;
	}

	/**
	 * Rejects any length other than 36, so only frames shaped like format's output reach
	 * DevDataUrtu0420; a false result from parseUrtuSegments also yields null.
	 */
	@Override
	public DevData parse(byte[] frm) {
		int frmLen = frm.length;
		if(frmLen != 4 * 9) return null;
		
		DevDataUrtu0420 ddu = new DevDataUrtu0420(this, frm);
		return ddu.parseUrtuSegments(frm) ? ddu : null;
	}

	// 0
	private final UrtuSegmentVal parseSeg0(byte[] seg, int offset, int segLen) {
		// The copy runs before the length check. Any segLen other than 4 then gives null;
		// otherwise the four bytes go to parseUrtuSegment with index 0. parseSeg1 to parseSeg8
		// differ only in that index.
		byte[] bcc = new byte[segLen];
		System.arraycopy(seg, offset, bcc, 0, segLen);
		if(segLen != LEN4) return null;
		return parseUrtuSegment(0, bcc);
	}

	// 1
	private final UrtuSegmentVal parseSeg1(byte[] seg, int offset, int segLen) {
		byte[] bcc = new byte[segLen];
		System.arraycopy(seg, offset, bcc, 0, segLen);
		if(segLen != LEN4) return null;
		return parseUrtuSegment(1, bcc);
	}

	// 2
	private final UrtuSegmentVal parseSeg2(byte[] seg, int offset, int segLen) {
		byte[] bcc = new byte[segLen];
		System.arraycopy(seg, offset, bcc, 0, segLen);
		if(segLen != LEN4) return null;
		return parseUrtuSegment(2, bcc);
	}

	// 3
	private final UrtuSegmentVal parseSeg3(byte[] seg, int offset, int segLen) {
		byte[] bcc = new byte[segLen];
		System.arraycopy(seg, offset, bcc, 0, segLen);
		if(segLen != LEN4) return null;
		return parseUrtuSegment(3, bcc);
	}

	// 4
	private final UrtuSegmentVal parseSeg4(byte[] seg, int offset, int segLen) {
		byte[] bcc = new byte[segLen];
		System.arraycopy(seg, offset, bcc, 0, segLen);
		if(segLen != LEN4) return null;
		return parseUrtuSegment(4, bcc);
	}

	// 5
	private final UrtuSegmentVal parseSeg5(byte[] seg, int offset, int segLen) {
		byte[] bcc = new byte[segLen];
		System.arraycopy(seg, offset, bcc, 0, segLen);
		if(segLen != LEN4) return null;
		return parseUrtuSegment(5, bcc);
	}

	// 6
	private final UrtuSegmentVal parseSeg6(byte[] seg, int offset, int segLen) {
		byte[] bcc = new byte[segLen];
		System.arraycopy(seg, offset, bcc, 0, segLen);
		if(segLen != LEN4) return null;
		return parseUrtuSegment(6, bcc);
	}

	// 7
	private final UrtuSegmentVal parseSeg7(byte[] seg, int offset, int segLen) {
		byte[] bcc = new byte[segLen];
		System.arraycopy(seg, offset, bcc, 0, segLen);
		if(segLen != LEN4) return null;
		return parseUrtuSegment(7, bcc);
	}

	// 8
	private final UrtuSegmentVal parseSeg8(byte[] seg, int offset, int segLen) {
		byte[] bcc = new byte[segLen];
		System.arraycopy(seg, offset, bcc, 0, segLen);
		if(segLen != LEN4) return null;
		// Index 8 pairs with the last request, the one with byte 18 set to 0x80.
		return parseUrtuSegment(8, bcc);
	}

	/**
	 **********************************************
	 * common
	 **********************************************
	 */	
	public static final byte[] fillCrc(byte[] hexs) {
		// Writes two checks, low byte first: bytes 1-11 into 12-13, then bytes 1-21 into 22-23.
		// The second range covers 12-13, so swapping the two steps would change the second value.
		// For example, a result of 0x1234 stores 0x34 at index 12 and 0x12 at 13. hexs needs at
		// least 24 bytes, and it is changed in place and returned.
		int crc;

		crc = tryfcs16(hexs, 1, 11);
		hexs[12]	= (byte) (crc & 0xFF);
		hexs[13]	= (byte) ((crc >> 8) & 0xFF);
		
		crc = tryfcs16(hexs, 1, 21);
		hexs[22]	= (byte) (crc & 0xFF);
		hexs[23]	= (byte) ((crc >> 8) & 0xFF);
		
		return hexs;
	}
	
	
	/**
	 * Holds 256 entries, each under 0x10000, indexed by one byte in pppfcs16.
	 */
	public static final int[] fcstab = {
		0,4489,8978,12955,17956,22445,25910,29887,
		35912,40385,44890,48851,51820,56293,59774,63735,
		4225,264,13203,8730,22181,18220,30135,25662,
		40137,36160,49115,44626,56045,52068,63999,59510,
		8450,12427,528,5017,26406,30383,17460,21949,
		44362,48323,36440,40913,60270,64231,51324,55797,
		12675,8202,4753,792,30631,26158,21685,17724,
		48587,44098,40665,36688,64495,60006,55549,51572,
		16900,21389,24854,28831,1056,5545,10034,14011,
		52812,57285,60766,64727,34920,39393,43898,47859,
		21125,17164,29079,24606,5281,1320,14259,9786,
		57037,53060,64991,60502,39145,35168,48123,43634,
		25350,29327,16404,20893,9506,13483,1584,6073,
		61262,65223,52316,56789,43370,47331,35448,39921,
		29575,25102,20629,16668,13731,9258,5809,1848,
		65487,60998,56541,52564,47595,43106,39673,35696,
		33800,38273,42778,46739,49708,54181,57662,61623,
		2112,6601,11090,15067,20068,24557,28022,31999,
		38025,34048,47003,42514,53933,49956,61887,57398,
		6337,2376,15315,10842,24293,20332,32247,27774,
		42250,46211,34328,38801,58158,62119,49212,53685,
		10562,14539,2640,7129,28518,32495,19572,24061,
		46475,41986,38553,34576,62383,57894,53437,49460,
		14787,10314,6865,2904,32743,28270,23797,19836,
		50700,55173,58654,62615,32808,37281,41786,45747,
		19012,23501,26966,30943,3168,7657,12146,16123,
		54925,50948,62879,58390,37033,33056,46011,41522,
		23237,19276,31191,26718,7393,3432,16371,11898,
		59150,63111,50204,54677,41258,45219,33336,37809,
		27462,31439,18516,23005,11618,15595,3696,8185,
		63375,58886,54429,50452,45483,40994,37561,33584,
		31687,27214,22741,18780,15843,11370,7921,3960
	};
	
	/**
	 * Starts from 0xFFFF and XORs the result with 0xFFFF, so the returned value stays within 0 to
	 * 0xFFFF. The range from offset through offset+len-1 must lie inside cp.
	 */
	public static int tryfcs16(byte[] cp, int offset, int len)
	{
		return pppfcs16 (PPPINITFCS16, cp, offset, len) ^ 0xffff;
	}
	
	private static final int PPPINITFCS16 = 0xffff;
	/**
	 * Folds len bytes starting at offset into fcs, one byte per step; passing an earlier result
	 * back in as fcs carries the sum on over further bytes.
	 */
	public static int pppfcs16(int fcs, byte[] cp, int offset, int len)
	{
		for(int i = offset; i < offset + len; i++) {
			// Because & binds tighter than ^, the byte is sign-extended and masked before the XOR.
			// Only the low 8 bits choose the entry, so negative bytes still index 0 to 255. fcs
			// stays within 16 bits because the start value and every entry fit there and the shift
			// only shrinks it.
			fcs = (fcstab[(fcs ^ cp[i] & 0xFFFF) & 0xFF] ^ (fcs >> 8));
		}
		return fcs;
	}
	
}
