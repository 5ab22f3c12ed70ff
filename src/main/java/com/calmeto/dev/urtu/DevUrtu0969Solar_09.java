/*
 * Talks to one device over ASCII frames that start with '^', then a type letter and three length
 * digits, and end with two CRC bytes and 0x0D. datFetchCmds builds 22 query frames, and
 * checkFormat4Segment accepts replies for segment indexes 0 to 21. format joins the replies into
 * one buffer, and parse splits that buffer back into segments and comma-separated fields using the
 * definitions in this.seg. fieldCtrl and ctrlRead map a field name to a set frame or a query frame
 * built by a helper method. Every outgoing frame passes through fillCrc, and checkCrc applies the
 * same rule to replies.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;
import com.calmeto.dev.core.Field;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import misc.Crypto;
import misc.Log;
import misc.Net;

/**
 * protocol-end use ascii way. +001.1 is 0x2B 0x30 0x30 0x31 0x2E 0x31 for pdu value
 */
public class DevUrtu0969Solar_09 extends DevUrtu {

	private final static int	DEVICE = 2;

	/**
	 * Closes every frame. In parse it also separates the segment replies inside the buffer that
	 * format joined; stringSplit matches it as the hex text "0D".
	 */
	private final static byte	CHAR_SEG = 0x0D;
	/**
	 * Separates the fields inside a segment body. An empty text between two of these separators
	 * becomes a "-" value in parse.
	 */
	private final static byte	CHAR_FIELD = 0x2C;
	/**
	 * Number of bytes before the body of a reply. checkFormat4Segment and parse both start the
	 * body at this offset.
	 */
	private final static int	HEAD = 5;
	/**
	 * Width of the CRC that fillCrc writes. The CRC always sits at dat.length - TAIL - 1, directly
	 * before the closing 0x0D.
	 */
	private final static int	TAIL = 2;
	/**
	 * HEAD plus TAIL plus the closing 0x0D, so the body length is the reply length minus 8. A
	 * 10-byte reply has a 2-byte body at offset 5, and a reply shorter than 8 bytes gives a
	 * negative body length.
	 */
	private final static int	PREFIX_SUFFIX = 8;

	/**
	 * Returns the query frames in a fixed order that lines up with the segment indexes 0 to 21 in
	 * checkFormat4Segment. Each hex template ends with two zero bytes before 0x0D, and fillCrc
	 * overwrites them in place, so any new template must keep that tail.
	 */
	@Override
	public ArrayList<byte[]> datFetchCmds(String snCache, byte devAddr) {
		byte[] cmd;
		ArrayList<byte[]> cmds = new ArrayList<byte[]>();

		// one query command per segment, in segment order
		cmd = Net.hex2bytesSpace("5E 50 30 30 35 50 49 00 00 0D");
		// fillCrc writes into this same array, so the list holds the finished frame. For this
		// 10-byte frame the CRC covers bytes 0 to 6 and is written at indexes 7 and 8.
		fillCrc(cmd);
		cmds.add(cmd);

		cmd = Net.hex2bytesSpace("5E 50 30 30 36 47 4D 4E 00 00 0D");
		fillCrc(cmd);
		cmds.add(cmd);

		cmd = Net.hex2bytesSpace("5E 50 30 30 34 54 00 00 0D");
		fillCrc(cmd);
		cmds.add(cmd);

		cmd = Net.hex2bytesSpace("5E 50 30 30 35 45 54 00 00 0D");
		fillCrc(cmd);
		cmds.add(cmd);

		// the next three commands carry the leading bytes of snCache
		byte[] sn = snCache.getBytes();
		// snCache is copied into the zero run that starts at index 7: 4 bytes here, then 6 and 8
		// bytes in the next two frames. Each copy ends two bytes before 0x0D, so the CRC slot
		// stays free. snCache must encode to at least 8 bytes, or the last copy throws
		// IndexOutOfBoundsException out of this method; getBytes uses the platform default
		// charset.
		cmd = Net.hex2bytesSpace("5E 50 30 30 39 45 59 00 00 00 00 00 00 0D");
		// The copy fills indexes 7 to 10 of 14 bytes, and the CRC goes to 11 and 12. fillCrc must
		// run after the copy so that the CRC covers the serial bytes.
		System.arraycopy(sn, 0, cmd, 7, 4);
		fillCrc(cmd);
		cmds.add(cmd);

		cmd = Net.hex2bytesSpace("5E 50 30 31 31 45 4D 00 00 00 00 00 00 00 00 0D");
		// Six bytes go to 7..12 of a 16-byte frame, leaving 13 and 14 for the CRC.
		System.arraycopy(sn, 0, cmd, 7, 6);
		fillCrc(cmd);
		cmds.add(cmd);

		cmd = Net.hex2bytesSpace("5E 50 30 31 33 45 44 00 00 00 00 00 00 00 00 00 00 0D");
		// Eight bytes go to 7..14 of an 18-byte frame. This copy sets the 8-byte minimum for
		// snCache.
		System.arraycopy(sn, 0, cmd, 7, 8);
		fillCrc(cmd);
		cmds.add(cmd);

		cmd = Net.hex2bytesSpace("5E 50 30 30 35 49 44 00 00 0D");
		fillCrc(cmd);
		cmds.add(cmd);

		cmd = Net.hex2bytesSpace("5E 50 30 30 36 56 46 57 00 00 0D");
		fillCrc(cmd);
		cmds.add(cmd);

		cmd = Net.hex2bytesSpace("5E 50 30 30 37 50 49 52 49 00 00 0D");
		fillCrc(cmd);
		cmds.add(cmd);

		cmd = Net.hex2bytesSpace("5E 50 30 30 35 47 53 00 00 0D");
		fillCrc(cmd);
		cmds.add(cmd);

		cmd = Net.hex2bytesSpace("5E 50 30 30 36 47 53 32 00 00 0D");
		fillCrc(cmd);
		cmds.add(cmd);

		cmd = Net.hex2bytesSpace("5E 50 30 30 36 4D 4F 44 00 00 0D");
		fillCrc(cmd);
		cmds.add(cmd);

		cmd = Net.hex2bytesSpace("5E 50 30 30 36 46 57 53 00 00 0D");
		fillCrc(cmd);
		cmds.add(cmd);

		cmd = Net.hex2bytesSpace("5E 50 30 30 37 46 4C 41 47 00 00 0D");
		fillCrc(cmd);
		cmds.add(cmd);

		cmd = Net.hex2bytesSpace("5E 50 30 30 35 44 49 00 00 0D");
		fillCrc(cmd);
		cmds.add(cmd);

		cmd = Net.hex2bytesSpace("5E 50 30 30 39 4D 43 48 47 43 52 00 00 0D");
		fillCrc(cmd);
		cmds.add(cmd);

		cmd = Net.hex2bytesSpace("5E 50 30 31 30 4D 55 43 48 47 43 52 00 00 0D");
		fillCrc(cmd);
		cmds.add(cmd);

		cmd = Net.hex2bytesSpace("5E 50 30 30 37 50 52 49 30 00 00 0D");
		fillCrc(cmd);
		cmds.add(cmd);

		cmd = Net.hex2bytesSpace("5E 50 30 30 37 50 47 53 30 00 00 0D");
		fillCrc(cmd);
		cmds.add(cmd);

		cmd = Net.hex2bytesSpace("5E 50 30 30 37 41 43 43 54 00 00 0D");
		fillCrc(cmd);
		cmds.add(cmd);

		cmd = Net.hex2bytesSpace("5E 50 30 30 37 41 43 4C 54 00 00 0D");
		fillCrc(cmd);
		cmds.add(cmd);

		// The list holds 22 frames. The three frames that carry serial bytes sit at positions 4, 5
		// and 6, which are also among the segment indexes that checkFormat4Segment and format let
		// come back short.
		return cmds;
	}

