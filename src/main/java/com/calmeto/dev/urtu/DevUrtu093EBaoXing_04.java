/*
 * Validates and joins the two segments of a device response, and builds control frames for it.
 * checkFormat4Segment removes one leading byte and one trailing byte from each received segment
 * and passes the payload to parseUrtuSegment. format joins the two payloads into one 65-byte block
 * (20 + 45). parse accepts only a block of that size and hands it to DevDataUrtu093EBaoXing.
 * fieldCtrl maps a field id to a short command frame that ends in 0x0D.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

public class DevUrtu093EBaoXing_04 extends DevUrtu {

	/**
	 * These are the payload sizes of segment 0 and segment 1; PREFIX_SUFFIX counts the one framing
	 * byte before each payload and the one after it.
	 */
	private static final int SEG0_LEN = 20;
	private static final int SEG1_LEN = 45;
	private static final int PREFIX_SUFFIX = 2;

	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte devaddr) {
		// One empty command is returned for each segment, index 0 and index 1, matching the two
		// segments checked below.
		ArrayList<byte[]> ret = new ArrayList<byte[]>();
		ret.add(new byte[] {});
		ret.add(new byte[] {});
		return ret;
	}

	@Override
	public boolean checkFormat4Segment(String pn, int index, byte[] dat) {

		if (index == 0) {
			// Segment 0 may arrive short. Its payload length is dat.length - 2, clamped at 0, and
			// parseSeg0 pads it. For example, a 15-byte segment gives a 13-byte payload, while any
			// segment longer than 22 bytes gives a payload over 20 and is rejected.
			if (dat.length != SEG0_LEN + PREFIX_SUFFIX) {
				return parseSeg0(dat, 1, dat.length - 2 < 0 ? 0 : dat.length - 2) != null;
			} else {
				if (Net.byte2HexStr(dat).substring(PREFIX_SUFFIX, 10).equals("")) {
					return parseSeg0(dat, 1, 0) != null;
				} else {
					return parseSeg0(dat, 1, SEG0_LEN) != null;
				}
			}
		} else if (index == 1) {
			// Segment 1 has no padding path and must be exactly 47 bytes.
			if (dat.length != SEG1_LEN + PREFIX_SUFFIX) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG1_LEN + PREFIX_SUFFIX, dat.length);
				}
				return false;
			}
			return parseSeg1(dat, 1, SEG1_LEN) != null;
		}

		return false;

	}

	private final UrtuSegmentVal parseSeg0(byte[] dat, int oft, int len) {

		if (len < 0 || len > SEG0_LEN || oft < 0 || oft + len > dat.length) {
			return null;
		}
		// A short payload is copied into a zero-filled 20-byte buffer, so parseUrtuSegment always
		// receives the full segment size.
		if (len != SEG0_LEN) {
			byte[] segDat_0 = new byte[SEG0_LEN];
			System.arraycopy(dat, oft, segDat_0, 0, len);
			return parseUrtuSegment(0, segDat_0);
		}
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
		int pn_len = SEG0_LEN + SEG1_LEN;
		byte[] pn_data = new byte[pn_len];
		// This matches the padding in parseSeg0, so a short segment 0 still fills its 20 bytes,
		// ending in zeros. Segment 1 is copied without a length check, so callers pass segments
		// that checkFormat4Segment has already accepted.
		if (segs.get(0).length - 2 != SEG0_LEN) {

			byte[] base = new byte[SEG0_LEN];

			System.arraycopy(segs.get(0), 1, base, 0, segs.get(0).length - 2 < 0 ? 0 : segs.get(0).length - 2);

			System.arraycopy(base, 0, pn_data, 0, SEG0_LEN);
		} else {
			System.arraycopy(segs.get(0), 1, pn_data, 0, SEG0_LEN);
		}

		System.arraycopy(segs.get(1), 1, pn_data, SEG0_LEN, SEG1_LEN);
		return pn_data;

	}

	@Override
	public DevData parse(byte[] pdu) {
		if (pdu.length != SEG0_LEN + SEG1_LEN) {
			return null;
		}
		DevDataUrtu093EBaoXing data = new DevDataUrtu093EBaoXing(this, pdu);
		return data.parseUrtuSegments(pdu) ? data : null;
	}

	@Override
	public byte[] fieldCtrl(String pn, byte ad, String id, byte[] val) {
		byte[] data = null;

		// Only these two ids produce a frame. Any other id, or a switch request without a value
		// byte, is logged and returns null.
		if ("sys_inverter_remote_switch".equals(id)) {
			data = ctrl_turn_on_the_inverter(pn, ad, id, val);
		} else if ("sys_cancel_shutdown".equals(id)) {
			data = ctrl_sys_cancel_shutdown(pn, ad, id, val);
		}

		if (data == null) {
			if (Log.isError()) {
				Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, ad, id, Net.byte2HexStrSpace(val));
			}
			return null;
		}

		if (Log.isDebug()) {
			Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", pn, ad, id, Net.byte2HexStrSpace(val));
		}

		return data;
	}

	private byte[] ctrl_sys_cancel_shutdown(String pn, byte ad, String id, byte[] val) {
		// The frame is a fixed two bytes, and val is not used.
		byte[] data = new byte[2];

		data[0] = 0x43;
		data[1] = 0x0d;

		return data;
	}

	private byte[] ctrl_turn_on_the_inverter(String pn, byte ad, String id, byte[] val) {
		if (val == null || val.length < 1) {
			return null;
		}
		// The frame is three bytes: a fixed command byte, the first byte of val, then the 0x0D
		// terminator. Any extra bytes in val are ignored.
		byte[] data = new byte[3];

		data[0] = 0x53;
		data[1] = val[0];
		data[2] = 0x0d;

		return data;
	}
}
