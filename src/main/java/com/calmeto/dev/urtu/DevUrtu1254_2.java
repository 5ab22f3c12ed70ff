/*
 * Reads a device in 26 request/reply segments over a framed byte protocol. datFetchCmds builds one
 * request frame per segment. checkFormat4Segment checks each reply's checksum and data field by
 * segment index. format packs the data fields of all replies into one 106-byte record, and parse
 * turns that record into a DevDataUrtu1254. The segment index is the shared key: command i, the
 * reply checked as segment i, vals.get(i) in format and slice i of the record all stand for the
 * same segment, so list order must be kept from end to end. The static helpers strip leading 0xFE
 * bytes and compute or verify the byte-sum checksum in each frame's second-to-last byte.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

/**
 * Overrides the four public hooks of DevUrtu; parseUrtuSegment, called by every parseSegN, is not
 * declared here and so comes from the superclass chain.
 */
public class DevUrtu1254_2 extends DevUrtu {
	/**
	 * Data-field lengths per segment: segments 0 to 24 take four bytes and segment 25 takes six,
	 * which gives the 25 * 4 + 6 = 106 byte record that format builds and parse demands; changing
	 * one length means changing those offsets too.
	 */
	private static final int SEG20_LEN = 4;
	private static final int SEG21_LEN = 4;
	private static final int SEG22_LEN = 4;
	private static final int SEG23_LEN = 4;
	private static final int SEG24_LEN = 4;
	/**
	 * The only length that differs; it pairs with offset 10 in checkFormat4Segment and format,
	 * where segments 0 to 24 use offset 14.
	 */
	private static final int SEG25_LEN = 6;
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
	 * Returns the request frames in segment order, 25 computed frames followed by one literal
	 * frame, so index i of the list is segment i everywhere else in this class; devaddr does not
	 * reach any frame.
	 */
	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte devaddr) {
		// The decoded pn must have at least six bytes, because each frame copies bytes 0..5 of it
		// into positions 5..10; System.arraycopy throws IndexOutOfBoundsException if it is
		// shorter.
		byte[] pn_bt = Net.hex2bytes(pn);

		// Frame k (0 to 24) differs from the others only in payload bytes 15 and 16: cmd[15] =
		// 0x33 + k % 5 and cmd[16] = 0x33 + k / 5; for example k = 13 gives 0x36 and 0x35.
		ArrayList<byte[]> cmds = new ArrayList<byte[]>();

		// Layout of every computed frame: 0..3 are 0xFE, 4 is 0x68, 5..10 the pn bytes, 11 is
		// 0x68, 12 and 13 fixed bytes, 14..17 the four payload bytes, 18 the checksum (zero until
		// fillCrc) and 19 the end byte 0x16.
		byte[] cmd = new byte[20];
		cmd[0] = (byte) 0xFE;
		cmd[1] = (byte) 0xFE;
		cmd[2] = (byte) 0xFE;
		cmd[3] = (byte) 0xFE;
		cmd[4] = (byte) 0x68; // urtu 头
		cmd[11] = (byte) 0x68; // urtu 头
		cmd[12] = (byte) 0x11;
		cmd[13] = (byte) 0x04;
		// urtu 帧内容
		cmd[14] = (byte) 0x33;
		cmd[15] = (byte) 0x33;
		cmd[16] = (byte) 0x33;
		cmd[17] = (byte) 0x33;
		// urtu 剩余固定帧，后两位为校验和结束符
		cmd[19] = (byte) 0x16;

		// urtu 协议里的通信地址
		System.arraycopy(pn_bt, 0, cmd, 5, 6);

		// Must run after the address copy and all payload bytes, since it sums positions 4..17;
		// the fixed bytes of this frame add up to 0x68 + 0x68 + 0x11 + 0x04 + 4 * 0x33 = 433, so
		// the checksum is (433 + address byte sum) mod 256, e.g. an address sum of 100 gives 533
		// mod 256 = 21.
		fillCrc(cmd);
		// Segment 0.
		cmds.add(cmd);

		// Segment 1; only byte 15 rises by one, so this checksum is the segment 0 checksum plus
		// one, mod 256.
		cmd = new byte[20];
		cmd[0] = (byte) 0xFE;
		cmd[1] = (byte) 0xFE;
		cmd[2] = (byte) 0xFE;
		cmd[3] = (byte) 0xFE;
		cmd[4] = (byte) 0x68; // urtu 头
		cmd[11] = (byte) 0x68; // urtu 头
		cmd[12] = (byte) 0x11;
		cmd[13] = (byte) 0x04;
		// urtu 帧内容
		cmd[14] = (byte) 0x33;
		cmd[15] = (byte) 0x34;
		cmd[16] = (byte) 0x33;
		cmd[17] = (byte) 0x33;
		// urtu 剩余固定帧，后两位为校验和结束符
		cmd[19] = (byte) 0x16;

		// urtu 协议里的通信地址
		System.arraycopy(pn_bt, 0, cmd, 5, 6);

		fillCrc(cmd);
		cmds.add(cmd);

		// Segment 2: byte 15 goes to 0x35, byte 16 stays 0x33.
		cmd = new byte[20];
		cmd[0] = (byte) 0xFE;
		cmd[1] = (byte) 0xFE;
		cmd[2] = (byte) 0xFE;
		cmd[3] = (byte) 0xFE;
		cmd[4] = (byte) 0x68; // urtu 头
		cmd[11] = (byte) 0x68; // urtu 头
		cmd[12] = (byte) 0x11;
		cmd[13] = (byte) 0x04;
		// urtu 帧内容
		cmd[14] = (byte) 0x33;
		cmd[15] = (byte) 0x35;
		cmd[16] = (byte) 0x33;
		cmd[17] = (byte) 0x33;
		// urtu 剩余固定帧，后两位为校验和结束符
		cmd[19] = (byte) 0x16;

		// urtu 协议里的通信地址
		System.arraycopy(pn_bt, 0, cmd, 5, 6);

		fillCrc(cmd);
		cmds.add(cmd);

		cmd = new byte[20];
		cmd[0] = (byte) 0xFE;
		cmd[1] = (byte) 0xFE;
		cmd[2] = (byte) 0xFE;
		cmd[3] = (byte) 0xFE;
		cmd[4] = (byte) 0x68; // urtu 头
		cmd[11] = (byte) 0x68; // urtu 头
		cmd[12] = (byte) 0x11;
		cmd[13] = (byte) 0x04;
		// urtu 帧内容
		cmd[14] = (byte) 0x33;
		cmd[15] = (byte) 0x36;
		cmd[16] = (byte) 0x33;
		cmd[17] = (byte) 0x33;
		// urtu 剩余固定帧，后两位为校验和结束符
		cmd[19] = (byte) 0x16;

		// urtu 协议里的通信地址
		System.arraycopy(pn_bt, 0, cmd, 5, 6);

		fillCrc(cmd);
		cmds.add(cmd);

		// Segment 4, the last of the first group of five; the next frame resets byte 15 to 0x33
		// and raises byte 16.
		cmd = new byte[20];
		cmd[0] = (byte) 0xFE;
		cmd[1] = (byte) 0xFE;
		cmd[2] = (byte) 0xFE;
		cmd[3] = (byte) 0xFE;
		cmd[4] = (byte) 0x68; // urtu 头
		cmd[11] = (byte) 0x68; // urtu 头
		cmd[12] = (byte) 0x11;
		cmd[13] = (byte) 0x04;
		// urtu 帧内容
		cmd[14] = (byte) 0x33;
		cmd[15] = (byte) 0x37;
		cmd[16] = (byte) 0x33;
		cmd[17] = (byte) 0x33;
		// urtu 剩余固定帧，后两位为校验和结束符
		cmd[19] = (byte) 0x16;

		// urtu 协议里的通信地址
		System.arraycopy(pn_bt, 0, cmd, 5, 6);

		fillCrc(cmd);
		cmds.add(cmd);

		// Segment 5: byte 16 moves to 0x34 and byte 15 starts its 0x33..0x37 cycle again.
		cmd = new byte[20];
		cmd[0] = (byte) 0xFE;
		cmd[1] = (byte) 0xFE;
		cmd[2] = (byte) 0xFE;
		cmd[3] = (byte) 0xFE;
		cmd[4] = (byte) 0x68; // urtu 头
		cmd[11] = (byte) 0x68; // urtu 头
		cmd[12] = (byte) 0x11;
		cmd[13] = (byte) 0x04;
		// urtu 帧内容
		cmd[14] = (byte) 0x33;
		cmd[15] = (byte) 0x33;
		cmd[16] = (byte) 0x34;
		cmd[17] = (byte) 0x33;
		// urtu 剩余固定帧，后两位为校验和结束符
		cmd[19] = (byte) 0x16;

		// urtu 协议里的通信地址
		System.arraycopy(pn_bt, 0, cmd, 5, 6);

		fillCrc(cmd);
		cmds.add(cmd);

		cmd = new byte[20];
		cmd[0] = (byte) 0xFE;
		cmd[1] = (byte) 0xFE;
		cmd[2] = (byte) 0xFE;
		cmd[3] = (byte) 0xFE;
		cmd[4] = (byte) 0x68; // urtu 头
		cmd[11] = (byte) 0x68; // urtu 头
		cmd[12] = (byte) 0x11;
		cmd[13] = (byte) 0x04;
		// urtu 帧内容
		cmd[14] = (byte) 0x33;
		cmd[15] = (byte) 0x34;
		cmd[16] = (byte) 0x34;
		cmd[17] = (byte) 0x33;
		// urtu 剩余固定帧，后两位为校验和结束符
		cmd[19] = (byte) 0x16;

		// urtu 协议里的通信地址
		System.arraycopy(pn_bt, 0, cmd, 5, 6);

		fillCrc(cmd);
		cmds.add(cmd);

		cmd = new byte[20];
		cmd[0] = (byte) 0xFE;
		cmd[1] = (byte) 0xFE;
		cmd[2] = (byte) 0xFE;
		cmd[3] = (byte) 0xFE;
		cmd[4] = (byte) 0x68; // urtu 头
		cmd[11] = (byte) 0x68; // urtu 头
		cmd[12] = (byte) 0x11;
		cmd[13] = (byte) 0x04;
		// urtu 帧内容
		cmd[14] = (byte) 0x33;
		cmd[15] = (byte) 0x35;
		cmd[16] = (byte) 0x34;
		cmd[17] = (byte) 0x33;
		// urtu 剩余固定帧，后两位为校验和结束符
		cmd[19] = (byte) 0x16;

		// urtu 协议里的通信地址
		System.arraycopy(pn_bt, 0, cmd, 5, 6);

		fillCrc(cmd);
		cmds.add(cmd);

		cmd = new byte[20];
		cmd[0] = (byte) 0xFE;
		cmd[1] = (byte) 0xFE;
		cmd[2] = (byte) 0xFE;
		cmd[3] = (byte) 0xFE;
		cmd[4] = (byte) 0x68; // urtu 头
		cmd[11] = (byte) 0x68; // urtu 头
		cmd[12] = (byte) 0x11;
		cmd[13] = (byte) 0x04;
		// urtu 帧内容
		cmd[14] = (byte) 0x33;
		cmd[15] = (byte) 0x36;
		cmd[16] = (byte) 0x34;
		cmd[17] = (byte) 0x33;
		// urtu 剩余固定帧，后两位为校验和结束符
		cmd[19] = (byte) 0x16;

		// urtu 协议里的通信地址
		System.arraycopy(pn_bt, 0, cmd, 5, 6);

		fillCrc(cmd);
		cmds.add(cmd);

		cmd = new byte[20];
		cmd[0] = (byte) 0xFE;
		cmd[1] = (byte) 0xFE;
		cmd[2] = (byte) 0xFE;
		cmd[3] = (byte) 0xFE;
		cmd[4] = (byte) 0x68; // urtu 头
		cmd[11] = (byte) 0x68; // urtu 头
		cmd[12] = (byte) 0x11;
		cmd[13] = (byte) 0x04;
		// urtu 帧内容
		cmd[14] = (byte) 0x33;
		cmd[15] = (byte) 0x37;
		cmd[16] = (byte) 0x34;
		cmd[17] = (byte) 0x33;
		// urtu 剩余固定帧，后两位为校验和结束符
		cmd[19] = (byte) 0x16;

		// urtu 协议里的通信地址
		System.arraycopy(pn_bt, 0, cmd, 5, 6);

		fillCrc(cmd);
		cmds.add(cmd);

		// Segment 10: byte 16 becomes 0x35 for segments 10 to 14.
		cmd = new byte[20];
		cmd[0] = (byte) 0xFE;
		cmd[1] = (byte) 0xFE;
		cmd[2] = (byte) 0xFE;
		cmd[3] = (byte) 0xFE;
		cmd[4] = (byte) 0x68; // urtu 头
		cmd[11] = (byte) 0x68; // urtu 头
		cmd[12] = (byte) 0x11;
		cmd[13] = (byte) 0x04;
		// urtu 帧内容
		cmd[14] = (byte) 0x33;
		cmd[15] = (byte) 0x33;
		cmd[16] = (byte) 0x35;
		cmd[17] = (byte) 0x33;
		// urtu 剩余固定帧，后两位为校验和结束符
		cmd[19] = (byte) 0x16;

		// urtu 协议里的通信地址
		System.arraycopy(pn_bt, 0, cmd, 5, 6);

		fillCrc(cmd);
		cmds.add(cmd);

		cmd = new byte[20];
		cmd[0] = (byte) 0xFE;
		cmd[1] = (byte) 0xFE;
		cmd[2] = (byte) 0xFE;
		cmd[3] = (byte) 0xFE;
		cmd[4] = (byte) 0x68; // urtu 头
		cmd[11] = (byte) 0x68; // urtu 头
		cmd[12] = (byte) 0x11;
		cmd[13] = (byte) 0x04;
		// urtu 帧内容
		cmd[14] = (byte) 0x33;
		cmd[15] = (byte) 0x34;
		cmd[16] = (byte) 0x35;
		cmd[17] = (byte) 0x33;
		// urtu 剩余固定帧，后两位为校验和结束符
		cmd[19] = (byte) 0x16;

		// urtu 协议里的通信地址
		System.arraycopy(pn_bt, 0, cmd, 5, 6);

		fillCrc(cmd);
		cmds.add(cmd);

		cmd = new byte[20];
		cmd[0] = (byte) 0xFE;
		cmd[1] = (byte) 0xFE;
		cmd[2] = (byte) 0xFE;
		cmd[3] = (byte) 0xFE;
		cmd[4] = (byte) 0x68; // urtu 头
		cmd[11] = (byte) 0x68; // urtu 头
		cmd[12] = (byte) 0x11;
		cmd[13] = (byte) 0x04;
		// urtu 帧内容
		cmd[14] = (byte) 0x33;
		cmd[15] = (byte) 0x35;
		cmd[16] = (byte) 0x35;
		cmd[17] = (byte) 0x33;
		// urtu 剩余固定帧，后两位为校验和结束符
		cmd[19] = (byte) 0x16;

		// urtu 协议里的通信地址
		System.arraycopy(pn_bt, 0, cmd, 5, 6);

		fillCrc(cmd);
		cmds.add(cmd);

		cmd = new byte[20];
		cmd[0] = (byte) 0xFE;
		cmd[1] = (byte) 0xFE;
		cmd[2] = (byte) 0xFE;
		cmd[3] = (byte) 0xFE;
		cmd[4] = (byte) 0x68; // urtu 头
		cmd[11] = (byte) 0x68; // urtu 头
		cmd[12] = (byte) 0x11;
		cmd[13] = (byte) 0x04;
		// urtu 帧内容
		cmd[14] = (byte) 0x33;
		cmd[15] = (byte) 0x36;
		cmd[16] = (byte) 0x35;
		cmd[17] = (byte) 0x33;
		// urtu 剩余固定帧，后两位为校验和结束符
		cmd[19] = (byte) 0x16;

		// urtu 协议里的通信地址
		System.arraycopy(pn_bt, 0, cmd, 5, 6);

		fillCrc(cmd);
		cmds.add(cmd);

		cmd = new byte[20];
		cmd[0] = (byte) 0xFE;
		cmd[1] = (byte) 0xFE;
		cmd[2] = (byte) 0xFE;
		cmd[3] = (byte) 0xFE;
		cmd[4] = (byte) 0x68; // urtu 头
		cmd[11] = (byte) 0x68; // urtu 头
		cmd[12] = (byte) 0x11;
		cmd[13] = (byte) 0x04;
		// urtu 帧内容
		cmd[14] = (byte) 0x33;
		cmd[15] = (byte) 0x37;
		cmd[16] = (byte) 0x35;
		cmd[17] = (byte) 0x33;
		// urtu 剩余固定帧，后两位为校验和结束符
		cmd[19] = (byte) 0x16;

		// urtu 协议里的通信地址
		System.arraycopy(pn_bt, 0, cmd, 5, 6);

		fillCrc(cmd);
		cmds.add(cmd);

		// Segment 15: byte 16 becomes 0x36 for segments 15 to 19.
		cmd = new byte[20];
		cmd[0] = (byte) 0xFE;
		cmd[1] = (byte) 0xFE;
		cmd[2] = (byte) 0xFE;
		cmd[3] = (byte) 0xFE;
		cmd[4] = (byte) 0x68; // urtu 头
		cmd[11] = (byte) 0x68; // urtu 头
		cmd[12] = (byte) 0x11;
		cmd[13] = (byte) 0x04;
		// urtu 帧内容
		cmd[14] = (byte) 0x33;
		cmd[15] = (byte) 0x33;
		cmd[16] = (byte) 0x36;
		cmd[17] = (byte) 0x33;
		// urtu 剩余固定帧，后两位为校验和结束符
		cmd[19] = (byte) 0x16;

		// urtu 协议里的通信地址
		System.arraycopy(pn_bt, 0, cmd, 5, 6);

		fillCrc(cmd);
		cmds.add(cmd);

		cmd = new byte[20];
		cmd[0] = (byte) 0xFE;
		cmd[1] = (byte) 0xFE;
		cmd[2] = (byte) 0xFE;
		cmd[3] = (byte) 0xFE;
		cmd[4] = (byte) 0x68; // urtu 头
		cmd[11] = (byte) 0x68; // urtu 头
		cmd[12] = (byte) 0x11;
		cmd[13] = (byte) 0x04;
		// urtu 帧内容
		cmd[14] = (byte) 0x33;
		cmd[15] = (byte) 0x34;
		cmd[16] = (byte) 0x36;
		cmd[17] = (byte) 0x33;
		// urtu 剩余固定帧，后两位为校验和结束符
		cmd[19] = (byte) 0x16;

		// urtu 协议里的通信地址
		System.arraycopy(pn_bt, 0, cmd, 5, 6);

		fillCrc(cmd);
		cmds.add(cmd);

		cmd = new byte[20];
		cmd[0] = (byte) 0xFE;
		cmd[1] = (byte) 0xFE;
		cmd[2] = (byte) 0xFE;
		cmd[3] = (byte) 0xFE;
		cmd[4] = (byte) 0x68; // urtu 头
		cmd[11] = (byte) 0x68; // urtu 头
		cmd[12] = (byte) 0x11;
		cmd[13] = (byte) 0x04;
		// urtu 帧内容
		cmd[14] = (byte) 0x33;
		cmd[15] = (byte) 0x35;
		cmd[16] = (byte) 0x36;
		cmd[17] = (byte) 0x33;
		// urtu 剩余固定帧，后两位为校验和结束符
		cmd[19] = (byte) 0x16;

		// urtu 协议里的通信地址
		System.arraycopy(pn_bt, 0, cmd, 5, 6);

		fillCrc(cmd);
		cmds.add(cmd);

		cmd = new byte[20];
		cmd[0] = (byte) 0xFE;
		cmd[1] = (byte) 0xFE;
		cmd[2] = (byte) 0xFE;
		cmd[3] = (byte) 0xFE;
		cmd[4] = (byte) 0x68; // urtu 头
		cmd[11] = (byte) 0x68; // urtu 头
		cmd[12] = (byte) 0x11;
		cmd[13] = (byte) 0x04;
		// urtu 帧内容
		cmd[14] = (byte) 0x33;
		cmd[15] = (byte) 0x36;
		cmd[16] = (byte) 0x36;
		cmd[17] = (byte) 0x33;
		// urtu 剩余固定帧，后两位为校验和结束符
		cmd[19] = (byte) 0x16;

		// urtu 协议里的通信地址
		System.arraycopy(pn_bt, 0, cmd, 5, 6);

		fillCrc(cmd);
		cmds.add(cmd);

		cmd = new byte[20];
		cmd[0] = (byte) 0xFE;
		cmd[1] = (byte) 0xFE;
		cmd[2] = (byte) 0xFE;
		cmd[3] = (byte) 0xFE;
		cmd[4] = (byte) 0x68; // urtu 头
		cmd[11] = (byte) 0x68; // urtu 头
		cmd[12] = (byte) 0x11;
		cmd[13] = (byte) 0x04;
		// urtu 帧内容
		cmd[14] = (byte) 0x33;
		cmd[15] = (byte) 0x37;
		cmd[16] = (byte) 0x36;
		cmd[17] = (byte) 0x33;
		// urtu 剩余固定帧，后两位为校验和结束符
		cmd[19] = (byte) 0x16;

		// urtu 协议里的通信地址
		System.arraycopy(pn_bt, 0, cmd, 5, 6);

		fillCrc(cmd);
		cmds.add(cmd);

		// Segment 20: byte 16 becomes 0x37 for segments 20 to 24.
		cmd = new byte[20];
		cmd[0] = (byte) 0xFE;
		cmd[1] = (byte) 0xFE;
		cmd[2] = (byte) 0xFE;
		cmd[3] = (byte) 0xFE;
		cmd[4] = (byte) 0x68; // urtu 头
		cmd[11] = (byte) 0x68; // urtu 头
		cmd[12] = (byte) 0x11;
		cmd[13] = (byte) 0x04;
		// urtu 帧内容
		cmd[14] = (byte) 0x33;
		cmd[15] = (byte) 0x33;
		cmd[16] = (byte) 0x37;
		cmd[17] = (byte) 0x33;
		// urtu 剩余固定帧，后两位为校验和结束符
		cmd[19] = (byte) 0x16;

		// urtu 协议里的通信地址
		System.arraycopy(pn_bt, 0, cmd, 5, 6);

		fillCrc(cmd);
		cmds.add(cmd);

		cmd = new byte[20];
		cmd[0] = (byte) 0xFE;
		cmd[1] = (byte) 0xFE;
		cmd[2] = (byte) 0xFE;
		cmd[3] = (byte) 0xFE;
		cmd[4] = (byte) 0x68; // urtu 头
		cmd[11] = (byte) 0x68; // urtu 头
		cmd[12] = (byte) 0x11;
		cmd[13] = (byte) 0x04;
		// urtu 帧内容
		cmd[14] = (byte) 0x33;
		cmd[15] = (byte) 0x34;
		cmd[16] = (byte) 0x37;
		cmd[17] = (byte) 0x33;
		// urtu 剩余固定帧，后两位为校验和结束符
		cmd[19] = (byte) 0x16;

		// urtu 协议里的通信地址
		System.arraycopy(pn_bt, 0, cmd, 5, 6);

		fillCrc(cmd);
		cmds.add(cmd);

		cmd = new byte[20];
		cmd[0] = (byte) 0xFE;
		cmd[1] = (byte) 0xFE;
		cmd[2] = (byte) 0xFE;
		cmd[3] = (byte) 0xFE;
		cmd[4] = (byte) 0x68; // urtu 头
		cmd[11] = (byte) 0x68; // urtu 头
		cmd[12] = (byte) 0x11;
		cmd[13] = (byte) 0x04;
		// urtu 帧内容
		cmd[14] = (byte) 0x33;
		cmd[15] = (byte) 0x35;
		cmd[16] = (byte) 0x37;
		cmd[17] = (byte) 0x33;
		// urtu 剩余固定帧，后两位为校验和结束符
		cmd[19] = (byte) 0x16;

		// urtu 协议里的通信地址
		System.arraycopy(pn_bt, 0, cmd, 5, 6);

		fillCrc(cmd);
		cmds.add(cmd);

		cmd = new byte[20];
		cmd[0] = (byte) 0xFE;
		cmd[1] = (byte) 0xFE;
		cmd[2] = (byte) 0xFE;
		cmd[3] = (byte) 0xFE;
		cmd[4] = (byte) 0x68; // urtu 头
		cmd[11] = (byte) 0x68; // urtu 头
		cmd[12] = (byte) 0x11;
		cmd[13] = (byte) 0x04;
		// urtu 帧内容
		cmd[14] = (byte) 0x33;
		cmd[15] = (byte) 0x36;
		cmd[16] = (byte) 0x37;
		cmd[17] = (byte) 0x33;
		// urtu 剩余固定帧，后两位为校验和结束符
		cmd[19] = (byte) 0x16;

		// urtu 协议里的通信地址
		System.arraycopy(pn_bt, 0, cmd, 5, 6);

		fillCrc(cmd);
		cmds.add(cmd);

		// Segment 24, the last computed frame, with both varied bytes at 0x37.
		cmd = new byte[20];
		cmd[0] = (byte) 0xFE;
		cmd[1] = (byte) 0xFE;
		cmd[2] = (byte) 0xFE;
		cmd[3] = (byte) 0xFE;
		cmd[4] = (byte) 0x68; // urtu 头
		cmd[11] = (byte) 0x68; // urtu 头
		cmd[12] = (byte) 0x11;
		cmd[13] = (byte) 0x04;
		// urtu 帧内容
		cmd[14] = (byte) 0x33;
		cmd[15] = (byte) 0x37;
		cmd[16] = (byte) 0x37;
		cmd[17] = (byte) 0x33;
		// urtu 剩余固定帧，后两位为校验和结束符
		cmd[19] = (byte) 0x16;

		// urtu 协议里的通信地址
		System.arraycopy(pn_bt, 0, cmd, 5, 6);

		fillCrc(cmd);
		cmds.add(cmd);

		// Segment 25 is a 16-byte literal that skips fillCrc, so its checksum byte is whatever the
		// string holds, and its address positions hold literal bytes instead of pn; its reply is
		// the one read at offset 10 with six bytes.
		cmd = Net.hex2bytesSpace("FE FE FE FE 68 AA AA AA AA AA AA 68 13 00 DF 16");
		cmds.add(cmd);
		// Holds 26 frames; checkFormat4Segment and format expect the same count and order.
		return cmds;
	}

	/**
	 * Returns true only when segment is 0 to 25, the FE-stripped reply passes checkCrc, and the
	 * matching parseSegN returns non-null; every other segment number falls through to false. The
	 * branches differ only in the segment number and, for 25, in offset and length.
	 */
	@Override
	public boolean checkFormat4Segment(String pn, int segment, byte[] dat) {
		if (segment == 0) {
			// Strips the leading 0xFE bytes; dat needs at least five bytes, or parseDatas throws
			// on its scan.
			byte[] pdu = parseDatas(dat);
			// A checksum mismatch rejects the reply before any field is read.
			if (!checkCrc(pdu)) {
				// The hex dump of the frame is built only when debug logging is on, so rejected
				// replies cost nothing extra otherwise.
				if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pdu));
				return false;
			}
			// Offset 14 is in the stripped frame: a request stripped of its four 0xFE has its
			// payload at 10..13, so 14 is the first position after that span. A too-short pdu
			// throws inside parseSeg0 rather than returning null.
			if (parseSeg0(pdu, 14, SEG0_LEN) == null) {
				return false;
			}
			// A non-null value from parseUrtuSegment is the only other condition for acceptance;
			// the value itself is discarded here.
			return true;
		}
		if (segment == 1) {
			byte[] pdu = parseDatas(dat);
			if (!checkCrc(pdu)) {
				if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pdu));
				return false;
			}
			if (parseSeg1(pdu, 14, SEG1_LEN) == null) {
				return false;
			}
			return true;
		}
		if (segment == 2) {
			byte[] pdu = parseDatas(dat);
			if (!checkCrc(pdu)) {
				if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pdu));
				return false;
			}
			if (parseSeg2(pdu, 14, SEG2_LEN) == null) {
				return false;
			}
			return true;
		}
		if (segment == 3) {
			byte[] pdu = parseDatas(dat);
			if (!checkCrc(pdu)) {
				if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pdu));
				return false;
			}
			if (parseSeg3(pdu, 14, SEG3_LEN) == null) {
				return false;
			}
			return true;
		}
		if (segment == 4) {
			byte[] pdu = parseDatas(dat);
			if (!checkCrc(pdu)) {
				if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pdu));
				return false;
			}
			if (parseSeg4(pdu, 14, SEG4_LEN) == null) {
				return false;
			}
			return true;
		}
		if (segment == 5) {
			byte[] pdu = parseDatas(dat);
			if (!checkCrc(pdu)) {
				if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pdu));
				return false;
			}
			if (parseSeg5(pdu, 14, SEG5_LEN) == null) {
				return false;
			}
			return true;
		}
		if (segment == 6) {
			byte[] pdu = parseDatas(dat);
			if (!checkCrc(pdu)) {
				if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pdu));
				return false;
			}
			if (parseSeg6(pdu, 14, SEG6_LEN) == null) {
				return false;
			}
			return true;
		}
		if (segment == 7) {
			byte[] pdu = parseDatas(dat);
			if (!checkCrc(pdu)) {
				if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pdu));
				return false;
			}
			if (parseSeg7(pdu, 14, SEG7_LEN) == null) {
				return false;
			}
			return true;
		}
		if (segment == 8) {
			byte[] pdu = parseDatas(dat);
			if (!checkCrc(pdu)) {
				if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pdu));
				return false;
			}
			if (parseSeg8(pdu, 14, SEG8_LEN) == null) {
				return false;
			}
			return true;
		}
		if (segment == 9) {
			byte[] pdu = parseDatas(dat);
			if (!checkCrc(pdu)) {
				if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pdu));
				return false;
			}
			if (parseSeg9(pdu, 14, SEG9_LEN) == null) {
				return false;
			}
			return true;
		}
		if (segment == 10) {
			byte[] pdu = parseDatas(dat);
			if (!checkCrc(pdu)) {
				if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pdu));
				return false;
			}
			if (parseSeg10(pdu, 14, SEG10_LEN) == null) {
				return false;
			}
			return true;
		}
		if (segment == 11) {
			byte[] pdu = parseDatas(dat);
			if (!checkCrc(pdu)) {
				if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pdu));
				return false;
			}
			if (parseSeg11(pdu, 14, SEG11_LEN) == null) {
				return false;
			}
			return true;
		}
		if (segment == 12) {
			byte[] pdu = parseDatas(dat);
			if (!checkCrc(pdu)) {
				if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pdu));
				return false;
			}
			if (parseSeg12(pdu, 14, SEG12_LEN) == null) {
				return false;
			}
			return true;
		}
		if (segment == 13) {
			byte[] pdu = parseDatas(dat);
			if (!checkCrc(pdu)) {
				if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pdu));
				return false;
			}
			if (parseSeg13(pdu, 14, SEG13_LEN) == null) {
				return false;
			}
			return true;
		}
		if (segment == 14) {
			byte[] pdu = parseDatas(dat);
			if (!checkCrc(pdu)) {
				if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pdu));
				return false;
			}
			if (parseSeg14(pdu, 14, SEG14_LEN) == null) {
				return false;
			}
			return true;
		}
		if (segment == 15) {
			byte[] pdu = parseDatas(dat);
			if (!checkCrc(pdu)) {
				if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pdu));
				return false;
			}
			if (parseSeg15(pdu, 14, SEG15_LEN) == null) {
				return false;
			}
			return true;
		}
		if (segment == 16) {
			byte[] pdu = parseDatas(dat);
			if (!checkCrc(pdu)) {
				if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pdu));
				return false;
			}
			if (parseSeg16(pdu, 14, SEG16_LEN) == null) {
				return false;
			}
			return true;
		}
		if (segment == 17) {
			byte[] pdu = parseDatas(dat);
			if (!checkCrc(pdu)) {
				if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pdu));
				return false;
			}
			if (parseSeg17(pdu, 14, SEG17_LEN) == null) {
				return false;
			}
			return true;
		}
		if (segment == 18) {
			byte[] pdu = parseDatas(dat);
			if (!checkCrc(pdu)) {
				if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pdu));
				return false;
			}
			if (parseSeg18(pdu, 14, SEG18_LEN) == null) {
				return false;
			}
			return true;
		}
		if (segment == 19) {
			byte[] pdu = parseDatas(dat);
			if (!checkCrc(pdu)) {
				if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pdu));
				return false;
			}
			if (parseSeg19(pdu, 14, SEG19_LEN) == null) {
				return false;
			}
			return true;
		}
		// Segment 20 has the same checks as segments 0 to 19; only the segment number passed to
		// parseUrtuSegment differs.
		if (segment == 20) {
			byte[] pdu = parseDatas(dat);
			if (!checkCrc(pdu)) {
				if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pdu));
				return false;
			}
			if (parseSeg20(pdu, 14, SEG20_LEN) == null) {
				return false;
			}
			return true;
		}
		if (segment == 21) {
			byte[] pdu = parseDatas(dat);
			if (!checkCrc(pdu)) {
				if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pdu));
				return false;
			}
			if (parseSeg21(pdu, 14, SEG21_LEN) == null) {
				return false;
			}
			return true;
		}
		if (segment == 22) {
			byte[] pdu = parseDatas(dat);
			if (!checkCrc(pdu)) {
				if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pdu));
				return false;
			}
			if (parseSeg22(pdu, 14, SEG22_LEN) == null) {
				return false;
			}
			return true;
		}
		if (segment == 23) {
			byte[] pdu = parseDatas(dat);
			if (!checkCrc(pdu)) {
				if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pdu));
				return false;
			}
			if (parseSeg23(pdu, 14, SEG23_LEN) == null) {
				return false;
			}
			return true;
		}
		if (segment == 24) {
			byte[] pdu = parseDatas(dat);
			if (!checkCrc(pdu)) {
				if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pdu));
				return false;
			}
			if (parseSeg24(pdu, 14, SEG24_LEN) == null) {
				return false;
			}
			return true;
		}
		// Segment 25 answers the literal frame and is read differently from segments 0 to 24.
		if (segment == 25) {
			byte[] pdu = parseDatas(dat);
			if (!checkCrc(pdu)) {
				if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pdu));
				return false;
			}
			// Reads stripped bytes 10..15, the span that starts where request payloads sit, six
			// bytes long instead of four.
			if (parseSeg25(pdu, 10, SEG25_LEN) == null) {
				return false;
			}
			return true;
		}
		// Segments below 0 or above 25 are never accepted.
		return false;
	}

	/**
	 * Packs the data fields of 26 replies into one 106-byte record, in list order; it re-runs
	 * neither checkCrc nor parseSegN, so it relies on vals holding replies that passed
	 * checkFormat4Segment.
	 */
	@Override
	public byte[] format(ArrayList<byte[]> vals) {
		// 25 four-byte slots followed by one six-byte slot; parse rejects any other length.
		byte[] bt = new byte[25 * 4 + 6];
		// 数据域起始字节
		int offset = 14;
		// 数据域长度
		int len = 4;

		// vals needs at least 26 entries; ArrayList.get throws IndexOutOfBoundsException at the
		// first missing index.
		byte[] pdu = parseDatas(vals.get(0));
		// Reply i of segments 0 to 24 goes to bt[4 * i .. 4 * i + 3]; for example vals.get(3)
		// fills bt[12..15].
		System.arraycopy(pdu, offset, bt, 0, len);

		pdu = parseDatas(vals.get(1));
		System.arraycopy(pdu, offset, bt, 4, len);

		pdu = parseDatas(vals.get(2));
		System.arraycopy(pdu, offset, bt, 8, len);

		pdu = parseDatas(vals.get(3));
		System.arraycopy(pdu, offset, bt, 12, len);

		pdu = parseDatas(vals.get(4));
		System.arraycopy(pdu, offset, bt, 16, len);

		pdu = parseDatas(vals.get(5));
		System.arraycopy(pdu, offset, bt, 20, len);

		pdu = parseDatas(vals.get(6));
		System.arraycopy(pdu, offset, bt, 24, len);

		pdu = parseDatas(vals.get(7));
		System.arraycopy(pdu, offset, bt, 28, len);

		pdu = parseDatas(vals.get(8));
		System.arraycopy(pdu, offset, bt, 32, len);

		pdu = parseDatas(vals.get(9));
		System.arraycopy(pdu, offset, bt, 36, len);

		pdu = parseDatas(vals.get(10));
		System.arraycopy(pdu, offset, bt, 40, len);

		pdu = parseDatas(vals.get(11));
		System.arraycopy(pdu, offset, bt, 44, len);

		pdu = parseDatas(vals.get(12));
		System.arraycopy(pdu, offset, bt, 48, len);

		pdu = parseDatas(vals.get(13));
		System.arraycopy(pdu, offset, bt, 52, len);

		pdu = parseDatas(vals.get(14));
		System.arraycopy(pdu, offset, bt, 56, len);

		pdu = parseDatas(vals.get(15));
		System.arraycopy(pdu, offset, bt, 60, len);

		pdu = parseDatas(vals.get(16));
		System.arraycopy(pdu, offset, bt, 64, len);

		pdu = parseDatas(vals.get(17));
		System.arraycopy(pdu, offset, bt, 68, len);

		pdu = parseDatas(vals.get(18));
		System.arraycopy(pdu, offset, bt, 72, len);

		pdu = parseDatas(vals.get(19));
		System.arraycopy(pdu, offset, bt, 76, len);

		pdu = parseDatas(vals.get(20));
		System.arraycopy(pdu, offset, bt, 80, len);

		pdu = parseDatas(vals.get(21));
		System.arraycopy(pdu, offset, bt, 84, len);

		pdu = parseDatas(vals.get(22));
		System.arraycopy(pdu, offset, bt, 88, len);

		pdu = parseDatas(vals.get(23));
		System.arraycopy(pdu, offset, bt, 92, len);

		pdu = parseDatas(vals.get(24));
		System.arraycopy(pdu, offset, bt, 96, len);

		// Segment 25 uses its own offset and length, not the shared offset and len variables.
		pdu = parseDatas(vals.get(25));
		// Copies stripped bytes 10..15 into the final six-byte slot bt[100..105].
		System.arraycopy(pdu, 10, bt, 100, 6);

		// A new array each call; the vals arrays are only read.
		return bt;
	}

	/**
	 * Turns a record from format into device data, or returns null.
	 */
	@Override
	public DevData parse(byte[] dat) {
		// 106 is the length format always produces; any other length yields null without building
		// an object.
		if (dat.length != 106) {
			return null;
		}
		// The new object gets both this device and the raw record.
		DevDataUrtu1254 data = new DevDataUrtu1254(this, dat);
		// A failed segment parse also yields null, so callers cannot tell a bad length from bad
		// content.
		if (!data.parseUrtuSegments(dat)) {
			return null;
		}
		return data;
	}

	/**
	 * Copies len bytes from offset into a fresh array and hands it, tagged with segment 0, to
	 * parseUrtuSegment. The copy runs before the length test, so a pdu shorter than offset + len
	 * throws instead of returning null; a len other than SEG0_LEN returns null.
	 */
	private final UrtuSegmentVal parseSeg0(byte[] pdu_data, int offset, int len) {
		byte[] fcode = new byte[len];
		System.arraycopy(pdu_data, offset, fcode, 0, len);
		if (len != SEG0_LEN) {
			return null;
		}
		return parseUrtuSegment(0, fcode);
	}
	
	/**
	 * Same steps as parseSeg0, for segment 1 and SEG1_LEN.
	 */
	private final UrtuSegmentVal parseSeg1(byte[] pdu_data, int offset, int len) {
		byte[] fcode = new byte[len];
		System.arraycopy(pdu_data, offset, fcode, 0, len);
		if (len != SEG1_LEN) {
			return null;
		}
		return parseUrtuSegment(1, fcode);
	}
	
	/**
	 * Same steps as parseSeg0, for segment 2.
	 */
	private final UrtuSegmentVal parseSeg2(byte[] pdu_data, int offset, int len) {
		byte[] fcode = new byte[len];
		System.arraycopy(pdu_data, offset, fcode, 0, len);
		if (len != SEG2_LEN) {
			return null;
		}
		return parseUrtuSegment(2, fcode);
	}
	
	private final UrtuSegmentVal parseSeg3(byte[] pdu_data, int offset, int len) {
		byte[] fcode = new byte[len];
		System.arraycopy(pdu_data, offset, fcode, 0, len);
		if (len != SEG3_LEN) {
			return null;
		}
		return parseUrtuSegment(3, fcode);
	}
	
	private final UrtuSegmentVal parseSeg4(byte[] pdu_data, int offset, int len) {
		byte[] fcode = new byte[len];
		System.arraycopy(pdu_data, offset, fcode, 0, len);
		if (len != SEG4_LEN) {
			return null;
		}
		return parseUrtuSegment(4, fcode);
	}
	
	private final UrtuSegmentVal parseSeg5(byte[] pdu_data, int offset, int len) {
		byte[] fcode = new byte[len];
		System.arraycopy(pdu_data, offset, fcode, 0, len);
		if (len != SEG5_LEN) {
			return null;
		}
		return parseUrtuSegment(5, fcode);
	}
	
	private final UrtuSegmentVal parseSeg6(byte[] pdu_data, int offset, int len) {
		byte[] fcode = new byte[len];
		System.arraycopy(pdu_data, offset, fcode, 0, len);
		if (len != SEG6_LEN) {
			return null;
		}
		return parseUrtuSegment(6, fcode);
	}
	
	private final UrtuSegmentVal parseSeg7(byte[] pdu_data, int offset, int len) {
		byte[] fcode = new byte[len];
		System.arraycopy(pdu_data, offset, fcode, 0, len);
		if (len != SEG7_LEN) {
			return null;
		}
		return parseUrtuSegment(7, fcode);
	}
	
	private final UrtuSegmentVal parseSeg8(byte[] pdu_data, int offset, int len) {
		byte[] fcode = new byte[len];
		System.arraycopy(pdu_data, offset, fcode, 0, len);
		if (len != SEG8_LEN) {
			return null;
		}
		return parseUrtuSegment(8, fcode);
	}
	
	private final UrtuSegmentVal parseSeg9(byte[] pdu_data, int offset, int len) {
		byte[] fcode = new byte[len];
		System.arraycopy(pdu_data, offset, fcode, 0, len);
		if (len != SEG9_LEN) {
			return null;
		}
		return parseUrtuSegment(9, fcode);
	}
	
	/**
	 * Same steps as parseSeg0, for segment 10.
	 */
	private final UrtuSegmentVal parseSeg10(byte[] pdu_data, int offset, int len) {
		byte[] fcode = new byte[len];
		System.arraycopy(pdu_data, offset, fcode, 0, len);
		if (len != SEG10_LEN) {
			return null;
		}
		return parseUrtuSegment(10, fcode);
	}
	
	private final UrtuSegmentVal parseSeg11(byte[] pdu_data, int offset, int len) {
		byte[] fcode = new byte[len];
		System.arraycopy(pdu_data, offset, fcode, 0, len);
		if (len != SEG11_LEN) {
			return null;
		}
		return parseUrtuSegment(11, fcode);
	}
	
	private final UrtuSegmentVal parseSeg12(byte[] pdu_data, int offset, int len) {
		byte[] fcode = new byte[len];
		System.arraycopy(pdu_data, offset, fcode, 0, len);
		if (len != SEG12_LEN) {
			return null;
		}
		return parseUrtuSegment(12, fcode);
	}
	
	private final UrtuSegmentVal parseSeg13(byte[] pdu_data, int offset, int len) {
		byte[] fcode = new byte[len];
		System.arraycopy(pdu_data, offset, fcode, 0, len);
		if (len != SEG13_LEN) {
			return null;
		}
		return parseUrtuSegment(13, fcode);
	}
	
	private final UrtuSegmentVal parseSeg14(byte[] pdu_data, int offset, int len) {
		byte[] fcode = new byte[len];
		System.arraycopy(pdu_data, offset, fcode, 0, len);
		if (len != SEG14_LEN) {
			return null;
		}
		return parseUrtuSegment(14, fcode);
	}
	
	private final UrtuSegmentVal parseSeg15(byte[] pdu_data, int offset, int len) {
		byte[] fcode = new byte[len];
		System.arraycopy(pdu_data, offset, fcode, 0, len);
		if (len != SEG15_LEN) {
			return null;
		}
		return parseUrtuSegment(15, fcode);
	}
	
	private final UrtuSegmentVal parseSeg16(byte[] pdu_data, int offset, int len) {
		byte[] fcode = new byte[len];
		System.arraycopy(pdu_data, offset, fcode, 0, len);
		if (len != SEG16_LEN) {
			return null;
		}
		return parseUrtuSegment(16, fcode);
	}
	
	private final UrtuSegmentVal parseSeg17(byte[] pdu_data, int offset, int len) {
		byte[] fcode = new byte[len];
		System.arraycopy(pdu_data, offset, fcode, 0, len);
		if (len != SEG17_LEN) {
			return null;
		}
		return parseUrtuSegment(17, fcode);
	}
	
	private final UrtuSegmentVal parseSeg18(byte[] pdu_data, int offset, int len) {
		byte[] fcode = new byte[len];
		System.arraycopy(pdu_data, offset, fcode, 0, len);
		if (len != SEG18_LEN) {
			return null;
		}
		return parseUrtuSegment(18, fcode);
	}
	
	private final UrtuSegmentVal parseSeg19(byte[] pdu_data, int offset, int len) {
		byte[] fcode = new byte[len];
		System.arraycopy(pdu_data, offset, fcode, 0, len);
		if (len != SEG19_LEN) {
			return null;
		}
		return parseUrtuSegment(19, fcode);
	}
	
	/**
	 * Same steps as parseSeg0, for segment 20.
	 */
	private final UrtuSegmentVal parseSeg20(byte[] pdu_data, int offset, int len) {
		byte[] fcode = new byte[len];
		System.arraycopy(pdu_data, offset, fcode, 0, len);
		if (len != SEG20_LEN) {
			return null;
		}
		return parseUrtuSegment(20, fcode);
	}
	
	private final UrtuSegmentVal parseSeg21(byte[] pdu_data, int offset, int len) {
		byte[] fcode = new byte[len];
		System.arraycopy(pdu_data, offset, fcode, 0, len);
		if (len != SEG21_LEN) {
			return null;
		}
		return parseUrtuSegment(21, fcode);
	}
	
	private final UrtuSegmentVal parseSeg22(byte[] pdu_data, int offset, int len) {
		byte[] fcode = new byte[len];
		System.arraycopy(pdu_data, offset, fcode, 0, len);
		if (len != SEG22_LEN) {
			return null;
		}
		return parseUrtuSegment(22, fcode);
	}
	
	private final UrtuSegmentVal parseSeg23(byte[] pdu_data, int offset, int len) {
		byte[] fcode = new byte[len];
		System.arraycopy(pdu_data, offset, fcode, 0, len);
		if (len != SEG23_LEN) {
			return null;
		}
		return parseUrtuSegment(23, fcode);
	}
	
	/**
	 * Same steps as parseSeg0, for segment 24, the last four-byte segment.
	 */
	private final UrtuSegmentVal parseSeg24(byte[] pdu_data, int offset, int len) {
		byte[] fcode = new byte[len];
		System.arraycopy(pdu_data, offset, fcode, 0, len);
		if (len != SEG24_LEN) {
			return null;
		}
		return parseUrtuSegment(24, fcode);
	}
	
	/**
	 * Unlike the other parseSegN, this one expects six bytes; checkFormat4Segment calls it with
	 * offset 10.
	 */
	private final UrtuSegmentVal parseSeg25(byte[] pdu_data, int offset, int len) {
		byte[] fcode = new byte[len];
		System.arraycopy(pdu_data, offset, fcode, 0, len);
		if (len != SEG25_LEN) {
			return null;
		}
		return parseUrtuSegment(25, fcode);
	}

	/**
	 * 把urtu补齐后的 命令 用和校验方式 把校验码填入该命令的 校验字节<br>
	 * 在已经填充好 帧内容 后，在最后填充校验<br>
	 * 从4个FE后面的68开始校验, 到校验字节前的一位(包含) <br>
	 * 
	 * @param cmd 带4个前导FE的完整命令，倒数第二字节写入校验
	 */
	public static final void fillCrc(byte[] cmd) {
		// 1. 前4个FE去掉，剩下的到校验字节前一位参与校验。
		// 2. 每个字节按无符号值相加得到校验和。
		// 3. 校验和对256取模，得到的值(0-255)的字节表示即为urtu的校验字节。

		// 此处硬编码：4个FE头部字节，1个校验字节，1个结束字节
		int crcSumDec = 0;
		// Assumes exactly four leading bytes to skip and two trailing bytes (checksum and end
		// byte); for a 20-byte frame it sums positions 4..17, fourteen bytes.
		for (int i = 4; i < cmd.length - 2; i++) {
			crcSumDec = crcSumDec + Net.byte2int(cmd[i]);
		}
		// Reduces the sum to 0..255; for example, a sum of 0x1A3 = 419 gives 163, written as "a3".
		String crcSumHex = Integer.toHexString(crcSumDec % 256);

		// Pads single-digit results, e.g. 5 becomes "05"; parseInt returns 5 either way, so the
		// value is unchanged.
		if (crcSumHex.length() < 2) {
			crcSumHex = "0" + crcSumHex;
		}

		String crcByteStr = crcSumHex;
		// Parses back to the same number as crcSumDec % 256.
		int crcInt = Integer.parseInt(crcByteStr, 16);
		// Net.int2byte returns an array whose element 3 becomes the checksum byte.
		byte[] crcbt = Net.int2byte(crcInt);
		// Writes only position length - 2; the end byte at length - 1 is left as the caller set
		// it.
		System.arraycopy(new byte[] { crcbt[3] }, 0, cmd, cmd.length - 2, 1);
	}

	/*
	 * 对urtu抄表设备的 回复拼接包的和校验
	 */
	public static final boolean checkCrc(byte[] cmd) {
		// 1. 输入已去掉前导FE，从68开始到校验字节前一位参与校验。
		// 2. 每个字节按无符号值相加得到校验和。
		// 3. 校验和对256取模，得到的值(0-255)即为期望的校验字节。
		// 4. 比较3的值 是否等于 包中校验字节的值

		int crcSumDec = 0;
		// Starts at 0 because the input has already had its 0xFE bytes stripped; a 20-byte request
		// stripped to 16 bytes is summed over 0..13, the same bytes fillCrc summed over 4..17, so
		// frames from fillCrc pass here after parseDatas.
		for (int i = 0; i < cmd.length - 2; i++) {
			crcSumDec = crcSumDec + Net.byte2int(cmd[i]);
		}
		String crcSumHex = Integer.toHexString(crcSumDec % 256);

		if (crcSumHex.length() < 2) {
			crcSumHex = "0" + crcSumHex;
		}

		String crcByteStr = crcSumHex;
		int dataCrcInt = Integer.parseInt(crcByteStr, 16);
		
		// The stored byte is read at length - 2; input shorter than two bytes throws
		// ArrayIndexOutOfBoundsException.
		int cmdCrcInt = Net.byte2int(cmd[cmd.length - 2]);

		// Only the checksum is compared; the 0x68 markers, the end byte and the frame length are
		// not examined here.
		if (cmdCrcInt == dataCrcInt) {
			return true;
		}

		return false;
	}

	/*
	 * 去掉包前5个字节中的FE前导字节，返回从68开始的帧
	 */
	public static final byte[] parseDatas(byte[] frame1) {
		// Number of bytes to drop from the front.
		int start = 0;

		// Scans exactly the first five positions and counts every 0xFE among them, wherever it
		// sits; input shorter than five bytes throws.
		for (int i = 0; i < 5; i++) {
			// Compared as 254, so the check matches the byte 0xFE.
			if (Net.byte2int(frame1[i]) == 254) {
				start++;
			}
		}

		// Drops start bytes from the front: FE FE FE FE 68 gives start 4 and a result that begins
		// at 0x68, and FE FE 68 followed by two non-FE bytes gives start 2.
		byte[] cmd = new byte[frame1.length - start];
		System.arraycopy(frame1, start, cmd, 0, frame1.length - start);
		return cmd;
	}
}
