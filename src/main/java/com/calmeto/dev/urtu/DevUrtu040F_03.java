/*
 * Builds eleven fixed 20-byte query frames, checks each reply frame for its segment index, and
 * joins the reply payloads into one 76-byte block that parse wraps as a DevData. A reply is
 * handled in three steps: parseDatas strips the 0xFE lead bytes, checkCrc tests the sum byte, and
 * the payload is read from offset 14 of the stripped frame. Segment 0 carries 32 payload bytes,
 * segments 1 and 2 carry 6, and segments 3 to 10 carry 4. format expects the replies in segment
 * order 0 to 10, the same order in which datFetchCmds lists its queries. The class keeps no
 * mutable state, only static constants.
 */
package com.calmeto.dev.urtu;

import static java.lang.System.arraycopy;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

public class DevUrtu040F_03 extends DevUrtu
{
	/**
	 * Payload length of segments 1 and 2. LEN4 below is the payload length of segments 3 to 10.
	 */
	private final static int LEN6 = 6;
	private final static int LEN4 = 4;
	/**
	 * Payload length of segment 0, the largest block, which starts the combined 76-byte buffer.
	 */
	private final static int SEG0_LEN = 32;
	/**
	 * Bytes of a stripped frame that are not payload: the 14 before the payload, plus the sum byte
	 * and the 0x16 end byte. A segment 0 reply must therefore be 32 + 16 = 48 bytes once its lead
	 * bytes are gone.
	 */
	private final static int PREFIX_SUFFIX = 16;

