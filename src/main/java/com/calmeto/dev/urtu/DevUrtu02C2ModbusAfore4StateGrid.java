/*
 * Talks to a device with 0x02/0x03-framed commands that use 0x1B escaping. It builds three query
 * frames for a bus address. Each reply segment is unescaped, then checked for length and CRC-16,
 * and its payload is parsed. format joins the three payloads into one 100-byte block, and parse
 * turns that block into a DevDataUrtu02C2ModbusAfore01. Reply segments are numbered 0 for data, 1
 * for running values and 2 for version, and format expects them in that order. transMeaning runs
 * on every incoming segment before any offset is read.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Crypto;
import misc.Log;
import misc.Net;

public class DevUrtu02C2ModbusAfore4StateGrid extends DevUrtu {

	/**
	 * Payload sizes of the three reply segments; their sum, 100, is the only block length parse
	 * accepts.
	 */
	public static final int DAT_LEN = 60;
	public static final int RUNNING_LEN = 28;
	public static final int VER_LEN = 12;
	/**
	 * Bytes around each payload once unescaped: 6 header bytes before it, then 2 CRC bytes and the
	 * 0x03 end after it.
	 */
	public static final int PREFIX_SUFFIX = 9;

	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte addr) {
		// Frames are added with 0x02, 0x03, then 0x01 at index 5, and each carries addr at index
		// 2.
		ArrayList<byte[]> cmds = new ArrayList<byte[]>();

		// d1 is the unescaped form used only for the CRC; queryCfg1 is what is sent, with the 0x02
		// at index 5 written as the 1B E7 escape, which makes it one byte longer.
		byte[] d1 = new byte[] { 0X02, 0X00, addr, 0X00, 0X01, 0X02, 0X00, 0X00, 0X03 };
		byte[] queryCfg1 = new byte[] { 0X02, 0X00, addr, 0X00, 0X01, 0x1B, (byte) 0XE7, 0X00, 0X00, 0X03 };
		// The CRC is computed over d1 but placed at indexes 7–8 of the 10-byte queryCfg1, just
		// before its 0x03 end.
		fillCrc(d1, queryCfg1);
		if (Log.isDebug()) Log.debug("queryCfg pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(queryCfg1));
		cmds.add(queryCfg1);

		// Same pattern, with the 0x03 at index 5 escaped as 1B E8.
		byte[] d2 = new byte[] { 0X02, 0X00, addr, 0X00, 0X01, 0X03, 0X00, 0X00, 0X03 };
		byte[] queryCfg2 = new byte[] { 0X02, 0X00, addr, 0X00, 0X01, 0x1B, (byte) 0XE8, 0X00, 0X00, 0X03 };
		fillCrc(d2, queryCfg2);
		if (Log.isDebug()) Log.debug("queryCfg pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(queryCfg2));
		cmds.add(queryCfg2);

		// Index 5 holds 0x01, which needs no escape, so the frame is sent as built and its CRC
		// goes into itself at indexes 6–7.
		byte[] d3 = new byte[] { 0X02, 0X00, addr, 0X00, 0X01, 0X01, 0X00, 0X00, 0X03 };
		fillCrc(d3);
		if (Log.isDebug()) Log.debug("queryCfg pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(d3));
		cmds.add(d3);

		return cmds;
	}

	@Override
	public boolean checkFormat4Segment(String pn, int sequence, byte[] seg) {
		// Every check below works on the unescaped frame, so the expected length is payload plus
		// 9, e.g. 12 + 9 = 21 for the version segment.
		byte[] replaceSeg = transMeaning(seg);
		if (sequence == 2) { // 版本
			if (replaceSeg.length != VER_LEN + PREFIX_SUFFIX) {
				if (Log.isDebug()) Log.debug("length not match, pn: %s, seg: %d, dat(%d): %s", pn, sequence, replaceSeg.length, Net.byte2HexStrSpace(replaceSeg));
				return false;
			}
			if (!checkCrc(replaceSeg)) {
				if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(replaceSeg));
				return false;
			}
			// The payload starts at index 6; the frame is accepted only if parseUrtuSegment yields
			// a value for segment 2.
			return parseVer(replaceSeg, 6, VER_LEN) == null ? false : true;
		} else if (sequence == 0) {
			if (replaceSeg.length != DAT_LEN + PREFIX_SUFFIX) {
				if (Log.isDebug()) Log.debug("length not match, pn: %s, seg: %d, dat(%d): %s", pn, sequence, replaceSeg.length, Net.byte2HexStrSpace(replaceSeg));
				return false;
			}
			if (!checkCrc(replaceSeg)) {
				if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(replaceSeg));
				return false;
			}

			return parseDat(replaceSeg, 6, DAT_LEN) == null ? false : true;
		} else if (sequence == 1) {
			if (replaceSeg.length != RUNNING_LEN + PREFIX_SUFFIX) {
				if (Log.isDebug()) Log.debug("length not match, pn: %s, seg: %d, dat(%d): %s", pn, sequence, replaceSeg.length, Net.byte2HexStrSpace(replaceSeg));
				return false;
			}
			if (!checkCrc(replaceSeg)) {
				if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(replaceSeg));
				return false;
			}
			return parseRunning(replaceSeg, 6, RUNNING_LEN) == null ? false : true;
		}
		// Any sequence other than 0, 1 or 2 is rejected.
		return false;
	}

	@Override
	public byte[] format(ArrayList<byte[]> segs) {
		// Sizes come from the actual unescaped lengths; after the segments have passed
		// checkFormat4Segment this is 60 + 28 + 12 = 100.
		byte[] send = new byte[transMeaning(segs.get(0)).length - PREFIX_SUFFIX + transMeaning(segs.get(1)).length - PREFIX_SUFFIX
				+ transMeaning(segs.get(2)).length - PREFIX_SUFFIX];

		byte[] dat = transMeaning(segs.get(0));
		// Result layout: data at 0–59, running at 60–87, version at 88–99, each copied from index
		// 6 of its frame.
		System.arraycopy(dat, 6, send, 0, DAT_LEN);

		byte[] running = transMeaning(segs.get(1));
		System.arraycopy(running, 6, send, DAT_LEN, RUNNING_LEN);

		byte[] ver = transMeaning(segs.get(2));
		System.arraycopy(ver, 6, send, DAT_LEN + RUNNING_LEN, VER_LEN);

		return send;
	}

	@Override
	public DevData parse(byte[] bs) {
		// Accepts only the 100-byte block format produces; returns null if the length differs or
		// the segments fail to parse.
		if (bs.length != (DAT_LEN + RUNNING_LEN + VER_LEN)) return null;
		DevDataUrtu02C2ModbusAfore01 dev = new DevDataUrtu02C2ModbusAfore01(this, bs);
		return dev.parseUrtuSegments(bs) ? dev : null;
	}

	/** Undoes the 0x1B escaping of the frame body between the 0x02 start and 0x03 end bytes. */
	public static final byte[] transMeaning(byte[] raw) {
		byte[] a = new byte[raw.length - 2];
		System.arraycopy(raw, 1, a, 0, a.length);
		String mean = Net.byte2HexStrSpace(a);
		// Works on spaced hex text: drops the first and last bytes, replaces 1B E7 with 02, 1B E8
		// with 03 and 1B 00 with 1B, then restores 02 and 03 at the ends; e.g. 02 00 01 1B E7 03
		// becomes 02 00 01 02 03.
		return Net.hex2bytesSpace("02 " + mean.replace("1B E7", "02").replace("1B E8", "03").replace("1B 00", "1B") + " 03");
	}

	public final void fillCrc(byte[] dat) {
		// The CRC covers from byte 1 up to the CRC itself, skipping the 0x02 start; in a 9-byte
		// frame that is bytes 1..5, with the CRC written to 6..7.
		int begin = 1, len = dat.length - 3;
		byte[] crc = Net.short2byte(Crypto.crc16(dat, begin, len));
		System.arraycopy(crc, 0, dat, dat.length - 3, 2);
	}

	public final void fillCrc(byte[] raw, byte[] dat) {
		// The CRC is computed over raw, from index 1 with raw.length − 3 as the extent, and
		// written into dat at dat.length − 3, so raw and dat may differ in length.
		int begin = 1, len = raw.length - 3;
		byte[] crc = Net.short2byte(Crypto.crc16(raw, begin, len));
		System.arraycopy(crc, 0, dat, dat.length - 3, 2);
	}

	public final boolean checkCrc(byte[] da) {
		// Reads the stored 16-bit value at length − 3 and length − 2, right before the trailing
		// 0x03, and compares it with Crypto.crc16 from index 1 using the same extent fillCrc uses.
		return Net.byte2short(da, da.length - 3) == Crypto.crc16(da, 1, da.length - 3);
	}

	/**
	 * Copies len bytes from offset; the size check rejects only when len differs from VER_LEN, and
	 * parseUrtuSegment is called with segment index 2.
	 */
	private final UrtuSegmentVal parseVer(byte[] dat, int offset, int len) {
		byte[] ver = new byte[len];
		System.arraycopy(dat, offset, ver, 0, len);
		if (ver.length != VER_LEN) return null;
		return this.parseUrtuSegment(2, ver); //2VERSION
	}

	/**
	 * Same as parseVer, for the data payload as segment index 0.
	 */
	private final UrtuSegmentVal parseDat(byte[] da, int offset, int len) {
		byte[] dat = new byte[len];
		System.arraycopy(da, offset, dat, 0, len);
		if (dat.length != DAT_LEN) return null;
		return this.parseUrtuSegment(0, dat); //0DATA
	}

	/**
	 * Same as parseVer, for the running payload as segment index 1.
	 */
	private final UrtuSegmentVal parseRunning(byte[] da, int offset, int len) {
		byte[] dat = new byte[len];
		System.arraycopy(da, offset, dat, 0, len);
		if (dat.length != RUNNING_LEN) return null;
		return this.parseUrtuSegment(1, dat); //1RUNNING
	}

}
