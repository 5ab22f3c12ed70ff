/*
 * Validates and joins the two segments of a device response, each of which carries a CRC. Each
 * received segment holds one leading byte, the payload (106 or 32 bytes), two CRC bytes and one
 * trailing byte. checkFormat4Segment checks the length first and the CRC second, then passes the
 * payload to parseUrtuSegment. format joins the payloads into 138 bytes, which is the only size
 * parse accepts before handing them to DevDataUrtu093Foym_01.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Crypto;
import misc.Log;
import misc.Net;

public class DevUrtu093Foym_01 extends DevUrtu {

	private static final int SEG0_LEN = 106;
	private static final int SEG1_LEN = 32;
	private static final int PREFIX_SUFFIX = 4;

	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte devaddr) {
		ArrayList<byte[]> ret = new ArrayList<byte[]>();
		ret.add(new byte[] {});
		ret.add(new byte[] {});
		return ret;
	}

	@Override
	public boolean checkFormat4Segment(String pn, int index, byte[] dat) {

		if (index == 0) {
			if (dat.length != SEG0_LEN + PREFIX_SUFFIX) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG0_LEN + PREFIX_SUFFIX, dat.length);
				}
				return false;
			}
			// The length is checked first, so the CRC that checkCrc reads at length - 3 lies
			// inside the array.
			if (!checkCrc(dat)) {
				if (Log.isDebug()) {
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
				}
				return false;
			}
			return parseSeg0(dat, 1, SEG0_LEN) != null;
		} else if (index == 1) {
			if (dat.length != SEG1_LEN + PREFIX_SUFFIX) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG1_LEN + PREFIX_SUFFIX, dat.length);
				}
				return false;
			}
			if (!checkCrc(dat)) {
				if (Log.isDebug()) {
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
				}
				return false;
			}
			return parseSeg1(dat, 1, SEG1_LEN) != null;
		}

		return false;

	}

	private final UrtuSegmentVal parseSeg0(byte[] dat, int oft, int len) {

		byte[] segDat_0 = new byte[len];

		System.arraycopy(dat, oft, segDat_0, 0, len);

		return len != SEG0_LEN ? null : parseUrtuSegment(0, segDat_0);
	}

	private final UrtuSegmentVal parseSeg1(byte[] dat, int oft, int len) {

		byte[] segDat_1 = new byte[len];
		System.arraycopy(dat, oft, segDat_1, 0, len);

		return len != SEG1_LEN ? null : parseUrtuSegment(1, segDat_1);

	}

	@Override
	public byte[] format(ArrayList<byte[]> segs) {

		// This strips 4 framing bytes from each segment: 110 + 36 - 8 = 138 = 106 + 32. The sum
		// holds only when both segments have passed checkFormat4Segment.
		int len = segs.get(0).length + segs.get(1).length - 8;
		byte[] pn_data = new byte[len];

		System.arraycopy(segs.get(0), 1, pn_data, 0, SEG0_LEN);

		System.arraycopy(segs.get(1), 1, pn_data, SEG0_LEN, SEG1_LEN);
		return pn_data;

	}

	@Override
	public DevData parse(byte[] pdu) {

		if (pdu.length != SEG0_LEN + SEG1_LEN) {
			return null;
		}
		DevDataUrtu093Foym_01 data = new DevDataUrtu093Foym_01(this, pdu);
		return data.parseUrtuSegments(pdu) ? data : null;
	}

	public final boolean checkCrc(byte[] data) {

		// Crypto.crc16 is called over the data from offset 0 with length - 3, which covers the
		// bytes before the CRC field. Its result is split into two bytes for comparison.
		byte[] tmp = Net.short2byte(Crypto.crc16(data, 0, data.length - 3));
		byte lastByte;
		// CRC bytes equal to '(', CR or LF are sent incremented by one
		for (int i = 0; i < tmp.length; i++) {
			lastByte = tmp[i];
			// For example, a computed CRC byte of 0x0A is compared as 0x0B.
			if ('(' == lastByte || 0x0D == lastByte || 0x0A == lastByte) {
				lastByte++;
				tmp[i] = lastByte;
			}
		}
		// The two received bytes at length - 3 are compared with the adjusted pair of computed
		// bytes.
		return Net.byte2short(data, data.length - 3) == Net.byte2short(tmp, 0);
	}
}
