/*
 * Checks eight framed data segments of a device reply and joins their payloads into one 295-byte
 * record. checkFormat4Segment tests each raw frame's length and CRC, then strips the frame's
 * leading byte and trailing three bytes and hands the payload to parseUrtuSegment under a segment
 * id. format joins the same payloads in segment order, and parse accepts only that joined length
 * before building a DevDataUrtu0951sanke. checkCrc and fillCrc apply one shared rule to the two
 * CRC bytes, so both work out the same CRC field.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Crypto;
import misc.Log;
import misc.Net;

public class DevUrtu0955sanke_01 extends DevUrtu {

	/**
	 * Payload lengths per segment; for the last three segments the number in the name is not the
	 * segment index (segment 5 uses SEG6_LEN, 6 uses SEG9_LEN, 7 uses SEG10_LEN).
	 */
	private static final int SEG0_LEN = 106;
	private static final int SEG1_LEN = 94;
	private static final int SEG2_LEN = 32;
	private static final int SEG3_LEN = 14;
	private static final int SEG4_LEN = 15;
	private static final int SEG6_LEN = 14;
	private static final int SEG9_LEN = 1;
	private static final int SEG10_LEN = 19;

	/**
	 * Bytes around each payload in a raw frame: one at index 0 before it and three after it, the
	 * first two of which hold the CRC that checkCrc reads at length - 3.
	 */
	private static final int PREFIX_SUFFIX = 4;

	@Override
	public boolean checkFormat4Segment(String pn, int segment, byte[] dat) {
		// Segment 0 only needs at least 110 bytes here, but parseSeg0 then gets dat.length - 4 as
		// its length and returns null for anything but 106, so in effect only a 110-byte frame
		// passes.
		if (segment == 0) {
			if (dat.length < SEG0_LEN + PREFIX_SUFFIX) {
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG0_LEN + PREFIX_SUFFIX, dat.length);
				return false;
			}
			if (!checkCrc(dat)) {
				if (Log.isDebug())
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
				return false;
			}
			return parseSeg0(dat, 1, dat.length - PREFIX_SUFFIX) != null;
		} else if (segment == 1) {
			// Segments 1 to 6 need the exact frame length, for example 94 + 4 = 98 bytes for
			// segment 1, and the CRC is tested only after the length matches.
			if (dat.length != SEG1_LEN + PREFIX_SUFFIX) {
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG1_LEN + PREFIX_SUFFIX, dat.length);
				return false;
			}
			if (!checkCrc(dat)) {
				if (Log.isDebug())
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
				return false;
			}
			return parseSeg1(dat, 1, SEG1_LEN) != null;
		} else if (segment == 2) {
			if (dat.length != SEG2_LEN + PREFIX_SUFFIX) {
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG2_LEN + PREFIX_SUFFIX, dat.length);
				return false;
			}
			if (!checkCrc(dat)) {
				if (Log.isDebug())
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
				return false;
			}
			return parseSeg2(dat, 1, dat.length - PREFIX_SUFFIX) != null;
		} else if (segment == 3) {
			if (dat.length != SEG3_LEN + PREFIX_SUFFIX) {
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG3_LEN + PREFIX_SUFFIX, dat.length);
				return false;
			}
			if (!checkCrc(dat)) {
				if (Log.isDebug())
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
				return false;
			}
			return parseSeg3(dat, 1, dat.length - PREFIX_SUFFIX) != null;
		} else if (segment == 4) {
			if (dat.length != SEG4_LEN + PREFIX_SUFFIX) {
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG4_LEN + PREFIX_SUFFIX, dat.length);
				return false;
			}
			if (!checkCrc(dat)) {
				if (Log.isDebug())
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
				return false;
			}
			return parseSeg4(dat, 1, dat.length - PREFIX_SUFFIX) != null;
		} else if (segment == 5) {
			// Segment 5 is measured against SEG6_LEN and parsed under id 5; segment 6 likewise
			// pairs SEG9_LEN with id 6.
			if (dat.length != SEG6_LEN + PREFIX_SUFFIX) {
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG6_LEN + PREFIX_SUFFIX, dat.length);
				return false;
			}
			if (!checkCrc(dat)) {
				if (Log.isDebug())
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
				return false;
			}
			return parseSeg6(dat, 1, SEG6_LEN) != null;

		} else if (segment == 6) {
			if (dat.length != SEG9_LEN + PREFIX_SUFFIX) {
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG9_LEN + PREFIX_SUFFIX, dat.length);
				return false;
			}
			if (!checkCrc(dat)) {
				if (Log.isDebug())
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
				return false;
			}
			return parseSeg9(dat, 1, SEG9_LEN) != null;
		} else if (segment == 7) {
			// Segment 7 has no length test: a payload of any length other than 19 is replaced by
			// parseSeg10, so only the CRC can reject this segment.
			if (!checkCrc(dat)) {
				if (Log.isDebug())
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
				return false;
			}
			return parseSeg10(dat, 1, dat.length - PREFIX_SUFFIX) != null;
		}

		// Segment indexes outside 0 to 7 are rejected.
		return false;
	}

	/**
	 * Copies len bytes from srcPos into a new array and parses them as segment 0, or returns null
	 * when len is not SEG0_LEN; the other parseSeg methods follow the same pattern with their own
	 * length and id.
	 */
	private final UrtuSegmentVal parseSeg0(byte[] dat, int srcPos, int len) {
		byte[] data = new byte[len];
		System.arraycopy(dat, srcPos, data, 0, len);
		if (len != SEG0_LEN)
			return null;
		return parseUrtuSegment(0, data);
	}

	private final UrtuSegmentVal parseSeg1(byte[] dat, int srcPos, int len) {
		byte[] data = new byte[len];
		System.arraycopy(dat, srcPos, data, 0, len);
		if (len != SEG1_LEN)
			return null;
		return parseUrtuSegment(1, data);
	}

	private final UrtuSegmentVal parseSeg2(byte[] dat, int srcPos, int len) {
		byte[] data = new byte[len];
		System.arraycopy(dat, srcPos, data, 0, len);
		if (len != SEG2_LEN)
			return null;
		return parseUrtuSegment(2, data);
	}

	private final UrtuSegmentVal parseSeg3(byte[] dat, int srcPos, int len) {
		byte[] data = new byte[len];
		System.arraycopy(dat, srcPos, data, 0, len);
		if (len != SEG3_LEN)
			return null;
		return parseUrtuSegment(3, data);
	}

	private final UrtuSegmentVal parseSeg4(byte[] dat, int srcPos, int len) {
		byte[] data = new byte[len];
		System.arraycopy(dat, srcPos, data, 0, len);
		if (len != SEG4_LEN)
			return null;
		return parseUrtuSegment(4, data);
	}

	private final UrtuSegmentVal parseSeg6(byte[] dat, int srcPos, int len) {
		byte[] data = new byte[len];
		System.arraycopy(dat, srcPos, data, 0, len);
		if (len != SEG6_LEN)
			return null;
		return parseUrtuSegment(5, data);
	}

	private final UrtuSegmentVal parseSeg9(byte[] dat, int srcPos, int len) {
		byte[] data = new byte[len];
		System.arraycopy(dat, srcPos, data, 0, len);
		if (len != SEG9_LEN)
			return null;
		return parseUrtuSegment(6, data);
	}

	/**
	 * Never rejects on length; when len is not SEG10_LEN, dat is not read at all, so even a short
	 * frame yields a parsed segment 7.
	 */
	private final UrtuSegmentVal parseSeg10(byte[] dat, int srcPos, int len) {
		byte[] data;
		// a segment of unexpected length is replaced by ASCII '0' characters
		if (len != SEG10_LEN) {
			byte[] tmp = new byte[19];
			for (int i = 0; i < SEG10_LEN; i++) {
				tmp[i] = 0x30;
			}
			data = tmp;
			return parseUrtuSegment(7,data);
		}
		
		data = new byte[len];
		System.arraycopy(dat, srcPos, data, 0, len);
		return parseUrtuSegment(7, data);
	}

	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte devAddr) {
		// One empty command per segment, eight in all, matching segments 0 to 7 of
		// checkFormat4Segment.
		ArrayList<byte[]> cmds = new ArrayList<byte[]>();
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});

		return cmds;
	}

	@Override
	public byte[] format(ArrayList<byte[]> listVal) {
		// Payloads land at offsets 0, 106, 200, 232, 246, 261, 275 and 276, each copied from index
		// 1 of its raw frame so the leading byte is dropped.
		byte[] format = new byte[SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG6_LEN + SEG9_LEN + SEG10_LEN];
		byte[] val1 = listVal.get(0);
		System.arraycopy(val1, 1, format, 0, SEG0_LEN);
		byte[] val2 = listVal.get(1);
		System.arraycopy(val2, 1, format, SEG0_LEN, SEG1_LEN);
		byte[] val3 = listVal.get(2);
		System.arraycopy(val3, 1, format, SEG0_LEN + SEG1_LEN, SEG2_LEN);
		byte[] val4 = listVal.get(3);
		System.arraycopy(val4, 1, format, SEG0_LEN + SEG1_LEN + SEG2_LEN, SEG3_LEN);
		byte[] val5 = listVal.get(4);
		System.arraycopy(val5, 1, format, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN, SEG4_LEN);
		byte[] val6 = listVal.get(5);
		System.arraycopy(val6, 1, format, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN, SEG6_LEN);
		byte[] val9 = listVal.get(6);
		System.arraycopy(val9, 1, format, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG6_LEN, SEG9_LEN);
		byte[] val10 = listVal.get(7);
		// A last frame whose length is not 23 (19 plus the 4 framing bytes) adds nineteen '0'
		// characters instead, the same condition under which parseSeg10 substitutes them.
		if (val10.length-PREFIX_SUFFIX != SEG10_LEN) {
			byte[] tmp = new byte[19];
			for (int i = 0; i < SEG10_LEN; i++) {
				tmp[i] = 0x30;
			}
			System.arraycopy(tmp, 0, format, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG6_LEN + SEG9_LEN,SEG10_LEN);
			return format;
		}
		
		System.arraycopy(val10, 1, format, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG6_LEN + SEG9_LEN, SEG10_LEN);
		return format;
	}

	@Override
	public DevData parse(byte[] recv) {
		// 295 is the sum of the eight payload lengths, the size format produces; a failed
		// parseUrtuSegments also yields null.
		if (recv.length != 295)
			return null;

		DevDataUrtu0951sanke dev = new DevDataUrtu0951sanke(this, recv);
		if (!dev.parseUrtuSegments(recv))
			dev = null;
		return dev;
	}

	public final boolean checkCrc(byte[] recv) {
		byte[] crcSrc = Net.short2byte(Crypto.crc16(recv, 0, recv.length - 3));
		// CRC bytes equal to '(', CR or LF are incremented by one
		for (int i = 0; i < crcSrc.length; i++) {
			// An adjusted byte never becomes another of the three values (0x0A to 0x0B, 0x0D to
			// 0x0E, 0x28 to 0x29), so the CRC field never holds them.
			if (crcSrc[i] == '(' || crcSrc[i] == 0x0d || crcSrc[i] == 0x0a) {
				crcSrc[i] += 1;
			}
		}
		// Compares against the two bytes at recv.length - 3 and recv.length - 2; the frame's final
		// byte takes no part.
		return Net.byte2short(recv, recv.length - 3) == Net.byte2short(crcSrc, 0);
	}

	/**
	 * Writes the adjusted CRC in place into the two bytes at pkt.length - 3 and returns the same
	 * array, leaving the final byte as it was; the adjustment matches checkCrc so the two agree.
	 */
	public final static byte[] fillCrc(byte[] pkt) {
		byte[] crcSrc = Net.short2byte(Crypto.crc16(pkt, 0, pkt.length - 3));
		for (int i = 0; i < crcSrc.length; i++) {
			if (crcSrc[i] == '(' || crcSrc[i] == 0x0d || crcSrc[i] == 0x0a) {
				crcSrc[i] += 1;
			}
		}
		System.arraycopy(crcSrc, 0, pkt, pkt.length - 3, 2);
		return pkt;
	}

}
