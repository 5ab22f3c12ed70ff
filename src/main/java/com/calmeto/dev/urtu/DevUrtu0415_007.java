/*
 * Builds the 26 request frames for one device, checks each reply by its position, and joins the
 * checked replies' segment bytes into one 106-byte block that is then parsed into a DevData.
 * datFetchCmds makes 25 framed 20-byte requests that differ only in two bytes, plus one constant
 * 16-byte frame. checkFormat4Segment strips the leading 0xFE bytes from a reply with parseDatas,
 * checks its modulo-256 sum with checkCrc, and hands the segment bytes to parseUrtuSegment through
 * the matching parseSegN helper. format copies segment k of the reply at index k to its place in
 * one array, using the same source offset that checkFormat4Segment uses for position k, and parse
 * accepts only an array of that 106-byte length. The class declares no mutable fields, and its
 * three static helpers work only on the arrays passed in.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

/**
 * Overrides datFetchCmds, checkFormat4Segment, format and parse; the helpers parseSeg0 to
 * parseSeg25 differ only in the length constant they compare against and the index they pass on.
 */
public class DevUrtu0415_007 extends DevUrtu {
	// seg len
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
	private static final int SEG20_LEN = 4;
	private static final int SEG21_LEN = 4;
	private static final int SEG22_LEN = 4;
	private static final int SEG23_LEN = 4;
	private static final int SEG24_LEN = 4;
	/**
	 * The only six-byte segment; with 25 four-byte segments before it the total is 25 * 4 + 6 =
	 * 106, which is the array size in format and also the literal length in parse, so changing any
	 * length here shifts every later offset in format and needs that literal changed too.
	 */
	private static final int SEG25_LEN = 6;

