/*
 * Talks to a device whose frames are 0x7E, then each payload byte written as two ASCII hex-digit
 * bytes, then 0x0D. datFetchCmds builds two request frames through fillCrc. checkFormat4Segment
 * decodes each reply with parseDatas, checks its length and its checksum on the raw text, and
 * parses its data block. format joins the two decoded data blocks, and parse hands the 104-byte
 * result to DevDataUrtu070DCapeSolar.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Log;
import misc.Misc;
import misc.Net;

public class DevUrtu070DCapeSolar02 extends DevUrtu {
	/**
	 * bytes数据结构（解码后）， 前缀 (7 bytes) + 数据 + 校验与帧尾 (3 bytes)
	 * */
	private static final int PREFIX_SUFFIX = 10; 
	/**
	 * Data byte counts of the first and second reply, which follow a 7-byte decoded prefix;
	 * decoded frames are these plus PREFIX_SUFFIX, 73 and 51 bytes.
	 */
	private static final int SEG0_LEN = 63;
	private static final int SEG1_LEN = 41;

	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte addr) {
		ArrayList<byte[]> cmds = new ArrayList<byte[]>();

		byte[] dat;

		// The two 0x00 bytes before 0x0D are placeholders that fillCrc encodes and then overwrites
		// with checksum text; the two requests differ only in the byte at index 4.
		final byte[] datHigh = new byte[]{'~', 0x26, 0x00, 'F', 'B', (byte) 0xe0, 0x02, addr, 0x00, 0x00, 0x0d};
		dat = fillCrc(datHigh);
		cmds.add(dat);

		final byte[] datLow = new byte[]{'~', 0x26, 0x00, 'F', 'D', (byte) 0xe0, 0x02, addr, 0x00, 0x00, 0x0d};
		dat = fillCrc(datLow);
		cmds.add(dat);

		return cmds;
	}

	@Override
	public boolean checkFormat4Segment(String pn, int segIndex, byte[] bs) {
		// The raw reply must have even length because parseDatas halves everything between the
		// first and last byte. A null reply reaches the debug log below before returning, which
		// logs a null length.
		if (bs == null || (bs.length % 2) != 0) {
			if (Log.isDebug()) {
				Log.debug("The returned byte data is an odd number,pn: %s,need: %d", pn, bs == null ? null : Integer.valueOf(bs.length));
			}
			return false;
		} else {
			byte[] datas = parseDatas(bs);
			if (segIndex == 0) {
				// 73 decoded bytes means a raw reply of 144: 0x7E, 142 hex-text bytes, 0x0D.
				int need = SEG0_LEN + PREFIX_SUFFIX;
				if (datas.length != need) {
					if (Log.isDebug()) {
						Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, need, bs.length);
					}
					return false;
				} else if (!checkCrc(bs)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(bs));
					}
					return false;
				} else {
					// A null result from parseUrtuSegment rejects the reply.
					return parseSeg0(datas, 7, 63) != null;
				}
			} else if (segIndex == 1) {
				int need = SEG1_LEN + PREFIX_SUFFIX;
				if (datas.length != need) {
					if (Log.isDebug()) {
						Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, need, bs.length);
					}
					return false;
				} else if (!checkCrc(bs)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(bs));
					}
					return false;
				} else {
					return parseSeg1(datas, 7, 41) != null;
				}
			}

			return false;
		}

	}

	@Override
	public byte[] format(ArrayList<byte[]> list) {
		// Relies on both replies having passed checkFormat4Segment: 73 + 51 - 20 = 104 bytes,
		// segment 0 data first.
		int allMsgLen = parseDatas(list.get(0)).length + parseDatas(list.get(1)).length - PREFIX_SUFFIX*2;

		byte[] out = new byte[allMsgLen];
		System.arraycopy(parseDatas(list.get(0)), 7, out, 0, 63);
		System.arraycopy(parseDatas(list.get(1)), 7, out, 63, 41);
		return out;
	}

	@Override
	public DevData parse(byte[] dat) {
		if (dat.length != 63 + 41) {
			return null;
		}
		DevDataUrtu070DCapeSolar data = new DevDataUrtu070DCapeSolar(this,dat);
		return data.parseUrtuSegments(dat) ? data : null;
	}

	private final UrtuSegmentVal parseSeg0(byte[] dat, int offset, int fmtSegLen) {

		byte[] bytes = new byte[fmtSegLen];
		System.arraycopy(dat, offset,bytes,0, fmtSegLen);

		return fmtSegLen == SEG0_LEN ?  this.parseUrtuSegment(0, bytes) : null;

	}

	private final UrtuSegmentVal parseSeg1(byte[] dat, int offset, int fmtSegLen) {

		byte[] bytes = new byte[fmtSegLen];
		System.arraycopy(dat, offset,bytes,0, fmtSegLen);

		return fmtSegLen == SEG1_LEN ?  this.parseUrtuSegment(1, bytes) : null;

	}

	/**
	 * 在给定 数据上加 校验以及补齐结束位置
	 */
	public static final byte[] fillCrc(byte[] dat) {
		byte[] b = datasChange(dat);
		short chksum = 0;
		// Sums the encoded bytes after 0x7E, stopping before the four checksum bytes and 0x0D; the
		// short wraps on overflow, and the sent value is its two's complement, so sum plus
		// checksum is zero in 16 bits.
		for (int i = 1; i < b.length - 5; i++) {
			chksum += Net.byte2int(b[i]);
		}
		byte[] chksumBytes = dataChange(Net.short2byte((short) (~chksum + 1)));

		System.arraycopy(chksumBytes, 0, b, b.length - 5, chksumBytes.length);

		return b;
	}

	public final boolean checkCrc(byte[] dat) {

		short chksum = 0;
		// Same range as fillCrc; the four text bytes before 0x0D are decoded to two bytes by
		// parseData before comparing with the negated sum.
		for (int i = 1; i < dat.length - 5; i++) {
			chksum += Net.byte2int(dat[i]);
		}

		byte[] crc = new byte[4];

		System.arraycopy(dat, dat.length - 5, crc, 0, crc.length);

		return Net.byte2short(parseData(crc),0) == (short) (~chksum + 1);
	}

	/**
	 * Each character of the hex text becomes one byte holding that character's code, so 0x26 gives
	 * text 26 and then bytes 0x32 0x36, doubling the length.
	 */
	private static final byte[] dataChange(byte[] dat) {
		String datHexStr = Net.byte2HexStr(dat);
		StringBuilder newDatHexStr = new StringBuilder();
		for (int i = 0; i < datHexStr.length(); i++) {
			char ch = datHexStr.charAt(i);
			newDatHexStr.append(Misc.printf2Str("%02X", Integer.valueOf(ch)));
		}
		return Net.hex2bytes(newDatHexStr.toString());
	}

	/**
	 * Reverses dataChange: each hex-digit pair is read as a character code, and the characters are
	 * parsed back as hex, so 0x32 0x36 gives 0x26.
	 */
	public static final byte[] parseData(byte[] dat) {
		if (dat.length % 2 != 0) {
			Log.debug("指令格式错误");
			return null;
		}

		String datHexStr = Net.byte2HexStr(dat);
		StringBuffer newDatHexStr = new StringBuffer();
		String str = "";
		for (int i = 0; i < datHexStr.length() - 1; i += 2) {
			str = datHexStr.substring(i, i + 2);
			newDatHexStr.append((char) Integer.parseInt(str, 16));
		}
		return Net.hex2bytes(newDatHexStr.toString());
	}

	/**
	 * Drops the first and last byte, encodes the rest, and writes 0x7E and 0x0D as the new ends
	 * whatever the old ones were.
	 */
	public static final byte[] datasChange(byte[] dat) {
		byte[] res = new byte[dat.length - 2];
		System.arraycopy(dat, 1, res, 0, res.length);
		byte[] res2 = dataChange(res);
		byte[] res3 = new byte[res2.length + 2];
		res3[0] = 0x7E;
		res3[res3.length - 1] = 0x0D;
		System.arraycopy(res2, 0, res3, 1, res2.length);
		return res3;
	}

	public static final byte[] parseDatas(byte[] dat) {
		byte[] res = new byte[dat.length - 2];
		System.arraycopy(dat, 1, res, 0, res.length);
		byte[] res2 = parseData(res);
		byte[] res3 = new byte[res2.length + 2];
		res3[0] = 0x7E;
		res3[res3.length - 1] = 0x0D;
		System.arraycopy(res2, 0, res3, 1, res2.length);
		return res3;
	}
}