	/**
	 * Checks one segment reply in three stages: a length gate, the CRC, then a trial parse of the
	 * body at HEAD with length dat.length - PREFIX_SUFFIX. It returns true only when all three
	 * pass and parseSegN returns non-null. Segment 0 must be exactly 10 bytes. Segments 4, 5, 6,
	 * 11 and 20 have no length gate, and every other segment needs at least 8 bytes. Any
	 * exception, and any seg outside 0..21, gives false.
	 */
	@Override
	public boolean checkFormat4Segment(String sn, int seg, byte[] dat) {
		// Anything thrown by checkCrc or by a parse step lands in the catch below and becomes
		// false, so the caller never sees the exception.
		try {
			if(seg == 0) {
				// A valid segment-0 reply is exactly 10 bytes, which leaves a 2-byte body at
				// offset 5 for parseSeg0.
				if(dat.length != 10) {
					if(Log.isDebug()) {
						Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", sn, 10, dat.length);
					}
					return false;
				}

				if(!checkCrc(dat)) {
					if(Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", sn, Net.byte2HexStrSpace(dat));
					}
					return false;
				}

				// 10 - 8 = 2 body bytes starting at index 5; parseUrtuSegmentField decides whether
				// they form a valid segment.
				return (parseSeg0(dat, HEAD, dat.length - PREFIX_SUFFIX) != null);
			}

			if(seg == 1) {
				// Eight bytes is the smallest reply whose body length is not negative; exactly 8
				// bytes gives an empty body.
				if(dat.length < 8) {
					if(Log.isDebug()) {
						Log.debug("cfg segment length not match, pn: %s, recv: %d", sn, dat.length);
					}
					return false;
				}

				if(!checkCrc(dat)) {
					if(Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", sn, Net.byte2HexStrSpace(dat));
					}
					return false;
				}

				return (parseSeg1(dat, HEAD, dat.length - PREFIX_SUFFIX) != null);
			}

			if(seg == 2) {
				if(dat.length < 8) {
					if(Log.isDebug()) {
						Log.debug("cfg segment length not match, pn: %s, recv: %d", sn, dat.length);
					}
					return false;
				}

				if(!checkCrc(dat)) {
					if(Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", sn, Net.byte2HexStrSpace(dat));
					}
					return false;
				}

				return (parseSeg2(dat, HEAD, dat.length - PREFIX_SUFFIX) != null);
			}

			if(seg == 3) {
				if(dat.length < 8) {
					if(Log.isDebug()) {
						Log.debug("cfg segment length not match, pn: %s, recv: %d", sn, dat.length);
					}
					return false;
				}

				if(!checkCrc(dat)) {
					if(Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", sn, Net.byte2HexStrSpace(dat));
					}
					return false;
				}

				return (parseSeg3(dat, HEAD, dat.length - PREFIX_SUFFIX) != null);
			}

			if(seg == 4) {
				// There is no length gate here. A short reply reaches parseSeg4, which replaces a
				// negative body length with two ASCII zeros, and format later applies its own rule
				// to the same segment index.
				if(!checkCrc(dat)) {
					if(Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", sn, Net.byte2HexStrSpace(dat));
					}
					return false;
				}

				return (parseSeg4(dat, HEAD, dat.length - PREFIX_SUFFIX) != null);
			}

			if(seg == 5) {
				if(!checkCrc(dat)) {
					if(Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", sn, Net.byte2HexStrSpace(dat));
					}
					return false;
				}

				return (parseSeg5(dat, HEAD, dat.length - PREFIX_SUFFIX) != null);
			}

			if(seg == 6) {
				if(!checkCrc(dat)) {
					if(Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", sn, Net.byte2HexStrSpace(dat));
					}
					return false;
				}

				return (parseSeg6(dat, HEAD, dat.length - PREFIX_SUFFIX) != null);
			}

			if(seg == 7) {
				if(dat.length < 8) {
					if(Log.isDebug()) {
						Log.debug("cfg segment length not match, pn: %s, recv: %d", sn, dat.length);
					}
					return false;
				}

				if(!checkCrc(dat)) {
					if(Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", sn, Net.byte2HexStrSpace(dat));
					}
					return false;
				}

				return (parseSeg7(dat, HEAD, dat.length - PREFIX_SUFFIX) != null);
			}

			if(seg == 8) {
				if(dat.length < 8) {
					if(Log.isDebug()) {
						Log.debug("cfg segment length not match, pn: %s, recv: %d", sn, dat.length);
					}
					return false;
				}

				if(!checkCrc(dat)) {
					if(Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", sn, Net.byte2HexStrSpace(dat));
					}
					return false;
				}

				return (parseSeg8(dat, HEAD, dat.length - PREFIX_SUFFIX) != null);
			}

			if(seg == 9) {
				if(dat.length < 8) {
					if(Log.isDebug()) {
						Log.debug("cfg segment length not match, pn: %s, recv: %d", sn, dat.length);
					}
					return false;
				}

				if(!checkCrc(dat)) {
					if(Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", sn, Net.byte2HexStrSpace(dat));
					}
					return false;
				}

				return (parseSeg9(dat, HEAD, dat.length - PREFIX_SUFFIX) != null);
			}

			if(seg == 10) {
				if(dat.length < 8) {
					if(Log.isDebug()) {
						Log.debug("cfg segment length not match, pn: %s, recv: %d", sn, dat.length);
					}
					return false;
				}

				if(!checkCrc(dat)) {
					if(Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", sn, Net.byte2HexStrSpace(dat));
					}
					return false;
				}

				return (parseSeg10(dat, HEAD, dat.length - PREFIX_SUFFIX) != null);
			}

			if(seg == 11) {
				// Segment 11 takes the same ungated path as segments 4, 5 and 6. parseSeg11
				// supplies zeros when the body length is negative.
				if(!checkCrc(dat)) {
					if(Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", sn, Net.byte2HexStrSpace(dat));
					}
					return false;
				}

				return (parseSeg11(dat, HEAD, dat.length - PREFIX_SUFFIX) != null);
			}

			if(seg == 12) {
				if(dat.length < 8) {
					if(Log.isDebug()) {
						Log.debug("cfg segment length not match, pn: %s, recv: %d", sn, dat.length);
					}
					return false;
				}

				if(!checkCrc(dat)) {
					if(Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", sn, Net.byte2HexStrSpace(dat));
					}
					return false;
				}

				return (parseSeg12(dat, HEAD, dat.length - PREFIX_SUFFIX) != null);
			}

			if(seg == 13) {
				if(dat.length < 8) {
					if(Log.isDebug()) {
						Log.debug("cfg segment length not match, pn: %s, recv: %d", sn, dat.length);
					}
					return false;
				}

				if(!checkCrc(dat)) {
					if(Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", sn, Net.byte2HexStrSpace(dat));
					}
					return false;
				}

				return (parseSeg13(dat, HEAD, dat.length - PREFIX_SUFFIX) != null);
			}

			if(seg == 14) {
				if(dat.length < 8) {
					if(Log.isDebug()) {
						Log.debug("cfg segment length not match, pn: %s,  recv: %d", sn, dat.length);
					}
					return false;
				}

				if(!checkCrc(dat)) {
					if(Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", sn, Net.byte2HexStrSpace(dat));
					}
					return false;
				}

				return (parseSeg14(dat, HEAD, dat.length - PREFIX_SUFFIX) != null);
			}

			if(seg == 15) {
				if(dat.length < 8) {
					if(Log.isDebug()) {
						Log.debug("cfg segment length not match, pn: %s, recv: %d", sn, dat.length);
					}
					return false;
				}

				if(!checkCrc(dat)) {
					if(Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", sn, Net.byte2HexStrSpace(dat));
					}
					return false;
				}

				return (parseSeg15(dat, HEAD, dat.length - PREFIX_SUFFIX) != null);
			}

			if(seg == 16) {
				if(dat.length < 8) {
					if(Log.isDebug()) {
						Log.debug("cfg segment length not match, pn: %s, recv: %d", sn, dat.length);
					}
					return false;
				}

				if(!checkCrc(dat)) {
					if(Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", sn, Net.byte2HexStrSpace(dat));
					}
					return false;
				}

				return (parseSeg16(dat, HEAD, dat.length - PREFIX_SUFFIX) != null);
			}

			if(seg == 17) {
				if(dat.length < 8) {
					if(Log.isDebug()) {
						Log.debug("cfg segment length not match, pn: %s, recv: %d", sn, dat.length);
					}
					return false;
				}

				if(!checkCrc(dat)) {
					if(Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", sn, Net.byte2HexStrSpace(dat));
					}
					return false;
				}

				return (parseSeg17(dat, HEAD, dat.length - PREFIX_SUFFIX) != null);
			}

			if(seg == 18) {
				if(dat.length < 8) {
					if(Log.isDebug()) {
						Log.debug("cfg segment length not match, pn: %s, recv: %d", sn, dat.length);
					}
					return false;
				}

				if(!checkCrc(dat)) {
					if(Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", sn, Net.byte2HexStrSpace(dat));
					}
					return false;
				}

				return (parseSeg18(dat, HEAD, dat.length - PREFIX_SUFFIX) != null);
			}

			if(seg == 19) {
				if(dat.length < 8) {
					if(Log.isDebug()) {
						Log.debug("cfg segment length not match, pn: %s, recv: %d", sn, dat.length);
					}
					return false;
				}

				if(!checkCrc(dat)) {
					if(Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", sn, Net.byte2HexStrSpace(dat));
					}
					return false;
				}

				return (parseSeg19(dat, HEAD, dat.length - PREFIX_SUFFIX) != null);
			}

			if(seg == 20) {
				// Segment 20 is ungated too, but parseSeg20 substitutes zeros when the body length
				// is below 1. An exact 8-byte reply with an empty body is therefore replaced as
				// well.
				if(!checkCrc(dat)) {
					if(Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", sn, Net.byte2HexStrSpace(dat));
					}
					return false;
				}

				return (parseSeg20(dat, HEAD, dat.length - PREFIX_SUFFIX) != null);
			}

			if(seg == 21) {
				if(dat.length < 8) {
					if(Log.isDebug()) {
						Log.debug("cfg segment length not match, pn: %s, recv: %d", sn, dat.length);
					}
					return false;
				}

				if(!checkCrc(dat)) {
					if(Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", sn, Net.byte2HexStrSpace(dat));
					}
					return false;
				}

				return (parseSeg21(dat, HEAD, dat.length - PREFIX_SUFFIX) != null);
			}


		} catch(Exception e) {
			// Logs the segment index and prints the stack trace, then falls through to return
			// false.
			Log.debug("error segment :%s", seg);
			e.printStackTrace();
		}
		// Reached for segment indexes that have no branch, such as 22 or -1, and after a caught
		// exception.
		return false;
	}

	/**
	 * Copies the body out of the reply and passes it, with segment number 0, to the shared field
	 * parser. A negative len would throw NegativeArraySizeException; the exact-10 gate in
	 * checkFormat4Segment keeps len at 2.
	 */
	private final UrtuSegmentVal parseSeg0(byte[] dat, int off, int len) {
		byte[] val = new byte[len];
		System.arraycopy(dat, off, val, 0, val.length);
		return parseUrtuSegmentField(0, val, CHAR_FIELD);
	}

	private final UrtuSegmentVal parseSeg1(byte[] dat, int off, int len) {
		byte[] val = new byte[len];
		System.arraycopy(dat, off, val, 0, val.length);
		return parseUrtuSegmentField(1, val, CHAR_FIELD);
	}

	private final UrtuSegmentVal parseSeg2(byte[] dat, int off, int len) {
		byte[] val = new byte[len];
		System.arraycopy(dat, off, val, 0, val.length);
		return parseUrtuSegmentField(2, val, CHAR_FIELD);
	}

	/**
	 * Unlike the other parseSegN methods, this one is public, so code outside the class can parse
	 * a segment-3 body directly from a full reply.
	 */
	public final UrtuSegmentVal parseSeg3(byte[] dat, int off, int len) {
		byte[] val = new byte[len];
		System.arraycopy(dat, off, val, 0, val.length);
		return parseUrtuSegmentField(3, val, CHAR_FIELD);
	}

	/**
	 * A negative len, which means a reply shorter than 8 bytes, becomes the two-byte body "00" so
	 * the field parser still gets a value. A len of 0 takes the copy branch and passes an empty
	 * array.
	 */
	private final UrtuSegmentVal parseSeg4(byte[] dat, int off, int len) {
		if(len < 0) {
			byte[] val = new byte[2];
			for (int i = 0; i < val.length; i++) {
				val[i] = (byte) '0';
			}
			return parseUrtuSegmentField(4, val, CHAR_FIELD);
		} else {
			byte[] val = new byte[len];
			System.arraycopy(dat, off, val, 0, val.length);
			return parseUrtuSegmentField(4, val, CHAR_FIELD);
		}
	}

	/**
	 * Same zero fallback as parseSeg4, applied to segment 5.
	 */
	private final UrtuSegmentVal parseSeg5(byte[] dat, int off, int len) {
		if(len < 0) {
			byte[] val = new byte[2];
			for (int i = 0; i < val.length; i++) {
				val[i] = (byte) '0';
			}
			return parseUrtuSegmentField(5, val, CHAR_FIELD);
		} else {
			byte[] val = new byte[len];
			System.arraycopy(dat, off, val, 0, val.length);
			return parseUrtuSegmentField(5, val, CHAR_FIELD);
		}
	}

	/**
	 * Same zero fallback as parseSeg4, applied to segment 6.
	 */
	private final UrtuSegmentVal parseSeg6(byte[] dat, int off, int len) {
		if(len < 0) {
			byte[] val = new byte[2];
			for (int i = 0; i < val.length; i++) {
				val[i] = (byte) '0';
			}
			return parseUrtuSegmentField(6, val, CHAR_FIELD);
		} else {
			byte[] val = new byte[len];
			System.arraycopy(dat, off, val, 0, val.length);
			return parseUrtuSegmentField(6, val, CHAR_FIELD);
		}
	}

	private final UrtuSegmentVal parseSeg7(byte[] dat, int off, int len) {
		byte[] val = new byte[len];
		System.arraycopy(dat, off, val, 0, val.length);
		return parseUrtuSegmentField(7, val, CHAR_FIELD);
	}

	private final UrtuSegmentVal parseSeg8(byte[] dat, int off, int len) {
		byte[] val = new byte[len];
		System.arraycopy(dat, off, val, 0, val.length);
		return parseUrtuSegmentField(8, val, CHAR_FIELD);
	}

	private final UrtuSegmentVal parseSeg9(byte[] dat, int off, int len) {
		byte[] val = new byte[len];
		System.arraycopy(dat, off, val, 0, val.length);
		return parseUrtuSegmentField(9, val, CHAR_FIELD);
	}

	private final UrtuSegmentVal parseSeg10(byte[] dat, int off, int len) {
		byte[] val = new byte[len];
		System.arraycopy(dat, off, val, 0, val.length);
		return parseUrtuSegmentField(10, val, CHAR_FIELD);
	}

	/**
	 * Same zero fallback as parseSeg4, applied to segment 11.
	 */
	private final UrtuSegmentVal parseSeg11(byte[] dat, int off, int len) {
		if(len < 0) {
			byte[] val = new byte[2];
			for (int i = 0; i < val.length; i++) {
				val[i] = (byte) '0';
			}
			return parseUrtuSegmentField(11, val, CHAR_FIELD);
		} else {
			byte[] val = new byte[len];
			System.arraycopy(dat, off, val, 0, val.length);
			return parseUrtuSegmentField(11, val, CHAR_FIELD);
		}
	}

	private final UrtuSegmentVal parseSeg12(byte[] dat, int off, int len) {
		byte[] val = new byte[len];
		System.arraycopy(dat, off, val, 0, val.length);
		return parseUrtuSegmentField(12, val, CHAR_FIELD);
	}