	/**
	 * Returns 26 frames in a fixed order, cmd0 to cmd24 of 20 bytes each and then cmd25 of 16
	 * bytes, each frame a new array.
	 */
	@Override
	public ArrayList<byte[]> datFetchCmds(String sn, byte ctrlType) {
		// Only the first six bytes Net.hex2bytes yields for sn are used, copied in the order
		// given; if it yields fewer than six, each System.arraycopy below throws an
		// IndexOutOfBoundsException and no list is returned.
		byte[] bytes = Net.hex2bytes(sn);
		ArrayList<byte[]> cmds = new ArrayList<>();

		// Byte layout of each 20-byte request: 0..3 four 0xFE bytes, 4 0x68, 5..10 the six bytes
		// from sn, 11 0x68, 12 0x11, 13 0x04, 14..17 four bytes set per frame, 18 the sum from
		// fillCrc, 19 0x16; indices 5..10 and 18 stay zero until the copy and fillCrc below run.
		byte[] cmd0 = new byte[20];
		cmd0[0] = (byte) 0xFE;
		cmd0[1] = (byte) 0xFE;
		cmd0[2] = (byte) 0xFE;
		cmd0[3] = (byte) 0xFE;
		cmd0[4] = (byte) 0x68;
		cmd0[11] = (byte) 0x68;
		cmd0[12] = (byte) 0x11;
		cmd0[13] = (byte) 0x04;
		// Bytes 14 and 17 are 0x33 in every one of the 25 frames; only bytes 15 and 16 change from
		// frame to frame.
		cmd0[14] = (byte) 0x33;
		// For frame k from 0 to 24, byte 15 is 0x33 + k % 5 and byte 16 is 0x33 + k / 5, so k = 0
		// gives 0x33 and 0x33.
		cmd0[15] = (byte) 0x33;
		cmd0[16] = (byte) 0x33;
		cmd0[17] = (byte) 0x33;
		cmd0[19] = (byte) 0x16;
		// The sn bytes must be in place before fillCrc, because the sum covers indices 4 through
		// 17 and so includes indices 5..10.
		System.arraycopy(bytes, 0, cmd0, 5, 6);
		// fillCrc sums indices 4..17 and writes the result to index 18 only, leaving the 0x16 at
		// index 19 as set above.
		fillCrc(cmd0);
		cmds.add(cmd0);
		byte[] cmd1 = new byte[20];
		cmd1[0] = (byte) 0xFE;
		cmd1[1] = (byte) 0xFE;
		cmd1[2] = (byte) 0xFE;
		cmd1[3] = (byte) 0xFE;
		cmd1[4] = (byte) 0x68;
		cmd1[11] = (byte) 0x68;
		cmd1[12] = (byte) 0x11;
		cmd1[13] = (byte) 0x04;
		cmd1[14] = (byte) 0x33;
		// k = 1: 1 % 5 = 1 gives 0x34 here, while byte 16 stays at 0x33 since 1 / 5 = 0.
		cmd1[15] = (byte) 0x34;
		cmd1[16] = (byte) 0x33;
		cmd1[17] = (byte) 0x33;
		cmd1[19] = (byte) 0x16;
		System.arraycopy(bytes, 0, cmd1, 5, 6);
		fillCrc(cmd1);
		cmds.add(cmd1);
		byte[] cmd2 = new byte[20];
		cmd2[0] = (byte) 0xFE;
		cmd2[1] = (byte) 0xFE;
		cmd2[2] = (byte) 0xFE;
		cmd2[3] = (byte) 0xFE;
		cmd2[4] = (byte) 0x68;
		cmd2[11] = (byte) 0x68;
		cmd2[12] = (byte) 0x11;
		cmd2[13] = (byte) 0x04;
		cmd2[14] = (byte) 0x33;
		cmd2[15] = (byte) 0x35;
		cmd2[16] = (byte) 0x33;
		cmd2[17] = (byte) 0x33;
		cmd2[19] = (byte) 0x16;
		System.arraycopy(bytes, 0, cmd2, 5, 6);
		fillCrc(cmd2);
		cmds.add(cmd2);
		byte[] cmd3 = new byte[20];
		cmd3[0] = (byte) 0xFE;
		cmd3[1] = (byte) 0xFE;
		cmd3[2] = (byte) 0xFE;
		cmd3[3] = (byte) 0xFE;
		cmd3[4] = (byte) 0x68;
		cmd3[11] = (byte) 0x68;
		cmd3[12] = (byte) 0x11;
		cmd3[13] = (byte) 0x04;
		cmd3[14] = (byte) 0x33;
		cmd3[15] = (byte) 0x36;
		cmd3[16] = (byte) 0x33;
		cmd3[17] = (byte) 0x33;
		cmd3[19] = (byte) 0x16;
		System.arraycopy(bytes, 0, cmd3, 5, 6);
		fillCrc(cmd3);
		cmds.add(cmd3);
		byte[] cmd4 = new byte[20];
		cmd4[0] = (byte) 0xFE;
		cmd4[1] = (byte) 0xFE;
		cmd4[2] = (byte) 0xFE;
		cmd4[3] = (byte) 0xFE;
		cmd4[4] = (byte) 0x68;
		cmd4[11] = (byte) 0x68;
		cmd4[12] = (byte) 0x11;
		cmd4[13] = (byte) 0x04;
		cmd4[14] = (byte) 0x33;
		// k = 4 is the last frame with byte 16 at 0x33; byte 15 has climbed to 0x33 + 4 = 0x37.
		cmd4[15] = (byte) 0x37;
		cmd4[16] = (byte) 0x33;
		cmd4[17] = (byte) 0x33;
		cmd4[19] = (byte) 0x16;
		System.arraycopy(bytes, 0, cmd4, 5, 6);
		fillCrc(cmd4);
		cmds.add(cmd4);
		byte[] cmd5 = new byte[20];
		cmd5[0] = (byte) 0xFE;
		cmd5[1] = (byte) 0xFE;
		cmd5[2] = (byte) 0xFE;
		cmd5[3] = (byte) 0xFE;
		cmd5[4] = (byte) 0x68;
		cmd5[11] = (byte) 0x68;
		cmd5[12] = (byte) 0x11;
		cmd5[13] = (byte) 0x04;
		cmd5[14] = (byte) 0x33;
		// k = 5 wraps byte 15 back to 0x33 and moves byte 16 to 0x34, because 5 % 5 = 0 and 5 / 5
		// = 1.
		cmd5[15] = (byte) 0x33;
		cmd5[16] = (byte) 0x34;
		cmd5[17] = (byte) 0x33;
		cmd5[19] = (byte) 0x16;
		System.arraycopy(bytes, 0, cmd5, 5, 6);
		fillCrc(cmd5);
		cmds.add(cmd5);
		byte[] cmd6 = new byte[20];
		cmd6[0] = (byte) 0xFE;
		cmd6[1] = (byte) 0xFE;
		cmd6[2] = (byte) 0xFE;
		cmd6[3] = (byte) 0xFE;
		cmd6[4] = (byte) 0x68;
		cmd6[11] = (byte) 0x68;
		cmd6[12] = (byte) 0x11;
		cmd6[13] = (byte) 0x04;
		cmd6[14] = (byte) 0x33;
		cmd6[15] = (byte) 0x34;
		cmd6[16] = (byte) 0x34;
		cmd6[17] = (byte) 0x33;
		cmd6[19] = (byte) 0x16;
		System.arraycopy(bytes, 0, cmd6, 5, 6);
		fillCrc(cmd6);
		cmds.add(cmd6);
		byte[] cmd7 = new byte[20];
		cmd7[0] = (byte) 0xFE;
		cmd7[1] = (byte) 0xFE;
		cmd7[2] = (byte) 0xFE;
		cmd7[3] = (byte) 0xFE;
		cmd7[4] = (byte) 0x68;
		cmd7[11] = (byte) 0x68;
		cmd7[12] = (byte) 0x11;
		cmd7[13] = (byte) 0x04;
		cmd7[14] = (byte) 0x33;
		cmd7[15] = (byte) 0x35;
		cmd7[16] = (byte) 0x34;
		cmd7[17] = (byte) 0x33;
		cmd7[19] = (byte) 0x16;
		System.arraycopy(bytes, 0, cmd7, 5, 6);
		fillCrc(cmd7);
		cmds.add(cmd7);
		byte[] cmd8 = new byte[20];
		cmd8[0] = (byte) 0xFE;
		cmd8[1] = (byte) 0xFE;
		cmd8[2] = (byte) 0xFE;
		cmd8[3] = (byte) 0xFE;
		cmd8[4] = (byte) 0x68;
		cmd8[11] = (byte) 0x68;
		cmd8[12] = (byte) 0x11;
		cmd8[13] = (byte) 0x04;
		cmd8[14] = (byte) 0x33;
		cmd8[15] = (byte) 0x36;
		cmd8[16] = (byte) 0x34;
		cmd8[17] = (byte) 0x33;
		cmd8[19] = (byte) 0x16;
		System.arraycopy(bytes, 0, cmd8, 5, 6);
		fillCrc(cmd8);
		cmds.add(cmd8);
		byte[] cmd9 = new byte[20];
		cmd9[0] = (byte) 0xFE;
		cmd9[1] = (byte) 0xFE;
		cmd9[2] = (byte) 0xFE;
		cmd9[3] = (byte) 0xFE;
		cmd9[4] = (byte) 0x68;
		cmd9[11] = (byte) 0x68;
		cmd9[12] = (byte) 0x11;
		cmd9[13] = (byte) 0x04;
		cmd9[14] = (byte) 0x33;
		// k = 9: 9 % 5 = 4 gives 0x37 and 9 / 5 = 1 keeps byte 16 at 0x34.
		cmd9[15] = (byte) 0x37;
		cmd9[16] = (byte) 0x34;
		cmd9[17] = (byte) 0x33;
		cmd9[19] = (byte) 0x16;
		System.arraycopy(bytes, 0, cmd9, 5, 6);
		fillCrc(cmd9);
		cmds.add(cmd9);
		byte[] cmd10 = new byte[20];
		cmd10[0] = (byte) 0xFE;
		cmd10[1] = (byte) 0xFE;
		cmd10[2] = (byte) 0xFE;
		cmd10[3] = (byte) 0xFE;
		cmd10[4] = (byte) 0x68;
		cmd10[11] = (byte) 0x68;
		cmd10[12] = (byte) 0x11;
		cmd10[13] = (byte) 0x04;
		cmd10[14] = (byte) 0x33;
		// k = 10 starts the third group: byte 15 returns to 0x33 and byte 16 becomes 0x35.
		cmd10[15] = (byte) 0x33;
		cmd10[16] = (byte) 0x35;
		cmd10[17] = (byte) 0x33;
		cmd10[19] = (byte) 0x16;
		System.arraycopy(bytes, 0, cmd10, 5, 6);
		fillCrc(cmd10);
		cmds.add(cmd10);
		byte[] cmd11 = new byte[20];
		cmd11[0] = (byte) 0xFE;
		cmd11[1] = (byte) 0xFE;
		cmd11[2] = (byte) 0xFE;
		cmd11[3] = (byte) 0xFE;
		cmd11[4] = (byte) 0x68;
		cmd11[11] = (byte) 0x68;
		cmd11[12] = (byte) 0x11;
		cmd11[13] = (byte) 0x04;
		cmd11[14] = (byte) 0x33;
		cmd11[15] = (byte) 0x34;
		cmd11[16] = (byte) 0x35;
		cmd11[17] = (byte) 0x33;
		cmd11[19] = (byte) 0x16;
		System.arraycopy(bytes, 0, cmd11, 5, 6);
		fillCrc(cmd11);
		cmds.add(cmd11);
		byte[] cmd12 = new byte[20];
		cmd12[0] = (byte) 0xFE;
		cmd12[1] = (byte) 0xFE;
		cmd12[2] = (byte) 0xFE;
		cmd12[3] = (byte) 0xFE;
		cmd12[4] = (byte) 0x68;
		cmd12[11] = (byte) 0x68;
		cmd12[12] = (byte) 0x11;
		cmd12[13] = (byte) 0x04;
		cmd12[14] = (byte) 0x33;
		cmd12[15] = (byte) 0x35;
		cmd12[16] = (byte) 0x35;
		cmd12[17] = (byte) 0x33;
		cmd12[19] = (byte) 0x16;
		System.arraycopy(bytes, 0, cmd12, 5, 6);
		fillCrc(cmd12);
		cmds.add(cmd12);
		byte[] cmd13 = new byte[20];
		cmd13[0] = (byte) 0xFE;
		cmd13[1] = (byte) 0xFE;
		cmd13[2] = (byte) 0xFE;
		cmd13[3] = (byte) 0xFE;
		cmd13[4] = (byte) 0x68;
		cmd13[11] = (byte) 0x68;
		cmd13[12] = (byte) 0x11;
		cmd13[13] = (byte) 0x04;
		cmd13[14] = (byte) 0x33;
		cmd13[15] = (byte) 0x36;
		cmd13[16] = (byte) 0x35;
		cmd13[17] = (byte) 0x33;
		cmd13[19] = (byte) 0x16;
		System.arraycopy(bytes, 0, cmd13, 5, 6);
		fillCrc(cmd13);
		cmds.add(cmd13);
		byte[] cmd14 = new byte[20];
		cmd14[0] = (byte) 0xFE;
		cmd14[1] = (byte) 0xFE;
		cmd14[2] = (byte) 0xFE;
		cmd14[3] = (byte) 0xFE;
		cmd14[4] = (byte) 0x68;
		cmd14[11] = (byte) 0x68;
		cmd14[12] = (byte) 0x11;
		cmd14[13] = (byte) 0x04;
		cmd14[14] = (byte) 0x33;
		cmd14[15] = (byte) 0x37;
		cmd14[16] = (byte) 0x35;
		cmd14[17] = (byte) 0x33;
		cmd14[19] = (byte) 0x16;
		System.arraycopy(bytes, 0, cmd14, 5, 6);
		fillCrc(cmd14);
		cmds.add(cmd14);
		byte[] cmd15 = new byte[20];
		cmd15[0] = (byte) 0xFE;
		cmd15[1] = (byte) 0xFE;
		cmd15[2] = (byte) 0xFE;
		cmd15[3] = (byte) 0xFE;
		cmd15[4] = (byte) 0x68;
		cmd15[11] = (byte) 0x68;
		cmd15[12] = (byte) 0x11;
		cmd15[13] = (byte) 0x04;
		cmd15[14] = (byte) 0x33;
		// k = 15: 15 % 5 = 0 and 15 / 5 = 3, so this frame carries 0x33 then 0x36.
		cmd15[15] = (byte) 0x33;
		cmd15[16] = (byte) 0x36;
		cmd15[17] = (byte) 0x33;
		cmd15[19] = (byte) 0x16;
		System.arraycopy(bytes, 0, cmd15, 5, 6);
		fillCrc(cmd15);
		cmds.add(cmd15);
		byte[] cmd16 = new byte[20];
		cmd16[0] = (byte) 0xFE;
		cmd16[1] = (byte) 0xFE;
		cmd16[2] = (byte) 0xFE;
		cmd16[3] = (byte) 0xFE;
		cmd16[4] = (byte) 0x68;
		cmd16[11] = (byte) 0x68;
		cmd16[12] = (byte) 0x11;
		cmd16[13] = (byte) 0x04;
		cmd16[14] = (byte) 0x33;
		cmd16[15] = (byte) 0x34;
		cmd16[16] = (byte) 0x36;
		cmd16[17] = (byte) 0x33;
		cmd16[19] = (byte) 0x16;
		System.arraycopy(bytes, 0, cmd16, 5, 6);
		fillCrc(cmd16);
		cmds.add(cmd16);
		byte[] cmd17 = new byte[20];
		cmd17[0] = (byte) 0xFE;
		cmd17[1] = (byte) 0xFE;
		cmd17[2] = (byte) 0xFE;
		cmd17[3] = (byte) 0xFE;
		cmd17[4] = (byte) 0x68;
		cmd17[11] = (byte) 0x68;
		cmd17[12] = (byte) 0x11;
		cmd17[13] = (byte) 0x04;
		cmd17[14] = (byte) 0x33;
		cmd17[15] = (byte) 0x35;
		cmd17[16] = (byte) 0x36;
		cmd17[17] = (byte) 0x33;
		cmd17[19] = (byte) 0x16;
		System.arraycopy(bytes, 0, cmd17, 5, 6);
		fillCrc(cmd17);
		cmds.add(cmd17);
		byte[] cmd18 = new byte[20];
		cmd18[0] = (byte) 0xFE;
		cmd18[1] = (byte) 0xFE;
		cmd18[2] = (byte) 0xFE;
		cmd18[3] = (byte) 0xFE;
		cmd18[4] = (byte) 0x68;
		cmd18[11] = (byte) 0x68;
		cmd18[12] = (byte) 0x11;
		cmd18[13] = (byte) 0x04;
		cmd18[14] = (byte) 0x33;
		cmd18[15] = (byte) 0x36;
		cmd18[16] = (byte) 0x36;
		cmd18[17] = (byte) 0x33;
		cmd18[19] = (byte) 0x16;
		System.arraycopy(bytes, 0, cmd18, 5, 6);
		fillCrc(cmd18);
		cmds.add(cmd18);
		byte[] cmd19 = new byte[20];
		cmd19[0] = (byte) 0xFE;
		cmd19[1] = (byte) 0xFE;
		cmd19[2] = (byte) 0xFE;
		cmd19[3] = (byte) 0xFE;
		cmd19[4] = (byte) 0x68;
		cmd19[11] = (byte) 0x68;
		cmd19[12] = (byte) 0x11;
		cmd19[13] = (byte) 0x04;
		cmd19[14] = (byte) 0x33;
		cmd19[15] = (byte) 0x37;
		cmd19[16] = (byte) 0x36;
		cmd19[17] = (byte) 0x33;
		cmd19[19] = (byte) 0x16;
		System.arraycopy(bytes, 0, cmd19, 5, 6);
		fillCrc(cmd19);
		cmds.add(cmd19);
		byte[] cmd20 = new byte[20];
		cmd20[0] = (byte) 0xFE;
		cmd20[1] = (byte) 0xFE;
		cmd20[2] = (byte) 0xFE;
		cmd20[3] = (byte) 0xFE;
		cmd20[4] = (byte) 0x68;
		cmd20[11] = (byte) 0x68;
		cmd20[12] = (byte) 0x11;
		cmd20[13] = (byte) 0x04;
		cmd20[14] = (byte) 0x33;
		// k = 20 opens the last group, with byte 16 at 0x37 for frames 20 to 24.
		cmd20[15] = (byte) 0x33;
		cmd20[16] = (byte) 0x37;
		cmd20[17] = (byte) 0x33;
		cmd20[19] = (byte) 0x16;
		System.arraycopy(bytes, 0, cmd20, 5, 6);
		fillCrc(cmd20);
		cmds.add(cmd20);
		byte[] cmd21 = new byte[20];
		cmd21[0] = (byte) 0xFE;
		cmd21[1] = (byte) 0xFE;
		cmd21[2] = (byte) 0xFE;
		cmd21[3] = (byte) 0xFE;
		cmd21[4] = (byte) 0x68;
		cmd21[11] = (byte) 0x68;
		cmd21[12] = (byte) 0x11;
		cmd21[13] = (byte) 0x04;
		cmd21[14] = (byte) 0x33;
		cmd21[15] = (byte) 0x34;
		cmd21[16] = (byte) 0x37;
		cmd21[17] = (byte) 0x33;
		cmd21[19] = (byte) 0x16;
		System.arraycopy(bytes, 0, cmd21, 5, 6);
		fillCrc(cmd21);
		cmds.add(cmd21);
		byte[] cmd22 = new byte[20];
		cmd22[0] = (byte) 0xFE;
		cmd22[1] = (byte) 0xFE;
		cmd22[2] = (byte) 0xFE;
		cmd22[3] = (byte) 0xFE;
		cmd22[4] = (byte) 0x68;
		cmd22[11] = (byte) 0x68;
		cmd22[12] = (byte) 0x11;
		cmd22[13] = (byte) 0x04;
		cmd22[14] = (byte) 0x33;
		cmd22[15] = (byte) 0x35;
		cmd22[16] = (byte) 0x37;
		cmd22[17] = (byte) 0x33;
		cmd22[19] = (byte) 0x16;
		System.arraycopy(bytes, 0, cmd22, 5, 6);
		fillCrc(cmd22);
		cmds.add(cmd22);
		byte[] cmd23 = new byte[20];
		cmd23[0] = (byte) 0xFE;
		cmd23[1] = (byte) 0xFE;
		cmd23[2] = (byte) 0xFE;
		cmd23[3] = (byte) 0xFE;
		cmd23[4] = (byte) 0x68;
		cmd23[11] = (byte) 0x68;
		cmd23[12] = (byte) 0x11;
		cmd23[13] = (byte) 0x04;
		cmd23[14] = (byte) 0x33;
		cmd23[15] = (byte) 0x36;
		cmd23[16] = (byte) 0x37;
		cmd23[17] = (byte) 0x33;
		cmd23[19] = (byte) 0x16;
		System.arraycopy(bytes, 0, cmd23, 5, 6);
		fillCrc(cmd23);
		cmds.add(cmd23);
		byte[] cmd24 = new byte[20];
		cmd24[0] = (byte) 0xFE;
		cmd24[1] = (byte) 0xFE;
		cmd24[2] = (byte) 0xFE;
		cmd24[3] = (byte) 0xFE;
		cmd24[4] = (byte) 0x68;
		cmd24[11] = (byte) 0x68;
		cmd24[12] = (byte) 0x11;
		cmd24[13] = (byte) 0x04;
		cmd24[14] = (byte) 0x33;
		// k = 24: 24 % 5 = 4 and 24 / 5 = 4 give 0x37 and 0x37, the last of the 5 * 5 = 25 pairs,
		// so no two of these frames share both bytes.
		cmd24[15] = (byte) 0x37;
		cmd24[16] = (byte) 0x37;
		cmd24[17] = (byte) 0x33;
		cmd24[19] = (byte) 0x16;
		System.arraycopy(bytes, 0, cmd24, 5, 6);
		fillCrc(cmd24);
		cmds.add(cmd24);
		// This frame is a constant: its six bytes after the first 0x68 are fixed rather than taken
		// from sn, and its sum byte is already in the string, so fillCrc is not called. The stored
		// byte follows fillCrc's rule: from index 4, 0x68 + 6 * 0xAA + 0x68 + 0x13 + 0x00 = 0x4DF,
		// and 0x4DF % 256 = 0xDF.
		byte[] cmd25 = Net.hex2bytesSpace("FE FE FE FE 68 AA AA AA AA AA AA 68 13 00 DF 16");
		// As the 26th entry it has index 25, the one position that checkFormat4Segment and format
		// read at offset 10 with six bytes instead of offset 14 with four.
		cmds.add(cmd25);

		return cmds;
	}

