/*
 * Polls a device with seven read frames that share one layout: four 0xFE lead bytes, 0x68, a
 * 6-byte address taken from pn, 0x68, the bytes 0x11 and 0x04, four data bytes, a byte-sum
 * checksum and 0x16. parseDatas strips the 0xFE leads from each reply. The reply is then checked
 * for length and checksum, and its payload from index 14 is parsed as one of segments 0 to 6.
 * format joins the seven payloads into a 30-byte block, and parse turns that block into a
 * DevDataUrtu040E_01.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

public class DevUrtu0415_02 extends DevUrtu {

	/**
	 * Bytes of a stripped reply outside its payload: 14 before it, then the checksum and 0x16
	 * after it.
	 */
	private static final int PREFIX_SUFFIX = 16;
	/**
	 * Payload sizes: segments 0–1 carry 6 bytes, 2–4 carry 4, 5–6 carry 3, giving 6·2 + 4·3 + 3·2
	 * = 30.
	 */
	private static final int LEN6 = 6;
	private static final int LEN4 = 4;
	private static final int LEN3 = 3;

	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte addr) {
		ArrayList<byte[]> cmds = new ArrayList<byte[]>();

		// The seven frames differ only in the four bytes at indexes 14–17; the checksum slot at
		// index 18 starts as 0 and is filled by fillCrc.
		byte[] datC1 = new byte[] { (byte) 0xFE, (byte) 0xFE, (byte) 0xFE, (byte) 0xFE, 0x68, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x68, 0x11, 0x04, 0x37, 0x37, 0x33, 0x37,
				0x00, 0x16 };
		// pn is read as hex, and its first 6 bytes fill indexes 5–10 of every frame, so it must
		// yield at least 6 bytes.
		byte[] pnBytes = Net.hex2bytes(pn);
		System.arraycopy(pnBytes, 0, datC1, 5, 6);// 5,:L6:设备地址域
		// Must run after the address is copied in, since the checksum covers the address bytes.
		fillCrc(datC1);
		cmds.add(datC1);

		byte[] datC2 = new byte[] { (byte) 0xFE, (byte) 0xFE, (byte) 0xFE, (byte) 0xFE, 0x68, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x68, 0x11, 0x04, 0x38, 0x37, 0x33, 0x37,
				0x00, 0x16 };
		System.arraycopy(pnBytes, 0, datC2, 5, 6);// 5,:L6:设备地址域
		fillCrc(datC2);
		cmds.add(datC2);

		byte[] datC3 = new byte[] { (byte) 0xFE, (byte) 0xFE, (byte) 0xFE, (byte) 0xFE, 0x68, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x68, 0x11, 0x04, 0x33, 0x33, 0x33, 0x33,
				0x00, 0x16 };
		System.arraycopy(pnBytes, 0, datC3, 5, 6);// 5,:L6:设备地址域
		fillCrc(datC3);
		cmds.add(datC3);

		byte[] datC4 = new byte[] { (byte) 0xFE, (byte) 0xFE, (byte) 0xFE, (byte) 0xFE, 0x68, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x68, 0x11, 0x04, 0x33, 0x33, 0x34, 0x33,
				0x00, 0x16 };
		System.arraycopy(pnBytes, 0, datC4, 5, 6);// 5,:L6:设备地址域
		fillCrc(datC4);
		cmds.add(datC4);

		byte[] datC5 = new byte[] { (byte) 0xFE, (byte) 0xFE, (byte) 0xFE, (byte) 0xFE, 0x68, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x68, 0x11, 0x04, 0x33, 0x33, 0x35, 0x33,
				0x00, 0x16 };
		System.arraycopy(pnBytes, 0, datC5, 5, 6);// 5,:L6:设备地址域
		fillCrc(datC5);
		cmds.add(datC5);

		byte[] datC6 = new byte[] { (byte) 0xFE, (byte) 0xFE, (byte) 0xFE, (byte) 0xFE, 0x68, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x68, 0x11, 0x04, 0x33, 0x33, 0x36, 0x35,
				0x00, 0x16 };
		System.arraycopy(pnBytes, 0, datC6, 5, 6);// 5,:L6:设备地址域
		fillCrc(datC6);
		cmds.add(datC6);

		byte[] datC7 = new byte[] { (byte) 0xFE, (byte) 0xFE, (byte) 0xFE, (byte) 0xFE, 0x68, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x68, 0x11, 0x04, 0x33, 0x33, 0x37, 0x35,
				0x00, 0x16 };
		System.arraycopy(pnBytes, 0, datC7, 5, 6);// 5,:L6:设备地址域
		fillCrc(datC7);
		cmds.add(datC7);

		return cmds;
	}

	@Override
	public boolean checkFormat4Segment(String pn, int sequence, byte[] raw) {
		// Every branch first strips the 0xFE leads and then checks the stripped length, e.g. 6 +
		// 16 = 22 bytes for sequences 0 and 1.
		if (sequence == 0) {
			byte[] targetdata = parseDatas(raw);
			if ((targetdata.length != LEN6 + PREFIX_SUFFIX)) {
				if (Log.isDebug()) Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, LEN6 + PREFIX_SUFFIX, targetdata.length);
				return false;
			}
			if (!checkCrc(targetdata)) {
				if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(targetdata));
				return false;
			}
			// The payload is read from index 14, right after the 14 header bytes that remain once
			// the 0xFE leads are gone.
			return this.parseSeg1(targetdata, 14, LEN6) == null ? false : true;
		} else if (sequence == 1) {
			byte[] targetdata = parseDatas(raw);
			if (targetdata.length != LEN6 + PREFIX_SUFFIX) {
				if (Log.isDebug()) Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, LEN6 + PREFIX_SUFFIX, targetdata.length);
				return false;
			}
			if (!checkCrc(targetdata)) {
				if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(targetdata));
				return false;
			}
			return this.parseSeg2(targetdata, 14, LEN6) == null ? false : true;
		} else if (sequence == 2) {
			byte[] targetdata = parseDatas(raw);
			// Sequences 2 to 4 carry 4-byte payloads, so a stripped reply must be 20 bytes.
			if (targetdata.length != LEN4 + PREFIX_SUFFIX) {
				if (Log.isDebug()) Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, LEN4 + PREFIX_SUFFIX, targetdata.length);
				return false;
			}
			if (!checkCrc(targetdata)) {
				if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(targetdata));
				return false;
			}
			return this.parseSeg3(targetdata, 14, LEN4) == null ? false : true;
		} else if (sequence == 3) {
			byte[] targetdata = parseDatas(raw);
			if (targetdata.length != LEN4 + PREFIX_SUFFIX) {
				if (Log.isDebug()) Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, LEN4 + PREFIX_SUFFIX, targetdata.length);
				return false;
			}
			if (!checkCrc(targetdata)) {
				if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(targetdata));
				return false;
			}
			return this.parseSeg4(targetdata, 14, LEN4) == null ? false : true;
		} else if (sequence == 4) {
			byte[] targetdata = parseDatas(raw);
			if (targetdata.length != LEN4 + PREFIX_SUFFIX) {
				if (Log.isDebug()) Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, LEN4 + PREFIX_SUFFIX, targetdata.length);
				return false;
			}
			if (!checkCrc(targetdata)) {
				if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(targetdata));
				return false;
			}
			return this.parseSeg5(targetdata, 14, LEN4) == null ? false : true;
		} else if (sequence == 5) {
			byte[] targetdata = parseDatas(raw);
			// Sequences 5 and 6 carry 3-byte payloads, so a stripped reply must be 19 bytes.
			if (targetdata.length != LEN3 + PREFIX_SUFFIX) {
				if (Log.isDebug()) Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, LEN3 + PREFIX_SUFFIX, targetdata.length);
				return false;
			}
			if (!checkCrc(targetdata)) {
				if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(targetdata));
				return false;
			}
			return this.parseSeg6(targetdata, 14, LEN3) == null ? false : true;
		} else if (sequence == 6) {
			byte[] targetdata = parseDatas(raw);
			if (targetdata.length != LEN3 + PREFIX_SUFFIX) {
				if (Log.isDebug()) Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, LEN3 + PREFIX_SUFFIX, targetdata.length);
				return false;
			}
			if (!checkCrc(targetdata)) {
				if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(targetdata));
				return false;
			}
			return this.parseSeg7(targetdata, 14, LEN3) == null ? false : true;
		}
		// Sequences outside 0–6 are rejected.
		return false;
	}

	@Override
	public byte[] format(ArrayList<byte[]> segs) {
		// Fixed 30-byte result; segments must come in order 0–6 and already checked, because each
		// copy relies on index 14 and the payload size.
		byte[] send = new byte[LEN6 * 2 + LEN4 * 3 + LEN3 * 2];

		byte[] da1 = parseDatas(segs.get(0));
		// Layout: segment 0 at 0–5, 1 at 6–11, 2 at 12–15, 3 at 16–19, 4 at 20–23, 5 at 24–26, 6
		// at 27–29.
		System.arraycopy(da1, 14, send, 0, LEN6);

		byte[] da2 = parseDatas(segs.get(1));
		System.arraycopy(da2, 14, send, LEN6, LEN6);

		byte[] da3 = parseDatas(segs.get(2));
		System.arraycopy(da3, 14, send, LEN6 * 2, LEN4);

		byte[] da4 = parseDatas(segs.get(3));
		System.arraycopy(da4, 14, send, LEN6 * 2 + LEN4, LEN4);

		byte[] da5 = parseDatas(segs.get(4));
		System.arraycopy(da5, 14, send, LEN6 * 2 + LEN4 * 2, LEN4);

		byte[] da6 = parseDatas(segs.get(5));
		System.arraycopy(da6, 14, send, LEN6 * 2 + LEN4 * 3, LEN3);

		byte[] da7 = parseDatas(segs.get(6));
		System.arraycopy(da7, 14, send, LEN6 * 2 + LEN4 * 3 + LEN3, LEN3);

		return send;
	}

	@Override
	public DevData parse(byte[] dat) {
		// 6 * 5 = 30 is the size format produces; any other length, or a failed parseUrtuSegments,
		// gives null.
		if (dat.length != (6 * 5)) return null;
		DevDataUrtu040E_01 devUrtu = new DevDataUrtu040E_01(this, dat);
		return devUrtu.parseUrtuSegments(dat) ? devUrtu : null;
	}

	/**
	 * Copies len bytes from offset and parses them as segment 0; the size check fails only when
	 * len is not 6.
	 */
	private final UrtuSegmentVal parseSeg1(byte[] raw, int offset, int len) {
		byte[] dat = new byte[len];
		System.arraycopy(raw, offset, dat, 0, len);
		if (dat.length != 6) return null;
		return this.parseUrtuSegment(0, dat);// SEG1
	}

	/**
	 * Same as parseSeg1, as segment 1 with 6 bytes.
	 */
	private final UrtuSegmentVal parseSeg2(byte[] raw, int offset, int len) {
		byte[] dat = new byte[len];
		System.arraycopy(raw, offset, dat, 0, len);
		if (dat.length != 6) return null;
		return this.parseUrtuSegment(1, dat);// SEG2
	}

	/**
	 * Same pattern, as segment 2 with 4 bytes.
	 */
	private final UrtuSegmentVal parseSeg3(byte[] raw, int offset, int len) {
		byte[] dat = new byte[len];
		System.arraycopy(raw, offset, dat, 0, len);
		if (dat.length != 4) return null;
		return this.parseUrtuSegment(2, dat);// SEG3
	}

	/**
	 * Same pattern, as segment 3 with 4 bytes.
	 */
	private final UrtuSegmentVal parseSeg4(byte[] raw, int offset, int len) {
		byte[] dat = new byte[len];
		System.arraycopy(raw, offset, dat, 0, len);
		if (dat.length != 4) return null;
		return this.parseUrtuSegment(3, dat);// SEG4
	}

	/**
	 * Same pattern, as segment 4 with 4 bytes.
	 */
	private final UrtuSegmentVal parseSeg5(byte[] raw, int offset, int len) {
		byte[] dat = new byte[len];
		System.arraycopy(raw, offset, dat, 0, len);
		if (dat.length != 4) return null;
		return this.parseUrtuSegment(4, dat);// SEG5
	}

	/**
	 * Same pattern, as segment 5 with 3 bytes.
	 */
	private final UrtuSegmentVal parseSeg6(byte[] raw, int offset, int len) {
		byte[] dat = new byte[len];
		System.arraycopy(raw, offset, dat, 0, len);
		if (dat.length != 3) return null;
		return this.parseUrtuSegment(5, dat);// SEG6
	}

	/**
	 * Same pattern, as segment 6 with 3 bytes.
	 */
	private final UrtuSegmentVal parseSeg7(byte[] raw, int offset, int len) {
		byte[] dat = new byte[len];
		System.arraycopy(raw, offset, dat, 0, len);
		if (dat.length != 3) return null;
		return this.parseUrtuSegment(6, dat);// SEG7
	}

	/** Writes the byte sum (mod 256) of the frame after the 4 0xFE lead bytes into the checksum position. */
	public static final void fillCrc(byte[] dat) {
		int checkSum = 0;
		// Starts at index 4 to skip the four 0xFE leads and stops before the last two bytes, so a
		// 20-byte frame sums indexes 4–17, from the first 0x68 to the last data byte.
		for (int i = 4; i < dat.length - 2; i++)
			checkSum += Net.byte2int(dat[i]);
		// The hex text round trip leaves the value unchanged: a sum of 419 gives 419 % 256 = 163,
		// text "a3", parsed back to 163.
		String hexCks = Integer.toHexString(checkSum % 256);
		hexCks = hexCks.length() < 2 ? ("0" + hexCks) : hexCks;
		// Element 3 of the Net.int2byte result becomes the checksum byte, written at length − 2,
		// just before the closing 0x16.
		byte iv = Net.int2byte(Integer.parseInt(hexCks, 16))[3];
		System.arraycopy(new byte[] { iv }, 0, dat, dat.length - 2, 1);
	}

	public static final boolean checkCrc(byte[] da) {
		int src = 0;
		// Starts at index 0, so da must already be stripped by parseDatas; it then sums the same
		// span fillCrc covers, from 0x68 through the last payload byte.
		for (int i = 0; i < da.length - 2; i++)
			src += Net.byte2int(da[i]);
		String hexCs = Integer.toHexString(src % 256);
		hexCs = hexCs.length() < 2 ? ("0" + hexCs) : hexCs;
		int dest = Integer.parseInt(hexCs, 16);
		// Compares with the checksum byte at length − 2.
		return Net.byte2int(da[da.length - 2]) == dest;
	}

	/** Strips the leading 0xFE bytes found within the first 5 bytes. */
	public static final byte[] parseDatas(byte[] raw) {
		int preaddCount = 0;
		// Counts every 0xFE among indexes 0–4, adjacent or not, so raw needs at least 5 bytes;
		// that many bytes are then dropped from the front.
		for (int i = 0; i < 5; i++) {
			int iv = Net.byte2int(raw[i]);
			if (iv == 254) preaddCount++;
		}
		// E.g. a 26-byte reply with four 0xFE leads becomes 22 bytes, the size expected for
		// sequences 0 and 1.
		byte[] dat = new byte[raw.length - preaddCount];
		System.arraycopy(raw, preaddCount, dat, 0, raw.length - preaddCount);
		return dat;
	}
}
