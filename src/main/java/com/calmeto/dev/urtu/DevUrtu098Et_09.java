/*
 * Builds the request and control frames for one device type, and checks, trims and joins its
 * three-part replies. datFetchCmds gives three 4-byte requests. Each reply goes to
 * checkFormat4Segment with its index 0, 1 or 2, which checks the length and test-parses the
 * payload through the inherited parseUrtuSegment; segment 1 also gets a checksum test. format then
 * cuts the payloads out at the same offsets and joins them into the 100 bytes that parse accepts.
 * fieldCtrl and ctrlRead map field names to write and read frames, and fillCrc puts a one-byte sum
 * into write frames.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

public class DevUrtu098Et_09 extends DevUrtu {
	
	/**
	 * Payload lengths of the three replies; together 35 + 45 + 20 = 100, the only length parse
	 * accepts.
	 */
	private final static int SEG0_LEN = 35;
	private final static int SEG1_LEN = 45;
	private final static int SEG2_LEN = 20;

	public DevUrtu098Et_09() {
		super();
	}
	
	@Override
	public ArrayList<byte[]> datFetchCmds(final String pn, final byte devaddr) {
		ArrayList<byte[]> a_segs = new ArrayList<byte[]>();
		// All three requests share one shape: two fixed bytes, the device address, then 0x0D.
		// format takes the reply payloads by list position 0, 1 and 2, matching the order of these
		// requests.
		byte[] cmd_seg0 = { 0x4D, 0x50, devaddr, 0x0D };
		byte[] cmd_seg1 = { 0x51, 0x31, devaddr, 0x0D };
		byte[] cmd_seg2 = { 0x4D, 0x44, devaddr, 0x0D };
		a_segs.add(cmd_seg0);
		a_segs.add(cmd_seg1);
		a_segs.add(cmd_seg2);
		return a_segs;
	}

	@Override
	public boolean checkFormat4Segment(final String pn, final int segment, final byte[] dat) {
		final int SEG_LEN = 12 * 3;
		// Segment 0 reply is 37 bytes: one leading byte, the 35-byte payload at 1..35 and one
		// trailing byte; no checksum is tested for it.
		if (0 == segment) {
			if (SEG0_LEN + 2 != dat.length) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG_LEN, dat.length); 
				}
				return false;
			}
			// A non-null parse result is the last test; the parsed value itself is not kept.
			if (null != parseSeg0(dat, 1, SEG0_LEN)) {
				return true;
			}
			return false;
		}
		// Segment 1 reply is 49 bytes: payload at 1..45, checksum pair at 46..47 and a last byte,
		// so checkCrc sums exactly the payload indices.
		if (1 == segment) {
			if (SEG1_LEN + 4 != dat.length) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG_LEN, dat.length);
				}
				return false;
			}
			if (!checkCrc(dat)) {
				if (Log.isDebug()) {
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
				}
				return false;
			}
			if (null != parseSeg1(dat, 1, SEG1_LEN)) {
				return true;
			}
			return false;
		}
		// Segment 2 reply is 24 bytes with the payload at the very start, 0..19, and no checksum
		// test; any segment other than 0, 1 or 2 falls through to false.
		if (2== segment) {
			if (SEG2_LEN + 4 != dat.length) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG_LEN, dat.length);
				}
				return false;
			}
			if (null != parseSeg2(dat, 0, SEG2_LEN)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public byte[] format(ArrayList<byte[]> a_segs) {
		// Source offsets 1, 1 and 0 must match the payload offsets used in checkFormat4Segment;
		// the payloads land at 0, 35 and 80 of the result. Each reply must already have passed
		// that check, or arraycopy can throw on a short array.
		int len = SEG0_LEN + SEG1_LEN + SEG2_LEN;
		byte[] pdu = new byte[len];
		System.arraycopy(a_segs.get(0), 1, pdu, 0, SEG0_LEN);
		System.arraycopy(a_segs.get(1), 1, pdu, SEG0_LEN, SEG1_LEN);
		System.arraycopy(a_segs.get(2), 0, pdu, SEG0_LEN + SEG1_LEN, SEG2_LEN);
		return pdu;
	}

	@Override
	public DevData parse(byte[] dat) {
		// Only the 100-byte output of format is accepted; any other length, or a failed
		// parseUrtuSegments, gives null.
		if (100 == dat.length) {
			DevDataUrtu098E _dat = new DevDataUrtu098E(this, dat);
			if (_dat.parseUrtuSegments(dat)) {
				return _dat;
			}
		}
		return null;
	}

	/**
	 * Copies len bytes from offset into a new array and parses them as segment 0. Any len other
	 * than SEG0_LEN gives null, and an array shorter than offset + len makes arraycopy throw.
	 */
	private final UrtuSegmentVal parseSeg0(final byte[] dat, final int offset, final int len) {
		byte[] seg0 = new byte[len];
		System.arraycopy(dat, offset, seg0, 0, len);
		UrtuSegmentVal seg0Val = null;
		if (SEG0_LEN == len) {
			seg0Val = parseUrtuSegment(0, seg0);
		}
		return seg0Val;
	}
	
	/**
	 * Same as parseSeg0, for segment 1 and SEG1_LEN.
	 */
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
	 * Same as parseSeg0, for segment 2 and SEG2_LEN; the caller passes offset 0 because this reply
	 * has no leading byte.
	 */
	private final UrtuSegmentVal parseSeg2(final byte[] dat, final int offset, final int len) {
		byte[] seg2 = new byte[len];
		System.arraycopy(dat, offset, seg2, 0, len);
		UrtuSegmentVal seg2Val = null;
		if (SEG2_LEN == len) {
			seg2Val = parseUrtuSegment(2, seg2);
		}
		return seg2Val;
	}

	/**
	 * Bytes are added as unsigned values, so a byte from 0x80 to 0xFF adds 128 to 255. The sum is
	 * not reduced before it is compared with the two-byte value read by Net.byte2short.
	 */
	public final boolean checkCrc(final byte[] pdu) {
		//sum of the bytes from the second one up to the fourth from the last, compared with the two-byte checksum before the last byte
		int crc = 0;
		// The bound i < length - 3 stops before the checksum pair at length-3 and length-2; for a
		// 49-byte segment 1 reply that sums indices 1..45.
		for (int i = 1; i < pdu.length - 3; i++) {
			crc = crc + Net.byte2int(pdu[i]);
		}
		byte[] _crc = new byte[2];
		// The pair is copied out so byte2short can read it from index 0.
		System.arraycopy(pdu, pdu.length - 3, _crc, 0, 2);
		if (Net.byte2short(_crc, 0) == crc) {
			return true;
		}
		return false;
	}

	@Override
	public byte[] fieldCtrl(String pn, byte devaddr, String field, final byte[] dat) {
		byte[] pdu = null;
		// Each listed bse_crtu name builds the same 76-byte write frame from dat. Names not
		// listed, such as bse_crtu_20 or bse_crtu_24, leave pdu null.
		if ("bse_crtu_1".equals(field)) {
			pdu = ctrl_bse_output_source_priority(pn, devaddr, field, dat);
		} else if ("bse_crtu_2".equals(field)) {
			pdu = ctrl_bse_output_source_priority(pn, devaddr, field, dat);
		} else if ("bse_crtu_3".equals(field)) {
			pdu = ctrl_bse_output_source_priority(pn, devaddr, field, dat);
		} else if ("bse_crtu_4".equals(field)) {
			pdu = ctrl_bse_output_source_priority(pn, devaddr, field, dat);
		} else if ("bse_crtu_5".equals(field)) {
			pdu = ctrl_bse_output_source_priority(pn, devaddr, field, dat);
		} else if ("bse_crtu_6".equals(field)) {
			pdu = ctrl_bse_output_source_priority(pn, devaddr, field, dat);
		} else if ("bse_crtu_7".equals(field)) {
			pdu = ctrl_bse_output_source_priority(pn, devaddr, field, dat);
		} else if ("bse_crtu_8".equals(field)) {
			pdu = ctrl_bse_output_source_priority(pn, devaddr, field, dat);
		} else if ("bse_crtu_9".equals(field)) {
			pdu = ctrl_bse_output_source_priority(pn, devaddr, field, dat);
		} else if ("bse_crtu_10".equals(field)) {
			pdu = ctrl_bse_output_source_priority(pn, devaddr, field, dat);
		} else if ("bse_crtu_11".equals(field)) {
			pdu = ctrl_bse_output_source_priority(pn, devaddr, field, dat);
		} else if ("bse_crtu_12".equals(field)) {
			pdu = ctrl_bse_output_source_priority(pn, devaddr, field, dat);
		} else if ("bse_crtu_13".equals(field)) {
			pdu = ctrl_bse_output_source_priority(pn, devaddr, field, dat);
		} else if ("bse_crtu_14".equals(field)) {
			pdu = ctrl_bse_output_source_priority(pn, devaddr, field, dat);
		} else if ("bse_crtu_15".equals(field)) {
			pdu = ctrl_bse_output_source_priority(pn, devaddr, field, dat);
		} else if ("bse_crtu_16".equals(field)) {
			pdu = ctrl_bse_output_source_priority(pn, devaddr, field, dat);
		} else if ("bse_crtu_17".equals(field)) {
			pdu = ctrl_bse_output_source_priority(pn, devaddr, field, dat);
		} else if ("bse_crtu_18".equals(field)) {
			pdu = ctrl_bse_output_source_priority(pn, devaddr, field, dat);
		} else if ("bse_crtu_19".equals(field)) {
			pdu = ctrl_bse_output_source_priority(pn, devaddr, field, dat);
		} else if ("bse_crtu_21".equals(field)) {
			pdu = ctrl_bse_output_source_priority(pn, devaddr, field, dat);
		} else if ("bse_crtu_22".equals(field)) {
			pdu = ctrl_bse_output_source_priority(pn, devaddr, field, dat);
		} else if ("bse_crtu_23".equals(field)) {
			pdu = ctrl_bse_output_source_priority(pn, devaddr, field, dat);
		} else if ("bse_crtu_25".equals(field)) {
			pdu = ctrl_bse_output_source_priority(pn, devaddr, field, dat);
		} else if ("bse_crtu_35".equals(field)) {
			pdu = ctrl_bse_output_source_priority(pn, devaddr, field, dat);
		} else if ("control_inverter_startup".equals(field)) {
			pdu = ctrl_control_inverter_startup(pn, devaddr, field, dat);
		}
		// Null is only reached when no branch matched, since both builders return a frame or
		// throw.
		if (null == pdu) {
			if (Log.isError()) {
				Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, field, Net.byte2HexStrSpace(dat));
			}
			return null;
		}
		if (Log.isDebug()) {
			Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, field, Net.byte2HexStrSpace(dat));
		}
		return pdu;
	}

	/**
	 * When Net.byte2HexStr renders dat as "01" the start frame is chosen; any other content
	 * selects the stop frame, including a longer array that begins with 0x01.
	 */
	private byte[] ctrl_control_inverter_startup(String pn, byte devaddr, String field, final byte[] dat) {
		byte[] pdu_start = Net.hex2bytesSpace("53 4F 4E 00 0D 0A");
		byte[] pdu_stop = Net.hex2bytesSpace("53 4F 46 46 00 0D 0A");
		String ctrl = Net.byte2HexStr(dat);
		if ("01".equals(ctrl)) {
			// The device address replaces the 00 byte just before the closing 0D 0A: index 3 in
			// the 6-byte start frame, index 4 in the 7-byte stop frame.
			pdu_start[3] = devaddr;
			return pdu_start;
		} else {
			pdu_stop[4] = devaddr;
			return pdu_stop;
		}
	}

	/**
	 * Frame layout: 0x57, device address, dat[0..71] copied to 2..73, checksum at 74, 0x0D at 75.
	 * dat must hold at least 72 bytes or an ArrayIndexOutOfBoundsException is thrown, and bytes
	 * past index 71 are ignored.
	 */
	private byte[] ctrl_bse_output_source_priority(String pn, byte devaddr, String field, final byte[] dat) {
		byte[] pdu = new byte[76];
		pdu[0] = 0x57;
		pdu[1] = devaddr;
		pdu[2] = dat[0];
		pdu[3] = dat[1];
		pdu[4] = dat[2];
		pdu[5] = dat[3];
		pdu[6] = dat[4];
		pdu[7] = dat[5];
		pdu[8] = dat[6];
		pdu[9] = dat[7];
		pdu[10] = dat[8];
		pdu[11] = dat[9];
		pdu[12] = dat[10];
		pdu[13] = dat[11];
		pdu[14] = dat[12];
		pdu[15] = dat[13];
		pdu[16] = dat[14];
		pdu[17] = dat[15];
		pdu[18] = dat[16];
		pdu[19] = dat[17];
		pdu[20] = dat[18];
		pdu[21] = dat[19];
		pdu[22] = dat[20];
		pdu[23] = dat[21];
		pdu[24] = dat[22];
		pdu[25] = dat[23];
		pdu[26] = dat[24];
		pdu[27] = dat[25];
		pdu[28] = dat[26];
		pdu[29] = dat[27];
		pdu[30] = dat[28];
		pdu[31] = dat[29];
		pdu[32] = dat[30];
		pdu[33] = dat[31];
		pdu[34] = dat[32];
		pdu[35] = dat[33];
		pdu[36] = dat[34];
		pdu[37] = dat[35];
		pdu[38] = dat[36];
		pdu[39] = dat[37];
		pdu[40] = dat[38];
		pdu[41] = dat[39];
		pdu[42] = dat[40];
		pdu[43] = dat[41];
		pdu[44] = dat[42];
		pdu[45] = dat[43];
		pdu[46] = dat[44];
		pdu[47] = dat[45];
		pdu[48] = dat[46];
		pdu[49] = dat[47];
		pdu[50] = dat[48];
		pdu[51] = dat[49];
		pdu[52] = dat[50];
		pdu[53] = dat[51];
		pdu[54] = dat[52];
		pdu[55] = dat[53];
		pdu[56] = dat[54];
		pdu[57] = dat[55];
		pdu[58] = dat[56];
		pdu[59] = dat[57];
		pdu[60] = dat[58];
		pdu[61] = dat[59];
		pdu[62] = dat[60];
		pdu[63] = dat[61];
		pdu[64] = dat[62];
		pdu[65] = dat[63];
		pdu[66] = dat[64];
		pdu[67] = dat[65];
		pdu[68] = dat[66];
		pdu[69] = dat[67];
		pdu[70] = dat[68];
		pdu[71] = dat[69];
		pdu[72] = dat[70];
		pdu[73] = dat[71];
		// 74 is crc byte
		pdu[75] = 0x0D;
		// Must run after the data bytes are in place, because the sum covers indices 2..73.
		fillCrc(pdu);
		return pdu;
	}

	/**
	 * Sums bytes from index 2 up to length-3, keeps the sum modulo 256 and writes it at length-2.
	 * The first two bytes and the last byte are left out of the sum and left unchanged, so a
	 * 76-byte frame's 0x57 and address byte are not included, unlike the index-1 start in
	 * checkCrc. Example: data bytes summing to 300 give 300 % 256 = 44, so 0x2C is written.
	 */
	public static void fillCrc(byte[] pdu) {
		int crc = 0;
		for (int i = 2; i < pdu.length - 2; i++) {
			crc = crc + Net.byte2int(pdu[i]);
		}
		byte _crc = (byte) (crc % 256);
		pdu[pdu.length - 2] = _crc;
	}

	@Override
	public byte[] ctrlRead(String pn, byte devaddr, String field) {
		byte[] pdu = null;
		// Every bse_crtu name accepted here is also accepted by fieldCtrl.
		// control_inverter_startup has no read frame here and gives null.
		if ("bse_crtu_1".equals(field)) {
			pdu = read_bse_output_source_priority(pn, devaddr, field);
		} else if ("bse_crtu_2".equals(field)) {
			pdu = read_bse_output_source_priority(pn, devaddr, field);
		} else if ("bse_crtu_3".equals(field)) {
			pdu = read_bse_output_source_priority(pn, devaddr, field);
		} else if ("bse_crtu_4".equals(field)) {
			pdu = read_bse_output_source_priority(pn, devaddr, field);
		} else if ("bse_crtu_5".equals(field)) {
			pdu = read_bse_output_source_priority(pn, devaddr, field);
		} else if ("bse_crtu_6".equals(field)) {
			pdu = read_bse_output_source_priority(pn, devaddr, field);
		} else if ("bse_crtu_7".equals(field)) {
			pdu = read_bse_output_source_priority(pn, devaddr, field);
		} else if ("bse_crtu_8".equals(field)) {
			pdu = read_bse_output_source_priority(pn, devaddr, field);
		} else if ("bse_crtu_9".equals(field)) {
			pdu = read_bse_output_source_priority(pn, devaddr, field);
		} else if ("bse_crtu_10".equals(field)) {
			pdu = read_bse_output_source_priority(pn, devaddr, field);
		} else if ("bse_crtu_11".equals(field)) {
			pdu = read_bse_output_source_priority(pn, devaddr, field);
		} else if ("bse_crtu_12".equals(field)) {
			pdu = read_bse_output_source_priority(pn, devaddr, field);
		} else if ("bse_crtu_13".equals(field)) {
			pdu = read_bse_output_source_priority(pn, devaddr, field);
		} else if ("bse_crtu_14".equals(field)) {
			pdu = read_bse_output_source_priority(pn, devaddr, field);
		} else if ("bse_crtu_15".equals(field)) {
			pdu = read_bse_output_source_priority(pn, devaddr, field);
		} else if ("bse_crtu_16".equals(field)) {
			pdu = read_bse_output_source_priority(pn, devaddr, field);
		} else if ("bse_crtu_17".equals(field)) {
			pdu = read_bse_output_source_priority(pn, devaddr, field);
		} else if ("bse_crtu_18".equals(field)) {
			pdu = read_bse_output_source_priority(pn, devaddr, field);
		} else if ("bse_crtu_19".equals(field)) {
			pdu = read_bse_output_source_priority(pn, devaddr, field);
		} else if ("bse_crtu_21".equals(field)) {
			pdu = read_bse_output_source_priority(pn, devaddr, field);
		} else if ("bse_crtu_22".equals(field)) {
			pdu = read_bse_output_source_priority(pn, devaddr, field);
		} else if ("bse_crtu_23".equals(field)) {
			pdu = read_bse_output_source_priority(pn, devaddr, field);
		} else if ("bse_crtu_25".equals(field)) {
			pdu = read_bse_output_source_priority(pn, devaddr, field);
		} else if ("bse_crtu_35".equals(field)) {
			pdu = read_bse_output_source_priority(pn, devaddr, field);
		}
		if (null == pdu) {
			if (Log.isError()) {
				Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devaddr, field);
			}
			return null;
		}
		if (Log.isDebug()) {
			Log.debug("pn: %s, devaddr: %d, id: %s", pn, devaddr, field);
		}
		return pdu;
	}

	private byte[] read_bse_output_source_priority(String pn, byte devaddr, String field) {
		// The read frame is byte for byte the segment 0 request from datFetchCmds, the same for
		// every field.
		byte[] pdu = new byte[4];
		pdu[0] = 0x4D;
		pdu[1] = 0x50;
		pdu[2] = devaddr;
		pdu[3] = 0x0D;
		return pdu;
	}

}