	/**
	 * Reports whether reply dat is acceptable as segment pos: parseDatas removes the leading 0xFE
	 * bytes, checkCrc checks the sum, and parseSegN hands the segment bytes to parseUrtuSegment.
	 * The UrtuSegmentVal it gets back is only tested for null, so the result is the boolean plus
	 * an optional debug log line; sn appears only in that log message.
	 */
	@Override
	public boolean checkFormat4Segment(String sn, int pos, byte[] dat) {
		// Positions 0 to 24 all take the same steps with offset 14 and length 4; only the
		// parseSegN call and its length constant change from branch to branch.
		if (pos == 0) {
			// parseDatas reads dat[0] to dat[4], so a reply shorter than five bytes throws an
			// ArrayIndexOutOfBoundsException here rather than returning false.
			byte[] tmpDat = parseDatas(dat);
			// checkCrc starts its sum at index 0 of the stripped frame, which is the byte fillCrc
			// starts from at index 4 when four 0xFE bytes led the frame.
			if (!checkCrc(tmpDat)) {
				// The isDebug guard skips building the hex dump with Net.byte2HexStrSpace when
				// debug logging is off.
				if (Log.isDebug())
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s",
							sn,
							Net.byte2HexStrSpace(tmpDat));
				return false;
			}

			// Offset 14 passes over indices 0..13 of the stripped frame; the stripped reply needs
			// at least 18 bytes, or the copy inside parseSeg0 throws instead of returning null.
			UrtuSegmentVal seg = parseSeg0(tmpDat, 14, SEG0_LEN);
			// A null can only come from parseUrtuSegment here, since the length passed always
			// equals SEG0_LEN and so parseSeg0's own length test never fails on this call.
			if (seg == null)
				return false;
		}
		else if (pos == 1) {
			byte[] tmpDat = parseDatas(dat);
			if (!checkCrc(tmpDat)) {
				if (Log.isDebug())
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s",
							sn,
							Net.byte2HexStrSpace(tmpDat));
				return false;
			}