	/**
	 * Returns eleven frames whose list index matches the segment index checked in
	 * checkFormat4Segment and read in format. Each frame has four 0xFE bytes, then 0x68, then six
	 * bytes (bytes 9 and 10 stay zero from array creation), then 0x68, 0x11, 0x04, four selector
	 * bytes at 14 to 17, the sum at 18 and 0x16 at 19.
	 */
	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte n)
	{
		ArrayList<byte[]> pdus = new ArrayList<>();
		byte[] pdu = new byte[20];
		/* 查询 */
		pdu[0] = (byte) 0xFE;pdu[1] = (byte) 0xFE;pdu[2] = (byte) 0xFE;pdu[3] = (byte) 0xFE;
		pdu[4] = (byte) 0x68;pdu[5] = (byte) 0x86;pdu[6] = (byte) 0x45;pdu[7] = (byte) 0x73;pdu[8] = (byte) 0x22;
		pdu[11] = (byte) 0x68;
		pdu[12] = (byte) 0x11;
		pdu[13] = (byte) 0x04;
		pdu[14] = (byte) 0x36;pdu[15] = (byte) 0x37;pdu[16] = (byte) 0x33;pdu[17] = (byte) 0x37;
		pdu[pdu.length - 1] = (byte) 0x16;
		// fillCrc must run after bytes 4 to 17 are set, because it sums them as they stand. For
		// this first frame the sum is 796, and 796 % 256 = 28 (0x1C) is written to byte 18.
		fillCrc(pdu);

		pdus.add(pdu);

		// Every later frame repeats this header exactly; only the four bytes at 14 to 17 change,
		// so each one needs its own fillCrc call.
		pdu = new byte[20];
		/* 查询 */
		pdu[0] = (byte) 0xFE;pdu[1] = (byte) 0xFE;pdu[2] = (byte) 0xFE;pdu[3] = (byte) 0xFE;
		pdu[4] = (byte) 0x68;pdu[5] = (byte) 0x86;pdu[6] = (byte) 0x45;pdu[7] = (byte) 0x73;pdu[8] = (byte) 0x22;
		pdu[11] = (byte) 0x68;
		pdu[12] = (byte) 0x11;
		pdu[13] = (byte) 0x04;
		pdu[14] = (byte) 0x37;pdu[15] = (byte) 0x37;pdu[16] = (byte) 0x33;pdu[17] = (byte) 0x37;
		pdu[pdu.length - 1] = (byte) 0x16;
		fillCrc(pdu);

		pdus.add(pdu);

		pdu = new byte[20];
		/* 查询 */
		pdu[0] = (byte) 0xFE;pdu[1] = (byte) 0xFE;pdu[2] = (byte) 0xFE;pdu[3] = (byte) 0xFE;
		pdu[4] = (byte) 0x68;pdu[5] = (byte) 0x86;pdu[6] = (byte) 0x45;pdu[7] = (byte) 0x73;pdu[8] = (byte) 0x22;
		pdu[11] = (byte) 0x68;
		pdu[12] = (byte) 0x11;
		pdu[13] = (byte) 0x04;
		pdu[14] = (byte) 0x38;pdu[15] = (byte) 0x37;pdu[16] = (byte) 0x33;pdu[17] = (byte) 0x37;
		pdu[pdu.length - 1] = (byte) 0x16;
		fillCrc(pdu);

		pdus.add(pdu);

		pdu = new byte[20];
		/* 查询 */
		pdu[0] = (byte) 0xFE;pdu[1] = (byte) 0xFE;pdu[2] = (byte) 0xFE;pdu[3] = (byte) 0xFE;
		pdu[4] = (byte) 0x68;pdu[5] = (byte) 0x86;pdu[6] = (byte) 0x45;pdu[7] = (byte) 0x73;pdu[8] = (byte) 0x22;
		pdu[11] = (byte) 0x68;
		pdu[12] = (byte) 0x11;
		pdu[13] = (byte) 0x04;
		pdu[14] = (byte) 0x33;pdu[15] = (byte) 0x33;pdu[16] = (byte) 0x33;pdu[17] = (byte) 0x33;
		pdu[pdu.length - 1] = (byte) 0x16;
		fillCrc(pdu);

		pdus.add(pdu);

		pdu = new byte[20];
		/* 查询 */
		pdu[0] = (byte) 0xFE;pdu[1] = (byte) 0xFE;pdu[2] = (byte) 0xFE;pdu[3] = (byte) 0xFE;
		pdu[4] = (byte) 0x68;pdu[5] = (byte) 0x86;pdu[6] = (byte) 0x45;pdu[7] = (byte) 0x73;pdu[8] = (byte) 0x22;
		pdu[11] = (byte) 0x68;
		pdu[12] = (byte) 0x11;
		pdu[13] = (byte) 0x04;
		pdu[14] = (byte) 0x33;pdu[15] = (byte) 0x33;pdu[16] = (byte) 0x34;pdu[17] = (byte) 0x33;
		pdu[pdu.length - 1] = (byte) 0x16;
		fillCrc(pdu);

		pdus.add(pdu);

		pdu = new byte[20];
		/* 查询 */
		pdu[0] = (byte) 0xFE;pdu[1] = (byte) 0xFE;pdu[2] = (byte) 0xFE;pdu[3] = (byte) 0xFE;
		pdu[4] = (byte) 0x68;pdu[5] = (byte) 0x86;pdu[6] = (byte) 0x45;pdu[7] = (byte) 0x73;pdu[8] = (byte) 0x22;
		pdu[11] = (byte) 0x68;
		pdu[12] = (byte) 0x11;
		pdu[13] = (byte) 0x04;
		pdu[14] = (byte) 0x33;pdu[15] = (byte) 0x33;pdu[16] = (byte) 0x35;pdu[17] = (byte) 0x33;
		pdu[pdu.length - 1] = (byte) 0x16;
		fillCrc(pdu);

		pdus.add(pdu);

		pdu = new byte[20];
		/* 查询 */
		pdu[0] = (byte) 0xFE;pdu[1] = (byte) 0xFE;pdu[2] = (byte) 0xFE;pdu[3] = (byte) 0xFE;
		pdu[4] = (byte) 0x68;pdu[5] = (byte) 0x86;pdu[6] = (byte) 0x45;pdu[7] = (byte) 0x73;pdu[8] = (byte) 0x22;
		pdu[11] = (byte) 0x68;
		pdu[12] = (byte) 0x11;
		pdu[13] = (byte) 0x04;
		pdu[14] = (byte) 0x33;pdu[15] = (byte) 0x33;pdu[16] = (byte) 0x36;pdu[17] = (byte) 0x33;
		pdu[pdu.length - 1] = (byte) 0x16;
		fillCrc(pdu);

		pdus.add(pdu);

		pdu = new byte[20];
		/* 查询 */
		pdu[0] = (byte) 0xFE;pdu[1] = (byte) 0xFE;pdu[2] = (byte) 0xFE;pdu[3] = (byte) 0xFE;
		pdu[4] = (byte) 0x68;pdu[5] = (byte) 0x86;pdu[6] = (byte) 0x45;pdu[7] = (byte) 0x73;pdu[8] = (byte) 0x22;
		pdu[11] = (byte) 0x68;
		pdu[12] = (byte) 0x11;
		pdu[13] = (byte) 0x04;
		pdu[14] = (byte) 0x33;pdu[15] = (byte) 0x33;pdu[16] = (byte) 0x37;pdu[17] = (byte) 0x33;
		pdu[pdu.length - 1] = (byte) 0x16;
		fillCrc(pdu);

		pdus.add(pdu);

		pdu = new byte[20];
		/* 查询 */
		pdu[0] = (byte) 0xFE;pdu[1] = (byte) 0xFE;pdu[2] = (byte) 0xFE;pdu[3] = (byte) 0xFE;
		pdu[4] = (byte) 0x68;pdu[5] = (byte) 0x86;pdu[6] = (byte) 0x45;pdu[7] = (byte) 0x73;pdu[8] = (byte) 0x22;
		pdu[11] = (byte) 0x68;
		pdu[12] = (byte) 0x11;
		pdu[13] = (byte) 0x04;
		pdu[14] = (byte) 0x33;pdu[15] = (byte) 0x33;pdu[16] = (byte) 0x3c;pdu[17] = (byte) 0x33;
		pdu[pdu.length - 1] = (byte) 0x16;
		fillCrc(pdu);

		pdus.add(pdu);

		pdu = new byte[20];
		/* 查询 */
		pdu[0] = (byte) 0xFE;pdu[1] = (byte) 0xFE;pdu[2] = (byte) 0xFE;pdu[3] = (byte) 0xFE;
		pdu[4] = (byte) 0x68;pdu[5] = (byte) 0x86;pdu[6] = (byte) 0x45;pdu[7] = (byte) 0x73;pdu[8] = (byte) 0x22;
		pdu[11] = (byte) 0x68;
		pdu[12] = (byte) 0x11;
		pdu[13] = (byte) 0x04;
		pdu[14] = (byte) 0x33;pdu[15] = (byte) 0x33;pdu[16] = (byte) 0x3d;pdu[17] = (byte) 0x33;
		pdu[pdu.length - 1] = (byte) 0x16;
		fillCrc(pdu);

		pdus.add(pdu);

		pdu = new byte[20];
		/* 查询 */
		pdu[0] = (byte) 0xFE;pdu[1] = (byte) 0xFE;pdu[2] = (byte) 0xFE;pdu[3] = (byte) 0xFE;
		pdu[4] = (byte) 0x68;pdu[5] = (byte) 0x86;pdu[6] = (byte) 0x45;pdu[7] = (byte) 0x73;pdu[8] = (byte) 0x22;
		pdu[11] = (byte) 0x68;
		pdu[12] = (byte) 0x11;
		pdu[13] = (byte) 0x04;
		pdu[14] = (byte) 0x33;pdu[15] = (byte) 0x33;pdu[16] = (byte) 0x3e;pdu[17] = (byte) 0x33;
		pdu[pdu.length - 1] = (byte) 0x16;
		fillCrc(pdu);

		pdus.add(pdu);

		// Eleven frames, indexes 0 to 10, in the order the reply segments are expected.
		return pdus;
	}

	/**
	 * Returns true only when the reply for the given segment passes three checks in turn: exact
	 * stripped length, matching sum byte, and a non-null result from parsing its payload. Any
	 * other seg value returns false.
	 */
	@Override
	public boolean checkFormat4Segment(String pn, int seg, byte[] preDat)
	{
		switch(seg) {
			case 0: {
				// The length test comes before checkCrc and the payload copy, so both later steps
				// can index the frame safely. For example, a 52-byte reply with four 0xFE leads
				// strips to 48, which matches 32 + 16.
				byte[] dat = parseDatas(preDat);
				if(dat.length != SEG0_LEN + PREFIX_SUFFIX) {/* 无效的数据帧 */
					if(Log.isDebug()) {
						Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG0_LEN + PREFIX_SUFFIX, dat.length);
					}
					return false;
				}//if

				// checkCrc sums from index 0 of the stripped frame, which is the first 0x68. That
				// is the same range fillCrc covers from index 4 of an unstripped frame.
				if(!checkCrc(dat)) {
					if(Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					}
					return false;
				}

				// Offset 14 skips the ten bytes up to and including the length byte, plus the four
				// bytes after it. The parsed value is only tested for null and is not kept.
				UrtuSegmentVal seg00 = parseSeg0(dat, 14/* UrtuDat */, SEG0_LEN);
				if(seg00 == null) {
					return false;
				}
			}//case 0
			break;

			case 1: {
				byte[] dat = parseDatas(preDat);
				// Segments 1 and 2 need a 6 + 16 = 22-byte stripped frame.
				if(dat.length != LEN6 + PREFIX_SUFFIX) {/* 无效的数据帧 */
					if(Log.isDebug()) {
						Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, LEN6 + PREFIX_SUFFIX, dat.length);
					}
					return false;
				}//if

				if(!checkCrc(dat)) {
					if(Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					}
					return false;
				}

				UrtuSegmentVal seg01 = parseSeg1(dat, 14/* UrtuDat */, LEN6);
				if(seg01 == null) {
					return false;
				}
			}//case 1
			break;

			case 2: {
				byte[] dat = parseDatas(preDat);
				if(dat.length != LEN6 + PREFIX_SUFFIX) {/* 无效的数据帧 */
					if(Log.isDebug()) {
						Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, LEN6 + PREFIX_SUFFIX, dat.length);
					}
					return false;
				}//if

				if(!checkCrc(dat)) {
					if(Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					}
					return false;
				}

				UrtuSegmentVal seg02 = parseSeg2(dat, 14/* UrtuDat */, LEN6);
				if(seg02 == null) {
					return false;
				}
			}//case 2
			break;

			case 3: {
				byte[] dat = parseDatas(preDat);
				// Segments 3 to 10 need a 4 + 16 = 20-byte stripped frame.
				if(dat.length != LEN4 + PREFIX_SUFFIX) {/* 无效的数据帧 */
					if(Log.isDebug()) {
						Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, LEN4 + PREFIX_SUFFIX, dat.length);
					}
					return false;
				}//if

				if(!checkCrc(dat)) {
					if(Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					}
					return false;
				}

				UrtuSegmentVal seg03 = parseSeg3(dat, 14/* UrtuDat */, LEN4);
				if(seg03 == null) {
					return false;
				}
			}//case 3
			break;

			case 4: {
				byte[] dat = parseDatas(preDat);
				if(dat.length != LEN4 + PREFIX_SUFFIX) {/* 无效的数据帧 */
					if(Log.isDebug()) {
						Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, LEN4 + PREFIX_SUFFIX, dat.length);
					}
					return false;
				}//if

				if(!checkCrc(dat)) {
					if(Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					}
					return false;
				}

				UrtuSegmentVal seg04 = parseSeg4(dat, 14/* UrtuDat */, LEN4);
				if(seg04 == null) {
					return false;
				}
			}//case 4
			break;

			case 5: {
				byte[] dat = parseDatas(preDat);
				if(dat.length != LEN4 + PREFIX_SUFFIX) {/* 无效的数据帧 */
					if(Log.isDebug()) {
						Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, LEN4 + PREFIX_SUFFIX, dat.length);
					}
					return false;
				}//if

				if(!checkCrc(dat)) {
					if(Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					}
					return false;
				}

				UrtuSegmentVal seg05 = parseSeg5(dat, 14/* UrtuDat */, LEN4);
				if(seg05 == null) {
					return false;
				}
			}//case 5
			break;

			case 6: {
				byte[] dat = parseDatas(preDat);
				if(dat.length != LEN4 + PREFIX_SUFFIX) {/* 无效的数据帧 */
					if(Log.isDebug()) {
						Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, LEN4 + PREFIX_SUFFIX, dat.length);
					}
					return false;
				}//if

				if(!checkCrc(dat)) {
					if(Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					}
					return false;
				}

				UrtuSegmentVal seg06 = parseSeg6(dat, 14/* UrtuDat */, LEN4);
				if(seg06 == null) {
					return false;
				}
			}//case 6
			break;

			case 7: {
				byte[] dat = parseDatas(preDat);
				if(dat.length != LEN4 + PREFIX_SUFFIX) {/* 无效的数据帧 */
					if(Log.isDebug()) {
						Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, LEN4 + PREFIX_SUFFIX, dat.length);
					}
					return false;
				}//if

				if(!checkCrc(dat)) {
					if(Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					}
					return false;
				}

				UrtuSegmentVal seg07 = parseSeg7(dat, 14/* UrtuDat */, LEN4);
				if(seg07 == null) {
					return false;
				}
			}//case 7
			break;

			case 8: {
				byte[] dat = parseDatas(preDat);
				if(dat.length != LEN4 + PREFIX_SUFFIX) {/* 无效的数据帧 */
					if(Log.isDebug()) {
						Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, LEN4 + PREFIX_SUFFIX, dat.length);
					}
					return false;
				}//if

				if(!checkCrc(dat)) {
					if(Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					}
					return false;
				}

				UrtuSegmentVal seg08 = parseSeg8(dat, 14/* UrtuDat */, LEN4);
				if(seg08 == null) {
					return false;
				}
			}//case 8
			break;

			case 9: {
				byte[] dat = parseDatas(preDat);
				if(dat.length != LEN4 + PREFIX_SUFFIX) {/* 无效的数据帧 */
					if(Log.isDebug()) {
						Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, LEN4 + PREFIX_SUFFIX, dat.length);
					}
					return false;
				}//if

				if(!checkCrc(dat)) {
					if(Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					}
					return false;
				}

				UrtuSegmentVal seg09 = parseSeg9(dat, 14/* UrtuDat */, LEN4);
				if(seg09 == null) {
					return false;
				}
			}//case 9
			break;

			case 10: {
				byte[] dat = parseDatas(preDat);
				if(dat.length != LEN4 + PREFIX_SUFFIX) {/* 无效的数据帧 */
					if(Log.isDebug()) {
						Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, LEN4 + PREFIX_SUFFIX, dat.length);
					}
					return false;
				}//if

				if(!checkCrc(dat)) {
					if(Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					}
					return false;
				}

				UrtuSegmentVal seg10 = parseSeg10(dat, 14/* UrtuDat */, LEN4);
				if(seg10 == null) {
					return false;
				}
			}//case 10
			break;

			// Any index outside 0 to 10 fails without reading preDat.
			default:
				return false;
		}//switch

		// Reached only through a case's break, after all three checks have passed.
		return true;
	}

	/**
	 * Concatenates the payloads of the eleven replies into one buffer: segment 0 at 0..31, segment
	 * 1 at 32..37, segment 2 at 38..43, then segments 3 to 10 in 4-byte steps from 44 to 75.
	 * Nothing is checked here, so every frame should already have passed checkFormat4Segment. A
	 * short frame, or a list with fewer than eleven entries, makes the call throw.
	 */
	@Override
	public byte[] format(ArrayList<byte[]> datas)
	{
		// 32 + 6*2 + 4*8 = 76 bytes, the exact size that parse requires.
		int len = SEG0_LEN + LEN6 * 2 + LEN4 * 8;
		byte[] data = new byte[len];

		int destPos = 0, segLen = SEG0_LEN, sorPos = 14/* UrtuDat */;
		byte[] seg;
		// Each reply is stripped again with parseDatas, so sorPos 14 points at the payload just as
		// it did during validation.
		seg = parseDatas(datas.get(0));	//00
		arraycopy(seg, sorPos, data, destPos, segLen);

		destPos += segLen;
		// destPos is now 32; segments 1 and 2 each copy 6 bytes.
		segLen = LEN6;
		seg = parseDatas(datas.get(1));	//01
		arraycopy(seg, sorPos, data, destPos, segLen);

		destPos += segLen;
		seg = parseDatas(datas.get(2));	//02
		arraycopy(seg, sorPos, data, destPos, segLen);

		destPos += segLen;
		// destPos is now 44; from here every segment copies 4 bytes.
		segLen = LEN4;
		seg = parseDatas(datas.get(3));	//03
		arraycopy(seg, sorPos, data, destPos, segLen);

		destPos += segLen;
		seg = parseDatas(datas.get(4));	//04
		arraycopy(seg, sorPos, data, destPos, segLen);

		destPos += segLen;
		seg = parseDatas(datas.get(5));	//05
		arraycopy(seg, sorPos, data, destPos, segLen);

		destPos += segLen;
		seg = parseDatas(datas.get(6));	//06
		arraycopy(seg, sorPos, data, destPos, segLen);

		destPos += segLen;
		seg = parseDatas(datas.get(7));	//07
		arraycopy(seg, sorPos, data, destPos, segLen);

		destPos += segLen;
		seg = parseDatas(datas.get(8));	//08
		arraycopy(seg, sorPos, data, destPos, segLen);

		destPos += segLen;
		seg = parseDatas(datas.get(9));	//09
		arraycopy(seg, sorPos, data, destPos, segLen);

		destPos += segLen;
		seg = parseDatas(datas.get(10));//10
		// The last copy fills 72..75, so the buffer ends exactly full.
		arraycopy(seg, sorPos, data, destPos, segLen);
		return data;
	}

	/**
	 * Accepts only a 76-byte buffer laid out as format builds it. Any other length returns null
	 * before any object is made.
	 */
	@Override
	public DevData parse(final byte[] data)
	{
		final int len = SEG0_LEN + LEN6 * 2 + LEN4 * 8;
		if(data.length != len) {
			return null;
		}
		final DevDataUrtu040F_01 urtuDat = new DevDataUrtu040F_01(this, data);
		// The wrapper is returned only when parseUrtuSegments accepts the buffer; otherwise the
		// caller gets null, just as for a wrong length.
		if(urtuDat.parseUrtuSegments(data)) {
			return urtuDat;
		}
		else {
			return null;
		}
	}

	/**
	 * Copies segLen bytes from srcPos into a fresh array, then returns null unless segLen is 32.
	 * Otherwise it hands the copy to parseUrtuSegment with segment index 0. The copy runs before
	 * the length test, so an out-of-range srcPos throws from arraycopy instead of returning null.
	 */
	private final UrtuSegmentVal parseSeg0(final byte[] data, final int srcPos, final int segLen)
	{
		final byte[] seg0 = new byte[segLen];
		arraycopy(data, srcPos, seg0, 0/* 目标从0下标开始解析 */, segLen);

		if(segLen != SEG0_LEN) {	/* 长度必须要相等 */
			return null;
		}
		return parseUrtuSegment(0, seg0);
	}

	/**
	 * Same pattern for segment 1, requiring a 6-byte payload. parseSeg2 below repeats it with
	 * index 2.
	 */
	private final UrtuSegmentVal parseSeg1(byte[] data, int srcPos, int segLen)
	{
		final byte[] seg1 = new byte[segLen];
		arraycopy(data, srcPos, seg1, 0/* 目标从0下标开始解析 */, segLen);

		if(segLen != LEN6) {	/* 长度必须要相等 */
			return null;
		}
		return parseUrtuSegment(1, seg1);
	}

	private final UrtuSegmentVal parseSeg2(byte[] data, int srcPos, int segLen)
	{
		final byte[] seg2 = new byte[segLen];
		arraycopy(data, srcPos, seg2, 0/* 目标从0下标开始解析 */, segLen);

		if(segLen != LEN6) {	/* 长度必须要相等 */
			return null;
		}
		return parseUrtuSegment(2, seg2);
	}

	/**
	 * parseSeg3 to parseSeg10 all follow this shape, requiring a 4-byte payload and passing their
	 * own index, 3 to 10, to parseUrtuSegment.
	 */
	private final UrtuSegmentVal parseSeg3(byte[] data, int srcPos, int segLen)
	{
		final byte[] seg3 = new byte[segLen];
		arraycopy(data, srcPos, seg3, 0/* 目标从0下标开始解析 */, segLen);

		if(segLen != LEN4) {	/* 长度必须要相等 */
			return null;
		}
		return parseUrtuSegment(3, seg3);
	}

	private final UrtuSegmentVal parseSeg4(byte[] data, int srcPos, int segLen)
	{
		final byte[] seg4 = new byte[segLen];
		arraycopy(data, srcPos, seg4, 0/* 目标从0下标开始解析 */, segLen);

		if(segLen != LEN4) {	/* 长度必须要相等 */
			return null;
		}
		return parseUrtuSegment(4, seg4);
	}

	/**
	 * Segment 5; its only difference from its neighbours is the index passed on.
	 */
	private final UrtuSegmentVal parseSeg5(byte[] data, int srcPos, int segLen)
	{
		final byte[] seg5 = new byte[segLen];
		arraycopy(data, srcPos, seg5, 0/* 目标从0下标开始解析 */, segLen);

		if(segLen != LEN4) {	/* 长度必须要相等 */
			return null;
		}
		return parseUrtuSegment(5, seg5);
	}

	private final UrtuSegmentVal parseSeg6(byte[] data, int srcPos, int segLen)
	{
		final byte[] seg6 = new byte[segLen];
		arraycopy(data, srcPos, seg6, 0/* 目标从0下标开始解析 */, segLen);

		if(segLen != LEN4) {	/* 长度必须要相等 */
			return null;
		}
		return parseUrtuSegment(6, seg6);
	}

	private final UrtuSegmentVal parseSeg7(byte[] data, int srcPos, int segLen)
	{
		final byte[] seg7 = new byte[segLen];
		arraycopy(data, srcPos, seg7, 0/* 目标从0下标开始解析 */, segLen);

		if(segLen != LEN4) {	/* 长度必须要相等 */
			return null;
		}
		return parseUrtuSegment(7, seg7);
	}

	/**
	 * Segment 8, with the same 4-byte rule.
	 */
	private final UrtuSegmentVal parseSeg8(byte[] data, int srcPos, int segLen)
	{
		final byte[] seg8 = new byte[segLen];
		arraycopy(data, srcPos, seg8, 0/* 目标从0下标开始解析 */, segLen);

		if(segLen != LEN4) {	/* 长度必须要相等 */
			return null;
		}
		return parseUrtuSegment(8, seg8);
	}

	private final UrtuSegmentVal parseSeg9(byte[] data, int srcPos, int segLen)
	{
		final byte[] seg9 = new byte[segLen];
		arraycopy(data, srcPos, seg9, 0/* 目标从0下标开始解析 */, segLen);

		if(segLen != LEN4) {	/* 长度必须要相等 */
			return null;
		}
		return parseUrtuSegment(9, seg9);
	}

	/**
	 * Segment 10, the last one that checkFormat4Segment accepts.
	 */
	private final UrtuSegmentVal parseSeg10(byte[] data, int srcPos, int segLen)
	{
		final byte[] seg10 = new byte[segLen];
		arraycopy(data, srcPos, seg10, 0/* 目标从0下标开始解析 */, segLen);

		if(segLen != LEN4) {	/* 长度必须要相等 */
			return null;
		}
		return parseUrtuSegment(10, seg10);
	}

	/* 校验和：从第一个 0x68 起累加到倒数第三个字节，取模 256 */
	public final static void fillCrc(final byte[] dat)
	{
		// Works on an unstripped frame in place; the result is written into the frame rather than
		// returned.
		int ret = 0;
		// Starting at 4 skips the four 0xFE lead bytes. The loop stops before the sum byte and the
		// end byte, so for a 20-byte frame it adds indexes 4 to 17.
		for(int i = 4;i < dat.length - 2;i++) {
			ret += Net.byte2int(dat[i]);
		}
		// The hex string round trip leaves the value unchanged. For example, 796 % 256 = 28
		// becomes "1c" and parses back to 28.
		String hexStr = Integer.toHexString(ret % 256);
		hexStr = hexStr.length() < 2 ? "0" + hexStr : hexStr;

		byte[] cs = Net.int2byte(Integer.parseInt(hexStr, 16));
		// The sum goes into the second-to-last byte, index 18 of a 20-byte frame, just before the
		// 0x16 end byte.
		System.arraycopy(new byte[] { cs[3] }, 0, dat, dat.length - 2, 1);
	}

	public final boolean checkCrc(final byte[] dat)
	{
		// Expects a frame already passed through parseDatas, so the sum starts at index 0. A
		// stripped 16-byte query frame adds indexes 0 to 13 and compares the result with index 14.
		int ret = 0;
		for(int i = 0;i < dat.length - 2;i++) {
			ret += Net.byte2int(dat[i]);
		}
		String hexStr = Integer.toHexString(ret % 256);
		hexStr = hexStr.length() < 2 ? "0" + hexStr : hexStr;
		// The stored sum byte is read through Net.byte2int and compared with ret % 256. A frame of
		// two bytes sums nothing and passes only if byte 0 is 0.
		if(Net.byte2int(dat[dat.length - 2]) == Integer.parseInt(hexStr, 16)) {
			return true;
		}
		else {
			return false;
		}
	}

	/* 去掉帧头的 0xFE 前导字节 */
	public final static byte[] parseDatas(final byte[] data)
	{
		// Only the first five positions are inspected, so data must hold at least five bytes or
		// the loop throws.
		int cnt = 0;
		// This counts every 0xFE among those five positions, not only a leading run, and then
		// drops that many bytes from the front.
		for(int i = 0;i < 5;i++) {
			if(Net.byte2int(data[i]) == 254) {
				cnt++;
			}
		}//for
		// For a query frame, four 0xFE bytes give cnt = 4, and the 20 bytes become 16 with 0x68 at
		// index 0. That is the layout checkCrc and offset 14 rely on.
		byte[] dat = new byte[data.length - cnt];
		arraycopy(data, cnt, dat, 0, data.length - cnt);
		return dat;
	}
}
