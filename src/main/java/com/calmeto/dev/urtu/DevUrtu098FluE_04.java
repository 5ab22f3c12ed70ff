/*
 * Builds the two fetch requests for another device type, and validates, trims and joins their
 * replies. A request is 6 bytes: 0xAA, a code byte, three zero bytes and a checksum byte from
 * fillCrc. Each reply has two leading bytes, a payload and two trailing bytes. checkFormat4Segment
 * checks a reply's length and checksum and test-parses its payload from offset 2. format joins the
 * 16- and 27-byte payloads into 43 bytes, the only length parse accepts.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

public class DevUrtu098FluE_04 extends DevUrtu {
	
	private final static int SEG0_LEN = 16;
	private final static int SEG1_LEN = 27;

	public DevUrtu098FluE_04() {
		super();
	}

	@Override
	public ArrayList<byte[]> datFetchCmds(final String pn, final byte devaddr) {
		ArrayList<byte[]> a_segs = new ArrayList<byte[]>();
		// Bytes 2..4 stay zero, so fillCrc's sum over indices 1..4 depends only on the second
		// byte.
		byte[] cmd_seg0 = new byte[6];
		cmd_seg0[0] = (byte)0xAA;
		cmd_seg0[1] = (byte)0x55;
		fillCrc(cmd_seg0);
		a_segs.add(cmd_seg0);
		if (Log.isDebug()) {
			Log.debug("seg0 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cmd_seg0));
		}
		byte[] cmd_seg1 = new byte[6];
		cmd_seg1[0] = (byte)0xAA;
		cmd_seg1[1] = (byte)0xEE;
		fillCrc(cmd_seg1);
		a_segs.add(cmd_seg1);
		if (Log.isDebug()) {
			Log.debug("seg1 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cmd_seg1));
		}
		return a_segs;
	}

	@Override
	public boolean checkFormat4Segment(final String pn, final int segment, final byte[] dat) {
		// Replies carry 4 bytes besides the payload: 20 bytes in all for segment 0, 31 for segment
		// 1.
		final int SEG_LEN = 4;
		if (0 == segment) {
			if (SEG0_LEN + SEG_LEN != dat.length) {
				if (Log.isDebug()) {
					Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, segment, Net.byte2HexStrSpace(dat));
				}
				return false;
			}
			if (!checkCrc(dat)) {
				if (Log.isDebug()) {
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
				}
				return false;
			}
			return null != parseSeg0(dat, 2, SEG0_LEN);
		} else if (1 == segment) {
			if (SEG1_LEN + SEG_LEN != dat.length) {
				if (Log.isDebug()) {
					Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, segment, Net.byte2HexStrSpace(dat));
				}
				return false;
			}
			if (!checkCrc(dat)) {
				if (Log.isDebug()) {
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
				}
				return false;
			}
			return null != parseSeg1(dat, 2, SEG1_LEN);
		}
		return false;
	}

	@Override
	public DevData parse(byte[] pdu) {
		final int FULL_DAT_LEN = SEG0_LEN + SEG1_LEN;
		if (FULL_DAT_LEN != pdu.length) {
			return null;
		}
		DevDataUrtu098F dat = new DevDataUrtu098F(this, pdu);
		if (dat.parseUrtuSegments(pdu)) {
			return dat;
		}
		return null;
	}

	@Override
	public byte[] format(ArrayList<byte[]> a_segs) {
		int datlen = SEG0_LEN + SEG1_LEN;
		byte[] dat = new byte[datlen];
		// Offset 2 skips the two leading bytes, matching the offset used in checkFormat4Segment.
		System.arraycopy(a_segs.get(0), 2, dat, 0, SEG0_LEN);
		System.arraycopy(a_segs.get(1), 2, dat, SEG0_LEN, SEG1_LEN);
		return dat;
	}

	private final UrtuSegmentVal parseSeg0(final byte[] dat, final int offset, final int len) {
		byte[] seg0 = new byte[len];
		System.arraycopy(dat, offset, seg0, 0, len);
		UrtuSegmentVal seg0Val = null;
		if (SEG0_LEN == len) {
			seg0Val = parseUrtuSegment(0, seg0);
		}
		return seg0Val;
	}

	private final UrtuSegmentVal parseSeg1(final byte[] dat, final int offset, final int len) {
		byte[] seg1 = new byte[len];
		System.arraycopy(dat, offset, seg1, 0, len);
		UrtuSegmentVal seg1Val = null;
		if (SEG1_LEN == len) {
			seg1Val = parseUrtuSegment(1, seg1);
		}
		return seg1Val;
	}

	/**
	 * Sums indices 1 to length-2, then copies the second byte of Net.short2byte's two-byte form of
	 * that sum into the last index.
	 */
	public static final void fillCrc(byte[] pdu) {
		int crc = 0;
		for (int i = 1; i < pdu.length - 1; i++) {
			crc = crc + Net.byte2int(pdu[i]);
		}
		byte[] _crc = Net.short2byte((short)crc);
		System.arraycopy(_crc, 1, pdu, pdu.length - 1, 1);
	}

	/**
	 * Sums indices 1 to length-2 and compares the two-byte value at length-2 and length-1 with
	 * that sum masked to 0..255; for a 20-byte reply the sum runs over indices 1..18.
	 */
	public static final boolean checkCrc(byte[] pdu) {
		int crc = 0;
		for (int i = 1; i < pdu.length - 1; i++) {
			crc = crc + Net.byte2int(pdu[i]);
		}
		int _crc = Net.short2int(Net.byte2short(pdu, pdu.length - 2));
		return _crc == (0x00FF & crc);
	}
	
}