	private final UrtuSegmentVal parseSeg13(byte[] dat, int off, int len) {
		byte[] val = new byte[len];
		System.arraycopy(dat, off, val, 0, val.length);
		return parseUrtuSegmentField(13, val, CHAR_FIELD);
	}

	private final UrtuSegmentVal parseSeg14(byte[] dat, int off, int len) {
		byte[] val = new byte[len];
		System.arraycopy(dat, off, val, 0, val.length);
		return parseUrtuSegmentField(14, val, CHAR_FIELD);
	}

	private final UrtuSegmentVal parseSeg15(byte[] dat, int off, int len) {
		byte[] val = new byte[len];
		System.arraycopy(dat, off, val, 0, val.length);
		return parseUrtuSegmentField(15, val, CHAR_FIELD);
	}

	private final UrtuSegmentVal parseSeg16(byte[] dat, int off, int len) {
		byte[] val = new byte[len];
		System.arraycopy(dat, off, val, 0, val.length);
		return parseUrtuSegmentField(16, val, CHAR_FIELD);
	}

	private final UrtuSegmentVal parseSeg17(byte[] dat, int off, int len) {
		byte[] val = new byte[len];
		System.arraycopy(dat, off, val, 0, val.length);
		return parseUrtuSegmentField(17, val, CHAR_FIELD);
	}

	private final UrtuSegmentVal parseSeg18(byte[] dat, int off, int len) {
		byte[] val = new byte[len];
		System.arraycopy(dat, off, val, 0, val.length);
		return parseUrtuSegmentField(18, val, CHAR_FIELD);
	}

	private final UrtuSegmentVal parseSeg19(byte[] dat, int off, int len) {
		byte[] val = new byte[len];
		System.arraycopy(dat, off, val, 0, val.length);
		return parseUrtuSegmentField(19, val, CHAR_FIELD);
	}

	/**
	 * Unlike parseSeg4, 5, 6 and 11, this threshold is len < 1, so an empty body from an exact
	 * 8-byte reply also becomes "00".
	 */
	private final UrtuSegmentVal parseSeg20(byte[] dat, int off, int len) {
		if(len < 1) {
			byte[] val = new byte[2];
			for (int i = 0; i < val.length; i++) {
				val[i] = (byte) '0';
			}
			return parseUrtuSegmentField(20, val, CHAR_FIELD);
		} else {
			byte[] val = new byte[len];
			System.arraycopy(dat, off, val, 0, val.length);
			return parseUrtuSegmentField(20, val, CHAR_FIELD);
		}
	}

	private final UrtuSegmentVal parseSeg21(byte[] dat, int off, int len) {
		byte[] val = new byte[len];
		System.arraycopy(dat, off, val, 0, val.length);
		return parseUrtuSegmentField(21, val, CHAR_FIELD);
	}

	/**
	 * Joins the segment replies in list order into the buffer that parse later splits at 0x0D.
	 * Entries at indexes 4, 5, 6, 11 and 20 shorter than 8 bytes are replaced by a fixed 10-byte
	 * frame. Both passes must use the same condition, because the first pass sizes the array and
	 * the second copies into it. For example, replies of 12, 5 and 20 bytes at indexes 3, 4 and 5
	 * give 12 + 10 + 20 = 42 bytes for that stretch.
	 */
	@Override
	public byte[] format(ArrayList<byte[]> segs) {
		int i, len = 0;

		for (i = 0; i < segs.size(); i++) {
			if(i == 4 || i == 5 || i == 6 || i == 11 || i == 20) {
				if(segs.get(i).length < 8) {
					// Reserves the 10 bytes of the replacement frame rather than the short reply's
					// own length; the copy pass writes exactly 10 bytes for this entry.
					len += 10;
				} else {
					len += segs.get(i).length;
				}
			} else {
				len += segs.get(i).length;
			}
		}

		byte[] dat = new byte[len];

		// Reused as the write offset during the copy pass.
		len = 0;
		for (i = 0; i < segs.size(); i++) {
			if(i == 4 || i == 5 || i == 6 || i == 11 || i == 20) {
				if(segs.get(i).length < 8) {
					// fixed stand-in reply for a too short optional segment
					byte[] ret = Net.hex2bytesSpace("5E 44 30 30 35 30 30 89 3A 0D");
					System.arraycopy(ret, 0, dat, len, ret.length);
					len += ret.length;
				} else {
					System.arraycopy(segs.get(i), 0, dat, len, segs.get(i).length);
					len += segs.get(i).length;
				}
			}else {
				System.arraycopy(segs.get(i), 0, dat, len, segs.get(i).length);
				len += segs.get(i).length;
			}
		}
		return dat;
	}

	/**
	 * Rebuilds per-segment field values from the joined buffer. It splits at 0x0D into hex texts,
	 * turns each back into bytes, drops HEAD bytes at the front and 2 CRC bytes at the back,
	 * splits the body at commas, and decodes each text with its field definition. Segment i of the
	 * buffer is paired with this.seg[i], so the order from format must match the definition order.
	 * A buffer with fewer segments than definitions throws IndexOutOfBoundsException from
	 * stringSegs.get(i).
	 */
	@Override
	public DevData parse(byte[] dat) {
		DevDataUrtu0969Solar d = new DevDataUrtu0969Solar(this, dat);
		d.seg = new UrtuSegmentVal[this.seg.length];


		// The buffer ends with 0x0D, so the split list also holds a trailing empty text. The loop
		// ignores it when the buffer holds exactly one reply per definition.
		List<String> stringSegs = stringSplit(dat, CHAR_SEG);

		for (int i = 0; i < this.seg.length; i++) {
			UrtuSegment s = this.seg[i];
			UrtuSegmentVal sva = new UrtuSegmentVal();
			d.seg[i] = sva;
			sva.field = new Object[s.field.length];


			byte[] b = Net.hex2bytesSpace(stringSegs.get(i));

			// drop head and crc; the segment separator is already split off
			byte[] seg = new byte[b.length - HEAD - TAIL];
			// Offset 5 equals HEAD, and the body length is b.length - 7. A 10-byte frame is 9
			// bytes once its 0x0D is split off, which leaves a 2-byte body.
			System.arraycopy(b, 5, seg, 0, seg.length);

			// An empty body splits into a single empty text, which stores "-" in slot 0.
			List<String> stringFieldVals = stringSplit(seg, CHAR_FIELD);

			// j walks the comma-separated texts and k walks the field definitions; they move apart
			// whenever a field ends in "_tem".
			for (int j = 0, k = 0; j < stringFieldVals.size(); j++) {
				// A text is decoded only when it is non-empty; the else branch handles the gap
				// left by two adjacent commas.
				if(stringFieldVals.get(j) != null && stringFieldVals.get(j).length() > 0) {
					Field f = s.field[k];
					// A field whose struct text ends in "_tem" consumes no text. It is decoded
					// from the whole raw buffer at offset 0, k moves on, and the current text is
					// decoded into the next slot; j-- then makes the next pass handle the same
					// text again for that slot. Example: definitions [a_tem, b, c] with texts [X,
					// Y] give slot 0 from dat, slot 1 from X (written twice before k advances) and
					// slot 2 from Y.
					if(f.struct.toString().endsWith("_tem")) {
						sva.field[k] = f.struct.decode(dat, 0);
						k++;
						Object o = s.field[k].struct.decode(Net.hex2bytesSpace(stringFieldVals.get(j)), 0);
						sva.field[k] = o;
						j--;
					}else {
						// For an ordinary field, the hex text becomes bytes again and the field's
						// struct decodes them from offset 0, after which k moves to the next
						// definition.
						Object o = f.struct.decode(Net.hex2bytesSpace(stringFieldVals.get(j)), 0);
						sva.field[k] = o;
						k++;
					}
				} else {
					// An empty text (two adjacent commas) stores "-" in slot k and advances k, so
					// the next non-empty text lands in the following slot.
					sva.field[k] = "-";
					k++;
				}
			}
		}
		return d;
	}