			// Same steps as position 0, but parseSeg1 passes index 1 to parseUrtuSegment.
			UrtuSegmentVal seg = parseSeg1(tmpDat, 14, SEG1_LEN);
			if (seg == null)
				return false;
		}
		else if (pos == 2) {
			byte[] tmpDat = parseDatas(dat);
			if (!checkCrc(tmpDat)) {
				if (Log.isDebug())
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s",
							sn,
							Net.byte2HexStrSpace(tmpDat));
				return false;
			}

			UrtuSegmentVal seg = parseSeg2(tmpDat, 14, SEG2_LEN);
			if (seg == null)
				return false;
		}
		else if (pos == 3) {
			byte[] tmpDat = parseDatas(dat);
			if (!checkCrc(tmpDat)) {
				if (Log.isDebug())
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s",
							sn,
							Net.byte2HexStrSpace(tmpDat));
				return false;
			}

			UrtuSegmentVal seg = parseSeg3(tmpDat, 14, SEG3_LEN);
			if (seg == null)
				return false;
		}
		else if (pos == 4) {
			byte[] tmpDat = parseDatas(dat);
			if (!checkCrc(tmpDat)) {
				if (Log.isDebug())
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s",
							sn,
							Net.byte2HexStrSpace(tmpDat));
				return false;
			}

			UrtuSegmentVal seg = parseSeg4(tmpDat, 14, SEG4_LEN);
			if (seg == null)
				return false;
		}
		else if (pos == 5) {
			byte[] tmpDat = parseDatas(dat);
			if (!checkCrc(tmpDat)) {
				if (Log.isDebug())
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s",
							sn,
							Net.byte2HexStrSpace(tmpDat));
				return false;
			}

			UrtuSegmentVal seg = parseSeg5(tmpDat, 14, SEG5_LEN);
			if (seg == null)
				return false;
		}
		else if (pos == 6) {
			byte[] tmpDat = parseDatas(dat);
			if (!checkCrc(tmpDat)) {
				if (Log.isDebug())
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s",
							sn,
							Net.byte2HexStrSpace(tmpDat));
				return false;
			}

			UrtuSegmentVal seg = parseSeg6(tmpDat, 14, SEG6_LEN);
			if (seg == null)
				return false;
		}
		else if (pos == 7) {
			byte[] tmpDat = parseDatas(dat);
			if (!checkCrc(tmpDat)) {
				if (Log.isDebug())
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s",
							sn,
							Net.byte2HexStrSpace(tmpDat));
				return false;
			}

			UrtuSegmentVal seg = parseSeg7(tmpDat, 14, SEG7_LEN);
			if (seg == null)
				return false;
		}
		else if (pos == 8) {
			byte[] tmpDat = parseDatas(dat);
			if (!checkCrc(tmpDat)) {
				if (Log.isDebug())
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s",
							sn,
							Net.byte2HexStrSpace(tmpDat));
				return false;
			}

			UrtuSegmentVal seg = parseSeg8(tmpDat, 14, SEG8_LEN);
			if (seg == null)
				return false;
		}
		else if (pos == 9) {
			byte[] tmpDat = parseDatas(dat);
			if (!checkCrc(tmpDat)) {
				if (Log.isDebug())
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s",
							sn,
							Net.byte2HexStrSpace(tmpDat));
				return false;
			}

			UrtuSegmentVal seg = parseSeg9(tmpDat, 14, SEG9_LEN);
			if (seg == null)
				return false;
		}
		else if (pos == 10) {
			byte[] tmpDat = parseDatas(dat);
			if (!checkCrc(tmpDat)) {
				if (Log.isDebug())
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s",
							sn,
							Net.byte2HexStrSpace(tmpDat));
				return false;
			}

			UrtuSegmentVal seg = parseSeg10(tmpDat, 14, SEG10_LEN);
			if (seg == null)
				return false;
		}
		else if (pos == 11) {
			byte[] tmpDat = parseDatas(dat);
			if (!checkCrc(tmpDat)) {
				if (Log.isDebug())
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s",
							sn,
							Net.byte2HexStrSpace(tmpDat));
				return false;
			}

			UrtuSegmentVal seg = parseSeg11(tmpDat, 14, SEG11_LEN);
			if (seg == null)
				return false;
		}
		else if (pos == 12) {
			byte[] tmpDat = parseDatas(dat);
			if (!checkCrc(tmpDat)) {
				if (Log.isDebug())
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s",
							sn,
							Net.byte2HexStrSpace(tmpDat));
				return false;
			}

			UrtuSegmentVal seg = parseSeg12(tmpDat, 14, SEG12_LEN);
			if (seg == null)
				return false;
		}
		else if (pos == 13) {
			byte[] tmpDat = parseDatas(dat);
			if (!checkCrc(tmpDat)) {
				if (Log.isDebug())
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s",
							sn,
							Net.byte2HexStrSpace(tmpDat));
				return false;
			}

			UrtuSegmentVal seg = parseSeg13(tmpDat, 14, SEG13_LEN);
			if (seg == null)
				return false;
		}
		else if (pos == 14) {
			byte[] tmpDat = parseDatas(dat);
			if (!checkCrc(tmpDat)) {
				if (Log.isDebug())
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s",
							sn,
							Net.byte2HexStrSpace(tmpDat));
				return false;
			}

			UrtuSegmentVal seg = parseSeg14(tmpDat, 14, SEG14_LEN);
			if (seg == null)
				return false;
		}
		else if (pos == 15) {
			byte[] tmpDat = parseDatas(dat);
			if (!checkCrc(tmpDat)) {
				if (Log.isDebug())
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s",
							sn,
							Net.byte2HexStrSpace(tmpDat));
				return false;
			}

			UrtuSegmentVal seg = parseSeg15(tmpDat, 14, SEG15_LEN);
			if (seg == null)
				return false;
		}
		else if (pos == 16) {
			byte[] tmpDat = parseDatas(dat);
			if (!checkCrc(tmpDat)) {
				if (Log.isDebug())
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s",
							sn,
							Net.byte2HexStrSpace(tmpDat));
				return false;
			}

			UrtuSegmentVal seg = parseSeg16(tmpDat, 14, SEG16_LEN);
			if (seg == null)
				return false;
		}
		else if (pos == 17) {
			byte[] tmpDat = parseDatas(dat);
			if (!checkCrc(tmpDat)) {
				if (Log.isDebug())
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s",
							sn,
							Net.byte2HexStrSpace(tmpDat));
				return false;
			}

			UrtuSegmentVal seg = parseSeg17(tmpDat, 14, SEG17_LEN);
			if (seg == null)
				return false;
		}
		else if (pos == 18) {
			byte[] tmpDat = parseDatas(dat);
			if (!checkCrc(tmpDat)) {
				if (Log.isDebug())
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s",
							sn,
							Net.byte2HexStrSpace(tmpDat));
				return false;
			}

			UrtuSegmentVal seg = parseSeg18(tmpDat, 14, SEG18_LEN);
			if (seg == null)
				return false;
		}
		else if (pos == 19) {
			byte[] tmpDat = parseDatas(dat);
			if (!checkCrc(tmpDat)) {
				if (Log.isDebug())
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s",
							sn,
							Net.byte2HexStrSpace(tmpDat));
				return false;
			}

			UrtuSegmentVal seg = parseSeg19(tmpDat, 14, SEG19_LEN);
			if (seg == null)
				return false;
		}
		else if (pos == 20) {
			byte[] tmpDat = parseDatas(dat);
			if (!checkCrc(tmpDat)) {
				if (Log.isDebug())
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s",
							sn,
							Net.byte2HexStrSpace(tmpDat));
				return false;
			}

			UrtuSegmentVal seg = parseSeg20(tmpDat, 14, SEG20_LEN);
			if (seg == null)
				return false;
		}
		else if (pos == 21) {
			byte[] tmpDat = parseDatas(dat);
			if (!checkCrc(tmpDat)) {
				if (Log.isDebug())
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s",
							sn,
							Net.byte2HexStrSpace(tmpDat));
				return false;
			}

			UrtuSegmentVal seg = parseSeg21(tmpDat, 14, SEG21_LEN);
			if (seg == null)
				return false;
		}
		else if (pos == 22) {
			byte[] tmpDat = parseDatas(dat);
			if (!checkCrc(tmpDat)) {
				if (Log.isDebug())
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s",
							sn,
							Net.byte2HexStrSpace(tmpDat));
				return false;
			}

			UrtuSegmentVal seg = parseSeg22(tmpDat, 14, SEG22_LEN);
			if (seg == null)
				return false;
		}
		else if (pos == 23) {
			byte[] tmpDat = parseDatas(dat);
			if (!checkCrc(tmpDat)) {
				if (Log.isDebug())
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s",
							sn,
							Net.byte2HexStrSpace(tmpDat));
				return false;
			}

			UrtuSegmentVal seg = parseSeg23(tmpDat, 14, SEG23_LEN);
			if (seg == null)
				return false;
		}
		else if (pos == 24) {
			byte[] tmpDat = parseDatas(dat);
			if (!checkCrc(tmpDat)) {
				if (Log.isDebug())
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s",
							sn,
							Net.byte2HexStrSpace(tmpDat));
				return false;
			}

			UrtuSegmentVal seg = parseSeg24(tmpDat, 14, SEG24_LEN);
			if (seg == null)
				return false;
		}
		else if (pos == 25) {
			byte[] tmpDat = parseDatas(dat);
			if (!checkCrc(tmpDat)) {
				if (Log.isDebug())
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s",
							sn,
							Net.byte2HexStrSpace(tmpDat));
				return false;
			}

			// Position 25 reads six bytes starting at offset 10, so the stripped reply needs at
			// least 16 bytes; this offset and length must stay in step with pdu25Pos and SEG25_LEN
			// in format.
			UrtuSegmentVal seg = parseSeg25(tmpDat, 10, SEG25_LEN);
			if (seg == null)
				return false;

			// Returns directly, while positions 0 to 24 reach the shared return after the chain.
			return true;
		}
		else {
			// Any pos below 0 or above 25 is rejected without reading dat.
			return false;
		}

		// Reached only by positions 0 to 24 after both the sum check and parseUrtuSegment have
		// passed.
		return true;
	}

	/**
	 * Joins the segments of 26 replies into one 106-byte array. Each subs.get(k) is stripped with
	 * parseDatas and its segment copied to the sum of the lengths of segments 0 to k-1. subs must
	 * hold at least 26 replies in segment order, or get throws IndexOutOfBoundsException. No sum
	 * is checked here; each reply is copied as it is, and one too short for its offset makes
	 * System.arraycopy throw.
	 */
	@Override
	public byte[] format(ArrayList<byte[]> subs) {
		// Total size 25 * 4 + 6 = 106, the same length parse requires.
		byte[] combine = new byte[SEG0_LEN
				+ SEG1_LEN
				+ SEG2_LEN
				+ SEG3_LEN
				+ SEG4_LEN
				+ SEG5_LEN
				+ SEG6_LEN
				+ SEG7_LEN
				+ SEG8_LEN
				+ SEG9_LEN
				+ SEG10_LEN
				+ SEG11_LEN
				+ SEG12_LEN
				+ SEG13_LEN
				+ SEG14_LEN
				+ SEG15_LEN
				+ SEG16_LEN
				+ SEG17_LEN
				+ SEG18_LEN
				+ SEG19_LEN
				+ SEG20_LEN
				+ SEG21_LEN
				+ SEG22_LEN
				+ SEG23_LEN
				+ SEG24_LEN
				+ SEG25_LEN];

		// Segment 0 is read from offset 14 of the stripped reply and lands at 0..3 of combine.
		int pdu0Pos = 14;
		byte[] pdu0 = parseDatas(subs.get(0));
		System.arraycopy(pdu0, pdu0Pos, combine, 0, SEG0_LEN);
		int pdu1Pos = 14;
		byte[] pdu1 = parseDatas(subs.get(1));
		// Destination SEG0_LEN = 4, so segment 1 fills 4..7.
		System.arraycopy(pdu1, pdu1Pos, combine, SEG0_LEN, SEG1_LEN);
		int pdu2Pos = 14;
		byte[] pdu2 = parseDatas(subs.get(2));
		System.arraycopy(pdu2, pdu2Pos, combine, SEG0_LEN + SEG1_LEN, SEG2_LEN);
		int pdu3Pos = 14;
		byte[] pdu3 = parseDatas(subs.get(3));
		// Segment 3 goes to 4 + 4 + 4 = 12 and fills 12..15; in general segment k below 25 goes to
		// 4 * k.
		System.arraycopy(pdu3, pdu3Pos, combine, SEG0_LEN + SEG1_LEN + SEG2_LEN, SEG3_LEN);
		int pdu4Pos = 14;
		byte[] pdu4 = parseDatas(subs.get(4));
		System.arraycopy(pdu4, pdu4Pos, combine, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN, SEG4_LEN);
		int pdu5Pos = 14;
		byte[] pdu5 = parseDatas(subs.get(5));
		System.arraycopy(pdu5, pdu5Pos, combine, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN, SEG5_LEN);
		int pdu6Pos = 14;
		byte[] pdu6 = parseDatas(subs.get(6));
		System.arraycopy(pdu6, pdu6Pos, combine, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN, SEG6_LEN);
		int pdu7Pos = 14;
		byte[] pdu7 = parseDatas(subs.get(7));
		System.arraycopy(pdu7, pdu7Pos, combine, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN, SEG7_LEN);
		int pdu8Pos = 14;
		byte[] pdu8 = parseDatas(subs.get(8));
		System.arraycopy(pdu8, pdu8Pos, combine, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN, SEG8_LEN);
		int pdu9Pos = 14;
		byte[] pdu9 = parseDatas(subs.get(9));
		System.arraycopy(pdu9, pdu9Pos, combine, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN, SEG9_LEN);
		int pdu10Pos = 14;
		byte[] pdu10 = parseDatas(subs.get(10));
		// Segment 10 lands at 10 * 4 = 40, filling 40..43.
		System.arraycopy(pdu10, pdu10Pos, combine, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN + SEG9_LEN, SEG10_LEN);
		int pdu11Pos = 14;
		byte[] pdu11 = parseDatas(subs.get(11));
		System.arraycopy(pdu11, pdu11Pos, combine, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN + SEG9_LEN + SEG10_LEN, SEG11_LEN);
		int pdu12Pos = 14;
		byte[] pdu12 = parseDatas(subs.get(12));
		System.arraycopy(pdu12, pdu12Pos, combine, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN, SEG12_LEN);
		int pdu13Pos = 14;
		byte[] pdu13 = parseDatas(subs.get(13));
		System.arraycopy(pdu13, pdu13Pos, combine, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN + SEG12_LEN, SEG13_LEN);
		int pdu14Pos = 14;
		byte[] pdu14 = parseDatas(subs.get(14));
		System.arraycopy(pdu14, pdu14Pos, combine, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN + SEG12_LEN + SEG13_LEN, SEG14_LEN);
		int pdu15Pos = 14;
		byte[] pdu15 = parseDatas(subs.get(15));
		System.arraycopy(pdu15, pdu15Pos, combine, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN + SEG12_LEN + SEG13_LEN + SEG14_LEN, SEG15_LEN);
		int pdu16Pos = 14;
		byte[] pdu16 = parseDatas(subs.get(16));
		System.arraycopy(pdu16, pdu16Pos, combine, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN + SEG12_LEN + SEG13_LEN + SEG14_LEN + SEG15_LEN, SEG16_LEN);
		int pdu17Pos = 14;
		byte[] pdu17 = parseDatas(subs.get(17));
		System.arraycopy(pdu17, pdu17Pos, combine, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN + SEG12_LEN + SEG13_LEN + SEG14_LEN + SEG15_LEN + SEG16_LEN, SEG17_LEN);
		int pdu18Pos = 14;
		byte[] pdu18 = parseDatas(subs.get(18));
		System.arraycopy(pdu18, pdu18Pos, combine, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN + SEG12_LEN + SEG13_LEN + SEG14_LEN + SEG15_LEN + SEG16_LEN + SEG17_LEN, SEG18_LEN);
		int pdu19Pos = 14;
		byte[] pdu19 = parseDatas(subs.get(19));
		System.arraycopy(pdu19, pdu19Pos, combine, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN + SEG12_LEN + SEG13_LEN + SEG14_LEN + SEG15_LEN + SEG16_LEN + SEG17_LEN + SEG18_LEN, SEG19_LEN);
		int pdu20Pos = 14;
		byte[] pdu20 = parseDatas(subs.get(20));
		System.arraycopy(pdu20, pdu20Pos, combine, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN + SEG12_LEN + SEG13_LEN + SEG14_LEN + SEG15_LEN + SEG16_LEN + SEG17_LEN + SEG18_LEN + SEG19_LEN, SEG20_LEN);
		int pdu21Pos = 14;
		byte[] pdu21 = parseDatas(subs.get(21));
		System.arraycopy(pdu21, pdu21Pos, combine, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN + SEG12_LEN + SEG13_LEN + SEG14_LEN + SEG15_LEN + SEG16_LEN + SEG17_LEN + SEG18_LEN + SEG19_LEN + SEG20_LEN, SEG21_LEN);
		int pdu22Pos = 14;
		byte[] pdu22 = parseDatas(subs.get(22));
		System.arraycopy(pdu22, pdu22Pos, combine, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN + SEG12_LEN + SEG13_LEN + SEG14_LEN + SEG15_LEN + SEG16_LEN + SEG17_LEN + SEG18_LEN + SEG19_LEN + SEG20_LEN + SEG21_LEN, SEG22_LEN);
		int pdu23Pos = 14;
		byte[] pdu23 = parseDatas(subs.get(23));
		System.arraycopy(pdu23, pdu23Pos, combine, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN + SEG12_LEN + SEG13_LEN + SEG14_LEN + SEG15_LEN + SEG16_LEN + SEG17_LEN + SEG18_LEN + SEG19_LEN + SEG20_LEN + SEG21_LEN + SEG22_LEN, SEG23_LEN);
		int pdu24Pos = 14;
		byte[] pdu24 = parseDatas(subs.get(24));
		// Segment 24 lands at 96..99, just before the six-byte segment.
		System.arraycopy(pdu24, pdu24Pos, combine, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN + SEG12_LEN + SEG13_LEN + SEG14_LEN + SEG15_LEN + SEG16_LEN + SEG17_LEN + SEG18_LEN + SEG19_LEN + SEG20_LEN + SEG21_LEN + SEG22_LEN + SEG23_LEN, SEG24_LEN);
		// Offset 10 rather than 14 for the last reply, matching pos 25 in checkFormat4Segment.
		int pdu25Pos = 10;
		byte[] pdu25 = parseDatas(subs.get(25));
		// Destination 25 * 4 = 100, so the six bytes fill 100..105, the end of combine.
		System.arraycopy(pdu25, pdu25Pos, combine, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN + SEG12_LEN + SEG13_LEN + SEG14_LEN + SEG15_LEN + SEG16_LEN + SEG17_LEN + SEG18_LEN + SEG19_LEN + SEG20_LEN + SEG21_LEN + SEG22_LEN + SEG23_LEN + SEG24_LEN, SEG25_LEN);

		// Every byte of combine has been written, since the 26 segments cover 0..105 with no gap
		// or overlap.
		return combine;
	}

	/**
	 * Accepts only a 106-byte array such as format returns, wraps it in a DevDataUrtu0415_02 and
	 * returns it only if parseUrtuSegments reports success; any other length, or a failed parse,
	 * gives null, and a null dat throws NullPointerException at the length check.
	 */
	@Override
	public DevData parse(byte[] dat) {
		// 106 equals the sum of all SEG*_LEN constants but is written as a literal, so it has to
		// be updated by hand if those lengths change.
		int len = 106;

		if (dat.length != len)
			return null;

		DevData data = new DevDataUrtu0415_02(this, dat);
        // The cast is needed because data is declared as DevData, and parseUrtuSegments is called
        // on it as a DevDataUrtu0415_02.
        if (!((DevDataUrtu0415_02)data).parseUrtuSegments(dat))
            data = null;

		return data;
	}

	/**
	 * Copies len bytes from buf starting at seek into a new array and passes it with index 0 to
	 * parseUrtuSegment. The copy runs before the length test, so a buf shorter than seek + len
	 * throws even when len is wrong; a len other than SEG0_LEN returns null.
	 */
	private final UrtuSegmentVal parseSeg0(byte[] buf, int seek, int len) {
		byte[] segment = new byte[len];
		System.arraycopy(buf, seek, segment, 0, len);
		if (len != SEG0_LEN)
			return null;

		return parseUrtuSegment(0, segment);
	}

	/**
	 * Same steps as parseSeg0 with SEG1_LEN and index 1; each parseSegN up to parseSeg24 compares
	 * against a four-byte length.
	 */
	private final UrtuSegmentVal parseSeg1(byte[] buf, int seek, int len) {
		byte[] segment = new byte[len];
		System.arraycopy(buf, seek, segment, 0, len);
		if (len != SEG1_LEN)
			return null;

		return parseUrtuSegment(1, segment);
	}

	private final UrtuSegmentVal parseSeg2(byte[] buf, int seek, int len) {
		byte[] segment = new byte[len];
		System.arraycopy(buf, seek, segment, 0, len);
		if (len != SEG2_LEN)
			return null;

		return parseUrtuSegment(2, segment);
	}

	private final UrtuSegmentVal parseSeg3(byte[] buf, int seek, int len) {
		byte[] segment = new byte[len];
		System.arraycopy(buf, seek, segment, 0, len);
		if (len != SEG3_LEN)
			return null;

		return parseUrtuSegment(3, segment);
	}

	/**
	 * Passes index 4 to parseUrtuSegment; the index matches both the method number and the pos
	 * branch that calls it.
	 */
	private final UrtuSegmentVal parseSeg4(byte[] buf, int seek, int len) {
		byte[] segment = new byte[len];
		System.arraycopy(buf, seek, segment, 0, len);
		if (len != SEG4_LEN)
			return null;

		return parseUrtuSegment(4, segment);
	}

	private final UrtuSegmentVal parseSeg5(byte[] buf, int seek, int len) {
		byte[] segment = new byte[len];
		System.arraycopy(buf, seek, segment, 0, len);
		if (len != SEG5_LEN)
			return null;

		return parseUrtuSegment(5, segment);
	}

	private final UrtuSegmentVal parseSeg6(byte[] buf, int seek, int len) {
		byte[] segment = new byte[len];
		System.arraycopy(buf, seek, segment, 0, len);
		if (len != SEG6_LEN)
			return null;

		return parseUrtuSegment(6, segment);
	}

	private final UrtuSegmentVal parseSeg7(byte[] buf, int seek, int len) {
		byte[] segment = new byte[len];
		System.arraycopy(buf, seek, segment, 0, len);
		if (len != SEG7_LEN)
			return null;

		return parseUrtuSegment(7, segment);
	}

	private final UrtuSegmentVal parseSeg8(byte[] buf, int seek, int len) {
		byte[] segment = new byte[len];
		System.arraycopy(buf, seek, segment, 0, len);
		if (len != SEG8_LEN)
			return null;

		return parseUrtuSegment(8, segment);
	}

	private final UrtuSegmentVal parseSeg9(byte[] buf, int seek, int len) {
		byte[] segment = new byte[len];
		System.arraycopy(buf, seek, segment, 0, len);
		if (len != SEG9_LEN)
			return null;

		return parseUrtuSegment(9, segment);
	}

	/**
	 * With seek 14 and length 4, reads indices 14..17 of the stripped reply for segment 10.
	 */
	private final UrtuSegmentVal parseSeg10(byte[] buf, int seek, int len) {
		byte[] segment = new byte[len];
		System.arraycopy(buf, seek, segment, 0, len);
		if (len != SEG10_LEN)
			return null;

		return parseUrtuSegment(10, segment);
	}

	private final UrtuSegmentVal parseSeg11(byte[] buf, int seek, int len) {
		byte[] segment = new byte[len];
		System.arraycopy(buf, seek, segment, 0, len);
		if (len != SEG11_LEN)
			return null;

		return parseUrtuSegment(11, segment);
	}

	private final UrtuSegmentVal parseSeg12(byte[] buf, int seek, int len) {
		byte[] segment = new byte[len];
		System.arraycopy(buf, seek, segment, 0, len);
		if (len != SEG12_LEN)
			return null;

		return parseUrtuSegment(12, segment);
	}

	private final UrtuSegmentVal parseSeg13(byte[] buf, int seek, int len) {
		byte[] segment = new byte[len];
		System.arraycopy(buf, seek, segment, 0, len);
		if (len != SEG13_LEN)
			return null;

		return parseUrtuSegment(13, segment);
	}

	private final UrtuSegmentVal parseSeg14(byte[] buf, int seek, int len) {
		byte[] segment = new byte[len];
		System.arraycopy(buf, seek, segment, 0, len);
		if (len != SEG14_LEN)
			return null;

		return parseUrtuSegment(14, segment);
	}

	private final UrtuSegmentVal parseSeg15(byte[] buf, int seek, int len) {
		byte[] segment = new byte[len];
		System.arraycopy(buf, seek, segment, 0, len);
		if (len != SEG15_LEN)
			return null;

		return parseUrtuSegment(15, segment);
	}

	private final UrtuSegmentVal parseSeg16(byte[] buf, int seek, int len) {
		byte[] segment = new byte[len];
		System.arraycopy(buf, seek, segment, 0, len);
		if (len != SEG16_LEN)
			return null;

		return parseUrtuSegment(16, segment);
	}

	private final UrtuSegmentVal parseSeg17(byte[] buf, int seek, int len) {
		byte[] segment = new byte[len];
		System.arraycopy(buf, seek, segment, 0, len);
		if (len != SEG17_LEN)
			return null;

		return parseUrtuSegment(17, segment);
	}

	private final UrtuSegmentVal parseSeg18(byte[] buf, int seek, int len) {
		byte[] segment = new byte[len];
		System.arraycopy(buf, seek, segment, 0, len);
		if (len != SEG18_LEN)
			return null;

		return parseUrtuSegment(18, segment);
	}

	private final UrtuSegmentVal parseSeg19(byte[] buf, int seek, int len) {
		byte[] segment = new byte[len];
		System.arraycopy(buf, seek, segment, 0, len);
		if (len != SEG19_LEN)
			return null;

		return parseUrtuSegment(19, segment);
	}

	private final UrtuSegmentVal parseSeg20(byte[] buf, int seek, int len) {
		byte[] segment = new byte[len];
		System.arraycopy(buf, seek, segment, 0, len);
		if (len != SEG20_LEN)
			return null;

		return parseUrtuSegment(20, segment);
	}

	private final UrtuSegmentVal parseSeg21(byte[] buf, int seek, int len) {
		byte[] segment = new byte[len];
		System.arraycopy(buf, seek, segment, 0, len);
		if (len != SEG21_LEN)
			return null;

		return parseUrtuSegment(21, segment);
	}

	private final UrtuSegmentVal parseSeg22(byte[] buf, int seek, int len) {
		byte[] segment = new byte[len];
		System.arraycopy(buf, seek, segment, 0, len);
		if (len != SEG22_LEN)
			return null;

		return parseUrtuSegment(22, segment);
	}

	private final UrtuSegmentVal parseSeg23(byte[] buf, int seek, int len) {
		byte[] segment = new byte[len];
		System.arraycopy(buf, seek, segment, 0, len);
		if (len != SEG23_LEN)
			return null;

		return parseUrtuSegment(23, segment);
	}

	/**
	 * Last of the four-byte helpers; the only caller is the pos 24 branch, which passes SEG24_LEN.
	 */
	private final UrtuSegmentVal parseSeg24(byte[] buf, int seek, int len) {
		byte[] segment = new byte[len];
		System.arraycopy(buf, seek, segment, 0, len);
		if (len != SEG24_LEN)
			return null;

		return parseUrtuSegment(24, segment);
	}

	/**
	 * Differs from the others only in comparing against SEG25_LEN, six bytes, so with seek 10 it
	 * reads indices 10..15 of the stripped reply.
	 */
	private final UrtuSegmentVal parseSeg25(byte[] buf, int seek, int len) {
		byte[] segment = new byte[len];
		System.arraycopy(buf, seek, segment, 0, len);
		if (len != SEG25_LEN)
			return null;

		// Passes 25 as the segment index together with the six copied bytes.
		return parseUrtuSegment(25, segment);
	}

	/**
	 * Writes a one-byte modulo-256 sum into dat[length - 2]. The sum covers indices 4 to length -
	 * 3, skipping the four bytes in front and the last two. dat must have at least two bytes, or
	 * the final copy has no valid index; with six bytes or fewer the loop adds nothing and the sum
	 * is 0.
	 */
	public static final void fillCrc(byte[] dat) {
		int dataSum = 0;
		for (int i = 4; i < dat.length -2 ; i++) {
			// parseDatas compares the result of this same call with 254 to detect 0xFE, so it
			// gives the unsigned value and dataSum stays non-negative; a 20-byte frame adds 14
			// values, at most 14 * 255 = 3570.
			dataSum += Net.byte2int(dat[i]);
		}
		// The hex formatting, zero padding and parse back leave crc equal to dataSum % 256; for
		// example a sum of 0x4DF gives "df" and crc 0xDF, while 0x305 gives "5", padded to "05",
		// and crc 5.
		String hex = Integer.toHexString(dataSum % 256);
		if (hex.length() < 2)
			hex = "0" + hex;
		int crc = Integer.parseInt(hex, 16);
		byte[] buf = Net.int2byte(crc);
		// Only the element at index 3 of Net.int2byte's result is stored, as a single byte.
		byte buf1 = buf[3];
		// Writes just the sum slot; dat[length - 1] is left as it was, so the 0x16 set by
		// datFetchCmds stays.
		System.arraycopy(new byte[]{buf1}, 0, dat, dat.length-2, 1);
	}

	/**
	 * Recomputes the modulo-256 sum from index 0 to length - 3 and compares it with dat[length -
	 * 2]. checkFormat4Segment calls it on parseDatas output; if four 0xFE bytes were left in
	 * front, they would add 4 * 254 = 1016 to the sum, shifting it by 1016 % 256 = 248, so the
	 * compare would fail for any frame whose stored sum was made by fillCrc.
	 */
	public static final boolean checkCrc(byte[] dat) {
		int dataSum = 0;
		for (int i = 0; i < dat.length -2 ; i++) {
			dataSum += Net.byte2int(dat[i]);
		}
		String hex = Integer.toHexString(dataSum % 256);
		if (hex.length() < 2)
			hex = "0" + hex;
		int crc = Integer.parseInt(hex, 16);
		// byte2int on the stored byte gives a value in 0..255, the same range as crc, so the two
		// compare directly.
		return Net.byte2int(dat[dat.length-2])==crc;
	}

	/**
	 * Returns a new array without the leading 0xFE bytes. It counts how many of the first five
	 * bytes equal 0xFE, wherever among them they sit, and drops that many from the front. dat must
	 * have at least five bytes. Example: a 24-byte reply starting FE FE FE FE 68 gives subLen 4
	 * and a 20-byte result whose index 0 holds the 0x68.
	 */
	public static final byte[] parseDatas(byte[] dat) {
		int i = 0;
		int subLen = 0;
		// Only five bytes are checked, so at most five are removed; a reply with no 0xFE among
		// them is copied whole.
		for (i = 0; i < 5 ; i++) {
			if (Net.byte2int(dat[i])==254) {
				subLen++;
			}
		}
		byte[] data = new byte[dat.length-subLen];
		// A copy is made even when subLen is 0, so the result never shares storage with dat.
		System.arraycopy(dat, subLen, data, 0, dat.length-subLen);
		return data;
	}
}
