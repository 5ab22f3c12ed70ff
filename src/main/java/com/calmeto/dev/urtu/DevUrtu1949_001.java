/*
 * Builds poll commands for one device type, checks incoming segment frames, joins frames into one
 * buffer, decodes that buffer into per-segment field values, and turns write and read requests
 * keyed by string ids into command frames. checkFormat4Segment accepts a frame for one segment
 * index through checkCrc plus a trial parse. format concatenates a list of frames, and parse
 * splits a buffer on CHAR_SEG and then on CHAR_FIELD. The inherited seg array of segment
 * definitions is shared by parse and parseSeg8, which size their output from it. Incoming frames
 * carry a two-byte CRC, while the poll commands built here carry a three-digit sum written by
 * checksum.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;
import com.calmeto.dev.core.Field;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import misc.Crypto;
import misc.Log;
import misc.Misc;
import misc.Net;

/**
 * Overrides the DevUrtu hooks for command building, segment checking, joining, parsing, writing
 * and reading. No instance fields are declared in this class; apart from the inherited seg
 * definitions, every method works only on its arguments and the static constants below.
 */
public class DevUrtu1949_001 extends DevUrtu {

	/**
	 * Bytes left out around the payload in checkFormat4Segment. The fixed offset 5 skips the
	 * leading bytes, so PREFIX_SUFFIX 8 drops the last 3: the two CRC bytes read by checkCrc and
	 * the final byte. A 20-byte frame therefore yields a 12-byte payload, indices 5 through 16,
	 * and a frame shorter than 8 bytes gives a negative length.
	 */
	private static final int PREFIX_SUFFIX = 8;
	/**
	 * Leading bytes that parse drops from each hex-decoded piece. It equals the offset 5 that
	 * checkFormat4Segment passes to every parseSegN.
	 */
	private static final int HEAD = 5;
	/**
	 * Trailing bytes that parse drops from each piece. Together with DEVICE it also marks the four
	 * trailing bytes that checksum leaves out of its sum: three it overwrites and one it never
	 * touches.
	 */
	private static final int TAIL = 2;
	/**
	 * Used only by checksum, where n - TAIL - DEVICE is both the end of the summed range and the
	 * start of the three-digit sum field. For the 15-byte WB1KH1_CMD48 that index is 11, so bytes
	 * 0 to 10 are summed and digits land at 11, 12 and 13.
	 */
	private static final int DEVICE = 2;
	/**
	 * Last byte of every command built here, and the separator parse splits a joined buffer on.
	 * checkCrc and paseDate raise any CRC byte equal to this value by one, so it cannot appear
	 * inside a CRC and cut a segment short when parse splits.
	 */
	private static final byte CHAR_SEG = 0x0d;
	/**
	 * Separator between fields inside a segment payload. It is passed to parseUrtuSegmentField and
	 * stringSplit, and it is written as a literal divider between the two four-byte value groups
	 * in the bulk and float charge-voltage frames.
	 */
	private static final byte CHAR_FIELD = 0x2c;

	/**
	 * Returns the poll commands in the order they are added. Position in the list is fixed by the
	 * add order, so inserting or removing an entry shifts every later one. The three entries that
	 * carry bytes are built from pn and sealed by checksum. pn must encode to at least 8 bytes, or
	 * the copy for WB1KH1_CMD15 throws IndexOutOfBoundsException and no list is returned.
	 */
	@Override
	public ArrayList<byte[]> datFetchCmds(final String pn, final byte devAddr)
	{
		final ArrayList<byte[]> inCmds = new ArrayList<byte[]>();
		byte[] WB1KH1_CMD01 = new byte[] {};
		inCmds.add(WB1KH1_CMD01);
		byte[] WB1KH1_CMD02 = new byte[] {};
		inCmds.add(WB1KH1_CMD02);
		byte[] WB1KH1_CMD03 = new byte[] {};
		inCmds.add(WB1KH1_CMD03);
		byte[] WB1KH1_CMD04 = new byte[] {};
		inCmds.add(WB1KH1_CMD04);
		byte[] WB1KH1_CMD05 = new byte[] {};
		inCmds.add(WB1KH1_CMD05);
		byte[] WB1KH1_CMD06 = new byte[] {};
		inCmds.add(WB1KH1_CMD06);
		byte[] WB1KH1_CMD07 = new byte[] {};
		inCmds.add(WB1KH1_CMD07);
		byte[] WB1KH1_CMD08 = new byte[] {};
		inCmds.add(WB1KH1_CMD08);
		byte[] WB1KH1_CMD09 = new byte[] {};
		inCmds.add(WB1KH1_CMD09);
		byte[] WB1KH1_CMD10 = new byte[] {};
		inCmds.add(WB1KH1_CMD10);
		byte[] WB1KH1_CMD11 = new byte[] {};
		inCmds.add(WB1KH1_CMD11);
		byte[] WB1KH1_CMD12 = new byte[] {};
		inCmds.add(WB1KH1_CMD12);
		byte[] WB1KH1_CMD13 = new byte[] {};
		inCmds.add(WB1KH1_CMD13);
		byte[] WB1KH1_CMD14 = new byte[] {};
		inCmds.add(WB1KH1_CMD14);
		// Encoded once with the platform default charset and shared by the three pn-bearing
		// commands, which copy its first 8, 4 and 6 bytes respectively. A pn whose encoding is
		// shorter than 8 bytes fails at the first of those copies.
		final byte[] pnBytes = pn.getBytes();
		// 命令头 + pn前8字节 + 校验和 + 结束符
		byte[] WB1KH1_CMD15 = new byte[19];
		// Seven fixed bytes fill indices 0 to 6. The pn bytes then take 7 to 14, checksum writes
		// its three digits to 15, 16 and 17, and index 18 holds CHAR_SEG, for 19 bytes in all.
		WB1KH1_CMD15[0]=(byte) 0x5e;WB1KH1_CMD15[1]=(byte) 0x50;WB1KH1_CMD15[2]=(byte) 0x30;
		WB1KH1_CMD15[3]=(byte) 0x31;WB1KH1_CMD15[4]=(byte) 0x34;WB1KH1_CMD15[5]=(byte) 0x45;
		WB1KH1_CMD15[6]=(byte) 0x44;WB1KH1_CMD15[18]=CHAR_SEG;
		System.arraycopy(pnBytes, 0, WB1KH1_CMD15, 7, 8);
		// Must run after the pn copy, because checksum sums indices 0 to 14 of this array. Running
		// it first would stamp a sum that leaves out the pn bytes. It does not read or change
		// index 18, so setting CHAR_SEG earlier is harmless.
		checksum(WB1KH1_CMD15);
		inCmds.add(WB1KH1_CMD15);
		byte[] WB1KH1_CMD16 = new byte[] {};
		inCmds.add(WB1KH1_CMD16);
		byte[] WB1KH1_CMD17 = new byte[] {};
		inCmds.add(WB1KH1_CMD17);
		byte[] WB1KH1_CMD18 = new byte[] {};
		inCmds.add(WB1KH1_CMD18);
		byte[] WB1KH1_CMD19 = new byte[] {};
		inCmds.add(WB1KH1_CMD19);
		byte[] WB1KH1_CMD20 = new byte[] {};
		inCmds.add(WB1KH1_CMD20);
		byte[] WB1KH1_CMD21 = new byte[] {};
		inCmds.add(WB1KH1_CMD21);
		byte[] WB1KH1_CMD22 = new byte[] {};
		inCmds.add(WB1KH1_CMD22);
		byte[] WB1KH1_CMD23 = new byte[] {};
		inCmds.add(WB1KH1_CMD23);
		byte[] WB1KH1_CMD24 = new byte[] {};
		inCmds.add(WB1KH1_CMD24);
		byte[] WB1KH1_CMD25 = new byte[] {};
		inCmds.add(WB1KH1_CMD25);
		byte[] WB1KH1_CMD26 = new byte[] {};
		inCmds.add(WB1KH1_CMD26);
		byte[] WB1KH1_CMD27 = new byte[] {};
		inCmds.add(WB1KH1_CMD27);
		byte[] WB1KH1_CMD28 = new byte[] {};
		inCmds.add(WB1KH1_CMD28);
		byte[] WB1KH1_CMD29 = new byte[] {};
		inCmds.add(WB1KH1_CMD29);
		byte[] WB1KH1_CMD30 = new byte[] {};
		inCmds.add(WB1KH1_CMD30);
		byte[] WB1KH1_CMD31 = new byte[] {};
		inCmds.add(WB1KH1_CMD31);
		byte[] WB1KH1_CMD32 = new byte[] {};
		inCmds.add(WB1KH1_CMD32);
		byte[] WB1KH1_CMD33 = new byte[] {};
		inCmds.add(WB1KH1_CMD33);
		byte[] WB1KH1_CMD34 = new byte[] {};
		inCmds.add(WB1KH1_CMD34);
		byte[] WB1KH1_CMD35 = new byte[] {};
		inCmds.add(WB1KH1_CMD35);
		byte[] WB1KH1_CMD36 = new byte[] {};
		inCmds.add(WB1KH1_CMD36);
		byte[] WB1KH1_CMD37 = new byte[] {};
		inCmds.add(WB1KH1_CMD37);
		byte[] WB1KH1_CMD38 = new byte[] {};
		inCmds.add(WB1KH1_CMD38);
		byte[] WB1KH1_CMD39 = new byte[] {};
		inCmds.add(WB1KH1_CMD39);
		byte[] WB1KH1_CMD40 = new byte[] {};
		inCmds.add(WB1KH1_CMD40);
		byte[] WB1KH1_CMD41 = new byte[] {};
		inCmds.add(WB1KH1_CMD41);
		byte[] WB1KH1_CMD42 = new byte[] {};
		inCmds.add(WB1KH1_CMD42);
		byte[] WB1KH1_CMD43 = new byte[] {};
		inCmds.add(WB1KH1_CMD43);
		byte[] WB1KH1_CMD44 = new byte[] {};
		inCmds.add(WB1KH1_CMD44);
		byte[] WB1KH1_CMD45 = new byte[] {};
		inCmds.add(WB1KH1_CMD45);
		byte[] WB1KH1_CMD46 = new byte[] {};
		inCmds.add(WB1KH1_CMD46);
		byte[] WB1KH1_CMD47 = new byte[] {};
		inCmds.add(WB1KH1_CMD47);
		// 命令头 + pn前4字节 + 校验和 + 结束符
		byte[] WB1KH1_CMD48 = new byte[15];
		// Same shape as WB1KH1_CMD15 with a four-byte pn slot: header 0 to 6, pn 7 to 10, sum
		// digits 11 to 13, CHAR_SEG at 14. Its header differs from WB1KH1_CMD15 at indices 4 and 6
		// only.
		WB1KH1_CMD48[0]=(byte) 0x5e;WB1KH1_CMD48[1]=(byte) 0x50;WB1KH1_CMD48[2]=(byte) 0x30;
		WB1KH1_CMD48[3]=(byte) 0x31;WB1KH1_CMD48[4]=(byte) 0x30;WB1KH1_CMD48[5]=(byte) 0x45;
		WB1KH1_CMD48[6]=(byte) 0x59;WB1KH1_CMD48[14]=CHAR_SEG;
		System.arraycopy(pnBytes, 0, WB1KH1_CMD48, 7, 4);
		// Sums indices 0 to 10, which is the seven header bytes plus the four pn bytes. It writes
		// the result as three decimal digits at 11, 12 and 13.
		checksum(WB1KH1_CMD48);
		inCmds.add(WB1KH1_CMD48);
		// 命令头 + pn前6字节 + 校验和 + 结束符
		byte[] WB1KH1_CMD49 = new byte[17];
		// Six-byte pn variant: header 0 to 6, pn 7 to 12, sum digits 13 to 15, CHAR_SEG at 16, for
		// 17 bytes. Its header again differs from the other two only at indices 4 and 6.
		WB1KH1_CMD49[0]=(byte) 0x5e;WB1KH1_CMD49[1]=(byte) 0x50;WB1KH1_CMD49[2]=(byte) 0x30;
		WB1KH1_CMD49[3]=(byte) 0x31;WB1KH1_CMD49[4]=(byte) 0x32;WB1KH1_CMD49[5]=(byte) 0x45;
		WB1KH1_CMD49[6]=(byte) 0x4D;WB1KH1_CMD49[16]=CHAR_SEG;
		System.arraycopy(pnBytes, 0, WB1KH1_CMD49, 7, 6);
		// Sums indices 0 to 12 here. As with the other two commands, the pn copy on the line above
		// has to come first.
		checksum(WB1KH1_CMD49);
		inCmds.add(WB1KH1_CMD49);
		byte[] WB1KH1_CMD50 = new byte[] {};
		inCmds.add(WB1KH1_CMD50);
		byte[] WB1KH1_CMD51 = new byte[] {};
		inCmds.add(WB1KH1_CMD51);
		byte[] WB1KH1_CMD52 = new byte[] {};
		inCmds.add(WB1KH1_CMD52);
		return inCmds;
	}