	/**
	 * Splits a byte array at every byte equal to c by going through text. Each byte is printed as
	 * two hex digits plus a space, the text is split at the hex of c, and all whitespace is
	 * stripped from each piece. The trailing space keeps a match from crossing two bytes: 0x12
	 * 0xC3 print as "12 C3 ", which has no "2C". Example: {0x41, 0x2C, 0x42} split at 0x2C gives
	 * ["41", "42"], and {0x41, 0x2C, 0x2C, 0x42} gives ["41", "", "42"].
	 */
	private List<String> stringSplit(byte[] dat, byte c) {
		Object[] objects = new Object[dat.length];
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < dat.length; i++) {
			builder.append("%02X ");
			// Boxed as Byte, which %02X prints as the unsigned value, so a stored -119 is printed
			// as "89".
			objects[i] = dat[i];
		}
		String dataString = String.format(builder.toString(), objects);
		String cc = String.format("%02X", c);
		// String.split drops empty pieces only at the end of its result, so leading and inner gaps
		// survive. A trailing separator still leaves one piece, because the space after it is not
		// empty until replaceAll strips it.
		List<String> split = new ArrayList<>(Arrays.asList(dataString.split(cc)));
		split.replaceAll(s -> s.replaceAll("\\s", ""));
		return split;
	}

	/**
	 * Recomputes the CRC exactly as fillCrc does: it covers every byte before the last three, and
	 * any CRC byte equal to '(', 0x0D or 0x0A is bumped by one. It then compares the result with
	 * the two bytes stored at dat.length - 3. A frame from fillCrc passes only because the
	 * adjusted values are compared on both sides. For a 10-byte reply the CRC covers bytes 0..6
	 * and is read from indexes 7 and 8.
	 */
	public final boolean checkCrc(byte[] dat) {
		byte[] val = Net.short2byte(Crypto.crc16(dat, 0, dat.length - TAIL - 1));
		for (int i = 0; i < val.length; i++) {
			// A CRC byte that equals a delimiter is raised by one: 0x0D becomes 0x0E, 0x0A becomes
			// 0x0B and 0x28 becomes 0x29. None of these results is itself a delimiter, so a CRC
			// byte never causes a split at 0x0D in parse.
			if(val[i] == '(' || val[i] == 0x0D || val[i] == 0x0A) {
				val[i]++;
			}
		}
		// Both sides go through Net.byte2short, so the comparison does not depend on the byte
		// order that Net.short2byte uses.
		return Net.byte2short(dat, dat.length - TAIL - 1) == Net.byte2short(val, 0);
	}

	/**
	 * Writes the CRC of bytes 0 to dat.length - 4 into dat.length - 3 and dat.length - 2, leaves
	 * the final 0x0D alone, and returns the same array. Every builder in this class leaves those
	 * two slots unset for this call. Example: an 11-byte frame gets its CRC over bytes 0..7,
	 * written to indexes 8 and 9. The method is static, so it also works for the fixed templates
	 * in datFetchCmds.
	 */
	public final static byte[] fillCrc(byte[] dat) {
		byte[] val = Net.short2byte(Crypto.crc16(dat, 0, dat.length - TAIL - 1));
		for (int i = 0; i < val.length; i++) {
			if(val[i] == '(' || val[i] == 0x0D || val[i] == 0x0A) {
				val[i]++;
			}
		}
		System.arraycopy(val, 0, dat, dat.length - TAIL - 1, 2);
		return dat;
	}

	/**
	 * Writes a three-digit ASCII decimal checksum instead of a binary CRC. It sums bytes 0 to
	 * dat.length - 5 as read back from their hex text, keeps the low 8 bits, and writes the
	 * zero-padded decimal over dat.length - 4 to dat.length - 2. Example: a sum of 501 gives 501 &
	 * 0xFF = 245, written as "245"; a sum of 5 is written as "005".
	 */
	public final static byte[] checksum(byte[] dat) {
		int check = 0;
		for (int i = 0; i < dat.length - TAIL - 2; i++) {
			String byte2HexStr = Net.byte2HexStr(dat, i, 1);
			int intcheck = Integer.valueOf(byte2HexStr, 16);
			check += intcheck;
		}
		// Only the low byte of the sum is kept, so the value is 0..255 and always fits in three
		// digits.
		String string = String.valueOf(check&0xFF);
		int length = String.valueOf(check&0xFF).length();
		// Left-pads with '0' to exactly three characters, so 7 becomes "007" and 42 becomes "042".
		if( length < 3) {
			for (int i = 0; i < 3 - length; i++) {
				string = 0 + string;
			}
		}
		// The three digits land at dat.length - 4, -3 and -2. This overlaps the two positions
		// fillCrc writes, so a frame can carry only one of the two checks.
		System.arraycopy(string.getBytes(), 0, dat, dat.length - TAIL - 2, 3);
		return dat;
	}

	/**
	 * Dispatches a write request by field name to a frame builder and returns the finished frame
	 * with its CRC filled. An unknown name is logged as an error and gives null. A builder
	 * returning null is handled the same way; only the cut-off voltage builder can return null. A
	 * val shorter than a builder expects throws ArrayIndexOutOfBoundsException, which is not
	 * caught here.
	 */
	@Override
	public byte[] fieldCtrl(String pn, byte devaddr, String field, byte[] val) {
		byte[] cmd = null;
		if("bse_output_source_priority".equals(field)) {
			cmd = ctrl_bse_output_source_priority(pn, devaddr, field, val);

		} else if("bse_input_voltage_range".equals(field)) {
			cmd = ctrl_bse_input_voltage_range(pn, devaddr, field, val);

		}else if("gd_bse_input_voltage".equals(field)) {
			cmd = ctrl_gd_bse_input_voltage(pn, devaddr, field, val);

		}else if("gd_bse_output_frequency".equals(field)) {
			cmd = ctrl_gd_bse_output_frequency(pn, devaddr, field, val);

		}else if("bat_battery_type".equals(field)) {
			cmd = ctrl_bat_battery_type       (pn, devaddr, field, val);

		}else if("bat_battery_cut_off_voltage".equals(field)) {
			cmd = ctrl_bat_battery_cut_off_voltage(pn, devaddr, field, val);

		}else if("bat_charging_bulk_voltage".equals(field)) {
			cmd = ctrl_bat_charging_bulk_voltage(pn, devaddr, field, val);

		}else if("bat_charging_float_voltage".equals(field)) {
			// The dispatch key says charging_float_voltage, but the frame comes from
			// ctrl_bat_battery_float_voltage; search by the method name when changing it.
			cmd = ctrl_bat_battery_float_voltage(pn, devaddr, field, val);

		}else if("bat_max_charging_current".equals(field)) {
			cmd = ctrl_bat_max_charging_current(pn, devaddr, field, val);

		}else if("bat_ac_charging_current".equals(field)) {
			cmd = ctrl_bat_ac_charging_current(pn, devaddr, field, val);

		}else if("bat_charging_source".equals(field)) {
			cmd = ctrl_bat_charging_source(pn, devaddr, field, val);

		}else if("bat_ac_output_mode".equals(field)) {
			cmd = ctrl_bat_ac_output_mode(pn, devaddr, field, val);

		}else if("bat_battery_charging_voltage".equals(field)) {
			cmd = ctrl_bat_battery_charging_voltage(pn, devaddr, field, val);

		}else if("bat_battery_dischargevoltage".equals(field)) {
			cmd = ctrl_bat_battery_dischargevoltage(pn, devaddr, field, val);

		}else if("std_buzzer_ctrl_a".equals(field)) {
			cmd = ctrl_std_buzzer_ctrl_a(pn, devaddr, field, val);

		}else if("std_overload_restart_ctrl_d".equals(field)) {
			cmd = ctrl_std_overload_restart_ctrl_d(pn, devaddr, field, val);

		}else if("std_temperature_restart_ctrl_e".equals(field)) {
			cmd = ctrl_std_temperature_restart_ctrl_e(pn, devaddr, field, val);

		}else if("std_backlight_function_ctrl_f".equals(field)) {
			cmd = ctrl_std_backlight_function_ctrl_f(pn, devaddr, field, val);

		}else if("std_primary_source_alarm_ctrl_g".equals(field)) {
			cmd = ctrl_std_primary_source_alarm_ctrl_g(pn, devaddr, field, val);

		}else if("std_fault_code_record_ctrl_h".equals(field)) {
			cmd = ctrl_std_fault_code_record_ctrl_h(pn, devaddr, field, val);

		}else if("std_overload_bypass_ctrl_b".equals(field)) {
			cmd = ctrl_std_overload_bypass_ctrl_b(pn, devaddr, field, val);

		}else if("std_lcd_return_to_default_display_ctrl_c".equals(field)) {
			cmd = ctrl_std_lcd_return_to_default_display_ctrl_c(pn, devaddr, field, val);

		}else if("std_power_for_grid_frequency_ctrl".equals(field)) {
			// This name is built by ctrl_std_machine_type_ctrl, the flag-style frame whose letter
			// at index 7 is 'I'.
			cmd = ctrl_std_machine_type_ctrl(pn, devaddr, field, val);

		}else if("std_battrey_immediately_turnon_ctrl_j".equals(field)) {
			cmd = ctrl_std_battrey_immediately_turnon_ctrl_j(pn, devaddr, field, val);

		}else if("std_battrey_auto_turnon_ctrl_k".equals(field)) {
			cmd = ctrl_std_battrey_auto_turnon_ctrl_k(pn, devaddr, field, val);

		}else if("cts_power_priority".equals(field)) {
			// Both cts_power_priority and cts_reset_pv_energy_storage route to builders whose
			// names start with ctrl_std_.
			cmd = ctrl_std_power_priority(pn, devaddr, field, val);

		}else if("cts_reset_pv_energy_storage".equals(field)) {
			cmd = ctrl_std_reset_pv_energy_storage(pn, devaddr, field, val);

		}else if("cts_start_time_for_enable_ac_charger_working".equals(field)) {
			cmd = ctrl_cts_start_time_for_enable_ac_charger_working(pn, devaddr, field, val);

		}else if("cts_endin_time_for_enable_ac_charger_working".equals(field)) {
			cmd = ctrl_cts_endin_time_for_enable_ac_charger_working(pn, devaddr, field, val);

		}else if("cts_scheduled_time_for_ac_output_on".equals(field)) {
			cmd = ctrl_cts_scheduled_time_for_ac_output_on(pn, devaddr, field, val);

		}else if("cts_scheduled_time_for_ac_output_off".equals(field)) {
			cmd = ctrl_cts_scheduled_time_for_ac_output_off(pn, devaddr, field, val);

		}else if("cts_set_date_time".equals(field)) {
			cmd = ctrl_cts_set_date_time(pn, devaddr, field, val);

		}else if("cts_regulations_state".equals(field)) {
			cmd = ctrl_cts_regulations_state(pn, devaddr, field, val);

		}else if("sys_set_default".equals(field)) {
			cmd = ctrl_sys_set_default(pn, devaddr, field, val);

		}else if("sled_on_off_control_for_rgb".equals(field)) {
			cmd = ctrl_sled_on_off_control_for_rgb(pn, devaddr, field, val);

		}else if("sled_brightness_for_rgb".equals(field)) {
			cmd = ctrl_sled_brightness_for_rgb(pn, devaddr, field, val);

		}else if("sled_scrolling_style_for_rgb".equals(field)) {
			cmd = ctrl_sled_scrolling_style_for_rgb(pn, devaddr, field, val);

		}else if("sled_scrolling_speed_for_rgb".equals(field)) {
			cmd = ctrl_sled_scrolling_speed_for_rgb(pn, devaddr, field, val);

		}else if("sled_data_presentation_of_data_color".equals(field)) {
			cmd = ctrl_sled_data_presentation_of_data_color(pn, devaddr, field, val);

		}else if("sled_color_of_led1_rgb".equals(field)) {
			cmd = ctrl_sled_color_of_led1_rgb(pn, devaddr, field, val);

		}else if("sled_color_of_led2_rgb".equals(field)) {
			cmd = ctrl_sled_color_of_led2_rgb(pn, devaddr, field, val);

		}else if("sled_color_of_led3_rgb".equals(field)) {
			cmd = ctrl_sled_color_of_led3_rgb(pn, devaddr, field, val);

		}else {
			if(Log.isError()) {
				Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, field, Net.byte2HexStrSpace(val));
			}
			return null;
		}

		// Reached only when a matched builder returned null, which the cut-off voltage builder
		// does for value lengths other than 2 or 4.
		if(cmd == null) {
			if(Log.isError()) {
				Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, field, Net.byte2HexStrSpace(val));
			}
			return null;
		}

		if(Log.isDebug()) {
			Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, field, Net.byte2HexStrSpace(val));
		}
		return cmd;
	}

	/**
	 * Builds a 22-byte set frame: '^', 'S', length digits "017" (22 - 5), a five-letter tag ending
	 * in '3', nine value bytes at 10..18, the CRC at 19..20 and 0x0D. val needs at least 9 bytes;
	 * any bytes beyond the ninth are ignored.
	 */
	private byte[] ctrl_sled_color_of_led3_rgb(String pn, byte devaddr, String field, byte[] val) {
		byte[] cmd = new byte[22];

		cmd[0] = '^';
		cmd[1] = 'S';
		cmd[2] = '0';
		cmd[3] = '1';
		cmd[4] = '7';
		cmd[5] = 'L';
		cmd[6] = 'E';
		cmd[7] = 'D';
		cmd[8] = 'C';
		cmd[9] = '3';
		cmd[10] = val[0];
		cmd[11] = val[1];
		cmd[12] = val[2];
		cmd[13] = val[3];
		cmd[14] = val[4];
		cmd[15] = val[5];
		cmd[16] = val[6];
		cmd[17] = val[7];
		cmd[18] = val[8];
		cmd[21] = 0x0D;

		fillCrc(cmd);
		return cmd;
	}

	/**
	 * Same 22-byte layout as the led3 frame; only the digit at index 9 differs.
	 */
	private byte[] ctrl_sled_color_of_led2_rgb(String pn, byte devaddr, String field, byte[] val) {
		byte[] cmd = new byte[22];

		cmd[0] = '^';
		cmd[1] = 'S';
		cmd[2] = '0';
		cmd[3] = '1';
		cmd[4] = '7';
		cmd[5] = 'L';
		cmd[6] = 'E';
		cmd[7] = 'D';
		cmd[8] = 'C';
		cmd[9] = '2';
		cmd[10] = val[0];
		cmd[11] = val[1];
		cmd[12] = val[2];
		cmd[13] = val[3];
		cmd[14] = val[4];
		cmd[15] = val[5];
		cmd[16] = val[6];
		cmd[17] = val[7];
		cmd[18] = val[8];
		cmd[21] = 0x0D;

		fillCrc(cmd);
		return cmd;
	}

	/**
	 * Same 22-byte layout as the led3 frame, with '1' at index 9.
	 */
	private byte[] ctrl_sled_color_of_led1_rgb(String pn, byte devaddr, String field, byte[] val) {
		byte[] cmd = new byte[22];

		cmd[0] = '^';
		cmd[1] = 'S';
		cmd[2] = '0';
		cmd[3] = '1';
		cmd[4] = '7';
		cmd[5] = 'L';
		cmd[6] = 'E';
		cmd[7] = 'D';
		cmd[8] = 'C';
		cmd[9] = '1';
		cmd[10] = val[0];
		cmd[11] = val[1];
		cmd[12] = val[2];
		cmd[13] = val[3];
		cmd[14] = val[4];
		cmd[15] = val[5];
		cmd[16] = val[6];
		cmd[17] = val[7];
		cmd[18] = val[8];
		cmd[21] = 0x0D;

		fillCrc(cmd);
		return cmd;
	}

	/**
	 * val must hold at least 1 byte. The length digits "008" match the frame length after the
	 * head.
	 */
	private byte[] ctrl_sled_data_presentation_of_data_color(String pn, byte devaddr, String field, byte[] val) {
		byte[] cmd = new byte[13];

		cmd[0] = '^';
		cmd[1] = 'S';
		cmd[2] = '0';
		cmd[3] = '0';
		cmd[4] = '8';
		cmd[5] = 'L';
		cmd[6] = 'E';
		cmd[7] = 'D';
		cmd[8] = 'D';
		// The single value byte sits at index 9; indexes 10 and 11 stay zero until fillCrc writes
		// the CRC there.
		cmd[9] = val[0];
		cmd[12] = 0x0D;

		fillCrc(cmd);
		return cmd;
	}

	/**
	 * 13-byte frame shaped like the data-color one, with tag letter 'B' at index 8 and one value
	 * byte at 9.
	 */
	private byte[] ctrl_sled_scrolling_speed_for_rgb(String pn, byte devaddr, String field, byte[] val) {
		byte[] cmd = new byte[13];

		cmd[0] = '^';
		cmd[1] = 'S';
		cmd[2] = '0';
		cmd[3] = '0';
		cmd[4] = '8';
		cmd[5] = 'L';
		cmd[6] = 'E';
		cmd[7] = 'D';
		cmd[8] = 'B';
		cmd[9] = val[0];
		cmd[12] = 0x0D;

		fillCrc(cmd);
		return cmd;
	}

	/**
	 * Same 13-byte shape, with tag letter 'M'.
	 */
	private byte[] ctrl_sled_scrolling_style_for_rgb(String pn, byte devaddr, String field, byte[] val) {
		byte[] cmd = new byte[13];

		cmd[0] = '^';
		cmd[1] = 'S';
		cmd[2] = '0';
		cmd[3] = '0';
		cmd[4] = '8';
		cmd[5] = 'L';
		cmd[6] = 'E';
		cmd[7] = 'D';
		cmd[8] = 'M';
		cmd[9] = val[0];
		cmd[12] = 0x0D;

		fillCrc(cmd);
		return cmd;
	}

	/**
	 * Same 13-byte shape, with tag letter 'S'.
	 */
	private byte[] ctrl_sled_brightness_for_rgb(String pn, byte devaddr, String field, byte[] val) {
		byte[] cmd = new byte[13];

		cmd[0] = '^';
		cmd[1] = 'S';
		cmd[2] = '0';
		cmd[3] = '0';
		cmd[4] = '8';
		cmd[5] = 'L';
		cmd[6] = 'E';
		cmd[7] = 'D';
		cmd[8] = 'S';
		cmd[9] = val[0];
		cmd[12] = 0x0D;

		fillCrc(cmd);
		return cmd;
	}

	/**
	 * Same 13-byte shape, with tag letter 'E'.
	 */
	private byte[] ctrl_sled_on_off_control_for_rgb(String pn, byte devaddr, String field, byte[] val) {
		byte[] cmd = new byte[13];

		cmd[0] = '^';
		cmd[1] = 'S';
		cmd[2] = '0';
		cmd[3] = '0';
		cmd[4] = '8';
		cmd[5] = 'L';
		cmd[6] = 'E';
		cmd[7] = 'D';
		cmd[8] = 'E';
		cmd[9] = val[0];
		cmd[12] = 0x0D;

		fillCrc(cmd);
		return cmd;
	}

	/**
	 * 12-byte frame with "007", a two-letter tag, and two value bytes at 7 and 8; val needs at
	 * least 2 bytes.
	 */
	private byte[] ctrl_cts_regulations_state(String pn, byte devaddr, String field, byte[] val) {
		byte[] cmd = new byte[12];

		cmd[0] = '^';
		cmd[1] = 'S';
		cmd[2] = '0';
		cmd[3] = '0';
		cmd[4] = '7';
		cmd[5] = 'R';
		cmd[6] = 'S';
		cmd[7] = val[0];
		cmd[8] = val[1];
		cmd[11] = 0x0D;

		fillCrc(cmd);
		return cmd;
	}

	/**
	 * 23-byte frame with "018" (23 - 5). It copies 12 value bytes as given into 8..19 without
	 * inserting separators, so val must hold at least 12 bytes.
	 */
	private byte[] ctrl_cts_set_date_time(String pn, byte devaddr, String field, byte[] val) {
		byte[] cmd = new byte[23];

		cmd[0] = '^';
		cmd[1] = 'S';
		cmd[2] = '0';
		cmd[3] = '1';
		cmd[4] = '8';
		cmd[5] = 'D';
		cmd[6] = 'A';
		cmd[7] = 'T';
		cmd[8] = val[0];
		cmd[9] = val[1];
		cmd[10] = val[2];
		cmd[11] = val[3];
		cmd[12] = val[4];
		cmd[13] = val[5];
		cmd[14] = val[6];
		cmd[15] = val[7];
		cmd[16] = val[8];
		cmd[17] = val[9];
		cmd[18] = val[10];
		cmd[19] = val[11];
		cmd[22] = 0x0D;

		fillCrc(cmd);
		return cmd;
	}

	/**
	 * 21-byte frame: val[0..3], a comma at 13, then val[4..7]. val supplies two 4-byte groups and
	 * must hold at least 8 bytes.
	 */
	private byte[] ctrl_cts_scheduled_time_for_ac_output_off(String pn, byte devaddr, String field, byte[] val) {
		byte[] cmd = new byte[21];

		cmd[0] = '^';
		cmd[1] = 'S';
		cmd[2] = '0';
		cmd[3] = '1';
		cmd[4] = '6';
		cmd[5] = 'A';
		cmd[6] = 'C';
		cmd[7] = 'L';
		cmd[8] = 'T';
		cmd[9] = val[0];
		cmd[10] = val[1];
		cmd[11] = val[2];
		cmd[12] = val[3];
		cmd[13] = ',';
		cmd[14] = val[4];
		cmd[15] = val[5];
		cmd[16] = val[6];
		cmd[17] = val[7];
		cmd[20] = 0x0D;

		fillCrc(cmd);
		return cmd;
	}

	/**
	 * Same 21-byte two-group layout, with tag letter 'L' at index 7.
	 */
	private byte[] ctrl_cts_scheduled_time_for_ac_output_on(String pn, byte devaddr, String field, byte[] val) {
		byte[] cmd = new byte[21];

		cmd[0] = '^';
		cmd[1] = 'S';
		cmd[2] = '0';
		cmd[3] = '1';
		cmd[4] = '6';
		cmd[5] = 'A';
		cmd[6] = 'C';
		cmd[7] = 'L';
		cmd[8] = 'T';
		cmd[9] = val[0];
		cmd[10] = val[1];
		cmd[11] = val[2];
		cmd[12] = val[3];
		cmd[13] = ',';
		cmd[14] = val[4];
		cmd[15] = val[5];
		cmd[16] = val[6];
		cmd[17] = val[7];
		cmd[20] = 0x0D;

		fillCrc(cmd);
		return cmd;
	}

	/**
	 * Same 21-byte two-group layout, with tag letter 'C' at index 7.
	 */
	private byte[] ctrl_cts_endin_time_for_enable_ac_charger_working(String pn, byte devaddr, String field, byte[] val) {
		byte[] cmd = new byte[21];

		cmd[0] = '^';
		cmd[1] = 'S';
		cmd[2] = '0';
		cmd[3] = '1';
		cmd[4] = '6';
		cmd[5] = 'A';
		cmd[6] = 'C';
		cmd[7] = 'C';
		cmd[8] = 'T';
		cmd[9] = val[0];
		cmd[10] = val[1];
		cmd[11] = val[2];
		cmd[12] = val[3];
		cmd[13] = ',';
		cmd[14] = val[4];
		cmd[15] = val[5];
		cmd[16] = val[6];
		cmd[17] = val[7];
		cmd[20] = 0x0D;

		fillCrc(cmd);
		return cmd;
	}

	/**
	 * Same 21-byte two-group layout as the end-time frame.
	 */
	private byte[] ctrl_cts_start_time_for_enable_ac_charger_working(String pn, byte devaddr, String field, byte[] val) {
		byte[] cmd = new byte[21];

		cmd[0] = '^';
		cmd[1] = 'S';
		cmd[2] = '0';
		cmd[3] = '1';
		cmd[4] = '6';
		cmd[5] = 'A';
		cmd[6] = 'C';
		cmd[7] = 'C';
		cmd[8] = 'T';
		cmd[9] = val[0];
		cmd[10] = val[1];
		cmd[11] = val[2];
		cmd[12] = val[3];
		cmd[13] = ',';
		cmd[14] = val[4];
		cmd[15] = val[5];
		cmd[16] = val[6];
		cmd[17] = val[7];
		cmd[20] = 0x0D;

		fillCrc(cmd);
		return cmd;
	}

	/**
	 * 11-byte frame that carries no value; val is not read and may be empty.
	 */
	private byte[] ctrl_std_reset_pv_energy_storage(String pn, byte devaddr, String field, byte[] val) {
		byte[] cmd = new byte[11];

		cmd[0] = '^';
		cmd[1] = 'S';
		cmd[2] = '0';
		cmd[3] = '0';
		cmd[4] = '6';
		cmd[5] = 'C';
		cmd[6] = 'L';
		cmd[7] = 'E';
		cmd[10] = 0x0D;

		fillCrc(cmd);
		return cmd;
	}

	/**
	 * 12-byte frame with a three-letter tag and one value byte at index 8.
	 */
	private byte[] ctrl_std_power_priority(String pn, byte devaddr, String field, byte[] val) {
		byte[] cmd = new byte[12];

		cmd[0] = '^';
		cmd[1] = 'S';
		cmd[2] = '0';
		cmd[3] = '0';
		cmd[4] = '7';
		cmd[5] = 'P';
		cmd[6] = 'S';
		cmd[7] = 'P';
		cmd[8] = val[0];
		cmd[11] = 0x0D;

		fillCrc(cmd);
		return cmd;
	}

	/**
	 * 11-byte frame in which the value byte sits between the fixed 'P' at 5 and a letter at 7. The
	 * flag builders below share this layout and differ only in that letter.
	 */
	private byte[] ctrl_std_machine_type_ctrl(String pn, byte devaddr, String field, byte[] val) {
		byte[] cmd = new byte[11];

		cmd[0] = '^';
		cmd[1] = 'S';
		cmd[2] = '0';
		cmd[3] = '0';
		cmd[4] = '6';
		cmd[5] = 'P';
		cmd[6] = val[0];
		cmd[7] = 'I';
		cmd[10] = 0x0D;
		fillCrc(cmd);
		return cmd;
	}

	/**
	 * Flag layout with letter 'J'; val needs at least 1 byte.
	 */
	private byte[] ctrl_std_battrey_immediately_turnon_ctrl_j(String pn, byte devaddr, String field, byte[] val) {
		byte[] cmd = new byte[11];

		cmd[0] = '^';
		cmd[1] = 'S';
		cmd[2] = '0';
		cmd[3] = '0';
		cmd[4] = '6';
		cmd[5] = 'P';
		cmd[6] = val[0];
		cmd[7] = 'J';
		cmd[10] = 0x0D;
		fillCrc(cmd);
		return cmd;
	}

	private byte[] ctrl_std_battrey_auto_turnon_ctrl_k(String pn, byte devaddr, String field, byte[] val) {
		byte[] cmd = new byte[11];

		cmd[0] = '^';
		cmd[1] = 'S';
		cmd[2] = '0';
		cmd[3] = '0';
		cmd[4] = '6';
		cmd[5] = 'P';
		cmd[6] = val[0];
		cmd[7] = 'K';
		cmd[10] = 0x0D;
		fillCrc(cmd);
		return cmd;
	}

	private byte[] ctrl_std_lcd_return_to_default_display_ctrl_c(String pn, byte devaddr, String field, byte[] val) {
		byte[] cmd = new byte[11];

		cmd[0] = '^';
		cmd[1] = 'S';
		cmd[2] = '0';
		cmd[3] = '0';
		cmd[4] = '6';
		cmd[5] = 'P';
		cmd[6] = val[0];
		cmd[7] = 'C';
		cmd[10] = 0x0D;
		fillCrc(cmd);
		return cmd;
	}

	private byte[] ctrl_std_overload_bypass_ctrl_b(String pn, byte devaddr, String field, byte[] val) {
		byte[] cmd = new byte[11];

		cmd[0] = '^';
		cmd[1] = 'S';
		cmd[2] = '0';
		cmd[3] = '0';
		cmd[4] = '6';
		cmd[5] = 'P';
		cmd[6] = val[0];
		cmd[7] = 'B';
		cmd[10] = 0x0D;
		fillCrc(cmd);
		return cmd;
	}

	private byte[] ctrl_std_fault_code_record_ctrl_h(String pn, byte devaddr, String field, byte[] val) {
		byte[] cmd = new byte[11];

		cmd[0] = '^';
		cmd[1] = 'S';
		cmd[2] = '0';
		cmd[3] = '0';
		cmd[4] = '6';
		cmd[5] = 'P';
		cmd[6] = val[0];
		cmd[7] = 'H';
		cmd[10] = 0x0D;
		fillCrc(cmd);
		return cmd;
	}

	private byte[] ctrl_std_primary_source_alarm_ctrl_g(String pn, byte devaddr, String field, byte[] val) {
		byte[] cmd = new byte[11];

		cmd[0] = '^';
		cmd[1] = 'S';
		cmd[2] = '0';
		cmd[3] = '0';
		cmd[4] = '6';
		cmd[5] = 'P';
		cmd[6] = val[0];
		cmd[7] = 'G';
		cmd[10] = 0x0D;
		fillCrc(cmd);
		return cmd;
	}

	private byte[] ctrl_std_backlight_function_ctrl_f(String pn, byte devaddr, String field, byte[] val) {
		byte[] cmd = new byte[11];

		cmd[0] = '^';
		cmd[1] = 'S';
		cmd[2] = '0';
		cmd[3] = '0';
		cmd[4] = '6';
		cmd[5] = 'P';
		cmd[6] = val[0];
		cmd[7] = 'F';
		cmd[10] = 0x0D;
		fillCrc(cmd);
		return cmd;
	}

	private byte[] ctrl_std_temperature_restart_ctrl_e(String pn, byte devaddr, String field, byte[] val) {
		byte[] cmd = new byte[11];

		cmd[0] = '^';
		cmd[1] = 'S';
		cmd[2] = '0';
		cmd[3] = '0';
		cmd[4] = '6';
		cmd[5] = 'P';
		cmd[6] = val[0];
		cmd[7] = 'E';
		cmd[10] = 0x0D;
		fillCrc(cmd);
		return cmd;
	}

	private byte[] ctrl_std_overload_restart_ctrl_d(String pn, byte devaddr, String field, byte[] val) {
		byte[] cmd = new byte[11];
		cmd[0] = '^';
		cmd[1] = 'S';
		cmd[2] = '0';
		cmd[3] = '0';
		cmd[4] = '6';
		cmd[5] = 'P';
		cmd[6] = val[0];
		cmd[7] = 'D';
		cmd[10] = 0x0D;
		fillCrc(cmd);
		return cmd;
	}

	/**
	 * 15-byte frame with two single value bytes separated by a comma at index 10; val needs at
	 * least 2 bytes.
	 */
	private byte[] ctrl_bat_ac_output_mode(String pn, byte devaddr, String field, byte[] val) {
		byte[] cmd = new byte[15];

		cmd[0] = '^';
		cmd[1] = 'S';
		cmd[2] = '0';
		cmd[3] = '1';
		cmd[4] = '0';
		cmd[5] = 'P';
		cmd[6] = 'O';
		cmd[7] = 'P';
		cmd[8] = 'M';
		cmd[9] = val[0];
		cmd[10] = ',';
		cmd[11] = val[1];
		cmd[14] = 0x0D;
		fillCrc(cmd);
		return cmd;
	}

	/**
	 * 12-byte frame with one value byte at index 8 after a three-letter tag.
	 */
	private byte[] ctrl_bse_input_voltage_range(String pn, byte devaddr, String field, byte[] val) {
		byte[] cmd = new byte[12];

		cmd[0] = '^';
		cmd[1] = 'S';
		cmd[2] = '0';
		cmd[3] = '0';
		cmd[4] = '7';
		cmd[5] = 'P';
		cmd[6] = 'G';
		cmd[7] = 'R';
		cmd[8] = val[0];
		cmd[11] = 0x0D;

		fillCrc(cmd);
		return cmd;
	}

	/**
	 * Flag layout with letter 'A'.
	 */
	private byte[] ctrl_std_buzzer_ctrl_a(String pn, byte devaddr, String field, byte[] val) {
		byte[] cmd = new byte[11];

		cmd[0] = '^';
		cmd[1] = 'S';
		cmd[2] = '0';
		cmd[3] = '0';
		cmd[4] = '6';
		cmd[5] = 'P';
		cmd[6] = val[0];
		cmd[7] = 'A';
		cmd[10] = 0x0D;

		fillCrc(cmd);
		return cmd;
	}

	/**
	 * The smallest set frame: 10 bytes with "005", two tag bytes, then the CRC at 7 and 8. val is
	 * not read.
	 */
	private final byte[] ctrl_sys_set_default(String pn, byte devaddr, String field, byte[] val) {
		byte[] cmd = new byte[10];

		cmd[0] = '^';
		cmd[1] = 'S';
		cmd[2] = '0';
		cmd[3] = '0';
		cmd[4] = '5';
		cmd[5] = 'P';
		cmd[6] = 'F';
		cmd[9] = 0x0D;

		fillCrc(cmd);
		return cmd;
	}

	/**
	 * 19-byte frame with "014": two 3-byte groups, val[0..2] and val[3..5], around a comma at 12.
	 * val needs at least 6 bytes.
	 */
	private byte[] ctrl_bat_battery_dischargevoltage(String pn, byte devaddr, String field, byte[] val) {
		byte[] cmd = new byte[19];

		cmd[0] = '^';
		cmd[1] = 'S';
		cmd[2] = '0';
		cmd[3] = '1';
		cmd[4] = '4';
		cmd[5] = 'B';
		cmd[6] = 'U';
		cmd[7] = 'C';
		cmd[8] = 'D';
		cmd[9] = val[0];
		cmd[10] = val[1];
		cmd[11] = val[2];
		cmd[12] = ',';
		cmd[13] = val[3];
		cmd[14] = val[4];
		cmd[15] = val[5];
		cmd[18] = 0x0D;

		fillCrc(cmd);
		return cmd;
	}

	/**
	 * Same two-group layout as the discharge-voltage frame; val needs at least 6 bytes.
	 */
	private byte[] ctrl_bat_battery_charging_voltage(String pn, byte devaddr, String field, byte[] val) {
		byte[] cmd = new byte[19];

		cmd[0] = '^';
		cmd[1] = 'S';
		cmd[2] = '0';
		cmd[3] = '1';
		cmd[4] = '4';
		cmd[5] = 'B';
		cmd[6] = 'U';
		cmd[7] = 'C';
		cmd[8] = 'D';
		cmd[9] = val[0];
		cmd[10] = val[1];
		cmd[11] = val[2];
		cmd[12] = ',';
		cmd[13] = val[3];
		cmd[14] = val[4];
		cmd[15] = val[5];
		cmd[18] = 0x0D;

		fillCrc(cmd);
		return cmd;
	}

	/**
	 * 14-byte frame with a fixed '0' and a comma before the single value byte at index 10.
	 */
	private byte[] ctrl_bat_charging_source(String pn, byte devaddr, String field, byte[] val) {
		byte[] cmd = new byte[14];

		cmd[0] = '^';
		cmd[1] = 'S';
		cmd[2] = '0';
		cmd[3] = '0';
		cmd[4] = '9';
		cmd[5] = 'P';
		cmd[6] = 'C';
		cmd[7] = 'P';
		cmd[8] = '0';
		cmd[9] = ',';
		cmd[10] = val[0];
		cmd[13] = 0x0D;

		fillCrc(cmd);
		return cmd;
	}

	/**
	 * 19-byte frame: a fixed '0' and comma at 11 and 12, then three value bytes at 13..15.
	 */
	private byte[] ctrl_bat_ac_charging_current(String pn, byte devaddr, String field, byte[] val) {
		byte[] cmd = new byte[19];

		cmd[0] = '^';
		cmd[1] = 'S';
		cmd[2] = '0';
		cmd[3] = '1';
		cmd[4] = '4';
		cmd[5] = 'M';
		cmd[6] = 'U';
		cmd[7] = 'C';
		cmd[8] = 'H';
		cmd[9] = 'G';
		cmd[10] = 'C';
		cmd[11] = '0';
		cmd[12] = ',';
		cmd[13] = val[0];
		cmd[14] = val[1];
		cmd[15] = val[2];
		cmd[18] = 0x0D;

		fillCrc(cmd);
		return cmd;
	}

	/**
	 * 18-byte frame with three value bytes at 12..14 after a fixed "0,".
	 */
	private byte[] ctrl_bat_max_charging_current(String pn, byte devaddr, String field, byte[] val) {
		byte[] cmd = new byte[18];

		cmd[0] = '^';
		cmd[1] = 'S';
		cmd[2] = '0';
		cmd[3] = '1';
		cmd[4] = '3';
		cmd[5] = 'M';
		cmd[6] = 'C';
		cmd[7] = 'H';
		cmd[8] = 'G';
		cmd[9] = 'C';
		cmd[10] = '0';
		cmd[11] = ',';
		cmd[12] = val[0];
		cmd[13] = val[1];
		cmd[14] = val[2];
		cmd[17] = 0x0D;

		fillCrc(cmd);
		return cmd;
	}

	/**
	 * 20-byte frame with "015": two 3-byte groups at 10..12 and 14..16, split by a comma at 13.
	 */
	private byte[] ctrl_bat_battery_float_voltage(String pn, byte devaddr, String field, byte[] val) {
		byte[] cmd = new byte[20];

		cmd[0] = '^';
		cmd[1] = 'S';
		cmd[2] = '0';
		cmd[3] = '1';
		cmd[4] = '5';
		cmd[5] = 'M';
		cmd[6] = 'C';
		cmd[7] = 'H';
		cmd[8] = 'G';
		cmd[9] = 'V';
		cmd[10] = val[0];
		cmd[11] = val[1];
		cmd[12] = val[2];
		cmd[13] = ',';
		cmd[14] = val[3];
		cmd[15] = val[4];
		cmd[16] = val[5];
		cmd[19] = 0x0D;

		fillCrc(cmd);
		return cmd;
	}

	/**
	 * Same 20-byte two-group layout as the float-voltage frame.
	 */
	private byte[] ctrl_bat_charging_bulk_voltage(String pn, byte devaddr, String field, byte[] val) {
		byte[] cmd = new byte[20];

		cmd[0] = '^';
		cmd[1] = 'S';
		cmd[2] = '0';
		cmd[3] = '1';
		cmd[4] = '5';
		cmd[5] = 'M';
		cmd[6] = 'C';
		cmd[7] = 'H';
		cmd[8] = 'G';
		cmd[9] = 'V';
		cmd[10] = val[0];
		cmd[11] = val[1];
		cmd[12] = val[2];
		cmd[13] = ',';
		cmd[14] = val[3];
		cmd[15] = val[4];
		cmd[16] = val[5];
		cmd[19] = 0x0D;

		fillCrc(cmd);
		return cmd;
	}

	/**
	 * Accepts only 2 or 4 value bytes and always emits three value bytes at 9..11 of a 15-byte
	 * frame. Two bytes are followed by a fixed '0'. Four bytes keep indexes 0, 1 and 3 and drop
	 * index 2, so "48.5" gives '4', '8', '5' and "48" gives '4', '8', '0'. A length of 3, below 2
	 * or above 4 returns null, which fieldCtrl reports as unsupported.
	 */
	private byte[] ctrl_bat_battery_cut_off_voltage(String pn, byte devaddr, String field, byte[] val) {
		byte[] cmd = null;
		if(val.length > 1&& val.length < 5) {
			if(val.length == 2) {
				cmd = new byte[15];
				cmd[0] = '^';
				cmd[1] = 'S';
				cmd[2] = '0';
				cmd[3] = '1';
				cmd[4] = '0';
				cmd[5] = 'P';
				cmd[6] = 'S';
				cmd[7] = 'D';
				cmd[8] = 'V';
				cmd[9] = val[0];
				cmd[10] = val[1];
				cmd[11] = '0';
				cmd[14] = 0x0D;
			} else if(val.length == 4) {
				cmd = new byte[15];
				cmd[0] = '^';
				cmd[1] = 'S';
				cmd[2] = '0';
				cmd[3] = '1';
				cmd[4] = '0';
				cmd[5] = 'P';
				cmd[6] = 'S';
				cmd[7] = 'D';
				cmd[8] = 'V';
				cmd[9] = val[0];
				cmd[10] = val[1];
				cmd[11] = val[3];
				cmd[14] = 0x0D;
			}else {
				cmd = null;
			}

			// Only a built frame gets a CRC; null passes straight through to the caller.
			if(cmd != null) {
				fillCrc(cmd);
			}
		}
		return cmd;
	}

	/**
	 * 12-byte frame with one value byte at index 8.
	 */
	private byte[] ctrl_bat_battery_type(String pn, byte devaddr, String field, byte[] val) {
		byte[] cmd = new byte[12];

		cmd[0] = '^';
		cmd[1] = 'S';
		cmd[2] = '0';
		cmd[3] = '0';
		cmd[4] = '7';
		cmd[5] = 'P';
		cmd[6] = 'B';
		cmd[7] = 'T';
		cmd[8] = val[0];

		cmd[11] = 0x0D;

		fillCrc(cmd);
		return cmd;
	}

	/**
	 * 11-byte frame with two value bytes at 6 and 7, right after the one-letter tag.
	 */
	private byte[] ctrl_gd_bse_output_frequency(String pn, byte devaddr, String field, byte[] val) {
		byte[] cmd = new byte[11];

		cmd[0] = '^';
		cmd[1] = 'S';
		cmd[2] = '0';
		cmd[3] = '0';
		cmd[4] = '6';
		cmd[5] = 'F';
		cmd[6] = val[0];
		cmd[7] = val[1];
		cmd[10] = 0x0D;

		fillCrc(cmd);
		return cmd;
	}

	/**
	 * 13-byte frame with four value bytes at 6..9.
	 */
	private byte[] ctrl_gd_bse_input_voltage(String pn, byte devaddr, String field, byte[] val) {
		byte[] cmd = new byte[13];

		cmd[0] = '^';
		cmd[1] = 'S';
		cmd[2] = '0';
		cmd[3] = '0';
		cmd[4] = '8';
		cmd[5] = 'V';
		cmd[6] = val[0];
		cmd[7] = val[1];
		cmd[8] = val[2];
		cmd[9] = val[3];
		cmd[12] = 0x0D;

		fillCrc(cmd);
		return cmd;
	}

	/**
	 * 12-byte frame with one value byte at index 8 after a three-letter tag.
	 */
	private byte[] ctrl_bse_output_source_priority(String pn, byte devaddr, String field, byte[] val) {
		byte[] cmd = new byte[12];

		cmd[0] = '^';
		cmd[1] = 'S';
		cmd[2] = '0';
		cmd[3] = '0';
		cmd[4] = '7';
		cmd[5] = 'P';
		cmd[6] = 'O';
		cmd[7] = 'P';
		cmd[8] = val[0];
		cmd[11] = 0x0D;

		fillCrc(cmd);
		return cmd;
	}

	/**
	 * Maps a field name to the query frame whose reply holds that field, and several names share
	 * one query. Every flag field except std_power_for_grid_frequency_ctrl uses
	 * read_std_primary_flag, and every sled_* name uses read_sled_color_of_led1_rgb.
	 * cts_reset_pv_energy_storage and sys_set_default, which fieldCtrl accepts, have no branch
	 * here, so they fall to the unsupported-read error and null. The query builders take no value.
	 */
	@Override
	public byte[] ctrlRead(String pn, byte devaddr, String field) {
		byte[] cmd = null;

		if("bse_output_source_priority".equals(field)) {
			cmd = read_bse_output_source_priority(pn, devaddr, field);

		} else if("bse_input_voltage_range".equals(field)) {
			cmd = read_bse_input_voltage_range(pn, devaddr, field);

		} else if("gd_bse_input_voltage".equals(field)) {
			cmd = read_gd_bse_input_voltage(pn, devaddr, field);

		} else if("gd_bse_output_frequency".equals(field)) {
			cmd = read_gd_bse_output_frequency(pn, devaddr, field);

		} else if("bat_battery_type".equals(field)) {
			cmd = read_bat_battery_type(pn, devaddr, field);

		} else if("bat_battery_cut_off_voltage".equals(field)) {
			cmd = read_bat_battery_cut_off_voltage(pn, devaddr, field);

		} else if("bat_charging_bulk_voltage".equals(field)) {
			cmd = read_bat_charging_bulk_voltage(pn, devaddr, field);

		} else if("bat_charging_float_voltage".equals(field)) {
			cmd = read_bat_battery_float_voltage(pn, devaddr, field);

		} else if("bat_max_charging_current".equals(field)) {
			cmd = read_bat_max_charging_current(pn, devaddr, field);

		} else if("bat_ac_charging_current".equals(field)) {
			cmd = read_bat_ac_charging_current(pn, devaddr, field);

		} else if("bat_charging_source".equals(field)) {
			cmd = read_bat_charging_source(pn, devaddr, field);

		} else if("bat_ac_output_mode".equals(field)) {
			cmd = read_bat_ac_output_mode(pn, devaddr, field);

		} else if("bat_battery_charging_voltage".equals(field)) {
			cmd = read_bat_battery_charging_voltage(pn, devaddr, field);

		} else if("bat_battery_dischargevoltage".equals(field)) {
			cmd = read_bat_battery_dischargevoltage(pn, devaddr, field);

		} else if("std_buzzer_ctrl_a".equals(field)) {
			cmd = read_std_primary_flag(pn, devaddr, field);

		} else if("std_overload_bypass_ctrl_b".equals(field)) {
			cmd = read_std_primary_flag(pn, devaddr, field);

		} else if("std_lcd_return_to_default_display_ctrl_c".equals(field)) {
			cmd = read_std_primary_flag(pn, devaddr, field);

		} else if("std_overload_restart_ctrl_d".equals(field)) {
			cmd = read_std_primary_flag(pn, devaddr, field);

		} else if("std_temperature_restart_ctrl_e".equals(field)) {
			cmd = read_std_primary_flag(pn, devaddr, field);

		} else if("std_backlight_function_ctrl_f".equals(field)) {
			cmd = read_std_primary_flag(pn, devaddr, field);

		} else if("std_primary_source_alarm_ctrl_g".equals(field)) {
			cmd = read_std_primary_flag(pn, devaddr, field);

		} else if("std_fault_code_record_ctrl_h".equals(field)) {
			cmd = read_std_primary_flag(pn, devaddr, field);

		} else if("std_power_for_grid_frequency_ctrl".equals(field)) {
			// This flag name reuses the read_bat_charging_source query, not the flag query.
			cmd = read_bat_charging_source(pn, devaddr, field);

		} else if("std_battrey_immediately_turnon_ctrl_j".equals(field)) {
			cmd = read_std_primary_flag(pn, devaddr, field);

		} else if("std_battrey_auto_turnon_ctrl_k".equals(field)) {
			cmd = read_std_primary_flag(pn, devaddr, field);

		}else if("cts_power_priority".equals(field)) {
			cmd = read_std_power_priority(pn, devaddr, field);

		}else if("cts_start_time_for_enable_ac_charger_working".equals(field)) {
			cmd = read_cts_start_time_for_enable_ac_charger_working(pn, devaddr, field);

		}else if("cts_endin_time_for_enable_ac_charger_working".equals(field)) {
			cmd = read_cts_endin_time_for_enable_ac_charger_working(pn, devaddr, field);

		}else if("cts_scheduled_time_for_ac_output_on".equals(field)) {
			cmd = read_cts_scheduled_time_for_ac_output_on(pn, devaddr, field);

		}else if("cts_scheduled_time_for_ac_output_off".equals(field)) {
			cmd = read_cts_scheduled_time_for_ac_output_off(pn, devaddr, field);

		}else if("cts_set_date_time".equals(field)) {
			cmd = read_cts_set_date_time(pn, devaddr, field);

		}else if("cts_regulations_state".equals(field)) {
			cmd = read_cts_regulations_state(pn, devaddr, field);

		}else if("sled_on_off_control_for_rgb".equals(field)) {
			cmd = read_sled_color_of_led1_rgb(pn, devaddr, field);

		}else if("sled_brightness_for_rgb".equals(field)) {
			cmd = read_sled_color_of_led1_rgb(pn, devaddr, field);

		}else if("sled_scrolling_style_for_rgb".equals(field)) {
			cmd = read_sled_color_of_led1_rgb(pn, devaddr, field);

		}else if("sled_scrolling_speed_for_rgb".equals(field)) {
			cmd = read_sled_color_of_led1_rgb(pn, devaddr, field);

		}else if("sled_data_presentation_of_data_color".equals(field)) {
			cmd = read_sled_color_of_led1_rgb(pn, devaddr, field);

		}else if("sled_color_of_led1_rgb".equals(field)) {
			cmd = read_sled_color_of_led1_rgb(pn, devaddr, field);

		}else if("sled_color_of_led2_rgb".equals(field)) {
			cmd = read_sled_color_of_led1_rgb(pn, devaddr, field);

		}else if("sled_color_of_led3_rgb".equals(field)) {
			cmd = read_sled_color_of_led1_rgb(pn, devaddr, field);

		} else {
			if(Log.isError()) {
				Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devaddr, field);
			}
			return null;
		}

		if(cmd == null) {
			if(Log.isError()) {
				Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devaddr, field);
			}
			return null;
		}

		if(Log.isDebug()) {
			Log.debug("pn: %s, devaddr: %d, id: %s", pn, devaddr, field);
		}
		return cmd;
	}

	/**
	 * 11-byte query with "006" and a three-letter tag; every sled_* read shares it.
	 */
	private byte[] read_sled_color_of_led1_rgb(String pn, byte devaddr, String field) {
		byte[] cmd = new byte[11];

		cmd[0] = '^';
		cmd[1] = 'P';
		cmd[2] = '0';
		cmd[3] = '0';
		cmd[4] = '6';
		cmd[5] = 'L';
		cmd[6] = 'E';
		cmd[7] = 'D';

		cmd[10] = 0x0D;
		fillCrc(cmd);
		return cmd;
	}

	/**
	 * 12-byte query with "007" and the four tag bytes 'P', 'I', 'R', 'I'. Many read_* methods
	 * below build these same bytes regardless of the field name.
	 */
	private byte[] read_cts_regulations_state(String pn, byte devaddr, String field) {
		byte[] cmd = new byte[12];
		cmd[0] = '^';
		cmd[1] = 'P';
		cmd[2] = '0';
		cmd[3] = '0';
		cmd[4] = '7';
		cmd[5] = 'P';
		cmd[6] = 'I';
		cmd[7] = 'R';
		cmd[8] = 'I';;
		cmd[11] = 0x0D;
		fillCrc(cmd);
		return cmd;
	}

	/**
	 * The shortest query: 9 bytes with "004", a one-letter tag at 5, and the CRC at 6 and 7.
	 */
	private byte[] read_cts_set_date_time(String pn, byte devaddr, String field) {
		byte[] cmd = new byte[9];

		cmd[0] = '^';
		cmd[1] = 'P';
		cmd[2] = '0';
		cmd[3] = '0';
		cmd[4] = '4';
		cmd[5] = 'T';
		cmd[8] = 0x0D;

		fillCrc(cmd);
		return cmd;
	}

	/**
	 * 12-byte query with a four-letter tag; the scheduled-on query builds the same bytes.
	 */
	private byte[] read_cts_scheduled_time_for_ac_output_off(String pn, byte devaddr, String field) {
		byte[] cmd = new byte[12];

		cmd[0] = '^';
		cmd[1] = 'P';
		cmd[2] = '0';
		cmd[3] = '0';
		cmd[4] = '7';
		cmd[5] = 'A';
		cmd[6] = 'C';
		cmd[7] = 'L';
		cmd[8] = 'T';
		cmd[11] = 0x0D;

		fillCrc(cmd);
		return cmd;
	}

	private byte[] read_cts_scheduled_time_for_ac_output_on(String pn, byte devaddr, String field) {
		byte[] cmd = new byte[12];

		cmd[0] = '^';
		cmd[1] = 'P';
		cmd[2] = '0';
		cmd[3] = '0';
		cmd[4] = '7';
		cmd[5] = 'A';
		cmd[6] = 'C';
		cmd[7] = 'L';
		cmd[8] = 'T';
		cmd[11] = 0x0D;

		fillCrc(cmd);
		return cmd;
	}

	/**
	 * Same 12-byte frame as the start-time query that follows.
	 */
	private byte[] read_cts_endin_time_for_enable_ac_charger_working(String pn, byte devaddr, String field) {
		byte[] cmd = new byte[12];

		cmd[0] = '^';
		cmd[1] = 'P';
		cmd[2] = '0';
		cmd[3] = '0';
		cmd[4] = '7';
		cmd[5] = 'A';
		cmd[6] = 'C';
		cmd[7] = 'C';
		cmd[8] = 'T';
		cmd[11] = 0x0D;

		fillCrc(cmd);
		return cmd;
	}

	private byte[] read_cts_start_time_for_enable_ac_charger_working(String pn, byte devaddr, String field) {
		byte[] cmd = new byte[12];

		cmd[0] = '^';
		cmd[1] = 'P';
		cmd[2] = '0';
		cmd[3] = '0';
		cmd[4] = '7';
		cmd[5] = 'A';
		cmd[6] = 'C';
		cmd[7] = 'C';
		cmd[8] = 'T';
		cmd[11] = 0x0D;

		fillCrc(cmd);
		return cmd;
	}

	/**
	 * Same bytes as read_cts_regulations_state.
	 */
	private byte[] read_std_power_priority(String pn, byte devaddr, String field) {
		byte[] cmd = new byte[12];

		cmd[0] = '^';
		cmd[1] = 'P';
		cmd[2] = '0';
		cmd[3] = '0';
		cmd[4] = '7';
		cmd[5] = 'P';
		cmd[6] = 'I';
		cmd[7] = 'R';
		cmd[8] = 'I';;
		cmd[11] = 0x0D;

		fillCrc(cmd);
		return cmd;
	}

	/**
	 * 12-byte query with a four-letter tag, shared by most flag fields in ctrlRead.
	 */
	private byte[] read_std_primary_flag(String pn, byte devaddr, String field) {
		byte[] cmd = new byte[12];

		cmd[0] = '^';
		cmd[1] = 'P';
		cmd[2] = '0';
		cmd[3] = '0';
		cmd[4] = '7';
		cmd[5] = 'F';
		cmd[6] = 'L';
		cmd[7] = 'A';
		cmd[8] = 'G';;
		cmd[11] = 0x0D;

		fillCrc(cmd);
		return cmd;
	}

	/**
	 * Same bytes as read_cts_regulations_state; the field argument does not change the frame.
	 */
	private byte[] read_bat_ac_output_mode(String pn, byte devaddr, String field) {
		byte[] cmd = new byte[12];

		cmd[0] = '^';
		cmd[1] = 'P';
		cmd[2] = '0';
		cmd[3] = '0';
		cmd[4] = '7';
		cmd[5] = 'P';
		cmd[6] = 'I';
		cmd[7] = 'R';
		cmd[8] = 'I';;
		cmd[11] = 0x0D;

		fillCrc(cmd);
		return cmd;
	}

	/**
	 * Same 'P', 'I', 'R', 'I' query as the methods around it.
	 */
	private byte[] read_bse_input_voltage_range(String pn, byte devaddr, String field) {
		byte[] cmd = new byte[12];

		cmd[0] = '^';
		cmd[1] = 'P';
		cmd[2] = '0';
		cmd[3] = '0';
		cmd[4] = '7';
		cmd[5] = 'P';
		cmd[6] = 'I';
		cmd[7] = 'R';
		cmd[8] = 'I';;
		cmd[11] = 0x0D;

		fillCrc(cmd);
		return cmd;
	}

	private byte[] read_gd_bse_output_frequency(String pn, byte devaddr, String field) {
		byte[] cmd = new byte[12];

		cmd[0] = '^';
		cmd[1] = 'P';
		cmd[2] = '0';
		cmd[3] = '0';
		cmd[4] = '7';
		cmd[5] = 'P';
		cmd[6] = 'I';
		cmd[7] = 'R';
		cmd[8] = 'I';;
		cmd[11] = 0x0D;

		fillCrc(cmd);
		return cmd;
	}

	private byte[] read_gd_bse_input_voltage(String pn, byte devaddr, String field) {
		byte[] cmd = new byte[12];

		cmd[0] = '^';
		cmd[1] = 'P';
		cmd[2] = '0';
		cmd[3] = '0';
		cmd[4] = '7';
		cmd[5] = 'P';
		cmd[6] = 'I';
		cmd[7] = 'R';
		cmd[8] = 'I';;
		cmd[11] = 0x0D;

		fillCrc(cmd);
		return cmd;
	}

	private byte[] read_bse_output_source_priority(String pn, byte devaddr, String field) {
		byte[] cmd = new byte[12];

		cmd[0] = '^';
		cmd[1] = 'P';
		cmd[2] = '0';
		cmd[3] = '0';
		cmd[4] = '7';
		cmd[5] = 'P';
		cmd[6] = 'I';
		cmd[7] = 'R';
		cmd[8] = 'I';;
		cmd[11] = 0x0D;

		fillCrc(cmd);
		return cmd;
	}

	private byte[] read_bat_battery_type(String pn, byte devaddr, String field) {
		byte[] cmd = new byte[12];

		cmd[0] = '^';
		cmd[1] = 'P';
		cmd[2] = '0';
		cmd[3] = '0';
		cmd[4] = '7';
		cmd[5] = 'P';
		cmd[6] = 'I';
		cmd[7] = 'R';
		cmd[8] = 'I';;
		cmd[11] = 0x0D;

		fillCrc(cmd);
		return cmd;
	}

	private byte[] read_bat_battery_cut_off_voltage(String pn, byte devaddr, String field) {
		byte[] cmd = new byte[12];

		cmd[0] = '^';
		cmd[1] = 'P';
		cmd[2] = '0';
		cmd[3] = '0';
		cmd[4] = '7';
		cmd[5] = 'P';
		cmd[6] = 'I';
		cmd[7] = 'R';
		cmd[8] = 'I';;
		cmd[11] = 0x0D;

		fillCrc(cmd);
		return cmd;
	}

	private byte[] read_bat_charging_bulk_voltage(String pn, byte devaddr, String field) {
		byte[] cmd = new byte[12];

		cmd[0] = '^';
		cmd[1] = 'P';
		cmd[2] = '0';
		cmd[3] = '0';
		cmd[4] = '7';
		cmd[5] = 'P';
		cmd[6] = 'I';
		cmd[7] = 'R';
		cmd[8] = 'I';;
		cmd[11] = 0x0D;

		fillCrc(cmd);
		return cmd;
	}

	private byte[] read_bat_battery_float_voltage(String pn, byte devaddr, String field) {
		byte[] cmd = new byte[12];

		cmd[0] = '^';
		cmd[1] = 'P';
		cmd[2] = '0';
		cmd[3] = '0';
		cmd[4] = '7';
		cmd[5] = 'P';
		cmd[6] = 'I';
		cmd[7] = 'R';
		cmd[8] = 'I';;
		cmd[11] = 0x0D;

		fillCrc(cmd);
		return cmd;
	}

	private byte[] read_bat_max_charging_current(String pn, byte devaddr, String field) {
		byte[] cmd = new byte[12];

		cmd[0] = '^';
		cmd[1] = 'P';
		cmd[2] = '0';
		cmd[3] = '0';
		cmd[4] = '7';
		cmd[5] = 'P';
		cmd[6] = 'I';
		cmd[7] = 'R';
		cmd[8] = 'I';;
		cmd[11] = 0x0D;

		fillCrc(cmd);
		return cmd;
	}

	private byte[] read_bat_ac_charging_current(String pn, byte devaddr, String field) {
		byte[] cmd = new byte[12];

		cmd[0] = '^';
		cmd[1] = 'P';
		cmd[2] = '0';
		cmd[3] = '0';
		cmd[4] = '7';
		cmd[5] = 'P';
		cmd[6] = 'I';
		cmd[7] = 'R';
		cmd[8] = 'I';;
		cmd[11] = 0x0D;

		fillCrc(cmd);
		return cmd;
	}

	private byte[] read_bat_charging_source(String pn, byte devaddr, String field) {
		byte[] cmd = new byte[12];

		cmd[0] = '^';
		cmd[1] = 'P';
		cmd[2] = '0';
		cmd[3] = '0';
		cmd[4] = '7';
		cmd[5] = 'P';
		cmd[6] = 'I';
		cmd[7] = 'R';
		cmd[8] = 'I';;
		cmd[11] = 0x0D;

		fillCrc(cmd);
		return cmd;
	}

	private byte[] read_bat_battery_charging_voltage(String pn, byte devaddr, String field) {
		byte[] cmd = new byte[12];

		cmd[0] = '^';
		cmd[1] = 'P';
		cmd[2] = '0';
		cmd[3] = '0';
		cmd[4] = '7';
		cmd[5] = 'P';
		cmd[6] = 'I';
		cmd[7] = 'R';
		cmd[8] = 'I';;
		cmd[11] = 0x0D;

		fillCrc(cmd);
		return cmd;
	}

	private byte[] read_bat_battery_dischargevoltage(String pn, byte devaddr, String field) {
		byte[] cmd = new byte[12];

		cmd[0] = '^';
		cmd[1] = 'P';
		cmd[2] = '0';
		cmd[3] = '0';
		cmd[4] = '7';
		cmd[5] = 'P';
		cmd[6] = 'I';
		cmd[7] = 'R';
		cmd[8] = 'I';;
		cmd[11] = 0x0D;

		fillCrc(cmd);
		return cmd;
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
