/*
 * Fetches one 66-byte payload from a device type with a single fixed request and turns it into
 * device data. checkFormat4Segment tests a one-byte checksum on the reply, then requires at least
 * 71 bytes and test-parses the payload at offset 5. format copies those same 66 bytes, and parse
 * accepts only that length.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

public class DevUrtu099E_06 extends DevUrtu {

	private final static int PREFIX_SUFFIX = 6;
	private final static int SEG0_LEN = 66;

	public DevUrtu099E_06() {
		super();
	}
	
	@Override
	public ArrayList<byte[]> datFetchCmds(final String pn, final byte devaddr) {
		ArrayList<byte[]> a_segs = new ArrayList<byte[]>();
		byte[] cmd_seg0 = Net.hex2bytesSpace("43 4D 53 47 06 49 4E 56 2D 48 42 0D");
		a_segs.add(cmd_seg0);
		return a_segs;
	}

	@Override
	public boolean checkFormat4Segment(final String pn, final int segment, final byte[] dat) {
		if (0 == segment) {
			if (!checkCrc(dat)) {
				if (Log.isDebug()) {
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
				}
				return false;
			}
			// The length test runs after checkCrc, so an empty reply throws inside checkCrc before
			// any length is checked.
			if (dat.length >= PREFIX_SUFFIX - 1 + SEG0_LEN && null != parseSeg0(dat, PREFIX_SUFFIX - 1, SEG0_LEN)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public byte[] format(ArrayList<byte[]> a_segs) {
		int len = SEG0_LEN;
		byte[] pdu = new byte[len];
		System.arraycopy(a_segs.get(0), PREFIX_SUFFIX - 1, pdu, 0, len);
		return pdu;
	}

	@Override
	public DevData parse(byte[] dat) {
		if (SEG0_LEN == dat.length) {
			DevDataUrtu099E _dat = new DevDataUrtu099E(this, dat);
			if (_dat.parseUrtuSegments(dat)) {
				return _dat;
			}
		}
		return null;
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

	public final boolean checkCrc(final byte[] pdu) {
		int crc = 0;
		// Sums indices 5 to length-2 and compares the low 8 bits with the last byte; for a 72-byte
		// reply the sum covers exactly the payload at 5..70.
		for (int i = 5; i < pdu.length - 1; i++) {
			crc = crc + Net.byte2short(pdu[i]);
		}
		byte _crc = pdu[pdu.length - 1];
		if (Net.byte2short(_crc) == (0X00FF & crc)) {
			return true;
		}
		return false;
	}

}