	/**
	 * Accepts a frame for one segment index only when its CRC matches and the matching parseSegN
	 * returns non-null. Indices outside 0 to 51 are rejected. Any exception is caught below,
	 * logged with the index and turned into false: a null frame fails in checkCrc, a frame of 3 to
	 * 7 bytes hits a negative payload size, and an out-of-range copy fails in arraycopy. Callers
	 * therefore only ever see a boolean.
	 */
	@Override
	public boolean checkFormat4Segment(final String pn, final int segIdx, final byte[] bs)
	{
		// The whole dispatch sits in one try, so a malformed frame in any branch cannot escape to
		// the caller as an exception.
		try {
			if (segIdx == 0) {// 协议段0；
			// Segment 0 is stricter than the rest. After the CRC it requires exactly 10 bytes and
			// a two-byte code at indices 5 and 6 that trims to "17". Any other length or code is
			// rejected before parsing.
			if (!this.checkCrc(bs)) {
				if(Log.isDebug()) {
					// The frame is dumped only when debug logging is on, so a CRC rejection is
					// silent at other log levels.
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(bs));
				}
				return false;
			} else if (bs.length == 10) {
					// The two code bytes are read as text with the platform default charset, then
					// trimmed before the comparison.
					byte[] code = new byte[2];
					System.arraycopy(bs, 5, code, 0, 2);
					String codes = new String(code, 0, 2);
					if ("17".equals(Misc.trim(codes))) {
						// With PREFIX_SUFFIX 8, a 10-byte frame leaves a 2-byte payload starting
						// at index 5. Those are the same two bytes just compared as the code, so
						// parseSeg0 sees only that code.
						if (parseSeg0(bs, 5, bs.length - PREFIX_SUFFIX) == null) {
							return false;
						} else {
							return true;
						}
					} else {
						return false;
					}
				} else {
					return false;
				}
			} else if (segIdx == 1) {// 协议段1；
		// Each branch runs checkCrc itself before parsing, so for indices 0 to 51 the CRC is
		// always checked before any parse is attempted.
		if (!this.checkCrc(bs)) {
			if(Log.isDebug()) {
				Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(bs));
			}
			return false;
		} else {
			// Segments 1 to 12 and 15 to 36 follow this one pattern: CRC check, then a trial parse
			// of bytes 5 to n-4. Only whether the result is null is used. The parsed value is
			// discarded here, and parse builds its own values later from the joined buffer.
			final Object seg1 = parseSeg1(bs, 5, bs.length - PREFIX_SUFFIX);
			if (seg1 == null) {
				return false;
			} else {
				return true;
			}
		}
			} else if (segIdx == 2) {// 协议段2；
		if (!this.checkCrc(bs)) {
			if(Log.isDebug()) {
				Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(bs));
			}
			return false;
		} else {
			final Object seg2 = parseSeg2(bs, 5, bs.length - PREFIX_SUFFIX);
			if (seg2 == null) {
				return false;
			} else {
				return true;
			}
		}
			} else if (segIdx == 3) {// 协议段3；
		if (!this.checkCrc(bs)) {
			if(Log.isDebug()) {
				Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(bs));
			}
			return false;
		} else {
			final Object seg3 = parseSeg3(bs, 5, bs.length - PREFIX_SUFFIX);
			if (seg3 == null) {
				return false;
			} else {
				return true;
			}
		}
			} else if (segIdx == 4) {// 协议段4；
		if (!this.checkCrc(bs)) {
			if(Log.isDebug()) {
				Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(bs));
			}
			return false;
		} else {
			final Object seg4 = parseSeg4(bs, 5, bs.length - PREFIX_SUFFIX);
			if (seg4 == null) {
				return false;
			} else {
				return true;
			}
		}
			} else if (segIdx == 5) {// 协议段5；
		if (!this.checkCrc(bs)) {
			if(Log.isDebug()) {
				Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(bs));
			}
			return false;
		} else {
			final Object seg5 = parseSeg5(bs, 5, bs.length - PREFIX_SUFFIX);
			if (seg5 == null) {
				return false;
			} else {
				return true;
			}
		}
			} else if (segIdx == 6) {// 协议段6；
		if (!this.checkCrc(bs)) {
			if(Log.isDebug()) {
				Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(bs));
			}
			return false;
		} else {
			final Object seg6 = parseSeg6(bs, 5, bs.length - PREFIX_SUFFIX);
			if (seg6 == null) {
				return false;
			} else {
				return true;
			}
		}
			} else if (segIdx == 7) {// 协议段7；
		if (!this.checkCrc(bs)) {
			if(Log.isDebug()) {
				Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(bs));
			}
			return false;
		} else {
			final Object seg7 = parseSeg7(bs, 5, bs.length - PREFIX_SUFFIX);
			if (seg7 == null) {
				return false;
			} else {
				return true;
			}
		}
			} else if (segIdx == 8) {// 协议段8；
		if (!this.checkCrc(bs)) {
			if(Log.isDebug()) {
				Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(bs));
			}
			return false;
		} else {
			// Segment 8 goes through the custom parseSeg8. That method fills its result from
			// seg[8] field by field instead of calling parseUrtuSegmentField.
			final Object seg8 = parseSeg8(bs, 5, bs.length - PREFIX_SUFFIX);
			if (seg8 == null) {
				return false;
			} else {
				return true;
			}
		}
			} else if (segIdx == 9) {// 协议段9；
		if (!this.checkCrc(bs)) {
			if(Log.isDebug()) {
				Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(bs));
			}
			return false;
		} else {
			final Object seg9 = parseSeg9(bs, 5, bs.length - PREFIX_SUFFIX);
			if (seg9 == null) {
				return false;
			} else {
				return true;
			}
		}
			} else if (segIdx == 10) {// 协议段10；
		if (!this.checkCrc(bs)) {
			if(Log.isDebug()) {
				Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(bs));
			}
			return false;
		} else {
			final Object seg10 = parseSeg10(bs, 5, bs.length - PREFIX_SUFFIX);
			if (seg10 == null) {
				return false;
			} else {
				return true;
			}
		}
			} else if (segIdx == 11) {// 协议段11；
		if (!this.checkCrc(bs)) {
			if(Log.isDebug()) {
				Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(bs));
			}
			return false;
		} else {
			final Object seg11 = parseSeg11(bs, 5, bs.length - PREFIX_SUFFIX);
			if (seg11 == null) {
				return false;
			} else {
				return true;
			}
		}
			} else if (segIdx == 12) {// 协议段12；
		if (!this.checkCrc(bs)) {
			if(Log.isDebug()) {
				Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(bs));
			}
			return false;
		} else {
			final Object seg12 = parseSeg12(bs, 5, bs.length - PREFIX_SUFFIX);
			if (seg12 == null) {
				return false;
			} else {
				return true;
			}
		}
			} else if (segIdx == 13) {// 协议段13；
		if (!this.checkCrc(bs)) {
			if(Log.isDebug()) {
				Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(bs));
			}
			return false;
		} else {
				// A frame of any length other than 5 is parsed the same way as the plain segments.
				// The length-5 check is shared in shape with segment 14 and segments 37 to 51,
				// which are the same indices whose 5-byte entries format replaces with empty
				// arrays.
				if (bs.length == 5) {
					if ("".equals(Net.byte2HexStr(bs))) {
						return parseSeg13(new byte[] {}, 5, 3) != null;
					} else {
						return parseSeg13(bs, 5, bs.length - PREFIX_SUFFIX) != null;
					}

				} else {
					return parseSeg13(bs, 5, bs.length - PREFIX_SUFFIX) != null;
				}
		}
			} else if (segIdx == 14) {// 协议段14；
		if (!this.checkCrc(bs)) {
			if(Log.isDebug()) {
				Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(bs));
			}
			return false;
		} else {
				// Same length-5 handling as segment 13. Frames of other lengths go straight to
				// parseSeg14 with the usual offset 5 and length n - 8.
				if (bs.length == 5) {
					if ("".equals(Net.byte2HexStr(bs))) {
						byte[] newbs = Net.hex2bytesSpace("");
						return parseSeg14(newbs, 5, newbs.length - PREFIX_SUFFIX) != null;
					} else if(bs == null){
						byte[] newbs = Net.hex2bytesSpace("");
						return parseSeg14(newbs, 5, newbs.length - PREFIX_SUFFIX) != null;
					}else {
						return parseSeg14(bs, 5, bs.length - PREFIX_SUFFIX) != null;
					}

				} else {
					return parseSeg14(bs, 5, bs.length - PREFIX_SUFFIX) != null;
				}

		}
			} else if (segIdx == 15) {// 协议段15；
		if (!this.checkCrc(bs)) {
			if(Log.isDebug()) {
				Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(bs));
			}
			return false;
		} else {
			final Object seg15 = parseSeg15(bs, 5, bs.length - PREFIX_SUFFIX);
			if (seg15 == null) {
				return false;
			} else {
				return true;
			}
		}
			} else if (segIdx == 16) {// 协议段16；
		if (!this.checkCrc(bs)) {
			if(Log.isDebug()) {
				Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(bs));
			}
			return false;
		} else {
			final Object seg16 = parseSeg16(bs, 5, bs.length - PREFIX_SUFFIX);
			if (seg16 == null) {
				return false;
			} else {
				return true;
			}
		}
			} else if (segIdx == 17) {// 协议段17；
		if (!this.checkCrc(bs)) {
			if(Log.isDebug()) {
				Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(bs));
			}
			return false;
		} else {
			final Object seg17 = parseSeg17(bs, 5, bs.length - PREFIX_SUFFIX);
			if (seg17 == null) {
				return false;
			} else {
				return true;
			}
		}
			} else if (segIdx == 18) {// 协议段18；
		if (!this.checkCrc(bs)) {
			if(Log.isDebug()) {
				Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(bs));
			}
			return false;
		} else {
			final Object seg18 = parseSeg18(bs, 5, bs.length - PREFIX_SUFFIX);
			if (seg18 == null) {
				return false;
			} else {
				return true;
			}
		}
			} else if (segIdx == 19) {// 协议段19；
		if (!this.checkCrc(bs)) {
			if(Log.isDebug()) {
				Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(bs));
			}
			return false;
		} else {
			final Object seg19 = parseSeg19(bs, 5, bs.length - PREFIX_SUFFIX);
			if (seg19 == null) {
				return false;
			} else {
				return true;
			}
		}
			} else if (segIdx == 20) {// 协议段20；
		if (!this.checkCrc(bs)) {
			if(Log.isDebug()) {
				Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(bs));
			}
			return false;
		} else {
			final Object seg20 = parseSeg20(bs, 5, bs.length - PREFIX_SUFFIX);
			if (seg20 == null) {
				return false;
			} else {
				return true;
			}
		}
			} else if (segIdx == 21) {// 协议段21；
		if (!this.checkCrc(bs)) {
			if(Log.isDebug()) {
				Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(bs));
			}
			return false;
		} else {
			final Object seg21 = parseSeg21(bs, 5, bs.length - PREFIX_SUFFIX);
			if (seg21 == null) {
				return false;
			} else {
				return true;
			}
		}
			} else if (segIdx == 22) {// 协议段22；
		if (!this.checkCrc(bs)) {
			if(Log.isDebug()) {
				Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(bs));
			}
			return false;
		} else {
			final Object seg22 = parseSeg22(bs, 5, bs.length - PREFIX_SUFFIX);
			if (seg22 == null) {
				return false;
			} else {
				return true;
			}
		}
			} else if (segIdx == 23) {// 协议段23；
		if (!this.checkCrc(bs)) {
			if(Log.isDebug()) {
				Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(bs));
			}
			return false;
		} else {
			final Object seg23 = parseSeg23(bs, 5, bs.length - PREFIX_SUFFIX);
			if (seg23 == null) {
				return false;
			} else {
				return true;
			}
		}
			} else if (segIdx == 24) {// 协议段24；
		if (!this.checkCrc(bs)) {
			if(Log.isDebug()) {
				Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(bs));
			}
			return false;
		} else {
			final Object seg24 = parseSeg24(bs, 5, bs.length - PREFIX_SUFFIX);
			if (seg24 == null) {
				return false;
			} else {
				return true;
			}
		}
			} else if (segIdx == 25) {// 协议段25；
		if (!this.checkCrc(bs)) {
			if(Log.isDebug()) {
				Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(bs));
			}
			return false;
		} else {
			final Object seg25 = parseSeg25(bs, 5, bs.length - PREFIX_SUFFIX);
			if (seg25 == null) {
				return false;
			} else {
				return true;
			}
		}
			} else if (segIdx == 26) {// 协议段26；
		if (!this.checkCrc(bs)) {
			if(Log.isDebug()) {
				Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(bs));
			}
			return false;
		} else {
			final Object seg26 = parseSeg26(bs, 5, bs.length - PREFIX_SUFFIX);
			if (seg26 == null) {
				return false;
			} else {
				return true;
			}
		}
			} else if (segIdx == 27) {// 协议段27；
		if (!this.checkCrc(bs)) {
			if(Log.isDebug()) {
				Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(bs));
			}
			return false;
		} else {
			final Object seg27 = parseSeg27(bs, 5, bs.length - PREFIX_SUFFIX);
			if (seg27 == null) {
				return false;
			} else {
				return true;
			}
		}
			} else if (segIdx == 28) {// 协议段28；
		if (!this.checkCrc(bs)) {
			if(Log.isDebug()) {
				Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(bs));
			}
			return false;
		} else {
			final Object seg28 = parseSeg28(bs, 5, bs.length - PREFIX_SUFFIX);
			if (seg28 == null) {
				return false;
			} else {
				return true;
			}
		}
			} else if (segIdx == 29) {// 协议段29；
		if (!this.checkCrc(bs)) {
			if(Log.isDebug()) {
				Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(bs));
			}
			return false;
		} else {
			final Object seg29 = parseSeg29(bs, 5, bs.length - PREFIX_SUFFIX);
			if (seg29 == null) {
				return false;
			} else {
				return true;
			}
		}
			} else if (segIdx == 30) {// 协议段30；
		if (!this.checkCrc(bs)) {
			if(Log.isDebug()) {
				Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(bs));
			}
			return false;
		} else {
			final Object seg30 = parseSeg30(bs, 5, bs.length - PREFIX_SUFFIX);
			if (seg30 == null) {
				return false;
			} else {
				return true;
			}
		}
			} else if (segIdx == 31) {// 协议段31；
		if (!this.checkCrc(bs)) {
			if(Log.isDebug()) {
				Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(bs));
			}
			return false;
		} else {
			final Object seg31 = parseSeg31(bs, 5, bs.length - PREFIX_SUFFIX);
			if (seg31 == null) {
				return false;
			} else {
				return true;
			}
		}
			} else if (segIdx == 32) {// 协议段32；
		if (!this.checkCrc(bs)) {
			if(Log.isDebug()) {
				Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(bs));
			}
			return false;
		} else {
			final Object seg32 = parseSeg32(bs, 5, bs.length - PREFIX_SUFFIX);
			if (seg32 == null) {
				return false;
			} else {
				return true;
			}
		}
			} else if (segIdx == 33) {// 协议段33；
		if (!this.checkCrc(bs)) {
			if(Log.isDebug()) {
				Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(bs));
			}
			return false;
		} else {
			final Object seg33 = parseSeg33(bs, 5, bs.length - PREFIX_SUFFIX);
			if (seg33 == null) {
				return false;
			} else {
				return true;
			}
		}
			} else if (segIdx == 34) {// 协议段34；
		if (!this.checkCrc(bs)) {
			if(Log.isDebug()) {
				Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(bs));
			}
			return false;
		} else {
			final Object seg34 = parseSeg34(bs, 5, bs.length - PREFIX_SUFFIX);
			if (seg34 == null) {
				return false;
			} else {
				return true;
			}
		}
			} else if (segIdx == 35) {// 协议段35；
		if (!this.checkCrc(bs)) {
			if(Log.isDebug()) {
				Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(bs));
			}
			return false;
		} else {
			final Object seg35 = parseSeg35(bs, 5, bs.length - PREFIX_SUFFIX);
			if (seg35 == null) {
				return false;
			} else {
				return true;
			}
		}
			} else if (segIdx == 36) {// 协议段36；
		if (!this.checkCrc(bs)) {
			if(Log.isDebug()) {
				Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(bs));
			}
			return false;
		} else {
			final Object seg36 = parseSeg36(bs, 5, bs.length - PREFIX_SUFFIX);
			if (seg36 == null) {
				return false;
			} else {
				return true;
			}
		}
			} else if (segIdx == 37) {// 协议段37；
		if (!this.checkCrc(bs)) {
			if(Log.isDebug()) {
				Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(bs));
			}
			return false;
		} else {
				// Segments 37 to 51 repeat the segment 13 pattern, each calling its own parseSegN.
				// A non-5-byte frame shorter than 8 bytes still ends in the catch below with
				// false.
				if (bs.length == 5) {
					if ("".equals(Net.byte2HexStr(bs))) {
						return parseSeg37(new byte[] {}, 5, 3) != null;
					} else {
						return parseSeg37(bs, 5, bs.length - PREFIX_SUFFIX) != null;
					}
				} else {
					return parseSeg37(bs, 5, bs.length - PREFIX_SUFFIX) != null;
				}
		}
			} else if (segIdx == 38) {// 协议段38；
		if (!this.checkCrc(bs)) {
			if(Log.isDebug()) {
				Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(bs));
			}
			return false;
		} else {
				if (bs.length == 5) {
					if ("".equals(Net.byte2HexStr(bs))) {
						return parseSeg38(new byte[] {}, 5, 3) != null;
					} else {
						return parseSeg38(bs, 5, bs.length - PREFIX_SUFFIX) != null;
					}
				} else {
					return parseSeg38(bs, 5, bs.length - PREFIX_SUFFIX) != null;
				}
		}
			} else if (segIdx == 39) {// 协议段39；
		if (!this.checkCrc(bs)) {
			if(Log.isDebug()) {
				Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(bs));
			}
			return false;
		} else {
				if (bs.length == 5) {
					if ("".equals(Net.byte2HexStr(bs))) {
						return parseSeg39(new byte[] {}, 5, 3) != null;
					} else {
						return parseSeg39(bs, 5, bs.length - PREFIX_SUFFIX) != null;
					}
				} else {
					return parseSeg39(bs, 5, bs.length - PREFIX_SUFFIX) != null;
				}
		}
			} else if (segIdx == 40) {// 协议段40；
		if (!this.checkCrc(bs)) {
			if(Log.isDebug()) {
				Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(bs));
			}
			return false;
		} else {
				if (bs.length == 5) {
					if ("".equals(Net.byte2HexStr(bs))) {
						return parseSeg40(new byte[] {}, 5, 3) != null;
					} else {
						return parseSeg40(bs, 5, bs.length - PREFIX_SUFFIX) != null;
					}
				} else {
					return parseSeg40(bs, 5, bs.length - PREFIX_SUFFIX) != null;
				}
		}
			} else if (segIdx == 41) {// 协议段41；
		if (!this.checkCrc(bs)) {
			if(Log.isDebug()) {
				Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(bs));
			}
			return false;
		} else {
				if (bs.length == 5) {
					if ("".equals(Net.byte2HexStr(bs))) {
						return parseSeg41(new byte[] {}, 5, 3) != null;
					} else {
						return parseSeg41(bs, 5, bs.length - PREFIX_SUFFIX) != null;
					}
				} else {
					return parseSeg41(bs, 5, bs.length - PREFIX_SUFFIX) != null;
				}
		}
			} else if (segIdx == 42) {// 协议段42；
		if (!this.checkCrc(bs)) {
			if(Log.isDebug()) {
				Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(bs));
			}
			return false;
		} else {
				if (bs.length == 5) {
					if ("".equals(Net.byte2HexStr(bs))) {
						return parseSeg42(new byte[] {}, 5, 3) != null;
					} else {
						return parseSeg42(bs, 5, bs.length - PREFIX_SUFFIX) != null;
					}
				} else {
					return parseSeg42(bs, 5, bs.length - PREFIX_SUFFIX) != null;
				}
		}
			} else if (segIdx == 43) {// 协议段43；
		if (!this.checkCrc(bs)) {
			if(Log.isDebug()) {
				Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(bs));
			}
			return false;
		} else {
				if (bs.length == 5) {
					if ("".equals(Net.byte2HexStr(bs))) {
						return parseSeg43(new byte[] {}, 5, 3) != null;
					} else {
						return parseSeg43(bs, 5, bs.length - PREFIX_SUFFIX) != null;
					}
				} else {
					return parseSeg43(bs, 5, bs.length - PREFIX_SUFFIX) != null;
				}
		}
			} else if (segIdx == 44) {// 协议段44；
		if (!this.checkCrc(bs)) {
			if(Log.isDebug()) {
				Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(bs));
			}
			return false;
		} else {
				if (bs.length == 5) {
					if ("".equals(Net.byte2HexStr(bs))) {
						return parseSeg44(new byte[] {}, 5, 3) != null;
					} else if(bs ==null){
						return parseSeg44(new byte[] {}, 5, 3) != null;
					}else {
						return parseSeg44(bs, 5, bs.length - PREFIX_SUFFIX) != null;
					}

				} else {
					return parseSeg44(bs, 5, bs.length - PREFIX_SUFFIX) != null;
				}
		}
			} else if (segIdx == 45) {// 协议段45；
		if (!this.checkCrc(bs)) {
			if(Log.isDebug()) {
				Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(bs));
			}
			return false;
		} else {
				if (bs.length == 5) {
					if ("".equals(Net.byte2HexStr(bs))) {
						return parseSeg45(new byte[] {}, 5, 3) != null;
					} else {
						return parseSeg45(bs, 5, bs.length - PREFIX_SUFFIX) != null;
					}
				} else {
					return parseSeg45(bs, 5, bs.length - PREFIX_SUFFIX) != null;
				}
		}
			} else if (segIdx == 46) {// 协议段46；
		if (!this.checkCrc(bs)) {
			if(Log.isDebug()) {
				Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(bs));
			}
			return false;
		} else {
				if (bs.length == 5) {
					if ("".equals(Net.byte2HexStr(bs))) {
						return parseSeg46(new byte[] {}, 5, 3) != null;
					} else {
						return parseSeg46(bs, 5, bs.length - PREFIX_SUFFIX) != null;
					}
				} else {
					return parseSeg46(bs, 5, bs.length - PREFIX_SUFFIX) != null;
				}
		}
			} else if (segIdx == 47) {// 协议段47；
		if (!this.checkCrc(bs)) {
			if(Log.isDebug()) {
				Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(bs));
			}
			return false;
		} else {
				if (bs.length == 5) {
					if ("".equals(Net.byte2HexStr(bs))) {
						return parseSeg47(new byte[] {}, 5, 3) != null;
					} else {
						return parseSeg47(bs, 5, bs.length - PREFIX_SUFFIX) != null;
					}
				} else {
					return parseSeg47(bs, 5, bs.length - PREFIX_SUFFIX) != null;
				}
		}
			} else if (segIdx == 48) {// 协议段48；
		if (!this.checkCrc(bs)) {
			if(Log.isDebug()) {
				Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(bs));
			}
			return false;
		} else {
				if (bs.length == 5) {
					if ("".equals(Net.byte2HexStr(bs))) {
						return parseSeg48(new byte[] {}, 5, 3) != null;
					} else {
						return parseSeg48(bs, 5, bs.length - PREFIX_SUFFIX) != null;
					}
				} else {
					return parseSeg48(bs, 5, bs.length - PREFIX_SUFFIX) != null;
				}
		}
			} else if (segIdx == 49) {// 协议段49；
		if (!this.checkCrc(bs)) {
			if(Log.isDebug()) {
				Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(bs));
			}
			return false;
		} else {
				if (bs.length == 5) {
					if ("".equals(Net.byte2HexStr(bs))) {
						return parseSeg49(new byte[] {}, 5, 3) != null;
					} else {
						return parseSeg49(bs, 5, bs.length - PREFIX_SUFFIX) != null;
					}
				} else {
					return parseSeg49(bs, 5, bs.length - PREFIX_SUFFIX) != null;
				}
		}
			} else if (segIdx == 50) {// 协议段50；
		if (!this.checkCrc(bs)) {
			if(Log.isDebug()) {
				Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(bs));
			}
			return false;
		} else {
				if (bs.length == 5) {
					if ("".equals(Net.byte2HexStr(bs))) {
						return parseSeg50(new byte[] {}, 5, 3) != null;
					} else {
						return parseSeg50(bs, 5, bs.length - PREFIX_SUFFIX) != null;
					}
				} else {
					return parseSeg50(bs, 5, bs.length - PREFIX_SUFFIX) != null;
				}
		}
			} else if (segIdx == 51) {// 协议段51；
		if (!this.checkCrc(bs)) {
			if(Log.isDebug()) {
				Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(bs));
			}
			return false;
		} else {
				if (bs.length == 5) {
					if ("".equals(Net.byte2HexStr(bs))) {
						return parseSeg51(new byte[] {}, 5, 3) != null;
					} else {
						return parseSeg51(bs, 5, bs.length - PREFIX_SUFFIX) != null;
					}
				} else {
					return parseSeg51(bs, 5, bs.length - PREFIX_SUFFIX) != null;
				}
		}
			} else {
				// Unknown segment indices, including negative ones, are rejected here without
				// calling checkCrc or reading bs.
				return false;
			}
		}catch(Exception e) {
				// Logs the segment index at info level and prints the stack trace, then falls
				// through to the final return false. The exception is not rethrown, so an error
				// while parsing any segment looks to callers the same as a bad frame.
				Log.info("this segment is :%s", segIdx);
				e.printStackTrace();
		}
		return false;
	}

	/**
	 * Copies the len bytes starting at offset into a fresh array and hands it, with segment index
	 * 0 and CHAR_FIELD, to the inherited parseUrtuSegmentField. offset plus len must lie within c
	 * or System.arraycopy throws IndexOutOfBoundsException, and a negative len fails earlier with
	 * NegativeArraySizeException.
	 */
	private final UrtuSegmentVal parseSeg0(byte[] c, int offset, int len) {
	byte[] pdu = new byte[len];
	System.arraycopy(c, offset, pdu, 0, len);
	return parseUrtuSegmentField(0, pdu, CHAR_FIELD);
}

	/**
	 * Apart from parseSeg8 and the declared return types, the index argument is the only thing
	 * that differs between parseSeg0 and parseSeg51. Each must pass the same number as the segIdx
	 * branch that calls it.
	 */
	private final UrtuSegmentVal parseSeg1(byte[] c, int offset, int len) {
	byte[] pdu = new byte[len];
	System.arraycopy(c, offset, pdu, 0, len);
	return parseUrtuSegmentField(1, pdu, CHAR_FIELD);
}

	private final UrtuSegmentVal parseSeg2(byte[] c, int offset, int len) {
	byte[] pdu = new byte[len];
	System.arraycopy(c, offset, pdu, 0, len);
	return parseUrtuSegmentField(2, pdu, CHAR_FIELD);
}

	private final UrtuSegmentVal parseSeg3(byte[] c, int offset, int len) {
	byte[] pdu = new byte[len];
	System.arraycopy(c, offset, pdu, 0, len);
	return parseUrtuSegmentField(3, pdu, CHAR_FIELD);
}

	private final UrtuSegmentVal parseSeg4(byte[] c, int offset, int len) {
	byte[] pdu = new byte[len];
	System.arraycopy(c, offset, pdu, 0, len);
	return parseUrtuSegmentField(4, pdu, CHAR_FIELD);
}

	private final UrtuSegmentVal parseSeg5(byte[] c, int offset, int len) {
	byte[] pdu = new byte[len];
	System.arraycopy(c, offset, pdu, 0, len);
	return parseUrtuSegmentField(5, pdu, CHAR_FIELD);
}

	private final UrtuSegmentVal parseSeg6(byte[] c, int offset, int len) {
	byte[] pdu = new byte[len];
	System.arraycopy(c, offset, pdu, 0, len);
	return parseUrtuSegmentField(6, pdu, CHAR_FIELD);
}

	private final UrtuSegmentVal parseSeg7(byte[] c, int offset, int len) {
	byte[] pdu = new byte[len];
	System.arraycopy(c, offset, pdu, 0, len);
	return parseUrtuSegmentField(7, pdu, CHAR_FIELD);
}

	/**
	 * Builds the segment 8 value without parseUrtuSegmentField. It splits the payload with
	 * stringSplit on CHAR_FIELD and fills one output slot per piece, taking the slot count from
	 * the seg[8] definition.
	 */
	private final UrtuSegmentVal parseSeg8(byte[] c, int offset, int len) {
	byte[] seg8_pdu = new byte[len];
	System.arraycopy(c, offset, seg8_pdu, 0, len);
	final List<String> names = stringSplit(seg8_pdu, CHAR_FIELD);
	UrtuSegment singleSegment = seg[8];
	UrtuSegmentVal vals = new UrtuSegmentVal();
	// The output has exactly as many slots as seg[8] defines fields. idx advances at least once
	// per piece, so more pieces than fields throws ArrayIndexOutOfBoundsException, which
	// checkFormat4Segment turns into false.
	vals.field = new Object[singleSegment.field.length];
	Object o = null;
	int idx = 0;
	for(int i = 0; i < names.size(); i++) {
		if ((names.get(i) != null) && (names.get(i).length() > 0)) {
			Field field;
			if(singleSegment.field[idx] == null) {
				field =  new Field();
			}else {
				field = singleSegment.field[idx];
			}
			if(field.struct.toString().endsWith("")) {
				o = singleSegment.field[idx].struct.decode(seg8_pdu, 0);
				vals.field[idx] = o;
				o = singleSegment.field[idx+1].struct.decode(Net.hex2bytesSpace(names.get(i)), 0);
				idx++;
				vals.field[idx] = o;
			}else {
				o = field.struct.decode(Net.hex2bytesSpace(names.get(i)),0);
				vals.field[idx] = o;
			}
		}else {
			// A null or empty piece stores "-" in its slot, so that slot still advances and later
			// pieces keep their positions.
			vals.field[idx] = "-";
		}
		idx++;
	}
	return vals;
}

	private final UrtuSegmentVal parseSeg9(byte[] c, int offset, int len) {
	byte[] pdu = new byte[len];
	System.arraycopy(c, offset, pdu, 0, len);
	return parseUrtuSegmentField(9, pdu, CHAR_FIELD);
}

	private final UrtuSegmentVal parseSeg10(byte[] c, int offset, int len) {
	byte[] pdu = new byte[len];
	System.arraycopy(c, offset, pdu, 0, len);
	return parseUrtuSegmentField(10, pdu, CHAR_FIELD);
}

	private final UrtuSegmentVal parseSeg11(byte[] c, int offset, int len) {
	byte[] pdu = new byte[len];
	System.arraycopy(c, offset, pdu, 0, len);
	return parseUrtuSegmentField(11, pdu, CHAR_FIELD);
}

	private final UrtuSegmentVal parseSeg12(byte[] c, int offset, int len) {
	byte[] pdu = new byte[len];
	System.arraycopy(c, offset, pdu, 0, len);
	return parseUrtuSegmentField(12, pdu, CHAR_FIELD);
}

	private final UrtuSegmentVal parseSeg13(byte[] c, int offset, int len) {
	byte[] pdu = new byte[len];
	System.arraycopy(c, offset, pdu, 0, len);
	return parseUrtuSegmentField(13, pdu, CHAR_FIELD);
}

	/**
	 * Declared to return Object rather than UrtuSegmentVal, as are several methods below.
	 * checkFormat4Segment only tests the result against null, so the declared type makes no
	 * difference there.
	 */
	private Object parseSeg14(byte[] c, int offset, int len) {
	byte[] pdu = new byte[len];
	System.arraycopy(c, offset, pdu, 0, len);
	return parseUrtuSegmentField(14, pdu, CHAR_FIELD);
}

	private Object parseSeg15(byte[] c, int offset, int len) {
	byte[] pdu = new byte[len];
	System.arraycopy(c, offset, pdu, 0, len);
	return parseUrtuSegmentField(15, pdu, CHAR_FIELD);
}

	private Object parseSeg16(byte[] c, int offset, int len) {
	byte[] pdu = new byte[len];
	System.arraycopy(c, offset, pdu, 0, len);
	return parseUrtuSegmentField(16, pdu, CHAR_FIELD);
}

	private Object parseSeg17(byte[] c, int offset, int len) {
	byte[] pdu = new byte[len];
	System.arraycopy(c, offset, pdu, 0, len);
	return parseUrtuSegmentField(17, pdu, CHAR_FIELD);
}

	private Object parseSeg18(byte[] c, int offset, int len) {
	byte[] pdu = new byte[len];
	System.arraycopy(c, offset, pdu, 0, len);
	return parseUrtuSegmentField(18, pdu, CHAR_FIELD);
}

	private Object parseSeg19(byte[] c, int offset, int len) {
	byte[] pdu = new byte[len];
	System.arraycopy(c, offset, pdu, 0, len);
	return parseUrtuSegmentField(19, pdu, CHAR_FIELD);
}

	private Object parseSeg20(byte[] c, int offset, int len) {
	byte[] pdu = new byte[len];
	System.arraycopy(c, offset, pdu, 0, len);
	return parseUrtuSegmentField(20, pdu, CHAR_FIELD);
}

	private Object parseSeg21(byte[] c, int offset, int len) {
	byte[] pdu = new byte[len];
	System.arraycopy(c, offset, pdu, 0, len);
	return parseUrtuSegmentField(21, pdu, CHAR_FIELD);
}

	private Object parseSeg22(byte[] c, int offset, int len) {
	byte[] pdu = new byte[len];
	System.arraycopy(c, offset, pdu, 0, len);
	return parseUrtuSegmentField(22, pdu, CHAR_FIELD);
}

	private Object parseSeg23(byte[] c, int offset, int len) {
	byte[] pdu = new byte[len];
	System.arraycopy(c, offset, pdu, 0, len);
	return parseUrtuSegmentField(23, pdu, CHAR_FIELD);
}

	private Object parseSeg24(byte[] c, int offset, int len) {
	byte[] pdu = new byte[len];
	System.arraycopy(c, offset, pdu, 0, len);
	return parseUrtuSegmentField(24, pdu, CHAR_FIELD);
}

	private Object parseSeg25(byte[] c, int offset, int len) {
	byte[] pdu = new byte[len];
	System.arraycopy(c, offset, pdu, 0, len);
	return parseUrtuSegmentField(25, pdu, CHAR_FIELD);
}

	private Object parseSeg26(byte[] c, int offset, int len) {
	byte[] pdu = new byte[len];
	System.arraycopy(c, offset, pdu, 0, len);
	return parseUrtuSegmentField(26, pdu, CHAR_FIELD);
}

	private Object parseSeg27(byte[] c, int offset, int len) {
	byte[] pdu = new byte[len];
	System.arraycopy(c, offset, pdu, 0, len);
	return parseUrtuSegmentField(27, pdu, CHAR_FIELD);
}

	private Object parseSeg28(byte[] c, int offset, int len) {
	byte[] pdu = new byte[len];
	System.arraycopy(c, offset, pdu, 0, len);
	return parseUrtuSegmentField(28, pdu, CHAR_FIELD);
}

	private Object parseSeg29(byte[] c, int offset, int len) {
	byte[] pdu = new byte[len];
	System.arraycopy(c, offset, pdu, 0, len);
	return parseUrtuSegmentField(29, pdu, CHAR_FIELD);
}

	private Object parseSeg30(byte[] c, int offset, int len) {
	byte[] pdu = new byte[len];
	System.arraycopy(c, offset, pdu, 0, len);
	return parseUrtuSegmentField(30, pdu, CHAR_FIELD);
}

	private final UrtuSegmentVal parseSeg31(byte[] c, int offset, int len) {
	byte[] pdu = new byte[len];
	System.arraycopy(c, offset, pdu, 0, len);
	return parseUrtuSegmentField(31, pdu, CHAR_FIELD);
}

	private final UrtuSegmentVal parseSeg32(byte[] c, int offset, int len) {
	byte[] pdu = new byte[len];
	System.arraycopy(c, offset, pdu, 0, len);
	return parseUrtuSegmentField(32, pdu, CHAR_FIELD);
}

	private Object parseSeg33(byte[] c, int offset, int len) {
	byte[] pdu = new byte[len];
	System.arraycopy(c, offset, pdu, 0, len);
	return parseUrtuSegmentField(33, pdu, CHAR_FIELD);
}

	private Object parseSeg34(byte[] c, int offset, int len) {
	byte[] pdu = new byte[len];
	System.arraycopy(c, offset, pdu, 0, len);
	return parseUrtuSegmentField(34, pdu, CHAR_FIELD);
}

	private Object parseSeg35(byte[] c, int offset, int len) {
	byte[] pdu = new byte[len];
	System.arraycopy(c, offset, pdu, 0, len);
	return parseUrtuSegmentField(35, pdu, CHAR_FIELD);
}

	private Object parseSeg36(byte[] c, int offset, int len) {
	byte[] pdu = new byte[len];
	System.arraycopy(c, offset, pdu, 0, len);
	return parseUrtuSegmentField(36, pdu, CHAR_FIELD);
}

	private Object parseSeg37(byte[] c, int offset, int len) {
	byte[] pdu = new byte[len];
	System.arraycopy(c, offset, pdu, 0, len);
	return parseUrtuSegmentField(37, pdu, CHAR_FIELD);
}

	private Object parseSeg38(byte[] c, int offset, int len) {
	byte[] pdu = new byte[len];
	System.arraycopy(c, offset, pdu, 0, len);
	return parseUrtuSegmentField(38, pdu, CHAR_FIELD);
}

	private Object parseSeg39(byte[] c, int offset, int len) {
	byte[] pdu = new byte[len];
	System.arraycopy(c, offset, pdu, 0, len);
	return parseUrtuSegmentField(39, pdu, CHAR_FIELD);
}

	private Object parseSeg40(byte[] c, int offset, int len) {
	byte[] pdu = new byte[len];
	System.arraycopy(c, offset, pdu, 0, len);
	return parseUrtuSegmentField(40, pdu, CHAR_FIELD);
}

	private Object parseSeg41(byte[] c, int offset, int len) {
	byte[] pdu = new byte[len];
	System.arraycopy(c, offset, pdu, 0, len);
	return parseUrtuSegmentField(41, pdu, CHAR_FIELD);
}

	private Object parseSeg42(byte[] c, int offset, int len) {
	byte[] pdu = new byte[len];
	System.arraycopy(c, offset, pdu, 0, len);
	return parseUrtuSegmentField(42, pdu, CHAR_FIELD);
}

	private Object parseSeg43(byte[] c, int offset, int len) {
	byte[] pdu = new byte[len];
	System.arraycopy(c, offset, pdu, 0, len);
	return parseUrtuSegmentField(43, pdu, CHAR_FIELD);
}

	private Object parseSeg44(byte[] c, int offset, int len) {
	byte[] pdu = new byte[len];
	System.arraycopy(c, offset, pdu, 0, len);
	return parseUrtuSegmentField(44, pdu, CHAR_FIELD);
}

	private Object parseSeg45(byte[] c, int offset, int len) {
	byte[] pdu = new byte[len];
	System.arraycopy(c, offset, pdu, 0, len);
	return parseUrtuSegmentField(45, pdu, CHAR_FIELD);
}

	private Object parseSeg46(byte[] c, int offset, int len) {
	byte[] pdu = new byte[len];
	System.arraycopy(c, offset, pdu, 0, len);
	return parseUrtuSegmentField(46, pdu, CHAR_FIELD);
}

	private Object parseSeg47(byte[] c, int offset, int len) {
	byte[] pdu = new byte[len];
	System.arraycopy(c, offset, pdu, 0, len);
	return parseUrtuSegmentField(47, pdu, CHAR_FIELD);
}

	private Object parseSeg48(byte[] c, int offset, int len) {
	byte[] pdu = new byte[len];
	System.arraycopy(c, offset, pdu, 0, len);
	return parseUrtuSegmentField(48, pdu, CHAR_FIELD);
}

	private Object parseSeg49(byte[] c, int offset, int len) {
	byte[] pdu = new byte[len];
	System.arraycopy(c, offset, pdu, 0, len);
	return parseUrtuSegmentField(49, pdu, CHAR_FIELD);
}

	private Object parseSeg50(byte[] c, int offset, int len) {
	byte[] pdu = new byte[len];
	System.arraycopy(c, offset, pdu, 0, len);
	return parseUrtuSegmentField(50, pdu, CHAR_FIELD);
}

	private Object parseSeg51(byte[] c, int offset, int len) {
	byte[] pdu = new byte[len];
	System.arraycopy(c, offset, pdu, 0, len);
	return parseUrtuSegmentField(51, pdu, CHAR_FIELD);
}

	/**
	 * Joins the frames in list into one array, in list order. The first pass empties certain
	 * 5-byte entries and sums the lengths; the second copies each entry at its running offset. For
	 * example, with entries of 12, 5 and 20 bytes at indices 0, 1 and 2, none is emptied and the
	 * result is 37 bytes.
	 */
	@Override
	public byte[] format(final ArrayList<byte[]> list)
	{			int len = 0;
	for (int i = 0; i < list.size(); i++) {
		// Index 13, index 14 and every index above 36 get the same rule: an entry exactly 5 bytes
		// long is replaced by an empty array. A 5-byte entry at index 40 therefore adds nothing to
		// the total, while a 5-byte entry at index 20 is kept.
		if(i == 13) {
			if (list.get(i).length == 5) {
				// Uses list.set, so the caller's list itself is changed, not a copy. A null entry
				// throws NullPointerException at the length check in this pass.
				list.set(i, new byte[] {});
			}
		} else if(i == 14 || i > 36) {
			if (list.get(i).length == 5) {
				list.set(i, new byte[] {});
			}
		}

		// len is summed after any replacement, so the output buffer has no room for an emptied
		// entry.
		len += list.get(i).length;
	}
	final byte[] c = new byte[len];
	int offSet = 0;
	// Copy pass. After the last entry, offSet equals len, so the buffer is filled exactly with no
	// gap and no overrun.
	for (int i = 0; i < list.size(); i++) {
		System.arraycopy(list.get(i), 0, c, offSet, list.get(i).length);
		offSet += list.get(i).length;
	}
	return c;
	}

	/**
	 * Decodes a joined buffer into a DevDataUrtu1949 whose seg array holds one UrtuSegmentVal per
	 * inherited segment definition. Nothing here catches exceptions, so a buffer split into fewer
	 * pieces than seg.length, or a piece shorter than HEAD plus TAIL, throws to the caller.
	 */
	@Override
	public DevData parse(final byte[] bs) {
	final DevDataUrtu1949 protocolData = new DevDataUrtu1949(this, bs);
	final UrtuSegmentVal[] segVals = new UrtuSegmentVal[seg.length];
	// segVals is attached before it is filled. The data object holds this same array, so the slots
	// written in the loop below are what the caller reads.
	protocolData.seg = segVals;


		// Split once for the whole buffer. Piece i is paired with seg[i], so the segments in the
		// buffer must appear in the same order as the definitions.
		final List<String> service_segments = stringSplit(bs, CHAR_SEG);


		for (int i = 0; i < seg.length; i++) {
			final UrtuSegment singleSegment = seg[i];
			segVals[i] = new UrtuSegmentVal();
			// Slots are sized from the definition, not from the data. A segment with more field
			// pieces than definition slots throws ArrayIndexOutOfBoundsException.
			segVals[i].field = new Object[singleSegment.field.length];
			// 分割每个小段；
			final byte[] stdHz = Net.hex2bytesSpace(service_segments.get(i));

			// Drops HEAD (5) leading and TAIL (2) trailing bytes. A 20-byte piece leaves 13 value
			// bytes, indices 5 to 17. A piece under 7 bytes gives a negative size and throws
			// NegativeArraySizeException.
			byte[] values = new byte[stdHz.length - HEAD - TAIL];
			System.arraycopy(stdHz, HEAD, values, 0, values.length);

			// names are the raw field pieces of one segment. idx tracks the definition slot
			// separately from j and can move ahead of it.
			List<String> names = stringSplit(values, CHAR_FIELD );
			Object o = null;
			int idx = 0;
			for(int j = 0; j < names.size(); j++) {
				// 空的字段设置为-
				if ((names.get(j) != null) && (names.get(j).length() > 0)) {
					Field field = singleSegment.field[idx];
					if(field.struct.toString().endsWith("")) {
						o = field.struct.decode(bs,0);
						segVals[i].field[idx] = o;
						o = singleSegment.field[idx+1].struct.decode(Net.hex2bytesSpace(names.get(j)),0);
						idx++;
						segVals[i].field[idx] = o;
						// 同一个字段内容交给下一个字段再解析一次
						j--;
						continue;
					}else {
						o = field.struct.decode(Net.hex2bytesSpace(names.get(j)),0);
						segVals[i].field[idx] = o;
					}
				}else {
					segVals[i].field[idx] = "-";
				}
				idx++;
			}
		}
	return protocolData;
	}

	// Crc校验
	public final boolean checkCrc(final byte[] c) {
	// 返回crc校验的字节，待解析；
	final byte[] newCrc = Net.short2byte(Crypto.crc16(c, 0, c.length-3));
	// The CRC is taken over bytes 0 to n-4 of an n-byte frame and turned into two bytes. Each of
	// those bytes that equals 0x28, 0x0d (the CHAR_SEG value) or 0x0a is raised by one, so the
	// sender must apply the same adjustment. For example, a 12-byte frame is covered over bytes 0
	// to 8 and compared with bytes 9 and 10, and byte 11 takes no part.
	for(int m=0;m<newCrc.length;m++) {
		if(newCrc[m]==(byte) 0x28 || newCrc[m]==(byte) 0x0d || newCrc[m]==(byte) 0x0a) {
			newCrc[m]=(byte) (newCrc[m]+1);
		}
	}
	// Both sides are read with Net.byte2short, so the frame must store its CRC in the byte order
	// that Net.short2byte produces. A frame under 3 bytes gives a negative range, and
	// checkFormat4Segment catches whatever exception that raises.
	return Net.byte2short(c, c.length - 3) == Net.byte2short(newCrc, 0);
}

	// 重新计算Crc并写回数据
	public static final byte[] paseDate(byte[] c) {
		final String hexStr = Net.byte2HexStr(c);
		for (int i = 0; i < c.length; i++) {
			if ("".equals(hexStr)) {
			}
		}
		// Recomputes the CRC exactly as checkCrc does, over the same range and with the same
		// raise-by-one adjustment. It writes the two bytes over indices n-3 and n-2 of the array
		// passed in and returns that array, leaving the last byte alone. A frame stamped here
		// passes checkCrc as long as bytes 0 to n-4 are not changed afterwards.
		final byte[] newCrc = Net.short2byte(Crypto.crc16(c, 0, c.length-3));
		for(int m=0;m<newCrc.length;m++) {
			if(newCrc[m]==(byte) 0x28 || newCrc[m]==(byte) 0x0d || newCrc[m]==(byte) 0x0a) {
				newCrc[m]=(byte) (newCrc[m]+1);
			}
		}
		System.arraycopy(newCrc, 0, c, c.length - 3, 2);
		return c;
	}

	// 命令的校验和
	public static final byte[] checksum(byte[] c) {
		// Sums bytes 0 to n-5, keeps the low 8 bits and writes them as three decimal digits over
		// indices n-4 to n-2, leaving the last byte untouched. The array is changed in place and
		// also returned, so callers may ignore the return value, as datFetchCmds does.
		int temp_crc = 0;
		for (int i = 0; i < c.length - TAIL-DEVICE; i++) {
			// Each byte's value is taken from the hex text Net.byte2HexStr gives for it, parsed in
			// base 16. The running int cannot overflow at command lengths like these.
			final Integer j = Integer.valueOf(Net.byte2HexStr(c, i, 1), 16);
			temp_crc = temp_crc + j;
		}
		// Only the low 8 bits survive, so the stamped value lies between 0 and 255. For example, a
		// sum of 935 keeps 935 & 0xFF = 167.
		final String temp_crc_str = String.valueOf(temp_crc & (0x00FF));
		int badFlag = temp_crc_str.length();
		String crc = temp_crc_str;
		// Left-pads with zeros to exactly three characters: 167 stays "167", 42 becomes "042" and
		// 7 becomes "007".
		if (badFlag < 3) {
			for(int i = 0; i< 3 - badFlag; i++) {
				crc = "0" + crc;
			}
		}
		// Copies the three digit bytes into place. The array must be at least 4 bytes long, or the
		// offset turns negative and System.arraycopy throws.
		System.arraycopy(crc.getBytes(), 0, c, c.length - TAIL-DEVICE, 3);
		return c;
	}

	/**
	 * Maps a write id to a builder that returns several frames. An id not in the chain and a
	 * builder returning null both log an error and return null, so callers cannot tell the two
	 * apart. The debug line is written only on success.
	 */
	@Override
	public List<byte[]> fieldCtrls(final String pn, final byte devAddr, final String id, final byte[] value)
	{
	List<byte[]> ctrls = null;
	if("".equals(id)) {
		ctrls = ctrl_std_life_battery_ct_cmds(pn, devAddr, id, value);
	}else if("".equals(id)) {
		ctrls = ctrl_sys_ac_charge_battery(pn, devAddr, id, value);
	}else if("cts_feed_power_to_utility_cmds".equals(id)) {
		// Feed-power writes go to ctrl_sys_feed_power_to_utility, which always returns a non-null
		// list, so this id never reaches the null-result error branch.
		ctrls = ctrl_sys_feed_power_to_utility(pn, devAddr, id, value);
	}else if("bse_solar_supply_cmds".equals(id)) {
		// Solar supply writes return null for any value outside the seven codes that
		// ctrl_bse_solar_ct_cmds recognises, and that null ends in the error branch below.
		ctrls = ctrl_bse_solar_ct_cmds(pn, devAddr, id, value);
	}else if("".equals(id)) {
		ctrls = ctrl_std_gen_port_cmds(pn, devAddr, id, value);
	}else {
		if (Log.isError()) {
			Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devAddr, id,
					Net.byte2HexStrSpace(value));
		}
		return null;
	}
	// Reached only when a matched builder returned null. The value is logged in spaced hex
	// alongside pn, devAddr and id.
	if (ctrls == null) {
		if (Log.isError()) {
			Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devAddr, id,
					Net.byte2HexStrSpace(value));
		}
		return null;
	}

	if (Log.isDebug()) {
		Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devAddr, id, Net.byte2HexStrSpace(value));
	}
	return ctrls;
	}

	/**
	 * Maps a write id to a builder that produces one frame. Each builder copies a fixed number of
	 * bytes from value, so a shorter value throws ArrayIndexOutOfBoundsException out of this
	 * method; nothing here catches it. Unknown ids and null frames both log an error and return
	 * null.
	 */
	@Override
	public byte[] fieldCtrl(final String pn, final byte devAddr, final String id, final byte[] value)
	{
	byte[] ctrl = null;
	if("cts_solar_charge_battery".equals(id)) {
		ctrl = ctrl_sys_solar_charge_battery(pn, devAddr, id, value);
	}else if("cts_loads_when_solar_input_normal".equals(id)) {
		ctrl = ctrl_sys_loads_when_solar_input_normal(pn, devAddr, id, value);
	}else if("cts_loads_when_solar_input_loss".equals(id)) {
		ctrl = ctrl_sys_loads_when_solar_input_loss(pn, devAddr, id, value);
	}else if("cts_utility_when_solar_input_normal".equals(id)) {
		ctrl = ctrl_sys_utility_when_solar_input_normal(pn, devAddr, id, value);
	}else if("cts_utility_when_solar_input_loss".equals(id)) {
		ctrl = ctrl_sys_utility_when_solar_input_loss(pn, devAddr, id, value);
	}else if("std_derating_funcation".equals(id)) {
		ctrl = ctrl_sys_derating_funcation(pn, devAddr, id, value);
	}else if("gd_bse_input_voltage".equals(id)) {
		ctrl = ctrl_gd_bse_input_voltage(pn, devAddr, id, value);
	}else if("gd_bse_output_frequency".equals(id)) {
		ctrl = ctrl_gd_bse_output_frequency(pn, devAddr, id, value);
	}else if("cts_start_time_for_enable_ac_charger_working".equals(id)) {
		// The four *_time_for_enable_ac_charger_working ids share one builder, so they yield
		// identical frames for the same value; only value tells them apart.
		ctrl = ctrl_cts_start_time_for_enable_ac_charger_working(pn, devAddr, id, value);
	}else if("cts_endin_time_for_enable_ac_charger_working".equals(id)) {
		ctrl = ctrl_cts_start_time_for_enable_ac_charger_working(pn, devAddr, id, value);
	}else if("cts_secstart_time_for_enable_ac_charger_working".equals(id)) {
		ctrl = ctrl_cts_start_time_for_enable_ac_charger_working(pn, devAddr, id, value);
	}else if("cts_secendin_time_for_enable_ac_charger_working".equals(id)) {
		ctrl = ctrl_cts_start_time_for_enable_ac_charger_working(pn, devAddr, id, value);
	}else if("cts_scheduled_time_for_ac_output_on".equals(id)) {
		ctrl = ctrl_cts_scheduled_time_for_ac_output_on(pn, devAddr, id, value);
	}else if("cts_scheduled_time_for_ac_output_off".equals(id)) {
		ctrl = ctrl_cts_scheduled_time_for_ac_output_off(pn, devAddr, id, value);
	}else if("gcp_set_ac_input_highest_voltage".equals(id)) {
		ctrl = ctrl_gd_set_ac_input_highest_voltage(pn, devAddr, id, value);
	}else if("gcp_set_ac_input_lowest_voltage".equals(id)) {
		ctrl = ctrl_gd_set_ac_input_lowest_voltage(pn, devAddr, id, value);
	}else if("gcp_set_ac_input_highest_frequency".equals(id)) {
		ctrl = ctrl_gd_set_ac_input_highest_frequency(pn, devAddr, id, value);
	}else if("gcp_set_ac_input_lowest_frequency".equals(id)) {
		ctrl = ctrl_gd_set_ac_input_lowest_frequency(pn, devAddr, id, value);
	}else if("gcp_set_wait_time_for_feed_power".equals(id)) {
		ctrl = ctrl_gd_set_wait_time_for_feed_power(pn, devAddr, id, value);
	}else if("gcp_grid_connected_reactive_power".equals(id)) {
		ctrl = ctrl_gd_grid_connected_reactive_power(pn, devAddr, id, value);
	}else if("gcp_max_grid_connected_average_voltage".equals(id)) {
		ctrl = ctrl_gd_max_grid_connected_average_voltage(pn, devAddr, id, value);
	}else if("gcp_set_max_feed_in_power".equals(id)) {
		ctrl = ctrl_gd_set_max_feed_in_power(pn, devAddr, id, value);
	}else if("gcp_set_feed_in_power_factor".equals(id)) {
		ctrl = ctrl_gd_set_feed_in_power_factor(pn, devAddr, id, value);
	}else if("bat_set_solar_input_highest_voltage".equals(id)) {
		ctrl = ctrl_gd_set_solar_input_highest_voltage(pn, devAddr, id, value);
	}else if("bat_set_solar_input_lowest_voltage".equals(id)) {
		ctrl = ctrl_gd_set_solar_input_lowest_voltage(pn, devAddr, id, value);
	}else if("bat_set_solar_input_highest_mppt_voltage".equals(id)) {
		ctrl = ctrl_gd_set_solar_input_highest_mppt_voltage(pn, devAddr, id, value);
	}else if("bat_set_solar_input_lowest_mppt_voltage".equals(id)) {
		ctrl = ctrl_gd_set_solar_input_lowest_mppt_voltage(pn, devAddr, id, value);
	}else if("bat_set_battery_maximum_charge_current".equals(id)) {
		ctrl = ctrl_gd_set_battery_maximum_charge_current(pn, devAddr, id, value);
	}else if("bat_set_max_ac_charging_current".equals(id)) {
		ctrl = ctrl_gd_set_max_ac_charging_current(pn, devAddr, id, value);
	}else if("bat_charging_bulk_voltage".equals(id)) {
		// From here on, ids and builder names do not match one to one. For example,
		// bat_battery_cut_off_voltage builds through ctrl_bat_set_battery_under_voltage, so trace
		// an id by the builder it calls.
		ctrl = ctrl_bat_set_battery_maximum_constant_charge_voltage(pn, devAddr, id, value);
	}else if("bat_charging_float_voltage".equals(id)) {
		ctrl = ctrl_bat_set_battery_maximum_float_charge_voltage(pn, devAddr, id, value);
	}else if("bat_battery_cut_off_voltage".equals(id)) {
		ctrl = ctrl_bat_set_battery_under_voltage(pn, devAddr, id, value);
	}else if("bat_battery_charging_voltage".equals(id)) {
		ctrl = ctrl_bat_set_battery_under_back_voltage(pn, devAddr, id, value);
	}else if("bat_battery_dischargevoltage".equals(id)) {
		ctrl = ctrl_bat_set_battery_weak_voltage_hybrid_mode(pn, devAddr, id, value);
	}else if("bat_equalization_period".equals(id)) {
		ctrl = ctrl_bat_set_battery_weak_back_voltage_hybrid_mode(pn, devAddr, id, value);
	}else if("bat_set_battery_under_soc".equals(id)) {
		ctrl = ctrl_bat_set_battery_under_soc(pn, devAddr, id, value);
	}else if("bat_set_battery_under_back_soc".equals(id)) {
		ctrl = ctrl_bat_set_battery_under_back_soc(pn, devAddr, id, value);
	}else if("bat_set_battery_weak_soc_in_hybrid_mode".equals(id)) {
		ctrl = ctrl_bat_set_battery_weak_soc_in_hybrid_mode(pn, devAddr, id, value);
	}else if("bat_set_battery_weak_back_soc_in_hybrid_mode".equals(id)) {
		ctrl = ctrl_bat_set_battery_weak_back_soc_in_hybrid_mode(pn, devAddr, id, value);
	}else if("ac_gcp_highest_back_voltage".equals(id)) {
		ctrl = ctrl_ac_gcp_highest_back_voltage(pn, devAddr, id, value);
	}else if("ac_gcp_lowest_back_voltage".equals(id)) {
		ctrl = ctrl_ac_gcp_lowest_back_voltage(pn, devAddr, id, value);
	}else if("ac_gcp_highest_back_frequency".equals(id)) {
		ctrl = ctrl_ac_gcp_highest_back_frequency(pn, devAddr, id, value);
	}else if("ac_gcp_lowest_back_frequency".equals(id)) {
		ctrl = ctrl_ac_gcp_lowest_back_frequency(pn, devAddr, id, value);
	}else if("bat_set_discharge_max_current_in_hybrid_mode".equals(id)) {
		ctrl = ctrl_bat_set_discharge_max_current_in_hybrid_mode(pn, devAddr, id, value);
	}else if("bat_set_r_phass_feeding_grid_power_calibration".equals(id)) {
		ctrl = ctrl_bat_gd_set_r_phass_feeding_grid_power_calibration(pn, devAddr, id, value);
	}else if("bat_set_s_phass_feeding_grid_power_calibration".equals(id)) {
		ctrl = ctrl_gd_set_s_phass_feeding_grid_power_calibration(pn, devAddr, id, value);
	}else if("bat_set_t_phass_feeding_grid_power_calibration".equals(id)) {
		ctrl = gd_set_t_phass_feeding_grid_power_calibration(pn, devAddr, id, value);
	}else if("bat_set_lcd_sleep_wait_time".equals(id)) {
		ctrl = ctrl_bse_set_lcd_sleep_wait_time(pn, devAddr, id, value);
	}else if("std_parallel_for_output".equals(id)) {
		ctrl = ctrl_bat_parallel_for_output(pn, devAddr, id, value);
	}else if("cts_machine_supply_power_to_the_loads".equals(id)) {
		ctrl = ctrl_bat_machine_supply_power_to_the_loads(pn, devAddr, id, value);
	}else if("std_buzzer".equals(id)) {
		ctrl = ctrl_std_buzzer_ctrl_a(pn, devAddr, id, value);
	}else if("std_overload_restart".equals(id)) {
		ctrl = ctrl_std_overload_restart_ctrl_d(pn, devAddr, id, value);
	}else if("std_temperature_restart".equals(id)) {
		ctrl = ctrl_std_temperature_restart_ctrl_e(pn, devAddr, id, value);
	}else if("std_backlight_function".equals(id)) {
		ctrl = ctrl_std_backlight_function_ctrl_f(pn, devAddr, id, value);
	}else if("std_primary_source_alarm".equals(id)) {
		ctrl = ctrl_std_primary_source_alarm_ctrl_g(pn, devAddr, id, value);
	}else if("std_power_for_grid_frequency".equals(id)) {
		ctrl = ctrl_std_fault_code_record_ctrl_h(pn, devAddr, id, value);
	}else if("std_fault_code_record".equals(id)) {
		ctrl = ctrl_std_machine_type_ctrl_i(pn, devAddr, id, value);
	}else if("std_overload_bypass".equals(id)) {
		ctrl = ctrl_std_overload_bypass_ctrl_b(pn, devAddr, id, value);
	}else if("std_lcd_return_to_default_display".equals(id)) {
		ctrl = ctrl_std_lcd_return_to_default_display_ctrl_c(pn, devAddr, id, value);
	}else if("std_supply_power_to_the_load".equals(id)) {
		ctrl = ctrl_std_supply_power_to_the_load_ctrl_n(pn, devAddr, id, value);
	}else if("cts_set_date_time".equals(id)) {
		ctrl = ctrl_cts_set_date_time(pn, devAddr, id, value);
	}else if("sys_set_default".equals(id)) {
		ctrl = ctrl_sys_set_default(pn, devAddr, id, value);
	}else if("std_life_battery".equals(id)) {
		ctrl = ctrl_std_life_battery_ctrl(pn, devAddr, id, value);
	}else if("std_autoadjust_with_powers".equals(id)) {
		// Three ids share ctrl_std_autoadjust_with_powers, so their frames are byte for byte the
		// same for the same value.
		ctrl = ctrl_std_autoadjust_with_powers(pn, devAddr, id, value);
	}else if("std_djust_the_starting_power".equals(id)) {
		ctrl = ctrl_std_autoadjust_with_powers(pn, devAddr, id, value);
	}else if("std_pf_when_the_power_reache".equals(id)) {
		ctrl = ctrl_std_autoadjust_with_powers(pn, devAddr, id, value);
	}else if("".equals(id)) {
		ctrl = ctrl_bse_l1l2_op_angle(pn, devAddr, id, value);
	}else if("std_pv_parallel".equals(id)) {
		ctrl = ctrl_std_pv_parallel(pn, devAddr, id, value);
	}else if("std_ac_output_coupling".equals(id)) {
		ctrl = ctrl_std_ac_output_coupling(pn, devAddr, id, value);
	}else if("bat_set_battery_type".equals(id)) {
		ctrl = ctrl_bat_set_battery_type(pn, devAddr, id, value);
	}else if("std_ctrly_connect".equals(id)) {
		ctrl = ctrl_std_ctrly_connect(pn, devAddr, id, value);
	}else {
		if (Log.isError()) {
			Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devAddr, id,
					Net.byte2HexStrSpace(value));
		}
		return null;
	}
	if (ctrl == null) {
		if (Log.isError()) {
			Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devAddr, id,
					Net.byte2HexStrSpace(value));
		}
		return null;
	}
	// Only the request is logged at debug level, not the frame that was built.
	if (Log.isDebug()) {
		Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devAddr, id, Net.byte2HexStrSpace(value));
	}
	return ctrl;
	}

	// std_ctrly_connect;
	private byte[] ctrl_std_ctrly_connect(String pn, byte devAddr, String id, byte[] value) {
	// Nine-byte frame: six fixed leading bytes, value[0] at index 6, a fixed byte at 7 and
	// CHAR_SEG at 8; value needs at least one byte. It shares bytes 0 to 5 with
	// ctrl_std_ac_output_coupling and the single-letter ctrl_std_*_ctrl_* builders further down,
	// and differs from them only at index 7.
	byte[] conn = new byte[9];
	conn[0]=(byte) 0x5e;conn[1]=(byte) 0x53;conn[2]=(byte) 0x30;
	conn[3]=(byte) 0x30;conn[4]=(byte) 0x34;conn[5]=(byte) 0x50;
	conn[6]=value[0];conn[7]=(byte) 0x4F;conn[8]=CHAR_SEG;
	return conn;
}

	// std_ac_output_coupling
	private byte[] ctrl_std_ac_output_coupling(String pn, byte devAddr, String id, byte[] value) {
	// Same nine-byte layout as ctrl_std_ctrly_connect. Only the fixed byte at index 7 differs, so
	// that byte alone tells the two frames apart.
	byte[] coupling = new byte[9];
	coupling[0]=(byte) 0x5e;coupling[1]=(byte) 0x53;coupling[2]=(byte) 0x30;
	coupling[3]=(byte) 0x30;coupling[4]=(byte) 0x34;coupling[5]=(byte) 0x50;
	coupling[6]=value[0];coupling[7]=(byte) 0x50;coupling[8]=CHAR_SEG;
	return coupling;
}


	// bat_set_battery_type
	private byte[] ctrl_bat_set_battery_type(String pn, byte devAddr, String id, byte[] value) {
	// Ten bytes: eight fixed bytes, value[0] at 8 and CHAR_SEG at 9. Unlike the nine-byte family,
	// the value byte comes after all the fixed bytes.
	byte[] battery_type = new byte[10];
	battery_type[0]=(byte) 0x5e;battery_type[1]=(byte) 0x53;battery_type[2]=(byte) 0x30;
	battery_type[3]=(byte) 0x30;battery_type[4]=(byte) 0x35;battery_type[5]=(byte) 0x50;
	battery_type[6]=(byte) 0x42;battery_type[7]=(byte) 0x54;battery_type[8]=value[0];
	battery_type[9]=CHAR_SEG;
	return battery_type;
}
	// std_pv_parallel;
	private byte[] ctrl_std_pv_parallel(String pn, byte devAddr, String id, byte[] value) {
	// Eleven bytes: nine fixed bytes at 0 to 8, value[0] at 9 and CHAR_SEG at 10.
	byte[] parallel = new byte[11];
	parallel[0]=(byte) 0x5e;parallel[1]=(byte) 0x53;parallel[2]=(byte) 0x30;
	parallel[3]=(byte) 0x30;parallel[4]=(byte) 0x36;parallel[5]=(byte) 0x53;
	parallel[6]=(byte) 0x50;parallel[7]=(byte) 0x56;parallel[8]=(byte) 0x50;
	parallel[9]=value[0];parallel[10]=CHAR_SEG;
	return parallel;
}
	// bse_l1l2_op_angle
	private byte[] ctrl_bse_l1l2_op_angle(String pn, byte devAddr, String id, byte[] value) {
	// Twelve bytes: ten fixed bytes at 0 to 9, value[0] at 10 and CHAR_SEG at 11.
	byte[] op_angle = new byte[12];
	op_angle[0]=(byte) 0x5e;op_angle[1]=(byte) 0x53;op_angle[2]=(byte) 0x30;
	op_angle[3]=(byte) 0x30;op_angle[4]=(byte) 0x37;op_angle[5]=(byte) 0x4F;
	op_angle[6]=(byte) 0x50;op_angle[7]=(byte) 0x41;op_angle[8]=(byte) 0x4E;
	op_angle[9]=(byte) 0x47;op_angle[10]=value[0];op_angle[11]=CHAR_SEG;
	return op_angle;
}
	// std_life_battery
	private List<byte[]> ctrl_std_life_battery_ct_cmds(String pn, byte devAddr, String id, byte[] value) {
	List<byte[]> life_battery = new ArrayList<byte[]>();
	if(Net.byte2HexStr(value).equals("30")) {
		byte[] life_cmd1 = new byte[] {};
		life_battery.add(life_cmd1);
		byte[] life_cmd2 = new byte[] {};
		life_battery.add(life_cmd2);
		byte[] life_cmd3 = new byte[] {};
		life_battery.add(life_cmd3);
		byte[] life_cmd4 = new byte[] {};
		life_battery.add(life_cmd4);
		byte[] life_cmd5 = new byte[] {};
		life_battery.add(life_cmd5);
	}else if(Net.byte2HexStr(value).equals("31")) {
		byte[] life_cmd1 = new byte[] {};
		life_battery.add(life_cmd1);
	}else {
		byte[] life_cmd1 = new byte[] {};
		life_battery.add(life_cmd1);
		byte[] life_cmd2 = new byte[] {};
		life_battery.add(life_cmd2);
		byte[] life_cmd3 = new byte[] {};
		life_battery.add(life_cmd3);
		byte[] life_cmd4 = new byte[] {};
		life_battery.add(life_cmd4);
		byte[] life_cmd5 = new byte[] {};
		life_battery.add(life_cmd5);
		byte[] life_cmd6 = new byte[] {};
		life_battery.add(life_cmd6);
	}

	return life_battery;
}
	// sys_ac_charge_battery
	private List<byte[]> ctrl_sys_ac_charge_battery(String pn, byte devAddr, String id, byte[] value) {
	List<byte[]> sys_ac = new ArrayList<byte[]>();
	if(Net.byte2HexStr(value).equals("32")) {
		byte[] sys_ac_1 = new byte[] {};
		sys_ac.add(sys_ac_1);
		byte[] sys_ac_2 = new byte[] {};
		sys_ac.add(sys_ac_2);
	}else if(Net.byte2HexStr(value).equals("31")) {
		byte[] sys_ac_1 = new byte[] {};
		sys_ac.add(sys_ac_1);
		byte[] sys_ac_2 = new byte[] {};
		sys_ac.add(sys_ac_2);
	}else if(Net.byte2HexStr(value).equals("30")) {
		byte[] sys_ac_1 = new byte[] {};
		sys_ac.add(sys_ac_1);
		byte[] sys_ac_2 = new byte[] {};
		sys_ac.add(sys_ac_2);
	}else {
		// Any value whose hex text is not 30, 31 or 32 becomes a single ten-byte frame here: eight
		// fixed bytes, value[0] at 8 and CHAR_SEG at 9. An empty value throws at value[0].
		byte[] add_ac = new byte[10];
		add_ac[0]=(byte) 0x5e;add_ac[1]=(byte) 0x53;add_ac[2]=(byte) 0x30;
		add_ac[3]=(byte) 0x30;add_ac[4]=(byte) 0x35;add_ac[5]=(byte) 0x45;
		add_ac[6]=(byte) 0x44;add_ac[7]=(byte) 0x42;add_ac[8]=value[0];
		add_ac[9]=CHAR_SEG;
		sys_ac.add(add_ac);
	}

	return sys_ac;
}
	//ctrl_std_autoadjust_with_powers;
	private byte[] ctrl_std_autoadjust_with_powers(String pn, byte devAddr, String id, byte[] value) {
	// Nineteen bytes: nine fixed bytes, value[0] to value[8] at 9 to 17 and CHAR_SEG at 18, so
	// value must hold at least 9 bytes. The scheduled AC output frames and back-voltage frames use
	// the same length and value slots with different fixed bytes at 5 to 8.
	byte[] auto_con = new byte[19];
	auto_con[0]=(byte) 0x5e;auto_con[1]=(byte) 0x53;auto_con[2]=(byte) 0x30;
	auto_con[3]=(byte) 0x31;auto_con[4]=(byte) 0x34;auto_con[5]=(byte) 0x41;
	auto_con[6]=(byte) 0x41;auto_con[7]=(byte) 0x50;auto_con[8]=(byte) 0x46;
	auto_con[9]=value[0];auto_con[10]=value[1];auto_con[11]=value[2];
	auto_con[12]=value[3];auto_con[13]=value[4];auto_con[14]=value[5];
	auto_con[15]=value[6];auto_con[16]=value[7];auto_con[17]=value[8];
	auto_con[18]=CHAR_SEG;
	return auto_con;
}
	//ctrl_std_life_battery_ctrl;
	private byte[] ctrl_std_life_battery_ctrl(String pn, byte devAddr, String id, byte[] value) {
	// Nine bytes, but with seven fixed bytes at 0 to 6, value[0] at 7 and CHAR_SEG at 8. This
	// differs from the std nine-byte family, where the value sits at 6.
	byte[] batr_ct = new byte[9];
	batr_ct[0]=(byte) 0x5e;batr_ct[1]=(byte) 0x53;batr_ct[2]=(byte) 0x30;
	batr_ct[3]=(byte) 0x30;batr_ct[4]=(byte) 0x34;batr_ct[5]=(byte) 0x42;
	batr_ct[6]=(byte) 0x54;batr_ct[7]=value[0];batr_ct[8]=CHAR_SEG;
	return batr_ct;
}

	// cts_machine_supply_power_to_the_loads
	private byte[] ctrl_bat_machine_supply_power_to_the_loads(String pn, byte devAddr, String id, byte[] value) {
	// Ten bytes: eight fixed bytes, value[0] at 8 and CHAR_SEG at 9. The fixed bytes are identical
	// to those of ctrl_std_supply_power_to_the_load_ctrl_n, so the two ids produce the same frame
	// for the same value.
	byte[] supply = new byte[10];
	supply[0]=(byte) 0x5e;supply[1]=(byte) 0x53;supply[2]=(byte) 0x30;
	supply[3]=(byte) 0x30;supply[4]=(byte) 0x35;supply[5]=(byte) 0x4c;
	supply[6]=(byte) 0x4f;supply[7]=(byte) 0x4e;supply[8]=value[0];
	supply[9]=CHAR_SEG;
	return supply;
}
	//std_parallel_for_output;
	private byte[] ctrl_bat_parallel_for_output(String pn, byte devAddr, String id, byte[] value) {
	// Same eleven-byte layout as ctrl_std_pv_parallel, with value[0] at 9 and CHAR_SEG at 10. The
	// fixed bytes differ from that builder only at indices 5 to 8.
	byte[] out_for = new byte[11];
	out_for[0]=(byte) 0x5e;out_for[1]=(byte) 0x53;out_for[2]=(byte) 0x30;
	out_for[3]=(byte) 0x30;out_for[4]=(byte) 0x36;out_for[5]=(byte) 0x50;
	out_for[6]=(byte) 0x41;out_for[7]=(byte) 0x4c;out_for[8]=(byte) 0x45;
	out_for[9]=value[0];out_for[10]=CHAR_SEG;
	return out_for;
}
	// 'bse_set_lcd_sleep_wait_time';
	private byte[] ctrl_bse_set_lcd_sleep_wait_time(String pn, byte devAddr, String id, byte[] value) {
	// Eleven bytes: eight fixed bytes, then two value bytes at 8 and 9, and CHAR_SEG at 10. value
	// must hold at least two bytes.
	byte[] sleep_time = new byte[11];
	sleep_time[0]=(byte) 0x5e;sleep_time[1]=(byte) 0x53;sleep_time[2]=(byte) 0x30;
	sleep_time[3]=(byte) 0x30;sleep_time[4]=(byte) 0x36;sleep_time[5]=(byte) 0x4C;
	sleep_time[6]=(byte) 0x53;sleep_time[7]=(byte) 0x54;sleep_time[8]=value[0];
	sleep_time[9]=value[1];sleep_time[10]=CHAR_SEG;
	return sleep_time;
}

	// gd_set_t_phass_feeding_grid_power_calibration
	private byte[] gd_set_t_phass_feeding_grid_power_calibration(String pn, byte devAddr, String id, byte[] value) {
	// Eighteen bytes: eleven fixed bytes at 0 to 10, six value bytes at 11 to 16 and CHAR_SEG at
	// 17. The R, S and T calibration builders differ only at index 7.
	byte[] phass_t = new byte[18];
	phass_t[0]=(byte) 0x5e;phass_t[1]=(byte) 0x53;phass_t[2]=(byte) 0x30;
	phass_t[3]=(byte) 0x31;phass_t[4]=(byte) 0x33;phass_t[5]=(byte) 0x46;
	phass_t[6]=(byte) 0x50;phass_t[7]=(byte) 0x54;phass_t[8]=(byte) 0x41;
	phass_t[9]=(byte) 0x44;phass_t[10]=(byte) 0x4A;phass_t[11]=value[0];
	phass_t[12]=value[1];phass_t[13]=value[2];phass_t[14]=value[3];
	phass_t[15]=value[4];phass_t[16]=value[5];phass_t[17]=CHAR_SEG;
	return phass_t;
}
	// gd_set_s_phass_feeding_grid_power_calibration
	private byte[] ctrl_gd_set_s_phass_feeding_grid_power_calibration(String pn, byte devAddr, String id, byte[] value) {
	// Same layout as the T and R calibration frames. Only the fixed byte at index 7 differs, and
	// value must hold six bytes.
	byte[] phass_s = new byte[18];
	phass_s[0]=(byte) 0x5e;phass_s[1]=(byte) 0x53;phass_s[2]=(byte) 0x30;
	phass_s[3]=(byte) 0x31;phass_s[4]=(byte) 0x33;phass_s[5]=(byte) 0x46;
	phass_s[6]=(byte) 0x50;phass_s[7]=(byte) 0x53;phass_s[8]=(byte) 0x41;
	phass_s[9]=(byte) 0x44;phass_s[10]=(byte) 0x4A;phass_s[11]=value[0];
	phass_s[12]=value[1];phass_s[13]=value[2];phass_s[14]=value[3];
	phass_s[15]=value[4];phass_s[16]=value[5];phass_s[17]=CHAR_SEG;
	return phass_s;
}

	// bat_gd_set_r_phass_feeding_grid_power_calibration
	private byte[] ctrl_bat_gd_set_r_phass_feeding_grid_power_calibration(String pn, byte devAddr, String id, byte[] value) {
	// Third member of the calibration trio, again differing only at index 7. A value under six
	// bytes throws.
	byte[] phass_R = new byte[18];
	phass_R[0]=(byte) 0x5e;phass_R[1]=(byte) 0x53;phass_R[2]=(byte) 0x30;
	phass_R[3]=(byte) 0x31;phass_R[4]=(byte) 0x33;phass_R[5]=(byte) 0x46;
	phass_R[6]=(byte) 0x50;phass_R[7]=(byte) 0x52;phass_R[8]=(byte) 0x41;
	phass_R[9]=(byte) 0x44;phass_R[10]=(byte) 0x4A;phass_R[11]=value[0];
	phass_R[12]=value[1];phass_R[13]=value[2];phass_R[14]=value[3];
	phass_R[15]=value[4];phass_R[16]=value[5];phass_R[17]=CHAR_SEG;
	return phass_R;
}

	// 'bat_set_discharge_max_current_in_hybrid_mode';
	private byte[] ctrl_bat_set_discharge_max_current_in_hybrid_mode(String pn, byte devAddr, String id, byte[] value) {
	// Fourteen bytes: nine fixed bytes, value[0] to value[3] at 9 to 12 and CHAR_SEG at 13.
	byte[] disc_max = new byte[14];
	disc_max[0]=(byte) 0x5e;disc_max[1]=(byte) 0x53;disc_max[2]=(byte) 0x30;
	disc_max[3]=(byte) 0x30;disc_max[4]=(byte) 0x39;disc_max[5]=(byte) 0x42;
	disc_max[6]=(byte) 0x44;disc_max[7]=(byte) 0x43;disc_max[8]=(byte) 0x4D;
	disc_max[9]=value[0];disc_max[10]=value[1];disc_max[11]=value[2];
	disc_max[12]=value[3];disc_max[13]=CHAR_SEG;
	return disc_max;
}

	// bat_set_battery_weak_voltage_hybrid_mode
	private byte[] ctrl_bat_set_battery_weak_voltage_hybrid_mode(String pn, byte devAddr, String id, byte[] value) {
	// Thirty bytes: ten fixed bytes, nineteen value bytes at 10 to 28 and CHAR_SEG at 29. The
	// fixed bytes are the same in all four 30-byte battery voltage builders, so their frames
	// differ only by value.
	byte[] weak_vol = new byte[30];
	weak_vol[0]=(byte) 0x5e;weak_vol[1]=(byte) 0x53;weak_vol[2]=(byte) 0x30;
	weak_vol[3]=(byte) 0x32;weak_vol[4]=(byte) 0x35;weak_vol[5]=(byte) 0x42;
	weak_vol[6]=(byte) 0x41;weak_vol[7]=(byte) 0x54;weak_vol[8]=(byte) 0x44;
	weak_vol[9]=(byte) 0x56;weak_vol[10]=value[0];weak_vol[11]=value[1];
	weak_vol[12]=value[2];weak_vol[13]=value[3];weak_vol[14]=value[4];
	weak_vol[15]=value[5];weak_vol[16]=value[6];weak_vol[17]=value[7];
	weak_vol[18]=value[8];weak_vol[19]=value[9];weak_vol[20]=value[10];
	weak_vol[21]=value[11];weak_vol[22]=value[12];weak_vol[23]=value[13];
	weak_vol[24]=value[14];weak_vol[25]=value[15];weak_vol[26]=value[16];
	weak_vol[27]=value[17];weak_vol[28]=value[18];weak_vol[29]=CHAR_SEG;
	return weak_vol;
}
	// bat_set_battery_weak_back_voltage_hybrid_mode
	private byte[] ctrl_bat_set_battery_weak_back_voltage_hybrid_mode(String pn, byte devAddr, String id, byte[] value) {
	// Same thirty-byte layout and fixed bytes as ctrl_bat_set_battery_weak_voltage_hybrid_mode;
	// value must hold 19 bytes.
	byte[] weak_ba = new byte[30];
	weak_ba[0]=(byte) 0x5e;weak_ba[1]=(byte) 0x53;weak_ba[2]=(byte) 0x30;
	weak_ba[3]=(byte) 0x32;weak_ba[4]=(byte) 0x35;weak_ba[5]=(byte) 0x42;
	weak_ba[6]=(byte) 0x41;weak_ba[7]=(byte) 0x54;weak_ba[8]=(byte) 0x44;
	weak_ba[9]=(byte) 0x56;weak_ba[10]=value[0];weak_ba[11]=value[1];
	weak_ba[12]=value[2];weak_ba[13]=value[3];weak_ba[14]=value[4];
	weak_ba[15]=value[5];weak_ba[16]=value[6];weak_ba[17]=value[7];
	weak_ba[18]=value[8];weak_ba[19]=value[9];weak_ba[20]=value[10];
	weak_ba[21]=value[11];weak_ba[22]=value[12];weak_ba[23]=value[13];
	weak_ba[24]=value[14];weak_ba[25]=value[15];weak_ba[26]=value[16];
	weak_ba[27]=value[17];weak_ba[28]=value[18];weak_ba[29]=CHAR_SEG;
	return weak_ba;
}
	// bat_set_battery_under_back_voltage
	private byte[] ctrl_bat_set_battery_under_back_voltage(String pn, byte devAddr, String id, byte[] value) {
	// Identical in layout and fixed bytes to the other 30-byte voltage builders. Only the 19 bytes
	// of value change the frame.
	byte[] under_vo = new byte[30];
	under_vo[0]=(byte) 0x5e;under_vo[1]=(byte) 0x53;under_vo[2]=(byte) 0x30;
	under_vo[3]=(byte) 0x32;under_vo[4]=(byte) 0x35;under_vo[5]=(byte) 0x42;
	under_vo[6]=(byte) 0x41;under_vo[7]=(byte) 0x54;under_vo[8]=(byte) 0x44;
	under_vo[9]=(byte) 0x56;under_vo[10]=value[0];under_vo[11]=value[1];
	under_vo[12]=value[2];under_vo[13]=value[3];under_vo[14]=value[4];
	under_vo[15]=value[5];under_vo[16]=value[6];under_vo[17]=value[7];
	under_vo[18]=value[8];under_vo[19]=value[9];under_vo[20]=value[10];
	under_vo[21]=value[11];under_vo[22]=value[12];under_vo[23]=value[13];
	under_vo[24]=value[14];under_vo[25]=value[15];under_vo[26]=value[16];
	under_vo[27]=value[17];under_vo[28]=value[18];under_vo[29]=CHAR_SEG;
	return under_vo;
}

	//bat_set_battery_under_voltage;
	private byte[] ctrl_bat_set_battery_under_voltage(String pn, byte devAddr, String id, byte[] value) {
	// Fourth of the identical 30-byte voltage builders. A value under 19 bytes throws at the first
	// missing index.
	byte[] under_v = new byte[30];
	under_v[0]=(byte) 0x5e;under_v[1]=(byte) 0x53;under_v[2]=(byte) 0x30;
	under_v[3]=(byte) 0x32;under_v[4]=(byte) 0x35;under_v[5]=(byte) 0x42;
	under_v[6]=(byte) 0x41;under_v[7]=(byte) 0x54;under_v[8]=(byte) 0x44;
	under_v[9]=(byte) 0x56;under_v[10]=value[0];under_v[11]=value[1];
	under_v[12]=value[2];under_v[13]=value[3];under_v[14]=value[4];
	under_v[15]=value[5];under_v[16]=value[6];under_v[17]=value[7];
	under_v[18]=value[8];under_v[19]=value[9];under_v[20]=value[10];
	under_v[21]=value[11];under_v[22]=value[12];under_v[23]=value[13];
	under_v[24]=value[14];under_v[25]=value[15];under_v[26]=value[16];
	under_v[27]=value[17];under_v[28]=value[18];under_v[29]=CHAR_SEG;
	return under_v;
}
	// bat_set_battery_under_soc
	private byte[] ctrl_bat_set_battery_under_soc(String pn, byte devAddr, String id, byte[] value) {
	// Twenty-six bytes: ten fixed bytes, fifteen value bytes at 10 to 24 and CHAR_SEG at 25. All
	// four SOC builders share these fixed bytes, so only value distinguishes their frames.
	byte[] batter_s = new byte[26];
	batter_s[0]=(byte) 0x5e;batter_s[1]=(byte) 0x53;batter_s[2]=(byte) 0x30;
	batter_s[3]=(byte) 0x32;batter_s[4]=(byte) 0x31;batter_s[5]=(byte) 0x42;
	batter_s[6]=(byte) 0x41;batter_s[7]=(byte) 0x54;batter_s[8]=(byte) 0x44;
	batter_s[9]=(byte) 0x53;batter_s[10]=value[0];batter_s[11]=value[1];
	batter_s[12]=value[2];batter_s[13]=value[3];batter_s[14]=value[4];
	batter_s[15]=value[5];batter_s[16]=value[6];batter_s[17]=value[7];
	batter_s[18]=value[8];batter_s[19]=value[9];batter_s[20]=value[10];
	batter_s[21]=value[11];batter_s[22]=value[12];batter_s[23]=value[13];
	batter_s[24]=value[14];batter_s[25]=CHAR_SEG;
	return batter_s;
}
	//bat_set_battery_under_back_soc;
	private byte[] ctrl_bat_set_battery_under_back_soc(String pn, byte devAddr, String id, byte[] value) {
	// Same 26-byte layout and fixed bytes as ctrl_bat_set_battery_under_soc; value must hold 15
	// bytes.
	byte[] back_soc = new byte[26];
	back_soc[0]=(byte) 0x5e;back_soc[1]=(byte) 0x53;back_soc[2]=(byte) 0x30;
	back_soc[3]=(byte) 0x32;back_soc[4]=(byte) 0x31;back_soc[5]=(byte) 0x42;
	back_soc[6]=(byte) 0x41;back_soc[7]=(byte) 0x54;back_soc[8]=(byte) 0x44;
	back_soc[9]=(byte) 0x53;back_soc[10]=value[0];back_soc[11]=value[1];
	back_soc[12]=value[2];back_soc[13]=value[3];back_soc[14]=value[4];
	back_soc[15]=value[5];back_soc[16]=value[6];back_soc[17]=value[7];
	back_soc[18]=value[8];back_soc[19]=value[9];back_soc[20]=value[10];
	back_soc[21]=value[11];back_soc[22]=value[12];back_soc[23]=value[13];
	back_soc[24]=value[14];back_soc[25]=CHAR_SEG;
	return back_soc;
}

	// bat_set_battery_weak_soc_in_hybrid_mode
	private byte[] ctrl_bat_set_battery_weak_soc_in_hybrid_mode(String pn, byte devAddr, String id, byte[] value) {
	// Another of the identical 26-byte SOC builders. The frame depends only on the 15 value bytes.
	byte[] hybrid_s = new byte[26];
	hybrid_s[0]=(byte) 0x5e;hybrid_s[1]=(byte) 0x53;hybrid_s[2]=(byte) 0x30;
	hybrid_s[3]=(byte) 0x32;hybrid_s[4]=(byte) 0x31;hybrid_s[5]=(byte) 0x42;
	hybrid_s[6]=(byte) 0x41;hybrid_s[7]=(byte) 0x54;hybrid_s[8]=(byte) 0x44;
	hybrid_s[9]=(byte) 0x53;hybrid_s[10]=value[0];hybrid_s[11]=value[1];
	hybrid_s[12]=value[2];hybrid_s[13]=value[3];hybrid_s[14]=value[4];
	hybrid_s[15]=value[5];hybrid_s[16]=value[6];hybrid_s[17]=value[7];
	hybrid_s[18]=value[8];hybrid_s[19]=value[9];hybrid_s[20]=value[10];
	hybrid_s[21]=value[11];hybrid_s[22]=value[12];hybrid_s[23]=value[13];
	hybrid_s[24]=value[14];hybrid_s[25]=CHAR_SEG;
	return hybrid_s;
}
	// bat_set_battery_weak_back_soc_in_hybrid_mode
	private byte[] ctrl_bat_set_battery_weak_back_soc_in_hybrid_mode(String pn, byte devAddr, String id, byte[] value) {
	// Last of the four identical SOC builders. A value under 15 bytes throws
	// ArrayIndexOutOfBoundsException.
	byte[] hybrid_b = new byte[26];
	hybrid_b[0]=(byte) 0x5e;hybrid_b[1]=(byte) 0x53;hybrid_b[2]=(byte) 0x30;
	hybrid_b[3]=(byte) 0x32;hybrid_b[4]=(byte) 0x31;hybrid_b[5]=(byte) 0x42;
	hybrid_b[6]=(byte) 0x41;hybrid_b[7]=(byte) 0x54;hybrid_b[8]=(byte) 0x44;
	hybrid_b[9]=(byte) 0x53;hybrid_b[10]=value[0];hybrid_b[11]=value[1];
	hybrid_b[12]=value[2];hybrid_b[13]=value[3];hybrid_b[14]=value[4];
	hybrid_b[15]=value[5];hybrid_b[16]=value[6];hybrid_b[17]=value[7];
	hybrid_b[18]=value[8];hybrid_b[19]=value[9];hybrid_b[20]=value[10];
	hybrid_b[21]=value[11];hybrid_b[22]=value[12];hybrid_b[23]=value[13];
	hybrid_b[24]=value[14];hybrid_b[25]=CHAR_SEG;
	return hybrid_b;
}
	// ac_gcp_highest_back_voltage;
	private byte[] ctrl_ac_gcp_highest_back_voltage(String pn, byte devAddr, String id, byte[] value) {
	// Nineteen bytes: nine fixed bytes, nine value bytes at 9 to 17 and CHAR_SEG at 18. The fixed
	// bytes match the lowest back voltage builder exactly.
	byte[] gcp_high = new byte[19];
	gcp_high[0]=(byte) 0x5e;gcp_high[1]=(byte) 0x53;gcp_high[2]=(byte) 0x30;
	gcp_high[3]=(byte) 0x31;gcp_high[4]=(byte) 0x34;gcp_high[5]=(byte) 0x47;
	gcp_high[6]=(byte) 0x56;gcp_high[7]=(byte) 0x52;gcp_high[8]=(byte) 0x50;
	gcp_high[9]=value[0];gcp_high[10]=value[1];gcp_high[11]=value[2];
	gcp_high[12]=value[3];gcp_high[13]=value[4];gcp_high[14]=value[5];
	gcp_high[15]=value[6];gcp_high[16]=value[7];gcp_high[17]=value[8];
	gcp_high[18]=CHAR_SEG;
	return gcp_high;
}
	//ac_gcp_lowest_back_voltage;
	private byte[] ctrl_ac_gcp_lowest_back_voltage(String pn, byte devAddr, String id, byte[] value) {
	// Byte for byte the same construction as ctrl_ac_gcp_highest_back_voltage, so highest and
	// lowest frames differ only by value.
	byte[] gcp_lo = new byte[19];
	gcp_lo[0]=(byte) 0x5e;gcp_lo[1]=(byte) 0x53;gcp_lo[2]=(byte) 0x30;
	gcp_lo[3]=(byte) 0x31;gcp_lo[4]=(byte) 0x34;gcp_lo[5]=(byte) 0x47;
	gcp_lo[6]=(byte) 0x56;gcp_lo[7]=(byte) 0x52;gcp_lo[8]=(byte) 0x50;
	gcp_lo[9]=value[0];gcp_lo[10]=value[1];gcp_lo[11]=value[2];
	gcp_lo[12]=value[3];gcp_lo[13]=value[4];gcp_lo[14]=value[5];
	gcp_lo[15]=value[6];gcp_lo[16]=value[7];gcp_lo[17]=value[8];
	gcp_lo[18]=CHAR_SEG;
	return gcp_lo;
}
	//ac_gcp_highest_back_frequency;
	private byte[] ctrl_ac_gcp_highest_back_frequency(String pn, byte devAddr, String id, byte[] value) {
	// Eighteen bytes: eight fixed bytes, nine value bytes at 8 to 16 and CHAR_SEG at 17. The fixed
	// bytes match the lowest back frequency builder exactly.
	byte[] gcp_high = new byte[18];
	gcp_high[0]=(byte) 0x5e;gcp_high[1]=(byte) 0x53;gcp_high[2]=(byte) 0x30;
	gcp_high[3]=(byte) 0x31;gcp_high[4]=(byte) 0x33;gcp_high[5]=(byte) 0x46;
	gcp_high[6]=(byte) 0x52;gcp_high[7]=(byte) 0x50;gcp_high[8]=value[0];
	gcp_high[9]=value[1];gcp_high[10]=value[2];gcp_high[11]=value[3];
	gcp_high[12]=value[4];gcp_high[13]=value[5];gcp_high[14]=value[6];
	gcp_high[15]=value[7];gcp_high[16]=value[8];gcp_high[17]=CHAR_SEG;
	return gcp_high;
}

	//ac_gcp_lowest_back_frequency ;
	private byte[] ctrl_ac_gcp_lowest_back_frequency(String pn, byte devAddr, String id, byte[] value) {
	// Same construction as ctrl_ac_gcp_highest_back_frequency; only value tells the two frames
	// apart.
	byte[] gcp_lo = new byte[18];
	gcp_lo[0]=(byte) 0x5e;gcp_lo[1]=(byte) 0x53;gcp_lo[2]=(byte) 0x30;
	gcp_lo[3]=(byte) 0x31;gcp_lo[4]=(byte) 0x33;gcp_lo[5]=(byte) 0x46;
	gcp_lo[6]=(byte) 0x52;gcp_lo[7]=(byte) 0x50;gcp_lo[8]=value[0];
	gcp_lo[9]=value[1];gcp_lo[10]=value[2];gcp_lo[11]=value[3];
	gcp_lo[12]=value[4];gcp_lo[13]=value[5];gcp_lo[14]=value[6];
	gcp_lo[15]=value[7];gcp_lo[16]=value[8];gcp_lo[17]=CHAR_SEG;
	return gcp_lo;
}

	//bat_set_battery_maximum_float_charge_voltage;
	private byte[] ctrl_bat_set_battery_maximum_float_charge_voltage(String pn, byte devAddr, String id, byte[] value) {
	// Twenty bytes: ten fixed bytes, value[0] to value[3] at 10 to 13, CHAR_FIELD at 14, value[4]
	// to value[7] at 15 to 18 and CHAR_SEG at 19. value must therefore hold 8 bytes, which become
	// two groups of four.
	byte[] float_ch = new byte[20];
	float_ch[0]=(byte) 0x5e;float_ch[1]=(byte) 0x53;float_ch[2]=(byte) 0x30;
	float_ch[3]=(byte) 0x31;float_ch[4]=(byte) 0x35;float_ch[5]=(byte) 0x4D;
	float_ch[6]=(byte) 0x43;float_ch[7]=(byte) 0x48;float_ch[8]=(byte) 0x47;
	float_ch[9]=(byte) 0x56;float_ch[10]=value[0];float_ch[11]=value[1];
	float_ch[12]=value[2];float_ch[13]=value[3];float_ch[14]=CHAR_FIELD;
	float_ch[15]=value[4];float_ch[16]=value[5];float_ch[17]=value[6];
	float_ch[18]=value[7];float_ch[19]=CHAR_SEG;
	return float_ch;
}

	//bat_set_battery_maximum_constant_charge_voltage;
	private byte[] ctrl_bat_set_battery_maximum_constant_charge_voltage(String pn, byte devAddr, String id, byte[] value) {
	// Same fixed bytes and split layout as the float charge builder, so the two ids yield the same
	// frame for the same eight-byte value.
	byte[] max_ch = new byte[20];
	max_ch[0]=(byte) 0x5e;max_ch[1]=(byte) 0x53;max_ch[2]=(byte) 0x30;
	max_ch[3]=(byte) 0x31;max_ch[4]=(byte) 0x35;max_ch[5]=(byte) 0x4D;
	max_ch[6]=(byte) 0x43;max_ch[7]=(byte) 0x48;max_ch[8]=(byte) 0x47;
	max_ch[9]=(byte) 0x56;max_ch[10]=value[0];max_ch[11]=value[1];
	max_ch[12]=value[2];max_ch[13]=value[3];max_ch[14]=CHAR_FIELD;
	max_ch[15]=value[4];max_ch[16]=value[5];max_ch[17]=value[6];
	max_ch[18]=value[7];max_ch[19]=CHAR_SEG;
	return max_ch;
}
	//gd_set_max_ac_charging_current
	private byte[] ctrl_gd_set_max_ac_charging_current(String pn, byte devAddr, String id, byte[] value) {
	// Sixteen bytes: eleven fixed bytes at 0 to 10, four value bytes at 11 to 14 and CHAR_SEG at
	// 15.
	byte[] gc_set = new byte[16];
	gc_set[0]=(byte) 0x5e;gc_set[1]=(byte) 0x53;gc_set[2]=(byte) 0x30;
	gc_set[3]=(byte) 0x31;gc_set[4]=(byte) 0x31;gc_set[5]=(byte) 0x4D;
	gc_set[6]=(byte) 0x55;gc_set[7]=(byte) 0x43;gc_set[8]=(byte) 0x48;
	gc_set[9]=(byte) 0x47;gc_set[10]=(byte) 0x43;gc_set[11]=value[0];
	gc_set[12]=value[1];gc_set[13]=value[2];gc_set[14]=value[3];
	gc_set[15]=CHAR_SEG;
	return gc_set;
}

	//gd_set_battery_maximum_charge_current;
	private byte[] ctrl_gd_set_battery_maximum_charge_current(String pn, byte devAddr, String id, byte[] value) {
	// Fifteen bytes: ten fixed bytes, four value bytes at 10 to 13 and CHAR_SEG at 14.
	byte[] gd_maxi = new byte[15];
	gd_maxi[0]=(byte) 0x5e;gd_maxi[1]=(byte) 0x53;gd_maxi[2]=(byte) 0x30;
	gd_maxi[3]=(byte) 0x31;gd_maxi[4]=(byte) 0x30;gd_maxi[5]=(byte) 0x4D;
	gd_maxi[6]=(byte) 0x43;gd_maxi[7]=(byte) 0x48;gd_maxi[8]=(byte) 0x47;
	gd_maxi[9]=(byte) 0x43;gd_maxi[10]=value[0];gd_maxi[11]=value[1];
	gd_maxi[12]=value[2];gd_maxi[13]=value[3];gd_maxi[14]=CHAR_SEG;
	return gd_maxi;
}
	// gd_set_solar_input_lowest_mppt_voltage
	private byte[] ctrl_gd_set_solar_input_lowest_mppt_voltage(String pn, byte devAddr, String id, byte[] value) {
	// Sixteen bytes: eleven fixed bytes, four value bytes at 11 to 14 and CHAR_SEG at 15. It
	// differs from the highest MPPT builder only at index 9.
	byte[] lmppt_vol = new byte[16];
	lmppt_vol[0]=(byte) 0x5e;lmppt_vol[1]=(byte) 0x53;lmppt_vol[2]=(byte) 0x30;
	lmppt_vol[3]=(byte) 0x31;lmppt_vol[4]=(byte) 0x31;lmppt_vol[5]=(byte) 0x4D;
	lmppt_vol[6]=(byte) 0x50;lmppt_vol[7]=(byte) 0x50;lmppt_vol[8]=(byte) 0x54;
	lmppt_vol[9]=(byte) 0x4C;lmppt_vol[10]=(byte) 0x56;
	lmppt_vol[11]=value[0];lmppt_vol[12]=value[1];lmppt_vol[13]=value[2];
	lmppt_vol[14]=value[3];lmppt_vol[15]=CHAR_SEG;
	return lmppt_vol;
}

	// gd_set_solar_input_highest_mppt_voltage
	private byte[] ctrl_gd_set_solar_input_highest_mppt_voltage(String pn, byte devAddr, String id, byte[] value) {
	// Mirror of the lowest MPPT builder, with a different fixed byte at index 9 and the same four
	// value slots.
	byte[] hmppt_vol = new byte[16];
	hmppt_vol[0]=(byte) 0x5e;hmppt_vol[1]=(byte) 0x53;hmppt_vol[2]=(byte) 0x30;
	hmppt_vol[3]=(byte) 0x31;hmppt_vol[4]=(byte) 0x31;hmppt_vol[5]=(byte) 0x4D;
	hmppt_vol[6]=(byte) 0x50;hmppt_vol[7]=(byte) 0x50;hmppt_vol[8]=(byte) 0x54;
	hmppt_vol[9]=(byte) 0x48;hmppt_vol[10]=(byte) 0x56;
	hmppt_vol[11]=value[0];hmppt_vol[12]=value[1];hmppt_vol[13]=value[2];
	hmppt_vol[14]=value[3];hmppt_vol[15]=CHAR_SEG;
	return hmppt_vol;
}
	//gd_set_solar_input_lowest_voltage;
	private byte[] ctrl_gd_set_solar_input_lowest_voltage(String pn, byte devAddr, String id, byte[] value) {
	// Fourteen bytes: nine fixed bytes, four value bytes at 9 to 12 and CHAR_SEG at 13.
	byte[] level_vol = new byte[14];
	level_vol[0]=(byte) 0x5e;level_vol[1]=(byte) 0x53;level_vol[2]=(byte) 0x30;
	level_vol[3]=(byte) 0x30;level_vol[4]=(byte) 0x39;level_vol[5]=(byte) 0x53;
	level_vol[6]=(byte) 0x49;level_vol[7]=(byte) 0x4C;level_vol[8]=(byte) 0x56;
	level_vol[9]=value[0];level_vol[10]=value[1];level_vol[11]=value[2];
	level_vol[12]=value[3];level_vol[13]=CHAR_SEG;
	return level_vol;
}
	//gd_set_solar_input_highest_voltage
	private byte[] ctrl_gd_set_solar_input_highest_voltage(String pn, byte devAddr, String id, byte[] value) {
	// Fifteen bytes: nine fixed bytes, five value bytes at 9 to 13 and CHAR_SEG at 14. That is one
	// value byte more than the lowest solar input builder takes.
	byte[] high_vol = new byte[15];
	high_vol[0]=(byte) 0x5e;high_vol[1]=(byte) 0x53;high_vol[2]=(byte) 0x30;
	high_vol[3]=(byte) 0x31;high_vol[4]=(byte) 0x30;high_vol[5]=(byte) 0x53;
	high_vol[6]=(byte) 0x49;high_vol[7]=(byte) 0x48;high_vol[8]=(byte) 0x56;
	high_vol[9]=value[0];high_vol[10]=value[1];high_vol[11]=value[2];
	high_vol[12]=value[3];high_vol[13]=value[4];high_vol[14]=CHAR_SEG;
	return high_vol;
}
	// gd_set_feed_in_power_factor
	 private byte[] ctrl_gd_set_feed_in_power_factor(String pn, byte devAddr, String id, byte[] value) {
	// Thirteen bytes: nine fixed bytes, three value bytes at 9 to 11 and CHAR_SEG at 12.
	byte[] gd_fact = new byte[13];
	gd_fact[0]=(byte) 0x5e;gd_fact[1]=(byte) 0x53;gd_fact[2]=(byte) 0x30;
	gd_fact[3]=(byte) 0x30;gd_fact[4]=(byte) 0x38;gd_fact[5]=(byte) 0x46;
	gd_fact[6]=(byte) 0x50;gd_fact[7]=(byte) 0x50;gd_fact[8]=(byte) 0x46;
	gd_fact[9]=value[0];gd_fact[10]=value[1];gd_fact[11]=value[2];
	gd_fact[12]=CHAR_SEG;

	return gd_fact;
}
	// gd_set_max_feed_in_power
	private byte[] ctrl_gd_set_max_feed_in_power(String pn, byte devAddr, String id, byte[] value) {
	// Sixteen bytes: nine fixed bytes, six value bytes at 9 to 14 and CHAR_SEG at 15.
	byte[] eed_in = new byte[16];
	eed_in[0]=(byte) 0x5e;eed_in[1]=(byte) 0x53;eed_in[2]=(byte) 0x30;
	eed_in[3]=(byte) 0x31;eed_in[4]=(byte) 0x31;eed_in[5]=(byte) 0x47;
	eed_in[6]=(byte) 0x50;eed_in[7]=(byte) 0x4D;eed_in[8]=(byte) 0x50;
	eed_in[9]=value[0];eed_in[10]=value[1];eed_in[11]=value[2];
	eed_in[12]=value[3];eed_in[13]=value[4];eed_in[14]=value[5];
	eed_in[15]=CHAR_SEG;
	return eed_in;
}

	// gd_max_grid_connected_average_voltage
	private byte[] ctrl_gd_max_grid_connected_average_voltage(String pn, byte devAddr, String id, byte[] value) {
	// Fifteen bytes: ten fixed bytes, four value bytes at 10 to 13 and CHAR_SEG at 14.
	byte[] grid_con = new byte[15];
	grid_con[0]=(byte) 0x5e;grid_con[1]=(byte) 0x53;grid_con[2]=(byte) 0x30;
	grid_con[3]=(byte) 0x31;grid_con[4]=(byte) 0x30;grid_con[5]=(byte) 0x47;
	grid_con[6]=(byte) 0x4C;grid_con[7]=(byte) 0x54;grid_con[8]=(byte) 0x48;
	grid_con[9]=(byte) 0x56;grid_con[10]=value[0];grid_con[11]=value[1];
	grid_con[12]=value[2];grid_con[13]=value[3];grid_con[14]=CHAR_SEG;
	return grid_con;
}
	// gd_grid_connected_reactive_power;
	private byte[] ctrl_gd_grid_connected_reactive_power(String pn, byte devAddr, String id, byte[] value) {
	// Fifteen bytes: nine fixed bytes, five value bytes at 9 to 13 and CHAR_SEG at 14.
	byte[] grid_co = new byte[15];
	grid_co[0]=(byte) 0x5e;grid_co[1]=(byte) 0x53;grid_co[2]=(byte) 0x30;
	grid_co[3]=(byte) 0x31;grid_co[4]=(byte) 0x30;grid_co[5]=(byte) 0x46;
	grid_co[6]=(byte) 0x50;grid_co[7]=(byte) 0x52;grid_co[8]=(byte) 0x41;
	grid_co[9]=value[0];grid_co[10]=value[1];grid_co[11]=value[2];
	grid_co[12]=value[3];grid_co[13]=value[4];grid_co[14]=CHAR_SEG;

	return grid_co;
}
	//gd_set_wait_time_for_feed_power;
	private byte[] ctrl_gd_set_wait_time_for_feed_power(String pn, byte devAddr, String id, byte[] value) {
	// Eleven bytes: seven fixed bytes, three value bytes at 7 to 9 and CHAR_SEG at 10.
	byte[] wait = new byte[11];
	wait[0]=(byte) 0x5e;wait[1]=(byte) 0x53;wait[2]=(byte) 0x30;
	wait[3]=(byte) 0x30;wait[4]=(byte) 0x36;wait[5]=(byte) 0x46;
	wait[6]=(byte) 0x54;wait[7]=value[0];wait[8]=value[1];
	wait[9]=value[2];wait[10]=CHAR_SEG;
	return wait;
}
	//gd_set_ac_input_lowest_frequency;
	private byte[] ctrl_gd_set_ac_input_lowest_frequency(String pn, byte devAddr, String id, byte[] value) {
	// Fourteen bytes: nine fixed bytes, four value bytes at 9 to 12 and CHAR_SEG at 13. The four
	// AC input builders share bytes 0 to 6 and differ only at 7 and 8.
	byte[] freq = new byte[14];
	freq[0]=(byte) 0x5e;freq[1]=(byte) 0x53;freq[2]=(byte) 0x30;
	freq[3]=(byte) 0x30;freq[4]=(byte) 0x39;freq[5]=(byte) 0x47;
	freq[6]=(byte) 0x4F;freq[7]=(byte) 0x4C;freq[8]=(byte) 0x46;
	freq[9]=value[0];freq[10]=value[1];freq[11]=value[2];
	freq[12]=value[3];freq[13]=CHAR_SEG;
	return freq;
}
	//gd_set_ac_input_highest_frequency;
	private byte[] ctrl_gd_set_ac_input_highest_frequency(String pn, byte devAddr, String id, byte[] value) {
	// Same layout as the lowest frequency builder, with a different byte at index 7.
	byte[] ac_high = new byte[14];
	ac_high[0]=(byte) 0x5e;ac_high[1]=(byte) 0x53;ac_high[2]=(byte) 0x30;
	ac_high[3]=(byte) 0x30;ac_high[4]=(byte) 0x39;ac_high[5]=(byte) 0x47;
	ac_high[6]=(byte) 0x4F;ac_high[7]=(byte) 0x48;ac_high[8]=(byte) 0x46;
	ac_high[9]=value[0];ac_high[10]=value[1];ac_high[11]=value[2];
	ac_high[12]=value[3];ac_high[13]=CHAR_SEG ;
	return ac_high;
}
	// gd_set_ac_input_lowest_voltage;
	private byte[] ctrl_gd_set_ac_input_lowest_voltage(String pn, byte devAddr, String id, byte[] value) {
	// Same layout again; this one differs from the lowest frequency builder only at index 8.
	byte[] s_low = new byte[14];
	s_low[0]=(byte) 0x5e;s_low[1]=(byte) 0x53;s_low[2]=(byte) 0x30;
	s_low[3]=(byte) 0x30;s_low[4]=(byte) 0x39;s_low[5]=(byte) 0x47;
	s_low[6]=(byte) 0x4F;s_low[7]=(byte) 0x4C;s_low[8]=(byte) 0x56;
	s_low[9]=value[0];s_low[10]=value[1];s_low[11]=value[2];
	s_low[12]=value[3];s_low[13]=CHAR_SEG ;
	return s_low;
}
	// gd_set_ac_input_highest_voltage
	private byte[] ctrl_gd_set_ac_input_highest_voltage(String pn, byte devAddr, String id, byte[] value) {
	// Differs from the lowest voltage builder at index 7 and from the highest frequency builder at
	// index 8.
	byte[] low_b = new byte[14];
	low_b[0]=(byte) 0x5e;low_b[1]=(byte) 0x53;low_b[2]=(byte) 0x30;
	low_b[3]=(byte) 0x30;low_b[4]=(byte) 0x39;low_b[5]=(byte) 0x47;
	low_b[6]=(byte) 0x4F;low_b[7]=(byte) 0x48;low_b[8]=(byte) 0x56;
	low_b[9]=value[0];low_b[10]=value[1];low_b[11]=value[2];
	low_b[12]=value[3];low_b[13]=CHAR_SEG ;
	return low_b;
}

	//ctrl_sys_derating_funcation;
	private byte[] ctrl_sys_derating_funcation(String pn, byte devAddr, String id, byte[] value) {
	// Ten bytes: eight fixed bytes, value[0] at 8 and CHAR_SEG at 9. Six other ten-byte frames
	// start with the same seven bytes: the loads, utility and solar-charge builders and the
	// AC-charge fallback. All seven differ only at index 7.
	byte[] derating = new byte[10];
	derating[0]=(byte) 0x5e;derating[1]=(byte) 0x53;derating[2]=(byte) 0x30;
	derating[3]=(byte) 0x30;derating[4]=(byte) 0x35;derating[5]=(byte) 0x45;
	derating[6]=(byte) 0x44;derating[7]=(byte) 0x48;derating[8]=value[0];
	derating[9]=CHAR_SEG;
	return derating;
}
	// sys_utility_when_solar_input_loss
	private byte[] ctrl_sys_utility_when_solar_input_loss(String pn, byte devAddr, String id, byte[] value) {
	// Member of the ten-byte family that shares bytes 0 to 6 with the derating frame; its own
	// fixed byte sits at 7.
	byte[] inp_loss = new byte[10];
	inp_loss[0]=(byte) 0x5e;inp_loss[1]=(byte) 0x53;inp_loss[2]=(byte) 0x30;
	inp_loss[3]=(byte) 0x30;inp_loss[4]=(byte) 0x35;inp_loss[5]=(byte) 0x45;
	inp_loss[6]=(byte) 0x44;inp_loss[7]=(byte) 0x47;inp_loss[8]=value[0];
	inp_loss[9]=CHAR_SEG;
	return inp_loss;
}
	// sys_utility_when_solar_input_normal;
	private byte[] ctrl_sys_utility_when_solar_input_normal(String pn, byte devAddr, String id, byte[] value) {

	// Same ten-byte family; only the fixed byte at index 7 separates it from the input-loss frame.
	byte[] inp_nor = new byte[10];
	inp_nor[0]=(byte) 0x5e;inp_nor[1]=(byte) 0x53;inp_nor[2]=(byte) 0x30;
	inp_nor[3]=(byte) 0x30;inp_nor[4]=(byte) 0x35;inp_nor[5]=(byte) 0x45;
	inp_nor[6]=(byte) 0x44;inp_nor[7]=(byte) 0x46;inp_nor[8]=value[0];
	inp_nor[9]=CHAR_SEG;
	return inp_nor;
}
	// sys_load_when_solar_input_loss;
	private byte[] ctrl_sys_loads_when_solar_input_loss(String pn, byte devAddr, String id, byte[] value) {
	// Ten-byte family member again, told apart from its siblings by index 7 alone.
	byte[] loss = new byte[10];
	loss[0]=(byte) 0x5e;loss[1]=(byte) 0x53;loss[2]=(byte) 0x30;
	loss[3]=(byte) 0x30;loss[4]=(byte) 0x35;loss[5]=(byte) 0x45;
	loss[6]=(byte) 0x44;loss[7]=(byte) 0x45;loss[8]=value[0];
	loss[9]=CHAR_SEG;
	return loss;
}
	// sys_load_when_solar_input_normal;
	private byte[] ctrl_sys_loads_when_solar_input_normal(String pn, byte devAddr, String id, byte[] value) {
	// Last of the loads and utility builders in the ten-byte family; value[0] still lands at index
	// 8.
	byte[] input_n = new byte[10];
	input_n[0]=(byte) 0x5e;input_n[1]=(byte) 0x53;input_n[2]=(byte) 0x30;
	input_n[3]=(byte) 0x30;input_n[4]=(byte) 0x35;input_n[5]=(byte) 0x45;
	input_n[6]=(byte) 0x44;input_n[7]=(byte) 0x44;input_n[8]=value[0];
	input_n[9]=CHAR_SEG;
	return input_n;
}
	// sys_feed_power_to_utility
	private List<byte[]> ctrl_sys_feed_power_to_utility(String pn, byte devAddr, String id, byte[] value) {
	List<byte[]> utility = new ArrayList<byte[]>();
	if(Net.byte2HexStr(value).equals("31")) {
		byte[] add_ac = new byte[] {};
		utility.add(add_ac);
	}else {
		byte b = value[0];
		byte[] down = new byte[] {};
		byte[] ops = new byte[] {};
		byte[] opa = new byte[] {};
		utility.add(down);
		utility.add(ops);
		utility.add(opa);
	}

	return utility;
}
	// bse_solar_supply_cmds
	private List<byte[]> ctrl_bse_solar_ct_cmds(String pn, byte devAddr, String id, byte[] value) {
	List<byte[]> solar = new ArrayList<byte[]>();
	byte[] solar_1 = new byte[] {};
	byte[] solar_2 = new byte[] {};
	byte[] solar_3 = new byte[] {};
	byte[] solar_4 = new byte[] {};
	byte[] solar_5 = new byte[] {};
	byte[] solar_6 = new byte[] {};
	byte[] solar_7 = new byte[] {};
	byte[] solar_8 = new byte[] {};
	byte[] solar_9 = new byte[] {};
	byte[] solar_10 = new byte[] {};
	byte[] solar_11 = new byte[] {};
	byte[] solar_12 = new byte[] {};
	byte[] solar_13 = new byte[] {};
	// The value's hex text picks which of the prepared entries go into the list and in what order.
	// The same array object can appear in several branches. Any value other than the seven codes
	// listed returns null, which fieldCtrls reports as unsupported.
	if(Net.byte2HexStr(value).equals("3030")) {
		solar.add(solar_1);
		solar.add(solar_5);
		solar.add(solar_6);
		solar.add(solar_7);
		solar.add(solar_9);
		solar.add(solar_11);
		solar.add(solar_12);
		solar.add(solar_13);
	}else if(Net.byte2HexStr(value).equals("3031")) {
		solar.add(solar_2);
		solar.add(solar_5);
		solar.add(solar_6);
		solar.add(solar_7);
		solar.add(solar_8);
		solar.add(solar_10);
		solar.add(solar_12);
		solar.add(solar_13);
	}else if(Net.byte2HexStr(value).equals("3032")) {
		solar.add(solar_3);
		solar.add(solar_5);
		solar.add(solar_6);
		solar.add(solar_7);
		solar.add(solar_8);
		solar.add(solar_10);
		solar.add(solar_12);
		solar.add(solar_13);
	}else if(Net.byte2HexStr(value).equals("3033")) {
		solar.add(solar_4);
		solar.add(solar_5);
		solar.add(solar_6);
		solar.add(solar_7);
	}else if(Net.byte2HexStr(value).equals("3034")) {
		solar.add(solar_2);
		solar.add(solar_5);
		solar.add(solar_6);
		solar.add(solar_8);
		solar.add(solar_10);
	}else if(Net.byte2HexStr(value).equals("3035")) {
		solar.add(solar_1);
		solar.add(solar_5);
		solar.add(solar_6);
		solar.add(solar_9);
		solar.add(solar_11);
	}else if(Net.byte2HexStr(value).equals("3036")) {
		solar.add(new byte[] {});
		solar.add(solar_1);
		solar.add(solar_11);
	}else {
		return null;
	}

	return solar;
}
	// std_gen_port;
	private List<byte[]> ctrl_std_gen_port_cmds(String pn, byte devAddr, String id, byte[] value) {
	List<byte[]> port = new ArrayList<byte[]>();
	if(Net.byte2HexStr(value).equals("30")) {
		byte[] sys_ac_1 = new byte[] {};
		port.add(sys_ac_1);
		byte[] sys_ac_2 = new byte[] {};
		port.add(sys_ac_2);
	}else if(Net.byte2HexStr(value).equals("31")) {
		byte[] sys_ac_1 = new byte[] {};
		port.add(sys_ac_1);
	}else {
		byte[] sys_ac_1 = new byte[] {};
		port.add(sys_ac_1);
		byte[] sys_ac_2 = new byte[] {};
		port.add(sys_ac_2);
	}

	return port;
}
	// cts_set_date_time;
	private byte[] ctrl_cts_set_date_time(String pn, byte devAddr, String id, byte[] value) {
	// Twenty-one bytes: eight fixed bytes, twelve value bytes at 8 to 19, and at 20 a literal
	// 0X0D, the same value as CHAR_SEG. value must hold at least 12 bytes.
	byte[] set_time = new byte[21];
	set_time[0]=(byte) 0x5e;set_time[1]=(byte) 0x53;set_time[2]=(byte) 0x30;
	set_time[3]=(byte) 0x31;set_time[4]=(byte) 0x36;set_time[5]=(byte) 0x44;
	set_time[6]=(byte) 0x41;set_time[7]=(byte) 0x54;set_time[8]=value[0];
	set_time[9]=value[1];set_time[10]=value[2];set_time[11]=value[3];
	set_time[12]=value[4];set_time[13]=value[5];set_time[14]=value[6];
	set_time[15]=value[7];set_time[16]=value[8];set_time[17]=value[9];
	set_time[18]=value[10];set_time[19]=value[11];set_time[20]=(byte) 0X0D;
	return set_time;
}

	//ctrl_cts_scheduled_time_for_ac_output_off;
	private byte[] ctrl_cts_scheduled_time_for_ac_output_off(String pn, byte devAddr, String id, byte[] value) {
	// Nineteen bytes: nine fixed bytes, nine value bytes at 9 to 17 and CHAR_SEG at 18. The fixed
	// bytes are identical to those of the AC output on builder, so on and off frames differ only
	// by value.
	byte[] out_off = new byte[19];
	out_off[0]=(byte) 0x5e;out_off[1]=(byte) 0x53;out_off[2]=(byte) 0x30;
	out_off[3]=(byte) 0x31;out_off[4]=(byte) 0x34;out_off[5]=(byte) 0x41;
	out_off[6]=(byte) 0x43;out_off[7]=(byte) 0x4C;out_off[8]=(byte) 0x54;
	out_off[9]=value[0];out_off[10]=value[1];out_off[11]=value[2];
	out_off[12]=value[3];out_off[13]=value[4];out_off[14]=value[5];
	out_off[15]=value[6];out_off[16]=value[7];out_off[17]=value[8];
	out_off[18]=CHAR_SEG;
	return out_off;
}
	// cts_scheduled_time_for_ac_output_on;
	private byte[] ctrl_cts_scheduled_time_for_ac_output_on(String pn, byte devAddr, String id, byte[] value) {
	// Same construction as ctrl_cts_scheduled_time_for_ac_output_off. Both ids go through their
	// own method but produce the same frame for the same value.
	byte[] sche = new byte[19];
	sche[0]=(byte) 0x5e;sche[1]=(byte) 0x53;sche[2]=(byte) 0x30;
	sche[3]=(byte) 0x31;sche[4]=(byte) 0x34;sche[5]=(byte) 0x41;
	sche[6]=(byte) 0x43;sche[7]=(byte) 0x4C;sche[8]=(byte) 0x54;
	sche[9]=value[0];sche[10]=value[1];sche[11]=value[2];
	sche[12]=value[3];sche[13]=value[4];sche[14]=value[5];
	sche[15]=value[6];sche[16]=value[7];sche[17]=value[8];
	sche[18]=CHAR_SEG;
	return sche;
}
	//ctrl_cts_start_time_for_enable_ac_charger_working;
	private byte[] ctrl_cts_start_time_for_enable_ac_charger_working(String pn, byte devAddr, String id, byte[] value) {
	// Twenty-nine bytes: nine fixed bytes, nineteen value bytes at 9 to 27 and CHAR_SEG at 28. All
	// four charger time ids reach this builder.
	byte[] start_en = new byte[29];
	start_en[0]=(byte) 0x5e;start_en[1]=(byte) 0x53;start_en[2]=(byte) 0x30;
	start_en[3]=(byte) 0x32;start_en[4]=(byte) 0x34;start_en[5]=(byte) 0x41;
	start_en[6]=(byte) 0x43;start_en[7]=(byte) 0x43;start_en[8]=(byte) 0x54;
	start_en[9]=value[0];start_en[10]=value[1];start_en[11]=value[2];
	start_en[12]=value[3];start_en[13]=value[4];start_en[14]=value[5];
	start_en[15]=value[6];start_en[16]=value[7];start_en[17]=value[8];
	start_en[18]=value[9];start_en[19]=value[10];start_en[20]=value[11];
	start_en[21]=value[12];start_en[22]=value[13];start_en[23]=value[14];
	start_en[24]=value[15];start_en[25]=value[16];start_en[26]=value[17];
	start_en[27]=value[18];start_en[28]=CHAR_SEG;
	return start_en;
}
	// std_supply_power_to_the_load_ctrl_n;
	private byte[] ctrl_std_supply_power_to_the_load_ctrl_n(String pn, byte devAddr, String id, byte[] value) {
	// Same fixed bytes as ctrl_bat_machine_supply_power_to_the_loads, with value[0] at 8, so the
	// two ids build identical frames.
	byte[] supp = new byte[10];
	supp[0]=(byte) 0x5e;supp[1]=(byte) 0x53;supp[2]=(byte) 0x30;
	supp[3]=(byte) 0x30;supp[4]=(byte) 0x35;supp[5]=(byte) 0x4c;
	supp[6]=(byte) 0x4F;supp[7]=(byte) 0x4E;supp[8]=value[0];
	supp[9]=CHAR_SEG;
	return supp;
}
	//std_machine_type_ctrl_i;
	private byte[] ctrl_std_machine_type_ctrl_i(String pn, byte devAddr, String id, byte[] value) {
	// Nine-byte family: value[0] at 6 and this builder's own fixed byte at 7.
	byte[] m_ty = new byte[9];
	m_ty[0]=(byte) 0x5e;m_ty[1]=(byte) 0x53;m_ty[2]=(byte) 0x30;
	m_ty[3]=(byte) 0x30;m_ty[4]=(byte) 0x34;m_ty[5]=(byte) 0x50;
	m_ty[6]=value[0];m_ty[7]=(byte) 0x49;m_ty[8]=CHAR_SEG;
	return m_ty;
}

	//std_fault_code_record_ctrl_h;
	private byte[] ctrl_std_fault_code_record_ctrl_h(String pn, byte devAddr, String id, byte[] value) {
	// Nine-byte family member; only index 7 separates it from the buzzer, bypass and other
	// single-letter frames.
	byte[] r_fault = new byte[9];
	r_fault[0]=(byte) 0x5e;r_fault[1]=(byte) 0x53;r_fault[2]=(byte) 0x30;
	r_fault[3]=(byte) 0x30;r_fault[4]=(byte) 0x34;r_fault[5]=(byte) 0x50;
	r_fault[6]=value[0];r_fault[7]=(byte) 0x48;r_fault[8]=CHAR_SEG;
	return r_fault;
}
	// ctrl_std_primary_source_alarm_ctrl_g;
	private byte[] ctrl_std_primary_source_alarm_ctrl_g(String pn, byte devAddr, String id, byte[] value) {
	// Nine-byte family again, with the same six leading bytes and value slot and its own byte at
	// index 7.
	byte[] p_geid = new byte[9];
	p_geid[0]=(byte) 0x5e;p_geid[1]=(byte) 0x53;p_geid[2]=(byte) 0x30;
	p_geid[3]=(byte) 0x30;p_geid[4]=(byte) 0x34;p_geid[5]=(byte) 0x50;
	p_geid[6]=value[0];p_geid[7]=(byte) 0x47;p_geid[8]=CHAR_SEG;
	return p_geid;
}
	//std_backlight_function_ctrl_f;
	private byte[] ctrl_std_backlight_function_ctrl_f(String pn, byte devAddr, String id, byte[] value) {
	// Same family layout; value needs only one byte.
	byte[] backlight = new byte[9];
	backlight[0]=(byte) 0x5e;backlight[1]=(byte) 0x53;backlight[2]=(byte) 0x30;
	backlight[3]=(byte) 0x30;backlight[4]=(byte) 0x34;backlight[5]=(byte) 0x50;
	backlight[6]=value[0];backlight[7]=(byte) 0x46;backlight[8]=CHAR_SEG;
	return backlight;
}

	// ctrl_std_temperature_restart_ctrl_e;
	private byte[] ctrl_std_temperature_restart_ctrl_e(String pn, byte devAddr, String id, byte[] value) {
	// Same family layout; the byte at index 7 is the only constant that changes between these
	// builders.
	byte[] per_rest = new byte[9];
	per_rest[0]=(byte) 0x5e;per_rest[1]=(byte) 0x53;per_rest[2]=(byte) 0x30;
	per_rest[3]=(byte) 0x30;per_rest[4]=(byte) 0x34;per_rest[5]=(byte) 0x50;
	per_rest[6]=value[0];per_rest[7]=(byte) 0x45;per_rest[8]=CHAR_SEG;
	return per_rest;
}

	// ctrl_std_overload_restart_ctrl_d;
	private byte[] ctrl_std_overload_restart_ctrl_d(String pn, byte devAddr, String id, byte[] value) {
	// Nine-byte family member, built exactly like its neighbours apart from index 7.
	byte[] overload = new byte[9];
	overload[0]=(byte) 0x5e;overload[1]=(byte) 0x53;overload[2]=(byte) 0x30;
	overload[3]=(byte) 0x30;overload[4]=(byte) 0x34;overload[5]=(byte) 0x50;
	overload[6]=value[0];overload[7]=(byte) 0x44;overload[8]=CHAR_SEG;
	return overload;
}

	// std_lcd_return_to_default_display_ctrl_c;
	private byte[] ctrl_std_lcd_return_to_default_display_ctrl_c(String pn, byte devAddr, String id, byte[] value) {
	// Nine-byte family member; index 7 differs, and index 8 is CHAR_SEG as in all of them.
	byte[] lcd_dis = new byte[9];
	lcd_dis[0]=(byte) 0x5e;lcd_dis[1]=(byte) 0x53;lcd_dis[2]=(byte) 0x30;
	lcd_dis[3]=(byte) 0x30;lcd_dis[4]=(byte) 0x34;lcd_dis[5]=(byte) 0x50;
	lcd_dis[6]=value[0];lcd_dis[7]=(byte) 0x43;lcd_dis[8]=CHAR_SEG;
	return lcd_dis;
}

	// std_overload_bypass_ctrl_b;
	private byte[] ctrl_std_overload_bypass_ctrl_b(String pn, byte devAddr, String id, byte[] value) {
	// Nine-byte family member with its own byte at index 7.
	byte[] o_byp = new byte[9];
	o_byp[0]=(byte) 0x5e;o_byp[1]=(byte) 0x53;o_byp[2]=(byte) 0x30;
	o_byp[3]=(byte) 0x30;o_byp[4]=(byte) 0x34;o_byp[5]=(byte) 0x50;
	o_byp[6]=value[0];o_byp[7]=(byte) 0x42;o_byp[8]=CHAR_SEG;
	return o_byp;
}

	// std_buzzer_ctrl_a;
	private byte[] ctrl_std_buzzer_ctrl_a(String pn, byte devAddr, String id, byte[] value) {
	// Nine-byte family member; value[0] is copied as is, with no range check.
	byte[] buzzer = new byte[9];
	buzzer[0]=(byte) 0x5e;buzzer[1]=(byte) 0x53;buzzer[2]=(byte) 0x30;
	buzzer[3]=(byte) 0x30;buzzer[4]=(byte) 0x34;buzzer[5]=(byte) 0x50;
	buzzer[6]=value[0];buzzer[7]=(byte) 0x41;buzzer[8]=CHAR_SEG;
	return buzzer;
}

	 // sys_solar_charge_battery;
	private byte[] ctrl_sys_solar_charge_battery(String pn, byte devAddr, String id, byte[] value) {
	 // Ten-byte family member sharing bytes 0 to 6 with the derating frame, with its own byte at
	 // index 7.
	 byte[] bat_c = new byte[10];
	 bat_c[0]=(byte) 0x5e;bat_c[1]=(byte) 0x53;bat_c[2]=(byte) 0x30;
	 bat_c[3]=(byte) 0x30;bat_c[4]=(byte) 0x35;bat_c[5]=(byte) 0x45;
	 bat_c[6]=(byte) 0x44;bat_c[7]=(byte) 0x41;bat_c[8]=value[0];
	 bat_c[9]=CHAR_SEG;

	return bat_c;
}
	// sys_set_default
	private final byte[] ctrl_sys_set_default(String pn, byte devAddr, String id, byte[] value) {
	return new byte[] { };
}
	//gd_bse_set_output_frequency;
	private byte[] ctrl_gd_bse_output_frequency(String pn, byte devAddr, String id, byte[] value) {
	// Nine bytes: six fixed bytes, value[0] and value[1] at 6 and 7 and CHAR_SEG at 8. value must
	// hold two bytes.
	byte[] ctr_out = new byte[9];
	ctr_out[0]=(byte) 0x5e;ctr_out[1]=(byte) 0x53;ctr_out[2]=(byte) 0x30;
	ctr_out[3]=(byte)0x30;ctr_out[4]=(byte) 0x34;ctr_out[5]=(byte) 0x46;
	ctr_out[6]=value[0];ctr_out[7]=value[1];ctr_out[8]=CHAR_SEG;

	return ctr_out;
}
	//gd_bse_set_input_voltage;
	private byte[] ctrl_gd_bse_input_voltage(String pn, byte devAddr, String id, byte[] value) {
	// Eleven bytes: six fixed bytes, four value bytes at 6 to 9 and CHAR_SEG at 10.
	byte[] io_volt = new byte[11];
	io_volt[0]=(byte) 0x5e;io_volt[1]=(byte) 0x53;io_volt[2]=(byte) 0x30;
	io_volt[3]=(byte)0x30;io_volt[4]=(byte) 0x36;io_volt[5]=(byte)0x56;
	io_volt[6]=value[0];io_volt[7]=value[1];io_volt[8]=value[2];
	io_volt[9]=value[3];io_volt[10]=CHAR_SEG;

	return io_volt;
}

	/**
	 * Dispatches a read id to a helper. An id outside the chain, or a helper returning null, logs
	 * an error and yields null, and a successful read logs the id at debug level only. Several ids
	 * share one helper, so their results are the same.
	 */
	@Override
	public byte[] ctrlRead(final String pn, final byte devAddr, final String id)
	{
		byte[] this_read = null;
		if("cts_solar_charge_battery".equals(id)) {
			this_read = read_bse_output_source_priority(pn, devAddr, id);
		}else if("".equals(id)) {
			this_read = read_bse_output_source_priority(pn, devAddr, id);
		}else if("cts_feed_power_to_utility_cmds".equals(id)) {
			this_read = read_bse_output_source_priority(pn, devAddr, id);
		}else if("cts_loads_when_solar_input_normal".equals(id)) {
			this_read = read_bse_output_source_priority(pn, devAddr, id);
		}else if("cts_loads_when_solar_input_loss".equals(id)) {
			this_read = read_bse_output_source_priority(pn, devAddr, id);
		}else if("cts_utility_when_solar_input_normal".equals(id)) {
			this_read = read_bse_output_source_priority(pn, devAddr, id);
		}else if("cts_utility_when_solar_input_loss".equals(id)) {
			this_read = read_bse_output_source_priority(pn, devAddr, id);
		}else if("std_derating_funcation".equals(id)) {
			this_read = read_bse_output_source_priority(pn, devAddr, id);
		}else if("gd_bse_input_voltage".equals(id)) {
			this_read = read_gd_bse_input_voltage(pn, devAddr, id);
		}else if("gd_bse_output_frequency".equals(id)) {
			this_read = read_gd_bse_output_frequency(pn, devAddr, id);
		}else if("cts_start_time_for_enable_ac_charger_working".equals(id)) {
			this_read = read_cts_endin_time_for_enable_ac_charger_working(pn, devAddr, id);
		}else if("cts_endin_time_for_enable_ac_charger_working".equals(id)) {
			this_read = read_cts_endin_time_for_enable_ac_charger_working(pn, devAddr, id);
		}else if("cts_secstart_time_for_enable_ac_charger_working".equals(id)) {
			this_read = read_cts_endin_time_for_enable_ac_charger_working(pn, devAddr, id);
		}else if("cts_secendin_time_for_enable_ac_charger_working".equals(id)) {
			this_read = read_cts_endin_time_for_enable_ac_charger_working(pn, devAddr, id);
		}else if("cts_scheduled_time_for_ac_output_on".equals(id)) {
			this_read = read_cts_scheduled_time_for_ac_output_off(pn, devAddr, id);
		}else if("cts_scheduled_time_for_ac_output_off".equals(id)) {
			this_read = read_cts_scheduled_time_for_ac_output_off(pn, devAddr, id);
		}else if("gcp_set_ac_input_highest_voltage".equals(id)) {
			this_read = read_gd_set_ac_input_voltage(pn, devAddr, id);
		}else if("gcp_set_ac_input_lowest_voltage".equals(id)) {
			this_read = read_gd_set_ac_input_voltage(pn, devAddr, id);
		}else if("gcp_set_ac_input_highest_frequency".equals(id)) {
			this_read = read_gd_set_ac_input_lowest_frequency(pn, devAddr, id);
		}else if("gcp_set_ac_input_lowest_frequency".equals(id)) {
			this_read = read_gd_set_ac_input_lowest_frequency(pn, devAddr, id);
		}else if("gcp_set_wait_time_for_feed_power".equals(id)) {
			this_read = read_gd_set_wait_time_for_feed_power(pn, devAddr, id);
		}else if("gcp_grid_connected_reactive_power".equals(id)) {
			this_read = read_gd_grid_connected_reactive_power(pn, devAddr, id);
		}else if("gcp_max_grid_connected_average_voltage".equals(id)) {
			this_read = read_gd_max_grid_connected_average_voltage(pn, devAddr, id);
		}else if("gcp_set_max_feed_in_power".equals(id)) {
			this_read = read_gd_set_max_feed_in_power(pn, devAddr, id);
		}else if("gcp_set_feed_in_power_factor".equals(id)) {
			this_read = read_gd_set_feed_in_power_factor(pn, devAddr, id);
		}else if("bat_set_solar_input_highest_voltage".equals(id)) {
			this_read = read_gd_set_solar_input_highest_voltage(pn, devAddr, id);
		}else if("bat_set_solar_input_lowest_voltage".equals(id)) {
			this_read = read_gd_set_solar_input_lowest_voltage(pn, devAddr, id);
		}else if("bat_set_solar_input_highest_mppt_voltage".equals(id)) {
			this_read = read_gd_set_solar_input_highest_mppt_voltage(pn, devAddr, id);
		}else if("bat_set_solar_input_lowest_mppt_voltage".equals(id)) {
			this_read = read_gd_set_solar_input_lowest_mppt_voltage(pn, devAddr, id);
		}else if("bat_set_battery_maximum_charge_current".equals(id)) {
			this_read = read_gd_set_battery_maximum_charge_current(pn, devAddr, id);
		}else if("bat_set_max_ac_charging_current".equals(id)) {
			this_read = read_gd_set_max_ac_charging_current(pn, devAddr, id);
		}else if("bat_charging_bulk_voltage".equals(id)) {
			this_read = read_bat_set_battery_maximum_constant_charge_voltage(pn, devAddr, id);
		}else if("bat_charging_float_voltage".equals(id)) {
			this_read = read_bat_set_battery_maximum_float_charge_voltage(pn, devAddr, id);
		}else if("bat_battery_cut_off_voltage".equals(id)) {
			this_read = read_bat_set_battery_under_voltage(pn, devAddr, id);
		}else if("bat_battery_charging_voltage".equals(id)) {
			this_read = read_bat_set_battery_under_back_voltage(pn, devAddr, id);
		}else if("bat_battery_dischargevoltage".equals(id)) {
			this_read = read_bat_set_battery_weak_voltage_hybrid_mode(pn, devAddr, id);
		}else if("bat_equalization_period".equals(id)) {
			this_read = read_bat_set_battery_weak_back_voltage_hybrid_mode(pn, devAddr, id);
		}else if("bat_set_discharge_max_current_in_hybrid_mode".equals(id)) {
			this_read = read_bat_set_discharge_max_current_in_hybrid_mode(pn, devAddr, id);
		}else if("bat_set_s_phass_feeding_grid_power_calibration".equals(id)) {
			this_read = read_bat_gd_set_r_phass_feeding_grid_power_calibration(pn, devAddr, id);
		}else if("bat_set_r_phass_feeding_grid_power_calibration".equals(id)) {
			this_read = read_gd_set_s_phass_feeding_grid_power_calibration(pn, devAddr, id);
		}else if("bat_set_t_phass_feeding_grid_power_calibration".equals(id)) {
			this_read = read_gd_set_t_phass_feeding_grid_power_calibration(pn, devAddr, id);
		}else if("bat_set_lcd_sleep_wait_time".equals(id)) {
			this_read = read_bse_set_lcd_sleep_wait_time(pn, devAddr, id);
		}else if("std_parallel_for_output".equals(id)) {
			this_read = read_bat_parallel_for_output(pn, devAddr, id);
		}else if("cts_machine_supply_power_to_the_loads".equals(id)) {
			this_read = read_cts_machine_supply_power_to_the_loads(pn, devAddr, id);
		}else if("std_buzzer".equals(id)) {
			this_read = read_ctrl_std_buzzer_ctrl(pn, devAddr, id);
		}else if("std_overload_restart".equals(id)) {
			this_read = read_ctrl_std_buzzer_ctrl(pn, devAddr, id);
		}else if("std_temperature_restart".equals(id)) {
			this_read = read_ctrl_std_buzzer_ctrl(pn, devAddr, id);
		}else if("std_backlight_function".equals(id)) {
			this_read = read_ctrl_std_buzzer_ctrl(pn, devAddr, id);
		}else if("std_primary_source_alarm".equals(id)) {
			this_read = read_ctrl_std_buzzer_ctrl(pn, devAddr, id);
		}else if("std_fault_code_record".equals(id)) {
			this_read = read_ctrl_std_buzzer_ctrl(pn, devAddr, id);
		}else if("std_overload_bypass".equals(id)) {
			this_read = read_ctrl_std_buzzer_ctrl(pn, devAddr, id);
		}else if("std_lcd_return_to_default_display".equals(id)) {
			this_read = read_ctrl_std_buzzer_ctrl(pn, devAddr, id);
		}else if("std_supply_power_to_the_load".equals(id)) {
			this_read = read_ctrl_std_buzzer_ctrl(pn, devAddr, id);
		}else if("std_machine_type".equals(id)) {
			this_read = read_ctrl_std_buzzer_ctrl(pn, devAddr, id);
		}else if("std_power_for_grid_frequency".equals(id)) {
			this_read = read_ctrl_std_buzzer_ctrl(pn, devAddr, id);
		}else if("cts_set_date_time".equals(id)) {
			this_read = read_cts_set_date_time(pn, devAddr, id);
		}else if("std_autoadjust_with_powers".equals(id)) {
			this_read = read_std_autoadjust_with_powers(pn, devAddr, id);
		}else if("std_djust_the_starting_power".equals(id)) {
			this_read = read_std_autoadjust_with_powers(pn, devAddr, id);
		}else if("std_pf_when_the_power_reache".equals(id)) {
			this_read = read_std_autoadjust_with_powers(pn, devAddr, id);
		}else if("std_life_battery".equals(id)) {
			this_read = read_bat_set_battery_maximum_constant_charge_voltage(pn, devAddr, id);
		}else if("".equals(id)) {
			this_read = read_std_life_battery_ct_cmds(pn, devAddr, id);
		}else if("".equals(id)) {
			this_read = read_bse_l1l2_op_angle(pn, devAddr, id);
		}else if("std_pv_parallel".equals(id)) {
			this_read = read_ctrl_std_buzzer_ctrl(pn, devAddr, id);
		}else if("std_ac_output_coupling".equals(id)) {
			this_read = read_ctrl_std_buzzer_ctrl(pn, devAddr, id);
		}else if("bat_set_battery_type".equals(id)) {
			this_read = read_bat_set_battery_type(pn, devAddr, id);
		}else if("std_ctrly_connect".equals(id)) {
			this_read = read_ctrl_std_buzzer_ctrl(pn, devAddr, id);
		}else if("bat_set_battery_under_soc".equals(id)) {
			this_read = read_bat_set_battery_maximum_constant_charge_voltage(pn, devAddr, id);
		}else if("bat_set_battery_under_back_soc".equals(id)) {
			this_read = read_bat_set_battery_maximum_constant_charge_voltage(pn, devAddr, id);
		}else if("bat_set_battery_weak_soc_in_hybrid_mode".equals(id)) {
			this_read = read_bat_set_battery_maximum_constant_charge_voltage(pn, devAddr, id);
		}else if("bat_set_battery_weak_back_soc_in_hybrid_mode".equals(id)) {
			this_read = read_bat_set_battery_maximum_constant_charge_voltage(pn, devAddr, id);
		}else if("ac_gcp_highest_back_voltage".equals(id)) {
			this_read = read_ac_gcp_highest_back_voltage(pn, devAddr, id);
		}else if("ac_gcp_lowest_back_voltage".equals(id)) {
			this_read = read_ac_gcp_highest_back_voltage(pn, devAddr, id);
		}else if("ac_gcp_highest_back_frequency".equals(id)) {
			this_read = read_ac_gcp_highest_back_frequency(pn, devAddr, id);
		}else if("ac_gcp_lowest_back_frequency".equals(id)) {
			this_read = read_ac_gcp_highest_back_frequency(pn, devAddr, id);
		}else if("".equals(id)) {
			this_read = read_std_gen_port_cmds(pn, devAddr, id);
		}else {
			if (Log.isError()) {
				Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devAddr, id);
			}
			return null;
		}
		if (this_read == null) {
			if (Log.isError()) {
				Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devAddr, id);
			}
			return null;
		}
		if (Log.isDebug()) {
			Log.debug("pn: %s, devaddr: %d, id: %s", pn, devAddr, id);
		}
		return this_read;
	}

	private byte[] read_cts_machine_supply_power_to_the_loads(String pn, byte devAddr, String id) {
		return new byte[] {};
	}

	private byte[] read_bse_l1l2_op_angle(String pn, byte devAddr, String id) {
		return new byte[] {};
	}

	private byte[] read_std_life_battery_ct_cmds(String pn, byte devAddr, String id) {
		return new byte[] {};
	}

	private byte[] read_std_autoadjust_with_powers(String pn, byte devAddr, String id) {
		return new byte[] {};
	}

	private byte[] read_ctrl_std_buzzer_ctrl(String pn, byte devAddr, String id) {
		return new byte[] {};
	}

	private byte[] read_bat_set_battery_type(String pn, byte devAddr, String id) {
		return new byte[] {};
	}

	private byte[] read_bse_set_lcd_sleep_wait_time(String pn, byte devAddr, String id) {
		return new byte[] {};
	}

	private byte[] read_gd_set_t_phass_feeding_grid_power_calibration(String pn, byte devAddr, String id) {
		return new byte[] {};
	}

	private byte[] read_gd_set_s_phass_feeding_grid_power_calibration(String pn, byte devAddr, String id) {
		return new byte[] {};
	}

	private byte[] read_bat_gd_set_r_phass_feeding_grid_power_calibration(String pn, byte devAddr, String id) {
		return new byte[] {};
	}

	private byte[] read_bat_set_discharge_max_current_in_hybrid_mode(String pn, byte devAddr, String id) {
		return new byte[] {};
	}

	private byte[] read_bat_set_battery_weak_back_voltage_hybrid_mode(String pn, byte devAddr, String id) {
		return new byte[] {};
	}

	private byte[] read_bat_set_battery_weak_voltage_hybrid_mode(String pn, byte devAddr, String id) {
		return new byte[] {};
	}

	private byte[] read_bat_set_battery_under_back_voltage(String pn, byte devAddr, String id) {
		return new byte[] {};
	}

	private byte[] read_bat_set_battery_under_voltage(String pn, byte devAddr, String id) {
		return new byte[] {};
	}

	private byte[] read_bat_set_battery_maximum_float_charge_voltage(String pn, byte devAddr, String id) {
		return new byte[] {};
	}

	private byte[] read_ac_gcp_highest_back_voltage(String pn, byte devAddr, String id) {
		return new byte[] {};
	}

	private byte[] read_ac_gcp_highest_back_frequency(String pn, byte devAddr, String id) {
		return new byte[] {};
	}

	private byte[] read_std_gen_port_cmds(String pn, byte devAddr, String id) {
		return new byte[] {};
	}

	private byte[] read_bat_set_battery_maximum_constant_charge_voltage(String pn, byte devAddr, String id) {
		return new byte[] {};
	}

	private byte[] read_gd_set_max_ac_charging_current(String pn, byte devAddr, String id) {
		return new byte[] {};
	}

	private byte[] read_gd_set_battery_maximum_charge_current(String pn, byte devAddr, String id) {
		return new byte[] {};
	}

	private byte[] read_gd_set_solar_input_lowest_mppt_voltage(String pn, byte devAddr, String id) {
		return new byte[] {};
	}

	private byte[] read_gd_set_solar_input_highest_mppt_voltage(String pn, byte devAddr, String id) {
		return new byte[] {};
	}

	private byte[] read_gd_set_solar_input_lowest_voltage(String pn, byte devAddr, String id) {
		return new byte[] {};
	}

	private byte[] read_gd_set_solar_input_highest_voltage(String pn, byte devAddr, String id) {
		return new byte[] {};
	}

	private byte[] read_gd_set_feed_in_power_factor(String pn, byte devAddr, String id) {
		return new byte[] {};
	}

	private byte[] read_gd_set_max_feed_in_power(String pn, byte devAddr, String id) {
		return new byte[] {};
	}

	private byte[] read_bat_parallel_for_output(String pn, byte devAddr, String id) {
		return new byte[] {};
	}

	private byte[] read_gd_bse_input_voltage(String pn, byte devAddr, String id) {
		return new byte[] {};
	}

	private byte[] read_gd_max_grid_connected_average_voltage(String pn, byte devAddr, String id) {
		return new byte[] {};
	}

	private byte[] read_gd_grid_connected_reactive_power(String pn, byte devAddr, String id) {
		return new byte[] {};
	}

	private byte[] read_gd_set_wait_time_for_feed_power(String pn, byte devAddr, String id) {
		return new byte[] {};
	}

	private byte[] read_gd_set_ac_input_lowest_frequency(String pn, byte devAddr, String id) {
		return new byte[] {};
	}

	private byte[] read_gd_set_ac_input_voltage(String pn, byte devAddr, String id) {
		return new byte[] {};
	}

	private byte[] read_cts_set_date_time(String pn, byte devAddr, String id) {
		return new byte[] {};
	}

	private byte[] read_cts_scheduled_time_for_ac_output_off(String pn, byte devAddr, String id) {
		return new byte[] {};
	}

	private byte[] read_cts_endin_time_for_enable_ac_charger_working(String pn, byte devAddr, String id) {
		return new byte[] {};
	}

	private byte[] read_gd_bse_output_frequency(String pn, byte devAddr, String id) {
		return new byte[] {};
	}

	private byte[] read_bse_output_source_priority(String pn, byte devAddr, String id) {
		return new byte[] {};
	}

	private byte[] read_bse_solar_supply(String pn, byte devAddr, String id) {
		byte[] get_solar = new byte[] {};

		return get_solar;
	}

	/**
	 * Both parse and parseSeg8 take their segment and field boundaries from this helper, so any
	 * change here alters how every incoming buffer is cut.
	 */
	private List<String> stringSplit(byte[] c,byte seg) {
		Object[] data = new Object[c.length];
		StringBuilder hex_data= new StringBuilder();
		for(int i=0;i<c.length;i++) {
			hex_data.append("");
			data[i]= c[i];
		}
		String str=String.format(hex_data.toString(), data);
		String datas=String.format("", seg);
		// String.split treats its argument as a regular expression and, with no limit, drops
		// trailing empty pieces. An empty piece at the end therefore never reaches the callers'
		// "-" handling.
		List<String> list = new ArrayList<>(Arrays.asList(str.split(datas)));
		list.replaceAll(s -> s.replaceAll("", ""));
		return list;
	}

	/**
	 * Only bse_solar_supply_cmds is recognised. Every other id logs an error and returns null
	 * without building anything.
	 */
	@Override
	public List<byte[]> ctrlReads(String pn, byte devAddr, String id) {
		List<byte[]> ctrlReads = null;
		if("bse_solar_supply_cmds".equals(id)) {
			ctrlReads = read_bse_solar_supply_cmds(pn, devAddr, id);
		}else {
			if (Log.isError()) {
				Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devAddr, id);
			}
			return null;
		}

		if (ctrlReads == null) {
			if (Log.isError()) {
				Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devAddr, id);
			}
			return null;
		}

		if (Log.isDebug()) {
			Log.debug("pn: %s, devaddr: %d, id: %s", pn, devAddr, id);
		}
		return ctrlReads;
	}
	/**
	 * Returns a new two-entry list on every call, so the non-null check in ctrlReads always passes
	 * for the one supported id.
	 */
	private List<byte[]> read_bse_solar_supply_cmds(String pn, byte devAddr, String id) {
		List<byte[]> read_solar = new ArrayList<byte[]>();
		byte[] byte1 = new byte[] {};
		read_solar.add(byte1);
		byte[] byte2 = new byte[] {};
		read_solar.add(byte2);
		return read_solar;
	}

	@Override
	public int getCrcVal() {
		return 3;
	}

	@Override
	public int getheadVal() {
		return 4;
	}
}
